package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/**
 * Battle attack and skill-list steps for the main renderer; most helpers share their working state
 * through pApp.pSeq and pApp.pGame.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer , MediaPlayer.OnCompletionListener{
	
	/**
	 * Only characters with a nonzero UType receive a drop; UType 0 never does.
	 */
	void _SeqBattleAtk_SetGetItem(MAIN_STRUCT pApp,CHARA_DATA pChara){

		if(pChara.UType != 0){
			int mony = Seq_SetGetItem(pApp,pChara,pApp.BattleAtkSetGetItem);
			MItemSeq_Get(pApp,mony,pApp.BattleAtkSetGetItem,1);
		}
	}
	
	/**
	 * Rebuilds pBAICList from empty with the attacker and the defender that are at or below 0 HP
	 * and still have BattleFlag 2, so it holds at most two entries.
	 */
	void _SeqBattleAtk_SetDead(MAIN_STRUCT pApp){

		CHARA_DATA	pSChara = pApp.pSeq.BPAtk_pChara;
		CHARA_DATA	pEnemy = MBattle_GetCharaMap(pApp,pApp.pSeq.BPAtk_pEnemy);
		
		pApp.pGame.BAICListMax = 0;

		// Gatsu is cleared on both sides even when neither is dead.
		if(pSChara  != null){pSChara.Gatsu  = 0;}
		if(pEnemy   != null){pEnemy.Gatsu   = 0;}

		if(pSChara != null)if(pSChara.HpNow <= 0 &&
							  pSChara.BattleFlag == 2){
			pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp,pSChara.PosX,pSChara.PosY);
			pApp.pGame.BAICListMax++;
		}
		if(pEnemy  != null)if(pEnemy.HpNow <= 0 &&
							  pEnemy.BattleFlag == 2){
			pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp,pEnemy.PosX,pEnemy.PosY);
			pApp.pGame.BAICListMax++;
		}
	}

	/**
	 * Returns false when pChara is already unit 0 of a listed map cell, so one character is never
	 * queued twice.
	 */
	boolean _SeqBattleAtk_SetLvUpCheck(MAIN_STRUCT pApp,CHARA_DATA pChara){
		boolean	flag = true;

		for(int i=0;i<pApp.pGame.BAICListMax;i++){
			if(pApp.pGame.pBAICList[i] != null)if(pApp.pGame.pBAICList[i].pUnit[0] == pChara){
				flag = false;
				break;
			}
		}		
		return (flag);
	}

	/**
	 * Applies the stored battle exp with equipment bonuses, then queues each survivor that reaches
	 * 100 Exp4 below level 99.
	 */
	void _SeqBattleAtk_SetLvUp(MAIN_STRUCT pApp){

		CHARA_DATA	pSChara = pApp.pSeq.BPAtk_pChara;
		CHARA_DATA	pEnemy = MBattle_GetCharaMap(pApp,pApp.pSeq.BPAtk_pEnemy);
		
		pApp.pGame.BAICListMax = 0;

		if(pSChara != null)
		if(pSChara.HpNow > 0 &&
		   pSChara.BattleFlag == 2){
			int	add_per = 0;
			int	add_exp = 0;

			// A UType 0 character with no stored exp still gets 10.
			if(pSChara.UType == 0)if(pSChara.TmpExp4 == 0)pSChara.TmpExp4 = 10;

			// Ex param 251 gives 20% and takes priority over 250 (10%); the two do not stack.
			if(MBattle_GetEquipExParam(pApp,pSChara,10,251) != 0){
				add_per = 20;
			}else
			if(MBattle_GetEquipExParam(pApp,pSChara,10,250) != 0){
				add_per = 10;
			}
			if(pSChara.Status[32].TType != 0)add_per += pSChara.Status[32].Param5;

			// Integer percentage that truncates: 40 exp at 20% adds 8 for 48, but 4 exp at 10%
			// adds 0.
			add_exp	= (pSChara.TmpExp4 * add_per / 100);
			pSChara.TmpExp4 += add_exp;
			MChara_AddExp(pApp,pSChara,pSChara.TmpExp4,false);
			// Cleared so the same exp cannot be granted again.
			pSChara.TmpExp4 = 0;

			if(pSChara.Exp4 >= 100 && pSChara.Lv < 99){
				if(_SeqBattleAtk_SetLvUpCheck(pApp,pSChara)){
					pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp,pSChara.PosX,pSChara.PosY);
					pApp.pGame.BAICListMax++;
				}
			}
		}			
		if(pEnemy  != null)
		if(pEnemy.HpNow > 0 &&
		   pEnemy.BattleFlag == 2){
			int	add_per = 0;
			int	add_exp = 0;

			if(MBattle_GetEquipExParam(pApp,pEnemy,10,251) != 0){
				add_per = 20;
			}else
			if(MBattle_GetEquipExParam(pApp,pEnemy,10,250) != 0){
				add_per = 10;
			}
			if(pEnemy.Status[32].TType != 0)add_per += pEnemy.Status[32].Param5;

			add_exp	= (pEnemy.TmpExp4 * add_per / 100);
			pEnemy.TmpExp4 += add_exp;
			MChara_AddExp(pApp,pEnemy,pEnemy.TmpExp4,false);
			pEnemy.TmpExp4 = 0;

			if(pEnemy.Exp4 >= 100  && pEnemy.Lv < 99){
				if(_SeqBattleAtk_SetLvUpCheck(pApp,pEnemy)){
					pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp,pEnemy.PosX,pEnemy.PosY);
					pApp.pGame.BAICListMax++;
				}
			}
		}
	}
		
	/**
	 * Queues the defender for a counter only when the surviving attacker can be reached back.
	 */
	void _SeqBattleAtk_SetRef(MAIN_STRUCT pApp){

		CHARA_DATA	pSChara = pApp.pSeq.BPAtk_pChara;
		CHARA_DATA	pEnemy = MBattle_GetCharaMap(pApp,pApp.pSeq.BPAtk_pEnemy);
		
		pApp.pGame.BAICListMax = 0;

		if(pSChara != null)if(pSChara.HpNow > 0){

			// A nonzero ex param 257 on the attacker skips any counter and leaves RefCancel
			// unchanged.
			if(MBattle_GetEquipExParam(pApp,pSChara,10,257) != 0)return;

			// RefCancel suppresses exactly one counter and is consumed here.
			if(pApp.pGame.RefCancel != 0){
				pApp.pGame.RefCancel = 0;
			}else{
				if(pEnemy != null)
				if(pEnemy.HpNow > 0 &&
				   pEnemy.Gatsu == 0 &&
				   pEnemy.Status[4].TType == 0 &&
				   pEnemy.Status[6].TType == 0 &&
				   pEnemy.Status[5].TType == 0 &&
				   pEnemy.Status[73].Param5 != 1 &&
				   pEnemy.Status[73].Param5 != 3 &&
				   pEnemy.CCsvID != 94){

					// The range marks written by MBattleAtk_SetLen are read into tmp and then
					// reset, so the two resets must surround that read.
					Map_ParamReset(pApp,0);
					MBattleAtk_SetLen(pApp,pEnemy);

					int	big_flag = 0;
					if(pSChara.UType == 1){
						int	size = MCsv_GetData(pApp,7,pSChara.CCsvID,7);
						// Only UType 1 characters with size 3 use the 3x3 check.
						if(size == 3)big_flag = 1;
					}
					int	tmp = 0;
					MAP_DATA	pMap;
					
					Map_GetMapData(pApp,pSChara.PosX,pSChara.PosY);

					if(big_flag == 0){
						tmp = Map_GetMapData(pApp,pSChara.PosX,pSChara.PosY).ChipLen;
					}else{
						// large characters occupy a 3x3 area around their position
						for(int i=0;i<(3*3);i++){
							// i runs 0..8 over offsets -1..+1; i=0 is (PosX-1,PosY-1), i=4 the
							// centre and i=8 (PosX+1,PosY+1). Cells off the map come back null and
							// are skipped.
							int	x = pSChara.PosX + (i%3) - 1;
							int	y = pSChara.PosY + (i/3) - 1;
							pMap = Map_GetMapData(pApp,x,y);
							if(pMap != null){
								tmp = pMap.ChipLen;
								if(tmp > 0)
									break;
							}
						}
					}
					Map_ParamReset(pApp,0);
					if(tmp > 0){
						pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp,pEnemy.PosX,pEnemy.PosY);
						pApp.pGame.BAICListMax++;
					}
				}
			}
		}
	}

	void _SeqBattlePlayerAtk_SetLenTargetButton(MAIN_STRUCT pApp){
		
		_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
		_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);

		if(pApp.pGame.BAIAtkLenMax > 0)    
			_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,1);
	}		

	/**
	 * Returns the opposing BattleFlag 2 target with the highest simulated damage; ties keep the
	 * earlier entry, and the result is null when none qualifies.
	 */
	MAP_DATA _SeqBattlePlayerAtk_GetRangeGoodTarget(MAIN_STRUCT pApp,CHARA_DATA pChara){
		MAP_DATA	ret = null;
		int			damge_max = -999;

		for(int i=0;i<pApp.pGame.BAIAtkMax;i++){
			int	dmg;
			MAP_DATA	pMap = pApp.pGame.pBAIAtk[i];
			CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp,pMap);
			if(pMapChara != null){
				if(pMapChara.UType != pChara.UType)
					if(pMapChara.BattleFlag == 2){
						// The trial calculation overwrites pApp.pSeq.Btl_Damge, which is read back
						// on the next line.
						MBattle_DamegeSet(pApp,pChara,pMapChara,null,100,-1,false);
						dmg = pApp.pSeq.Btl_Damge;
						if(dmg > damge_max){
							damge_max = dmg;
							ret = pMap;
						}
					}
			}
		}
		return ret;
	}

	void Seq_05_BattleSkillList_Func(MAIN_STRUCT pApp,int type){
		
	if(type == 1){

		pApp.pGame.MapTapEnable = false;
		
		CHARA_DATA	pChara =  pApp.pSeq.BMPlaye_pChara;
		SCROLL_INFO	pSkillScroll = pApp.pSeq.BPSList_SkillList;
		SCROLL_INFO	pSummonScroll = pApp.pSeq.BPSList_SummonList;

		// The lists are built only on the first entry; later entries only re-register their touch
		// rectangles.
		if(pApp.pSeq.BPSList_Init){
			pApp.pSeq.BPSList_Init = false;
			
			MScroll_Init(pApp,pSkillScroll,1,1300,75);
			MScroll_CreateList(pApp,pSkillScroll,126,186,383,465,299,3);
			MScroll_SetEnable(pApp,pSkillScroll,false);
			MScroll_InitSelect(pApp,pSkillScroll,pChara.BltActSkillNum,true);

			MScroll_Init(pApp,pSummonScroll,1,1800,75);
			MScroll_CreateList(pApp,pSummonScroll,126,186,383,465,4,3);
			MScroll_SetEnable(pApp,pSummonScroll,false);
			MScroll_InitSelect(pApp,pSummonScroll,4,true);
		}else{
			MScroll_RegistRect(pApp,pSkillScroll);
			MScroll_RegistRect(pApp,pSummonScroll);
		}
		pApp.pSeq.BPSList_Draw = true;

		if(pChara != null){
			pApp.pSeq.BMPlaye_DrawCInfo = 1;
		}
	}else
	if(type == 2){

		SCROLL_INFO		pSkillScroll = pApp.pSeq.BPSList_SkillList;
		MScroll_ReleaseKey(pApp,pSkillScroll);
	}else
	if(type == 3){
		
		SCROLL_INFO		pSkillScroll = pApp.pSeq.BPSList_SkillList;
		SCROLL_INFO		pSummonScroll = pApp.pSeq.BPSList_SummonList;
		int	SNum   = pSkillScroll.select_pos;
		CHARA_DATA pChara = pApp.pSeq.BMPlaye_pChara;

		// BPSList_Type 0 shows the skill list and 1 the summon list.
		if(pApp.pSeq.BPSList_Type == 0){ // skill list

			if(MScroll_Update(pApp,pSkillScroll)){
			}
			MButton_SetSoftKeyState(pApp,0,245,1);
			if(MButton_isSoftKeyTap(pApp,0)){
				MSound_Play(pApp,18,0);

				pApp.pSeq.FSkllSort_BackSeq  = 512;
				pApp.pSeq.FSkllSort_pChara   = pChara;
				
				Seq_Set(pApp,414,4);
				return;
			}
			MButton_SetSoftKeyState(pApp,2,218,1);
			if(MButton_isSoftKeyTap(pApp,2) ||
				pSkillScroll.select_type > 0){
				
				// do/while(false) lets each failed check break out and abandon the selection while
				// still returning below.
				do{
					pSkillScroll.select_type = 0;
					
					// BtlActSkill maps a list row to an index into Skill5.
					int	SID = pChara.BtlActSkill[pSkillScroll.select_pos];
					CHARA_SKILL	pSkill = pChara.Skill5[SID];
					
					ITEM_INFO	pArms = MChara_GetEquipData(pApp,0,pChara);
					int	cate = MCsv_GetData(pApp,2,pArms.CsvID3,1);
					// The cost table has one column per 1-based weapon category, so category 1
					// reads column 60.
					int	attr = MCsv_GetData(pApp,4,pSkill.SkillID,60 + cate-1);

					boolean	y3_skill = false;
 					
					// the skill cannot be used with the equipped weapon category
					if(!y3_skill && attr == 0)break;

					// Ex params 192, 193 and 194 cut the cost by 1, 3 and 5 each, down to a
					// minimum of 1 for skills that cost anything; a base of 10 with 192 and 194 at
					// 1 costs 4, and a base of 0 stays free.
					int	mp = MCsv_GetData(pApp,4,pSkill.SkillID,12+pSkill.SLv1);
					if(mp > 0){
						mp -= MBattle_GetEquipExParam(pApp,pChara,10,192) * 1;
						mp -= MBattle_GetEquipExParam(pApp,pChara,10,193) * 3;
						mp -= MBattle_GetEquipExParam(pApp,pChara,10,194) * 5;
						if(mp < 1)mp = 1;
					}

					if(pChara.MpNow < mp)break;
					// These status checks must match the graying rules in
					// _SeqBattlePlayerSList_DrawSkillList.
					if(pSkill.SkillID == 162){
						if(pChara.Status[56].TType != 0)
							break;
					}
					if(pSkill.SkillID == 167){
						if(pChara.Status[61].TType != 0)
							break;
					}
					if(pSkill.SkillID == 170){
						if(pChara.Status[59].TType != 0)
							break;
					}
					if(pSkill.SkillID == 173){
						if(pChara.Status[58].TType != 0)
							break;
					}
					if(pSkill.SkillID == 178){
						if(pChara.Status[60].TType != 0)
							break;
					}
					if(pSkill.SkillID == 237){
						if(pChara.Status[57].TType != 0)
							break;
					}

					// these skills first open the summon list
					if(pSkill.SkillID == 170 ||
						pSkill.SkillID == 178){

						MSound_Play(pApp,18,0);
						pApp.pSeq.BPSList_Type = 1;
						pApp.pSeq.BPSList_Select = 0;
						// The table holds a 1-based ID per skill level, stored here 0-based.
						pApp.pSeq.BPSList_CharaID = (short)(MCsv_GetData(pApp,4,pSkill.SkillID,pSkill.SLv1 + 52) - 1);
						MScroll_SetEnable(pApp,pSkillScroll,false);
						MScroll_InitSelect(pApp,pSummonScroll,4,true);
					}else{

						if(pSkill.SkillID == 41){
							if(MChara_GetEquipData(pApp,1,pChara) == null)
								break;
						}
						
						MSound_Play(pApp,18,0);

						pApp.pSeq.BPSkill_pSChara = pApp.pSeq.BMPlaye_pChara;
						pApp.pSeq.BPSkill_pSkill  = pSkill;
						pApp.pSeq.BPSkill_Skill_Lv  = pSkill.SLv1;
						Seq_Set(pApp,513,0);
					}
				}while(false);
				return;
			}
			MButton_SetSoftKeyState(pApp,1,239,1);
			if(MButton_isSoftKeyTap(pApp,1)){
				MSound_Play(pApp,19,0);
				Seq_Set(pApp,508,0);
				return;
			}
		}else{ // summon list
			
			MButton_SetSoftKeyState(pApp,0,245,0);
			
			if(MScroll_Update(pApp,pSummonScroll)){
			}
			MButton_SetSoftKeyState(pApp,2,218,1);
			if(MButton_isSoftKeyTap(pApp,2)||
				pSummonScroll.select_type > 0){

				do{
					pSummonScroll.select_type = 0;
					
					// The skill still comes from the skill list row that opened this summon list;
					// only the summon choice is taken from this list.
					int	SID = pChara.BtlActSkill[pSkillScroll.select_pos];
					CHARA_SKILL	pSkill = pChara.Skill5[SID];

					pApp.pSeq.BPSList_Select = pSummonScroll.select_pos;

					MSound_Play(pApp,18,0);
					pApp.pSeq.BPSkill_pSChara = pApp.pSeq.BMPlaye_pChara;
					pApp.pSeq.BPSkill_pSkill  = pSkill;
					pApp.pSeq.BPSkill_Skill_Lv  = pSkill.SLv1;
					Seq_Set(pApp,513,0);
				}while(false);
				return;
			}
			MButton_SetSoftKeyState(pApp,1,239,1);
			if(MButton_isSoftKeyTap(pApp,1)){
				MSound_Play(pApp,19,0);
				// Cancel returns to the skill list instead of leaving the sequence.
				MScroll_SetEnable(pApp,pSummonScroll,false);
				pApp.pSeq.BPSList_Type = 0;
				return;
			}				
		}
		Map_MapCharaInfoKey(pApp);
		Seq_MathBattleMap(pApp);		

	}else
	if(type == 4){

		int		Target = pApp.pGame.MainFbo;

		Map_DrawChip(pApp,Target,null,-1,true,true,false,false);

		if(pApp.pSeq.BPSList_Draw ||
		   pApp.ResumeReDraw){
			
			pApp.pSeq.BPSList_Draw = false;
		}
		if(pApp.pSeq.BPSList_Type == 0){ // skill list
			
			_SeqBattlePlayerSList_DrawBase(pApp,Target);
			{
				SCROLL_INFO	pSkillScroll = pApp.pSeq.BPSList_SkillList;
				CHARA_DATA	pChara = pApp.pSeq.BMPlaye_pChara;
				int	SID = pChara.BtlActSkill[pSkillScroll.select_pos];
				
				_SeqBattlePlayerSList_DrawSkillList(pApp,Target);
				_SeqBattlePlayerSList_DrawSkillInfo(pApp,Target,pChara,SID);
			}
		}else{
			_SeqBattlePlayerSList_DrawSeireiList(pApp,Target);
		}
		Map_MapCharaInfoDraw(pApp,Target,0,pApp.pSeq.BMPlaye_pChara,false,true,true);
	}
		
	}//end func

	void _SeqBattlePlayerSList_DrawBase(MAIN_STRUCT pApp,int Target){

		MDraw_Window(pApp,Target,-24,675,688,198,false);
		MDraw_LabelImageFont(pApp,13,Target,16,675+10,0,"Skill Info");

		MDraw_BpcImage(pApp,13,Target, 12,675+45,80,256);
		MDraw_BpcImage(pApp,13,Target, 72,675+45,99,256);
		MDraw_BpcImage(pApp,13,Target,219,675+45,81,256);
		MDraw_LabelImageFont(pApp,13,Target,278,675+51,0,"Mp");
		MDraw_BpcImage(pApp,13,Target,316,675+45,99,256);
		MDraw_BpcImage(pApp,13,Target,396,675+45,82,256);
		MDraw_BpcImage(pApp,13,Target,456,675+45,99,256);
		MDraw_BpcImage(pApp,15,Target,492,675+48,36,256);
		MDraw_BpcImage(pApp,13,Target,537,675+45,83,256);
		MDraw_BpcImage(pApp,13,Target,597,675+45,99,256);


		MDraw_BpcImage(pApp,4,Target, 12,675+90,164,256);
	}	

	void _SeqBattlePlayerSList_DrawSkillList(MAIN_STRUCT pApp,int Target){

		CHARA_DATA	pChara = pApp.pSeq.BMPlaye_pChara;
		ITEM_INFO	pArms = MChara_GetEquipData(pApp,0,pChara);
		int	cate = MCsv_GetData(pApp,2,pArms.CsvID3,1);
		SCROLL_INFO	pSkillScroll = pApp.pSeq.BPSList_SkillList;
		int		select = pSkillScroll.select_pos;
		
		GRA_BufferClear(pApp,105);

		boolean	y3_skill = false;

		int	i;
		int	dy = pSkillScroll.sy;
		int	dw = pSkillScroll.dw;
		// Mirrors the usability checks of Seq_05_BattleSkillList_Func type 3 to color each row, so
		// both must change together.
		for(i=0;i<pSkillScroll.list_max;i++){

			int	draw_check = MScroll_DrawPosYCheck(pApp,pSkillScroll,dy);
			// A check result of 1 ends the loop, so no later rows are drawn.
			if(draw_check == 1){
				break;
			}else if(draw_check != 0){
				// row outside the visible area
				dy += MScroll_GetDrawHeigth(pApp,pSkillScroll);
			}else{
				// Rows with a negative skill index or an empty skill slot draw nothing and do not
				// advance dy.
				int sid  = pChara.BtlActSkill[i];
				if(sid >= 0){
					CHARA_SKILL	pSkill = pChara.Skill5[sid];
					if(pSkill != null){
					
						int	bpc_id = 97;

						if(i == select)	bpc_id   = 100;
						MDraw_SelectButton(pApp,105,0,dy,dw,bpc_id);

						int	Plt = 3353110;			
						int	mp = MCsv_GetData(pApp,4,pSkill.SkillID,12+pSkill.SLv1);

						if(mp > 0){
							mp -= MBattle_GetEquipExParam(pApp,pChara,10,192) * 1;
							mp -= MBattle_GetEquipExParam(pApp,pChara,10,193) * 3;
							mp -= MBattle_GetEquipExParam(pApp,pChara,10,194) * 5;
							if(mp < 1)mp = 1;
						}
						
						// unusable skills are drawn in gray
						if(!(y3_skill) && pChara.MpNow < mp)Plt = 8421504;
						
						if(pSkill.SkillID == 162){
							if(pChara.Status[56].TType != 0)
								Plt = 8421504;
						}
						if(pSkill.SkillID == 167){
							if(pChara.Status[61].TType != 0)
								Plt = 8421504;
						}
						if(pSkill.SkillID == 170){
							if(pChara.Status[59].TType != 0)
								Plt = 8421504;
						}
						if(pSkill.SkillID == 173){
							if(pChara.Status[58].TType != 0)
								Plt = 8421504;
						}
						if(pSkill.SkillID == 178){
							if(pChara.Status[60].TType != 0)
								Plt = 8421504;
						}
						if(pSkill.SkillID == 237){
							if(pChara.Status[57].TType != 0)
								Plt = 8421504;
						}
						
						if(pSkill.SkillID == 41){
							if(MChara_GetEquipData(pApp,1,pChara) == null)
								Plt = 8421504;
						}

						int	attr = MCsv_GetData(pApp,4,pSkill.SkillID,60 + cate-1);
						if(!(y3_skill) && attr == 0)Plt = 8421504;

						// The icon table entry is 1-based and is converted to 0-based here.
						int	icon_no = MCsv_GetData(pApp,4,pSkill.SkillID,0) - 1;

						MItem_DrawIcon(pApp,105,icon_no,false,6,dy + 21);
						GRA_DrawStringTxt(pApp,105,25,pSkill.SkillID,Plt,54,dy + 30,0);		
						MDraw_LabelImageFont(pApp,10,105,279,dy + 33,0,"Mp");
						MDraw_NumImageFont(pApp,15,26,105,371, dy + 33,0, mp,3,2);	

						dy += MScroll_GetDrawHeigth(pApp,pSkillScroll);
					}
				}
			}
		}
		// Rows are drawn into buffer 105 first and then copied to Target in one pass.
		MScroll_DrawScrollBar(pApp,pSkillScroll,105,0);

		{
			int	sx = pSkillScroll.dx;
			int	sy = pSkillScroll.dy;
			int	sw = 640;
			int	sh = pSkillScroll.dh;
			
			MGra_DrawLayerRect(pApp,105,0,0,sw,sh,
					Target,sx,sy,-1,0);
		}
	}
		
}
