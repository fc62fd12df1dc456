package com.valdalin.merce_saga3;

class SAVE_CHARA_BATTLE
{
	int	Direct;			//向き一応セーブ
	int	PosX,PosY;		//位置

	int	FuncNum;		//変身番号

	//ステータスセット

	SAVE_STATUS[] StatusSet = new SAVE_STATUS[ 75 ];
	int EnemyFlag[] = new int[8];
	int HpNow;					//現在のＨＰとＭＰ
	int MpNow;
	int AIRnd;					//ＡＩランダム番号

	int	FuncMNow;	//現在のメインデータ

	int	FuncActv;	//変身フラグ
	
	int FuncStop;	//変化停止フラグ
	int FuncMove;	//移動停止フラグ

	int Hate;		//憎しみ
	int BatleID;	//バトルで取得した主人公のユニットＩＤ値
	int WaitBonusFlag;		//ＷＢフラグ
	int WaitBonus;	//ＷＢ残りターン数
	int DeadFlag;
	int BattleFlag;		//バトルフラグ
	//ダメージ系
	int SubMpReco6;		//ＭＰ回復６フレ処理用
	//その他エンカウント用
	int EnemyID;			//敵のＩＤ値
	int DItemID;			//敵のドロップアイテムＩＤ(Save)
	int EnemyLv;			//敵のＬｖ
	int NameID;
}
