package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
    void _SeqForceShopBuy_InitTestFinishButton( MAIN_STRUCT pApp)
    {
        int txt_id[] = {228, 229, 231};
        int btn_id[] = {94, 94, 91};
        int dx[] = {108, 342, 225};
        int dy[] = {471, 471, 576};

        for(int i = 0;i < 3;i++)
        {
            // Key ids are 1120, 1121 and 1122, matching the order of txt_id and btn_id.
            int key_id = i + 1120;
            int key_pri = 50;
            BUTTON_INFO pBtn = pApp.pSeq.FShop_TestFinish[i];
            MButton_SoftButtonInit(pApp, pBtn, false, dx[i], dy[i], btn_id[i], txt_id[i], key_id, key_pri);
            MButton_SetState(pApp, pBtn, 0);
        }
    }

    /**
     * Each button is switched to state 1 just before it is tested. The scan stops at the first
     * tap, so a lower index wins and later buttons keep their previous state for this frame.
     */
    int _SeqForceShopBuy_GetTestFinishButtonTap(MAIN_STRUCT pApp)
    {
        for(int i = 0;i < 3;i++)
        {
            BUTTON_INFO pBtn = pApp.pSeq.FShop_TestFinish[i];

            MButton_SetState(pApp,pBtn , 1);
            if(MButton_isTap(pApp,pBtn))
            {
                return i;
            }

        }
        return -1;

    }

    void _SeqForceShopBuy_SetTestFinishButtonState( MAIN_STRUCT pApp , int state)
    {
        for(int i = 0;i < 3;i++)
        {
            MButton_SetState(pApp,pApp.pSeq.FShop_TestFinish[i] , state);
        }

    }

    void _SeqForceShopBuy_DrawTestFinishButton( MAIN_STRUCT pApp , int target)
    {

        for(int i = 0;i < 3;i++)
        {
            MButton_Draw(pApp,pApp.pSeq.FShop_TestFinish[i],target,false);
        }

    }

    /**
     * Drawing also re-enables both type-change buttons every frame. left_btn and right_btn are
     * offsets added to image 154.
     */
    void _SeqForceShopBuy_DrawItemTypeChengeButton( MAIN_STRUCT pApp , int Target,int left_btn,int right_btn)
    {
        MDraw_BpcImage(pApp,4,Target,18,408,154 + left_btn,256);
        MDraw_BpcImage(pApp,4,Target,564,408,154 + right_btn,256);

        _SeqForceShopBuy_SetItemTypeChengeButtonEnable(pApp,true);

        for(int i = 0;i < 2;i++)
        {
            MButton_Draw(pApp,pApp.pSeq.FShop_TypeChange[i],Target,false);
        }

    }

    int _SeqForceShopBuy_GetItemTypeChengeButtonTap( MAIN_STRUCT pApp)
    {
        for(int i = 0;i < 2;i++)
        {
            // Uses the repeat check, so holding a button reports it again while it is held.
            if(MButton_isPushRepeat(pApp,pApp.pSeq.FShop_TypeChange[i]))
            {
                return i;
            }
        }
        return -1;

    }

    void _SeqForceShopBuy_SetItemTypeChengeButtonEnable( MAIN_STRUCT pApp , boolean enable)
    {
        for(int i = 0;i < 2;i++)
        {
            MButton_SetEnable(pApp,pApp.pSeq.FShop_TypeChange[i],enable);
        }

    }


    void _SeqForceShopBuy_InitItemTypeChengeButton( MAIN_STRUCT pApp)
    {
        int base_bpc;
        int bpc_id[][] = {{114,116},{115,117}};
        int ball[] = {
                126,127
        };
        BUTTON_INFO pBtn;
        int key_pri;

        base_bpc = 4;
        key_pri = 75;

        for(int i = 0;i < 2;i++)
        {
            pBtn = pApp.pSeq.FShop_TypeChange[i];
            // The x position i*561+3 gives 3 and 564 for the left and right button.
            MButton_NormalButtonInit(pApp,pBtn,i * 561 + 3,465,72,57,base_bpc,bpc_id[i][0],bpc_id[i][1] ,bpc_id[i][0],ball[i] ,key_pri);
            MButton_AddKeyRect(pApp,pBtn,30,30,30,30);
            MButton_SetState(pApp,pBtn, 1);
        }

    }

    void _SeqForceShopBuy_UpWindowDraw( MAIN_STRUCT pApp , int Target)
    {
        SCROLL_INFO pScroll = pApp.pSeq.FShop_ItemList;
        int select = pScroll.select_pos;
        int ShopType = pApp.pSeq.FItem_Type;
        int dy,dw,draw_check,bpc_id,check,param,type,Plt,HaveNum,EquipNum;
        int sx,sy,sw,sh;
        boolean Glay;
        ITEM_INFO pItemInfo;

        // An empty list draws nothing at all, including the scroll bar and the copy to Target.
        if(pScroll.list_max > 0)
        {
            // the list is drawn into layer 105 first and then copied to Target
            GRA_BufferClear(pApp,105);
            dy = pScroll.sy;
            dw = pScroll.dw;
            for(int i = 0;i < pScroll.list_max;i++)
            {
                draw_check = MScroll_DrawPosYCheck(pApp,pScroll,dy);
                // A check value of 1 means this row and every row after it are past the visible
                // area, so the loop ends. Any other nonzero value means the row is above the view,
                // so only dy advances.
                if(draw_check != 0)
                {
                    if(draw_check == 1)
                    {
                        break;
                    }
                    dy += MScroll_GetDrawHeigth(pApp,pScroll);
                }
                else
                {
                    bpc_id = 97;
                    if(i == select)
                    {
                        bpc_id = 100;
                    }
                    MDraw_SelectButton(pApp,105,0,dy,dw,bpc_id);
                    pItemInfo = MItemShop_GetInfo(pApp,ShopType,i);
                    // dy advances only after a row is drawn. A null info therefore lets the next
                    // entry take this same row.
                    if(pItemInfo != null)
                    {
                        check = _SeqForceShopBuy_CheckItemMony(pApp,pItemInfo,1);
                        param = _SeqForceShopBuy_GetItemMonyParam(pApp,pItemInfo,false);
                        type = _SeqForceShopBuy_GetItemMonyType(pApp,pItemInfo,false);
                        Plt = 15;
                        Glay = false;
                        // Rows are greyed both when the price can't be paid and when the item
                        // can't be taken (result 2).
                        if(check != 0)
                        {
                            Plt = 12;
                            Glay = true;
                        }
                        MItem_DrawName(pApp,105,pItemInfo,6,dy + 9,Glay);
                        if(type == 1)
                        {
                            MDraw_BpcImage(pApp,4,105,81,dy + 51,87,256);
                            MDraw_NumImageFont(pApp,Plt,26,105,212,dy + 57,0,param,7,2);
                        }
                        else if(type == 2)
                        {
                            MItem_DrawIcon(pApp,105,148,false,75,dy + 45);
                            MDraw_NumImageFont(pApp,Plt,26,105,158,dy + 57,0,param,5,2);
                        }
                        else
                        {
                            MDraw_NumImageFont(pApp,Plt,26,105,158,dy + 57,0,param,7,2);
                            MDraw_BpcImage(pApp,13,105,159,dy + 62,51,256);
                        }
                        HaveNum = MItem_GetHaveNum(pApp,pItemInfo);
                        // The equipped count is drawn only for Type8 values from 0 to 5. The stock
                        // count is drawn for every item.
                        if((pItemInfo.Type8 >= 0) && (pItemInfo.Type8 <= 5))
                        {
                            EquipNum = MItem_GetEqipNum(pApp,pItemInfo,-1);
                            MDraw_LabelImageFont(pApp,10,105,189,dy + 62,0,"EQUIP");
                            MDraw_NumImageFont(pApp,Plt,26,105,305,dy + 57,0,EquipNum,2,2);
                        }
                        MDraw_LabelImageFont(pApp,10,105,315,dy + 62,0,"STOCK");
                        MDraw_NumImageFont(pApp,Plt,26,105,434,dy + 57,0,HaveNum,2,2);
                        dy += MScroll_GetDrawHeigth(pApp,pScroll);
                    }
                }
            }
            MScroll_DrawScrollBar(pApp,pScroll,105,0);
            sx = pScroll.dx;
            sy = pScroll.dy;
            sw = 640;
            sh = pScroll.dh;
            MGra_DrawLayerRect(pApp,105,0,0,sw,sh,Target,sx,sy,-1,0);
        }
    }

    void _SeqForceShopBuy_NumWindow( MAIN_STRUCT pApp , int Target,ITEM_INFO pItem,boolean sell,boolean moku_shop)
    {
        int dx,dy,mes_id,mony_plt;
        int now_mony,mony,param,type,have_mony;

        // Nothing here checks the balance. The window shows "have - price*count" when buying and
        // "have + price*count" when selling. For example, holding 500 with a price of 120 and 3
        // items gives 140.
        dx = 48;
        dy = 228;

        MDraw_Window(pApp,Target,dx,dy,528,408,false);
        mes_id = 188;

        MDraw_LabelImageFont(pApp,13,Target,64,238,0,"Check");
        MItem_DrawName(pApp,Target,pItem,183,276,false);
        GRA_DrawStringTxt(pApp,Target,0,mes_id,0x332a16,327,345,0);
        GRA_DrawStringTxt(pApp,Target,0,189,0x332a16,144,408,0);
        MGra_FillRectLayerPosEx(pApp,Target,72,453,480,2,0xa18c6d,0xff);
        MDraw_NumImageFont(pApp,15,26,Target,323,348,0,pApp.pSeq.FItem_NowNum,2,2);
        param = _SeqForceShopBuy_GetItemMonyParam(pApp,pItem,sell);
        type = _SeqForceShopBuy_GetItemMonyType(pApp,pItem,sell);
        // When selling, type is always 3, so the sale price is always shown against ordinary
        // money.
        if(type == 1)
        {
            have_mony = Seq_GetRemainderJewel(pApp);
            GRA_DrawStringTxt(pApp,Target,0,190,0x332a16,144,462,0);
            MDraw_BpcImage(pApp,4,Target,468,406,87,256);
            MDraw_BpcImage(pApp,4,Target,468,460,87,256);
        }
        else
        {
            if(type == 2)
            {
                have_mony = pApp.pGame.Item.HaveTool[84].Num3;
                GRA_DrawStringTxt(pApp,Target,0,191,0x332a16,144,462,0);
                MItem_DrawIcon(pApp,Target,148,false,462,405);
                MItem_DrawIcon(pApp,Target,148,false,462,459);
            }
            else
            {
                have_mony = pApp.pGame.MMony;
                GRA_DrawStringTxt(pApp,Target,0,192,0x332a16,144,462,0);
                MDraw_BpcImage(pApp,13,Target,468,411,6,256);
                MDraw_BpcImage(pApp,13,Target,468,465,6,256);
            }
        }
        mony = param * pApp.pSeq.FItem_NowNum;
        MDraw_NumImageFont(pApp,15,26,Target,467,411,0,mony,7,2);
        if(sell == false)
        {
            now_mony = have_mony - mony;
        }
        else
        {
            now_mony = have_mony + mony;
        }
        mony_plt = 15;
        // The remainder is shown with 7 digits, so it is clamped to 0..9999999. Palette 14 is used
        // only when it hits the upper cap.
        if(now_mony < 0)
        {
            now_mony = 0;
        }
        if(now_mony >= 9999999)
        {
            now_mony = 9999999;
            mony_plt = 14;
        }
        MDraw_NumImageFont(pApp,mony_plt,26,Target,467,465,0,now_mony,7,2);

        // The number-set buttons are created at 0,0 and only get their real positions here. They
        // are placed again every time this window is drawn.
        MButton_SetPos(pApp,pApp.pSeq.FShop_SetNum[0],72,335-2);
        MButton_SetPos(pApp,pApp.pSeq.FShop_SetNum[1],168,335-2);
        MButton_SetPos(pApp,pApp.pSeq.FShop_SetNum[2],480,335-2);
        MButton_SetPos(pApp,pApp.pSeq.FShop_SetNum[3],384,335-2);
        MButton_SetState(pApp,pApp.pSeq.FShop_SetNum[0] , 1);
        MButton_SetState(pApp,pApp.pSeq.FShop_SetNum[1] , 1);
        MButton_SetState(pApp,pApp.pSeq.FShop_SetNum[2] , 1);
        MButton_SetState(pApp,pApp.pSeq.FShop_SetNum[3] , 1);
        MButton_Draw(pApp,pApp.pSeq.FShop_SetNum[0],Target,false);
        MButton_Draw(pApp,pApp.pSeq.FShop_SetNum[1],Target,false);
        MButton_Draw(pApp,pApp.pSeq.FShop_SetNum[2],Target,false);
        MButton_Draw(pApp,pApp.pSeq.FShop_SetNum[3],Target,false);

        MButton_SetPos(pApp,pApp.YesNoButton[0],120,517);
        MButton_SetPos(pApp,pApp.YesNoButton[1],327,517);
        MButton_SetState(pApp,pApp.YesNoButton[0] , 1);
        MButton_SetState(pApp,pApp.YesNoButton[1] , 1);
        MButton_SetState(pApp,pApp.YesNoButton[2] , 1);
        MButton_SetMessageID(pApp,pApp.YesNoButton[0],239);
        if(sell == true)
        {
            MButton_SetMessageID(pApp,pApp.YesNoButton[1],233);
        }
        else
        {
            MButton_SetMessageID(pApp,pApp.YesNoButton[1],232);
        }
        MButton_Draw(pApp,pApp.YesNoButton[0],Target,false);
        MButton_Draw(pApp,pApp.YesNoButton[1],Target,false);

    }

    /**
     * Returns the largest count that both fits in the remaining stock and is affordable, whichever
     * is smaller. For example, a max of 99 with 90 held leaves 9, and 500 money at a price of 120
     * allows 4, so this returns 4. The price for the currency in use must be above zero, because
     * integer division by zero throws ArithmeticException.
     */
    int _SeqForceShopBuy_GetItemMonyMax( MAIN_STRUCT pApp , ITEM_INFO pItem)
    {
        int item_max = MItemHave_GetHaveMax(pApp,pItem);
        int item_now = MItem_GetHaveNum(pApp,pItem);
        int item_max2 = item_max - item_now;
        int param = _SeqForceShopBuy_GetItemMonyParam(pApp,pItem,false);
        int type = _SeqForceShopBuy_GetItemMonyType(pApp,pItem,false);
        int item_max3;
        int now_juwel,now_coin;
        if(type == 1)
        {
            now_juwel = Seq_GetRemainderJewel(pApp);
            item_max3 = now_juwel / param;
        }
        else if(type == 2)
        {
            now_coin = pApp.pGame.Item.HaveTool[84].Num3;
            item_max3 = now_coin / param;
        }
        else
        {
            item_max3 = pApp.pGame.MMony / param;
        }
        if(item_max2 >= item_max3)
        {
            item_max2 = item_max3;
        }
        return item_max2;
    }

    /**
     * Uses the same precedence as _SeqForceShopBuy_GetItemMonyType: jewels first, then coins, then
     * money. It charges price * num to that one currency only.
     */
    void _SeqForceShopBuy_SubItemMony( MAIN_STRUCT pApp , ITEM_INFO pItem,int num)
    {
        int mony = MItem_GetMony(pApp,pItem,false,false);
        int juwel = MItem_GetJuwel(pApp,pItem);
        int coin = MItem_GetCoin(pApp,pItem);
        if(juwel > 0)
        {
            Seq_UseJewel(pApp,juwel * num);
        }
        else if(coin > 0)
        {
            // the coin count is held by tool item 84
            MItem_GetItemInfo(pApp,pApp.pGame.Item.HaveTool[84],-coin * num);
        }
        else
        {
            // The amount is passed as a negative value, so this call takes money away instead of
            // adding it.
            SYS_GetMony(pApp,-mony * num);
        }
    }

    /**
     * Returns 0 when affordable, 1 when the chosen currency is short, and 2 when
     * MItem_GetItemInfoCheck rejects taking num more of the item. Callers treat any nonzero value
     * as not buyable.
     */
    int _SeqForceShopBuy_CheckItemMony( MAIN_STRUCT pApp , ITEM_INFO pItem,int num)
    {
        int now_juwel,now_coin,param,i;
        if(MItem_GetItemInfoCheck(pApp,pItem,num) != false)
        {
            param = _SeqForceShopBuy_GetItemMonyParam(pApp,pItem,false);
            i = _SeqForceShopBuy_GetItemMonyType(pApp,pItem,false);
            if(i == 1)
            {
                now_juwel = Seq_GetRemainderJewel(pApp);
                if(now_juwel < param * num)
                {
                    return 1;
                }
            }
            if(i == 2)
            {
                now_coin = pApp.pGame.Item.HaveTool[84].Num3;
                if(now_coin < param * num)
                {
                    return 1;
                }
            }
            if((i == 3) && (pApp.pGame.MMony < (param * num)))
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
        return 2;
    }

    /**
     * When buying, a jewel price takes precedence over a coin price, and a coin price over a money
     * price. When selling, the result is always MItem_GetMony with sell set.
     */
    int _SeqForceShopBuy_GetItemMonyParam( MAIN_STRUCT pApp , ITEM_INFO pItem,boolean sell)
    {
        int mony = MItem_GetMony(pApp,pItem,sell,false);
        int juwel = MItem_GetJuwel(pApp,pItem);
        int coin = MItem_GetCoin(pApp,pItem);
        if(sell == false)
        {
            if(juwel > 0)
            {
                mony = juwel;
            }
            else
            {
                if(coin > 0)
                {
                    mony = coin;
                }
            }
        }
        return mony;

    }

    // 1: jewels, 2: coins, 3: money
    int _SeqForceShopBuy_GetItemMonyType( MAIN_STRUCT pApp , ITEM_INFO pItem,boolean sell)
    {
        int i;

        i = 3;
        int juwel = MItem_GetJuwel(pApp,pItem);
        int coin = MItem_GetCoin(pApp,pItem);
        if(sell == false)
        {
            if(juwel > 0)
            {
                i = 1;
            }
            else
            {
                if(coin > 0)
                {
                    i = 2;
                }
            }
        }
        return i;

    }

    void _SeqForceShopBuy_InitCharaButton( MAIN_STRUCT pApp)
    {
        int key_id;
        BUTTON_INFO pBtn = null;

        for(int i = 0;i < pApp.pGame.PlayerNum;i++)
        {
            key_id = i + 620;
            pBtn = pApp.pSeq.FShop_Chara[i];
            // The buttons are 72 wide but spaced 63 apart, so neighbours overlap by 9 pixels. Key
            // ids run from 620 upward, one per player.
            MButton_NormalButtonInit(pApp,pBtn,i * 63,537,72,96,-1,-1,-1,-1,key_id,75);
            MButton_SetState(pApp,pBtn, 0);
        }
    }

    /**
     * The enabled state is refreshed from FItem_TestEnable on every call, so a player whose flag
     * is false can never be returned. Otherwise the first pushed index wins.
     */
    int _SeqForceShopBuy_GetCharaButtonTap( MAIN_STRUCT pApp)
    {
        BUTTON_INFO pBtn = null;

        for(int i = 0;i < pApp.pGame.PlayerNum;i++)
        {
            pBtn = pApp.pSeq.FShop_Chara[i];
            if(pApp.pSeq.FItem_TestEnable[i] == false)
            {
                MButton_SetState(pApp,pBtn, 0);
            }
            else
            {
                MButton_SetState(pApp,pBtn, 1);
                if(MButton_isPush(pApp,pBtn))
                {
                    return i;
                }
            }
        }
        return -1;

    }

    void _SeqForceShopBuy_SetCharaButtonState( MAIN_STRUCT pApp , int state)
    {

        for(int i = 0;i < pApp.pGame.PlayerNum;i++)
        {
            MButton_SetState(pApp,pApp.pSeq.FShop_Chara[i] , state);
        }

    }

    void _SeqForceShopBuy_DrawCharaButton( MAIN_STRUCT pApp , int target)
    {
        for(int i = 0;i < pApp.pGame.PlayerNum;i++)
        {
            MButton_Draw(pApp,pApp.pSeq.FShop_Chara[i],target,false);
        }

    }

    void _SeqForceShopBuy_InitItemNumSetButton( MAIN_STRUCT pApp)
    {
        BUTTON_INFO pBtn;
        int base_bpc;

        int bpc_id[][] = {
                { 170,171,172},
                { 176,177,178},
                { 173,174,175},
                { 179,180,181}
        };
        int ball[] = {
                128,129,130,131
        };

        base_bpc = 4;
        int key_pri = 50;

        for(int i = 0;i < 4;i++)
        {
            pBtn = pApp.pSeq.FShop_SetNum[i];
            MButton_NormalButtonInit(pApp,pBtn,0,0,72,57,base_bpc,bpc_id[i][0],bpc_id[i][1],bpc_id[i][2] ,ball[i] ,key_pri);
            // The first two and the last two buttons get mirrored key-rect margins, with 25 on one
            // side and 0 on the other.
            if (i < 2) {
                MButton_AddKeyRect(pApp, pBtn, 25, 30, 0, 30);
            } else {
                MButton_AddKeyRect(pApp, pBtn, 0, 30, 25, 30);
            }

            MButton_SetState(pApp,pBtn, 0);
        }

    }

}
