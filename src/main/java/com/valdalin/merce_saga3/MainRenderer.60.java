package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;

// This file shows one section of the MainRenderer class. It holds the sequence
// handlers for startup, logo, data loading and title screens, along with their
// helpers for pad buttons, timing and the title effects. Other sections of the
// class supply the remaining members.
//
// Listed members used here, declared elsewhere in the class:
//   public void rlEftEx_Start(RlibMain pRMain, int EftExID)
class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	MAIN_STRUCT				m_MainStruct = new MAIN_STRUCT();

	boolean Seq_GetStartWaitSleepTimeAI(MAIN_STRUCT pApp, float time)
	{
		long				now_time = rlSys_GetTime(pApp.System);
		float				sub_time = now_time - pApp.StartTime;

		// time is given in seconds. For example, 1.5 becomes 1500 ms, and only elapsed time
		// strictly above that returns true.
		time = time * 1000;

		if (sub_time > time) {
			return true;
		}

		return false;
	}

	void Seq_SetSleepTime(MAIN_STRUCT pApp, int fps_rate)
	{
		// Zero or negative rates fall back to 17.
		if (fps_rate <= 0) {
			pApp.SleepTime = 17;
		} else {
			pApp.SleepTime = fps_rate;
		}

		pApp.SleepWaitTime = (long)( (1000.0f / (float)pApp.SleepTime / 1000.0f) * 0.5f );
	}


	/**
	 * Draws image 4 into each of the four 320x480 quarters of the target.
	 */
	void Seq_DrawBG(MAIN_STRUCT pApp, int Target)
	{
		rlImg_DrawImage(pApp.System, 4, 0, Target,   0,   0, 256, 0);
		rlImg_DrawImage(pApp.System, 4, 0, Target, 320,   0, 256, 1);
		rlImg_DrawImage(pApp.System, 4, 0, Target,   0, 480, 256, 2);
		rlImg_DrawImage(pApp.System, 4, 0, Target, 320, 480, 256, 4);
	}


	void _Seq_InitPadStateButton(MAIN_STRUCT pApp)
	{
		int				base_bpc = 0;
		int				bpc_id[][] = {
			{ 183, 184 },
			{ 185, 186 },
			{ 187, 188 },
		};
		int				key_id = 3000;
		int				key_pri = 50;
		// Buttons 0 and 1 share one position, and _Seq_SetPadStateButtonState decides which one is
		// active. Key ids run from 3000 to 3002.
		int				pos_x[] = { 570, 570, 5 };
		int				pos_y[] = { 587, 587, 587 };
		BUTTON_INFO		pBtn;

		for (int i = 0; i < 2 + 1; i++) {
			pBtn = pApp.pSeq.Pad_States[i];
			MButton_NormalButtonInit(pApp, pBtn, pos_x[i], pos_y[i], 63, 57, base_bpc, bpc_id[i][0], bpc_id[i][1], bpc_id[i][0], key_id + i, key_pri);
			MButton_AddKeyRect(pApp, pBtn, 10, 10, 10, 10);
			MButton_SetState(pApp, pBtn, 0);
		}
	}

	void _Seq_SetPadStateButtonState(MAIN_STRUCT pApp, int state)
	{
		// State 1 activates just one of the two buttons that share 570,587, chosen by MapPadType.
		// Other MapPadType values leave both unchanged. Button 2 always takes the given state.
		if (state == 1) {
			if (pApp.pGame.Save.Config.MapPadType == 0) {
				MButton_SetState(pApp, pApp.pSeq.Pad_States[0], 0);
				MButton_SetState(pApp, pApp.pSeq.Pad_States[0 + 1], 1);
			}
			if (pApp.pGame.Save.Config.MapPadType == 1) {
				MButton_SetState(pApp, pApp.pSeq.Pad_States[0], 1);
				MButton_SetState(pApp, pApp.pSeq.Pad_States[0 + 1], 0);
			}
		} else {
			MButton_SetState(pApp, pApp.pSeq.Pad_States[0], state);
			MButton_SetState(pApp, pApp.pSeq.Pad_States[0 + 1], state);
		}
		MButton_SetState(pApp, pApp.pSeq.Pad_States[0 + 2], state);
	}

	int _Seq_GetPadStateButtonTap(MAIN_STRUCT pApp)
	{
		BUTTON_INFO	pBtn;

		// Buttons are checked in index order, so the lower index wins if two report a tap. A
		// return of -1 means none.
		for (int i = 0; i < 2 + 1; i++) {
			pBtn = pApp.pSeq.Pad_States[i];
			if (MButton_isTap(pApp, pBtn)) {
				return i;
			}
		}
		return -1;
	}

	void _Seq_DrawPadStateButton(MAIN_STRUCT pApp, int Target)
	{
		BUTTON_INFO	pBtn;

		for (int i = 0; i < 2 + 1; i++) {
			pBtn = pApp.pSeq.Pad_States[i];
			MButton_Draw(pApp, pBtn, Target, false);
		}
	}



	////////////////////////////////////////////////////////////////
	// System initialization
	void Seq_01_SystemInit_Func(MAIN_STRUCT pApp, int Type)
	{
		// Type 1 prepares, 3 runs on each update, and 4 draws. This handler does nothing on 2.
		if (Type == 1) {

			MButton_SetSoftKeyState(pApp, 1, -1, 0);
			pApp.SoftKeyNow[1] = -1;

			rlGra_SetAmendPos(pApp.System, 0, 0);

			// Devices listed here run without frame buffer objects
			if ((Build.MODEL.indexOf("Nexus 7") != -1) ||
				(Build.MODEL.equals("Sony Tablet S")) ||
				(Build.MODEL.equals("Sony Tablet P")) ||
				(Build.MODEL.equals("F-02E")) ||
				(Build.MODEL.equals("F-04E")) ||
				(Build.MODEL.equals("F-05E")) ||
				(Build.MODEL.equals("F-10D")) ||
				(Build.MODEL.equals("HW-03E")) ||
				(Build.MODEL.equals("MZ604")) ||
				(Build.MODEL.equals("ISW11M")) ||
				(Build.MODEL.equals("ISW13F")) ||
				(Build.MODEL.equals("IS11LG")) ||
				(Build.MODEL.equals("L-06C")) ||
				(Build.MODEL.indexOf("dtab") != -1) ||
				(Build.MODEL.indexOf("NW-F805") != -1) ||
				(Build.MODEL.equals("WALKMAN"))) {
				// The indexOf entries match any model name that contains that text. The others
				// need an exact match.
				pApp.NotFBOFlag = true;
			} else {
				pApp.NotFBOFlag = false;
			}

			if ((Build.MODEL.equals("202K")) || (Build.MODEL.equals("ISW13HT")) || (Build.MODEL.equals("HTX21")) || (Build.MODEL.equals("HTL21")) || (Build.MODEL.equals("HTL22"))) {
				// This is written to m_MainStruct, not to pApp.
				m_MainStruct.NewHWCheck = true;
			} else {
				m_MainStruct.NewHWCheck = false;
			}

		} else if (Type == 2) {

		} else if (Type == 3) {
			if (pApp.InitEnd != 0) {

				rlFle_SetFileSet(pApp.System, "merce_saga3.lsd", 15392, 731);

				rlFbo_SystemInit(pApp.System, 113);
				rlImg_SystemInit(pApp.System, 260);
				rlBpc_SystemInit(pApp.System, 17);
				rlTxt_SystemInit(pApp.System, 39);
				rlMpk_Init(pApp.System, 12);
				rlLst_SystemInit(pApp.System, 4);
				rlLst_InitList(pApp.System, 0, 100);
				// List 3 is set up only on Android 5.0 (API 21) and later.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					rlLst_InitList(pApp.System, 3, 30);
				}
				pApp.ListKeyNum = 0;

				rlImg_InitLoadCheck(pApp.System);
				rlFbo_InitLoadCheck(pApp.System);

				pApp.pGame.StartInit = false;

				pApp.pGame.EventSpeedUp = 0;
				pApp.pGame.PlayTime = 0;
				pApp.pGame.BaseTime = rlSys_GetTime(pApp.System);

				Seq_SetMapScale(pApp, 4096);
				MBab_LoadOne(pApp, 105, 2);
				rlImg_LoadImage(pApp.System, 0, 622, 9729);

				pApp.pGame.LoadBab.BabDataID = 105;
				pApp.pGame.LoadBab.AnimeFrame = 0;
				pApp.pGame.LoadBab.AnimeLoop = true;
				pApp.pGame.LoadBab.EndWait = false;
				pApp.pGame.LoadBab.HFlip4 = false;

				rlEtc_InitRand(pApp.System);
				
				// Until MSave_RunFileCheck passes, the sequence does not change, so the next Type
				// 3 call repeats all of the setup above.
				if (MSave_RunFileCheck(pApp)) {
					pApp.pGame.Payment.list.clear();

					Seq_Set(pApp, 301, 0);

					// MainFbo is set only here, after the 1024x1024 buffer that the 640x960 frame
					// is drawn into has been created.
					rlFbo_CreateFBO(pApp.System, 1, 1024, 1024, 9729, 0, 5121);
					pApp.pGame.MainFbo = 1;
				}
			}
		} else if (Type == 4) {
			rlGra_FillRect(pApp.System, pApp.pGame.MainFbo, 0, 0, 640, 960, 0, 255);
		}
	}

	////////////////////////////////////////////////////////////////
	// Logo screen
	void Seq_03_LogoMain_Func(MAIN_STRUCT pApp, int Type)
	{
		int				Target;
		int				dx, dy;
		int				alpha;

		if (Type == 1) {

			Seq_SetSleepTime(pApp, 17);

			pApp.LoadPos[0] = 0;
			pApp.LoadPos[1] = 0;

			pApp.pSeq.Logo_Seq = 0;
			pApp.pSeq.Logo_Alpha = 0;

			rlImg_LoadImage(pApp.System, 1, 24, 9729);
			rlImg_LoadImage(pApp.System, 2, 25, 9729);

		} else if (Type == 2) {
			rlImg_ReleaseImage(pApp.System, 1);
			rlImg_ReleaseImage(pApp.System, 2);

		} else if (Type == 3) {
			// A tap jumps straight to step 4, cutting both logos short.
			if (Key_isTap(pApp)) {
				pApp.pSeq.Logo_Seq = 4;
			}

			boolean time_check;

			switch (pApp.pSeq.Logo_Seq) {
			// Fade in the first logo
			case 0:
				// Alpha rises by 16 per call. After 16 calls it reaches 256, is clamped to 255,
				// and the hold begins.
				pApp.pSeq.Logo_Alpha += 16;
				if (pApp.pSeq.Logo_Alpha > 255) {
					pApp.pSeq.Logo_Alpha = 255;
					pApp.pSeq.Logo_Seq++;
					pApp.pSeq.Logo_Wait = rlSys_GetTime(pApp.System);
				}
				break;
			// Load data while the logo is held
			case 1:
				do {
					SeqLoad_LoadData(pApp);

					if (SYS_isErrorCode(pApp)) break;

					long now = rlSys_GetTime(pApp.System);

					if (now - pApp.pSeq.Logo_Wait >= 2000.0f) {
						pApp.pSeq.Logo_Seq++;
						pApp.pSeq.Logo_Alpha = 0;
						break;
					}

					// Loads more data within this same call until Seq_GetStartWaitSleepTime
					// returns true, an error is set, or the logo has been held for 2000 ms.
					time_check = Seq_GetStartWaitSleepTime(pApp);
				} while (time_check == false);
				break;
			// Cross-fade to the second logo
			case 2:
				pApp.pSeq.Logo_Alpha += 16;
				if (pApp.pSeq.Logo_Alpha > 255) {
					pApp.pSeq.Logo_Alpha = 255;
					pApp.pSeq.Logo_Seq++;
					pApp.pSeq.Logo_Wait = rlSys_GetTime(pApp.System);
				}
				break;
			case 3:
				do {
					SeqLoad_LoadData(pApp);

					if (SYS_isErrorCode(pApp)) break;

					long now = rlSys_GetTime(pApp.System);

					if (now - pApp.pSeq.Logo_Wait >= 2000.0f) {
						pApp.pSeq.Logo_Seq++;
						pApp.pSeq.Logo_Alpha = 0;
						break;
					}

					time_check = Seq_GetStartWaitSleepTime(pApp);
				} while (time_check == false);
				break;

			case 4:
				// A return of 0 means loading is unfinished, so the data loading screen (302)
				// takes over. Any other value opens the title, preselecting entry 1 when
				// SaveDataCheck is false.
				if (SeqLoad_LoadData(pApp) == 0) {
					Seq_Set(pApp, 302, 2);
				} else {
					if (pApp.SaveDataCheck == false) {
						pApp.pSeq.Title_Select = 1;
					} else {
						pApp.pSeq.Title_Select = 0;
					}
					pApp.pSeq.Title_Init = 1;

					Seq_Set(pApp, 303, 4);
				}
				break;
			}

		} else if (Type == 4) {

			Target = pApp.pGame.MainFbo;
			rlGra_FillRect(pApp.System, Target, 0, 0, 640, 960, 0x00FFFFFF, 255);

			dx = 80;
			dy = 320;
			switch (pApp.pSeq.Logo_Seq) {
			case 0:
				alpha = pApp.pSeq.Logo_Alpha;
				rlImg_DrawImage(pApp.System, 1, 0, Target, dx, dy, alpha, 0);
				break;
			case 1:
				rlImg_DrawImage(pApp.System, 1, 0, Target, dx, dy, 256, 0);
				break;
			case 2:
				// The first logo fades out as the second fades in by the same amount, so the two
				// alphas always sum to 255.
				alpha = 255 - pApp.pSeq.Logo_Alpha;
				rlImg_DrawImage(pApp.System, 1, 0, Target, dx, dy, alpha, 0);
				alpha = pApp.pSeq.Logo_Alpha;
				rlImg_DrawImage(pApp.System, 2, 0, Target, dx, dy, alpha, 0);
				break;
			case 3:
				rlImg_DrawImage(pApp.System, 2, 0, Target, dx, dy, 256, 0);
				break;
			case 4:
				rlImg_DrawImage(pApp.System, 2, 0, Target, dx, dy, 256, 0);
				break;
			}

		}
	}

	////////////////////////////////////////////////////////////////
	// Data loading screen
	void Seq_03_DataLoad_Func(MAIN_STRUCT pApp, int Type)
	{
		int				Target;

		if (Type == 1) {
		} else if (Type == 2) {
		} else if (Type == 3) {

			for (int ii = 0; ; ii++) {
				int ret = SeqLoad_LoadData(pApp);

				if (SYS_isErrorCode(pApp)) {
					break;
				}

				// Skipping the time check on the first pass means SeqLoad_LoadData runs at least
				// twice per call. A return of 1 ends loading and opens the title.
				if (ii > 0) {
					if (Seq_GetStartWaitSleepTime(pApp) || ret == 1) {

						pApp.pSeq.Logo_Seq++;

						if (ret == 1) {

							if (pApp.SaveDataCheck == false) {
								pApp.pSeq.Title_Select = 1;
							} else {
								pApp.pSeq.Title_Select = 0;
							}
							pApp.pSeq.Title_Init = 1;

							Seq_Set(pApp, 303, 4);
						}
						break;
					}
				}
			}
		} else if (Type == 4) {

			Target = pApp.pGame.MainFbo;
			rlGra_FillRect(pApp.System, Target, 0, 0, 640, 960, 0, 255);
			MBabChara_UpDateAnimeFrameOne(pApp, pApp.pGame.LoadBab, null, 1);
			MBabChara_DrawOne(pApp, Target, 580, 900, null, pApp.pGame.LoadBab, 0, -1);

		}
	}

	////////////////////////////////////////////////////////////////
	// Title screen
	void Seq_03_Title_Func(MAIN_STRUCT pApp, int Type)
	{
		int				Target;
		int				half_w, half_h;
		int				f1x, f1y, f2x, f2y, f3x, f3y, f4x, f4y;
		boolean			ret;

		if (Type == 1) {

			pApp.DrawDown = 1;

			if (rlImg_IsLoad(pApp.System, 3) == false) {
				ret = rlImg_LoadImage(pApp.System, 3, 26, 9729);
				// If image 3 cannot load, the rest of this setup is skipped, including effect
				// placement and the title sound.
				if (ret == false) {
					return;
				}
			}

			// Title_Init is set by the logo and loading screens and by the payment entry. Only
			// those entries rebuild the effect system.
			if (pApp.pSeq.Title_Init == 1) {
				pApp.pSeq.Title_Init = 0;

				MSave_Config(pApp, false);

				rlEftEx_SystemRelease(pApp.System);
				rlEftEx_SystemInit(pApp.System, pApp.pGame.MainFbo, 11, 32);

				rlEftEx_LoadImage(pApp.System, 0, 23, 9729, 9729);
				rlEftEx_LoadRect(pApp.System, 18);

				rlMpk_FileSet(pApp.System, 7, 19);
			}

			pApp.pGame.EventAnimeEnable = 0;

			half_w = 320;
			half_h = 440;
			// Menu rows sit 90 px apart starting at y 500. The first label is at x 190.
			f1x = half_w - 130;
			f1y = 500 + 0;
			f2x = half_w - 130;
			f2y = 500 + 90;
			f3x = half_w - 94;
			f3y = 500 + 180;
			f4x = half_w - 136;
			f4y = 500 + 270;
			pApp.pSeq.Title_Pos1[0] = f1x;
			pApp.pSeq.Title_Pos1[1] = f1y;
			pApp.pSeq.Title_Pos2[0] = f2x;
			pApp.pSeq.Title_Pos2[1] = f2y;
			pApp.pSeq.Title_Pos3[0] = f3x;
			pApp.pSeq.Title_Pos3[1] = f3y;
			pApp.pSeq.Title_Pos4[0] = f4x;
			pApp.pSeq.Title_Pos4[1] = f4y;

			MEffect_LoadSetPos(pApp, 0, 0, false, half_w, half_h, 0, true, -1, true);
			MEffect_LoadSetPos(pApp, 1, 1, false, half_w, half_h, 254, false, -1, false);
			MEffect_LoadSetPos(pApp, 2, 3, false, f1x, f1y, 0, false, -1, true);
			MEffect_LoadSetPos(pApp, 3, 2, false, f2x, f2y, 0, false, -1, true);
			MEffect_LoadSetPos(pApp, 4, 4, false, f3x, f3y, 0, false, -1, true);
			// Slots 5 and 6 exist only when PaymentFlag is 1. The Type 3 code starts them and
			// registers their key under the same condition.
			if (pApp.pGame.Save.Config.PaymentFlag == 1) {
				MEffect_LoadSetPos(pApp, 5, 6, false, f4x, f4y, 0, false, -1, true);
				MEffect_LoadSetPos(pApp, 6, 5, false, 427, 393, 254, false, -1, false);
			}

			pApp.pSeq.Title_Seq = 0;
			pApp.StartStageChenge = 0;
			MSound_Play(pApp, 12, 0);

		} else if (Type == 2) {
		} else if (Type == 3) {

			MButton_SetSoftKeyState(pApp, 1, -1, 0);
			pApp.SoftKeyNow[1] = -1;

			if (pApp.pSeq.Title_Seq == 0) {
				// Leaves the waiting state on a push, or when rlEftEx_GetEnable reports true for
				// slot 0. It then replaces effect 0 with effects 1 to 4.
				if (Key_isPush(pApp) || rlEftEx_GetEnable(pApp.System, 0, 0, 1)) {
					Key_Init(pApp);
					pApp.pSeq.Title_Seq = 1;
					rlEftEx_Stop(pApp.System, 0);
					rlEftEx_Start(pApp.System, 1);

					rlEftEx_Start(pApp.System, 2);
					rlEftEx_Start(pApp.System, 3);
					rlEftEx_Start(pApp.System, 4);
					if (pApp.pGame.Save.Config.PaymentFlag == 1) {
						rlEftEx_Start(pApp.System, 5);
						rlEftEx_Start(pApp.System, 6);
						rlEftEx_FrameAppoint(pApp.System, 5, 0);
						rlEftEx_Pose(pApp.System, 5, true);
					}

					// Tap areas start 10 px up and left of each label (5 px for entry 4). For
					// example, entry 1 covers 180,490 to 460,570.
					f1x = pApp.pSeq.Title_Pos1[0] - 10;
					f1y = pApp.pSeq.Title_Pos1[1] - 10;
					f2x = pApp.pSeq.Title_Pos2[0] - 10;
					f2y = pApp.pSeq.Title_Pos2[1] - 10;
					f3x = pApp.pSeq.Title_Pos3[0] - 10;
					f3y = pApp.pSeq.Title_Pos3[1] - 10;
					f4x = pApp.pSeq.Title_Pos4[0] - 5;
					f4y = pApp.pSeq.Title_Pos4[1] - 5;

					Key_RegistRect(pApp, pApp.pSeq.Title_Key[0], 1, 0, f1x, f1y, 280, 80, 1);
					Key_RegistRect(pApp, pApp.pSeq.Title_Key[1], 2, 0, f2x, f2y, 280, 80, 1);
					Key_RegistRect(pApp, pApp.pSeq.Title_Key[2], 3, 0, f3x, f3y, 200, 80, 1);
					if (pApp.pGame.Save.Config.PaymentFlag == 1) {
						Key_RegistRect(pApp, pApp.pSeq.Title_Key[3], 4, 0, f4x, f4y, 280, 80, 1);
					}

					_Seq_03_FontSelect(pApp, pApp.pSeq.Title_Select);

				}
			} else if (pApp.pSeq.Title_Seq == 1) {

				boolean select_check = false;
				int select = -1;

				// Later checks overwrite earlier ones, so when several keys report, the highest
				// index wins.
				if (Key_CheckLastKey(pApp, pApp.pSeq.Title_Key[0])) { select = 0; }

				if (Key_CheckLastKey(pApp, pApp.pSeq.Title_Key[1])) { select = 1; }

				if (Key_CheckLastKey(pApp, pApp.pSeq.Title_Key[2])) { select = 2; }

				if (Key_CheckLastKey(pApp, pApp.pSeq.Title_Key[3])) { select = 3; }

				// A second tap on the highlighted entry confirms it
				if (select != -1 && select != 3) {

					if (select != pApp.pSeq.Title_Select) {
						MSound_Play(pApp, 17, 0);
					}

					if (select == pApp.pSeq.Title_Select) {
						select_check = true;
					} else {
						select_check = false;
					}

					pApp.pSeq.Title_Select = select;
					_Seq_03_FontSelect(pApp, select);
				}

				if (select_check || select == 3) {

					if (select != 3) {
						select = pApp.pSeq.Title_Select;
					}

					MSound_Play(pApp, 18, 0);
					if (select == 0) {
						pApp.pGame.HpMpHeal6 = 1;
						pApp.pSeq.FSave_Type = 1;
						pApp.pSeq.FSave_BackSeq = 303;
						Seq_Set(pApp, 701, 4);
					} else if (select == 1) {
						pApp.pGame.HpMpHeal6 = 1;
						pApp.pGame.GameMode = 0;
						pApp.pGame.MBackClearNow = 0;
						pApp.pSeq.CLoad_BackSeq = 303;
						Seq_Set(pApp, 704, 4);
					} else if (select == 2) {
						pApp.pSeq.CSys_BackSeq = 303;
						pApp.pSeq.CSys_Init = true;
						pApp.pSeq.CSys_BenchStartFlag = false;
						Seq_Set(pApp, 805, 4);
					} else if (select == 3) {
						// Setting Title_Init makes the return from 809 rebuild the title effects.
						rlEftEx_Pose(pApp.System, 5, false);
						pApp.pSeq.Title_Init = 1;
						pApp.PaymentID = 5;
						pApp.pGame.Scp_BackSeq = 303;
						Seq_Set(pApp, 809, 0);
					}

				}

			}
			// Runs on every update, in both title states.
			rlEftEx_Math(pApp.System, 1);

		} else if (Type == 4) {

			Target = pApp.pGame.MainFbo;
			MGra_FillRectLayerAllEx(pApp, Target, 0x00FFFFFF, 255);
			rlEftEx_Draw(pApp.System, 0, 0, Target);

			int cx = 113;
			int cy = 879;

			rlImg_DrawImage(pApp.System, 3, 0, Target, cx, cy, 256, 0);

			// debug_mode is constant false, so only the "Ver 1.7" line at 632,920 is drawn.
			final boolean		debug_mode = false;

			if (debug_mode) {
				String dbg_msg = new String("Ver 1.7 20170408-1");

				GRA_DrawStringMeg(pApp, Target, dbg_msg, 0x00FFFF00, 632, 8, 2);
			} else {
				GRA_DrawStringMeg(pApp, Target, "Ver 1.7", 0x000000, 632, 920, 2);
			}
		}
	}


	/**
	 * Only the selected entry gets Pose false. The other two rewind to frame 0 and get Pose true.
	 * Slots 5 and 6 are handled by the caller.
	 */
	void _Seq_03_FontSelect(MAIN_STRUCT pApp, int select)
	{
		if (select == 0) {
			rlEftEx_Pose(pApp.System, 2, false);
		} else {
			rlEftEx_FrameAppoint(pApp.System, 2, 0);
			rlEftEx_Pose(pApp.System, 2, true);
		}

		if (select == 1) {
			rlEftEx_Pose(pApp.System, 3, false);
		} else {
			rlEftEx_FrameAppoint(pApp.System, 3, 0);
			rlEftEx_Pose(pApp.System, 3, true);
		}

		if (select == 2) {
			rlEftEx_Pose(pApp.System, 4, false);
		} else {
			rlEftEx_FrameAppoint(pApp.System, 4, 0);
			rlEftEx_Pose(pApp.System, 4, true);
		}
	}

}
