package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * For skill 188 the item comes from map object 0, whose state is changed in place, and mony
     * stays 0. Any other skill takes the item from the target's cell.
     */
    void _SeqBattlePlayerSkill_SetGetItem(MAIN_STRUCT pApp,
                                          MAP_DATA pMap,
                                          CHARA_SKILL pSkill) {
        int mony = 0;

        // Resetting the info first keeps fields from an earlier call out of this result.
        MItemHave_InitInfoData(pApp.BattlePlayerSkillSetGetItem);

        if (pSkill.SkillID == 188) {
            pApp.BattlePlayerSkillSetGetItem.CsvID3 = (short) (pMap.pObject3[0].ItemID4 + 1);
            pMap.pObject3[0].Enable2 = 0;
            pMap.pObject3[0].Frame4 = 1;
            pMap.ObjectAnime[0] = 1;
        }
        else {
            mony = Seq_SetGetItem(pApp,
                    MBattle_GetCharaMap(pApp, pMap),
                    pApp.BattlePlayerSkillSetGetItem);
        }

        MItemSeq_Get(pApp, mony, pApp.BattlePlayerSkillSetGetItem, 1);

    }

    /**
     * Returns true only when pMap is not yet among the first BAICListMax entries of pBAICList.
     */
    boolean _SeqBattlePlayerSkill_SetDeadCheck(MAIN_STRUCT pApp,
                                               MAP_DATA pMap) {
        for (int i = 0; i < pApp.pGame.BAICListMax; i++) {
            if (pApp.pGame.pBAICList[i] == pMap)
                return false;
        }

        return true;
    }

    /**
     * Queues in pBAICList the cells of side-2 characters at 0 HP or less, first the active
     * character and then everyone in range. Gatsu is cleared on all of them, whether alive or not.
     */
    void _SeqBattlePlayerSkill_SetDead(MAIN_STRUCT pApp) {
        int i = 0;
        CHARA_DATA pChara;
        MAP_DATA pMap;

        pApp.pGame.BAICListMax = 0;

        pChara = pApp.pSeq.BPSkill_pActive;
        pMap = pChara != null ? Map_GetMapData(pApp, pChara.PosX, pChara.PosY) : null;

        if (pChara != null)
            pChara.Gatsu = 0;

        // The duplicate check keeps a cell from being queued twice when the active character also
        // appears in the range list. It is reached only when pChara is non-null, so it never sees
        // a null pMap from this branch.
        if (pChara != null &&
                pChara.HpNow <= 0 &&
                pChara.BattleFlag == 2 &&
                _SeqBattlePlayerSkill_SetDeadCheck(pApp, pMap)) {
            pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = pMap;
            pApp.pGame.BAICListMax++;
        }

        for (i = 0; i < pApp.pGame.BAISRngMax; i++) {
            pChara = MBattle_GetCharaMap(pApp, pApp.pGame.pBAISRng[i]);

            if (pChara == null)
                continue;

            pMap = Map_GetMapData(pApp, pChara.PosX, pChara.PosY);

            if (pChara != null)
                pChara.Gatsu = 0;

            if (pChara != null &&
                    pChara.HpNow <= 0 &&
                    pChara.BattleFlag == 2 &&
                    _SeqBattlePlayerSkill_SetDeadCheck(pApp, pMap)) {
                pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = pMap;
                pApp.pGame.BAICListMax++;
            }
        }
    }

    /**
     * Grants the pending TmpExp4 to the active character, then to every living side-2 character in
     * range. Cells of those that pass the level-up check are queued in pBAICList, which is emptied
     * first.
     */
    void _SeqBattlePlayerSkill_SetLvUp(MAIN_STRUCT pApp) {
        int i = 0;
        int ExpAdd;
        CHARA_DATA pChara;

        pApp.pGame.BAICListMax = 0;

        pChara = pApp.pSeq.BPSkill_pActive;
        if (pChara != null &&
                pChara.HpNow > 0 &&
                pChara.BattleFlag == 2) {
            // An active character of UType 0 that earned nothing this action still gets a floor of
            // 10.
            if (pChara.UType == 0 && pChara.TmpExp4 == 0)
                pChara.TmpExp4 = 10;

            ExpAdd = 0;

            // Equipment with code 251 gives +20 percent and replaces code 250's +10; the two never
            // stack. Status 32 then adds its Param5 on top.
            if (MBattle_GetEquipExParam(pApp, pChara, 10, 251) != 0) {
                ExpAdd = 20;
            }
            else if (MBattle_GetEquipExParam(pApp, pChara, 10, 250) != 0) {
                ExpAdd = 10;
            }

            if (pChara.Status[32].TType != 0) {
                ExpAdd += pChara.Status[32].Param5;
            }

            // Integer math truncates. TmpExp4 10 with ExpAdd 20 gives 10 + 2 = 12, but TmpExp4 5
            // with ExpAdd 10 gains 5 * 10 / 100 = 0.
            pChara.TmpExp4 += pChara.TmpExp4 * ExpAdd / 100;

            MChara_AddExp(pApp, pChara, pChara.TmpExp4, false);
            // Clearing TmpExp4 after it is granted keeps the same experience from being added
            // again on a later call.
            pChara.TmpExp4 = 0;

            // The level-up check runs only at 100 or more Exp4 and below level 99.
            if (pChara.Exp4 >= 100 && pChara.Lv < 99) {
                if (_SeqBattleAtk_SetLvUpCheck(pApp, pChara)) {
                    pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp, pChara.PosX, pChara.PosY);
                    pApp.pGame.BAICListMax++;
                }
            }
        }

        for (i = 0; i < pApp.pGame.BAISRngMax; i++) {
            pChara = MBattle_GetCharaMap(pApp, pApp.pGame.pBAISRng[i]);

            if (pChara == null)
                continue;

            if (pChara.HpNow <= 0 || pChara.BattleFlag != 2)
                continue;

            ExpAdd = 0;

            if (MBattle_GetEquipExParam(pApp, pChara, 10, 251) != 0) {
                ExpAdd = 20;
            }
            else if (MBattle_GetEquipExParam(pApp, pChara, 10, 250) != 0) {
                ExpAdd = 10;
            }

            if (pChara.Status[32].TType != 0) {
                ExpAdd += pChara.Status[32].Param5;
            }

            pChara.TmpExp4 += pChara.TmpExp4 * ExpAdd / 100;

            MChara_AddExp(pApp, pChara, pChara.TmpExp4, false);
            pChara.TmpExp4 = 0;

            if (pChara.Exp4 >= 100 && pChara.Lv < 99) {
                if (_SeqBattleAtk_SetLvUpCheck(pApp, pChara)) {
                    pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp, pChara.PosX, pChara.PosY);
                    pApp.pGame.BAICListMax++;
                }
            }
        }
    }

    /**
     * Queues the cells of in-range targets that can answer the active character. The list is
     * emptied before any early exit, so every exit leaves it in a defined state.
     */
    void _SeqBattlePlayerSkill_SetRef(MAIN_STRUCT pApp,
                                      CHARA_SKILL pSkill) {
        CHARA_DATA pChara;
        MAP_DATA pMap;
        int i = 0;

        pApp.pGame.BAICListMax = 0;

        if (pApp.pSeq.BPSkill_pActive == null)
            return;

        if (pApp.pSeq.BPSkill_pActive.HpNow <= 0)
            return;

        if (MBattle_GetEquipExParam(pApp, pApp.pSeq.BPSkill_pActive, 10, 257) != 0)
            return;

        // RefCancel is consumed here, so it cancels only one pass. The earlier returns leave it
        // set.
        if (pApp.pGame.RefCancel != 0) {
            pApp.pGame.RefCancel = 0;
            return;
        }

        if (MCsv_GetData(pApp, 4, pSkill.SkillID, 3) != 0 ||
                MCsv_GetData(pApp, 4, pSkill.SkillID, 4) != 0) {
            return;
        }

        if (pApp.pSeq.BPSkill_pActive.Status[83].TType != 0)
            return;

        for (i = 0; i < pApp.pGame.BAISRngMax; i++) {
            pChara = MBattle_GetCharaMap(pApp, pApp.pGame.pBAISRng[i]);

            if (pChara == null)
                continue;

            if (pChara.HpNow <= 0 ||
                    pChara.Gatsu != 0 ||
                    pChara.Status[4].TType != 0 ||
                    pChara.Status[6].TType != 0 ||
                    pChara.Status[5].TType != 0) {
                continue;
            }

            // Any one such target stops the whole pass with return, not continue. Cells queued for
            // earlier targets stay in the list.
            if (pChara.Status[73].Param5 == 1 ||
                    pChara.Status[73].Param5 == 3 ||
                    pChara.CCsvID == 94) {
                return;
            }

            // Reach data is cleared before and after MBattleAtk_SetLen. This keeps the ChipLen
            // values read below belonging to this target alone, and later map work does not see
            // them.
            Map_ParamReset(pApp, 0);
            MBattleAtk_SetLen(pApp, pChara);

            int BigFlag = 0;
            int tmp = 0;

            if (pApp.pSeq.BPSkill_pActive.UType == 1 &&
                    MCsv_GetData(pApp, 7, pApp.pSeq.BPSkill_pActive.CCsvID, 7) == 3) {
                BigFlag = 1;
            }

            if (BigFlag == 0) {
                pMap = Map_GetMapData(pApp, pApp.pSeq.BPSkill_pActive.PosX, pApp.pSeq.BPSkill_pActive.PosY);
                tmp = pMap.ChipLen;
            }
            else {
                // A large unit covers the 3x3 cells around its position
                int j = 0;
                // j runs across the 3x3 block row by row. For example, j = 0 is offset (-1,-1), j
                // = 4 is the unit's own cell and j = 8 is (+1,+1). Cells off the map come back
                // null and are skipped.
                for (j = 0; j < 9; j++) {
                    pMap = Map_GetMapData(pApp, pApp.pSeq.BPSkill_pActive.PosX + (j % 3) - 1, pApp.pSeq.BPSkill_pActive.PosY + (j / 3) - 1);
                    if (pMap != null) {
                        tmp = pMap.ChipLen;

                        // The first covered cell within reach is enough to queue the target.
                        if (tmp > 0)
                            break;
                    }
                }
            }

            Map_ParamReset(pApp, 0);

            if (tmp > 0) {
                pApp.pGame.pBAICList[pApp.pGame.BAICListMax] = Map_GetMapData(pApp, pChara.PosX, pChara.PosY);
                pApp.pGame.BAICListMax++;
            }
        }
    }

    void _SeqBattlePlayerSkill_SetLenTargetButton(MAIN_STRUCT pApp) {
        CHARA_DATA pSChara;
        CHARA_SKILL pSkill;

        pSChara = pApp.pSeq.BPSkill_pSChara;
        pSkill = pApp.pSeq.BPSkill_pSkill;

        _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0);
        _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0);

        // Both switch buttons are turned off first. Only the one matching the target type comes
        // back on, and any other type value leaves both off.
        if (pApp.pGame.BAISLenCharaMax > 0) {
            int tar_type = MBattleSkill_GetCheckCharaType(pApp, pSChara, pSkill);

            if (tar_type == 0)
                _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 1);

            if (tar_type == 1)
                _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 1);
        }
    }

    void _SeqBattlePlayerSkill_SetRangeTargetButton(MAIN_STRUCT pApp) {
        CHARA_DATA pSChara;
        CHARA_SKILL pSkill;

        pSChara = pApp.pSeq.BPSkill_pSChara;
        pSkill = pApp.pSeq.BPSkill_pSkill;

        _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0);
        _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0);

        // Switching needs at least two entries in range, so a single entry leaves both buttons
        // off.
        if (pApp.pGame.BAISRngMax > 1) {
            int tar_type = MBattleSkill_GetCheckCharaType(pApp, pSChara, pSkill);

            if (tar_type == 0)
                _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 1);

            if (tar_type == 1)
                _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 1);
        }
    }

    /**
     * Picks the best cell in pBAISLen for this skill and returns null if no cell passes
     * MBattleSkill_CheckChara. Cells that can suffer the most abnormal states win first; damage
     * decides only when the best count is below 2.
     */
    MAP_DATA _SeqBattlePlayerSkill_GetRangeGoodTarget(MAIN_STRUCT pApp,
                                                      CHARA_DATA pChara,
                                                      CHARA_SKILL pSkill) {
        MAP_DATA pMap;
        CHARA_DATA pMapCh;
        MAP_DATA pTarget = null;
        int i = 0;
        int dmg = 0;
        int DmgMax = -999;
        int ab_flag = MBattleSkill_CountAbnormal(pApp,
                pChara,
                pSkill);

        if (ab_flag > 0) {
            // This pass runs only when the skill inflicts at least one abnormal state. Otherwise
            // DmgMax stays at -999 and the damage pass below always runs.
            for (i = 0; i < pApp.pGame.BAISLenMax; i++) {
                pMap = pApp.pGame.pBAISLen[i];
                pMapCh = MBattle_GetCharaMap(pApp, pMap);

                if (pMapCh != null &&
                        MBattleSkill_CheckChara(pApp, pChara, pSkill, pMap)) {
                    dmg = MBattleSkill_CountAbnormal(pApp, pMapCh, pSkill);

                    if (dmg > DmgMax) {
                        DmgMax = dmg;
                        pTarget = pMap;
                    }
                }
            }
        }

        // DmgMax carries over from the abnormal pass, so a cell chosen for a count of 1 is
        // replaced only by a damage score above 1. On equal scores the earlier cell keeps the slot
        // because the test is strictly greater.
        if (DmgMax < 2) {
            for (i = 0; i < pApp.pGame.BAISLenMax; i++) {
                pMap = pApp.pGame.pBAISLen[i];
                pMapCh = MBattle_GetCharaMap(pApp, pMap);

                if (pMapCh != null &&
                        MBattleSkill_CheckChara(pApp, pChara, pSkill, pMap)) {
                    MBattle_DamegeSet(pApp, pChara, pMapCh, pSkill, 100, -1, false);

                    dmg = pApp.pSeq.Btl_Damge;
                    // A negative damage value is replaced by the percent of HP already lost. For
                    // example, HpNow 30 of 120 gives 100 - 25 = 75, so the most wounded target
                    // scores highest.
                    if (dmg < 0) {
                        dmg = 100 - pMapCh.HpNow * 100 / MChara_GetParam(pApp, pMapCh, 0);
                    }

                    if (dmg > DmgMax) {
                        DmgMax = dmg;
                        pTarget = pMap;
                    }
                }
            }
        }

        return pTarget;
    }


    /**
     * Type selects the phase: 1 sets up, 2 releases the key, 3 updates and 4 draws.
     */
    void Seq_05_BattleItemList_Func(MAIN_STRUCT pApp, int Type) {
        CHARA_DATA pChara;
        SCROLL_INFO pScroll;
        int Target;
        boolean DrawChip;
        boolean DrawHPBar;
        boolean DrawDmg;
        boolean DrawEffect;

        if (Type == 1) {
            pApp.pGame.MapTapEnable = false;
            pChara = pApp.pSeq.BMPlaye_pChara;
            pScroll = pApp.pSeq.BPIList_List;

            // The list is built once per entry into this sequence. Later calls only re-register
            // its touch rectangle.
            if (pApp.pSeq.BPIList_Init) {
                pApp.pSeq.BPIList_Init = false;
                MScroll_Init(pApp, pScroll, 1, 1300, 75);
                MScroll_CreateList(pApp, pScroll, 126, 186, 383, 465, 299, 3);
                MScroll_SetEnable(pApp, pScroll, false);
                MScroll_InitSelect(pApp, pScroll,
                        (short) MItemHave_GetNum(pApp, 6),
                        true);
            }
            else {
                MScroll_RegistRect(pApp, pScroll);
            }

            pApp.pSeq.BPIList_Draw = true;

            if (pChara != null)
                pApp.pSeq.BMPlaye_DrawCInfo = 1;

        } else if (Type == 2) {
            pScroll = pApp.pSeq.BPIList_List;
            MScroll_ReleaseKey(pApp, pScroll);
        } else if (Type == 3) {
            pScroll = pApp.pSeq.BPIList_List;
            // The selection is read before MScroll_Update, so a tap acts on the row selected when
            // the frame began.
            int PosAll = pScroll.select_pos;

            if (MScroll_Update(pApp, pScroll))
                pApp.pSeq.BPIList_Draw = true;

            MButton_SetSoftKeyState(pApp, 2, 218, 1);

            if (MButton_isSoftKeyTap(pApp, 2) || pScroll.select_type > 0) {
                pScroll.select_type = 0;
                int No = pApp.pGame.Item.pViewTool[PosAll].CsvID3;

                int Mony = MItem_GetMony(pApp, pApp.pGame.Item.pViewTool[PosAll], false, false);

                // Items that MItem_GetMony values at 0 or less do nothing when chosen.
                if (Mony > 0) {
                    MSound_Play(pApp, 18, 0);
                    pApp.pSeq.BPSkill_pSChara = pApp.pSeq.BMPlaye_pChara;
                    pApp.pSeq.BPItem_ItemNo = (short) No;
                    pApp.pSeq.BPItem_ItemLine = No;
                    Seq_Set(pApp, 515, 0);
                }
            } else {
                MButton_SetSoftKeyState(pApp, 1, 239, 1);

                if (MButton_isSoftKeyTap(pApp, 1)) {
                    MSound_Play(pApp, 19, 0);
                    Seq_Set(pApp, 508, 0);
                } else {
                    Map_MapCharaInfoKey(pApp);
                    Seq_MathBattleMap(pApp);
                }
            }
        } else if (Type == 4) {
            Target = pApp.pGame.MainFbo;

            DrawChip = true;
            DrawHPBar = true;

            DrawDmg = false;
            DrawEffect = false;

            Map_DrawChip(pApp,
                    Target,
                    null,
                    -1,
                    DrawChip,
                    DrawHPBar,
                    DrawDmg,
                    DrawEffect);

            // The flag is cleared here, but the drawing below runs every frame regardless.
            if (pApp.pSeq.BPIList_Draw ||
                    pApp.ResumeReDraw) {
                pApp.pSeq.BPIList_Draw = false;
            }

            _SeqBattlePlayerIList_DrawBase(pApp, Target);

            _SeqBattlePlayerIList_DrawItemList(pApp, Target);

            _SeqBattlePlayerIList_DrawItemInfo(pApp, Target);

            Map_MapCharaInfoDraw(pApp,
                    Target,
                    0,
                    pApp.pSeq.BMPlaye_pChara,
                    false,
                    true,
                    true);

        }
    }

    /**
     * Rebuilds the usable-item view from the 256 held slots. It skips items with none left, a
     * column-7 CSV value of -1, or a MItem_GetMony value of 0 or less. ViewNum[6] ends as the
     * count.
     */
    void _SeqBattlePlayerIList_ItemSet(MAIN_STRUCT pApp) {
        pApp.pGame.Item.ViewNum[6] = 0;

        for (int i = 0; i < 256; i++) {
            ITEM_INFO pItemInfo = pApp.pGame.Item.HaveTool[i];

            int Have = MItem_GetHaveNum(pApp, pItemInfo);
            if (Have <= 0)
                continue;

            if (MCsv_GetData(pApp, 1, pItemInfo.CsvID3, 7) == -1)
                continue;

            if (MItem_GetMony(pApp, pItemInfo, true, false) <= 0)
                continue;

            pApp.pGame.Item.pViewTool[pApp.pGame.Item.ViewNum[6]] = pItemInfo;
            pApp.pGame.Item.ViewNum[6]++;
        }
    }

    void _SeqBattlePlayerIList_DrawBase(MAIN_STRUCT pApp,
                                        int target) {
        MDraw_Window(pApp, target, -24, 675, 688, 198, false);

        MDraw_LabelImageFont(pApp, 13, target, 16, 685, 0, "Item Info");

        MDraw_BpcImage(pApp, 13, target, 12, 720, 80, 256);
        MDraw_BpcImage(pApp, 13, target, 72, 720, 99, 256);

        MDraw_BpcImage(pApp, 13, target, 129, 720, 82, 256);
        MDraw_BpcImage(pApp, 13, target, 189, 720, 99, 256);

        MDraw_BpcImage(pApp, 15, target, 225, 723, 36, 256);

        MDraw_BpcImage(pApp, 13, target, 270, 720, 83, 256);
        MDraw_BpcImage(pApp, 13, target, 330, 720, 99, 256);
    }

    void _SeqBattlePlayerIList_DrawItemList(MAIN_STRUCT pApp, int target) {
        SCROLL_INFO pScroll = pApp.pSeq.BPIList_List;
        int select = pScroll.select_pos;

        GRA_BufferClear(pApp, 105);

        final int dx = 0;
        int dy = pScroll.sy;
        final int dw = pScroll.dw;
        int bpc_id;

        for (int i = 0; i < pScroll.list_max; i++) {
            int draw_check = MScroll_DrawPosYCheck(pApp, pScroll, dy);

            // A result of 1 means the row lies past the visible area, so later rows are skipped
            // too. Any other nonzero result only advances dy.
            if (draw_check != 0) {
                if (draw_check == 1)
                    break;

                dy += MScroll_GetDrawHeigth(pApp, pScroll);

                continue;
            }

            ITEM_INFO pItem = pApp.pGame.Item.pViewTool[i];

            if (pItem == null)
                continue;

            bpc_id = 97;
            if (i == select)
                bpc_id = 100;

            MDraw_SelectButton(pApp, 105, dx, dy, dw, bpc_id);

            int IconNo = MCsv_GetData(pApp, 1, pItem.CsvID3, 0) - 1;
            MItem_DrawIcon(pApp, 105, IconNo, false, 6, dy + 21);

            GRA_DrawStringTxt(pApp, 105, 20, pItem.CsvID3, 3353110, 54, dy + 30, 0);

            int Have = MItem_GetHaveNum(pApp, pItem);
            MDraw_NumImageFont(pApp, 15, 26, 105, 371, dy + 33, 0, Have, 3, 2);

            dy += MScroll_GetDrawHeigth(pApp, pScroll);
        }

        MScroll_DrawScrollBar(pApp, pScroll, 105, 0);

        int sx = pScroll.dx;
        int sy = pScroll.dy;
        int sw = 640;
        int sh = pScroll.dh;

        // Rows are drawn to layer 105 and then copied into the target in one step.
        MGra_DrawLayerRect(pApp, 105, 0, 0, sw, sh, target, sx, sy, -1, 0);
    }

    void _SeqBattlePlayerIList_DrawItemInfo(MAIN_STRUCT pApp, int target) {
        SCROLL_INFO pScroll = pApp.pSeq.BPIList_List;
        CHARA_DATA pChara = pApp.pSeq.BMPlaye_pChara;

        ITEM_INFO pItem = pApp.pGame.Item.pViewTool[pScroll.select_pos];

        int Attr = MCsv_GetData(pApp, 1, pItem.CsvID3, 2);

        int attr_set = 0;

        // Attr below 7 maps to image 72 + Attr, for example 3 gives 75. Values 7 and 8 have their
        // own images, and anything above 8 draws image 0.
        if (Attr < 7)
            attr_set = Attr + 72;

        if (Attr == 7)
            attr_set = 98;

        if (Attr == 8)
            attr_set = 115;

        MDraw_BpcImage(pApp, 15, target, 87, 720, attr_set, 256);

        pApp.BattlePlayerIListDrawItemInfoLen[0] = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                5);

        pApp.BattlePlayerIListDrawItemInfoLen[1] = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                6);

        int SkillBoost = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                10);

        CHARA_SKILL pSkill = MJob_GetSkillData(pApp, pChara, 263);

        // For boost types 2 and 3 the maximum grows by skill 263's level entry, taken from column
        // SLv1 + 44 of table 4.
        if (SkillBoost == 2 || SkillBoost == 3) {
            if (pSkill != null &&
                    pSkill.SLv1 >= 0) {
                pApp.BattlePlayerIListDrawItemInfoLen[1] += MCsv_GetData(pApp,
                        4,
                        pSkill.SkillID,
                        pSkill.SLv1 + 44);
            }
        }

        pApp.BattlePlayerIListDrawItemInfoLen[2] = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                4);

        // 255: the range follows the equipped weapon
        if (pApp.BattlePlayerIListDrawItemInfoLen[2] == 255) {
            ITEM_INFO pArms = MChara_GetEquipData(pApp,
                    0,
                    pChara);

            pApp.BattlePlayerIListDrawItemInfoLen[0] = MCsv_GetData(pApp,
                    2,
                    pArms.CsvID3,
                    15);

            pApp.BattlePlayerIListDrawItemInfoLen[1] = MCsv_GetData(pApp,
                    2,
                    pArms.CsvID3,
                    16);

            pApp.BattlePlayerIListDrawItemInfoLen[1] += MBattleSkill_GetLongRange(pApp, pChara, pArms);
        }

        MDraw_NumImageFont(pApp, 15, 26, target, 224, 723, 0, pApp.BattlePlayerIListDrawItemInfoLen[0], 2, 2);
        MDraw_NumImageFont(pApp, 15, 26, target, 260, 723, 0, pApp.BattlePlayerIListDrawItemInfoLen[1], 2, 2);

        int Range = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                7);

        // Type 4 draws a fixed image in place of the range number.
        if (pApp.BattlePlayerIListDrawItemInfoLen[2] == 4) {
            MDraw_BpcImage(pApp, 15, target, 341, 726, 118, 256);
        }
        else {
            MDraw_NumImageFont(pApp, 15, 26, target, 365, 723, 0, Range, 1, 2);
        }

        // Columns 11 and 12 hold text indexes plus one, so a stored 0 means there is no line to
        // draw.
        int Param = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                11) - 1;

        if (Param >= 0)
            GRA_DrawStringTxt(pApp, target, 21, Param, 3353110, 15, 771, 0);

        Param = MCsv_GetData(pApp,
                1,
                pItem.CsvID3,
                12) - 1;

        if (Param >= 0)
            GRA_DrawStringTxt(pApp, target, 21, Param, 3353110, 327, 771, 0);

        GRA_DrawStringTxt(pApp, target, 19, pItem.CsvID3, 3353110, 24, 816, 0);

    }

}
