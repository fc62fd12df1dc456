package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer
    extends GLSurfaceView
    implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    //********************************************
    //力：スキルソート
    //********************************************

    void Seq_04_ForceSkillSort_Func(MAIN_STRUCT pApp, int Type){

		if (Type == 1){

			pApp.pSeq.FSkllSort_DrawAll = true;
			pApp.pSeq.FSkllSort_ButtonMode = false;
			pApp.pSeq.FSkllSort_Select = -1;

			CHARA_DATA pChara = pApp.pSeq.FSkllSort_pChara;
			SCROLL_INFO pSkillList = pApp.pSeq.FSkllSort_List;

			MScroll_Init(pApp, pSkillList, 1, 1600, 75);
			MScroll_CreateList(pApp, pSkillList, 76, 96, 433, 558, 99, 3);
			MScroll_InitSelect(pApp, pSkillList, pChara.BtlActSortSkillNum, true);

			int i;
			// Every one of the 64 slots starts at -1, so slots past BtlActSortSkillNum are skipped
			// by the SID >= 0 check when drawing. The count must not exceed 64.
			for(i = 0; i < 64; i++){

				pApp.pSeq.FSkllSort_SetList[i] = -1;
			}

			for(i = 0; i < pChara.BtlActSortSkillNum; i++){

				pApp.pSeq.FSkllSort_SetList[i] = pChara.BtlActSortSkill[i];
			}

			_SeqForceSkillSort_InitButton(pApp);
			_SeqForceSkillSort_SetButtonEnable(pApp, false);

		}
		else if(Type == 2){

			SCROLL_INFO pSkillList = pApp.pSeq.FSkllSort_List;
			MScroll_ReleaseKey(pApp, pSkillList);

			CHARA_DATA pChara = pApp.pSeq.FSkllSort_pChara;
			// The edited order is written back only here. Cancelling in Type 3 changes only the
			// working list.
			for(int i = 0; i < pChara.BtlActSortSkillNum; i++){

				pChara.BtlActSortSkill[i] = pApp.pSeq.FSkllSort_SetList[i];
			}

			MJob_SetBtlSkillData(pApp, pChara);
		}
		else if(Type == 3){

			SCROLL_INFO pSkillList = pApp.pSeq.FSkllSort_List;
			CHARA_DATA pChara = pApp.pSeq.FSkllSort_pChara;

			// In list mode the scroll list takes input. Picking a row switches to button mode,
			// where the arrows reorder that row.
			if(!pApp.pSeq.FSkllSort_ButtonMode){

				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if(MButton_isSoftKeyTap(pApp, 1)){

					MSound_Play(pApp, 19, 0);
					Seq_Set(pApp, pApp.pSeq.FSkllSort_BackSeq, 4);

				}
				else{

					if(!MScroll_Update(pApp, pSkillList)){

						MButton_SetSoftKeyState(pApp, 2, 246, 1);
						if((MButton_isSoftKeyTap(pApp, 2)) || (pSkillList.select_type > 0)){

							pSkillList.select_type = 0;
							pApp.pSeq.FSkllSort_ButtonMode = true;
							pApp.pSeq.FSkllSort_Select = pSkillList.select_pos;
							MScroll_SetEnable(pApp, pSkillList, false);
							_SeqForceSkillSort_SetButtonEnable(pApp, true);
							MSound_Play(pApp, 18, 0);

							// These snapshots of the order, selection and scroll offset let cancel
							// undo every swap made while the arrows are shown.
							int i;
							for(i = 0; i < pChara.BtlActSortSkillNum; i++){

								pApp.pSeq.FSkllSort_SaveList[i] = pApp.pSeq.FSkllSort_SetList[i];
							}

							pApp.pSeq.FSkllSort_SaveSelect = pApp.pSeq.FSkllSort_Select;

							pApp.pSeq.FSkllSort_SaveSy = pSkillList.sy;

						}
					}
				}
			}
			else{

				MButton_SetSoftKeyState(pApp, 1, 219, 1);
				if(MButton_isSoftKeyTap(pApp, 1)){

					MSound_Play(pApp, 19, 0);
					pApp.pSeq.FSkllSort_ButtonMode = false;
					MScroll_SetEnable(pApp, pSkillList, true);
					_SeqForceSkillSort_SetButtonEnable(pApp, false);
					pApp.pSeq.FSkllSort_Select = -1;

					int i;
					for(i = 0; i < pChara.BtlActSortSkillNum; i++){

						pApp.pSeq.FSkllSort_SetList[i] = pApp.pSeq.FSkllSort_SaveList[i];
					}

					// Select is borrowed to carry the saved row into select_pos, then set back to
					// -1 because no row is picked after cancelling.
					pApp.pSeq.FSkllSort_Select = pApp.pSeq.FSkllSort_SaveSelect;
					pSkillList.select_pos = pApp.pSeq.FSkllSort_Select;
					pApp.pSeq.FSkllSort_Select = -1;

					pSkillList.sy = pApp.pSeq.FSkllSort_SaveSy;

				}
				else{

					int select = _SeqForceSkillSort_GetButtonTap(pApp);
					int list_select = pApp.pSeq.FSkllSort_Select;
					// Moving up needs a row above, so index 0 cannot move. The swap carries the
					// skill and the highlight together.
					if((select == 0) && (pApp.pSeq.FSkllSort_Select > 0)){

						int buf = pApp.pSeq.FSkllSort_SetList[list_select];
						pApp.pSeq.FSkllSort_SetList[list_select] = pApp.pSeq.FSkllSort_SetList[list_select - 1];
						pApp.pSeq.FSkllSort_SetList[(list_select - 1)] = buf;

						pApp.pSeq.FSkllSort_Select--;
						pSkillList.select_pos = pApp.pSeq.FSkllSort_Select;

						MSound_Play(pApp, 17, 0);

						// Past six entries the list scrolls by one 93-pixel row so the moved skill
						// stays in view. For example, with 10 skills, moving up to position 5
						// (below 10 - 4 = 6) raises sy by 93, capped at 0, which is the top.
						if(pChara.BtlActSortSkillNum > 6){

							 if(pSkillList.select_pos < (pChara.BtlActSortSkillNum - 3 - 1)){

								 pSkillList.sy += 93;
								 if(pSkillList.sy > 0) pSkillList.sy = 0;
							 }
						}

					}
					else if((select == 1) && (list_select < (pChara.BtlActSortSkillNum - 1))){

						int buf = pApp.pSeq.FSkllSort_SetList[list_select];
						pApp.pSeq.FSkllSort_SetList[list_select] = pApp.pSeq.FSkllSort_SetList[list_select + 1];
						pApp.pSeq.FSkllSort_SetList[(list_select + 1)] = buf;

						pApp.pSeq.FSkllSort_Select++;
						pSkillList.select_pos = pApp.pSeq.FSkllSort_Select;

						MSound_Play(pApp, 17, 0);

						if(pChara.BtlActSortSkillNum > 6){

							 if(pSkillList.select_pos > 3){

								 pSkillList.sy -= 93;
								 // The lower bound keeps the last row on screen. With 10 skills,
								 // sy stops at (10 - 6) * -93 = -372.
								 if(pSkillList.sy < (pChara.BtlActSortSkillNum - 6) * (-93)) pSkillList.sy = (pChara.BtlActSortSkillNum - 6) * (-93);
							 }
						}

					}
					else{

						MButton_SetSoftKeyState(pApp, 2, 218, 1);
						// Tapping the highlighted row (button 2) or the soft key keeps the current
						// order and goes back to list mode.
						if((MButton_isSoftKeyTap(pApp, 2)) || (select == 2)){

							MSound_Play(pApp, 18, 0);
							pApp.pSeq.FSkllSort_ButtonMode = false;
							MScroll_SetEnable(pApp, pSkillList, true);
							_SeqForceSkillSort_SetButtonEnable(pApp, false);
							pApp.pSeq.FSkllSort_Select = -1;

						}
					}
				}
			}
		}
		else if(Type == 4){

			int Target = pApp.pGame.MainFbo;

			CHARA_DATA pChara = pApp.pSeq.FSkllSort_pChara;
			SCROLL_INFO pSkillList = pApp.pSeq.FSkllSort_List;
			// select_pos indexes the working list, so the info panel shows the skill now at that
			// row.
			int SID = pApp.pSeq.FSkllSort_SetList[pSkillList.select_pos];

			// The static base layer is redrawn only on the first frame or after a resume.
			// Otherwise it is reused.
			if(pApp.pSeq.FSkllSort_DrawAll || pApp.ResumeReDraw)
				_SeqForceSkillSort_BaseDraw(pApp, 3);

			MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);

			_SeqBattlePlayerSList_DrawSkillInfo(pApp, Target, pChara, SID);

			_SeqForceSkillSort_DrawSkillList(pApp, Target);

			if(pApp.pSeq.FSkllSort_ButtonMode){

				_SeqForceSkillSort_DrawButton(pApp, Target);

			}

			pApp.pSeq.FSkllSort_DrawAll = false;
		}
	}

	void _SeqForceSkillSort_BaseDraw(MAIN_STRUCT pApp, int Target){

		GRA_BufferClear(pApp, Target);
		Seq_DrawBG(pApp, Target);

		//メニュー各タイトル
		MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);	//Window

		GRA_DrawStringTxt(pApp, Target, 0, 213, 0x332A16, 9, 21, 0);

		//キャラインフォ
		_SeqBattlePlayerSList_DrawBase(pApp, Target);

		MDraw_LabelImageFont(pApp, 13,
				Target, 498, 24, 0, "Sp");

		MDraw_NumImageFont(pApp, 15,
				26,
				Target, 623, 24, 0,
				pApp.pGame.pForce[pApp.pSeq.FInfo_Chara].SpNow, 5, 2);
	}

	void _SeqForceSkillSort_DrawSkillList(MAIN_STRUCT pApp, int Target){

		CHARA_DATA pChara = pApp.pSeq.FSkllSort_pChara;
		SCROLL_INFO pScroll = pApp.pSeq.FSkllSort_List;
		int select = pScroll.select_pos;
		CHARA_SKILL pSkill;
		int SID, IconNo;

		GRA_BufferClear(pApp, 105);

		int dy = pScroll.sy;
		int dx, dw = pScroll.dw;

		int i;
		for(i = 0; i < pScroll.list_max; i++){

			int draw_check = MScroll_DrawPosYCheck(pApp, pScroll, dy);

			if(draw_check == 0){

				SID = pApp.pSeq.FSkllSort_SetList[i];
				if(SID >= 0){

					pSkill = pChara.Skill5[SID];

					if(pSkill != null){

						dx = 50;
						int bpc_id = 97;
						if(i == select) bpc_id = 100;

						if(i == pApp.pSeq.FSkllSort_Select){

							dx = 0;
							// The picked row is drawn flush left (dx 0), and the invisible row
							// button is moved over it so a tap on it counts as select == 2.
							MButton_SetPos(pApp, pApp.pSeq.FSkllSort_Button[2], pScroll.dx + dx, pScroll.dy + dy);
						}

						MDraw_SelectButton(pApp, 105, dx, dy, dw - 50, bpc_id);

						//Mp
						int Plt = 0x332A16;

						int Mp = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 12);

						// Equipment cost reductions, never below 1
						if(Mp > 0){

							Mp -= (1 * MBattle_GetEquipExParam(
									pApp, pChara,
									10,
									192));

							Mp -= (3 * MBattle_GetEquipExParam(
									pApp, pChara,
									10,
									193));

							Mp -= (5 * MBattle_GetEquipExParam(
									pApp, pChara,
									10,
									194));

							if(Mp < 1) Mp = 1;
						}

						//スキルアイコン
						IconNo = MCsv_GetData(pApp, 4, pSkill.SkillID, 0) - 1;
						MItem_DrawIcon(pApp, 105, IconNo, false, dx + 6, dy + 21);

						//名前
						GRA_DrawStringTxt(pApp, 105,
										25,
										pSkill.SkillID,
										Plt,
										dx + 54,
										dy + 30,
										0);

						//Mp
						MDraw_LabelImageFont(pApp, 10,
								105, dx + 279, dy + 33, 0, "Mp");

						MDraw_NumImageFont(pApp, 15,
								26,
								105, dx + 371, dy + 33, 0,
								Mp, 3, 2);

						dy += MScroll_GetDrawHeigth(pApp, pScroll);
					}
				}
			}
			else if(draw_check == 1){

				// A result of 1 means this row is below the visible area, so the rows after it are
				// skipped.
				break;
			}
			else{

				dy += MScroll_GetDrawHeigth(pApp, pScroll);
			}
		}

		MScroll_DrawScrollBar(pApp, pScroll, 105, 0);

		int sx = pScroll.dx;
		int sy = pScroll.dy;
		int sw = 640;
		int sh = pScroll.dh;

		// The off-screen layer 105 is copied into the target at the scroll's origin.
		MGra_DrawLayerRect(pApp,
				105,
				0, 0, sw, sh,
				Target,
				sx, sy, -1, 0);
	}

	void _SeqForceSkillSort_InitButton(MAIN_STRUCT pApp){

		int i, base_bpc = 4;
		int sx = 546, sy = 87;
		int oy = 500;

		int bpc_id[][] = {

				{195, 196},
				{197, 198},

		};

		int key_id = 1700, key_pri = 75;

		BUTTON_INFO pBtn;
		// Buttons 0 and 1 share column x 546, at y 87 and 587. AddKeyRect widens their tap area
		// beyond the 57x72 image.
		for(i = 0; i < 2; i++){

			pBtn = pApp.pSeq.FSkllSort_Button[i];

			MButton_NormalButtonInit(pApp, pBtn,
					sx, sy + (oy * i),
					57, 72,
					base_bpc,
					bpc_id[i][0],
					bpc_id[i][1],
					bpc_id[i][0],
					key_id + i,
					key_pri);

			MButton_AddKeyRect(pApp, pBtn, 15, 30, 15, 30);

			MButton_SetState(pApp, pBtn, 1);
		}

		pBtn = pApp.pSeq.FSkllSort_Button[2];

		int width = 383;
		int height = 93;

		// Button 2 has no images (-1) and is row-sized (383x93). It only serves as a tap area,
		// placed over the picked row while drawing.
		MButton_NormalButtonInit(pApp, pBtn, 0, 0, width, height, -1, -1, -1, -1, key_id + 2, key_pri);
		MButton_SetState(pApp, pBtn, 1);
	}

	void _SeqForceSkillSort_SetButtonEnable(MAIN_STRUCT pApp, boolean enable){

		for(int i = 0; i < 3; i++){

			MButton_SetEnable(pApp, pApp.pSeq.FSkllSort_Button[i], enable);
		}
	}

	int _SeqForceSkillSort_GetButtonTap(MAIN_STRUCT pApp){

		int i;
		for(i = 0; i < 3; i++){

			// Returns the lowest pushed index, or -1 if none. Push-repeat lets a held arrow keep
			// moving the skill.
			if(MButton_isPushRepeat(pApp, pApp.pSeq.FSkllSort_Button[i])) return i;
		}

		return -1;
	}

	void _SeqForceSkillSort_DrawButton(MAIN_STRUCT pApp, int Target){

		_SeqForceShopBuy_SetItemTypeChengeButtonEnable(pApp, true);

		for(int i = 0; i < 3; i++){

			MButton_Draw(pApp, pApp.pSeq.FSkllSort_Button[i], Target, false);
		}
	}

	//********************************************
	//力：冒険記録
	//********************************************

	void Seq_04_ForceLog_Func(MAIN_STRUCT pApp, int Type){

		if(Type == 1){

			// Fills FLog_StageNum and FLog_StageID, which the list setup below depends on.
			_ForceLog_SetList(pApp);

			SCROLL_INFO pScroll = pApp.pSeq.Help_List;

			MScroll_Init(pApp, pScroll, 1, 870, 75);

			MScroll_CreateList(pApp, pScroll, 65 + 22, 96, 453, 744, pApp.pSeq.FLog_StageNum, 3);

			MScroll_SetEnable(pApp, pScroll, false);

			int i;
			for(i = 0; i < pApp.pSeq.FLog_StageNum; i++){

				int Line = pApp.pSeq.FLog_StageID[i];
				pApp.pSeq.Help_PageStart[i] = MCsv_GetData(pApp,
						8,
						Line,
						6);
			}

			MScroll_InitSelect(pApp, pScroll, pApp.pSeq.FLog_StageNum, true);

			pApp.pSeq.FLog_Seq = 0;
			pApp.pSeq.FLog_SelectTopic = 0;
			pApp.pSeq.FLog_SelectPage = 0;

			pApp.pSeq.FLog_Draw = true;

			_ForceLog_InitButton(pApp);
		}
		else if(Type == 2){

		}
		else if(Type == 3){

			SCROLL_INFO pScroll = pApp.pSeq.Help_List;
			int SelectTopic = pApp.pSeq.FLog_SelectTopic;

			if(pApp.pSeq.FLog_Seq == 0){

				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if(MButton_isSoftKeyTap(pApp, 1)){

					MSound_Play(pApp, 19, 0);
					Seq_Set(pApp, 805, 4);
				}
				else{

					if(!MScroll_Update(pApp, pScroll)){

						MButton_SetSoftKeyState(pApp, 2, 218, 1);
						if((MButton_isSoftKeyTap(pApp, 2)) || (pScroll.select_type > 0)){

							MSound_Play(pApp, 18, 0);
							MScroll_SetEnable(pApp, pScroll, false);
							pScroll.select_type = 0;

							pApp.pSeq.FLog_SelectTopic = pScroll.select_pos;
							pApp.pSeq.FLog_Seq = 1;
							pApp.pSeq.FLog_SelectPage = 0;

							_ForceLog_SetButtonEnable(pApp, true);
						}
					}
				}

			}
			else{

				// Soft key 2 is hidden while a page is shown.
				MButton_SetSoftKeyState(pApp, 2, -1, 0);
				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if(MButton_isSoftKeyTap(pApp, 1)){

					MSound_Play(pApp, 19, 0);
					pApp.pSeq.FLog_Seq = 0;

					Key_SetEnable(pApp, pApp.Key_CharaInfo, false);
					MScroll_SetEnable(pApp, pScroll, true);

					_ForceLog_SetButtonEnable(pApp, false);
				}
				else{

					int select = _ForceLog_GetButtonTap(pApp);
					// Stepping back from the first page (page below 0) returns to the topic list.
					if((pApp.CharaInfoChange == -1) || (select == 0)){

						pApp.pSeq.FLog_SelectPage--;
						if(pApp.pSeq.FLog_SelectPage < 0){

							MSound_Play(pApp, 19, 0);
							pApp.pSeq.FLog_Seq = 0;
							_ForceLog_SetButtonEnable(pApp, false);
						}
						else{

							MSound_Play(pApp, 17, 0);
						}

					}
					else if((pApp.CharaInfoChange == 1) || (select == 1)){

						MSound_Play(pApp, 17, 0);

						pApp.pSeq.FLog_SelectPage++;
						int PageMax = MCsv_GetData(pApp,
								8,
								pApp.pSeq.FLog_StageID[SelectTopic],
								7);

						// The page count comes from column 7 of the topic's row. Stepping past the
						// last page returns to the list.
						if(pApp.pSeq.FLog_SelectPage >= PageMax){

							pApp.pSeq.FLog_Seq = 0;
							_ForceLog_SetButtonEnable(pApp, false);
						}
					}
				}
			}
		}
		else if(Type == 4){

			int Target = pApp.pGame.MainFbo;

			if(pApp.pSeq.FLog_Draw || pApp.ResumeReDraw){

				// Cleared before drawing, so the base is rebuilt only once per request.
				pApp.pSeq.FLog_Draw = false;
				_ForceLog_DrawBase(pApp, 3);
			}

			MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);

			if(pApp.pSeq.FLog_Seq == 0){

				_ForceLog_DrawList(pApp, Target);
			}
			else{

				MDraw_LineWindow(pApp, Target, 0, 72, 640, 800);
				_ForceLog_DrawPage(pApp, Target);
			}
		}
	}

	void _ForceLog_DrawBase(MAIN_STRUCT pApp, int Target1){

		GRA_BufferClear(pApp, Target1);
		Seq_DrawBG(pApp, Target1);

		//メニュー各タイトル
		MDraw_LineWindow(pApp, Target1, 0, 0, 640, 72);	//Window

		GRA_DrawStringTxt(pApp, Target1, 0, 214, 0x332A16, 9, 21, 0);
	}

	void _ForceLog_DrawList(MAIN_STRUCT pApp, int Target){

		SCROLL_INFO pScroll = pApp.pSeq.Help_List;
		int select = pScroll.select_pos;

		GRA_BufferClear(pApp, 105);

		int dy = pScroll.sy;
		int dw = pScroll.dw;

		int i;
		int index, cx;

		for(i = 0; i < pScroll.list_max; i++){

			int draw_check = MScroll_DrawPosYCheck(pApp, pScroll, dy);

			if(draw_check == 0){

				int bpc_id = 97;
				if(i == select) bpc_id = 100;

				MDraw_SelectButton(pApp, 105, 0, dy, dw, bpc_id);

				cx = 196 + 30;
				int plt = 0x332A16;

				index = pApp.pSeq.FLog_StageID[i];

				GRA_DrawStringTxt(pApp, 105, 26, index, plt, cx, 31 + dy, 1);

				dy += MScroll_GetDrawHeigth(pApp, pScroll);
			}
			else{

				dy += MScroll_GetDrawHeigth(pApp, pScroll);
			}
		}

		MScroll_DrawScrollBar(pApp, pScroll, 105, 0);

		int sx = pScroll.dx;
		int sy = pScroll.dy;
		int sw = 640;
		int sh = pScroll.dh;

		MGra_DrawLayerRect(pApp,
				105,
				0, 0, sw, sh,
				Target,
				sx, sy, -1, 0);
	}

}
