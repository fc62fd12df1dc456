package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// This part of the MainRenderer class computes a character's derived parameters by type number,
// using equipment, skills and table data.
// Members used here but declared in other parts of the class:
//   int MBattle_GetEquipExParam(MAIN_STRUCT pApp, CHARA_DATA pChara, int Parts, int IParam)
//   ITEM_INFO MChara_GetEquipData(MAIN_STRUCT pApp, int EquipParts, CHARA_DATA pChara)
//   int MCsv_GetData(MAIN_STRUCT pApp, int CsvFile, int Line, int Param)
//   CHARA_SKILL MJob_GetSkillData(MAIN_STRUCT pApp, CHARA_DATA pChara, int SkillID)
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{

    // ベースになるキャラクタ情報（CSV＋スキル+装備）から値を取得
    int MChara_GetParam(MAIN_STRUCT pApp, CHARA_DATA pChara, int Type)
    {
        // Returns the derived value for Type 0 to 36, each clamped to its own range. Any other
        // Type matches no case and returns 0. Par collects percentage modifiers inside one case
        // and starts at 0 on every call, so a recursive call never sees the caller's Par.
        ITEM_INFO pArms;	// Equip Data As Arms
        ITEM_INFO pSild;	// Equip Data As Sild
        ITEM_INFO pHead;	// Equip Data As Head
        ITEM_INFO pBody;	// Equip Data As Body
        ITEM_INFO pFoot;	// Equip Data As Foot
        ITEM_INFO pAcce;	// Equip Data As Acce
        int Par = 0;
        int Chara = 0;
        int Csv = 0;
        int param = 0;
        int ctmp1 = 0;
        int ctmp2 = 0;
        int ctmp3 = 0;
        int regi = 0;
        int r2 = 0;
        CHARA_SKILL pSkill;	// Use Skill
        	
        pArms = MChara_GetEquipData(pApp, 0, pChara);
        pSild = MChara_GetEquipData(pApp, 1, pChara);
        pHead = MChara_GetEquipData(pApp, 2, pChara);
        pBody = MChara_GetEquipData(pApp, 3, pChara);
        pFoot = MChara_GetEquipData(pApp, 4, pChara);
        pAcce = MChara_GetEquipData(pApp, 5, pChara);
        // UType 0 reads base rows from file 0 by JCsvID, and UType 1 reads file 7 by CCsvID. Any
        // other UType leaves Csv at 0 and every base and growth value at 0, so only equipment,
        // status and skill terms remain.
        Chara = (pChara.UType);
    	if (Chara == 0){
    		Csv = pChara.JCsvID;
    	}
    	if (Chara == 1){
    		Csv = pChara.CCsvID;
    	}
        // Percentage read from file 11 at row GameMode + 90. It scales only UType 1 characters.
        // For example, 120 turns 130 into 156.
        int mode_par = MCsv_GetData(pApp, 11, pApp.pGame.GameMode + 1 + 89, 0);
    	// Types 2 and 12 to 20 call this method again for lower types (2 uses 9; 12 uses 4 and 8;
    	// 13 uses 6 and 7; 14 uses 5; 15 uses 7; 16 and 17 use 8 and 9; 20 uses 10 and 8). Types 0
    	// to 11 never call back in, so recursion stops after one level. A lower type that called a
    	// higher one would loop until the stack overflows.
    	switch(Type){
    		case 0:	// HPの取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 24);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 18);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 15);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 9);
    		        }
    		    	param = ctmp3;
    		    	// Base plus level times growth in tenths, truncated. For example, base 100,
    		    	// growth 12 and Lv 25 give 100 + 300 / 10 = 130.
    		    	param += (pChara.Lv * ctmp2) / 10;
    		    	// This flat bonus is added before enemy scaling and Boost, so both of those
    		    	// multiply it too.
    		    	if (pChara.Status[30].TType != 0){
    		    		param += pChara.Status[30].Param5;
    		    	}
    		    	if (Chara == 1){
    		    		// Multiply before dividing so the integer result keeps precision: 130 *
    		    		// 120 = 15600, then / 100 = 156. Dividing first would lose the remainder
    		    		// of each step.
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		// Stage rows are zero-based, hence StageNow - 1. When column 2 of that row
    		    		// equals 47, a second percentage from file 11 row 39 is applied on top of
    		    		// mode_par.
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		        // Boost raises the value by half, truncated: 156 * 150 / 100 = 234.
    		        if (pChara.Boost == 1){
    		        	param = (param * 150);
    		        	param /= 100;
    		        }
        	        // SLv1 of -1 means the skill has no level, so its bonus is skipped. Otherwise
        	        // the bonus is read from file 4 at column SLv1 + 44 of the skill's row.
        	        pSkill = MJob_GetSkillData(pApp, pChara, 240);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        // Each equipment extra value is weighted by its own factor. Indices 8 to 10
        	        // are also counted for SP, so they raise both pools.
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 0) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 1) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 2) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 3) * 100;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 8) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 9) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 10) * 50;
        	        if (pChara.UType != 0){
        	    		if (pChara.CharaFlag[0] == 0){
        	    			// no adjustment applied here
        	    		}
        	    	}    		    	
    		        // HP never drops below 1 or exceeds 65535, whatever the modifiers add up to.
    		        if (param < 1){
    		        	param = 1;
    		        }
    		        if (param > 65535){
    		            param = 65535; // The Highest value
    		        }
    			break;
    		case 1:	// SPの取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 25);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 19);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 16);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 10);
    		        }
    		    	param = ctmp3;
    		    	param += (pChara.Lv * ctmp2) / 10;
    		    	if (Chara == 1){
    		    		// Unlike HP and the stats in types 4 to 10, SP is scaled by mode_par only
    		    		// when it is at least 100. A lower setting therefore never reduces SP.
    		    		if (mode_par >= 100){
    		    			param = (param * (mode_par));
    		    			param /= 100;
    		    		}
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		        if (pChara.Boost == 1){
    		        	param = (param * 150);
    		        	param /= 100;
    		        }
        	        pSkill = MJob_GetSkillData(pApp, pChara, 241);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 4) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 5) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 6) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 7) * 100;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 8) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 9) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 10) * 50;
        	        if (pChara.UType != 0){
        	    		if (pChara.CharaFlag[0] == 0){
        	    			// no adjustment applied here
        	    		}
        	    	}    		    	
    		        if (param < 1){
    		        	param = 1;
    		        }
    		        if (param > 65535){
    		            param = 65535;
    		        }
    			break;
    		case 2:	// 移動の取得
    			// Movement steps are derived from type 9. Up to 80 gives 3, up to 180 gives 4, up
    			// to 280 gives 5, and above that gives 6. For example, 200 gives 5.
    			ctmp1 = MChara_GetParam(pApp, pChara, 9);
    			if (ctmp1 <= 80){
    				param = 3;
    			} else if (ctmp1 <= 180){
    				param = 4;
    			} else if (ctmp1 <= 280){
    				param = 5;
    			} else if (ctmp1 >= 281){
    				param = 6;    				
    			}
        	    	param += MBattle_GetEquipExParam(pApp, pChara, 10, 93) * 1;
    	    		param += MBattle_GetEquipExParam(pApp, pChara, 10, 94) * 2;
        	    	param += MBattle_GetEquipExParam(pApp, pChara, 10, 95) * 3;
    	    		// Half again, truncated, applied after the equipment steps but before the
    	    		// Status[28] flat bonus: 5 becomes 5 + 250 / 100 = 7.
    	    		if (pChara.Status[27].TType != 0){
    	    			param += (param * 50) / 100;
    	    		}
        	    	if (pChara.Status[28].TType != 0){
        	    		param += pChara.Status[28].Param5;
        	    	}
    	    		// The wait bonus counts only in sequences 501 to 523 and 703. It is clamped to
    	    		// 0..4 and then halved, so it adds 0 for values 0 and 1, 1 for values 2 and 3,
    	    		// and 2 for value 4.
    	    		if ((pApp.SeqNow >= 501 && pApp.SeqNow <= 523) || pApp.SeqNow == 703){
    		    		ctmp1 = pChara.WaitBonus;
    		    		if (ctmp1 < 0){
    		    			ctmp1 = 0;
    		    		}
    		    		if (ctmp1 > 4){
    		    			ctmp1 = 4;
    		    		}
    					param += (ctmp1 >> 1);
    				}
    		        // These zero rules come after every bonus, so nothing added above can keep
    		        // movement when one of them applies.
    		        if (pChara.CharaFlag[2] != 0){
    		        	param = 0;
    		        }
    		    	if (pChara.Status[73].Param5 == 1 ||
    		    		pChara.Status[73].Param5 == 2 ||
    		    		pChara.Status[73].Param5 == 3)
    	        	{
    		        	param = 0;
    		        }
          	    	if (Chara == 1 && Csv == 94){
    		    		param = 0;
 	            	}
    		        // Movement stays within 0..9.
    		        if (param < 0){
    		        	param = 0;
    		        }
    		        if (param > 9){
    		        	param = 9;
    	        }
    			break;
    		case 3:	// 命中の取得
    	    		if (Chara == 0){
    	    			param = MCsv_GetData(pApp, 0, Csv, 33);
    	        }
    	    		if (Chara == 1){
    	    			param = MCsv_GetData(pApp, 7, Csv, 27);
    	        }
        	    	// Hit starts from the table value alone; level and enemy scaling do not apply
        	    	// to this type.
        	    	param += MBattle_GetEquipExParam(pApp, pChara, 10, 96) * 10;
    	    		param += MBattle_GetEquipExParam(pApp, pChara, 10, 97) * 20;
        	    	param += MBattle_GetEquipExParam(pApp, pChara, 10, 98) * 30;
		    	// The same clamped wait bonus, weighted by 5 here, adds at most 20.
		    	if ((pApp.SeqNow >= 501 && pApp.SeqNow <= 523) || pApp.SeqNow == 703){
			    		ctmp1 = pChara.WaitBonus;
			    		if (ctmp1 < 0){
			    			ctmp1 = 0;
			    		}
			    		if (ctmp1 > 4){
			    			ctmp1 = 4;
			    		}
			    		param += ctmp1 * 5;
				}
    	    			// Hit is kept within 0..90.
    	    			if (param < 0){
    		    			param = 0;
    		    		}
    		    		if (param > 90){
    		    			param = 90;
    		        }
    		    	break;
    		case 4:	// 物攻の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 17);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 11);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 26);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 20);
    		        }
    		    	// In types 4 to 10, ctmp2 holds the base and ctmp3 the growth, the reverse of
    		    	// the HP and SP columns. For example, base 40, growth 25 and Lv 10 give 40 +
    		    	// 250 / 10 = 65.
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	// Status[7] adds and Status[8] subtracts percentage points, and Boost adds 50
    		    	// more. They are summed first and applied once, not compounded.
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        // Applies the summed percentage once. For example, 65 with Par 70 gives 65 +
    		        // 4550 / 100 = 110. A Par of -100 or below brings the value to 0 or less, and
    		        // the clamp then lifts it back to 1.
    		        param += (param * Par) / 100;
        	        pSkill = MJob_GetSkillData(pApp, pChara, 242);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        // Flat equipment steps come after the percentage, so the percentage never
        	        // scales them. Lower indices subtract and higher ones add.
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 11) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 12) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 13) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 14) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 15) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 16) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 17) * 50;
        	        // Index 253 adds 25 per count to every one of types 4 to 10.
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		// The Status[0] reduction is applied last, so it also shrinks the skill and
    	    		// equipment bonuses. For example, 110 with Param5 20 loses 22 and becomes 88.
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	// Types 4 to 10 share the range 1..999.
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 5:	// 物命の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 18);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 12);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 27);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 21);
    		        }
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        param += (param * Par) / 100;
        	        pSkill = MJob_GetSkillData(pApp, pChara, 243);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 18) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 19) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 20) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 21) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 22) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 23) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 24) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 6:	// 魔攻の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 19);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 13);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 28);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 22);
    		        }
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        param += (param * Par) / 100;
        	        pSkill = MJob_GetSkillData(pApp, pChara, 244);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
    		    	// Magic attack alone subtracts Status[15] as a flat amount and then adds a
    		    	// second skill (229) after the first.
    		    	if (pChara.Status[15].TType != 0){
    		    		param -= pChara.Status[15].Param5;
    		    	}
        	        pSkill = MJob_GetSkillData(pApp, pChara, 229);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 25) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 26) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 27) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 28) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 29) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 30) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 31) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 7:	// 魔命の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 20);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 14);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 29);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 23);
    		        }
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        param += (param * Par) / 100;
        	        pSkill = MJob_GetSkillData(pApp, pChara, 245);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 32) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 33) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 34) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 35) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 36) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 37) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 38) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 8:	// 速度の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 21);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 15);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 30);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 24);
    		        }
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
		    		// For speed, Status[19] joins the summed percentage instead of being added
		    		// flat.
		    		if (pChara.Status[19].TType != 0){
		    			Par += pChara.Status[19].Param5;
		    		}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        param += (param * Par) / 100;
        	        pSkill = MJob_GetSkillData(pApp, pChara, 246);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 39) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 40) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 41) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 42) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 43) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 44) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 45) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 9:	// 回避の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 22);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 16);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 31);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 25);
    		        }
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
		    		// For evasion, Status[21] joins the percentage, while Status[20] below is
		    		// added flat after the percentage.
		    		if (pChara.Status[21].TType != 0){
		    			Par += pChara.Status[21].Param5;
		    		}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        param += (param * Par) / 100;
    		    	if (pChara.Status[20].TType != 0){
    		    		param += pChara.Status[20].Param5;
    		    	}
        	        pSkill = MJob_GetSkillData(pApp, pChara, 247);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 46) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 47) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 48) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 49) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 50) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 51) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 52) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 10:	// 防御の取得
    		    	if (Chara == 0){
    		    		ctmp2 = MCsv_GetData(pApp, 0, Csv, 23);
    		        }    		    	
    		    	if (Chara == 1){
    		    		ctmp2 = MCsv_GetData(pApp, 7, Csv, 17);
    		        }
    		    	if (Chara == 0){
    		    		ctmp3 = MCsv_GetData(pApp, 0, Csv, 32);
    		        }
    		    	if (Chara == 1){
    		    		ctmp3 = MCsv_GetData(pApp, 7, Csv, 26);
    		        }
    		    	param = ctmp2 + ((pChara.Lv * ctmp3) / 10);
    		    	if (Chara == 1){
    		    		param = (param * (mode_par));
    		    		param /= 100;
    		    		if (MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) == 47){
    		    			param = (param * MCsv_GetData(pApp, 11, 39, 0));
    		    			param /= 100;
    		    		}
    		        }
    		    	if (pChara.Status[7].TType != 0){
    		    		Par += pChara.Status[7].Param5;
    		    	}
    		    	if (pChara.Status[8].TType != 0){
    		    		Par -= pChara.Status[8].Param5;
    		    	}
    	    			if (pChara.Boost == 1){
    	    			Par += 50;
    	    		}
    		        param += (param * Par) / 100;
        	        // Defense has no skill term and subtracts no equipment value. Index 255 weighs
        	        // 100 per count.
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 53) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 54) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 55) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 56) * 50;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 255) * 100;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 253) * 25;
    	    		if (pChara.Status[0].TType != 0){
    	    			param -= (pChara.Status[0].Param5 * param) / 100;
    	    		}
            	    	if (param < 1){
    		    		param = 1;
    		    	}
        	        if (param > 999){
    		            param = 999;
    		        }
    		    	break;
    		case 11:	// 魔防の取得
    			// Magic defense sums column 13 of file 2 over all six slots plus the table base.
    			// No percentage applies, and level does not count.
    			ctmp1 = 0;
    			
    			// 装備
    		    if (pHead != null){
    		    		ctmp1 += MCsv_GetData(pApp, 2, pHead.CsvID3, 13);
    		    }
    		    if (pArms != null){
    		    		ctmp1 += MCsv_GetData(pApp, 2, pArms.CsvID3, 13);
    		    }
    		    if (pSild != null){
    		    		ctmp1 += MCsv_GetData(pApp, 2, pSild.CsvID3, 13);
    		    }
    		    if (pBody != null){
    		    		ctmp1 += MCsv_GetData(pApp, 2, pBody.CsvID3, 13);
    		    }
    		    if (pFoot != null){
    		    		ctmp1 += MCsv_GetData(pApp, 2, pFoot.CsvID3, 13);
    		    }
    		    if (pAcce != null){
    		    		ctmp1 += MCsv_GetData(pApp, 2, pAcce.CsvID3, 13);
    		    }
    			// 基本値
    	    		if (Chara == 0){
    	    			ctmp2 = MCsv_GetData(pApp, 0, Csv, 34);
    	        }
    	    		if (Chara == 1){
    	    			ctmp2 = MCsv_GetData(pApp, 7, Csv, 28);
    	        }
    	    		param = ctmp1 + ctmp2;	// 装備+基本
    		    	if (pChara.Status[70].TType != 0){
    		    		param += pChara.Status[70].Param5;
    		    	}
    		    	if (pChara.Status[31].TType != 0){
    	    			param += pChara.Status[31].Param5;
    	    		}
        	        // スキル加算
        	        pSkill = MJob_GetSkillData(pApp, pChara, 248);
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 90) * 3;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 91) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 92) * 10;
    		    	// Magic defense is kept within 1..99.
    		    	if (param < 1){
    		    	param = 1;
    			}
    			if (param > 99){
    		            param = 99;
    		        }
    			break;
    		case 12:	// 物功の取得
    				// Without a weapon this type returns 0 immediately, skipping the lower clamp
    				// of 1 used below.
    				if (pArms == null){
    					return 0;
    				}
    				ctmp1 += MCsv_GetData(pApp, 2, pArms.CsvID3, 1);
    				// Column 1 of the weapon row is read as a kind number. For kind 9, or when
    				// ItemAtkFlag is set, the weights swap: 80% type 8 plus 20% type 4 instead of
    				// 80% type 4 plus 20% type 8.
    				if ((ctmp1 != 9) && (pApp.pGame.ItemAtkFlag == 0)){
    					param = (MChara_GetParam(pApp, pChara, 4) * 8);
       					r2 = (MChara_GetParam(pApp, pChara, 8) * 2);
    				} else{
        				param = (MChara_GetParam(pApp, pChara, 8) * 8);
        				r2 = (MChara_GetParam(pApp, pChara, 4) * 2);
    				}
        			// Weighted mix in tenths. For example, type 4 = 100 and type 8 = 50 give (800
        			// + 100) / 10 = 90.
        			param = ((param + r2) / 10);
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 3);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 3);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 3);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 3);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 3);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 3);
    	        	}
    	    		// Statuses 10, 62 and 45 add percentage points and Status[11] subtracts them.
    	    		// The sum is applied after the per-slot column 3 values, so it scales
    	    		// equipment too.
    	    		if (pChara.Status[10].TType != 0){
    	    			Par += pChara.Status[10].Param5;
    	    		}
    	    		if (pChara.Status[11].TType != 0){
    	    			Par -= pChara.Status[11].Param5;
    	    		}
    		    	if (pChara.Status[62].TType != 0){
    		    		Par += pChara.Status[62].Param5;
    		    	}
    		    	if (pChara.Status[45].TType != 0){
    	    			Par += pChara.Status[45].Param5;
    	    		}
    		    	ctmp1 = -1;
    				if (pArms != null){
    					ctmp1 = MCsv_GetData(pApp, 2, pArms.CsvID3, 1);
    				}
    				// Only weapon kind 4 gains index 260, at 10 percentage points per count.
    				if (ctmp1 == 4){
    			    	Par += MBattle_GetEquipExParam(pApp, pChara, 10, 260) * 10;
    			    }
            	    	param += (param * Par) / 100;
    	    		// Status[9] is flat and added after the percentage, so the percentage does not
    	    		// scale it.
    	    		if (pChara.Status[9].TType != 0){
    	    			param += pChara.Status[9].Param5;
    	    		}
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 57) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 58) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 59) * 25;
    			// Types 12 to 15 share the range 1..9999.
    			if (param <= 1){
    	    		param = 1;
    	    	}				
    			if (param > 9999){
    		            param = 9999;
    		        }
    			break;
    		case 13:	// 魔功の取得
    				if (pArms == null){
    					return 0;
    				}
    				// This mixes 80% type 6 with 20% type 7 and adds column 5 per slot. Only
    				// Status[64] forms the percentage, and Status[16] is added flat after it.
    				param = (MChara_GetParam(pApp, pChara, 6) * 8);
        			r2 = (MChara_GetParam(pApp, pChara, 7) * 2);
        			param = ((param + r2) / 10);
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 5);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 5);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 5);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 5);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 5);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 5);
    	        	}
    	    		if (pChara.Status[64].TType != 0){
    	    			Par += pChara.Status[64].Param5;
    	    		}
            	    	param += (param * Par) / 100;
    	    		if (pChara.Status[16].TType != 0){
    	    			param += pChara.Status[16].Param5;
    	    		}
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 63) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 64) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 65) * 25;
    			if (param <= 1){
    	    		param = 1;
    	    	}				
    			if (param > 9999){
    			            param = 9999;
    		        }
    			break;
    		case 14:	// 物命の取得
    				// This starts from type 5 and adds column 4 per slot, then applies the
    				// percentage from statuses 13, 14 (subtracted) and 63.
    				param = MChara_GetParam(pApp, pChara, 5);
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 4);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 4);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 4);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 4);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 4);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 4);
    	        	}
    	    		if (pChara.Status[13].TType != 0){
    	    			Par += pChara.Status[13].Param5;
    	    		}
    	    		if (pChara.Status[14].TType != 0){
    	    			Par -= pChara.Status[14].Param5;
    	    		}
    		    	if (pChara.Status[63].TType != 0){
    		    		Par += pChara.Status[63].Param5;
    		    	}
            	    	param += (param * Par) / 100;
    	    		if (pChara.Status[12].TType != 0){
    	    			param += pChara.Status[12].Param5;
    	    		}
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 60) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 61) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 62) * 25;
    	    		// Status[6] replaces the whole result with 999 after every bonus. Only the
    	    		// final clamp still applies to it.
    	    		if (pChara.Status[6].TType != 0){
    	    			param = 999;
    	    		}
			if (param <= 1){
    	    		param = 1;
    	    	}				
    			if (param > 9999){
    			            param = 9999;
    		        }
    			break;
    		case 15:	// 魔命の取得
    				// This starts from type 7 and adds column 6 per slot. Statuses 18 and 65 form
    				// the percentage, and Status[17] is added flat.
    				param = MChara_GetParam(pApp, pChara, 7);
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 6);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 6);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 6);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 6);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 6);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 6);
    	        	}
    	    		if (pChara.Status[18].TType != 0){
    	    			Par += pChara.Status[18].Param5;
    	    		}
    	    		if (pChara.Status[65].TType != 0){
    	    			Par += pChara.Status[65].Param5;
    	    		}
            	    	param += (param * Par) / 100;
    	    		if (pChara.Status[17].TType != 0){
    	    			param += pChara.Status[17].Param5;
    	    		}
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 66) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 67) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 68) * 25;
    	    		// As in type 14, Status[6] forces 999 regardless of the sum above.
    	    		if (pChara.Status[6].TType != 0){
    	    			param = 999;
    	    		}
			if (param <= 1){
    	    		param = 1;
    	    	}				
    			if (param > 9999){
    			            param = 9999;
    		        }
    			break;
    		case 16:	// 物回の取得
    				// This mixes 80% type 8 with 20% type 9 in tenths and adds column 7 per slot.
    				param = (MChara_GetParam(pApp, pChara, 8) * 8);
       				r2 = (MChara_GetParam(pApp, pChara, 9) * 2);
    				param = ((param + r2) / 10);
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 7);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 7);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 7);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 7);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 7);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 7);
    	        	}
    			ctmp1 = -1;
    			if (pArms != null){
    				ctmp1 = MCsv_GetData(pApp, 2, pArms.CsvID3, 1);
    			}
    			// Only weapon kinds 9 and 10 receive a percentage here, at 10 points per count of
    			// index 262.
    			if (ctmp1 == 9 || ctmp1 == 10){
    				Par = MBattle_GetEquipExParam(pApp, pChara, 10, 262) * 10;
    		    }
        	        param += (param * Par) / 100;
    		    	if (pChara.Status[22].TType != 0){
    		    		param += pChara.Status[22].Param5;
    		    	}
 	    		if (pChara.Status[66].TType != 0){
 	    				param += pChara.Status[66].Param5;
 	    			}
	            	// スキル加算
	            	pSkill = MJob_GetSkillData(pApp, pChara, 250);
	            	if (pSkill != null){
	            		if (pSkill.SLv1 != -1){
	            			param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
	            		}
	        	}
            	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 69) * 5;
            	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 70) * 10;
            	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 71) * 25;
            	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 72) * 5;
            	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 73) * 10;
            	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 74) * 25;
    			// Types 16, 17 and 20 may reach 0 and are kept within 0..999.
    			if (param < 0){
    	    		param = 0;
    	    	}
    			if (param > 999){
    			            param = 999;
    		        }
    			break;
    		case 17:	// 魔回の取得
    				// This mixes 80% type 9 with 20% type 8 and adds column 8 per slot.
    				param = (MChara_GetParam(pApp, pChara, 9) * 8);
       				r2 = (MChara_GetParam(pApp, pChara, 8) * 2);
    				param = ((param + r2) / 10);
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 8);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 8);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 8);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 8);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 8);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 8);
    	        	}
        	        param += (param * Par) / 100;
    		    	if (pChara.Status[23].TType != 0){
    		    		param += pChara.Status[23].Param5;
    		    	}
    		    	if (pChara.Status[67].TType != 0){
    		    		param += pChara.Status[67].Param5;
    		    	}
    		    	// Status[25] is subtracted flat after the additions from statuses 23 and 67.
    		    	if (pChara.Status[25].TType != 0){
    	    			param -= pChara.Status[25].Param5;
    	    		}
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 75) * 5;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 76) * 10;
        	        param -= MBattle_GetEquipExParam(pApp, pChara, 10, 77) * 25;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 78) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 79) * 10;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 80) * 25;
    			if (param < 0){
    	    		param = 0;
    	    	}
    			if (param > 999){
    			            param = 999;
    		        }
    			break;
    		case 18:	// クリ率の取得
    				// Sums column 11 over all slots plus equipment steps and Status[69], then
    				// keeps the result within 0..100.
    				if (pArms != null){
    					param += MCsv_GetData(pApp, 2, pArms.CsvID3, 11);
    					}
    				if (pSild != null){
    					param += MCsv_GetData(pApp, 2, pSild.CsvID3, 11);
    					}
    				if (pHead != null){
    					param += MCsv_GetData(pApp, 2, pHead.CsvID3, 11);
    					}
    				if (pBody != null){
    					param += MCsv_GetData(pApp, 2, pBody.CsvID3, 11);
    					}
    				if (pFoot != null){
    					param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 11);
    					}
    				if (pAcce != null){
    					param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 11);
    					}
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 84) * 3;
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 85) * 5;
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 86) * 10;
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 263) * 10;
       				if (pChara.Status[69].TType != 0){
       					param += pChara.Status[69].Param5;
       				}
    			if (param < 0){
    	    		param = 0;
    	    	}				
    			if (param > 100){
    			            param = 100;
    		        }
    			break;
    		case 19:	// ファンブル率の取得
    				// Sums column 12 over all slots plus equipment steps. Indices 87 to 89 add to
    				// this sum, so they lower the final result.
    				if (pArms != null){
    					param += MCsv_GetData(pApp, 2, pArms.CsvID3, 12);
    					}
    				if (pSild != null){
    					param += MCsv_GetData(pApp, 2, pSild.CsvID3, 12);
    					}
    				if (pHead != null){
    					param += MCsv_GetData(pApp, 2, pHead.CsvID3, 12);
    					}
    				if (pBody != null){
    					param += MCsv_GetData(pApp, 2, pBody.CsvID3, 12);
    					}
    				if (pFoot != null){
    					param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 12);
    					}
    				if (pAcce != null){
    					param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 12);
    					}
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 87) * 3;
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 88) * 5;
       				param += MBattle_GetEquipExParam(pApp, pChara, 10, 89) * 10;
        				// The result is 100 minus the sum, so 15 gives 85. Only the lower bound 0
        				// is enforced, and a negative sum yields more than 100.
        				param = 100 - param;
        				if (param < 0){
    	    			param = 0;
    	    		}
    			break;
    		case 20:	// 物最の取得
    			// One tenth of type 10 plus one twentieth of type 8, each truncated separately.
    			// For example, 300 and 200 give 30 + 10 = 40.
    			param = (MChara_GetParam(pApp, pChara, 10) / 10);
       				r2 = (MChara_GetParam(pApp, pChara, 8) / 20);
    				param += r2;
    	    		if (pArms != null){
    	        		param += MCsv_GetData(pApp, 2, pArms.CsvID3, 9);
    	        	}
    	    		if (pSild != null){
    	        		param += MCsv_GetData(pApp, 2, pSild.CsvID3, 9);
    	        	}
    	    		if (pHead != null){
    	        		param += MCsv_GetData(pApp, 2, pHead.CsvID3, 9);
    	        	}
    	    		if (pBody != null){
    	        		param += MCsv_GetData(pApp, 2, pBody.CsvID3, 9);
    	        	}
    	    		if (pFoot != null){
    	        		param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 9);
    	        	}
    	    		if (pAcce != null){
    	        		param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 9);
    	        	}
    		    	if (pChara.Status[26].TType != 0){
    		    		param += pChara.Status[26].Param5;
    		    	}
    		    	if (pChara.Status[68].TType != 0){
    		    		param += pChara.Status[68].Param5;
    		    	}
    		    	if (pChara.Status[87].TType != 0){
    		    		param += pChara.Status[87].Param5;
    		    	}
    	    		if (pChara.Status[46].TType != 0){
    	    			param += pChara.Status[46].Param5;
    	    		}
            	    	// スキル加算
            	    	pSkill = MJob_GetSkillData(pApp, pChara, 249);
            	    	if (pSkill != null){
            	    		if (pSkill.SLv1 != -1){
            	    			param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
            	    		}
            	    	}
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 81) * 3;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 82) * 5;
        	        param += MBattle_GetEquipExParam(pApp, pChara, 10, 83) * 10;
    			if (param < 0){
    	    		param = 0;
    	    	}
    			if (param > 999){
    			            param = 999;
    		        }
    			break;
    		case 21:	// 本体の取得
    				// Sums column 10 over all slots with no clamp and no other modifier.
    				if (pArms != null){
    					param += MCsv_GetData(pApp, 2, pArms.CsvID3, 10);
    					}
    				if (pSild != null){
    					param += MCsv_GetData(pApp, 2, pSild.CsvID3, 10);
    					}
    				if (pHead != null){
    					param += MCsv_GetData(pApp, 2, pHead.CsvID3, 10);
    					}
    				if (pBody != null){
    					param += MCsv_GetData(pApp, 2, pBody.CsvID3, 10);
    					}
    				if (pFoot != null){
    					param += MCsv_GetData(pApp, 2, pFoot.CsvID3, 10);
    					}
    				if (pAcce != null){
    					param += MCsv_GetData(pApp, 2, pAcce.CsvID3, 10);
    					}
    			break;
    		case 22:	// 火耐の取得
    		case 23:	// 水耐の取得
    		case 24:	// 風耐の取得
    		case 25:	// 雷耐の取得
    		case 26:	// 土耐の取得
    		case 27:	// 木耐の取得
    		case 28:	// 闇耐の取得
    				// regi is 0..6, and equipment columns 18..24 map to types 22..28 in order. A
    				// new type in this range would shift every later column.
    				regi = (Type - 22);
    				ctmp2 = 0;
    	    		// The weapon slot is left out of these seven types; types 29 to 36 include it.
    	    		if (pSild != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pSild.CsvID3, regi + 18);
    	    		}
    	    		if (pHead != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pHead.CsvID3, regi + 18);
    	    		}
    	    		if (pBody != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pBody.CsvID3, regi + 18);
    	    		}
    	    		if (pFoot != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pFoot.CsvID3, regi + 18);
    	    		}
    	    		if (pAcce != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pAcce.CsvID3, regi + 18);
    	    		}
    	    		// Base columns are 35 + regi in file 0 and 29 + regi in file 7.
    	    		if (Chara == 0){
    	    			ctmp1 = MCsv_GetData(pApp, 0, Csv, regi + 35);
    	        }
    	    		if (Chara == 1){
    	    			ctmp1 = MCsv_GetData(pApp, 7, Csv, regi + 29);
    	        }
    	    		param = ctmp1 + ctmp2;		// ベース値+装備耐性
    	    		// Status[34] applies only to type 22, while Status[35] below applies to every
    	    		// type except 22.
    	    		if (pChara.Status[34].TType != 0){
	        			if (Type == 22){
	    	    			param += pChara.Status[34].Param5;
	        			}
    	    		}
    	    		if (pChara.Status[35].TType != 0){
	        			if (Type != 22){
		    	    		param += pChara.Status[35].Param5;
	        			}
    	    		}
    	    		if (pChara.Status[36].TType != 0){
	        			if (Type == 23){
	        				param += pChara.Status[36].Param5;
	        			}
    	            }
    	    		if (pChara.Status[38].TType != 0){
	        			if (Type == 24){
	    	    			param += pChara.Status[38].Param5;
	        			}
    	    		}
    	    		if (pChara.Status[39].TType != 0){
	        			if (Type == 25){
	    	    			param += pChara.Status[39].Param5;
	        			}
    	    		}
    	    		if (pChara.Status[41].TType != 0){
	        			if (Type == 26){
	    	    			param += pChara.Status[41].Param5;
	        			}
    	    		}
    	    		if (pChara.Status[37].TType != 0){
	        			if (Type == 23){
	    	    			param -= pChara.Status[37].Param5;
	        			}
    	    		}
    	    		if (pChara.Status[40].TType != 0){
	        			if (Type == 25){
	    	    			param -= pChara.Status[40].Param5;
	        			}
    	    		}
        	        // 技耐性加算
    	    		if (Type != 22){
    	    			// Skills 254 and 257 add to types 23 to 28 but never to type 22.
    	    			pSkill = MJob_GetSkillData(pApp, pChara, 254);
    	    			if (pSkill != null){
    	    				if (pSkill.SLv1 != -1){
    	    					param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
    	    				}
    	    			}
    	    		}
    	    		if (Type != 22){
    	    			pSkill = MJob_GetSkillData(pApp, pChara, 257);
    	    			if (pSkill != null){
    	    				if (pSkill.SLv1 != -1){
    	    					param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
    	    				}
    	    			}
    	    		}
    	    		if (Type == 22){
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 99) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 100) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 101) * 50;
    	    		}
    	    		if (Type == 23){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 102) * 10;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 103) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 104) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 105) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 106) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 107) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 108) * 100;
    	    		}
    	    		if (Type == 24){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 109) * 10;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 110) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 111) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 112) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 113) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 114) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 115) * 100;
    	    		}
    	    		if (Type == 25){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 116) * 10;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 117) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 118) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 119) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 120) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 121) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 122) * 100;
    	    		}
    	    		if (Type == 26){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 123) * 10;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 124) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 125) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 126) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 127) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 128) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 129) * 100;
    	    		}
    	    		if (Type == 27){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 130) * 10;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 131) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 132) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 133) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 134) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 135) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 136) * 100;
    	    		}
    	    		if (Type == 28){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 137) * 10;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 138) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 139) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 140) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 141) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 142) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 143) * 100;
    	    		}
    	    		// Indices 144 to 146 and 254 add to types 23 to 28 only.
    	    		if (Type != 22){
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 144) * 5;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 145) * 10;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 146) * 15;
    	    		}
    	    		if (Type != 22){
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 254) * 20;
    	    		}
       	    		// When index 256 is present, types 23 and 24 become exactly 250, discarding
       	    		// every term above.
       	    		if ((Type == 23) || (Type == 24)){
        	    			if (MBattle_GetEquipExParam(pApp, pChara, 10, 256) != 0){
    	    				param = 250;
    	    			}
    	    		}		            
    	    		// Types 22 to 28 can be negative and are kept within -300..300.
    	    		if (param < -300){
    			    	param = -300;
    			    }
    				if (param > 300){
    			            param = 300;
    		        }
    			break;
    		case 29:	// 石耐の取得
    		case 30:	// 氷耐の取得
    		case 31:	// 竜耐の取得
    		case 32:	// 妖耐の取得
    		case 33:	// 死耐の取得
    		case 34:	// 毒耐の取得
    		case 35:	// 影耐の取得
    		case 36:	// 聖耐の取得
    				// regi is 0..7, and equipment columns 25..32 map to types 29..36 in order,
    				// read from all six slots.
    				regi = (Type - 29);
    				ctmp2 = 0;
    	    		if (pArms != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pArms.CsvID3, regi + 25);
    	    		}
    	    		if (pSild != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pSild.CsvID3, regi + 25);
    	    		}
    	    		if (pHead != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pHead.CsvID3, regi + 25);
    	    		}
    	    		if (pBody != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pBody.CsvID3, regi + 25);
    	    		}
    	    		if (pFoot != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pFoot.CsvID3, regi + 25);
    	    		}
    	    		if (pAcce != null){
    	    			ctmp2 += MCsv_GetData(pApp, 2, pAcce.CsvID3, regi + 25);
    	    		}
    	    		// Base columns are 42 + regi in file 0 and 36 + regi in file 7.
    	    		if (Chara == 0){
    	    			ctmp1 = MCsv_GetData(pApp, 0, Csv, regi + 42);
    	        }
    	    		if (Chara == 1){
    	    			ctmp1 = MCsv_GetData(pApp, 7, Csv, regi + 36);
    	        }
    	    		param = ctmp1 + ctmp2;		// ベース値+装備耐性
    	            // 技修正
        	        pSkill = MJob_GetSkillData(pApp, pChara, 253);
        	        // Skill 253 and Status[33] add to every type from 29 to 36 alike.
        	        if (pSkill != null){
        	            if (pSkill.SLv1 != -1){
        	            	param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
        	            }
        	        }
    		    	if (pChara.Status[33].TType != 0){
    		    		param += pChara.Status[33].Param5;
    		    	}
    	    		if (Type == 29){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 147) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 148) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 149) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 150) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 151) * 100;
    	    		}
    	    		if (Type == 30){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 152) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 153) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 154) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 155) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 156) * 100;
    	    		}
    	    		if (Type == 31){
    	    				param -= MBattle_GetEquipExParam(pApp, pChara, 10, 157) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 158) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 159) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 160) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 161) * 100;
    	    		}
    	    		if (Type == 32){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 162) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 163) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 164) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 165) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 166) * 100;
    	    		}
    	    		if (Type == 33){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 167) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 168) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 169) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 170) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 171) * 100;
    	    		}
    	    		if (Type == 34){
    	    				param -= MBattle_GetEquipExParam(pApp, pChara, 10, 172) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 173) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 174) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 175) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 176) * 100;
    	    		}
    	    		if (Type == 35){
    	    				param -= MBattle_GetEquipExParam(pApp, pChara, 10, 177) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 178) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 179) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 180) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 181) * 100;
    	    		}
     	    		if (Type == 36){
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 182) * 25;
        	    			param -= MBattle_GetEquipExParam(pApp, pChara, 10, 183) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 184) * 25;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 185) * 50;
        	    			param += MBattle_GetEquipExParam(pApp, pChara, 10, 186) * 100;
    	    		}
      	    			// Index 188 overrides every type from 29 to 36 with 255, the upper bound.
      	    			if (MBattle_GetEquipExParam(pApp, pChara, 10, 188) != 0){
      	    				param = 255;
      	    			}
    			// Types 29 to 36 are kept within 0..255.
    			if (param < 0){
    	    		param = 0;
    	    	}				
    			if (param > 255){
    			            param = 255;
    		        }
    			break;
    	}
    	// Types not handled above leave param at its initial 0.
    	return param;
    }
    
}
