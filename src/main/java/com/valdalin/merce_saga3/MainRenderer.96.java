package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	//=====================================================
	void Seq_07_LastSave_Func(MAIN_STRUCT pApp, int Type)
	//=====================================================
	{
		int i;
		SCROLL_INFO pScroll;
		int yes_no;

		//--------------------------
		//	初期化
		//--------------------------
		if (Type == 1) {
			pApp.pSeq.FSave_Select = pApp.pGame.Save.Config.SaveCurPos;
			// Only indices 0 to 11 are save slots. 12 is the Continue entry, so a stored cursor of
			// 12 or more falls back to 11.
			if (pApp.pSeq.FSave_Select >= 12) pApp.pSeq.FSave_Select = 11;

			pScroll = pApp.pSeq.FSave_List;
			MScroll_Init(pApp, pScroll, 1, 1150, 75);
			MScroll_CreateList(pApp, pScroll, 93, 96, 452, 564, 49, 23);
			MScroll_SetTopSpace(pApp, pScroll, 25);
			MScroll_SetEnable(pApp, pScroll, true);
			MScroll_InitSelect(pApp, pScroll, 12, true);
			// Set after InitSelect so the restored choice is the one shown.
			pScroll.select_pos = pApp.pSeq.FSave_Select;
			MScroll_SetScrollTopPos(pApp, pScroll, pApp.pSeq.FSave_ListPosY);

			pApp.pSeq.FSave_Type = 0;
			pApp.pSeq.FSave_Seq = 0;
			_SeqLastSave_InitButton(pApp);
			return;
		}

		//--------------------------
		//	終了
		//--------------------------
		if (Type == 2) {
			pScroll = pApp.pSeq.FSave_List;
			MScroll_ReleaseKey(pApp, pScroll);

			// Kept so the next init can restore the list at the same scroll position.
			pApp.pSeq.FSave_ListPosY = MScroll_GetScrollTopPos(pApp, pScroll);
			return;
		}

		//--------------------------
		//	メイン
		//--------------------------
		if (Type == 3) {
			pScroll = pApp.pSeq.FSave_List;

			//---------------------------------
			//	見る
			//---------------------------------
			if (pApp.pSeq.FSave_Seq == 0) {
				//--------------------------
				//	戻る
				//--------------------------
				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if (MButton_isSoftKeyTap(pApp, 1)) {
					MSound_Play(pApp, 19, 0);
					Seq_Set(pApp, 804, 4);
					return;
				}

				//--------------------------
				//	一覧
				//--------------------------
				if (MScroll_Update(pApp, pScroll)) {
					// A scroll update uses up the frame, so button taps are not checked on the
					// same frame.
					pApp.pSeq.FSave_Select = pScroll.select_pos;
					return;
				} else {
					i = _SeqLastSave_GetButtonTap(pApp);
					if (i != -1 && i != pApp.pSeq.FSave_Select) {
						pApp.pSeq.FSave_Select = i;
						MSound_Play(pApp, 17, 0);
						return;
					}
				}
				MButton_SetSoftKeyState(pApp, 2, 218, 1);
				// Reached with i != -1 only when the tapped slot is already selected, so a second
				// tap on the selected entry opens the confirmation just like the soft key.
				if (MButton_isSoftKeyTap(pApp, 2) || pScroll.select_type > 0 || i != -1) {
					pScroll.select_type = 0;
					MSound_Play(pApp, 18, 0);
					pApp.pSeq.FSave_DrawYesNo = true;
					pApp.pSeq.FSave_Seq = 1;
					return;
				}
			}

			//---------------------------------
			//	Yes/Noウィンドウ
			//---------------------------------
			else if (pApp.pSeq.FSave_Seq == 1) {
				//--------------------------
				//	ソフトキー
				//--------------------------
				MButton_SetSoftKeyState(pApp, 1, -1, 0);
				MButton_SetSoftKeyState(pApp, 2, -1, 0);

				//--------------------------
				//	セーブ確認
				//--------------------------
				yes_no = MButton_isYesNoTap(pApp);
				if (yes_no == -1)        //	No
				{
					MSound_Play(pApp, 19, 0);
					pApp.pSeq.FSave_DrawYesNo = false;
					pApp.pSeq.FSave_Seq = 0;
					return;
				} else if (yes_no == 1)        //	Yes
				{
					pApp.pSeq.FSave_DrawYesNo = false;
					pApp.pSeq.FSave_Seq = 3;        //	待機

					// Clear state is set before any save call so the written data includes it.
					pApp.pGame.ClearNum++;        //	クリア数
					pApp.pGame.ClearNow = 1;
					pApp.pGame.Flash = 1;

					MSound_Play(pApp, 84, 0);
					// CrearFlag is only ever raised here. GameMode 3 passes both checks and ends
					// at 2.
					if (pApp.pGame.GameMode >= 2 && pApp.pGame.Save.Config.CrearFlag <= 0)        //	ハード
					{
						pApp.pGame.Save.Config.CrearFlag = 1;
					}
					if (pApp.pGame.GameMode >= 3 && pApp.pGame.Save.Config.CrearFlag <= 1)        //	マニアック
					{
						pApp.pGame.Save.Config.CrearFlag = 2;
					}
					pApp.pGame.Save.Config.SaveCurPos = pApp.pSeq.FSave_Select;        //	初期位置
					// Steps run in order: config first, then slot data, then slot header. If
					// either save returns false, FSave_Seq stays at 3 and this frame moves
					// nowhere.
					if (MSave_Config(pApp, true)) {
						MSaveLoad_SetSlotData(pApp, pApp.pSeq.FSave_Select);
						if (MSave_SlotHead(pApp, true)) {
							// ClearDlg is read before it is zeroed, so the zeroed flag is what
							// gets saved while the old value still picks the branch below.
							i = pApp.pGame.Save.Config.ClearDlg;
							pApp.pGame.Save.Config.ClearDlg = 0;
							_Save_Process(pApp);
							if (i == 1)        //	ストア評価ダイアログ
							{
								pApp.pSeq.FSave_Seq = 2;
								// Relabels the Yes/No buttons for the store-review prompt.
								MButton_SetYesNoButtonMessage(pApp, 282, 283);        //	はい,いいえ
								return;
							} else {
								Seq_Set(pApp, 804, 4);
								pApp.pGame.ClearNow = 0;
								return;
							}
						}
					}
				}
			}

			//---------------------------------
			//	ストア評価
			//---------------------------------
			else if (pApp.pSeq.FSave_Seq == 2) {
				//--------------------------
				//	ソフトキー
				//--------------------------
				MButton_SetSoftKeyState(pApp, 1, -1, 0);
				MButton_SetSoftKeyState(pApp, 2, -1, 0);

				//--------------------------
				//	評価確認
				//--------------------------
				yes_no = MButton_isYesNoTap(pApp);
				if (yes_no == 1)        //	はい
				{
					rlSys_OpenURL(pApp.System, "https://play.google.com/store/apps/details?id=com.valdalin.merce_saga3");
				}
				// 0 means no answer yet. Both Yes and No leave for sequence 804.
				if (yes_no != 0) {
					pApp.pSeq.FSave_Seq = 3;        //	待機
					Seq_Set(pApp, 804, 4);
					pApp.pGame.ClearNow = 0;
				}
			}
			return;
		}

		//--------------------------
		//	メイン描画
		//--------------------------
		if (Type == 4) {
			int Target = pApp.pGame.MainFbo;
			Seq_DrawBG(pApp, Target);
			MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);

			//--------------------------
			//	タイトル
			//--------------------------
			int title_id;
			if (pApp.pSeq.FSave_Type == 0) {
				title_id = 204;
			} else {
				title_id = 205;
			}
			GRA_DrawStringTxt(pApp, Target, 0, title_id, 0x332A16, 9, 21, 0);

			_SeqSave_MainDraw(pApp, Target);

			//--------------------------
			//	ボタン描画
			//--------------------------
			_SeqLastSave_DrawButton(pApp, Target);

			//--------------------------
			//	Yes/No確認
			//--------------------------
			if (pApp.pSeq.FSave_Seq == 1) {
				MDraw_YesNo1TxtWindow(pApp, Target, 17);
			}
			//--------------------------
			//	評価
			//--------------------------
			if (pApp.pSeq.FSave_Seq == 2) {
				MDraw_YesNo3TxtWindow(pApp, Target, 279, 280, 281);
			}

			return;
		}
	}

	//-----------------------------------------
	void _SeqLastSave_PrmDraw(MAIN_STRUCT pApp, int Target, int no, int x, int y)
	//-----------------------------------------
	{
		// no ranges from 0 to 12. 0 to 11 are save slots and 12 is the Continue entry.
		SAVE_SLOT_HEAD pHead = pApp.pGame.Save.SlotHead[no];
		int Select = pApp.pSeq.FSave_Select;
		int dw = 453;

		//--------------------------
		//	選択
		//--------------------------
		int bpc_id = 97;
		if (Select == no) {
			bpc_id = 100;
		}
		MDraw_SelectButton(pApp, Target, x, y, dw, bpc_id);

		//--------------------------
		//	データ
		//--------------------------
		pApp.LastSavePrmDraw[0] = pHead.Time3;
		// Time3 is split into hours and minutes. For example, 7384 gives 2 hours, a 184 remainder
		// and 3 minutes. Seconds are dropped.
		pApp.LastSavePrmDraw[1] = pApp.LastSavePrmDraw[0] / 60 / 60;    //	時間
		pApp.LastSavePrmDraw[0] -= pApp.LastSavePrmDraw[1] * 60 * 60;
		pApp.LastSavePrmDraw[2] = pApp.LastSavePrmDraw[0] / 60;            //	分
		// Anything past 99 hours shows as 99:59.
		if (pApp.LastSavePrmDraw[1] > 99) {
			//	カンスト
			pApp.LastSavePrmDraw[1] = 99;
			pApp.LastSavePrmDraw[2] = 59;
		}
		pApp.LastSavePrmDraw[0] = pHead.Turn;
		// A turn above 99 is stored as 0 and drawn as 1 by the +1 below.
		if (pApp.LastSavePrmDraw[0] > 99) {
			pApp.LastSavePrmDraw[0] = 0;
		}

		//--------------------------
		//	タイトル
		//--------------------------
		if (no < 12)        //	セーブスロット
		{
			MDraw_LabelImageFont(pApp, 13, Target, x + 9, y - 13, 0, "Data");        //	ゲームデータ

			//	スロット番号
			MDraw_NumImageFont(pApp, 15, 26, Target, x + 84, y - 13, 0, no + 1, 2, 0);

		} else {
			MDraw_LabelImageFont(pApp, 13, Target, x + 9, y - 13, 0, "Continue");
		}

		//--------------------------
		//	詳細
		//--------------------------
		if (pHead.Save != 0) {
			//--------------------------
			//	クリア
			//--------------------------
			if (pHead.ClearNum > 0) {
				MDraw_BpcImage(pApp, 4, Target, x + 160, y - 25, 182, 256);
			}

			//--------------------------
			//	難易度
			//--------------------------
			if (pHead.GameMode == -1) {
				MDraw_LabelImageFont(pApp, 13, Target, x + 350, y - 13, 0, "Easy");
			}
			if (pHead.GameMode == 0) {
				MDraw_LabelImageFont(pApp, 13, Target, x + 350, y - 13, 0, "Normal");
			}
			// Modes 0 and 1 are both labelled Normal.
			if (pHead.GameMode == 1) {
				MDraw_LabelImageFont(pApp, 13, Target, x + 350, y - 13, 0, "Normal");
			}
			if (pHead.GameMode == 2) {
				MDraw_LabelImageFont(pApp, 13, Target, x + 350, y - 13, 0, "Hard");
			}
			if (pHead.GameMode == 3) {
				MDraw_LabelImageFont(pApp, 13, Target, x + 350, y - 13, 0, "Maniac");
			}

			//--------------------------
			//	ステージ名
			//--------------------------
			if (pHead.ClearNow != 0) {
				GRA_DrawStringMeg(pApp, Target, "クリアーデータ", 0x332A16, x + 15, y + 18, 0);
			} else {
				// StageNow is 1-based, while the text index is 0-based.
				GRA_DrawStringTxt(pApp, Target, 26, pHead.StageNow - 1, 0x332A16, x + 15, y + 18, 0);
			}

			MDraw_LabelImageFont(pApp, 13, Target, x + 15, y + 57, 0, "Lv");        //	レベル
			MDraw_NumImageFont(pApp, 15, 26, Target, x + 86, y + 57, 0, pHead.Lv, 2, 2);

			MDraw_LabelImageFont(pApp, 10, Target, x + 99, y + 57, 0, "Playtime");    //	プレイ時間
			MDraw_BpcImage(pApp, 15, Target, x + 273, y + 57, 38, 256);
			// Single-digit minutes get one extra image drawn at x + 288, ahead of the minute
			// number.
			if (pApp.LastSavePrmDraw[2] < 10) {
				MDraw_BpcImage(pApp, 15, Target, x + 288, y + 57, 26, 256);
			}
			MDraw_NumImageFont(pApp, 15, 26, Target, x + 272, y + 57, 0, pApp.LastSavePrmDraw[1], 2, 2);
			MDraw_NumImageFont(pApp, 15, 26, Target, x + 323, y + 57, 0, pApp.LastSavePrmDraw[2], 2, 2);

			//--------------------------
			//	続きから
			//--------------------------
			if (no == 12) {
				MDraw_LabelImageFont(pApp, 10, Target, x + 333, y + 57, 0, "Turn");        //	ターン
				MDraw_NumImageFont(pApp, 15, 26, Target, x + 440, y + 57, 0, pApp.LastSavePrmDraw[0] + 1, 3, 2);
			}
		}
	}

	//-----------------------------------------
	void _SeqLastSave_InitButton(MAIN_STRUCT pApp)
	//-----------------------------------------
	{
		int key_id = 1150;
		BUTTON_INFO pBtn = pApp.pSeq.FSave_Slot;

		MButton_NormalButtonInit(pApp, pBtn, 93, 766, 453, 93,
				-1, -1, -1, -1,
				key_id, 75);        //	続きから
		MButton_SetState(pApp, pBtn, 0);
	}

	//-----------------------------------------
	int _SeqLastSave_GetButtonTap(MAIN_STRUCT pApp)
	//-----------------------------------------
	{
		int ret = -1;

		// With FSave_Type 0, which init sets, this always returns -1. Only a nonzero type can
		// yield 12.
		if (pApp.pSeq.FSave_Type != 0) {
			//--------------------------
			//	選択
			//--------------------------
			MButton_SetState(pApp, pApp.pSeq.FSave_Slot, 1);
			if (MButton_isTap(pApp, pApp.pSeq.FSave_Slot)) {
				ret = 12;
			}
		}
		return ret;
	}

	//-----------------------------------------
	void _SeqLastSave_SetButtonState(MAIN_STRUCT pApp, int state)
	//-----------------------------------------
	{
		MButton_SetState(pApp, pApp.pSeq.FSave_Slot, state);
	}

	//-----------------------------------------
	void _SeqLastSave_DrawButton(MAIN_STRUCT pApp, int target)
	//-----------------------------------------
	{
		MButton_Draw(pApp, pApp.pSeq.FSave_Slot, target, false);
	}
}
