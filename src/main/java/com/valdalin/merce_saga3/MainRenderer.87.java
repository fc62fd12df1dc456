package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	/**
	 * Skill sequence of a battle turn. Type 1 sets up, 2 cancels the chosen skill, 3 advances one
	 * frame of the Btl_Type steps, and 4 draws. Any other Type does nothing.
	 */
	void Seq_05_BattleSkill_Func(MAIN_STRUCT pApp, int Type)
    {
        if(Type == 1)//初期化
        {
            pApp.pGame.MapTapEnable = true;
            MChara_SelectBlinkClear(pApp);
            pApp.pSeq.BPSkill_pActive	= null;
            pApp.pSeq.BPSkill_pTarget	= null;
            pApp.pGame.KabawareTime	= 0;
            pApp.pGame.RefCancel	= 0;
            // A zero UType starts at range selection (step 0). Any other UType skips selection and
            // starts at step 3 with BPSkill_pSChara as actor, so BPSkill_pSkill, BPSkill_Skill_Lv
            // and BMPlaye_LenPos are used there as they already stand.
            if(pApp.pSeq.BPSkill_pSChara.UType == 0)
            {
                pApp.pSeq.Btl_Type = 0;
            }else{
                pApp.pSeq.Btl_Type = 3;
                pApp.pSeq.BPSkill_pActive = pApp.pSeq.BPSkill_pSChara;
            }
            _SeqBattleMainPlayer_InitCharaChengeButton(pApp,770);
            _SeqBattleMainPlayer_InitEnemyChengeButton(pApp,770);
            _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
            _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);
            pApp.pSeq.BPSkill_NoItem = 0;
            pApp.pSeq.BPSkill_NameDraw = 0;
            pApp.pSeq.BMPlaye_DrawTInfo = 0;
        }else if(Type == 2)//スキルキャンセル
        {
            // Cancel clears the range display, the chosen skill and the blink. Skill_Lv -1 marks
            // that no level is chosen.
            CHARA_DATA pSChara;
            pSChara = pApp.pSeq.BPSkill_pSChara;
            pApp.pGame.BLenAll = 0;
            Map_ParamReset(pApp,3);
            pApp.pGame.CslView = 1;
            MBattleSkill_ResetOneSkill(pSChara);
            pApp.pSeq.BPSkill_pSkill = null;
            pApp.pSeq.BPSkill_Skill_Lv = -1;
            MChara_SelectBlinkClear(pApp);
        }else if(Type == 3)//選択
        {
			int csl_x,csl_y;
            boolean SkillCheck;
            MAP_DATA pMap;
			csl_x = pApp.pGame.CslPosX;csl_y = pApp.pGame.CslPosY;
            CHARA_DATA pSChara = pApp.pSeq.BPSkill_pSChara;
            CHARA_SKILL pSkill = pApp.pSeq.BPSkill_pSkill;
            int slv	= pApp.pSeq.BPSkill_Skill_Lv;
            CHARA_DATA pTarge = null;
            CHARA_DATA pActive = pApp.pSeq.BPSkill_pActive;
            MButton_SetSoftKeyState(pApp,1,-1,0);
            pApp.SoftKeyNow[1] = -1;
            pMap = Map_GetMapData(pApp,csl_x,csl_y);
            Map_MapCharaInfoKey(pApp);
            Seq_MathBattleMap(pApp);
            int a;
            CHARA_DATA pTarge1;
            CHARA_DATA pTarge2;
            CHARA_DATA pTarge3;
            // Btl_Type is the step of a state machine that runs once per frame. A return waits for
            // the next frame at the current step. Most steps set the next step and fall through on
            // purpose, so a step with nothing to wait for runs in the same frame. Adding a break
            // between steps would stop the sequence there.
            switch(pApp.pSeq.Btl_Type)
            {
                case 0://範囲設定
                    //Goodターゲットvったら変更
                    MBattleSkill_SetLen(pApp,pSChara,pSkill);
                    pApp.pGame.CslView = 2;
                    // The cursor starts on the nearest target in reach, or on the actor when there
                    // is none.
                    pMap = MBattleSkill_GetRangeNearTarget(pApp,pSChara,pSkill);
                    if( pMap != null )
                    {
                        int x,y;

                        x = pMap.x;y = pMap.y;
                        MBattleSkill_SetRange(pApp,pSChara,pSkill,x,y);
                        MChara_SelectBlinkSetSkill(pApp);
                        pApp.pGame.CslPosX = x;
                        pApp.pGame.CslPosY = y;
                        Map_SetScrollCenter(pApp,x,y,0);
                        // Skill 188 shows no character info for the cell and drops any target.
                        if(pSkill.SkillID != 188) Map_MapCharaInfoSet(pApp,x,y);
                        
						pMap = Map_GetMapData(pApp,x,y);
						SkillCheck = MBattleSkill_CheckRange(pApp,pSkill,x,y);
                        // CslView is 1 when the cell passes the range check and 2 otherwise. The
                        // listed IDs always get 1 here.
                        if(SkillCheck)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 69)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 187)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 175)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 191)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 192)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 201)pApp.pGame.CslView = 1;
                        if(pSkill.SkillID == 188)pApp.pSeq.BPSkill_pTarget = null;
                    }else{
                        MBattleSkill_SetRange(pApp,pSChara,pSkill,pSChara.PosX,pSChara.PosY);
                        MChara_SelectBlinkSetSkill(pApp);
                        pApp.pGame.CslPosX = pSChara.PosX;
                        pApp.pGame.CslPosY = pSChara.PosY;
                        Map_SetScrollCenter(pApp,pSChara.PosX,pSChara.PosY,0);
                        Map_MapCharaInfoSet(pApp,pSChara.PosX,pSChara.PosY);
						SkillCheck = MBattleSkill_CheckRange(pApp,pSkill,pSChara.PosX,pSChara.PosY);
                        if(SkillCheck)pApp.pGame.CslView = 1;
                    }
                    // A target found by _SeqBattlePlayerSkill_GetRangeGoodTarget replaces the
                    // start cell, and csl_x/csl_y follow it.
                    pMap = _SeqBattlePlayerSkill_GetRangeGoodTarget(pApp,pSChara,pSkill);
                    if( pMap != null )
                    {
                         pApp.pGame.CslPosX = pMap.x;pApp.pGame.CslPosY = pMap.y;
						int	x = csl_x = pApp.pGame.CslPosX;
						int	y = csl_y = pApp.pGame.CslPosY;

                        Map_SetScrollView(pApp,x,y,0);
                        Map_MapCharaInfoSet(pApp,x,y);
                        MBattleSkill_SetRange(pApp,pSChara,pSkill,x,y);
                        MChara_SelectBlinkSetSkill(pApp);
                    }
                    _SeqBattlePlayerSkill_SetLenTargetButton(pApp);
                    // BMPlaye_SkillPos becomes the index of the cursor cell in pBAISLenChara, so
                    // the change buttons cycle from there. It stays 0 when the cell is not listed.
                    if( pApp.pGame.BAISLenCharaMax > 0 )
                    {
                        int i;

                        pApp.pSeq.BMPlaye_SkillPos = 0;
                        for( i = 0 ; i < pApp.pGame.BAISLenCharaMax ; i++ )
                        {
                            pMap = pApp.pGame.pBAISLenChara[i];
                            if( pMap.x == pApp.pGame.CslPosX && pMap.y == pApp.pGame.CslPosY )
                            {
                                pApp.pSeq.BMPlaye_SkillPos = i;
                                break;
                            }
                        }
                    }
                    pApp.pSeq.Btl_Type = 1;
                    return;
                case 1:
                    // When the map keys move the cursor, the range and in-range look are rebuilt
                    // and any target is dropped.
                    if(Seq_MapKey(pApp))
                    {
                        csl_x = pApp.pGame.CslPosX;csl_y = pApp.pGame.CslPosY;
                            Map_GetMapData(pApp,csl_x,csl_y);
                        int x = pApp.pGame.CslPosX;
                        int y = pApp.pGame.CslPosY;
							Map_SetScrollView(pApp,x,y,0);
                            Map_MapCharaInfoSet(pApp,x,y);
                            MBattleSkill_SetRange(pApp,pSChara,pSkill,x,y);
                            MChara_SelectBlinkSetSkill(pApp);
                            pApp.pGame.CslView = 2;
                            pApp.pSeq.BPSkill_pTarget = null;
                            pApp.pSeq.BMPlaye_DrawTInfo = 0;
							SkillCheck = MBattleSkill_CheckRange(pApp,pSkill,x,y);
                            if(SkillCheck)pApp.pGame.CslView = 1;
                        return;
                    }
                    int chara_chenge_p = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
                    int chara_chenge_e = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);
                    if( chara_chenge_p == -1 && chara_chenge_e == -1 )
                    {
                        MButton_SetSoftKeyState(pApp,1,239,1);//item k
                        if(MButton_isSoftKeyTap(pApp,1))
                        {
                            MSound_Play( pApp,19 , 0); 
                            _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
                            _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);
                            pApp.pGame.CslPosX = pApp.pSeq.BPSkill_pSChara.PosX;
                            pApp.pGame.CslPosY = pApp.pSeq.BPSkill_pSChara.PosY;
                                Map_SetScrollCenter(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
                            pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPSkill_pSChara;
                            // Cancel returns to sequence 512 with the cursor and BMPlaye_pChara
                            // set to the actor.
                            Seq_Set(pApp,512,0);
                            return;
                        }
                        SkillCheck = MBattleSkill_CheckRange(pApp,pSkill,csl_x,csl_y);
                        int state = 1;
                        // Out of range, OK is disabled (state 2) and TouchSet is dropped, so a
                        // touch cannot confirm either.
                        if( !SkillCheck )
                        {
                            state = 2;
                            pApp.TouchSet = false;
                        }
                        MButton_SetSoftKeyState(pApp,2,218,state);//item OK
                        if( !MButton_isSoftKeyTap(pApp,2) && !pApp.TouchSet )return;
                        _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
                        _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);
                        MSound_Play(pApp,18,0);//se
                        pApp.pSeq.BMPlaye_SkillPos = 0;
                        // pBAISRng[0] becomes the first target. BMPlaye_LenPos keeps the chosen
                        // centre; step 2's cancel, the actor's facing and BPSkill_TargetPos all
                        // read it.
                        pApp.pSeq.BPSkill_pTarget = pApp.pGame.pBAISRng[0];
                        pApp.pSeq.BMPlaye_LenPos[0] = pApp.pGame.CslPosX;
                        pApp.pSeq.BMPlaye_LenPos[1] = pApp.pGame.CslPosY;
                        // Except for the listed IDs, the cursor jumps to the first range cell.
                        if(		(pApp.pSeq.BPSkill_pTarget != null)
                            &&	(pSkill.SkillID != 69)
                            &&	(pSkill.SkillID != 175)
                            &&	(pSkill.SkillID != 187)
                            &&	(pSkill.SkillID != 188)
                            &&	(pSkill.SkillID != 191)
                            &&	(pSkill.SkillID != 192)
                            &&	(pSkill.SkillID != 201) )
                        {
                            pApp.pGame.CslPosX = pApp.pGame.pBAISRng[0].x;
                            pApp.pGame.CslPosY = pApp.pGame.pBAISRng[0].y;
                            Map_SetScrollView(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
                        }
                        Map_MapCharaInfoSet(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
                        pApp.pSeq.BMPlaye_DrawTInfo = 1;
                        pApp.pSeq.BMPlaye_DrawCInfo = 0;
                        pApp.pSeq.Btl_Type = 2;
                        // column 11 of the skill table: skip target selection
                        int skip = MCsv_GetData(pApp,4,pSkill.SkillID,11);
                        if( skip == 1 )
                        {
                            pApp.pSeq.BMPlaye_DrawTInfo = 0;
                            pApp.pSeq.Btl_Type = 3;
                            pApp.pSeq.BPSkill_pActive = pSChara;
                            return;
                        }
                        // BMPlaye_SkillPos becomes the cursor's index in pBAISRng, or 0 when the
                        // cursor cell is not in it.
                        pApp.pSeq.BMPlaye_SkillPos = 0;
                        _SeqBattlePlayerSkill_SetRangeTargetButton(pApp);
                        if( pApp.pGame.BAISRngMax > 0 )
                        {
                            for( a = 0 ; a < pApp.pGame.BAISRngMax ; a++ )
                            {
                                MAP_DATA pMap2 = pApp.pGame.pBAISRng[a];
                                if( pMap2.x == pApp.pGame.CslPosX && pMap2.y == pApp.pGame.CslPosY )
                                {
                                    pApp.pSeq.BMPlaye_SkillPos = a;
                                    return;
                                }
                            }
                        }
                    }else{
                        int direct = 0;

                        MSound_Play(pApp,17,0);
                        // Previous (0) gives -1 and next (1) gives +1. If both lists report, +1
                        // wins. The index wraps: with 3 entries, 0-1 becomes 2 and 2+1 becomes 0.
                        if(chara_chenge_p == 0 || chara_chenge_e==0 )direct = -1;
                        if(chara_chenge_p == 1 || chara_chenge_e==1 )direct = 1;
                        pApp.pSeq.BMPlaye_SkillPos += direct;
                        if( pApp.pSeq.BMPlaye_SkillPos < 0 )pApp.pSeq.BMPlaye_SkillPos = pApp.pGame.BAISLenCharaMax-1;
                        if( pApp.pSeq.BMPlaye_SkillPos >= pApp.pGame.BAISLenCharaMax )pApp.pSeq.BMPlaye_SkillPos = 0;
                        pApp.pSeq.BPSkill_pTarget = pApp.pGame.pBAISLenChara[pApp.pSeq.BMPlaye_SkillPos];
                        pApp.pGame.CslPosX = pApp.pGame.pBAISLenChara[pApp.pSeq.BMPlaye_SkillPos].x;
                        pApp.pGame.CslPosY = pApp.pGame.pBAISLenChara[pApp.pSeq.BMPlaye_SkillPos].y;
                            Map_SetScrollView(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
                            Map_MapCharaInfoSet(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
							int	x = pApp.pGame.CslPosX;
							int y = pApp.pGame.CslPosY;
							CHARA_DATA pActive1 = pSChara;
                            MBattleSkill_SetRange(pApp,pActive1,pSkill,x,y);
                            MChara_SelectBlinkSetSkill(pApp);
                            pApp.pGame.CslView = 2;
                            pApp.pSeq.BPSkill_pTarget = null;
                            pApp.pSeq.BMPlaye_DrawTInfo = 0;
							SkillCheck = MBattleSkill_CheckRange(pApp,pSkill,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
                            if(SkillCheck)pApp.pGame.CslView = 1;
                    }
                    return;
                case 2://ターゲット選択
                    // Cancel returns to step 1 with the cursor back on the stored centre and the
                    // range rebuilt.
                    MButton_SetSoftKeyState(pApp,1,239,1);//item k
                    if(MButton_isSoftKeyTap(pApp,1))
                    {
                        MSound_Play(pApp,19,0);
                        pApp.pSeq.Btl_Type = 1;
                        pApp.pSeq.BMPlaye_DrawTInfo = 0;
                        pApp.pSeq.BMPlaye_DrawCInfo = 1;
                        pApp.pSeq.BPSkill_pTarget = null;
                        pApp.pSeq.BMPlaye_SkillPos = 0;
                        pApp.pGame.CslPosX = pApp.pSeq.BMPlaye_LenPos[0];
                        pApp.pGame.CslPosY = pApp.pSeq.BMPlaye_LenPos[1];
                        Map_MapCharaInfoSet(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
                            Map_SetScrollCenter(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
                            MBattleSkill_SetLen(pApp,pSChara,pSkill);
							int	x = pApp.pGame.CslPosX;
							int y = pApp.pGame.CslPosY;
							CHARA_DATA pActive1 = pSChara;
							MBattleSkill_SetRange(pApp,pActive1,pSkill,x,y);
                            MChara_SelectBlinkSetSkill(pApp);
                            pApp.pSeq.BMPlaye_SkillPos = 0;
                            for( a = 0 ; a < pApp.pGame.BAISLenCharaMax ; a++ )
                            {
                                MAP_DATA pMap2 = pApp.pGame.pBAISLenChara[a];
								if( pMap2.x == pApp.pGame.CslPosX && pMap2.y == pApp.pGame.CslPosY )
                                {
                                    pApp.pSeq.BMPlaye_SkillPos = a;
                                    break;
                                }
                            }
                        _SeqBattlePlayerSkill_SetLenTargetButton(pApp);
                        return;
                    }else if(Seq_MapKey(pApp))
                    {
                        MAP_DATA pMap2;
                        // The target follows the cursor and is null when the cell gives none. OK
                        // then stays disabled.
                        pMap2 = MBattle_GetSkillRangeMap(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
			            pApp.pSeq.BPSkill_pTarget = pMap2;
                            Map_SetScrollView(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
                            Map_MapCharaInfoSet(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
                            if( pApp.pSeq.BPSkill_pTarget != null )
                            {	
                                pApp.pSeq.BMPlaye_DrawTInfo = 1;
                                pApp.pSeq.BMPlaye_DrawCInfo = 0;
                            }
                        return;
                    }else{
                        int chara_chenge_p2 = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
                        int chara_chenge_e2 = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);
                        if( chara_chenge_p2 == -1 && chara_chenge_e2 == -1 )
                        {
                            int state = 1;
                            if( pApp.pSeq.BPSkill_pTarget == null )
                            {
                                state = 2;
                                pApp.TouchSet = false;
                            }
                            MButton_SetSoftKeyState(pApp,2,218,state);//item OK
                            if( MButton_isSoftKeyTap(pApp,2) || pApp.TouchSet )
                            {
	                            MSound_Play(pApp,18,0);//se
                                pApp.pSeq.Btl_Type	 = 3;
                            	pApp.pSeq.BPSkill_pActive  = pSChara;
                            }
                        }else{
                            int    direct = 0;
                            MSound_Play(pApp,17,0);//se
                            if(chara_chenge_p2 == 0 || chara_chenge_e2 == 0)direct = -1;
                            if(chara_chenge_p2 == 1 || chara_chenge_e2 == 1)direct = 1;
                            pApp.pSeq.BMPlaye_SkillPos += direct;
                            // Same wrap as in step 1, this time over pBAISRng.
                            if( pApp.pSeq.BMPlaye_SkillPos < 0 )pApp.pSeq.BMPlaye_SkillPos = pApp.pGame.BAISRngMax-1;
                            if( pApp.pSeq.BMPlaye_SkillPos >= pApp.pGame.BAISRngMax )pApp.pSeq.BMPlaye_SkillPos = 0;
                            pApp.pSeq.BPSkill_pTarget = pApp.pGame.pBAISRng[pApp.pSeq.BMPlaye_SkillPos];
                            pApp.pGame.CslPosX = pApp.pGame.pBAISRng[pApp.pSeq.BMPlaye_SkillPos].x;
                            pApp.pGame.CslPosY = pApp.pGame.pBAISRng[pApp.pSeq.BMPlaye_SkillPos].y;
                                Map_SetScrollCenter(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
                                Map_MapCharaInfoSet(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);
                                pApp.pSeq.BMPlaye_DrawTInfo = 1;
                                pApp.pSeq.BMPlaye_DrawCInfo = 0;
                        }
                    }
                    return;
                case 3://マップキャラ選択
                    _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
                    _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);
                    MButton_SetSoftKeyState(pApp,2,-1,0);
                    MChara_SelectBlinkClear(pApp);
                    MBattleSkill_SetOneSkill(pApp,pActive,pSkill);
                    pApp.pGame.CslView = 0;
                    pActive.WaitBonusFlag = 0;
                    pActive.WaitBonus = 0;
                    // The actor turns only when the range centre is on another cell.
                    if( pActive.PosX != pApp.pSeq.BMPlaye_LenPos[0] || pActive.PosY != pApp.pSeq.BMPlaye_LenPos[1] )
                    {
                        pActive.Direct = (short)MBattle_GetDirectPos(pActive,pApp.pSeq.BMPlaye_LenPos[0],pApp.pSeq.BMPlaye_LenPos[1]);
                        MBabChara_SetDirect(pApp,pActive,(int)pActive.Direct);
                    }
                    pApp.pGame.BLenAll = 0;
                    Map_ParamReset(pApp,3);
                    // TargetPos keeps the centre for the effects of the later steps.
                    pApp.pSeq.BPSkill_TargetPos[0] = (short)pApp.pSeq.BMPlaye_LenPos[0];
                    pApp.pSeq.BPSkill_TargetPos[1] = (short)pApp.pSeq.BMPlaye_LenPos[1];
                    // The MP cost is skill table column 12+Skill_Lv. Each count of equip ex param
                    // 192, 193 and 194 lowers it by 1, 3 and 5. The floor of 1 applies only when
                    // the table cost was positive, so a cost of 0 stays 0. Example: cost 6 with
                    // two of 192 and one of 194 gives 6-2-5 = -1, which is raised to 1.
                    int mp = MCsv_GetData(pApp,4,pSkill.SkillID,12+slv);
                    if( mp > 0 )
                    {
                        int nai = 0;

                        nai = MBattle_GetEquipExParam(pApp,pActive,10,192);
                        mp -= nai * 1;
                        nai = MBattle_GetEquipExParam(pApp,pActive,10,193);
                        mp -= nai * 3;
                        nai = MBattle_GetEquipExParam(pApp,pActive,10,194);
                        mp -= nai * 5;
                        if( mp < 1 )mp = 1;
                    }                    
                    MChara_AddParamMP(pApp,pActive,-mp);
                    pApp.pSeq.BPSkill_NameDraw = 1;
                    pActive.SubMpReco += 50;
                    MItemSeq_Init(pApp);
                    pApp.pSeq.BMPlaye_DrawTInfo = 0;
                    pApp.pSeq.BMPlaye_DrawCInfo= 0;
                    pApp.pSeq.Btl_Type	= 4;
                    return;
                case 4:
                    pActive.TmpExp4 = 0;//なんでここで？？みたいな
                    for( a = 0 ; a < pApp.pGame.BAISRngMax ; a++ )
                    {
                        pMap = pApp.pGame.pBAISRng[a];
                        CHARA_DATA pChara = MBattle_GetCharaMap(pApp,pMap);
                        if(pChara != null )pChara.TmpExp4 = 0;
                    }
                    int AID = MCsv_GetData(pApp,4,pSkill.SkillID,71);//ActID
                    int ECsvID = MCsv_GetData(pApp,4,pSkill.SkillID,73);//効果ＩＤ
                    // With both ActID and effect ID at 0, the actor phase (steps 5 to 7) is
                    // skipped.
                    if( AID == 0 && ECsvID == 0 )
                    {
                        pApp.pSeq.Btl_Type = 8;
                        return;
                    }
                    Map_SetScrollCenter(pApp,  pActive.PosX, pActive.PosY, 0);
                    pApp.pSeq.Btl_Type = 5;
			    case 5://---------------- 1王の行動 
                    if( !Map_CheckScrollEnd(pApp) )return;
                    AID = MCsv_GetData(pApp,4,pSkill.SkillID,71);//ActID
                    MChara_CnvAnimeParam(AID,pApp.BattleSkillFuncTest);
                    if( AID > 0 )
                    {
                        MBabChara_SetAnime(pApp,pActive,(int)pApp.BattleSkillFuncTest.Type,(int)pApp.BattleSkillFuncTest.ID,(int)pActive.Direct,true);
                        MBabChara_SetFrameLoop(pApp,pActive,0,false);
                    }
                    pApp.pSeq.Btl_Type = 6;
                    pApp.pSeq.Btl_Wait = MCsv_GetData(pApp,4,pSkill.SkillID,72);//効果タイミング
                case 6://--------------- 1効果発現
                    if( pApp.pSeq.Btl_Wait > 0 )
                    {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }
                    // Effect IDs are stored one higher in the table, so a cell of 0 becomes -1
                    // here. The effect is loaded only when MEffect_GetEffectFileID returns 0 or
                    // more.
                    ECsvID = MCsv_GetData(pApp,4,pSkill.SkillID,73) - 1;//効果ＩＤ
                    int Tmp = MEffect_GetEffectFileID(pApp,ECsvID,pActive.Direct);
                    if( Tmp >= 0 )
                    {
                        MEffect_LoadSetCharaPos(pApp,0,Tmp,pActive,true,pApp.pSeq.BPSkill_TargetPos[0],pApp.pSeq.BPSkill_TargetPos[1],0,true,-1,false);
                    }
                    pApp.pSeq.Btl_Type = 7;
                    case 7://------------- 1終了
				    // This phase ends only after every effect and the actor's animation have
				    // finished. Effect slot 0 is released then.
				    if( rlEftEx_GetAllEnable(pApp.System)  ) return;
                    if( !MBabChara_CheckEndAnime(pApp,pActive,0) )return;
                    rlEftEx_Release(pApp.System,0);
                    pApp.pSeq.Btl_Type = 8;
            	case 8://----------------- 2召喚
                    AID = MCsv_GetData(pApp,4,pSkill.SkillID,74);//ActID
                    ECsvID = MCsv_GetData(pApp,4,pSkill.SkillID,76);//効果ＩＤ
                    // With both at 0, the second phase (steps 9 to 11) is skipped and the target
                    // loop starts.
                    if( AID == 0 && ECsvID == 0 )
                    {
                        pApp.pSeq.Btl_Type = 12;
                        return;
                    }
                    Map_SetScrollCenter(pApp, pApp.pSeq.BPSkill_TargetPos[0], pApp.pSeq.BPSkill_TargetPos[1], 0);
                    pApp.pSeq.Btl_Type = 9;
                case 9:
                    if( !Map_CheckScrollEnd(pApp) )return;
                    AID = MCsv_GetData(pApp,4,pSkill.SkillID,74);//ActID
                    MChara_CnvAnimeParam(AID,pApp.BattleSkillFuncTest);
                    if( AID > 0 )
                    {
                        MBabChara_SetAnime(pApp,pActive,
                                           (int)pApp.BattleSkillFuncTest.Type,
                                           (int)pApp.BattleSkillFuncTest.ID,
                                           (int)pActive.Direct,
                                           true);
                        MBabChara_SetFrameLoop(pApp,pActive,0,false);
                    }
                    pApp.pSeq.Btl_Type = 10;
                    pApp.pSeq.Btl_Wait = MCsv_GetData(pApp,4,pSkill.SkillID,75);//効果タイミング
                case 10://---------------- 3効果発現
                    if( pApp.pSeq.Btl_Wait > 0 )
                    {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }
                    ECsvID = MCsv_GetData(pApp,4,pSkill.SkillID,76) - 1;///効果ＩＤ
                    Tmp = MEffect_GetEffectFileID(pApp,ECsvID,pActive.Direct);
                    if( Tmp >= 0 )
                    {
                        MEffect_LoadSetCharaPos(pApp,0,Tmp,pActive,true,pApp.pSeq.BPSkill_TargetPos[0],pApp.pSeq.BPSkill_TargetPos[1],0,true,-1,false);
                    }
                    if( pSkill.SkillID == 175 )
                    {
                        pActive.GateAlpha = 1;
                        pActive.ScpAlpha = -4;
                        pActive.ScpAlphaCt = 5;
                    }
                    pApp.pSeq.Btl_Type = 11;
                case 11://----------------- 3終了
				    if( rlEftEx_GetAllEnable(pApp.System) ) return;
                    if( !MBabChara_CheckEndAnime(pApp,pActive,0) )return;
                    if( pSkill.SkillID == 175 && pActive.ScpAlphaCt > 0 )return;
                    rlEftEx_Release(pApp.System,0);
                    pApp.pSeq.Btl_Type = 12;
            case 12://-------------------- ターゲット処理 始
                    pApp.pSeq.Btl_Type = 13;
                    pApp.pSeq.Btl_TargetNum	= 0;
                    // For these six skills an empty range gives nothing to act on. Step 20 then
                    // ends the target loop at once, because index 1 is not below a range size of 0
                    // or less.
                    if(		(pSkill.SkillID == 69)
                        ||	(pSkill.SkillID == 187)
                        ||	(pSkill.SkillID == 188)
                        ||	(pSkill.SkillID == 191)
                        ||	(pSkill.SkillID == 192)
                        ||	(pSkill.SkillID == 201) ) 
                    {
                        if( pApp.pGame.BAISRngMax <= 0 )
                        {
                            pApp.pSeq.Btl_Type = 20;
                            return;
                        }
                    }
                case 13://-------------------- ターゲット処理 始
                    pApp.pSeq.Btl_Type = 14;
                    // The six IDs below aim at the first object on the range cell (pObject3[0]).
                    // The ten IDs in the inner list aim at the cell itself. Every other skill
                    // scrolls to the character on the cell, so each pBAISRng entry must hold a
                    // character for those skills.
                    if(		(pSkill.SkillID != 69)
                        &&	(pSkill.SkillID != 187)
                        &&	(pSkill.SkillID != 188)
                        &&	(pSkill.SkillID != 191) 
                        &&	(pSkill.SkillID != 192) 
                        &&	(pSkill.SkillID != 201) )
                    {
                        if(		(pSkill.SkillID == 162)
                            ||	(pSkill.SkillID == 167)
                            ||	(pSkill.SkillID == 170)
                            ||	(pSkill.SkillID == 173)
                            ||	(pSkill.SkillID == 175)
                            ||	(pSkill.SkillID == 178)
                            ||	(pSkill.SkillID == 237)
                            ||	(pSkill.SkillID == 279)
                            ||	(pSkill.SkillID == 280)
                            ||	(pSkill.SkillID == 281) )
                        {
                            pMap = pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum];
                            Map_SetScrollView(pApp,pMap.x, pMap.y, 0);
                        }else{
                            pTarge = MBattle_GetCharaMap(pApp,pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum]);
                            Map_SetScrollView(pApp,pTarge.PosX,pTarge.PosY,0);
                        }
                    }else{
                        pMap = pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum];
                        Map_SetScrollView(pApp,pMap.pObject3[0].x, pMap.pObject3[0].y, 0);
                    }
                case 14:
                    if( !Map_CheckScrollEnd(pApp) )return;
                    AID = MCsv_GetData(pApp,4,pSkill.SkillID,77);//ActID
                    // An ActID of 255 is replaced by 4. An ID of 0 or less plays no animation.
                    if( AID == 255 )AID = 4;
                    MChara_CnvAnimeParam(AID,pApp.BattleSkillFuncTest);
                    if( AID > 0 )
                    {
                        MBabChara_SetAnime(pApp,pActive,
                                           (int)pApp.BattleSkillFuncTest.Type,
                                           (int)pApp.BattleSkillFuncTest.ID,
                                           (int)pActive.Direct,
                                           true);
                        MBabChara_SetFrameLoop(pApp,pActive,0,false);
                    }
                    pApp.pSeq.Btl_Type = 15;
                    pApp.pSeq.Btl_Wait = MCsv_GetData(pApp,4,pSkill.SkillID,78);//効果タイミング
                case 15://----------- ターゲット側のエフェクト
                    if( pApp.pSeq.Btl_Wait > 0 )
                    {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }
                    if(		(pSkill.SkillID != 69) 
                        &&	(pSkill.SkillID != 187)
                        &&	(pSkill.SkillID != 188)
                        &&	(pSkill.SkillID != 191)
                        &&	(pSkill.SkillID != 192)
                        &&	(pSkill.SkillID != 201) )
                    {
                        pTarge = MBattle_GetCharaMap(pApp,pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum]);
                    }else{
                         pMap = pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum];
                    }
                    ECsvID = MCsv_GetData(pApp,4,pSkill.SkillID,79) - 1;//効果ＩＤ
                    // A table value of 255 (254 after the minus 1) takes the effect from the
                    // actor's equipped weapon instead: item table column 63, also stored one
                    // higher.
                    if( ECsvID == 254 )
                    {
                        ITEM_INFO pArms = MChara_GetEquipData(pApp,0,pActive);
                        ECsvID = MCsv_GetData(pApp,2,(int)pArms.CsvID3,63) - 1;
                    }
                    Tmp = MEffect_GetEffectFileID(pApp,ECsvID,pActive.Direct);
                    if( Tmp >= 0 )
                    {
                        rlEftEx_Release(pApp.System,0);
                        MEffect_SetTargetChara(pApp,0,1,pActive);
                        if(		(pSkill.SkillID == 69)
                            ||	(pSkill.SkillID == 187)
                            ||	(pSkill.SkillID == 188)
                            ||	(pSkill.SkillID == 191)
                            ||	(pSkill.SkillID == 192)
                            ||	(pSkill.SkillID == 201) )
                        {
                            MEffect_SetTarget(pApp,0,2,(int)pMap.pObject3[0].x,(int)pMap.pObject3[0].y);
                        }else if(	(pSkill.SkillID == 162)
                            ||	(pSkill.SkillID == 167)
                            ||	(pSkill.SkillID == 170)
                            ||	(pSkill.SkillID == 173)
                            ||	(pSkill.SkillID == 175)
                            ||	(pSkill.SkillID == 178)
                            ||	(pSkill.SkillID == 237)
                            ||	(pSkill.SkillID == 279)
                            ||	(pSkill.SkillID == 280)
                            ||	(pSkill.SkillID == 281) )
                        {
                            MEffect_SetTarget(pApp,0,2,pMap.x, pMap.y);
                        }else{
                            MEffect_SetTargetChara(pApp,0,2,pTarge);
                        }
                        MEffect_LoadData(pApp,0,Tmp,0,true,-1,false);
                    }
                    // Skill 175 moves the actor onto the target cell and starts a fade. Steps 11
                    // and 16 hold until ScpAlphaCt reaches 0, and step 16 then clears the fade
                    // fields.
                    if( pSkill.SkillID == 175 )
                    {
                        pActive.PosX = pMap.x;
                        pActive.PosY = pMap.y;
                        pActive.GateAlpha = 1;
                        pActive.ScpAlpha = 4;
                        pActive.ScpAlphaCt = 5;
                    }
                    pApp.pSeq.Btl_Type = 16;
                    pApp.pSeq.Btl_Wait = MCsv_GetData(pApp,4,pSkill.SkillID,80);//効果タイミング
                case 16:
			        if( rlEftEx_GetAllEnable(pApp.System)  )return ;

                    pTarge1 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum]);
                    // This runs on every frame of the wait. When the target is covered, RefCancel
                    // is set and the covering character (pTarge1.pKabaware) gets pKabai pointing
                    // back at the target. Step 19 clears the target's pKabai again.
                    pApp.pGame.KabawareTime = MBattle_CheckKabaware(pTarge1);
                    if( pApp.pGame.KabawareTime != 0 )
                    {
                        pApp.pGame.RefCancel = 1;
                        CHARA_DATA pKabaware = pTarge1.pKabaware;
                        pKabaware.pKabai = pTarge1;
                    }
                    if( pApp.pSeq.Btl_Wait > 0 )
                    {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }
                    if( pSkill.SkillID == 175 && pActive.ScpAlphaCt > 0 )return;
                    if( pSkill.SkillID == 175 ){
                        pActive.GateAlpha = 0;
                        pActive.ScpAlpha = 0;
                        pActive.ScpAlphaCt = 0;
                    }
                    rlEftEx_Release(pApp.System,0);
                    pApp.pSeq.Btl_Type = 19;
                    MBattleSkill_SetDmg(pApp,pActive,pSkill);
                case 19:
                    // BPSkill_NoItem holds an rlSys_GetTime value taken when the "had nothing"
                    // message began. While it is non-zero the message is drawn and this step waits
                    // until 1000 has passed on that clock, then clears it to 0.
                    if( pApp.pSeq.BPSkill_NoItem > 0 )
                    {
                        long sa;

                        sa = rlSys_GetTime(pApp.System);
                        sa -= pApp.pSeq.BPSkill_NoItem;
                        if( sa >= 1000.0f )pApp.pSeq.BPSkill_NoItem = 0;
                        return;
                    }
                    if( !DmgList_IsEnd(pApp) 	)return;
                    if( rlEftEx_GetAllEnable(pApp.System) 		)return;
                    pTarge1 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum]);
                    MBattle_SetStatusIcon(pApp,pTarge1);
                    // Queued states are applied one per pass, starting at Btl_StatePos. When a
                    // state has an effect and the target is alive, the effect starts and the
                    // method returns. Btl_StatePos was already advanced, so the next frame waits
                    // in step 19 for the effect and then applies the next state.
                    while(pTarge1 != null ){
                    	int No,ECsvID2,Effect;

                        if( pApp.pSeq.Btl_StateMax <= 0 )break;										//追加しかない
                        if( pApp.pSeq.Btl_StatePos >= pApp.pSeq.Btl_StateMax )break;
                        No = pApp.pSeq.Btl_StatePos++;
                        MBattle_SetStatus(pApp,pTarge1,
											pApp.pSeq.Btl_StateID[No],
											pApp.pSeq.Btl_StateParam[No],
											pApp.pSeq.Btl_StateTType[No],
											pApp.pSeq.Btl_StateTurn[No]);
                        if( pApp.pGame.SnowManCheck != 0 )
                        {
                            if( pApp.pSeq.Btl_StateID[No] == 5 )
                            {
                                if( pTarge1.Status[5].TType != 0 )
                                {
                                    MBattle_SetStatus(pApp,pTarge1,55,0,2,1);
                                    MBabChara_SetAnime(pApp,pTarge1,4,-1,(int)pTarge1.Direct,false);
                                }
                            }
                        }
                        ECsvID2 = pApp.pSeq.Btl_StateEft[No];
                        Effect = MEffect_GetEffectFileID(pApp,ECsvID2,pActive.Direct);
                        if( Effect >= 0 && pTarge1.HpNow > 0 )
                        {
                            ECsvID = 0;
                            MEffect_LoadSetChara2(pApp,0,Effect,pActive,pTarge1,ECsvID,true,-1,false);
                            return;
                        }
                    }
                    MBattle_SetStatusIcon(pApp,pTarge1);
                    if( pApp.pGame.KabawareTime != 0 )
                    {
                        pApp.pGame.KabawareTime = 0;
                        if( pTarge1 != null )
                        {
                            pTarge1.pKabai = null;
                            // When covering was in effect, the target's HP is held at 1 or more
                            // after the hit.
                            if( pTarge1.HpNow <= 0 )pTarge1.HpNow = 1;
                        }
                    }
                    pApp.pSeq.Btl_Type = 20;
	           case 20:
                    pApp.pSeq.Btl_TargetNum++;
                    pApp.pSeq.Btl_Type = 13;
                    // An actor at 0 HP ends the target loop the same way.
                    if( pActive.HpNow == 0 )pApp.pSeq.Btl_TargetNum = (short)pApp.pGame.BAISRngMax;//念のため
                    if( pApp.pSeq.Btl_TargetNum < pApp.pGame.BAISRngMax )return;
                    _SeqBattlePlayerSkill_SetDead(pApp);
                    // Skills 4, 91 and 96 do not tick counters 45 and 46 for the actor.
                    if(		(pSkill.SkillID != 4)
                        &&	(pSkill.SkillID != 91)
                        &&	(pSkill.SkillID != 96) )
							{
                                MBattleSkill_CountNumSkill(pApp,pActive,45);
                                MBattleSkill_CountNumSkill(pApp,pActive,46);
							}
                    pApp.pSeq.Btl_Type		= 21;
                    pApp.pSeq.Btl_TargetNum = 0;
                    pApp.pSeq.Btl_DeadNext = 27;
                case 21:
                    pApp.pSeq.BPSkill_NameDraw = 0;
                    if( pApp.pGame.BAICListMax <= 0 ){
                        pApp.pSeq.Btl_Type = 25;
                        return;
                    }
                    pTarge1 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    Map_SetScrollView(pApp,pTarge1.PosX,pTarge1.PosY,0);
                    pApp.pSeq.Btl_Type = 22;
                case 22:
                    if( !Map_CheckScrollEnd(pApp) )return;
                    pTarge1 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    // DedCount 10 starts the death display. Step 23 holds until it is back at 0.
                    pTarge1.DedCount = 10;
                    pTarge1.StatusFlag = 1;
                    MBattle_SetStatusIcon(pApp,pTarge1);
                    pApp.pSeq.Btl_Type = 23;
                case 23:
                    pTarge1 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    if(pTarge1.DedCount > 0 )return;
                    pTarge1.Gatsu = 0;
                    if( pTarge1.UType != 0 ){
                        MChara_SetDead(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum],pSkill,pActive);
                    }else{
                        MChara_SetDead(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum],pSkill,pActive);
                        // An ally below level 99 downed with 100 or more in Exp4 keeps only 99.
                        if(pTarge1.Exp4 >= 100 && pTarge1.Lv < 99 )pTarge1.Exp4 = 99;
                        //味方チェンジ
                        if( pSkill.SkillID == 131 )
                        {
                            // When skill 131 kills the character in BPSkill_pActive, that
                            // character's map cell is cleared and it is parked at -2,-2 with
                            // BattleFlag 3.
                            if( pTarge1 == pApp.pSeq.BPSkill_pActive )
                            {
                                Map_DataSetChara(pApp,0,pTarge1.PosX,pTarge1.PosY,pTarge1.UType,null);
                                pTarge1.BattleFlag = 3;
                                pTarge1.Boost = 0;
                                pTarge1.PosX = -2;
                                pTarge1.PosY = -2;
                                pTarge1.Boost = 0;
                                MBattle_SetStatusIcon(pApp,pTarge1);
                                pTarge1.SelectBlink = -1;
                            }
                        }
                    }
                    pApp.pSeq.Btl_Type = 24;
                case 24:
                    if( !DmgList_IsEnd(pApp) 			)return;
                    if( rlEftEx_GetAllEnable(pApp.System) 		)return;
                    pApp.pSeq.Btl_Type = 25;
	           case 25:
                    MItemSeq_Key(pApp);
                    if( !MItemSeq_Math(pApp) )return;
                    pApp.pSeq.Btl_Type = 26;
                // Case 26 is the only break in this switch. It lands on the dead-character advance
                // after the switch, so steps 21 to 25 loop over pBAICList and then jump to
                // Btl_DeadNext: step 27 after the skill hits, step 40 after the counterattacks.
                case 26:
                    break;
                 case 27:
                    //HP０無効判定
                    if( pSkill.SkillID == 131 )
                    {
                        // Skill 131 always leaves its user at 0 HP before the counterattacks are
                        // resolved.
                        pApp.pSeq.BPSkill_pActive.HpNow = 0;
                    }
                    // From here pBAICList is walked as the characters that strike back at the
                    // actor (steps 28 to 31). An empty list goes straight to step 35.
                    _SeqBattlePlayerSkill_SetRef(pApp,pSkill);
                    if( pApp.pGame.BAICListMax == 0 ){
                        pApp.pSeq.Btl_Type = 35;
                        pApp.pSeq.BPSkill_NameDraw = 0;
                        return;
                    }
                    pApp.pSeq.Btl_TargetNum = 0;
                    pApp.pSeq.Btl_Type = 28;
                case 28:
                    pTarge2 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    pApp.pSeq.BPSkill_NameDraw = 0;
                    Map_SetScrollCenter(pApp,pTarge2.PosX,pTarge2.PosY,0);
                    pTarge2.Direct = (short)MBattle_GetDirect(pTarge2,pActive);
                    MBabChara_SetDirect(pApp,pTarge2,(int)pTarge2.Direct);
                    pTarge2.DamegeCount = 0;
                    pActive.DamegeCount = 0;
                    Map_ParamReset(pApp,0);
                    pApp.pSeq.Btl_Type = 29;
                    pTarge2.Direct = (short)MBattle_GetDirect(pTarge2,pActive);
                case 29:
                    if( !Map_CheckScrollEnd(pApp)) return;
                    pTarge2 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    MBabChara_SetAnime(pApp,pTarge2,0,-1,(int)pTarge2.Direct,true);
                    MBabChara_SetFrameLoop(pApp,pTarge2,0,false);
                    {
                    	ITEM_INFO pArms = MChara_GetEquipData(pApp,0,pTarge2);
                        pApp.pSeq.Btl_Type = 30;
                        // The wait before the counter hit comes from the attacker's weapon, item
                        // table column 64.
                        pApp.pSeq.Btl_Wait = MCsv_GetData(pApp,2,(int)pArms.CsvID3,64);
                    }
                case 30:
                    if( pApp.pSeq.Btl_Wait > 0 )
                    {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }
                    pTarge2 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    pActive.pDmgSrc = pTarge2;
                    pTarge2.pDmgSrc = pActive;
                    pApp.pSeq.Btl_Type = 31;
                    pApp.pSeq.Btl_Wait = 0;
                    pApp.pSeq.Btl_Damge = 0;
					int	ECsvID_1 = 0;
                    int add = 0;
                    {ITEM_INFO pArms = MChara_GetEquipData(pApp,0,pTarge2);//武器エフェクト
                       ECsvID_1 = MCsv_GetData(pApp,2,(int)pArms.CsvID3,63) - 1;
                    MBattle_SetDmgParam(pApp,ECsvID_1,0,6,pTarge2,pActive,add);
                       add += MCsv_GetData(pApp,2,(int)pArms.CsvID3,65);}
                    //命中計算
                    int hit = MBattle_GetHit(pApp,pTarge2,pActive,null);
                    int dmg;
                    boolean miss = false;
					{
                        //みきわめ追加
                    	int	mikiri = 70;
                        CHARA_SKILL pCSkill = MJob_GetSkillData(pApp,pTarge2,251);
                        if( pCSkill != null )
                        {
                            if( pCSkill.SLv1 != -1 )mikiri += MCsv_GetData(pApp,4,pCSkill.SkillID,44+pCSkill.SLv1);
                        }
                        //間合い追加
                        pCSkill = MJob_GetSkillData(pApp,pTarge2,259);
                        if( pCSkill != null )
                        {
                            if( pCSkill.SLv1 != -1 )mikiri += MCsv_GetData(pApp,4,pCSkill.SkillID,44+pCSkill.SLv1);
                        }
                        //装備設定から
                        mikiri += MBattle_GetEquipExParam(pApp,pTarge2,10,189) * 5;	//くせもの
                        mikiri += MBattle_GetEquipExParam(pApp,pTarge2,10,190) * 10;//一角獣
                        mikiri += MBattle_GetEquipExParam(pApp,pTarge2,10,191) * 20;//トクレフ
                        //ダメージ計算
                        dmg = MBattle_GetBaseDmg(pApp,pTarge2,pActive,null,mikiri,true);
                        // If the actor holds state 44 and the counter comes from the other side (a
                        // different UType), the hit is blocked. Damage is 0, miss is set, and one
                        // charge (Param5) of state 44 is spent. At 0 charges the state is removed.
                        if(		(pTarge2.UType != pActive.UType )
                            &&	(pActive.Status[44].TType != 0) )
                        {
                            dmg = 0;
                            miss = true;
                            pActive.Status[44].Param5--;
                            if( pActive.Status[44].Param5 <= 0 )
                            {
                                MBattle_SetStatus(pApp,pActive,44,0,0,0);
                            }
                        }
                        // A result of -9999999 from MBattle_GetBaseDmg counts as 0 damage.
                        if( dmg == -9999999 )dmg = 0;
                        pApp.DrawHit = hit;//表示
                        // On a failed hit roll the miss display is set and the method returns.
                        // Btl_Type is already 31, so the next frame waits for the display and
                        // cleans up. A hit blocked by state 44 skips this return and goes on with
                        // 0 damage.
                        if( !rlEtc_CheckRandomPercent(pApp.System,hit) && !miss )
                        {
                            MBattle_SetDmgParam(pApp,0,0,4,pActive,pTarge2,add);
                            return;
                        }
                    }
		            //スキルによる
		            int pary = MChara_GetParam(pApp,pActive,18);
                    {	CHARA_SKILL pCheckSkill = MJob_GetSkillData(pApp,pActive,271);
                        if( pCheckSkill != null )
                        {
                            if( pCheckSkill.SLv1 >= 0 ) pary += MCsv_GetData(pApp,4,pCheckSkill.SkillID,44+pCheckSkill.SLv1);
                        }}
                    {
						ITEM_INFO pArms = MChara_GetEquipData(pApp,0,pTarge2);
						int Cate = MCsv_GetData(pApp,2,(int)pArms.CsvID3,1);
						//金縛り中１００にならない
                        if( pActive.Status[6].TType != 0 )pary = 0;
                        if( pActive.Status[5].TType != 0 )pary = 0;
                    
	                    if( pary > 0 )
                        {	
	                        if(	rlEtc_CheckRandomPercent(pApp.System,pary) )
	                        {
	                        	if( Cate != 4 && !miss )//素手以外
	                            {
	                            	int grd;
	                                grd = MChara_GetParam(pApp,pActive,19);
	                                {CHARA_SKILL pCheckSkill = MJob_GetSkillData(pApp,pActive,271);
	                                    if( pCheckSkill != null )
	                                    {
	                                        if( pCheckSkill.SLv1 >= 0 )
	                                        {
	                                            grd -= MCsv_GetData(pApp,4,pCheckSkill.SkillID,52+pCheckSkill.SLv1);
	                                        }
	                                     }}

	                    			pActive.Direct = (short)MBattle_GetDirect(pActive,pTarge2);
	                                MBattle_SetDmgParam(pApp,0,0,3,pActive,null,add);
	                                add += 4;
	                                if( dmg > 0 )
	                                {
	                                    // On a parry against any weapon category but 4, damage is
	                                    // scaled by the guard rate in percent: param 19 minus
	                                    // skill 271's column 52+SLv1. Positive damage never drops
	                                    // below 1, even at a guard rate of 0 or less. Example: 80
	                                    // damage at guard 25 gives 80*25/100 = 20.
	                                    dmg = (dmg*grd)/100;
	                                    if( dmg <= 0 )dmg = 1;
	                                }
	                            }
	                        }
                        }
                    }//スキルによる
                    pApp.pSeq.Btl_Damge = dmg;

                    MBattle_SetDmgParam(pApp,pApp.pSeq.Btl_Damge,0,1,pActive,pTarge2,add);
                    if( pActive != null ){
                        pTarge2.TmpExp4 += MBattle_GetExp(pApp,pTarge2,pActive,pActive.HpNow);
                    }

                    //アドレス間違えると呪いがなくなったり・・・
                    MBattle_SetAddState(pApp,pApp.pSeq.Btl_Damge,pTarge2,pActive,add,true);
                case 31:
                    if( !DmgList_IsEnd(pApp)) return;
                    if( rlEftEx_GetAllEnable(pApp.System) ) return;
                    pTarge2 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    MBattleSkill_CountNumSkill(pApp,pTarge2,45);
                    MBattleSkill_CountNumSkill(pApp,pTarge2,46);
                    rlEftEx_AllRelease(pApp.System);
                    pTarge2.DamegeCount = 0;
                    pActive.DamegeCount = 0;
                    pApp.pSeq.Btl_StatePos = 0;
                    pApp.pSeq.Btl_StateMax = 0;
                    pApp.pSeq.Btl_Type = 35;
                case 35:
                    pApp.pSeq.Btl_TargetNum++;
                    pApp.pSeq.Btl_Type = 28;
                    // If the actor falls to a counter, the remaining counters are skipped by
                    // jumping the index to the end.
                    if( pActive.HpNow <= 0 )pApp.pSeq.Btl_TargetNum = (short)pApp.pGame.BAICListMax;//念のため
                    if( pApp.pSeq.Btl_TargetNum < pApp.pGame.BAICListMax )return ;
                    _SeqBattlePlayerSkill_SetDead(pApp);
                    pApp.pSeq.Btl_Type		= 21;
                    pApp.pSeq.Btl_TargetNum = 0;
                    pApp.pSeq.Btl_DeadNext = 40;
                    return;
				case 40:
                    //レベルアップ処理
                    if( pApp.pSeq.Btl_TargetNum == -1 )
                    {
                        _SeqBattlePlayerSkill_SetLvUp(pApp);
                        pApp.pSeq.Btl_TargetNum = 0;
                    }
                    if( pApp.pGame.BAICListMax == 0 )
                    {
                        pApp.pSeq.Btl_Type = 44;
                        return;
                    }
                    pTarge3 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    Map_SetScrollCenter(pApp,pTarge3.PosX,pTarge3.PosY,0);
                    pApp.pSeq.Btl_Type = 41;
                case 41:
                    if( !Map_CheckScrollEnd(pApp)) return;
                    pTarge3 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    pTarge3.LvUpCount = 10;
                    int Effect = MEffect_GetEffectFileID(pApp,219,pTarge3.Direct);
                    if( Effect >= 0 )
                    {
                        MEffect_LoadSetPos(pApp,0,Effect,true,pTarge3.PosX,pTarge3.PosY,0,true,-1,false);
                    }
                    pApp.pSeq.Btl_Type = 42;
                case 42:
                    if( rlEftEx_GetAllEnable(pApp.System) ) return;
                    rlEftEx_Release(pApp.System,0);
                    pTarge3 = MBattle_GetCharaMap(pApp,pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    if(  pTarge3.LvUpCount != 0 ) return;
                    MChara_AddExp(pApp,pTarge3,0,true);
                    pApp.pSeq.Btl_Type = 43;
                case 43:
                    pApp.pSeq.Btl_TargetNum++;
                    pApp.pSeq.Btl_Type = 40;
                    if( pApp.pSeq.Btl_TargetNum < pApp.pGame.BAICListMax ) return;
                    pApp.pSeq.Btl_Type = 44;
                case 44:
                    pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPSkill_pSChara;
                    pSChara = pApp.pSeq.BMPlaye_pChara;
                    if (pSChara != null )
                    {
                    	int move;

                        pSChara.FuncActv = 0;
	                    {CHARA_SKILL pCSkill = MJob_GetSkillData(pApp,pSChara,264);
                            // Move left over is 2 under state 1, otherwise param 2, in both cases
                            // minus FuncMNow.
                            if( pSChara.Status[1].TType != 0 )
                            {
                                move = 2;
                            }
                            else
                            {
                                move = MChara_GetParam(pApp,pSChara,2);
                            }
                            move -= pSChara.FuncMNow;

                            //HATEセットHATEバッファ半分
                            pSChara.Hate += (pSChara.HateBuf>>1);
                            if( pSChara.Hate > 999  )pSChara.Hate = 999;
                            pSChara.HateBuf = 0;

                       if( pSChara.UType == 0 )
                       {
                           // The player side (UType 0) loses its leftover move once
                           // MBattle_EndCheck returns true.
                           if( MBattle_EndCheck(pApp) )move = 0;
                       }

                       if( pSChara.HpNow <= 0 )move = 0;

                       // With skill 264 learned and move left, the turn goes on to sequence 510
                       // and returns before FuncNum is lowered.
                       if( pCSkill != null ) 
                       {
                           if( pCSkill.SLv1 != -1 )
                           {
                               //ＭＴ使用分
                               if( move > 0 ){
                                   Seq_Set(pApp,510,0);
                                   return ;
                               }}}}
                        // FuncNum drops by one per finished skill and never goes below 0.
                        pSChara.FuncNum--;
                        if( pSChara.FuncNum < 0 )pSChara.FuncNum = 0;
                        pSChara.FuncMove = 0;
                        // The cursor returns to the actor only while the actor is on the map.
                        // Negative positions are the off-map value set for skill 131.
                        if( pSChara.PosX >= 0 && pSChara.PosY >= 0){
                            pApp.pGame.CslPosX = pSChara.PosX;
                            pApp.pGame.CslPosY = pSChara.PosY;
                        }
                        if( pSChara.FuncMove == 0 )
                        {
                            MBattleSkill_CountNumSkill(pApp,pSChara,28);
                        }
                    }
                    MBattle_Next(pApp,pSChara);
                    return;
                default:
                    return;
            }
            // next dead character; after the last one go on to the stored step
            pApp.pSeq.Btl_TargetNum++;
            pApp.pSeq.Btl_Type = 21;
            if( pApp.pSeq.Btl_TargetNum >= pApp.pGame.BAICListMax )
            {
                // The index is left at -1 on purpose. Step 40 reads -1 as first entry and runs the
                // level-up pass once. Step 27 resets it to 0 before the counter loop when there is
                // anyone to walk.
                pApp.pSeq.Btl_TargetNum = -1;
                pApp.pSeq.Btl_Type = (short)pApp.pSeq.Btl_DeadNext;
            }
        }else if(Type == 4)//描画
        {   
            int Target = pApp.pGame.MainFbo;
            boolean DrawChip,DrawHPBar,DrawDmg,DrawEffect;

            CHARA_DATA pSChara = pApp.pSeq.BPSkill_pSChara;
            CHARA_DATA pTarge = pApp.pSeq.BMPlaye_pChara;
            CHARA_SKILL pSkill	= pApp.pSeq.BPSkill_pSkill;
            // A chosen target replaces BMPlaye_pChara in the info panel.
            if( pApp.pSeq.BPSkill_pTarget != null )
            {
                pTarge = MBattle_GetCharaMap(pApp,pApp.pSeq.BPSkill_pTarget);
            }
            {int ScrX = 0;
                DrawChip = true;
                DrawHPBar = true;
                DrawDmg = true;
                DrawEffect = true;
                DrawChip = true;
                Map_DrawChip(pApp,Target,null,ScrX,DrawChip,DrawHPBar,DrawDmg,DrawEffect);
            }
            _SeqBattleMainPlayer_DrawCharaChengeButton(pApp,Target);
            _SeqBattleMainPlayer_DrawEnemyChengeButton(pApp,Target);
            Map_MapCharaInfoDraw(pApp,Target,60,pTarge,false,true,true);
            MBattle_DrawTestInfo(pApp,Target,pSChara,pTarge,pSkill,-1);
            if( pApp.pSeq.BPSkill_NoItem > 0 )
            {
                MDraw_LineWindow(pApp,Target,0,0,640,72);
                GRA_DrawStringMeg(pApp,Target,"何も持ってなかった。",0x332A16,320,18,1);
            }
            if( pApp.pSeq.BPSkill_NameDraw == 1 )
            {
                int iconno = 0;

                MDraw_LineWindow(pApp,Target,0,0,640,72);
                String skill_name = rlTxt_GetText(pApp.System,25,pSkill.SkillID);
                GRA_DrawStringMeg(pApp,Target,skill_name,0x332A16,320,18,1);
                int draw_size = rlStrImg_GetDrawSize(pApp.System,skill_name);

                // Attribute 8 takes the element from the actor's weapon. Table columns 19 to 24
                // give 1 to 6, then ex params 210 to 215 give the same values; a later match
                // overrides an earlier one. Without a weapon the attribute stays 0.
                int Attri = MCsv_GetData(pApp,4,pSkill.SkillID,6);
                if( Attri == 8 )
                {
                    int param;
                    ITEM_INFO pArms = MChara_GetEquipData(pApp,0,pSChara);
                    Attri = 0;
                    if( pArms != null )
                    {
                        param = MCsv_GetData(pApp,2,(int)pArms.CsvID3,19);
                        if( param != 0 )Attri = 1;
                        param = MCsv_GetData(pApp,2,(int)pArms.CsvID3,20);
                        if( param != 0 )Attri = 2;
                        param = MCsv_GetData(pApp,2,(int)pArms.CsvID3,21);
                        if( param != 0 )Attri = 3;
                        param = MCsv_GetData(pApp,2,(int)pArms.CsvID3,22);
                        if( param != 0 )Attri = 4;
                        param = MCsv_GetData(pApp,2,(int)pArms.CsvID3,23);
                        if( param != 0 )Attri = 5;
                        param = MCsv_GetData(pApp,2,(int)pArms.CsvID3,24);
                        if( param != 0 )Attri = 6;
                        param = MBattle_GetItemExParam(pApp,pArms,210);
                        if( param != 0 )Attri = 1;
                        param = MBattle_GetItemExParam(pApp,pArms,211);
                        if( param != 0 )Attri = 2;
                        param = MBattle_GetItemExParam(pApp,pArms,212);
                        if( param != 0 )Attri = 3;
                        param = MBattle_GetItemExParam(pApp,pArms,213);
                        if( param != 0 )Attri = 4;
                        param = MBattle_GetItemExParam(pApp,pArms,214);
                        if( param != 0 )Attri = 5;
                        param = MBattle_GetItemExParam(pApp,pArms,215);
                        if( param != 0 )Attri = 6;
                    }
                }
                // The icon number is the attribute + 1 for 0 to 7. Any other attribute keeps icon
                // 0.
                if( Attri == 0 )iconno = 1;
                if( Attri == 1 )iconno = 2;
                if( Attri == 2 )iconno = 3;
                if( Attri == 3 )iconno = 4;
                if( Attri == 4 )iconno = 5;
                if( Attri == 5 )iconno = 6;
                if( Attri == 6 )iconno = 7;
                if( Attri == 7 )iconno = 8;
                // The name is centred at 320, so the icon sits 50 left of where the text starts. A
                // width of 200 puts it at 320-100-50 = 170.
                MItem_DrawIcon(pApp,Target,iconno,false,320-draw_size/2-50,10);
            }
            MItemSeq_Draw(pApp,Target);
        }
    }
}
