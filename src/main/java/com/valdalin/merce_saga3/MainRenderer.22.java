package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	/**
	 * Picks one of three damage paths: no skill with CsvTool -1 is a normal attack, any skill uses
	 * the skill path, and otherwise CsvTool is taken as the item. AtkHand is never changed, so the
	 * return value is always 0, and callers read the result from pSeq.Btl_Hit and pSeq.Btl_Damge.
	 */
	int MBattle_DamegeSet(MAIN_STRUCT pApp, CHARA_DATA pChara, CHARA_DATA pTarget, CHARA_SKILL pSkill,
                          int SBonus, int CsvTool, boolean Rand){
		
		int AtkHand = 0;
		// Both results are zeroed first, so a null attacker or target leaves hit and damage at 0.
		pApp.pSeq.Btl_Hit = 0;
		pApp.pSeq.Btl_Damge = 0;
		
		if(pChara != null && pTarget != null){
		    if(pSkill == null && CsvTool == -1){
		        pApp.pSeq.Btl_Hit = MBattle_GetHit(pApp, pChara, pTarget, null);
			    pApp.pSeq.Btl_Damge = MBattle_GetBaseDmg(pApp, pChara, pTarget, null, SBonus, Rand);
			//C通常攻撃
			}
			else if(pSkill != null){
			  pApp.pSeq.Btl_Hit = MBattle_GetHit(pApp, pChara, pTarget, pSkill);
			  pApp.pSeq.Btl_Damge = MBattle_GetBaseDmg(pApp, pChara, pTarget, pSkill, SBonus, Rand);
			  // For skills 172 and 311 the damage is capped at the target's current MP, e.g. a
			  // base of 80 against MpNow 30 becomes 30.
			  if(pSkill.SkillID == 172 || pSkill.SkillID == 311){
			    if(pApp.pSeq.Btl_Damge >= pTarget.MpNow){
			      pApp.pSeq.Btl_Damge = pTarget.MpNow;
			    }
			  }
			//C術攻撃
			}
			else{
			  pApp.pSeq.Btl_Damge = MBattleItem_GetDmg(pApp, CsvTool, pChara, pTarget, false);
			  pApp.pSeq.Btl_Hit = MBattleItem_GetHit(pApp, CsvTool, pChara, pTarget);
			//C道具攻撃 
			}
		}
		return AtkHand;
	}
	
	//Battle characters start with full MP or with 0 MP, depending on equipment
	void MBattle_SetStartMp(MAIN_STRUCT pApp){
		CHARA_DATA pChara;
		int i, MpVal;
		
		// Party slots are a fixed 20 and may be null. Enemies are bounded by EnemyNow instead.
		for(i = 0; i < 20; i++){
		    pChara = pApp.pGame.pBChara[i];
		    if(pChara != null){
		      // Only characters with BattleFlag 2 are touched. Exparam 266 at 0 means starting at
		      // 0 MP, otherwise MP is set to param 1.
		      if(pChara.BattleFlag == 2){
		        MpVal = MBattle_GetEquipExParam(pApp, pChara, 10, 266);
		        if(MpVal == 0){
			      pChara.MpNow = 0;
			    }
		        else{
		          pChara.MpNow = MChara_GetParam(pApp, pChara, 1);
		        }
		      }
		    }
		}
		for(i = 0; i < pApp.pGame.EnemyNow; i++){
		    pChara = pApp.pGame.Enemy2[i];
		    if(pChara != null){
		      if(pChara.BattleFlag == 2){
		        MpVal = MBattle_GetEquipExParam(pApp, pChara, 10, 266);
		        if(MpVal == 0){
		          pChara.MpNow = 0;
		        }
		        else{
		          pChara.MpNow = MChara_GetParam(pApp, pChara, 1);
			    }
		      }
		    }
		}
	}
	
	//return updated Frame
	int MBattle_SetAddState(MAIN_STRUCT pApp, int Dmg, CHARA_DATA pAtk, CHARA_DATA pDef, int Frame, boolean Ref){
		// Each effect that fires pushes Frame forward, so later effects are queued after earlier
		// ones. The caller must continue from the returned Frame.
		int tmp, Cate, rdmg, Par;
		ITEM_INFO pArm;
		
		pArm = MChara_GetEquipData(pApp, 0, pAtk);
			
		if(Dmg > 0){
		    //Cカウンターダメージ
		    if(Dmg > 0){
		      Par = 0;
			  tmp = 0;
			  if(MBattle_GetEquipExParam(pApp, pDef, 10, 239) != 0){
			    // The counter rate is 25% from exparam 239, or Status[48].Param5 if that is
			    // higher. For example, Dmg 120 at 25% reflects 30, and any result under 1 is
			    // dropped.
			    Par += 25;
			  }
			  if(pDef.Status[48].TType != 0){
			    if(Par < pDef.Status[48].Param5){
			      Par = pDef.Status[48].Param5;
			    }
			  }
			  if(Par != 0){
			    rdmg = Dmg * Par / 100;
			    if(rdmg > 0){
			      MBattle_SetDmgParam(pApp, rdmg, 0, 1, pAtk, pDef, Frame);
			    }
			  }
		    }
			//Cカウンター
			if(!Ref){
			  Cate = 0;
			  tmp = 0;
			  // The base counter chance is 10 when the weapon category is 6. Exparams 207, 208 and
			  // 209 add 3, 5 and 10 each, and exparam 252 on the defender cancels it all.
			  Cate = MCsv_GetData(pApp, 2, pArm.CsvID3, 1);
			  if(Cate == 6){
			    tmp = 10;
			  }
			  tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 207) * 3;
			  tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 208) * 5;
			  tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 209) * 10;
			  
			  if(MBattle_GetEquipExParam(pApp, pDef, 10, 252) != 0){
			    tmp = 0;
			  }
			  
			  if(tmp > 0){
		        if(rlEtc_CheckRandomPercent(pApp.System, tmp)){
		          tmp = 0;
		          MBattle_SetDmgParam(pApp, tmp, 0, 10, pAtk, pDef, Frame);
			    }
			  }
			}
			
			
	        //CHP吸収
	        tmp = 0;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 204) * 10;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 205) * 20;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 206) * 30;
	        if(tmp > 0){
	          Frame += 8;
			  // HP drain passes tmp as a flat amount, not a percentage of Dmg, and swaps attacker
			  // and defender in the call.
			  MBattle_SetDmgParam(pApp, tmp, 0, 1, pDef, pAtk, Frame);
			  
	        }
		
	        //CMP吸収
	        tmp = 0;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 198) * 5;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 199) * 10;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 200) * 25;
	        if(tmp > 0){
	          Frame += 8;
			  // MP is taken as a percentage of Dmg. For example, Dmg 200 with one each of exparams
			  // 198 and 200 gives 30%, so 60.
			  MBattle_SetDmgParam(pApp, Dmg * tmp / 100, 1, 1, pAtk, pDef, Frame);
			  
	        }
		
	        //OMP与え
	        tmp = 0;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 201) * 5;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 202) * 10;
	        tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 203) * 25;
	        if(tmp > 0){
	          Frame += 8;
			  MBattle_SetDmgParam(pApp, Dmg * tmp / 100, 1, 2, pAtk, pDef, Frame);
			  
	        }
	        
	        
	        
	        //C混乱付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 216) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 217) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 218) * 25;
          // The raw chance (5, 10 or 25 per exparam) is adjusted against the defender for state
          // 29. The same pattern repeats for states 30 to 35.
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 29);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  // A hit queues two entries 8 and then 10 frames apart. Every landed state
        		  // therefore moves Frame on by 18.
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 139, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 0, 0, 9, pDef, pAtk, Frame);
        		  
        	  }
          }
          
          //C毒付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 219) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 220) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 221) * 25;
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 30);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 140, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 1, 0, 9, pDef, pAtk, Frame);
        		  
        	  }
          }
          
          //C封印付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 222) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 223) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 224) * 25;
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 31);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 141, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 2, 0, 9, pDef, pAtk, Frame);
        		  
        	  }
          }
          
          //C石化付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 225) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 226) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 227) * 25;
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 32);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 142, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 3, 0, 9, pDef, pAtk, Frame);
        		  
        	  }
          }
          
          //C拘束付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 228) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 229) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 230) * 25;
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 33);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 143, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 4, 0, 9, pDef, pAtk, Frame);
        		  
        	  }
          }
          
          //C睡眠付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 231) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 232) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 233) * 25;
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 34);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 144, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 5, 0, 9, pDef, pAtk, Frame);
        		  
        	  }
          }
          
          //C気絶付加
          tmp = 0;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 234) * 5;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 235) * 10;
          tmp += MBattle_GetEquipExParam(pApp, pAtk, 10, 236) * 25;
          Par = MBattle_GetStatePar(pApp, pDef, tmp, 35);
          if(Par > 0){
        	  if(rlEtc_CheckRandomPercent(pApp.System, Par)){
        		  Frame += 8;
        		  MBattle_SetDmgParam(pApp, 145, 0, 6, pAtk, pDef, Frame);
        		  
        		  Frame += 10;
        		  MBattle_SetDmgParam(pApp, 6, 0, 9, pDef, pAtk, Frame);

        	  }
          }
          
	    }
	    
		return Frame;
	} 
	
	//return Flag//
	int MBattle_CheckKabaware(CHARA_DATA pTarget){
	    int xx, yy, p, Flag;
		CHARA_DATA pKabaware;
		
		Flag = 0;
		if(pTarget != null){
          if(pTarget.Status[74].TType != 0){
            if(pTarget.pKabaware != null){
              pKabaware = pTarget.pKabaware;
              if(pKabaware.HpNow > 0){
                if(pKabaware.Status[6].TType == 0 &&
                   pKabaware.Status[5].TType == 0){
                  p = 0;
                  // The signed offsets are added, and the flag is set only when the sum is exactly
                  // ±1, e.g. dx 1 with dy 0.
                  xx = pTarget.PosX - pKabaware.PosX;
                  p += xx;
                  yy = pTarget.PosY - pKabaware.PosY;
                  p += yy;
                  if(p == -1 || p == 1){
                    Flag = 1;
                  }
                }
              } 
            }
          }
        }
		return Flag;
	} 
	
	//Clears every status except 73, 56..61 and (with Gats) 29
	void MBattle_GetSkillRangeMap(MAIN_STRUCT pApp, CHARA_DATA pChara, boolean Gats){
		int i;
		
		for(i = 0; i < 90; i++){
		    if(i == 73 ||
		       i >= 56 && i <= 61 ||
		       (Gats && i == 29)){
		    }
		    else{
		      MBattle_SetStatus(pApp, pChara, i, 0, 0, 0);
		    }
		}
	} 

	/**
	 * This uses the same exclusions as the status-clearing overload above. Every other status
	 * index from 0 to 89 is cleared.
	 */
	void MBattle_ResetStatus(MAIN_STRUCT pApp, CHARA_DATA pChara, boolean Gats){
		int i;
		
		for(i = 0; i < 90; i++){
		    if(i == 73 ||
		       i >= 56 && i <= 61 ||
		       (Gats && i == 29)){
		    }
		    else{
		      MBattle_SetStatus(pApp, pChara, i, 0, 0, 0);
		    }
		}
	} 
	
	MAP_DATA MBattle_GetSkillRangeMap(MAIN_STRUCT pApp, int x, int y){
	  int i;
	  MAP_DATA pMData;
	  
	  // This is a linear search over the first BAISRngMax entries. It returns null when no entry
	  // is at (x, y).
	  for(i = 0; i < pApp.pGame.BAISRngMax; i++){
	    pMData = pApp.pGame.pBAISRng[i];
	    if(pMData.x == x && pMData.y == y){
	      return pMData;
	    }
	  }
	  return null;
	} 
	
	//return true if the character on pMapData is not yet in the attack list
	boolean _MBattleAtk_SetLenDBLCheck(MAIN_STRUCT pApp, MAP_DATA pMapData){
	  // This compares the characters on the tiles, not the tiles themselves, so a character
	  // reachable through several tiles is listed once.
	  for(int i = 0; i < pApp.pGame.BAIAtkMax; i++){
	    if(	MBattle_GetCharaMap(pApp, pApp.pGame.pBAIAtk[i]) ==
	   	    MBattle_GetCharaMap(pApp, pMapData) ){
	      return false;
	    }
	  }
	  return true;
	} 
	
	//Recursively spreads the attack range from (x, y), collecting attackable targets
	void _MBattleAtk_SetLen(MAIN_STRUCT pApp, CHARA_DATA pChara, int len, int len_min, int len_max, int len_type, int x, int y, int ArmsID, int direct){
	  CHARA_DATA pTarget;
	  MAP_DATA pMapData, pMDataChara;
	  int Hi, Lo, StartLen;
	  boolean ret;
	  int Size;
	  		
	  // len is the number of steps left on entry. The spread ends when it reaches 0.
	  if(len > 0){
	    ret = true;

	    pMapData = Map_GetMapData(pApp, x, y);
	    if(pMapData != null){
	      pTarget = MBattle_GetCharaMap(pApp, pMapData);

	      // Only LenCheck 1 stops the spread. The other checks below just keep a tile from being
	      // marked, and the spread still goes through it.
	      if(pMapData.pUseChip2.LenCheck == 1){
	        return ;
	      }
          // CheckLen holds the steps left when the tile was last entered. A revisit with fewer
          // steps stops, but one with the same count goes on, e.g. stored 3 with a new len of 3
          // continues.
          if(pMapData.CheckLen != 0 &&
		     pMapData.CheckLen >= len + 1){
            return ;
          } 
          
          pMDataChara = MMap_GetMapData(pApp, pChara);
          
          if(pTarget != null){
		    if(pTarget.UType == pChara.UType){
		      //MyChara
			  ret = false;
			}
		  }
		  Hi = pMDataChara.HeightTop10 - pMapData.HeightTop10;
		      Lo = pMapData.HeightTop10 - pMDataChara.HeightTop10;
		      // Weapon column 17 limits the height difference in both directions.
		      if(MCsv_GetData(pApp, 2, ArmsID, 17) < Hi ||
		         MCsv_GetData(pApp, 2, ArmsID, 17) < Lo){
		        //height difference too large
		        ret = false;
		      }
          // A tile already marked as attackable is not marked or added again.
          if(pMapData.ChipLen != 0){
            ret = false;
          } 
          if(pMapData.pUseChip2.LenDraw == 1){
		    ret = false;
	      }
          // Tiles closer than len_min, measured from the character, are skipped but still spread
          // outward. With len_min 2, adjacent tiles are never targets.
          StartLen = rlEtc_Abs(pChara.PosX - x) + rlEtc_Abs(pChara.PosY - y);
          if(StartLen < len_min){
			ret = false;
		  }
		  //Size
		  if(pChara.UType == 1){
	        Size = MCsv_GetData(pApp, 7, pChara.CCsvID, 7);
			if(Size == 3){
			  Hi = x - pChara.PosX;
			  if(Hi < 0){Hi = -Hi;}
			  Lo = y - pChara.PosY;
			  if(Lo < 0){Lo = -Lo;}
			  // Size 3 units on side 1 have a Manhattan limit of twice len_max from their
			  // position.
			  if(Hi + Lo >= len_max * 2){
			    ret = false;
			  }
			}
		  }
          len--;
          if(ret){  
            // Only characters with BattleFlag 2 on a tile not yet marked are collected. Both lists
            // grow together.
            if(pTarget != null &&
              pTarget.BattleFlag == 2 &&
              pMapData.ChipLen == 0){
              
              if(_MBattleAtk_SetLenDBLCheck(pApp, pMapData)){
                pApp.pGame.pBAIAtk[pApp.pGame.BAIAtkMax] = pMapData;
                pApp.pGame.BAIAtkMax++;
                pApp.pGame.pBAIAtkLen[pApp.pGame.BAIAtkLenMax] = pMapData;
                pApp.pGame.BAIAtkLenMax++;
              }
            }
		    // Storing len + 1 records the len this tile was entered with.
		    pMapData.ChipLen = (short)(len + 1);
          }//ret 
		  pMapData.CheckLen = (short)(len + 1);
		  // Type 1 spreads to 4 neighbours, type 2 continues in one line along direct, and type 3
		  // spreads to 8 neighbours. Any other type marks only the first tile.
		  if(len_type == 1){
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x + 1, y, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x - 1, y, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x, y + 1, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x, y - 1, ArmsID, direct);
		  }
		  else if(len_type == 2){
		    if(direct == 0){
              _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x + 1, y, ArmsID, direct);			
		    }
		    if(direct == 1){
		      _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x - 1, y, ArmsID, direct);
		    }
		    if(direct == 2){
		      _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x, y + 1, ArmsID, direct);
		    }
		    if(direct == 3){
		      _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x, y - 1, ArmsID, direct);
		    }
		  }
		  else if(len_type == 3){
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x + 1, y, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x - 1, y, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x, y + 1, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x, y - 1, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x + 1, y + 1, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x - 1, y - 1, ArmsID, direct);
            _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x + 1, y - 1, ArmsID, direct);
		    _MBattleAtk_SetLen(pApp, pChara, len, len_min, len_max, len_type, x - 1, y + 1, ArmsID, direct);
		  }
	    }
	  }
	} 	 
	
	void MBattleAtk_SetLen(MAIN_STRUCT pApp, CHARA_DATA pChara){
	  int sx, sy, len_min, len_max, len_type;
	  ITEM_INFO pArms;

	  // The counters are cleared before collecting, so the lists hold only this pass.
	  pApp.pGame.BAIAtkMax = 0;
	  pApp.pGame.BAIAtkLenMax = 0;

	  pArms = MChara_GetEquipData(pApp, 0, pChara);
	  
	  len_min = MCsv_GetData(pApp, 2, pArms.CsvID3, 15);
	  len_max = MCsv_GetData(pApp, 2, pArms.CsvID3, 16);
	  
	  //Cスキル射程
	  len_max += MBattleSkill_GetLongRange(pApp, pChara, pArms);
	  
	  // Reset before spreading, because the spread reads CheckLen and ChipLen of 0 as not yet
	  // reached.
	  Map_ParamReset(pApp, 0);
	  
	  if(pChara.UType == 0){
	    pApp.pGame.SetColorLenChip = true;
	  }
	  
	  sx = pChara.PosX;
	  sy = pChara.PosY;
	  len_type = MCsv_GetData(pApp, 2, pArms.CsvID3, 14);
	  
	  // The spread starts at the neighbours, not the character's own tile. With len_max 3, it
	  // reaches tiles up to 3 steps away. An unknown len_type collects nothing.
	  if(len_type == 1){
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx+1, sy, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx-1, sy, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx, sy+1, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx, sy-1, pArms.CsvID3, 0);
	  }
	  else if(len_type == 2){
        //straight lines: direct 0..3 = +x, -x, +y, -y
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx + 1, sy, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx - 1, sy, pArms.CsvID3, 1);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx, sy + 1, pArms.CsvID3, 2);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx, sy - 1, pArms.CsvID3, 3);
	  }
	  else if(len_type == 3){
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx + 1, sy, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx - 1, sy, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx, sy + 1, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx, sy - 1, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx + 1, sy + 1, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx - 1, sy - 1, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx + 1, sy - 1, pArms.CsvID3, 0);
        _MBattleAtk_SetLen(pApp, pChara, len_max, len_min, len_max, len_type, sx - 1, sy + 1, pArms.CsvID3, 0);
	  }
	} 	
}
