package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	// -----------------------------------------------------------------------------------
	// 
	// 		ゲーム初期化
	// 
	// -----------------------------------------------------------------------------------

	void Seq_03_GameInit_Func(MAIN_STRUCT pApp, int Type) {
		// ゲームスタートセット
		if( Type == 1 ) {
			// Type 1 only raises the start flag. The real reset happens in Type 3.
			pApp.pGame.GameStartFlag = 1;
		} else
		// 3.ゲーム初期化
		if (Type == 3) {
			MButton_SetSoftKeyState(pApp, 1, -1, 0);
			pApp.SoftKeyNow[1] = -1;
			pApp.pGame.EventSet = -1;
			pApp.pSeq.FInfo_Page = 0;
			pApp.pSeq.FInfo_Chara = 0;
			// エフェクトの解放
			rlEftEx_SystemRelease(pApp.System);
			// タイトルシーンの初期化フラグを立てる
			pApp.pSeq.Title_Init = 1;
			// Randの初期化
			rlEtc_InitRand(pApp.System);
			// ゲーム状態の初期化
			Seq_GemeInit(pApp);
			// The stage init is skipped when MBackClearNow is set. The flag is cleared only after
			// the characters and battle data are registered, so Seq_2ndGemeAdd runs on the
			// registered data.
			if (pApp.pGame.MBackClearNow == 0) {
				Seq_StageInit(pApp);
			}
			// キャラの登録
			MForce_RegistChara(pApp);
			// 戦闘データの初期化
			MBattle_InitCharaBattleData(pApp);
			// 2周目の初期化
			if( pApp.pGame.MBackClearNow != 0 ) {
				pApp.pGame.MBackClearNow = 0;
				Seq_2ndGemeAdd(pApp);
			}
			Seq_Set(pApp, 501, 0);
		} else
		// 全レイヤークリア
		if (Type == 4) {
			int Target = pApp.pGame.MainFbo;
			MGra_FillRectLayerAllEx(pApp, Target, 0, 255);
		}
	}

	// -----------------------------------------------------------------------------------
	// 
	// 		部隊読み込み
	// 
	// -----------------------------------------------------------------------------------

	void Seq_04_ForceLoad_Func(MAIN_STRUCT pApp, int Type) {
		// 1.初期化
		if (Type == 1) {
			// StageStory ends as one past the highest row index whose column 0 is 0 and whose
			// stage check passes. For example, if rows 0, 1 and 3 qualify, it becomes 4. If no row
			// qualifies, it keeps its old value.
			int n = MLib_Csv_GetNum(pApp, 8 );
			for( int i=0; i< n; i++ ) {
				int bBoss = MCsv_GetData( pApp, 8, i, 0 );
				if( bBoss == 0 && MSave_GetStageCheck( pApp, i, false ) ) {
					pApp.pGame.StageStory = i+1;
				}
			}
			// StageNow follows StageStory only when the next sequence is 402.
			if( pApp.pSeq.FLoad_Next == 402 ) {
				pApp.pGame.StageNow = pApp.pGame.StageStory;
			}
			// イベントが設定されていたら解除する
			if( pApp.pGame.EventSet != -1 ) {
				// Leaving an event releases its lists, images and map, and resets the loaded map
				// ids to -1.
				pApp.pGame.EventSet = -1;
				MBabChara_AnimeListResetSet(pApp);
				rlLst_AllDelList( pApp.System, 1 );
				rlLst_AllDelList( pApp.System, 2 );
				rlImg_ReleaseImage( pApp.System, 39 );
				rlImg_ReleaseImage( pApp.System, 40 );
				rlImg_ReleaseImage( pApp.System, 41 );
				rlImg_ReleaseImage( pApp.System, 143 );
				MMap_ReleaseMapData(pApp);
				pApp.pGame.LoadMapC = -1;
				pApp.pGame.LoadMapO = -1;
			}
			// 窓レイヤーを開放
			WindowLayerRelease( pApp );
			// 選択ボタンレイヤーを開放
			SelectButtonLayerRelease( pApp );
			// キャラを再登録
			MForce_RegistChara(pApp);
			// 読み込みデータを初期化
			Load_InitLoadData(pApp);
			// データをセット
			MJob_Init(pApp);
			MWeapon_Init(pApp);
			MBattle_InitCharaBattleData(pApp);
			// マップの位置を最初へ
			pApp.pGame.MapPosX = 0;
			pApp.pGame.MapPosY = 0;
			// 画面をクリアする
			rlGra_FillRect(pApp.System, pApp.pGame.MainFbo, 0, 0, 640, 960, 0x000000, 255);
			// ステータス用データを初期化
			pApp.pSeq.FInfo_Now1 = 0;
		} else
		// 2.パラメータセット
		if (Type == 2) {
			MJob_Init(pApp);
			// パラメータ復活
			for( int i = 0; i < pApp.pGame.PlayerNum; i ++ ) {
				// Empty force slots are skipped.
				CHARA_DATA pChara = pApp.pGame.pForce[i];
				if( pChara == null ) continue;
				// 向き
				pChara.Direct = 2;
				// アクセサリ数の設定
				MBattle_SetEquipExNum( pApp, pChara);
				// HPなどを回復する
				pChara.HpNow = (short) MChara_GetParam( pApp, pChara, 0 );
				pChara.MpNow = (short) MChara_GetParam( pApp, pChara, 1 );
			}
			// BGM
			MSound_VolFadeEnd( pApp );
			MSound_Play(pApp, 11, 0);
		} else
		// 3.読み込み
		if (Type == 3) {
			MButton_SetSoftKeyState(pApp, 1, -1, 0);
			// クラスのデータを取得
			MChara_SetJobAllRoot(pApp);
			// キャラ画像のロード
			for( int i =0; i < pApp.pGame.PlayerNum; i ++ ) {
				CHARA_DATA pChara = pApp.pGame.pForce[i];
				// Starts at most one image load per call and returns at once. The finish step
				// further down runs only on a call that finds every image here already loaded.
				if( rlImg_IsLoad( pApp.System, pChara.CCsvID+8 ) == false ) {
					rlImg_LoadImage(pApp.System, pChara.CCsvID + 8,
							pChara.CCsvID + 28, 9729);
					return;
				}
			}
			// システム画像ロード
			if( !rlImg_IsLoad( pApp.System, 28 ) ) {
				rlImg_LoadImage( pApp.System, 28, 51, 9728 );
				return;
			}
			if( !rlImg_IsLoad( pApp.System, 29 ) ) {
				rlImg_LoadImage( pApp.System, 29, 52, 9728 );
				return;
			}
			// 終了
			pApp.pSeq.FInfo_DrawAll = true;
			// Reopens the force menu on the character view.
			pApp.pSeq.FMenu_Type = 0;
			Seq_Set( pApp, pApp.pSeq.FLoad_Next, 4 );
		} else
		// 4.ロード画面
		if (Type == 4) {
			int Target = pApp.pGame.MainFbo;
			rlGra_FillRect(pApp.System, Target, 0, 0, 640, 960, 0x000000, 255);
			// アニメを更新する
			MBabChara_UpDateAnimeFrameOne( pApp, pApp.pGame.LoadBab, null, 1 );
			// キャラを表示する
			MBabChara_DrawOne(pApp, Target, 640 - 60, 900, null, pApp.pGame.LoadBab, 0, -1 );
		}
	}

	// -----------------------------------------------------------------------------------
	// 
	// 		部隊メイン
	// 
	// -----------------------------------------------------------------------------------

	void Seq_04_ForceMain_Func(MAIN_STRUCT pApp, int Type) {
		// 1.初期化
		if (Type == 1) {
			int Target = pApp.pGame.MainFbo;
			MGra_FillRectLayerAllEx(pApp, Target, 0, 255);
			_SeqForceInfo_InitBottomButton(pApp);
			_SeqForceInfo_InitCharaButton(pApp);
			_SeqForceInfo_InitCharaMenuButton(pApp);
			_SeqForceInfo_InitShopButton(pApp);
			_SeqForceInfo_InitSaveButton(pApp);
			pApp.pSeq.FInfo_DrawAll = true;
		} else
		// 3.主処理
		if (Type == 3) {
			if( pApp.pSeq.FMenu_Type == 0 ) {
				// キャラウィンドウ
				if( pApp.CharaInfoPage != 0 ) {
					MSound_Play( pApp, 18, 0 );
					pApp.pSeq.FInfo_Page ++;
					// Pages cycle through 0 to 3.
					if( pApp.pSeq.FInfo_Page > 3 ) {
						pApp.pSeq.FInfo_Page = 0;
					}
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
				} else
				// キャラ切り替え
				if( pApp.CharaInfoChange != 0 ) {
					if( pApp.pGame.PlayerNum > 0 ) MSound_Play( pApp, 17, 0 );
					int Mod = 0;
					// Any CharaInfoChange value other than -1 or 1 leaves the index unchanged and
					// only forces a redraw.
					if( pApp.CharaInfoChange == -1 )Mod = -1;
					if( pApp.CharaInfoChange == 1 )Mod = 1;
					pApp.pSeq.FInfo_Chara += Mod;
					// The selection wraps at both ends, so stepping back from 0 lands on PlayerNum
					// - 1.
					if( pApp.pSeq.FInfo_Chara < 0 ) {
						pApp.pSeq.FInfo_Chara = pApp.pGame.PlayerNum - 1;
					}
					if( pApp.pSeq.FInfo_Chara >= pApp.pGame.PlayerNum ) {
						pApp.pSeq.FInfo_Chara = 0;
					}
					pApp.pSeq.FInfo_DrawAll = true;
				} else
				// キャラボタンチェック
				{
					int Tap = _SeqForceInfo_GetCharaButtonTap(pApp);
					// Tapping the already selected character falls through to the menu button
					// checks below instead of redrawing.
					if (Tap != -1 && pApp.pSeq.FInfo_Chara != Tap) {
						MSound_Play(pApp, 17, 0);
						pApp.pSeq.FInfo_Chara = Tap;
						pApp.pSeq.FInfo_DrawAll = true;
					} else
					// キャラメニューボタン
					if ((Tap = _SeqForceInfo_GetCharaMenuButtonTap(pApp)) != -1) {
						MSound_Play( pApp, 18, 0 );
						// 装備画面
						if( Tap == 0 ) {
							pApp.pSeq.FEqip_BackSeq = 402;
							Seq_Set( pApp, 410, 4 );
						} else
						// スキルをタッチ
						if( Tap == 1 ) {
							pApp.pSeq.FSkll_ViewMode = false;
							pApp.pSeq.FSkll_BackSeq = 402;
							CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
							// JCsvID % 8 is the job column. _SeqForceInfo_DrawClass uses the same
							// column to pick the sprite.
							pApp.pSeq.FSkll_JobPos = (short) (pChara.JCsvID % 8);
							pApp.pSeq.FSkll_Init = true;
							Seq_Set(pApp, 411, 4);
						} else
						// ジョブアップ
						if( Tap == 2 ) {
							CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
							pApp.pSeq.FJobUp_JobPos = (short) (pChara.JCsvID % 8);
							Seq_Set(pApp, 412, 4);
						}
					} else
					// ジュエルボタンをタッチ
					{
						BUTTON_INFO pBtn = pApp.pSeq.FMenu_Juwel;
						MButton_SetState(pApp, pBtn, 1 );
						if( MButton_isTap( pApp, pBtn ) ) {
							MSound_Play(pApp, 18, 0 );
							pApp.pSeq.Juwel_BackSeq = 402;
							Seq_Set( pApp, 808, 4 );
						} else
						// メインボタンチェック
						if ((Tap = _SeqForceInfo_GetBottomButtonTap(pApp)) != -1) {
							pApp.pSeq.FMenu_Select = Tap;
							MSound_Play(pApp, 18, 0);
							switch (pApp.pSeq.FMenu_Select) {
							case 0:
								// Choice 0 goes to sequence 809 with PaymentID 5 only when
								// PaymentFlag is 1 and StageStory is past 7. Otherwise it opens
								// the yes/no confirmation (FMenu_Type 2).
								if (pApp.pGame.Save.Config.PaymentFlag == 1 && pApp.pGame.StageStory > 7) {
									pApp.pGame.Scp_BackSeq = 402;
									pApp.PaymentID = 5;
									Seq_Set(pApp, 809, 0);
								} else {
									pApp.pGame.HpMpHeal6 = 1;
									pApp.pSeq.FMenu_Type = 2;
								}
								break;
							case 1:
								pApp.pGame.HpMpHeal6 = 1;
								Seq_Set(pApp, 408, 4);
								break;
							// ショップ
							case 2:
								pApp.pSeq.FMenu_Type = 1;
								break;
							case 3:
								Seq_Set(pApp, 407, 4);
								break;
							// セーブメニュー
							case 4:
								pApp.pSeq.FMenu_Type = 3;
								break;
							case 5:
								pApp.pSeq.CSys_BackSeq = 402;
								pApp.pSeq.CSys_Init = true;
								pApp.pSeq.CSys_BenchStartFlag = false;
								Seq_Set(pApp, 805, 4);
								break;
							}
						}
					}
				}
			} else
			// ショップボタン
			if( pApp.pSeq.FMenu_Type == 1 ) {
				int Tap = _SeqForceInfo_GetShopButtonTap(pApp);
				if (Tap != -1) {
					// Disables the shop buttons once any of them is tapped.
					_SeqForceInfo_SetShopButtonState(pApp, 0);
					if (Tap == 0) {
						MSound_Play(pApp, 18, 0);
						Seq_Set(pApp, 405, 4);
					} else if (Tap == 1) {
						MSound_Play(pApp, 18, 0);
						Seq_Set(pApp, 406, 4);
					} else if (Tap == 2) {
						MSound_Play(pApp, 18, 0);
						Seq_Set( pApp, 413, 4 );
					} else if (Tap == 3) {
						MSound_Play(pApp, 19, 0);
						pApp.pSeq.FMenu_Type = 0;
					}
				}
			} else
			// セーブボタン
			if( pApp.pSeq.FMenu_Type == 3 ) {
				int Tap = _SeqForceInfo_GetSaveButtonTap(pApp);
				if( Tap != -1 ) {
					// Disables the save buttons once any of them is tapped.
					_SeqForceInfo_SetSaveButtonState(pApp, 0);
					if( Tap == 0 ) {
						MSound_Play(pApp, 18, 0);
						pApp.pSeq.FSave_Type = 0;
						pApp.pSeq.FSave_BackSeq = 402;
						Seq_Set(pApp, 701, 4);
					} else
					if( Tap == 1 ) {
						MSound_Play(pApp, 18, 0);
						pApp.pGame.HpMpHeal6 = 1;
						pApp.pSeq.FSave_Type = 1;
						pApp.pSeq.FSave_BackSeq = 402;
						Seq_Set(pApp, 701, 4);
					} else
					if( Tap == 2 ) {
						MSound_Play(pApp, 19, 0);
						pApp.pSeq.FMenu_Type = 0;
					}
				}
			} else
			if( pApp.pSeq.FMenu_Type == 2 ) {
				int YesNo = MButton_isYesNoTap( pApp );
				if( YesNo == 1 ) {
					MSound_Play(pApp, 18, 0);
					// On confirmation, HoseFlag is reloaded from column 55 of each character's job
					// row before the stage starts.
					for( int i = 0; i < pApp.pGame.PlayerNum; i ++ ) {
						CHARA_DATA pChara = pApp.pGame.pForce[i];
						if( pChara != null ) {
							pChara.HoseFlag = (short) MCsv_GetData( pApp, 0, pChara.JCsvID, 55 );
						}
					}
					pApp.pSeq.FMenu_Type = 0;
					// The stage that starts is always the current story stage.
					pApp.pGame.StageNow = pApp.pGame.StageStory;
					Seq_Set( pApp, 501, 2 );
					MSound_VolFadeOut( pApp, 10 );
				} else
				if( YesNo == -1 ) {
					MSound_Play(pApp, 19, 0);
					pApp.pSeq.FMenu_Type = 0;
				}
			}
		} else
			// 4.描画処理
			if (Type == 4) {
				int Target = pApp.pGame.MainFbo;
				// The background layer 3 is rebuilt only when flagged or after a resume. It is
				// composited every frame.
				if( pApp.pSeq.FInfo_DrawAll || pApp.ResumeReDraw ) {
					pApp.pSeq.FInfo_DrawAll = false;
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
					SeqForceInfo_DrawBack(pApp, 3);
				}
				MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);
				// キャラ情報を表示
				CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
				// 960 - 180 - 96 places the info panel top at y 684.
				Map_MapCharaInfoDraw(pApp, Target, 960-180-96, pChara, true, true, false );
				_SeqForceInfo_DrawBottomButton(pApp, Target);
				_SeqForceInfo_DrawCharaButton(pApp, Target);
				_SeqForceInfo_DrawCharaMenuButton(pApp, Target);
				_SeqForceInfo_DrawSelectMenu(pApp, Target);
			}

	}

	// -----------------------------------------------------------------------------------
	// 
	// 		メインメニュー
	// 
	// -----------------------------------------------------------------------------------

	void _SeqForceInfo_DrawChara(MAIN_STRUCT pApp, int Target) {
		int Now = pApp.pSeq.FInfo_Chara;
		GRA_BufferClear(pApp, Target);
		Seq_DrawBG(pApp, Target);
		int x = 24;
		int y = 200;
		for( int i = 0; i < pApp.pGame.PlayerNum; i ++ ) {
			// キャラ
			MDraw_BpcImage( pApp, 8, Target, x, y+72, 1, 0x100 );
			if( Now == i )MDraw_BpcImageEx( pApp, 8, Target, x, y+0, 2, 0x100, 0 );
			// クラス
			CHARA_DATA pChara = pApp.pGame.pForce[i];
			_SeqForceInfo_DrawClass( pApp, pChara, Target, x+12, y+10, Now == i );
			// レベル
			MDraw_LabelImageFont( pApp, 13, Target, x+12, y+72+32, 0, "Lv" );
			MDraw_NumImageFont( pApp, 15, 26, Target, x+12+70, y+72+32, 0, pChara.Lv, 2, 2 );
			// 5人ごとに改行
			x += 124;
			// The layout must match _SeqForceInfo_InitCharaButton so taps line up with the drawn
			// characters. Each slot is 124 px apart, and after index 4 the row restarts at x 24,
			// 162 px lower. For example, i = 5 is drawn at (24, 362).
			if( i == 4 ) {
				x = 24;
				y += 162;
			}
		}
	}

	void _SeqForceInfo_DrawClass(MAIN_STRUCT pApp, CHARA_DATA pChara, int Target, int x, int y, boolean bSelect ) {
		int Img, cutx, cutx2, cuty;
		// Writes ExAnimeID back to the character as a side effect of drawing. A value of -1
		// selects the job sheet, and any other value is used as the image with frames at x 0 and
		// 360.
		pChara.ExAnimeID = MChara_CheckEqipChenge( pApp, pChara );
		Img = pChara.ExAnimeID;
		if( Img == -1 ) {
			Img = pChara.CCsvID + 8;
			// Each job column is 144 px wide and holds two 72 px frames, unselected then selected.
			// For example, JCsvID 10 gives cutx 288 and cutx2 360.
			cutx = (pChara.JCsvID % 8) * 144;
			cutx2 = cutx + 72;
			cuty = 0;
		} else {
			cutx = 0;
			cutx2 = 360;
			cuty = 0;
		}
		if( bSelect == false ) {
			rlImg_DrawImageRect( pApp.System, Img, 0, Target, x, y, 72, 96, cutx, cuty, 72, 96, 256, 0 );
		} else {
			rlImg_DrawImageRect( pApp.System, Img, 0, Target, x, y, 72, 96, cutx2, cuty, 72, 96, 256, 0 );
		}
	}

	void _SeqForceInfo_DrawClassJob(MAIN_STRUCT pApp, CHARA_DATA pChara, int Target, int JobID, int x, int y, boolean bSelect ) {
		int Img, cutx, cuty;
		Img = pChara.CCsvID + 8;
		cutx = (JobID % 8) * 144;
		cuty = 0;
		if( bSelect == false ) {
			rlImg_DrawImageRect( pApp.System, Img, 0, Target, x, y, 72, 96, cutx, cuty, 72, 96, 256, 0 );
		} else {
			rlImg_DrawImageRect( pApp.System, Img, 0, Target, x, y, 72, 96, cutx+72, cuty, 72, 96, 256, 0 );
		}
	}

	void SeqForceInfo_DrawBack(MAIN_STRUCT pApp, int Target) {
		// 背景
		_SeqForceInfo_DrawChara(pApp, Target);
		// ウィンドウ
		MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);
		GRA_DrawStringTxt( pApp, Target, 0, 240-41, 3353110, 9, 21, 0 );
		// 基本情報
		MDraw_BaseInfo( pApp, Target, 72, true );
	}

	// 下部メニューボタンとジュエルボタンの初期化
	void _SeqForceInfo_InitBottomButton(MAIN_STRUCT pApp) {
		int base_bpc = 4;
		int[][] bpc_id = new int[6][];
		bpc_id[0] = new int[]{ 122, 128 };
		bpc_id[1] = new int[]{ 123, 129 };
		bpc_id[2] = new int[]{ 124, 130 };
		bpc_id[3] = new int[]{ 125, 131 };
		bpc_id[4] = new int[]{ 126, 132 };
		bpc_id[5] = new int[]{ 127, 133 };
		int key_id = 160;
		int key_pri = 75;
		for( int i = 0; i < 6; i ++ ) {
			BUTTON_INFO pBtn = pApp.pSeq.FMenu_Btn[i];
			// Six 105 px buttons span 630 px at y 855, reaching the 960 px screen bottom.
			int x = i * 105;
			MButton_NormalButtonInit( pApp, pBtn, x, 855, 105, 105, base_bpc, bpc_id[i][0], bpc_id[i][1], bpc_id[i][0],
					key_id + i, key_pri );
			MButton_SetState( pApp, pBtn, 1 );
		}
		BUTTON_INFO pBtn = pApp.pSeq.FMenu_Juwel;
		int bpc_id1 = 120;
		int bpc_id2 = 121;
		key_id = 167;
		MButton_NormalButtonInit( pApp, pBtn, 570, 120, 63, 57, base_bpc, bpc_id1, bpc_id2, bpc_id1, key_id, key_pri );
		MButton_AddKeyRect( pApp, pBtn, 30, 15, 30, 15 );
	}

	/**
	 * Re-enables every button on each poll. Returns the first tapped index, or -1 if none was
	 * tapped.
	 */
	int _SeqForceInfo_GetBottomButtonTap(MAIN_STRUCT pApp) {
		int i;
		for( i = 0; i < 6; i ++ ) {
			BUTTON_INFO pBtn = pApp.pSeq.FMenu_Btn[i];
			MButton_SetState( pApp, pBtn, 1 );
			if( MButton_isTap( pApp, pBtn ) ) {
				return i;
			}
		}
		i = -1;
		return i;
	}

	void _SeqForceInfo_SetBottomButtonState(MAIN_STRUCT pApp, int state) {
		for( int i = 0; i < 6; i ++ ) {
			MButton_SetState( pApp, pApp.pSeq.FMenu_Btn[i], state );
		}
		MButton_SetState( pApp, pApp.pSeq.FMenu_Juwel, state );
	}

	void _SeqForceInfo_DrawBottomButton(MAIN_STRUCT pApp, int target) {
		for( int i = 0; i < 6; i ++ ) {
			MButton_Draw( pApp, pApp.pSeq.FMenu_Btn[i], target, false );
		}
		MButton_Draw( pApp, pApp.pSeq.FMenu_Juwel, target, false );
	}

	// キャラメニューボタンの初期化
	void _SeqForceInfo_InitCharaMenuButton(MAIN_STRUCT pApp) {
		int[] txt_id = { 225, 226, 227 };
		for( int i = 0; i < 3; i ++ ) {
			// The three buttons sit at x 21, 225 and 429.
			int x = i * 204 + 21;
			int key_id = i + 180;
			BUTTON_INFO pBtn = pApp.pSeq.FMenu_CharaMenu[i];
			MButton_SoftButtonInit( pApp, pBtn, false, x, 546, 94, txt_id[i], key_id, 75 );
		}
	}

	int _SeqForceInfo_GetCharaMenuButtonTap(MAIN_STRUCT pApp) {
		int i;
		for( i = 0; i < 3; i ++ ) {
			BUTTON_INFO pBtn = pApp.pSeq.FMenu_CharaMenu[i];
			MButton_SetState( pApp, pBtn, 1 );
			if( MButton_isTap( pApp, pBtn ) ) {
				return i;
			}
		}
		i = -1;
		return i;
	}

	void _SeqForceInfo_SetCharaMenuButtonState(MAIN_STRUCT pApp, int state) {
		for( int i = 0; i < 3; i ++ ) {
			MButton_SetState( pApp, pApp.pSeq.FMenu_CharaMenu[i], state );
		}
	}

	void _SeqForceInfo_DrawCharaMenuButton(MAIN_STRUCT pApp, int target) {
		for( int i = 0; i < 3; i ++ ) {
			MButton_Draw( pApp, pApp.pSeq.FMenu_CharaMenu[i], target, false );
		}
	}

	// キャラボタンの初期化(5人ごとに改行)
	void _SeqForceInfo_InitCharaButton(MAIN_STRUCT pApp) {
		int x = 24;
		int y = 200;
		for( int i = 0; i < pApp.pGame.PlayerNum; i ++ ) {
			// Key ids start at 170. They stay clear of the character menu ids 180 to 182 only
			// while PlayerNum is at most 10.
			int key_id = i + 170;
			BUTTON_INFO pBtn = pApp.pSeq.FMenu_CharaInfo[i];
			MButton_NormalButtonInit( pApp, pBtn, x, y, 96, 144, -1, -1, -1, -1, key_id, 75 );
			x += 124;
			// Same grid as _SeqForceInfo_DrawChara.
			if( i == 4 ) {
				x = 24;
				y += 162;
			}
		}
	}

	int _SeqForceInfo_GetCharaButtonTap(MAIN_STRUCT pApp) {
		int i;
		for( i = 0; i < pApp.pGame.PlayerNum; i ++ ) {
			BUTTON_INFO pBtn = pApp.pSeq.FMenu_CharaInfo[i];
			MButton_SetState( pApp, pBtn, 1 );
			if( MButton_isTap( pApp, pBtn ) ) {
				return i;
			}
		}
		i = -1;
		return i;
	}
}
