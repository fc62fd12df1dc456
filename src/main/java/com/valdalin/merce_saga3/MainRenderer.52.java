package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    void MMes_Draw2(MAIN_STRUCT pApp, int Target) {
        MES_DATA pMes = (MES_DATA) pApp.pGame.MesData[(pApp.pGame.ExpcEventCt + 1)];

        int[] dpos = new int[9];
        int x = 36;
        int y = 270;
        int NowPos10 = pMes.NowPos10;

        // Nine line positions 48 px apart: 270, 318, and so on up to 654.
        dpos[0] = y;
        for (int i = 1; i < 9; i++) {
            dpos[i] = (dpos[(i - 1)] + 48);
        }

        if (pMes.Draw) {
            if (pMes.Seq == 1) {
                pMes.Seq = 2;
            }
            // Seq 6 ends the message: it is reset to 0 and Draw is cleared without drawing this
            // frame.
            if (pMes.Seq == 6) {
                pMes.Seq = 0;
                pMes.Draw = false;
            } else {
                MGra_FillRectLayerPosEx(pApp, Target, 9, 255, 622, 450, 0, 128);
                // When ExpcEventCt is 3, the message read at the top is MesData[4]. That is the
                // one the last three lines draw, so its DrawPos10 holds the value stored at the
                // end of the previous frame's loop.
                if ((pApp.pGame.ExpcEventCt == 3) && (pMes.DrawPos10 == pMes.NowPos10) && (pMes.Seq == 4)) {
                    int dx = 585 + 2;
                    int dy = 672 - 24;
                    // Frame 22 or 23, chosen by whether PBtmCount is below 8.
                    if (pApp.pGame.PBtmCount < 8) {
                        MDraw_BpcImage(pApp, 4, Target, dx, dy, 26 - 4, 256);
                    } else {
                        MDraw_BpcImage(pApp, 4, Target, dx, dy, 26 - 4 + 1, 256);
                    }
                }
                // Only the message picked at the top decides this. Reaching its end moves Seq 2 or
                // 3 to 4 and restarts Count.
                if ((pMes.NowPos10 == pMes.MaxLen10) && (pMes.MaxLen > 0)) {
                    if (pMes.Seq == 2) {
                        pMes.Seq = 4;
                        pMes.Count = 0;
                    }
                    if (pMes.Seq == 3) {
                        pMes.Seq = 4;
                        pMes.Count = 0;
                    }
                }
                for (int i = 0; i < 9; i++) {
                    int val = 0;
                    pMes = (MES_DATA) pApp.pGame.MesData[(i / 3 + 2)];
                    int pos = i % 3;

                    if (pos == 0) {
                        val = -1;
                        // NowPos10 restarts from each message's own counter at its first line. The
                        // subtraction below then makes it relative to the start of the line being
                        // cut.
                        NowPos10 = pMes.NowPos10;
                    } else {
                        val = pMes.Pos10[(pos - 1)];
                    }
                    // A line shows once the counter has passed the end of the line before it. The
                    // -1 lets the first line through even at a counter of 0, which draws an empty
                    // prefix.
                    if ((pMes.Len[pos] > 0) && (pMes.NowPos10 > val)) {
                        if (pMes.NowPos10 < pMes.Pos10[pos]) {
                            if (pos > 0) {
                                NowPos10 -= pMes.Pos10[(pos - 1)];
                            }
                            // The counter is in tenths and the prefix length is rounded up to
                            // even. For example, a relative counter of 57 gives 5, drawn as 6.
                            int num = NowPos10 / 10;
                            if ((num & 0x1) == 1) {
                                num++;
                            }
                            String buf = rlStr_Substring(pMes.Data[pos], 0, num);
                            GRA_DrawStringMeg(pApp, Target, buf, 0xFFFFFF, x, dpos[i],
                                    0);
                        } else {
                            GRA_DrawStringMeg(pApp, Target, pMes.Data[pos], 0xFFFFFF, x, dpos[i],
                                    0);
                        }
                    }
                    pMes.DrawPos10 = pMes.NowPos10;
                }
            }
        }
    }

    void MMes_DrawConfig(MAIN_STRUCT pApp, int Target) {
        MES_DATA pMes = (MES_DATA) pApp.pGame.MesData[1];
        int x = 15;
        int y = 609;
        int mpos = pMes.NowPos10;
        pApp.MesDrawPos[0] = y;
        pApp.MesDrawPos[1] = (y + 36);
        // The third line sits 180 px below the second, not 36.
        pApp.MesDrawPos[2] = (y + 36 + 180);

        // The panel background always goes to MainFbo, while the text goes to Target.
        MGra_FillRectLayerPosEx(pApp, pApp.pGame.MainFbo, 6, y, 708, 102, 15588793, 255);

        if (pMes.NowPos10 == pMes.MaxLen10) {
            if (pMes.Len[0] > 0) {
                GRA_DrawStringMeg(pApp, Target, pMes.Data[0], 3353110, x, pApp.MesDrawPos[0],
                        0);
            }
            if (pMes.Len[1] > 0) {
                GRA_DrawStringMeg(pApp, Target, pMes.Data[1], 3353110, x, pApp.MesDrawPos[1],
                        0);
            }
            if (pMes.Len[2] > 0) {
                GRA_DrawStringMeg(pApp, Target, pMes.Data[2], 3353110, x, pApp.MesDrawPos[2],
                        0);
            }
        } else {
            int num;
            String buf;

            // Only the line holding the counter is cut, and lines before it are drawn whole
            // without checking their Len. A counter at or past Pos10[2] that has not reached
            // MaxLen10 draws no text.
            if ((mpos >= 0) && (mpos < pMes.Pos10[0]) &&

                    (pMes.Len[0] > 0)) {
                num = mpos / 10;
                if ((num & 0x1) == 1) {
                    num++;
                }
                buf = rlStr_Substring(pMes.Data[0], 0, num);

                GRA_DrawStringMeg(pApp, Target, buf, 3353110, x, pApp.MesDrawPos[0],
                        0);
            } else if ((mpos >= pMes.Pos10[0]) && (mpos < pMes.Pos10[1]) && (pMes.Len[1] > 0)) {
                num = (mpos - pMes.Pos10[0]) / 10;
                if ((num & 0x1) == 1) {
                    num++;
                }
                buf = rlStr_Substring(pMes.Data[1], 0, num);
                GRA_DrawStringMeg(pApp, Target, pMes.Data[0], 3353110, x, pApp.MesDrawPos[0],
                        0);
                GRA_DrawStringMeg(pApp, Target, buf, 3353110, x, pApp.MesDrawPos[1],
                        0);
            } else if ((mpos >= pMes.Pos10[1]) && (mpos < pMes.Pos10[2]) && (pMes.Len[2] > 0)) {
                num = (mpos - pMes.Pos10[1]) / 10;
                if ((num & 0x1) == 1) {
                    num++;
                }
                buf = rlStr_Substring(pMes.Data[2], 0, num);

                GRA_DrawStringMeg(pApp, Target, pMes.Data[0], 3353110, x, pApp.MesDrawPos[0],
                        0);
                GRA_DrawStringMeg(pApp, Target, pMes.Data[1], 3353110, x, pApp.MesDrawPos[1],
                        0);
                GRA_DrawStringMeg(pApp, Target, buf, 3353110, x, pApp.MesDrawPos[2],
                        0);
            }
        }
    }

    void MMes_DrawGetItem(MAIN_STRUCT pApp) {
        int winH = pApp.pSeq.Btl_GetWinH;
    }

    void MMes_DrawGetItemMain(MAIN_STRUCT pApp, int Target, int dx, int dy) {
        int dpos = 100;
        int mony = pApp.pSeq.Btl_GetMony;

        int ID = 13;

        MDraw_LabelImageFont(pApp, ID, Target, dx + 15, dy + 9, 0, "Result");
        GRA_DrawStringTxt(pApp, Target, 0, 36, 3353110, dx + 257, dy + 54, 1);
        if (mony > 0) {
            String FontNum = "";
            FontNum = rlEtc_GetFontNum(mony, 7, FontNum, false, true);
            String FontGold = rlTxt_GetText(pApp.System, 0, 107);
            String FontSet = FontNum + FontGold;
            int ax;
            int draw_size = rlGra_GetDrawStringSize(pApp.System, FontSet);
            GRA_DrawStringMeg(pApp, Target, FontSet,
                    3353110, dx + 256, dy + dpos,
                    1);
            // ax is 256 minus half the text width, and the icon goes 40 px left of it. For
            // example, a width of 100 gives 206, and the icon is drawn at dx + 166.
            ax = 256 - draw_size / 2;
            MDraw_BpcImage(pApp, 4, Target, dx + ax - (26) - 14, dy + dpos - 3, 86,
                    256);
            // The item name moves down 47 px only when a money line was drawn.
            dpos += 47;
        }
        if (pApp.pSeq.Btl_GetItemInfo.CsvID3 != -1) {
            MItem_DrawName(pApp, Target, pApp.pSeq.Btl_GetItemInfo,
                    dx + 108,
                    dy + dpos, false);
        }
    }

    void MObject_Draw(MAIN_STRUCT pApp, int Target, MAP_DATA pMap, int no) {
        int[] rect = new int[4];
        int WFlip = 0;

        rect[0] = 0;
        rect[1] = 0;
        rect[2] = 96;
        rect[3] = 144;

        if ((pMap.pObject3[no].ID != 1)) {
            if (pMap.pObject3[no].Direct == 2) {
                // Direct 2 draws the sprite mirrored.
                WFlip = 1;
            }
            // Each animation frame is a 144 px row of the sheet, so frame 2 starts at y 288.
            rect[1] = (short) (rect[1] + pMap.ObjectAnime[no] * 144);
            // The image ID is the object ID plus 142. Objects with ID 1 are never drawn.
            int ID = pMap.pObject3[no].ID + 142;
            int px = pMap.mx;
            int py = pMap.my - 102;
            // Tiles with a nonzero Size05 draw the object 12 px lower.
            if (pMap.pUseChip2.Size05 != 0) {
                py += 12;
            }
            MGra_DrawExBmp(pApp, ID, Target, 0, px, py, rect[0], rect[1], rect[2],
                    rect[3], pMap.ObjectAlpha[no], WFlip);
        }
    }

    MAP_DATA MObject_CheckFrontObject(MAIN_STRUCT pApp, CHARA_DATA pChara) {
        int x = 0;
        int y = 0;

        x = pChara.PosX;
        y = pChara.PosY;
        // Direct 0 is +y, 2 is -y, 1 is +x and 3 is -x. Any other value leaves the character's own
        // tile.
        if (pChara.Direct == 2) {
            y--;
        }
        if (pChara.Direct == 0) {
            y++;
        }
        if (pChara.Direct == 1) {
            x++;
        }
        if (pChara.Direct == 3) {
            x--;
        }
        MAP_DATA pMap = Map_GetMapData(pApp, x, y);

        if ((pMap != null) && (pMap.pObject3[0] != null) && (pMap.pObject3[0].Enable2 != 0)) {
            MAP_OBJECT pObj = pMap.pObject3[0];
            // Only pObject3[0] of a tile is checked, and a nonzero Frame4 always rules it out.
            // With Resum[4] at 0 the object can be reached from any side.
            if ((pObj.Resum[1] != 0) && (pObj.Resum[4] == 0) && (pObj.Frame4 == 0)) {
                return pMap;
            }
            if ((pObj.Resum[1] != 0) && (pObj.Resum[4] != 0) && (pObj.Frame4 == 0)) {
                int ox = pObj.x;
                int oy = pObj.y;
                if (pObj.Direct == 2) {
                    oy--;
                }
                if (pObj.Direct == 0) {
                    oy++;
                }
                if (pObj.Direct == 1) {
                    ox++;
                }
                if (pObj.Direct == 3) {
                    ox--;
                }
                // the object must be facing the character
                if ((ox == pChara.PosX) && (oy == pChara.PosY)) {
                    return pMap;
                }
            }
        }
        // If the tile in front gives nothing, an object on the character's own tile counts when
        // its Resum[0] is set.
        pMap = Map_GetMapData(pApp, pChara.PosX, pChara.PosY);
        if ((pMap != null) && (pMap.pObject3[0] != null) && (pMap.pObject3[0].Enable2 != 0)) {
            MAP_OBJECT pObj = pMap.pObject3[0];
            if ((pObj.Resum[0] != 0) && (pObj.Frame4 == 0)) {
                return pMap;
            }
        }
        return null;
    }

    MAP_DATA MObject_AddAnimeObject(MAIN_STRUCT pApp, int x, int y) {
        MAP_DATA pMap = Map_GetMapData(pApp, x, y);

        if ((pMap != null) && (pMap.pObject3[0] != null) && (pMap.pObject3[0].Enable2 != 0)) {
            MAP_OBJECT pObj = pMap.pObject3[0];
            // Only an object with ItemID4 of 255 qualifies here; any other value returns null.
            if ((pObj.Resum[0] != 0) && (pObj.Frame4 == 0) && (pObj.ItemID4 == 255)) {
                return pMap;
            }
        }
        return null;
    }

    void MObject_AddAnimeObject(MAIN_STRUCT pApp, MAP_DATA pMap) {
        for (int i = 0; i < pApp.pGame.Map.ObjeDataNum; i++) {
            // Tiles are compared by reference, so the same tile is listed once. There is no bound
            // check, so ObjeDataNum must stay below the length of pObjeData.
            if (pApp.pGame.Map.pObjeData[i] == pMap) {
                return;
            }
        }
        pApp.pGame.Map.pObjeData[pApp.pGame.Map.ObjeDataNum] = pMap;
        pApp.pGame.Map.ObjeDataNum += 1;
    }

    boolean MSave_RunFileCheck(MAIN_STRUCT pApp) {
        int size = 510000;
        // Every save object is reset to defaults before the file is read.
        MSave_InitDataAll(pApp);
        byte[] data = new byte[size];
        rlDat_LoadDataSPAD(pApp.System, 0, data, "Merce3Save", size);
        int start_data = (int) rlSys_CtoIS(4, data, 0);
        // A zero value at the start of the data takes the save path; anything else loads. Through
        // &&, a failed load skips the slot and config steps and returns false.
        return start_data == 0 ? _Save_Process(pApp) : _Load_Process(pApp) && MSave_SlotHead(pApp, false) && MSave_Config(pApp, false);
    }

    void MSave_InitDataAll(MAIN_STRUCT pApp) {
        SAVE_DATA pSave = pApp.pGame.Save;

        // There are 13 slot headers against 12 slot bodies.
        pSave.SlotHead = new SAVE_SLOT_HEAD[13];
        for (int i = 0; i < 13; i++) {
            pSave.SlotHead[i] = new SAVE_SLOT_HEAD();
        }

        pSave.Config.Ver = 10000;
        pSave.Config.SndVol = 5;
        pSave.Config.BgmFlag = 1;
        pSave.Config.SeFlag = 1;
        pSave.Config.ClearDlg = 1;
        pSave.Config.MesSpeed = 0;
        pSave.Config.TurnEnd = 1;
        pSave.Config.PaymentFlag = 1;
        pSave.Config.RingerCheck = 1;
        pSave.Config.MapPadType = 1;
        pSave.Config.CrearFlag = 0;
        pSave.Config.SaveCurPos = 0;
        pSave.Config.JewelNum = 3L;
        for (int i = 0; i < 16; i++) {
            pSave.Config.DbgData[i] = 0;
        }

        rlSnd_SetVolume(pApp.System, MSound_GetVol(pApp));
        boolean ringer_check;
        if (pApp.pGame.Save.Config.RingerCheck == 1) {
            ringer_check = true;
        } else {
            ringer_check = false;
        }
        // BgmFlag drives channel 0 and SeFlag channel 1. Flag values other than 0 and 1 leave that
        // channel's mute state unchanged.
        if (pSave.Config.BgmFlag == 0) {
            rlSnd_SetMute(pApp.System, true, 0, ringer_check);
        }
        if (pSave.Config.BgmFlag == 1) {
            rlSnd_SetMute(pApp.System, false, 0, ringer_check);
        }
        if (pSave.Config.SeFlag == 0) {
            rlSnd_SetMute(pApp.System, true, 1, ringer_check);
        }
        if (pSave.Config.SeFlag == 1) {
            rlSnd_SetMute(pApp.System, false, 1, ringer_check);
        }
        // Every element is constructed here because Java object arrays start as null, and later
        // field writes would throw.
        pSave.Slot = new SAVE_SLOT_DATA[12];
        for (int i = 0; i < 12; i++) {
            pSave.Slot[i] = new SAVE_SLOT_DATA();
            int j;
            for (j = 0; j < 64; j++) {
                pSave.Slot[i].SlotUnion.HaveMagi[j] = new SAVE_MAGIC_INFO();
                pSave.Slot[i].SlotUnion.ShopMagi[j] = new SAVE_MAGIC_INFO();
            }
            for (j = 0; j < 12; j++) {
                pSave.Slot[i].Chara[j] = new SAVE_CHARA_UNION();
            }
        }
        pSave.SlotEx = new SAVE_SLOT_DATA_EX();
        int j;
        for (j = 0; j < 64; j++) {
            pSave.SlotEx.SlotUnion.HaveMagi[j] = new SAVE_MAGIC_INFO();
            pSave.SlotEx.SlotUnion.ShopMagi[j] = new SAVE_MAGIC_INFO();
        }
        for (j = 0; j < 36; j++) {
            pSave.SlotEx.CharaPlayer[j] = new SAVE_CHARA_UNION();
        }
        for (j = 0; j < 20; j++) {
            pSave.SlotEx.SObject[j] = new SAVE_OBJECT();
        }
        for (int i = 0; i < 36; i++) {
            pSave.SlotEx.CharaPlayerBtl[i] = new SAVE_CHARA_BATTLE();
            for (j = 0; j < 75; j++) {
                pSave.SlotEx.CharaPlayerBtl[i].StatusSet[j] = new SAVE_STATUS();
            }
        }
        for (int i = 0; i < 30; i++) {
            pSave.SlotEx.CharaEnemyBattle[i] = new SAVE_CHARA_BATTLE();
            for (j = 0; j < 75; j++) {
                pSave.SlotEx.CharaEnemyBattle[i].StatusSet[j] = new SAVE_STATUS();
            }
        }
        pApp.pGame.RetrySaveFlag = false;
    }

    boolean MSave_SlotHead(MAIN_STRUCT pApp, boolean Save) {
        for (int i = 0; i < 13; i++) {
            // SaveDataCheck is only set true here and never cleared, so one nonzero Save among the
            // 13 headers is enough.
            if (pApp.pGame.Save.SlotHead[i].Save != 0) {
                pApp.SaveDataCheck = true;
            }
        }
        return true;
    }

    boolean MSave_Config(MAIN_STRUCT pApp, boolean Save) {
        rlSnd_SetVolume(pApp.System, MSound_GetVol(pApp));
        boolean ringer_check;
        if (pApp.pGame.Save.Config.RingerCheck == 1) {
            ringer_check = true;
        } else {
            ringer_check = false;
        }
        if (pApp.pGame.Save.Config.BgmFlag == 0) {
            rlSnd_SetMute(pApp.System, true, 0, ringer_check);
        }
        if (pApp.pGame.Save.Config.BgmFlag == 1) {
            rlSnd_SetMute(pApp.System, false, 0, ringer_check);
        }
        if (pApp.pGame.Save.Config.SeFlag == 0) {
            rlSnd_SetMute(pApp.System, true, 1, ringer_check);
        }
        if (pApp.pGame.Save.Config.SeFlag == 1) {
            rlSnd_SetMute(pApp.System, false, 1, ringer_check);
        }
        return true;
    }

    void MSave_SetStageClear(MAIN_STRUCT pApp) {
        // StageNow is 1-based against row 0 of table 8. The magic shop updates on every clear, the
        // story count only for type 0.
        int type = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 0);
        MItemShop_SetMagicItem(pApp);
        if (type == 0) {
            pApp.pGame.StageStory += 1;
        }
    }

    boolean MSave_GetStageCheck(MAIN_STRUCT pApp, int No, boolean free_check) {
        boolean ret = false;
        // Column 10 is 1-based, so a 0 there yields -1. It is used as an index only for check
        // types 1 to 3.
        int flag = MCsv_GetData(pApp, 8, No, 10) - 1;
        int check = MCsv_GetData(pApp, 8, No, 11);
        int val = MCsv_GetData(pApp, 8, No, 12);

        // any other check type always passes
        if ((check != 1) && (check != 2) && (check != 3)) {
            ret = true;
        }
        if (check == 1) {
            if (val == pApp.pGame.Scp_EventFlag[flag]) {
                ret = true;
            }
        }
        // Type 2 passes while the flag is at most val, and type 3 while it is at least val.
        if (check == 2) {
            if (val >= pApp.pGame.Scp_EventFlag[flag]) {
                ret = true;
            }
        }
        if (check == 3) {
            if (val <= pApp.pGame.Scp_EventFlag[flag]) {
                ret = true;
            }
        }
        return ret;
    }

    boolean MSave_GetFreeCheck(MAIN_STRUCT pApp, int No) {
        return SYS_CheckFlagSet(pApp, 8, No, 10);
    }

    /**
     * true is stored as 1 and false as 0, in byteNum bytes.
     */
    int __SaveToByteInt(byte[] data, int pos, boolean num, int byteNum) {
        int num_buf = 0;
        if (num) {
            num_buf = 1;
        }
        if (byteNum > 4) {
            byteNum = 4;
        }
        for (int i = 0; i < byteNum; i++) {
            data[(pos + i)] = (byte) (num_buf >> 8 * i & 0xFF);
        }
        return pos + byteNum;
    }

    /**
     * Writes the low byteNum bytes, least significant first, capped at 4. For example, 0x1234 with
     * 2 gives 0x34, 0x12. Returns the position after the last byte, and a byteNum of 0 or less
     * writes nothing.
     */
    int __SaveToByteInt(byte[] data, int pos, int num, int byteNum) {
        if (byteNum > 4) {
            byteNum = 4;
        }
        for (int i = 0; i < byteNum; i++) {
            data[(pos + i)] = (byte) (num >> 8 * i & 0xFF);
        }
        return pos + byteNum;
    }

    /**
     * Only the low 32 bits of the long are kept.
     */
    int __SaveToByteInt(byte[] data, int pos, long num, int byteNum) {
        return __SaveToByteInt(data, pos, (int) num, byteNum);
    }

    /**
     * Writes aNum elements in order, each byteNum bytes wide. A byte element is sign-extended, so
     * -128 in 2 bytes gives 0x80, 0xFF.
     */
    int __SaveToByteIntA(byte[] data, int pos, byte[] num, int byteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (byteNum) {
                case 2:
                    Tmp = (short) num[i];
                    break;
                case 4:
                    Tmp = num[i];
                    break;
                default:
                    Tmp = num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, byteNum);
        }
        return pos;
    }

    int __SaveToByteIntA(byte[] data, int pos, short[] num, int byteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (byteNum) {
                case 2:
                    Tmp = num[i];
                    break;
                case 4:
                    Tmp = num[i];
                    break;
                default:
                    // Widths other than 2 and 4 cut each element to a signed byte first. For
                    // example, 200 written in 3 bytes gives 0xC8, 0xFF, 0xFF.
                    Tmp = (byte) num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, byteNum);
        }
        return pos;
    }

    int __SaveToByteIntA(byte[] data, int pos, int[] num, int byteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (byteNum) {
                case 2:
                    Tmp = (short) num[i];
                    break;
                case 4:
                    Tmp = num[i];
                    break;
                default:
                    Tmp = (byte) num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, byteNum);
        }
        return pos;
    }

    int __SaveToByteIntA(byte[] data, int pos, long[] num, int byteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (byteNum) {
                case 2:
                    Tmp = (short) (int) num[i];
                    break;
                case 4:
                    Tmp = (int) num[i];
                    break;
                default:
                    Tmp = (byte) (int) num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, byteNum);
        }
        return pos;
    }

    int __SaveToByteIntA(byte[] data, int pos, byte[] num, int DatabyteNum, int SetbyteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (DatabyteNum) {
                case 2:
                    Tmp = (short) num[i];
                    break;
                case 4:
                    Tmp = num[i];
                    break;
                default:
                    Tmp = num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, SetbyteNum);
        }
        return pos;
    }

    int __SaveToByteIntA(byte[] data, int pos, short[] num, int DatabyteNum, int SetbyteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (DatabyteNum) {
                case 2:
                    Tmp = num[i];
                    break;
                case 4:
                    Tmp = num[i];
                    break;
                default:
                    Tmp = (byte) num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, SetbyteNum);
        }
        return pos;
    }

    /**
     * DatabyteNum picks the cast and SetbyteNum the stored width. For example, 300 with 1 and 2 is
     * cut to 44 and stored as 0x2C, 0x00.
     */
    int __SaveToByteIntA(byte[] data, int pos, int[] num, int DatabyteNum, int SetbyteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (DatabyteNum) {
                case 2:
                    Tmp = (short) num[i];
                    break;
                case 4:
                    Tmp = num[i];
                    break;
                default:
                    Tmp = (byte) num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, SetbyteNum);
        }
        return pos;
    }

    int __SaveToByteIntA(byte[] data, int pos, long[] num, int DatabyteNum, int SetbyteNum, int aNum) {
        for (int i = 0; i < aNum; i++) {
            int Tmp = 0;
            switch (DatabyteNum) {
                case 2:
                    Tmp = (short) (int) num[i];
                    break;
                case 4:
                    Tmp = (int) num[i];
                    break;
                default:
                    Tmp = (byte) (int) num[i];
            }
            pos = __SaveToByteInt(data, pos, Tmp, SetbyteNum);
        }
        return pos;
    }

}
