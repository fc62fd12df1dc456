/*
 * Holds one shared block of runtime state for the program: sequence counters, frame timing, touch
 * and key input, screen size, sound fade, purchase flags, and many small fixed-size arrays and
 * points. Only the constructor has code. It creates an RlibMain and allocates the arrays and
 * helper objects up front, so they exist before first use. Scalar fields keep Java's defaults (0,
 * false, null). Reference fields the constructor does not set, such as pGame, pSeq and the
 * KEY_DATA pointers, stay null until other code assigns them.
 */
package com.valdalin.merce_saga3;

import android.graphics.Point;

class MAIN_STRUCT {

	/**
	 * Because this field is named System, a bare System inside this class resolves to the field
	 * and not java.lang.System, so any platform call here needs the full java.lang.System name.
	 */
	RlibMain System;

	/**
	 * InitEnd, the Seq* counters and the Fps timing fields have no initializer, so they read 0
	 * until other code writes them.
	 */
	int InitEnd;
	int SeqNew;
	int SeqBak;
	int SeqNow;
	int FpsCount;
	int FpsDraw;
	long FpsTime;
	long SetFpsTime;
	int StartCount;
	long StartTime;
	long SleepWaitTime;
	int SeqWype1;
	int SeqWype2;
	int SeqWype3;
	int SeqWypeType;
	int SeqWypeParam;
	int SeqWypeA;
	boolean NewHWCheck;
	long RndFuncTime;

	int MarketFlag;
	int MarketCount;
	long MarketTime;

	GAME_DATA pGame;
	SEQ_DATA pSeq;

	boolean TouchSet;
	boolean TouchDataLock;
	boolean TouchMode;
	int TapHold;
	PointF TouchPos;
	TOUCH_DATA[] TouchData;

	int SleepTime;
	int SoundCheck;

	KEY_DATA pStartKeyData;
	KEY_DATA pActiveKeyData;
	KEY_DATA pLastKeyData;

	int OriginAddX;
	int OriginAddY;
	int ListKeyNum;

	/**
	 * These lists have fixed capacities of 1000, 400 and 1000 set in the constructor; Java arrays
	 * do not grow, so an index past the end throws ArrayIndexOutOfBoundsException.
	 */
	KEY_DATA[] pListKeyData;
	KEY_DATA[] pListMapChipData;
	KEY_DATA[] ListSortKeyData;

	int HeightBuf;
	int WidthBuf;

	int DrawHit;
	int DrawDown;

	int OutSideColor;
	int OutSideColorAlpha;
	int FillRectAlpha;

	int TapState;
	boolean TapRelease;
	boolean TapPush;
	long TapTime;

	int StartStageChenge;
	int PlayBgmNo;
	boolean ChangeInterval;
	int BenchmarkTime;
	int BenchmarkFlag;
	int BenchmarkCount;
	boolean ResumeReDraw;

	KEY_DATA Key_BattlePad;		//タッチの点の移動する場所(バトル用)
	PointF Key_BattlePadCenter;
	boolean Key_BattlePadDraw;		//パッド表示するかしないか
	KEY_DATA Key_CharaInfo;		//(キャラ情報)
	KEY_DATA Key_ItemInfo;		//(アイテム情報)

	float Pinch_InitDistance;	//ピンチ初期距離
	float Pinch_Distance;
	int Pinch_Mode;

	float dispScale;
	int ScreenWidth;
	int ScreenHeight;
	SOUND_FADE_DATA SoundFade;
	int BrowserFlag;;
	int BuyCheckFlag;
	int BuyCheckCt;
	int PaymentID;

	String ErrorBuf;

	float DispQuakeTime;
	int DispQuakeType;
	long DispQuakeStart;

	int[] MemAll;
	int[] MemUse;
	int[] MemFree;
	int[] MemMax;
	long MemTime;

	KEY_EVENT KeyEvent[];

	int BattleSetUnion_Set1[];
	int BattleSetUnion_Set2[];
	int BattleGetHitMgc_Int[];
	int BattleSetStatusIcon[];

	CHARA_DATA BattleDrawTestInfoChara[];
	int BattleDrawTestInfoPlt[];
	int BattleDrawTestInfoDirect[];
	int BattleAtkGetNextEnemy[];
	int BattleSkillSetSkillParamHit[];
	ITEM_INFO BattleSkillSetSkillParamGetItem;
	int CharaDrawInfoTmp[];
	int CharaCheckEqipChengeCheckParam[];
	int ItemGetMagicItemPar[];
	int ItemGetMagicItemList1[];
	int ItemGetMagicItemList2[];
	int ItemShopSortMagicItemP1[];
	int ItemShopSortMagicItemP2[];
	int ItemSpecCheckParam[];
	int JobSetBtlSkillDataID[];
	Point KeyDrawPadPos;
	PointF KeyGetPadLenPoint;
	PointF KeyGetPadDirectPoint;
	Point KeyGetReSizeRet;
	int MapDrawChipX[];
	int MapDrawChipY[];
	int MapDrawChipDirect[];
	float MapDrawChipPos[];
	int MesDrawPos[];

	PointF ScrollUpdatePos;
	int SYSCheckFlagSet[];
	int ScpFuncActiveLineSetFlag[];
	int ScpCheckFuncCslParam[];
	int ScpCheckFuncCslTmp1[];
	int ScpCheckFuncCslTmp2[];
	int ScpCheckFuncDspParam[];
	int ScpCheckFuncEftParam[];
	int ScpCheckIFParam[];
	int ForceItemTestBaseSetParam[];
	boolean ForceEquipEquipDrawCheck[];	//(セット直前に)既に装備しているかチェックするため
	boolean ForceEquipEquipDrawSetCheck[];
	ITEM_INFO ForceEquipEquipDrawItemInfo[];
	int ForceEquipEquipDrawSID[];
	int ForceEquipStateDrawParam[];
	int ForceEquipCheckEquipStateParam[];
	int ForceEquipTestInfoDrawTmp[];
	int ForceSkillInfoDrawMp[];
	int ForceSkillInfoDrawLen[];
	int ForceSkillInfoDrawRange[];
	int ForceJobUpDrawClassInfoTmp[];
	CHARA_CHENGE_JOB ForceJobUpGetChengeJob1;
	CHARA_CHENGE_JOB ForceJobUpGetChengeJob2;
	int ForceJobUpGetChengeJobHp[];
	int ForceJobUpGetChengeJobMp[];
	int ForceJobUpGetChengeJobStr[];
	int ForceJobUpGetChengeJobInt[];
	int ForceJobUpGetChengeJobDex[];
	int ForceJobUpGetChengeJobVit[];
	int ForceJobUpGetChengeJobMen[];
	int ForceJobUpGetChengeJobAgi[];
	CHARA_CHENGE_JOB ForceJobUpGetNowJob;
	int ForceJobUpGetNowJobHp[];
	int ForceJobUpGetNowJobMp[];
	int ForceJobUpGetNowJobStr[];
	int ForceJobUpGetNowJobInt[];
	int ForceJobUpGetNowJobDex[];
	int ForceJobUpGetNowJobVit[];
	int ForceJobUpGetNowJobMen[];
	int ForceJobUpGetNowJobAgi[];
	ITEM_INFO BattleAtkSetGetItem;
	int BattlePlayerSListDrawSkillInfoLen[];
	CHARA_ANIME_TEST BattleSkillFuncTest;
	ITEM_INFO BattlePlayerSkillSetGetItem;
	int BattlePlayerIListDrawItemInfoLen[];
	CHARA_ANIME_TEST BattleItemFuncTest;
	int BattleEnemyFuncTmp1[];
	int BattleEnemyFuncTmp2[];
	int LastSavePrmDraw[];
	int HelpDrawPagePfs[];
	int CharaInfoChange;
	int CharaInfoPage;
	int ItemInfoPage;

	TOUCH_EVENT_DATA TouchEvent[];
	BUTTON_INFO SoftKey[];
	BUTTON_INFO YesNoButton[];
	PointF KeyPosStart;
	PointF KeyPosNow;
	int SoftKeyDraw[];
	int SoftKeyNow[];
	Point KeySrcSize;
	Point KeySrcStart;
	Point KeyReSizeSize;
	Point KeyReSizeStart;
	boolean NotFBOFlag;
	int ResumeFlag;
	boolean SaveDataCheck;
	int IntervalParam;
	boolean LoadData[];
	int LoadPos[];

	/**
	 * Takes no arguments and only allocates storage. Object arrays get a length but no elements,
	 * so entries such as TouchData[0], SoftKey[0] or pListKeyData[0] are null until filled
	 * elsewhere.
	 */
	MAIN_STRUCT(){
		// Created first and unconditionally, so System is non-null for every MAIN_STRUCT.
		System = new RlibMain();

		// 256 flags, all false at start.
		LoadData = new boolean[256];
		SoftKeyDraw = new int[2];
		SoftKeyNow = new int[2];
		TouchPos = new PointF();
		// 101 slots; each TOUCH_DATA entry starts null and must be created before its fields are
		// read.
		TouchData = new TOUCH_DATA[101];
		SoftKey = new BUTTON_INFO[3];
		YesNoButton = new BUTTON_INFO[3];
		KeyPosStart = new PointF();
		KeyPosNow = new PointF();
		pListKeyData = new KEY_DATA[1000];
		pListMapChipData = new KEY_DATA[400];
		ListSortKeyData = new KEY_DATA[1000];
		Key_BattlePad = new KEY_DATA();
		Key_BattlePadCenter = new PointF();
		Key_CharaInfo = new KEY_DATA();
		Key_ItemInfo = new KEY_DATA();
		KeySrcStart = new Point();
		KeySrcSize = new Point();
		KeyReSizeStart = new Point();
		KeyReSizeSize = new Point();
		SoundFade = new SOUND_FADE_DATA();
		MemAll = new int[2];
		MemUse = new int[2];
		MemFree = new int[2];
		MemMax = new int[2];

		// 100 slots, each null until filled.
		KeyEvent = new KEY_EVENT[100];

		BattleSetUnion_Set1 = new int[5];
		BattleSetUnion_Set2 = new int[5];
		BattleGetHitMgc_Int = new int[2];
		BattleSetStatusIcon = new int[27];

		// Both CHARA_DATA slots hold null; unlike the single ITEM_INFO and CHARA_ANIME_TEST fields
		// below, no objects are created for them.
		BattleDrawTestInfoChara = new CHARA_DATA[2];
		BattleDrawTestInfoPlt = new int[2];
		BattleDrawTestInfoDirect = new int[2];
		BattleAtkGetNextEnemy = new int[1];
		BattleSkillSetSkillParamHit = new int[10];
		BattleSkillSetSkillParamGetItem = new ITEM_INFO();
		CharaDrawInfoTmp = new int[10];
		CharaCheckEqipChengeCheckParam = new int[6];
		ItemGetMagicItemPar = new int[4];
		// Two 1024-element int lists, the largest int buffers here; any index past 1023 throws.
		ItemGetMagicItemList1 = new int[1024];
		ItemGetMagicItemList2 = new int[1024];
		ItemShopSortMagicItemP1 = new int[2];
		ItemShopSortMagicItemP2 = new int[2];
		ItemSpecCheckParam = new int[2];
		JobSetBtlSkillDataID = new int[64];
		KeyDrawPadPos = new Point();
		KeyGetPadLenPoint = new PointF();
		KeyGetPadDirectPoint = new PointF();
		KeyGetReSizeRet = new Point();
		MapDrawChipX = new int[4];
		MapDrawChipY = new int[4];
		MapDrawChipDirect = new int[4];
		// Twelve values rise by 1.5 from 0 to 9 and fall back to 1.5; for example, index 6 is 9
		// and index 7 is 15/2 = 7.5. The fractions use float literals such as 3f/2, because 3/2 in
		// int arithmetic would give 1.
		MapDrawChipPos  = new float[]{ 0,3f/2,3,9f/2,6,15f/2,9,15f/2,6,9f/2,3,3f/2 };
		MesDrawPos = new int[3];

		ScrollUpdatePos = new PointF();
		SYSCheckFlagSet = new int[3];
		ScpFuncActiveLineSetFlag = new int[2];
		ScpCheckFuncCslParam = new int[2];
		ScpCheckFuncCslTmp1 = new int[2];
		ScpCheckFuncCslTmp2 = new int[2];
		ScpCheckFuncDspParam = new int[4];
		ScpCheckFuncEftParam = new int[4];
		ScpCheckIFParam = new int[4];
		// ForceItemTestBaseSetParam, ForceEquipStateDrawParam and ForceEquipCheckEquipStateParam
		// all share the length 37.
		ForceItemTestBaseSetParam = new int[37];
		// Six false literals, the same as new boolean[6]; the length six matches
		// ForceEquipEquipDrawItemInfo and ForceEquipEquipDrawSID.
		ForceEquipEquipDrawCheck = new boolean[]{false,false,false,false,false,false};
		ForceEquipEquipDrawSetCheck = new boolean[]{false,false,false,false,false,false};
		ForceEquipEquipDrawItemInfo = new ITEM_INFO[6];
		ForceEquipEquipDrawSID = new int[6];
		ForceEquipStateDrawParam = new int[37];
		ForceEquipCheckEquipStateParam = new int[37];
		ForceEquipTestInfoDrawTmp = new int[2];
		ForceSkillInfoDrawMp = new int[3];
		ForceSkillInfoDrawLen = new int[4];
		ForceSkillInfoDrawRange = new int[3];
		ForceJobUpDrawClassInfoTmp = new int[2];
		// The three CHARA_CHENGE_JOB fields are real objects, and each stat array beside them
		// holds three ints.
		ForceJobUpGetChengeJob1 = new CHARA_CHENGE_JOB();
		ForceJobUpGetChengeJob2 = new CHARA_CHENGE_JOB();
		ForceJobUpGetChengeJobHp = new int[3];
		ForceJobUpGetChengeJobMp = new int[3];
		ForceJobUpGetChengeJobStr = new int[3];
		ForceJobUpGetChengeJobInt = new int[3];
		ForceJobUpGetChengeJobDex = new int[3];
		ForceJobUpGetChengeJobVit = new int[3];
		ForceJobUpGetChengeJobMen = new int[3];
		ForceJobUpGetChengeJobAgi = new int[3];
		ForceJobUpGetNowJob = new CHARA_CHENGE_JOB();
		ForceJobUpGetNowJobHp = new int[3];
		ForceJobUpGetNowJobMp = new int[3];
		ForceJobUpGetNowJobStr = new int[3];
		ForceJobUpGetNowJobInt = new int[3];
		ForceJobUpGetNowJobDex = new int[3];
		ForceJobUpGetNowJobVit = new int[3];
		ForceJobUpGetNowJobMen = new int[3];
		ForceJobUpGetNowJobAgi = new int[3];
		BattleAtkSetGetItem = new ITEM_INFO();
		BattlePlayerSListDrawSkillInfoLen = new int[3];
		BattleSkillFuncTest = new CHARA_ANIME_TEST();
		BattlePlayerSkillSetGetItem = new ITEM_INFO();
		BattlePlayerIListDrawItemInfoLen = new int[3];
		BattleItemFuncTest = new CHARA_ANIME_TEST();
		BattleEnemyFuncTmp1 = new int[2];
		BattleEnemyFuncTmp2 = new int[2];
		LastSavePrmDraw = new int[4];
		HelpDrawPagePfs = new int[50];

		LoadPos = new int[3];

		// Explicitly null, which is also Java's default; unlike SoftKey and YesNoButton, no array
		// is created, so readers must handle null until another part assigns one.
		TouchEvent = null;
	}

}
