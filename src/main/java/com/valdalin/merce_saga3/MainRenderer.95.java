package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/**
 * Sequence handler for the main scenario, dispatched by Type: 1 initialises, 2 releases, 3 updates
 * one frame and 4 draws.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener  {

    ////////////////////////////////////////////////////////////////
    // システム
    ////////////////////////////////////////////////////////////////
    void Seq_06_ScpMain_Func(MAIN_STRUCT pApp, int Type){
        if (Type == 1){
            // メインシナリオ初期化
            pApp.pGame.MapTapEnable = false;
            MMes_AllInit(pApp, 0, 48, true);
            Map_ParamReset(pApp, 2);
        }
        else if (Type == 2){
            // メインシナリオ解放
            Map_ParamReset(pApp, 0);
            pApp.pGame.EventFade = false;  // フェード初期化
            if (pApp.pGame.EventAnimeEnable == 2){
                // Only the value 2 is cleared here. That is the value set when a LoadEnd
                // transition starts, so other values survive a release.
                pApp.pGame.EventAnimeEnable = 0;
            }
        }
        else if (Type == 3){
            // メインシナリオ

            // キー初期化
            MButton_SetSoftKeyState(pApp, 1, -1, 0);
            // The left soft key is cleared every frame and only re-enabled below while MesShoftKey
            // is 2.
            pApp.SoftKeyNow[1] = -1;
            if (pApp.pGame.MesShoftKey == 2){
                MButton_SetSoftKeyState(pApp, 1, 239, 1);  // 左ｿﾌﾄｷｰ
            }

            if (pApp.pGame.Map.MapDrawNum > 0){
                if (pApp.pGame.ExpcEventFlag == 0){
                    MMes_SetKey(pApp);     // ミニメッセージ処理
                }
                else if (pApp.pGame.ExpcEventCt > 0 && pApp.pGame.ExpcEventCt <= 3){
                    MMes_SetKey2(pApp);    // ミニメッセージ処理
                }
                MSel_SetKey(pApp);     // 選択処理
                MItemSeq_Key(pApp);    // アイテムショップ

                // スキップ
                int skp = 1;
                if (pApp.pGame.MesSelect.Seq != 0){      // 選択肢が表示されている場合
                    skp = 0;
                }
                if (pApp.pGame.MesType == 1){
                    skp = 0;
                }
                if (pApp.BenchmarkFlag == 1){
                    skp = 0;  // ベンチマーク時はスキップできないように
                }
                // LoadEnd values 4 to 9 mark a pending transition, so skip is disabled. This is
                // the same set that is handled after the character loop.
                if (pApp.pGame.LoadEnd == 4 || pApp.pGame.LoadEnd == 6 || pApp.pGame.LoadEnd == 7 ||
                        pApp.pGame.LoadEnd == 8 || pApp.pGame.LoadEnd == 5 || pApp.pGame.LoadEnd == 9){
                    skp = 0;
                }
                if (pApp.pGame.EventSpeedUp == 0){
                    MButton_SetSoftKeyState(pApp, 2, 244, skp);  // 右ｿﾌﾄｷｰ
                }
                else{
                    MButton_SetSoftKeyState(pApp, 2, 237, skp);  // 右ｿﾌﾄｷｰ
                }
                if (MButton_isSoftKeyTap(pApp, 2) == true){
                    MSound_Play(pApp, 18, 0);
                    // 1 - x flips between 0 and 1, so EventSpeedUp must stay in that range. The
                    // return skips scenario processing for the frame of the tap.
                    pApp.pGame.EventSpeedUp = (short)(1 - pApp.pGame.EventSpeedUp);
                    return;
                }
            }

            MScp_FuncActive(pApp);                           // シナリオ命令処理
            if (pApp.pGame.ExpcEventFlag == 0){
                MMes_AddCount(pApp, 0);                  // メッセージ追加
                MMes_AddCount(pApp, 1);                  // ミニメッセージ追加
            }
            else{
                if (pApp.pGame.ExpcEventCt > 0 && pApp.pGame.ExpcEventCt <= 3){
                    // Runs ExpcEventCt times, so a count of 1 to 3 advances message channels 2, 3
                    // and 4 in turn.
                    for (int i=0; i<pApp.pGame.ExpcEventCt; i++){
                        MMes_AddCount(pApp, 2+i);    // ミニメッセージ追加
                    }
                }
            }
            Seq_MathBattleMap(pApp);                         // バトルマップ処理

            // キャラ
            for (int i=0; i<pApp.pGame.ECharaNum; i++){
                CHARA_DATA pChara = pApp.pGame.EChara[i];
                MChara_UpDateFrame(pApp, pChara);
                // Skips characters that have no queued moves and no move in progress.
                if (pChara.MoveListNum != 0 || pChara.MoveCount != 0){ // 終了していない
                    MChara_MovePos(pApp, pChara);
                    // Checked again after MChara_MovePos, so this block runs only on the frame
                    // where movement completes.
                    if (pChara.MoveListNum == 0 && pChara.MoveCount == 0){ // 終了した
                        // The call with null comes before the call with the character, so the cell
                        // holds the character once both have run.
                        Map_DataSetChara(pApp,1, pChara.PosX, pChara.PosY, pChara.UType, null); // 位置を更新
                        Map_DataSetChara(pApp,0, pChara.PosX, pChara.PosY, pChara.UType, pChara); // 位置を更新
                        MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
                        MBabChara_SetFrameLoop(pApp, pChara, 0, true);
                        pChara.MoveExAnimeStop = 0; pChara.MoveExDirectStop = 0;
                        if (pChara.MoveEndWait == true){
                            pChara.MoveEndWait = false;
                            pChara.ActionEnable = false;
                        }
                    }
                }
            }

            if (pApp.pGame.LoadEnd == 4 || pApp.pGame.LoadEnd == 6 || pApp.pGame.LoadEnd == 7 ||
                    pApp.pGame.LoadEnd == 8 || pApp.pGame.LoadEnd == 5 || pApp.pGame.LoadEnd == 9){
                // Speed-up is forced off so the transition is not accelerated. Release later
                // resets EventAnimeEnable from 2 back to 0.
                pApp.pGame.EventSpeedUp = 0; pApp.pGame.EventAnimeEnable = 2;

                int st = 4;
                // A fully opaque fill (alpha 255) already covers the screen, so the transition
                // uses mode 3 instead of 4.
                if (pApp.FillRectAlpha == 255){
                    st = 3;
                }

                if (pApp.pGame.LoadEnd == 5){
                    MMap_ReleaseMapData(pApp);
                    MJob_Init(pApp);
                    MWeapon_Init(pApp);
                    MBabChara_AnimeListResetSet(pApp);
                    pApp.pGame.EventSet = 1;
                    Seq_Set(pApp, 803, st);
                }
                else if (pApp.pGame.LoadEnd == 6){
                    pApp.pSeq.FLoad_Next = 404;
                    MMap_ReleaseMapData(pApp);
                    MJob_Init(pApp);
                    MWeapon_Init(pApp);
                    MBabChara_AnimeListResetSet(pApp);
                    Seq_Set(pApp, 401, st);
                }
                else if (pApp.pGame.LoadEnd == 7){
                    pApp.pSeq.FLoad_Next = 413;
                    MMap_ReleaseMapData(pApp);
                    MJob_Init(pApp);
                    MWeapon_Init(pApp);
                    MBabChara_AnimeListResetSet(pApp);
                    Seq_Set(pApp, 401, st);
                }
                else if (pApp.pGame.LoadEnd == 8){
                    pApp.pSeq.FLoad_Next = 402;
                    MMap_ReleaseMapData(pApp);
                    MJob_Init(pApp);
                    MWeapon_Init(pApp);
                    MBabChara_AnimeListResetSet(pApp);
                    Seq_Set(pApp, 401, st);
                }
                else if (pApp.pGame.LoadEnd == 9){
                    // タイトル戻る
                    MMap_ReleaseMapData(pApp);
                    MJob_Init(pApp);
                    MWeapon_Init(pApp);
                    MBabChara_AnimeListResetSet(pApp);
                    pApp.pSeq.Title_Init = 1;
                    Seq_Set(pApp, 303, st);
                }
                else{
                    // For other LoadEnd values, BMEvent_EndFunc names the sequence to return to.
                    int nq = pApp.pSeq.BMEvent_EndFunc;
                    if (nq == 401){
                        pApp.pSeq.FLoad_Next = 402;
                        Seq_Set(pApp, 401, st);
                    }
                    else if (nq == 506 || nq == 509 || nq == 508){
                        // For these three return sequences, the map is recentred on the cursor
                        // before switching with mode 0.
                        Map_SetScrollCenter(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);
                        Seq_Set(pApp, nq, 0);
                    }
                    else if (nq == 504){
                        Seq_Set(pApp, 502, st);
                    }
                    else if (nq == 803){
                        Seq_Set(pApp, 803, 2);
                    }
                    else{
                        Seq_Set(pApp, nq, 0);
                    }
                }
            }

        }
        else if (Type == 4){
            // メインシナリオ描画
            int Target = pApp.pGame.MainFbo;
            if (pApp.pGame.Map.MapDrawNum != 0){
                // フィールドマップ表示
                Map_DrawChip(pApp, Target, null, -1, false, false, false, true);
                if (pApp.pGame.ExpcEventFlag == 0){
                    MMes_Draw(pApp, Target, 0);
                    MMes_Draw(pApp, Target, 1);
                }
                else if (pApp.pGame.ExpcEventCt >= 0){
                    MMes_Draw2(pApp, Target);
                }
                MItemSeq_Draw(pApp, Target);     // アイテムショップ
                MSel_Draw(pApp, Target);         // 選択肢

                // スコア
                if (pApp.BenchmarkFlag == 1 && pApp.BenchmarkTime > 0){
                    MGra_FillRectLayerPosEx(pApp, Target, 220, 0, 200, 40, 0, 128);
                    String buf = "score:";
                    // Integer division runs left to right, so Count/Time truncates first. For
                    // example, 1700 / 10 = 170, then 170 * 100 / 17 = 1000.
                    buf += pApp.BenchmarkCount / pApp.BenchmarkTime * 100 / 17;
                    GRA_DrawStringMeg(pApp, Target, buf, 16777215, 320, 4, 1);
                }

                // フェード
                if (pApp.pGame.EventFade == true){
                    MGra_FillRectLayerAll(pApp, Target, pApp.pGame.EventR, pApp.pGame.EventB, pApp.pGame.EventB, pApp.pGame.EventA);
                }
            }
        }
    }

    ////////////////////////////////////////////////////////////////
    // セーブ
    ////////////////////////////////////////////////////////////////
    void Seq_07_SaveLoad_Func(MAIN_STRUCT pApp, int Type){
        // Save/load screen. FSave_Type 0 means save and 1 means load. Type selects init, release,
        // update or draw as in the scenario handler.
        if (Type == 1){
            // 初期化
            pApp.pSeq.FSave_Select = pApp.pGame.Save.Config.SaveCurPos;
            SCROLL_INFO pScroll = pApp.pSeq.FSave_List;
            MScroll_Init(pApp, pScroll, 1, 1150, 75);
            MScroll_CreateList(pApp, pScroll, 93, 96, 452, 564, 49, 13);
            MScroll_SetTopSpace(pApp, pScroll, 25);
            MScroll_SetEnable(pApp, pScroll, true);

            MScroll_InitSelect(pApp, pScroll, 12, true);
            // The list opens on the last used slot, and its scroll offset is restored from the
            // value kept at release.
            pScroll.select_pos = pApp.pSeq.FSave_Select;
            MScroll_SetScrollTopPos(pApp, pScroll, pApp.pSeq.FSave_ListPosY);

            _SeqLastSave_InitButton(pApp);
        }
        else if (Type == 2){
            // 解放
            SCROLL_INFO pScroll = pApp.pSeq.FSave_List;
            MScroll_ReleaseKey(pApp, pScroll);
            // The scroll position is kept so reopening the screen returns to the same offset.
            pApp.pSeq.FSave_ListPosY = MScroll_GetScrollTopPos(pApp, pScroll);

        }
        else if (Type == 3){
            // 更新
            SCROLL_INFO pScroll = pApp.pSeq.FSave_List;

            if (pApp.pSeq.FSave_DrawYesNo == false){
                // ソフトキー
                MButton_SetSoftKeyState(pApp, 1, 239, 1);
                if (MButton_isSoftKeyTap(pApp, 1) == true){       // 戻る
                    MSound_Play(pApp, 19, 0);
                    Seq_Set(pApp, pApp.pSeq.FSave_BackSeq, 4);
                    return;
                }

                if (MScroll_Update(pApp, pScroll) == true){       // スクロール
                    pApp.pSeq.FSave_Select = pScroll.select_pos;
                }
                else{
                    // ボタン
                    int seltap = _SeqLastSave_GetButtonTap(pApp);
                    // Tapping a different slot only moves the selection. Tapping the selected slot
                    // again falls through to confirm it.
                    if (seltap != -1 && seltap != pApp.pSeq.FSave_Select){
                        pApp.pSeq.FSave_Select = seltap;
                        MSound_Play(pApp, 17, 0);
                    }
                    else{
                        // t is the right soft key state: 1 is enabled and 2 is disabled.
                        int t = 1;
                        // Index 12 and above cannot be saved to. Slot 12 is drawn separately,
                        // below the scrolled list.
                        if (pApp.pSeq.FSave_Type == 0 && pApp.pSeq.FSave_Select >= 12){
                            t = 2;
                        }
                        // On load, an empty slot (Save == 0) cannot be picked.
                        if (pApp.pSeq.FSave_Type == 1 && pApp.pGame.Save.SlotHead[pApp.pSeq.FSave_Select].Save == 0){
                            t = 2;
                        }

                        // 無効の場合
                        if (t != 1){
                            pScroll.select_type = 0;
                            seltap = -1;
                        }
                        MButton_SetSoftKeyState(pApp, 2, 218, t);
                        if (MButton_isSoftKeyTap(pApp, 2) == true || pScroll.select_type > 0 || seltap != -1){  // 決定？
                            pScroll.select_type = 0;
                            MSound_Play(pApp, 18, 0);
                            _SeqLastSave_SetButtonState(pApp, 0);
                            if (pApp.pSeq.FSave_Type == 0){                  // セーブ
                                pApp.pSeq.FSave_DrawYesNo = true;
                            }
                            else if (pApp.pSeq.FSave_Type == 1 && pApp.pGame.Save.SlotHead[pApp.pSeq.FSave_Select].Save != 0){  // ロード
                                pApp.pSeq.FSave_DrawYesNo = true;
                            }
                        }
                    }
                }
            }
            else{
                // ソフトキー初期化
                MButton_SetSoftKeyState(pApp, 1, -1, 0);
                MButton_SetSoftKeyState(pApp, 2, -1, 0);

                int q = MButton_isYesNoTap(pApp);
                // -1 cancels and 1 confirms. Any other value keeps the dialog open.
                if (q == -1){
                    MSound_Play(pApp, 19, 0);
                    pApp.pSeq.FSave_DrawYesNo = false;
                }
                else if (q == 1){
                    pApp.pSeq.FSave_DrawYesNo = false;
                    if (pApp.pSeq.FSave_Type == 0){      // セーブ
                        pApp.pGame.Flash = 1;
                        MSound_Play(pApp, 84, 0);
                        pApp.pGame.ClearNow = 0;
                        // SaveCurPos is set before the slot data is written, so the saved config
                        // records this slot.
                        pApp.pGame.Save.Config.SaveCurPos = pApp.pSeq.FSave_Select;
                        MSaveLoad_SetSlotData(pApp, pApp.pSeq.FSave_Select);
                        _Save_Process(pApp);
                        // The screen is left only if the header write succeeds. On failure the
                        // save screen stays.
                        if (MSave_SlotHead(pApp, true) == true){
                            Seq_Set(pApp, pApp.pSeq.FSave_BackSeq, 4);  // 成功
                        }
                    }
                    else{                           // ロード
                        _Load_Process(pApp);
                        if (MSave_SlotHead(pApp, false) == true){
                            pApp.pGame.Save.Config.SaveCurPos = pApp.pSeq.FSave_Select;
                            // The effect system is released before the game state is rebuilt from
                            // the loaded slot.
                            rlEftEx_SystemRelease(pApp.System);

                            // ｸﾘｱ済み
                            if (pApp.pGame.Save.SlotHead[pApp.pSeq.FSave_Select].ClearNow == 1){
                                pApp.pSeq.Title_Init = 1;
                                MSound_Play(pApp, 18, 0);
                                pApp.pSeq.CLoad_BackSeq = 701;
                                Seq_Set(pApp, 704, 4);
                            }
                            else{
                                MSound_Play(pApp, 85, 0);
                                Seq_GemeInit(pApp);
                                Seq_StageInit(pApp);
                                MForce_RegistChara(pApp);
                                MBattle_InitCharaBattleData(pApp);
                                MSaveLoad_GetSlotData(pApp, pApp.pSeq.FSave_Select);

                                pApp.pGame.MapSclSpeedMin = 36;
                                pApp.pGame.MapSclSpeedMax = 156;
                                MItemShop_SetAllItem(pApp, false, false);
                                // Slot 12 skips the normal field restart and goes to sequence 703
                                // instead.
                                if (pApp.pSeq.FSave_Select != 12){
                                    // ClearNow here comes from the slot data just loaded by
                                    // MSaveLoad_GetSlotData.
                                    if (pApp.pGame.ClearNow == 1){       // クリア済み
                                        pApp.pSeq.CLoad_BackSeq = 701;
                                        Seq_Set(pApp, 704, 4);
                                    }
                                    else{
                                        pApp.pGame.EventSet = -1;
                                        // EventSet is 1 only when the screen was entered from
                                        // sequence 520, otherwise -1.
                                        if (pApp.pSeq.FSave_BackSeq == 520){
                                            pApp.pGame.EventSet = 1;
                                        }
                                        pApp.pSeq.FInfo_Page = 0;
                                        pApp.pSeq.FInfo_Chara = 0;
                                        pApp.pGame.BSpGetAllSp = 0;
                                        pApp.pSeq.FLoad_Next = 402;
                                        pApp.pSeq.FMenu_Type = 0;
                                        Seq_Set(pApp, 401, 4);  // 成功
                                    }

                                }
                                else{
                                    pApp.pGame.RetryFlag = false;
                                    Seq_Set(pApp, 703, 2);  // 成功
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (Type == 4){
            // 描画
            int Target = pApp.pGame.MainFbo;
            Seq_DrawBG(pApp, Target);

            // ウィンドウ
            MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);

            // タイトル
            int t1;
            // Text 204 is the save title and 205 is the load title.
            if (pApp.pSeq.FSave_Type == 0){
                t1 = 204;
            }
            else{
                t1 = 205;
            }
            GRA_DrawStringTxt(pApp, Target, 0, t1, 0x332a16, 9, 21, 0);

            _SeqSave_MainDraw(pApp, Target);                           // メイン描画
            _SeqLastSave_DrawButton(pApp, Target);                     // ボタン

            // YESNO
            if (pApp.pSeq.FSave_DrawYesNo == true){
                MDraw_YesNo1TxtWindow(pApp, Target, 17);
            }
        }
    }
    /**
     * The list is drawn into layer 105, then copied into Target at the list's position, so rows
     * outside the list area are clipped.
     */
    void _SeqSave_MainDraw(MAIN_STRUCT pApp, int Target){
        SCROLL_INFO pScroll = pApp.pSeq.FSave_List;
        GRA_BufferClear(pApp, 105);

        // リスト
        int dy = pScroll.sy;
        for (int i=0; i<pScroll.list_max; i++){
            int pos = MScroll_DrawPosYCheck(pApp, pScroll, dy);
            // 0 means the row is visible and 1 means it is past the bottom, so the loop stops.
            // Other values are rows above the view, which only advance dy.
            if (pos == 0){
                // The +25 offset matches the top space of 25 set at init.
                _SeqLastSave_PrmDraw(pApp, 105, i, 0, dy + 25);           // 項目描画
                dy += MScroll_GetDrawHeigth(pApp, pScroll);
            }
            else if (pos == 1){
                break;
            }
            else{
                dy += MScroll_GetDrawHeigth(pApp, pScroll);
            }
        }

        // スクロールバー
        MScroll_DrawScrollBar(pApp, pScroll, 105, 0);
        MGra_DrawLayerRect(pApp, 105, 0, 0, 640, pScroll.dh,
                Target, pScroll.dx, pScroll.dy, -1, 0);

        // Slot 12 is drawn straight to Target at a fixed position, outside the scrolled layer.
        _SeqLastSave_PrmDraw(pApp, Target, 12, 93, 766);
    }

}
