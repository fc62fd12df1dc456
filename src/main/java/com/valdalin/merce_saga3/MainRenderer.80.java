package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	void _SeqBattlePhaseChenge_SetState(MAIN_STRUCT pApp, CHARA_DATA pChara, int State, int Turn) {
		
		// States outside this set are cleared at once. State 42 with no amount is cleared too.
		// Everything else is queued with its amount in pApp.pSeq.
		if (State != 0
		 && State != 1
		 && State != 2
		 && State != 6
		 && State != 3
		 && State != 4
		 && State != 5
		 && State != 42
		 && State != 71
		 && State != 72
		 && State != 76
		 && State != 77) {
			pChara.Status[State].Param5 = 0;
			pChara.Status[State].Turn   = 0;
			pChara.Status[State].TType  = 0; // ＯＦＦ
		} else if (State == 42 && Turn <= 0) {
			pChara.Status[State].Param5 = 0;
			pChara.Status[State].Turn   = 0;
			pChara.Status[State].TType  = 0; // ＯＦＦ
		} else {
			pApp.pSeq.BPChenge_pStateChara[pApp.pSeq.BPChenge_StateMax] = pChara;
			pApp.pSeq.BPChenge_StateFunc[pApp.pSeq.BPChenge_StateMax] 	= (short)State;
			pApp.pSeq.BPChenge_StateTurn[pApp.pSeq.BPChenge_StateMax] 	= Turn;
			pApp.pSeq.BPChenge_StateMax ++;
		}		
	}
	
	void _SeqBattlePhaseChenge_SetAddForce(MAIN_STRUCT pApp, int no, CHARA_DATA pChara, int x, int y) {
		SCP_RULE_DATA pRulu = pApp.pGame.ScpRule;
		pApp.pSeq.BPChenge_pAForceChara[pApp.pSeq.BPChenge_AForceMax] = pChara;
		pApp.pSeq.BPChenge_pAForceX    [pApp.pSeq.BPChenge_AForceMax] = (short)x; 
		pApp.pSeq.BPChenge_pAForceY    [pApp.pSeq.BPChenge_AForceMax] = (short)y; 
		pApp.pSeq.BPChenge_pAForceD    [pApp.pSeq.BPChenge_AForceMax] = pRulu.AddForceDirect[no]; 
		pApp.pSeq.BPChenge_AForceMax ++;
		// Marks the entry as used so _SeqBattlePhaseChenge_CheckAddForce skips it from now on.
		pRulu.AddForceNo[no] = -1;
	}
	
	boolean _CheckAddForceCheck(MAIN_STRUCT pApp, int x, int y) {
		boolean		rc = false;
		MAP_DATA	pMap;
		CHARA_DATA	pChara;
		
		pMap = Map_GetMapData(pApp, x, y);
		if (pMap != null && pMap.pUseChip2 != null && pMap.pUseChip2.NoTop != 1 && pMap.pBig == null && pMap.pObject3[0] == null) {
			pChara = MBattle_GetCharaMap(pApp, pMap);
			if (pChara == null) rc = true;
		}
		return rc;
	}
	
	// 指定位置の周囲を広げながら空き場所を探す
	void _SeqBattlePhaseChenge_SetAddForce_Search(MAIN_STRUCT pApp, CHARA_DATA pChara, int no, int x, int y) {
		int lx, ly, ti, tj;
		int loop;
		int max;
		loop = 0;
		max = 1;
		// Scans odd squares of side 1, 3, 5 and so on, centred on (x,y). Side 3 covers offsets -1
		// to 1. The first free cell in row order wins. If none is found, nothing is queued and the
		// entry stays active.
		while (loop == 0 && (max <= pApp.pGame.Map.MapSizeX || max <= pApp.pGame.Map.MapSizeY)) {
			for (ti = 0; ti < max; ti ++) {
				ly = y - (max >> 1) + ti;
				for (tj = 0; tj < max; tj ++) {
					lx = x - (max >> 1) + tj;
					if (_CheckAddForceCheck(pApp, lx, ly) == true) {
						_SeqBattlePhaseChenge_SetAddForce(pApp, no, pChara, lx, ly);
						return;
					}
				}
			}
			max += 2;
		}
	}
	
	void _SeqBattlePhaseChenge_CheckAddForce(MAIN_STRUCT pApp) {
		SCP_RULE_DATA pRulu = pApp.pGame.ScpRule;
		CHARA_DATA pChara;
		int no, deadno;
		int Flag;
		int i;
		int x, y;
		int ene_num;
		
		ene_num = 0;
		for (i = 0; i < pApp.pGame.Map.EnemyNum; i ++) {
			pChara = pApp.pGame.Enemy2[i];
			if (pChara != null && pChara.BattleFlag == 2) ene_num ++;
		}
		
		for (i = 0; i < pRulu.AddForceNum; i ++) {
			if (pRulu.AddForceNo[i] >= 0) {
				// ターンチェック
				if (pRulu.AddForceTrn[i] > 0) {
					// Once every enemy is gone, the turn condition of an all-dead entry is dropped
					// for good.
					if (pRulu.AddForceAllDead[i] != 0 && ene_num <= 0) pRulu.AddForceTrn[i] = 0;
					if (pApp.pGame.Turn2 >= (pRulu.AddForceTrn[i] - 1)) {
					} else {
						continue;
					}
				}
			// キャラの死亡チェック
				if (pRulu.AddForceDeadCha[i] > 0) {
					deadno = pRulu.AddForceDeadCha[i] - 1;
					pChara = pApp.pGame.Enemy2[deadno]; 
					if (pChara != null) {
						if (pChara.BattleFlag == 0) {
						} else {
							continue;
						}
					} else {
						continue;
					}
				}
			// 生き残りチェック
				if (pRulu.AddForceRestNum[i] > 0 && pRulu.AddForceRestNum[i] < ene_num) {
					continue;
				}
			// フラグをチェック
				Flag = pRulu.AddForceFlag[i];
				if (pApp.pGame.Scp_EventFlag[Flag] != 0) {
				} else {
					continue;
				}
			// 登場キャラチェック
				no = pRulu.AddForceNo[i] - 1;
				pChara = pApp.pGame.Enemy2[no];
				// Only a unit that is not yet on the map can enter as a reinforcement.
				if (pChara != null
				 && (pChara.PosX == -1 || pChara.PosY == -1)
				 && (pChara.PosX != -2 || pChara.PosY != -2)) {
					x = pRulu.AddForceX[i];
					y = pRulu.AddForceY[i];
					_SeqBattlePhaseChenge_SetAddForce_Search(pApp, pChara, i, x, y);
				}
			}
		}
	}
	
	// ステータスのターン処理(ターンをへらす)
	void _SeqBattlePhaseChenge_StateFunc(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		int Hp;
		int i;
		int State;
		MAP_DATA	pMap;
		CHARA_DATA pCheckChara;
		int Lo_Mp, Hi_Mp;
		final int[] add_x = new int[]{0,1,0,-1,-1,1,-1,1};
		final int[] add_y = new int[]{1,0,-1,0,-1,-1,1,1};
		int idx;
		int HpMax;
		int MpMax;
		int MpReco;
		int num;
		int Level;
		CHARA_SKILL		pSkill;
		
		HpMax = MChara_GetParam(pApp, pChara, 0);
	
		pChara.DamegeCount = 0; // 初期化処理
		pChara.DedCount = 0; // 初期化処理
		pChara.LvUpCount = 0; // 初期化処理
		
		Hp = 0;
		if (pChara.Status[43].Turn != 0 && pChara.Status[43].Turn > 1) {
			// HpMax 200 with Param5 5 gives 200*5/100 + 1 = 11. Status 0 then adds 200*10/100 =
			// 20, for 31 in total.
			Hp += pChara.Status[43].Param5 * HpMax / 100 + 1;
		}

		if (pChara.Status[0].TType != 0 && pChara.Status[0].Turn > 1) {
			Hp += HpMax * 10 / 100;
		}
		
		// Caps the amount taken so this step always leaves at least 1 HP.
		if (Hp > 0 && (pChara.HpNow - Hp) <= 0) {
			Hp = pChara.HpNow - 1;
		}
		
		if (Hp != 0) {
			_SeqBattlePhaseChenge_SetState(pApp, pChara, 0, Hp);
		}
		
		// ＭＰ回復
		if (pChara.Status[71].Turn == 0) {
			MpReco = MChara_GetParam(pApp, pChara, 11);
			MpMax = MChara_GetParam(pApp, pChara, 1);
			// MpMax 80 at 5% gives 4. SubMpReco 50 then removes 2, which leaves 2. The result is
			// never below 1.
			MpReco = MpMax * MpReco / 100;
			MpReco -= pChara.SubMpReco * MpReco / 100;
			
			if (MpReco < 1) MpReco = 1;
	
			if (pChara.Status[53].Turn == 0) {
				pChara.MpNow = MChara_AddParam(pChara.MpNow, MpMax, MpReco);
			}
		}
		
		Lo_Mp = 0;
		Hi_Mp = 0;
		if (pChara.Status[59].TType != 0) {
			for (i = 0; i < pChara.BltActSkillNum; i ++) {
				State = pChara.BtlActSkill[i];
				// 選ばれたスキルがあり
				if (State >= 0) {
					pSkill = pChara.Skill5[State];
					if (pSkill != null) {
						if (pSkill.SkillID == 170) {
							Lo_Mp = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 12);
							if (Lo_Mp < 1) Lo_Mp = 1;
							break;
						}
					}
				}
			}
			// 消費MPの減少
			pSkill = MJob_GetSkillData(pApp, pChara, 272);
			if (pSkill != null && pSkill.SLv1 >= 0) {
				Lo_Mp -= MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
				if (Lo_Mp < 1) Lo_Mp = 1;
			}
			
			// If the upkeep cannot be paid, every unit whose status 73 is linked with Param5 4
			// gets state 72 queued.
			if (pChara.HpNow <= 0 || pChara.MpNow < Lo_Mp) {
				for (i = 0; i < 20; i ++) {
					pCheckChara = pApp.pGame.pBChara[i];
					if (pCheckChara == null) continue;
					if (pCheckChara.Status[73].TType != 0 && pCheckChara.Status[73].Param5 == 4) {
						_SeqBattlePhaseChenge_SetState(pApp, pCheckChara, 72, pCheckChara.HpNow);
					}
				}
			} else {
				_SeqBattlePhaseChenge_SetState(pApp, pChara, 77, Lo_Mp);
			}
		} 
		
		if (pChara.Status[60].TType != 0) {
			for (i = 0; i < pChara.BltActSkillNum; i ++) {
				State = pChara.BtlActSkill[i];
				// 選ばれたスキルがあり
				if (State >= 0) {
					pSkill = pChara.Skill5[State];
					if (pSkill != null) {
						if (pSkill.SkillID == 178) {
							Hi_Mp = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 12);
							if (Hi_Mp < 1) Hi_Mp = 1;
							break;
						}
					}
				}
			} 
			// 消費MPの減少
			pSkill = MJob_GetSkillData(pApp, pChara, 272);
			if (pSkill != null && pSkill.SLv1 >= 0) {
				Hi_Mp -= MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
				if (Hi_Mp < 1) Hi_Mp = 1;
			}
			
			// Both upkeep costs come from the same MP, so Lo_Mp is reserved first. It is 0 when
			// status 59 is inactive.
			if (pChara.HpNow <= 0 || (pChara.MpNow - Lo_Mp) < Hi_Mp) {
				for (i = 0; i < 20; i ++) {
					pCheckChara = pApp.pGame.pBChara[i];
					if (pCheckChara == null) continue;
					if (pCheckChara.Status[73].TType != 0 && pCheckChara.Status[73].Param5 == 5) {
						_SeqBattlePhaseChenge_SetState(pApp, pCheckChara, 72, pCheckChara.HpNow);
					}
				}
			} else {
				_SeqBattlePhaseChenge_SetState(pApp, pChara, 77, Hi_Mp);
			}
		} 
		
		Hp = 0;
		if (pChara.Status[42].TType != 0 && pChara.Status[42].Turn > 1) {
			Hp += pChara.Status[42].Param5;
		}
		// 装備による回復率
		num = 0;
		// The else-if chain means only the highest equipment tier counts. HpMax 300 at 10% adds
		// 30.
		if (MBattle_GetEquipExParam(pApp, pChara, 10, 259) != 0) {
			num = 50;
		} else if (MBattle_GetEquipExParam(pApp, pChara, 10, 249) != 0) {
			num = 10;
		} else if (MBattle_GetEquipExParam(pApp, pChara, 10, 248) != 0) {
			num = 5;
		}
		if (num != 0 && pChara.Status[71].Turn == 0) {
			Hp += HpMax * num / 100;
		}
		if (Hp != 0) {
			_SeqBattlePhaseChenge_SetState(pApp, pChara, 42, Hp);
		}
		
		// 周囲８方向のキャラを調べる
		if (pChara.UType == 0) {
			for (idx = 0; idx < 8; idx ++) {
				pMap = Map_GetMapData(pApp, pChara.PosX + add_x[idx], pChara.PosY + add_y[idx]);
				if (pMap != null && pMap.pUnit[0] != null) {
					if (pMap.pUnit[0].Status[73].TType != 0) {
						// Each live neighbour linked with Param5 3 queues its own state 76 and
						// adds its amount to the manapo total.
						if (pMap.pUnit[0].Status[73].Param5 == 3 && pMap.pUnit[0].HpNow > 0) {
							_SeqBattlePhaseChenge_SetState(pApp, pChara, 76, pMap.pUnit[0].Status[73].Turn);
							pApp.pSeq.BPChenge_Manapo += pMap.pUnit[0].Status[73].Turn;
						}
					}
				}
			}
		}
		
		for (i = 0; i < 90; i ++) {
			if (pChara.Status[i].TType == 3) {
				if (pChara.Status[i].Turn <= 0) {
					MBattle_SetStatus(pApp, pChara, i, 0, 0, 0);
				}
			}
			
			if (i == 71) {
				pChara.StatusFlag = 1;
			}
			
			if (pChara.Status[i].TType == 1 || pChara.Status[i].TType == 5) {
				if (pChara.Status[i].TType == 5) {
				int Regi = 0;
				
					// ステータスから抵抗力を取る
					
					if (i == 5) {
						Regi = MChara_GetParam(pApp, pChara, 34) + 20;
					}
					if (i == 0) {
						Regi = MChara_GetParam(pApp, pChara, 29) + 20;
					}
					if (i == 1) {
						Regi = MChara_GetParam(pApp, pChara, 30) + 20;
					}
					if (i == 6) {
						Regi = MChara_GetParam(pApp, pChara, 35) + 20;
					}
					if (i == 4) {
						Regi = MChara_GetParam(pApp, pChara, 33) + 20;
					}
					if (i == 3) {
						Regi = MChara_GetParam(pApp, pChara, 32) + 20;
					}
					if (i == 2) {
						Regi = MChara_GetParam(pApp, pChara, 31) + 20;
					}
					
					// For TType 5 the resistance Regi is the character's parameter 29 plus the
					// status index, plus 20, for statuses 0 to 6, and 0 for any other status. It
					// comes off the remaining turns before the cure roll.
					pChara.Status[i].Turn = (short)(pChara.Status[i].Turn - Regi);
					if (pChara.Status[i].Turn < 0) pChara.Status[i].Turn = 0;
					// 残りターンがあれば確率で回復
					if (pChara.Status[i].Turn > 0 && Regi > 0) {
						// Cure chance in percent. Regi 40 with equipment value 1 gives 40/10 + 5 +
						// 35 = 44%.
						Regi = (Regi / 10) + 5 + MBattle_GetEquipExParam(pApp, pChara, 10, 187) * 35;
						Level = rlEtc_CheckRandomPercent(pApp.System, Regi)?1:0;
						
						if (Level != 0) {
							pChara.Status[i].Param5 = 0;
							pChara.Status[i].Turn   = 0;
						}
					}
					if (pChara.Status[i].Turn > 0) {
						continue;
					} else if (pChara.Status[i].Turn <= 0) {
						pChara.Status[i].Param5 = 0;
						pChara.Status[i].Turn   = 0;
					}
				}
				if (pChara.Status[i].TType == 1) {
					// Only a Turn that reaches exactly 0 here expires. Any other value keeps the
					// status for another phase.
					pChara.Status[i].Turn --;
					if (pChara.Status[i].Turn == 0) {
					} else {
						 continue; 
					}
				}
				if (i == 54) {
					_SeqBattlePhaseChenge_SetState(pApp, pChara, 72, pChara.HpNow);
				}
				if (i == 56 
				|| i == 58 
				|| i == 57) {
					// Statuses 56, 57 and 58 map to link levels 1, 2 and 3 of status 73.
					Level = i - 56 + 1;
					for (idx = 0; idx < 20; idx ++) {
						pCheckChara = pApp.pGame.pBChara[idx];
						if (pCheckChara == null) continue;
						if (pCheckChara.Status[73].TType != 0 && pCheckChara.Status[73].Param5 == Level) {
							_SeqBattlePhaseChenge_SetState(pApp, pCheckChara, 72, pCheckChara.HpNow);
						}
					}
				}
				if (i == 74) {
					pChara.pKabaware = null;
				}
				_SeqBattlePhaseChenge_SetState(pApp, pChara, i, 0);
				if (i == 30) {
					// ＭＡＸ値よりHPが大きい場合は調節
					HpMax = MChara_GetParam(pApp, pChara, 0);
					if (pChara.HpNow > HpMax) {
						pChara.HpNow = HpMax;
					}
				}
				pChara.StatusFlag = 1;
			}
		}
		
		MBattle_SetStatusIcon(pApp, pChara);
		
		// ヘイト値を少しへらす
		pChara.Hate = (short)(pChara.Hate * 4 / 5);
		pChara.Hate = (short)(pChara.Hate - (MBattle_GetEquipExParam(pApp, pChara, 10, 237) * 50));
		if (pChara.Hate < 0) pChara.Hate = 0;
		
		// ＭＰ回復軽減
		pChara.SubMpReco = 0;
	}
	
		
	CHARA_DATA _SeqBattlePhaseChenge_GetStartPlayer(MAIN_STRUCT pApp) {
		CHARA_DATA 	rc = null;
		int			i;
		
		for (i = 0; i < 20; i ++) {
			rc = pApp.pGame.pBChara[i];
			// If no slot qualifies, rc holds slot 19 whatever its state, so the result is not
			// proof of a match.
			if (rc != null && rc.BattleFlag == 2 && rc.FuncNum != 0 && rc.FuncStop != 1) {
				break;
			} 
		}
		return rc;
	}
	
	void _SeqBattlePhaseChenge_InitCharaFunc(MAIN_STRUCT pApp, CHARA_DATA pChara, int FuncNum) {
		CHARA_SKILL	pCSkill;
		
		pChara.FuncActv = 1; // 行動する
		pChara.FuncMove = 1; // 移動する
		pChara.FuncMNow = 0; // 移動済みﾌﾗｸﾞ
		pChara.FuncStop = 0; // ｷｬﾗｸﾀｰ停止ﾌﾗｸﾞ

		if (FuncNum > 0) {
			pChara.FuncNum = (short)FuncNum;
			
			pCSkill = MJob_GetSkillData(pApp, pChara, 275);
			if (pCSkill != null && pCSkill.SLv1 != -1) {
				// The skill value replaces the action count rather than adding to it.
				pChara.FuncNum = (short)MCsv_GetData(pApp, 4, pCSkill.SkillID, pCSkill.SLv1 + 44);
			} 
				
			// Statuses tick only during the character's own side's phase.
			if (pApp.pGame.Phase == pChara.UType) {
				_SeqBattlePhaseChenge_StateFunc(pApp, pChara);
			}
		}
		
		// These checks come after the reset above, so they override FuncStop = 0.
		if (pChara.BattleFlag == 1) {
			pChara.FuncStop = 1; // 停止する   
		}
		if (pChara.Status[5].TType != 0) {
			pChara.FuncStop = 1; // 停止する   
		}
		if (pChara.Status[6].TType != 0) {
			pChara.FuncStop = 1; // 停止する   
		}
	}
	
}
