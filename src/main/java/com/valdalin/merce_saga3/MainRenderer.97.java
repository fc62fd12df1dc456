package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{

	void Seq_07_BattleLoad_Func(MAIN_STRUCT pApp, int Type)
	{
		MAP_EVENT pEvent;
		CHARA_DATA pChara;
		byte[] pData;
		int[] size = new int[1];
		boolean time_check;
		int PNum;
		int ID;
		int Target;

		switch (Type)
		{
		case 1: //初期化
			{
				GAME_DATA pGame = pApp.pGame;

				SAVE_SLOT_DATA_EX pSlot = pGame.Save.SlotEx;

				rlImg_ReleaseImage(pApp.System, 8);
				rlImg_ReleaseImage(pApp.System, 9);
				rlImg_ReleaseImage(pApp.System, 10);
				rlImg_ReleaseImage(pApp.System, 11);
				rlImg_ReleaseImage(pApp.System, 12);
				rlImg_ReleaseImage(pApp.System, 13);
				rlImg_ReleaseImage(pApp.System, 14);
				rlImg_ReleaseImage(pApp.System, 15);
				rlImg_ReleaseImage(pApp.System, 16);
				rlImg_ReleaseImage(pApp.System, 17);
				rlImg_ReleaseImage(pApp.System, 18);
				rlImg_ReleaseImage(pApp.System, 19);
				rlImg_ReleaseImage(pApp.System, 28);
				rlImg_ReleaseImage(pApp.System, 29);
				WindowLayerRelease(pApp);
				SelectButtonLayerRelease(pApp);
				rlImg_ReleaseImage(pApp.System, 3);
				MBabChara_AnimeListResetSet(pApp);

				rlLst_AllDelList(pApp.System, 1);
				rlLst_AllDelList(pApp.System, 2);

				rlImg_ReleaseImage(pApp.System, 39);
				rlImg_ReleaseImage(pApp.System, 40);
				rlImg_ReleaseImage(pApp.System, 41);
				rlImg_ReleaseImage(pApp.System, 143);

				Seq_SetMapScale(pApp, 4096);

				MForce_RegistChara(pApp);

				MJob_Init(pApp);
				MWeapon_Init(pApp);
				MMap_ReleaseMapData(pApp);

				pGame.LoadMapC = -1;
				pGame.LoadMapO = -1;
				pGame.MapSclSpeedMin = 12;
				pGame.MapSclSpeedMax = 60;

				rlEftEx_SystemRelease(pApp.System);
				rlEftEx_SystemInit(pApp.System, pGame.MainFbo, 11, 32);
				rlEftEx_LoadImage(pApp.System, 0, 21, 9729, 9729);
				rlEftEx_LoadImage(pApp.System, 1, 22, 9729, 9729);

				rlEftEx_LoadRect(pApp.System, 16);

				rlMpk_FileSet(pApp.System, 7, 17);

				pGame.ScpRule = new SCP_RULE_DATA();
				SCP_RULE_DATA pRulu = pGame.ScpRule;

				for (int i = 0; i < 15; i++)
				{
					pRulu.ForceNo[i] = -1;
					pRulu.ForceX[i] = -1;
					pRulu.ForceY[i] = -1;
					pRulu.ForceDirect[i] = -1;
					pRulu.OffNo[i] = -1;
					pRulu.NpcLv[i] = -1;
					pRulu.NpcX[i] = -1;
					pRulu.NpcY[i] = -1;
					pRulu.NpcDirect[i] = -1;
				}

				for (int i = 0; i < 20; i++)
				{
					pRulu.AddForceFlag[i] = -1;
					pRulu.AddForceTrn[i] = -1;
					pRulu.AddForceNo[i] = -1;
					pRulu.AddForceX[i] = -1;
					pRulu.AddForceY[i] = -1;
					pRulu.AddForceDirect[i] = -1;
					pRulu.StartPosX[i] = -1;
					pRulu.StartPosY[i] = -1;
				}

				pRulu.ForceNum = 0;
				pRulu.OffNum = 0;
				pRulu.NpcNum = 0;
				pRulu.AddForceNum = 0;
				pRulu.StartPosNum = 0;

				// Stage CSV rows are 0-based while StageNow is 1-based, and column 2 holds the
				// script number plus one. A stored 3 loads script 2.
				PNum = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 2) - 1;
				if (MScp_Load(pApp, 2, PNum) == true)
				{
					// Busy-waits on this thread until the loaded script reports active. Nothing in
					// the loop yields, so the call blocks until MScp_FuncActive returns true.
					while (MScp_FuncActive(pApp) == false)
					{
					}

					pApp.pGame.CharaNameTblNum = new int[13];
					pApp.pGame.CharaNameTbl = new int[13][40];

					MBattle_InitAll(pApp);

					pApp.pGame.BtlCharaNum = 0;

					pApp.pGame.LoadPlayer = 0;
					pApp.pGame.EnemyNow = 0;
					pApp.pGame.Map.ObjectNow = 0;
					pApp.pGame.LoadMapC = (short) pSlot.MapC;
					pApp.pGame.LoadMapO = (short) pSlot.MapO;
					pApp.pSeq.BPChenge_AForceNow = (short) pSlot.ForceNow;

					Load_InitLoadData(pApp);

					// Arms the first step of the resumable load that Type 3 runs.
					pApp.LoadData[0] = true;

					pApp.pSeq.BSaveLoad_Count = 0;

					rlGra_FillRect(pApp.System, pApp.pGame.MainFbo, 0, 0, 640,
							960, 0, 255);
				}

				break;
			}
		case 2:
		{
			break;
		}

		case 3: //キャラ読み込み
			{
				GAME_DATA pGame = pApp.pGame;
				SAVE_SLOT_DATA_EX pSlot = pGame.Save.SlotEx;
				CHARA_DATA EnemyTemp = new CHARA_DATA();

				int count = 0;

				MButton_SetSoftKeyState(pApp, 1, -1, 0);
				pApp.SoftKeyNow[1] = -1;

				// Type 3 runs once per call and resumes where the last call stopped. The LoadData
				// flags and the LoadPlayer, EnemyNow and ObjectNow counters in pGame hold the
				// progress, while count restarts at 0 on each call. A call returns early only
				// after at least one step has finished, so every call makes progress.
				if (pApp.LoadData[0] == true)
				{
					pData = rlMpk_GetData(pApp.System, 10, pGame.LoadMapC, size);
					// On failure LoadData[0] stays true, so the next call retries the map data.
					if (MMap_LoadMapData(pApp, pData, pGame.LoadMapC) != 0)
					{
						return;
					}

					pApp.LoadData[0] = false;
					pApp.LoadData[1] = true;

					if (MMap_SetMapObje(pApp, pGame.LoadMapO) == false)
					{
						return;
					}

					time_check = Seq_GetStartWaitSleepTime(pApp);
					if (time_check == true)
					{
						if (count > 0)
						{
							return;
						}
					}
					count++;
				}

				if (pApp.LoadData[1] == true)
				{
					boolean ret = rlImg_LoadImage(pApp.System, 37, pApp.pGame.LoadMapC + 476,
							9729);
					// LoadData[1] stays true on failure, so the image load is retried on the next
					// call.
					if (ret == false)
					{
						return;
					}

					pApp.LoadData[1] = false;

					MMap_SetMapImage(pApp, 0);

					time_check = Seq_GetStartWaitSleepTime(pApp);
					if (time_check == true)
					{
						if (count > 0)
						{
							return;
						}
					}
					count++;
				}

				// LoadPlayer is bumped for skipped and loaded slots alike, so it always equals the
				// next index to check on resume.
				for (int i = pGame.LoadPlayer; i < 36; i++)
				{
					pChara = pGame.Player[i];
					if (pChara.BattleFlag == 0)
					{
						pGame.LoadPlayer++;
						continue;
					}

					pChara.HoseFlag = (short) MCsv_GetData(pApp, 0, pChara.JCsvID,
							55);

					MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
					MBabChara_SetFrameLoop(pApp, pChara, 0, true);

					pGame.pBChara[pChara.BatleID] = pChara;
					pGame.BCharaNum++;
					pGame.BtlCharaNum++;
					pChara.JobData5 = (short) MJob_Load(pApp, pChara);
					pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);
					MWeapon_Load(pApp, pChara);
					pChara.pWeapon = MWeapon_GetData(pApp, pChara);
					pChara.pSild = MSild_GetData(pApp, pChara);

					pChara.MoveExAnimeStop = 0;
					pChara.MoveExDirectStop = 0;

					// Characters with BattleFlag 3 are registered for battle but not placed on the
					// map.
					if (pChara.BattleFlag != 3)
					{
						Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, 0,
								pChara);
					}

					// Clamps current HP and MP to the maxima from parameters 0 and 1.
					if (pChara.HpNow > MChara_GetParam(pApp, pChara, 0))
					{
						pChara.HpNow = (short) MChara_GetParam(pApp, pChara, 0);
					}
					if (pChara.MpNow > MChara_GetParam(pApp, pChara, 1))
					{
						pChara.MpNow = (short) MChara_GetParam(pApp, pChara, 1);
					}

					pGame.LoadPlayer++;
					time_check = Seq_GetStartWaitSleepTime(pApp);
					if (time_check == true)
					{
						if (count > 0)
						{
							return;
						}
					}
					count++;
				}

				for (int i = pGame.EnemyNow; i < pGame.EnemyLoad; i++)
				{
					MAP_ENEMY pEnemy = null;

					// Slots past Map.EnemyNum pass a null pEnemy to MEnemy_SetCharaParam.
					if (i < pGame.Map.EnemyNum)
					{
						pEnemy = pGame.Map.pEnemy[i];
					}

					pChara = pGame.Enemy2[i];

					// EnemyTemp keeps the values from before MEnemy_SetCharaParam runs, and the
					// map position below is read from this copy.
					MChara_Copy(EnemyTemp, pChara);
					MEnemy_SetCharaParam(pApp, pChara, pEnemy, EnemyTemp);

					pChara.HoseFlag = (short) MCsv_GetData(pApp, 7, pChara.CCsvID, 79);

					MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
					MBabChara_SetFrameLoop(pApp, pChara, 0, true);

					pChara.JobData5 = (short) MJob_Load(pApp, pChara);
					pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);
					MWeapon_Load(pApp, pChara);
					pChara.pWeapon = MWeapon_GetData(pApp, pChara);
					pChara.pSild = MSild_GetData(pApp, pChara);

					pChara.BatleID = (short) i;
					pChara.UseLayer = -1;
					pChara.DrawDirect = -1;
					pChara.DrawFrame = -1;

					pChara.MoveExAnimeStop = 0;
					pChara.MoveExDirectStop = 0;

					// A position negative on both axes means the enemy sits out the battle and is
					// never placed on the map.
					if (EnemyTemp.PosX < 0 && EnemyTemp.PosY < 0)
					{
						pChara.BattleFlag = 0;
					}
					else
					{
						Map_DataSetChara(pApp, 0, EnemyTemp.PosX, EnemyTemp.PosY,
								1, pChara);
					}

					if (pChara.HpNow > MChara_GetParam(pApp, pChara, 0))
					{
						pChara.HpNow = (short) MChara_GetParam(pApp, pChara, 0);
					}
					if (pChara.MpNow > MChara_GetParam(pApp, pChara, 1))
					{
						pChara.MpNow = (short) MChara_GetParam(pApp, pChara, 1);
					}

					pGame.EnemyNow++;
					time_check = Seq_GetStartWaitSleepTime(pApp);
					if (time_check == true)
					{
						if (count > 0)
						{
							return;
						}
					}
					count++;
				}

				for (int i = pGame.Map.ObjectNow; i < pGame.Map.ObjectNum; i++)
				{
					MAP_OBJECT pObje = pGame.Map.pObject1[i];
					SAVE_OBJECT pSObje = pSlot.SObject[i];

					// Saved object state overrides the map defaults only when the slot entry is
					// marked 1.
					if (pSObje.Save == 1)
					{
						pObje.Enable2 = pSObje.Enable2;
						pObje.Frame4 = pSObje.Frame4;
						pObje.Anime4 = pSObje.Anime;
					}

					MAP_DATA pMapData = Map_GetMapData(pApp, pObje.x, pObje.y);

					pMapData.pObject3[0] = pObje;
					pMapData.ObjectAlpha[0] = 256;
					pMapData.ObjectAnime[0] = pObje.Frame4;

					if (pObje.Anime4 != 0)
					{
						MObject_AddAnimeObject(pApp, pMapData);
					}

					ID = pObje.ID;

					// Image slot ID + 142 is filled from resource ID + 623. ObjectNow advances
					// only on this branch, so objects whose image is already present are not
					// counted.
					if (rlImg_IsLoad(pApp.System, ID + 142) == false)
					{
						rlImg_LoadImage(pApp.System, ID + 142, ID + 623,
								9729);
						pGame.Map.ObjectNow++;

						time_check = Seq_GetStartWaitSleepTime(pApp);
						if (time_check == true)
						{
							if (count > 0)
							{
								return;
							}
						}
						count++;
					}
				}

				//イベント
				for (int i = 0; i < pGame.Map.EventNum; i++)
				{
					pEvent = pGame.Map.pEvent[i];

					MAP_DATA pMapData = Map_GetMapData(pApp, pEvent.x, pEvent.y);

					pMapData.pEvent5 = pEvent;
				}
				// -1 marks that no event is currently set.
				pGame.EventSet = -1;

				rlImg_LoadImage(pApp.System, 39, 620, 9729);
				rlImg_LoadImage(pApp.System, 40, 621, 9729);
				rlImg_LoadImage(pApp.System, 41, 403, 9729);
				rlImg_LoadImage(pApp.System, 143, 624, 9729);

				Map_MathDrawChip(pApp);

				pGame.CslView = 1;
				MBattle_SetPhase(pApp, 0, false);

				pApp.pSeq.BMPlaye_DrawCInfo = 1;
				pApp.pSeq.BMPlaye_EnemyLenDraw = false;

				Seq_Set(pApp, 506, 3);

				MSound_VolFadeEnd(pApp);

				// Column 14 stores the track plus one, and 0 means no BGM. A stored 5 gives Bgm 4,
				// and MSound_Play then gets 5.
				int Bgm = MCsv_GetData(pApp, 8, pApp.pGame.StageNow - 1, 14) - 1;

				if (Bgm >= 0)
				{
					MSound_Play(pApp, Bgm + 1, 0);
				}

				break;
			}

		case 4: //描画
			{

				// Fills the frame black and draws the loading animation at (580, 900) each frame
				// while Type 3 runs.
				Target = pApp.pGame.MainFbo;
				rlGra_FillRect(pApp.System, Target, 0, 0, 640, 960, 0,
						255);

				MBabChara_UpDateAnimeFrameOne(pApp, pApp.pGame.LoadBab, null, 1);
				MBabChara_DrawOne(pApp, Target, 580, 900, null, pApp.pGame.LoadBab, 0, -1);

				break;
			}
		}
	}

	void Seq_07_ClearLoad_Func(MAIN_STRUCT pApp, int Type)
	{
		int Target;
		int select;

		switch (Type)
		{
		case 1:
			pApp.pSeq.CLoad_Select = 0;
			pApp.pSeq.CLoad_Seq = 0;

			pApp.pSeq.CLoad_DrawAll = true;

			_SeqClearLoad_InitButton(pApp);

			break;

		case 2:

			break;

		case 3:
		{
			if (pApp.pSeq.CLoad_Seq == 0)
			{
				//キャンセル
				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if (MButton_isSoftKeyTap(pApp, 1) == true)
				{
					MSound_Play(pApp, 19, 0);
					Seq_Set(pApp, pApp.pSeq.CLoad_BackSeq, 4);
				}
				else
				{
					select = _SeqClearLoad_GetMagicButtonTap(pApp);
					// Only results 0 and 1 are the arrow buttons. Any other result means no arrow
					// was tapped, and the confirm key is offered instead.
					if (select == -1 || select > 1)
					{
						//決定
						MButton_SetSoftKeyState(pApp, 2, 218, 1);
						if (MButton_isSoftKeyTap(pApp, 2) == true)
						{
							MSound_Play(pApp, 18, 0);
							_SeqClearLoad_SetMagicButtonState(pApp, 2);

							pApp.pSeq.CLoad_Seq = 1;
						}
					}
					else
					{
						MSound_Play(pApp, 18, 0);

						int direct = 0;

						if (select == 0)
						{
							direct = -1;
						}

						if (select == 1)
						{
							direct = 1;
						}

						pApp.pSeq.CLoad_Select += direct;

						// Two choices (0..1) exist before a first clear or when entering from 303,
						// otherwise three (0..2). Stepping left from 0 wraps to 1 or 2, and
						// stepping right past the top wraps to 0.
						if (pApp.pGame.Save.Config.CrearFlag < 1
								|| pApp.pSeq.CLoad_BackSeq == 303)
						{
							if (pApp.pSeq.CLoad_Select < 0)
							{
								pApp.pSeq.CLoad_Select = 1;
							}

							if (pApp.pSeq.CLoad_Select > 1)
							{
								pApp.pSeq.CLoad_Select = 0;
							}
						}
						else
						{
							if (pApp.pSeq.CLoad_Select < 0)
							{
								pApp.pSeq.CLoad_Select = 2;
							}

							if (pApp.pSeq.CLoad_Select > 2)
							{
								pApp.pSeq.CLoad_Select = 0;
							}
						}
					}
				}
			}
			else
			{
				MButton_SetSoftKeyState(pApp, 1, -1, 0);
				MButton_SetSoftKeyState(pApp, 2, -1, 0);

				select = MButton_isYesNoTap(pApp);
				// Declining returns to selection and re-enables the selection buttons, which were
				// set to state 2 on confirm.
				if (select == -1)
				{
					MSound_Play(pApp, 19, 0);
					pApp.pSeq.CLoad_Seq = 0;
					_SeqClearLoad_SetMagicButtonState(pApp, 1);
				}
				else if (select == 1)
				{
					pApp.pGame.ClearNow = 1;
					MSound_Play(pApp, 85, 0);

					// From 303 only the mode changes, with selection 0 giving mode 0 and selection
					// 1 giving mode -1. Any other entry starts a new game with GameMode =
					// selection + 1, which is 1..3.
					if (pApp.pSeq.CLoad_BackSeq != 303)
					{
						Seq_GemeInit(pApp);
						Seq_StageInit(pApp);

						MForce_RegistChara(pApp);
						MBattle_InitCharaBattleData(pApp);

						MSaveLoad_GetSlotData(pApp, pApp.pSeq.FSave_Select);

						// Gives 36 and 156, both faster than the 12 and 60 set in battle load.
						pApp.pGame.MapSclSpeedMin = 12 * 3;
						pApp.pGame.MapSclSpeedMax = 12 * 13;

						MItemShop_SetAllItem(pApp, false, false);

						pApp.pGame.GameMode = pApp.pSeq.CLoad_Select + 1;

						Seq_2ndGemeInit(pApp);
					}
					else
					{
						int Mode;

						Mode = 0;
						if (pApp.pSeq.CLoad_Select == 1)
						{
							Mode = -1;
						}

						pApp.pGame.GameMode = Mode;
					}

					pApp.pGame.HpMpHeal6 = 1;

					Seq_Set(pApp, 0x130, 2);

					MSound_VolFadeOut(pApp, 6);
				}
			}

			break;
		}

		case 4: //描画
			{

				Target = pApp.pGame.MainFbo;

				// The static base is redrawn into layer 3 only on the first frame or after a
				// resume. It is then copied to the target every frame, under the parts that
				// change.
				if (pApp.pSeq.CLoad_DrawAll == true || pApp.ResumeReDraw == true)
				{
					pApp.pSeq.CLoad_DrawAll = false;

					_SeqClearLoad_BaseDraw(pApp, 3);
				}

				MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);

				_SeqClearLoad_MainDraw(pApp, Target);

				_SeqClearLoad_DrawMagicButton(pApp, Target);

				if (pApp.pSeq.CLoad_Seq == 1)
				{
					MDraw_YesNo1TxtWindow(pApp, Target, 17);
				}

				break;
			}
		}
	}

	void _SeqClearLoad_BaseDraw(MAIN_STRUCT pApp, int Target)
	{
		GRA_BufferClear(pApp, Target);

		Seq_DrawBG(pApp, Target);

		// Rows at y 441, 507 and 573 line up with the values drawn by _SeqClearLoad_MainDraw.
		MDraw_SelectButton(pApp, Target, 18, 440 - 176, 600, 100);

		GRA_DrawStringTxt(pApp, Target, 0, 97, 3353110, 48, 441 - 147, 0);

		MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);

		GRA_DrawStringTxt(pApp, Target, 0, 212, 3353110, 9, 21, 0);

		MDraw_Window(pApp, Target, 18, 384, 600, 288, false);

		MDraw_LabelImageFont(pApp, 13, Target, 34, 394, 0, "SelectDifficulty");

		GRA_DrawStringTxt(pApp, Target, 0, 102, 3353110, 48, 441, 0);

		// The second row label differs for entry from 303.
		if (pApp.pSeq.CLoad_BackSeq == 303)
		{
			GRA_DrawStringTxt(pApp, Target, 0, 104, 3353110, 48, 507, 0);
		}
		else
		{
			GRA_DrawStringTxt(pApp, Target, 0, 103, 3353110, 48, 507, 0);
		}

		GRA_DrawStringTxt(pApp, Target, 0, 105, 3353110, 48, 573, 0);

		MDraw_LineWindow(pApp, Target, 0, 801, 640, 72);

	}

	void _SeqClearLoad_MainDraw(MAIN_STRUCT pApp, int Target)
	{
		int dy = 0;
		int Select = pApp.pSeq.CLoad_Select;
		int txt_enemy = 0;
		int txt_equip = 0;
		int txt_dead = 0;
		int txt_info = 0;

		// Text ids depend on the entry route and the selection. A selection outside the listed
		// cases leaves every id at 0.
		if (pApp.pSeq.CLoad_BackSeq == 303)
		{
			if (Select == 0)
			{
				MDraw_LabelImageFont(pApp, 15, Target, 417, 297, 0, "NORMAL");

				txt_enemy = 161;
				txt_equip = 177;
				txt_dead = 171;
				txt_info = 179;
			}

			if (Select == 1)
			{
				MDraw_LabelImageFont(pApp, 15, Target, 435, 297, 0, "EASY");

				txt_enemy = 160;
				txt_equip = 176;
				txt_dead = 170;
				txt_info = 178;
			}
		}
		else
		{
			if (Select == 0)
			{
				MDraw_LabelImageFont(pApp, 15, Target, 417, 297, 0, "NORMAL");

				txt_enemy = 162;
				txt_equip = 167;
				txt_dead = 172;
				txt_info = 180;
			}

			if (Select == 1)
			{
				MDraw_LabelImageFont(pApp, 15, Target, 435, 297, 0, "HARD");

				txt_enemy = 163;
				txt_equip = 168;
				txt_dead = 173;
				txt_info = 181;
			}

			if (Select == 2)
			{
				MDraw_LabelImageFont(pApp, 15, Target, 417, 297, 0, "MANIAC");

				txt_enemy = 164;
				txt_equip = 169;
				txt_dead = 174;
				txt_info = 182;
			}
		}

		dy = 441;
		GRA_DrawStringTxt(pApp, Target, 0, txt_enemy, 3353110, 510, dy, 1);

		dy += 66;
		GRA_DrawStringTxt(pApp, Target, 0, txt_equip, 3353110, 510, dy, 1);

		dy += 66;
		GRA_DrawStringTxt(pApp, Target, 0, txt_dead, 3353110, 510, dy, 1);

		// Only the third-mode text (174) gets the extra line, id 175.
		if (txt_dead == 174)
		{
			GRA_DrawStringTxt(pApp, Target, 0, 175, 3353110, 300,
					609, 0);
		}

		GRA_DrawStringTxt(pApp, Target, 0, txt_info, 3353110, 16, 825, 0);
	}

	//メイン選択ボタン初期化
	void _SeqClearLoad_InitButton(MAIN_STRUCT pApp)
	{
		int i;
		int img;
		int sl_img;
		int key_id;
		int key_pri;
		BUTTON_INFO pBtn;

		int base_bpc = 4;

		int bpc_id[][] =
		{ //通常、選択
			{ 114, 116 }, //キャンセル
			{ 115, 117 }, //決定
		};

		// Two buttons, cancel and confirm, with key ids 1110 and 1111 placed at x 333 and 527.
		for (i = 0; i < 2; i++)
		{
			img = bpc_id[i][0]; //通常
			sl_img = bpc_id[i][1]; //選択

			key_id = 1110 + i;

			key_pri = 75;

			pBtn = pApp.pSeq.CLoad_Button[i];

			MButton_NormalButtonInit(pApp, pBtn, 333 + (i * 194), 282, 72, 57, base_bpc, img, sl_img, img, key_id, key_pri);

			MButton_SetState(pApp, pBtn, 1);
		}
	}

}
