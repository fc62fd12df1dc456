/*
 * Holds layer and BAE_ANIM arrays, both null until assigned, plus counts and origin and size
 * pairs.
 */
package com.valdalin.merce_saga3;

class BAB_DATA
{
	short AnimeNum;
	short LayerNum;
	BAB_LAYER pLayer[];
	BAE_ANIM pAnime[];
	BAB_CHARA pParent3;	//キャラクタのポインタ（描画の座標用）
	short[] Pos4= new short[2];	//データ部分の原点
	short[] Size4= new short[2];
	short AnimeMax;
	short RefPos;
}
