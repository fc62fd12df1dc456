package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    int Seq_SetGetItem(MAIN_STRUCT pApp, CHARA_DATA pEnemy, ITEM_INFO pGetItem) {
        int m_add;
        int m_add2;
        int i;
        int Cate;
        m_add2 = 0;
        MItemHave_InitInfoData(pGetItem);
        if (pEnemy.HpNow > 0) {
            return 0;
        }
        if (pEnemy.UType != 1) {
            return 0;
        }
        // Must run before m_add is computed: Seq_SetDrop resets and refills Btl_MonyAdd,
        // Btl_DropAdd and Btl_MgicAdd, which are all read below.
        Seq_SetDrop(pApp, pEnemy.pDmgSrc);
        if (pEnemy.pDmgSrc != null) {
            if (pEnemy.pDmgSrc.Status[85].TType != 0) {
                m_add2 = 0 + pEnemy.pDmgSrc.Status[85].Param5;
            }
        }
        m_add = m_add2 + pApp.pSeq.Btl_MonyAdd;
        int Mony = MCsv_GetData(pApp, 7, pEnemy.CCsvID, 78) + (pEnemy.Lv * 15);
        // pEnemy.Lv must be at least 1. At level 0 this is a modulo by zero, which throws
        // ArithmeticException.
        int Mony2 = rlEtc_GetRandAbs(pApp.System) % (pEnemy.Lv * 10);
        // Example: column value 100 at Lv 10 gives Mony 250. A roll of 50 makes 300, and m_add 20
        // scales it to 300*120/100 = 360.
        int Get = ((Mony2 + Mony) * (m_add + 100)) / 100;
        // Drops are rolled only while CsvID3 is -1.
        if (pGetItem.CsvID3 == -1) {
            // One roll in 0..999 is shared by both drop slots. Slot [1] is tested first, so with
            // Rare 30 and Rare2 200, Rate 0..29 gives slot [1] and 30..199 gives slot [0].
            int Rate = rlEtc_GetRandAbs(pApp.System) % 1000;
            int Luk = MChara_GetParam(pApp, pEnemy.pDmgSrc, 10);
            int Rare = MCsv_GetData(pApp, 7, pEnemy.CCsvID, 72) + Luk + pApp.pSeq.Btl_DropAdd;
            // Rare becomes 0 when slot [1] has no id or type. Doubling by Boost keeps it 0.
            if (pEnemy.DItemID[1] < 0 || pEnemy.DItemType[1] == 0) {
                Rare = 0;
            }
            if (pEnemy.Boost == 1) {
                Rare *= 2;
            }
            if (Rate < Rare) {
                pGetItem.Type8 = -1;
                pGetItem.CsvID3 = (short) pEnemy.DItemID[1];
                // Type 1 maps to Type8 6. Type 2 maps table-2 category 12..16 to Type8 1..5, and
                // any other category to 0.
                if (pEnemy.DItemType[1] == 1) {
                    pGetItem.Type8 = 6;
                    return Get;
                } else if (pEnemy.DItemType[1] == 2) {
                    Cate = MCsv_GetData(pApp, 2, pGetItem.CsvID3, 1);
                    pGetItem.Type8 = 0;
                    if (Cate == 12) {
                        pGetItem.Type8 = 1;
                    }
                    if (Cate == 13) {
                        pGetItem.Type8 = 2;
                    }
                    if (Cate == 14) {
                        pGetItem.Type8 = 3;
                    }
                    if (Cate == 15) {
                        pGetItem.Type8 = 4;
                    }
                    if (Cate == 16) {
                        pGetItem.Type8 = 5;
                    }
                    return Get;
                }
            }
            int Rare2 = MCsv_GetData(pApp, 7, pEnemy.CCsvID, 69) + Luk + pApp.pSeq.Btl_DropAdd;
            if (pEnemy.DItemID[0] < 0 || pEnemy.DItemType[0] == 0) {
                Rare2 = 0;
            }
            if (pEnemy.Boost == 1) {
                Rare2 *= 2;
            }
            if (Rate < Rare2) {
                pGetItem.Type8 = -1;
                pGetItem.CsvID3 = (short) pEnemy.DItemID[0];
                if (pEnemy.DItemType[0] == 1) {
                    pGetItem.Type8 = 6;
                    return Get;
                } else if (pEnemy.DItemType[0] == 2) {
                    Cate = MCsv_GetData(pApp, 2, pGetItem.CsvID3, 1);
                    pGetItem.Type8 = 0;
                    if (Cate == 12) {
                        pGetItem.Type8 = 1;
                    }
                    if (Cate == 13) {
                        pGetItem.Type8 = 2;
                    }
                    if (Cate == 14) {
                        pGetItem.Type8 = 3;
                    }
                    if (Cate == 15) {
                        pGetItem.Type8 = 4;
                    }
                    if (Cate == 16) {
                        pGetItem.Type8 = 5;
                    }
                    return Get;
                }
            }
            int Rate2 = rlEtc_GetRandAbs(pApp.System) % 100;
            // Percent chance. Base 3 plus Btl_MgicAdd 5 gives 8%.
            int Rare3 = 3 + pApp.pSeq.Btl_MgicAdd;
            if (pEnemy.pDmgSrc != null) {
                if (pEnemy.pDmgSrc.Status[84].TType != 0) {
                    Rare3 += pEnemy.pDmgSrc.Status[84].Param5;
                }
            }
            if (Rate2 < Rare3) {
                MItemShop_SetAllItem(pApp, true, false);
                MItem_GetMagicItem(pApp, pEnemy.Lv, pGetItem);
                // The item is kept only if there is a free slot or an identical item to stack onto
                boolean bNotFull = false;
                int i2 = 0;
                // A slot is free only when both CsvID3 < 0 and Num3 <= 0. HaveMagi must hold at
                // least 64 entries.
                while (true) {
                    if (i2 >= 64) {
                        break;
                    } else if (pApp.pGame.Item.HaveMagi[i2].CsvID3 < 0 && pApp.pGame.Item.HaveMagi[i2].Num3 <= 0) {
                        bNotFull = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                // An entry counts as identical only if CsvID3, Type8 and all three Magic4 values
                // match.
                int i3 = 0;
                while (true) {
                    i = i3;
                    if (i >= 64) {
                        break;
                    } else if (pApp.pGame.Item.HaveMagi[i].CsvID3 == pGetItem.CsvID3 && pApp.pGame.Item.HaveMagi[i].Type8 == pGetItem.Type8 && pApp.pGame.Item.HaveMagi[i].Magic4[0] == pGetItem.Magic4[0] && pApp.pGame.Item.HaveMagi[i].Magic4[1] == pGetItem.Magic4[1] && pApp.pGame.Item.HaveMagi[i].Magic4[2] == pGetItem.Magic4[2]) {
                        bNotFull = true;
                        break;
                    } else {
                        i3 = i + 1;
                    }
                }
                // With no room, the magic item is dropped and only the money below is returned.
                if (!bNotFull) {
                    MItemHave_InitInfoData(pGetItem);
                }
            }
        }
        // Money is returned even when no item was kept.
        return Get;
    }

    /*===========================================*/
    /*!
    	@brief	ドロップ補正を設定

    	@param	pApp:アプリデータ
    	@param	pChara:キャラクターデータ

    */
    /*===========================================*/
    void Seq_SetDrop(MAIN_STRUCT pApp, CHARA_DATA pChara) {
        // All four bonuses are reset on every call so they never carry over from an earlier kill.
        // Btl_ExpAdd is only cleared here.
        pApp.pSeq.Btl_DropAdd = 0;
        pApp.pSeq.Btl_MgicAdd = 0;
        pApp.pSeq.Btl_MonyAdd = 0;
        pApp.pSeq.Btl_ExpAdd = 0;
        if (pChara.UType == 0) {
            // Example: two of 244 and one of 245 add 2*50+100 = 200 to the per-mille drop
            // threshold, which is +20%. Money and magic bonuses are percentages.
            pApp.pSeq.Btl_DropAdd += MBattle_GetEquipExParam(pApp, pChara, 10, 244) * 50;
            pApp.pSeq.Btl_DropAdd += MBattle_GetEquipExParam(pApp, pChara, 10, 245) * 100;
            pApp.pSeq.Btl_MgicAdd += MBattle_GetEquipExParam(pApp, pChara, 10, 246) * 3;
            pApp.pSeq.Btl_MgicAdd += MBattle_GetEquipExParam(pApp, pChara, 10, 247) * 5;
            pApp.pSeq.Btl_MonyAdd += MBattle_GetEquipExParam(pApp, pChara, 10, 242) * 5;
            pApp.pSeq.Btl_MonyAdd += MBattle_GetEquipExParam(pApp, pChara, 10, 243) * 10;
        }
    }

    /**
     * Returns true only while the pad is held and dragged more than check_len from
     * Key_BattlePadCenter. The rect is registered on first use and only moved after that.
     */
    boolean Seq_MapKeyBase(MAIN_STRUCT pApp, int check_len, int x, int y, int w, int h) {
        boolean moved;
        KEY_DATA pKeyData = pApp.Key_BattlePad;
        if (pKeyData.isRegistList) {
            Key_SetEnable(pApp, pKeyData, true);
            Key_RectUpdate(pApp, pKeyData, x, y, w, h);
        } else {
            Key_RegistRect(pApp, pKeyData, 100, 0, x, y, w, h, 75);
        }
        boolean push_last = Key_CheckLastKey(pApp, pKeyData);
        if (push_last) {
            float len = Key_GetPadLen(pApp, pApp.Key_BattlePadCenter);
            // A release inside the dead zone counts as a tap only if the finger never dragged out.
            // MoveFlag stays set after a drag, so returning to the centre is not a tap.
            if (!pKeyData.MoveFlag && len <= ((float) check_len)) {
                pKeyData.DelayTime = 0.0f;
                pKeyData.DelayFlag = false;
                pKeyData.MoveFlag = false;
                pKeyData.InputSelect = true;
                return false;
            }
        }
        boolean push_start = Key_CheckStartKey(pApp, pKeyData);
        boolean push_active = Key_CheckActiveKey(pApp, pKeyData);
        if (!push_start && !push_active && !push_last) {
            pKeyData.DelayTime = 0.0f;
            pKeyData.DelayFlag = false;
            pKeyData.MoveFlag = false;
            pKeyData.InputSelect = false;
            moved = false;
        } else if (!push_active) {
            pKeyData.DelayTime = 0.0f;
            pKeyData.DelayFlag = false;
            pKeyData.MoveFlag = false;
            pKeyData.InputSelect = false;
            moved = false;
        } else if (Key_GetPadLen(pApp, pApp.Key_BattlePadCenter) <= ((float) check_len)) {
            moved = false;
        } else {
            pKeyData.MoveFlag = true;
            moved = true;
        }
        return moved;
    }

    boolean Seq_MapKey(MAIN_STRUCT pApp) {
        KEY_DATA pKeyData = pApp.Key_BattlePad;
        pApp.TouchMode = true;
        _Seq_SetPadStateButtonState(pApp, 1);
        MScrollMap_SetEnable(pApp, pApp.pSeq.ScrollMap, true);
        MScrollMap_Update(pApp, pApp.pSeq.ScrollMap);
        boolean before = false;
        if (pApp.pStartKeyData != null) {
            before = (pApp.pStartKeyData.Param == 2900) ? true : false;
            if (pApp.pStartKeyData.MapObject) {
                before = true;
            }
        }
        // A touch that began on a map object, or on a key with Param 2900, skips
        // Key_SetEndDistance.
        if (!before) {
            Key_SetEndDistance(pApp);
        }
        Key_PinchToMapScale(pApp);
        int pad_state = _Seq_GetPadStateButtonTap(pApp);
        boolean moved;
        if (pad_state == 0 || pad_state == 1) {
            // Toggles between 0 and 1, which holds only while MapPadType is 0 or 1.
            pApp.pGame.Save.Config.MapPadType = 1 - pApp.pGame.Save.Config.MapPadType;
            moved = false;
        } else if (pad_state == 2) {
            int scale = pApp.pGame.MapScale;
            // Cycles 4096 -> 5120 -> 6144 -> 4096. Values below 4096 are left unchanged.
            if (scale >= 4096 && scale < 5120) {
                Seq_SetMapScale(pApp, 5120);
            } else if (scale < 5120 || scale >= 6144) {
                if (scale >= 6144) {
                    Seq_SetMapScale(pApp, 4096);
                }
            } else {
                Seq_SetMapScale(pApp, 6144);
            }
            moved = false;
        } else if (pApp.pGame.Save.Config.MapPadType == 0) {
            Key_SetEnable(pApp, pKeyData, false);
            moved = false;
            if (pApp.pLastKeyData != null && pApp.pGame.Save.Config.MapPadType == 0 && pApp.pLastKeyData.MapObject) {
                // The first tap moves the cursor onto the object. A second tap on the same cell
                // sets TouchSet.
                if (pApp.pLastKeyData.MapX == pApp.pGame.CslPosX && pApp.pLastKeyData.MapY == pApp.pGame.CslPosY) {
                    pApp.TouchSet = true;
                    moved = false;
                } else {
                    pApp.pGame.CslPosX = pApp.pLastKeyData.MapX;
                    pApp.pGame.CslPosY = pApp.pLastKeyData.MapY;
                    moved = true;
                }
            }
        } else {
            // The 304x304 rect at 169,589 has its centre at 169+152 = 321 and 589+152 = 741,
            // matching the pad centre below.
            int mx = 169 + 0;
            int my = 589 + 0;
            int mw = 304;
            int mh = 304;
            pApp.Key_BattlePadCenter.x = 321.0f;
            pApp.Key_BattlePadCenter.y = 741.0f;
            pApp.Key_BattlePadDraw = true;
            if (!Seq_MapKeyBase(pApp, 30, mx, my, mw, mh)) {
                moved = false;
            } else {
                // Auto-repeat: after the first step the next waits 400, then 100 per step while
                // held, in rlSys_GetTime units. DelayFlag is set only when the cursor actually
                // moved.
                if (pKeyData.DelayFlag) {
                    long sub = rlSys_GetTime(pApp.System) - pKeyData.Delay;
                    if (sub < pKeyData.DelayTime) {
                        return false;
                    }
                }
                if (!pKeyData.DelayFlag) {
                    pKeyData.DelayTime = 400.0f;
                } else {
                    pKeyData.DelayTime = 100.0f;
                }
                pKeyData.Delay = rlSys_GetTime(pApp.System);
                float rot = Key_GetPadDirect(pApp, pApp.Key_BattlePadCenter);
                int CslX = pApp.pGame.CslPosX;
                int CslY = pApp.pGame.CslPosY;
                // Quadrants map to X-1, Y+1, X+1, Y-1. Seq_MapKeyDirect uses the same order for
                // Direct 3, 0, 1, 2.
                if (rot < 90.0f) {
                    pApp.pGame.CslPosX--;
                } else if (rot < 180.0f) {
                    pApp.pGame.CslPosY++;
                } else if (rot < 270.0f) {
                    pApp.pGame.CslPosX++;
                } else if (rot < 360.0f) {
                    pApp.pGame.CslPosY--;
                }
                MAP_DATA pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                // Stepping onto a cell with no map data, or with HeightBtm10 -1, puts the cursor
                // back.
                if (pMap == null || pMap.HeightBtm10 == -1) {
                    pApp.pGame.CslPosX = CslX;
                    pApp.pGame.CslPosY = CslY;
                }
                if (CslX == pApp.pGame.CslPosX && CslY == pApp.pGame.CslPosY) {
                    moved = false;
                } else {
                    pKeyData.DelayFlag = true;
                    MSound_Play(pApp, 17, 0);
                    moved = true;
                }
            }
        }
        return moved;
    }

    void Seq_SetMapScale(MAIN_STRUCT pApp, int scale) {
        int back_scale = pApp.pGame.MapScale;
        pApp.pGame.MapScale = scale;
        if (pApp.pGame.MapScale <= 4096) {
            pApp.pGame.MapScale = 4096;
        }
        if (pApp.pGame.MapScale >= 6144) {
            pApp.pGame.MapScale = 6144;
        }
        // Offset is half the extra scaled width. At 5120 that is (800-640)/2 = 80 and (1200-960)/2
        // = 120. At 6144 it is 160 and 240.
        pApp.pGame.MapScaleOffSetX = ((pApp.pGame.MapScale * 640) / 4096) - 640;
        pApp.pGame.MapScaleOffSetX >>= 1;
        pApp.pGame.MapScaleOffSetY = ((pApp.pGame.MapScale * 960) / 4096) - 960;
        pApp.pGame.MapScaleOffSetY >>= 1;
        // Draw chips are recomputed only when the clamped scale really changed.
        if (back_scale != pApp.pGame.MapScale) {
            Map_MathDrawChip(pApp);
        }
    }

    boolean Seq_MapKeyDirect(MAIN_STRUCT pApp, CHARA_DATA pChara) {
        int mx = 169 + 0;
        int my = 589 + 0;
        int mw = 304;
        int mh = 304;
        pApp.Key_BattlePadCenter.x = 321.0f;
        pApp.Key_BattlePadCenter.y = 741.0f;
        pApp.Key_BattlePadDraw = true;
        if (!Seq_MapKeyBase(pApp, 30, mx, my, mw, mh)) {
            return false;
        }
        KEY_DATA pKeyData = pApp.Key_BattlePad;
        float rot = Key_GetPadDirect(pApp, pApp.Key_BattlePadCenter);
        int direct = pChara.Direct;
        if (rot < 90.0f) {
            pChara.Direct = 3;
        } else if (rot < 180.0f) {
            pChara.Direct = 0;
        } else if (rot < 270.0f) {
            pChara.Direct = 1;
        } else if (rot < 360.0f) {
            pChara.Direct = 2;
        }
        // Returns true only when the facing changes. Unlike Seq_MapKey, no repeat delay is checked
        // here.
        if (direct != pChara.Direct) {
            pKeyData.DelayFlag = true;
            MSound_Play(pApp, 17, 0);
            return true;
        }
        return false;
    }

    boolean Seq_MapKeyRing(MAIN_STRUCT pApp) {
        if (pApp.KeyPosStart != null) {
            pApp.Key_BattlePadCenter.x = pApp.KeyPosStart.x;
            pApp.Key_BattlePadCenter.y = pApp.KeyPosStart.y;
        }
        if (!Seq_MapKeyBase(pApp, 30, 0, 0, 640, 960)) {
            return false;
        }
        KEY_DATA pKeyData = pApp.Key_BattlePad;
        float rot = Key_GetPadDirect(pApp, pApp.Key_BattlePadCenter);
        // Sectors are 51 degrees wide and centred every 51 degrees from 90. Where two ranges
        // touch, the later check wins.
        float dist = 25.5f;
        int pMenuNo = pApp.pSeq.BPMenu_Select;
        if (rot >= 90.0f - dist && rot <= 90.0f + dist) {
            pMenuNo = 0;
        }
        if (rot >= 141.0f - dist && rot <= 141.0f + dist) {
            pMenuNo = 6;
        }
        if (rot >= 192.0f - dist && rot <= 192.0f + dist) {
            pMenuNo = 5;
        }
        if (rot >= 243.0f - dist && rot <= 243.0f + dist) {
            pMenuNo = 4;
        }
        if (rot >= 294.0f - dist && rot <= 294.0f + dist) {
            pMenuNo = 3;
        }
        if (rot >= 345.0f - dist && rot <= 345.0f + dist) {
            pMenuNo = 2;
        }
        // Slot 1 takes angles at or below 64.5, and any at or above 370.5.
        if (rot >= 345.0f + dist || rot <= 39.0f + dist) {
            pMenuNo = 1;
        }
        // -1 can remain only if BPMenu_Select was -1 and no sector matched. Checking it first
        // keeps BPMenu_Flag from being indexed with -1.
        if (pMenuNo == -1 || pMenuNo == pApp.pSeq.BPMenu_Select || !pApp.pSeq.BPMenu_Flag[pMenuNo]) {
            return false;
        }
        MSound_Play(pApp, 17, 0);
        pApp.pSeq.BPMenu_Select = pMenuNo;
        pKeyData.DelayFlag = true;
        return true;
    }

    boolean Seq_CharaInfo(MAIN_STRUCT pApp, int x, int y, int w, int h) {
        KEY_DATA pKeyData = pApp.Key_CharaInfo;
        if (pKeyData.isRegistList) {
            Key_SetEnable(pApp, pKeyData, true);
            Key_RectUpdate(pApp, pKeyData, x, y, w, h);
        } else {
            Key_RegistRect(pApp, pKeyData, 120, 0, x, y, w, h, 75);
        }
        boolean push_last = Key_CheckLastKey(pApp, pKeyData);
        if (push_last) {
            float len = Key_GetPadLen(pApp, pApp.KeyPosStart);
            if (!pKeyData.MoveFlag && len <= 50.0f) {
                pKeyData.DelayTime = 0.0f;
                pKeyData.DelayFlag = false;
                pKeyData.MoveFlag = false;
                pKeyData.InputSelect = true;
                // Page 1 survives this frame because the method returns before the code below can
                // reset it.
                pApp.CharaInfoPage = 1;
                pApp.CharaInfoChange = 0;
                return false;
            }
        } else {
            pApp.CharaInfoPage = 0;
        }
        boolean push_start2 = Key_CheckStartKey(pApp, pKeyData);
        boolean push_active2 = Key_CheckActiveKey(pApp, pKeyData);
        boolean input = false;
        if (push_start2 || push_active2 || push_last) {
            if (Key_GetPadLen(pApp, pApp.KeyPosStart) <= 50.0f) {
                pApp.CharaInfoChange = 0;
                pApp.CharaInfoPage = 0;
            } else {
                pKeyData.MoveFlag = true;
                // DelayFlag stays set until release, so one drag changes the page only once. input
                // is true only on that frame.
                if (pKeyData.DelayFlag) {
                    pApp.CharaInfoChange = 0;
                    pApp.CharaInfoPage = 0;
                } else {
                    int Change = pApp.CharaInfoChange;
                    float rot = Key_GetPadDirect(pApp, pApp.KeyPosStart);
                    // Angles within 45 of 0 give +1, and within 45 of 180 give -1. Other angles
                    // keep the previous value.
                    if (rot < 45.0f || rot >= 315.0f) {
                        pApp.CharaInfoChange = 1;
                    }
                    if (rot >= 135.0f && rot <= 225.0f) {
                        pApp.CharaInfoChange = -1;
                    }
                    if (Change != pApp.CharaInfoChange) {
                        pKeyData.DelayTime = 0.0f;
                        pKeyData.DelayFlag = true;
                        pKeyData.MoveFlag = true;
                        pKeyData.InputSelect = false;
                        pApp.CharaInfoPage = 0;
                        input = true;
                    }
                }
            }
        } else {
            pKeyData.DelayTime = 0.0f;
            pKeyData.DelayFlag = false;
            pKeyData.MoveFlag = false;
            pKeyData.InputSelect = true;
            pApp.CharaInfoPage = 0;
            pApp.CharaInfoChange = 0;
        }

        return input;
    }

    /**
     * Same tap/drag handling as Seq_CharaInfo, without paging. It always returns false, and a tap
     * is reported through ItemInfoPage.
     */
    boolean Seq_ItemInfo(MAIN_STRUCT pApp, int x, int y, int w, int h) {
        KEY_DATA pKeyData = pApp.Key_ItemInfo;
        if (pKeyData.isRegistList) {
            Key_SetEnable(pApp, pKeyData, true);
            Key_RectUpdate(pApp, pKeyData, x, y, w, h);
        } else {
            Key_RegistRect(pApp, pKeyData, 125, 0, x, y, w, h, 75);
        }
        boolean push_last = Key_CheckLastKey(pApp, pKeyData);
        if (push_last) {
            float len = Key_GetPadLen(pApp, pApp.KeyPosStart);
            if (!pKeyData.MoveFlag && len <= 50.0f) {
                pKeyData.DelayTime = 0.0f;
                pKeyData.DelayFlag = false;
                pKeyData.MoveFlag = false;
                pKeyData.InputSelect = true;
                pApp.ItemInfoPage = 1;
                return false;
            }
        } else {
            pApp.ItemInfoPage = 0;
        }
        boolean push_start = Key_CheckStartKey(pApp, pKeyData);
        boolean push_active = Key_CheckActiveKey(pApp, pKeyData);
        if (push_start || push_active || push_last) {
            if (!(Key_GetPadLen(pApp, pApp.KeyPosStart) <= 50.0f)) {
                pKeyData.MoveFlag = true;
            }
        } else {
            pKeyData.DelayTime = 0.0f;
            pKeyData.DelayFlag = false;
            pKeyData.MoveFlag = false;
            pKeyData.InputSelect = true;
            pApp.ItemInfoPage = 0;
        }
        return false;
    }

    /*===========================================*/
    /*!
    	@brief	ジュエル加算
    */
    /*===========================================*/
    void Seq_AddJewel(MAIN_STRUCT pApp, int Add) {
        // Keeps JewelNum within 0..16777215. Example: 100 with Add -150 becomes Add -100, giving
        // 0.
        if (((int) pApp.pGame.Save.Config.JewelNum) + Add < 0) {
            Add = (int) (-pApp.pGame.Save.Config.JewelNum);
        }
        if (((int) pApp.pGame.Save.Config.JewelNum) + Add > 16777215) {
            Add = (int) (16777215L - pApp.pGame.Save.Config.JewelNum);
        }
        pApp.pGame.Save.Config.JewelNum += Add;
        // UsedJewelNum is kept at or below JewelNum so Seq_GetRemainderJewel does not go negative.
        if (pApp.pGame.UsedJewelNum > pApp.pGame.Save.Config.JewelNum) {
            pApp.pGame.UsedJewelNum = pApp.pGame.Save.Config.JewelNum;
        }
    }

    void Seq_UseJewel(MAIN_STRUCT pApp, int Use) {
        pApp.pGame.UsedJewelNum += Use;
        if (pApp.pGame.UsedJewelNum > 16777215L) {
        }
        if (pApp.pGame.UsedJewelNum > pApp.pGame.Save.Config.JewelNum) {
            pApp.pGame.UsedJewelNum = pApp.pGame.Save.Config.JewelNum;
        }
    }

    int Seq_GetRemainderJewel(MAIN_STRUCT pApp) {
        // JewelNum is capped at 16777215, so the difference fits in an int.
        long jewel = pApp.pGame.Save.Config.JewelNum - pApp.pGame.UsedJewelNum;
        return (int) jewel;
    }

    /*===========================================*/
    /*!
    	@brief	スリープからの復帰ウェイトを取得

    	@param	pApp:アプリデータ

    */
    /*===========================================*/
    boolean Seq_GetStartWaitSleepTime(MAIN_STRUCT pApp) {
        long now_time = rlSys_GetTime(pApp.System);
        long sub_time = now_time - pApp.StartTime;
        // True once more than half of SleepWaitTime has passed since StartTime. A value of 2000
        // waits 1000.
        long wait_time = (long) (pApp.SleepWaitTime * 0.5f);
        return sub_time > wait_time;
    }
}
