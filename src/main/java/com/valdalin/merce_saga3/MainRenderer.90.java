package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	void _SeqBattlePlayerItem_SetLenTargetButton(MAIN_STRUCT pApp) {
		CHARA_DATA pSChara;

		pSChara = pApp.pSeq.BPSkill_pSChara;

		// Both buttons are cleared first, so at most one side is enabled, and other check results
		// leave both off.
		_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0);
		_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0);

		if (0 < pApp.pGame.BAISLenCharaMax) {
			switch (MBattleItem_GetCheckCharaType(pApp, pSChara, pApp.pSeq.BPItem_ItemNo)) {
			case 0: /* 味方対象 */
				_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 1);
				break;

			case 1: /* 敵対象 */
				_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 1);
				break;
			}
		}
	}

	void _SeqBattlePlayerItem_SetRangeTargetButton(MAIN_STRUCT pApp) {
		CHARA_DATA pSChara;

		pSChara = pApp.pSeq.BPSkill_pSChara;

		_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0); /** キャラチェンジ無し */
		_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0); /** キャラチェンジ無し */

		// The change buttons are enabled only when there is more than one range choice, unlike the
		// length version, which needs only one character.
		if (1 < pApp.pGame.BAISRngMax) {
			switch (MBattleItem_GetCheckCharaType(pApp, pSChara, pApp.pSeq.BPItem_ItemNo)) {
			case 0: /* 味方対象 */
				_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 1);
				break;

			case 1: /* 敵対象 */
				_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 1);
				break;
			}
		}
	}

	/**
	 * 一番効く対象データ取得
	 * アイテム専用
	 */
	MAP_DATA _SeqBattlePlayerItem_GetRangeGoodTarget(MAIN_STRUCT pApp, CHARA_DATA pChara, int CsvTool) {
		int dmg;
		// This starts below any real score, so the first valid target always wins; the result
		// stays null if no map cell passes the checks.
		int DmgMax = -999;
		CHARA_DATA pMapChara;
		MAP_DATA	pMap, pTarget;
		int ab_flag;

		pTarget = null;
		// When the item carries no abnormal status, targets are ranked by simulated damage;
		// otherwise they are ranked by how many of those statuses each target has.
		ab_flag = MBattleItem_CountAbnormal(pChara, CsvTool);

		for (int i = 0;i < pApp.pGame.BAISLenMax;i++) {
			pMap = pApp.pGame.pBAISLen[i];

			pMapChara = MBattle_GetCharaMap(pApp, pMap);
			if (pMapChara == null)
				continue;
			
			if (MBattleItem_CheckChara(pApp, pChara, CsvTool, pMap) != true)
				continue;
			
			if (ab_flag == 0) { // 状態異常以外
				MBattle_DamegeSet(pApp, pChara, pMapChara, null, 100,
						CsvTool, false);
				dmg = pApp.pSeq.Btl_Damge;
				if (dmg < 0) {
					// A negative damage result means healing, so the score becomes the percent of
					// max HP missing; for example HpNow 30 of 120 gives 100 - 25 = 75.
					dmg = (100 - pMapChara.HpNow * 100
							/ MChara_GetParam(pApp, pMapChara, 0));
				}
			} else {
				dmg = MBattleItem_CountAbnormal(pMapChara, CsvTool);
			}

			if (dmg > DmgMax) { // より一番良い
				DmgMax = dmg;
				pTarget = pMap;
			}
		}
		return (pTarget);
	}

	/** 【敵AI（敵戦闘AI）】 */
	/**
	 * SEQ_05_BATTLE_ENEMY_AI
	 * 
	 * @param Type : メッセージ識別
	 */
	void Seq_05_BattleEnemyAi_Func(MAIN_STRUCT pApp, int Type) {
		CHARA_DATA pEnemy;
		int Par, Target;
		boolean DrawChip, DrawHPBar, DrawDmg, DrawEffect;

		if (Type == 1) { /* リソース設定 */
			pApp.pGame.MapTapEnable = false;
			
			pEnemy = pApp.pSeq.BMEnemy_pChara;
			pApp.pGame.CslView = 1;
			pApp.pSeq.BMEnemy_AIOk = false;
			pApp.pSeq.BEAi_ParCheck = false; /** チェックしたかどうか */
			pApp.pGame.CslPosX = pEnemy.PosX;
			pApp.pGame.CslPosY = pEnemy.PosY;
			Map_SetPosCenter(pApp, pEnemy.PosX, pEnemy.PosY);
			pApp.pSeq.BMPlaye_pChara = pEnemy;
			pApp.pSeq.BMPlaye_DrawCInfo = 1; /* ステータス表示 */

			/** 敵AI初期化 */
			_BattleEnemyAi_Init(pApp);

			pApp.pSeq.BMEnemy_Time = 1; /* 少し表示 */

			pApp.pGame.MapSclSpeedMin = 36;
			pApp.pGame.MapSclSpeedMax = 156;

		} else if (Type == 2) { /* リソース破棄 */
			pApp.pSeq.BMPlaye_pChara = null;
			pApp.pSeq.BMPlaye_DrawCInfo = 0; /* 消す */

		} else if (Type == 3) { /* キー受付＆処理 */

			MButton_SetSoftKeyState(pApp, 1, -1, 0);
			pApp.SoftKeyNow[1] = -1;

			Seq_MathBattleMap(pApp);

			// Once the AI reports done, the sequence moves on.
			if (pApp.pSeq.BMEnemy_AIOk) {
				Seq_Set(pApp, 517, 0);
			}

		} else if (Type == 4) { /* 描画 */

			Target = pApp.pGame.MainFbo;
			pEnemy = pApp.pSeq.BMEnemy_pChara;

			/** マップ */
			DrawChip = false;
			DrawHPBar = true; /* ＨＰバーを手動表示 */
			DrawDmg = false;
			DrawEffect = false;

			Map_DrawChip(pApp, Target, null, 0, DrawChip, DrawHPBar, DrawDmg, DrawEffect);

			Map_MapCharaInfoDraw(pApp, Target, 60, pApp.pSeq.BMPlaye_pChara,
					false, false, true);

			if (Map_CheckScrollEnd(pApp)) { /* マップスクロールが終了したら */
				if (pApp.pSeq.BMEnemy_Time > 0) { /* 少し表示 */
					pApp.pSeq.BMEnemy_Time--;

				} else {
					if ( (pEnemy.BoostCheck == false)
							// ブーストしていない場合ブーストをチェック
							&& (pEnemy.Boost == 0)) {
						// The boost is tried only at or below 10% HP, for example 25 of 250.
						if (pEnemy.HpNow <= MChara_GetParam(pApp, pEnemy, 0) / 10) { // ＨＰが１０％以下

							/* ブースト発動確率 */
							Par = MCsv_GetData(pApp, 11,
									pApp.pGame.GameMode + 99 + 1,
									0);

							// The chance is forced to 0 for flagged characters, for types outside
							// the list and for UType 0.
							if (pEnemy.CharaFlag[0] != 0) {
								Par = 0;
							}

							/* 対象タイプ以外は０％ */
							if ((pEnemy.CType4 != 22)
									&& (pEnemy.CType4 != 23)
									&& (pEnemy.CType4 != 26)
									&& (pEnemy.CType4 != 27)
									&& (pEnemy.CType4 != 28)
									&& (pEnemy.CType4 != 29)
									&& (pEnemy.CType4 != 30)
									&& (pEnemy.CType4 != 31)
									&& (pEnemy.CType4 != 32)
									&& (pEnemy.CType4 != 33)
									&& (pEnemy.CType4 != 34)
									&& (pEnemy.CType4 != 35)) {
								Par = 0;
							}

							if (pEnemy.UType == 0) {
								Par = 0;
							}

							if (rlEtc_CheckRandomPercent(pApp.System, Par) == true) {
								pApp.pSeq.BEAi_PointData.Func1 = 2;
								_SeqBattleEnemyAi_SetFunc(pApp, false);
								return;
							}
						}
						// This is not reached when the boost fires, because that path returns
						// first.
						pEnemy.BoostCheck = true; // ブーストのチェックは一度だけ
					}
					if (pEnemy.FuncNum <= 0) {
						_SeqBattleEnemyAi_Wait(pApp);

					} else {
						// BMEnemy_Time of 1 makes the next action wait one more draw after the
						// scroll ends.
						if ( (pApp.pSeq.BMEnemy_AIOk == false) && (pApp.SeqNew != 507)) {
							MAiFunc_Set(pApp, pEnemy);
							pApp.pSeq.BMEnemy_Time = 1;
						}
					}
				}
			}
		}
	}

	void	 _BattleEnemyAi_Init(MAIN_STRUCT pApp) {
		CHARA_DATA pEnemy;
		int	i, j, EnemyNow;
		boolean check;

		pEnemy = pApp.pSeq.BMEnemy_pChara;
		if ( pEnemy.EnemyAIUseCheck == null) {
			// The array is reused and cleared each time; index i follows BtlAllSkill, so
			// BltAllSkillNum must not exceed 5.
			pEnemy.EnemyAIUseCheck = new int [5];
		}
		for (i = 0; i < 5; i++) {	
			pEnemy.EnemyAIUseCheck [i] = 0;
		}
		// If any of Status 3 to 6 is active, this returns with every use flag at 0 and
		// EnemyAIActive left as it was.
		if ( (pEnemy.Status[6].TType == 0) && (pEnemy.Status[5].TType == 0)
				&& (pEnemy.Status[4].TType == 0) && (pEnemy.Status[3].TType == 0)) {
			pEnemy.EnemyAIActive = false;
		} else {	// 状態異常中は使用チェックを行わない
			return;
		}

		for (i = 0; i < pEnemy.BltAllSkillNum; i++)	
		{
			CHARA_SKILL pSkill;
			int	SID, AiType, SkillType, Mp;

			SID = pEnemy.BtlAllSkill[i];
			pSkill = pEnemy.Skill5[SID];
			AiType = MCsv_GetData(pApp, 4, pSkill.SkillID,	2);	
			if (AiType == 0) {
				continue;	
			}

			// The MP cost column is 12 plus the skill level. Cuts weigh 1, 3 and 5, with a floor
			// of 1 only for skills that cost MP; for example 10 - 1 - 3 - 5 = 1.
			Mp = MCsv_GetData(pApp, 4, pSkill.SkillID,	12 + pSkill.SLv1);
			if (Mp > 0) {
				Mp -= MBattle_GetEquipExParam(pApp,	pEnemy,	10, 192)
						* 1; // 消費ＭＰカット
				Mp -= MBattle_GetEquipExParam(pApp,	pEnemy,	10, 193)
						* 3; // 消費ＭＰカット
				Mp -= MBattle_GetEquipExParam(pApp,	pEnemy,	10, 194)
						* 5; // 消費ＭＰカット
				if (Mp < 1)	{
					Mp = 1;
				}
			}

			if (Mp > pEnemy.MpNow) {
				continue;
			}

			// This reads the same column as AiType, so it is nonzero here.
			SkillType = MCsv_GetData(pApp, 4, pSkill.SkillID,	2);

			// This skill is considered only at or below 25% HP.
			if ((pSkill.SkillID == 286)
					&& (pEnemy.HpNow > (MChara_GetParam(pApp, pEnemy, 0) * 25 / 100))) {
				continue;
			}

			if ((pSkill.SkillID == 279)
					|| (pSkill.SkillID == 280)	|| (pSkill.SkillID == 281)) {
				// Summon-type skills are dropped once 20 enemies have BattleFlag 2 or 30 enemy
				// slots exist.
				EnemyNow = 0;
				for (j = 0; j < pApp.pGame.EnemyNow; j++) {
					if ( (pApp.pGame.Enemy2[j] != null) && pApp.pGame.Enemy2[j].BattleFlag == 2) {
						EnemyNow++; /* 該当する敵をカウント */
					}
				}
				if (EnemyNow >= 20) {
					continue;
				}
				
				if (pApp.pGame.EnemyNow >= 30) {
					continue;
				}
			}

			// The listed skills skip the target scan and are marked usable directly below.
			if (	(pSkill.SkillID != 69)
					&& (pSkill.SkillID != 162)
					&& (pSkill.SkillID != 167)
					&& (pSkill.SkillID != 170)
					&& (pSkill.SkillID != 173)
					&& (pSkill.SkillID != 175)
					&& (pSkill.SkillID != 178)
					&& (pSkill.SkillID != 187)
					&& (pSkill.SkillID != 191)
					&& (pSkill.SkillID != 192)
					&& (pSkill.SkillID != 201)
					&& (pSkill.SkillID != 237)
					&& (pSkill.SkillID != 279)
					&& (pSkill.SkillID != 280)	&& (pSkill.SkillID != 281)) {

				/* 効果チェック */
				
				check = false;
				
				for (j = 0; j < 20; j++) {
					CHARA_DATA pChara;
					MAP_DATA	pMap;
					boolean	cone;

					pChara = pApp.pGame.pBChara[j];
					if (pChara == null)	continue;

					// The flag is cleared before any filter, so a rejected character never keeps a
					// mark from an earlier call.
					pChara.EnemyAITarCheck[i] = 0;
					cone = false;
					pMap = Map_GetMapData(pApp,	pChara.PosX, pChara.PosY);
					
					if ((pChara.BattleFlag == 1)
							|| (pChara.BattleFlag == 2)) {}
					else continue;

					if (pChara.Status[47].TType != 0)
						continue;

					if ( MBattleSkill_CheckChara(pApp, pEnemy, pSkill, pMap) != true)
						continue;
					if ( MBattleSkill_GetSkillDouble(pApp, pSkill, pChara) != true)
						continue;

					switch (SkillType) {
					case 2: /* 回復 */
					case 4: /* 蘇生 */
						int HpMax = MChara_GetParam(pApp, pChara, 0);
						int HpNow = pChara.HpNow;
						/* 回復必要チェック */
						if (HpNow > (HpMax * 90 / 100))	{
							continue;			
						} else if (pChara.HpNow > 0) {	
							cone = true;
						}
						break;

					default:
						break;
					}

					/* 状態異常回復チェック */
					if ((pSkill.SkillID == 112)
							|| (pSkill.SkillID == 124)
							|| (pSkill.SkillID == 58)
							|| (pSkill.SkillID == 218)) {
						
						// Skill level n covers statuses 0 to n-1.
						if (	(pSkill.SLv1 >= 1)
								&& (pChara.Status[0].TType != 0)) {
							cone = true;
						}
						if (	(pSkill.SLv1 >= 2)
								&& (pChara.Status[1].TType != 0)) {
							cone = true;
						}
						if (	(pSkill.SLv1 >= 3)
								&& (pChara.Status[2].TType != 0)) {
							cone = true;
						}
						if (	(pSkill.SLv1 >= 4)
								&& (pChara.Status[3].TType != 0)) {
							cone = true;
						}
						if (	(pSkill.SLv1 >= 5)
								&& (pChara.Status[4].TType != 0)) {
							cone = true;
						}
						if (	(pSkill.SLv1 >= 6)
								&& (pChara.Status[5].TType != 0)) {
							cone = true;
						}
						if (	(pSkill.SLv1 >= 7)
								&& (pChara.Status[6].TType != 0)) {
							cone = true;
						}
					}
					if	(pSkill.SkillID == 21) {
						if (pChara.Status[0].TType != 0)	cone = true;
						if (pChara.Status[1].TType != 0)	cone = true;
						if (pChara.Status[2].TType != 0)	cone = true;
						if (pChara.Status[3].TType != 0)	cone = true;
						if (pChara.Status[4].TType != 0)	cone = true;
						if (pChara.Status[5].TType != 0)	cone = true;
						if (pChara.Status[6].TType != 0)	cone = true;
					}

					/* ＭＰ回復チェック */
					if (((SkillType == 5) && (pChara.MpNow != MChara_GetParam(pApp, pChara, 1)))) {
						cone = true;			
					}

					/* 攻撃チェック */
					if (SkillType == 1) {	
						// An attack counts when it would hit or deal any damage.
						MBattle_DamegeSet(pApp, pEnemy, pChara, pSkill, 100, -1, false);
						if ((pApp.pSeq.Btl_Hit != 0) || (pApp.pSeq.Btl_Damge != 0)) {
							cone = true;
						}
					}

					if (SkillType == 6) {	
						cone = true;			
					}
					if (cone == true) {	
						check = true;
						pChara.EnemyAITarCheck[i] = 1;
					}
				}

				for (j = 0; j < pApp.pGame.EnemyNow; j++) {
					CHARA_DATA	pChara;
					MAP_DATA	pMap;
					boolean	cone;

					pChara = pApp.pGame.Enemy2[j];
					if (pChara == null)
						continue;

					pChara.EnemyAITarCheck[i] = 0;
					cone = false;
					pMap = Map_GetMapData(pApp,	pChara.PosX, pChara.PosY);
					
					if ((pChara.BattleFlag == 1) || (pChara.BattleFlag == 2)) {
					} else {
						continue;
					}
					
					if (pChara.Status[47].TType != 0) {
						continue;
					}

					if ( MBattleSkill_CheckChara(pApp, pEnemy, pSkill, pMap) != true) {
						continue;
					}

					if ( MBattleSkill_GetSkillDouble(pApp, pSkill, pChara) != true) {
						continue;
					}

					switch (SkillType) {
					case 2: /* 回復 */
					case 4: /* 蘇生 */
						int HpMax = MChara_GetParam(pApp, pChara, 0);
						int HpNow = pChara.HpNow;
						/* 回復必要チェック */
						if (HpNow > (HpMax * 90 / 100)) {	
							continue;			
						} else if (pChara.HpNow > 0) {
							cone = true;
						}
						break;

					default:
						break;
					}

					/* 状態異常回復チェック */
					if ((pSkill.SkillID == 35	|| (pSkill.SkillID == 54)
							|| (pSkill.SkillID == 139))) {
						if (	(pSkill.SLv1 >= 1)
								&& (pChara.Status[0].TType != 0))	cone = true;
						if (	(pSkill.SLv1 >= 2)
								&& (pChara.Status[1].TType != 0))	cone = true;
						if (	(pSkill.SLv1 >= 3)
								&& (pChara.Status[2].TType != 0))	cone = true;
						if (	(pSkill.SLv1 >= 4)
								&& (pChara.Status[3].TType != 0))	cone = true;
						if (	(pSkill.SLv1 >= 5)
								&& (pChara.Status[4].TType != 0))	cone = true;
						if (	(pSkill.SLv1 >= 6)
								&& (pChara.Status[5].TType != 0))	cone = true;
						if (	(pSkill.SLv1 >= 7)
								&& (pChara.Status[6].TType != 0))	cone = true;
					}

					/* ＭＰ回復チェック */
					if (((SkillType == 5) && (pChara.MpNow != MChara_GetParam(pApp, pChara, 1)))) {
						cone = true;			
					}

					/* 攻撃チェック */
					if (SkillType == 1) {	
						MBattle_DamegeSet(pApp, pEnemy, pChara, pSkill, 100, -1, false);
						if ((pApp.pSeq.Btl_Hit != 0) || (pApp.pSeq.Btl_Damge != 0)) {
							cone = true;
						}
					}

					if (SkillType == 6) {
						cone = true;
					}
					if (cone == true) {	
						check = true;
						pChara.EnemyAITarCheck[i] = 1;
					}
				}

				// The skill is usable only if at least one character on either side qualified.
				if (check) {	
					pEnemy.EnemyAIUseCheck[i] = 1;
				}
			} else {	
				pEnemy.EnemyAIUseCheck[i] = 1;
			}
		}
	}

}
