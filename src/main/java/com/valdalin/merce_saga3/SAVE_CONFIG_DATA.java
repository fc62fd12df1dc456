package com.valdalin.merce_saga3;

class SAVE_CONFIG_DATA
{
	int Ver;				//バージョン値
	int ClearDlg;			//全クリ復帰用分岐フラグ
	int CrearFlag;          //全クリ状態保存フラグ
	/**
	 * A long, unlike the int fields around it; storing it in an int can lose the high bits.
	 */
	long JewelNum;          //購入可能な移籍ポイント
	int MapPadType;			//マップでのパッドタイプ設定
	int PaymentFlag;          //支払いユーザーかの状態
	int TurnEnd;		
	int RingerCheck;		//マナーモード時の音チェック用フラグ
	int SndVol;				//初めの音量調整
	int BgmFlag;			//１が入っているとＢＧＭ　ＯＦＦ状態
	int SeFlag;				//１が入っているとＳＥ　　ＯＦＦ状態
	
	//付加設定用
	int MesSpeed;			//メッセージの表示速度

	int SaveCurPos;

	int DbgData[] = new int[16];
};
