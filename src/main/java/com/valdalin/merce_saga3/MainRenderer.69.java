package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * Sequence handler selected by Type: 1 sets up the list and buttons, 2 releases the scroll
     * key, 3 handles one frame of input, 4 draws.
     */
    void Seq_04_ForceSkill_Func(MAIN_STRUCT pApp, int Type) {
        if(Type == 1) {
            pApp.pSeq.FSkll_DrawAll = true;

            SCROLL_INFO pSkillList = pApp.pSeq.FSkll_List;
            CHARA_DATA pChara = pApp.pGame.pForce[(int)pApp.pSeq.FInfo_Chara];
            pApp.pSeq.FSkll_JobNum = 0;
            // Counts the jobs held among the 8 slots; the list draw enables the job-switch buttons
            // only when this is above 1.
            for(int i = 0; i < 8; i++)
                if(pChara.JobNow[i])
                    pApp.pSeq.FSkll_JobNum++;

            MChara_SetJobAllRoot(pApp);

            // On first entry the selection, info page and scroll list are rebuilt; on any other
            // entry only the hit rectangle is re-registered, so the scroll position is kept.
            if(pApp.pSeq.FSkll_Init) {
                pApp.pSeq.FSkll_Skill = 0;
                pApp.pSeq.FSkll_Info = 0;

                pApp.pSeq.FSkll_ArrowParam[0] = -1;
                pApp.pSeq.FSkll_ArrowParam[1] = -1;
                pApp.pSeq.FSkll_ArrowParam[2] = -1;
                pApp.pSeq.FSkll_ArrowParam[3] = -1;

                MScroll_Init(pApp, pSkillList, 1, 630, 75);
                MScroll_CreateList(pApp, pSkillList, 18, 186, 600, 465, 5, -1);
                MScroll_InitSelect(pApp, pSkillList, 5, true);
            } else {
                MScroll_RegistRect(pApp, pSkillList);
            }

            _SeqForceSkill_InitLvUpButton(pApp);
            _SeqForceSkill_InitSystemButton(pApp);
        } else if(Type == 2) {
            SCROLL_INFO pSkillList = pApp.pSeq.FSkll_List;
            MScroll_ReleaseKey(pApp, pSkillList);
        } else if(Type == 3) {
            SCROLL_INFO pSkillList = pApp.pSeq.FSkll_List;
            int JobPos = pApp.pSeq.FSkll_JobPos;
            int i = pApp.pSeq.FSkll_Skill;

            int FInfo_Chara = pApp.pSeq.FInfo_Chara;
            CHARA_DATA pChara = pApp.pGame.pForce[FInfo_Chara];

            pApp.SoftKeyNow[1] = 47;

            if(pApp.pSeq.FSkll_DrawReset == false) {
                MButton_SetSoftKeyState(pApp, 1, 239, 1);
                if(MButton_isSoftKeyTap(pApp, 1)) {
                    MSound_Play(pApp, 19, 0);
                    Seq_Set(pApp, pApp.pSeq.FSkll_BackSeq, 4);
                } else {
                    int system_btn = _SeqForceSkill_GetSystemButtonTap(pApp);
                    if(system_btn == 0) {
                        MSound_Play(pApp, 18, 0);
                        // Toggles between info pages 0 and 1 (1 - 0 = 1, 1 - 1 = 0).
                        pApp.pSeq.FSkll_Info = (short)(1 - pApp.pSeq.FSkll_Info);
                        pApp.pSeq.FSkll_DrawSkill = true;
                    } else if(MScroll_Update(pApp, pSkillList)) {
                        pApp.pSeq.FSkll_Skill = pSkillList.select_pos;

                        int SkillMax = pChara.Skill5Max[JobPos];

                        // Wraps the selection into 0..SkillMax-1 with one correction step, e.g.
                        // with SkillMax 5, -1 becomes 4 and 5 becomes 0.
                        if(pApp.pSeq.FSkll_Skill < 0)
                            pApp.pSeq.FSkll_Skill = (short)(pApp.pSeq.FSkll_Skill + SkillMax);
                        if(pApp.pSeq.FSkll_Skill >= SkillMax)
                            pApp.pSeq.FSkll_Skill = (short)(pApp.pSeq.FSkll_Skill - SkillMax);
                        pApp.pSeq.FSkll_DrawSkill = true;
                    } else {
                        int job_add = 0;

                        if(pApp.pSeq.FSkll_ViewMode == false) {
                            // A horizontal swipe past 100 takes priority over the arrow buttons; a
                            // positive swipe moves to the next job.
                            if(rlEtc_Abs(pSkillList.sub_move_param) > 100.0f) {
                                MSound_Play(pApp, 81, 0);
                                if(pSkillList.sub_move_param > 0.0f) job_add = 1;
                                if(pSkillList.sub_move_param < 0.0f) job_add = -1;
                            } else {
                                if(system_btn == 1) job_add = -1;
                                if(system_btn == 2) job_add = 1;
                                if(job_add != 0) MSound_Play(pApp, 17, 0);
                            }
                        }

                        if(job_add != 0) {
                            pApp.pSeq.FSkll_JobPos += job_add;
                            pSkillList.sub_move_param = 0.0f;
                            pSkillList.scroll_type = 2;

                            // Job slots wrap around within 0..7.
                            if(pApp.pSeq.FSkll_JobPos < 0) pApp.pSeq.FSkll_JobPos = 7;
                            if(pApp.pSeq.FSkll_JobPos > 7) pApp.pSeq.FSkll_JobPos = 0;

                            // Skips job slots the character does not hold, moving in the same
                            // direction. At least one JobNow entry must be true, or this loop does
                            // not end.
                            while(pChara.JobNow[pApp.pSeq.FSkll_JobPos] == false) {
                                pApp.pSeq.FSkll_JobPos += job_add;
                                if(pApp.pSeq.FSkll_JobPos < 0) pApp.pSeq.FSkll_JobPos = 7;
                                if(pApp.pSeq.FSkll_JobPos > 7) pApp.pSeq.FSkll_JobPos = 0;
                            }
                        }

                        // JobPos still holds the slot from the start of the frame, so any job
                        // change requests a list redraw.
                        if(JobPos != pApp.pSeq.FSkll_JobPos) pApp.pSeq.FSkll_DrawSkill = true;

                        int select = _SeqForceSkill_GetLvUpButtonTap(pApp);
                        if(select != -1) {
                            if(pApp.pSeq.FSkll_ViewMode == false) {
                                int Skll;
                                pApp.pSeq.FSkll_Skill = select;
                                pSkillList.select_pos = select;
                                Skll = select;
                                // Each job owns 8 skill slots in Skill5, e.g. job 2 slot 3 is
                                // index 19.
                                int SkillCsv = pChara.Skill5[JobPos * 8 + Skll].SkillID;
                                int SLv = pChara.Skill5[JobPos * 8 + Skll].SLv1;
                                // Column 9 of table 4 is a 1-based row in table 5, hence the -1.
                                // The shown level is SLv1 + 1, so column SLv+1 gives the cost of
                                // the next level.
                                int SpListID = MCsv_GetData(pApp, 4, SkillCsv, 9) - 1;
                                int SkillExp = MCsv_GetData(pApp, 5, SpListID, SLv+1);
                                int Master = MCsv_GetData(pApp, 4, SkillCsv, 10);
                                // Levels up only below the Master cap and when enough Sp is held.
                                if(Master != SLv+1 && pChara.SpNow >= SkillExp) {
                                    MSound_Play(pApp, 62, 0);
                                    pChara.Skill5[JobPos * 8 + Skll].SLv1++;
                                    MChara_AddSp(pChara, -SkillExp, true);
                                }
                                // Runs after every level-up tap, even when no level was gained;
                                // HpNow and MpNow are set from parameters 0 and 1.
                                MBattle_SetEquipExNum(pApp, pChara);
                                pChara.HpNow = (short)MChara_GetParam(pApp, pChara, 0);
                                pChara.MpNow = (short)MChara_GetParam(pApp, pChara, 1);
                                MJob_SetBtlSkillData(pApp, pChara);
                            }
                        } else {
                            // Soft keys 0 and 2 are hidden each frame and shown again below only
                            // when their conditions hold.
                            MButton_SetSoftKeyState(pApp, 0, -1, 0);
                            MButton_SetSoftKeyState(pApp, 2, -1, 0);

                            if(pApp.pSeq.FSkll_ViewMode == false) {
                                ITEM_INFO pResetItem = pApp.pGame.Item.HaveTool[96];
                                // Reset is offered only while tool 96 is held and some Sp has been
                                // spent.
                                if(pResetItem.Num3 > 0 && pChara.SpUse > 0) {
                                    MButton_SetSoftKeyState(pApp, 2, -1, 1);
                                    MButton_SetResetBall(pApp, 2, true);
                                    if(MButton_isSoftKeyTap(pApp, 2)) {
                                        MSound_Play(pApp, 18, 0);
                                        pApp.pSeq.FSkll_DrawReset = true;
                                        MScroll_SetEnable(pApp, pSkillList, false);
                                        // Ends the frame once the confirm dialog opens, so the
                                        // sort button is not checked in the same frame.
                                        return;
                                    }
                                }
                                MButton_SetSoftKeyState(pApp, 0, 245, 1);
                                if(MButton_isSoftKeyTap(pApp, 0)) {
                                    MSound_Play(pApp, 18, 0);

                                        //  「S/W/A」 入れ替え
                                        pApp.pSeq.FSkllSort_BackSeq = 411;
                                        // The sort screen gets this character and returns to
                                        // sequence 411.
                                        pApp.pSeq.FSkllSort_pChara = pApp.pGame.pForce[(int)pApp.pSeq.FInfo_Chara];
                                        Seq_Set(pApp, 414, 4);
                                }
                            }
                        }
                    }
                }
            } else {
                // While the reset dialog is open, all soft keys are off and only yes or no is
                // read.
                MButton_SetSoftKeyState(pApp, 0, -1, 0);
                MButton_SetSoftKeyState(pApp, 1, -1, 0);
                MButton_SetSoftKeyState(pApp, 2, -1, 0);
                int yes_no = MButton_isYesNoTap(pApp);
                if(yes_no == -1) {
                    MSound_Play(pApp, 19, 0);
                    pApp.pSeq.FSkll_DrawReset = false;
                    MScroll_SetEnable(pApp, pSkillList, true);
                } else if(yes_no == 1) {
                    pApp.pGame.Flash = 1;
                    ITEM_INFO pResetItem = pApp.pGame.Item.HaveTool[96];
                    MItem_GetItemInfo(pApp, pResetItem, -1);
                    MSound_Play(pApp, 18, 0);
                    // SpUse is cleared before the spent Sp is added back, so the full spent amount
                    // is refunded once.
                    int get_sp = pChara.SpUse;
                    pChara.SpUse = 0;
                    MChara_AddSp(pChara, get_sp, false);
                    MJob_SkillDataInit(pApp, pChara);
                    // Table 6 row CCsvID holds five pairs: column i1*2+3 is a 1-based skill,
                    // i1*2+4 its starting level, stored minus one; a zero level skips the pair.
                    // For example, i1 = 2 reads columns 7 and 8.
                    for(int i1 = 0; i1 < 5; i1++) {
                        int Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, i1*2+4);
                        if(Tmp != 0) {
                            Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, i1*2+3) - 1;
                            CHARA_SKILL pSkill = MJob_GetSkillData(pApp, pChara, Tmp);
                            if(pSkill != null) pSkill.SLv1 = (short)( MCsv_GetData(pApp, 6, pChara.CCsvID, i1*2+4) - 1 );
                        }
                    }
                    MBattle_SetEquipExNum(pApp, pChara);
                    pChara.HpNow = (short)MChara_GetParam(pApp, pChara, 0);
                    pChara.MpNow = (short)MChara_GetParam(pApp, pChara, 1);
                    pChara.BtlActSortSkillNum = 0;
                    // All 64 battle sort slots are cleared because the skills they listed were
                    // reset.
                    for(int i1 = 0; i1 < 64; i1++)
                        pChara.BtlActSortSkill[i1] = (short)-1;
                    MJob_SetBtlSkillData(pApp, pChara);
                    pApp.pSeq.FSkll_DrawReset = false;
                    MScroll_SetEnable(pApp, pSkillList, true);
                }
            }
        } else if(Type == 4) {
            int Target = pApp.pGame.MainFbo;

            // Layer 3 holds the static background and is rebuilt only on a full redraw or resume;
            // it is copied to the target every frame.
            if(pApp.pSeq.FSkll_DrawAll || pApp.ResumeReDraw) {
                pApp.pSeq.FSkll_DrawSkill = true;
                _SeqForceSkill_BaseDraw(pApp, 3);
            }
            if(pApp.pSeq.FSkll_DrawSkill) {
            }

            MGra_DrawLayer(pApp, 3, Target, 0, 0, -1, 0);
            _SeqForceSkill_InfoDraw(pApp, Target);
            _SeqForceSkill_ListDraw(pApp, Target);
            _SeqForceSkill_DrawSystemButton(pApp, Target);
            _SeqForceSkill_ArrowDraw(pApp, Target);
            if(pApp.pSeq.FSkll_DrawReset) {
                _SeqForceSkill_YesNoDraw(pApp, Target);
            }
            // Cleared after drawing so later frames skip the background rebuild.
            pApp.pSeq.FSkll_DrawAll = false;
            pApp.pSeq.FSkll_DrawSkill = false;
        }
    }

    void _SeqForceSkill_BaseDraw(MAIN_STRUCT pApp, int Target) {
        GRA_BufferClear(pApp, Target);
        Seq_DrawBG(pApp, Target);
        MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);

        GRA_DrawStringTxt(pApp, Target, 0, 213, 0x332a16, 9, 21, 0);

        MDraw_Window(pApp, Target, 0, 72, 640, 96, false);

        MDraw_LabelImageFont(pApp, 13, Target, 16, 82, 0, "Class Skill");

        MDraw_Window(pApp, Target, -24, 675, 688, 198, false);

            MDraw_LabelImageFont(pApp, 13, Target, 16, 685, 0, "Skill Info");

        MDraw_LabelImageFont(pApp, 13, Target, 498, 24, 0, "Sp");
    }

    void _SeqForceSkill_ListDraw(MAIN_STRUCT pApp, int Target) {
        int dy;
        int i;
        int Master;
        int SkillExp;
        int bpc;
        int Bpc;
        int Plt;
        boolean GlayFlag;
        BUTTON_INFO pLvUpBtn;

        SCROLL_INFO pScroll = pApp.pSeq.FSkll_List;
        CHARA_DATA pChara = pApp.pGame.pForce[(int)pApp.pSeq.FInfo_Chara];
        // Each class has 8 job-name entries in text table 15, indexed by CCsvID * 8 + JobPos.
        int JobTop = pChara.CCsvID * 8;
        int JobPos = pApp.pSeq.FSkll_JobPos;
        int select = pScroll.select_pos;

        MDraw_NumImageFont(pApp, 15, 26, Target, 623, 24, 0, pChara.SpNow, 5, 2);

        Plt = 0x332a16;
        // The job name is grayed when the viewed job is not the current job.
        if(pApp.pSeq.FSkll_JobPos != pChara.JCsvID%8) Plt = 0x808080;

        GRA_DrawStringTxt(pApp, Target, 15, JobTop+JobPos, Plt, 320, 118, 1);

        MButton_SetState(pApp, pApp.pSeq.FSkll_System[1], 0);
        MButton_SetState(pApp, pApp.pSeq.FSkll_System[2], 0);
        if(pApp.pSeq.FSkll_JobNum > 1 && pApp.pSeq.FSkll_ViewMode == false) {
            MButton_SetState(pApp, pApp.pSeq.FSkll_System[1], 1);
            MButton_SetState(pApp, pApp.pSeq.FSkll_System[2], 1);
        }

        if(pScroll.list_max > 0) {
            // Rows are drawn into layer 105 and then copied to the target at the scroll position
            // as one clipped block.
            GRA_BufferClear(pApp, 105);

            dy = pScroll.sy;
            int dw = pScroll.dw;

            for(i = 0; i < pScroll.list_max; i++) {
                int SkillCsv = 0;
                int SLv1 = 0;
                int SpListID = 0;
                int SLv = 0;

                // Only rows with check 0 are drawn; check 1 ends the loop; other rows only advance
                // dy.
                int draw_check = MScroll_DrawPosYCheck(pApp, pScroll, dy);
                if(draw_check == 0) {
                    bpc = 97;
                    if(i == select) bpc = 100;

                    MDraw_SelectButton(pApp, 105, 0, dy, dw, bpc);

                    //  スキル表示
                    SkillCsv = pChara.Skill5[JobPos * 8 + i].SkillID;
                    SLv1 = pChara.Skill5[JobPos * 8 + i].SLv1;
                    // The shown level is the stored SLv1 + 1; SLv1 of -1 shows an image instead of
                    // a number.
                    SLv = pChara.Skill5[JobPos * 8 + i].SLv1 + 1;
                    SpListID = MCsv_GetData(pApp, 4, SkillCsv, 9) - 1;
                    SkillExp = MCsv_GetData(pApp, 5, SpListID, SLv);
                    Master = MCsv_GetData(pApp, 4, SkillCsv, 10);
                    int IconNo = MCsv_GetData(pApp, 4, SkillCsv, 0) - 1;
                    int SID = SkillCsv;

                    // A gray row means the skill is maxed or unaffordable; Plt then also decides
                    // the level-up button state further down.
                    if(SLv < Master && pChara.SpNow >= SkillExp) {
                        Plt = 0x332a16;
                        Bpc = 15;
                        GlayFlag = false;
                    } else {
                        Plt = 0x808080;
                        Bpc = 12;
                        GlayFlag = true;
                    }
                    // View mode shows every row in normal colors.
                    if(pApp.pSeq.FSkll_ViewMode) {
                        Plt = 0x332a16;
                        Bpc = 15;
                        GlayFlag = false;
                    }
                    MItem_DrawIcon(pApp, 105, IconNo, GlayFlag, 6, dy+21);
                    GRA_DrawStringTxt(pApp, 105, 25, SID, Plt, 54, dy+30, 0);

                    //  SLv
                    MDraw_LabelImageFont(pApp, 13, 105, 276, dy+33, 0, "SLv");
                    if(SLv1 == -1) {
                        MDraw_BpcImage(pApp, Bpc, 105, 327, dy+33, 36, 256);
                    } else {
                        MDraw_NumImageFont(pApp, Bpc, 26, 105, 344, dy+33, 0, SLv, 1, 2);
                    }

                    //  NEXT
                    if(SLv < Master) {
                        MDraw_LabelImageFont(pApp, 12, 105, 360, dy+33, 0, "Sp");
						// The cost uses a different image set when Sp is short.
						if(pChara.SpNow < SkillExp) {
							Bpc = 14;
						}
                        MDraw_NumImageFont(pApp, Bpc, 26, 105, 467, dy+33, 0, SkillExp, 4, 2);
                    } else {
                        MDraw_BpcImage(pApp, 8, 105, 360, dy+33, 8, 256);
                    }

                    if(pApp.pSeq.FSkll_ViewMode == false) {
                        pLvUpBtn = pApp.pSeq.FSkll_LvUp[i];
                        if(Plt != 0x808080) {
                            MButton_SetState(pApp, pLvUpBtn, 1);
                        } else {
                            MButton_SetState(pApp, pLvUpBtn, 2);
                        }
                        MButton_DrawPos(pApp, pLvUpBtn, 105, 474, dy+18);
                        // The hit rectangle is in screen coordinates: scroll offset plus the row
                        // position inside layer 105.
                        MButton_SetPos(pApp, pLvUpBtn, pScroll.dx+474, pScroll.dy+dy+18);
                    }
                    dy += MScroll_GetDrawHeigth(pApp, pScroll);
                } else {
                    if(draw_check == 1) break;
                    dy += MScroll_GetDrawHeigth(pApp, pScroll);
                }
            }

            MScroll_DrawScrollBar(pApp, pScroll, 105, 0);

            int sx = 0;
            int sy = 0;
            int sw = 640;
            int sh = pScroll.dh;
            int dx = pScroll.dx;
            dy = pScroll.dy;

            MGra_DrawLayerRect(pApp, 105, sx, sy, sw, sh, Target, dx, dy, -1, 0);
        }
        return;
    }

}
