package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
	implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    void Seq_05_BattleFalse_Func(MAIN_STRUCT pApp, int Type) {
    	
    	if(Type == 1) {
    		
    		// Map taps are turned off for the whole defeat sequence.
    		pApp.pGame.MapTapEnable = false;
    		pApp.pSeq.BFalse_Type = 0;
    		pApp.pSeq.BFalse_Count = 0;
    		pApp.pSeq.BFalse_Time = 5;
    		pApp.pSeq.BFalse_Select = 0;
    		
    		MSound_VolFadeOut(pApp, 10);
    		pApp.pGame.CslView = 0;
    	} else if(Type == 2) {
    		
    		MBattle_InitCharaBattleData(pApp);
    		MBabChara_AnimeListResetSet(pApp);
    		
    		int i;
    		
    		for(i = 0; i < 13; i++) {
    			pApp.pGame.CharaNameTblNum[i] = 0;
    			for(int j = 0; j < 40; j++) {
    				pApp.pGame.CharaNameTbl[i][j] = 0;
    			}
    		}
    	} else if(Type == 3) {
    		
    		MButton_SetSoftKeyState(pApp, 1, -1, 0);
        	pApp.SoftKeyNow[1] = -1;
    		
    		// A key push is only accepted once the banner is fully shown in state 2.
    		if(pApp.pSeq.BFalse_Type == 2 && Key_isPush(pApp)) {
    			pApp.pSeq.BFalse_Type = 3;
    			pApp.pSeq.BFalse_Count = 0;
        		MSound_Play(pApp, 18, 0);
    		}
    		
    		Seq_MathBattleMap(pApp);
    		
    		switch(pApp.pSeq.BFalse_Type) {
    			case 0:
    				Seq_SetMapScale(pApp, pApp.pGame.MapScale - 512);
    				
    				// The map scale falls by 512 on each of 8 frames. It then holds for 5 more
    				// frames, counted down in BFalse_Time, before the banner starts to appear.
    				if(pApp.pSeq.BFalse_Count == 8) {
    					if(pApp.pSeq.BFalse_Time == 0) {
    						pApp.pSeq.BFalse_Type = 1;
    		        		pApp.pSeq.BFalse_Count = 0;
    		        		pApp.pSeq.BFalse_Time = 0;
    		        		MSound_VolFadeEnd(pApp);
    		        		MSound_Play(pApp, 14, 0);
    					} else {
    						pApp.pSeq.BFalse_Time--;
    					}
    				} else {
    					pApp.pSeq.BFalse_Count++;
    				}
    				break;
    			case 1:
    				if(pApp.pSeq.BFalse_Count == 10) {
    					pApp.pSeq.BFalse_Type = 2;
    					pApp.pSeq.BFalse_Count = 0;
    				} else {
    					pApp.pSeq.BFalse_Count++;
    				}
    				break;
    			case 3:
    				pApp.pSeq.BFalse_Count++;
    				
    				if(pApp.pSeq.BFalse_Count == 5) {
    					pApp.pSeq.BFalse_Type = 4;
    					pApp.pSeq.BFalse_Count = 0;
    				}
    				break;
    			case 4:
    				if(pApp.pSeq.BFalse_Count == 8) {
    					pApp.pSeq.BFalse_Count = 0;
    					pApp.pSeq.BFalse_Type = 5;
    					// State 5 has no update, so the sequence stays idle until the switch to
    					// 804 takes effect.
    					Seq_Set(pApp, 804, 2);
    					MSound_VolFadeOut(pApp, 10);
    				} else {
    					pApp.pSeq.BFalse_Count++;
    				}
    				break;
    			default:
    				break;
    		}
    	} else if(Type == 4) {
    		
    		int Target = pApp.pGame.MainFbo;
    		boolean DrawChip = true;		// チップ描画
    		boolean DrawHPBar = true;		// ＨＰバーを描画
    		boolean DrawDmg = false;		// ダメージ数字を描画
    		boolean DrawEffect = false;		// エフェクトを描画
    		Map_DrawChip(pApp, Target, null, -1, DrawChip, DrawHPBar, DrawDmg, DrawEffect);
    		
    		int draw_pos_y = 480-18;
    		
    		switch(pApp.pSeq.BFalse_Type) {
    			case 0:
    				int count = (int)(pApp.pSeq.BFalse_Count * 6.0f);
    				// The band is centred on y 480 and grows 6 pixels each way per count. At count
    				// 8 it spans y 432 with height 99, the same band that cases 1 to 3 draw.
    				MGra_FillRectLayerPosEx(pApp, Target, 0, 480 - count, 640, count * 2 + 3, 0, 160);
    				break;
    			case 1:
    				// The alpha rises from 0 to 256 over 10 counts, for example 128 at count 5.
    				int alpha = pApp.pSeq.BFalse_Count * 256 / 10;
    				MGra_FillRectLayerPosEx(pApp, Target, 0, 480 - 48, 640, 99, 0, 160);
    				MDraw_BpcImage(pApp, 0, Target, 237, draw_pos_y, 177, alpha);
    				MDraw_BpcImage(pApp, 0, Target, 348, draw_pos_y, 172, alpha);
    				break;
    			case 2:
    				MGra_FillRectLayerPosEx(pApp, Target, 0, 480 - 48, 640, 99, 0, 160);
    				MDraw_BpcImage(pApp, 0, Target, 237, draw_pos_y, 177, 256);
    				MDraw_BpcImage(pApp, 0, Target, 348, draw_pos_y, 172, 256);
    				break;
    			case 3:
    				// alpha and count were declared in earlier cases, which share the switch's
    				// scope, so every case assigns them before use. State 3 leaves when its count
    				// reaches 5, which would give alpha 128, so this fade covers at most half of
    				// the 0 to 256 range.
    				alpha = 256 - pApp.pSeq.BFalse_Count * 256 / 10;
    				MGra_FillRectLayerPosEx(pApp, Target, 0, 480 - 48, 640, 99, 0, 160);
    				MDraw_BpcImage(pApp, 0, Target, 237, draw_pos_y, 177, alpha);
    				MDraw_BpcImage(pApp, 0, Target, 348, draw_pos_y, 172, alpha);
    				break;
    			case 4:
    				count = (int)((8 - pApp.pSeq.BFalse_Count) * 6.0f);
    				MGra_FillRectLayerPosEx(pApp, Target, 0, 480 - count, 640, (count << 1) + 3, 0, 160);
    				break;
    			default:
    				break;
    		}
    	}
    }

    //***************************************************************************
    //	マップ用宝箱関連
    //***************************************************************************
    void Seq_05_BattleObject_Func(MAIN_STRUCT pApp, int Type) {
    	
    	if(Type == 1) {
    		
    		pApp.pGame.MapTapEnable = false;
    		
    		MItemSeq_Init(pApp);
    		
    		pApp.pSeq.BPObject_Type = 0;
    		pApp.pSeq.BPObject_Count = 0;
    	} else if(Type == 2) {
    		
    	} else if(Type == 3) {
    		
    		MAP_DATA pMap = pApp.pSeq.BPObject_pMap;
    		MAP_OBJECT pObject = pMap.pObject3[0];
    		CHARA_DATA pSChara = pApp.pSeq.BMPlaye_pChara;
    		
    		final int trap_sub[] = {
    				50, 55, 60, 65, 70, 75, 80, 100, 100, 100
    		};
    		
    		MButton_SetSoftKeyState(pApp, 1, -1, 0);
        	pApp.SoftKeyNow[1] = -1;
        	
        	Seq_MathBattleMap(pApp);
    		
    		switch(pApp.pSeq.BPObject_Type) {
    			case 0:
    				pMap.pObject3[0].Enable2 = 0;
    				pMap.pObject3[0].Frame4 = 1;
    				pSChara.WaitBonusFlag = 0;
    				pSChara.WaitBonus =  0;
    				//******************************************************************
    				//	宝箱のアニメーション
    				//******************************************************************
    				pMap.ObjectAnime[0] = 1;
    				
    				// With no trap, or when traps are turned off, the item is granted at once and
    				// the trap states are skipped.
    				if(pObject.Trap3 == -1 || pApp.pSeq.BPObject_TrapNone == 1) {
    					//******************************************************************
    					//	罠なし
    					//******************************************************************
    					pApp.pSeq.BPObject_Type = 5;
    					_SeqBattlePlayerObject_SetGetItem(pApp, pObject);
    					break;
    				}
    				int ECsvID = 0;
    				//******************************************************************
    				//	罠あり
    				//******************************************************************
    				if(pObject.Trap3 == 0) {		// 毒
    					ECsvID = 41;
    				}
    				if(pObject.Trap3 == 1) {		// 麻痺
    					ECsvID = 48;
    				}
    				if(pObject.Trap3 == 2) {		// 眠り
    					ECsvID = 44;
    				}
    				if(pObject.Trap3 == 3) {		// 沈黙
    					ECsvID = 45;
    				}
    				if(pObject.Trap3 == 4) {		// 混乱
    					ECsvID = 51;
    				}
    				if(pObject.Trap3 == 5) {		// まひ
    					ECsvID = 64;
    				}
    				if(pObject.Trap3 == 6) {		// どく
    					ECsvID = 55;
    				}
    				if(pObject.Trap3 == 7) {		// ダメージ
    					ECsvID = 42;
    				}
    				if(pObject.Trap3 == 8) {		// 強ダメージ
    					ECsvID = 42;
    				}
    				if(pObject.Trap3 == 9) {		// 超らダメージ
    					ECsvID = 42;
    				}
    				
    				// The trap table IDs are lowered by one before the lookup. A Trap3 outside 0
    				// to 9 leaves the ID at -1.
    				ECsvID--;
    				int effect = MEffect_GetEffectFileID(pApp, ECsvID, pSChara.Direct);
    				pApp.pSeq.BPObject_Type = 1;
    				if(effect >= 0) {
    					MEffect_LoadSetPosChara(pApp, 0, effect, true, pObject.x, pObject.y, pSChara, 0, true, -1, false);
    				}
    				break;
    			case 1:
    				if(!rlEftEx_GetAllEnable(pApp.System)) {
    					pApp.pSeq.BPObject_Type = 2;
    					//******************************************************************
        				//	罠成功か判定
    					//******************************************************************
    					int dex = MChara_GetParam(pApp, pSChara, 8);
    					int luk = MChara_GetParam(pApp, pSChara, 10);
    					// The trigger chance starts from trap_sub and falls with luck and
    					// dexterity, with a floor of 25. Example: Trap3 0, luk 40, dex 30 gives 50
    					// - 8 - 3 = 39. Trap3 must be 0 to 9 here, because trap_sub has only ten
    					// entries.
    					int free = trap_sub[pObject.Trap3] - luk / 5 - dex / 10;
    					if(free < 25) {
    						free = 25;
    					}
    					// The equipment check comes after the floor of 25, so it can set the
    					// chance to 0 for the status traps 0 to 6. The damage traps 7 to 9 are not
    					// affected.
    					if(pObject.Trap3 >= 0 && pObject.Trap3 <= 6) {
    						if(MBattle_GetEquipExParam(pApp, pSChara, 10, 188) != 0) {
    							free = 0;
    						}
    					}
    					// The computed chance is kept in DrawHit.
    					pApp.DrawHit = free;
    					
    					if(rlEtc_CheckRandomPercent(pApp.System, free)) {
        					//******************************************************************
        					//	罠失敗
        					//******************************************************************
    						if(pObject.Trap3 == 0) {
    							MBattle_SetStatus(pApp, pSChara, 0, 0, 5, 660);
    						}
    						if(pObject.Trap3 == 1) {
    							MBattle_SetStatus(pApp, pSChara, 1, 0, 5, 660);
    						}
    						if(pObject.Trap3 == 2) {
    							MBattle_SetStatus(pApp, pSChara, 2, 0, 5, 660);
    						}
    						if(pObject.Trap3 == 3) {
    							MBattle_SetStatus(pApp, pSChara, 3, 0, 5, 540);
    						}
    						if(pObject.Trap3 == 4) {
    							MBattle_SetStatus(pApp, pSChara, 4, 0, 5, 540);
    						}
    						if(pObject.Trap3 == 5) {
    							MBattle_SetStatus(pApp, pSChara, 5, 0, 5, 420);
    						}
    						if(pObject.Trap3 == 6) {
    							MBattle_SetStatus(pApp, pSChara, 6, 0, 5, 420);
    						}
    						
    						int dmg = 0;
    						if(pObject.Trap3 == 7) {
    							dmg = rlEtc_GetRandomLimitParam(pApp.System, 10, 25);
    						}
    						if(pObject.Trap3 == 8) {
    							dmg = rlEtc_GetRandomLimitParam(pApp.System, 45, 60);
    						}
    						if(pObject.Trap3 == 9) {
    							dmg = rlEtc_GetRandomLimitParam(pApp.System, 75, 100);
    						}
    						
    						if(pObject.Trap3 >= 7 && pObject.Trap3 <= 9) {
    							dmg = MBattle_DamegeRand(pApp, dmg);
    							MBattle_SetDmgParam(pApp, dmg, 0, 1, pSChara, null, 0);
    							
    							if(MBattle_GetEquipExParam(pApp, pSChara, 10, 241) != 0) {
    								dmg = -dmg * 25 / 100;
    								if(dmg < 1) {
    									dmg = 1;
    								}
    								MChara_AddParamMP(pApp, pSChara, dmg);
    							}
    							pApp.pSeq.BMPlaye_DrawCInfo = 1;
    						}
    					} else {
    						//******************************************************************
    						//	罠成功
    						//******************************************************************
    						MBattle_SetDmgParam(pApp, 0, 0, 4, pSChara, null, 0);
    					}
    				}
    				break;
    			case 2:
    				if(DmgList_IsEnd(pApp)) {
        				// When the trap kills the character, the chest is put back to its closed
        				// state, so it can still be opened later.
        				if(pSChara.HpNow == 0) {
        					pApp.pSeq.BPObject_Type = 3;
        					pSChara.DedCount = 10;
        					pMap.pObject3[0].Enable2 = 1;
        					pMap.pObject3[0].Frame4 = 0;
        					pMap.ObjectAnime[0] = 0;
    						break;
    					} else {
    						pApp.pSeq.BPObject_Type = 5;
    						_SeqBattlePlayerObject_SetGetItem(pApp, pObject);
    					}
    				}
    				break;
    			case 3:
    				//******************************************************************
    				//	人が死んだ
    				//******************************************************************
    				if(pSChara.DedCount <= 0) {
    					pSChara.FuncNum = 0;
    					pSChara.FuncActv = 0;
    					pSChara.FuncMove = 0;
    					pSChara.Gatsu = 0;
    					MChara_SetDead(pApp, Map_GetMapData(pApp, pSChara.PosX, pSChara.PosY), null, null);
    					// Gatsu is zeroed again after MChara_SetDead, so it is 0 when this step
    					// ends.
    					pSChara.Gatsu = 0;
    					pApp.pSeq.BPObject_Type = 4;
    				}
    				break;
    			case 4:
    				//******************************************************************
    				//	巻き戻し(死んだ)
    				//******************************************************************
    				if(DmgList_IsEnd(pApp)) {
    					if(!rlEftEx_GetAllEnable(pApp.System)) {
    						pSChara.FuncNum = 0;
        					pSChara.FuncActv = 0;
        					pSChara.FuncMove = 0;
        					// FuncMove was just zeroed, so skill 28 is always counted here.
        					if(pSChara.FuncMove == 0) {
        						MBattleSkill_CountNumSkill(pApp, pSChara, 28);
        					}
        					MBattle_SetStatusIcon(pApp, pSChara);
        					MBattle_Next(pApp, pSChara);
    					}
    				}
    				break;
    			case 5:
    				//******************************************************************
					//	獲得中
					//******************************************************************
    				pSChara.GetItemBox = 1;
        			pApp.pSeq.BPObject_Count++;
        			// GetItemBox stays 1 for 21 updates (count 1 to 21) and is then set to -1.
        			if(pApp.pSeq.BPObject_Count > 20) {
        				pApp.pSeq.BPObject_Type = 6;
        				pSChara.GetItemBox = -1;
        			}
    				break;
    			case 6:
    				//******************************************************************
					//	獲得終了
					//******************************************************************
    				MItemSeq_Key(pApp);
    				if(MItemSeq_Math(pApp)) {
    					if(pObject.Resum[3] != 0) {
    						pApp.pGame.BSpGetObject++;
    					}
    					
    					if(pSChara != null) {
    						pSChara.FuncActv = 0;
        					CHARA_SKILL pCSkill = MJob_GetSkillData(pApp, pSChara, 264);
        					int move = MChara_GetParam(pApp, pSChara, 2) - pSChara.FuncMNow;
        					
        					if(pSChara.UType == 0) {
        						if(MBattle_EndCheck(pApp)) {
        							move = 0;
        						}
        					}
        					if(pSChara.HpNow <= 0) {
        						move = 0;
        					}
        					// If skill 264 is learned and movement points remain, the sequence
        					// returns to 510 so the character can keep acting. The break skips
        					// MBattle_Next.
        					if(pCSkill != null && pCSkill.SLv1 != -1 && move > 0) {
        						// 残りの移動力で続けて行動する
        						Seq_Set(pApp, 510, 0);
        						break;
        					} else {
        						pSChara.FuncNum = 0;
        						pSChara.FuncMove = 0;
        						if(pSChara.PosX >= 0 && pSChara.PosY >= 0) {
        	    					pApp.pGame.CslPosX = pSChara.PosX;
        	    					pApp.pGame.CslPosY = pSChara.PosY;
        	    				}
        						
        						if(pSChara.FuncMove == 0) {
        							MBattleSkill_CountNumSkill(pApp, pSChara, 28);
        						}
        						MBattle_SetStatusIcon(pApp, pSChara);
        					}
    					}
    					MBattle_Next(pApp, pSChara);
    				}
    				break;
    			default:
    				break;
    		}
    	} else if(Type == 4) {
    		
    		int Target = pApp.pGame.MainFbo;
    		boolean DrawChip = true;		// チップ描画
    		boolean DrawHPBar = true;		// ＨＰバーを描画
    		boolean DrawDmg = true;			// ダメージ数字を描画
    		boolean DrawEffect = true;		// エフェクトを描画
    		Map_DrawChip(pApp, Target, null, 0, DrawChip, DrawHPBar, DrawDmg, DrawEffect);
    		
    		Map_MapCharaInfoDraw(pApp, Target, 60, pApp.pSeq.BMPlaye_pChara, false, false, true);
    		MItemSeq_Draw(pApp, Target);
    	}
    }
    
	/******************************************************************************
	*
	*		戦闘用の宝箱獲得
	*
	*******************************************************************************/
    void _SeqBattlePlayerObject_SetGetItem(MAIN_STRUCT pApp, MAP_OBJECT pObject) {
    	// ItemType4 1 selects the tool table. Any other value selects the equipment table. ItemID4
    	// must be a valid index in the chosen table.
    	if(pObject.ItemType4 == 1) {
    		MItemSeq_Get(pApp, 0, pApp.pGame.Item.HaveTool[(pObject.ItemID4)], 1);
    	} else {
    		MItemSeq_Get(pApp, 0, pApp.pGame.Item.HaveEqip[(pObject.ItemID4)], 1);
    	}
    }
	
    void Seq_06_ScpLoad_Func(MAIN_STRUCT pApp, int Type) {
    	if(Type == 1) {
    		MBabChara_AnimeListResetSet(pApp);
			MScp_InitAllData(pApp, false);
			// -1 means the script has not asked for a map. After the script runs, LoadMapC decides
			// whether a map is loaded.
			pApp.pGame.LoadMapC = -1;
			pApp.pGame.LoadMapO = -1;
			// スクリプトを読み込み段階まで進める
			while(pApp.pGame.LoadEnd != 2 && !MScp_FuncActive(pApp)) {
				
			}
			
			Load_InitLoadData(pApp);
			
			if(pApp.pGame.ECharaNum > 0) {
				pApp.LoadData[0] = true;
			}
			
			if(pApp.pGame.EObjectNum > 0) {
				pApp.LoadData[1] = true;
			}
			
			if(pApp.pGame.LoadMapC != -1) {
				MMap_ReleaseMapData(pApp);
				pApp.LoadData[2] = true;
			}
        	
        	pApp.pGame.EnemyNow = 0;
        	pApp.pSeq.BSLoad_Count = 0;
        	pApp.pGame.MesType = -1;
        	
        	// The screen is cleared to black so that no old frame shows while loading.
        	rlGra_FillRect(pApp.System, pApp.pGame.MainFbo, 0, 0, 640, 960, 0, 255);
    	} else if(Type == 2) {
    		
    	} else if(Type == 3) {
    		
    		boolean time_check = false;
        	int[] size = new int[1];
        	long time = rlSys_GetTime(pApp.System);
        	int Now = pApp.pSeq.BSLoad_Count;
        	
        	int ENow = pApp.pGame.EnemyNow;
        	int count = 0;
        	
        	MButton_SetSoftKeyState(pApp, 1, -1, 0);
        	pApp.SoftKeyNow[1] = -1;
        	
        	int i;
        	
        	if(pApp.LoadData[0]) {
        		for(i = Now; i < pApp.pGame.ECharaNum; i++) {
        			CHARA_DATA pChara = pApp.pGame.EChara[i];
        			pChara.JobData5 = (short)MJob_Load(pApp, pChara);
        			pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);
        			MWeapon_Load(pApp, pChara);
        			pChara.pWeapon = MWeapon_GetData(pApp, pChara);
        			pChara.pSild = MSild_GetData(pApp, pChara);
        			pChara.EventBig = 0;
        			
        			time_check = Seq_GetStartWaitSleepTime(pApp);
        			// Return only when the time check reports true and at least one step has
        			// already run in this call, so each frame makes progress. BSLoad_Count keeps
        			// the index to resume from on the next call.
        			if(!time_check || count <= 0) {
        				
        			} else {
        				pApp.pSeq.BSLoad_Count = (short)(i + 1);
        				return;
        			}
        			count++;
        		}
        		pApp.pSeq.BSLoad_Count = 0;
        		// The next stage starts at index 0. BSLoad_Count is only its resume point while
        		// this stage's flag is cleared.
        		Now = 0;
        		pApp.LoadData[0] = false;
        		
        		time_check = Seq_GetStartWaitSleepTime(pApp);
        		if(!time_check || count <= 0) {
         			
        		} else {
        			return;
        		}
        		count++;
        	}
        	
        	if(pApp.LoadData[1]) {
        		for(i = Now; i < pApp.pGame.EObjectNum; i++) {
        			MAP_OBJECT pObje = pApp.pGame.EObject[i];
        			int ID = pObje.ID;
        			// Images that are already loaded are skipped, and they do not count toward the
        			// per-call budget.
        			if(!rlImg_IsLoad(pApp.System, ID + 142)) {
        				rlImg_LoadImage(pApp.System, ID + 142, ID + 623, 9729);		// GL_LINEAR
                		pApp.LoadData[1] = true;
                		
                		time_check = Seq_GetStartWaitSleepTime(pApp);
                		if(!time_check || count <= 0) {
                 			
                		} else {
                			pApp.pSeq.BSLoad_Count = (short)(i + 1);
            				return;
                		}	
                		count++;
        			}
        		}
            	
        		// The loop has no break, so i always reaches EObjectNum here.
        		if(i >= pApp.pGame.EObjectNum) {
        			pApp.pSeq.BSLoad_Count = 0;
        			pApp.LoadData[1] = false;
        		}
        		pApp.pSeq.BSLoad_Count = 0;
        		
        		time_check = Seq_GetStartWaitSleepTime(pApp);
        		if(!time_check || count <= 0) {
         			
        		} else {
        			return;
        		}
        		count++;
        	}
        	
        	if(pApp.LoadData[2]) {
        		/*******************************************
        		*		マップ読み込み処理
        		*********************************************/
        		byte[] pData = rlMpk_GetData(pApp.System, 10, pApp.pGame.LoadMapC, size);
        		
        		// A nonzero result keeps LoadData[2] set, so the next call fetches and loads the
        		// whole map again.
        		if(MMap_LoadMapData(pApp, pData, pApp.pGame.LoadMapC) != 0) {
        			return;
        		}
        		
        		pApp.LoadData[2] = false;
                pApp.LoadData[3] = true;
                // The flags are switched before MMap_SetMapObje, so a false result only ends this
                // call. The next call goes straight to the map image stage and does not repeat the
                // object setup.
                if(!MMap_SetMapObje(pApp, pApp.pGame.LoadMapO)) {
               	 return;
                }
                
                time_check = Seq_GetStartWaitSleepTime(pApp);
        		if(!time_check || count <= 0) {
         			
        		} else {
        			return;
        		}
        		count++;
        	}
        	
        	if(pApp.LoadData[3]){
        		boolean ret = rlImg_LoadImage(pApp.System, 37, pApp.pGame.LoadMapC + 476, 9729);	// GL_LINEAR
        		
        		// The flag stays set until the image loads, so the load is retried on every call.
        		if(!ret) {
        			return;
        		}
                pApp.LoadData[3] = false;
                MMap_SetMapImage(pApp, 0);
                
                time_check = Seq_GetStartWaitSleepTime(pApp);
        		if(!time_check || count <= 0) {
         			
        		} else {
        			return;
        		}
        		count++;
            }
        	for(i = ENow; i < pApp.pGame.Map.EnemyNum; i++) {
        		
        		MAP_ENEMY pEnemy = pApp.pGame.Map.pEnemy[i];
        		
        		// Each map enemy is appended after the enemies the script already created, in slot
        		// ECharaNum. ECharaNum and EnemyNow rise together, so EChara needs room for both
        		// groups.
        		CHARA_DATA pChara = pApp.pGame.EChara[pApp.pGame.ECharaNum];
        		MEnemy_SetCharaParam(pApp, pChara, pEnemy, null);
        		MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
        		MBabChara_SetFrameLoop(pApp, pChara, 0, true);
        		pChara.JobData5 = (short)MJob_Load(pApp, pChara);
    			pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);
    			MWeapon_Load(pApp, pChara);
    			pChara.BatleID = (short)i;
    			pChara.PosX = pEnemy.x;
    			pChara.PosY = pEnemy.y;
    			pChara.MoveExAnimeStop = 0;
    			pChara.MoveExDirectStop = 0;
    			
    			// An enemy at (-1, -1) is loaded but not placed on the map. BattleFlag 0 keeps it
    			// out of the battle.
    			if(pEnemy.x == -1 && pEnemy.y == -1) {
    				pChara.BattleFlag = 0;
    			} else {
    				Map_DataSetChara(pApp, 0, pEnemy.x, pEnemy.y, 1, pChara);
    			}
    			
    			pApp.pGame.ECharaNum++;
    			pApp.pGame.EnemyNow++;
    			
    			// 処理時間が長くなったら次のフレームへ持ち越す
    			if(rlSys_GetTime(pApp.System) - time <= (pApp.SleepTime * 2.0f)) {
    				
    			} else {
    				if(count <= 0) {
    					
    				} else {
    					return;
    				}
    			}
    			count++;
        	}
        	// The chip drawing data is rebuilt only after every enemy has been placed.
        	Map_MathDrawChip(pApp);
        	while(pApp.pGame.LoadEnd != 3 && !MScp_FuncActive(pApp)) {
        		
        	}
        	
        	// The sequence moves on only after the script reports LoadEnd 3.
        	Seq_Set(pApp, 602, 3);
    		
    	} else if(Type == 4) {
    		int Target = pApp.pGame.MainFbo;
    		rlGra_FillRect(pApp.System, Target, 0, 0, 640, 960, 0, 255);
    		
    		MBabChara_UpDateAnimeFrameOne(pApp, pApp.pGame.LoadBab, null, 1);
    		MBabChara_DrawOne(pApp, Target, 640-60, 900, null, pApp.pGame.LoadBab, 0, -1);
    	}
    }
}
