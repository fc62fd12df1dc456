/*
 * Keeps the working state of every game screen and battle phase in one object: title, config,
 * logo, load, menus, equipment, shop, items, skills, jewels, help, save, log and the battle steps.
 * It has no methods. Other code in the same package reads and writes its package-private fields
 * directly. Numeric fields start at 0, booleans at false, and references that are not constructed
 * start at null. The SCROLL_INFO fields and a few single objects are built along with the holder.
 * Every object array gets a fixed length, but its entries are null until code stores an object in
 * them.
 */
package com.valdalin.merce_saga3;

class SEQ_DATA
{
	/**
	 * Title_Init is an int, unlike the boolean init flags of later groups, so it is tested against
	 * a number rather than true or false. All three title ints read 0 on a fresh holder.
	 */
	int Title_Seq;					//シーケンス状態
	int Title_Init;					//初期化フラグ
	int Title_Select;				//選択位置
	
	/**
	 * ScrollMap is constructed when the holder is, so it can be used at once without a null check.
	 */
	SCROLL_INFO ScrollMap = new SCROLL_INFO();
	/**
	 * Pad_States only reserves three slots. Each one is null until a BUTTON_INFO is stored, so
	 * reading a field through an unfilled slot throws NullPointerException.
	 */
	BUTTON_INFO[] Pad_States = new BUTTON_INFO[3];
	/**
	 * Title_Pos1 to Title_Pos4 each have just indices 0 and 1. Any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	int[] Title_Pos1 = new int[2];
	int[] Title_Pos2 = new int[2];
	int[] Title_Pos3 = new int[2];
	int[] Title_Pos4 = new int[2];
	/**
	 * Title_Key holds four KEY_DATA references, all null when SEQ_DATA is constructed.
	 */
	KEY_DATA[] Title_Key = new KEY_DATA[4];

//---------------------------------------------------------------------------//
//							共通処理用データ
	int Cfg_Seq;					// シーケンス状態
	int Cfg_BackSeq;				// 前シーケンス状態
	boolean Cfg_DrawAll;			// 全描画
	int Cfg_Select;					// 選択番号
	SCROLL_INFO Cfg_List = new SCROLL_INFO();			// リスト状態
	/**
	 * Java allocates both dimensions here: the outer array of ten and each inner array of two
	 * exist, but all twenty BUTTON_INFO entries start null.
	 */
	BUTTON_INFO[][] Cfg_Button = new BUTTON_INFO[10][2];		// Bottun

	int SRoll_Count;				// 点滅カウンタ
	long SRoll_Time;				// スクロールカウンタ
	/**
	 * SRoll_Time is a long while SRoll_SaveTime is an int. Copying the first into the second needs
	 * an explicit cast, which drops the upper 32 bits.
	 */
	int SRoll_SaveTime;				// スクロール用カウンタ保存
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						Logo用データ
	int Logo_Seq;					// シーケンス状態
	int Logo_Alpha;					// アルファ値
	long Logo_Wait;					// スレッド待ち
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						Lite用データ
	int Lite_Seq;					// シーケンス状態
	int Lite_Alear;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							CSys用データ
	 BUTTON_INFO[] CSys_Button = new BUTTON_INFO[5];			// ボタン状態
	int CSys_Select;				// 選択番号
	int CSys_BackSeq;				// 前シーケンス状態
	boolean CSys_DrawAll;			// 全描画フラグ
	/**
	 * CSys_Init and CSys_DrawAll start false. CSys_BenchStartFlag also starts false, so that start
	 * option is off until it is set.
	 */
	boolean CSys_Init;				// 初期化フラグ 
	boolean CSys_BenchStartFlag;	//ベンチファイナルステージから始める場合用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							CLoad用データ
	int CLoad_Seq;					// シーケンス状態
	int CLoad_BackSeq;				// 前シーケンス状態
	boolean CLoad_DrawAll;			// 全描画
	/**
	 * CLoad_Button and CLoad_ButtonStage are separate two-slot arrays. Both start with null
	 * entries.
	 */
	BUTTON_INFO[] CLoad_Button = new BUTTON_INFO[2];		// ボタン情報
	BUTTON_INFO[] CLoad_ButtonStage = new BUTTON_INFO[2]; //ステージセレクトボタン
	int CLoad_Select;				// 選択番号
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						フリー用データ
	int FFree_Seq;					// シーケンス状態
	boolean FFree_DrawAll;			// 全描画
	/**
	 * FFree_List is built with the holder, so its list state is non-null from the start.
	 */
	SCROLL_INFO FFree_List = new SCROLL_INFO();			// リスト管理
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							MainMenu用データ
	boolean FMenu_DrawAll;			// 全描画
	boolean FMenu_DrawMenu;			// メニュー描画
	int FMenu_Type;					// 描画するメニュー選択
	int FMenu_Select;				// 選択番号
	int FMenu_ExPos;				// 選択値
	/**
	 * FMenu_DebugMode and FMenu_Juwel are single objects constructed here. The FMenu arrays around
	 * them hold null entries until they are assigned.
	 */
	BUTTON_INFO   FMenu_DebugMode = new BUTTON_INFO();	// デバッグ用ボタン
	/**
	 * The FMenu button arrays have lengths 10, 3, 6, 5 and 4. These lengths cap every index used
	 * on them. FMenu_CharaInfo's length of 10 matches FShop_Chara.
	 */
	BUTTON_INFO[] FMenu_CharaInfo = new BUTTON_INFO[10];	// キャラ情報
	BUTTON_INFO[] FMenu_CharaMenu = new BUTTON_INFO[3];	// キャラメニュー
	BUTTON_INFO[] FMenu_Btn = new BUTTON_INFO[6];		// ボタン情報
	BUTTON_INFO   FMenu_Juwel = new BUTTON_INFO();		// jewel作成から戻る用ボタン
	BUTTON_INFO[] FMenu_Shop = new BUTTON_INFO[5];		// ショップデバッグ
	BUTTON_INFO[] FMenu_Save = new BUTTON_INFO[4];		// セーブ用ボタン
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							FCMenu用データ
	boolean FCMenu_DrawAll;			// 全描画
	boolean FCMenu_DrawMenu;		// メニュー描画
	int FCMenu_Select;				// 選択番号
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							FInfo用データ
	int FInfo_Chara;
	boolean FInfo_CharaChengeEnable;
	boolean FInfo_DrawAll;			// 全描画
	boolean FInfo_DrawPrmAll;
	boolean FInfo_InfoChengeEnable;
	int FInfo_Now1;
	int FInfo_Page;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							FStartOther用
	int BSLoad_Count;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							FFristEquip用データ
	boolean FEqip_DrawAll;										// 全描画
	boolean FEqip_DrawEquip;									// 装備などの表示
	boolean FEqip_DrawState;									// 能力値の表示
	boolean FEqip_DrawInfo;										// 装備などのセットをしているか
	int FEqip_Target;											// キャラ選択
	int FEqip_Parts;											// 各パーツ選択
	boolean FEqip_SlotChange;									// スロット切り替えかどうか
	int FEqip_BackSeq;											// 前シーケンス
	/**
	 * All six FEqip_SelectEnable entries start false, so every row reads as not selectable until
	 * code sets it.
	 */
	boolean[] FEqip_SelectEnable = new boolean[6];								// 選択可能かどうか 0が一番上
	/**
	 * FEqip_PlayerImage has 36 entries, the same length as FItem_UDCheck and FItem_TestEnable. All
	 * of them start at 0 or false.
	 */
	int[] FEqip_PlayerImage = new int[36];									// プレイヤー画像 0がからだ
	SCROLL_INFO FEqip_SlotList = new SCROLL_INFO();									// スロット選択
	SCROLL_INFO FEqip_ItemList = new SCROLL_INFO();									// 所持アイテム選択
	/**
	 * FEqip_pTestOrgItem and FEqip_pTestNextItem are not constructed and start null, unlike the
	 * two SCROLL_INFO lists above them.
	 */
	ITEM_INFO FEqip_pTestOrgItem;								// テスト時処理用構造体
	ITEM_INFO FEqip_pTestNextItem;								// テスト時処理用構造体
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						FStartShop用データ
	int FShop_Target;				// Shop選択キャラ
	int FShop_SkillBuy;				// 購入するスキルを選択
	int FShop_SkillSell;			// 売るスキルを選択
	int FShop_Keta;					// 購入桁数選択
	int FShop_Keta1;				// 一の位を取得
	int FShop_Keta10;				// 十の位を取得
	SCROLL_INFO FShop_ItemList = new SCROLL_INFO();		// 購入アイテム・テスト購入表記用
	/**
	 * The FShop arrays use the bracket-after-name form, which gives the same type as
	 * BUTTON_INFO[]. Their lengths are 2, 4, 10 and 3, and every entry starts null.
	 */
	BUTTON_INFO FShop_TypeChange[] = new BUTTON_INFO[2];	// 購入・売却タイプ切り替え
	BUTTON_INFO FShop_SetNum[] = new BUTTON_INFO[4];		// 数字のセットを行う
	BUTTON_INFO FShop_Chara[] = new BUTTON_INFO[10];		// キャラ選択ボタン
	BUTTON_INFO FShop_TestFinish[] = new BUTTON_INFO[3];	// 購入・売却完了
	boolean FShop_DrawMenu;			// 武器・盾・防具・アクセ選択選択用
	boolean FShop_DrawCheck;		// 購入の場合のチェックリストの表様
	boolean FShop_DrawWindow;		// ウインドウのとばし用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							設定用データ					
	int FItem_Seq;					// シーケンス状態
	int FItem_MaxNum;				// リスト最大値
	int FItem_NowNum;				// リストの現在場所
	/**
	 * FItem_Item1 to FItem_Item4 each hold 37 ints, one more than the 36-entry FItem_UDCheck and
	 * FItem_TestEnable. Index 36 is therefore valid only for these four arrays.
	 */
	int[] FItem_Item1 = new int[37];				// テスト時一時保存用
	int[] FItem_Item2 = new int[37];				// テスト時一時保存用
	int[] FItem_Item3 = new int[37];				// テスト時一時保存用
	int[] FItem_Item4 = new int[37];				// テスト時一時保存用
	int FItem_TestPos;
	int FItem_YesNo;				// YseNoの位置
	int FItem_ItemID;				// 现在のアイテムＩＤ格纳用
	int FItem_Spec;					// 武器・装飾品の特殊保持数
	int FItem_TestNum;				// テスト場所の座標保存用
	int FItem_Type;					// 入っているアイテム種類格纳用 (武器、防具、アクセ、その他)
	int[] FItem_UDCheck = new int[36];			// アイテムのユニークチェック用
	/**
	 * FItem_pChara starts null. Assigning it stores a reference, so changes made through it change
	 * the shared CHARA_DATA object rather than a copy.
	 */
	CHARA_DATA FItem_pChara;		// 設定キャラのステータス参照用
	/**
	 * FItem_TestEnable starts all false, so no entry is marked for display until code sets it.
	 */
	boolean[] FItem_TestEnable = new boolean[36];		// テスト時非在のアイテムのものだけ表示用
	boolean FItem_DrawAll;			// 全描画
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							特性用データ
	int FSkll_Skill;				// 取得スキル数
	int FSkll_Info;					// 呼び出しスキル情報保存
	SCROLL_INFO FSkll_List = new SCROLL_INFO();			// リスト管理
	boolean FSkll_DrawSkill;		// 表示非表示用フラグ
	boolean FSkll_DrawAll;			// 全入れ替え用フラグ
	boolean FSkll_DrawReset;		// リセット時の文字表示フラグ
	boolean FSkll_Init;				// 初期化フラグ
	boolean FSkll_ViewMode;			// スキルセットモード
	int FSkll_BackSeq;				// 前のシーンを保存
	int FSkll_JobPos;				// 転職ジョブを保存
	int FSkll_JobNum;				// 転職ジョブの数を保存
	BUTTON_INFO FSkll_LvUp[] = new BUTTON_INFO[5];		// ボタン設定
	BUTTON_INFO FSkll_System[] = new BUTTON_INFO[3];		// ボタン設定
	/**
	 * FSkll_ArrowParam has four ints, indices 0 to 3. FSkll_LvUp and FSkll_System hold five and
	 * three null BUTTON_INFO slots.
	 */
	int [] FSkll_ArrowParam = new int[4];		// 矢印用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							 FStartSkllSort用データ
	int  FSkllSort_SaveList[] = new int[64];		// ボタン設定時の保存用
	int  FSkllSort_SetList[] = new int[64];		// スキルセット用保存用
	int  FSkllSort_BackSeq;			// 前シーケンス保存用
	/**
	 * FSkllSort_pChara starts null and, once set, refers to a shared CHARA_DATA object rather than
	 * a copy.
	 */
	CHARA_DATA FSkllSort_pChara;	// キャラのステータスを仮保存用
	SCROLL_INFO FSkllSort_List = new SCROLL_INFO();		// リスト管理
	BUTTON_INFO FSkllSort_Button[] = new BUTTON_INFO[3];	// セットボタン使用時保存用変数
	boolean FSkllSort_ButtonMode;	// 特技保存用ボタン
	boolean FSkllSort_DrawAll;		// 全表示フラグ
	int  FSkllSort_Select;			// 特技選択番号
	int  FSkllSort_SaveSelect;		// 特技選択番号一時保存用
	int  FSkllSort_SaveSy;			// リスト保存用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						ジョブアッミ情報表示用データ
	boolean FJobUp_DrawAll;			// 全描画
	boolean FJobUp_DrawClass;
	boolean FJobUp_DrawYesNo;		// YseNo表示
	int FJobUp_Arrow;				// 矢印用
	int FJobUp_Alpha;				// アルファ値
	int FJobUp_JobPos;				// 転職先ジョブID保存
	/**
	 * FJobUp_Class has seven null BUTTON_INFO slots. FJobUp_Alpha and FJobUp_Arrow start at 0.
	 */
	BUTTON_INFO FJobUp_Class[] = new BUTTON_INFO[7];		// ボタン設定
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						ジュエル精製用データ
	int	Juwel_Seq;					// 現在のシーケンス番号
	int	Juwel_BackSeq;				// 前シーケンス保存用変数
	boolean Juwel_ReDraw;			// 再表示フラグ	
	/**
	 * Juwel_Button reserves five slots, each null until filled.
	 */
	BUTTON_INFO	Juwel_Button[] = new BUTTON_INFO[5];		// ボタン
//---------------------------------------------------------------------------//

	
//---------------------------------------------------------------------------//
//							マジップレイ用データ
	int FPlay_Seq;						// 現在のシーケンス番号
	BUTTON_INFO FPlay_EquipBtn[] = new BUTTON_INFO[3];		// 選択ボタン設定場所
	BUTTON_INFO FPlay_SlotBtn[] = new BUTTON_INFO[3];		// スロットボタン選択場所
	/**
	 * FPlay_Comp and FPlay_CreateItem are constructed here, so they are usable at once. The
	 * FPlay_SetItem entries are not.
	 */
	BUTTON_INFO FPlay_Comp = new BUTTON_INFO();				// 精錬や分解などの各処理
	BUTTON_INFO FPlay_MagicBtn[] = new BUTTON_INFO[6];		// 魔法ボタン選択場所
	boolean FPlay_DrawAll;				// 精錬・分解ウインドウ全出力
	boolean FPlay_DrawMagicIcon;		// 魔法描画
	boolean	FPlay_InitMessage;			// Message設定呼び出し
	/**
	 * FPlay_EquipBtnState has three ints, the same length as FPlay_EquipBtn and FPlay_SlotBtn, so
	 * an index of 0 to 2 fits all three.
	 */
	int[]FPlay_EquipBtnState = new int[3];			// アイテムリストで選択しているボタン
	int FPlay_EquipType;				// アイテムリストで選択しているボタン
	int FPlay_Slot;						// スロットの数	
	int FPlay_MagicListMax;				// 魔法のリスト最大数			
	int FPlay_MagicListCheckNum;		// 魔法の一時保存数				
	SCROLL_INFO FPlay_EquipList = new SCROLL_INFO();		// 装備品リスト
	/**
	 * FPlay_SetItem holds four ITEM_INFO references, all null until assigned.
	 */
	ITEM_INFO FPlay_SetItem[] = new ITEM_INFO[4];			// 作成アイテム一時保存用構造体
	ITEM_INFO FPlay_CreateItem = new ITEM_INFO();			// コピー元参照格纳変数
	/**
	 * FPlay_MagicList, FPlay_MagicListCheck, FPlay_MagicListState and FPlay_MagicBtn all have six
	 * entries, so an index of 0 to 5 is in range for each. The two boolean arrays start all false.
	 */
	int FPlay_MagicList[] = new int[6];				// 魔法の一時保存用
	boolean FPlay_MagicListCheck[] = new boolean[6];		// 魔法の存在確認フラグ
	boolean FPlay_MagicListState[] = new boolean[6];		// 最大まで登録されているか
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							FLoad用データ
	int FLoad_Next;						// 次のシーケンスを保存
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							ヘルプ用
	int Help_Seq;						// 現在のシーケンス番号
	int Help_BackSeq;					// 前シーケンス保存用
	int Help_SelectTopic;				// ヘルプのトピック表示
	int Help_SelectPage;				// ヘルプのページ数
	int Help_CommandNum;				// コマンド設定数
	int Help_TopicMax;					// トピックの最大数
	/**
	 * Help_PageMax and Help_PageStart both hold 50 ints, so one topic index below 50 addresses
	 * both. An index of 50 or more throws on either array.
	 */
	int[] Help_PageMax = new int[50];					// 各トピックのページの合計
	int[] Help_PageStart = new int[50];				// トピック開始ボインタ
	boolean Help_Draw;					// 全描画
	SCROLL_INFO Help_List = new SCROLL_INFO();				// スクロールリスト
	/**
	 * Help_Command has 32 HELP_COMMAND slots and Help_LRButton has two BUTTON_INFO slots, all null
	 * at construction.
	 */
	HELP_COMMAND[] Help_Command = new HELP_COMMAND[32];		// コマンド表示部分
	BUTTON_INFO[] Help_LRButton = new BUTTON_INFO[2];		// 左右
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							セーブ用
	int FSave_Seq;						// 現在のシーケンス番号
	int FSave_BackSeq;					// 前シーケンス保存用
	int FSave_Type;						// セーブロードの企画
	int FSave_ListPosY;
	int FSave_YesNo;					// YesNoの位置
	boolean FSave_DrawYesNo;
	int FSave_Select;					// スロット選択
	SCROLL_INFO FSave_List = new SCROLL_INFO();				// スクロールリスト
	/**
	 * FSave_Slot is a single BUTTON_INFO constructed with the holder, while FSave_List is also
	 * built here.
	 */
	BUTTON_INFO FSave_Slot = new BUTTON_INFO();				// ロードかセーブスロットかを判定
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							FStartLog用
	int FLog_Seq;						// 現在のシーケンス番号
	int FLog_StageNum;					// 現在描画しているカウント数
	int FLog_SelectPage;				// 選択トピックページ
	int FLog_SelectTopic;				// 選択してるトピック
	/**
	 * FLog_StageID holds 30 ints, so valid indices run from 0 to 29.
	 */
	int[] FLog_StageID = new int[30];					// ステージ情報
	boolean FLog_Draw;					// 全描画
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						    Rulu用データ
	int BSRulu_Type;			// Rulu選択

	boolean BpMove_Direct;		// 停止方向
	/**
	 * BpMove_pStop is a MAP_DATA reference that starts null. BpMove_Direct starts false.
	 */
	MAP_DATA BpMove_pStop;		// 停止変数
	int BSRulu_Count;			// 時間表記点滅用カウンタ
	int BSRulu_Time;			// 秒換算
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						    選択用データ
	boolean  BSelect_DrawDirect;	// 進行方向選択用
	/**
	 * BSelect_DrawYesNo and BSelect_DrawList are ints, unlike the boolean BSelect_DrawDirect, so
	 * they can carry more than two states.
	 */
	int  BSelect_DrawYesNo;		// YesNo選択用
	int  BSelect_DrawList;		// リスト選択用
	int BSelect_DrawNum;				// BSelectのタイプ保存用
	int BSelect_End;					// BSelect終了状態
	int BSelect_Type;

	SCROLL_INFO BSelect_List = new SCROLL_INFO();			// スクロールリスト
	int BSelect_SclMax;					// 最大値
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							バトル用データ
	int Btl_Type;				//処理タイプ
	int Btl_Damge;				//自と相手のダメージ
	int Btl_ExpAdd;				//経験値
	int Btl_TargetNum;			//ターゲット
	int Btl_Hit;
	int Btl_Wait;				//ウェイトタイプ
	int Btl_DeadNext;			//死亡ユニット変数
	/**
	 * BPAtk_pChara, BPAtk_pEnemy and Btl_MoveMap are references that start null. Once set, they
	 * point at shared objects rather than copies.
	 */
	CHARA_DATA 	BPAtk_pChara;	//自キャラ保存用
	MAP_DATA BPAtk_pEnemy;		//敵キャラ保存用
	int BPAtk_Tuigeki;			//追撃の場合
	MAP_DATA Btl_MoveMap;		//戦闘後移動場所リンク
	int Btl_EndMove;			//戦闘アニメか移動アニメかの判別用
	int Btl_MonyAdd;			//連携用
	int Btl_MgicAdd;			//連携用
	int Btl_StateMax;			//連携用
	/**
	 * The five Btl_State arrays all have 100 entries, so an index of 0 to 99 reaches the matching
	 * slot in each. Index 100 throws on every one.
	 */
	int[] Btl_StateParam = new int[100];		//連携用
	int [] Btl_StateID = new int[100];			//連携用
	int[] Btl_StateTurn = new int[100];		//連携用
	int[] Btl_StateTType = new int[100];		//連携用
	int [] Btl_StateEft = new int[100];		//連携用
	int Btl_StatePos;			//連携用
	int Btl_DropAdd;			//連携用
	/**
	 * Btl_GetItemInfo is constructed with the holder, so its fields can be written without
	 * allocating it first.
	 */
	ITEM_INFO Btl_GetItemInfo = new ITEM_INFO();	//連携用
	int Btl_GetItemDraw;		//連携用
	int Btl_GetMony;			//連携用
	int Btl_GetWinH;			//連携用
	int Btl_GetWinLayer;		//連携用
	/**
	 * Btl_MovePos1 and Btl_MovePos2 each have only indices 0 and 1.
	 */
	int[] Btl_MovePos1 = new int[2];			//連携用
	int[] Btl_MovePos2 = new int[2];			//連携用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							移動処理
	int BPMove_Type;			//移動処理をするかどうか
	int BPMove_CPosX;			//移動後X
	int BPMove_CPosY;			//移動後Y
	int BPMove_CDirect;			//移動後方向データ
	int BPMove_CPosNum;			//移動後マップ番号
	/**
	 * BPMove_pChara starts null, like the other CHARA_DATA fields that are not constructed.
	 */
	CHARA_DATA BPMove_pChara;	//キャラ保存用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					       仲間増え木片用処理
	int BPObject_Type;
	int BPObject_TrapNone;		//トラップ関係
	int BPObject_Count;				//各オブジェクトの保存用カウンタ
	/**
	 * BPObject_pMap starts null until a MAP_DATA reference is stored.
	 */
	MAP_DATA BPObject_pMap;			//各オブジェクトの保存用mapct
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					       System Menu用処理
	int BSMenu_Type;		// 処理タイプ
	int BSMenu_Select;		// カーソル選択用
	int BSMenu_Select2;		// 一時保管黄色変更用
	 /**
	  * BSMenu_Btn has six slots, all null at construction.
	  */
	 BUTTON_INFO[] BSMenu_Btn = new BUTTON_INFO[6];		// ボタン変数
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					       Player Menu用処理
	BUTTON_INFO[] BPMenu_Btn = new BUTTON_INFO[7];	// ボタン変数
	/**
	 * BPMenu_Flag and BPMenu_Btn both have seven entries, so one index addresses a button and its
	 * flag. Every flag starts false.
	 */
	boolean[] BPMenu_Flag = new boolean[7];		// ボタン処理可能ボタン
	boolean BPMenu_Draw;	// 全表示フラグ
	int BPMenu_Select;		// メニュー選択
	int BPMenu_EquipEnd;	// 装備完了
	int BPMenu_BackFlag;	// メニュー選択復帰用
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//						    スキル用処理
	boolean BPSList_Draw;			// BGを表示するかどうか。
	boolean BPSList_Init;			// 初期化をするかどうか。
	int BPSList_Type;				// 敵味方のある描画タイプを選択
	int BPSList_Select;				// スクロールリスト選択場所を保存
	int BPSList_CharaID;			// キャラ選択場所を保存
	SCROLL_INFO BPSList_SkillList = new SCROLL_INFO();	// スクロールで表示されるリスト
	/**
	 * BPSList_SkillList and BPSList_SummonList are two separate SCROLL_INFO objects, so scrolling
	 * one leaves the other unchanged.
	 */
	SCROLL_INFO BPSList_SummonList = new SCROLL_INFO();	// スクロールで表示されるリスト
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							ターゲット選択
	MAP_DATA BPSkill_pTarget;		// 選択中　ターゲット
	/**
	 * BPSkill_pTarget, BPSkill_pActive, BPSkill_pSkill and BPSkill_pSChara all start null.
	 */
	CHARA_DATA BPSkill_pActive;		// アクティブデータ保存
	CHARA_SKILL BPSkill_pSkill;		// スキル保存変数
	CHARA_DATA BPSkill_pSChara;		// スキル選択時
	/**
	 * BPSkill_NoItem is a long while BPSkill_Mony is an int. Mixing them in arithmetic promotes
	 * the result to long.
	 */
	long BPSkill_NoItem;			// 使用する宝石の数
	int BPSkill_Mony;				// スキル選択時の使うお金
	int BPSkill_Skill_Lv;			// スキル選択時のＬｖランク
	int BPSkill_NameDraw;			// 表示させる名前
	int[] BPSkill_TargetPos = new int[2];		// ダメージ表示用スキル選択ターゲット座標
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//							戦闘用アイテム選択
	SCROLL_INFO BPIList_List = new SCROLL_INFO();		// スクロールで表示されるリスト
	boolean BPIList_Init;			// 初期化をするかどうか。
	boolean BPIList_Draw;			// BGを表示するかどうか。
	int BPItem_ItemNo;				// 使うか捨てる分岐点
	int BPItem_Type;				// ぜんタイプ
	int BPItem_ItemLine;			// スクロールアイテムのライン
	int BPItem_GetItem;				// 捨ようアイテムの座標
	int BPItem_TargetNum;			// 選択中 アイテム使用中キャラＩＤ
	/**
	 * BPItem_TargetPos, like BPSkill_TargetPos, has just indices 0 and 1.
	 */
	int[] BPItem_TargetPos = new int[2];			//ダメージ表示用イテム選択ターゲット座標
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					       敵AI用データ
	AI_POINT_DATA BEAi_PointData = new AI_POINT_DATA();
	AI_TMP_DATA BEAi_TmpData = new AI_TMP_DATA();

	/**
	 * BMEnemy_pChara starts null. BMEnemy_AIOk starts false and BMEnemy_Time starts at 0.
	 */
	CHARA_DATA BMEnemy_pChara;
	long BMEnemy_Time;
	boolean BMEnemy_AIOk;
	int BEAi_SetSkill;
	boolean BEAi_ParCheck;
	int BEAi_SkillNum;
	boolean BEAi_ListCheck;

	AI_SKILL_POINT BEAi_Skill[] = new AI_SKILL_POINT[35];

	int BEFUNC_Seq;
	int BEFUNC_Wait;
//---------------------------------------------------------------------------//

	
//---------------------------------------------------------------------------//
//					プレーヤー戦闘前処理
	int BMPlaye_DrawTInfo;
	int BMPlaye_DrawCInfo;
	int BMPlaye_SkillPos;
	int[] BMPlaye_LenPos = new int[2];
	boolean BMPlaye_EnemyLenDraw;
	boolean BMPlaye_DrawStaList;
	/**
	 * BMPlaye_DebugClear is constructed here. The BMPlaye_States, BMPlaye_CharaChange and
	 * BMPlaye_EnemyChange arrays hold 3, 2 and 2 null slots.
	 */
	BUTTON_INFO BMPlaye_DebugClear = new BUTTON_INFO();
	BUTTON_INFO[] BMPlaye_States = new BUTTON_INFO[3];
	BUTTON_INFO[] BMPlaye_CharaChange = new BUTTON_INFO[2];
	BUTTON_INFO[] BMPlaye_EnemyChange = new BUTTON_INFO[2];
	/**
	 * BMPlaye_StatusNo holds 71 ints, so valid indices run from 0 to 70.
	 */
	int[] BMPlaye_StatusNo = new int[71];
	int BMPlaye_StatusNum;
	int BMPlaye_StaDrawPage;
	int BMPlaye_StaDrawPageNum;
	/**
	 * BMPlaye_pStatusChara and BMPlaye_pChara are separate references, both null on a fresh
	 * holder.
	 */
	CHARA_DATA BMPlaye_pStatusChara;
	CHARA_DATA BMPlaye_pChara;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					敵戦闘前処理
	int BMEvent_EndFunc;
//---------------------------------------------------------------------------//




//---------------------------------------------------------------------------//
//					バトル共通処理
	int BFalse_Select;
	int BFalse_Time;
	int BFalse_Type;
	int BFalse_Count;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					セーブロード共通処理
	int BSaveLoad_Count;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					BPChenge用処理
	int BPChenge_Mes;
	int BPChenge_AForceMax;
	int BPChenge_AForceNow;
	/**
	 * BPChenge_pAForceChara and the X, Y and D arrays all have 32 entries, so index 0 to 31
	 * addresses the same slot in each. The CHARA_DATA entries start null.
	 */
	CHARA_DATA BPChenge_pAForceChara[] = new CHARA_DATA[32];
	int BPChenge_pAForceX[] = new int[32];
	int BPChenge_pAForceY[] = new int[32];
	int BPChenge_pAForceD[] = new int[32];

	int BPChenge_Manapo;
	int BPChenge_StateMax;
	int BPChenge_StateNow;
	/**
	 * BPChenge_pStateChara, BPChenge_StateFunc and BPChenge_StateTurn share a length of 100. Index
	 * 100 throws on each.
	 */
	CHARA_DATA BPChenge_pStateChara[] = new CHARA_DATA[100];
	int BPChenge_StateFunc[] = new int[100];
	int BPChenge_StateTurn[] = new int[100];
	int BPChenge_Type;
	int BPChenge_Count;
	int BPChenge_Time;
//---------------------------------------------------------------------------//


//---------------------------------------------------------------------------//
//					クリア処理用
	int BCrear_Time;
	int BCrear_Type;		//クリアの種類
	int BCrear_Count;
	int BCrear_ScoreNum;
	/**
	 * BCrear_ScoreParam and BCrear_ScoreDraw both have five ints, so one index from 0 to 4 fits
	 * both.
	 */
	int[] BCrear_ScoreParam = new int[5];
	int[] BCrear_ScoreDraw = new int[5];
	boolean BCrear_DrawAll;
//---------------------------------------------------------------------------//

	
	
//---------------------------------------------------------------------------//
//					BSCList用
	boolean BSCList_Draw;		//全表示フラグ
//---------------------------------------------------------------------------//
}
