package com.valdalin.merce_saga3;

class CHARA_DATA
{
	int CCsvID;	//キャラクターのCSV ID
	int BattleFlag;
	int NpcFlag;		//NPCキャラクタの判定に使用
	boolean DrawLayer;		// true=BAB描画可能　false=ブレンドの関係で一部描画不可
	boolean DrawPixLayer;	// true=ピクセルデータ描画可能　false=ブレンドの関係で一部描画不可
	boolean PltFillRect;
	boolean DrawPltFillRect;
	int UType;
	int ImgID;
	int NameID;			//エネミーデータを種類別にぶん回す為に必要
	int NameTbl;
	int CType4;
	int JobData5;
	int BatleID;
	int Face5;
	/**
	 * Allocated with the character, so BabChara is never null unless replaced; the same holds for
	 * KeyData.
	 */
	BAB_CHARA BabChara= new BAB_CHARA();	//キャラクタのアニメーションデータ
	int Lv;
	int StoneCri;	//敵に対応する疵石所持率
	int Exp4;
	int TmpExp4;	//ゲージ処理用の一時的の経験値
	int LvUpCount;
	int Direct;			//キャラクタ向き
	int DirectAtk;	//キャラクタ対象からの攻撃向き
	int DirectHit;	//キャラクタ被攻撃特殊処理用
	int PosX;
	int PosY;
	int SetFrame;		//待機ダンスのフレーム番号
	int SweiX;
	int SweiY;
	int SweiAX;
	int SweiAY;
	int vx1;
	int vy1;
	int vz1;
	int smx;
	int smy;

	//パラメータ
	int SetAtk;
	int SetDef;
	int SetHit;
	int SetFree;
	int HeigtAtk;	//射程範囲
	WEAPON_DATA pSild;	//盾ポインタ
	WEAPON_DATA pWeapon;//武器ポインタ
	/**
	 * Seven slots, all null until equipment is assigned.
	 */
	ITEM_INFO[] pEquip5= new ITEM_INFO[7];//装備ポインタ
	int EquipSetNum;	//着けた装備品のアイテム配列IDが入る(ItemListDataから算出)
	int[] EquipSetParam= new int[50];	//着けたアイテムパラメータ
	int[] EquipExNum= new int[267];		//着けたアイテムのExパラメータ(Dataから算出)
	boolean BoostCheck;
	int Boost;
	int HpNow;			//HP残量
	int HpTmp;			//HPゲージ計算用
	int MpNow;			//MP残量
	short SubMpReco;
	boolean ActionEnable;		//アクション権利
	int Alpha;
//AI
	int AIType;
	int AIRnd;
	int AISeq;	//AIの時間稼ぎ　アイテム使う時の抽選に使う
	int AIUseSkill;
	int Hate;
	int HateBuf;

	/**
	 * Sized 4+1 = 5, one more slot than four entries.
	 */
	int EnemyAIUseCheck[] = new int[4+1];
	int EnemyAITarCheck[] = new int[4+1];

	boolean EnemyAIActive;
//
	int MoveType;		//移動しているかどうか
	/**
	 * Holds up to 64 path points, twice the 32 rows of MoveList.
	 */
	float MovePath[][] = new float[64][2];	//移動経路リスト
	int MoveListNum;	//リストエントリー数（現在の位置）
	int MoveList[][] = new int[32][2];
	int MoveCount;		//リストを進めた距離(ガクピク用)
	boolean MoveEndWait;
	int MoveExDirectStop;	//移動方向を途中で切り替えられないようにする
	int MoveExAnimeStop;
	int MoveJump;		//移動後のジャンプ判定（アニメへのフレームインターバルに利用）
	int BefMoveDir;
	int BefMoveX;
	int BefMoveY;
//
	int DeadFlag;
	int DedCount;
	int UseLayer;
	int VoiceFlag;
	int ScpChara;		//シナリオから指定されたキャラクタ指定（コマンド等で狙いを定める時に使用）
	int GetItemBox;		//拾ったアイテムBOXと関連付けの為
	int FuncNum;
	int FuncActv;	//BAIのFunc1の実行を制御する
	int FuncMNow;
	int FuncMove;
	int FuncStop;
	/**
	 * BtlActSkill, BtlAllSkill and Skill5 all hold 384 entries, so one index can address all
	 * three.
	 */
	int BtlActSkill[] = new int[384];
	int BltActSkillNum;	// 実際に取得しているスキルの数
	int BtlAllSkill[] = new int[384];
	int BltAllSkillNum;	// 実際の登録されている(配列はいくつか重複する)全てのスキルの数
	/**
	 * Only 64 slots, far fewer than the 384 of the skill arrays above; BtlActSortSkillNum must
	 * stay at or below 64.
	 */
	int BtlActSortSkill[] = new int[64];
	int BtlActSortSkillNum;	// 実際に取得しているスキルの数
	/**
	 * All 384 elements are null until CHARA_SKILL objects are assigned.
	 */
	CHARA_SKILL[] Skill5= new CHARA_SKILL[384];
	int[] Skill5Max= new int[7];
	/**
	 * JobCheck and JobNow both have 8 entries and can be indexed together.
	 */
	boolean[] JobCheck= new boolean[8];
	boolean[] JobNow= new boolean[8];

	int StatusFlag;	//状態異常フラグ 毒	破滅	沈黙	麻痺			スタン	眠り	睡眠	暗闇	魅了	龍化	封印
	int StatusIconCount;
	int StatusIconMax;
	int StatusIconPos;
	int StatusIconType;
	CHARA_DATA pKabaware;
	CHARA_DATA  pKabai;
	CHARA_DATA  pDmgSrc;	//攻撃してきたユニットを覚えておく参考用（スタンやどくの時の為（クズが居る　出所多数））
	int[] DItemType= new int[3];
	int[] DItemID= new int[3];
	/**
	 * Ninety null slots; each STATUS_DATA has to be created before it is read.
	 */
	STATUS_DATA[] Status= new STATUS_DATA[90];
	int[] StatusIcon= new int[27];	//状態異常アイコン
	int Gatsu;	//合体に対してのフラグ	01bit＝武器　02bit＝防具　03bit＝小道具
	int Shadow;	//MAPの影の状態を参照する
	int[] CharaFlag= new int[8];
	int[] AddDraw= new int[3];
	int BaseSpeed9;
	int SetSpeed9;
	int AddHit; //サトゥエリアの夢に追加する回避
	int AddHitNum;
	int AddAtk; //オシリスの杖に追加する攻撃力
	int AddAtkNum;
	int AddDef; //オシリスの杖に追加する防御力
	int AddDefNum;
	int AddFree;
	int AddFreeNum;
	int TargtX;
	int TargtY;
	int MapData4;
	MAP_DATA pMapData4;
	int JCsvID;
	// キー入力
	KEY_DATA KeyData= new KEY_DATA();
	int PartyFlag;	//0=0王子 1=1姫　2=ジーニー　3=いくつたり
	int SetCount;
	int ExAnimeID;
	int DamegeDirect;	//ダメージの表示方向(1=左　2=右)
	int DamegeCount;	//ダメージの表示カウント
	int Damege5;		//キャラクタが受けたダメージ
	int WaitBonus;			//行動順番の差を決める係数
	int WaitBonusFlag;		//行動順番の差を決める係数
	int DrawAlpha;
	int DrawDirect;
	int SpNow;			//Sp残量
	int SpUse;			//使用Sp
	int HoseFlag;		//鼓舞使用フラグ
	int ScpAlpha;		// シナリオからの指示で変化する透明度
	int ScpAlphaCt;		// シナリオからの指示で変化する透明度のカウント
	int ScpBlink;
	int ScpBlinkCt;
	int GateAlpha;		// 所持金に達したかどうか(ゲート横のキャラ　通常ステージなら所持金20万に達成すれば0になり消える)
	int SelectBlink;	// ウェポンマスターで選択されている時点滅させる
	int DrawColor;
	int DrawFrame;
	int EventBig;	//イベントの時の大きいフラグ

	int[] DrawRect= new int[4];

};
