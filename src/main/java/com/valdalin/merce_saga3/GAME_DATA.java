/*
 * Central game-state aggregate. It keeps scalar flags, counters and timers for map, battle, script
 * and message handling, alongside fixed-size arrays of characters, items, map cells and lists.
 * Every object array starts with all slots null, so code must fill a slot before reading it.
 * Single members such as ScpData, Map, Astar, Save, Item, MesSelect and the DList_ListOn and
 * DList_ListOff nodes are created with the instance. Several arrays share a length of 36 (Player,
 * pForce, pWait, BtlFlag, SpNow, SpUse), so one index can address them together.
 */
package com.valdalin.merce_saga3;

class GAME_DATA
{
	int  cx;
	int  cy;
	int StageNow;
	int StageStory;
	int StageYn;
	int Anime;
	boolean MapTapEnable;
	int GameStartFlag;
	int Scp_Act;
	int Scp_BackSeq;
	int Scp_Map;
	int Scp_MapLoad;
	int Scp_GetPos;
	SCP_DATA ScpData = new SCP_DATA();
	SCP_RULE_DATA ScpRule = new SCP_RULE_DATA();
	/**
	 * 14 CSV_DATA slots, all null until assigned; CsvData below is a separate instance created up
	 * front.
	 */
	CSV_DATA[] CsvSet= new CSV_DATA[14];
	CSV_DATA CsvData = new CSV_DATA();

	MAP_DATASET Map = new MAP_DATASET();

	int MapPosX;
	int MapPosY;
	int MapScale;
	int MapScaleOffSetX;
	int MapScaleOffSetY;
	int MapSclSpeedMax;
	int MapSclSpeedMin;
	int ScrollWait;
	int[] ScrollPos= new int[2];

	int BAIAtkLenMax;
	int BAIAtkMax;
	int BAICListMax;
	int BAIMoveMax;
	int BAIMovePos;
	int BAISLenCharaMax;
	int BAISLenMax;
	int BAISRngMax;
	int BBlinkCharaMax;
	int BCharaNum;
	int BCheckEnemyPos;
	int BInfoChange;
	int BLenAll;
	int BSpGetAllSp;
	int BSpGetEnemyDed;
	int BSpGetObject;
	long BaseTime;
	int BtlCharaNum;
	int ClearNow;
	int ClearNum;
	int CslAnime;
	int CslCount;
	int CslPosX;
	int CslPosY;
	int CslTime;
	int CslView;
	int ECharaNum;
	int EObjectNum;
	int EndScpFlag;
	int EnemyLoad;
	int EnemyNow;
	int EventA;
	int EventAnimeEnable;
	int EventB;
	boolean EventFade;
	int EventG;
	int EventR;
	int EventSet;
	int EventSpeedUp;
	int ExpcEventCt;
	int ExpcEventFlag;
	int ExpcEventPass;
	short Flash;
	int GameMode;
	int HpMpHeal6;
	int ItemAtkFlag;
	int ItemGetCount;
	int ItemGetSeq;
	int JobListNum;
	int KabawareTime;
	int LoadEnd;
	int LoadMapC;
	int LoadMapO;
	int LoadPlayer;
	int MBackClearNow;
	int MBackClearNum;
	int MBackMony;
	int MMony;
	int MainFbo;
	int MesSetMes;
	int MesSetPos;
	int MesShoftKey;
	int MesSpeed;
	int MesTapHold;
	long MesTapTime;
	int MesType;
	int PBtmCount;
	int Phase;
	int PhaseStart;
	int PlayTime;
	int PlayerNum;
	int PltFile;
	int PltNo;
	int RefCancel;
	boolean RetryFlag;
	boolean RetrySaveFlag;
	int SButtonChangePos;
	int ScpActiveWait;
	int ScpSoftKey;
	boolean SetColorLenChip;
	boolean SetColorMoveChip;
	boolean SetColorRangeChip;
	int SnowManCheck;
	boolean StartInit;
	int TapChipNum;
	int Turn2;
	int UpDwCount;
	int UpDwCountWait;
	long UsedJewelNum;
	int WaitNum;
	int WeaponListNum;
	int WindowChangePos;
	CHARA_DATA pCameraAtta;

	CHARA_DATA[] EChara= new CHARA_DATA[32];
	MAP_OBJECT[] EObject= new MAP_OBJECT[32];
	MES_DATA[] MesData= new MES_DATA[5];
	MES_SELECT MesSelect = new MES_SELECT();
	ASTAR Astar = new ASTAR();
	SAVE_DATA Save = new SAVE_DATA();
	PAYMENT_LIST Payment = new PAYMENT_LIST();
	JOB_DATA[] JobList= new JOB_DATA[70];
	WEAPON_DATA[] WeaponList= new WEAPON_DATA[100];
	DIRECT_VIEW DirectView = new DIRECT_VIEW();
	CHARA_DATA[] Player= new CHARA_DATA[36];
	CHARA_DATA[] pForce= new CHARA_DATA[36];
	/**
	 * Only 30 slots, fewer than the 36 of the player-side arrays, so indexes 30 to 35 that are
	 * valid there throw ArrayIndexOutOfBoundsException here.
	 */
	CHARA_DATA[] Enemy2= new CHARA_DATA[30];
	CHARA_DATA[] pWait= new CHARA_DATA[36];
	boolean[] BtlFlag= new boolean[36];
	ITEM_DATA Item = new ITEM_DATA();
	int[] SpNow= new int[36];
	int[] SpUse= new int[36];
	/**
	 * NextEqip, NextTool and NextMagi have lengths 1024, 256 and 64, the same as Item.HaveEqip,
	 * HaveTool and HaveMagi, so one index can walk each pair.
	 */
	int[] NextEqip= new int[1024];
	int[] NextTool= new int[256];
	ITEM_INFO[] NextMagi= new ITEM_INFO[64];
	int[] EventFlag= new int[256];
	int[] SlotNum= new int[255];
	int[] OffsetTbl= new int[256];
	ITEM_INFO Fist = new ITEM_INFO();
	/**
	 * 32*32+1 = 1025 rows, the same as Astar.AsterList and BAIMove: one per cell of a 32x32 grid
	 * plus one.
	 */
	int ListAstarPos[][] = new int[32*32+1][2];
	BAB_DATA[] ListBab= new BAB_DATA[110];
	BAB_CHARA LoadBab = new BAB_CHARA();
	/**
	 * Scp_EventFlag and Scp_BackFlag hold 256 entries each, matching EventFlag.
	 */
	int[] Scp_EventFlag= new int[256];
	int[] Scp_BackFlag= new int[256];
	int[] Scp_FuncEcent= new int[2];

	int DList_ListOnNum;
	/**
	 * DList_ListData and DList_Data both hold 30 slots, so entry i of one can pair with entry i of
	 * the other.
	 */
	DAMEGE_LIST_DATA[] DList_ListData= new DAMEGE_LIST_DATA[30];
	DAMEGE_DATA[] DList_Data= new DAMEGE_DATA[30];
	/**
	 * Unlike the array slots, these two nodes exist as soon as GAME_DATA is constructed.
	 */
	DAMEGE_LIST_DATA DList_ListOn = new DAMEGE_LIST_DATA();
	DAMEGE_LIST_DATA DList_ListOff = new DAMEGE_LIST_DATA();

	CHARA_DATA[] pBChara= new CHARA_DATA[20];
	AI_POINT_DATA[] BAIMove= new AI_POINT_DATA[32*32+1];
	MAP_DATA[] pBAIAtk= new MAP_DATA[50];
	MAP_DATA[] pBAIAtkLen= new MAP_DATA[50];
	/**
	 * pBAISLen and pBAISLenChara hold 256 slots, while the other pBAI arrays hold 50.
	 */
	MAP_DATA[] pBAISLen= new MAP_DATA[256];
	MAP_DATA[] pBAISLenChara= new MAP_DATA[256];
	MAP_DATA[] pBAISRng= new MAP_DATA[50];
	MAP_DATA[] pBAICList= new MAP_DATA[50];
	CHARA_DATA[] pBBlinkChara= new CHARA_DATA[50];

	/**
	 * 13 rows of 40; CharaNameTblNum has one entry per row, so a row index r from 0 to 12
	 * addresses both.
	 */
	int CharaNameTbl[][] = new int[13][40];

	int CharaNameTblNum[] = new int[13];

	int MapCharaDrawNum;		//1レイヤー描画数用(主にFaceCont制御用,多数登場時のスタック対策用)
	int MapCharaLayer;			//FaceController用のレイヤーフラグ
	CHARA_DATA MapCharaLayerP[] = new CHARA_DATA[99];		//FaceController用のレイヤーフラグ

	/**
	 * Five window states and two button states, slots null until filled.
	 */
	LAYER_WINDOW_STATE[] WindowList= new LAYER_WINDOW_STATE[5];
	LAYER_SBUTTON_STATE[] SButtonList= new LAYER_SBUTTON_STATE[2];

}
