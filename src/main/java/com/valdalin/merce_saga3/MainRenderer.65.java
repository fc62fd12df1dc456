package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * Per-frame handler for the force item screen. Type 1 initialises, 2 releases scroll keys, 3
     * handles input and 4 draws; any other Type does nothing. FItem_Seq steps through the list
     * (0), character choice (1), preview (2) and the yes/no confirmation (3).
     */
    void Seq_04_ForceItem_Func(MAIN_STRUCT pApp, int Type)
    {
        if(Type == 1){
            pApp.pSeq.FItem_Spec = 0;
            MChara_SetJobAllRoot(pApp);
            MItemShop_SetAllItem(pApp,false, false);
            MItemShop_SortMagicItem(pApp, 7);

            for(int i = 0;i < pApp.pGame.PlayerNum;i++){
                pApp.pSeq.FItem_UDCheck[i] = 0;
            }

            pApp.pSeq.FItem_Type = 0;
            SCROLL_INFO pItemList = pApp.pSeq.FShop_ItemList;
            // List rows come from FItem_Type, which is kept in 0..7 and starts at 0 here, so the
            // first selection range is ViewNum[0].
            MScroll_Init(pApp, pItemList, 1, 420, 75);
            MScroll_CreateList(pApp, pItemList, 87, 72, 452, 465, 199, 3);
            MScroll_InitSelect(pApp,pItemList, pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type], true);

            pApp.pSeq.FItem_DrawAll = true;
            pApp.pSeq.FItem_Seq = 0;
            pApp.pSeq.FItem_TestNum = 0;
            pApp.pSeq.FItem_TestPos = 0;
            pApp.pSeq.FItem_ItemID = 0;
            pApp.pSeq.FItem_pChara = null;

            // The 36 slots match the size that _SeqForceItem_DownWindowDraw clears, so PlayerNum
            // must not exceed 36.
            for(int i = 0;i < 36;i++){
                pApp.pSeq.FItem_TestEnable[i] = false;
            }
            _SeqForceShopBuy_InitItemTypeChengeButton(pApp);
            _SeqForceShopBuy_InitCharaButton(pApp);

        } else if(Type == 2){
            SCROLL_INFO pItemList = pApp.pSeq.FShop_ItemList;
            MScroll_ReleaseKey(pApp, pItemList);

        } else if(Type == 3){
            SCROLL_INFO pItemList = pApp.pSeq.FShop_ItemList;
            int ShopType = pApp.pSeq.FItem_Type;

            MButton_SetSoftKeyState(pApp, 1, 239, 1);
            // Resets the current state of soft key 1 every frame before this frame's taps are
            // checked.
            pApp.SoftKeyNow[1]= -1;

            if (pApp.pSeq.FItem_Seq == 0)  {
                MButton_SetSoftKeyState(pApp, 1, 239, 1);
                if(MButton_isSoftKeyTap(pApp, 1)){
                    MSound_Play(pApp, 19, 0);
                    Seq_Set(pApp,402,4);
                } else {
                    // FItem_TestNum and FItem_TestEnable are refilled by the draw pass (Type 4),
                    // so input here acts on the previous frame's values.
                    if(pApp.pSeq.FItem_TestNum > 0){
                        MButton_SetSoftKeyState(pApp, 0, 224, 1);
                    } else {
                        MButton_SetSoftKeyState(pApp, 0, 224, 0);
                    }
                    if(MButton_isSoftKeyTap(pApp, 0)){
                        MSound_Play(pApp, 18, 0);

                        _SeqForceShopBuy_SetItemTypeChengeButtonEnable(pApp, false);
                        pApp.pSeq.FItem_Seq = 1;
                        // The item is kept as a list row index and looked up again with the shop
                        // type in later steps. The scan below stops only on an enabled slot.
                        // TestNum above zero implies one exists, since the draw pass sets
                        // TestEnable wherever it counts one.
                        pApp.pSeq.FItem_ItemID = pItemList.select_pos;
                        // Start at the first character that may test the item
                        pApp.pSeq.FItem_TestPos = 0;
                        while(pApp.pSeq.FItem_TestEnable[pApp.pSeq.FItem_TestPos] != true) pApp.pSeq.FItem_TestPos++;

                    } else {
                        // Flick switches the item type
                        if(rlEtc_Abs(pItemList.sub_move_param) > 100.0F){
                            // 100 is the flick threshold; smaller drags go to the normal scroll
                            // update.
                            MSound_Play(pApp, 81, 0);

                            if(pItemList.sub_move_param > 0.0F) pApp.pSeq.FItem_Type+=1;
                            if(pItemList.sub_move_param < 0.0F) pApp.pSeq.FItem_Type-=1;
                            // Cleared so one flick changes the type only once.
                            pItemList.sub_move_param = 0.0F;
                            pItemList.scroll_type = 2;

                        } else {
                            int tap = _SeqForceShopBuy_GetItemTypeChengeButtonTap(pApp);
                            if(tap != -1) MSound_Play(pApp, 17, 0);
                            if(tap == 0){
                                pApp.pSeq.FItem_Type-=1;
                            }
                            if(tap == 1){
                                pApp.pSeq.FItem_Type+=1;
                            }
                        }
                        // Wrap the item type into 0..7
                        if(pApp.pSeq.FItem_Type < 0) pApp.pSeq.FItem_Type+=8;
                        // Each frame moves the type by at most one, so one add or subtract wraps
                        // it. For example 0 - 1 gives 7 and 7 + 1 gives 0.
                        if(pApp.pSeq.FItem_Type > 7) pApp.pSeq.FItem_Type-=8;

                        // On a type change the selection is rebuilt from the new type's ViewNum
                        // and the scroll is not updated this frame.
                        if(ShopType != pApp.pSeq.FItem_Type){
                            // The short cast keeps only the low 16 bits of the count.
                            int drawable_max = (short) pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type];
                            MScroll_InitSelect(pApp, pItemList, drawable_max,true);

                            for(int i = 0;i < pApp.pGame.PlayerNum;i++){
                                pApp.pSeq.FItem_UDCheck[i] = 0;
                            }

                        } else {
                            // With the info page flag set, types 1..4 flip FItem_Spec between 0
                            // and 1. Type 7 flips it only when the selected item's own Type8 is
                            // 1..4.
                            if( (pApp.ItemInfoPage != 0)  && (pApp.pSeq.FItem_Type >= 1 && pApp.pSeq.FItem_Type <= 4) ){
                                MSound_Play(pApp, 18, 0);
                                pApp.pSeq.FItem_Spec = (short)(1 - pApp.pSeq.FItem_Spec);    // 0 or 1
                            }
                            if((pApp.ItemInfoPage != 0)  && (pApp.pSeq.FItem_Type == 7 ) ){
                                ITEM_INFO pItem = MItemShop_GetInfo(pApp,ShopType, pItemList.select_pos);
                                if(pItem.Type8  >= 1 && pItem.Type8 <= 4){
                                    MSound_Play(pApp, 18, 0);
                                    pApp.pSeq.FItem_Spec = (short)(1 - pApp.pSeq.FItem_Spec);    // 0 or 1
                                }
                            }

                            MScroll_Update(pApp, pItemList);
                        }
                    }
                }
            } else if (pApp.pSeq.FItem_Seq == 1)  {
                // Keys 0 and 2 are hidden while a character is chosen; key 1 goes back to the
                // list.
                MButton_SetSoftKeyState(pApp, 0, -1, 0);
                MButton_SetSoftKeyState(pApp, 2, -1, 0);
                MButton_SetSoftKeyState(pApp, 1, 239, 1);

                if(MButton_isSoftKeyTap(pApp, 1) ) {
                    MSound_Play(pApp, 19, 0);
                    pApp.pSeq.FItem_Seq = 0;
                    _SeqForceShopBuy_SetCharaButtonState(pApp, 0);
                    pApp.pGame.CslView = 0;
                } else {
                    // A tap on another character moves the cursor, a tap on the selected one confirms
                    int test_pos = pApp.pSeq.FItem_TestPos;
                    // -1 means no character button was tapped.
                    int select_chara = _SeqForceShopBuy_GetCharaButtonTap(pApp);
                    if(select_chara != -1){
                        // A tap on another character only moves the cursor. Tapping the character
                        // already under the cursor confirms it.
                        if(test_pos != select_chara){
                            MSound_Play(pApp, 17, 0);
                            pApp.pSeq.FItem_TestPos = select_chara;
                        } else {
                            MSound_Play(pApp, 18, 0);
                            pApp.pSeq.FItem_TestPos = select_chara;
                            _SeqForceShopBuy_SetCharaButtonState(pApp, 0);
                            pApp.pGame.CslView = 0;

                            // The chosen character is stored for the preview and the equip step.
                            pApp.pSeq.FItem_pChara = pApp.pGame.pForce[pApp.pSeq.FItem_TestPos];
                            ITEM_INFO pItem =  MItemShop_GetInfo(pApp,ShopType, pApp.pSeq.FItem_ItemID);
                            _SeqForceItem_TestBaseSet(pApp,pItem);

                            pApp.pSeq.FItem_Seq = 2;
                        }
                    }
                }

            } else if (pApp.pSeq.FItem_Seq == 2)  {
                MButton_SetSoftKeyState(pApp, 0, -1, 0);
                MButton_SetSoftKeyState(pApp, 1, 239, 1);
                if(MButton_isSoftKeyTap(pApp, 1)) {
                    MSound_Play(pApp, 19, 0);
                    pApp.pSeq.FItem_Seq = 1;
                } else {
                    // Key 2 moves from the preview to the yes/no step; key 1 goes back to
                    // character choice.
                    MButton_SetSoftKeyState(pApp, 2, 218, 1);
                    if(MButton_isSoftKeyTap(pApp, 2)){
                        MSound_Play(pApp, 18, 0);
                        MItemShop_GetInfo(pApp,ShopType, pApp.pSeq.FItem_ItemID);
                        pApp.pSeq.FItem_Seq = 3;
                    }
                }
            } else if (pApp.pSeq.FItem_Seq == 3)  {
                MButton_SetSoftKeyState(pApp, 0, -1, 0);
                MButton_SetSoftKeyState(pApp, 1, -1, 0);
                MButton_SetSoftKeyState(pApp, 2, -1, 0);
                int yes_no = MButton_isYesNoTap(pApp);
                // -1 returns to the preview and 1 equips. Any other result keeps waiting.
                if(yes_no == -1){
                    MSound_Play(pApp, 19, 0);
                    pApp.pSeq.FItem_Seq = 2;
                } else if(yes_no == 1){
                    MSound_Play(pApp, 18, 0);
                    ITEM_INFO pItem =  MItemShop_GetInfo(pApp,ShopType, pApp.pSeq.FItem_ItemID);
                    CHARA_DATA pChara=  pApp.pSeq.FItem_pChara;

                    // Runs before the slot is overwritten, so it sees the equipment as it was.
                    pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);
                    // Type8 is the slot index; the new item replaces whatever was there.
                    pChara.pEquip5[pItem.Type8] = pItem;

                    // Two-handed items clear the other hand slot
                    if(pItem.Type8 == 0){
                        // A two-handed item put in slot 0 empties slot 1.
                        if(MItem_GetTooHand(pApp, pItem)){
                            pChara.pEquip5[1] = null;
                        }
                    }
                    if(pItem.Type8 == 1){
                        // Called after slot 1 is filled, so the check covers the new item. If it
                        // reports two hands, slot 0 is emptied.
                        if(MItem_GetTooHandChara(pApp, pChara)){
                            pChara.pEquip5[0] = null;
                        }
                    }

                    // Derived equipment values are recomputed only after all slot changes are
                    // done.
                    MChara_GetEquipSet(pApp, pChara);
                    MBattle_SetEquipExNum(pApp, pChara);
                    pApp.pSeq.FItem_Seq = 0;
                }
            }
        } else if(Type == 4) {
            int Target = pApp.pGame.MainFbo;
            int ShopType = pApp.pSeq.FItem_Type;

            // Layer 3 holds the static background and is rebuilt only on request or on resume.
            // Clearing the flag makes the rebuild a one-time event.
            if( pApp.pSeq.FItem_DrawAll || pApp.ResumeReDraw ) {
                pApp.pSeq.FItem_DrawAll = false;

                _SeqForceItem_BaseDraw(pApp, 202,3);
            }
            MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);

            if (pApp.pSeq.FItem_Type == 7 )  {
                int MagicMax = MItemHave_GetMagicAllHave(pApp);
                MDraw_BpcImage(pApp, 13, Target, 210, 21, 119, 256);
                MDraw_BpcImage(pApp, 10, Target, 378, 27, 110, 256);
                int plt = 15;
                // Palette 14 marks a magic count that has reached the 64 shown beside it.
                if(MagicMax >= 64) plt = 14;
                MDraw_NumImageFont(pApp, plt,26, Target, 377, 24, 0, MagicMax, 3,2);
                MDraw_NumImageFont(pApp, 10,100, Target, 390, 27, 0, 64, 2,0);
            }
            MDraw_BpcImage(pApp, 4, Target, 432, 18, 86, 256);
            MDraw_NumImageFont(pApp, 15,26, Target, 596, 24, 0, pApp.pGame.MMony,7, 2);
            MDraw_BpcImage(pApp, 13, Target, 597, 24, 6, 256);

            _SeqForceItem_UpWindowDraw(pApp, Target);
            // Must run before the marker loop below, because it refills FItem_UDCheck,
            // FItem_TestNum and FItem_TestEnable. ShopType 0 is passed here, so TestNum counts
            // only characters with a spare copy.
            _SeqForceItem_DownWindowDraw(pApp, Target, 0, false);

            int tmp = pApp.pGame.UpDwCount;
            for(int player = 0;player < pApp.pGame.PlayerNum;player++){
                if(pApp.pSeq.FItem_UDCheck[player] != 0){
                    // UDCheck 2 uses image 40 and 1 uses image 37, offset by the UpDwCount
                    // animation. Player 2 is drawn at x = 12 + 126 = 138.
                    int count = ( pApp.pSeq.FItem_UDCheck[player] == 2 ) ? 40 : 37;
                    MDraw_BpcImage(pApp, 4, Target, 12 + 63*player, 609, count + tmp, 256);
                }
            }

            // The neighbour types wrap like FItem_Type. For type 0 the buttons show 7 and 1.
            int left_btn =  pApp.pSeq.FItem_Type - 1;
            int right_btn = pApp.pSeq.FItem_Type + 1;

            if(left_btn < 0) left_btn = left_btn + 8;
            if(left_btn > 7) left_btn = left_btn - 8;

            if(right_btn < 0) right_btn = right_btn + 8;
            if(right_btn > 7) right_btn = right_btn - 8;

            _SeqForceShopBuy_DrawItemTypeChengeButton(pApp, Target, left_btn, right_btn);

            if (pApp.pSeq.FItem_Seq == 1)  {

                // The cursor view stays on while this step is drawn; the input pass resets it to 0
                // on leaving.
                pApp.pGame.CslView = 1;

                // Dims everything but the band from y 537 to 633, where the character row and its
                // marks sit.
                MGra_FillRectLayerPosEx(pApp, Target, 0, 0, 640, 537,  0, 128);
                MGra_FillRectLayerPosEx(pApp, Target, 0, 633, 640, 327, 0, 128);

                tmp = pApp.pGame.UpDwCount;
                for(int player = 0;player < pApp.pGame.PlayerNum;player++){
                    if(pApp.pSeq.FItem_UDCheck[player] != 0){
                        int count = ( pApp.pSeq.FItem_UDCheck[player] == 2 ) ? 40 : 37;
                        MDraw_BpcImage(pApp, 4, Target, 12 + 63*player, 609, count + tmp, 256);
                    }
                }

                // Cursor over the selected character
                int tmp1 = 20 + 63*pApp.pSeq.FItem_TestPos;
                // For example, position 3 puts the cursor at x = 20 + 189 = 209.
                MDraw_BpcImage(pApp, 4, Target, tmp1, 460, 199 + pApp.pGame.CslAnime, 256);

                _SeqForceShopBuy_DrawCharaButton(pApp, Target);

            } else if (pApp.pSeq.FItem_Seq == 2)  {
                MGra_FillRectLayerPosEx(pApp, Target, 0, 0, 640, 960, 0, 128);

                ITEM_INFO pItem =  MItemShop_GetInfo(pApp,ShopType, pApp.pSeq.FItem_ItemID);
                // The preview compares against what the character has in the same slot. An empty
                // slot 0 is compared against the bare fist.
                ITEM_INFO pOrgItem = pApp.pSeq.FItem_pChara.pEquip5[pItem.Type8];

                if(pItem.Type8 == 0){
                    if(pOrgItem == null) pOrgItem = pApp.pGame.Fist;
                }

                SeqForceEquip_TestInfoDraw(pApp, Target, pOrgItem, pItem);
                _SeqForceItem_TestMainDraw(pApp, Target, true);

            } else if (pApp.pSeq.FItem_Seq == 3)  {
                MDraw_YesNo1TxtWindow(pApp, Target, 17);
            }
        }
    }

    void _SeqForceItem_BaseDraw(MAIN_STRUCT pApp, int title_id, int Target) {
        GRA_BufferClear(pApp, Target);

        Seq_DrawBG(pApp, Target);

        // Title bar 0..72, info window 633..801 and bottom bar 801..873 on a 640 wide screen.
        MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);
        GRA_DrawStringTxt(pApp, Target, 0, title_id, 3353110, 9, 21, 0);
        MDraw_Window(pApp, Target, 0, 633, 640, 168, false);
        MDraw_LabelImageFont(pApp, 13, Target, 16, 643, 0, "Info");
        MDraw_LineWindow(pApp, Target, 0, 801, 640, 72);
    }


    void _SeqForceItem_UpWindowDraw(MAIN_STRUCT pApp, int Target)
    {
        SCROLL_INFO pScroll = pApp.pSeq.FShop_ItemList;
        int 	select = pScroll.select_pos;
        int ShopType = pApp.pSeq.FItem_Type;

        if(pScroll.list_max > 0){
            GRA_BufferClear(pApp, 105);
            int dy = pScroll.sy;
            int dw = pScroll.dw;

            for(int i = 0;i < pScroll.list_max;i++){
                // Skip rows outside the visible area
                int draw_check = MScroll_DrawPosYCheck(pApp,pScroll,dy);
                // A result of 1 means the row lies past the visible area, so the loop ends. Other
                // non-zero results skip the row but still advance dy.
                if(draw_check != 0){
                    if(draw_check == 1) break;
                    dy += MScroll_GetDrawHeigth(pApp,pScroll);
                    continue;
                }

                int bpc_id = 97;
                if(i == select) bpc_id = 100;
                MDraw_SelectButton(pApp, 105,0, dy, dw, bpc_id);

                ITEM_INFO pItemInfo = MItemShop_GetInfo(pApp,ShopType, i);

                if(pItemInfo != null){
                    MItem_DrawName(pApp, 105,pItemInfo, 6, dy + 9, false);

                    int HaveNum = MItem_GetHaveNum(pApp, pItemInfo);

                    // Type 6 rows show no EQUIP count.
                    if(pApp.pSeq.FItem_Type != 6){
                        int EquipNum = MItem_GetEqipNum(pApp, pItemInfo, -1);
                        MDraw_LabelImageFont(pApp, 10, 105, 189, dy + 62, 0, "EQUIP");
                        MDraw_NumImageFont(pApp, 15,26, 105, 305, dy + 57, 0, EquipNum, 2, 2);
                    }
                    MDraw_LabelImageFont(pApp, 10, 105, 315, dy + 62, 0, "STOCK");
                    MDraw_NumImageFont(pApp, 15, 26, 105, 434, dy + 57, 0, HaveNum, 2, 2);

                    dy += MScroll_GetDrawHeigth(pApp,pScroll);
                }
            }
            MScroll_DrawScrollBar(pApp, pScroll,105, 0);

            int sx = pScroll.dx;
            int sy = pScroll.dy;
            int sw = 640;
            int sh = pScroll.dh;
            // The list is drawn into layer 105 and copied to the target at the scroll's position,
            // 640 wide and dh high.
            MGra_DrawLayerRect(pApp, 105, 0, 0, sw, sh, Target, sx, sy, -1, 0);
        }
    }

    void _SeqForceItem_DownWindowDraw(MAIN_STRUCT pApp, int Target, int ShopType, boolean DebugMode)
    {
        SCROLL_INFO pItemList = pApp.pSeq.FShop_ItemList;
        // Cleared on every call, so characters not handled below end up disabled with no marker.
        pApp.pSeq.FItem_TestNum = 0;
        for(int i = 0;i < 36;i++){
            pApp.pSeq.FItem_TestEnable[i] = false;
            pApp.pSeq.FItem_UDCheck[i] = 0;
        }

        boolean info_enable = false;

        if(pItemList.list_max > 0){
            ITEM_INFO pItemInfo = MItemShop_GetInfo(pApp,pApp.pSeq.FItem_Type,pItemList.select_pos);
            if(pItemInfo != null){
                // Items of Type8 6 get no per-character panel.
                if(pItemInfo.Type8 != 6){
                    if(DebugMode == false){
                        for(int i = 0;i < pApp.pGame.PlayerNum;i++){
                            pApp.pSeq.FItem_UDCheck[i] = 0;
                            CHARA_DATA pChara = pApp.pGame.pForce[i];
                            ITEM_INFO pItemEqip = MChara_GetEquipData(pApp, pItemInfo.Type8, pChara);
                            // Bit mask of the jobs that may equip the item
                            int Job =	MCsv_GetData(pApp, 2, pItemInfo.CsvID3, pChara.CCsvID + 36);
                            // The job selects one bit of the CSV mask. For example JCsvID 10 gives
                            // bit 2, value 4.
                            int JobFlag = 1<<(pChara.JCsvID % 8);
                            boolean select = false;
                            if((Job & JobFlag) != 0) select = true;
                            _SeqForceInfo_DrawClass(pApp, pChara, Target, 0 + i*63,537,select);

                            // The character already wears this very item
                            if(pItemEqip != null &&
                                    pItemInfo.Type8 == pItemEqip.Type8  &&
                                    pItemInfo.CsvID3 == pItemEqip.CsvID3  &&
                                    pItemInfo.Magic4[0] == pItemEqip.Magic4[0] &&
                                    pItemInfo.Magic4[1] == pItemEqip.Magic4[1] &&
                                    pItemInfo.Magic4[2] == pItemEqip.Magic4[2]  ){
                                // An item counts as worn only if type, CSV id and all three Magic4
                                // entries match. Worn items get image 27, other eligible
                                // characters 24, ineligible ones 25.
                                MDraw_BpcImage(pApp, 4, Target, 12 + i*63,585, 27, 256);
                            } else {
                                if((Job & JobFlag) != 0){
                                    int Have = MItem_GetHaveNum(pApp, pItemInfo);
                                    int EquipNum = MItem_GetEqipNum(pApp, pItemInfo, -1);

                                    // With ShopType 0 every eligible character is enabled, but
                                    // TestNum counts only while a copy is not already equipped.
                                    // ShopType 1 counts every eligible character.
                                    if(ShopType == 0){
                                        if(Have - EquipNum > 0){
                                            pApp.pSeq.FItem_TestNum += 1;
                                        }
                                        pApp.pSeq.FItem_TestEnable[i] = true;
                                    } else if(ShopType == 1){
                                        pApp.pSeq.FItem_TestNum += 1;
                                        pApp.pSeq.FItem_TestEnable[i] = true;
                                    }
                                    MDraw_BpcImage(pApp, 4, Target, 12 + i*63,585, 24, 256);

                                    int UpCheck = MItemSpec_Check(pApp, pItemInfo, pItemEqip);
                                    // Only results 1 and 2 leave a marker; anything else keeps 0.
                                    if(UpCheck == 1){
                                        pApp.pSeq.FItem_UDCheck[i] = 1;
                                    }
                                    if(UpCheck == 2){
                                        pApp.pSeq.FItem_UDCheck[i] = 2;
                                    }
                                } else {
                                    MDraw_BpcImage(pApp, 4, Target, 12 + i*63,585, 25, 256);
                                }
                            }
                        }
                    }
                }
            if(pApp.pSeq.FItem_Type >= 1 && pApp.pSeq.FItem_Type <= 4){
                info_enable = true;
                MDraw_LabelImageFont(pApp, 13,Target, 15, 642, 0, "Info");
            }
            if (pApp.pSeq.FItem_Type == 7 ||pApp.pSeq.FItem_Type == 8) {
                ITEM_INFO pItem =  MItemShop_GetInfo(pApp,pApp.pSeq.FItem_Type, pItemList.select_pos);
                if (pItem != null && pItem.Type8  >= 1 && pItem.Type8 <= 4) {
                    info_enable = true;
                    MDraw_LabelImageFont(pApp, 13,Target, 15, 642, 0, "Info");
                }
            }
            if(info_enable){
                Seq_ItemInfo(pApp,0, 633, 640, 168);
                MDraw_BpcImage(pApp, 4, Target, 471,636, 150, 256);
                MDraw_BpcImage(pApp, 4, Target, 507,636, 151, 256);
            }else{
                // Without info the Info key is disabled, so it cannot open a page.
                Key_SetEnable(pApp, pApp.Key_ItemInfo, false);
            }
            MItemSpec_Draw(pApp, Target, pItemInfo, 633, pApp.pSeq.FItem_Spec, null);

            // Type8 6 items take their description from text table 19 instead of 17.
            if(pItemInfo.Type8 != 6){
                GRA_DrawStringTxt(pApp, Target, 17,pItemInfo.CsvID3, 3353110, 16, 825, 0);
            } else {
                GRA_DrawStringTxt(pApp, Target, 19,pItemInfo.CsvID3, 3353110, 16, 825, 0);
            }
            }
        }
    }
}
