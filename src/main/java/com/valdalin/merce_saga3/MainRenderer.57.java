package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{

//サウンド=============================================================================================================

	void MSound_Play(MAIN_STRUCT pApp, int no, int control)
	{
		// Sound numbers run from 0 to 88. Any other number is ignored, and so is any call made
		// before game data exists.
		if((pApp.pGame == null) || ((no < 0) || (no >= 89)))
		{
			return;
		}

		// サウンドデータを設定
		int sound_type = 1;
		// Numbers 1 to 12 are background music and the rest are sound effects. PlayBgmNo remembers
		// the last requested track so MSound_PlayLastBGM can resume it. A stop clears it only when
		// the stopped number is the remembered one.
		if((no >= 1)&&(no <= 12))
		{
			if(control == 0)
			{
				pApp.PlayBgmNo = no;
			}
			if((control == 1)&&(pApp.PlayBgmNo == no))
			{
				pApp.PlayBgmNo = 0;
			}
			sound_type = 0;
		}
		// サウンドON|OFFへ
		if(control == 0)
		{
			rlSnd_Play(pApp.System, no, sound_type, 0);	// サウンドON
		}
		// Control 1 only stops music. A stop request for a sound effect does nothing.
		if((control == 1)&&(sound_type == 0))
		{
			rlSnd_StopBGM(pApp.System);	// サウンドOFF
		}
	}

	/**
	 * Restarts the remembered track only when music is enabled in the config and a different
	 * track, or none, is playing. Calling it repeatedly does not restart the same track.
	 */
	void MSound_PlayLastBGM(MAIN_STRUCT pApp)
	{
		if(pApp.pGame == null)
		{
			return;
		}

		SAVE_CONFIG_DATA	pCfg = pApp.pGame.Save.Config;// のデータ
		if(pApp.PlayBgmNo == 0)
		{
			return;
		}

		// 前回のを再生させる
		if(pCfg.BgmFlag != 0)
		{
			if(pApp.PlayBgmNo != rlSnd_GetPlayingBGMNo(pApp.System))
			{
				rlSnd_StopBGM(pApp.System);// 現在のBGM停止
				rlSnd_Play(pApp.System, pApp.PlayBgmNo, 0, 0);// BGM 再生
			}
		}
	}

	void MSound_StopAllBGM(MAIN_STRUCT pApp)
	{
		rlSnd_StopBGM(pApp.System);
	}

	void MSound_StopAllSE(MAIN_STRUCT pApp)
	{
		// ＳＥをストップさせる処理は未作成
	}

	void MSound_VolFadeInit(MAIN_STRUCT pApp)
	{
		SOUND_FADE_DATA	pFade;

		pFade = pApp.SoundFade;

		// Num 0 means no fade is running; MSound_VolFade and MSound_VolFadeEnd check only Num.
		pFade.Type = -1;
		pFade.Num = 0;
		pFade.Param = 0;
		pFade.Speed = 0;
	}

	void MSound_VolFadeOut(MAIN_STRUCT pApp, int Frame)
	{
		SOUND_FADE_DATA	pFade;
		float VolAdd;

		pFade = pApp.SoundFade;
		VolAdd = MSound_GetVol(pApp);

		if(Frame > 0)
		{
			pFade.Type = 0;
			pFade.Param = VolAdd;
			pFade.Num = (short)Frame;
			// Volume step per frame. A volume of 1.0 over 30 frames gives about 0.033 per frame.
			// Frame must be positive or no fade starts. Num is a short, so frame counts above
			// 32767 do not fit.
			pFade.Speed = VolAdd / Frame;
			rlSnd_FadeStopBGM(pApp.System, Frame);
		}
	}

	void MSound_VolFadeIn(MAIN_STRUCT pApp, int Frame)
	{
		SOUND_FADE_DATA	pFade;
		float	VolAdd;

		pFade = pApp.SoundFade;
		VolAdd = MSound_GetVol(pApp);

		if(Frame > 0)
		{
			pFade.Type = 1;
			pFade.Param = 0;
			pFade.Num = (short)Frame;
			pFade.Speed = VolAdd / Frame;
		}
	}

	/**
	 * Call once per frame. Returns true when no fade is running or the fade ended on this call,
	 * and false while frames remain.
	 */
	boolean MSound_VolFade(MAIN_STRUCT pApp)
	{
		SOUND_FADE_DATA	pFade;

		pFade = pApp.SoundFade;
		if(pFade.Num == 0)
		{
			return true;
		}

		if(pFade.Type == 0)
		{
			pFade.Param -= pFade.Speed;
		}
		if(pFade.Type == 1)
		{
			pFade.Param += pFade.Speed;
		}

		pFade.Num--;
		if(pFade.Num > 0)
		{
			rlSnd_FadeUpdate(pApp.System);
		}
		else
		{
			// On the last frame a fade-out stops the music. The configured volume is then restored
			// so the next track does not start at the faded level.
			if(pFade.Type == 0)
			{
				MSound_StopAllBGM(pApp);
				MSound_StopAllSE(pApp);
			}
			rlSnd_SetVolume(pApp.System, MSound_GetVol(pApp));
			MSound_VolFadeInit(pApp);
		}

		if(pFade.Num > 0)
		{
			return false;
		}

		return true;
	}

	/**
	 * Ends a running fade at once, with the same final steps as the last frame of MSound_VolFade.
	 */
	void MSound_VolFadeEnd(MAIN_STRUCT pApp)
	{
		SOUND_FADE_DATA	pFade;

		pFade = pApp.SoundFade;
		if(pFade.Num == 0)
		{
			return;
		}

		if(pFade.Type == 0)
		{
			MSound_StopAllBGM(pApp);
			MSound_StopAllSE(pApp);
		}
		rlSnd_SetVolume(pApp.System, MSound_GetVol(pApp));
		MSound_VolFadeInit(pApp);
	}

	float MSound_GetVol(MAIN_STRUCT pApp)
	{
		// The config volume moves in steps of 0.2, so a setting of 5 gives 1.0 and 3 gives 0.6.
		return (pApp.pGame.Save.Config.SndVol * 0.2f);
	}

//ロード================================================================================================================

	int SeqLoad_LoadData(MAIN_STRUCT pApp)
	{
		// Does one step per call and returns 1 only once stage 14 is reached. LoadPos[0] is the
		// stage and LoadPos[1] the step inside it. Each stage change resets the step to 0 and sets
		// LoadPos[2] to 1. Stages run in numeric order 0 to 14, not in the order written below.
		byte[] pData;
		int[] size = new int[1];

		if(pApp.LoadPos[0] == 0)
		{
			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 1)
		{
			//FBO確保
			int lay_w, lay_h;
			lay_w = lay_h = 0;
			// Of the 113 slots walked here, only 3 and 105 get a 1024x1024 buffer.
			if(pApp.LoadPos[1] == 3)	{lay_w = 1024; lay_h = 1024;}	//描画バッファー
			else if(pApp.LoadPos[1] == 105)	{lay_w = 1024; lay_h = 1024;}	//描画バッファー
			if((lay_w != 0) && (lay_h != 0))
			{
				rlFbo_CreateFBO(pApp.System, pApp.LoadPos[1], lay_w, lay_h, GLES20.GL_NEAREST, 0, GLES20.GL_UNSIGNED_BYTE);
				rlFbo_SetFBO(pApp.System, pApp.LoadPos[1]);
			}

			pApp.LoadPos[1]++;
			if(pApp.LoadPos[1] >= 113)
			{
				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
				rlStrImg_SystemInit(pApp.System, 7, 20, 32);
			}
		}
		else if(pApp.LoadPos[0] == 5)
		{
			if(pApp.LoadPos[1] == 0)
			{
				// The sound system is set up only on the first step, before any sound is added.
				rlSnd_SystemInit(pApp.System, 256, 0.0f);
				pApp.SoundCheck = 1;
			}

			// サウンドを追加
			rlSnd_LoadSound(pApp.System, 1, pApp.LoadPos[1] + 654, pApp.LoadPos[1] + 13);
			pApp.LoadPos[1]++;
			// Loads sounds 13 to 88 from files 654 to 729. The limit 89 matches the upper bound in
			// MSound_Play.
			if(pApp.LoadPos[1] + 13 >= 89)
			{
				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
			}
		}
		else if(pApp.LoadPos[0] == 6)
		{
			pData = rlFle_GetFileData(pApp.System, 633, size);	//マップロード

			MMap_LoadMapChip(pApp, pData, size[0]);
			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 7)
		{
			rlMpk_FileSet(pApp.System, 10, 634);
			rlMpk_FileSet(pApp.System, 11, 635);

			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 3)
		{
			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 8)
		{
			//BPC
			if(pApp.LoadPos[1] == 0)
			{
				Load_Bpc(pApp, 0, 3);
			}
			else if(pApp.LoadPos[1] == 1)
			{
				Load_Bpc(pApp, 1, 4);
			}
			else if(pApp.LoadPos[1] == 2)
			{
				Load_Bpc(pApp, 2, 5);
			}
			else if(pApp.LoadPos[1] == 3)
			{
				Load_Bpc(pApp, 3, 6);
			}
			else if(pApp.LoadPos[1] == 4)
			{
				Load_Bpc(pApp, 4, 7);
			}
			else if(pApp.LoadPos[1] == 5)
			{
				Load_Bpc(pApp, 5, 8);
			}
			else if(pApp.LoadPos[1] == 6)
			{
				Load_Bpc(pApp, 6, 9);
			}
			else if(pApp.LoadPos[1] == 7)
			{
				Load_Bpc(pApp, 7, 10);
			}
			else if(pApp.LoadPos[1] == 8)
			{
				Load_Bpc(pApp, 8, 11);
			}
			else if(pApp.LoadPos[1] == 9)
			{
				Load_Bpc(pApp, 9, 12);
			}
			else if(pApp.LoadPos[1] == 10)
			{
				Load_Bpc(pApp, 10, 13);
			}
			else if(pApp.LoadPos[1] == 11)
			{
				Load_Bpc(pApp, 16, 14);	//エネミー
			}

			pApp.LoadPos[1]++;
			// Steps 0 to 11 load and step 12 does nothing, so the stage takes 13 calls.
			if(pApp.LoadPos[1] > 12)
			{
				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
			}
		}
		else if(pApp.LoadPos[0] == 9)
		{
			// Txtファイルを読み込む
			if(pApp.LoadPos[1] == 0)
			{
				rlMpk_FileSet(pApp.System, 9, 730);		// パッケージファイルを設定
			}
			else
			{
				// Steps 1 to 38 load texts 0 to 37 from package 9, which is set on step 0.
				Load_Txt(pApp, pApp.LoadPos[1] + 0 - 1, pApp.LoadPos[1] - 1);	//TXTファイル読み込み
			}
			pApp.LoadPos[1]++;
			if(pApp.LoadPos[1] >= 39)
			{
				// Text 38 is loaded from its own file. Package 9 is released only after the last
				// text has been read from it.
				rlTxt_LoadText(pApp.System, 38, 731);
				rlMpk_FileRelease(pApp.System, 9);

				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
			}
		}
		else if(pApp.LoadPos[0] == 10)
		{
			// CSVファイルを読み込む
			if(pApp.LoadPos[1] == 0)
			{
				// パッケージファイルを設定
				rlMpk_FileSet(pApp.System, 8, 15);
			}
			else
			{
				// Steps 1 to 13 load CSV tables 0 to 12 from package 8.
				Load_Csv(pApp, pApp.LoadPos[1] + 0 - 1, pApp.LoadPos[1] - 1);	//CSVファイル読み込み
			}
			pApp.LoadPos[1]++;
			if(pApp.LoadPos[1] >= 14)
			{
				rlMpk_FileRelease(pApp.System, 8);

				{
					byte[] data = rlDat_LoadDataSPAD(pApp.System, 0, "Merce3Payment");
					// Saved payment data is applied only when present. BuyCheckFlag is set either
					// way.
					if(data!=null){
						_Load_Process_Payment(pApp, data);
					}
				}


				pApp.BuyCheckFlag = 1;
				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
			}
		}
		else if(pApp.LoadPos[0] == 2)
		{
			int img_id, file_id;
			img_id = file_id = -1;

			if(pApp.LoadPos[1] == 0)
			{
				img_id = 3;
				file_id = 26;
			}	//システムフォント

			if(pApp.LoadPos[1] == 1)
			{
				img_id = 20;
				file_id = 43;
			}
			if(pApp.LoadPos[1] == 2)
			{
				img_id = 21;
				file_id = 44;
			}
			if(pApp.LoadPos[1] == 3)
			{
				img_id = 22;
				file_id = 45;
			}
			if(pApp.LoadPos[1] == 4)
			{
				img_id = 23;
				file_id = 46;
			}
			if(pApp.LoadPos[1] == 5)
			{
				img_id = 24;
				file_id = 47;
			}
			if(pApp.LoadPos[1] == 6)
			{
				img_id = 25;
				file_id = 48;
			}
			if(pApp.LoadPos[1] == 7)
			{
				img_id = 26;
				file_id = 49;
			}
			if(pApp.LoadPos[1] == 8)
			{
				img_id = 27;
				file_id = 50;
			}
			if(pApp.LoadPos[1] == 9)
			{
				img_id = 30;
				file_id = 53;
			}
			if(pApp.LoadPos[1] == 10)
			{
				img_id = 31;
				file_id = 54;
			}
			if(pApp.LoadPos[1] == 11)
			{
				img_id = 32;
				file_id = 55;
			}
			if(pApp.LoadPos[1] == 12)
			{
				img_id = 33;
				file_id = 56;
			}
			if(pApp.LoadPos[1] == 13)
			{
				img_id = 34;
				file_id = 57;
			}
			if(pApp.LoadPos[1] == 14)
			{
				img_id = 35;
				file_id = 58;
			}

			//共通グラを読み込む
			if(pApp.LoadPos[1] == 15)
			{
				img_id = 5;
				file_id = 40;
			}
			if(pApp.LoadPos[1] == 16)
			{
				img_id = 6;
				file_id = 41;
			}
			if(pApp.LoadPos[1] == 17)
			{
				img_id = 4;
				file_id = 27;
			}
			if(pApp.LoadPos[1] == 18)
			{
				img_id = 7;
				file_id = 42;
			}

			if((img_id != -1) && (file_id != -1))
			{
				int load_type = GLES20.GL_LINEAR;
				if(img_id == 5)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 6)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 20)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 21)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 22)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 23)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 24)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 25)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 26)	{load_type = GLES20.GL_NEAREST;}
				if(img_id == 27)	{load_type = GLES20.GL_NEAREST;}
				rlImg_LoadImage(pApp.System, img_id, file_id, load_type);	// 画像を読み込み
			}

			pApp.LoadPos[1]++;
			// Steps 0 to 18 load an image and step 19 loads nothing, so the stage takes 20 calls.
			if(pApp.LoadPos[1] > 19)
			{
				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
			}
		}
		else if(pApp.LoadPos[0] == 11)
		{
			rlMpk_FileSet(pApp.System, 0, 1);

			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 12)
		{
			//キャラチップ
			if(pApp.LoadPos[1] == 0)
			{
				rlMpk_FileSet(pApp.System, 1, 637);
			}
			else if(pApp.LoadPos[1] == 1)
			{
				rlMpk_FileSet(pApp.System, 2, 638);
			}
			else if(pApp.LoadPos[1] == 2)
			{
				rlMpk_FileSet(pApp.System, 3, 639);
			}
			else if(pApp.LoadPos[1] == 3)
			{
				rlMpk_FileSet(pApp.System, 4, 640);
			}
			else if(pApp.LoadPos[1] == 4)
			{
				rlMpk_FileSet(pApp.System, 5, 641);
			}

			pApp.LoadPos[1]++;
			if(pApp.LoadPos[1] > 4)
			{
				//ロード完了
				pApp.LoadPos[0]++;
				pApp.LoadPos[1] = 0;
				pApp.LoadPos[2] = 1;
			}
		}
		else if(pApp.LoadPos[0] == 13)
		{
			//スタート
			pApp.pGame.PlayerNum = 0;
			{
				pApp.pGame.StartInit = true;
			}

			// On failure the stage is not advanced. The next call retries it from the start and
			// sets PlayerNum and StartInit again.
			if(CreateList(pApp, 1, 1024) == false) return 0;
			if(CreateList(pApp, 2, 100) == false) return 0;	//バトルダメージリスト

			DmgList_InitList(pApp);

			//チャラタイプ設定
			MChara_InitCharaData(pApp);


			//次へ
			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 4)
		{
			rlImg_LoadImage(pApp.System, 252, 110, GLES20.GL_LINEAR);	//地形画像
			rlImg_LoadImage(pApp.System, 255, 111, GLES20.GL_LINEAR);	//キャラチップ画像用
			rlImg_LoadImage(pApp.System, 256, 109, GLES20.GL_LINEAR);	//ウェポン
			rlImg_LoadImage(pApp.System, 257, 475, GLES20.GL_LINEAR);	//天気
			rlImg_LoadImage(pApp.System, 253, 471, GLES20.GL_LINEAR);	//キャラ絵
			rlImg_LoadImage(pApp.System, 254, 472, GLES20.GL_LINEAR);	//キャラ絵
			//次へ
			pApp.LoadPos[0]++;
			pApp.LoadPos[1] = 0;
			pApp.LoadPos[2] = 1;
		}
		else if(pApp.LoadPos[0] == 14)
		{
			//TRUE
			return 1;
		}

		// Stages still in progress, and stage values with no branch, return 0.
		return 0;
	}

	void Sys_SetError(MAIN_STRUCT pApp, int code1, int code2, String pStr)
	{
		//エラー発生の場合
		if(SYS_isErrorCode(pApp) == true)
		{
		}
	}
	boolean SYS_isErrorCode(MAIN_STRUCT pApp)
	{
		return false;
	}
	boolean SYS_CheckFlagSet(MAIN_STRUCT pApp, int csv, int pos, int cpos)
	{
		// The CSV stores the flag index one-based, so a 0 there becomes -1, which SYS_CheckFlag
		// treats as no condition.
		pApp.SYSCheckFlagSet[0] = MCsv_GetData(pApp, csv, pos, cpos + 0) - 1;
		pApp.SYSCheckFlagSet[1] = MCsv_GetData(pApp, csv, pos, cpos + 1);
		pApp.SYSCheckFlagSet[2] = MCsv_GetData(pApp, csv, pos, cpos + 2);
		return SYS_CheckFlag(pApp, pApp.SYSCheckFlagSet[0], pApp.SYSCheckFlagSet[1], pApp.SYSCheckFlagSet[2]);
	}


	/**
	 * Compares event flag pos with param: check 1 is ==, 2 is >, 3 is >=, 4 is <, 5 is <=, 6 is
	 * !=. A negative pos or any other check code passes.
	 */
	boolean SYS_CheckFlag(MAIN_STRUCT pApp, int pos, int check, int param)
	{
		int				Param1;
		int				Param2;
		boolean			flag = true;

		//-1以上は有効
		if(pos >= 0)
		{
			Param1 = pApp.pGame.Scp_EventFlag[pos];
			Param2 = param;

			//==
			if(check == 1)
			{
				if(Param1 != Param2)
				{
					flag = false;
				}
			}
			//>
			else if(check == 2)
			{
				if(Param1 <= Param2)
				{
					flag = false;
				}
			}
			//>=
			else if(check == 3)
			{
				if(Param1 < Param2)
				{
					flag = false;
				}
			}
			//<
			else if(check == 4)
			{
				if(Param1 >= Param2)
				{
					flag = false;
				}
			}
			//<=
			else if(check == 5)
			{
				if(Param1 > Param2)
				{
					flag = false;
				}
			}
			//!=
			else if(check == 6)
			{
				if(Param1 == Param2)
				{
					flag = false;
				}
			}
		}

		return flag;
	}

	void SYS_GetMony(MAIN_STRUCT pApp, int add)	// 所持金増減
	{
		pApp.pGame.MMony += add;
		// Money is kept between 0 and 9999999.
		if(pApp.pGame.MMony > 9999999) pApp.pGame.MMony = 9999999;
		if(pApp.pGame.MMony < 0)   pApp.pGame.MMony = 0;
	}




//武器============================================================

	//武器初期化
	void MWeapon_Init(MAIN_STRUCT pApp)
	{
		int		i;


		// Each slot's ID2 equals its index, so its image id is ID2+152, giving 152 to 251. These
		// sit below the ids 252 to 257 loaded in stage 4. ImgID2 -1 marks a free slot, and any
		// image still held is released first.
		for(i = 0; i < 100; i++)
		{
			pApp.pGame.WeaponList[i].ID2 = i;
			if(pApp.pGame.WeaponList[i].ImgID2 >= 0)
			{
				rlImg_ReleaseImage(pApp.System, pApp.pGame.WeaponList[i].ID2+152);
			}
			pApp.pGame.WeaponList[i].ImgID2 = -1;
		}
		pApp.pGame.WeaponListNum = 0;
	}

	//武器読み込み
	void MWeapon_Load(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		int				ImgID;
		ITEM_INFO 		pArms;
		WEAPON_DATA		pWeapon;
		int				i;


		//武器設定
		pArms = MChara_GetEquipData(pApp, 0, pChara);
		// The image number is CSV table 2, column 66, minus one. Its file id is that number plus
		// 525.
		ImgID = MCsv_GetData(pApp, 2, pArms.CsvID3, 66) - 1;

		//まだ設定されていなければ追加
		pWeapon = MWeapon_GetData(pApp, pChara);
		// Slots are shared by image number, so equipment with the same image reuses one slot. When
		// all 100 slots are taken, nothing is loaded.
		if(pWeapon == null)
		{
			pWeapon = null;
			for(i = 0; i < 100; i++)
			{
				if(pApp.pGame.WeaponList[i].ImgID2 == -1)
				{
					pWeapon = pApp.pGame.WeaponList[i];
					break;
				}
			}
			if(pWeapon != null)
			{
				rlImg_LoadImage(pApp.System, pWeapon.ID2 + 152, ImgID + 525, GLES20.GL_LINEAR);
				pWeapon.ImgID2 = ImgID;
				pApp.pGame.WeaponListNum++;
			}
		}

		//インベントリを武器を追加
		pArms = MChara_GetEquipData(pApp, 1, pChara);
		if(pArms != null)
		{
			ImgID = MCsv_GetData(pApp, 2, pArms.CsvID3, 66) - 1;

			//盾がまだ設定されていなければ追加
			if(MSild_GetData(pApp, pChara) == null)
			{
				// Shields use the same list as weapons. MSild_GetData matches any slot with this
				// image number, including one loaded for a weapon.
				pWeapon = null;
				for(i = 0; i < 100; i++)
				{
					if(pApp.pGame.WeaponList[i].ImgID2 == -1)
					{
						pWeapon = pApp.pGame.WeaponList[i];
						break;
					}
				}
				if(pWeapon != null)
				{
					rlImg_LoadImage(pApp.System, pWeapon.ID2 + 152, ImgID + 525, GLES20.GL_LINEAR);
					pWeapon.ImgID2 = ImgID;
					pApp.pGame.WeaponListNum++;
				}
			}
		}
	}

	//武器テーブル取得
	WEAPON_DATA MWeapon_GetData(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		// Returns the slot matching the image of the slot-0 equipment. Returns null when nothing
		// is equipped there or its image has not been loaded.
		WEAPON_DATA		pData = null;
		int				i;
		ITEM_INFO pArms;
		int				ImgID;


		pArms = MChara_GetEquipData(pApp, 0, pChara);
		if(pArms != null)
		{
			ImgID = MCsv_GetData(pApp, 2, pArms.CsvID3, 66) - 1;
			//メモリ内から探し出す
			for(i = 0; i < 100; i++)
			{
				if(pApp.pGame.WeaponList[i].ImgID2 == ImgID)
				{
					return pApp.pGame.WeaponList[i];
				}
			}
		}

		return pData;
	}

	//盾テーブル取得
	WEAPON_DATA  MSild_GetData(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		// Same lookup as MWeapon_GetData, but for equipment slot 1.
		WEAPON_DATA		pData = null;
		int				i;
		ITEM_INFO pSild;
		int				ImgID;


		pSild = MChara_GetEquipData(pApp, 1, pChara);
		if(pSild != null)
		{
			ImgID = MCsv_GetData(pApp, 2, pSild.CsvID3, 66) - 1;
			//メモリ内から探し出す
			for(i = 0; i < 100; i++)
			{
				if(pApp.pGame.WeaponList[i].ImgID2 == ImgID)
				{
					return pApp.pGame.WeaponList[i];
				}
			}
		}

		return pData;
	}



}
