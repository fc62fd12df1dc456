package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
    /**
     * Tools are found in HaveTool (256 slots) and items with all three Magic4 at -1 in HaveEqip
     * (1024). Others are in HaveMagi (64), where all three Magic4 must match too. Returns 0 when
     * nothing matches or the item is null.
     */
    int MItem_GetHaveNum(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
    {
    int i =0;
        if (pItemInfo != null)
        {
			if(pItemInfo.Type8==6){
				for(i=0;i<256;i++){
					if(pApp.pGame.Item.HaveTool[i].CsvID3==pItemInfo.CsvID3){
						return pApp.pGame.Item.HaveTool[i].Num3;
					}	
				}
			}else{
				if (pItemInfo.Magic4[0] == -1 && pItemInfo.Magic4[1] == -1 && pItemInfo.Magic4[2] == -1){
					for(i=0;i<1024;i++){
						if(pApp.pGame.Item.HaveEqip[i].CsvID3==pItemInfo.CsvID3){
							return pApp.pGame.Item.HaveEqip[i].Num3;
						}	
					}
				}else{
					for(i=0;i<64;i++){
						if(pApp.pGame.Item.HaveMagi[i].CsvID3==pItemInfo.CsvID3){
							if(pApp.pGame.Item.HaveMagi[i].Magic4[0]==pItemInfo.Magic4[0]&&
								pApp.pGame.Item.HaveMagi[i].Magic4[1]==pItemInfo.Magic4[1]&&
								pApp.pGame.Item.HaveMagi[i].Magic4[2]==pItemInfo.Magic4[2]){
									return pApp.pGame.Item.HaveMagi[i].Num3;
							}
						}
					}
				}
			}
        }

        return 0;
    }
    ITEM_INFO MItem_GetItemInfo(MAIN_STRUCT pApp, ITEM_INFO pItemInfo, int num)
    {
    int i;

    int Max = MItemHave_GetHaveMax(pApp, pItemInfo);
        if (pItemInfo == null)
        {
            return null;
        }

        if (pItemInfo.CsvID3 == -1)
        {
            return null;
        }

        // Tool and equipment counts are indexed directly by CsvID3 and clamped to the range 0 to
        // Max.
        if (pItemInfo.Type8 == 6)
        {
            pApp.pGame.Item.HaveTool[pItemInfo.CsvID3].Num3 +=  num;
            if (pApp.pGame.Item.HaveTool[pItemInfo.CsvID3].Num3 > Max)
                pApp.pGame.Item.HaveTool[pItemInfo.CsvID3].Num3 = (short)Max;
            if (pApp.pGame.Item.HaveTool[pItemInfo.CsvID3].Num3 < 0)
                pApp.pGame.Item.HaveTool[pItemInfo.CsvID3].Num3 = 0;

            return pApp.pGame.Item.HaveTool[pItemInfo.CsvID3];
        }
        else{
            if (pItemInfo.Magic4[0] == -1 && pItemInfo.Magic4[1] == -1 && pItemInfo.Magic4[2] == -1){
                pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3].Num3 += num;
                if (pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3].Num3 > Max)
                    pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3].Num3 = (short)Max;
                if (pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3].Num3 < 0)
                    pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3].Num3 = 0;
                return pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3];
            }
            else
            {
                // A magic item stacks only onto a slot whose CsvID3, Type8 and all three Magic4
                // values match. A slot whose count falls to 0 or below is reset, which frees it
                // for reuse.
                for (i = 0; i < 64; i++)
                {
                    if (pApp.pGame.Item.HaveMagi[i].CsvID3 == pItemInfo.CsvID3)
                    {
                        if (pApp.pGame.Item.HaveMagi[i].Type8 == pItemInfo.Type8)
                        {
                            if (pApp.pGame.Item.HaveMagi[i].Magic4[0] == pItemInfo.Magic4[0]
                                && pApp.pGame.Item.HaveMagi[i].Magic4[1] == pItemInfo.Magic4[1]
                                && pApp.pGame.Item.HaveMagi[i].Magic4[2] == pItemInfo.Magic4[2])
                            {
                                pApp.pGame.Item.HaveMagi[i].Num3 += num;
                                if (pApp.pGame.Item.HaveMagi[i].Num3 > Max)
                                {
                                    pApp.pGame.Item.HaveMagi[i].Num3 = (short)Max;
                                }
                                if (pApp.pGame.Item.HaveMagi[i].Num3 <= 0)
                                {
                                    MItemHave_InitInfoData(pApp.pGame.Item.HaveMagi[i]);
                                }
                                return pApp.pGame.Item.HaveMagi[i];
                            }
                        }
                    }
                }

                // A free slot has CsvID3 -1 and Num3 of 0 or less. If all 64 are taken, nothing is
                // added and null is returned.
                for (i = 0; i < 64; i++ )
                {
                    if (pApp.pGame.Item.HaveMagi[i].CsvID3 == -1 && pApp.pGame.Item.HaveMagi[i].Num3 <= 0)
                    {
                        break;
                    }
                }

                if (i == 64)
                {
                    return null;
                }

                pApp.pGame.Item.HaveMagi[i].CsvID3 = pItemInfo.CsvID3;
                pApp.pGame.Item.HaveMagi[i].Num3 = (short)num;
                pApp.pGame.Item.HaveMagi[i].Type8 = pItemInfo.Type8;
                pApp.pGame.Item.HaveMagi[i].Magic4[0] = pItemInfo.Magic4[0];
                pApp.pGame.Item.HaveMagi[i].Magic4[1] = pItemInfo.Magic4[1];
                pApp.pGame.Item.HaveMagi[i].Magic4[2] = pItemInfo.Magic4[2];

                return pApp.pGame.Item.HaveMagi[i];
            }
        }
    }
    /**
     * Mirrors MItem_GetItemInfo without changing any count. For a magic item with no matching
     * stack, it only checks that a free slot exists.
     */
    boolean MItem_GetItemInfoCheck(MAIN_STRUCT pApp, ITEM_INFO pItemInfo, int num)
    {
    int i;

    int Max = MItemHave_GetHaveMax(pApp, pItemInfo);
        if (pItemInfo == null)
        {
            return false;
        }

        if (pItemInfo.CsvID3 == -1)
        {
            return false;
        }

        if (pItemInfo.Type8 == 6)
        {
            if ((short)pApp.pGame.Item.HaveTool[pItemInfo.CsvID3].Num3 + num <= Max)
                return true;
            return false;
        }
        else{
            if (pItemInfo.Magic4[0] == -1 && pItemInfo.Magic4[1] == -1 && pItemInfo.Magic4[2] == -1){
                if (pApp.pGame.Item.HaveEqip[pItemInfo.CsvID3].Num3 + num <= Max)
                    return true;
                return false;
            }
            else
            {
                for (i = 0; i < 64; i++)
                {
                    if (pApp.pGame.Item.HaveMagi[i].CsvID3 == pItemInfo.CsvID3)
                    {
                        if (pApp.pGame.Item.HaveMagi[i].Type8 == pItemInfo.Type8)
                        {
                            if (pApp.pGame.Item.HaveMagi[i].Magic4[0] == pItemInfo.Magic4[0]
                                && pApp.pGame.Item.HaveMagi[i].Magic4[1] == pItemInfo.Magic4[1]
                                && pApp.pGame.Item.HaveMagi[i].Magic4[2] == pItemInfo.Magic4[2])
                            {
                                if (pApp.pGame.Item.HaveMagi[i].Num3 + num <= Max)
                                {
                                    return true;
                                }
                                return false;
                            }
                        }
                    }
                }

                for (i = 0; i < 64; i++ )
                {
                    if (pApp.pGame.Item.HaveMagi[i].CsvID3 == -1 && pApp.pGame.Item.HaveMagi[i].Num3 <= 0)
                    {
                        break;
                    }
                }

                if (i == 64)
                {
                    return false;
                }
                return true;
            }
        }
    }
    /**
     * Every Type other than 6 goes to HaveEqip, so this path never touches HaveMagi. CsvID is used
     * directly as the slot index.
     */
    ITEM_INFO MItem_GetItemID(MAIN_STRUCT pApp, int Type, int CsvID, int num)
    {
        int Max = MItemHave_GetHaveMaxToID(pApp, Type, CsvID);
        if (CsvID < 0)
        {
            return null;
        }
        if (Type == 6)
        {
            pApp.pGame.Item.HaveTool[CsvID].Num3 += num;
            if (pApp.pGame.Item.HaveTool[CsvID].Num3 > Max)
                pApp.pGame.Item.HaveTool[CsvID].Num3 = (short)Max;
            if (pApp.pGame.Item.HaveTool[CsvID].Num3 < 0)
                pApp.pGame.Item.HaveTool[CsvID].Num3 = 0;

            return pApp.pGame.Item.HaveTool[CsvID];
        }
        else{
            {
                pApp.pGame.Item.HaveEqip[CsvID].Num3 += num;
                if (pApp.pGame.Item.HaveEqip[CsvID].Num3 > Max)
                    pApp.pGame.Item.HaveEqip[CsvID].Num3 = (short)Max;
                if (pApp.pGame.Item.HaveEqip[CsvID].Num3 < 0)
                    pApp.pGame.Item.HaveEqip[CsvID].Num3 = 0;
                return pApp.pGame.Item.HaveEqip[CsvID];
            }
        }
    }
    /**
     * Price in money. Tools read table 1 column 16, everything else table 2 column 51 scaled by
     * its magic slots. A base price of 0 stays 0 through every step, and MItem_DrawName relies on
     * that to pick its colour.
     */
    int MItem_GetMony(MAIN_STRUCT pApp, ITEM_INFO pItemInfo, boolean Sell, boolean NoSkill)
    {
        int mony = 0;
        if (pItemInfo == null)
        {
            return 0;
        }
        
        if (pItemInfo.Type8 == 6)
        {
            mony = MCsv_GetData(pApp, 1,pItemInfo.CsvID3,16);
        }
        else
        {
            mony = MCsv_GetData(pApp, 2,pItemInfo.CsvID3,51);
            // Par starts at 100 percent, and each set magic slot adds its table 3 column 2 value.
            // Example: base 200 with slot values 20 and 30 gives Par 150, so 200*150/100 = 300.
            int Par = 100;
            if(pItemInfo.Magic4[0]!=-1){
                Par += MCsv_GetData(pApp, 3,pItemInfo.Magic4[0],2);
            }
            if(pItemInfo.Magic4[1]!=-1){
                Par += MCsv_GetData(pApp, 3,pItemInfo.Magic4[1],2);
            }
            if(pItemInfo.Magic4[2]!=-1){
                Par += MCsv_GetData(pApp, 3,pItemInfo.Magic4[2],2);
            }
            if(mony>0){
                mony = (mony*Par)/100;
                // The floor of 10 applies only to a positive base price.
                if(mony<=10)mony=10;
            }
        }

        // スキルによる売買価格の補正
        if (NoSkill == false && Sell == false && pApp.pSeq.FShop_SkillBuy > 0 && mony > 0)
        {
            // Buying takes off FShop_SkillBuy percent, truncated, and never goes below 1. Example:
            // 300 with 10 gives 300 - 30 = 270.
            mony -= (mony * pApp.pSeq.FShop_SkillBuy) / 100;
            if (mony <= 0)
            {
                mony = 1;
            }
        }
        else if (NoSkill == false && Sell == true && pApp.pSeq.FShop_SkillSell > 0 && mony > 0)
        {
            // Selling adds the skill bonus first and is then halved below. Example: 300 with 20
            // gives 360, then 180.
            mony += (mony * pApp.pSeq.FShop_SkillSell) / 100;
        }
        
        // 販売の場合は半分
        if (Sell == true)
            mony = mony>>1;
        return mony;
    }
    int MItem_GetCoin(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
    {
        if (pItemInfo == null)
        {
            return 0;
        }
        if (pItemInfo.Type8 == 6)
        {
            return MCsv_GetData(pApp, 1, pItemInfo.CsvID3, 17);
        }
        else
        {
            return MCsv_GetData(pApp, 2, pItemInfo.CsvID3, 52);
        }
    }
    int MItem_GetJuwel(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
    {
        if (pItemInfo == null)
        {
            return 0;
        }

        if (pItemInfo.Type8 == 6)
        {
            return MCsv_GetData(pApp, 1, pItemInfo.CsvID3, 18);
        }
        else
        {
            return MCsv_GetData(pApp, 2, pItemInfo.CsvID3, 53);
        }
    }
    boolean MItem_GetTooHand(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
    {
        if (pItemInfo != null)
        {
            // Only Type8 0 can be true, and only when its table 2 column 2 value is 0.
            if (pItemInfo.Type8 == 0)
            {
                if (MCsv_GetData(pApp, 2, pItemInfo.CsvID3,2) == 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        return false;
    }
    boolean MItem_GetTooHandChara(MAIN_STRUCT pApp, CHARA_DATA pChara)
    {
        if (pChara != null)
        {
            // Only the first equipment slot is checked.
            ITEM_INFO pItem = pChara.pEquip5[0];
            if (pItem != null)
            {
                return MItem_GetTooHand(pApp, pItem);
            }
        }
        return false;
    }
    boolean MItem_CheckExParam(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
    {
        if (pItemInfo == null)
        {
            return false;
        }
        if (pItemInfo.Type8 == -1 || pItemInfo.CsvID3 < 0)
        {
            return false;
        }
        // True when any magic slot is set, for a valid item.
        if (pItemInfo.Magic4[0] != -1 || pItemInfo.Magic4[1] != -1 || pItemInfo.Magic4[2] != -1)
        {
            return true;
        }
        return false;
    }
    int MItem_GetIconNo(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
    {
        if (pItemInfo == null)
        {
            return -1;
        }
        if (pItemInfo.Type8 == 6)
        {
            // Column 0 holds a 1-based icon number. A value of 0 becomes -1, which MItem_DrawIcon
            // skips.
            return (MCsv_GetData(pApp, 1, pItemInfo.CsvID3,0) - 1);
        }
        else
        {
            return (MCsv_GetData(pApp, 2, pItemInfo.CsvID3,0) - 1);
        }
    }
    void MItem_DrawName(MAIN_STRUCT pApp, int Target, ITEM_INFO pItemInfo, int x, int y, boolean Gray)
    {
        int Plt = 0x332A16;
        if (pItemInfo != null)
        {
            if (pItemInfo.Type8 != -1)
            {
                boolean Magic = false;
                if(pItemInfo.Type8!=6)Magic = MItem_CheckExParam(pApp, pItemInfo);

                boolean Rea = false;
                if (MItem_GetMony(pApp, pItemInfo, false, false) == 0) Rea = true;
                // Gray overrides the other colours. Price 0 gives yellow, and any magic slot gives
                // blue.
                if (Gray == true)      Plt = 0x808080;
                else if (Rea)       Plt = 0xffff00;
                else if (Magic)     Plt = 0x2020ff;
                // Type 0 with CsvID3 0 always uses the plain colour, or grey when Gray.
                if(pItemInfo.Type8==0 && pItemInfo.CsvID3 == 0){
                    Plt = 0x332A16;
                    if (Gray == true)      Plt = 0x808080;
                }
                // 文字
                if(pItemInfo.Type8==6) GRA_DrawStringTxt(pApp, Target,20,pItemInfo.CsvID3,Plt, x+48, y+9,0);
                else GRA_DrawStringTxt(pApp, Target,18,pItemInfo.CsvID3,Plt, x+48, y+9,0);
                // アイコン
                int IconNo = MItem_GetIconNo(pApp, pItemInfo);
                MItem_DrawIcon(pApp, Target, IconNo, Gray,x,y);
            }
            else
            {
                // A null item or Type8 -1 draws entry 2 of text table 0 and no icon.
                if (Gray == false)
                {
                    GRA_DrawStringTxt(pApp, Target, 0,2,0x332A16, x+48, y+9,0);
                }
                else
                {
                    GRA_DrawStringTxt(pApp, Target, 0,2,0x808080, x+48, y+9,0);
                }
            }
        }
        else
        {
            if (Gray == false)
            {
                GRA_DrawStringTxt(pApp, Target, 0,2,0x332A16, x+48, y+9,0);
            }
            else
            {
                GRA_DrawStringTxt(pApp, Target, 0,2,0x808080, x+48, y+9,0);
            }
        }
    }
    void MItem_DrawMagicParam(MAIN_STRUCT pApp, int Target, int EquipType, int MagicParam, int x, int y)
    {
        int Plt = 0x332A16;
        int param = -1;
        if (MagicParam < 0 || MagicParam >= MLib_Csv_GetNum(pApp,3))
        {
            return;
        }
        if (EquipType < 0 || EquipType > 5)
        {
            return;
        }
        // EquipType 0 to 5 selects column 3 to 8 of table 3.
        if (EquipType == 0)
            param = MCsv_GetData(pApp, 3,MagicParam,3);
        if (EquipType == 1)
            param = MCsv_GetData(pApp, 3,MagicParam,4);
        if (EquipType == 2)
            param = MCsv_GetData(pApp, 3,MagicParam,5);
        if (EquipType == 3)
            param = MCsv_GetData(pApp, 3,MagicParam,6);
        if (EquipType == 4)
            param = MCsv_GetData(pApp, 3,MagicParam,7);
        if (EquipType == 5)
            param = MCsv_GetData(pApp, 3,MagicParam,8);
        // A param of 1, 2 or 3 selects icon 150 to 152. Any other value uses 149.
        int data = 149;
        if(param==1) data = 150;
        if(param==2) data = 151;
        if (param==3) data = 152;
        // 文字
        GRA_DrawStringTxt(pApp, Target, 22,MagicParam,Plt, x+48, y+9,0);
        // アイコン
        MItem_DrawIcon(pApp, Target, data, false,x,y);
    }
    void MItem_DrawIcon(MAIN_STRUCT pApp, int Target, int IconNo, boolean Gray, int x, int y)
    {
        if (IconNo < 0)
        {
            return;
        }
        int hx, hy;
        int hiy = 0;
        int hy2 = 0;
        // The icon sheet has 16 icons of 48 pixels per row. Example: IconNo 35 gives row 2, column
        // 3, so the source is (144, 96).
        hy = IconNo /16;
        hx = IconNo - hy*16;
        int img = 6;
        // Gray passes 0x80 instead of 0x100 to MGra_DrawExBmp.
        if (Gray == false)
        {
            MGra_DrawExBmp(pApp, img, Target,0, x, y-hy2, hx * 48, hy * 48 + hiy, 48, 48,0x100, 0);
        }
        else
        {
            MGra_DrawExBmp(pApp, img, Target, 0, x, y - hy2, hx * 48, hy * 48 + hiy, 48, 48, 0x80, 0);
        }
    }
    void MItemSeq_Init(MAIN_STRUCT pApp)
    {
        pApp.pGame.ItemGetCount = 0;
        pApp.pGame.ItemGetSeq = 0;
        pApp.pSeq.Btl_GetItemDraw = 0;
    }
    /**
     * The money is granted and the item is added before the display copy is filled. CsvID3 is set
     * to -1 first so that a null item shows nothing.
     */
    void MItemSeq_Get(MAIN_STRUCT pApp, int mony, ITEM_INFO pGetItem, int num)
    {
        SYS_GetMony(pApp, mony);
        pApp.pSeq.Btl_GetMony = mony;
        pApp.pSeq.Btl_GetItemInfo.CsvID3 = -1;
        if (pGetItem != null)
        {
            MItem_GetItemInfo(pApp, pGetItem, num);
            pApp.pSeq.Btl_GetItemInfo.CsvID3 = pGetItem.CsvID3;
            // Num3 comes from the passed item, not from the stock count after the add.
            pApp.pSeq.Btl_GetItemInfo.Num3 = pGetItem.Num3;
            pApp.pSeq.Btl_GetItemInfo.Type8 = pGetItem.Type8;
            pApp.pSeq.Btl_GetItemInfo.Magic4[0] = pGetItem.Magic4[0];
            pApp.pSeq.Btl_GetItemInfo.Magic4[1] = pGetItem.Magic4[1];
            pApp.pSeq.Btl_GetItemInfo.Magic4[2] = pGetItem.Magic4[2];
        }
        pApp.pSeq.Btl_GetWinH = 250;

        if (pApp.pSeq.Btl_GetMony > 0 && pGetItem != null && pGetItem.CsvID3 != -1)
            pApp.pSeq.Btl_GetWinH = 250;

        pApp.pGame.ItemGetSeq = 1;
        pApp.pSeq.Btl_GetItemDraw = 1;
    }
    void MItemSeq_Draw(MAIN_STRUCT pApp, int target)
    {
        int seq = pApp.pGame.ItemGetSeq;
        int i = pApp.pGame.ItemGetCount;
        int WinH = pApp.pSeq.Btl_GetWinH;
        int dy;
        if (seq == 0)
        {
            return;
        }
        if (pApp.pSeq.Btl_GetItemDraw == 0)
        {
            return;
        }
        // State 1 means it has not been drawn yet. A resume also moves it to 2.
        if (pApp.pSeq.Btl_GetItemDraw == 1 || pApp.ResumeReDraw == true)
        {
            pApp.pSeq.Btl_GetItemDraw = 2;
        }
        int dx = 64;
        // Centres the window vertically in 960. Example: WinH 250 gives dy 355.
        dy = (960 - WinH) / 2;

        if ((seq == 1)
        || (seq == 2)
        || (seq == 3))
        {
            MDraw_Window(pApp, target, dx, dy, 512, WinH,false);
            MMes_DrawGetItemMain(pApp, target, dx, dy);
        }
    }
    /**
     * Get-item sequence: 1 waits three calls and then plays sound 15; 2 waits for MItemSeq_Key; 3
     * waits three calls; 4 clears the display. Returns true only when idle or just finished, so
     * callers keep calling while it returns false.
     */
    boolean MItemSeq_Math(MAIN_STRUCT pApp)
    {
        if (pApp.pGame.ItemGetSeq == 0)
        {
            return true;
        }

        if (pApp.pGame.ItemGetSeq == 1)
        {
            pApp.pGame.ItemGetCount++;
            // On reaching 3 this falls through to the final return false, so the caller sees the
            // finish only at state 4.
            if (pApp.pGame.ItemGetCount == 3)
            {
                pApp.pGame.ItemGetSeq = 2;
                pApp.pGame.ItemGetCount = 0;
                MSound_Play(pApp,15, 0);
            }
            else
            {
                return false;
            }
        }
        else if (pApp.pGame.ItemGetSeq == 3)
        {
            pApp.pGame.ItemGetCount++;
            if (pApp.pGame.ItemGetCount == 3)
            {
                pApp.pGame.ItemGetSeq = 4;
                pApp.pGame.ItemGetCount = 0;
            }
            else
            {
                return false;
            }
        }
        else if (pApp.pGame.ItemGetSeq == 4)
        {
            pApp.pGame.ItemGetSeq = 0;
            pApp.pSeq.Btl_GetItemDraw = 0;
            return true;
        }

        return false;
    }
    /**
     * Advances only from state 2, on a first push, playing sound 18.
     */
    void MItemSeq_Key(MAIN_STRUCT pApp)
    {
        if (pApp.pGame.ItemGetSeq == 2)
        {
            if (Key_isFirstPush(pApp))
            {
                MSound_Play(pApp,18, 0);
                pApp.pGame.ItemGetSeq = 3;
            }
        }
    }
}
