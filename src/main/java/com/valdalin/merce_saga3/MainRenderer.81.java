package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{
    /**
     * Type 1 sets up the player phase, 2 clears its map state, 3 handles input and 4 draws to
     * MainFbo.
     */
    void Seq_05_BattlePlayer_Func(MAIN_STRUCT pApp, int Type){
        CHARA_DATA pChara;
        MAP_DATA pMap;
        int CslX,CslY;
        int chara_info_change,target_sel,enemy_sel;
        boolean Button_p,Button_e;
        if(Type == 1) {
            pApp.pGame.MapTapEnable = true;
            _SeqBattleMainPlayer_InitStatesButton(pApp);
            Map_MapCharaInfoSet(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
            _SeqBattleMainPlayer_NowStatusList(pApp,pApp.pSeq.BMPlaye_pChara);
            pApp.pSeq.BMPlaye_DrawStaList = false;
            MChara_SelectBlinkClear(pApp);
            pChara = pApp.pSeq.BMPlaye_pChara;
            // Only a player unit (UType 0) with actions left (FuncNum of at least 1) and not
            // stopped (FuncStop 0) blinks.
            if(pChara != null && pChara.UType == 0 && pChara.FuncNum >= 1 && pChara.FuncStop == 0){
                MChara_SetSelectBlink( pApp , pApp.pSeq.BMPlaye_pChara);
            }
            // The map overlay is cleared before the selected character's range is drawn, so no
            // range from an earlier selection stays visible.
            Map_ParamReset(pApp, 0);
            pApp.pSeq.BMPlaye_EnemyLenDraw = false;
            if(pChara != null){
                MBattleMove_SetRange( pApp , pChara, pChara.PosX, pChara.PosY, -1);
                pApp.pSeq.BMPlaye_EnemyLenDraw = true;
            }
            pApp.pGame.CslView = 2;
            // CslView 1 is set only when some character is blinking as selectable. The action soft
            // key in the Type 3 input pass needs it, so a cursor over a spent or stopped unit
            // cannot open the action menu.
            if(pApp.pGame.BBlinkCharaMax > 0)pApp.pGame.CslView = 1;
            pApp.pGame.MapSclSpeedMin = 36;
            pApp.pGame.MapSclSpeedMax = 156;
            pApp.pGame.ItemAtkFlag = 0;
            pApp.pGame.RetrySaveFlag = false;
            _SeqBattleMainPlayer_InitCharaChengeButton(pApp, 770);
            _SeqBattleMainPlayer_InitEnemyChengeButton(pApp, 680);
        } else if(Type == 2){
            Map_ParamReset(pApp, 0);
            pApp.pSeq.BMPlaye_pStatusChara = null;
            pApp.pSeq.BMPlaye_EnemyLenDraw = false;
            MChara_SelectBlinkClear( pApp );
        }else if(Type == 3){
            CslX = pApp.pGame.CslPosX;
            CslY = pApp.pGame.CslPosY;
            pMap = Map_GetMapData(pApp, CslX, CslY);
            // While the status list is open, only soft key 1 and the close button take input. The
            // change buttons are disabled and the map only moves the info cursor.
            if(pApp.pSeq.BMPlaye_DrawStaList){
                MButton_SetSoftKeyState(pApp, 0, -1, 0);
                MButton_SetSoftKeyState(pApp, 1, 239, 1);
                MButton_SetSoftKeyState(pApp, 2, -1, 0);
                _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0);
                _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0);
                _SeqBattleMainPlayer_SetStatesButtonActive(pApp,1);
                if(_SeqBattleMainPlayer_GetStatesButtonTap(pApp) || MButton_isSoftKeyTap(pApp, 1)){
                    MSound_Play(pApp, 19, 0);
                    MButton_SetSoftKeyState(pApp, 1, -1, 0);
                    _SeqBattleMainPlayer_SetStatesButtonActive(pApp,0);
                    pApp.pSeq.BMPlaye_DrawStaList = false;
                }else{
                    BUTTON_INFO pInfoBtn = pApp.pSeq.BMPlaye_States[2];
                    if(MButton_isTap(pApp, pInfoBtn)){
                        MSound_Play(pApp, 18, 0);
                        // Pages wrap, so tapping on the last page returns to the first.
                        pApp.pSeq.BMPlaye_StaDrawPage ++;
                        if(pApp.pSeq.BMPlaye_StaDrawPage >= pApp.pSeq.BMPlaye_StaDrawPageNum){
                            pApp.pSeq.BMPlaye_StaDrawPage = 0;
                        }
                    }else{
                        Map_MapCharaInfoKey(pApp);
                        Seq_MathBattleMap(pApp);
                    }
                }
            }else if(Seq_MapKey(pApp)){
                Map_ParamReset(pApp, 0);
                pApp.pSeq.BMPlaye_EnemyLenDraw = false;
                Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                CslX = pApp.pGame.CslPosX;
                CslY = pApp.pGame.CslPosY;
                Map_SetScrollView(pApp, CslX, CslY, 0);
                Map_MapCharaInfoSet(pApp, CslX, CslY);
                _SeqBattleMainPlayer_NowStatusList(pApp,pApp.pSeq.BMPlaye_pChara);
                MChara_SelectBlinkClear(pApp);
                pChara = pApp.pSeq.BMPlaye_pChara;
                if(pChara != null && pChara.UType == 0 && pChara.FuncNum >= 1 && pChara.FuncStop == 0){
                    MChara_SetSelectBlink( pApp , pApp.pSeq.BMPlaye_pChara);
                }
                Map_ParamReset(pApp, 0);
                pApp.pSeq.BMPlaye_EnemyLenDraw = false;
                if(pChara != null){
                    MBattleMove_SetRange( pApp , pChara, pChara.PosX, pChara.PosY, -1);
                    pApp.pSeq.BMPlaye_EnemyLenDraw = true;
                }
                pApp.pGame.CslView = 2;
                if(pApp.pGame.BBlinkCharaMax > 0)pApp.pGame.CslView = 1;
            }else{
                _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 1);
                _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 1);
                chara_info_change = 0;
                pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                pChara = MBattle_GetCharaMap(pApp, pMap);
                // The shared CharaInfoChange input cycles players only while the cursor is on a
                // UType 0 character. The on-screen buttons below override it.
                if(pChara != null && pChara.UType == 0){
                    if(pApp.CharaInfoChange == 1)chara_info_change = 1;
                    if(pApp.CharaInfoChange == -1)chara_info_change = -1;
                }
                target_sel = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
                if(target_sel == 0)chara_info_change = 1;
                if(target_sel == 1)chara_info_change = -1;
                Button_p = false;
                if(chara_info_change != 0)Button_p = _SeqBattleMainPlayer_NextCharaSelect(pApp, pChara, chara_info_change);
                // Cleared so the enemy cycle is decided on its own. If both fire, the enemy jump
                // runs second and its cursor position wins, though both get the original pChara.
                chara_info_change = 0;
                if(pChara != null && pChara.UType == 1){
                    if(pApp.CharaInfoChange == 1)chara_info_change = 1;
                    if(pApp.CharaInfoChange == -1)chara_info_change = -1;
                }
                enemy_sel = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);
                if(enemy_sel == 0)chara_info_change = 1;
                if(enemy_sel == 1)chara_info_change = -1;
                Button_e = false;
                if(chara_info_change != 0)Button_e = _SeqBattleMainPlayer_NextEnemySelect(pApp, pChara, chara_info_change);
                if(Button_p || Button_e){
                    MSound_Play(pApp, 17, 0);
                    Map_ParamReset(pApp, 0);
                    pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                    if(pMap != null && pMap.HeightBtm10 != -1){
                        CslX = pApp.pGame.CslPosX;
                        CslY = pApp.pGame.CslPosY;
                        Map_SetScrollView(pApp, CslX, CslY, 0);
                        Map_MapCharaInfoSet(pApp, CslX, CslY);
                        _SeqBattleMainPlayer_NowStatusList(pApp,pApp.pSeq.BMPlaye_pChara);
                        MChara_SelectBlinkClear(pApp);
                        pChara = pApp.pSeq.BMPlaye_pChara;
                        if(pChara != null && pChara.UType == 0 && pChara.FuncNum >= 1 && pChara.FuncStop == 0){
                            MChara_SetSelectBlink( pApp , pApp.pSeq.BMPlaye_pChara);
                        }
                        Map_ParamReset(pApp, 0);
                        pApp.pSeq.BMPlaye_EnemyLenDraw = false;
                        if(pChara != null){
                            MBattleMove_SetRange( pApp , pChara, pChara.PosX, pChara.PosY, -1);
                            pApp.pSeq.BMPlaye_EnemyLenDraw = true;
                        }
                        pApp.pGame.CslView = 2;
                        if(pApp.pGame.BBlinkCharaMax > 0)pApp.pGame.CslView = 1;
                    }else{
                        // Reached only when the jump landed on a cell with no map data or with
                        // HeightBtm10 of -1; CslX and CslY still hold the cursor from the start of
                        // this Type 3 pass, so the cursor goes back there.
                        pApp.pGame.CslPosX = CslX;
                        pApp.pGame.CslPosY = CslY;
                        pApp.pGame.CslView = 2;
                    }
                }else{
                    pChara = MBattle_GetCharaMap(pApp, pMap);
                    // The action menu opens only with a character under the cursor and CslView at
                    // 1. The return skips the rest of this pass once the sequence has changed.
                    if(pMap != null && pChara != null && pApp.pGame.CslView == 1) {
                        MButton_SetSoftKeyState(pApp, 2, 249, 1);
                        if(MButton_isSoftKeyTap( pApp,  2) || pApp.TouchSet){
                            MSound_Play(pApp, 18, 0);
                            Map_ParamReset(pApp, 0);
                            Map_SetScrollCenter(pApp, pChara.PosX, pChara.PosY, 0);
                            pApp.pSeq.BPMenu_Select = 0;
                            // BPMenu_Select is reset before the switch so the menu opens on its
                            // first entry.
                            Seq_Set(pApp, 508, 0);
                            return;
                        }
                    }else{
                        MButton_SetSoftKeyState(pApp, 2, 249, 2);
                    }
                    if(_SeqBattleMainPlayer_GetStatesButtonTap(pApp)){
                        pApp.pSeq.BMPlaye_DrawStaList = true;
                        MSound_Play(pApp, 18, 0);
                        // The battle pad is disabled while the list is open, so pad input does not
                        // move the map cursor.
                        Key_SetEnable(pApp, pApp.Key_BattlePad, false);
                    }else{
                        MButton_SetSoftKeyState(pApp, 0, 221, 1);
                        if(MButton_isSoftKeyTap(pApp, 0)) {
                            //コマンドメニュー
                            MSound_Play(pApp, 18, 0);
                            pApp.pSeq.BSMenu_Select = 0;
                            Seq_Set(pApp, 520, 0);
                            Key_SetEnable(pApp, pApp.Key_BattlePad, false);
                        }else{
                            Map_MapCharaInfoKey(pApp);
                            Seq_MathBattleMap(pApp);
                        }
                    }
                }
            }
        } else if(Type == 4){
            int Target = pApp.pGame.MainFbo;
            Map_DrawChip(pApp, Target, null, 0, true, true, false, false);
            if(!pApp.pSeq.BMPlaye_DrawStaList){
                Map_MapCharaInfoDraw(pApp, Target, 60, pApp.pSeq.BMPlaye_pChara, true, true, true);
            }else{
                Map_MapCharaInfoDraw(pApp, Target, 60, pApp.pSeq.BMPlaye_pChara, false, true, true);
            }
            _SeqBattleMainPlayer_DrawStatusList(pApp, Target);
            _SeqBattleMainPlayer_DrawCharaChengeButton(pApp, Target);
            _SeqBattleMainPlayer_DrawEnemyChengeButton(pApp, Target);
            _SeqBattleMainPlayer_DrawStatesButton(pApp, Target);
        }
    }
    boolean _SeqBattleMainPlayer_NextCharaSelect(MAIN_STRUCT pApp, CHARA_DATA pChara, int add){
        int i,num;
        CHARA_DATA pCharaP;
        boolean view_p;
        num = pApp.pGame.BtlCharaNum;
        i = 0;
        if(pApp.pGame.BtlCharaNum > 0){
            if(pChara == null || pChara.UType == 1){
                // When the cursor is not on a player character, a forward search starts at slot 0
                // and a backward one at the last slot. Any other add leaves i at 0.
                if(add == -1) i = pApp.pGame.BtlCharaNum - 1;
                if(add == 1) i = 0;
            }else{
                i = pChara.BatleID + add;
            }
            // num starts at the roster size, so at most one full lap is scanned and the loop
            // always ends. The current character is checked last: with BtlCharaNum 4, BatleID 3
            // and add 1, the order is 0, 1, 2, 3. If it is the only one shown, the cursor stays on
            // it and true is still returned.
            while( num > 0 ){
                // Wrapping only handles a single step past either end, so add must be 1 or -1.
                if(i >= pApp.pGame.BtlCharaNum)i = 0;
                if(i < 0) i += pApp.pGame.BtlCharaNum;
                pCharaP = MBattle_GetBattleChara(pApp, i);
                if( pCharaP == null ){
                    i += add;
                    num --;
                }else{
                    view_p = false;
                    // Characters with BattleFlag 1 or 2 are eligible. Any other value, or a null
                    // slot, is skipped.
                    if(pCharaP.BattleFlag == 2) view_p = true;
                    if(pCharaP.BattleFlag == 1) view_p = true;
                    if(view_p){
                        pApp.pGame.CslPosX = pCharaP.PosX;
                        pApp.pGame.CslPosY = pCharaP.PosY;
                        return true;
                    }
                    i += add;
                    num --;
                }
            }
        }
        return false;
    }
    boolean _SeqBattleMainPlayer_NextEnemySelect(MAIN_STRUCT pApp, CHARA_DATA pChara, int add){
        int i,num;
        CHARA_DATA pCharaE;
        num = pApp.pGame.EnemyNow;
        i = 0;
        if(pApp.pGame.EnemyNow > 0){
            if(pChara == null || pChara.UType != 1){
                if(add == -1) i = pApp.pGame.EnemyNow - 1;
                if(add == 1) i = 0;
            }else{
                // The enemy's BatleID is used directly as its slot in Enemy2.
                i = pChara.BatleID + add;
            }
            // An enemy is chosen only if BattleFlag is 2, FuncNum is not 0 and FuncStop is not 1.
            // As with the player scan, the current enemy comes last and the lap is bounded by
            // EnemyNow.
            while( num > 0 ){
                if(i >= pApp.pGame.EnemyNow)i = 0;
                if(i < 0) i += pApp.pGame.EnemyNow;
                pCharaE = pApp.pGame.Enemy2[i];
                if( pCharaE == null ){
                    i += add;
                    num --;
                }else{
                    if(pCharaE.BattleFlag != 2){
                        i += add;
                        num --;
                    }else if(pCharaE.FuncNum == 0){
                        i += add;
                        num --;
                    }else if(pCharaE.FuncStop == 1){
                        i += add;
                        num --;
                    }else{
                        pApp.pGame.CslPosX = pCharaE.PosX;
                        pApp.pGame.CslPosY = pCharaE.PosY;
                        return true;
                    }
                }
            }
        }
        return false;
    }
    void _SeqBattleMainPlayer_InitCharaChengeButton(MAIN_STRUCT pApp, int y){
        int bpc[][] = {{110, 112}, {111, 113}};
        int softkey[] = {121, 122};
        int pri = 75;
        int w = 72;
        int h = 57;
        int i, bpc_no;
        BUTTON_INFO pBtn;
        bpc_no = 4;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_CharaChange[i];
            // x is i * 568, so index 0 sits at x 0 and index 1 at x 568. Index 0 steps forward
            // (+1) and index 1 steps back (-1).
            MButton_NormalButtonInit(pApp, pBtn, i * 568, y, w, h, bpc_no, bpc[i][0], bpc[i][1], bpc[i][0], softkey[i], pri);
            MButton_AddKeyRect(pApp, pBtn, 30, 30, 30, 30);
            MButton_SetState(pApp, pBtn, 1);
        }
    }
    void _SeqBattleMainPlayer_InitEnemyChengeButton(MAIN_STRUCT pApp, int y){
        int bpc[][] = {{106, 108}, {107, 109}};
        int softkey[] = {123, 124};
        int pri = 75;
        int w = 72;
        int h = 57;
        int i, bpc_no;
        BUTTON_INFO pBtn;
        bpc_no = 4;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_EnemyChange[i];
            MButton_NormalButtonInit(pApp, pBtn, i * 568, y, w, h, bpc_no, bpc[i][0], bpc[i][1], bpc[i][0], softkey[i], pri);
            MButton_AddKeyRect(pApp, pBtn, 30, 30, 30, 30);
            MButton_SetState(pApp, pBtn, 1);
        }
    }
    void _SeqBattleMainPlayer_SetCharaChengeButtonState(MAIN_STRUCT pApp, int state){
        int i;
        BUTTON_INFO pBtn;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_CharaChange[i];
            MButton_SetState(pApp, pBtn, state);
        }
    }
    void _SeqBattleMainPlayer_SetEnemyChengeButtonState(MAIN_STRUCT pApp, int state){
        int i;
        BUTTON_INFO pBtn;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_EnemyChange[i];
            MButton_SetState(pApp, pBtn, state);
        }
    }
    /**
     * Returns -1 for no press, or else the first pressed index. A held button repeats, so holding
     * it keeps cycling.
     */
    int _SeqBattleMainPlayer_GetCharaChengeButtonTap(MAIN_STRUCT pApp){
        int select,i;
        BUTTON_INFO pBtn;
        select = -1;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_CharaChange[i];
            if(MButton_isPushRepeat(pApp, pBtn)){
                select = i;
                break;
            }
        }
        return select;
    }
    int _SeqBattleMainPlayer_GetEnemyChengeButtonTap(MAIN_STRUCT pApp){
        int select,i;
        BUTTON_INFO pBtn;
        select = -1;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_EnemyChange[i];
            if(MButton_isPushRepeat(pApp, pBtn)){
                select = i;
                break;
            }
        }
        return select;
    }
    void _SeqBattleMainPlayer_DrawCharaChengeButton(MAIN_STRUCT pApp, int Target){
        int i;
        BUTTON_INFO pBtn;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_CharaChange[i];
            MButton_Draw(pApp, pBtn, Target, false);
        }
    }
    void _SeqBattleMainPlayer_DrawEnemyChengeButton(MAIN_STRUCT pApp, int Target){
        int i;
        BUTTON_INFO pBtn;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_EnemyChange[i];
            MButton_Draw(pApp, pBtn, Target, false);
        }
    }
    //ステータスリスト
    void _SeqBattleMainPlayer_InitStatesButton(MAIN_STRUCT pApp){
        int bpc[][] = {{193, 194}, {191, 192}};
        int softkey = 960;
        int pri = 75;
        int w = 63;
        int h = 57;
        int i, bpc_no;
        BUTTON_INFO pInfoBtn,pBtn;
        bpc_no = 4;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_States[i];
            // Both buttons share one rectangle. Only one is enabled at a time: index 0 opens the
            // list and index 1 closes it.
            MButton_NormalButtonInit(pApp, pBtn, 570, 234, w, h, bpc_no, bpc[i][0], bpc[i][1], bpc[i][0], softkey + i, pri);
            MButton_AddKeyRect(pApp, pBtn, 30, 30, 30, 30);
            MButton_SetState(pApp, pBtn, 0);
        }
        pInfoBtn = pApp.pSeq.BMPlaye_States[2];
        // Index 2 has no images (-1). It is the tap area used to turn status pages.
        MButton_NormalButtonInit(pApp, pInfoBtn, 282, 294, 358, 50, -1, -1, -1, -1, 962, pri);
        MButton_SetState(pApp, pInfoBtn, 0);
    }
    void _SeqBattleMainPlayer_SetStatesButtonActive(MAIN_STRUCT pApp, int active){
        int i;
        BUTTON_INFO pBtn;
        for (i = 0; i < 3; i++) {
            pBtn = pApp.pSeq.BMPlaye_States[i];
            // An active value of -1 disables all three buttons.
            if(active != i){
                MButton_SetState(pApp, pBtn, 0);
            }else{
                MButton_SetState(pApp, pBtn, 1);
            }
        }
    }
    boolean _SeqBattleMainPlayer_GetStatesButtonTap(MAIN_STRUCT pApp){
        BUTTON_INFO pBtn;
        int i;
        boolean active = false;
        for (i = 0; i < 2; i++) {
            pBtn = pApp.pSeq.BMPlaye_States[i];
            if(MButton_isTap(pApp, pBtn)){
                active = true;
                break;
            }
        }
        return active;
    }
    void _SeqBattleMainPlayer_DrawStatesButton(MAIN_STRUCT pApp, int Target){
        int i;
        BUTTON_INFO pBtn;
        for (i = 0; i < 3; i++) {
            pBtn = pApp.pSeq.BMPlaye_States[i];
            MButton_Draw(pApp, pBtn, Target, false);
        }
    }
    void _SeqBattleMainPlayer_NowStatusList(MAIN_STRUCT pApp, CHARA_DATA pChara){
        BUTTON_INFO pInfoBtn;
        int i;
        pInfoBtn = pApp.pSeq.BMPlaye_States[2];
        MButton_SetState(pApp, pInfoBtn, 0);
        pApp.pSeq.BMPlaye_StatusNum = 0;
        pApp.pSeq.BMPlaye_pStatusChara = pChara;
        if(pChara == null){
            _SeqBattleMainPlayer_SetStatesButtonActive(pApp,-1);
        }else{
            // Scans status slots 0 to 70, skipping 46, and records each slot whose TType is not 0.
            // StatusNo therefore needs room for 70 entries.
            for(i = 0; i < 71; i ++){
                if(i != 46){
                    if(pChara.Status[i].TType != 0){
                        pApp.pSeq.BMPlaye_StatusNo[pApp.pSeq.BMPlaye_StatusNum] = (short)i;
                        pApp.pSeq.BMPlaye_StatusNum ++;
                    }
                }
            }
            pApp.pSeq.BMPlaye_StaDrawPage = 0;
            // Ten entries per page, for example 13 statuses give 2 pages and none gives 1. The
            // page count is at least 1, so the wrap on page turns never compares against 0.
            pApp.pSeq.BMPlaye_StaDrawPageNum = (short)(pApp.pSeq.BMPlaye_StatusNum / 10 + 1);
            // The open button is enabled only when there is at least one status to list.
            if(pApp.pSeq.BMPlaye_StatusNum > 0){
                _SeqBattleMainPlayer_SetStatesButtonActive(pApp,0);
            }else{
                _SeqBattleMainPlayer_SetStatesButtonActive(pApp,-1);
            }
        }
    }

}
