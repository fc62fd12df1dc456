package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /*************************************************************************/
/**
*			文字列描画処理
**/
/*************************************************************************/

    int _MDraw_GetNumImageFontSize(MAIN_STRUCT pApp, int BpcFile, int BpcBase0, int tw, String pTxtData) {
        // Measures the width MDraw_NumImageFont will use, so both loops must advance the same way
        // or aligned numbers shift. A digit adds its glyph width plus tw, a half-width space adds
        // 2 - tw, and a full-width space (0x81 0x40) adds 12 - tw. Any other byte is skipped with
        // no width. The total includes the tw after the last digit.
        RLBPC_RECT pBpcData;
        int x = 0;


        int BpcFile2 = BpcFile;
        // Files 11 to 15 read their glyph rectangles from file 10.
        if (BpcFile == 11) {
            BpcFile2 = 10;
        }        //特殊処理
        if (BpcFile == 12) {
            BpcFile2 = 10;
        }
        if (BpcFile == 13) {
            BpcFile2 = 10;
        }
        if (BpcFile == 14) {
            BpcFile2 = 10;
        }
        if (BpcFile == 15) {
            BpcFile2 = 10;
        }

        int pos = 0;
        while (true) {
            int string_code1 = rlStr_IndexChar(pTxtData, pos + 0);
            int string_code2 = rlStr_IndexChar(pTxtData, pos + 1);

            // A code of 0 ends the text.
            if (string_code1 == 0) {
                return x;
            }
            if (string_code1 == 0x20) {
                x += 2 - tw;
                pos += 1;
                continue;
            }            //半角スペース

            if (string_code1 == 0x81 && string_code2 == 0x40) {
                x += 12 - tw;
                pos += 2;
                continue;
            }                    //全角スペース

            //数字
            if (string_code1 >= '0' && string_code1 <= '9') {
                short Byte = (short) (string_code1 - '0');

                int BpcNo = BpcBase0 + Byte;
                pBpcData = rlBpc_GetData(pApp.System, BpcFile2, BpcNo);
                x += pBpcData.w + tw;
                pos++;
                continue;
            }
            pos++;
        }
    }

    /**
     * Draws param as digit glyphs, with keta passed on to rlEtc_GetFontNum. FontType 2 treats x as
     * the right edge, 1 as the centre and anything else as the left edge. With a measured size of
     * 40 and x 300, FontType 1 starts at 280. A negative BpcFile draws nothing and returns 0.
     */
    int MDraw_NumImageFont(MAIN_STRUCT pApp, int BpcFile, int BpcBase0, int Target, int x, int y, int tw, int param, int keta, int FontType) {
        RLBPC_RECT pBpcData;
        String pFont = "";
        short Byte = 0;
        int BmpFile, BpcNo, string_code1, string_code2;
        int FontSize, FontPosX, ay, fpos = 0, AddY, ret = x;

        if (BpcFile < 0) {
            return 0;
        }

        pFont = rlEtc_GetFontNum(param, keta, pFont, false, true);
        FontSize = _MDraw_GetNumImageFontSize(pApp, BpcFile, BpcBase0, tw, pFont);        //サイズ

        FontPosX = x;
        if (FontType == 2) {
            FontPosX = x - FontSize;
        } else if (FontType == 1) {
            FontPosX = x - (FontSize >> 1);
        }

        ay = 0;

        int BpcFile2 = BpcFile;
        if (BpcFile == 11) {
            BpcFile2 = 10;
        }        //特殊処理
        if (BpcFile == 12) {
            BpcFile2 = 10;
        }
        if (BpcFile == 13) {
            BpcFile2 = 10;
        }
        if (BpcFile == 14) {
            BpcFile2 = 10;
        }
        if (BpcFile == 15) {
            BpcFile2 = 10;
        }

        // The bitmap comes from the original BpcFile, so files 11 to 15 share file 10's rectangles
        // but not necessarily its image.
        BmpFile = MDraw_GetTypeBpc2Bmp(BpcFile, BpcBase0);

        while (true) {
            string_code1 = rlStr_IndexChar(pFont, fpos + 0);
            string_code2 = rlStr_IndexChar(pFont, fpos + 1);

            // Returns the left edge for FontType 2 and 1; the centre case recomputes it. Otherwise
            // it returns the pen position after the last digit, including that digit's trailing
            // tw.
            if (string_code1 == 0) {
                if (FontType == 2) {
                    return x - FontSize;
                } else if (FontType == 1) {
                    FontPosX = x - (FontSize >> 1);
                }
                return FontPosX;
            }

            AddY = 0;
            if (string_code1 == 0x20) {
                FontPosX += 2 - tw;
                fpos += 1;
                continue;
            }            //半角スペース

            if (string_code1 == 0x81 && string_code2 == 0x40) {
                FontPosX += 12 - tw;
                fpos += 2;
                continue;
            }                    //全角スペース

            //数字
            if (string_code1 >= '0' && string_code1 <= '9') {
                Byte = (short) (string_code1 - '0');

                BpcNo = BpcBase0 + Byte;
                pBpcData = rlBpc_GetData(pApp.System, BpcFile2, BpcNo);
                MGra_DrawExBmp(pApp, BmpFile, Target, 0, FontPosX, y + AddY, pBpcData.x, pBpcData.y + ay, pBpcData.w, pBpcData.h, 256, 0);
                if (ret > FontPosX) {
                    ret = FontPosX;
                }
                FontPosX += pBpcData.w + tw;
                fpos++;
                continue;
            }
            fpos++;
        }
    }

    /**
     * Draws two 24 px rows, with corner caps 0/2 and 6/8 and strips 1 and 7 between them. The
     * strip covers (w_num-2)*24 and overruns x+w-24 when w is not a multiple of 24. The corners
     * are drawn afterwards to hide that overrun. Tub is not read here.
     */
    void _MDrawWindow_UP(MAIN_STRUCT pApp, int Target, int x, int y, int w, int w_num, boolean Tub) {
        int sw;

        //上
        sw = (w_num - 2) * 24;
        MDraw_BpcImageRect(pApp, 4, Target, x + 24, y, sw, 24, 1, 256);        //上
        MDraw_BpcImageRect(pApp, 4, Target, x + 24, y + 24, sw, 24, 7, 256);
        MDraw_BpcImage(pApp, 4, Target, x, y, 0, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y, 2, 256);
        MDraw_BpcImage(pApp, 4, Target, x, y + 24, 6, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y + 24, 8, 256);
    }

    //簡易版
    void _MDrawWindow_UPSimple(MAIN_STRUCT pApp, int Target, int x, int y, int w, int w_num) {
        int sw;

        //上
        sw = (w_num - 2) * 24;
        MDraw_BpcImageRect(pApp, 4, Target, x + 24, y, sw, 24, 16, 256);    //上
        MDraw_BpcImage(pApp, 4, Target, x, y, 15, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y, 17, 256);
    }

    /**
     * Draws the side columns only, h_num rows tall; the fill between them comes from the caller's
     * background.
     */
    void _MDrawWindow_CENTER(MAIN_STRUCT pApp, int Target, int x, int y, int w, int w_num, int h_num) {
        int sh;

        //左右
        sh = h_num * 24;
        MDraw_BpcImageRect(pApp, 4, Target, x + 0, y, 24, sh, 9, 256);
        MDraw_BpcImageRect(pApp, 4, Target, x + w - 24, y, 24, sh, 11, 256);
    }

    /**
     * Draws a one-row bottom band, with the same overrun and corner order as the top.
     */
    void _MDrawWindow_DOWN(MAIN_STRUCT pApp, int Target, int x, int y, int w, int w_num) {
        int sw;

        sw = (w_num - 2) * 24;
        MDraw_BpcImageRect(pApp, 4, Target, x + 24, y, sw, 24, 13, 256);    //下
        MDraw_BpcImage(pApp, 4, Target, x, y, 12, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y, 14, 256);
    }

    /**
     * The layout needs w of at least 48 and h of at least 72, or 96 with Tub.
     */
    int MDraw_Window(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h, boolean Tub) {
        int w_num, h_num;
        int ay, ay_num;

        // Tiles are 24 px and w, h round up to whole tiles, so w 100 gives w_num 5. The top band
        // takes two rows and the bottom one row at y+h-24. The sides start at y+48 and take h_num
        // - 3 rows, one fewer with Tub; for example, h 250 gives h_num 11 and 8 side rows. The
        // background is inset 12 px so it sits under the frame.
        w_num = w / 24;
        h_num = h / 24;
        ay = 0;
        ay_num = 0;
        if (w % 24 != 0) {
            w_num++;
        }
        if (h % 24 != 0) {
            h_num++;
        }
        // Tub only moves the side columns down one row and removes one row from them; nothing
        // extra is drawn for it.
        if (Tub == true) {
            ay = 24;
            ay_num = 1;
        }

        //背景
        MGra_FillRectLayerPosEx(pApp, Target, x + 12, y + 12, w - 24, h - 24, 0x00EDDDB9, 255);
        //枠
        _MDrawWindow_UP(pApp, Target, x, y, w, w_num, Tub);

        //センター
        _MDrawWindow_CENTER(pApp, Target, x, y + 24 + 24 + ay, w, w_num, h_num - 3 - ay_num);

        //下
        _MDrawWindow_DOWN(pApp, Target, x, y + h - 24, w, w_num);
        return Target;
    }

    /**
     * Uses the same layout as MDraw_Window without Tub; Target comes last here, and both methods
     * return it.
     */
    int MDraw_WindowLayer(MAIN_STRUCT pApp, int x, int y, int w, int h, int Target) {
        int w_num, h_num;
        int ay, ay_num;

        w_num = w / 24;
        h_num = h / 24;
        ay = 0;
        ay_num = 0;
        if (w % 24 != 0) {
            w_num++;
        }
        if (h % 24 != 0) {
            h_num++;
        }

        //背景
        MGra_FillRectLayerPosEx(pApp, Target, x + 12, y + 12, w - 24, h - 24, 0x00EDDDB9, 255);
        //枠
        _MDrawWindow_UP(pApp, Target, x, y, w, w_num, false);
        //センター
        _MDrawWindow_CENTER(pApp, Target, x, y + 24 + 24 + ay, w, w_num, h_num - 3 - ay_num);
        //下
        _MDrawWindow_DOWN(pApp, Target, x, y + h - 24, w, w_num);
        return Target;
    }

    /**
     * Window layers use FBO slots 106 to 110, each released together with its WindowList entry.
     * With no pGame nothing is released.
     */
    void WindowLayerRelease(MAIN_STRUCT pApp) {
        int i;

        if (pApp.pGame == null) {
            return;
        }

        for (i = 0; i < 5; i++) {
            rlFbo_ReleaseFBO(pApp.System, 106 + i);
            pApp.pGame.WindowList[i] = null;
        }
        pApp.pGame.WindowChangePos = 0;
    }

    /**
     * Select button layers use FBO slots 111 and 112, paired with SButtonList entries 0 and 1.
     */
    void SelectButtonLayerRelease(MAIN_STRUCT pApp) {
        int i;

        if (pApp.pGame == null) {
            return;
        }

        for (i = 0; i < 2; i++) {
            rlFbo_ReleaseFBO(pApp.System, 111 + i);
            pApp.pGame.SButtonList[i] = null;
        }
        pApp.pGame.SButtonChangePos = 0;
    }

    /**
     * The top band is a single row, so the sides start at y+24 and take h_num - 2 rows.
     */
    void MDraw_SimpleWindow(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h) {
        int w_num, h_num;

        w_num = w / 24;
        h_num = h / 24;
        if (w % 24 != 0) {
            w_num++;
        }
        if (h % 24 != 0) {
            h_num++;
        }

        //背景
        MGra_FillRectLayerPosEx(pApp, Target, x + 12, y + 12, w - 24, h - 24, 0x00EDDDB9, 255);

        //枠
        _MDrawWindow_UPSimple(pApp, Target, x, y, w, w_num);

        //センター
        _MDrawWindow_CENTER(pApp, Target, x, y + 24, w, w_num, h_num - 2);

        //下
        _MDrawWindow_DOWN(pApp, Target, x, y + h - 24, w, w_num);
    }

    /**
     * There are no side columns or corner tiles. The fill spans the full width, and the last top
     * and bottom cells reuse strip tiles 16 and 13 at x+w-24.
     */
    void MDraw_LineWindow(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h) {
        int w_num;
        int sw;

        w_num = w / 24;
        if (w % 24 != 0) {
            w_num++;
        }

        MGra_FillRectLayerPosEx(pApp, Target, x, y + 12, w, h - 24, 0x00EDDDB9, 255);

        sw = (w_num - 1) * 24;
        MDraw_BpcImageRect(pApp, 4, Target, x, y, sw, 24, 16, 256);    //上
        MDraw_BpcImageRect(pApp, 4, Target, x, y - 24 + h, sw, 24, 13, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y, 16, 256);    //上
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y - 24 + h, 13, 256);
    }

    //ウィンドウ（画面下・幅全て）
    void MDraw_DownWindow(MAIN_STRUCT pApp, int Target, int y) {
        // Always 640 wide from x 0 and 72 high, in three rows.
        int sw;

        sw = 640;
        MDraw_BpcImageRect(pApp, 4, Target, 0, y, sw, 24, 16, 256);    //上
        MDraw_BpcImageRect(pApp, 4, Target, 0, y + 24, sw, 24, 10, 256);
        MDraw_BpcImageRect(pApp, 4, Target, 0, y + 48, sw, 24, 13, 256);
    }

    //メッセージ枠
    void MDraw_MesWindow(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h) {
        // The border is 24 px and tiled one cell at a time, with the count rounded up. For w 100,
        // 52 px remain inside, so 3 tiles end at x+96, past x+76. The corners are drawn last to
        // cover that. The fill is inset 24 so it stays inside the border.
        int i;
        int num;

        MGra_FillRectLayerPosEx(pApp, Target, x + 24, y + 24, w - 48, h - 48, 0x00D8D7D6, 255);

        //上下
        num = (w - 48) / 24;
        if ((w - 48) % 24 != 0) {
            num++;
        }
        for (i = 0; i < num; i++) {
            MDraw_BpcImage(pApp, 4, Target, x + 24 + i * 24, y, 64, 256);
            MDraw_BpcImage(pApp, 4, Target, x + 24 + i * 24, y + h - 24, 70, 256);
        }
        //左右
        num = (h - 48) / 24;
        if ((h - 48) % 24 != 0) {
            num++;
        }
        for (i = 0; i < num; i++) {
            MDraw_BpcImage(pApp, 4, Target, x, y + 24 + i * 24, 66, 256);
            MDraw_BpcImage(pApp, 4, Target, x - 24 + w, y + 24 + i * 24, 68, 256);
        }
        MDraw_BpcImage(pApp, 4, Target, x, y, 63, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y, 65, 256);
        MDraw_BpcImage(pApp, 4, Target, x, y + h - 24, 69, 256);
        MDraw_BpcImage(pApp, 4, Target, x + w - 24, y + h - 24, 71, 256);
    }

    //ＹＥＳＮＯウィンドウ
    int MDraw_YesNoWindow(MAIN_STRUCT pApp, int Target, int w, int h) {
        // Dims the whole target at alpha 128, then centres the window in a 640x960 area and
        // returns its top y for the callers' text. The buttons sit at fixed x 120 and 327, 111 px
        // above the bottom. All three buttons get state 1, but only the first two are drawn here.
        int x, y, dy;

        MGra_FillRectLayerAllEx(pApp, Target, 0x00000000, 128);

        x = (640 - w) / 2;
        y = (960 - h) / 2;

        MDraw_Window(pApp, Target, x, y, w, h, false);

        MDraw_LabelImageFont(pApp, 13, Target, x + 16, y + 10, 0, "Check");

        //ボタンセット
        dy = y + h - 111;
        MButton_SetPos(pApp, pApp.YesNoButton[0], 120, dy);
        MButton_SetPos(pApp, pApp.YesNoButton[1], 327, dy);

        MButton_SetState(pApp, pApp.YesNoButton[0], 1);
        MButton_SetState(pApp, pApp.YesNoButton[1], 1);
        MButton_SetState(pApp, pApp.YesNoButton[2], 1);
        MButton_Draw(pApp, pApp.YesNoButton[0], Target, false);
        MButton_Draw(pApp, pApp.YesNoButton[1], Target, false);

        return y;
    }

    //ＹＥＳＮＯウィンドウ（１文）
    void MDraw_YesNo1TxtWindow(MAIN_STRUCT pApp, int Target, int txt_id) {
        int w = 520;
        int h = 250;
        int dx, dy;

        dy = MDraw_YesNoWindow(pApp, Target, w, h);

        //文章
        dx = 320;
        dy += 55;
        GRA_DrawStringTxt(pApp, Target, 0, txt_id, 0x00332A16, dx, dy, 1);

    }

    //ＹＥＳＮＯウィンドウ（２文）
    void MDraw_YesNo2TxtWindow(MAIN_STRUCT pApp, int Target, int txt1_id, int txt2_id) {
        int w = 520;
        int h = 278;
        int dx, dy;

        dy = MDraw_YesNoWindow(pApp, Target, w, h);

        //文章
        dx = 320;
        dy += 55;

        GRA_DrawStringTxt(pApp, Target, 0, txt1_id, 0x00332A16, dx, dy + 0, 1);
        GRA_DrawStringTxt(pApp, Target, 0, txt2_id, 0x00332A16, dx, dy + 48, 1);

    }

    //ＹＥＳＮＯウィンドウ（３文）
    void MDraw_YesNo3TxtWindow(MAIN_STRUCT pApp, int Target, int txt1_id, int txt2_id, int txt3_id) {
        int w = 640;
        int h = 306;
        int dx, dy;

        dy = MDraw_YesNoWindow(pApp, Target, w, h);

        //文章
        dx = 320;
        dy += 55;
        GRA_DrawStringTxt(pApp, Target, 0, txt1_id, 0x00332A16, dx, dy + 0, 1);
        GRA_DrawStringTxt(pApp, Target, 0, txt2_id, 0x00332A16, dx, dy + 48, 1);
        GRA_DrawStringTxt(pApp, Target, 0, txt3_id, 0x00332A16, dx, dy + 96, 1);
    }

    /*************************************************************************/
/**
*			選択ボタン描画処理
**/
/*************************************************************************/

    void MDraw_SelectButton(MAIN_STRUCT pApp, int Target, int x, int y, int w, int base_bpc) {
        // The left cap, stretched middle and right cap use base_bpc, base_bpc+1 and base_bpc+2.
        // The middle is 93 px high, and w must be at least 48.
        int dx, dw;

        //画像表示
        MDraw_BpcImage(pApp, 4, Target, x, y, base_bpc + 0, 256);
        dx = x + 24;
        dw = w - 48;
        MDraw_BpcImageRect(pApp, 4, Target, dx, y, dw, 93, base_bpc + 1, 256);
        MDraw_BpcImage(pApp, 4, Target, (x + w) - 24, y, base_bpc + 2, 256);
    }

    /*************************************************************************/
/**
*			エフェクト関連処理
**/
/*************************************************************************/

    void MEffect_LoadSetPos(MAIN_STRUCT pApp, int EftSetID, int EftCID, boolean PosMap, int x, int y, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        // Both ends of the effect use the same point.
        MEffect_LoadSetPos2(pApp, EftSetID, EftCID, PosMap, x, y, PosMap, x, y, LoopNum, Start, ScpDirect, EndStop);
    }

    void MEffect_LoadSetPos2(MAIN_STRUCT pApp, int EftSetID, int EftCID, boolean SPosMap, int sx, int sy, boolean TPosMap, int tx, int ty, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        // Each loader releases the slot first, then sets end 1 (source) and end 2 (target), then
        // loads.
        rlEftEx_Release(pApp.System, EftSetID);

        //座標セット
        if (SPosMap == false) {
            // With SPosMap false, sx and sy are raw effect coordinates; with true they are map
            // cells converted by MEffect_SetTarget.
            rlEftEx_SetTarget(pApp.System, EftSetID, 1, sx, sy);
        }
        if (SPosMap == true) {
            MEffect_SetTarget(pApp, EftSetID, 1, sx, sy);
        }    //マップ座標

        if (TPosMap == false) {
            rlEftEx_SetTarget(pApp.System, EftSetID, 2, tx, ty);
        }
        if (TPosMap == true) {
            MEffect_SetTarget(pApp, EftSetID, 2, tx, ty);
        }    //マップ座標
        MEffect_LoadData(pApp, EftSetID, EftCID, LoopNum, Start, ScpDirect, EndStop);
    }

    //相手マスと自分座標（マス座標）
    void MEffect_LoadSetPosChara(MAIN_STRUCT pApp, int EftSetID, int EftCID, boolean SPosMap, int sx, int sy, CHARA_DATA pTarget, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        rlEftEx_Release(pApp.System, EftSetID);
        //座標セット
        if (SPosMap == false) {
            rlEftEx_SetTarget(pApp.System, EftSetID, 1, sx, sy);
        }
        if (SPosMap == true) {
            MEffect_SetTarget(pApp, EftSetID, 1, sx, sy);
        }    //マップ座標
        MEffect_SetTargetChara(pApp, EftSetID, 2, pTarget);
        MEffect_LoadData(pApp, EftSetID, EftCID, LoopNum, Start, ScpDirect, EndStop);
    }

    //自分マスから相手座標
    void MEffect_LoadSetCharaPos(MAIN_STRUCT pApp, int EftSetID, int EftCID, CHARA_DATA pUse, boolean TPosMap, int tx, int ty, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        rlEftEx_Release(pApp.System, EftSetID);
        MEffect_SetTargetChara(pApp, EftSetID, 1, pUse);
        //座標セット
        if (TPosMap == false) {
            rlEftEx_SetTarget(pApp.System, EftSetID, 2, tx, ty);
        }
        if (TPosMap == true) {
            MEffect_SetTarget(pApp, EftSetID, 2, tx, ty);
        }    //マップ座標
        MEffect_LoadData(pApp, EftSetID, EftCID, LoopNum, Start, ScpDirect, EndStop);
    }

    void MEffect_LoadSetChara(MAIN_STRUCT pApp, int EftSetID, int EftCID, CHARA_DATA pEftChara, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        // Source and target are the same character.
        MEffect_LoadSetChara2(pApp, EftSetID, EftCID, pEftChara, pEftChara, LoopNum, Start, ScpDirect, EndStop);
    }

    void MEffect_LoadSetChara2(MAIN_STRUCT pApp, int EftSetID, int EftCID, CHARA_DATA pEftChara1, CHARA_DATA pEftChara2, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        rlEftEx_Release(pApp.System, EftSetID);
        MEffect_SetTargetChara(pApp, EftSetID, 1, pEftChara1);
        MEffect_SetTargetChara(pApp, EftSetID, 2, pEftChara2);
        MEffect_LoadData(pApp, EftSetID, EftCID, LoopNum, Start, ScpDirect, EndStop);
    }

    void MEffect_LoadData(MAIN_STRUCT pApp, int Effect, int ResID, int LoopNum, boolean Start, int ScpDirect, boolean EndStop) {
        byte[] pData;
        int pos = 0;
        int[] size = new int[1];

        if (ScpDirect != -1) {
            if (ScpDirect == 0x37) {
                pos = 0;
            }
            if (ScpDirect == 0x39) {
                pos = 1;
            }
            if (ScpDirect == 0x38) {
                pos = 2;
            }
            if (ScpDirect == 0x3A) {
                pos = 3;
            }
        }

        // ScpDirect codes 0x37, 0x39, 0x38 and 0x3A pick variants 0 to 3, stored at ResID+0 to
        // ResID+3. A value of -1 or any other code keeps variant 0.
        pData = rlMpk_GetData(pApp.System, 7, ResID + pos, size);

        //データが無い場合は別のデータを使用
        if (size[0] <= 1) {
            pos = 1 - pos;
            pData = rlMpk_GetData(pApp.System, 7, ResID + pos, size);
        }

        rlEftEx_LoadDataBin(pApp.System, Effect, pData, LoopNum, 0, 7, EndStop);
        //再生
        if (Start) {
            rlEftEx_Start(pApp.System, Effect);
            // The quake is set only when the effect is started, and only for resource 330.
            if (ResID == 330) {
                MDraw_SetQuake(pApp, 1120);
            }
        }
    }

    //マップ座標からエフェクト座標をセット
    void MEffect_SetTarget(MAIN_STRUCT pApp, int Effect, int type, int x, int y) {
        MAP_DATA pMap;
        int px, py;

        pMap = Map_GetMapData(pApp, x, y);
        // With no map data at (x, y) nothing is set, and the effect keeps its earlier point for
        // this type.
        if (pMap != null) {
            //判定ポイントセット
            px = pMap.mx + 24 * 2 - 3;
            py = pMap.my + 24;
            if (pMap.pUseChip2.Size05 != 0) {
                py += 24 / 2;
            }
            //エフェクトセット
            rlEftEx_SetTarget(pApp.System, Effect, type, px, py);
        }

    }

    //キャラクターの位置をセット（ターゲット側はかばうキャラを優先）
    void MEffect_SetTargetChara(MAIN_STRUCT pApp, int Effect, int type, CHARA_DATA pChara) {
        if (pChara != null) {
            // Only the target end (type 2) is moved to the covering character; the source end
            // always uses the character's own cell. A null character sets nothing.
            if (type == 2 && pChara.pKabai != null) {
                CHARA_DATA pKabai = pChara.pKabai;
                MEffect_SetTarget(pApp, Effect, type, pKabai.PosX, pKabai.PosY);
            } else {
                MEffect_SetTarget(pApp, Effect, type, pChara.PosX, pChara.PosY);
            }
        }
    }

    //エフェクトＩＤの取得
    int MEffect_GetEffectFileID(MAIN_STRUCT pApp, int EffectCsvID, int Direct) {
        int ret;

        // A negative CSV ID gives -1 without reading the table.
        if (EffectCsvID < 0) {
            ret = -1;
        } else {
            // CSV table 9 holds one-based IDs with 0 meaning none, so a cell of 5 gives file 4.
            // Without a directional entry the column-0 entry is used, and -1 still means no
            // effect.
            ret = MCsv_GetData(pApp, 9, EffectCsvID, Direct + 0) - 1;        //方向付き
            if (ret < 0) {
                ret = MCsv_GetData(pApp, 9, EffectCsvID, 0) - 1;
            }    //方向なし
        }
        return ret;
    }

}
