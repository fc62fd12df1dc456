package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// This file shows one section of the MainRenderer class. The section handles the item shop sell
// screen: its setup, its per-frame input handling, its drawing, and the upper list window.
// Members used here but declared elsewhere in the class:
//   public int rlEtc_Abs(int param)
//   public float rlEtc_Abs(float param)
//   void MButton_SetState(MAIN_STRUCT pApp, BUTTON_INFO pButtonInfo, int state)
//   void MButton_SetSoftKeyState(MAIN_STRUCT pApp, int soft_id, int text_id, int state)
//   boolean MButton_isPushRepeat(MAIN_STRUCT pApp, BUTTON_INFO pButtonInfo)
//   boolean MButton_isSoftKeyTap(MAIN_STRUCT pApp, int soft_id)
//   int MButton_isYesNoTap(MAIN_STRUCT pApp)
//   void MButton_DeleteYesNoButton(MAIN_STRUCT pApp)
//   void MChara_SetJobAllRoot(MAIN_STRUCT pApp)
//   int MCsv_GetData(MAIN_STRUCT pApp, int CsvFile, int Line, int Param)
//   int MDraw_BpcImage(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int BpcPos, int alpha)
//   int MDraw_LabelImageFont(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int tw, String pTxtData)
//   int MDraw_NumImageFont(MAIN_STRUCT pApp, int BpcFile, int BpcBase0, int Target, int x, int y, int tw, int param, int keta, int FontType)
//   void MDraw_SelectButton(MAIN_STRUCT pApp, int Target, int x, int y, int w, int base_bpc)
//   void MGra_FillRectLayerPosEx(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h, int Color, int a)
//   void MGra_DrawLayer(MAIN_STRUCT pApp, int Src, int Target, int x, int y, int alpha, int type)
//   void MGra_DrawLayerRect(MAIN_STRUCT pApp, int Src, int sx, int sy, int sw, int sh, int Target, int dx, int dy, int alpha, int type)
//   void GRA_BufferClear(MAIN_STRUCT pApp, int Target)
//   int MItem_GetEqipNum(MAIN_STRUCT pApp, ITEM_INFO pItemInfo, int MagicLine)
//   int MItem_GetHaveNum(MAIN_STRUCT pApp, ITEM_INFO pItemInfo)
//   ITEM_INFO MItem_GetItemInfo(MAIN_STRUCT pApp, ITEM_INFO pItemInfo, int num)
//   int MItem_GetMony(MAIN_STRUCT pApp, ITEM_INFO pItemInfo, boolean Sell, boolean NoSkill)
//   void MItem_DrawName(MAIN_STRUCT pApp, int Target, ITEM_INFO pItemInfo, int x, int y, boolean Gray)
//   int MItemHave_GetMagicAllHave(MAIN_STRUCT pApp)
//   void MItemShop_SetAllItem(MAIN_STRUCT pApp, boolean TypeBuy, boolean ZeroSkip)
//   ITEM_INFO MItemShop_GetInfo(MAIN_STRUCT pApp, int ShopType, int No)
//   CHARA_SKILL MJob_GetSkillData(MAIN_STRUCT pApp, CHARA_DATA pChara, int SkillID)
//   void MScroll_Init(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int direct, int key_id, int key_priority)
//   void MScroll_ReleaseKey(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MScroll_CreateList(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int x, int y, int w, int h, int list_max, int bar_offset)
//   void MScroll_InitSelect(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int list_max, boolean select_pos_set)
//   void MScroll_ChangeListMax(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int list_max)
//   boolean MScroll_Update(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MScroll_DrawScrollBar(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int Target, int offset_x)
//   int MScroll_DrawPosYCheck(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int dy)
//   int MScroll_GetDrawHeigth(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MSound_Play(MAIN_STRUCT pApp, int no, int control)
//   void SYS_GetMony(MAIN_STRUCT pApp, int add)
//   void Seq_Set(MAIN_STRUCT pApp, int Seq, int WypeType)
//   void _SeqForceShopBuy_NumWindow(MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, boolean sell, boolean moku_shop)
//   void _SeqForceShopBuy_InitItemTypeChengeButton(MAIN_STRUCT pApp)
//   void _SeqForceShopBuy_SetItemTypeChengeButtonEnable(MAIN_STRUCT pApp, boolean enable)
//   int _SeqForceShopBuy_GetItemTypeChengeButtonTap(MAIN_STRUCT pApp)
//   void _SeqForceShopBuy_DrawItemTypeChengeButton(MAIN_STRUCT pApp, int Target, int left_btn, int right_btn)
//   void _SeqForceShopBuy_InitItemNumSetButton(MAIN_STRUCT pApp)
//   void _SeqForceShopBuy_InitCharaButton(MAIN_STRUCT pApp)
//   void _SeqForceItem_BaseDraw(MAIN_STRUCT pApp, int title_id, int Target)
//   void _SeqForceItem_DownWindowDraw(MAIN_STRUCT pApp, int Target, int ShopType, boolean DebugMode)
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * Type selects the phase: 1 sets up, 2 releases the scroll key, 3 handles input each frame,
     * and 4 draws.
     */
    void Seq_04_ForceShopSell_Func(MAIN_STRUCT pApp, int Type)
    {
    	ITEM_INFO pItem;
    	SCROLL_INFO pItemList = pApp.pSeq.FShop_ItemList;

    	if (Type == 1) {
    		pApp.pSeq.FItem_Spec = 0;
    		pApp.pSeq.FShop_Keta = 0;
    		pApp.pSeq.FShop_Keta1 = 0;
    		pApp.pSeq.FShop_Keta10 = 0;
    		//スクロールリスト
     		int i;
    		MChara_SetJobAllRoot(pApp);

    		// Rebuilds the sell list with zero entries skipped. It must run before ViewNum is read
    		// for the initial selection.
    		MItemShop_SetAllItem(pApp, false, true);    		
    		for (i = 0; i < pApp.pGame.PlayerNum; i++) {
    			pApp.pSeq.FItem_UDCheck[i] = 0;
    		}
    		pApp.pSeq.FItem_Type = 0;
    		MScroll_Init(pApp, pItemList, 1, 420, 75);
    		// The 199 passed here is replaced by InitSelect with the current type's row count.
    		MScroll_CreateList(pApp, pItemList, 87, 72, 452, 465, 199, 3);
    		MScroll_InitSelect(pApp, pItemList, pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type], true);

    		pApp.pSeq.FItem_DrawAll = true;
    		pApp.pSeq.FItem_Seq = 0;
    		pApp.pSeq.FItem_TestNum = 0;
			pApp.pSeq.FItem_TestPos = 0;
			pApp.pSeq.FItem_ItemID = 0;
			pApp.pSeq.FItem_pChara = null;
			for (i = 0; i < 36; i++) {
				pApp.pSeq.FItem_TestEnable[i] = false;
			}
    		//売却するスキルデータをチェックする
    		pApp.pSeq.FShop_SkillSell = 0;
    		int tmp;
	    	for (i = 0; i < pApp.pGame.PlayerNum; i++) {
	            CHARA_DATA pChara = pApp.pGame.pForce[i];
	            //Checkする
        		if (pChara != null) {
        			CHARA_SKILL pSkill = MJob_GetSkillData(pApp, pChara, 0x106);
        			if (pSkill != null) {
        				if (pSkill.SLv1 != -1) {
	    					// The sell bonus is the highest value across party members holding
	    					// skill 0x106. It is read from CSV 4 at column SLv1 + 0x2c, and ties
	    					// also overwrite. Members without the skill, or with SLv1 of -1, leave
	    					// it at 0.
	    					tmp = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 0x2c);
	    					if (tmp >= pApp.pSeq.FShop_SkillSell) {
	    						pApp.pSeq.FShop_SkillSell = (short)tmp;
	    					}
    					}
        			}
	            }
	    	}    		    		
    		
    		_SeqForceShopBuy_InitItemTypeChengeButton(pApp);//itemchengebutton    		
    		_SeqForceShopBuy_InitItemNumSetButton(pApp);
    		_SeqForceShopBuy_InitCharaButton(pApp);//Chara
    	} else if (Type == 2) {
    		//スクロールリスト
    		MScroll_ReleaseKey(pApp, pItemList);    		
    	} else if (Type == 3) {
    		int ShopType;

    		pItemList = pApp.pSeq.FShop_ItemList;
    		ShopType = pApp.pSeq.FItem_Type;
			MButton_SetSoftKeyState(pApp, 1, 0xef, 1);
			pApp.SoftKeyNow[1] = -1;

    		if (pApp.pSeq.FItem_Seq == 0) {
				MButton_SetSoftKeyState(pApp, 1, 0xef, 1);
				if (MButton_isSoftKeyTap(pApp, 1)) {
		    		MSound_Play(pApp, 0x13, 0);//TapSound
		    		Seq_Set(pApp, 0x192, 4);
				} else {
	    			// A horizontal swipe beyond 100 switches type. A positive value goes right and
	    			// a negative value goes left.
	    			if (rlEtc_Abs(pItemList.sub_move_param) > 100.0f) {
		    			MSound_Play(pApp, 0x51, 0);//TapSound
		    			//スワイプ等を実行					
		    			if (pItemList.sub_move_param > 0.0f) {//右
	    					pApp.pSeq.FItem_Type++;
	    				}
	    				if (pItemList.sub_move_param < 0.0f) {//左
	    					pApp.pSeq.FItem_Type--;
	    				}
			    		// Resetting the swipe amount makes one swipe count only once.
			    		pItemList.sub_move_param = 0.0f;
			    		pItemList.scroll_type = 2;//動作停止スクロールチェンジ検知
	    			} else {
	    				// 0 is the left button, 1 the right, and -1 means no tap.
	    				int tap = _SeqForceShopBuy_GetItemTypeChengeButtonTap(pApp);	    				    				
	    				if (tap != -1) {
			    			MSound_Play(pApp, 0x11, 0);//TapSound
	    				}
	    				if (tap == 0) { pApp.pSeq.FItem_Type--; }
	    				if (tap == 1) { pApp.pSeq.FItem_Type++; }	    				
	    			}
	    			// Wraps FItem_Type into 0..7. Swipe and tap are exclusive, so it moves at most
	    			// one step per frame: -1 becomes 7 and 8 becomes 0.
	    			if (pApp.pSeq.FItem_Type < 0) {
	    				pApp.pSeq.FItem_Type += 8;
	    			}
	    			if (pApp.pSeq.FItem_Type > 7) {
	    				pApp.pSeq.FItem_Type -= 8;
	    			}		    			
					// On a type change this frame, the selection and up/down marks reset, and
					// scroll and sell input wait for the next frame.
					if (ShopType != pApp.pSeq.FItem_Type) {
						int list_max = (short)pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type];
						MScroll_InitSelect(pApp, pItemList, list_max, true);
						for (int i = 0; i < pApp.pGame.PlayerNum; i++) {
							pApp.pSeq.FItem_UDCheck[i] = 0;
						}    						
	    			} else {
    					int itype = pApp.pSeq.FItem_Type;
	    				//タイプ切り替え
	    				if (pApp.ItemInfoPage != 0) {
		    				if (itype >= 1 && itype <= 4) {
		    					//スペックやフレーバーのスイッチャー	
		    					//タップでスペックやフレーバーの切り替え					
				    			MSound_Play(pApp, 0x12, 0);//TapSound		    			
				    			// 1 - x flips FItem_Spec between 0 and 1.
				    			pApp.pSeq.FItem_Spec = (short)(1 - pApp.pSeq.FItem_Spec);//スペックを切り替える。
		    				}
	    				}
	    				if (pApp.ItemInfoPage != 0) {
		    				if (itype == 7 || itype == 8) {			    
		    					pItem = MItemShop_GetInfo(pApp, ShopType, pItemList.select_pos);
		    					// For this type the toggle depends on the selected item's Type8
		    					// being 1 to 4.
		    					if (pItem.Type8 >= 1 && pItem.Type8 <= 4) {
				    				//スペックに変換
	    		    				MSound_Play(pApp, 0x12, 0);//TapSound		    			
	    		    				pApp.pSeq.FItem_Spec = (short)(1 - pApp.pSeq.FItem_Spec);//スペックを切り替える。	
				    			}
		    				}
	    				}

	    				//スクロールチェックし、ターゲットのアイテムをselect_posに設定する。
	    				int list_max = pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type];
	    				if (MScroll_Update(pApp, pItemList)) {
	    					//スレクベースが変化した。
	    				}    	    				
	    				int state = 2;//SELL 選択不可
	    				int HaveNum;
	    				int EqipNum;
	    				if (list_max > 0) {
			    			pItem = MItemShop_GetInfo(pApp, ShopType, pItemList.select_pos);
			    			MItem_GetMony(pApp, pItem, true, false);//Price				    			
			    			HaveNum = MItem_GetHaveNum(pApp, pItem);//スタック数
			    			EqipNum = MItem_GetEqipNum(pApp, pItem, -1);//装着数
			    			// Only unequipped copies can be sold. With 5 held and 2 equipped,
			    			// state becomes 1 and up to 3 may be sold.
			    			if (HaveNum - EqipNum > 0) {
			    				state = 1;//SELL 選択可
			    			}
	    				} else {
	    					HaveNum = 0;
	    					EqipNum = 0;
	    				}
	    				// A list tap counts as a sell request only when the row is sellable.
	    				// Otherwise it is dropped so it cannot fire later.
	    				if (pItemList.select_type > 0 && state != 1) {
	    					pItemList.select_type = 0;
	    				}
	    				MButton_SetSoftKeyState(pApp, 2, 0xda, state);
		    			
	    				//ボタンタップ等
		    			if (MButton_isSoftKeyTap(pApp, 2) || pItemList.select_type > 0) {
		    				//売却数の選択へ
	    					MSound_Play(pApp, 0x12, 0);//TapSound
	    					// Cleared so the same tap does not reopen the count window next frame.
	    					pItemList.select_type = 0;
	    					// Type switching is disabled while the count window is open.
	    					_SeqForceShopBuy_SetItemTypeChengeButtonEnable(pApp, false);
	    				    pApp.pSeq.FItem_MaxNum = HaveNum - EqipNum;//あまり数を売る
	    					pApp.pSeq.FItem_NowNum = 1;//セット数
	    					pApp.pSeq.FItem_Seq = 4;//選択中
		    			}
	    			}
				}
    		} else if (pApp.pSeq.FItem_Seq == 4) {
    			//数の調節
				MButton_SetSoftKeyState(pApp, 0, -1, 0);
				MButton_SetSoftKeyState(pApp, 1, -1, 0);
				MButton_SetSoftKeyState(pApp, 2, -1, 0);
    			
    			// -1 cancels without selling and 1 confirms. Any other value keeps the count
    			// window open for adjustment.
    			int  yes_no = MButton_isYesNoTap(pApp);
    			if (yes_no == -1) {
			     	MSound_Play(pApp, 0x13, 0);//TapSound
			     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[0], 0);
			     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[1], 0);
			     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[2], 0);
			     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[3], 0);
			     	MButton_DeleteYesNoButton(pApp);
			     	pApp.pSeq.FItem_Seq = 0;
    			} else {
    				int now_num = pApp.pSeq.FItem_NowNum;
    				//ボタン操作
    				if (MButton_isPushRepeat(pApp, pApp.pSeq.FShop_SetNum[2])) {
    					now_num++;
    				}
    				if (MButton_isPushRepeat(pApp, pApp.pSeq.FShop_SetNum[0])) {
    					now_num--;
    				}
    				if (MButton_isPushRepeat(pApp, pApp.pSeq.FShop_SetNum[3])) {
    					now_num += 10;
    				}
    				if (MButton_isPushRepeat(pApp, pApp.pSeq.FShop_SetNum[1])) {
    					now_num -= 10;
    				}
    				// Clamps the count to 1..FItem_MaxNum. Example: at 3 with max 5, pressing +10
    				// gives 13, which becomes 5. The sound plays only if the clamped value differs
    				// from the old one.
    				if (now_num != pApp.pSeq.FItem_NowNum) {
    					if (now_num < 1) { now_num = 1; }
    					if (now_num > pApp.pSeq.FItem_MaxNum) { now_num = pApp.pSeq.FItem_MaxNum; }
    					if (now_num != pApp.pSeq.FItem_NowNum) {
            				MSound_Play(pApp, 0x11, 0);//TapSound		    			
    					}
    					pApp.pSeq.FItem_NowNum = now_num;
    				}
    				
    				if (yes_no == 1) {
				     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[0], 0);
				     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[1], 0);
				     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[2], 0);
				     	MButton_SetState(pApp, pApp.pSeq.FShop_SetNum[3], 0);
				     	MButton_DeleteYesNoButton(pApp);
		    			pItem = MItemShop_GetInfo(pApp, pApp.pSeq.FItem_Type, pItemList.select_pos);
				     	// Total is unit sell price times count, e.g. 120 × 3 = 360. pItem is
				     	// fetched before the stock is reduced and the list rebuilt, so it is still
				     	// the row the player chose.
				     	int Mony = MItem_GetMony(pApp, pItem, true, false) * pApp.pSeq.FItem_NowNum;
		    			SYS_GetMony(pApp, Mony);    					
		    		    MSound_Play(pApp, 0x15, 0);//TapSound
		    		    // ViewNum is captured before removal because selling the last spare copies
		    		    // can drop the row once MItemShop_SetAllItem skips zero entries. The
		    		    // scroll list is resized only when the count actually changed.
		    		    int view_max1 = pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type];
		    		    // A negative count removes that many of the item from stock.
		    		    MItem_GetItemInfo(pApp, pItem, -pApp.pSeq.FItem_NowNum);		    		
		    		    MItemShop_SetAllItem(pApp, false, true);
		    		    int view_max2 = pApp.pGame.Item.ViewNum[pApp.pSeq.FItem_Type];
		    		    pItemList = pApp.pSeq.FShop_ItemList;
		    		    if (view_max1 != view_max2) {
		    		    	MScroll_ChangeListMax(pApp, pItemList, view_max2);
		    		    }
		    		    pApp.pSeq.FItem_Seq = 0;//通常に戻す		    		    		    			    					
    				}
    			}
    		}
    	} else if (Type == 4) {
    		int Target = pApp.pGame.MainFbo;
    		pItemList = pApp.pSeq.FShop_ItemList;
    		//背景スプリント

    		if (pApp.pSeq.FItem_DrawAll || pApp.ResumeReDraw) {
    			pApp.pSeq.FItem_DrawAll = false;
    			_SeqForceItem_BaseDraw(pApp, 0xc8, 3);    			
    		}
    		MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);

    		_SeqForceShopSell_UpWindowDraw(pApp, Target);

			//ShopItem
    		if (pApp.pSeq.FItem_Type == 7) {
    			//魔法の所持数/上限数
    			int MagicMax = MItemHave_GetMagicAllHave(pApp);
	    		MDraw_BpcImage(pApp, 13, Target, 210, 21, 119, 256);
	    		MDraw_BpcImage(pApp, 10, Target, 378, 27, 110, 256);
    			int plt = 15;
    			// Palette 14 replaces 15 once held magic reaches the fixed 64 drawn beside it.
    			if (MagicMax >= 64) {
    				plt = 14;
    			}
    			MDraw_NumImageFont(pApp, plt, 26, Target, 377, 24, 0, MagicMax, 3, 2);
    			MDraw_NumImageFont(pApp, 10, 100, Target, 390, 27, 0, 64, 2, 0);
    		}

    		MDraw_BpcImage(pApp, 4, Target, 432, 18, 0x56, 256);
    		MDraw_NumImageFont(pApp, 15, 26, Target, 596, 24, 0, pApp.pGame.MMony, 7, 2);// 所持金
    		MDraw_BpcImage(pApp, 13, Target, 597, 24, 6, 256);
    		
			//下の操作ソフトキーウィンドウ
			_SeqForceItem_DownWindowDraw(pApp, Target, 1, false);
			
			//アップダウンマーク
			int tmp;
			int i, ud;
			int i3;

			tmp = pApp.pGame.UpDwCount;
			i3 = 0;
			// i3 advances for every member, so marks keep their slot positions. Member 2 is drawn
			// at x = 12 + 2 × 63 = 138.
			for (i = 0; i < pApp.pGame.PlayerNum; i++) {
				if (pApp.pSeq.FItem_UDCheck[i] != 0) {
					ud = 37;//up
					if (pApp.pSeq.FItem_UDCheck[i] == 2) {
						// UpDwCount is added to the base frame, 37 for up or 40 for down.
						ud = 37 + 3;//down
					}
					MDraw_BpcImage(pApp, 4, Target, 12 + i3 * 63, 609, ud + tmp, 256);//頭のマーク
				}				
				i3++;
			}
			int left_btn;
			int right_btn;
			// Neighbour labels wrap like the type itself: type 0 shows 7 on the left and 1 on the
			// right.
			left_btn = pApp.pSeq.FItem_Type - 1;
			right_btn = pApp.pSeq.FItem_Type + 1;
			if (left_btn < 0) { left_btn += 8; }
			if (left_btn > 7) { left_btn -= 8; }
			if (right_btn < 0) { right_btn += 8; }
			if (right_btn > 7) { right_btn -= 8; }
			_SeqForceShopBuy_DrawItemTypeChengeButton(pApp, Target, left_btn, right_btn);
			if (pApp.pSeq.FItem_Seq == 4) {
				// The whole 640×960 screen is dimmed at alpha 128 behind the count window.
				MGra_FillRectLayerPosEx(pApp, Target, 0, 0, 640, 960, 0, 128);//ウィンドウ出現時の背景を灰色
				pItem = MItemShop_GetInfo(pApp, pApp.pSeq.FItem_Type, pItemList.select_pos);
				_SeqForceShopBuy_NumWindow(pApp, Target, pItem, true, false);//count window
			}
    	}
    }    	

    /**
     * Rows are drawn into layer 0x69, which is the same layer as 105. The visible 640×dh region is
     * then copied to Target at the list position. Nothing is drawn when list_max is 0.
     */
    void _SeqForceShopSell_UpWindowDraw(MAIN_STRUCT pApp, int Target)
    {
    	SCROLL_INFO pScroll = pApp.pSeq.FShop_ItemList;
    	int ShopType = pApp.pSeq.FItem_Type;
    	int select = pScroll.select_pos;
    	int i;
    	int dy, dw;
    	ITEM_INFO pItemInfo;

    	if (pScroll.list_max > 0) {    		
    		GRA_BufferClear(pApp, 105);
    		dy = pScroll.sy;
    		dw = pScroll.dw;
    		for (i = 0; i < pScroll.list_max; i++) {
    			// A nonzero result means the row is outside the visible area. It still advances dy
    			// so later rows keep their positions.
    			int draw_check = MScroll_DrawPosYCheck(pApp, pScroll, dy);//描画チェック
    			if (draw_check != 0) {
    				dy += MScroll_GetDrawHeigth(pApp, pScroll);//次の描画座標
    				if (draw_check == 1) {
    					break;//以降のスクロールチェック
    				}
    				continue;
    			}
    			//テーブルの描画
    			int bpc_id = 0x61;
    			// The selected row uses frame 0x64 instead of 0x61.
    			if (i == select) { bpc_id= 0x64; }
    			MDraw_SelectButton(pApp, 0x69, 0, dy, dw, bpc_id);
    			{
    				pItemInfo = MItemShop_GetInfo(pApp, ShopType, i);
    				//ここから先はNULLブランク用
    				if (pItemInfo != null) {
	    				int Mony = MItem_GetMony(pApp, pItemInfo, true, false);
	    				int HaveNum;
	    				int EquipNum;
	    				int Plt = 0x0f;
	    				
	    				MItem_DrawName(pApp, 0x69, pItemInfo, 6, dy + 9, false);

	    				//単価
	    				MDraw_BpcImage(pApp, 0x0d, 0x69, 159, dy + 62, 0x33, 256);
	    				MDraw_NumImageFont(pApp, Plt, 0x1a, 0x69, 158, dy + 57, 0, Mony, 7, 2);//プライス

	    				HaveNum = MItem_GetHaveNum(pApp, pItemInfo);//スタック数
			    		// Type 6 is the skill list, which has no equip count.
			    		if (pApp.pSeq.FItem_Type != 6) {
				    		//SKILLスキルリスト装着不可
		    				EquipNum = MItem_GetEqipNum(pApp, pItemInfo, -1);//装着数
		    				MDraw_LabelImageFont(pApp, 10, 0x69, 189, dy + 62, 0, "EQUIP");//スキルの時は無し
		    				MDraw_NumImageFont(pApp, Plt, 0x1a, 0x69, 305, dy + 57, 0, EquipNum, 2, 2);
			    		}
	    				MDraw_LabelImageFont(pApp, 10, 0x69, 315, dy + 62, 0, "STOCK");
	    				MDraw_NumImageFont(pApp, Plt, 0x1a, 0x69, 434, dy + 57, 0, HaveNum, 2, 2);
	    				
	    				dy += MScroll_GetDrawHeigth(pApp, pScroll);//次の描画座標    				    				    				
    				}
    			}
    		}
    		MScroll_DrawScrollBar(pApp, pScroll, 105, 0);
    		int sx = pScroll.dx, sy = pScroll.dy, sw = 640, sh = pScroll.dh;
    		MGra_DrawLayerRect(pApp, 0x69, 0, 0, sw, sh, Target, sx, sy, -1, 0);
    	}    	
    }
}
