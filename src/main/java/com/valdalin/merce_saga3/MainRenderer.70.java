package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/*
 * Force skill screen: drawing skill info and arrows, setting up and hit-testing its buttons,
 * and drawing the yes/no window.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	void _SeqForceSkill_YesNoDraw(MAIN_STRUCT pApp, int Target)
	{
		// Covers the full 640x960 screen before the window is drawn on top.
		MGra_FillRectLayerPosEx(pApp, Target, 0, 0, 640, 960, 0, 128);
		int w = 520;
		int h = 300;
		int dy = MDraw_YesNoWindow(pApp, Target, w, h);
		int dx = 640 / 2;

		// The four text lines start 55px below the y returned for the window and are spaced 30px
		// apart.
		dy += 55;
		GRA_DrawStringTxt(pApp, Target, 0, 194, 0x332A16, dx, dy + 0, 1);
		GRA_DrawStringTxt(pApp, Target, 0, 195, 0x332A16, dx, dy + 30, 1);
		GRA_DrawStringTxt(pApp, Target, 0, 196, 0x332A16, dx, dy + 60, 1);
		GRA_DrawStringTxt(pApp, Target, 0, 197, 0x332A16, dx, dy + 90, 1);
	}

	void _SeqForceSkill_InitLvUpButton(MAIN_STRUCT pApp)
	{
		int base_bpc, key_id, key_pri, dy, i;
		int bpc_id[] = new int [3];

		base_bpc = 4;
		bpc_id[0] = 188;
		bpc_id[1] = 189;
		bpc_id[2] = 190;
		key_pri = 74;
		for (i = 0; i < 5; i++) {
			BUTTON_INFO pBtn = pApp.pSeq.FSkll_LvUp[i];
			// Rows are 93px apart, so the five buttons sit at y 18 to 390. Key ids run from 1130
			// to 1134.
			dy = 18 + i * 93;
			key_id = 1130 + i;
			MButton_NormalButtonInit(pApp, pBtn, 474, dy, 114, 60, base_bpc, bpc_id[0], bpc_id[1], bpc_id[2], key_id, key_pri);
			MButton_AddKeyRect(pApp, pBtn, 15, 15, 15, 15);
			MButton_SetState(pApp, pBtn, 0);
		}
	}

	int _SeqForceSkill_GetLvUpButtonTap(MAIN_STRUCT pApp)
	{
		int i;
		for (i = 0; i < 5; i++) {
			BUTTON_INFO pBtn = pApp.pSeq.FSkll_LvUp[i];
			// Returns the first tapped button in index order, or -1 if none is tapped.
			if(MButton_isTap(pApp, pBtn)) {
				return i;
			}
		}
		return -1;
	}

	void _SeqForceSkill_InitSystemButton(MAIN_STRUCT pApp)
	{
		int base_bpc, key_id, key_pri, i;
		// Entry 0 is an image-less tap area (-1 images) spanning the full width from y 675 to 871.
		// Only the two side buttons get the widened key rect.
		int bpc_id[][] = {{-1, -1, -1},{114,116,114},{115,117,115}};
		// Right button sits 4px from the right edge: 640-72-4 = 564.
		int dx[] = {0, 3, 640 - 72 - 4};
		int dy[] = {675, 107, 107};
		int dw[] = {640, 72, 72};
		int dh[] = {196, 57, 57};

		base_bpc = 4;
		key_pri = 75;
		for (i = 0; i < 3; i++) {
			BUTTON_INFO pBtn = pApp.pSeq.FSkll_System[i];
			key_id = 1140 + i;
			MButton_NormalButtonInit(pApp, pBtn, dx[i], dy[i], dw[i], dh[i], base_bpc, bpc_id[i][0], bpc_id[i][1], bpc_id[i][2], key_id, key_pri);
			if(i > 0) {
				MButton_AddKeyRect(pApp, pBtn, 30, 10, 30, 10);
			}
			MButton_SetState(pApp, pBtn, 1);
			// In view mode, only the full-width area stays in state 1. The two side buttons are
			// switched back to 0.
			if (i != 0 && pApp.pSeq.FSkll_ViewMode) {
				MButton_SetState(pApp, pBtn, 0);
			}
		}
	}

	int _SeqForceSkill_GetSystemButtonTap(MAIN_STRUCT pApp)
	{
		int i;
		for (i = 0; i < 3; i++) {
			BUTTON_INFO pBtn = pApp.pSeq.FSkll_System[i];
			// Push-repeat rather than a single tap, so holding a side button keeps returning its
			// index.
			if (MButton_isPushRepeat(pApp, pBtn)) {
				return  i;
			}
		}
		return -1;
	}

	void _SeqForceSkill_DrawSystemButton(MAIN_STRUCT pApp, int target)
	{
		int i;
		for (i = 0; i < 3; i++) {
			BUTTON_INFO pBtn = pApp.pSeq.FSkll_System[i];
			MButton_Draw(pApp, pBtn, target, false);
		}
	}

	/**
	 * Column 10 holds the level count, so valid levels are 0 to count-1, and the level picks the
	 * column: Param 12 at level 2 reads column 14. Any level out of range returns -1, which
	 * callers treat as "no value".
	 */
	int _SeqForceSkill_GetSkillParam(MAIN_STRUCT pApp, int SkillCsv, int Param, int SLv)
	{
		int ret = -1;
		int Master = MCsv_GetData(pApp, 4, SkillCsv, 10);
		Master--;
		if (SLv >= 0 && SLv <= Master) {
			ret = MCsv_GetData(pApp, 4,SkillCsv, Param + SLv);
		}
		return  ret;
	}

	void _SeqForceSkill_TxtDraw(MAIN_STRUCT pApp, int Target, int x, int y, int SkillID, int SkillLv)
	{
		int Master, len;
		String msg;

		// A negative level shows text 1 of table 0 instead of skill text.
		if (SkillLv < 0) {
			GRA_DrawStringTxt(pApp, Target, 0, 1, 0x332A16, x, y, 0);
		}
		else {
			Master = MCsv_GetData(pApp, 4,SkillID, 10);
			if (SkillLv < Master) {
				// Text index is SkillID*8 + level, so at most eight levels have text. An empty
				// string falls back to the level-0 text. Levels at or above the count draw
				// nothing.
				msg = rlTxt_GetText(pApp.System, 24, SkillID * 8 + SkillLv);
				if (msg != null) {
					len = rlStr_Len(msg);
					GRA_DrawStringTxt(pApp, Target, 24, SkillID * 8 + ((len > 0) ? SkillLv : 0), 0x332A16, x, y, 0);
				}
			}
		}
	}

	/**
	 * Only reads FSkll_ArrowParam as last written by _SeqForceSkill_InfoDraw, so arrows show that
	 * call's result. Codes 15, 11 and 14 map to images 43, 40 and 37, shifted by UpDwCount.
	 */
	void _SeqForceSkill_ArrowDraw(MAIN_STRUCT pApp, int Target)
	{
		int tmp,i;
		int bpc_no;
		int SkillCsv, JobPos, Skill, SType;
		CHARA_DATA pChara;
		// x position of each arrow: Mp, Len, Len (long range), Range
		int dx[] = {240, 402, 462, 591};

		tmp = pApp.pGame.UpDwCount;

		pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];

		JobPos = pApp.pSeq.FSkll_JobPos;
		Skill = pApp.pSeq.FSkll_Skill;
		if (pApp.pSeq.FSkll_Info == 0) {
			SkillCsv = pChara.Skill5[(JobPos << 3) + Skill].SkillID;
			SType = MCsv_GetData(pApp, 4, SkillCsv, 1);
			if (SType != 0) {
				for (i = 0; i < 4; i++) {
					if (pApp.pSeq.FSkll_ArrowParam[i] != -1) {
						bpc_no = -1;
						if (pApp.pSeq.FSkll_ArrowParam[i] == 15) {
							bpc_no = 43;
						}
						if (pApp.pSeq.FSkll_ArrowParam[i] == 11) {
							bpc_no = 40;
						}
						if (pApp.pSeq.FSkll_ArrowParam[i] == 14) {
							bpc_no = 37;
						}
						if (bpc_no != -1) {
							MDraw_BpcImage(pApp, 4, Target, dx[i], 723, bpc_no + tmp, 256);
						}
					}
				}
			}
		}
	}

	void _SeqForceSkill_InfoDraw(MAIN_STRUCT pApp, int Target)
	{
		int i, c;
		int SkillLv;
		int Master, Attr;
		int bpc_no;
		int SkillCsv, JobPos, Skill, SType;
		boolean Alpha;
		int bpc_id;
		CHARA_DATA pChara;
		ITEM_INFO pArms;

		JobPos = pApp.pSeq.FSkll_JobPos;
		Skill = pApp.pSeq.FSkll_Skill;

		pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];

		// Eight skill slots per job: JobPos 2 and Skill 3 give slot 19.
		SkillCsv = pChara.Skill5[(JobPos << 3) + Skill].SkillID;
		Master = MCsv_GetData(pApp, 4, SkillCsv, 10);
		SkillLv = pChara.Skill5[(JobPos << 3) + Skill].SLv1;

		// Next level, capped at the last valid level. With a count of 5 and level 4, c stays 4, so
		// SkillLv == c, every arrow is cleared and "Next" is not drawn.
		c = SkillLv + 1;
		if (c > (Master-1)) {
			c = Master-1;
		}

		SType = MCsv_GetData(pApp, 4, SkillCsv, 1);

		MDraw_BpcImage(pApp, 4, Target, 471, 678, 150, 256);
		MDraw_BpcImage(pApp, 4, Target, 507, 678, 151, 256);
		if (pApp.pSeq.FSkll_Info == 0) {
			if (SType != 0) {
				MDraw_BpcImage(pApp, 13, Target, 12, 720, 80, 256);
				MDraw_BpcImage(pApp, 13, Target, 72, 720, 99, 256);
				Attr = MCsv_GetData(pApp, 4, SkillCsv, 6);
				// Attributes 7 and 8 break the +72 pattern. Attribute 3 gives image 75.
				bpc_no = Attr + 72;
				if (Attr == 7) {
					bpc_no = 98;
				}
				if (Attr == 8) {
					bpc_no = 114;
				}
				MDraw_BpcImage(pApp, 15, Target, 87, 720, bpc_no, 256);
				MDraw_BpcImage(pApp, 13, Target, 126, 720, 81, 256);
				MDraw_LabelImageFont(pApp, 13, Target, 185, 726, 0, "Mp");
				MDraw_BpcImage(pApp, 13, Target, 223, 720, 99, 256);
				pApp.ForceSkillInfoDrawMp[0] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 12, SkillLv);
				pApp.ForceSkillInfoDrawMp[1] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 12, c);
				pApp.ForceSkillInfoDrawMp[2] = 15;
				pApp.pSeq.FSkll_ArrowParam[0] = -1;
				// Arrow code 15 means same as now, 11 means the current value is higher than the
				// next, and 14 means it is lower. The same code is also passed as the number's
				// font style.
				if (pApp.ForceSkillInfoDrawMp[0] != -1 && pApp.ForceSkillInfoDrawMp[0] == pApp.ForceSkillInfoDrawMp[1]) {
					pApp.pSeq.FSkll_ArrowParam[0] = 15;
				}
				if (pApp.ForceSkillInfoDrawMp[0] != -1 && pApp.ForceSkillInfoDrawMp[0] > pApp.ForceSkillInfoDrawMp[1]) {
					pApp.pSeq.FSkll_ArrowParam[0] = 11;
					pApp.ForceSkillInfoDrawMp[2] = 11;
				}
				if (pApp.ForceSkillInfoDrawMp[0] != -1 && pApp.ForceSkillInfoDrawMp[0] < pApp.ForceSkillInfoDrawMp[1]) {
					pApp.pSeq.FSkll_ArrowParam[0] = 14;
					pApp.ForceSkillInfoDrawMp[2] = 14;
				}
				if (SkillLv == c) {
					pApp.pSeq.FSkll_ArrowParam[0] = -1;
				}
				// With no next value, a placeholder image is drawn and the arrow is cleared, so no
				// arrow points at a missing number.
				if (pApp.ForceSkillInfoDrawMp[1] != -1) {
					MDraw_NumImageFont(pApp, pApp.ForceSkillInfoDrawMp[2], 26, Target, 264, 723, 0, pApp.ForceSkillInfoDrawMp[1], 3, 0);
				}
				else {
					MDraw_BpcImage(pApp, 15, Target, 282, 723, 36, 256);
					pApp.pSeq.FSkll_ArrowParam[0] = -1;
				}

				MDraw_BpcImage(pApp, 13, Target, 324, 720, 82, 256);
				MDraw_BpcImage(pApp, 13, Target, 384, 720, 99, 256);
				pApp.ForceSkillInfoDrawLen[0] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 20, SkillLv);
				pApp.ForceSkillInfoDrawLen[1] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 20, c);
				pApp.ForceSkillInfoDrawLen[2] = MCsv_GetData(pApp, 4, SkillCsv, 8);

				// A value of 255 in column 8 takes the value from the equipped arms instead. Both
				// sides get the same number, so the arrow can only be 15.
				if (pApp.ForceSkillInfoDrawLen[2] == 255) {
					pArms = MChara_GetEquipData(pApp, 0, pChara);
					pApp.ForceSkillInfoDrawLen[0] = MCsv_GetData(pApp, 2, pArms.CsvID3, 15);
					pApp.ForceSkillInfoDrawLen[1] = MCsv_GetData(pApp, 2, pArms.CsvID3, 15);
				}

				pApp.ForceSkillInfoDrawLen[3] = 15;
				pApp.pSeq.FSkll_ArrowParam[1] = -1;
				if (pApp.ForceSkillInfoDrawLen[0] != -1 && pApp.ForceSkillInfoDrawLen[0] == pApp.ForceSkillInfoDrawLen[1]) {
					pApp.pSeq.FSkll_ArrowParam[1] = 15;
				}
				if (pApp.ForceSkillInfoDrawLen[0] != -1 && pApp.ForceSkillInfoDrawLen[0] > pApp.ForceSkillInfoDrawLen[1]) {
					pApp.pSeq.FSkll_ArrowParam[1] = 11;
					pApp.ForceSkillInfoDrawLen[3] = 11;
				}
				if (pApp.ForceSkillInfoDrawLen[0] != -1 && pApp.ForceSkillInfoDrawLen[0] < pApp.ForceSkillInfoDrawLen[1]) {
					pApp.pSeq.FSkll_ArrowParam[1] = 14;
					pApp.ForceSkillInfoDrawLen[3] = 14;
				}
				if (SkillLv == c) {
					pApp.pSeq.FSkll_ArrowParam[1] = -1;
				}
				if (pApp.ForceSkillInfoDrawLen[1] != -1) {
					MDraw_NumImageFont(pApp, pApp.ForceSkillInfoDrawLen[3], 26, Target, 443, 723, 0, pApp.ForceSkillInfoDrawLen[1], 2, 2);
				}
				else {
					MDraw_BpcImage(pApp, 15, Target, 426, 723, 36, 256);
					pApp.pSeq.FSkll_ArrowParam[1] = -1;
				}

				MDraw_BpcImage(pApp, 15, Target, 444, 723, 36, 256);
				pApp.ForceSkillInfoDrawLen[0] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 28, SkillLv);
				pApp.ForceSkillInfoDrawLen[1] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 28, c);
				pApp.ForceSkillInfoDrawLen[2] = MCsv_GetData(pApp, 4, SkillCsv, 8);

				if (pApp.ForceSkillInfoDrawLen[2] == 255) {
					pArms = MChara_GetEquipData(pApp, 0, pChara);
					pApp.ForceSkillInfoDrawLen[0] =  MCsv_GetData(pApp, 2, pArms.CsvID3, 16);
					pApp.ForceSkillInfoDrawLen[1] =  MCsv_GetData(pApp, 2, pArms.CsvID3, 16);
					pApp.ForceSkillInfoDrawLen[0] += MBattleSkill_GetLongRange(pApp, pChara, pArms);
					pApp.ForceSkillInfoDrawLen[1] += MBattleSkill_GetLongRange(pApp, pChara, pArms);
				}

				pApp.ForceSkillInfoDrawLen[3] = 15;
				pApp.pSeq.FSkll_ArrowParam[2] = -1;
				if (pApp.ForceSkillInfoDrawLen[0] != -1 && pApp.ForceSkillInfoDrawLen[0] == pApp.ForceSkillInfoDrawLen[1]) {
					pApp.pSeq.FSkll_ArrowParam[2] = 15;
				}
				if (pApp.ForceSkillInfoDrawLen[0] != -1 && pApp.ForceSkillInfoDrawLen[0] > pApp.ForceSkillInfoDrawLen[1]) {
					pApp.pSeq.FSkll_ArrowParam[2] = 11;
					pApp.ForceSkillInfoDrawLen[3] = 11;
				}
				if (pApp.ForceSkillInfoDrawLen[0] != -1 && pApp.ForceSkillInfoDrawLen[0] < pApp.ForceSkillInfoDrawLen[1]) {
					pApp.pSeq.FSkll_ArrowParam[2] = 14;
					pApp.ForceSkillInfoDrawLen[3] = 14;
				}
				if (SkillLv == c) {
					pApp.pSeq.FSkll_ArrowParam[2] = -1;
				}
				if (pApp.ForceSkillInfoDrawLen[1] != -1) {
					MDraw_NumImageFont(pApp, pApp.ForceSkillInfoDrawLen[3], 26, Target, 503, 723, 0, pApp.ForceSkillInfoDrawLen[1], 2, 2);
				}
				else {
					MDraw_BpcImage(pApp, 15, Target, 486, 723, 36, 256);
					pApp.pSeq.FSkll_ArrowParam[2] = -1;
				}

				MDraw_BpcImage(pApp, 13, Target, 513, 720, 83, 256);
				MDraw_BpcImage(pApp, 13, Target, 573, 720, 99, 256);
				pApp.ForceSkillInfoDrawRange[0] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 36, SkillLv);
				pApp.ForceSkillInfoDrawRange[1] = _SeqForceSkill_GetSkillParam(pApp, SkillCsv, 36, c);
				pApp.ForceSkillInfoDrawRange[2] = 15;
				pApp.pSeq.FSkll_ArrowParam[3] = -1;
				if (pApp.ForceSkillInfoDrawRange[0] != -1 && pApp.ForceSkillInfoDrawRange[0] == pApp.ForceSkillInfoDrawRange[1]) {
					pApp.pSeq.FSkll_ArrowParam[3] = 15;
				}
				if (pApp.ForceSkillInfoDrawRange[0] != -1 && pApp.ForceSkillInfoDrawRange[0] > pApp.ForceSkillInfoDrawRange[1]) {
					pApp.pSeq.FSkll_ArrowParam[3] = 11;
					pApp.ForceSkillInfoDrawRange[2] = 11;
				}
				if (pApp.ForceSkillInfoDrawRange[0] != -1 && pApp.ForceSkillInfoDrawRange[0] < pApp.ForceSkillInfoDrawRange[1]) {
					pApp.pSeq.FSkll_ArrowParam[3] = 14;
					pApp.ForceSkillInfoDrawRange[2] = 14;
				}
				if (SkillLv == c) {
					pApp.pSeq.FSkll_ArrowParam[3] = -1;
				}

				// Len[2] now holds column 8 as read for the second Len value. When it is 4, a
				// fixed image replaces the range number, while the range arrow code set above
				// stays as computed.
				if (pApp.ForceSkillInfoDrawLen[2] == 4) {
					MDraw_BpcImage(pApp, 15, Target, 608, 726, 118, 256);
				}
				else {
					if (pApp.ForceSkillInfoDrawRange[1] != -1) {
						MDraw_NumImageFont(pApp, pApp.ForceSkillInfoDrawRange[2], 26, Target, 632, 723, 0, pApp.ForceSkillInfoDrawRange[1], 2, 2);
					}
					else {
						MDraw_BpcImage(pApp, 10, Target, 615, 723, 36, 256);
						pApp.pSeq.FSkll_ArrowParam[3] = -1;
					}
				}
			}
			_SeqForceSkill_TxtDraw(pApp, Target, 24, 759, SkillCsv, SkillLv);
			if (SkillLv != Master && SkillLv != c) {
				MDraw_LabelImageFont(pApp, 10, Target, 12, 792, 0, "Next");
				_SeqForceSkill_TxtDraw(pApp, Target, 24, 816, SkillCsv, c);
			}
		}
		else {
			MDraw_BpcImage(pApp, 4, Target, 12, 729, 164, 256);
			int icon[] = {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
			for (i = 0; i < 11; i++) {
				Alpha = false;
				bpc_id = 24;
				// Eleven attribute columns, 60 to 70. 0 dims the icon, and any value other than 0,
				// 1 or 2 keeps the undimmed default frame 24.
				Attr = MCsv_GetData(pApp, 4, SkillCsv, i + 60);
				if (Attr == 0) {
					Alpha = true;
					bpc_id = 25;
				}
				if (Attr == 1) {
					Alpha = false;
					bpc_id = 24;
				}
				if (Attr == 2) {
					Alpha = false;
					bpc_id = 26;
				}

				MItem_DrawIcon(pApp, Target, icon[i], Alpha, 105 + i * 48, 720);
				MDraw_BpcImage(pApp, 4, Target, 105 + i * 48, 720, bpc_id, 256);
			}
		}
	}
}
