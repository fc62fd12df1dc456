package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
    /*
     * Draws the character information panel: level, experience, portrait, name, HP and MP bars,
     * and the selected info page.
     */
    void MChara_DrawInfo(MAIN_STRUCT pApp, int Target, int y, CHARA_DATA pChara, boolean CharaChenge, boolean InfoChenge) {
        int Page = pApp.pSeq.FInfo_Page;
        // When this is false the panel is locked to page 0, the info-page buttons are hidden, and
        // Jmp, Mov and Sp show placeholder glyphs instead of numbers.
        boolean anaraiz = MChara_GetAnaraiz(pApp, pChara);
        MDraw_Window(pApp, Target, 0, y, 640, 168, false);
        if (!anaraiz) {
            Page = 0;
            InfoChenge = false;
        }
        if (CharaChenge) {
            int ax = 0;
            // Without the info-page buttons, the chara-change pair moves right by 171 to fill the
            // freed space. For example, 321 becomes 492 and 357 becomes 528.
            if (!InfoChenge) {
                ax = 171;
            }
            MDraw_BpcImage(pApp, 4, Target, ax + 321, y + 3, 148, 256);
            MDraw_BpcImage(pApp, 4, Target, ax + 357, y + 3, 149, 256);
        }
        if (InfoChenge) {
            MDraw_BpcImage(pApp, 4, Target, 471, y + 3, 150, 256);
            MDraw_BpcImage(pApp, 4, Target, 507, y + 3, 151, 256);
        }
        // These are stored after the override above, so whatever reads these flags sees the
        // buttons that were actually drawn. A locked character never has InfoChenge enabled here.
        pApp.pSeq.FInfo_CharaChengeEnable = CharaChenge;
        pApp.pSeq.FInfo_InfoChengeEnable = InfoChenge;
        // The window and the buttons above are drawn even when pChara is null. In that case the
        // panel is left as an empty frame.
        if (pChara != null) {
            MDraw_LabelImageFont(pApp, 13, Target, 15, y + 9, 0, "Lv");
            MDraw_NumImageFont(pApp, 15, 26, Target, 85, y + 9, 0, pChara.Lv, 2, 2);
            MDraw_LabelImageFont(pApp, 13, Target, 93, y + 9, 0, "Exp");
            MDraw_NumImageFont(pApp, 15, 26, Target, 182, y + 9, 0, pChara.Exp4, 2, 2);
            // Face5 indexes a sheet 8 cells wide of 96x120 portraits. For example, Face5 19 gives
            // row 2 and column 3, so the source is (288, 240).
            int fy = pChara.Face5 / 8;
            int fx = pChara.Face5 - (fy * 8);
            MGra_DrawExBmp(pApp, 5, Target, 0, 15, y + 36, fx * 96, fy * 120, 96, 120, 256, 0);
            // The default colour matches the ally case, so any UType other than 0 or 1 is drawn in
            // this colour. UType 1 takes the red colour whatever NpcFlag holds.
            int plt = 0x332a16;
            if (pChara.UType == 0 && pChara.NpcFlag == 0) {
                plt = 0x332a16;//味方キャラ
            }
            if (pChara.UType == 0 && pChara.NpcFlag == 1) {
                plt = 0x2020ff;//酒場キャラ
            }
            if (pChara.UType == 1) {
                plt = 0xff0000;//敵キャラ
            }
            MChara_DrawName(pApp, Target, pChara, plt, 117, y + 45, 0);
            MGra_FillRectLayerPosEx(pApp, Target, 117, y + 75, 156, 2, 0xa18c6d, 255);
            MDraw_BpcImage(pApp, 4, Target, 117, y + 102, 35, 256);
            // CharaDrawInfoTmp[0] holds maximum HP from here until the MP block overwrites it with
            // maximum MP.
            pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 0);
            int tmp;//HP percent
            // The maximum HP must be nonzero, because Java integer division by 0 throws
            // ArithmeticException.
            tmp = (pChara.HpNow * 100) / pApp.CharaDrawInfoTmp[0];
            // Integer division rounds a small remainder down to 0%. This keeps a living character
            // from showing an empty bar. For example, HpNow 3 of 500 gives 300 / 500 = 0, which is
            // raised to 1.
            if (pChara.HpNow > 0 && tmp < 1) {
                tmp = 1;
            }
            // Width of the dark cover laid over the right end of the 150 px gauge. Its right edge
            // is always 270 (120 + 150). For example, tmp 40 gives param 150 - 60 = 90, so the
            // cover runs from x 180 to 270. An HpNow above the maximum makes tmp exceed 100 and
            // param go negative.
            int param = 150 - ((tmp * 150) / 100);
            MGra_FillRectLayerPosEx(pApp, Target, 150 - param + 120, y + 105, param, 6, 0, 255);
            MDraw_LabelImageFont(pApp, 13, Target, 117, y + 78, 0, "Hp");
            // A nonzero CharaFlag[0] hides the current and maximum values behind three repeated
            // glyphs each. The gauge is still drawn from the real values.
            if (pChara.CharaFlag[0] == 0) {
                MDraw_NumImageFont(pApp, 15, 26, Target, 215, y + 78, 0, pChara.HpNow, 3, 2);
            } else {
                MDraw_BpcImage(pApp, 15, Target, 198, y + 78, 111, 256);
                MDraw_BpcImage(pApp, 15, Target, 180, y + 78, 111, 256);
                MDraw_BpcImage(pApp, 15, Target, 162, y + 78, 111, 256);
            }
            MDraw_BpcImage(pApp, 15, Target, 216, y + 81, 110, 256);
            if (pChara.CharaFlag[0] == 0) {
                MDraw_NumImageFont(pApp, 15, 100, Target, 272, y + 81, 0, pApp.CharaDrawInfoTmp[0], 3, 2);
            } else {
                MDraw_BpcImage(pApp, 15, Target, 258, y + 81, 112, 256);
                MDraw_BpcImage(pApp, 15, Target, 243, y + 81, 112, 256);
                MDraw_BpcImage(pApp, 15, Target, 228, y + 81, 112, 256);
            }

            MDraw_BpcImage(pApp, 4, Target, 117, y + 138, 36, 256);
            // This overwrites the maximum HP, which is safe only because the HP block has already
            // finished drawing.
            pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 1);
            int tmp1; //MP percent
            tmp1 = (pChara.MpNow * 100) / pApp.CharaDrawInfoTmp[0];
            // Same floor as for HP: any positive MP shows at least 1%.
            if (pChara.MpNow > 0 && tmp1 < 1) {
                tmp1 = 1;
            }
            param = 150 - ((tmp1 * 150) / 100);
            MGra_FillRectLayerPosEx(pApp, Target, 150 - param + 120, y + 141, param, 6, 0, 255);
            MDraw_LabelImageFont(pApp, 13, Target, 117, y + 114, 0, "Mp");
            if (pChara.CharaFlag[0] == 0) {
                MDraw_NumImageFont(pApp, 15, 26, Target, 215, y + 114, 0, pChara.MpNow, 3, 2);
            } else {
                MDraw_BpcImage(pApp, 15, Target, 198, y + 114, 111, 256);
                MDraw_BpcImage(pApp, 15, Target, 180, y + 114, 111, 256);
                MDraw_BpcImage(pApp, 15, Target, 162, y + 114, 111, 256);
            }
            MDraw_BpcImage(pApp, 15, Target, 216, y + 117, 110, 256);
            if (pChara.CharaFlag[0] == 0) {
                MDraw_NumImageFont(pApp, 15, 100, Target, 272, y + 117, 0, pApp.CharaDrawInfoTmp[0], 3, 2);
            } else {
                MDraw_BpcImage(pApp, 15, Target, 258, y + 117, 112, 256);
                MDraw_BpcImage(pApp, 15, Target, 243, y + 117, 112, 256);
                MDraw_BpcImage(pApp, 15, Target, 228, y + 117, 112, 256);
            }
        }
        if (pChara != null) {
            if (Page == 0) {
                if (pChara.UType == 0) {
                    GRA_DrawStringTxt(pApp, Target, 15, pChara.JCsvID, 0x332a16, 282, y + 45, 0);
                } else {
                    // Enemy text ids come from column 1 of CSV table 7, shifted down by one. Ally
                    // ids are passed as they are.
                    int tmp = MCsv_GetData(pApp, 7, pChara.JCsvID, 1) - 1;
                    GRA_DrawStringTxt(pApp, Target, 15, tmp, 0x332a16, 282, y + 45, 0);
                }
                MGra_FillRectLayerPosEx(pApp, Target, 282, y + 75, 335, 2, 0xa18c6d, 255);
                // Each of the seven status icons uses image set 12 by default. Set 14 is used when
                // the matching Status slot has a nonzero TType. Status must hold at least seven
                // entries.
                pApp.CharaDrawInfoTmp[0] = 12;
                pApp.CharaDrawInfoTmp[1] = 12;
                pApp.CharaDrawInfoTmp[2] = 12;
                pApp.CharaDrawInfoTmp[3] = 12;
                pApp.CharaDrawInfoTmp[4] = 12;
                pApp.CharaDrawInfoTmp[5] = 12;
                pApp.CharaDrawInfoTmp[6] = 12;
                if (pChara.Status[0].TType != 0) {
                    pApp.CharaDrawInfoTmp[0] = 14;
                }
                if (pChara.Status[1].TType != 0) {
                    pApp.CharaDrawInfoTmp[1] = 14;
                }
                if (pChara.Status[2].TType != 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                if (pChara.Status[3].TType != 0) {
                    pApp.CharaDrawInfoTmp[3] = 14;
                }
                if (pChara.Status[4].TType != 0) {
                    pApp.CharaDrawInfoTmp[4] = 14;
                }
                if (pChara.Status[5].TType != 0) {
                    pApp.CharaDrawInfoTmp[5] = 14;
                }
                if (pChara.Status[6].TType != 0) {
                    pApp.CharaDrawInfoTmp[6] = 14;
                }
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[0], Target, 282, y + 84, 91, 256);
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[1], Target, 312, y + 84, 92, 256);
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[2], Target, 363, y + 84, 93, 256);
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[3], Target, 411, y + 84, 94, 256);
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[4], Target, 462, y + 84, 95, 256);
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[5], Target, 513, y + 84, 96, 256);
                MDraw_BpcImage(pApp, pApp.CharaDrawInfoTmp[6], Target, 564, y + 84, 97, 256);

                // The parameter is split into a tens part and a units part and drawn as "tens,
                // separator, units", with the units digit in the second font. For example, 35 is
                // drawn from 3 and 5.
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 3);
                pApp.CharaDrawInfoTmp[1] = pApp.CharaDrawInfoTmp[0] / 10;
                pApp.CharaDrawInfoTmp[2] = pApp.CharaDrawInfoTmp[0] % 10;
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 126, 0, "Jmp");
                if (!anaraiz) {
                    MDraw_BpcImage(pApp, 15, Target, 336, y + 126, 111, 256);
                    MDraw_BpcImage(pApp, 15, Target, 351, y + 126, 111, 256);
                    MDraw_BpcImage(pApp, 15, Target, 366, y + 126, 111, 256);
                } else {
                    MDraw_NumImageFont(pApp, 15, 26, Target, 336, y + 126, 0, pApp.CharaDrawInfoTmp[1], 1, 0);
                    MDraw_BpcImage(pApp, 15, Target, 354, y + 126, 44, 256);
                    MDraw_NumImageFont(pApp, 15, 100, Target, 363, y + 129, 0, pApp.CharaDrawInfoTmp[2], 1, 0);
                }
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 2);//Mov
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 126, 0, "Mov");
                if (!anaraiz) {
                    MDraw_BpcImage(pApp, 15, Target, 462, y + 126, 111, 256);
                } else {
                    MDraw_NumImageFont(pApp, 15, 26, Target, 462, y + 126, 0, pApp.CharaDrawInfoTmp[0], 2, 0);
                }

                MDraw_LabelImageFont(pApp, 13, Target, 498, y + 126, 0, "Sp");//Sp
                if (!anaraiz) {
                    MDraw_BpcImage(pApp, 15, Target, 606, y + 126, 111, 256);
                } else {
                    // Sp is read straight from SpNow, not through MChara_GetParam, and is drawn
                    // with up to five digits.
                    MDraw_NumImageFont(pApp, 15, 26, Target, 623, y + 126, 0, pChara.SpNow, 5, 2);
                }
            } else if (Page == 1) {//能力値
                // Page 1 fills two columns of three rows (Atk, Mat and Hit, then Def, Mdf and
                // Avd), followed by Grd and Crt with image 71 after each.
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 12);
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 48, 0, "Atk");
                MDraw_NumImageFont(pApp, 15, 26, Target, 395, y + 48, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 13);
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 87, 0, "Mat");
                MDraw_NumImageFont(pApp, 15, 26, Target, 395, y + 87, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 16);
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 126, 0, "Hit");
                MDraw_NumImageFont(pApp, 15, 26, Target, 395, y + 126, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 14);
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 48, 0, "Def");
                MDraw_NumImageFont(pApp, 15, 26, Target, 509, y + 48, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 15);
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 87, 0, "Mdf");
                MDraw_NumImageFont(pApp, 15, 26, Target, 509, y + 87, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 17);
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 126, 0, "Avd");
                MDraw_NumImageFont(pApp, 15, 26, Target, 509, y + 126, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 18);
                MDraw_LabelImageFont(pApp, 13, Target, 513, y + 48, 0, "Grd");
                MDraw_NumImageFont(pApp, 15, 26, Target, 602, y + 48, 0, pApp.CharaDrawInfoTmp[0], 2, 2);
                MDraw_BpcImage(pApp, 13, Target, 603, y + 54, 71, 256);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 20);
                MDraw_LabelImageFont(pApp, 13, Target, 513, y + 87, 0, "Crt");
                MDraw_NumImageFont(pApp, 15, 26, Target, 602, y + 87, 0, pApp.CharaDrawInfoTmp[0], 2, 2);
                MDraw_BpcImage(pApp, 13, Target, 603, y + 93, 71, 256);

                // Subtracting (value / 10) * 10 gives the same result as value % 10 in Java. For
                // example, 47 splits into 4 and 7.
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 21);
                pApp.CharaDrawInfoTmp[1] = pApp.CharaDrawInfoTmp[0] / 10;
                pApp.CharaDrawInfoTmp[2] = pApp.CharaDrawInfoTmp[0] - (pApp.CharaDrawInfoTmp[1] * 10);
                MDraw_NumImageFont(pApp, 15, 26, Target, 584, y + 114, 0, pApp.CharaDrawInfoTmp[1], 1, 2);
                MDraw_NumImageFont(pApp, 15, 100, Target, 608, y + 117, 0, pApp.CharaDrawInfoTmp[2], 1, 2);
                MDraw_BpcImage(pApp, 13, Target, 531, y + 114, 41, 256);
                MDraw_BpcImage(pApp, 13, Target, 546, y + 114, 43, 256);
                MDraw_BpcImage(pApp, 15, Target, 585, y + 114, 44, 256);
                MDraw_BpcImage(pApp, 13, Target, 609, y + 114, 42, 256);
            } else if (Page == 2) {//基本能力
                // Page 2 reads parameters 4, 6 and 8 into the left column and 5, 7 and 9 into the
                // middle column, then Mpr (11) with image 71 after it.
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 4);
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 48, 0, "Str");
                MDraw_NumImageFont(pApp, 15, 26, Target, 395, y + 48, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 6);
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 87, 0, "Int");
                MDraw_NumImageFont(pApp, 15, 26, Target, 395, y + 87, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 8);
                MDraw_LabelImageFont(pApp, 13, Target, 282, y + 126, 0, "Dex");
                MDraw_NumImageFont(pApp, 15, 26, Target, 395, y + 126, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 5);
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 48, 0, "Vit");
                MDraw_NumImageFont(pApp, 15, 26, Target, 509, y + 48, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 7);
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 87, 0, "Men");
                MDraw_NumImageFont(pApp, 15, 26, Target, 509, y + 87, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 9);
                MDraw_LabelImageFont(pApp, 13, Target, 399, y + 126, 0, "Agi");
                MDraw_NumImageFont(pApp, 15, 26, Target, 509, y + 126, 0, pApp.CharaDrawInfoTmp[0], 3, 2);

                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 11);
                MDraw_LabelImageFont(pApp, 13, Target, 513, y + 48, 0, "Mpr");
                MDraw_NumImageFont(pApp, 15, 26, Target, 602, y + 48, 0, pApp.CharaDrawInfoTmp[0], 2, 2);
                MDraw_BpcImage(pApp, 13, Target, 603, y + 54, 71, 256);

            } else if (Page == 3) {
                //各相性の描画 (font colour by sign of value - 100, minus mark for negative values)
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 23) - 100;
                // Each value on this page is offset so that 100 reads as 0. The magnitude is drawn
                // in font 15 for zero, 11 for negative and 14 for positive. For example, a
                // parameter of 80 becomes -20 and is drawn as 20 in font 11 with a minus mark.
                pApp.CharaDrawInfoTmp[1] = rlEtc_Abs(pApp.CharaDrawInfoTmp[0]);
                pApp.CharaDrawInfoTmp[2] = 15;
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    pApp.CharaDrawInfoTmp[2] = 11;
                }
                if (pApp.CharaDrawInfoTmp[0] > 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                MDraw_BpcImage(pApp, 13, Target, 282, y + 48, 73, 256);
                MDraw_BpcImage(pApp, 13, Target, 312, y + 48, 79, 256);
                // The minus mark is placed 18 px before the x that MDraw_NumImageFont returns, so
                // it follows the drawn width of the number.
                int draw_x = MDraw_NumImageFont(pApp, pApp.CharaDrawInfoTmp[2], 26, Target, 446, y + 51, 0, pApp.CharaDrawInfoTmp[1], 3, 2);
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    MDraw_BpcImage(pApp, 11, Target, draw_x - 18, y + 51, 36, 256);
                }
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 25) - 100;
                pApp.CharaDrawInfoTmp[1] = rlEtc_Abs(pApp.CharaDrawInfoTmp[0]);
                pApp.CharaDrawInfoTmp[2] = 15;
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    pApp.CharaDrawInfoTmp[2] = 11;
                }
                if (pApp.CharaDrawInfoTmp[0] > 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                MDraw_BpcImage(pApp, 13, Target, 282, y + 84, 75, 256);
                MDraw_BpcImage(pApp, 13, Target, 312, y + 84, 79, 256);
                draw_x = MDraw_NumImageFont(pApp, pApp.CharaDrawInfoTmp[2], 26, Target, 446, y + 87, 0, pApp.CharaDrawInfoTmp[1], 3, 2);
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    MDraw_BpcImage(pApp, 11, Target, draw_x - 18, y + 87, 36, 256);
                }
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 27) - 100;
                pApp.CharaDrawInfoTmp[1] = rlEtc_Abs(pApp.CharaDrawInfoTmp[0]);
                pApp.CharaDrawInfoTmp[2] = 15;
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    pApp.CharaDrawInfoTmp[2] = 11;
                }
                if (pApp.CharaDrawInfoTmp[0] > 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                MDraw_BpcImage(pApp, 13, Target, 282, y + 120, 77, 256);
                MDraw_BpcImage(pApp, 13, Target, 312, y + 120, 79, 256);
                draw_x = MDraw_NumImageFont(pApp, pApp.CharaDrawInfoTmp[2], 26, Target, 446, y + 123, 0, pApp.CharaDrawInfoTmp[1], 3, 2);
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    MDraw_BpcImage(pApp, 11, Target, draw_x - 18, y + 123, 36, 256);
                }
                // The right column takes parameters 24, 26 and 28, while the left column above
                // took 23, 25 and 27. Both columns share the row heights y+48, y+84 and y+120.
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 24) - 100;
                pApp.CharaDrawInfoTmp[1] = rlEtc_Abs(pApp.CharaDrawInfoTmp[0]);
                pApp.CharaDrawInfoTmp[2] = 15;
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    pApp.CharaDrawInfoTmp[2] = 11;
                }
                if (pApp.CharaDrawInfoTmp[0] > 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                MDraw_BpcImage(pApp, 13, Target, 456, y + 48, 74, 256);
                MDraw_BpcImage(pApp, 13, Target, 486, y + 48, 79, 256);
                draw_x = MDraw_NumImageFont(pApp, pApp.CharaDrawInfoTmp[2], 26, Target, 620, y + 51, 0, pApp.CharaDrawInfoTmp[1], 3, 2);
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    MDraw_BpcImage(pApp, 11, Target, draw_x - 18, y + 51, 36, 256);
                }
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 26) - 100;
                pApp.CharaDrawInfoTmp[1] = rlEtc_Abs(pApp.CharaDrawInfoTmp[0]);
                pApp.CharaDrawInfoTmp[2] = 15;
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    pApp.CharaDrawInfoTmp[2] = 11;
                }
                if (pApp.CharaDrawInfoTmp[0] > 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                MDraw_BpcImage(pApp, 13, Target, 456, y + 84, 76, 256);
                MDraw_BpcImage(pApp, 13, Target, 486, y + 84, 79, 256);
                draw_x = MDraw_NumImageFont(pApp, pApp.CharaDrawInfoTmp[2], 26, Target, 620, y + 87, 0, pApp.CharaDrawInfoTmp[1], 3, 2);
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    MDraw_BpcImage(pApp, 11, Target, draw_x - 18, y + 87, 36, 256);
                }
                pApp.CharaDrawInfoTmp[0] = MChara_GetParam(pApp, pChara, 28) - 100;
                pApp.CharaDrawInfoTmp[1] = rlEtc_Abs(pApp.CharaDrawInfoTmp[0]);
                pApp.CharaDrawInfoTmp[2] = 15;
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    pApp.CharaDrawInfoTmp[2] = 11;
                }
                if (pApp.CharaDrawInfoTmp[0] > 0) {
                    pApp.CharaDrawInfoTmp[2] = 14;
                }
                MDraw_BpcImage(pApp, 13, Target, 456, y + 120, 78, 256);
                MDraw_BpcImage(pApp, 13, Target, 486, y + 120, 79, 256);
                draw_x = MDraw_NumImageFont(pApp, pApp.CharaDrawInfoTmp[2], 26, Target, 620, y + 123, 0, pApp.CharaDrawInfoTmp[1], 3, 2);
                if (pApp.CharaDrawInfoTmp[0] < 0) {
                    MDraw_BpcImage(pApp, 11, Target, draw_x - 18, y + 123, 36, 256);
                }
            }
        }
    }

}
