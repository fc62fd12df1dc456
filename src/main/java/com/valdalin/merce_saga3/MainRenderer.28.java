package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	// 状態 Type が掛かっていないか、その強さが Param より小さければ true
	boolean MBattleSkill_GetSkillDOne(CHARA_DATA pTarget, int Type, int Param) {
		return pTarget.Status[Type].TType == 0 || pTarget.Status[Type].Param5 < Param;
	}
	
	/**
	 * Returns false only when the target already holds the statuses this skill would add. Where
	 * several statuses are joined, all of them must already be at or above Param. Skill IDs not
	 * listed always return true.
	 */
	boolean MBattleSkill_GetSkillDouble(MAIN_STRUCT pApp, CHARA_SKILL pSkill, CHARA_DATA pTarget) {
		boolean ret = true;
		// Param is the skill strength for the current level, read from column SLv1 + 44 of table
		// 4.
		int Param = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);

		switch (pSkill.SkillID) {
			case 4:
			case 91:
			case 96:
				if (MBattleSkill_GetSkillDOne(pTarget, 45, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 46, Param) == false) {
					ret = false;
				}
				break;

			case 7:
			case 45:
				if (MBattleSkill_GetSkillDOne(pTarget, 22, Param) == false) {
					ret = false;
				}
				break;

			case 18:
			case 94:
				if (MBattleSkill_GetSkillDOne(pTarget, 19, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 21, Param) == false) {
					ret = false;
				}
				break;

			case 22:
			case 27:
				if (MBattleSkill_GetSkillDOne(pTarget, 23, Param) == false) {
					ret = false;
				}
				break;

			case 23:
				if (MBattleSkill_GetSkillDOne(pTarget, 9, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 16, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 22, Param) == false) {
					ret = false;
				}
				break;

			case 29:
			case 153:
			case 197:
			case 235:
				// These cases ignore strength: any live instance of the status blocks the skill.
				if (pTarget.Status[4].TType != 0) {
					ret = false;
				}
				break;

			case 102:
			case 176:
			case 198:
			case 224:
				if (pTarget.Status[3].TType != 0) {
					ret = false;
				}
				break;

			case 32:
				if (MBattleSkill_GetSkillDOne(pTarget, 33, Param) == false) {
					ret = false;
				}
				break;

			case 36:
				if (MBattleSkill_GetSkillDOne(pTarget, 10, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 13, Param) == false) {
					ret = false;
				}
				break;

			case 40:
			case 289:
				if (MBattleSkill_GetSkillDOne(pTarget, 13, Param) == false) {
					ret = false;
				}
				break;

			case 93:
				if (MBattleSkill_GetSkillDOne(pTarget, 13, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 18, Param) == false) {
					ret = false;
				}
				break;

			case 105:
				// False only when Status[1] is present and status 37 is already at least Param.
				if (pTarget.Status[1].TType != 0 && MBattleSkill_GetSkillDOne(pTarget, 37, Param) == false) {
					ret = false;
				}
				break;

			case 44:
			case 189:
				if (MBattleSkill_GetSkillDOne(pTarget, 27, Param) == false) {
					ret = false;
				}
				break;

			case 95:
			case 193:
				if (MBattleSkill_GetSkillDOne(pTarget, 25, Param) == false) {
					ret = false;
				}
				break;

			case 50:
				if (MBattleSkill_GetSkillDOne(pTarget, 44, Param) == false) {
					ret = false;
				}
				break;

			case 51:
				if (MBattleSkill_GetSkillDOne(pTarget, 42, Param) == false) {
					ret = false;
				}
				break;

			case 66:
				if (MBattleSkill_GetSkillDOne(pTarget, 35, Param) == false) {
					ret = false;
				}
				break;

			case 74:
			case 223:
				if (MBattleSkill_GetSkillDOne(pTarget, 24, Param) == false) {
					ret = false;
				}
				break;

			case 79:
			case 177:
			case 211:
				if (MBattleSkill_GetSkillDOne(pTarget, 47, Param) == false) {
					ret = false;
				}
				break;

			case 103:
				if (MBattleSkill_GetSkillDOne(pTarget, 28, Param) == false) {
					ret = false;
				}
				break;

			case 108:
				if (MBattleSkill_GetSkillDOne(pTarget, 22, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 20, Param) == false) {
					ret = false;
				}
				break;

			case 113:
				if (MBattleSkill_GetSkillDOne(pTarget, 7, Param) == false) {
					ret = false;
				}
				break;

			case 114:
				if (MBattleSkill_GetSkillDOne(pTarget, 12, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 17, Param) == false) {
					ret = false;
				}
				break;

			case 119:
			case 219:
				if (MBattleSkill_GetSkillDOne(pTarget, 38, Param) == false) {
					ret = false;
				}
				break;

			case 120:
			case 222:
				if (MBattleSkill_GetSkillDOne(pTarget, 39, Param) == false) {
					ret = false;
				}
				break;

			case 126:
				if (pTarget.Status[3].TType != 0 && MBattleSkill_GetSkillDOne(pTarget, 7, Param) == false) {
					ret = false;
				}
				break;

			case 129:
			case 216:
				if (MBattleSkill_GetSkillDOne(pTarget, 36, Param) == false) {
					ret = false;
				}
				break;

			case 130:
			case 225:
				if (MBattleSkill_GetSkillDOne(pTarget, 41, Param) == false) {
					ret = false;
				}
				break;

			case 143:
			case 282:
			case 291:
				if (pTarget.Status[0].TType != 0) {
					ret = false;
				}
				break;

			case 147:
				if (MBattleSkill_GetSkillDOne(pTarget, 52, Param) == false) {
					ret = false;
				}
				break;

			case 151:
				if (pTarget.Status[8].TType != 0) {
					ret = false;
				}
				break;

			case 101:
			case 146:
				if (pTarget.Status[2].TType != 0) {
					ret = false;
				}
				break;

			case 158:
			case 284:
				if (pTarget.Status[6].TType != 0) {
					ret = false;
				}
				break;

			case 161:
			case 233:
			case 295:
			case 299:
			case 285:
				if (pTarget.Status[5].TType != 0) {
					ret = false;
				}
				break;

			case 163:
				if (MBattleSkill_GetSkillDOne(pTarget, 51, Param) == false) {
					ret = false;
				}
				break;

			case 164:
			case 217:
			case 301:
				if (MBattleSkill_GetSkillDOne(pTarget, 48, Param) == false) {
					ret = false;
				}
				break;

			case 165:
				if (MBattleSkill_GetSkillDOne(pTarget, 34, Param) == false) {
					ret = false;
				}
				break;

			case 169:
				if (MBattleSkill_GetSkillDOne(pTarget, 16, Param) == false) {
					ret = false;
				}
				break;

			case 183:
				// False only when all five statuses are present at once.
				if (pTarget.Status[0].TType != 0 &&
					pTarget.Status[1].TType != 0 &&
					pTarget.Status[2].TType != 0 &&
					pTarget.Status[3].TType != 0 &&
					pTarget.Status[5].TType != 0) {
					ret = false;
				}
				break;

			case 190:
				if (MBattleSkill_GetSkillDOne(pTarget, 23, Param) == false) {
					ret = false;
				}
				break;

			case 196:
				if (MBattleSkill_GetSkillDOne(pTarget, 26, Param) == false) {
					ret = false;
				}
				break;

			case 199:
				if (pTarget.Status[2].TType != 0) {
					if (MBattleSkill_GetSkillDOne(pTarget, 40, Param) == true) {
						//nothing to do
					}
				}
				break;

			case 226:
				if (pTarget.Status[1].TType != 0 &&
					pTarget.Status[5].TType != 0) {
					ret = false;
				}
				break;

			case 232:
			case 288:
				if (MBattleSkill_GetSkillDOne(pTarget, 49, Param) == false) {
					ret = false;
				}
				break;

			case 236:
				if (MBattleSkill_GetSkillDOne(pTarget, 20, Param) == false) {
					ret = false;
				}
				break;

			case 238:
				if (pTarget.Status[1].TType != 0) {
					ret = false;
				}
				break;

			case 302:
				if (MBattleSkill_GetSkillDOne(pTarget, 42, Param) == false) {
					ret = false;
				}
				break;

			case 308:
				if (MBattleSkill_GetSkillDOne(pTarget, 48, Param) == false &&
					MBattleSkill_GetSkillDOne(pTarget, 49, Param) == false) {
					ret = false;
				}
				break;
		}

		return ret;
	}

	/**
	 * Example: AiSrc 1 gives 40; with SLv1 3, 40 + 40*10*3/100 = 52; with LenType 4, 52*150/100 =
	 * 78. Integer division drops small gains, so AiUp 5 at SLv1 1 stays 5.
	 */
	int MBattleSkill_GetSkillPoint(MAIN_STRUCT pApp, CHARA_SKILL pSkill) {
		int AiSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 2);
		int LenType = MCsv_GetData(pApp, 4, pSkill.SkillID, 8);
		int AiUp = 5;

		switch (AiSrc) {
			case 1:
				AiUp = 40;
				break;

			case 2:
				AiUp = 30;
				break;

			case 3:
				AiUp = 20;
				break;

			case 4:
				AiUp = 10;
				break;

			case 5:
				break;

			case 6:
				AiUp = 10;
				break;

			case 7:
				AiUp = 5;
				break;

			default:
				AiUp = 5;
				break;
		}
		AiUp += ((AiUp * 10 * pSkill.SLv1) / 100);
		if (LenType == 4) {
			AiUp = ((AiUp * 150) / 100);
		}

		return AiUp;
	}

	MAP_DATA MBattleSkill_GetRangeNearTarget(MAIN_STRUCT pApp, CHARA_DATA pChara, CHARA_SKILL pSkill) {
		MAP_DATA pRet = null;
		MAP_DATA pMapData;
		int len;
		// Only cells closer than 256 steps can be chosen. On equal distance the first cell in
		// pBAISLen wins. Returns null when nothing qualifies or the skill is in the list below.
		int LenMin = 256;

		// 以下のスキルは対象を探さない
		if (pSkill.SkillID != 69 &&
			pSkill.SkillID != 162 &&
			pSkill.SkillID != 167 &&
			pSkill.SkillID != 170 &&
			pSkill.SkillID != 173 &&
			pSkill.SkillID != 175 &&
			pSkill.SkillID != 178 &&
			pSkill.SkillID != 187 &&
			pSkill.SkillID != 191 &&
			pSkill.SkillID != 192 &&
			pSkill.SkillID != 201 &&
			pSkill.SkillID != 237 &&
			pSkill.SkillID != 279 &&
			pSkill.SkillID != 280 &&
			pSkill.SkillID != 281) {
			for (int i=0; i<pApp.pGame.BAISLenMax; i++) {
				pMapData = pApp.pGame.pBAISLen[i];
				if (MBattleSkill_CheckChara(pApp, pChara, pSkill, pMapData) == true) {
					// The distance is Manhattan, counted in grid steps.
					len = rlEtc_Abs(pMapData.x - pChara.PosX) + rlEtc_Abs(pMapData.y - pChara.PosY);
					if (LenMin > len) {
						LenMin = len;
						pRet = pMapData;
					}
				}
			}
		}

		return pRet;
	}

	void MBattleSkill_SetDmg(MAIN_STRUCT pApp, CHARA_DATA pAtk, CHARA_SKILL pSkill) {
		CHARA_DATA pDef;
		ITEM_INFO pArm;
		CHARA_SKILL pCheckSkill;
		MAP_DATA pMap;
		int DmgSrc, HitSrc, SType;
		int dmg = 0;
		int zero = 0;
		int Frame = 0;
		int Param2;
		int SID;

		SID = pSkill.SkillID;
		DmgSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 3);
		HitSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 4);
		SType = MCsv_GetData(pApp, 4, pSkill.SkillID, 1);
		Param2 = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 52);
		// pMap is read before the skip-list branch, so every path passes the same cell to
		// MBattleSkill_SetSkillParam.
		pMap = pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum];
		pAtk.HateBuf += MCsv_GetData(pApp, 4, pSkill.SkillID, 86);

		// The state queue is cleared before any MBattle_SetDmgParam call adds entries.
		pApp.pSeq.Btl_StatePos = 0;
		pApp.pSeq.Btl_StateMax = 0;

		// 以下のスキル以外は対象へのダメージを計算する
		if (pSkill.SkillID != 69 &&
			pSkill.SkillID != 162 &&
			pSkill.SkillID != 167 &&
			pSkill.SkillID != 170 &&
			pSkill.SkillID != 173 &&
			pSkill.SkillID != 175 &&
			pSkill.SkillID != 178 &&
			pSkill.SkillID != 187 &&
			pSkill.SkillID != 188 &&
			pSkill.SkillID != 191 &&
			pSkill.SkillID != 192 &&
			pSkill.SkillID != 201 &&
			pSkill.SkillID != 237 &&
			pSkill.SkillID != 279 &&
			pSkill.SkillID != 280 &&
			pSkill.SkillID != 281) {
			pDef = MBattle_GetCharaMap(pApp, pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum]);
			if (pDef != null) {
				pDef.pDmgSrc = pAtk;
				pAtk.pDmgSrc = pDef;

				MBattle_DamegeSet(pApp, pAtk, pDef, pSkill, 100, -1, true);
				int hit = pApp.pSeq.Btl_Hit;
				dmg = pApp.pSeq.Btl_Damge;

				// スキル185は必中
				if (pSkill.SkillID == 185) {
					hit = 100;
				}

				// 状態44を持つ敵へのダメージは０にする
				if (pAtk.UType != pDef.UType &&
					pDef.Status[44].TType != 0) {
					MBattle_SetStatus(pApp, pDef, 44, 0, 0, 0);
					dmg = 0;
					// With zero set, the miss branch is never taken. The final 0-to-1 adjustment
					// is also skipped, so this hit stays at 0.
					zero = 1;
					pDef.Status[44].Param5--;
					if (pDef.Status[44].Param5 <= 0) {
						MBattle_SetStatus(pApp, pDef, 44, 0, 0, 0);
					}
				}
				
				// VoiceFlag があれば必中
				if (pAtk.VoiceFlag != 0) {
					hit = 100;
				}

				pApp.DrawHit = hit;
				// A miss queues type 4; the 2 variant applies only to plain attacks where
				// MBattle_SodeCheck passes.
				if (rlEtc_CheckRandomPercent(pApp.System, hit) == false && zero == 0) {
					if (DmgSrc == 0 && HitSrc == 0 && MBattle_SodeCheck(pApp, pDef, pAtk) == true) {
						MBattle_SetDmgParam(pApp, 2, 0, 4, pDef, pAtk, Frame);
					} else {
						MBattle_SetDmgParam(pApp, 0, 0, 4, pDef, pAtk, Frame);
					}
				} else {
					if (DmgSrc == 0 && HitSrc == 0 && zero == 0) {
						int pary = MChara_GetParam(pApp, pDef, 18);
						pCheckSkill = MJob_GetSkillData(pApp, pDef, 271);
						if (pCheckSkill != null) {
							if (pCheckSkill.SLv1 >= 0) {
								pary += MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);
							}
						}
						pArm = MChara_GetEquipData(pApp, 0, pAtk);
						int Cate = MCsv_GetData(pApp, 2, pArm.CsvID3, 1);
						// 状態6・状態5の相手は防御できない
						if (pDef.Status[6].TType != 0) { pary = 0; }
						if (pDef.Status[5].TType != 0) { pary = 0; }
						// This runs after the status checks, so VoiceFlag forces a guard even on a
						// target in status 6 or 5.
						if (pAtk.VoiceFlag != 0) {
							pary = 100;
						}
						// Weapons of category 4 can never be guarded.
						if (pary > 0 && rlEtc_CheckRandomPercent(pApp.System, pary) == true && Cate != 4) {
							int grd = MChara_GetParam(pApp, pDef, 19);
							pCheckSkill = MJob_GetSkillData(pApp, pDef, 271);
							if (pCheckSkill != null) {
								if (pCheckSkill.SLv1 >= 0) {
									grd -= MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 52);
								}
							}
							pDef.Direct = (short) MBattle_GetDirect(pDef, pAtk);
							MBattle_SetDmgParam(pApp, 0, 0, 3, pDef, null, Frame);
							// Later entries start 4 frames after the guard animation.
							Frame += 4;
							if (dmg > 0) {
								// grd is a percentage: dmg 200 with grd 60 gives 120. A positive
								// hit never drops below 1.
								dmg = ((dmg * grd) / 100);
								if (dmg <= 0) {
									dmg = 1;
								}
							}
						}
					}

					if (dmg > 0 &&
						(pSkill.SkillID == 140 ||
						pSkill.SkillID == 194 ||
						pSkill.SkillID == 312)) {
						// 最大HPの１０％までしか減らさない
						int tmp = MBattle_GetStatePar(pApp, pDef, Param2, 36);
						// Example: max HP 500 and HpNow 300 gives dmg 250, leaving 50. At HpNow 50
						// or less the whole HpNow is taken.
						if (tmp > 0 && rlEtc_CheckRandomPercent(pApp.System, tmp) == true) {
							if (pDef.HpNow <= MChara_GetParam(pApp, pDef, 0) / 10) {
								dmg = pDef.HpNow;
							} else {
								dmg = pDef.HpNow - MChara_GetParam(pApp, pDef, 0) / 10;
							}
							tmp = 2;
							MBattle_SetDmgParam(pApp, tmp, 0, 8, null, null, Frame);
						}
					}

					if (dmg > 0 &&
						pSkill.SkillID == 88) {
						int tmp = MBattle_GetStatePar(pApp, pDef, Param2, 36);
						if (tmp > 0 && rlEtc_CheckRandomPercent(pApp.System, tmp) == true) {
							dmg = pDef.HpNow;
							tmp = 2;
							MBattle_SetDmgParam(pApp, tmp, 0, 8, null, null, Frame);
						}
					}

					// StoneCri must be cleared for each hit because it suppresses the normal
					// damage entry below.
					pDef.StoneCri = 0;
					if (pSkill.SkillID == 30) {
						// 攻撃側
						int cri = MChara_GetParam(pApp, pAtk, 20);
						if (rlEtc_CheckRandomPercent(pApp.System, cri) == true && zero == 0) {
							cri = MChara_GetParam(pApp, pAtk, 21);
							// cri is in tenths: 15 turns 100 into 150.
							dmg = (dmg * cri) / 10;
							if (pDef.Status[6].TType != 0) {
								pDef.StoneCri = 1;
								pDef.HpNow = 0;
							}
							MBattle_SetDmgParam(pApp, 1, 0, 8, null, null, Frame);
						}
					}

					// This value makes the skill apply its effects with 0 damage and no damage
					// entry.
					if (dmg == -9999999) {
						MBattleSkill_SetSkillParam(pApp, pSkill, pAtk, pDef, 0, pMap, Frame);
					} else {
						int TarType = 1;

						if (pSkill.SkillID == 23) {
							TarType = 2;
						}

						if (pSkill.SkillID == 33) {
							TarType = 2;
						}

						if (pSkill.SkillID == 122) {
							TarType = 2;
						}

						if (pSkill.SkillID == 136) {
							TarType = 2;
						}

						if (pSkill.SkillID == 172 ||
							pSkill.SkillID == 311) {
							TarType = 2;
							// Damage to MP is capped at the MP the target still has.
							if (dmg >= pDef.MpNow) {
								dmg = pDef.MpNow;
							}
						}

						// Par の確率でダメージを攻撃側に返す
						int Par = 0;
						// The reflect chance is 25 from equipment, raised to Status[49].Param5 if
						// that is higher. It is zeroed unless both DmgSrc and HitSrc are 1.
						if (MBattle_GetEquipExParam(pApp, pDef, 10, 240) != 0) {
							Par = 25;
						}
						if (pDef.Status[49].TType != 0 && Par < pDef.Status[49].Param5) {
							Par = pDef.Status[49].Param5;
						}
						if (DmgSrc != 1 || HitSrc != 1) {
							Par = 0;
						}
						if (pSkill.SkillID == 99 ||
							pSkill.SkillID == 117 ||
							pSkill.SkillID == 137 ||
							pSkill.SkillID == 228) {
							// HP is set to 0 before the damage entry is queued.
							pDef.HpNow = 0;
						}
						// On reflection the attacker is queued as the one taking dmg, and no hate
						// is added.
						if (dmg > 0 && rlEtc_CheckRandomPercent(pApp.System, Par) == true) {
							MBattle_SetDmgParam(pApp, 229, 0, 6, pDef, pAtk, Frame);
							MBattle_SetDmgParam(pApp, dmg, 0, TarType, pAtk, pDef, Frame);
						} else {
							// Under a stone critical HP is already 0, so no damage entry is
							// queued.
							if (pDef.StoneCri == 0) {
								if (dmg < 0) {
									// 味方の回復はヘイトを上げ、敵の回復はヘイトを下げる
									if (pAtk.UType == pDef.UType) {
										// dmg is negative here, so healing an ally raises hate by
										// the amount healed.
										pAtk.HateBuf -= dmg;
									} else {
										pAtk.HateBuf += dmg;
										// Healing an enemy lowers hate, but never below 0.
										if (pAtk.HateBuf < 0) {
											pAtk.HateBuf = 0;
										}
									}
								} else {
									pAtk.HateBuf += dmg;
								}
								MBattle_SetDmgParam(pApp, dmg, 0, TarType, pDef, pAtk, Frame);
							}
						}

						if (SType == 1) {
							// Uses pDef.HpNow as it stands here, after any direct HP changes
							// above.
							pAtk.TmpExp4 += MBattle_GetExp(pApp, pAtk, pDef, pDef.HpNow);
						}

						if ((SID == 172 ||
							SID == 311 ) && dmg > 0) {
							// Example: dmg 37 with Param2 2 gives 0, raised to 1, so a draining
							// hit always returns at least 1.
							int tmp = ((dmg * Param2) / 100);
							if (tmp < 1) {
								tmp = 1;
							}
							if (tmp > 0) {
								MBattle_SetDmgParam(pApp, tmp, 1, 2, pAtk, pDef, Frame);
							}
						}

						if ((SID == 181 ||
							SID == 293) && dmg > 0) {
							int tmp = ((dmg * Param2) / 100);
							if (tmp < 1) {
								tmp = 1;
							}
							if (tmp > 0) {
								MBattle_SetDmgParam(pApp, tmp, 1, 1, pAtk, pDef, Frame);
							}
						}

						if ((SID == 43 ||
							SID == 107) && dmg > 0) {
							MBattle_CheckTargetBack(pApp, pAtk, pDef);
							// The move entry is queued only when MBattle_CheckTargetBack found a
							// cell to push the target into.
							if (pApp.pSeq.Btl_MoveMap != null) {
								MBattle_SetDmgParam(pApp, 0, 1, 7, pAtk, pDef, Frame);
							}
						}

						// スキルで攻撃する時の０補正
						if (dmg == 0 && zero == 0) {
							dmg = 1;
						}

						MBattleSkill_SetSkillParam(pApp, pSkill, pAtk, pDef, dmg, pMap, Frame);
					}
				}
			}
		} else {
			MBattleSkill_SetSkillParam(pApp, pSkill, pAtk, null, dmg, pMap, Frame);
		}
	}

	/**
	 * Only weapon categories 9 and 10 gain range. A null pChara gives 0.
	 */
	int MBattleSkill_GetLongRange(MAIN_STRUCT pApp, CHARA_DATA pChara, ITEM_INFO pItem) {
		int ret = 0;

		int Cate = MCsv_GetData(pApp, 2, pItem.CsvID3, 1);
		if (Cate == 9 || Cate == 10) {
			if (pChara != null) {
				CHARA_SKILL pSkill = MJob_GetSkillData(pApp, pChara, 258);
				if (pSkill != null &&
					pSkill.SLv1 != -1) {
					ret += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
				}
			}
		}

		return ret;
	}
}
