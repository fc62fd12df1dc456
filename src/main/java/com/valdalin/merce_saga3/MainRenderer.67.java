package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer,MediaPlayer.OnCompletionListener {


//★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
//★	メインメニュー　04　装備画面　Draw
//★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
	void Seq_04_ForceEquip_Func(
			MAIN_STRUCT pApp,
			int Type
	){
		// Type 1 initialises, 2 releases, 3 updates input, 4 draws. Any other value does nothing.
		int i;
		if( Type == 1 ){
			// 初期化処理

			// キャラクタ総当り立ち絵内容取得
			for( i=0 ;i<pApp.pGame.PlayerNum ;i++ ){
				CHARA_DATA pChara = pApp.pGame.pForce[i];
				// -1 is stored first, so an empty party slot keeps -1.
				pApp.pSeq.FEqip_PlayerImage[i] = -1;
				// ダミーチェック
				if( pChara != null ){
					pApp.pSeq.FEqip_PlayerImage[i] = (short) MChara_CheckEqipChenge( pApp, pChara );
				}
			}
			// FInfo_Chara must already index a non-null party member. Init does not range-check
			// it.
			CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
			pApp.pSeq.FEqip_Target = 0;
			pApp.pSeq.FEqip_Parts = 0;
			pApp.pSeq.FEqip_SlotChange = false;
			MChara_SetJobAllRoot( pApp );
			MItemEquip_SetAllItem( pApp, pChara );
			SeqForceEquip_SetSelectEnable( pApp );
			// 再描画フラグ
			pApp.pSeq.FEqip_DrawAll = true;
			// スクロール作成
			SCROLL_INFO pSlotList = pApp.pSeq.FEqip_SlotList;
			// The slot list has 6 rows, one per equipment part 0 to 5. The item list holds up to
			// 199 rows and stays disabled until a slot is chosen.
			MScroll_Init( pApp, pSlotList, 1, 210, 75 );
			MScroll_CreateList( pApp, pSlotList, 0, 72, 317, 558, 6, 0 );
			MScroll_InitSelect( pApp, pSlotList, 6, true );

			SCROLL_INFO pItemList = pApp.pSeq.FEqip_ItemList;
			MScroll_Init( pApp, pItemList, 1, 220, 75 );
			MScroll_CreateList( pApp, pItemList, 0, 72, 317, 558, 199, 0 );
			MScroll_SetEnable( pApp, pItemList, false );
		}else if( Type == 2 ){
			// 解放処理
			SCROLL_INFO pSlotList = pApp.pSeq.FEqip_SlotList;
			MScroll_ReleaseKey( pApp, pSlotList );
			SCROLL_INFO pItemList = pApp.pSeq.FEqip_ItemList;
			MScroll_ReleaseKey( pApp, pItemList );
			// 武器情報更新
			if( pApp.pSeq.FEqip_BackSeq == 508 ){
				// Only on return to 508: every battle character and live enemy gets its weapon,
				// shield and idle animation reloaded for the new equipment. BattleFlag 3 units are
				// skipped, as are enemies with HpNow 0 or position (-1,-1).
				MWeapon_Init( pApp );

				for( i=0 ;i<20 ;i++ ){
					CHARA_DATA pChara = pApp.pGame.pBChara[i];
					if( pChara != null ){
						pChara.ExAnimeID = MChara_CheckEqipChenge( pApp, pChara );
						if( pChara.BattleFlag != 3 ){
							MWeapon_Load( pApp, pChara );
							pChara.pWeapon = MWeapon_GetData( pApp, pChara );
							pChara.pSild = MSild_GetData( pApp, pChara );
							MBabChara_SetAnime( pApp, pChara, 4, -1, pChara.Direct, false);
							MBabChara_SetFrameLoop( pApp, pChara, 0, true );
						}
					}
				}
				for( i=0 ;i<pApp.pGame.EnemyNow ;i++ ){
					CHARA_DATA pChara = pApp.pGame.Enemy2[i];
					if( pChara != null ){
						pChara.ExAnimeID = MChara_CheckEqipChenge( pApp, pChara );
						if( pChara.HpNow != 0){
							if( pChara.BattleFlag != 3 ){
								if( pChara.PosX != -1 || pChara.PosY != -1 ){
									MWeapon_Load( pApp, pChara );
									pChara.pWeapon = MWeapon_GetData( pApp, pChara );
									pChara.pSild = MSild_GetData( pApp, pChara );
									MBabChara_SetAnime( pApp, pChara, 4, -1, pChara.Direct, false);
									MBabChara_SetFrameLoop( pApp, pChara, 0, true );
								}
							}
						}
					}
				}
				// Cleared on every exit to 508. It is set to 1 only in GameMode 2 when a slot
				// actually changed, and FEqip_SlotChange is then consumed.
				pApp.pSeq.BPMenu_EquipEnd = 0;// 再接続時装備変更フラグリセット
				if( pApp.pSeq.FEqip_BackSeq == 508 ){
					if( pApp.pGame.GameMode == 2 ){// UL時
						if( pApp.pSeq.FEqip_SlotChange ){
							pApp.pSeq.BPMenu_EquipEnd = 1;// 再接続時装備変更フラグセット
						}
					}
				}
				pApp.pSeq.FEqip_SlotChange = false;
			}
		}else if( Type == 3 ){
			// 更新処理
			int Parts = pApp.pSeq.FEqip_Parts;
			// This index is captured before any character switch this frame. The check below
			// compares against it to tell whether the selected character changed.
			int FInfo_Chara = pApp.pSeq.FInfo_Chara;
			CHARA_DATA pChara = pApp.pGame.pForce[FInfo_Chara];
			int SoftButton;

			//---------------------------------------------------------------
			// ソフトキー：戻る
			MButton_SetSoftKeyState( pApp, 1, 239, 1 );

			// ソフトキー無効化
			pApp.SoftKeyNow[1] = -1;

			//---------------------------------------------------------------
			// 通常状態(装備選択可能)
			if( pApp.pSeq.FEqip_Target == 0 ){
				// 下選択
				SCROLL_INFO pSlotList = pApp.pSeq.FEqip_SlotList;
				// 戻る
				if( MButton_isSoftKeyTap( pApp, 1 ) ){
					MSound_Play( pApp, 19 , 0 );
					Seq_Set( pApp, pApp.pSeq.FEqip_BackSeq, 4 );
					MScroll_SetEnable( pApp, pSlotList, false );
				}else{
					// 装備状態に応じて選択指定
					ITEM_INFO pItem;
					pItem = MChara_GetEquipData( pApp, Parts, pChara );
					if( Parts == 0 ){
						// For the main-hand slot, an item whose CsvID3 is 0 counts as nothing to
						// remove, so the remove key stays off.
						if( pItem.CsvID3 == 0 ){
							pItem = null;
						}
					}

					if( pApp.pSeq.FEqip_BackSeq == 508 ){
						if( pApp.pGame.GameMode == 3 ){// BP
							pItem = null;
						}
					}

					// 外すボタン
					MButton_SetSoftKeyState( pApp, 0, 223, 0 );// 外す
					if( pItem != null ){
						MButton_SetSoftKeyState( pApp, 0, 223, 1 );// 外す
					}
					if( MButton_isSoftKeyTap( pApp, 0 ) ){
						MSound_Play( pApp, 18 , 0 );
						// Only an occupied slot marks a change. Removing from an empty slot leaves
						// FEqip_SlotChange as it was.
						if( pChara.pEquip5[Parts] != null ){
							pApp.pSeq.FEqip_SlotChange = true;
						}
						pChara.pEquip5[Parts] = null;
						// The order matters: recompute the equipment set, then rebuild the lists
						// and the selectable slots, then the battle numbers. The HP/MP clamp must
						// come last because it reads the recomputed maxima.
						MChara_GetEquipSet( pApp, pChara );
						// 下線再衡築
						MItemEquip_SetAllItem( pApp, pChara );
						SeqForceEquip_SetSelectEnable( pApp );
						// 武器修正
						MBattle_SetEquipExNum( pApp, pChara );
						// HPMPゲージ修正
						int HMax = MChara_GetParam( pApp, pChara, 0 );// ＨＰ
						int MMax = MChara_GetParam( pApp, pChara, 1 );// ＭＰ
						// Returning to sequence 402 refills HP and MP to the new maxima. Otherwise
						// values are only lowered. For example, HpNow 120 with a new HMax of 100
						// becomes 100, while HpNow 80 stays 80.
						if( pApp.pSeq.FEqip_BackSeq == 402 ){
							// フル補正
							pChara.HpNow = HMax;
							pChara.MpNow = MMax;
						}
						if( pChara.HpNow > HMax ){
							pChara.HpNow = HMax;
						}
						if( pChara.MpNow > MMax ){
							pChara.MpNow = MMax;
						}

						pApp.pSeq.BMPlaye_DrawCInfo = 1;

					}else{


						int FEqip_DrawEquip = 0;
						// キャラ切り替え
						if( pApp.CharaInfoChange == 1 )  FEqip_DrawEquip = 1;
						if( pApp.CharaInfoChange == -1 ) FEqip_DrawEquip = -1;

						if( pApp.pSeq.FEqip_BackSeq == 508 ){// UL時
							// In GameMode 2 from 508, switching characters is disabled.
							if( pApp.pGame.GameMode == 2 ){// UL時
								FEqip_DrawEquip = 0;
							}
						}

						if( FEqip_DrawEquip != 0 ){
							if( pApp.pGame.PlayerNum > 0 ){
								MSound_Play( pApp, 17 , 0 );

								// 選択キャラクタ修正
								pApp.pSeq.FInfo_Chara += FEqip_DrawEquip;
								// Wraps in both directions. With PlayerNum 4, stepping -1 from 0
								// gives 3, and stepping +1 from 3 gives 0.
								if( pApp.pSeq.FInfo_Chara < 0 ){
									pApp.pSeq.FInfo_Chara = (short) (pApp.pGame.PlayerNum - 1);
								}
								if( pApp.pSeq.FInfo_Chara >= pApp.pGame.PlayerNum ){
									pApp.pSeq.FInfo_Chara = 0;
								}
							}
						}

						if( FInfo_Chara != pApp.pSeq.FInfo_Chara ){
							// キャラ変更描画
							pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
							MItemEquip_SetAllItem( pApp, pChara );
							SeqForceEquip_SetSelectEnable( pApp );

						// 状態表示
						}else if( pApp.ItemInfoPage != 0 && pApp.pSeq.FEqip_Parts >= 1 && pApp.pSeq.FEqip_Parts <= 4 ){
							MSound_Play( pApp, 18 , 0 );
							// 表示切替
							pApp.pSeq.FItem_Spec = (short) (1 - pApp.pSeq.FItem_Spec);// 表示切り替え
							pApp.pSeq.FEqip_DrawInfo = true;// 描画を戻す
						}else{


							if( MScroll_Update( pApp, pSlotList ) ){
								// 選択変更
								pApp.pSeq.FEqip_Parts = pSlotList.select_pos;

								// 下線描画
								pApp.pSeq.FEqip_DrawEquip = true;
								pApp.pSeq.FEqip_DrawInfo = true;
							}

							SoftButton = 2;
							// 1 when the slot is selectable, otherwise 2.
							if( pApp.pSeq.FEqip_SelectEnable[pApp.pSeq.FEqip_Parts] ){
								SoftButton = 1;
							}

							if( pApp.pSeq.FEqip_BackSeq == 508 ){// UL時
								if( pApp.pGame.GameMode == 3 ){// BP時
									SoftButton = 2;
								}
							}

							// スクロールで変更有効なので、選べないときは選べない
							if( pSlotList.select_type > 0 ){
								// A tap in the scroll list also opens the item list. It is
								// cancelled here when the slot cannot be equipped, so a tap alone
								// cannot bypass the disabled key.
								if( SoftButton != 1 ){
									pSlotList.select_type = 0;
								}
							}

							// 武器装備
							MButton_SetSoftKeyState( pApp, 2, 218, SoftButton );// 装備
							if( MButton_isSoftKeyTap( pApp, 2 ) || pSlotList.select_type > 0 ){
								// スクロール無効化
								MScroll_SetEnable( pApp, pSlotList, false );
								MSound_Play( pApp, 18 , 0 );

								// 下選択
								pApp.pSeq.FEqip_Target = 1;
								SCROLL_INFO pItemList = pApp.pSeq.FEqip_ItemList;
									MScroll_InitSelect( pApp, pItemList, pApp.pGame.Item.ViewNum[Parts], true );

								// 装備時の状態変化を表示
								SeqForceEquip_CheckEquipState( pApp );
							}
						}
					}
				}
			//---------------------------------------------------------------
			// 下選択状態
			}else if( pApp.pSeq.FEqip_Target == 1 ){
				// 装備変更
				if( MButton_isSoftKeyTap( pApp, 1 ) ){
					MSound_Play( pApp, 19 , 0 );
					pApp.pSeq.FEqip_Target = 0;
					pApp.pSeq.FEqip_SlotList.select_type = 0;
				}else{
					// 試しに装備
					int iType;
					MButton_SetSoftKeyState( pApp, 0, 224, 1 );// 試着
					if( MButton_isSoftKeyTap( pApp, 0 ) ){
						MSound_Play( pApp, 18 , 0 );
						MButton_SetSoftKeyState( pApp, 0, 224, 0 );// 試着
						ITEM_INFO pNextItem = null;
						iType = pApp.pSeq.FEqip_ItemList.select_pos;
						if( Parts == 0 ){	pNextItem = pApp.pGame.Item.pViewArms[iType];	}
						if( Parts == 1 ){	pNextItem = pApp.pGame.Item.pViewSild[iType];	}
						if( Parts == 2 ){	pNextItem = pApp.pGame.Item.pViewHead[iType];	}
						if( Parts == 3 ){	pNextItem = pApp.pGame.Item.pViewBody[iType];	}
						if( Parts == 4 ){	pNextItem = pApp.pGame.Item.pViewFoot[iType];	}
						if( Parts == 5 ){	pNextItem = pApp.pGame.Item.pViewAcce[iType];	}
						ITEM_INFO pOrgItem; 
						pOrgItem = pChara.pEquip5[Parts];
						// 素手
						if( Parts == 0 ){
							// An empty main hand is compared against the Fist item, so try-on
							// always has an original item to show.
							if( pOrgItem == null )
								pOrgItem = pApp.pGame.Fist;
						}

						// 状態遷移
						pApp.pSeq.FEqip_pTestOrgItem = pOrgItem;
						pApp.pSeq.FEqip_pTestNextItem = pNextItem;
						pApp.pSeq.FEqip_Target = 2;


					}else{

						// 下選択

						// スペック表示切替
						if( pApp.ItemInfoPage != 0 ){
							if( pApp.pSeq.FEqip_Parts >= 1 && pApp.pSeq.FEqip_Parts <= 4 ){

								MSound_Play( pApp, 18 , 0 );
								// 表示切替
								pApp.pSeq.FItem_Spec = (short) (1 - pApp.pSeq.FItem_Spec);// 表示切り替え
								pApp.pSeq.FEqip_DrawInfo = true;// 描画を戻す
								// Toggling the spec page ends this update pass, so no scroll or
								// equip input is read in the same frame.
								return;
							}
						}

						// 下選択
						SCROLL_INFO pItemList = pApp.pSeq.FEqip_ItemList;
						if( MScroll_Update( pApp, pItemList ) ){

							SeqForceEquip_CheckEquipState( pApp );

						}else{
							// 装備アイテム
							MButton_SetSoftKeyState( pApp, 2, 218, 1 );// 装備
							if( MButton_isSoftKeyTap( pApp, 2 ) || pItemList.select_type > 0 ){

								pItemList.select_type = 0;

								// スクロール無効化
								MScroll_SetEnable( pApp, pItemList, false );
								MSound_Play( pApp, 18 , 0 );
								ITEM_INFO pItem = null;
								iType = pApp.pSeq.FEqip_ItemList.select_pos;
								if( Parts == 0 ){	pItem = pApp.pGame.Item.pViewArms[iType];	}
								if( Parts == 1 ){	pItem = pApp.pGame.Item.pViewSild[iType];	}
								if( Parts == 2 ){	pItem = pApp.pGame.Item.pViewHead[iType];	}
								if( Parts == 3 ){	pItem = pApp.pGame.Item.pViewBody[iType];	}
								if( Parts == 4 ){	pItem = pApp.pGame.Item.pViewFoot[iType];	}
								if( Parts == 5 ){	pItem = pApp.pGame.Item.pViewAcce[iType];	}
								pChara.pEquip5[Parts] = pItem;
								// 両手持ち
								if( Parts == 0 ){
									// Equipping a two-handed main weapon empties the sub slot. The
									// slot is assigned first so that the two-hand check sees the
									// new item.
									if( MItem_GetTooHand( pApp, pItem ) ){
										// サブ側を外す
										pChara.pEquip5[1] = null;
									}
								}
								// サブ
								if( Parts == 1 ){
									// Equipping into the sub slot while the character counts as
									// two-handed empties the main slot instead, so both hands are
									// never filled at once.
									if( MItem_GetTooHandChara( pApp, pChara ) ){
										pChara.pEquip5[0] = null;
									}
								}
								MChara_GetEquipSet( pApp, pChara );// 装備変更
								pApp.pSeq.FEqip_Target = 0;
								pApp.pSeq.FEqip_SlotList.select_type = 0;
								// 下線再衡築
								MItemEquip_SetAllItem( pApp, pChara );
								SeqForceEquip_SetSelectEnable( pApp );
								// 武器修正
								MBattle_SetEquipExNum( pApp, pChara );
								// HPMPゲージ修正
								int HMax = MChara_GetParam( pApp, pChara, 0 );// ＨＰ
								int MMax = MChara_GetParam( pApp, pChara, 1 );// ＭＰ
								if( pApp.pSeq.FEqip_BackSeq == 402 ){
									// フル補正
									pChara.HpNow = HMax;
									pChara.MpNow = MMax;
								}
								if( pChara.HpNow > HMax ){
									pChara.HpNow = HMax;
								}
								if( pChara.MpNow > MMax ){
									pChara.MpNow = MMax;
								}

								// Set on every confirm, even if the chosen item is the one already
								// worn.
								pApp.pSeq.FEqip_SlotChange = true;
								pApp.pSeq.BMPlaye_DrawCInfo = 1;


							}
						}
					}
				}
			//---------------------------------------------------------------
			// 試着状態
			}else if( pApp.pSeq.FEqip_Target == 2 ){
				// キー変更
				MButton_SetSoftKeyState( pApp, 1, -1, 0 );// 戻る
				// Back and equip keys are both turned off while the try-on overlay is shown.
				MButton_SetSoftKeyState( pApp, 2, -1, 0 );

				// 任意キーで完了
				if( Key_isPush( pApp ) ){
					MSound_Play( pApp, 18 , 0 );

					// Any key leaves try-on and returns to the item list, keeping the list cursor.
					pApp.pSeq.FEqip_Target = 1;
				}
			}



		}else if( Type == 4 ){
			// 描画処理

			int Target = pApp.pGame.MainFbo;

			CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
			ITEM_INFO pItem = null;
			int Parts = pApp.pSeq.FEqip_Parts;

			// 表示するアイテム取得
			int iType;
			// In the normal state the equipped item is shown; in the other states it is the item
			// under the list cursor.
			if( pApp.pSeq.FEqip_Target == 0 ){
				pItem = MChara_GetEquipData( pApp, pApp.pSeq.FEqip_Parts, pChara );	// 装備中をセット
			}else{
				iType = pApp.pSeq.FEqip_ItemList.select_pos;
				if( Parts == 0 ){	pItem = pApp.pGame.Item.pViewArms[iType];	}
				if( Parts == 1 ){	pItem = pApp.pGame.Item.pViewSild[iType];	}
				if( Parts == 2 ){	pItem = pApp.pGame.Item.pViewHead[iType];	}
				if( Parts == 3 ){	pItem = pApp.pGame.Item.pViewBody[iType];	}
				if( Parts == 4 ){	pItem = pApp.pGame.Item.pViewFoot[iType];	}
				if( Parts == 5 ){	pItem = pApp.pGame.Item.pViewAcce[iType];	}
			}

			//---------------------------------------------------------------
			// 土台情報
			if( pApp.pSeq.FEqip_DrawAll || pApp.ResumeReDraw ){
				// The base layer is rebuilt only on a full redraw or a resume. Those cases also
				// force the equipment and info areas to redraw. Layer 3 is composited every frame.
				pApp.pSeq.FEqip_DrawEquip = true;// 下線描画
				pApp.pSeq.FEqip_DrawInfo = true;// インフォ描画
				SeqForceEquip_BaseDraw( pApp );
			}
			MGra_DrawLayer( pApp, 3, Target, 0, 0, -1, 0 );

			//---------------------------------------------------------------
			// 装備中情報
			if( pApp.pSeq.FEqip_Target == 0 ){// 通常
				SeqForceEquip_EquipDraw( pApp, Target );
			}else{// 下選択
				SeqForceEquip_ItemListDraw( pApp, Target );
			}
			SeqForceEquip_NameDraw( pApp, Target );
			SeqForceEquip_StateDraw( pApp, Target );

			//---------------------------------------------------------------
			// キー描画
			if(
					pApp.pSeq.FEqip_Parts >= 1 &&
					pApp.pSeq.FEqip_Parts <= 4 &&
					pItem != null ){
				Seq_ItemInfo( pApp, 0, 633, 640, 168);
				// 操作説明
				MDraw_BpcImage( pApp, 4, Target, 471, 636, 150, 256 );
				MDraw_BpcImage( pApp, 4, Target, 507, 636, 151, 256 );
			}else{
				// The item-info key is shown only for slots 1 to 4 holding an item, matching the
				// range in which the update pass toggles FItem_Spec.
				Key_SetEnable( pApp, pApp.Key_ItemInfo, false );
			}

			//---------------------------------------------------------------
			// 下の中身

			// スペック描画
			if( pApp.pSeq.FEqip_Target == 0 ){// 通常
				// The character is passed only for the equipped view. For a list candidate, null
				// is passed.
				MItemSpec_Draw( pApp, Target, pItem, 633, pApp.pSeq.FItem_Spec, pChara );
			}else{// 下選択
				MItemSpec_Draw( pApp, Target, pItem, 633, pApp.pSeq.FItem_Spec, null );
			}

			// アイテム名
			if( pItem != null ){
				GRA_DrawStringTxt( pApp, Target, 17, pItem.CsvID3, 0x332a16 , 16, 825, 0 );
			}

			//---------------------------------------------------------------
			// 試着状態
			if( pApp.pSeq.FEqip_Target == 2 ){

				// 現在の情報変化枠
				SeqForceEquip_ChengeArrorDraw( pApp, Target );

				// 全体暗化
				MGra_FillRectLayerPosEx( pApp, Target, 0, 0, 640, 960, 0, 128 );

				// 説明描画
				SeqForceEquip_TestInfoDraw( pApp, Target, pApp.pSeq.FEqip_pTestOrgItem, pApp.pSeq.FEqip_pTestNextItem );

			}

			//---------------------------------------------------------------
			// 通常状態以外
			if( pApp.pSeq.FEqip_Target != 0 ){
				// 現在の情報変化枠
				SeqForceEquip_ChengeArrorDraw( pApp, Target );
			}

			// These three flags are cleared at the end of every draw, so a redraw requested during
			// an update pass applies to the next drawn frame only.
			pApp.pSeq.FEqip_DrawAll = false;
			pApp.pSeq.FEqip_DrawEquip = false;
			pApp.pSeq.FEqip_DrawInfo = false;
		}
	}

//★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
//★	装備画面 UL BP共通
//***************************************************
//* 基本パラメータ下線
//***************************************************
	void SeqForceEquip_BaseDraw(
			MAIN_STRUCT pApp
	){

		// Draws into layer 3, which the draw pass composites. The clear comes first because only
		// redraw frames rebuild it.
		int Target = 3;

		GRA_BufferClear( pApp, Target );
		Seq_DrawBG( pApp, Target );

		//---------------------------------------------------------------
		// 上部タイトル・右枠
		MDraw_LineWindow( pApp, Target, 0, 0, 640, 72 );
		GRA_DrawStringTxt( pApp, Target, 0, 201, 0x332a16, 9, 21, 0 );
		MDraw_Window( pApp, Target, 330, 73, 310, 560, false );


		//---------------------------------------------------------------
		// 下線
		MDraw_Window( pApp, Target, 0, 633, 640, 168, false );
		MDraw_LabelImageFont(pApp, 13, Target, 16, 643, 0, "Info" );


		//---------------------------------------------------------------
		// 右ステータス
		MDraw_LineWindow( pApp, Target, 0, 801, 640, 72 );

		// ＨＰＭＰ Hp Str Vit Int Men Dex Agi Crt Jmp
		MDraw_LabelImageFont(pApp, 13, Target, 354, 153, 0, "Hp" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 183, 0, "Str" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 213, 0, "Vit" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 243, 0, "Int" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 273, 0, "Men" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 303, 0, "Dex" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 333, 0, "Agi" );
		MDraw_LabelImageFont(pApp, 13, Target, 354, 363, 0, "Crt" );

		MDraw_LabelImageFont(pApp, 13, Target, 354, 423, 0, "Jmp" );

		MDraw_BpcImage(pApp, 13, Target, 447, 369, 71, 256);

		MDraw_BpcImage(pApp, 13, Target, 375, 393, 41, 256);
		MDraw_BpcImage(pApp, 13, Target, 390, 393, 43, 256);
		MDraw_BpcImage(pApp, 13, Target, 453, 393, 42, 256);

		MDraw_LabelImageFont(pApp, 13, Target, 492, 153, 0, "Mp" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 183, 0, "Atk" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 213, 0, "Def" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 243, 0, "Mat" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 273, 0, "Mdf" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 303, 0, "Hit" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 333, 0, "Avd" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 363, 0, "Grd" );

		MDraw_LabelImageFont(pApp, 13, Target, 492, 393, 0, "Mpr" );
		MDraw_LabelImageFont(pApp, 13, Target, 492, 423, 0, "Mov" );

		MDraw_BpcImage(pApp, 13, Target, 585, 369, 71, 256);
		MDraw_BpcImage(pApp, 13, Target, 585, 399, 71, 256);
		MGra_FillRectLayerPosEx(pApp, Target, 354, 451, 252, 2, 0xa18c6d, 255);
		MDraw_BpcImage(pApp, 13, Target, 354, 459, 73, 256);
		MDraw_BpcImage(pApp, 13, Target, 354, 492, 75, 256);
		MDraw_BpcImage(pApp, 13, Target, 354, 525, 77, 256);

		MDraw_BpcImage(pApp, 13, Target, 492, 459, 74, 256);
		MDraw_BpcImage(pApp, 13, Target, 492, 492, 76, 256);
		MDraw_BpcImage(pApp, 13, Target, 492, 525, 78, 256);

	}


}
