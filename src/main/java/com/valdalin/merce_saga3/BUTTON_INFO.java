package com.valdalin.merce_saga3;

/**
 * Touch button state: state values, repeat-tap timing, size and position ints, message text and an
 * embedded KEY_DATA.
 */
class BUTTON_INFO
{
	int State;
	int DrawState;
	long RepeatTapTime;	//ボタンを押し続けた時間
	int RepeatTapHold;
	boolean ResetBall;		//ボールをリセットする為のフラグ
	/**
	 * Three entries, all zero until set.
	 */
	int[] BpcNo= new int[3];
	int aw,ah,ax,ay,dx,dy;
	String Message;
	boolean MapCslUnion;	//戦場マップとコマンドリストのタッチ情報を統合する時true falseは分ける
	int BpcBaseID;	//<bpc_1>や<bpc_2>の場合に、基準となるIDを登録
	KEY_DATA KeyData= new KEY_DATA();
}
