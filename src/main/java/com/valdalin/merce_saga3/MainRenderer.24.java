package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener { 

	int MBattleItem_GetDmgOne(MAIN_STRUCT pApp, CHARA_DATA pUse, CHARA_DATA pTarget, int Param, int RegiType, boolean Rand) {

		int def = MChara_GetParam(pApp, pTarget, 14);
	    int regi = MChara_GetParam(pApp, pTarget, RegiType);
	    int[] add_x = {0, 1, 0, -1};
	    int[] add_y = {1, 0, -1, 0};
	    // ItemAtkFlag is 1 only around the attack read below. It is cleared right after, so the
	    // later parameter reads see 0.
	    pApp.pGame.ItemAtkFlag = 1;
	    {//atk
	        int atk = MChara_GetParam(pApp, pUse, 12) * Param / 100;
	        pApp.pGame.ItemAtkFlag = 0;
	        //joyRealyATK
	        CHARA_SKILL pCheckSkill = MJob_GetSkillData(pApp, pUse, 267);
	        if(pCheckSkill != null && pCheckSkill.SLv1 >= 0){
	            int ct = 0;
	            for(int i = 0;i < 4;i++){
	                MAP_DATA pMap = Map_GetMapData(pApp, pUse.PosX + add_x[i], pUse.PosY + add_y[i]);
	                if(pMap != null && pMap.pUnit[0] != null
	                    && pMap.pUnit[0].UType != pUse.UType){
	                    ct++;
	                }
	            }
	            // The bonus needs at least two adjacent tiles whose first unit has a different
	            // UType, and the first one is not counted. Three such neighbours give 2 * val.
	            if(ct >= 2){
	                ct -= 1;
	                int val = MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);
	                atk += val * ct;
	                def += val * ct;
	            }
	        }
	        //pureATK
	        pCheckSkill = MJob_GetSkillData(pApp,pUse,268);
	        if(pCheckSkill != null && pCheckSkill.SLv1 >= 0){
	        	int HpMax = MChara_GetParam(pApp,pUse,0);
	        	// This applies only at exactly full HP. Example: atk 80 with atk_par 25 becomes
	        	// 100.
	        	if(pUse.HpNow == HpMax){
	        		int atk_par = MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);
	        		atk = (atk_par + 100) * atk / 100;
	        	}
	        }
	        //desperateATK
	        pCheckSkill = MJob_GetSkillData(pApp,pUse,269);
	        if(pCheckSkill != null && pCheckSkill.SLv1 >= 0){
	        	int HpMax = MChara_GetParam(pApp,pUse,0);
	        	// The bonus is the HP percent below 50. Example: 20 of 100 HP gives +30%, so atk
	        	// 100 becomes 130. At 50% HP or more nothing changes.
	        	int atk_par = 50 - (pUse.HpNow * 100 / HpMax);
	        	if(atk_par > 0){
	        		atk = (atk_par + 100) * atk / 100;
	        	}
	        }
	        //strategicATK
	        pCheckSkill = MJob_GetSkillData(pApp,pUse,270);
	        if(pCheckSkill != null && pCheckSkill.SLv1 >= 0){
	        	int atk_direct = MBattle_GetAtkDirect(pUse,pTarget);
	        	if(atk_direct == 0){
	        		int atk_par = MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);
	        		atk = (atk_par + 100) * atk / 100;
	        	}
	        }
	        
	        //dmg
	        int DmgA = atk * atk / (def * 3);
	        int DmgA5 = DmgA * 5 / 100;
	        // The extra 1 keeps the random spread from being zero on small hits. For DmgA 90, 5%
	        // is 4, so the spread is +-5.
	        DmgA5++;
	        int DmgB = DmgA + (rlEtc_GetRandomLimitParam(pApp.System, -DmgA5, DmgA5));
	        if(DmgB < 0){
	            DmgB = 0;
	        }
	        // Resistance scales the result by (200 - regi) percent: regi 100 leaves it unchanged,
	        // 150 halves it and 0 doubles it. With Rand false the spread is skipped and DmgA is
	        // used as is.
	        return ((Rand)?(200 - regi) * DmgB / 100 : (200 - regi) * DmgA / 100); 
	    }
	}

	int MBattleItem_GetDmg(MAIN_STRUCT pApp, int CsvTool, CHARA_DATA pUse, CHARA_DATA pTarget, boolean Rand){
		
		int i = 0;
		int Skill = MCsv_GetData(pApp, 1, CsvTool, 10);
		int Param1 = MCsv_GetData(pApp, 1, CsvTool, 8);
		CHARA_SKILL pSkill = MJob_GetSkillData(pApp, pUse, 255);
		if((Skill == 1 || Skill == 3) && pSkill != null && pSkill.SLv1 != -1){
			// Only Skill types 1 and 3 get this boost, which is a percent of Param1 itself.
			// Example: 200 with a 20 table value becomes 240.
			Param1 += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44) * Param1 / 100;
		}
		//negative values are recovery amounts
		switch(CsvTool){
		case 0:
		case 1:
			i = -Param1;
			break;
		case 2:
		case 10:
		case 11:
		case 13:
		case 16:
			i = -(MChara_GetParam(pApp, pTarget, 0) * Param1 / 100);
			break;
		case 3:
			i = -(MChara_GetParam(pApp, pTarget, 0));
			break;
		case 4:
		case 5:
		case 8:
		case 9:
		case 12:
		case 14:
		case 15:
			i = -Param1;
			break;
		case 6:
			i = -(MChara_GetParam(pApp, pTarget, 1) * Param1 / 100);
			break;
		case 7:
			i = -(MChara_GetParam(pApp, pTarget, 1));
			break;
		case 34:
		case 35:
		case 36:
			// Attack items come in groups of three per resistance parameter, 23 to 28. Any CsvTool
			// not listed returns 0.
			i = MBattleItem_GetDmgOne(pApp, pUse, pTarget, Param1, 23, Rand);
			break;
		case 37:
		case 38:
		case 39:
			i = MBattleItem_GetDmgOne(pApp, pUse, pTarget, Param1, 24, Rand);
			break;
		case 40:
		case 41:
		case 42:
			i = MBattleItem_GetDmgOne(pApp, pUse, pTarget, Param1, 25, Rand);
			break;
		case 43:
		case 44:
		case 45:
			i = MBattleItem_GetDmgOne(pApp, pUse, pTarget, Param1, 26, Rand);
			break;
		case 46:
		case 47:
		case 48:
			i = MBattleItem_GetDmgOne(pApp, pUse, pTarget, Param1, 27, Rand);
			break;
		case 49:
		case 50:
		case 51:
			i = MBattleItem_GetDmgOne(pApp, pUse, pTarget, Param1, 28, Rand);
			break;
		}
		return i;
	}

	void MBattleItem_SetDmg(MAIN_STRUCT pApp, CHARA_DATA pAtk, int CsvTool){
		    
        int dmg = 0;
        CHARA_DATA pDef = null;
        pApp.pSeq.Btl_StatePos = 0;
        pApp.pSeq.Btl_StateMax = 0; 

        // CsvTool 59 takes no target, so pDef stays null and dmg stays 0.
        if(CsvTool == 59){
            MBattleItem_SetItemParam(pApp, CsvTool, pAtk, pDef, dmg);
        }
        else{
            pDef = MBattle_GetCharaMap(pApp, pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum]);
            if(pDef!= null){
                //ダメージ保存
                pDef.pDmgSrc = pAtk;
                // Each side records the other as its damage source, so the link holds in both
                // directions.
                pAtk.pDmgSrc = pDef;
                
                MBattle_DamegeSet(pApp, pAtk, pDef, null, 100, CsvTool, true);

                // MBattle_DamegeSet fills Btl_Hit and Btl_Damge, so they can only be read after
                // it.
                int hit = pApp.pSeq.Btl_Hit;
                dmg = pApp.pSeq.Btl_Damge;

                // On a miss the item effect is skipped, and only a zero entry of type 4 is set.
                if(!rlEtc_CheckRandomPercent(pApp.System, hit)){
                    MBattle_SetDmgParam(pApp, 0, 0, 4, pDef, pAtk, 0);
                }
                else{//hit
                    MBattleItem_SetItemParam(pApp, CsvTool, pAtk, pDef, dmg);
                }
            }
        }				
	}

	void MBattleItem_SetItemParam(MAIN_STRUCT pApp, int CsvTool, CHARA_DATA pUse, CHARA_DATA pTarget, int Dmg){
		
			int i;
	        // Eft4 is the table value in column 29 minus one.
	        int Eft4 = MCsv_GetData(pApp, 1, CsvTool, 29) - 1;
		    switch(CsvTool){
		    case 0:
		    case 1:
		    case 2:
		    case 3:
		    case 12:
		    case 13:
		        MBattle_SetDmgParam(pApp, Dmg, 0 , 1, pTarget, pUse, 0);
		        break;
		    case 4:
		    case 5:
		    case 6:
		    case 7:
		    case 14:
		    case 15:
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,2, pTarget, pUse, 0);
		        break;
		    case 8:
		    case 9:
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,1, pTarget, pUse, 0);
		        // Recovery items for both parameters apply the same Dmg to each, with the second
		        // entry given 8.
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,2, pTarget, pUse, 8);
		        break;
		    case 10:
		        // Half of each maximum is restored no matter what Dmg was passed in. The shift
		        // rounds down, so a maximum of 75 gives 37.
		        Dmg = -(MChara_GetParam(pApp, pTarget, 0) >> 1);
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,1, pTarget, pUse, 0);
		        Dmg = -(MChara_GetParam(pApp, pTarget, 1) >> 1);
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,2, pTarget, pUse, 8);
		        break;
		    case 11:
		        Dmg = -MChara_GetParam(pApp, pTarget, 0);
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,1, pTarget, pUse, 0);
		        Dmg = -MChara_GetParam(pApp, pTarget, 1);
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,2, pTarget, pUse, 8);
		        break;
		    case 16:
		        // HpNow is zeroed before the damage entry and the status reset.
		        pTarget.HpNow = 0;
		        MBattle_SetDmgParam(pApp, Dmg, 0 ,1, pTarget, pUse, 0);
		        MBattle_ResetStatus(pApp, pTarget, false);
		        pTarget.BattleFlag = 2;
                MBattle_ChengeCharaMoveStateStop(pTarget, false);
		        break;
		    case 17:
		    case 18:
		    case 19:
		    case 20:
		    case 21:
		    case 22:
		    case 23:
		    	//status slot 0-6 in item order
		    	i = CsvTool - 17;
		        MBattle_SetStatus(pApp, pTarget, i, 0, 0, 0);
		        break;
		    case 24:
		        for(i = 0;i < 7;i++){
		        	MBattle_SetStatus(pApp, pTarget, i, 0, 0, 0);
		        }
		        break;
		    case 25:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 62, 10 ,1, 5);    
		        break;
		    case 26:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 63, 10 ,1, 5);
		        break;
		    case 27:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 64, 10 ,1, 5);
		        break;
		    case 28:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 65, 10 ,1, 5);
		        break;
		    case 29:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 66, 25 ,1, 5);
		        break;
		    case 30:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 67, 25 ,1, 5);
		        break;
		    case 31:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 68, 5 ,1, 5);
		        break;
		    case 32:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 69, 10 ,1, 5);
		        break;
		    case 33:
		        MBattle_SetStatusRes(pApp, pTarget, Eft4, 70, 25 ,1, 5);
		        break;
		    case 34:
		    case 35:
		    case 36:
		    case 37:
		    case 38:
		    case 39:
		    case 40:
		    case 41:
		    case 42:
		    case 43:
		    case 44:
		    case 45:
		    case 46:
		    case 47:
		    case 48:
		    case 49:
		    case 50:
		    case 51:
		        MBattle_SetDmgParam(pApp, Dmg, 0 , 1, pTarget, pUse, 0);
		        break;
		    case 52:
		    	MBattle_SetStatusRes(pApp, pTarget, Eft4, 0, 0, 5, 10 * 66); 
				break;
			case 53:
				MBattle_SetStatusRes(pApp, pTarget, Eft4, 1, 0, 5, 10 * 66);
				break;
			case 54:
				MBattle_SetStatusRes(pApp, pTarget, Eft4, 2, 0, 5, 10 * 66);
				break;
			case 55:
				MBattle_SetStatusRes(pApp, pTarget, Eft4, 3, 0, 5, 10 * 54); 
				break;
			case 56:
				MBattle_SetStatusRes(pApp, pTarget, Eft4, 4, 0, 5, 10 * 54);
				break;
			case 57:
				//解除
				pApp.pGame.SnowManCheck = 0;
				MBattle_SetStatusRes(pApp, pTarget, Eft4, 5, 0, 5, 10 * 42);
				break;
			case 58:
				MBattle_SetStatusRes(pApp, pTarget, Eft4, 6, 0, 5, 10 * 42);
				break;
		    }
	}

	int MBattleItem_GetInfoType(MAIN_STRUCT pApp, int CsvTool){
		
		int i;
	    switch(CsvTool){
	    case 0:
	    case 1:
	    case 2:
	    case 3:
	    case 4:
	    case 5:
	    case 6:
	    case 7:
	    case 8:
	    case 9:
	    case 10:
	    case 11:
	    case 12:
	    case 13:
	    case 14:
	    case 15:
	    case 16:
	    case 17:
	    case 18:
	    case 19:
	    case 20:
	    case 21:
	    case 22:
	    case 23:
	    case 24:
	        i = 150;
	        break;
	    case 25:
	    case 26:
	    case 27:
	    case 28:
	    case 29:
	    case 30:
	    case 31:
	    case 32:
	    case 33:
	        i = 149;
	        break;
	    case 34:
	    case 35:
	    case 36:
	    case 37:
	    case 38:
	    case 39:
	    case 40:
	    case 41:
	    case 42:
	    case 43:
	    case 44:
	    case 45:
	    case 46:
	    case 47:
	    case 48:
	    case 49:
	    case 50:
	    case 51:
	        i = 147;
	        break;
	    case 52:
	    case 53:
	    case 54:
	    case 55:
	    case 56:
	    case 57:
	    case 58:
	        i = 151;
	        break;
	    default:
	        // -1 marks a CsvTool outside the known item groups.
	        i = -1; 
	        break;
	    }
	    return i;
	}

	int MBattleItem_CountAbnormal(CHARA_DATA pChara, int CsvTool){

		int ct = 0;
	    switch(CsvTool){
	    // The count starts at 1 and adds one for each targeted slot that is active. Item 24 checks
	    // all seven, so it gives 1 to 8. Other CsvTool values give 0.
	    case 17:
	        ct = 1;
	        if(pChara.Status[0].TType != 0){
	            ct++;
	        }
	        break;
	    case 18:
	        ct = 1;
	        if(pChara.Status[1].TType != 0){
	            ct++;
	        }
	        break;
	    case 19:
	        ct = 1;
	        if(pChara.Status[2].TType != 0){
	            ct++;
	        }
	        break;
	    case 20:
	        ct = 1;
	        if(pChara.Status[3].TType != 0){
	            ct++;
	        }
	        break;
	    case 21:
	        ct = 1;
	        if(pChara.Status[4].TType != 0){
	            ct++;
	        }
	        break;
	    case 22:
	        ct = 1;
	        if(pChara.Status[5].TType != 0){
	            ct++;
	        }
	        break;
	    case 23:
	        ct = 1;
	        if(pChara.Status[6].TType != 0){
	            ct++;
	        }
	        break;
	    case 24:    
	        ct = 1;
	        if(pChara.Status[0].TType != 0){
	            ct++;
	        }
	        if(pChara.Status[1].TType != 0){
	            ct++;
	        }
	        if(pChara.Status[2].TType != 0){
	            ct++;
	        }
	        if(pChara.Status[3].TType != 0){
	            ct++;
	        }
	        if(pChara.Status[4].TType != 0){
	            ct++;
	        }
	        if(pChara.Status[5].TType != 0){
	            ct++;
	        }
	        if(pChara.Status[6].TType != 0){
	            ct++;
	        }
	        break;
	    }
	    return ct;
	}

	boolean _MBattleMove_CheckMapPos(MAIN_STRUCT pApp, CHARA_DATA pChara, int x, int y, int Jamp, int Height){

		boolean z = false;
	    MAP_DATA pMap = Map_GetMapData(pApp, x, y);
	    if(pMap != null){
	        //地形チェック
	        CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp,pMap);
	        // A tile is usable when it has a chip2, is not covered by another big unit, and is not
	        // NoTop. Its first object3 must be absent or have Resum[2] set. It must be empty, hold
	        // a unit of the same UType, or equip value 258 must allow passing. The height
	        // difference must be at most Jamp. A missing tile gives false.
	        if(pMap.pUseChip2 != null
	            && (pMap.pBig == null || pMap.pBig == pChara)
	            && pMap.pUseChip2.NoTop != 1
	            && (pMap.pObject3[0] == null || pMap.pObject3[0].Resum[2] != 0)
	            && (MBattle_GetEquipExParam(pApp,pChara,10,258) != 0
	            || pMapChara == null || pChara.UType == pMapChara.UType)
	            && rlEtc_Abs(pMap.HeightTop10 - Height) <= Jamp){
	            
	            z = true;
	        }
	    }
	    return z;
	}

	boolean _MBattleMove_CheckMapPosEx(MAIN_STRUCT pApp, CHARA_DATA pChara, int x, int y){
		
		MAP_DATA pMap = Map_GetMapData(pApp, x, y);
	    // pMap must not be null here, because unlike _MBattleMove_CheckMapPos this does not test
	    // for it.
	    return (pMap.pUnit[0] == null
	    && (pMap.pBig == null || pMap.pBig == pChara));
	}

	boolean _MBattleMove_SetLenDBLCheck(MAIN_STRUCT pApp, MAP_DATA pMapData){
		
		boolean z = true;
		// Gives true only when pMapData is not yet among the first BAIMoveMax entries, so no tile
		// is listed twice.
		for(int i = 0;i < pApp.pGame.BAIMoveMax;i++){
			if(pApp.pGame.BAIMove[i].pMap5 == pMapData){
				z = false;
				break;
			}
		}
		return z;
	}

	void _MBattleMove_SetRange(MAIN_STRUCT pApp, CHARA_DATA pChara, int x, int y, int Move , int Jamp, int Height){
		
		boolean ret = true;
	    if(Move > 0){
	        //座標判定
	        MAP_DATA pMap = Map_GetMapData(pApp, x, y);
	        if(pMap != null){
	            // ChipMoveLen holds the moves left on arrival plus one, so 0 means unvisited. A
	            // tile is entered again only when a path reaches it with more moves left. Example:
	            // stored 3, arriving with Move 3 gives 3 < 4 and goes on; arriving with Move 2
	            // gives 3 < 3 and stops.
	            if(pMap.pUseChip2.NoTop != 1 && (pMap.ChipMoveLen == 0 || pMap.ChipMoveLen < Move + 1)){
	                if(_MBattleMove_CheckMapPos(pApp, pChara, x, y, Jamp, Height)){
	                    //サイズチェック
	                    int tmp;
	                    // A size 3 unit covers a 3x3 block, so all eight surrounding tiles must
	                    // also pass the terrain check before the centre counts.
	                    if((tmp = MChara_GetSize(pApp, pChara)) != 3
	                        || (_MBattleMove_CheckMapPos(pApp, pChara, x + 1, y + 1, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x + 1, y + 0, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x + 1, y - 1, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x + 0, y + 1, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x + 0, y - 1, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x - 1, y + 1, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x - 1, y + 0, Jamp, Height)
	                        && _MBattleMove_CheckMapPos(pApp, pChara, x - 1, y - 1, Jamp, Height))){
	            
	                        Move -= 1;
	                        if(ret){
	                            // Only the first visit can add the tile to the BAIMove list.
	                            // Occupied tiles still set ChipMoveLen and recurse, so a unit can
	                            // pass through them but cannot end its move there.
	                            if(pMap.ChipMoveLen == 0){
	                                //空き判定
	                                ret = true;
	                                if(!_MBattleMove_CheckMapPosEx(pApp, pChara, x + 0, y + 0)){
	                                    ret = false;
	                                }
	                                if(pChara.UType == 1 && (tmp >= 3)){
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x + 1, y + 1)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x + 1, y + 0)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x + 1, y - 1)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x + 0, y + 1)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x + 0, y - 1)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x - 1, y + 1)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x - 1, y + 0)){
	                                        ret = false;
	                                    }
	                                    if(!_MBattleMove_CheckMapPosEx(pApp, pChara,x - 1, y - 1)){
	                                        ret = false;
	                                    }
	                                }
	                                if(ret){
	                                	//2重チェック
		                                if(_MBattleMove_SetLenDBLCheck(pApp, pMap)){
		                                	pApp.pGame.BAIMove[pApp.pGame.BAIMoveMax].pMap5 = pMap;
			                                pApp.pGame.BAIMoveMax++;
		                                }
	                                }
	                                
	                            }
	                            pMap.ChipMoveLen = (short)(Move + 1);
	                        }
	                        // Neighbours are checked against this tile's height, so Jamp limits
	                        // each single step, not the climb from the start.
	                        _MBattleMove_SetRange(pApp, pChara,x + 1, y + 0, Move , Jamp, pMap.HeightTop10);
	                        _MBattleMove_SetRange(pApp, pChara,x - 1, y + 0, Move , Jamp, pMap.HeightTop10);
	                        _MBattleMove_SetRange(pApp, pChara,x + 0, y + 1, Move , Jamp, pMap.HeightTop10);
	                        _MBattleMove_SetRange(pApp, pChara,x + 0, y - 1, Move , Jamp, pMap.HeightTop10);
	                    }
	                }
	            }
	        }
	    }
	}

}
