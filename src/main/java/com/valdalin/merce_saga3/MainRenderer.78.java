package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	/**
	 * Battle placement sequence. Type selects the phase: 1 sets up, 2 releases, 3 updates one
	 * frame, 4 draws; any other value does nothing. BSelect_Type is the update sub-mode: 0 browses
	 * the map, 1 picks from the waiting list, 2 sets the facing of the unit just placed, 3 waits
	 * for the yes/no confirmation.
	 */
	void Seq_05_BattleSelect_Func( MAIN_STRUCT pApp, int Type )
	{
		//戦闘用メインシーケンス
		if( Type == 1 ){//初期設定
			pApp.pGame.MapTapEnable = true;
			SCP_RULE_DATA pRulu = pApp.pGame.ScpRule;
			{
				Map_StartInit( pApp );
				//カーソル初期位置
				pApp.pGame.CslPosX = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 20 );
				pApp.pGame.CslPosY = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 21 );
				pApp.pGame.CslView = 1;
				Map_SetScrollView( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY,0 );
			}
			int i;
			pApp.pGame.BtlCharaNum = 0;
			// Only slots 0 to 35 of BtlFlag and pWait are cleared, so every index used on them,
			// including CCsvID below, must stay under 36.
			for( i=0; i<36; i++ ){
				pApp.pGame.BtlFlag[i] = false;
				pApp.pGame.pWait[i] = null;
			}
			pApp.pGame.WaitNum = 0;
			MBattle_InitAll( pApp );
			MBattle_InitCharaBattleData( pApp );
			{//仲間枠
				MForce_RegistChara(pApp);
			}
			for( i=0; i<pRulu.NpcNum; i++ ){
				// NpcLv is used directly as the Player index, while ForceNo below is 1-based and
				// has 1 subtracted.
				CHARA_DATA pChara = pApp.pGame.Player[pRulu.NpcLv[i]];
				int x=pRulu.NpcX[i];
				int y=pRulu.NpcY[i];
				{
					// MP is only set for units that AddChara actually placed. It starts at 0
					// unless equip parameter 10/266 is nonzero, in which case it is set to
					// parameter 1.
					if( MBattle_AddChara( pApp, pChara, x, y, pRulu.NpcDirect[i] ) >= 0 ){
						pChara.NpcFlag = 1;
						pChara.EventBig = 0;
						if( MBattle_GetEquipExParam( pApp, pChara, 10, 266 )==0 ){//適用無し
							pChara.MpNow = 0;
						}
						else{
							pChara.MpNow = MChara_GetParam( pApp, pChara, 1 );
						}
					}
				}
			}
			for( i=0; i<pRulu.ForceNum; i++ ){
				int no=pRulu.ForceNo[i];
				int x=pRulu.ForceX[i];
				int y=pRulu.ForceY[i];
				CHARA_DATA pChara = pApp.pGame.Player[no-1];
				// Forces whose PartyFlag is 0 are not placed.
				if( pChara.PartyFlag == 0 ){
					continue;
				}
				{
					if( MBattle_AddChara( pApp, pChara, x, y, pRulu.ForceDirect[i] ) >= 0 ){
						if( MBattle_GetEquipExParam( pApp, pChara, 10, 266 )==0 ){//適用無し
							pChara.MpNow = 0;
						}
						else{
							pChara.MpNow = MChara_GetParam( pApp, pChara, 1 );
						}
					}
				}
			}
			MBattle_SetWaitChara( pApp );
			pApp.pGame.BSpGetEnemyDed = 0;
			pApp.pGame.BSpGetObject = 0;
			//戦闘選択初期化
			pApp.pSeq.BSelect_SclMax = pApp.pGame.WaitNum;
			pApp.pSeq.BSelect_Type = 0;
			pApp.pSeq.BSelect_DrawYesNo = 0;
			pApp.pSeq.BSelect_DrawNum = 1;
			pApp.pSeq.BMPlaye_DrawCInfo = 0;
			pApp.pSeq.BSelect_DrawList = 0;
			pApp.pSeq.BSelect_DrawDirect = false;
			pApp.pSeq.BSelect_End = 0;
			{//終了条件
				int Max = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 18 );
				// Slots left are the stage maximum minus units already placed, e.g. 4 - 4 = 0. At
				// zero, selection ends at once and the next update starts the battle.
				int num = Max-pApp.pGame.BtlCharaNum;
				if( num <= 0 ){
					pApp.pSeq.BSelect_End = 1;
				}
			}
			{
				MBattle_SetPhase( pApp, 0,false );
			}
			//マップスクロールスピード
			pApp.pGame.MapSclSpeedMin = 36;
			pApp.pGame.MapSclSpeedMax = 156;
			//ソフトキー-----------------------------------
			MButton_SetSoftKeyState( pApp, 0, 41, 2 );
			MButton_SetSoftKeyState( pApp, 1, 239, 0 );
			SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
			MScroll_Init( pApp, pScroll, 1, 107, 75 );
			MScroll_CreateList( pApp, pScroll, 24, 342, 225, 465, 12, 24 );
			MScroll_SetEnable( pApp, pScroll, false );
			//戦闘選択キー-----------------------------------
			_SeqBattleMainPlayer_InitCharaChengeButton(pApp,770);
			_SeqBattleMainPlayer_InitEnemyChengeButton(pApp,680);
		}
		else if( Type == 2 ){//解放
			SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
			MScroll_ReleaseKey( pApp, pScroll );
			//終了
			Map_ParamReset( pApp, 0 );
		}
		else if( Type == 3 ){//更新
			// These hold the cursor position at the start of the frame. Later lookups (pMapFace,
			// placement) use them, so cursor moves made this frame by Seq_MapKey only take effect
			// next frame, unless a jump below is accepted.
			int CslX = pApp.pGame.CslPosX;
			int CslY = pApp.pGame.CslPosY;
			// This mirrors the Yes branch of sub-mode 3; change both together. If the opening
			// script fails to load, no sequence is set, so this block runs again next frame.
			if( pApp.pSeq.BSelect_End == 1 ){
				//戦闘選択終了
				MBattle_SetStartMp(pApp);
				pApp.pGame.CslView = 1;
				{
					if( MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 19 )==0 ){//味方ターン
						MBattle_SetPhase( pApp, 0,false );
					}
					else{//敵ターン
						MBattle_SetPhase( pApp, 1,false );
					}
					pApp.pGame.PhaseStart = 1;
				}
				pApp.pGame.RetrySaveFlag = true;//セーブ許可
				{
					// Column 4 is a 1-based event number. A value of 0 gives -1, which skips the
					// event and goes straight to sequence 505.
					int ScpStart = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 4 )-1;//開始イベント
					if( ScpStart >= 0 ){
						if( MScp_Load( pApp, 3, ScpStart ) == true ){
							pApp.pSeq.BMEvent_EndFunc = 505;
							pApp.pGame.EventSpeedUp = 0;
							Seq_Set(pApp,602,0);
						}
					}
					else{
						Seq_Set(pApp,505,0);
					}
				}
			}
			else{
				//ソフトキーの状態-------------------------------------------
				if( pApp.pSeq.BSelect_Type == 1 ){
					MButton_SetState( pApp, pApp.SoftKey[0], 0 );
					MButton_SetState( pApp, pApp.SoftKey[1], 1 );
					MButton_SetState( pApp, pApp.SoftKey[2], 1 );
				}
				else if( pApp.pSeq.BSelect_Type == 3 ){
					MButton_SetState( pApp, pApp.SoftKey[0], 0 );
					MButton_SetState( pApp, pApp.SoftKey[1], 0 );
					MButton_SetState( pApp, pApp.SoftKey[2], 0 );
				}
				else if( pApp.pSeq.BSelect_Type == 2 ){
					MButton_SetState( pApp, pApp.SoftKey[0], 0 );
					MButton_SetState( pApp, pApp.SoftKey[1], 1 );
					MButton_SetState( pApp, pApp.SoftKey[2], 1 );
				}
				else{
					// With nothing placed yet, soft key 0 is given state 2; the tap handler below
					// also checks BtlCharaNum > 0.
					if( pApp.pGame.BtlCharaNum == 0 ){
						MButton_SetState( pApp, pApp.SoftKey[0], 2 );
						MButton_SetState( pApp, pApp.SoftKey[1], 0 );
						MButton_SetState( pApp, pApp.SoftKey[2], 1 );
					}
					else{
						MButton_SetState( pApp, pApp.SoftKey[0], 1 );
						MButton_SetState( pApp, pApp.SoftKey[1], 0 );
						MButton_SetState( pApp, pApp.SoftKey[2], 1 );
					}
				}
				if( pApp.pSeq.BSelect_Type == 0 ){
					//通常マップでの処理-----------------------------------
					if( Seq_MapKey( pApp ) == true ){
						MAP_DATA pMap = Map_GetMapData( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );
						if( pMap.ChipMoveLen != 0 ){//移動可能マス
							pApp.pGame.CslView = 1;
						}
						if( pMap.ChipMoveLen == 0 ){//移動不可
							pApp.pGame.CslView = 2;
						}
						CHARA_DATA pChara = MBattle_GetCharaMap( pApp, pMap );
						int MType = -1;
						if( pChara != null ){
							MType = pChara.UType;
						}
						// When no units are left to place, a movable tile is still marked 2 unless
						// it holds a UType 0 unit that can be removed.
						if( pApp.pGame.CslView == 1 && pApp.pSeq.BSelect_SclMax<=0 ){
							if( pChara==null || MType != 0 ){
								//待機キャラはいない
								pApp.pGame.CslView = 2;
							}
						}
						Map_SetScrollView( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY,0 );
						pApp.pSeq.BMPlaye_DrawCInfo = 0;
						if( pMap!=null && MBattle_GetCharaMap( pApp, pMap )!=null ){
							pApp.pSeq.BMPlaye_DrawCInfo = 1;
						}
					}
					_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,1);
					_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,1);
					MAP_DATA pMap = Map_GetMapData( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );
					MBattle_GetCharaMap( pApp, pMap );
					int CharaInfoChangeP = 0;
					pMap = Map_GetMapData( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );
					CHARA_DATA pChara = MBattle_GetCharaMap( pApp, pMap );
					// The CharaInfoChange input only counts while the cursor is on a UType 0 unit.
					// The button taps below count anywhere and take precedence.
					if( pChara!=null && pChara.UType==0 ){
						if( pApp.CharaInfoChange == 1 ){
							CharaInfoChangeP = 1;
						}
						if( pApp.CharaInfoChange == -1 ){
							CharaInfoChangeP = -1;
						}
					}
					{
						int s = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
						if( s==0 ){
							CharaInfoChangeP = 1;
						}
						if( s==1 ){
							CharaInfoChangeP = -1;
						}
					}
					boolean ChangeP = false;
					if( CharaInfoChangeP!=0 ){
						ChangeP = _SeqBattleMainPlayer_NextCharaSelect(pApp,pChara,CharaInfoChangeP);
						if( ChangeP==false ){
							//もう無い場合は初期カーソル位置へ
							pApp.pGame.CslPosX = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 20 );
							pApp.pGame.CslPosY = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 21 );
							// Forced to true so the jump back to the start position still plays
							// the sound and refreshes the cursor.
							ChangeP = true;
						}
					}
					int CharaInfoChangeE = 0;
					if( pChara!=null && pChara.UType==1 ){
						if( pApp.CharaInfoChange == 1 ){
							CharaInfoChangeE = 1;
						}
						if( pApp.CharaInfoChange == -1 ){
							CharaInfoChangeE = -1;
						}
					}
					{
						int s = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);
						if( s==0 ){
							CharaInfoChangeE = 1;
						}
						if( s==1 ){
							CharaInfoChangeE = -1;
						}
					}
					boolean ChangeE = false;
					if( CharaInfoChangeE!=0 ){
						ChangeE = _SeqBattleMainPlayer_NextEnemySelect(pApp,pChara,CharaInfoChangeE);
					}
					if( ChangeP || ChangeE ){
						MSound_Play( pApp, 17, 0 );
						MChara_SelectBlinkClear( pApp );
						pMap = Map_GetMapData( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );
						// A jump onto no tile, or onto a tile whose HeightBtm10 is -1, is undone.
						// An accepted jump also moves CslX/CslY, so the rest of the frame uses it.
						if( pMap == null || (pMap.HeightBtm10 == -1) ){
							pApp.pGame.CslPosX = CslX;
							pApp.pGame.CslPosY = CslY;
						}
						else{
							CslX = pApp.pGame.CslPosX;
							CslY = pApp.pGame.CslPosY;
						}
						pMap = Map_GetMapData( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );
						Map_SetScrollView( pApp, CslX, CslY,0 );
						{
							if( pMap.ChipMoveLen != 0 ){//移動可能マス
								pApp.pGame.CslView = 1;
							}
							if( pMap.ChipMoveLen == 0 ){//移動不可
								pApp.pGame.CslView = 2;
							}
							pChara = MBattle_GetCharaMap( pApp, pMap );
							int MType = -1;
							if( pChara != null ){
								MType = pChara.UType;
							}
							if( pApp.pGame.CslView == 1 && pApp.pSeq.BSelect_SclMax<=0 ){
								if( pChara==null || MType != 0 ){
									//待機キャラはいない
									pApp.pGame.CslView = 2;
								}
							}
							pApp.pSeq.BMPlaye_DrawCInfo = 0;
							if( pMap!=null && MBattle_GetCharaMap( pApp, pMap )!=null ){
								pApp.pSeq.BMPlaye_DrawCInfo = 1;
							}
						}
					}
					//キャンプ----------------
					if( MButton_isSoftKeyTap( pApp,0 ) == true ){
						if( pApp.pGame.BtlCharaNum > 0 ){
							_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
							_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);
							MSound_Play( pApp, 18, 0 );
							pApp.pSeq.BSelect_Type = 3;
							pApp.pSeq.BSelect_DrawYesNo = 1;
							Key_SetEnable( pApp, pApp.Key_BattlePad, false );
						}
					}
					MAP_DATA pMapFace = Map_GetMapData( pApp, CslX, CslY );
					pChara = null;
					if( pMapFace != null ){
						pChara = MBattle_GetCharaMap( pApp, pMapFace );
					}
					{
						// State 1 means enabled and 2 disabled. Text 248 is shown only over a
						// movable tile holding a UType 0 unit.
						int state = 1;
						int txt = 247;
						if( pApp.pGame.CslView == 2 ){//移動不可の場合
							state = 2;
						}
						if( pMapFace==null || pMapFace.ChipMoveLen == 0 ){//移動不可
							state = 2;
						}
						if( pMapFace!=null && pMapFace.ChipMoveLen!=0 && pChara!=null&&pChara.UType==0 ){
							txt = 248;
						}
						// Clearing TouchSet stops a pending touch from triggering the next-step
						// branch while the key is disabled.
						if( state == 2 ){
							//無効時はタッチを解除
							pApp.TouchSet = false;
						}
						MButton_SetSoftKeyState( pApp, 2, txt, state );
					}
					//次へ--------------------
					if( MButton_isSoftKeyTap( pApp,2 ) == true || pApp.TouchSet == true ){
						MSound_Play( pApp, 18, 0 );
						{
							boolean CheckEnd = true;
							if( pMapFace != null ){
								if( pMapFace.ChipMoveLen != 0 ){//移動可能マス
									pChara = MBattle_GetCharaMap( pApp, pMapFace );
									int MType = -1;
									if( pChara != null ){
										MType = pChara.UType;
									}
									// On an empty tile the list opens only if a slot remains, e.g.
									// a maximum of 5 with 5 placed gives num2 = 0 and nothing
									// happens.
									if( pChara==null && MType==-1 ){
										int num = pApp.pGame.PlayerNum-pApp.pGame.BtlCharaNum;
										int StartMax = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 18 );
										int num2 = StartMax-pApp.pGame.BtlCharaNum;
										if( num>=0 && num2>=1 ){
											pApp.pSeq.BSelect_Type = 1;
											_SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);
											_SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);
											MScroll_InitSelect( pApp, pApp.pSeq.BSelect_List, pApp.pSeq.BSelect_SclMax, true );
											pApp.pSeq.BSelect_DrawList = 1;
											pApp.pSeq.BMPlaye_DrawCInfo = 1;
											Map_SetScrollCenter( pApp, CslX, CslY,0 );
											CheckEnd = false;
										}
									}
									else if( pChara!=null&&MType==0 ){
										//味方プレイヤー
										Map_DataSetChara( pApp, 0, CslX, CslY, 0, null );
										MBattle_DellChara( pApp, pChara );
										pApp.pGame.BtlFlag[pChara.CCsvID] = false;
										pApp.pGame.BtlCharaNum--;
										pApp.pSeq.BMPlaye_DrawCInfo = 0;
										pApp.pSeq.BSelect_DrawNum = 1;
										MBattle_SetWaitChara( pApp );
										pApp.pSeq.BSelect_SclMax = pApp.pGame.WaitNum;
										CheckEnd = false;
									}
								}
							}
							if( CheckEnd==false ){
								Key_SetEnable( pApp, pApp.Key_BattlePad, false );
							}
						}
					}
				}
				else if( pApp.pSeq.BSelect_Type == 1 ){
					SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
					if( MScroll_Update( pApp, pScroll ) == true ){
						pApp.pSeq.BSelect_DrawList = 1;
						pApp.pSeq.BMPlaye_DrawCInfo = 1;
					}
					//戻る---------------------
					if( MButton_isSoftKeyTap( pApp,1 ) == true ){
						MSound_Play( pApp, 19, 0 );
						pApp.pSeq.BSelect_Type = 0;
						pApp.pSeq.BSelect_DrawList = 0;
						pApp.pSeq.BMPlaye_DrawCInfo = 0;
						MScroll_SetEnable( pApp, pScroll, false );
					}
					{
						//次へ--------------------
						MButton_SetSoftKeyState( pApp,2,218,1 );
						// A list selection (select_type > 0) confirms like soft key 2. It is reset
						// here so it does not fire again next frame.
						if( MButton_isSoftKeyTap( pApp,2 ) == true || pScroll.select_type>0 ){
							pScroll.select_type = 0;
							MSound_Play( pApp, 18, 0 );
							CHARA_DATA pChara = _SeqBattleSelect_GetSelectCharaData( pApp );
							int StartDirect = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 24 );
							// On failure the list stays open, and the rest of this frame's update
							// is skipped.
							if( MBattle_AddChara( pApp, pChara, CslX, CslY, StartDirect ) < 0 ){
								return;
							}
							MChara_SelectBlinkClear( pApp );
							MChara_SetSelectBlink( pApp, pChara );
							pApp.pGame.DirectView.count = 0;
							pApp.pSeq.BSelect_DrawDirect = true;
							pApp.pSeq.BSelect_Type = 2;
							pApp.pSeq.BSelect_DrawList = 0;
							MScroll_SetEnable( pApp, pScroll, false );
						}
					}
				}
				else if( pApp.pSeq.BSelect_Type == 2 ){
					MAP_DATA pMap = Map_GetMapData( pApp, CslX, CslY );
					// pChara is expected to be non-null here: sub-mode 2 is only entered after
					// AddChara succeeded at CslX/CslY.
					CHARA_DATA pChara = MBattle_GetCharaMap( pApp, pMap );
					int i = pChara.Direct;
					//キー
					if( Seq_MapKeyDirect( pApp, pChara ) == true ){
						//方向切替
						pApp.pGame.DirectView.count = 0;
						MBabChara_SetDirect( pApp, pChara, pChara.Direct );
					}
					//決定、待機
					if( MButton_isSoftKeyTap( pApp,2 ) == true ){
						MSound_Play( pApp, 18, 0 );
						Map_GetMapData( pApp, CslX, CslY );
						MChara_SelectBlinkClear( pApp );
						Key_SetEnable( pApp, pApp.Key_BattlePad, false );
						pApp.pSeq.BSelect_DrawDirect = false;
						pApp.pSeq.BSelect_DrawList = 0;
						pApp.pSeq.BSelect_DrawNum = 1;
						MBattle_SetWaitChara( pApp );
						pApp.pSeq.BSelect_SclMax = pApp.pGame.WaitNum;
						{
							int StartMax = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 18 );
							// The player returns to map browsing while slots remain and units are
							// still waiting. Otherwise the yes/no confirmation opens. Both paths
							// skip the rest of the frame.
							if( StartMax!=pApp.pGame.BtlCharaNum && pApp.pGame.WaitNum!=0 ){
								pApp.pSeq.BSelect_Type = 0;
								return;
							}
							pApp.pSeq.BSelect_Type = 3;
							pApp.pSeq.BSelect_DrawYesNo = 1;
							Key_SetEnable( pApp, pApp.Key_BattlePad, false );
							return;
						}
					}
					// This undoes the placement. The waiting list is not rebuilt because it was
					// last built before this unit was added.
					if( MButton_isSoftKeyTap( pApp,1 ) == true ){
						MSound_Play( pApp, 19, 0 );
						//戻る
						MChara_SelectBlinkClear( pApp );
						pMap = Map_GetMapData( pApp, CslX, CslY );
						pChara = MBattle_GetCharaMap( pApp, pMap );
						Map_DataSetChara( pApp, 0, CslX, CslY, 0, null );
						MBattle_DellChara( pApp, pChara );
						pApp.pGame.BtlFlag[pChara.CCsvID] = false;
						pApp.pGame.BtlCharaNum--;
						Key_SetEnable( pApp, pApp.Key_BattlePad, false );
						pApp.pSeq.BSelect_DrawDirect = false;
						pApp.pSeq.BSelect_Type = 0;
						pApp.pSeq.BSelect_DrawNum = 1;
						pApp.pSeq.BSelect_DrawList = 0;
						pApp.pSeq.BMPlaye_DrawCInfo = 0;
					}
				}
				else if( pApp.pSeq.BSelect_Type == 3 ){
					int ret = MButton_isYesNoTap( pApp );
					if( ret == 1 ){
						MSound_Play( pApp, 18, 0 );
						MBattle_SetStartMp(pApp);
						pApp.pGame.CslView = 1;
						{
							if( MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 19 )==0 ){//味方ターン
								MBattle_SetPhase( pApp, 0,false );
							}
							else{//敵ターン
								MBattle_SetPhase( pApp, 1,false );
							}
							pApp.pGame.PhaseStart = 1;
						}
						pApp.pGame.RetrySaveFlag = true;//セーブ許可
						{
							int ScpStart = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 4 )-1;//開始イベント
							if( ScpStart >= 0 ){
								if( MScp_Load( pApp, 3, ScpStart ) == false ){
									return;
								}
								pApp.pSeq.BMEvent_EndFunc = 505;
								pApp.pGame.EventSpeedUp = 0;
								Seq_Set(pApp,602,0);
							}
							else{
								Seq_Set(pApp,505,0);
							}
						}
					}
					if( ret == -1 ){
						MSound_Play( pApp, 19, 0 );
						pApp.pSeq.BSelect_Type = 0;
						pApp.pSeq.BSelect_DrawYesNo = 0;
					}
				}
				//情報ページ切替
				if( pApp.pSeq.FInfo_InfoChengeEnable && pApp.CharaInfoPage!=0 && pApp.pSeq.BMPlaye_DrawCInfo==2 ){
					MSound_Play( pApp, 18, 0 );
					pApp.pSeq.FInfo_Page++;
					if( pApp.pSeq.FInfo_Page > 3 ){
						pApp.pSeq.FInfo_Page = 0;
					}
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
				}
				//数値変化------------------------
				Seq_MathBattleMap( pApp );
				if( pApp.pSeq.BSelect_DrawDirect == true ){
					pApp.pGame.DirectView.count++;
					// The facing indicator animates over 12 frames, counting 0 to 11.
					if( pApp.pGame.DirectView.count >= (3*4) ){
						pApp.pGame.DirectView.count = 0;
					}
				}
			}
		}
		else if( Type == 4 ){//描画
			int Target = pApp.pGame.MainFbo;
			int CslX = pApp.pGame.CslPosX;
			int CslY = pApp.pGame.CslPosY;
			// This matches the 72-pixel count window drawn at the top. After selection ends that
			// window is not drawn, and 32 is used.
			int Height = 72;
			MAP_DATA pMap = Map_GetMapData( pApp, CslX, CslY );
			CHARA_DATA pChara = MBattle_GetCharaMap( pApp, pMap );
			if( pApp.pSeq.BSelect_End == 1 ){
				//戦闘選択終了
				Height = 32;
				//マップ描画
				boolean DrawChip = true;
				boolean DrawHPBar = false;
				boolean DrawDmg = false;
				boolean DrawEffect = false;
				Map_DrawChip( pApp, Target, null, Height, DrawChip, DrawHPBar, DrawDmg, DrawEffect );
			}
			else{
				//マップ描画
				boolean DrawChip = true;
				boolean DrawHPBar = false;
				boolean DrawDmg = false;
				boolean DrawEffect = false;
				DIRECT_VIEW pDirectView = null;
				if( pApp.pSeq.BSelect_DrawDirect == true ){
					// This relies on a unit standing at the cursor whenever the facing indicator
					// is on.
					pApp.pGame.DirectView.direct = (short)pChara.Direct;
					pDirectView = pApp.pGame.DirectView;
				}
				Map_DrawChip( pApp, Target, pDirectView, Height, DrawChip, DrawHPBar, DrawDmg, DrawEffect );//マップチップ
				_SeqBattleMainPlayer_DrawCharaChengeButton(pApp,Target);
				_SeqBattleMainPlayer_DrawEnemyChengeButton(pApp,Target);
				//人数を描画
				if( pApp.pSeq.BSelect_DrawNum == 1 ){
					pApp.pSeq.BSelect_DrawNum = 2;
				}
				if( pApp.pSeq.BSelect_DrawNum == 2 ){
					//人数
					MDraw_LineWindow( pApp, Target, 0,0, 640, 72 );
					int Max = MCsv_GetData( pApp, 8, pApp.pGame.StageNow-1, 18 );
					String mes1 = rlTxt_GetText( pApp.System, 0, 276 );
					String mes2 = rlTxt_GetText( pApp.System, 0, 277 );
					String mes3 = "";
					// Shows the remaining slots as two digits, e.g. a maximum of 6 with 2 placed
					// shows 4.
					mes3 = rlEtc_GetFontNum( Max-pApp.pGame.BtlCharaNum,2,mes3,false,false );
					GRA_DrawStringMeg( pApp, Target, mes1+mes3+mes2, 3353110, 16, 24, 0 );
				}
				if( pApp.pSeq.BSelect_Type == 0 ){
					Map_MapCharaInfoDraw( pApp, Target, 132, pChara, true,true,true );
				}
				else if( pApp.pSeq.BSelect_Type == 1 || pApp.pSeq.BSelect_Type == 2 ){
					// In sub-modes 1 and 2, the info panel shows the unit highlighted in the list,
					// not the one under the cursor.
					pChara = _SeqBattleSelect_GetSelectCharaData( pApp );
					Map_MapCharaInfoDraw( pApp, Target, 132, pChara, false, true,true );
				}
				//キャラクタ選択
				if( pApp.pSeq.BSelect_DrawList == 1 ){
					pApp.pSeq.BSelect_DrawList = 2;
				}
				if( pApp.pSeq.BSelect_DrawList == 2 ){
					_SeqBattleSelect_DrawCharaList( pApp );//キャラ一覧
				}
				//Yes Noメッセージ描画
				if( pApp.pSeq.BSelect_DrawYesNo == 1 ){
					pApp.pSeq.BSelect_DrawYesNo = 2;
				}
				if( pApp.pSeq.BSelect_DrawYesNo == 2 ){
					MDraw_YesNo1TxtWindow( pApp, Target, 17 );
				}
			}
		}
	}
	
	/**
	 * Returns the waiting entry at the list cursor. Entries at or beyond WaitNum may be null.
	 */
	CHARA_DATA _SeqBattleSelect_GetSelectCharaData( MAIN_STRUCT pApp )
	{
		SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
		int select = pScroll.select_pos;
		
		return( pApp.pGame.pWait[select] );
	}
	
	/**
	 * Renders the waiting list into buffer 105, then copies it onto MainFbo at the scroll's dx/dy,
	 * 640 wide.
	 */
	void _SeqBattleSelect_DrawCharaList( MAIN_STRUCT pApp )
	{
		SCROLL_INFO pScroll = pApp.pSeq.BSelect_List;
		int select = pScroll.select_pos;
		int Target = 105;
		GRA_BufferClear( pApp, Target );
		int dy = pScroll.sy;
		int dw = pScroll.dw;
		for( int i=0; i<pScroll.list_max; i++ ){
			int draw_check = MScroll_DrawPosYCheck( pApp, pScroll, dy );
			if( draw_check != 0 ){
				//範囲外:1なら以降は描画しない
				if( draw_check == 1 ){
					break;
				}
				dy += MScroll_GetDrawHeigth( pApp, pScroll );
			}
			else{
				CHARA_DATA pChara = pApp.pGame.pWait[i];
				// Null entries neither draw nor advance dy, so the rows after them close up.
				if( pChara != null ){
					int bpc_id = 97;
					if( i == select ){
						bpc_id = 100;
					}
					MDraw_SelectButton( pApp, 105, 0, dy, dw, bpc_id );
					MChara_DrawName( pApp, Target, pChara, 3353110, 25, dy+33, 0 );
					dy += MScroll_GetDrawHeigth( pApp, pScroll );
				}
			}
		}
		MScroll_DrawScrollBar( pApp, pScroll, Target, 0 );
		int sx = pScroll.dx;
		int sy = pScroll.dy;
		int sw = 640;
		int sh = pScroll.dh;
		MGra_DrawLayerRect( pApp, Target, 0, 0, sw, sh, pApp.pGame.MainFbo, sx, sy, -1, 0 );
	}
}
