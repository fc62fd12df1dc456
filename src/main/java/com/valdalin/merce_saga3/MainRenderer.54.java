package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	
	void _MSaveLoad_SetCharaBattleData(CHARA_DATA pChara, SAVE_CHARA_BATTLE pCharaBattle) {
		
		pCharaBattle.BatleID = pChara.BatleID;
		pCharaBattle.NameID = pChara.NameID;
		pCharaBattle.HpNow = pChara.HpNow;
		pCharaBattle.MpNow = pChara.MpNow;
		pCharaBattle.AIRnd = pChara.AIRnd;

		pCharaBattle.BattleFlag = pChara.BattleFlag;
		pCharaBattle.Direct = pChara.Direct;
		pCharaBattle.FuncNum = pChara.FuncNum;
		pCharaBattle.FuncActv = pChara.FuncActv;
		pCharaBattle.FuncMove = pChara.FuncMove;
		pCharaBattle.FuncMNow = pChara.FuncMNow;
		pCharaBattle.FuncStop = pChara.FuncStop;
		pCharaBattle.DeadFlag = pChara.DeadFlag;
		pCharaBattle.WaitBonus = pChara.WaitBonus;
		pCharaBattle.WaitBonusFlag = pChara.WaitBonusFlag;
		pCharaBattle.PosX = pChara.PosX;
		pCharaBattle.PosY = pChara.PosY;
		pCharaBattle.SubMpReco6 = pChara.SubMpReco;
		// Only the third entry of DItemID is saved. The loader restores that one entry.
		pCharaBattle.DItemID = pChara.DItemID[2];

		pCharaBattle.Hate = pChara.Hate;
		
		//セーブする際に状態異常を持ち直す事にする
		int i;
		// Only the first 75 status entries are written. The loader clears the full 90 and restores
		// these 75.
		for (i = 0; i < 75; i++) {
			pCharaBattle.StatusSet[i] = new SAVE_STATUS();
			pCharaBattle.StatusSet[i].Param = pChara.Status[i].Param5;
			pCharaBattle.StatusSet[i].Turn = pChara.Status[i].Turn;
			pCharaBattle.StatusSet[i].TType = pChara.Status[i].TType;
		}

		//敵専用データの保存
		pCharaBattle.EnemyID = pChara.CCsvID;
		pCharaBattle.EnemyLv = pChara.Lv;
		for (i = 0; i < 8; i++) {
			pCharaBattle.EnemyFlag[i] = pChara.CharaFlag[i];	// 戦闘中のフラグデータ
		}
	}
	
	void _MSaveLoad_SetSlotCharaDataEx(MAIN_STRUCT pApp, SAVE_SLOT_DATA_EX pSlotEx) {
		
		//まずは主人公側データ作成
		pSlotEx.CharaPlayer = new SAVE_CHARA_UNION [36];
		
		int i;
		
		for (i = 0; i < 36; i++) {
			pSlotEx.CharaPlayer[i] = new SAVE_CHARA_UNION();
			_MSaveLoad_SetCharaUnionData(pApp.pGame.Player[i], pSlotEx.CharaPlayer[i]);
		}

		pSlotEx.CharaPlayerBtl = new SAVE_CHARA_BATTLE[36];
		
		for (i = 0; i < 36; i++) {
			pSlotEx.CharaPlayerBtl[i] = new SAVE_CHARA_BATTLE();
			for (int j = 0; j < 75; j++) {
				pSlotEx.CharaPlayerBtl[i].StatusSet[j] = new SAVE_STATUS();	
			}
			// -1 marks a record as empty, and the loader skips it. The battle data copied below
			// replaces it with the character's own NameID.
			pSlotEx.CharaPlayerBtl[i].NameID = -1;	// 読み込み時用の初期化
		}
		for (i = 0; i < 36; i++) {
			_MSaveLoad_SetCharaBattleData(pApp.pGame.Player[i], pSlotEx.CharaPlayerBtl[i]);
		}

		//次に敵側データ作成
		pSlotEx.CharaEnemyBattle = new SAVE_CHARA_BATTLE[30];
		
		for (i = 0; i < 30; i++) {
			pSlotEx.CharaEnemyBattle[i] = new SAVE_CHARA_BATTLE();
			for (int j = 0; j < 75; j++) {
				pSlotEx.CharaEnemyBattle[i].StatusSet[j] = new SAVE_STATUS();	
			}
			// Records past EnemyNow keep -1. The loader counts only the others into EnemyLoad, so
			// it matches the number of enemies saved.
			pSlotEx.CharaEnemyBattle[i].NameID = -1;	// 読み込み時用の初期化
		}

		for (i = 0; i < pApp.pGame.EnemyNow; i++) {
			// Enemies beyond the 30 saved records are dropped.
			if (i < 30) {
				_MSaveLoad_SetCharaBattleData(pApp.pGame.Enemy2[i], pSlotEx.CharaEnemyBattle[i]);
			}
		}

		//オブジェクトデータの保存
		int num = 20;
		
		if (num > pApp.pGame.Map.ObjectNum) {
			num = pApp.pGame.Map.ObjectNum;
		}

		// All 20 slots are reset first, so unused slots never carry values from an earlier save.
		for (i = 0; i < 20; i++) {
			pSlotEx.SObject[i] = new SAVE_OBJECT();
			pSlotEx.SObject[i].Save = 0;
			pSlotEx.SObject[i].Enable2 = 0;
			pSlotEx.SObject[i].Frame4 = 0;
			pSlotEx.SObject[i].Anime = 0;
		}
		
		for (i = 0; i < num; i++) {
			pSlotEx.SObject[i].Save = 1;
			pSlotEx.SObject[i].Enable2 = pApp.pGame.Map.pObject1[i].Enable2;
			pSlotEx.SObject[i].Frame4 = pApp.pGame.Map.pObject1[i].Frame4;
			pSlotEx.SObject[i].Anime = pApp.pGame.Map.pObject1[i].Anime4;
		}

	}
	
	
	void _MSaveLoad_GetCharaUnionData(MAIN_STRUCT pApp, CHARA_DATA pChara, SAVE_CHARA_UNION pCharaUnion) {
		
		pChara.PartyFlag = pCharaUnion.PartyFlag;
		pChara.CCsvID = pCharaUnion.CCsvID;
		pChara.JCsvID = pCharaUnion.JCsvID;
		pChara.Exp4 = pCharaUnion.Exp4;
		pChara.SpNow = pCharaUnion.SpNow4;
		pChara.SpUse = pCharaUnion.SpUse4;
		pChara.Lv = pCharaUnion.Lv;
		
		// UType is not part of the save, so this reads the value already in pChara. ImgID is one
		// less than the CSV value, so a CSV value of 5 gives ImgID 4.
		if (pChara.UType == 0) {
			// UType 0: JOB CSV の画像番号 (idx: 2) を使う
			pChara.ImgID = MCsv_GetData(pApp, 0, pChara.JCsvID, 2)-1;
		} else {
			// それ以外: CHARA CSV の画像番号 (idx: 5) を使う
			pChara.ImgID = MCsv_GetData(pApp, 7, pChara.CCsvID, 5) - 1;
		}
		
		// Equipment is rebuilt only for party members. For others, pEquip5 keeps whatever it held.
		if ( pCharaUnion.PartyFlag!=0 ) {
			int i;
			for (i = 0; i < 6; i++) {
				pChara.pEquip5[i] = null;
				// An EquipMc index other than -1 takes precedence and points into HaveMagi.
				// Otherwise EquipID indexes HaveEqip. The slot stores a reference to that
				// inventory entry, so both share one object.
				if (pCharaUnion.EquipID[i] != -1) {
					if (pCharaUnion.EquipMc[i] == -1) {
						pChara.pEquip5[i] = pApp.pGame.Item.HaveEqip[pCharaUnion.EquipID[i]];
					} else {
						pChara.pEquip5[i] = pApp.pGame.Item.HaveMagi[pCharaUnion.EquipMc[i]];
					}
				}
			}
		}
		int i;
		for (i = 0; i < 8; i++) {
			pChara.JobNow[i] = false;
			// Only the exact value 1 marks a job as held. Any other value leaves it false.
			if (pCharaUnion.JobCheck[i] == 1) {
				pChara.JobNow[i] = true;
			}
		}
		
		for (i = 0; i < 64; i++) {
			pChara.Skill5[i].SLv1 = (short)pCharaUnion.SkillLv[i];
		}
		
		// 戦闘用のスキルソート情報をpCharaへコピーする
		for (i = 0; i < 64; i++) {
			pChara.BtlActSortSkill[i] = pCharaUnion.SkillSort[i];
		}
		pChara.BtlActSortSkillNum = (short)pCharaUnion.SkillSortNum;
		
		// Skill levels, skill sort and equipment are copied before these calls. HP and MP are
		// computed last, after them.
		MJob_SetBtlSkillData(pApp, pChara);
		
		MBattle_SetEquipExNum(pApp, pChara);
		
		// HP設定する
		pChara.HpNow = (short)MChara_GetParam(pApp, pChara, 0);
		
		// MP設定する
		pChara.MpNow = (short)MChara_GetParam(pApp, pChara, 1);
	}
	
	void _MSaveLoad_GetCharaBattleData(CHARA_DATA pChara, SAVE_CHARA_BATTLE pCharaBattle) {
		
		// Saved values are narrowed to short, so anything outside -32768 to 32767 wraps.
		pChara.BatleID = (short)pCharaBattle.BatleID;
		pChara.NameID = (short)pCharaBattle.NameID;
		pChara.HpNow = (short)pCharaBattle.HpNow;
		pChara.MpNow = (short)pCharaBattle.MpNow;
		pChara.AIRnd = (short)pCharaBattle.AIRnd;

		pChara.BattleFlag = (short)pCharaBattle.BattleFlag;
		pChara.Direct = (short)pCharaBattle.Direct;
		pChara.FuncNum = (short)pCharaBattle.FuncNum;
		pChara.FuncActv = (short)pCharaBattle.FuncActv;
		pChara.FuncMove = (short)pCharaBattle.FuncMove;
		pChara.FuncMNow = (short)pCharaBattle.FuncMNow;
		pChara.FuncStop = (short)pCharaBattle.FuncStop;
		pChara.DeadFlag = (short)pCharaBattle.DeadFlag;
		pChara.WaitBonus = pCharaBattle.WaitBonus;
		pChara.WaitBonusFlag = pCharaBattle.WaitBonusFlag;
		pChara.PosX = (short)pCharaBattle.PosX;
		pChara.PosY = (short)pCharaBattle.PosY;
		pChara.SubMpReco = (short)pCharaBattle.SubMpReco6;
		pChara.DItemID[2] = (short)pCharaBattle.DItemID;

		pChara.Hate = pCharaBattle.Hate;
		
		int i;
		
		// 初期化し元に戻す
		for (i = 0; i < 90; i++) {
			pChara.Status[i] = new STATUS_DATA();
			pChara.Status[i].Param5 = 0;
			pChara.Status[i].Turn = 0;
			pChara.Status[i].TType = 0;
		}
		
		for (i = 0; i < 75; i++) {
			pChara.Status[i].Param5 =  (short)pCharaBattle.StatusSet[i].Param;
			pChara.Status[i].Turn =  (short)pCharaBattle.StatusSet[i].Turn;
			pChara.Status[i].TType =  (short)pCharaBattle.StatusSet[i].TType;
		}
	   
		//敵専用データの復元
		pChara.CCsvID = (short)pCharaBattle.EnemyID;
		pChara.Lv = (short)pCharaBattle.EnemyLv;
		for (i = 0; i < 8; i++) {
			pChara.CharaFlag[i] = (short) pCharaBattle.EnemyFlag[i];// 戦闘中のフラグデータ
		}
	}
	
	void _MSaveLoad_GetSlotCharaDataEx(MAIN_STRUCT pApp, SAVE_SLOT_DATA_EX pSlotEx) {
		
		// The reset runs before any restore so it cannot overwrite loaded values.
		MChara_InitCharaData(pApp);
		
		int i;
		
		//まずは主人公側データ作成
		for (i = 0; i < 36; i++) {
			_MSaveLoad_GetCharaUnionData(pApp, pApp.pGame.Player[i], pSlotEx.CharaPlayer[i]);
		}

		for (i = 0; i < 36; i++) {
			int NameID = pSlotEx.CharaPlayerBtl[i].NameID;
			if (NameID != -1) {
				// Battle records are restored into Player[NameID], not Player[i], so the saved
				// NameID picks the target character. Any value other than -1 must be 0 to 35.
				_MSaveLoad_GetCharaBattleData(pApp.pGame.Player[NameID], pSlotEx.CharaPlayerBtl[i]);
				pApp.pGame.Player[NameID].StatusFlag = 1;           // 状態異常のセットアップ
				pApp.pGame.Player[NameID].AIUseSkill = -1;
				MBattle_SetStatusIcon(pApp, pApp.pGame.Player[NameID]);	// ステータスアイコンセットアップ
				// Character 35 is always restored as an NPC.
				if (NameID == 35) {                        // NPC扱いにする
					pApp.pGame.Player[NameID].NpcFlag = 1;
				}
			}
		}

		//次に敵側データ作成
		pApp.pGame.EnemyLoad = 0;
		for (i = 0; i < 30; i++) {
			// Unlike players, enemy records go back to the same index i.
			if (pSlotEx.CharaEnemyBattle[i].NameID != -1) {
				pApp.pGame.EnemyLoad++;
				_MSaveLoad_GetCharaBattleData(pApp.pGame.Enemy2[i], pSlotEx.CharaEnemyBattle[i]);
				pApp.pGame.Enemy2[i].AIUseSkill = -1;
			}
		}

		//オブジェクトデータの領域確保
		if (pApp.pGame.Map.ObjectNum > 0) {
			// This only allocates fresh MAP_OBJECT entries. The SObject values are not copied back
			// in this method. When ObjectNum is 0, pObject1 is left as it was.
			pApp.pGame.Map.pObject1 = new MAP_OBJECT [pApp.pGame.Map.ObjectNum];
			for (i = 0; i < pApp.pGame.Map.ObjectNum; i++) {
				pApp.pGame.Map.pObject1[i] = new MAP_OBJECT();
			}
		}
	}
	
	void MSaveLoad_SaveCharaData(MAIN_STRUCT pApp, int no) {
		
		// Numbers below 12 are normal slots and 12 is the extended slot. Any other number does
		// nothing.
		if (no < 12) {
			
			SAVE_SLOT_DATA pSlot = pApp.pGame.Save.Slot[no];

			// Normal slots keep the first 12 characters with no battle state. Slot 12 keeps all 36
			// characters plus battle, enemy and object data.
			pSlot.Chara = new SAVE_CHARA_UNION[12];
			
			for (int i = 0; i < 12; i++) {
				pSlot.Chara[i] = new SAVE_CHARA_UNION();
				_MSaveLoad_SetCharaUnionData(pApp.pGame.Player[i], pSlot.Chara[i]);
			}
			
		} else if (no == 12) {
			_MSaveLoad_SetSlotCharaDataEx(pApp, pApp.pGame.Save.SlotEx);
		}
		
	}
	
	void MSaveLoad_LoadCharaData(MAIN_STRUCT pApp, int no) {
		
		if (no < 12) {
			
			SAVE_SLOT_DATA pSlot = pApp.pGame.Save.Slot[no];
			
			// Characters 12 to 35 keep their reset state after a normal-slot load.
			MChara_InitCharaData(pApp);
			
			for (int i = 0; i < 12; i++) {
				_MSaveLoad_GetCharaUnionData(pApp, pApp.pGame.Player[i], pSlot.Chara[i]);
			}
			
		} else if (no == 12) {
			_MSaveLoad_GetSlotCharaDataEx(pApp, pApp.pGame.Save.SlotEx);
		}

	}
	
	void MSaveLoad_SaveHeadData(MAIN_STRUCT pApp, SAVE_SLOT_HEAD pHead) {
		
		pHead.Save = 1;
		pHead.ClearNum = pApp.pGame.ClearNum;
		pHead.ClearNow = pApp.pGame.ClearNow;
		pHead.StageNow = pApp.pGame.StageNow;
		pHead.StageStory = pApp.pGame.StageStory;
		// The slot level shown is taken from Player[0].
		pHead.Lv = pApp.pGame.Player[0].Lv;	// スロットのセーブデータレベル
		pHead.Turn = pApp.pGame.Turn2;
		pHead.Time3 = pApp.pGame.PlayTime;
		pHead.HpMpHeal3 = pApp.pGame.HpMpHeal6;
		pHead.GameMode = pApp.pGame.GameMode;

		pHead.RndNum = pApp.System.RndNum;		// 乱数作成時に使う
		pHead.RndParam = pApp.System.NowRndParam;	// 乱数作成時に使う
	}
	
	void MSaveLoad_LoadHeadData(MAIN_STRUCT pApp, SAVE_SLOT_HEAD pHead) {

		pApp.pGame.ClearNum = pHead.ClearNum;
		pApp.pGame.ClearNow = pHead.ClearNow;
		pApp.pGame.StageNow = pHead.StageNow;
		pApp.pGame.StageStory = pHead.StageStory;
		pApp.pGame.Turn2 = pHead.Turn;
		pApp.pGame.PlayTime = pHead.Time3;
		pApp.pGame.HpMpHeal6 = pHead.HpMpHeal3;
		pApp.pGame.GameMode = pHead.GameMode;

		pApp.System.RndNum = pHead.RndNum;
		pApp.System.NowRndParam = pHead.RndParam;
		// This must follow the two assignments above, since it builds the random table from the
		// restored parameter.
		rlEtc_CreateRandTbl(pApp.System, pApp.System.NowRndParam);

	}
	
	
	void _MSaveLoad_SetSlotUnionData(MAIN_STRUCT pApp, SAVE_SLOT_UNION pSlotUnion) {
		// イベントフラグ
		int i;
		for (i = 0; i < 256; i++) {
			pSlotUnion.Scp_EventFlag4[i] = pApp.pGame.Scp_EventFlag[i];
			pSlotUnion.EventFlag5[i] = pApp.pGame.EventFlag[i];
		}
		
		pSlotUnion.UsedJewelNum = pApp.pGame.UsedJewelNum;
		pSlotUnion.Mony = pApp.pGame.MMony;
		
		// アイテム所有情報
		for (i = 0; i < 1024; i++) {
			pSlotUnion.HaveEqip[i] = pApp.pGame.Item.HaveEqip[i].Num3;
		}
		
		for (i = 0; i < 256; i++) {
			pSlotUnion.HaveTool[i] = pApp.pGame.Item.HaveTool[i].Num3;
		}
		
		for (i = 0; i < 64; i++) {
			pSlotUnion.HaveMagi[i].CsvID3 = pApp.pGame.Item.HaveMagi[i].CsvID3;
			pSlotUnion.HaveMagi[i].Num3 = pApp.pGame.Item.HaveMagi[i].Num3;
			pSlotUnion.HaveMagi[i].Type8 = pApp.pGame.Item.HaveMagi[i].Type8;
			pSlotUnion.HaveMagi[i].Magic4[0] = pApp.pGame.Item.HaveMagi[i].Magic4[0];    // 魔法玉についてる魔法
			pSlotUnion.HaveMagi[i].Magic4[1] = pApp.pGame.Item.HaveMagi[i].Magic4[1];    // 魔法玉についてる魔法
			pSlotUnion.HaveMagi[i].Magic4[2] = pApp.pGame.Item.HaveMagi[i].Magic4[2];    // 魔法玉についてる魔法
		}

		for (i = 0; i < 64; i++) {
			pSlotUnion.ShopMagi[i].CsvID3 = pApp.pGame.Item.ShopMagi[i].CsvID3;
			pSlotUnion.ShopMagi[i].Num3 = pApp.pGame.Item.ShopMagi[i].Num3;
			pSlotUnion.ShopMagi[i].Type8 = pApp.pGame.Item.ShopMagi[i].Type8;
			pSlotUnion.ShopMagi[i].Magic4[0] = pApp.pGame.Item.ShopMagi[i].Magic4[0];    // 魔法玉についてる魔法
			pSlotUnion.ShopMagi[i].Magic4[1] = pApp.pGame.Item.ShopMagi[i].Magic4[1];    // 魔法玉についてる魔法
			pSlotUnion.ShopMagi[i].Magic4[2] = pApp.pGame.Item.ShopMagi[i].Magic4[2];    // 魔法玉についてる魔法
		}
	}

	
	void _MSaveLoad_SetSlotDataEx(MAIN_STRUCT pApp, SAVE_SLOT_DATA_EX pSlotEx) {
		
		_MSaveLoad_SetSlotUnionData(pApp, pSlotEx.SlotUnion);
		
		pSlotEx.CslX = pApp.pGame.CslPosX;
		pSlotEx.CslY = pApp.pGame.CslPosY;
		pSlotEx.DspX = pApp.pGame.MapPosX;
		pSlotEx.DspY = pApp.pGame.MapPosY;
		pSlotEx.SpGetEnemyDed = pApp.pGame.BSpGetEnemyDed;
		pSlotEx.SpGetObject = pApp.pGame.BSpGetObject;
		pSlotEx.SpGetAllSp = pApp.pGame.BSpGetAllSp;

		pSlotEx.MapC = pApp.pGame.LoadMapC;
		pSlotEx.MapO = pApp.pGame.LoadMapO;

		// BGM and force state are kept only in the extended slot.
		pSlotEx.Bgm = pApp.PlayBgmNo;
		pSlotEx.ForceNow = pApp.pSeq.BPChenge_AForceNow;
	}

	
	void _MSaveLoad_GetSlotUnionData(MAIN_STRUCT pApp, SAVE_SLOT_UNION pSlotUnion) {
		
		int i;
		for (i = 0; i < 256; i++) {
			pApp.pGame.Scp_EventFlag[i] = pSlotUnion.Scp_EventFlag4[i];
			pApp.pGame.EventFlag[i] = pSlotUnion.EventFlag5[i];
		}
		
		pApp.pGame.UsedJewelNum = pSlotUnion.UsedJewelNum;
		pApp.pGame.MMony = pSlotUnion.Mony;
		
		// Item data is reset before the counts are written. Placed after the loops, it would
		// replace the loaded counts.
		MItemHave_InitData(pApp);
		for (i = 0; i < 1024; i++) {
			// Counts are narrowed to short on load.
			pApp.pGame.Item.HaveEqip[i].Num3 = (short)pSlotUnion.HaveEqip[i];
		}
		
		for (i = 0; i < 256; i++) {
			pApp.pGame.Item.HaveTool[i].Num3 = (short)pSlotUnion.HaveTool[i];
		}

		for (i = 0; i < 64; i++) {
			pApp.pGame.Item.HaveMagi[i].CsvID3 = (short)pSlotUnion.HaveMagi[i].CsvID3;
			pApp.pGame.Item.HaveMagi[i].Num3 = (short)pSlotUnion.HaveMagi[i].Num3;
			pApp.pGame.Item.HaveMagi[i].Type8 = (short)pSlotUnion.HaveMagi[i].Type8;
			pApp.pGame.Item.HaveMagi[i].Magic4[0] = (short)pSlotUnion.HaveMagi[i].Magic4[0];    // 魔法玉についてる魔法
			pApp.pGame.Item.HaveMagi[i].Magic4[1] = (short)pSlotUnion.HaveMagi[i].Magic4[1];    // 魔法玉についてる魔法
			pApp.pGame.Item.HaveMagi[i].Magic4[2] = (short)pSlotUnion.HaveMagi[i].Magic4[2];    // 魔法玉についてる魔法
		}

		for (i = 0; i < 64; i++) {
			pApp.pGame.Item.ShopMagi[i].CsvID3 = (short)pSlotUnion.ShopMagi[i].CsvID3;
			pApp.pGame.Item.ShopMagi[i].Num3 = (short)pSlotUnion.ShopMagi[i].Num3;
			pApp.pGame.Item.ShopMagi[i].Type8 = (short)pSlotUnion.ShopMagi[i].Type8;
			pApp.pGame.Item.ShopMagi[i].Magic4[0] = (short)pSlotUnion.ShopMagi[i].Magic4[0];    // 魔法玉についてる魔法
			pApp.pGame.Item.ShopMagi[i].Magic4[1] = (short)pSlotUnion.ShopMagi[i].Magic4[1];    // 魔法玉についてる魔法
			pApp.pGame.Item.ShopMagi[i].Magic4[2] = (short)pSlotUnion.ShopMagi[i].Magic4[2];    // 魔法玉についてる魔法
		}
	}

	
	void _MSaveLoad_GetSlotDataEx(MAIN_STRUCT pApp, SAVE_SLOT_DATA_EX pSlotEx) {
		
		_MSaveLoad_GetSlotUnionData(pApp, pSlotEx.SlotUnion);
		
		pApp.pGame.CslPosX = pSlotEx.CslX;
		pApp.pGame.CslPosY = pSlotEx.CslY;
		pApp.pGame.MapPosX = pSlotEx.DspX;
		pApp.pGame.MapPosY = pSlotEx.DspY;
		pApp.pGame.BSpGetEnemyDed = pSlotEx.SpGetEnemyDed;
		pApp.pGame.BSpGetObject = pSlotEx.SpGetObject;
		pApp.pGame.BSpGetAllSp = pSlotEx.SpGetAllSp;
		
		pApp.pGame.LoadMapC = pSlotEx.MapC;
		pApp.pGame.LoadMapO = pSlotEx.MapO;
		
		pApp.PlayBgmNo = pSlotEx.Bgm;
		pApp.pSeq.BPChenge_AForceNow = pSlotEx.ForceNow;

	}
	
	void MSaveLoad_SaveSlotData(MAIN_STRUCT pApp, int no) {
		
		if (no < 12) {
			_MSaveLoad_SetSlotUnionData(pApp, pApp.pGame.Save.Slot[no].SlotUnion);
		} else if (no == 12) {
			_MSaveLoad_SetSlotDataEx(pApp, pApp.pGame.Save.SlotEx);
		}
	}
	
	void MSaveLoad_LoadSlotData(MAIN_STRUCT pApp, int no) {

		if (no < 12) {
			_MSaveLoad_GetSlotUnionData(pApp, pApp.pGame.Save.Slot[no].SlotUnion);
		} else if (no == 12) {
			_MSaveLoad_GetSlotDataEx(pApp, pApp.pGame.Save.SlotEx);
		}

	}
	
}
