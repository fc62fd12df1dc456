package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// This file shows part of the class MainRenderer. This part holds the force item test and
// force free stage screen routines. It uses these members declared in other parts:
//   public int rlEtc_Abs(int param)
//   public float rlEtc_Abs(float param)
//   void MBattle_SetEquipExNum(MAIN_STRUCT pApp, CHARA_DATA pChara)
//   void MButton_SetSoftKeyState(MAIN_STRUCT pApp, int soft_id, int text_id, int state)
//   boolean MButton_isSoftKeyTap(MAIN_STRUCT pApp, int soft_id)
//   int MButton_isYesNoTap(MAIN_STRUCT pApp)
//   int MChara_GetParam(MAIN_STRUCT pApp, CHARA_DATA pChara, int type)
//   void MChara_GetEquipSet(MAIN_STRUCT pApp, CHARA_DATA pChara)
//   int MCsv_GetData(MAIN_STRUCT pApp, int CsvFile, int Line, int Param)
//   int MDraw_BpcImage(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int BpcPos, int alpha)
//   int MDraw_LabelImageFont(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int tw, String pTxtData)
//   int MDraw_NumImageFont(MAIN_STRUCT pApp, int BpcFile, int BpcBase0, int Target, int x, int y, int tw, int param, int keta, int FontType)
//   void MDraw_LineWindow(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h)
//   void MDraw_YesNo1TxtWindow(MAIN_STRUCT pApp, int Target, int txt_id)
//   void MDraw_SelectButton(MAIN_STRUCT pApp, int Target, int x, int y, int w, int base_bpc)
//   void MGra_DrawLayer(MAIN_STRUCT pApp, int Src, int Target, int x, int y, int alpha, int type)
//   void MGra_DrawLayerRect(MAIN_STRUCT pApp, int Src, int sx, int sy, int sw, int sh, int Target, int dx, int dy, int alpha, int type)
//   int GRA_DrawStringMeg(MAIN_STRUCT pApp, int target, String pStr, int color, int x, int y, int draw_pos)
//   int GRA_DrawStringTxt(MAIN_STRUCT pApp, int target, int TxtID, int TxtNo, int color, int x, int y, int draw_pos)
//   void GRA_BufferClear(MAIN_STRUCT pApp, int Target)
//   boolean MItem_GetTooHand(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
//   boolean MItem_GetTooHandChara(MAIN_STRUCT pApp, CHARA_DATA pChara)
//   boolean MSave_GetStageCheck(MAIN_STRUCT pApp, int No, boolean free_check)
//   boolean MSave_GetFreeCheck(MAIN_STRUCT pApp, int No)
//   void MScroll_Init(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int direct, int key_id, int key_priority)
//   void MScroll_ReleaseKey(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MScroll_CreateList(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int x, int y, int w, int h, int list_max, int bar_offset)
//   void MScroll_InitSelect(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int list_max, boolean select_pos_set)
//   void MScroll_SetEnable(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, boolean enable)
//   boolean MScroll_Update(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MScroll_DrawScrollBar(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int Target, int offset_x)
//   int MScroll_DrawPosYCheck(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int dy)
//   int MScroll_GetDrawHeigth(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MSound_Play(MAIN_STRUCT pApp, int no, int control)
//   void MSound_VolFadeOut(MAIN_STRUCT pApp, int Frame)
//   void Seq_Set(MAIN_STRUCT pApp, int Seq, int WypeType)
//   void Seq_DrawBG(MAIN_STRUCT pApp, int Target)
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * Previews the stat changes from equipping pSelect on FItem_pChara, then puts the character's
     * equipment back. Item1 gets the 37 params before the change, Item2 the signed change, Item3
     * its size and Item4 the colour: 14 for up, 11 for down, 0 for unchanged.
     */
    void _SeqForceItem_TestBaseSet(MAIN_STRUCT pApp, ITEM_INFO pSelect) {
        int i;
        ITEM_INFO pEquip_Arms;
        ITEM_INFO pEquip_Sild;
        ITEM_INFO pEquip;
        CHARA_DATA pChara = pApp.pSeq.FItem_pChara;
        // The snapshot must be taken before slot pSelect.Type8 is overwritten, or it would hold
        // the trial values.
        for(i = 0;i < 37;i++){
            pApp.pSeq.FItem_Item1[i] = MChara_GetParam(pApp,pChara,i);
        }
        // Slots 0 and 1 are saved separately because the two-hand rules below may clear the other
        // slot, and the restore must undo that too.
        pEquip_Arms = pChara.pEquip5[0];
        pEquip_Sild = pChara.pEquip5[1];
        pEquip = pChara.pEquip5[pSelect.Type8];
        pChara.pEquip5[pSelect.Type8] = pSelect;

        // A two-handed item in slot 0 empties slot 1 for the trial.
        if(pSelect.Type8 == 0){
            if(MItem_GetTooHand(pApp,pSelect)){
                pChara.pEquip5[1] = null;
            }
        }
        // An item in slot 1 empties slot 0 when MItem_GetTooHandChara reports true for the
        // character.
        if(pSelect.Type8 == 1){
            if(MItem_GetTooHandChara(pApp,pChara)){
                pChara.pEquip5[0] = null;
            }
        }
        // The derived equipment state is rebuilt so that MChara_GetParam reads the trial values.
        MChara_GetEquipSet(pApp,pChara);
        MBattle_SetEquipExNum(pApp, pChara);

        for(i = 0;i < 37;i++){
            pApp.ForceItemTestBaseSetParam[i] = MChara_GetParam(pApp, pChara, i);
        }
        // Slot Type8 is restored first, and then slots 0 and 1, so a slot cleared above also gets
        // its old item back.
        pChara.pEquip5[pSelect.Type8] = pEquip;
        pChara.pEquip5[0] = pEquip_Arms;
        pChara.pEquip5[1] = pEquip_Sild;
        for(i = 0;i < 37;i++){
            // For example, 120 before and 135 after gives Item2 = 15, Item3 = 15 and Item4 = 14,
            // while 120 before and 110 after gives -10, 10 and 11.
            pApp.pSeq.FItem_Item2[i] = pApp.ForceItemTestBaseSetParam[i] - pApp.pSeq.FItem_Item1[i];
            pApp.pSeq.FItem_Item3[i] = rlEtc_Abs(pApp.pSeq.FItem_Item2[i]);
            pApp.pSeq.FItem_Item4[i] = 0;
            if(pApp.pSeq.FItem_Item2[i] > 0 ){
                pApp.pSeq.FItem_Item4[i] = 14;
            }
            if(pApp.pSeq.FItem_Item2[i] < 0 ){
                pApp.pSeq.FItem_Item4[i] = 11;
            }
        }
        // The derived state is rebuilt again so the character matches its restored equipment and
        // not the trial.
        MChara_GetEquipSet(pApp,pChara);
        MBattle_SetEquipExNum(pApp, pChara);
    }

    /**
     * When Attr is set, Param is stored offset by 100. For example, 130 draws as 30 in font 14,
     * and 85 draws as 15 in font 11 with a minus image in front. Without Attr, font 15 is always
     * used and no sign is drawn.
     */
    void _SeqForceItem_NowParamDraw(MAIN_STRUCT pApp, int Target, int Param, int x, int y, int keta, boolean Attr) {
        int Pos;
        int Bpc;
        int Abs;
        if (Attr) {
            Param = Param - 100;
        }
        Abs = rlEtc_Abs(Param);
        Bpc = 15;
        if (Attr) {
            if (Param < 0) {
                Bpc = 11;
            }
            if (Param > 0) {
                Bpc = 14;
            }
        }
        Pos = MDraw_NumImageFont(pApp, Bpc, 26, Target, x, y, 0, Abs, keta, 2);
        // The minus image sits 18 px to the left of the position that MDraw_NumImageFont returns.
        if (Bpc == 11) {
            MDraw_BpcImage(pApp, Bpc, Target, Pos - 18, y, 36, 256);
        }
    }

    /**
     * Unchanged stats (Item4 == 0) draw nothing. A changed stat draws its size in the colour kept
     * in Item4.
     */
    void _SeqForceItem_UpDwParamDraw(MAIN_STRUCT pApp, int Target, int Type, int x, int y, int keta) {
        if (pApp.pSeq.FItem_Item4[Type] != 0) {
            MDraw_NumImageFont(pApp, pApp.pSeq.FItem_Item4[Type], 26, Target, x, y, 0, pApp.pSeq.FItem_Item3[Type], keta, 0);
        }
    }

    /**
     * There are two columns, at x 201 and 441. The upper block has rows 30 px apart from y 222 to
     * 492, and the lower block has rows 33 px apart from 531 to 597. The param indices are not in
     * row order, so each index is tied to the row on its own line. scrl_x is set inline where a
     * column starts.
     */
    void _SeqForceItem_TestMainDraw(MAIN_STRUCT pApp, int Target, boolean DrawTapWait) {
        int scrl_x;
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[0], scrl_x = 201, 222);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[4], scrl_x, 252);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[5], scrl_x, 282);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[6], scrl_x, 312);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[7], scrl_x, 342);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[8], scrl_x, 372);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[9], scrl_x, 402);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[20], scrl_x, 432);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[21], scrl_x, 462);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[3], scrl_x, 492);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[1], scrl_x = 441, 222);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[12], scrl_x, 252);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[14], scrl_x, 282);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[13], scrl_x, 312);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[15], scrl_x, 342);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[16], scrl_x, 372);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[17], scrl_x, 402);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[18], scrl_x, 432);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[11], scrl_x, 462);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[2], scrl_x, 492);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[23], scrl_x = 201, 531);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[25], scrl_x, 564);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[27], scrl_x, 597);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[24], scrl_x = 441, 531);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[26], scrl_x, 564);
        _SeqForceItem_UpDwArrDraw(pApp, Target, pApp.pSeq.FItem_Item4[28], scrl_x, 597);
        if (DrawTapWait) {
            // PBtmCount below 8 shows frame 22 and anything else shows frame 23, which makes the
            // tap prompt blink.
            if (pApp.pGame.PBtmCount < 8) {
                MDraw_BpcImage(pApp, 4, Target, 516, 630, 22, 256);
            } else {
                MDraw_BpcImage(pApp, 4, Target, 516, 630, 23, 256);
            }

        }
    }

    /**
     * A decrease (11) uses frames from 40, and any other nonzero value uses frames from 37.
     * UpDwCount is added as the animation offset.
     */
    void _SeqForceItem_UpDwArrDraw(MAIN_STRUCT pApp, int Target, int Param4, int x, int y) {
        int UpDwCount = pApp.pGame.UpDwCount;
        if (Param4 != 0) {
            int bpc = 37;
            if (Param4 == 11) {
                bpc = 40;
            }

            MDraw_BpcImage(pApp, 4, Target, x, y, bpc + UpDwCount, 256);
        }
    }

    /**
     * Type 1 sets up the screen, 2 releases the scroll keys, 3 handles input and 4 draws.
     */
    void Seq_04_ForceFree_Func(MAIN_STRUCT pApp, int Type) {
        SCROLL_INFO pScroll;
        int stage_no;
        int diff_id;
        boolean Flag;
        int Target;
        int yes_no;
        int state;

        // initial setting
        if (Type == 1) {
            // This forces the static base layer to be rebuilt on the first draw.
            pApp.pSeq.FFree_DrawAll = true;
            pApp.pSeq.FFree_Seq = 0;
            SCROLL_INFO pScroll3 = pApp.pSeq.FFree_List;

            // set scroll info
            MScroll_Init(pApp, pScroll3, 1, 760, 75);
            MScroll_CreateList(pApp, pScroll3, 87, 96, 453, 744, 99, 3);
            MScroll_SetEnable(pApp, pScroll3, false);
            MScroll_InitSelect(pApp, pScroll3, 21, true);
        } else {
            // end processing
            if (Type == 2) {
                SCROLL_INFO pScroll3 = pApp.pSeq.FFree_List;
                MScroll_ReleaseKey(pApp, pScroll3);
            } else if (Type == 3) {
                pScroll = pApp.pSeq.FFree_List;
                if (pApp.pSeq.FFree_Seq == 0) {

                    // back key
                    MButton_SetSoftKeyState(pApp, 1, 239, 1);

                    // back
                    if (MButton_isSoftKeyTap(pApp, 1)) {
                        MSound_Play(pApp, 19, 0);
                        Seq_Set(pApp, 402, 4);
                    } // scroll list
                    else {
                        // Selection is handled only when MScroll_Update returns false.
                        if (!MScroll_Update(pApp, pScroll)) {
                            state = 2;
                            // The first row (select_pos 0) checks stage 26.
                            stage_no = pScroll.select_pos + 27 - 1;
                            Flag = MSave_GetStageCheck(pApp, stage_no, true);
                            if (Flag) {
                                state = 1;
                            }
                            // A row selection on a stage that is not open is dropped, so it cannot
                            // confirm.
                            if ((pScroll.select_type > 0) && (state != 1)) {
                                pScroll.select_type = 0;
                            }
                            MButton_SetSoftKeyState(pApp, 2, 218, state);
                            if (MButton_isSoftKeyTap(pApp, 2) || (pScroll.select_type > 0)) {
                                pScroll.select_type = 0;
                                // The stage check is repeated here because a row selection can
                                // arrive without the soft-key state having been checked.
                                if (MSave_GetStageCheck(pApp, stage_no, true)) {
                                    MSound_Play(pApp, 18, 0);
                                    pApp.pSeq.FFree_Seq = 1;
                                }
                            }
                        }
                    }
                } else {

                    // key reset
                    MButton_SetSoftKeyState(pApp, 0, -1, 0);
                    MButton_SetSoftKeyState(pApp, 1, -1, 0);
                    MButton_SetSoftKeyState(pApp, 2, -1, 0);
                    yes_no = MButton_isYesNoTap(pApp);

                    // yes to the free play
                    if (yes_no == 1) {
                        MSound_Play(pApp, 18, 0);
                        diff_id = pScroll.select_pos;
                        // StageNow is select_pos + 27, for example 27 for the first row.
                        diff_id += 27;
                        pApp.pGame.StageNow = diff_id;
                        Seq_Set(pApp, 501, 2);
                        MSound_VolFadeOut(pApp, 10);
                    }

                    // no to cancel
                    if (yes_no == -1) {
                        MSound_Play(pApp, 19, 0);
                        pApp.pSeq.FFree_Seq = 0;
                    }
                }
            } else if (Type == 4) {

                // draw processing
                Target = pApp.pGame.MainFbo;
                // Layer 3 holds the static background and header. It is rebuilt only on the first
                // frame or after a resume, and is copied every frame.
                if (pApp.pSeq.FFree_DrawAll || pApp.ResumeReDraw) {
                    pApp.pSeq.FFree_DrawAll = false;

                    // base draw
                    SeqForceFree_BaseDraw(pApp, 3);
                }
                MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);

                // main draw
                SeqForceFree_MainDraw(pApp, Target);
                // The dialog is drawn last so it covers the list.
                if (pApp.pSeq.FFree_Seq != 0) {
                    MDraw_YesNo1TxtWindow(pApp, Target, 17);
                }
            }
        }
    }

    void SeqForceFree_BaseDraw(MAIN_STRUCT pApp, int Target) {

        // reset buffer
        GRA_BufferClear(pApp, Target);
        Seq_DrawBG(pApp, Target);

        // header base
        MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);

        // title text
        GRA_DrawStringTxt(pApp, Target, 0, 206, 3353110, 9, 21, 0);
    }

    /**
     * The rows are drawn into buffer 105 from pScroll.sy onward. Then a 640 x dh rect of that
     * buffer is copied to Target at dx, dy.
     */
    void SeqForceFree_MainDraw(MAIN_STRUCT pApp, int Target) {
        SCROLL_INFO pScroll;
        int i;
        int dy;
        int dw;
        int select_pos;
        int draw_check;
        int bpc_id;
        int rulu;
        int bpc_icon;
        boolean Flag;
        int lv;
        int num;
        int stage_no;
        int x;
        int y;
        int w;
        int h;

        pScroll = pApp.pSeq.FFree_List;
        select_pos = pScroll.select_pos;
        GRA_BufferClear(pApp, 105);
        dy = pScroll.sy;
        dw = pScroll.dw;

        for(i = 0;i < pScroll.list_max;i++) {
            // Rows above the view are skipped but still move dy on, so the rows below keep their
            // positions. A result of 1 means the row is below the view, and the loop stops there.
            draw_check = MScroll_DrawPosYCheck(pApp, pScroll, dy);
            if (draw_check != 0) {
                // below the visible area: nothing more to draw
                if (draw_check == 1) {
                    break;
                }

                dy += MScroll_GetDrawHeigth(pApp, pScroll);
            } else {

                // button draw
                bpc_id = 97;
                // The selected row uses button 100 and the other rows use 97.
                if (i == select_pos) {
                    bpc_id = 100;
                }

                MDraw_SelectButton(pApp, 105, 0, dy, dw, bpc_id);

                // stage info
                stage_no = i + 27 - 1;

                // difficult icon
                rulu = MCsv_GetData(pApp, 8, stage_no, 2);
                bpc_icon = 183;
                // CSV column 2 at 43 or more picks icon 184, and lower values pick 183.
                if (rulu >= 43) {
                    bpc_icon = 184;
                }
                MDraw_BpcImage(pApp, 4, 105, 9, dy + 6, bpc_icon, 256);
                Flag = MSave_GetFreeCheck(pApp, stage_no);

                // name
                if (Flag) {
                    GRA_DrawStringTxt(pApp, 105, 26, stage_no, 3353110, 66, dy + 18, 0);
                } else {
                    GRA_DrawStringMeg(pApp, 105, "\uff1f\uff1f\uff1f\uff1f\uff1f\uff1f", 8421504, 66, dy + 18, 0);
                }
                MDraw_BpcImage(pApp, 10, 105, 93, dy + 54, 120, 256);

                // level
                MDraw_LabelImageFont(pApp, 10, 105, 153, dy + 57, 0, "Lv");

                if (Flag) {
                    lv = MCsv_GetData(pApp, 8, stage_no, 16);
                    MDraw_NumImageFont(pApp, 15, 26, 105, 224, dy + 57, 0, lv, 3, 2);
                } else {
                    MDraw_BpcImage(pApp, 12, 105, 189, dy + 57, 111, 256);
                    MDraw_BpcImage(pApp, 12, 105, 207, dy + 57, 111, 256);
                }
                MDraw_BpcImage(pApp, 10, 105, 246, dy + 54, 84, 256);
                MDraw_BpcImage(pApp, 10, 105, 407, dy + 54, 85, 256);


                if (Flag) {
                    num = MCsv_GetData(pApp, 8, stage_no, 18);
                    MDraw_NumImageFont(pApp, 15, 26, 105, 407, dy + 57, 0, num, 3, 2);
                } else {
                    MDraw_BpcImage(pApp, 12, 105, 372, dy + 57, 111, 256);
                    MDraw_BpcImage(pApp, 12, 105, 390, dy + 57, 111, 256);
                }

                dy += MScroll_GetDrawHeigth(pApp, pScroll);
            }
        }

        // scroll list draw
        MScroll_DrawScrollBar(pApp, pScroll, 105, 0);

        // draw window
        x = pScroll.dx;
        y = pScroll.dy;
        w = 640;
        h = pScroll.dh;
        MGra_DrawLayerRect(pApp, 105, 0, 0, w, h, Target, x, y, -1, 0);
    }

    void Seq_04_ForceCharaMenu_Func(MAIN_STRUCT pApp, int Type) {
    }
}
