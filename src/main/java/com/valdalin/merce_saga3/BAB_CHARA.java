/*
 * Animation playback state embedded in each CHARA_DATA: data ID, frame counters, flags and action
 * type.
 */
package com.valdalin.merce_saga3;

class BAB_CHARA
{
	short BabDataID;
	short AnimeFrame;		//アニメーションフレームNo
	short AnimeFrameTmp;	//アニメーションフレーム一時停止
	boolean AnimeLoop;
	boolean EndWait;
	boolean HFlip4;
	short ActionType;	//現在のアクションタイプ
}
