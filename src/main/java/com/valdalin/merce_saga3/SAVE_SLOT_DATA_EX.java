/*
 * Extended save slot state. SlotUnion is created here, while the player, player-battle,
 * enemy-battle and object arrays hold null elements until they are filled. It also stores map,
 * display, cursor, force and BGM values as plain ints.
 */
package com.valdalin.merce_saga3;

class SAVE_SLOT_DATA_EX
{
	SAVE_SLOT_UNION SlotUnion = new SAVE_SLOT_UNION();

	SAVE_CHARA_UNION[] CharaPlayer = new SAVE_CHARA_UNION[36];

	SAVE_CHARA_BATTLE[] CharaPlayerBtl = new SAVE_CHARA_BATTLE[36];//複数キャラの位置などを保存できる構造
	SAVE_CHARA_BATTLE[] CharaEnemyBattle = new SAVE_CHARA_BATTLE[30];//ＳＣＰの配置位置上限以上を保存できる構造


	SAVE_OBJECT[] SObject = new SAVE_OBJECT[20];						//オブジェクトデータ

	int MapC;			//マップチップ
	int MapO;		//マップオブジェクト
	int DspX,DspY;		//メイン画面の表示ﾏｯﾌﾟチップ座標
	int CslX,CslY;		//カーソル位置
	
	int SpGetAllSp;			//全部隊SpGet可
	
	int ForceNow;			//操作対象の部隊
	int SpGetObject, SpGetEnemyDed;		//オブジェクト取得フラグ

	int Bgm;

	int tmp[] = new int[12];
};
