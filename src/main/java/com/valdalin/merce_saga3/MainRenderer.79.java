package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// Battle phase change handler: Type 1 initializes the phase change, Type 3 advances
// its state machine, Type 4 draws the phase banner and status messages.
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	void Seq_05_BattlePhaseChenge_Func(MAIN_STRUCT pApp, int Type)
	{
		int				Cnt;
		int				X,Y;

		if ( Type == 1 )
		{
			pApp.pGame.MapTapEnable = false;
			// Manapo is read right after the party loop, so it must be zeroed before that loop.
			// Only calls made inside the loop can raise it.
			pApp.pSeq.BPChenge_Type = 0;
			pApp.pSeq.BPChenge_Count = 0;
			pApp.pSeq.BPChenge_StateNow = 0;
			pApp.pSeq.BPChenge_StateMax = 0;
			pApp.pSeq.BPChenge_AForceNow = 0;
			pApp.pSeq.BPChenge_AForceMax = 0;
			pApp.pGame.CslView = 0;

			pApp.pSeq.BPChenge_Manapo = 0;

			for ( Cnt = 0 ; Cnt < 20 ; Cnt ++ )
			{
				CHARA_DATA pChara = pApp.pGame.pBChara[Cnt];
				if ( pChara != null )
				{
					pChara.AIUseSkill = -1;

					if ( pChara.BattleFlag == 3 )
					{
						pChara.FuncNum = 0;
					}
					else
					{
						_SeqBattlePhaseChenge_InitCharaFunc(pApp,pChara,1);

						// This runs after the init call and overrides the functions it set. Moving
						// it above the call would lose the override.
						if ( pChara.Status[73].TType != 0 )
						{
							if (	( pChara.Status[73].Param5 == 1 ) ||
									( pChara.Status[73].Param5 == 3 ) )
							{
								pChara.FuncNum = 0;
								pChara.FuncActv = 0;
								pChara.FuncMove = 0;
							}
						}
					}
				}
			}
			if ( pApp.pSeq.BPChenge_Manapo > 0 )
			{
				for ( Cnt = 0 ; Cnt < 20 ; Cnt ++ )
				{
					CHARA_DATA pChara = pApp.pGame.pBChara[Cnt];
					if ( pChara != null )
					{
						if ( pChara.Status[73].Param5 == 3 )
						{
							// The sum is capped at 999. For example, 990 + 20 gives 999.
							pChara.Hate = (short)(pChara.Hate + pApp.pSeq.BPChenge_Manapo);
							if ( pChara.Hate > 999 )
							{
								pChara.Hate = 999;
							}
						}
					}
				}
			}

			// Enemy2 is read without a null check, so every index below EnemyNow must hold a
			// character.
			for ( Cnt = 0 ; Cnt  < pApp.pGame.EnemyNow ; Cnt ++ )
			{
				CHARA_DATA pChara = pApp.pGame.Enemy2[Cnt];

				pChara.AIUseSkill = -1;
				// Enemies that are dead, out of battle or off the map do not act
				if ( pChara.HpNow == 0 )
				{
					pChara.FuncNum = 0;
				}
				else if ( pChara.BattleFlag == 0 )
				{
					pChara.FuncNum = 0;
				}
				else if ( pChara.BattleFlag == 3 )
				{
					pChara.FuncNum = 0;
				}
				else if ( ( pChara.PosX == -1 ) && ( pChara.PosY == -1 ) )
				{
					pChara.FuncNum = 0;
				}
				else
				{
					_SeqBattlePhaseChenge_InitCharaFunc(pApp,pChara,1);
				}
			}
			if ( pApp.pGame.Phase == 1 )
			{
				_SeqBattlePhaseChenge_CheckAddForce(pApp);
			}
			pApp.pGame.PhaseStart = 0;
			MChara_SelectBlinkClear(pApp);
		}
		else if ( Type == 2 )
		{
		}
		else if ( Type == 3 )
		{
			// Soft key 1 is cleared every frame while the phase change runs.
			MButton_SetSoftKeyState(pApp,1,-1,0);
			pApp.SoftKeyNow[1] = -1;
			// A key push skips the 25-frame banner hold. Type 10 skips its message hold the same
			// way.
			if ( pApp.pSeq.BPChenge_Type == 2 )
			{
				if ( Key_isPush(pApp) )
				{
					pApp.pSeq.BPChenge_Type = 3;
					pApp.pSeq.BPChenge_Time = 0;
					pApp.pSeq.BPChenge_Mes = -1;
					pApp.pSeq.BPChenge_Count = 0;
				}
			}
			if ( pApp.pSeq.BPChenge_Type == 10 )
			{
				if ( Key_isPush(pApp) )
				{
					pApp.pSeq.BPChenge_Type = 13;
					pApp.pSeq.BPChenge_Time = 0;
					pApp.pSeq.BPChenge_Mes = -1;
					pApp.pSeq.BPChenge_Count = 0;
				}
			}

			Seq_MathBattleMap(pApp);

			switch ( pApp.pSeq.BPChenge_Type )
			{
			case 0:
				pApp.pSeq.BPChenge_Count ++;

				// Each slide step lasts 3 frames.
				if ( pApp.pSeq.BPChenge_Count == 3 )
				{
					pApp.pSeq.BPChenge_Type = 1;
					pApp.pSeq.BPChenge_Count = 0;
				}
				break;
			case 1:
				pApp.pSeq.BPChenge_Count ++;

				if ( pApp.pSeq.BPChenge_Count == 3 )
				{
					pApp.pSeq.BPChenge_Type = 2;
					pApp.pSeq.BPChenge_Count = 0;
					pApp.pSeq.BPChenge_Time = 25;
					pApp.pSeq.BPChenge_Mes = -1;
				}
				break;
			case 2:
				pApp.pSeq.BPChenge_Time --;
				if ( pApp.pSeq.BPChenge_Time == 0 )
				{
					pApp.pSeq.BPChenge_Type = 3;
					pApp.pSeq.BPChenge_Count = 0;

					// Frame buffers 4 to 102 are released only when the hold runs out. The
					// key-push shortcut to Type 3 skips this loop.
					for ( Cnt = 0 ; Cnt < 99 ; Cnt ++ )
					{
						rlFbo_ReleaseFBO(pApp.System,Cnt + 4);
					}
				}
				break;
			case 3:
				pApp.pSeq.BPChenge_Count ++;

				if ( pApp.pSeq.BPChenge_Count == 3 )
				{
					pApp.pSeq.BPChenge_Type = 4;
					pApp.pSeq.BPChenge_Count = 0;
				}
				break;
			case 4:
				pApp.pSeq.BPChenge_Count ++;

				if ( pApp.pSeq.BPChenge_Count == 3 )
				{
					pApp.pSeq.BPChenge_Count = 0;
					// Reinforcements come first, then state effects, and Type 14 only when neither
					// exists. Each return skips the rest of this frame.
					if ( pApp.pSeq.BPChenge_AForceMax != 0 )
					{
						pApp.pSeq.BPChenge_Type = 5;
						return;
					}
					if ( pApp.pSeq.BPChenge_StateMax != 0 )
					{
						pApp.pSeq.BPChenge_Type = 8;
						return;
					}
					pApp.pSeq.BPChenge_Type = 14;

					if ( pApp.pGame.Phase == 0 )
					{
						CHARA_DATA pChara = _SeqBattlePhaseChenge_GetStartPlayer(pApp);
						if ( pChara != null )
						{
							Map_SetScrollCenter(pApp,pChara.PosX,pChara.PosY,2);
							pApp.pGame.CslPosX = pChara.PosX;
							pApp.pGame.CslPosY = pChara.PosY;
						}
						return;
					}
				}
				break;

			// Reinforcements: scroll to each one and fade it in
			case 5:
				// AForceNow indexes parallel arrays. X, Y, D and Chara must each hold AForceMax
				// entries.
				X = pApp.pSeq.BPChenge_pAForceX[pApp.pSeq.BPChenge_AForceNow];
				Y = pApp.pSeq.BPChenge_pAForceY[pApp.pSeq.BPChenge_AForceNow];
				Map_SetScrollCenter(pApp,X,Y,0);
				pApp.pSeq.BPChenge_Type = 6;
				break;
			case 6:
				if ( Map_CheckScrollEnd(pApp) )
				{
					CHARA_DATA pChara = pApp.pSeq.BPChenge_pAForceChara[pApp.pSeq.BPChenge_AForceNow];

					X = pApp.pSeq.BPChenge_pAForceX[pApp.pSeq.BPChenge_AForceNow];
					Y = pApp.pSeq.BPChenge_pAForceY[pApp.pSeq.BPChenge_AForceNow];

					pChara.PosX = (short)X;
					pChara.PosY = (short)Y;
					pChara.Direct = pApp.pSeq.BPChenge_pAForceD[pApp.pSeq.BPChenge_AForceNow];
					pChara.FuncNum = 1;
					pChara.FuncActv = 1;
					pChara.FuncMove = 1;
					pChara.FuncMNow = 0;
					pChara.FuncStop = 0;
					pChara.DeadFlag = 0;
					pChara.BattleFlag = 2;
					pChara.Boost = 0;
					pChara.Alpha = 0;
					pChara.NpcFlag = 0;
					pChara.MoveExAnimeStop = 0;
					pChara.MoveExDirectStop = 0;
					pChara.JobData5 = (short)MJob_Load(pApp,pChara);
					MWeapon_Load(pApp,pChara);

					Map_DataSetChara(pApp,0,X,Y,1,pChara);
					MBabChara_SetAnime(pApp,pChara,4,-1,pChara.Direct,false);
					MBabChara_SetFrameLoop(pApp,pChara,0,true);
					pApp.pSeq.BPChenge_Type = 7;

					CHARA_SKILL pCSkill = MJob_GetSkillData(pApp,pChara,275);
					if ( pCSkill != null )
					{
						int lv = pCSkill.SLv1;
						if ( lv != -1 )
						{
							// The skill's level picks the CSV column. For example, SLv1 2 reads
							// column 46 and overrides the FuncNum of 1 set above.
							pChara.FuncNum = (short)MCsv_GetData(pApp,4,pCSkill.SkillID,lv + 44);
						}
					}
					// A reinforcement enters with 0 MP unless equip parameter 266 is nonzero, and
					// then with full MP.
					if ( MBattle_GetEquipExParam(pApp,pChara,10,266) == 0 )
					{
						pChara.MpNow = 0;
					}
					else
					{
						pChara.MpNow = MChara_GetParam(pApp,pChara,1);
					}
				}
				break;
			case 7:
				{
					CHARA_DATA pChara = pApp.pSeq.BPChenge_pAForceChara[pApp.pSeq.BPChenge_AForceNow];
					// Alpha steps 64, 128, 192, 256, so each fade-in takes four frames.
					pChara.Alpha += 64;
					if ( pChara.Alpha >= 256 )
					{
						pChara.Alpha = 256;
						// Only the last reinforcement, where AForceMax equals AForceNow + 1, moves
						// on. Otherwise the next one starts from Type 5.
						if ( pApp.pSeq.BPChenge_AForceMax == pApp.pSeq.BPChenge_AForceNow + 1 )
						{
							if ( pApp.pSeq.BPChenge_StateMax != 0 )
							{
								pApp.pSeq.BPChenge_Type = 8;
								return;
							}
							pApp.pSeq.BPChenge_Type = 14;
							if ( pApp.pGame.Phase == 0 )
							{
								pChara = _SeqBattlePhaseChenge_GetStartPlayer(pApp);
								if ( pChara != null )
								{
									Map_SetScrollCenter(pApp,pChara.PosX,pChara.PosY,2);
								}
								return;
							}
							// In phase 1 the type stays 14, and the AI hand-off happens on the
							// next frame.
							break;
						}
						else
						{
							pApp.pSeq.BPChenge_Type = 5;
							pApp.pSeq.BPChenge_AForceNow ++ ;
						}
					}
				}
				break;

			// Per-character state effects at the start of the phase
			case 8:
				{
					CHARA_DATA pChara = pApp.pSeq.BPChenge_pStateChara[pApp.pSeq.BPChenge_StateNow];
					int Func1 = pApp.pSeq.BPChenge_StateFunc[pApp.pSeq.BPChenge_StateNow];
					int Turn1 = pApp.pSeq.BPChenge_StateTurn[pApp.pSeq.BPChenge_StateNow];
					Map_SetScrollCenter(pApp,pChara.PosX,pChara.PosY,2);

					// Expired states show a message
					if ( ( Func1 == 0 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 1 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 2 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 3 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 4 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 5 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 6 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };
					if ( ( Func1 == 71 ) && ( Turn1 == 0 ) ) { pApp.pSeq.BPChenge_Type = 9; };

					// Damage or recovery over time
					if ( ( Func1 == 0 ) && ( Turn1 != 0 ) ) { pApp.pSeq.BPChenge_Type = 11; };
					if ( ( Func1 == 43 ) && ( Turn1 != 0 ) ) { pApp.pSeq.BPChenge_Type = 11; };
					if ( ( Func1 == 42 ) && ( Turn1 != 0 ) ) { pApp.pSeq.BPChenge_Type = 11; };
					if ( Func1 == 72 ) { pApp.pSeq.BPChenge_Type = 11; };

					if ( Func1 == 76 ) { pApp.pSeq.BPChenge_Type = 11; };
					if ( Func1 == 77 ) { pApp.pSeq.BPChenge_Type = 11; };
				}
				break;
			case 9:
				if ( Map_CheckScrollEnd(pApp) )
				{
					CHARA_DATA pChara = pApp.pSeq.BPChenge_pStateChara[pApp.pSeq.BPChenge_StateNow];
					int Func1 = pApp.pSeq.BPChenge_StateFunc[pApp.pSeq.BPChenge_StateNow];
					pApp.pGame.CslPosX = pChara.PosX;
					pApp.pGame.CslPosY = pChara.PosY;

					// Clearing state 5 also clears state 55 and resets the animation. This check
					// reads Turn before TType is zeroed below.
					if (	( Func1 == 5 ) &&
							( pChara.Status[Func1].Turn == 0 ) )
					{
						pChara.Status[55].Param5 = 0;
						pChara.Status[55].TType = 0;
						pChara.Status[55].Turn = 0;
						MBabChara_SetAnime(pApp,pChara,4,-1,pChara.Direct,false);
					}

					// Message index for the expired state
					int Status2 = 50;
					if ( Func1 == 0 ) { Status2 = 50; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 1 ) { Status2 = 51; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 2 ) { Status2 = 52; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 3 ) { Status2 = 53; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 4 ) { Status2 = 54; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 5 ) { Status2 = 55; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 6 ) { Status2 = 56; pChara.Status[Func1].TType = 0; };
					if ( Func1 == 71 ){ Status2 = 57; pChara.Status[Func1].TType = 0; };

					pApp.pSeq.BPChenge_Mes = -1;
					if ( Status2 >= 0 )
					{
						pApp.pSeq.BPChenge_Mes = (short)Status2;
						if ( Func1 == 5 )
						{
							MBattle_ChengeCharaMoveStateStop(pChara,false);
						}
						if ( Func1 == 4 )
						{
							MBattle_ChengeCharaMoveStateStop(pChara,false);
						}
						if ( Func1 == 6 )
						{
							MBattle_ChengeCharaMoveStateStop(pChara,false);
						}
					}

					pChara.StatusFlag = 1;

					MBattle_SetStatusIcon(pApp,pChara);

					pApp.pSeq.BPChenge_Type = 10;
					pApp.pSeq.BPChenge_Time = 25;

				}
				break;
			case 10:
				pApp.pSeq.BPChenge_Time --;
				if ( pApp.pSeq.BPChenge_Time == 0 )
				{
					pApp.pSeq.BPChenge_Type = 13;
					pApp.pSeq.BPChenge_Count = 0;
				}
				break;

			// Damage display
			case 11:
				if ( Map_CheckScrollEnd(pApp) )
				{
					{
						CHARA_DATA pChara = pApp.pSeq.BPChenge_pStateChara[pApp.pSeq.BPChenge_StateNow];
						int Func1 = pApp.pSeq.BPChenge_StateFunc[pApp.pSeq.BPChenge_StateNow];
						int Turn1 = pApp.pSeq.BPChenge_StateTurn[pApp.pSeq.BPChenge_StateNow];
						pApp.pGame.CslPosX = pChara.PosX;
						pApp.pGame.CslPosY = pChara.PosY;

						if ( ( Func1 == 0 ) || ( Func1 == 43 ) || ( Func1 == 72 ) )
						{
							MBattle_SetDmgParam(pApp,Turn1,0,1,pChara,null,0);
						}
						if ( Func1 == 77 )
						{
							MBattle_SetDmgParam(pApp,Turn1,0,2,pChara,null,0);
						}
						if ( Func1 == 42 ) { MBattle_SetDmgParam(pApp,Turn1,1,1,pChara,null,0); };
						if ( Func1 == 76 ) { MBattle_SetDmgParam(pApp,Turn1,1,2,pChara,null,0); };

						pApp.pSeq.BPChenge_Type = 12;
						pApp.pSeq.BPChenge_Count = 0;
					}
				}
				break;
			case 12:
				// The step waits until every damage number has finished.
				if ( !DmgList_IsEnd(pApp) )
				{
					break;
				}
				pApp.pSeq.BPChenge_Type = 13;
				// Case 12 sets Type 13 and falls into case 13, so the next state effect or the
				// finish starts without a wasted frame.
				pApp.pSeq.BPChenge_Count = 0;
				// the finished effect is closed in the same frame

			// Finish the current state effect and go to the next one
			case 13:
				{
					CHARA_DATA pChara = pApp.pSeq.BPChenge_pStateChara[pApp.pSeq.BPChenge_StateNow];
					int Func1 = pApp.pSeq.BPChenge_StateFunc[pApp.pSeq.BPChenge_StateNow];

					if ( Func1 == 72 )
					{
						if ( pChara.UType != 0 )
						{
							MChara_SetDead(pApp,Map_GetMapData(pApp,pChara.PosX,pChara.PosY),null,null);
						}
						else
						{
							MChara_SetDead(pApp,Map_GetMapData(pApp,pChara.PosX,pChara.PosY),null,null);
							// An Exp4 of 100 or more below level 99 is cut to 99.
							if ( ( pChara.Exp4 >= 100 ) && ( pChara.Lv < 99 ) )
							{
								pChara.Exp4 = 99;
							}
						}
					}
					// A UType 0 character with state 71 leaves the battle, and its map cell is
					// emptied.
					if ( (pChara.UType == 0) && (Func1 == 71) )
					{
						pChara.BattleFlag = 3;
						Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
					}

					// After the last state effect, the sequence finishes with Type 14.
					if ( pApp.pSeq.BPChenge_StateMax == pApp.pSeq.BPChenge_StateNow + 1 )
					{
						pApp.pSeq.BPChenge_Type = 14;
						if ( pApp.pGame.Phase == 0 )
						{
							pChara = _SeqBattlePhaseChenge_GetStartPlayer(pApp);
							if ( pChara != null )
							{
								Map_SetScrollCenter(pApp,pChara.PosX,pChara.PosY,2);
							}
						}
					}
					else
					{
						pApp.pSeq.BPChenge_StateNow++;
						pApp.pSeq.BPChenge_Type = 8;
					}
				}
				break;

			case 14:
				{
					if ( pApp.pGame.Phase == 0 )
					{
						if ( Map_CheckScrollEnd(pApp) )
						{
							CHARA_DATA pChara = _SeqBattlePhaseChenge_GetStartPlayer(pApp);
							if ( pChara != null )
							{
								pApp.pGame.CslPosX = pChara.PosX;
								pApp.pGame.CslPosY = pChara.PosY;
							}
							pApp.pGame.EventSet = -1;
							pApp.pGame.CslView = 1;
							MBattle_Next(pApp,null);
							pApp.pGame.Turn2 ++;
							// Turn2 is capped at 98. The event check uses Turn2 + 1, so turn
							// numbers top out at 99.
							if ( pApp.pGame.Turn2 > 98 ) 
							{
								pApp.pGame.Turn2 = 98;
							}

							// Start a turn event if one is set for this turn
							int EventNum = MEvent_CheckTurn(pApp,pApp.pGame.Turn2 + 1);
							if ( EventNum != -1 )
							{
								// If loading fails, the type stays 14 and the whole block retries
								// next frame. WaitBonusFlag is not set in that frame.
								if ( MScp_Load(pApp, 5, EventNum) == false )
								{
									break;
								}
								pApp.pGame.EventFlag[EventNum] ++;
								// The per-event counter is capped at 10.
								if ( pApp.pGame.EventFlag[EventNum] > 10 ) 
								{
									pApp.pGame.EventFlag[EventNum] = 10;
								}
								pApp.pGame.EventSet = 1;
								// Sequence 602 runs the event and then returns to sequence 506.
								pApp.pSeq.BMEvent_EndFunc = 506;
								pApp.pGame.EventSpeedUp = 0;
								Seq_Set(pApp, 602, 0);
							}

							for ( Cnt = 0 ; Cnt < 20 ; Cnt ++ )
							{
								pChara = pApp.pGame.pBChara[Cnt];
								if ( pChara != null ) 
								{
									pChara.WaitBonusFlag = 1;
								}
							}
						}
					}

					if ( pApp.pGame.Phase == 1 )
					{
						// While Type is 14 in phase 1, this runs every frame.
						pApp.pGame.BCheckEnemyPos = -1;
						MAi_NextChara(pApp);
					}
				}
				break;
			}

		}
		else if ( Type == 4 )
		{
			int fbo = pApp.pGame.MainFbo;
			int ScrX = 0;
			int ScrY = 0;
			boolean Map_MoveFlag = true;
			boolean isHPBar = true;
			boolean isDamage = true;
			boolean isEffect = false;
			Map_DrawChip(pApp,fbo,null,-1,Map_MoveFlag,isHPBar,isDamage,isEffect);

			// BpcBack is 202, the X where the banner rests during Type 2.
			int BpcBack = 320 - 118;
			switch ( pApp.pSeq.BPChenge_Type )
			{
			case 0:
				{
					// The dark bar grows from y 480. Count 0, 1, 2 gives heights 3, 35 and 67.
					int Rit = (int)(pApp.pSeq.BPChenge_Count * 16.0f);
					MGra_FillRectLayerPosEx(pApp,fbo,0,480 - Rit,640,Rit * 2 + 3,0,160);
				}
				break;
			case 1:
				MGra_FillRectLayerPosEx(pApp,fbo,0,432,640,99,0,160);
				// The banner slides in from the right. Count 0, 1, 2 gives X 640, 494 and 348,
				// then it rests at 202.
				int Rit2 = (int)(pApp.pSeq.BPChenge_Count * (438 / 3.0f));
				ScrX = 640 - Rit2;
				ScrY = 462;
				break;
			case 2:
				MGra_FillRectLayerPosEx(pApp,fbo,0,432,640,99,0,160);
				ScrX = BpcBack;
				ScrY = 462;
				break;
			case 3:
				MGra_FillRectLayerPosEx(pApp,fbo,0,432,640,99,0,160);
				// The banner slides out to the left. Count 0, 1, 2 gives X 202, 56 and -90.
				int Rit3 = (int)(pApp.pSeq.BPChenge_Count * (439 / 3.0f));
				ScrX = 202 - Rit3;
				ScrY = 462;
				break;
			case 4:
				{
					// The bar shrinks back. Count 0, 1, 2 gives half-heights 48, 32 and 16.
					int Rit = (int)((3 - pApp.pSeq.BPChenge_Count) * 16.0f);
					MGra_FillRectLayerPosEx(pApp,fbo,0,480 - Rit,640,(Rit<<1) + 3,0,160);
				}
				break;

			case 9:
			case 10:
				if ( pApp.pSeq.BPChenge_Mes != -1 )
				{
					MDraw_DownWindow(pApp,fbo,0);
					GRA_DrawStringTxt(pApp,fbo,0,pApp.pSeq.BPChenge_Mes,3353110,(320),18,1);
				}

			default:
				break;
			}
			if ( ( pApp.pSeq.BPChenge_Type == 1 ) ||
					( pApp.pSeq.BPChenge_Type == 2 ) ||
					( pApp.pSeq.BPChenge_Type == 3 ) )
			{

				// The first piece is 178 wide in phase 0 and 176 in phase 1. The second piece
				// always starts 141 to the right.
				if ( pApp.pGame.Phase == 0 )
				{
					MDraw_BpcImage(pApp,0,fbo,ScrX,ScrY,176 + 2,218 + 38);
					MDraw_BpcImage(pApp,0,fbo,141 + ScrX,ScrY,180,218 + 38);
				}
				else if ( pApp.pGame.Phase == 1 )
				{
					MDraw_BpcImage(pApp,0,fbo,ScrX,ScrY,176,218 + 38);
					MDraw_BpcImage(pApp,0,fbo,141 + ScrX,ScrY,180,218 + 38);
				}
			}
		}

	}
}
