package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer , MediaPlayer.OnCompletionListener{

    /**
     * Type 1 builds the menu and works out which of the 7 entries are enabled. Type 3 handles taps
     * and the back key each frame, and Type 4 draws. Type 2 does nothing.
     */
    void Seq_05_BattlePlayerMenu_Func(MAIN_STRUCT pApp,int Type){
        BUTTON_INFO pBtn;
        CHARA_DATA pChara;
        CHARA_SKILL pCSkill;
        MAP_DATA pMap;
        int i,Move;
        int Target;
        boolean DrawChip,DrawHPBar,DrawDmg,DrawEffect;
        boolean TapFlag;

        switch(Type){
            case 1:
                pApp.pGame.MapTapEnable = false;
                pChara = pApp.pSeq.BMPlaye_pChara;
                pApp.pSeq.BPMenu_BackFlag = 0;

                if( pApp.pGame.EventSet != -1 || pApp.pSeq.BPMenu_EquipEnd == 1 ){
                    // Returning from an event or the equipment screen
                    pApp.pSeq.BPMenu_Draw = true;
                    if( pChara != null ){
                        pApp.pSeq.BMPlaye_DrawCInfo = 1;
                    }
                    pChara.HateBuf = 0;
                    pApp.pGame.MapSclSpeedMin = 36;
                    pApp.pGame.MapSclSpeedMax = 156;
                    _BattlePlayerMenu_InitButton(pApp);

                    for( i = 0 ; i < 7 ; i++ ){
                        pBtn = pApp.pSeq.BPMenu_Btn[i];
                        MButton_SetState(pApp,pBtn,0);
                    }
                }
                else{
                    pApp.pSeq.BPMenu_Draw = true;

                    // Enable every menu entry, then disable the ones that are not available
                    for( i = 0 ; i < 7 ; i++ ) pApp.pSeq.BPMenu_Flag[i] = true;

                    // With no action left, entries 0 to 3 are closed. Entry 4 is also closed in
                    // game mode 2.
                    if( pChara.FuncActv == 0 ){
                        pApp.pSeq.BPMenu_Flag[0] = false;
                        pApp.pSeq.BPMenu_Flag[1] = false;
                        pApp.pSeq.BPMenu_Flag[2] = false;
                        pApp.pSeq.BPMenu_Flag[3] = false;
                        if( pApp.pGame.GameMode == 2 ) pApp.pSeq.BPMenu_Flag[4] = false;
                    }
                    if( pChara.FuncMove == 0 ){
                        pApp.pSeq.BPMenu_Flag[0] = false;
                    }

                    _SeqBattlePlayerIList_ItemSet(pApp);
                    if( MItemHave_GetNum(pApp,6) <= 0 ){ pApp.pSeq.BPMenu_Flag[3] = false; }

                    if( pChara.Status[3].TType != 0 ){
                        pApp.pSeq.BPMenu_Flag[2] = false;
                    }

                    // Object or event in front of the character
                    pApp.pSeq.BPMenu_Flag[5] = false;
                    // The front checks run only while FuncActv is 1 and FuncStop is 0, so
                    // otherwise entry 5 stays off.
                    if( pChara.FuncActv == 1 && pChara.FuncStop == 0 ){
                        pMap = MObject_CheckFrontObject(pApp,pChara);
                        if( pMap != null ){ pApp.pSeq.BPMenu_Flag[5] = true; }
                        pMap = MEvent_CheckFront(pApp,pChara);
                        if( pMap != null ){ pApp.pSeq.BPMenu_Flag[5] = true; }
                    }

                    // A nonzero Status[4] leaves only entries 0 and 6, whatever the earlier checks
                    // allowed.
                    if( pChara.Status[4].TType != 0 ){
                        pApp.pSeq.BPMenu_Flag[1] = false;
                        pApp.pSeq.BPMenu_Flag[2] = false;
                        pApp.pSeq.BPMenu_Flag[3] = false;
                        pApp.pSeq.BPMenu_Flag[4] = false;
                        pApp.pSeq.BPMenu_Flag[5] = false;
                    }

                    if( pApp.pSeq.BMPlaye_pChara != null ){
                        pApp.pSeq.BMPlaye_DrawCInfo = 1;
                    }

                    // Attack is only available when a target is in range
                    if( pApp.pSeq.BPMenu_Flag[1] && pChara.FuncStop == 0 ){
                        // The range has to be set before it is checked. Map_ParamReset(pApp,0)
                        // then runs after the result is stored.
                        MBattleAtk_SetLen(pApp,pChara);
                        pApp.pSeq.BPMenu_Flag[1] = MBattleAtk_CheckRange(pApp,1);
                        Map_ParamReset(pApp,0);
                    }
                    
                    if( pChara.NpcFlag == 1 || pChara.Status[73].Param5 > 0 ){ pApp.pSeq.BPMenu_Flag[4] = false; }

                    if( pChara.Status[73].Param5 == 2 ){
                        pApp.pSeq.BPMenu_Flag[0] = false;
                        pApp.pSeq.BPMenu_Flag[2] = false;
                        pApp.pSeq.BPMenu_Flag[3] = false;
                        pApp.pSeq.BPMenu_Flag[5] = false;
                    }

                    if( pChara.Status[73].Param5 == 6 ){
                        pApp.pSeq.BPMenu_Flag[2] = false;
                    }

                    // Move the selection to the next enabled entry
                    while( pApp.pSeq.BPMenu_Flag[pApp.pSeq.BPMenu_Select] == false ){
                        pApp.pSeq.BPMenu_Select++;
                        if( pApp.pSeq.BPMenu_Select >= 7 ) pApp.pSeq.BPMenu_Select -= 7;
                    }

                    // Clearing EventSet here means case 3 does not take the return-from-event path
                    // on the first frame.
                    pApp.pGame.EventSet = -1;

                    // Remember the position before moving
                    if( pChara.FuncMove == 1 ){
                        pChara.BefMoveX = pChara.PosX;
                        pChara.BefMoveY = pChara.PosY;
                        pChara.BefMoveDir = pChara.Direct;
                    }

                    pApp.pGame.MapSclSpeedMin = 36;
                    pApp.pGame.MapSclSpeedMax = 156;
                    _BattlePlayerMenu_InitButton(pApp);
                }
                break;
            case 2:
                break;
            case 3:
                pChara = pApp.pSeq.BMPlaye_pChara;
                Map_MapCharaInfoKey(pApp);

                // TapFlag records a tapped button, and that button then becomes the selection
                // before it is acted on.
                TapFlag = false;
                for( i = 0 ; i < 7 ; i++ ){
                    pBtn = pApp.pSeq.BPMenu_Btn[i];
                    if( MButton_isTap(pApp,pBtn) ){
                        pApp.pSeq.BPMenu_Select = i;
                        TapFlag = true;
                        break;
                    }
                }
                Seq_MapKeyRing(pApp);

                MButton_SetSoftKeyState(pApp,2,218,1);
                if( MButton_isSoftKeyTap(pApp,2) || TapFlag ){
                    Key_SetEnable(pApp,pApp.Key_BattlePad,false);
                    MSound_Play(pApp,18,0);
                    switch( pApp.pSeq.BPMenu_Select ){
                        case 0:
                            Seq_Set(pApp,509,0);
                            break;
                        case 1:
                            Seq_Set(pApp,511,0);
                            break;
                        case 2:
                            pApp.pSeq.BPSList_Init = true;
                            pApp.pSeq.BPSList_Type = 0;
                            Seq_Set(pApp,512,0);
                            break;
                        case 3:
                            pApp.pSeq.BPIList_Init = true;
                            Seq_Set(pApp,514,0);
                            break;
                        case 4:
                            // If no force member has the same CCsvID, FInfo_Chara keeps its
                            // previous value.
                            for( i = 0 ; i < pApp.pGame.PlayerNum ; i++ ){
                                if( pApp.pGame.pForce[i].CCsvID == pChara.CCsvID ){
                                    pApp.pSeq.FInfo_Chara = (short)i; break;
                                }
                            }
                            pApp.pSeq.FEqip_BackSeq = 508;
                            Seq_Set(pApp,410,4);
                            break;
                        case 5:
                            // Object in front first, then an event in front
                            pMap = MObject_CheckFrontObject(pApp,pChara);
                            if( pMap != null ){
                                pApp.pSeq.BPObject_pMap = pMap;
                                pApp.pSeq.BPObject_TrapNone = 0;
                                Seq_Set(pApp,523,0);
                                break;
                            }
                            pMap = MEvent_CheckFront(pApp,pChara);
                            if( pMap != null ){
                                i = MEvent_GetEventID(pApp,pMap.x,pMap.y);
                                if( MScp_Load(pApp,5,i) == true ){
                                    // The count per event grows on each trigger and is capped at
                                    // 10.
                                    pApp.pGame.EventFlag[i]++;
                                    if( pApp.pGame.EventFlag[i] > 10 ) pApp.pGame.EventFlag[i] = 10;

                                    pApp.pGame.EventSet = 1;
                                    pApp.pSeq.BMEvent_EndFunc = 508;
                                    pApp.pGame.EventSpeedUp = 0;
                                    Seq_Set(pApp,602,0);
                                }
                                // Returns whether or not the script loaded, so the back-key
                                // handling and map update are skipped this frame.
                                return;
                            }
                            break;
                        case 6:
                            // Wait
                            MChara_SelectBlinkClear(pApp);
                            if( pChara.FuncMove == 0 ){
                                // Skill 28 is counted only when FuncMove is already 0 at the time
                                // of waiting.
                                MBattleSkill_CountNumSkill(pApp,pChara,28);
                            } 
                            // Clearing all three Func fields ends this character's actions for the
                            // turn.
                            pChara.FuncNum = 0;
                            pChara.FuncActv = 0;
                            pChara.FuncMove = 0;

                            // Waiting bonus only when the character did not move or turn
                            if( pChara.WaitBonusFlag == 0 ){
                                pChara.WaitBonus = 0;
                            }
                            else{
                                if( pChara.BefMoveX == pChara.PosX && pChara.BefMoveY == pChara.PosY &&
                                    pChara.BefMoveDir == pChara.Direct ){
                                    // The bonus grows by one per qualifying wait and stops at 4.
                                    if( pChara.WaitBonus < 4 ) pChara.WaitBonus++;
                                }
                                else{
                                    pChara.WaitBonusFlag = 0;
                                    pChara.WaitBonus = 0;
                                }
                            }

                            pMap = MEvent_CheckDown(pApp,pChara);
                            if( pMap != null ){
                                i = MEvent_GetEventID(pApp,pMap.x,pMap.y);
                                if( MScp_Load(pApp,5,i) == true ){
                                    pApp.pGame.EventFlag[i]++;
                                    if( pApp.pGame.EventFlag[i] > 10 ) pApp.pGame.EventFlag[i] = 10;

                                    pApp.pSeq.BMPlaye_DrawCInfo = 0;
                                    pApp.SoftKeyNow[0] = -1;
                                    pApp.SoftKeyNow[1] = -1;
                                    pApp.pGame.EventSet = 0;
                                    pApp.pSeq.BMEvent_EndFunc = 506;
                                    pApp.pGame.EventSpeedUp = 0;
                                    Seq_Set(pApp,602,0);
                                }
                                // Same early return as the front event: the rest of this frame's
                                // update is skipped.
                                return;
                            }

                            Seq_Set(pApp,506,0);
                            MBattle_AotoTurnEnd(pApp);
                            break;
                    }
                }

                // Back soft key state
                Target = 1;
                // The back key gets state 2 instead of 1 when FuncMove is -1 or when returning
                // from an event or the equipment screen.
                if( pChara.FuncMove == -1 ) Target = 2;
                if( pApp.pGame.EventSet != -1 || pApp.pSeq.BPMenu_EquipEnd == 1 ){
                    Target = 2;
                }
                MButton_SetSoftKeyState(pApp,1,239,Target);
                if( MButton_isSoftKeyTap(pApp,1) ){
                    MSound_Play(pApp,19,0);
                    if( pChara.FuncMove == 0 ){
                        // Undo the move and return to the move sequence
                        pApp.pSeq.BPMenu_Select = 0;
                        pApp.pSeq.BPMenu_BackFlag = 1;

                        // Clears the character from its current cell before placing it back at the
                        // cell saved before the move, so the map never holds it in two cells.
                        Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,0,null);
                        Map_DataSetChara(pApp,0,pApp.pSeq.BPMove_CPosX,pApp.pSeq.BPMove_CPosY,0,pChara);

                        pChara.PosX = pApp.pSeq.BPMove_CPosX;
                        pChara.PosY = pApp.pSeq.BPMove_CPosY;
                        pChara.FuncMove = 1; pChara.FuncMNow = 0;
                        pChara.Direct = pApp.pSeq.BPMove_CDirect;

                        MBabChara_SetAnime(pApp,pChara,4,-1,pChara.Direct,false);
                        MBabChara_SetFrameLoop(pApp,pChara,0,true);

                        pApp.pGame.CslPosX = pChara.PosX;
                        pApp.pGame.CslPosY = pChara.PosY;
                        Map_MapCharaInfoSet(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY);

                        Map_SetScrollCenter(pApp,pChara.PosX,pChara.PosY,0);
                        Seq_Set(pApp,509,0);
                    }
                    else{
                        // With FuncMove at -1, the back key plays its sound but changes no
                        // sequence.
                        if( pChara.FuncMove != -1 ){
                            Seq_Set(pApp,506,0);
                        }
                    }
                }
                // Reloaded so the code below uses the character currently stored in the sequence
                // data.
                pChara = pApp.pSeq.BMPlaye_pChara;
                Seq_MathBattleMap(pApp);

                // Only a return from an event or the equipment screen gets past this point. The
                // character's action is then closed and the turn either continues in sequence 510
                // or ends.
                if( pApp.pGame.EventSet == -1 && pApp.pSeq.BPMenu_EquipEnd != 1 ){
                        break;
                }
                pApp.pGame.EventSet = -1;
                pChara.FuncActv = 0;
                pApp.pSeq.BPMenu_EquipEnd = 0;

                pCSkill = MJob_GetSkillData(pApp,pChara,264);
                Move = 2;
                if( pChara.Status[1].TType == 0 ){
                    Move = MChara_GetParam(pApp,pChara,2);
                }
                // When UType is 0 and the battle end check is true, no further movement is
                // offered.
                if( pChara.UType == 0 && MBattle_EndCheck(pApp) ){
                    Move = 0;
                }

                if( Move == 0 && pChara.FuncMove == 0 ){
                    MBattleSkill_CountNumSkill(pApp,pChara,28);
                }

                // Sequence 510 is chosen only when skill 264 exists with SLv1 not -1 and Move is
                // above 0. Otherwise the turn ends.
                if( pCSkill != null && pCSkill.SLv1 != -1 && Move > 0 ){
                    Seq_Set(pApp,510,0);
                    break;
                }
                pChara.FuncNum = 0;
                pChara.FuncMove = 0;
                Seq_Set(pApp,506,0);
                MBattle_AotoTurnEnd(pApp);
                break;
            case 4:
                Target = pApp.pGame.MainFbo;

                DrawChip = true;	DrawHPBar = true;
                DrawDmg = false;	DrawEffect = false;

                Map_DrawChip(pApp,Target,null,0,DrawChip,DrawHPBar,DrawDmg,DrawEffect);

                for( i = 0 ; i < 7 ; i++ ){
                    // No menu buttons are drawn on a frame where the back key was used or the
                    // equipment screen just returned.
                    if( pApp.pSeq.BPMenu_BackFlag == 1 ) break;
                    if( pApp.pSeq.BPMenu_EquipEnd == 1 ) break;
                    TapFlag = false;
                    if( pApp.pSeq.BPMenu_Select == i ) TapFlag = true;
                    MButton_Draw(pApp,pApp.pSeq.BPMenu_Btn[i],Target,TapFlag);
                }

                Map_MapCharaInfoDraw(pApp,Target,60,pApp.pSeq.BMPlaye_pChara,false,true,true);
                break;
        }
    }
    
    /**
     * Draws one page of up to 10 status entries for BMPlaye_pStatusChara. It returns early when
     * there are no statuses, no character, or the list is switched off.
     */
    void _SeqBattleMainPlayer_DrawStatusList(MAIN_STRUCT pApp,int Target){
        CHARA_DATA pChara;
        String pTxtData;
        int i,j;
        int x,y,Width,Height;
        int x_add;

        int sta_y,sta_limit;
        int sta_num_draw;							// entries per page
        int sta_num;

        int Param,Regi,Turn,sta_id;

        if( pApp.pSeq.BMPlaye_StatusNum == 0 ) return;
        pChara = pApp.pSeq.BMPlaye_pStatusChara;
        if( pChara == null ) return;
        if( pApp.pSeq.BMPlaye_DrawStaList == false ) return;

        // Number of entries on the current page
        //-----------------------------
        sta_num_draw = 10;
        // sta_num is the index of the first entry on the last page. For example, 3 pages gives (3
        // - 1) * 10 = 20.
        sta_num = pApp.pSeq.BMPlaye_StaDrawPageNum -1;
        sta_num *= sta_num_draw;

        sta_y = pApp.pSeq.BMPlaye_StaDrawPage;
        sta_y *= sta_num_draw;

        sta_limit = pApp.pSeq.BMPlaye_StatusNum - sta_y;
        if( sta_limit > sta_num_draw ) sta_limit = sta_num_draw;
        // A page index past the end makes sta_limit negative, so the count falls back to the
        // entries on the last page. For example, 23 statuses over 3 pages put 3 on the last page,
        // whether the page index is 2 or 5.
        if( sta_limit < 0 ) sta_limit = pApp.pSeq.BMPlaye_StatusNum - sta_num;
        //-----------------------------
        
        Width = 520 - 162;
        // Each row is 33 pixels plus a fixed 65 for the frame and title, so 3 rows give 164.
        Height = sta_limit * 33 + 65;
        x = 282;
        y = 294;
        MDraw_Window(pApp,Target,x,y,Width,Height,false);
        MDraw_LabelImageFont(pApp,13,Target,298,294 + 10,0,"Status");
        
        // The page arrows and the tap area over the whole window appear only when there is more
        // than one page.
        if( pApp.pSeq.BMPlaye_StaDrawPageNum > 1 ){
            MDraw_BpcImage(pApp,4,Target,473,295,150,256);
            MDraw_BpcImage(pApp,4,Target,509,295,151,256);

            int BtnID = 2;
            BUTTON_INFO pInfoBtn = pApp.pSeq.BMPlaye_States[BtnID];
            MButton_SetState(pApp,pInfoBtn,1);
            MButton_KeyRegistRect(pApp,pInfoBtn,pInfoBtn.KeyData.Param,x,y,Width,Height,75);
        }
        
        for(i = 0; i < sta_limit; i++){

            x = 303;
            y = 5+334+(i*33);
            j = i + (pApp.pSeq.BMPlaye_StaDrawPage * sta_num_draw);

            // This skips indexes past the status count when the page is not full.
            if( j >= pApp.pSeq.BMPlaye_StatusNum ) continue;
            sta_id = pApp.pSeq.BMPlaye_StatusNo[j];

            Param = pChara.Status[sta_id].Param5;
            Turn = pChara.Status[sta_id].Turn;

            pTxtData = rlTxt_GetText(pApp.System,36,sta_id);
            // A status with no text entry is not drawn at all, including its turns.
            if( pTxtData == null ) continue;

            x_add = GRA_DrawStringMeg(pApp,Target,pTxtData, 0x332A16, x,y+3, 0);

            // For ids 0 to 6 the turn count is divided by the matching resistance parameter plus
            // 20. Any other id keeps Turn as stored and may show Param after its name.
            if( sta_id >= 0 && sta_id <= 6 ){
                // Remaining turns scaled by the matching resistance
                Regi = 100;
                if( sta_id == 5 ) Regi = MChara_GetParam(pApp,pChara,34)+20;
                if( sta_id == 0 ) Regi = MChara_GetParam(pApp,pChara,29)+20;
                if( sta_id == 1 ) Regi = MChara_GetParam(pApp,pChara,30)+20;
                if( sta_id == 6 ) Regi = MChara_GetParam(pApp,pChara,35)+20;
                if( sta_id == 4 ) Regi = MChara_GetParam(pApp,pChara,33)+20;
                if( sta_id == 3 ) Regi = MChara_GetParam(pApp,pChara,32)+20;
                if( sta_id == 2 ) Regi = MChara_GetParam(pApp,pChara,31)+20;
                // Rounds up, so any remaining fraction still counts as a whole turn. For example,
                // Turn 250 with Regi 100 gives (250 + 99) / 100 = 3, while Turn 200 gives exactly
                // 2.
                Turn = (Turn + Regi - 1) / Regi;
            }
            else{
                if( sta_id ==21 || sta_id ==19 || sta_id ==7  || sta_id ==10 || sta_id ==13 ||
                    sta_id ==18 || sta_id ==62 || sta_id ==63 || sta_id ==64 || sta_id ==31 ||
                    sta_id ==65 || sta_id ==29 || sta_id ==68 || sta_id ==69 || sta_id ==70 ||
                    sta_id ==26 || sta_id ==8  || sta_id ==11 || sta_id ==14 || sta_id ==43 )
                {
                    x_add = GRA_DrawStringMeg(pApp,Target,""+Param+"%",0x332A16,x_add,y+3,0);
                }

                if( sta_id ==9  || sta_id ==12 || sta_id ==16 || sta_id ==17 || sta_id ==22 ||
                    sta_id ==23 || sta_id ==28 || sta_id ==66 || sta_id ==67 || sta_id ==20 ||
                    sta_id ==30 || sta_id ==24 || sta_id ==33 || sta_id ==34 || sta_id ==35 ||
                    sta_id ==38 || sta_id ==39 || sta_id ==36 || sta_id ==41 || sta_id ==42 ||
                    sta_id ==25 || sta_id ==15 || sta_id ==37 || sta_id ==40 )
                {
                    x_add = GRA_DrawStringMeg(pApp,Target,""+Param,0x332A16,x_add,y+3,0);
                }
            }
            
            // These statuses show no remaining turns
	if( sta_id ==59 || sta_id ==60 || sta_id ==61 || sta_id ==45 || sta_id ==55 ) continue;
	
            MDraw_NumImageFont(pApp,15,26,Target,572,y+6,0,Turn,2,2);
            MDraw_BpcImage(pApp,13,Target,573,y+3,141,256);
	

        }
    }
    
    /**
     * Type 1 resets the enemy AI point data. Type 3 picks the enemy at BCheckEnemyPos, chooses its
     * AI type, sets its move range and moves to sequence 516. Type 4 draws the map.
     */
    void Seq_05_BattleEnemy_Func(MAIN_STRUCT pApp,int Type){
        CHARA_DATA pEnemy;
        int Target;
        boolean DrawChip,DrawHPBar,DrawDmg,DrawEffect;

        switch(Type){
            case 1:
                pApp.pGame.MapTapEnable = false;
                pApp.pGame.MapSclSpeedMin = 36;
                pApp.pGame.MapSclSpeedMax = 156;

                // -1 marks each coordinate and skill slot as unset before the AI fills them in.
                pApp.pSeq.BEAi_PointData.pMap5 = null;
                pApp.pSeq.BEAi_PointData.Func1 = 0;
                pApp.pSeq.BEAi_PointData.Func1x = -1;
                pApp.pSeq.BEAi_PointData.Func1y = -1;
                pApp.pSeq.BEAi_PointData.Func2 = 0;
                pApp.pSeq.BEAi_PointData.Func2s = -1;
                pApp.pSeq.BEAi_PointData.Func2x = -1;
                pApp.pSeq.BEAi_PointData.Func2y = -1;
                break;
            case 2:
                break;
            case 3:
                pEnemy = pApp.pGame.Enemy2[pApp.pGame.BCheckEnemyPos];
                MButton_SetSoftKeyState(pApp,1,-1,0);
                pApp.SoftKeyNow[1] = -1;

                boolean bossDemoNow = false;

                if( bossDemoNow ){
                    MBattle_SetPhase(pApp,0,true);
                    break;
                }
                Seq_MathBattleMap(pApp);

                pApp.pSeq.BMEnemy_pChara = pEnemy;

                // Low HP switches the AI type
                pEnemy.AIType = 1;
                // Integer division, so parameter 0 of 300 gives a threshold of 15, and values
                // under 20 give 0.
                if( pEnemy.HpNow <= (MChara_GetParam(pApp,pEnemy,0) / 20) ){
                    pEnemy.AIType = 0;

                }
                pEnemy.AISeq = 0;
                pEnemy.BoostCheck = false;

                // The map parameters are reset both before and after the move range is set for
                // this enemy.
                Map_ParamReset(pApp,0);

                MBattleMove_SetRange(pApp,pEnemy,pEnemy.PosX,pEnemy.PosY,-1);
                Map_ParamReset(pApp,0);

                Seq_Set(pApp,516,0);
                break;
            case 4:
                Target = pApp.pGame.MainFbo;

                DrawChip = true;	DrawHPBar = true;
                DrawDmg = false;	DrawEffect = false;

                Map_DrawChip(pApp,Target,null,0,DrawChip,DrawHPBar,DrawDmg,DrawEffect);
                break;
        }
    }
}
