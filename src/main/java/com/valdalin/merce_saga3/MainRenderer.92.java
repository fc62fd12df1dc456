package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// This file is an excerpt of the MainRenderer class. It holds the battle system menu
// handling: its sequence function, bottom button setup and state, and the drawing of the
// character list. The members below are declared elsewhere in the class and are used here:
//   CHARA_DATA MBattle_GetCharaMap(MAIN_STRUCT pApp, MAP_DATA pMapData)
//   void MBattle_SetPhase(MAIN_STRUCT pApp, int Phase, boolean SeqChenge)
//   void MButton_SetState(MAIN_STRUCT pApp, BUTTON_INFO pButtonInfo, int state)
//   void MButton_SetSoftKeyState(MAIN_STRUCT pApp, int soft_id, int text_id, int state)
//   boolean MButton_isTap(MAIN_STRUCT pApp, BUTTON_INFO pButtonInfo)
//   boolean MButton_isSoftKeyTap(MAIN_STRUCT pApp, int soft_id)
//   int MButton_isYesNoTap(MAIN_STRUCT pApp)
//   void MButton_Draw(MAIN_STRUCT pApp, BUTTON_INFO pButtonInfo, int Target, boolean set_select)
//   void MChara_DrawName(MAIN_STRUCT pApp, int Target, CHARA_DATA pChara, int Plt, int x, int y, int FontType)
//   void MDraw_BaseInfo(MAIN_STRUCT pApp, int Target, int y, boolean Juwel)
//   void MDraw_YesNo2TxtWindow(MAIN_STRUCT pApp, int Target, int txt1_id, int txt2_id)
//   void MDraw_SelectButton(MAIN_STRUCT pApp, int Target, int x, int y, int w, int base_bpc)
//   void MGra_DrawLayerRect(MAIN_STRUCT pApp, int Src, int sx, int sy, int sw, int sh, int Target, int dx, int dy, int alpha, int type)
//   void GRA_BufferClear(MAIN_STRUCT pApp, int Target)
//   void Map_SetScrollCenter(MAIN_STRUCT pApp, int cx, int cy, int wait)
//   void Map_DrawChip(MAIN_STRUCT pApp, int Target, DIRECT_VIEW pDirect, int Height, boolean DrawChip, boolean DrawHPBar, boolean DrawDmg, boolean DrawEffect)
//   MAP_DATA Map_GetMapData(MAIN_STRUCT pApp, int x, int y)
//   void Map_MapCharaInfoDraw(MAIN_STRUCT pApp, int Target, int y, CHARA_DATA pChara, boolean CharaChenge, boolean InfoChenge, boolean BattleFlag)
//   void Map_MapCharaInfoKey(MAIN_STRUCT pApp)
//   boolean MSave_SlotHead(MAIN_STRUCT pApp, boolean Save)
//   void MSaveLoad_SetSlotData(MAIN_STRUCT pApp, int no)
//   boolean _Save_Process(MAIN_STRUCT pApp)
//   void MScroll_Init(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int direct, int key_id, int key_priority)
//   void MScroll_ReleaseKey(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MScroll_CreateList(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int x, int y, int w, int h, int list_max, int bar_offset)
//   void MScroll_InitSelect(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int list_max, boolean select_pos_set)
//   void MScroll_SetEnable(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, boolean enable)
//   boolean MScroll_Update(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MScroll_DrawScrollBar(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int Target, int offset_x)
//   int MScroll_DrawPosYCheck(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int dy)
//   int MScroll_GetDrawHeigth(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void MSound_Play(MAIN_STRUCT pApp, int no, int control)
//   void Seq_Set(MAIN_STRUCT pApp, int Seq, int WypeType)
//   void Seq_MathBattleMap(MAIN_STRUCT pApp)
//   void SeqBattleSelectRuru_DrawRulu(MAIN_STRUCT pApp, int Layer, int x, int y)
//   by name only: MButton_NormalButtonInit
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer , MediaPlayer.OnCompletionListener{
	void Seq_05_BattleSystemMenu_Func(MAIN_STRUCT pApp, int Type){
		if(Type == 1){
			pApp.pGame.MapTapEnable = false;
			//キャラクターIDが入っている時はフラグを有効にする
			if(pApp.pSeq.BMPlaye_pChara!= null){
				pApp.pSeq.BMPlaye_DrawCInfo = 1;
			}
			pApp.pSeq.BMPlaye_DrawCInfo = 1;
				
			//選択方式(ルルかキャラクター)
			pApp.pSeq.BSelect_Type = 0;
			//戦闘画面システムメニューの状態
			pApp.pSeq.BSMenu_Type = 0;
			//ボタンの初期化
			_SeqBattleSystemMenu_InitBottomButton(pApp);
			//スクロールリストの初期化
			SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
			MScroll_Init(pApp, pScroll, 1,107,75);
			// The list box is 225x465 at (24,342). It has 20 entries and the bar is offset by 24.
			MScroll_CreateList(pApp,pScroll, 24,342,225,465, 20,24);
			
			//使用中じゃないキーは無効にする
			MScroll_SetEnable(pApp, pScroll,false);
			
		}else if(Type == 2){
			SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
			MScroll_ReleaseKey(pApp, pScroll);
		}else if(Type == 3){
			// Soft key 1 is cleared on every frame before the branches run. The character list
			// state sets it again below.
			MButton_SetSoftKeyState(pApp, 1, -1, 0);
			pApp.SoftKeyNow[1] = -1;
	
			//下部ボタンの処理
			if(pApp.pSeq.BSMenu_Type == 0){
				int tap_select = _SeqBattleSystemMenu_GetBottomButtonTap(pApp);
				if(tap_select != -1){
					//選択したボタンを保存
					pApp.pSeq.BSMenu_Select = tap_select;
					//効果
					MSound_Play(pApp, 18, 0);
					//プレイヤーフェイズ戻るボタンを選択時
					if(pApp.pSeq.BSMenu_Select  == 0){  
						Seq_Set(pApp, 506, 0);
							
					}
					//移動したキャラクターを待機させる
					if(pApp.pSeq.BSMenu_Select == 5){ 
						// Only characters with FuncMove == 1 gain WaitBonus, and it stops at 4.
						// Twenty slots are scanned, the same count the list is created with.
						for(int i=0;i<20;i++){
							CHARA_DATA pChara =  pApp.pGame.pBChara[i];
							if(pChara!= null){
								if(pChara.FuncMove == 1){
									if(pChara.WaitBonus<4){
										pChara.WaitBonus++;
									}
								}
							}
						}
						//エネミーフェイムに移動
						MBattle_SetPhase(pApp, 1, true);
					}
					//味方データ選択
					if(pApp.pSeq.BSMenu_Select == 1){  
						pApp.pSeq.BSMenu_Type = 2;
						//キャラクター情報の描画
						pApp.pSeq.BMPlaye_DrawCInfo = 1;
						//選択方式(ルルかキャラクター)
						pApp.pSeq.BSelect_Type = 1;
						//ボタンの状態を設定
						_SeqBattleSystemMenu_SetBottomButtonState(pApp, 0);
						// The list is re-sized to BtlCharaNum each time it opens. The selection
						// position is left as it was.
						MScroll_InitSelect(pApp, pApp.pSeq.BSelect_List, pApp.pGame.BtlCharaNum, false);
					}
					//セーブ確認へ
					if(pApp.pSeq.BSMenu_Select == 2){  
						pApp.pSeq.BSMenu_Type = 1;
					}
						
					//セーブ処理
					if(pApp.pSeq.BSMenu_Select == 3){  
						pApp.pSeq.FSave_Type = 1;
						// Both save and config return to sequence 520 (506+14) when they finish.
						pApp.pSeq.FSave_BackSeq = 506+14;
						Seq_Set(pApp, 701, 4);
					}
					//コンフィグ処理
					if(pApp.pSeq.BSMenu_Select == 4){  
						pApp.pSeq.CSys_BackSeq = 506+14;
						pApp.pSeq.CSys_Init = true;
						pApp.pSeq.CSys_BenchStartFlag = false;
						Seq_Set(pApp, 805, 4);
					}
					// Every tap on a bottom button returns here, so Map_MapCharaInfoKey and
					// Seq_MathBattleMap are skipped for that frame.
					return;
				}
							
			//セーブ確認
			}else if(pApp.pSeq.BSMenu_Type == 1){
				int yes_no = MButton_isYesNoTap(pApp);
				if(yes_no == 1){
					pApp.pGame.Flash = 1;
					MSound_Play(pApp, 84, 0);
					// The battle save always goes into slot 12.
					pApp.pGame.Save.Config.SaveCurPos = 12;
					MSaveLoad_SetSlotData(pApp, 12);
											
					_Save_Process(pApp);
					// The menu only leaves for sequence 506 when the slot header is written.
					// Otherwise it stays on the confirm screen.
					if(MSave_SlotHead(pApp, true) == true){
						pApp.pSeq.BSMenu_Type = 0;
						Seq_Set(pApp, 506, 0);
					}
					return;
				}else if(yes_no == -1){
					MSound_Play(pApp, 19, 0);
					pApp.pSeq.BSMenu_Type = 0;
					// Choosing no restores the bottom buttons to state 1, the same state
					// InitBottomButton leaves them in.
					_SeqBattleSystemMenu_SetBottomButtonState(pApp, 1);
					return;
				}
			//味方キャラ情報へ
			}else if(pApp.pSeq.BSMenu_Type == 2){
				//後退ボタン
				//ソフトキー(ボタン)の設定
				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if(MButton_isSoftKeyTap(pApp, 1) == true){
					MSound_Play(pApp, 19, 0);
					MButton_SetSoftKeyState(pApp, 1, -1, 0);
					MButton_SetSoftKeyState(pApp, 2, -1, 0);
					pApp.pSeq.BSMenu_Type = 0;
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
					//選択方式(ルルかキャラ)
					pApp.pSeq.BSelect_Type = 0;
					//ボタンの状態を設定
					_SeqBattleSystemMenu_SetBottomButtonState(pApp, 1);
					return;
				}
				//スクロールリストのタップ入力処理
				SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
							
				if(MScroll_Update(pApp,  pScroll) == true){
					//リストから選択したデータ
					CHARA_DATA pChara = _SeqBattleSystemMenu_GetSelectCharaData(pApp);
					if(pChara!= null && (pChara.BattleFlag == 1
							|| pChara.BattleFlag == 2)){
						pApp.pGame.CslPosX = pChara.PosX;
						pApp.pGame.CslPosY = pChara.PosY;
						Map_SetScrollCenter(pApp, pChara.PosX, pChara.PosY, 0);
					}
					//キャラクター情報の描画
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
				}
							
				//ソフトキー(ボタン)の設定
				int set_state = 2;
				CHARA_DATA pChara = _SeqBattleSystemMenu_GetSelectCharaData(pApp);
				if(pChara!= null && (pChara.BattleFlag == 1
						|| pChara.BattleFlag == 2)){
					set_state = 1;
				}
				//選択できないキャラの時は決定を取り消す
				if(pScroll.select_type > 0 &&
						set_state != 1){
					pScroll.select_type = 0;
				}
				MButton_SetSoftKeyState(pApp, 2, 218, set_state);
				// The confirm soft key and a decision in the list are handled the same way. Both
				// move the cursor to the character and return to sequence 506.
				if(MButton_isSoftKeyTap(pApp, 2) == true || 
						pScroll.select_type > 0){
					pScroll.select_type = 0;
					MSound_Play(pApp, 18, 0);
					MButton_SetSoftKeyState(pApp, 1, -1, 0);
					MButton_SetSoftKeyState(pApp, 2, -1, 0);
					pApp.pGame.CslPosX = pChara.PosX;
					pApp.pGame.CslPosY = pChara.PosY;
					Map_SetScrollCenter(pApp, pChara.PosX, pChara.PosY, 0);
					Seq_Set(pApp, 506, 0);
					return;
				}
							
			}
			//プレイヤーが自由に動いている時に実行(最後に実行)
			Map_MapCharaInfoKey(pApp);
			// This runs only when no branch above returned during this frame.
			Seq_MathBattleMap(pApp);
		}else if(Type == 4){
			int target = pApp.pGame.MainFbo;
			//カーソルの位置
			int CslX = pApp.pGame.CslPosX;
			int CslY = pApp.pGame.CslPosY;
			//マップデータを取得
			MAP_DATA pMap = Map_GetMapData(pApp, CslX, CslY);
			//チップを表示
			boolean DrawChip = true;
			//HPバー
			boolean DrawHPBar = true;
			//ダメージ表示
			boolean DrawDmg = false;
			//エフェクトを描画
			boolean DrawEffect = false;
						
			//マップデータを参照にチップの描画
			Map_DrawChip( pApp,  target,  null,  72, DrawChip,  DrawHPBar,  DrawDmg,  DrawEffect);
						
			/* キャラクター情報 */
			if(pApp.pSeq.BSelect_Type == 0){
				// In state 0 the panel shows the character under the cursor. In list mode it shows
				// the row selected in the list.
				Map_MapCharaInfoDraw(pApp, target, 132, MBattle_GetCharaMap(pApp, pMap),
						false, true, true);
			}else if(pApp.pSeq.BSelect_Type == 1){
				CHARA_DATA pChara = _SeqBattleSystemMenu_GetSelectCharaData(pApp);
				Map_MapCharaInfoDraw(pApp, target, 132, pChara,
						false, true, true);
			}
		
			/* 基本情報を表示 */
			MDraw_BaseInfo(pApp, target, 0, false);
						
			if(pApp.pSeq.BSMenu_Type == 0){
				//ルルを表示
				SeqBattleSelectRuru_DrawRulu(pApp, target,60,348);        	
						
				//ボタンの描画
				_SeqBattleSystemMenu_DrawBottomButton( pApp,  target);
			//セーブ確認	
			}else if(pApp.pSeq.BSMenu_Type == 1){
				MDraw_YesNo2TxtWindow(pApp, target, 20, 17);
			}else if(pApp.pSeq.BSMenu_Type == 2){
				//リストを描画
				SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
				int dx = pScroll.dx;
				int dy = pScroll.dy;
				int dw = 640;
				int dh = pScroll.dh;
				// The list is drawn into layer 105 first. Then a 640-wide strip of that layer is
				// copied onto the target at the list position.
				_SeqBattleSystemMenu_DrawCharaList(pApp);
				MGra_DrawLayerRect(pApp, 105, 0,0, dw,dh,
						target, dx, dy,
						-1, 0);
							
			}
		}
	}
	//リストから選択したデータ
	CHARA_DATA _SeqBattleSystemMenu_GetSelectCharaData(MAIN_STRUCT pApp){
		SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
		int PosAll = pScroll.select_pos;
		if(PosAll<0){
			return null;
		}
		// select_pos indexes pBChara directly. A negative value means nothing is selected and
		// gives null, and an empty slot also gives null.
		CHARA_DATA pChara = pApp.pGame.pBChara[PosAll];
		return pChara;
	}
	//リストを描画
	void _SeqBattleSystemMenu_DrawCharaList(MAIN_STRUCT pApp){
		SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
		int select = pScroll.select_pos;
		int Target = 105;
		GRA_BufferClear(pApp, Target);
		int dy = pScroll.sy;
		int dw = pScroll.dw;
		
		for(int i=0;i<pScroll.list_max;i++){
			int draw_check =MScroll_DrawPosYCheck(pApp, pScroll, dy); 
			// 0 means the row is visible, 1 means the rows have passed the visible range, and any
			// other value means the row is above it. Only drawn non-null entries move dy forward,
			// so an empty slot inside the visible range takes up no row.
			if(draw_check == 0){
				CHARA_DATA pChara = pApp.pGame.pBChara[i];
				if(pChara!= null){
					int bpc_id = 97;
					if(i == select){
						bpc_id = 100;
					}
					MDraw_SelectButton( pApp, Target, 0, dy, dw, bpc_id);
					
					boolean MoveOk = false;
					if(pChara.BattleFlag == 2){
						if(pChara.FuncNum >= 1 &&
								pChara.FuncStop == 0){
							if(pChara.FuncActv == 1){
								MoveOk = true;
							}
							if(pChara.FuncMove == 1){
								MoveOk = true;
							}
						}
					}
									
					//キャラクター名を表示
					int plt = 0x332a16;
					if(MoveOk == false){
						plt = 0x808080;
					}
					// A character whose BattleFlag is neither 1 nor 2 is drawn red even if it was
					// already greyed, and it cannot be chosen from the list.
					if(pChara.BattleFlag != 1
							&& pChara.BattleFlag != 2){
						plt = 0xff0000;
					}
					MChara_DrawName(pApp, Target, pChara, plt, 25, dy+33, 0);
					
					dy = dy +MScroll_GetDrawHeigth(pApp, pScroll);
				}
			}else if(draw_check==1){
				break;
			}else{
				//表示範囲外は位置だけ進める
				dy = dy +MScroll_GetDrawHeigth(pApp, pScroll);
			}
		}
		//スクロールのバーを表示
		MScroll_DrawScrollBar(pApp, pScroll, Target, 0); 
		
	}
	
	//ボタンの初期化
	void _SeqBattleSystemMenu_InitBottomButton(MAIN_STRUCT pApp){
		int base_bpc = 4;
		int[][] bpc_id = {{136, 142}, {138, 144}, {139, 145},
				 {140, 146},{141, 147}, {137, 143}};
		int key_id = 150;
		int key_pri = 75;
										
		for(int i=0;i<6;i++){
			BUTTON_INFO pBtn =  pApp.pSeq.BSMenu_Btn[i];
			// Six 105-pixel buttons sit side by side at y 855, from x 0 to 630. Their key ids run
			// from 150 to 155.
			int dx = 0 + (i*105);
			int dy = 855;
			int dw = 105;
			int dh = 105;
			MButton_NormalButtonInit( pApp,  pBtn,
					dx,dy,dw,dh,
					base_bpc,
					bpc_id[i][0], bpc_id[i][1], bpc_id[i][0],
					key_id + i, key_pri);
			MButton_SetState(pApp, pBtn,1);
		}
	}
	//ボタンの選択
	int _SeqBattleSystemMenu_GetBottomButtonTap(MAIN_STRUCT pApp){
		for(int i=0;i<6;i++){
			BUTTON_INFO pBtn =  pApp.pSeq.BSMenu_Btn[i];
			// Every button is set back to state 1 before it is checked, so the bottom buttons
			// become enabled again on each call. If several are tapped, the lowest index wins.
			MButton_SetState(pApp, pBtn,1);
					
			if(MButton_isTap(pApp, pBtn) == true){
				return i;
			}
		}
		return -1;
	}
	//ボタンの状態
	void _SeqBattleSystemMenu_SetBottomButtonState(MAIN_STRUCT pApp, int state){
		for(int i=0;i<6;i++){
			BUTTON_INFO pBtn =  pApp.pSeq.BSMenu_Btn[i];
			MButton_SetState(pApp, pBtn,state);
					
		}
	}
	//ボタンの表示
	void _SeqBattleSystemMenu_DrawBottomButton(MAIN_STRUCT pApp, int target){
		for(int i=0;i<6;i++){
			BUTTON_INFO pBtn =  pApp.pSeq.BSMenu_Btn[i];
			MButton_Draw(pApp, pBtn,target, false);
		}
	}
}
