package com.valdalin.merce_saga3;

class SAVE_SLOT_HEAD
{
	int Save;				//スロットの表示内容

	int Lv;				//表示の為のＬｖ
	int Turn;				//表示の為のターン
	int StageNow;			//現在のステージ
	int StageStory;			//ストーリーの現在の位置
	int ClearNow;			//クリアした難易度
	int ClearNum;			//クリアパターンの数
	int RndParam;
	int RndNum;
	
	int GameMode;			//ゲームモード

	int HpMpHeal3;

	int Time3;

	/**
	 * Twelve spare ints, the same size as tmp in the slot and character classes.
	 */
	int tmp[] = new int[12];
};
