package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

//=============================================================================
//!	レンダラ
//=============================================================================
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer,MediaPlayer.OnCompletionListener {

	/**
	 * Returns the index (0-6) of the first tapped class button whose JobCheck is true, or -1.
	 * Buttons with JobCheck false are set to state 0 and can never be returned.
	 */
	int		_SeqForceJobUp_GetClassButtonTap(MAIN_STRUCT pApp)
	{
		CHARA_DATA pChara = pApp.pGame.pForce[ pApp.pSeq.FInfo_Chara ];
		for(int i=0;i<7;i++)
		{
			BUTTON_INFO pBtn = pApp.pSeq.FJobUp_Class[i];
			if(pChara.JobCheck[i]==false)
			{
				MButton_SetState(pApp,pBtn,0);
				continue;
			}
			MButton_SetState(pApp,pBtn,1);
			// This returns on the first tap, so buttons after i keep last frame's state for this
			// frame.
			if(MButton_isTap(pApp,pBtn)==true)	return i;
		}
		return -1;
	}
	void	_SeqForceJobUp_SetClassButtonState(MAIN_STRUCT pApp,int State)
	{
		for(int i=0;i<7;i++)
		{
			MButton_SetState(pApp,pApp.pSeq.FJobUp_Class[i],State);
		}
	}
	void	_SeqForceJobUp_DrawClassButton(MAIN_STRUCT pApp,int f)
	{
		for(int i=0;i<7;i++)
		{
			MButton_Draw(pApp,pApp.pSeq.FJobUp_Class[i],f,false);
		}
	}

	//=============================================================================
	//!	フォースシーケンス:フォースプレイ
	//=============================================================================
	void	Seq_04_ForcePlay_Func(MAIN_STRUCT pApp,int Type)
	{
		if(Type==1)
		{
			pApp.pSeq.FPlay_Seq = 0;
			pApp.pSeq.FPlay_Slot = 0;
			// In every reset, a Magic4 entry of -1 marks an empty slot.
			pApp.pSeq.FPlay_EquipType = -1;

			pApp.pSeq.FPlay_SetItem[0] = null;
			pApp.pSeq.FPlay_SetItem[1] = null;
			pApp.pSeq.FPlay_SetItem[2] = null;
			pApp.pSeq.FPlay_CreateItem.Magic4[0] = -1;
			pApp.pSeq.FPlay_CreateItem.Magic4[1] = -1;
			pApp.pSeq.FPlay_CreateItem.Magic4[2] = -1;
			SeqForcePlay_SetItem(pApp);

			pApp.pSeq.FPlay_DrawAll = true;
			pApp.pSeq.FPlay_InitMessage = false;

			int MagicMax = MItemHave_GetMagicAllHave(pApp);
			// The same 64 is drawn beside the held count in Type 4, where the palette also changes
			// at 64.
			if(MagicMax<64)
					SeqForcePlay_SetMes(pApp,129,130,131,false);
			else	SeqForcePlay_SetMes(pApp,150,151,152,false);
			MMes_SetWindow(pApp,0,true);

			_SeqForcePlay_InitButton(pApp);
			_SeqForcePlay_InitMagicButton(pApp);

			SCROLL_INFO pScroll = pApp.pSeq.FPlay_EquipList;
			MScroll_Init(pApp,pScroll,1,1000,75);
			MScroll_CreateList(pApp,pScroll,87,234,453,372,99,3);
			MScroll_SetEnable(pApp,pScroll,false);

			//---------------------------------------------------------------------
			//!	ソフトキー
			MButton_SetSoftKeyState(pApp,0,237, 2);
			MButton_SetSoftKeyState(pApp,1,239, 1);
			MButton_SetSoftKeyState(pApp,2,218, 2);


		}else
		if(Type==2)
		{
			SCROLL_INFO pScroll = pApp.pSeq.FPlay_EquipList;
			MScroll_ReleaseKey(pApp,pScroll);

			MMes_SetSpeed(pApp,pApp.pGame.Save.Config.MesSpeed);
		}else
		if(Type==3)
		{
			SCROLL_INFO pScroll = pApp.pSeq.FPlay_EquipList;
			pApp.SoftKeyNow[1] = -1;

			int		state;
			int		TapID;
			int		MagicMax = MItemHave_GetMagicAllHave(pApp);

			//=========================================================================================================
			//! ベース選択
			if( pApp.pSeq.FPlay_Seq == 0 )
			{
				//--------------------------------------------------------
				//!	コマンド
				MButton_SetSoftKeyState(pApp,2,-1, 0);
				//--------------------------------------------------------
				//!	メッセージ
				if( pApp.pSeq.FPlay_InitMessage == true )
				{
					pApp.pSeq.FPlay_InitMessage = false;

					if(pApp.pSeq.FPlay_SetItem[0]==null)
					{
						if(MagicMax<64)
								SeqForcePlay_SetMes(pApp,129,130,131,true);
						else	SeqForcePlay_SetMes(pApp,150,151,152,true);
					}
					if(pApp.pSeq.FPlay_SetItem[0]!=null && pApp.pSeq.FPlay_SetItem[1]==null)
						SeqForcePlay_SetMes(pApp,135,136,137,true);
					if(pApp.pSeq.FPlay_SetItem[0]!=null && pApp.pSeq.FPlay_SetItem[1]!=null)
						SeqForcePlay_SetMes(pApp,138,139,140,true);
				}

				//--------------------------------------------------------
				//!	BACK
				MButton_SetSoftKeyState(pApp,1,239, 1);
				if(MButton_isSoftKeyTap(pApp,1)==true)
				{
					MSound_Play(pApp,19,0);

					Seq_Set(pApp,402,4);
					return ;
				}

				//--------------------------------------------------------
				//!	解除
				state = 2;
				// Clearing is only offered for slot 0 or 1 when that slot holds an item. Slot 2
				// always gets state 2.
				if( pApp.pSeq.FPlay_Slot==0&&pApp.pSeq.FPlay_SetItem[0]!=null ) state = 1;
				if( pApp.pSeq.FPlay_Slot==1&&pApp.pSeq.FPlay_SetItem[1]!=null ) state = 1;
				MButton_SetSoftKeyState(pApp,0,237,state);

				if(MButton_isSoftKeyTap(pApp,0)==true)
				{
					MSound_Play(pApp,18,0);

					// Clearing cascades downward. Clearing slot 0 empties slots 0, 1 and 2 and the
					// materials; clearing slot 1 empties slots 1 and 2 and the materials. An added
					// item or its materials never outlive the item above them.
					if(  pApp.pSeq.FPlay_Slot==0 )	pApp.pSeq.FPlay_SetItem[0] = null;
					if( (pApp.pSeq.FPlay_Slot==0 || pApp.pSeq.FPlay_Slot==1) )
					{
						pApp.pSeq.FPlay_SetItem[1] = null;
						pApp.pSeq.FPlay_SetItem[2] = null;
						pApp.pSeq.FPlay_CreateItem.Magic4[0] = -1;
						pApp.pSeq.FPlay_CreateItem.Magic4[1] = -1;
						pApp.pSeq.FPlay_CreateItem.Magic4[2] = -1;
					}
					SeqForcePlay_SetItem(pApp);
					pApp.pSeq.FPlay_InitMessage = true;
					return;
				}

				//--------------------------------------------------------
				//!	装備ボタン選択
				state = 1;
				// This maps button state 0→0, 1→2 and 2→1 for slots 0 and 1. Slot 2 always stays
				// tappable (1).
				if( pApp.pSeq.FPlay_Slot== 0 || pApp.pSeq.FPlay_Slot==1 )
				{
					int BtnSt = pApp.pSeq.FPlay_EquipBtnState[ pApp.pSeq.FPlay_Slot ];
					if(BtnSt==0)	state = 0;
					if(BtnSt==1)	state = 2;
					if(BtnSt==2)	state = 1;
				}
				TapID = _SeqForcePlay_GetEquipButtonTap(pApp);
				// Tapping the already selected slot opens its list. Tapping another slot only
				// selects it (below).
				if(  state==1 && TapID==pApp.pSeq.FPlay_Slot
					)
				{
					if( pApp.pSeq.FPlay_Slot== 0 || pApp.pSeq.FPlay_Slot== 1 )
					{
						MSound_Play(pApp,18,0);
						MScroll_InitSelect(pApp, pScroll, pApp.pGame.Item.ViewNum[7], true);
						pApp.pSeq.FPlay_Seq = 1;
						pApp.pSeq.FPlay_InitMessage = true;
						_SeqForcePlay_SetButtonState(pApp, 0);
					}

					if( pApp.pSeq.FPlay_Slot== 2 )
					{
						MSound_Play(pApp,18,0);
						pApp.pSeq.FPlay_Seq = 2;
						pApp.pSeq.FPlay_InitMessage = true;
						_SeqForcePlay_CreateMagicList(pApp);
						_SeqForcePlay_SetButtonState(pApp, 0);
					}

					return;
				}
				if( TapID == -1 )
				{
				}else{
					MSound_Play(pApp,17,0);

					// SetItem[2] is the item shown in the Info panel, not a third input. For slot
					// 2 it shows the item being created.
					pApp.pSeq.FPlay_SetItem[2] = pApp.pSeq.FPlay_SetItem[TapID];
					if( TapID==2 ) pApp.pSeq.FPlay_SetItem[2] = pApp.pSeq.FPlay_CreateItem;
					pApp.pSeq.FPlay_Slot = TapID;
					return;
				}

				//--------------------------------------------------------
				//!	ドーガ作成ボタン
				boolean	tapComp = _SeqForcePlay_GetCompButtonTap(pApp);
				if( tapComp==true )
				{
					MSound_Play(pApp,18,0);
					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 3;
					return;
				}

				//--------------------------------------------------------
				//!	アイテム説明
				if( pApp.ItemInfoPage != 0)
				{
					ITEM_INFO pInfo = pApp.pSeq.FPlay_SetItem[2];
					if( pInfo==null ) return;
					// Only Type8 1-4 items have a spec page. This matches the draw code, which
					// enables the info key only for them.
					if( pInfo.Type8<1 || pInfo.Type8>4 ) return;
					MSound_Play(pApp,18,0);
					// This toggles FItem_Spec between 0 and 1. It assumes the value is already 0
					// or 1.
					pApp.pSeq.FItem_Spec = (short)( 1 - pApp.pSeq.FItem_Spec );
					return;
				}
			}else
			//=========================================================================================================
			//! ベースリスト
			if( pApp.pSeq.FPlay_Seq == 1 )
			{
				MButton_SetSoftKeyState(pApp,0, -1, 0);

				//-------------------------------------------------------------
				//!	メッセージ
				if( pApp.pSeq.FPlay_InitMessage == true )
				{
					pApp.pSeq.FPlay_InitMessage = false;
					SeqForcePlay_SetMes(pApp,132,133,134,true);
				}

				//-------------------------------------------------------------
				//!	戻る
				MButton_SetSoftKeyState(pApp,1,239, 1);
				if(MButton_isSoftKeyTap(pApp,1)==true)
				{
					MSound_Play(pApp,19,0);
					MScroll_SetEnable(pApp,pScroll,false);

					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 0;
					return;
				}

				//-------------------------------------------------------------
				//!	スクロールリスト
				if( MScroll_Update(pApp,pScroll)==true ) return;

				//-------------------------------------------------------------
				//!	決定ソフトキー
				MButton_SetSoftKeyState(pApp,2,218,1);
				// A selection can come from the soft key or from the list itself. select_type is
				// reset so it does not fire again next frame.
				if(MButton_isSoftKeyTap(pApp,2)==true
				 || pScroll.select_type > 0
				)
				{
					pScroll.select_type = 0;
					MSound_Play(pApp,18,0);
					{
						int slot = pApp.pSeq.FPlay_Slot;
						 // The picked entry fills the current slot and also becomes the Info item.
						 pApp.pSeq.FPlay_SetItem[slot] = pApp.pGame.Item.pViewMagi[ pScroll.select_pos ];

						 pApp.pSeq.FPlay_SetItem[2] = pApp.pGame.Item.pViewMagi[ pScroll.select_pos ];
					}

					MScroll_SetEnable(pApp,pScroll,false);
					SeqForcePlay_SetItem(pApp);

					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 0;
					return;
				}

				//--------------------------------------------------------
				//!	アイテム説明
				if( pApp.ItemInfoPage != 0)
				{
					ITEM_INFO pInfo = pApp.pGame.Item.pViewMagi[ pScroll.select_pos ];
					if( pInfo==null ) return;
					if( pInfo.Type8<1 || pInfo.Type8>4 ) return;
					MSound_Play(pApp,18,0);
					pApp.pSeq.FItem_Spec = (short)( 1 - pApp.pSeq.FItem_Spec );
					return;
				}
			}else
			//=========================================================================================================
			//! マテリアルリスト
			if( pApp.pSeq.FPlay_Seq == 2 )
			{
				//--------------------------------------------------------
				//!	ソフトキー
				MButton_SetSoftKeyState(pApp,0, -1, 0);
				MButton_SetSoftKeyState(pApp,2, -1, 0);

				//--------------------------------------------------------
				//!	メッセージ
				if( pApp.pSeq.FPlay_InitMessage == true )
				{
					pApp.pSeq.FPlay_InitMessage = false;
					SeqForcePlay_SetMes(pApp,141,142,143,true);
				}
				//--------------------------------------------------------
				//!	戻る
				MButton_SetSoftKeyState(pApp,1,239, 1);
				if(MButton_isSoftKeyTap(pApp,1)==true)
				{
					MSound_Play(pApp,19,0);

					// On leaving the material list, Magic4 is rebuilt from the checked entries in
					// list order, and unused slots stay -1. For example, checks at list indexes 1
					// and 4 give {list[1], list[4], -1}. Magic4 has three entries, so at most
					// three entries may be checked.
					pApp.pSeq.FPlay_CreateItem.Magic4[0] = -1;
					pApp.pSeq.FPlay_CreateItem.Magic4[1] = -1;
					pApp.pSeq.FPlay_CreateItem.Magic4[2] = -1;
					int pos = 0;
					for(int i=0;i<pApp.pSeq.FPlay_MagicListMax;i++)
					{
						if(pApp.pSeq.FPlay_MagicList[i]==-1)		continue;
						if(pApp.pSeq.FPlay_MagicListCheck[i]==false)continue;
						pApp.pSeq.FPlay_CreateItem.Magic4[pos] = pApp.pSeq.FPlay_MagicList[i];
						pos++;
					}

					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 0;
					_SeqForcePlay_SetMagicButtonState( pApp,0 );
					return;
				}
				//--------------------------------------------------------
				//!	マテリアルボタン選択
				int select = _SeqForcePlay_GetMagicButtonTap(pApp);
				if( select != -1 )
				{
					int mparam = pApp.pSeq.FPlay_MagicList[select];
					int check = _SeqForcePlay_CheckMagicList( pApp,mparam,select );
					// An entry's check toggles only when _SeqForcePlay_CheckMagicList returns 0.
					// Otherwise the tap is ignored without a sound.
					if( check==0 )
					{
						MSound_Play(pApp,18,0);
						pApp.pSeq.FPlay_MagicListCheck[select] = !pApp.pSeq.FPlay_MagicListCheck[select];
					}
					return;
				}
			}else
			//=========================================================================================================
			//! ドーガ確認
			if( pApp.pSeq.FPlay_Seq == 3 )
			{
				//--------------------------------------------------------
				//!	ソフトキー
				MButton_SetSoftKeyState(pApp,0, -1, 0);
				MButton_SetSoftKeyState(pApp,1, -1, 0);
				MButton_SetSoftKeyState(pApp,2, -1, 0);

				//--------------------------------------------------------
				//!	メッセージ
				if( pApp.pSeq.FPlay_InitMessage == true )
				{
					pApp.pSeq.FPlay_InitMessage = false;
					SeqForcePlay_SetMes(pApp,144,145,146,true);
				}
				//--------------------------------------------------------
				//!	ボタン選択
				TapID = MButton_isYesNoTap(pApp);
				// -1 returns to the slot screen with every selection kept. 1 creates the item. Any
				// other value keeps waiting.
				if( TapID==-1 )
				{
					MSound_Play(pApp,19,0);
					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 0;
					return ;
				}
				if( TapID==1 )
				{
					pApp.pGame.Flash = 1;
					MButton_SetState(pApp,pApp.pSeq.FPlay_Comp,0);
					MItem_GetItemInfo(pApp, pApp.pSeq.FPlay_SetItem[0], -1);
					MItem_GetItemInfo(pApp, pApp.pSeq.FPlay_SetItem[1], -1);

					// The cost is summed from Magic4 before anything is cleared and passed negated
					// to SYS_GetMony.
					int mony1 = _SeqForcePlay_GetCompMony( pApp,pApp.pSeq.FPlay_CreateItem.Magic4[0] );
					int mony2 = _SeqForcePlay_GetCompMony( pApp,pApp.pSeq.FPlay_CreateItem.Magic4[1] );
					int mony3 = _SeqForcePlay_GetCompMony( pApp,pApp.pSeq.FPlay_CreateItem.Magic4[2] );
					int money_all = mony1 + mony2 + mony3;
					SYS_GetMony(pApp,-money_all);

					MItem_GetItemInfo(pApp, pApp.pSeq.FPlay_CreateItem, 1);
					MSound_Play(pApp,21,0);

					// Magic4 and CreateItem are kept through step 4, so the result window can
					// still draw the created item. They are cleared only on the key press below.
					pApp.pSeq.FPlay_SetItem[0] = null;
					pApp.pSeq.FPlay_SetItem[1] = null;
					pApp.pSeq.FPlay_SetItem[2] = null;
					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 4;
				}

			}else
			//=========================================================================================================
			//! 作成完了
			if( pApp.pSeq.FPlay_Seq == 4 )
			{
				//--------------------------------------------------------
				//!	ソフトキー
				MButton_SetSoftKeyState(pApp,0, -1, 0);
				MButton_SetSoftKeyState(pApp,1, -1, 0);
				MButton_SetSoftKeyState(pApp,2, -1, 0);

				//--------------------------------------------------------
				//!	メッセージ
				if( pApp.pSeq.FPlay_InitMessage == true )
				{
					pApp.pSeq.FPlay_InitMessage = false;
					SeqForcePlay_SetMes(pApp,147,148,149,true);
				}

				//--------------------------------------------------------
				//!	キー待ち
				if(Key_isPush(pApp)==true)
				{
					MSound_Play(pApp,18,0);
					pApp.pSeq.FPlay_SetItem[0] = null;
					pApp.pSeq.FPlay_SetItem[1] = null;
					pApp.pSeq.FPlay_SetItem[2] = null;
					pApp.pSeq.FPlay_CreateItem.Magic4[0] = -1;
					pApp.pSeq.FPlay_CreateItem.Magic4[1] = -1;
					pApp.pSeq.FPlay_CreateItem.Magic4[2] = -1;

					pApp.pSeq.FPlay_InitMessage = true;
					pApp.pSeq.FPlay_Seq = 0;
					pApp.pSeq.FPlay_Slot = 0;

					SeqForcePlay_SetItem(pApp);
				}
			}
			// This advances the message each frame, unless a branch above returned early.
			MMes_AddCount(pApp,0);
		}else
		if(Type==4)
		{
			int sx,sy;
			int Target = pApp.pGame.MainFbo;

			SCROLL_INFO pScroll = pApp.pSeq.FPlay_EquipList;
			//--------------------------------------------------------
			//!	背景
			if(pApp.pSeq.FPlay_DrawAll || pApp.ResumeReDraw)
			{
				SeqForcePlay_BaseDraw(pApp,3);
			}
			MGra_DrawLayer(pApp,3,Target,0,0,256,0);

			//--------------------------------------------------------
			//!	マテリアル&所持金
			{
				int plt;
				int MagicMax = MItemHave_GetMagicAllHave(pApp);

				sx = 210;
				sy = 21;
				MDraw_BpcImage(pApp,13,Target,sx,sy+0,119,256);

				sx = 378;
				// The y positions are written as screen offsets: 945 - 918 = 27. Later on, 945 -
				// 150 = 795 and 1315 - 960 = 355.
				sy = 945 - 918;

				MDraw_BpcImage(pApp,10,Target,sx,sy,110,256);
				plt = 15;
				if(MagicMax>=64) plt=14;
				MDraw_NumImageFont(pApp,plt,  26,Target,sx-1,sy-3,0,MagicMax,3,2);

				MDraw_NumImageFont(pApp,10,100,Target,sx+12,sy,0,64,2,0);

				sx = 432;
				MDraw_BpcImage(pApp, 4,Target,sx+0,sy-9,86,256);
				MDraw_NumImageFont( pApp,15,26,Target,sx+164,sy-3,0,pApp.pGame.MMony,7,2);
				MDraw_BpcImage(pApp,13,Target,sx+165,sy-3,6,256);
			}

			//--------------------------------------------------------
			//!	メッセージ
			MMes_Draw(pApp,Target,0);

			//--------------------------------------------------------
			// Equip
			if(pApp.pSeq.FPlay_Seq==0 || pApp.pSeq.FPlay_Seq==3 || pApp.pSeq.FPlay_Seq==4)
			{
				BUTTON_INFO pBtn;
				int plt,btnSt;

				//----------------------------------------------------------------------------
				// BaseButton
				{
					pBtn = pApp.pSeq.FPlay_EquipBtn[0];
					btnSt = pApp.pSeq.FPlay_EquipBtnState[0];
					plt = 97;
					// Later checks override earlier ones, so a button state of 1 (palette 103)
					// beats selection or press (100).
					if(pApp.pSeq.FPlay_Slot==0)	plt = 100;
					if(pBtn.DrawState==1)		plt = 100;
					if(btnSt==1)				plt = 103;
					MDraw_SelectButton(pApp,Target, 0,234, 288,plt);

					MDraw_LabelImageFont(pApp,13,Target,9,222,0,"Base");
					MItem_DrawName(pApp,Target,pApp.pSeq.FPlay_SetItem[0], 6,258, false);
				}

				//----------------------------------------------------------------------------
				//!	装備ボタン２
				if(pApp.pSeq.FPlay_SetItem[0]!=null)
				{
					pBtn = pApp.pSeq.FPlay_EquipBtn[1];
					plt = 97;
					if(pApp.pSeq.FPlay_Slot==1)	plt = 100;
					if(pBtn.DrawState==1)		plt = 100;
					MDraw_SelectButton(pApp,Target, 0,342, 288,plt);

					MDraw_LabelImageFont(pApp,13,Target,9,330,0,"Add");
					MItem_DrawName(pApp,Target,pApp.pSeq.FPlay_SetItem[1], 6,366, false);

					MDraw_BpcImage(pApp, 4,Target,132,323,40,256);
				}

				//----------------------------------------------------------------------------
				//!	装備ボタン３
				if(pApp.pSeq.FPlay_SetItem[1]!=null)
				{
					pBtn = pApp.pSeq.FPlay_EquipBtn[2];
					plt = 97;
					if(pApp.pSeq.FPlay_Slot==2)	plt = 100;
					if(pBtn.DrawState==1)		plt = 100;
					MDraw_SelectButton(pApp,Target, 0,450, 288,plt);

					MDraw_LabelImageFont(pApp,13,Target,9,438,0,"Result");
					MItem_DrawName(pApp,Target,pApp.pSeq.FPlay_SetItem[0], 6,474, false);

					MDraw_BpcImage(pApp, 4,Target,132,432,40,256);

					int   mparam1 = pApp.pSeq.FPlay_CreateItem.Magic4[0];
					int   mparam2 = pApp.pSeq.FPlay_CreateItem.Magic4[1];
					int   mparam3 = pApp.pSeq.FPlay_CreateItem.Magic4[2];
					int   equ = pApp.pSeq.FPlay_EquipType;

					MDraw_SelectButton(pApp,Target, 306, 234, 334,plt);
					MDraw_LabelImageFont(pApp,13,Target,315,222,0,"Slot");
					MItem_DrawMagicParam(pApp,Target,equ,mparam1,312,258);

					MDraw_SelectButton(pApp,Target, 306, 342, 334,plt);
					MDraw_LabelImageFont(pApp,13,Target,315,330,0,"Slot");
					MItem_DrawMagicParam(pApp,Target,equ,mparam2,312,366);

					MDraw_SelectButton(pApp,Target, 306, 450, 334,plt);
					MDraw_LabelImageFont(pApp,13,Target,315,438,0,"Slot");
					MItem_DrawMagicParam(pApp,Target,equ,mparam3,312,474);
				}

				//----------------------------------------------------------------------------
				//!	所持表示
				MDraw_SimpleWindow(pApp,Target,  306,552, 334,72);
				sx = 306;
				sy = 552;
				MDraw_BpcImage(pApp,13,Target,sx+31,sy+23,154,256);

				int mony1 = _SeqForcePlay_GetCompMony( pApp,pApp.pSeq.FPlay_CreateItem.Magic4[0] );
				int mony2 = _SeqForcePlay_GetCompMony( pApp,pApp.pSeq.FPlay_CreateItem.Magic4[1] );
				int mony3 = _SeqForcePlay_GetCompMony( pApp,pApp.pSeq.FPlay_CreateItem.Magic4[2] );
				int money_all = mony1 + mony2 + mony3;
				// In step 4 the cost has already been paid but Magic4 still holds the materials,
				// so the display is forced to 0.
				if( pApp.pSeq.FPlay_Seq==4 )	money_all = 0;
				MDraw_NumImageFont( pApp,15,26,Target,sx+288,sy+24,0,money_all,7,2);
				MDraw_BpcImage(pApp,13,Target,sx+289,sy+24,6,256);

				//----------------------------------------------------------------------------
				//!	ドーガ作成ボタン
				_SeqForcePlay_DrawButton(pApp,Target);

				//----------------------------------------------------------------------------
				//!	アイテム説明
				boolean fKeySet = false;
				ITEM_INFO pInfo = pApp.pSeq.FPlay_SetItem[2];

				MDraw_Window(pApp,Target,0,633, 640,168,false);
				MDraw_LabelImageFont(pApp,13,Target,16,643,0,"Info");
				MDraw_LineWindow(pApp,Target,0,801, 640,72);

				MItemSpec_Draw(pApp,Target,pInfo,633, pApp.pSeq.FItem_Spec, null);
				//---------------------------------------------------
				if( pInfo != null )
				{
					if( pInfo.Type8>=1 && pInfo.Type8<=4 )
					{
						Seq_ItemInfo(pApp,0,633,640,168);

						MDraw_BpcImage(pApp, 4,Target,471,636,150,256);
						MDraw_BpcImage(pApp, 4,Target,507,636,151,256);
						fKeySet = true;
					}
					GRA_DrawStringTxt(pApp,Target,17,pInfo.CsvID3,0x332a16,16,825,0);
				}
				// With no spec-capable item shown, the info key is disabled so a tap cannot toggle
				// the spec page.
				if(fKeySet==false)
					Key_SetEnable( pApp,pApp.Key_ItemInfo,false );

			}
			//----------------------------------------------------------------------------
			//!	リスト
			if( pApp.pSeq.FPlay_Seq==1 )
			{
				_SeqForcePlay_DrawEquipList(pApp,Target);

				ITEM_INFO pInfo = pApp.pGame.Item.pViewMagi[ pScroll.select_pos ];
				// With an empty list the Info panel is drawn with no item.
				if( pScroll.list_max<=0 ) pInfo = null;

				MDraw_Window(pApp,Target,0,633, 640,168,false);
				MDraw_LabelImageFont(pApp,13,Target,16,643,0,"Info");
				MDraw_LineWindow(pApp,Target,0,801, 640,72);

				boolean fKeySet = false;
				MItemSpec_Draw(pApp,Target,pInfo,633,pApp.pSeq.FItem_Spec,null);
				//---------------------------------------------------
				if( pInfo != null )
				{
					if( pInfo.Type8>=1 && pInfo.Type8<=4 )
					{
						Seq_ItemInfo(pApp,0,633,640,168);

						MDraw_BpcImage(pApp, 4,Target,471,636,150,256);
						MDraw_BpcImage(pApp, 4,Target,507,636,151,256);
						fKeySet = true;
					}
					GRA_DrawStringTxt(pApp,Target,17,pInfo.CsvID3,0x332a16,16,825,0);
				}
				if(fKeySet==false)
					Key_SetEnable( pApp,pApp.Key_ItemInfo,false );
			}
			//----------------------------------------------------------------------------
			//!	マテリアルリスト
			if( pApp.pSeq.FPlay_Seq==2 )
			{
				if( pApp.pSeq.FPlay_DrawMagicIcon==true )
					MItem_DrawIcon(pApp,Target,150,false,117,155);

				_SeqForcePlay_DrawMagicList(pApp,Target);

				sx = 306;
				sy = 945 - 150;
				MDraw_SimpleWindow(pApp,Target,  306,795, 334,72);
				MDraw_BpcImage(pApp,13,Target,sx+31,sy+24,154,256);

				int check_mony = _SeqForcePlay_GetCompCheckMony( pApp,-1 );
				MDraw_NumImageFont( pApp,15,26,Target,sx+288,sy+24,0,check_mony,7,2);
				MDraw_BpcImage(pApp,13,Target,sx+289,sy+24,6,256);
			}

			if( pApp.pSeq.FPlay_Seq==3 )
			{
				MDraw_YesNo1TxtWindow(pApp,Target,17);
				MMes_Draw(pApp,Target,0);
			}
			//----------------------------------------------------------------------------
			//!	ドーガ完了
			if( pApp.pSeq.FPlay_Seq==4 )
			{
				// This darkens the whole 640x960 screen behind the completion window.
				MGra_FillRectLayerPosEx(pApp,Target,0,0, 640,960,0,128);
				MMes_Draw(pApp,Target,0);

				sx = 64;
				sy = 1315 - 960;
				MDraw_Window(pApp,Target,sx,sy, 512,250,false);
				MDraw_LabelImageFont(pApp,13,Target,79,364,0,"Create");

				int sx2,sy2;
				sx2 = 321;
				sy2 = 1369 - 960;
				GRA_DrawStringTxt(pApp,Target,0,36,0x332a16,sx2,sy2,1);

				sx2 = 172;
				sy2 = 1415 - 960;
				MItem_DrawName(pApp,Target,pApp.pSeq.FPlay_CreateItem,sx2,sy2,false);
			}

			pApp.pSeq.FPlay_DrawAll = false;
		}
	}
}
