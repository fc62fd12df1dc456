/*
 * One saved object's state as four ints: enable, animation, frame and save.
 */
package com.valdalin.merce_saga3;

class SAVE_OBJECT								//オブジェクトデータ
{
	int Enable2;			//初めからの必須の情報をセーブ
	int Anime;
	int
	Frame4;
	
	int Save;
};
