package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{
	
	
	
	/**
	 * Draws the battle preview panel for pPlayer acting on pEnemy, with the counter preview on the
	 * right. It changes both characters' Direct and skill state for the calculations, and puts
	 * them back before returning.
	 */
	void MBattle_DrawTestInfo(MAIN_STRUCT pApp, int Target, CHARA_DATA pPlayer, CHARA_DATA pEnemy, CHARA_SKILL pSkill, int CsvTool){
		
		int Tmp;
		int SType, HitType, InfoFont, InfoIcon;
		int f5, fx, max, param;
		int i, hit, dmg, ax;
		boolean UnionFlag = true;
		boolean RefCheck;
		int HitSrc, DmgSrc;
		boolean HateCheck;
		int SetAtk, SetDef, SetHit, SetFree;
		int ColAtk, ColDef, ColHit, ColFree;
		int PlsAtk, PlsDef, PlsHit, PlsFree;
		int ret1, ret2, ret3, ret4;
		MAP_DATA pMap;
		
		// Both characters are read unchecked below, so a missing one skips the whole panel.
		if(pPlayer == null || pEnemy == null)return;
		
		// The palettes and saved directions are cleared on every call, even when the panel is not
		// drawn.
		pApp.BattleDrawTestInfoPlt[0] = 0;
		pApp.BattleDrawTestInfoPlt[1] = 0;
		pApp.BattleDrawTestInfoDirect[0] = 0;
		pApp.BattleDrawTestInfoDirect[1] = 0;
		if(pApp.pSeq.BMPlaye_DrawTInfo == 1 || pApp.pSeq.BMPlaye_DrawTInfo == 2){
			
			
			pApp.BattleDrawTestInfoChara[0] = pPlayer;
			pApp.BattleDrawTestInfoChara[1] = pEnemy;
			pApp.BattleDrawTestInfoDirect[0] = pApp.BattleDrawTestInfoChara[0].Direct;
			pApp.BattleDrawTestInfoDirect[1] = pApp.BattleDrawTestInfoChara[1].Direct;
			InfoFont = 134;
			InfoIcon = 147;
			
			
			MBattle_DrawTestWindow(pApp, Target);
			
			
			// Paired with MBattleSkill_ResetOneSkill at the end, so the skill is applied only
			// during this preview.
			MBattleSkill_SetOneSkill(pApp, pApp.BattleDrawTestInfoChara[0], pSkill);
			
			
			if(pSkill != null){
				SType = MCsv_GetData(pApp, 4, pSkill.SkillID, 1);
				if(SType == 1){
					HitType = MCsv_GetData(pApp, 4, pSkill.SkillID, 4);
					if(HitType == 0){InfoIcon = 147;
					}else{InfoIcon = 181;}
					InfoFont = 134;
				}
				
				if(SType == 2){InfoFont = 137;InfoIcon = 150;}
				if(SType == 3){InfoFont = 138;InfoIcon = 151;}
				if(SType == 4){InfoFont = 136;InfoIcon = 149;}
				if(SType == 5){InfoFont = -1;InfoIcon = -1;}
				
				HitSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 4);
				DmgSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 3);
				// Union modifiers are shown only when the skill has neither CSV field 3 nor field
				// 4 set.
				if(HitSrc != 0 || DmgSrc != 0)UnionFlag = false;
			}
			
			
			// A tool overrides any skill icon, and its label is derived back from the icon.
			if(CsvTool != -1){
				InfoIcon = MBattleItem_GetInfoType(pApp, CsvTool);
				if(InfoIcon == 147)InfoFont = 134;
				if(InfoIcon == 181)InfoFont = 134;
				if(InfoIcon == 150)InfoFont = 137;
				if(InfoIcon == 151)InfoFont = 138;
				if(InfoIcon == 149)InfoFont = 136;
				
				UnionFlag = false;
			}
			
			
			for(i = 0;i < 2;i++){
				
				
				if(pApp.BattleDrawTestInfoChara[i].UType == 0 && pApp.BattleDrawTestInfoChara[i].NpcFlag == 0)
					pApp.BattleDrawTestInfoPlt[i] = 0x332A16;
				if(pApp.BattleDrawTestInfoChara[i].UType == 0 && pApp.BattleDrawTestInfoChara[i].NpcFlag == 1)
					pApp.BattleDrawTestInfoPlt[i] = 0x2020FF;
				if(pApp.BattleDrawTestInfoChara[i].UType == 1)
					pApp.BattleDrawTestInfoPlt[i] = 0xFF0000;
				
				
				// i = 0 is the left (player) panel and i = 1 the right (enemy) panel, 340 px
				// apart.
				ax = i * 340;
				MChara_DrawName(pApp, Target, pApp.BattleDrawTestInfoChara[i], pApp.BattleDrawTestInfoPlt[i], ax+117, 105, 0);								
				
				// Face5 indexes a grid 8 faces wide. For example, 19 gives row 2 and column 3,
				// which is source 288,240.
				f5 = pApp.BattleDrawTestInfoChara[i].Face5 / 8;								
				fx = pApp.BattleDrawTestInfoChara[i].Face5 - (f5*8);
				MGra_DrawExBmp(pApp, 5, Target, 0, ax+15, 96, fx*96, f5*120, 96, 120, 256, 0);				
				
				
				MDraw_NumImageFont(pApp, 15, 26, Target, ax+86, 69, 0, pApp.BattleDrawTestInfoChara[i].Lv, 2, 2);
				MDraw_NumImageFont(pApp, 15, 26, Target, ax+182, 69, 0, pApp.BattleDrawTestInfoChara[i].Exp4, 2, 2);
				
				
				max = MChara_GetParam(pApp, pApp.BattleDrawTestInfoChara[i], 0);					
				// This is the HP percent, floored, with a minimum of 1 while alive. param becomes
				// the width of the black cover over the 150 px bar. Example: 30/200 gives 15%, a
				// 22 px fill, and 128 px covered from x = 142+ax.
				Tmp = pApp.BattleDrawTestInfoChara[i].HpNow*100;									
				Tmp = Tmp / max;																	
				if(pApp.BattleDrawTestInfoChara[i].HpNow > 0 && Tmp < 1)Tmp = 1;
				param = Tmp * 150;
				param = param / 100;									
				param = 150 - param;											
				MGra_FillRectLayerPosEx(pApp, Target, 150 - param + 120 + ax, 165, param, 6, 0x000000, 0xFF);
				
				
				// A nonzero CharaFlag[0] hides the actual values behind placeholder images.
				if(pApp.BattleDrawTestInfoChara[i].CharaFlag[0] != 0){
					MDraw_BpcImage(pApp, 15, Target, ax+162, 138, 111, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+180, 138, 111, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+198, 138, 111, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+228, 141, 112, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+243, 141, 112, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+258, 141, 112, 0x100);
				}else{
					MDraw_NumImageFont(pApp, 15, 26, Target, ax+215, 138, 0, pApp.BattleDrawTestInfoChara[i].HpNow, 3, 2);
					MDraw_NumImageFont(pApp, 15, 100, Target, ax+272, 141, 0, max, 3, 2);
				}
				
				
				max = MChara_GetParam(pApp, pApp.BattleDrawTestInfoChara[i], 1);					
				Tmp = pApp.BattleDrawTestInfoChara[i].MpNow*100;									
				Tmp = Tmp / max;																	
				if(pApp.BattleDrawTestInfoChara[i].MpNow > 0 && Tmp < 1)Tmp = 1;
				param = Tmp * 150;
				param = param / 100;									
				param = 150 - param;											
				MGra_FillRectLayerPosEx(pApp, Target, 150 - param + 120 + ax, 201, param, 6, 0x000000, 0xFF);
				
				
				if(pApp.BattleDrawTestInfoChara[i].CharaFlag[0] != 0){
					MDraw_BpcImage(pApp, 15, Target, ax+162, 174, 111, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+180, 174, 111, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+198, 174, 111, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+228, 177, 112, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+243, 177, 112, 0x100);
					MDraw_BpcImage(pApp, 15, Target, ax+258, 177, 112, 0x100);
				}else{
					MDraw_NumImageFont(pApp, 15, 26, Target, ax+215, 174, 0, pApp.BattleDrawTestInfoChara[i].MpNow, 3, 2);
					MDraw_NumImageFont(pApp, 15, 100, Target, ax+272, 177, 0, max, 3, 2);
				}
				
				
				// Facing is set only for the calculations. With a skill it faces the target
				// position; otherwise the two face each other.
				if(pSkill != null){
					pApp.BattleDrawTestInfoChara[i].Direct = (short)MBattle_GetDirectPos(pApp.BattleDrawTestInfoChara[i], pApp.pSeq.BMPlaye_LenPos[0], pApp.pSeq.BMPlaye_LenPos[1]);
				}else{
					pApp.BattleDrawTestInfoChara[i].Direct = (short)MBattle_GetDirect(pApp.BattleDrawTestInfoChara[i], pApp.BattleDrawTestInfoChara[1-i]);
				}
				
				// The lower rows use a different panel spacing of 447 px.
				ax = i * 447;
				if(UnionFlag){
					
					MBattle_SetUnion(pApp, pApp.BattleDrawTestInfoChara[i], pApp.BattleDrawTestInfoChara[1-i]);
					SetAtk = pApp.BattleDrawTestInfoChara[i].SetAtk;
					SetDef = pApp.BattleDrawTestInfoChara[i].SetDef;
					SetHit = pApp.BattleDrawTestInfoChara[i].SetHit;
					SetFree = pApp.BattleDrawTestInfoChara[i].SetFree;
					ColAtk = ColDef = ColHit = ColFree = 12;
					PlsAtk = PlsDef = PlsHit = PlsFree = 0;
					// Negative values are drawn as their absolute value with colour 11 and sign
					// 36. Positive values use colour 14 and sign 37. Zero keeps colour 12 and gets
					// no sign.
					if(SetAtk < 0){SetAtk = -SetAtk;ColAtk = 11;PlsAtk = 36;}
					if(SetDef < 0){SetDef = -SetDef;ColDef = 11;PlsDef = 36;}
					if(SetHit < 0){SetHit = -SetHit;ColHit = 11;PlsHit = 36;}
					if(SetFree < 0){SetFree = -SetFree;ColFree = 11;PlsFree = 36;}
					if(SetAtk > 0){ColAtk = 14;PlsAtk = 37;}
					if(SetDef > 0){ColDef = 14;PlsDef = 37;}
					if(SetHit > 0){ColHit = 14;PlsHit = 37;}
					if(SetFree > 0){ColFree = 14;PlsFree = 37;}
					
					
					ret1 = MDraw_NumImageFont(pApp, ColHit, 26, Target, ax+146, 339, 0, SetHit, 3, 2);
					ret2 = MDraw_NumImageFont(pApp, ColFree, 26, Target, ax+146, 372, 0, SetFree, 3, 2);
					ret3 = MDraw_NumImageFont(pApp, ColAtk, 26, Target, ax+146, 405, 0, SetAtk, 3, 2);
					ret4 = MDraw_NumImageFont(pApp, ColDef, 26, Target, ax+146, 438, 0, SetDef, 3, 2);
					// The sign goes 18 px left of the x returned by the number draw, so it stays
					// next to numbers of any width.
					if(PlsHit != 0)MDraw_BpcImage(pApp, ColHit, Target, ret1-18, 339, PlsHit, 0x100);
					if(PlsFree != 0)MDraw_BpcImage(pApp, ColFree, Target, ret2-18, 372, PlsFree, 0x100);
					if(PlsAtk != 0)MDraw_BpcImage(pApp, ColAtk, Target, ret3-18, 405, PlsAtk, 0x100);
					if(PlsDef != 0)MDraw_BpcImage(pApp, ColDef, Target, ret4-18, 438, PlsDef, 0x100);
					
					
					MDraw_BpcImage(pApp, ColHit, Target, ax+147, 345, 71, 0x100);
					MDraw_BpcImage(pApp, ColFree, Target, ax+147, 378, 71, 0x100);
					MDraw_BpcImage(pApp, ColAtk, Target, ax+147, 411, 71, 0x100);
					MDraw_BpcImage(pApp, ColDef, Target, ax+147, 444, 71, 0x100);
					
					
					// Clear the values MBattle_SetUnion filled in, so they do not persist into the
					// real battle state.
					MBattle_InitUnion(pApp.BattleDrawTestInfoChara[i]);
				}else{
					
					MDraw_BpcImage(pApp, 12, Target, ax+129, 339, 36, 0x100);
					MDraw_BpcImage(pApp, 12, Target, ax+129, 372, 36, 0x100);
					MDraw_BpcImage(pApp, 12, Target, ax+129, 405, 36, 0x100);
					MDraw_BpcImage(pApp, 12, Target, ax+129, 438, 36, 0x100);
					
					
					MDraw_BpcImage(pApp, 12, Target, ax+147, 345, 71, 0x100);
					MDraw_BpcImage(pApp, 12, Target, ax+147, 378, 71, 0x100);
					MDraw_BpcImage(pApp, 12, Target, ax+147, 411, 71, 0x100);
					MDraw_BpcImage(pApp, 12, Target, ax+147, 444, 71, 0x100);
				}
			}
			
			
			pApp.BattleDrawTestInfoChara[0].Direct = (short)pApp.BattleDrawTestInfoDirect[0];
			pApp.BattleDrawTestInfoChara[1].Direct = (short)pApp.BattleDrawTestInfoDirect[1];
			
			
			MDraw_BpcImage(pApp, 0, Target, 0, 261, 132, 0x100);
			if(InfoIcon != -1 && InfoFont != -1){
				MDraw_BpcImage(pApp, 0, Target, 6, 237, InfoIcon, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 54, 243, InfoFont, 0x100);
			}
			
			
			MBattle_DamegeSet(pApp, pApp.BattleDrawTestInfoChara[0], pApp.BattleDrawTestInfoChara[1], pSkill, 100, CsvTool, false);
			hit = pApp.pSeq.Btl_Hit;
			dmg = pApp.pSeq.Btl_Damge;
			
			
			HateCheck = false;
			// These skill IDs show image 129 in place of a damage number.
			if(pSkill != null && pSkill.SkillID == 140)HateCheck = true;								
			if(pSkill != null && pSkill.SkillID == 194)HateCheck = true;								
			if(pSkill != null && pSkill.SkillID == 88)HateCheck = true;								
			if(pSkill != null && pSkill.SkillID == 312)HateCheck = true;								
			if(HateCheck){
				MDraw_BpcImage(pApp, 0, Target, 153, 261, 129, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 177, 261, 129, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 201, 261, 129, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 225, 261, 129, 0x100);
			}else{
				// -9999999 is a sentinel drawn as placeholder images rather than a number.
				// Negative values use font 116 and are shown as their absolute value.
				if(dmg == -9999999){
					MDraw_BpcImage(pApp, 0, Target, 153, 261, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 177, 261, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 201, 261, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 225, 261, 101, 0x100);
				}else{
					if(dmg >= 0){
						MDraw_NumImageFont(pApp, 0, 90, Target, 248, 261, 0, dmg, 4, 2);
					}else if(dmg < 0){
						MDraw_NumImageFont(pApp, 0, 116, Target, 248, 261, 0, -dmg, 4, 2);
					}
				}
			}
			if(hit >= 0){
				MDraw_NumImageFont(pApp, 0, 90, Target, 224, 234, 0, hit, 3, 2);
			}else{
				MDraw_BpcImage(pApp, 0, Target, 153, 234, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 177, 234, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 201, 234, 101, 0x100);
			}
			MDraw_BpcImage(pApp, 0, Target, 225, 234, 100, 0x100);
			
			
			// Face the enemy again before the counter range is measured.
			pApp.BattleDrawTestInfoChara[0].Direct = (short)MBattle_GetDirect(pApp.BattleDrawTestInfoChara[0], pApp.BattleDrawTestInfoChara[1]);
			
			
			if((InfoFont == 134 || InfoFont == 138) && pApp.BattleDrawTestInfoChara[0].UType != pApp.BattleDrawTestInfoChara[1].UType){
				MDraw_BpcImage(pApp, 4, Target, 279, 240, 62, 0x100);
			}
			
			
			Map_ParamReset(pApp, 0);
			MBattleAtk_SetLen(pApp, pApp.BattleDrawTestInfoChara[1]);
			pMap = MMap_GetMapData(pApp, pApp.BattleDrawTestInfoChara[0]);
			// The counter preview is shown only when every condition below leaves this true.
			RefCheck = true;
			if(pMap.ChipLen == 0 || CsvTool != -1)RefCheck = false;
			if(pSkill != null){
				HitSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 4);
				DmgSrc = MCsv_GetData(pApp, 4, pSkill.SkillID, 3);
				if(HitSrc != 0 || DmgSrc != 0)RefCheck = false;
			
				
				if(pApp.BattleDrawTestInfoChara[0].Status[83].TType != 0)RefCheck = false;
			}
			if(MBattle_GetEquipExParam(pApp, pApp.BattleDrawTestInfoChara[0], 10, 257) != 0)RefCheck = false;
				
			
			if(pApp.BattleDrawTestInfoChara[1].Status[4].TType != 0)RefCheck = false;			
			if(pApp.BattleDrawTestInfoChara[1].Status[6].TType != 0)RefCheck = false;			
			if(pApp.BattleDrawTestInfoChara[1].Status[5].TType != 0)RefCheck = false;			
			if(pApp.BattleDrawTestInfoChara[1].HpNow <= 0)RefCheck = false;										
			if(pApp.BattleDrawTestInfoChara[1].CCsvID == 94)RefCheck = false;									
			
			
			if(RefCheck == false){
				MDraw_BpcImage(pApp, 0, Target, 489, 237, 148, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 390, 261, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 414, 261, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 438, 261, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 462, 261, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 390, 234, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 414, 234, 101, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 438, 234, 101, 0x100);
				
			}else{
				
				MDraw_BpcImage(pApp, 0, Target, 360, 261, 133, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 489, 237, 148, 0x100);
				MDraw_BpcImage(pApp, 0, Target, 537, 243, 135, 0x100);
				
				
				// The roles are reversed: the enemy attacks the player with no skill, no tool and
				// 70 in place of 100.
				MBattle_DamegeSet(pApp, pApp.BattleDrawTestInfoChara[1], pApp.BattleDrawTestInfoChara[0], null, 70, -1, false);
				hit = pApp.pSeq.Btl_Hit;	
				dmg = pApp.pSeq.Btl_Damge;	
				
				
				if(dmg == -9999999){
					MDraw_BpcImage(pApp, 0, Target, 390, 261, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 414, 261, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 438, 261, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 462, 261, 101, 0x100);
				}else{
					if(dmg >= 0){
						MDraw_NumImageFont(pApp, 0, 90, Target, 485, 261, 0, dmg, 4, 2);
					}else if(dmg < 0){
						MDraw_NumImageFont(pApp, 0, 116, Target, 485, 261, 0, -dmg, 4, 2);
					}
				}
				if(hit >= 0){
					MDraw_NumImageFont(pApp, 0, 90, Target, 461, 234, 0, hit, 3, 2);
				}else{
					MDraw_BpcImage(pApp, 0, Target, 390, 234, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 414, 234, 101, 0x100);
					MDraw_BpcImage(pApp, 0, Target, 438, 234, 101, 0x100);
				}
			}
			MDraw_BpcImage(pApp, 0, Target, 462, 234, 100, 0x100);
			
			
			Map_ParamReset(pApp, 0);			
			pApp.BattleDrawTestInfoChara[0].Direct = (short)pApp.BattleDrawTestInfoDirect[0];
			pApp.BattleDrawTestInfoChara[1].Direct = (short)pApp.BattleDrawTestInfoDirect[1];
			MBattleSkill_ResetOneSkill(pApp.BattleDrawTestInfoChara[0]);
			
			
			// Rebuild the player's displayed range for the pending action, since the resets above
			// cleared it. If both a skill and a tool are set, none of these runs.
			if(pSkill == null && CsvTool == -1){
				MBattleAtk_SetLen(pApp, pPlayer);
				MBattleAtk_SetRange(pApp, pPlayer, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
			}
			if(pSkill != null && CsvTool == -1){
				MBattleSkill_SetLen(pApp, pPlayer, pSkill);
			}
			if(pSkill == null && CsvTool != -1){
				MBattleItem_SetLen(pApp, pPlayer, CsvTool);
			}
		}
	}
	
	
	/**
	 * The damage is spread around itself by up to a tenth of its value. For 100: Hba1 = 10 and
	 * Hba2 = 5, so the random value from 0 to 10 is shifted down by 5 to centre on 100. Below 10,
	 * Hba1 and Hba2 are both 0.
	 */
	int MBattle_DamegeRand(MAIN_STRUCT pApp, int Damege){
		
		int Hba1, Hba2, Add;
		
		
		Hba1 = Damege/10;
		Hba2 = Hba1>>1;
		Add = rlEtc_GetRandomLimitParam(pApp.System, 0, Hba1) - Hba2;
		Damege = Damege + Add;
		
		return Damege;
	}
	
	
	
	
	
}
