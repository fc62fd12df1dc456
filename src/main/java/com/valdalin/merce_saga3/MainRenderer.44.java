package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
    /**
     * Draws the Hit line from table 2 column 7 plus extra parameters 69–74. Returns 1 if drawn, 0
     * if skipped.
     */
    int MItemSpec_DrawHit(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y) {
        int plt = 15;
        int Base = MCsv_GetData(pApp, 2, pItem.CsvID3, 7);
        int Add = 0;
        int num, ex_param;

        // The item's Type8 picks the column of table 3 that says how each extra parameter counts
        // for this item. Type8 values 1–5 map to columns 4–8, and any other value falls back to
        // column 3.
        int ex_type = 3;
        if (pItem.Type8 == 1) ex_type = 4;
        if (pItem.Type8 == 2) ex_type = 5;
        if (pItem.Type8 == 3) ex_type = 6;
        if (pItem.Type8 == 4) ex_type = 7;
        if (pItem.Type8 == 5) ex_type = 8;
        // Each extra parameter applies only when its count is positive and its table-3 entry for
        // this item is 2 or 3. Any other entry ignores the count and leaves the colour alone.
        // 69–71 subtract 5, 10 or 25 per count, and 72–74 add the same.
        num = MBattle_GetItemExParam( pApp, pItem, 69 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 69, ex_type);
            // Entry 2 selects colour 11 and entry 3 selects 14. Both adjust Add by the same
            // amount, so the entry only changes the colour. When several parameters apply, the
            // last one read sets the colour.
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 70 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 70, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 71 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 71, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 25);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 25);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 72 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 72, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 73 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 73, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 74 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 74, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 25);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 25);
            }
        }
        // The line is skipped (returns 0) only when both the table value and the bonus are 0. If
        // they cancel, for example Base 10 and Add -10, the line is still drawn, with value 0 and
        // no sign.
        if (Base == 0 && Add == 0) return 0;
        Base = Base + Add;
        // Magnitude and sign are drawn apart: image 36 for a negative total, 37 for a positive
        // one, and nothing at 0. For example, Base 5 with one count of 70 gives -5, drawn as image
        // 36 followed by 5.
        int val = rlEtc_Abs(Base);
        MDraw_LabelImageFont(pApp, 13, Target, x, y, 0, "Hit");
        if ( Base < 0 ) MDraw_BpcImage(pApp, plt, Target, x + 66, y, 36, 256);
        if ( Base > 0 ) MDraw_BpcImage(pApp, plt, Target, x + 66, y, 37, 256);
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 135, y, 0, val, 3, 2);
        return 1;
    }

    /**
     * Same layout and rules as Hit, using table 2 column 8 and extra parameters 75–80 (75–77
     * subtract, 78–80 add).
     */
    int MItemSpec_DrawAvd(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y) {
        int plt = 15;
        int Base = MCsv_GetData(pApp, 2, pItem.CsvID3, 8);
        int Add = 0;
        int num, ex_param;

        int ex_type = 3;
        if (pItem.Type8 == 1) ex_type = 4;
        if (pItem.Type8 == 2) ex_type = 5;
        if (pItem.Type8 == 3) ex_type = 6;
        if (pItem.Type8 == 4) ex_type = 7;
        if (pItem.Type8 == 5) ex_type = 8;
        num = MBattle_GetItemExParam( pApp, pItem, 75 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 75, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 76 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 76, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 77 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 77, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 25);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 25);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 78 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 78, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 79 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 79, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 80 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 80, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 25);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 25);
            }
        }
        if (Base == 0 && Add == 0) return 0;
        Base = Base + Add;
        int val = rlEtc_Abs(Base);
        MDraw_LabelImageFont(pApp, 13, Target, x, y, 0, "Avd");
        if ( Base < 0 ) MDraw_BpcImage(pApp, plt, Target, x + 66, y, 36, 256);
        if ( Base > 0 ) MDraw_BpcImage(pApp, plt, Target, x + 66, y, 37, 256);
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 135, y, 0, val, 3, 2);
        return 1;
    }

    /**
     * Draws Crt from table 2 column 9 plus 81–83, which add 3, 5 or 10 per count, followed by the
     * two digits of column 10. Only column 9 and the bonus decide whether the line is drawn.
     */
    int MItemSpec_DrawCri(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y) {
        int plt = 15;
        int Base = MCsv_GetData(pApp, 2, pItem.CsvID3,  9);
        // Column 10 holds two digits drawn in separate fonts. For example, 35 gives cri10 = 3 and
        // cri01 = 5. Java truncates toward zero, so a negative value gives a negative ones digit,
        // e.g. -35 gives -3 and -5.
        int cri10 = MCsv_GetData(pApp, 2, pItem.CsvID3, 10) / 10;
        int cri01 = MCsv_GetData(pApp, 2, pItem.CsvID3, 10) % 10;
        int Add = 0;
        int num, ex_param;

        int ex_type = 3;
        if (pItem.Type8 == 1) ex_type = 4;
        if (pItem.Type8 == 2) ex_type = 5;
        if (pItem.Type8 == 3) ex_type = 6;
        if (pItem.Type8 == 4) ex_type = 7;
        if (pItem.Type8 == 5) ex_type = 8;
        num = MBattle_GetItemExParam( pApp, pItem, 81 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 81, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 3);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 3);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 82 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 82, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 83 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 83, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 10);
            }
        }
        // The sign of the total is not drawn here; only its magnitude is shown.
        if (Base == 0 && Add == 0) return 0;
        Base = Base + Add;
        int val = rlEtc_Abs(Base);
        MDraw_LabelImageFont(pApp, 13, Target, x, y, 0, "Crt");
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 102, y, 0, val, 2, 2);
        MDraw_BpcImage(pApp, 13, Target, x + 102, y + 6, 71, 256);
        MDraw_BpcImage(pApp, 13, Target, x + 123, y, 41, 256);
        MDraw_BpcImage(pApp, 13, Target, x + 135, y, 43, 256);
        MDraw_BpcImage(pApp, plt, Target, x + 177, y, 44, 256);
        MDraw_BpcImage(pApp, 13, Target, x + 204, y, 42, 256);
        MDraw_NumImageFont(pApp, plt, 26,  Target, x + 177, y, 0, cri10, 1, 2);
        MDraw_NumImageFont(pApp, plt, 100, Target, x + 204, y + 3, 0, cri01, 1, 2);
        return 1;
    }

    /**
     * Draws Grd from table 2 column 11 plus 84–86 and 263, then Dmg from column 12 plus 87–89, on
     * one line.
     */
    int MItemSpec_DrawGrd(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y) {
        int Base = MCsv_GetData(pApp, 2, pItem.CsvID3, 11);
        int Dame = MCsv_GetData(pApp, 2, pItem.CsvID3, 12);
        // This test runs before any extra parameter is read, so unlike Hit, Avd, Crt and Mpr,
        // bonuses alone never make this line appear. If both table values are 0, nothing is drawn
        // and 0 is returned even when 84–89 or 263 are present.
        if (Base == 0 && Dame == 0) return 0;

        int plt = 15;
        int num, ex_param, val;

        int ex_type = 3;
        if (pItem.Type8 == 1) ex_type = 4;
        if (pItem.Type8 == 2) ex_type = 5;
        if (pItem.Type8 == 3) ex_type = 6;
        if (pItem.Type8 == 4) ex_type = 7;
        if (pItem.Type8 == 5) ex_type = 8;
        num = MBattle_GetItemExParam( pApp, pItem, 84 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 84, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Base = Base + (num * 3);
            }
            if (ex_param == 3) {
                plt = 14;
                Base = Base + (num * 3);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 85 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 85, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Base = Base + (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Base = Base + (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 86 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 86, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Base = Base + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Base = Base + (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 263 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 263, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Base = Base + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Base = Base + (num * 10);
            }
        }
        // Unlike every other bonus here, 87–89 are added without checking their column in table 3.
        // Each count adds 3, 5 or 10 straight to Dame, e.g. counts 1, 0 and 2 give 3 + 0 + 20 =
        // 23.
        int dgg = 0;
        dgg = dgg + (MBattle_GetItemExParam( pApp, pItem, 87 ) * 3);
        dgg = dgg + (MBattle_GetItemExParam( pApp, pItem, 88 ) * 5);
        dgg = dgg + (MBattle_GetItemExParam( pApp, pItem, 89 ) * 10);
        Dame = Dame + dgg;
        // No sign image is drawn for Grd, so a negative Base shows the same as a positive one.
        val = rlEtc_Abs(Base);
        MDraw_LabelImageFont(pApp, 13, Target, x, y, 0, "Grd");
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 102, y, 0, val, 2, 2);
        MDraw_BpcImage(pApp, 13, Target, x + 102, y + 6, 71, 256);

        MDraw_BpcImage(pApp, 13, Target, x + 126, y, 41, 256);
        // The Dmg figure gets its own colour. It is 14 only when dgg > 0, whatever colour the Grd
        // figure ended with.
        plt = 15;
        if (dgg > 0) plt = 14;
        MDraw_LabelImageFont(pApp, 13, Target, x + 138, y, 0, "Dmg");
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 240, y, 0, Dame, 2, 2);
        MDraw_BpcImage(pApp, plt, Target, x + 240, y + 6, 71, 256);
        MDraw_LabelImageFont(pApp, 13, Target, x + 264, y, 0, "Off");
        MDraw_BpcImage(pApp, 13, Target, x + 330, y, 42, 256);

        return 1;
    }

    /**
     * Draws Mpr from table 2 column 13 plus 90–92, which add 3, 5 or 10 per count, with a sign
     * image as for Hit.
     */
    int MItemSpec_DrawMpr(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y) {
        int plt = 15;
        int Base = MCsv_GetData(pApp, 2, pItem.CsvID3, 13);
        int Add = 0;
        int num, ex_param;

        int ex_type = 3;
        if (pItem.Type8 == 1) ex_type = 4;
        if (pItem.Type8 == 2) ex_type = 5;
        if (pItem.Type8 == 3) ex_type = 6;
        if (pItem.Type8 == 4) ex_type = 7;
        if (pItem.Type8 == 5) ex_type = 8;
        num = MBattle_GetItemExParam( pApp, pItem, 90 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 90, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 3);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 3);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 91 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 91, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 92 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 92, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 10);
            }
        }
        if (Base == 0 && Add == 0) return 0;

        Base = Base + Add;
        int val = rlEtc_Abs(Base);
        MDraw_LabelImageFont(pApp, 13, Target, x, y, 0, "Mpr");
        if ( Base < 0 ) MDraw_BpcImage(pApp, plt, Target, x + 66, y, 36, 256);
        if ( Base > 0 ) MDraw_BpcImage(pApp, plt, Target, x + 66, y, 37, 256);
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 117, y, 0, val, 2, 2);
        MDraw_BpcImage(pApp, plt, Target, x + 117, y + 6, 71, 256);
        return 1;
    }

    /**
     * Draws one resistance line for Type. The seven per-Type parameters subtract 10, 25 or 50 and
     * then add 10, 25, 50 or 100 per count.
     */
    int MItemSpec_DrawRegi(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int Type, int x, int y) {
        int plt = 15;
        int Base = MCsv_GetData(pApp, 2, pItem.CsvID3, Type + 18);
        int Add = 0;
        int num, ex_param;
        // Each Type owns seven consecutive extra parameters starting at 102. For example, Type 1
        // uses 102–108 and Type 2 uses 109–115. Type also picks table column Type + 18 and icon
        // Type + 72.
        int pos = (Type - 1) * 7;

        int ex_type = 3;
        if (pItem.Type8 == 1) ex_type = 4;
        if (pItem.Type8 == 2) ex_type = 5;
        if (pItem.Type8 == 3) ex_type = 6;
        if (pItem.Type8 == 4) ex_type = 7;
        if (pItem.Type8 == 5) ex_type = 8;
        // 144, 145, 146 and 254 are read for every Type and add 5, 10, 15 and 20 per count, on top
        // of the per-Type seven.
        num = MBattle_GetItemExParam( pApp, pItem, 144 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 144, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 5);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 5);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 145 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 145, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 146 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 146, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 15);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 15);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, 254 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, 254, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 20);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 20);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 102 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 102, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 103 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 103, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 25);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 25);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 104 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 104, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add - (num * 50);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add - (num * 50);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 105 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 105, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 10);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 10);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 106 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 106, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 25);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 25);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 107 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 107, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 50);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 50);
            }
        }
        num = MBattle_GetItemExParam( pApp, pItem, pos + 108 );
        if (num > 0) {
            ex_param = MCsv_GetData(pApp, 3, pos + 108, ex_type);
            if (ex_param == 2) {
                plt = 11;
                Add = Add + (num * 100);
            }
            if (ex_param == 3) {
                plt = 14;
                Add = Add + (num * 100);
            }
        }
        // There is no zero test here, so this line is always drawn and always returns 1, showing 0
        // with no sign image when Base + Add is 0.
        Base = Base + Add;
        int val = rlEtc_Abs(Base);
        MDraw_BpcImage(pApp, 13, Target, x, y, Type + 72, 256);
        if ( Base < 0 ) MDraw_BpcImage(pApp, plt, Target, x + 42, y + 3, 36, 256);
        if ( Base > 0 ) MDraw_BpcImage(pApp, plt, Target, x + 42, y + 3, 37, 256);
        MDraw_NumImageFont(pApp, plt, 26, Target, x + 113, y + 3, 0, val, 3, 2);

        return 1;
    }

}
