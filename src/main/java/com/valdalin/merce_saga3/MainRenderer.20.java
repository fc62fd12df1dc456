package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/*
 * Battle helpers: status icon setup, action animation ID lookups, turn flow,
 * win/loss checks and a test window drawer.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	/**
	 * Runs only while StatusFlag is nonzero, and clears it below, so the icon list is rebuilt once
	 * per status change. pStatus needs at least 72 entries, and StatusIcon needs room for up to
	 * 27.
	 */
	void MBattle_SetStatusIcon(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		STATUS_DATA pStatus[];
		
		if (pChara != null) {
			pStatus = pChara.Status;
			
			if (pChara.StatusFlag != 0) {
				
				// BattleSetStatusIcon is shared scratch space on pApp, so it is cleared before
				// each character's statuses are mapped.
				for (int i = 0; i < 27; i++) {
					pApp.BattleSetStatusIcon[i] = 0;
				}
				// Map each active status to its icon slot
				if (pStatus[0].TType != 0) {
					pApp.BattleSetStatusIcon[0] = 1;
				}
				if (pStatus[1].TType != 0) {
					pApp.BattleSetStatusIcon[1] = 1;
				}
				if (pStatus[2].TType != 0) {
					pApp.BattleSetStatusIcon[2] = 1;
				}
				if (pStatus[3].TType != 0) {
					pApp.BattleSetStatusIcon[3] = 1;
				}
				if (pStatus[4].TType != 0) {
					pApp.BattleSetStatusIcon[4] = 1;
				}
				if (pStatus[5].TType != 0) {
					pApp.BattleSetStatusIcon[5] = 1;
				}
				if (pStatus[6].TType != 0) {
					pApp.BattleSetStatusIcon[6] = 1;
				}
				// Many different statuses share icon slot 7, so the icon does not say which of
				// them is active.
				if (pStatus[21].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[20].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[19].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[7].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[9].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[10].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[12].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[13].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[16].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[17].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[18].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[22].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[23].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[24].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[26].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[27].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[28].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[29].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[30].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[31].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[32].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[62].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[63].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[64].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[65].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[66].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[67].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[68].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[69].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[70].TType != 0) {
					pApp.BattleSetStatusIcon[7] = 1;
				}
				if (pStatus[15].TType != 0) {
					pApp.BattleSetStatusIcon[8] = 1;
				}
				if (pStatus[8].TType != 0) {
					pApp.BattleSetStatusIcon[8] = 1;
				}
				if (pStatus[11].TType != 0) {
					pApp.BattleSetStatusIcon[8] = 1;
				}
				if (pStatus[14].TType != 0) {
					pApp.BattleSetStatusIcon[8] = 1;
				}
				if (pStatus[25].TType != 0) {
					pApp.BattleSetStatusIcon[8] = 1;
				}
				if (pStatus[33].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[34].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[38].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[35].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[39].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[36].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[41].TType != 0) {
					pApp.BattleSetStatusIcon[15] = 1;
				}
				if (pStatus[37].TType != 0) {
					pApp.BattleSetStatusIcon[16] = 1;
				}
				if (pStatus[40].TType != 0) {
					pApp.BattleSetStatusIcon[16] = 1;
				}
				if (pStatus[42].TType != 0) {
					pApp.BattleSetStatusIcon[9] = 1;
				}
				if (pStatus[44].TType != 0) {
					pApp.BattleSetStatusIcon[12] = 1;
				}
				if (pStatus[45].TType != 0) {
					pApp.BattleSetStatusIcon[13] = 1;
				}
				if (pStatus[46].TType != 0) {
					pApp.BattleSetStatusIcon[13] = 1;
				}
				if (pStatus[47].TType != 0) {
					pApp.BattleSetStatusIcon[14] = 1;
				}
				if (pStatus[48].TType != 0) {
					pApp.BattleSetStatusIcon[10] = 1;
				}
				if (pStatus[49].TType != 0) {
					pApp.BattleSetStatusIcon[11] = 1;
				}
				if (pStatus[52].TType != 0) {
					pApp.BattleSetStatusIcon[22] = 1;
				}
				if (pStatus[51].TType != 0) {
					pApp.BattleSetStatusIcon[23] = 1;
				}
				// Turn-count icon, one slot per remaining turn
				if (pStatus[71].TType != 0) {
					if (pStatus[71].Turn == 8) {
						pApp.BattleSetStatusIcon[24] = 1;
					}
					if (pStatus[71].Turn == 7) {
						pApp.BattleSetStatusIcon[25] = 1;
					}
					if (pStatus[71].Turn == 6) {
						pApp.BattleSetStatusIcon[26] = 1;
					}
					if (pStatus[71].Turn == 5) {
						pApp.BattleSetStatusIcon[17] = 1;
					}
					if (pStatus[71].Turn == 4) {
						pApp.BattleSetStatusIcon[18] = 1;
					}
					if (pStatus[71].Turn == 3) {
						pApp.BattleSetStatusIcon[19] = 1;
					}
					if (pStatus[71].Turn == 2) {
						pApp.BattleSetStatusIcon[20] = 1;
					}
					if (pStatus[71].Turn == 1) {
						pApp.BattleSetStatusIcon[21] = 1;
					}
				}
				pChara.StatusIconPos = 0;
				pChara.StatusIconCount = 0;
				pChara.StatusIconMax = 0;
				pChara.StatusIconType = 0;
				pChara.StatusFlag = 0;
				// The list is built in slot order, not status order. Turn 1 (slot 21) sorts after
				// slot 15 even though its status index is higher.
				for (int i = 0; i < 27; i++) {
					if (pApp.BattleSetStatusIcon[i] != 0) {
						pChara.StatusIcon[pChara.StatusIconMax] = (short)i;
						pChara.StatusIconMax++;
					}
				}
				// Scaled by 10, so three icons give StatusIconMax 30.
				pChara.StatusIconMax *= 10;
			}
		}
	}

	/**
	 * A weapon row is used only when one is equipped, the character is not a monster, its CsvID3
	 * is nonzero and Status[73] is inactive. Otherwise the job or character row is used.
	 */
	int MBattle_GetArmsID(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		ITEM_INFO	pArms;
		
		pArms = MChara_GetEquipData(pApp, 0, pChara);
		if (MChara_GetMonstarFlag(pApp, pChara) == true) {
			pArms = null;
		}
		if (pArms != null && pArms.CsvID3 == 0) {
			pArms = null;
		}
		if (pChara.Status[73].TType != 0) {
			pArms = null;
		}
		if (pArms == null) {
			if (pChara.UType == 0) {
				// One is subtracted from the table value, so a stored 0 returns -1. Job IDs shift
				// by 9 per HoseFlag: a value of 5 with HoseFlag 1 gives 4 + 9 = 13.
				return (MCsv_GetData(pApp, 0, pChara.JCsvID, 9) - 1) + ((int)pChara.HoseFlag * 9);
			} else {
				return (MCsv_GetData(pApp, 7, pChara.CCsvID, 63) - 1);
			}
		} else {
			if (pChara.HoseFlag != 0) {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 62) - 1);
			} else {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 58) - 1);
			}
		}
	}
	/**
	 * Unlike the other lookups, this one never consults the weapon or any status.
	 */
	int MBattle_GetSildID(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		if (pChara.UType == 0) {
			return (MCsv_GetData(pApp, 0, pChara.JCsvID, 12) - 1) + ((int)pChara.HoseFlag * 9);
		} else {
			return (MCsv_GetData(pApp, 7, pChara.CCsvID, 66) - 1);
		}
	}
	/**
	 * Besides the checks in MBattle_GetArmsID, an active event animation or Status[55] also drops
	 * the weapon row.
	 */
	int MBattle_GetWaitID(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		ITEM_INFO	pArms;
		
		pArms = MChara_GetEquipData(pApp, 0, pChara);
		if (MChara_GetMonstarFlag(pApp, pChara) == true) {
			pArms = null;
		}
		if (pApp.pGame.EventAnimeEnable >= 1) {
			pArms = null;
		}
		if (pArms != null && pArms.CsvID3 == 0) {
			pArms = null;
		}
		if (pChara.Status[73].TType != 0) {
			pArms = null;
		}
		if (pChara.Status[55].TType != 0) {
			pArms = null;
		}
		if (pArms == null) {
			if (pChara.UType == 0) {
				return (MCsv_GetData(pApp, 0, pChara.JCsvID, 6) - 1) + ((int)pChara.HoseFlag * 9);
			} else {
				return (MCsv_GetData(pApp, 7, pChara.CCsvID, 60) - 1);
			}
		} else {
			if (pChara.HoseFlag != 0) {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 59) - 1);
			} else {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 55) - 1);
			}
		}
	}

	/**
	 * Same fallback rules as MBattle_GetWaitID without the Status[55] check. Weapon columns are 60
	 * with HoseFlag and 56 without.
	 */
	int MBattle_GetMoveID(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		ITEM_INFO	pArms;
		
		pArms = MChara_GetEquipData(pApp, 0, pChara);
		if (MChara_GetMonstarFlag(pApp, pChara) == true) {
			pArms = null;
		}
		if (pApp.pGame.EventAnimeEnable >= 1) {
			pArms = null;
		}
		if (pArms != null && pArms.CsvID3 == 0) {
			pArms = null;
		}
		if (pChara.Status[73].TType != 0) {
			pArms = null;
		}
		if (pArms == null) {
			if (pChara.UType == 0) {
				return (MCsv_GetData(pApp, 0, pChara.JCsvID, 7) - 1) + ((int)pChara.HoseFlag * 9);
			} else {
				return (MCsv_GetData(pApp, 7, pChara.CCsvID, 61) - 1);
			}
		} else {
			if (pChara.HoseFlag != 0) {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 60) - 1);
			} else {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 56) - 1);
			}
		}
	}
	/**
	 * Same fallback rules as MBattle_GetMoveID. Weapon columns are 61 with HoseFlag and 57
	 * without.
	 */
	int MBattle_GetDMovID(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		ITEM_INFO	pArms;
		
		pArms = MChara_GetEquipData(pApp, 0, pChara);
		if (MChara_GetMonstarFlag(pApp, pChara) == true) {
			pArms = null;
		}
		if (pApp.pGame.EventAnimeEnable >= 1) {
			pArms = null;
		}
		if (pArms != null && pArms.CsvID3 == 0) {
			pArms = null;
		}
		if (pChara.Status[73].TType != 0) {
			pArms = null;
		}
		if (pArms == null) {
			if (pChara.UType == 0) {
				return (MCsv_GetData(pApp, 0, pChara.JCsvID, 8) - 1) + ((int)pChara.HoseFlag * 9);
			} else {
				return (MCsv_GetData(pApp, 7, pChara.CCsvID, 62) - 1);
			}
		} else {
			if (pChara.HoseFlag != 0) {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 61) - 1);
			} else {
				return (MCsv_GetData(pApp, 2, pArms.CsvID3, 57) - 1);
			}
		}
	}
	
	/**
	 * A null pChara takes the non-AI branch. The scroll and cursor move only when both coordinates
	 * are non-negative.
	 */
	void MBattle_Next(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		
		//戦場カーソル設定
		if (pChara != null && pChara.PosX >= 0 && pChara.PosY >= 0) {
			pChara.VoiceFlag = 0;
			Map_SetScrollCenter(pApp, pChara.PosX, pChara.PosY, 0);
			pApp.pGame.CslPosX = pChara.PosX;
			pApp.pGame.CslPosY = pChara.PosY;
		}
		if (pChara != null && pChara.UType != 0) {
			if (pChara.FuncNum > 0) {
				// If the unit still has BattleFlag 2 after its function is set up, sequence 507
				// runs. MAi_NextChara is skipped in that case.
				_SeqBattlePhaseChenge_InitCharaFunc(pApp, pChara, -1);
				if (pChara.BattleFlag == 2) {
					Seq_Set(pApp, 507, 0);
					return;
				}
			}
			MAi_NextChara(pApp);
		} else {
			pApp.pSeq.BMPlaye_DrawCInfo = 1;
			if (pChara != null && pChara.PosX < 0 && pChara.PosY < 0) {
				pApp.pSeq.BMPlaye_DrawCInfo = 0;
			}
			pApp.pSeq.BMPlaye_EnemyLenDraw = false;
			// 506 is requested before the end check, so a 521 or 522 from MBattle_EndCheck is the
			// last request made.
			Seq_Set(pApp, 506, 0);
			
			if (MBattle_EndCheck(pApp) == true) {
				pApp.pSeq.BMPlaye_DrawCInfo = 0;
			} else {
				MBattle_AotoTurnEnd(pApp);
			}
		}
	}
	/**
	 * Victory is checked before defeat, so a win takes precedence. Each stage row holds three
	 * mode/parameter pairs for victory (columns 26/27, 29/30, 32/33) and three for defeat (35/36,
	 * 38/39, 41/42).
	 */
	boolean MBattle_EndCheck(MAIN_STRUCT pApp) {
		// Every victory pair must hold. Modes other than 1 to 3 add no requirement.
		boolean	ClearFlag = true;
		
		for(int i, j = 0; j < 3; j++) {
			int	mode = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, j * 3 + 26);
			int	para = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, j * 3 + 27);
			
			if (mode == 2) {/*	敵を殲滅する */
				boolean b2 = true;
				for (i = 0; i < pApp.pGame.EnemyNow; i++) {
					CHARA_DATA pChara = pApp.pGame.Enemy2[i];
					if (pChara != null) {
						if (pChara.BattleFlag == 2) {
							b2 = false;
							break;
						}
					}
				}
				if (b2 == false) {
					ClearFlag = false;
				}
			}
			if (mode == 1) {/*	特定を 倒す */
				// para is a 1-based index into Enemy2. An empty slot counts as met.
				CHARA_DATA pExtraChara = pApp.pGame.Enemy2[para - 1];
				if (pExtraChara == null) {
					continue;
				}
				if (pExtraChara.HpNow > 0) {
					ClearFlag = false;
				}
			}
			if (mode == 3) {/*	Ｘターン以内に */
				// The turn condition is only evaluated in phase 0 while sequence 505 is current.
				if (pApp.pGame.Phase != 0) {
					continue;
				}
				if (pApp.SeqNow != 505) {
					continue;
				}
				if (para >= pApp.pGame.Turn2 + 2) {
					ClearFlag = false;
				}
			}
		}
		if (ClearFlag == true) {
			Seq_Set(pApp, 521, 0);
			return true;
		} else {
			for(int i, j = 0; j < 3; j++) {
				int	mode = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, j * 3 + 35);
				int	para = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, j * 3 + 36);
				
				if (mode == 2) {/*	こちらを殲滅する */
					boolean b2 = true;
					for (i = 0; i < 20; i++) {
						CHARA_DATA pChara = pApp.pGame.pBChara[i];
						if (pChara != null) {
							if (pChara.BattleFlag == 2) {
								b2 = false;
								break;
							}
						}
					}
					if (b2 == true) {
						Seq_Set(pApp, 522, 0);
						return true;
					}
				}
				if (mode == 1) {/*	特定を 倒される */
					// para is a 1-based index into Player.
					CHARA_DATA pExtraChara = pApp.pGame.Player[para - 1];
					if (pExtraChara == null) {
						continue;
					}
					if (pExtraChara.BattleFlag == 3) {
						Seq_Set(pApp, 522, 0);
						return true;
					}
				}
				if (mode == 3) {/*	Ｘターン以上経過 */
					if (pApp.pGame.Phase != 0) {
						continue;
					}
					if (pApp.SeqNow != 505) {
						continue;
					}
					// With para 5, defeat occurs once Turn2 reaches 4.
					if (para < pApp.pGame.Turn2 + 2) {
						Seq_Set(pApp, 522, 0);
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns true only when the turn was actually ended. It does nothing while the auto turn end
	 * setting is off.
	 */
	boolean MBattle_AotoTurnEnd(MAIN_STRUCT pApp) {
		
		if (pApp.pGame.Save.Config.TurnEnd != 0) {//自動ターン終了 ON モード
			CHARA_DATA pChara;
			for (int i = 0; i < 20; i++) {
				pChara = pApp.pGame.pBChara[i];
				if (pChara != null) {
					if (pChara.BattleFlag == 2) {
						if (pChara.FuncStop == 0) {
							if (pChara.FuncNum >= 1) {
								// A unit can still act, so the turn does not end
								return false;
							}
						}
					}
				}
			}
			MChara_SelectBlinkClear(pApp);
			pApp.pSeq.BMPlaye_DrawCInfo = 0;
			
			// Switches to phase 1 and requests sequence 505.
			MBattle_SetPhase(pApp, 1, true);
			return true;
		}
		return false;
	}
	void MBattle_SetPhase(MAIN_STRUCT pApp, int Phase, boolean SeqChenge) {
		
		// Phase is stored even when no sequence change is requested.
		pApp.pGame.Phase = Phase;
		if (SeqChenge == true)  {
			Seq_Set(pApp, 505, 0);
		}
	}

	void MBattle_DrawTestWindow(MAIN_STRUCT pApp, int Target) {
		
		// Two copies of the layout are drawn. The lower windows sit at x 0 and 450, and the upper
		// windows at x 0 and 340.
		for (int i = 0; i < 2; i++) {
			int		x = 0 + (i * 450);
			int		y = 291;
			
			MDraw_Window(pApp, Target, x, y, 192, 190, false);
			
			MDraw_BpcImage(pApp, 10, Target, x + 36, 297, 86, 256);
			MDraw_BpcImage(pApp, 13, Target, x + 24, 336, 87, 256);
			MDraw_BpcImage(pApp, 13, Target, x + 24, 369, 88, 256);
			MDraw_BpcImage(pApp, 13, Target, x + 24, 402, 89, 256);
			MDraw_BpcImage(pApp, 13, Target, x + 24, 435, 90, 256);
			
			x = 0 + (i * 340);
			y = 60;
			MDraw_Window(pApp, Target, x, y, 300, 168, false);
			
			MGra_FillRectLayerPosEx(pApp, Target, x + 117, 135, 155, 2, 10587245, 255);//境
			MDraw_LabelImageFont(pApp, 13, Target, x + 15, 66 + 3, 0, "Lv");
			MDraw_LabelImageFont(pApp, 13, Target, x + 93, 66 + 3, 0, "Exp");

			MDraw_LabelImageFont(pApp, 13, Target, x + 117, 135 + 3, 0, "Hp");
			MDraw_BpcImage(pApp, 4, Target, x + 117, 162, 35, 256);
			MDraw_BpcImage(pApp, 15, Target, x + 216, 135 + 6, 110, 256);

			MDraw_LabelImageFont(pApp, 13, Target, x + 117, 171 + 3, 0, "Mp");
			MDraw_BpcImage(pApp, 4, Target, x + 117, 198, 36, 256);
			MDraw_BpcImage(pApp, 15, Target, x + 216, 171 + 6, 110, 256);
		}
	}

}
