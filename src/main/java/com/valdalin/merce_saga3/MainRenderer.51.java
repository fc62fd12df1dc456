package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    boolean MMap_IsLoadMapChip(MAIN_STRUCT pApp) {
        MAP_DATASET pMap = pApp.pGame.Map;
        // A chip table counts as loaded only when it is allocated and holds at least one chip.
        return pMap.pMapChip8 != null && pMap.MapChipNum != 0;
    }

    void MMap_SetMapImage(MAIN_STRUCT pApp, int ImageNo) {}

    MAP_DATA MMap_GetMapDataID(MAIN_STRUCT pApp, int ID) {
        MAP_DATASET pMap = pApp.pGame.Map;
        int data_num = pMap.MapDataNum;
        // IDs are 1-based
        return ID > 0 && ID <= data_num ? pMap.pMapData3[ID - 1] : null;
    }

    MAP_DATA MMap_GetMapData(MAIN_STRUCT pApp, CHARA_DATA pChara) {
        return pChara == null ? null : pChara.pMapData4;
    }

    /**
     * Returns true when the chip has a mask and any of its four quarter flags is 1.
     */
    boolean Map_DrawMaskCheck(MAIN_STRUCT pApp, MAP_DATA pMapData, MAP_CHIP pUseChip) {
        boolean hasMask = false;
        MAP_DATASET pMap = pApp.pGame.Map;
        // MaskChipID and Mask5 are both 1-based. For example, 10 and 3 give index 11 into
        // pMapChip8. A negative result means the chip has no mask.
        int ID = pMap.MaskChipID - 1 + (pUseChip.Mask5 - 1);
        if (ID >= 0) {
            if (pMapData.MaskLeftUp == 1) {
                hasMask = true;
            } else if (pMapData.MaskLeft == 1) {
                hasMask = true;
            } else if (pMapData.MaskRigtUp == 1) {
                hasMask = true;
            } else if (pMapData.MaskRigt == 1) {
                hasMask = true;
            }
        }
        return hasMask;
    }

    void Map_DrawMask(MAIN_STRUCT pApp, MAP_DATA pMapData, MAP_CHIP pUseChip, int Target, int vx, int vy) {
        MAP_DATASET pMap = pApp.pGame.Map;
        int ID = pMap.MaskChipID - 1 + (pUseChip.Mask5 - 1);
        if (ID >= 0) {
            MAP_CHIP pMapChip = pMap.pMapChip8[ID];
            // The chip is split into two 48-pixel halves across, with a 24-pixel top band above
            // the remaining sh - 24 rows. Source and destination use the same offsets.
            int sx = pMapChip.RectOrg[0];
            int sy = pMapChip.RectOrg[1];
            int sh = pMapChip.RectOrg[3];
            // Each quarter of the chip is drawn separately depending on its mask flag
            if (pMapData.MaskLeftUp == 1) {
                rlImg_DrawImageRect(pApp.System, 38, -1, Target, vx + 0, vy + 0, 48, 24, sx + 0, sy + 0, 48, 24, 256, 0);
            }
            if (pMapData.MaskLeft == 1) {
                rlImg_DrawImageRect(pApp.System, 38, -1, Target, vx + 0, vy + 24, 48, sh - 24, sx + 0, sy + 24, 48,
                        sh - 24, 256, 0);
            }
            if (pMapData.MaskRigtUp == 1) {
                rlImg_DrawImageRect(pApp.System, 38, -1, Target, vx + 48, vy + 0, 48, 24, sx + 48, sy + 0, 48, 24, 256,
                        0);
            }
            if (pMapData.MaskRigt == 1) {
                rlImg_DrawImageRect(pApp.System, 38, -1, Target, vx + 48, vy + 24, 48, sh - 24, sx + 48, sy + 24, 48,
                        sh - 24, 256, 0);
            }
        }
    }

    void MMes_AllInit(MAIN_STRUCT pApp, int dp1, int dp2, boolean Draw) {
        for (int i = 0; i < 5; i++) {
            pApp.pGame.MesData[i] = new MES_DATA();
            pApp.pGame.MesData[i].Face1 = -1;
            pApp.pGame.MesData[i].Seq = 0;
            // Window 0 uses dp1 as its y position, and the other four use dp2.
            if (i == 0) {
                pApp.pGame.MesData[i].DrawPosY = (short) dp1;
            } else {
                pApp.pGame.MesData[i].DrawPosY = (short) dp2;
            }
            pApp.pGame.MesData[i].Draw = false;
        }
        MMes_SetSpeed(pApp, pApp.pGame.Save.Config.MesSpeed);
        MSel_AllInit(pApp);
        if (Draw) {
            MItemSeq_Init(pApp);
        }
        // Setting this to 1 makes the next tap fire at once instead of being taken as a held
        // repeat.
        pApp.pGame.MesTapHold = 1;
    }

    void MMes_SetMes(MAIN_STRUCT pApp, int no, String pData1, String pData2, String pData3) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        pMes.Len[0] = (short) rlStr_Len(pData1);
        if (pMes.Len[0] > 64) {
            pMes.Len[0] = 64;
        }
        pMes.Len[1] = (short) rlStr_Len(pData2);
        if (pMes.Len[1] > 64) {
            pMes.Len[1] = 64;
        }
        pMes.Len[2] = (short) rlStr_Len(pData3);
        if (pMes.Len[2] > 64) {
            pMes.Len[2] = 64;
        }
        pMes.Data[0] = rlStr_Copy(pData1);
        pMes.Data[1] = rlStr_Copy(pData2);
        pMes.Data[2] = rlStr_Copy(pData3);
        pMes.MaxLen = (short) (pMes.Len[0] + pMes.Len[1] + pMes.Len[2]);
        pMes.Pos10[0] = pMes.Len[0] * 10;
        pMes.Pos10[1] = (pMes.Len[0] + pMes.Len[1]) * 10;
        pMes.Pos10[2] = (pMes.Len[0] + pMes.Len[1] + pMes.Len[2]) * 10;
        pMes.MaxLen10 = pMes.MaxLen * 10;
    }

    void MMes_AddMes(MAIN_STRUCT pApp, int no, String pData, int pos) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        if (pos == 0) {
            if (pMes.Seq == 5) {
                pMes.Seq = 2;
            }
            pMes.MaxLen = 0;
            pMes.NowPos10 = 0;
            pMes.MaxLen10 = 0;
            pMes.DrawPos10 = 0;
            pMes.Pos10[1] = 0;
            pMes.Pos10[2] = 0;
            pMes.Len[1] = 0;
            pMes.Len[2] = 0;
            pMes.Data[1] = rlStr_Copy("");
            pMes.Data[2] = rlStr_Copy("");
        }
        pMes.Len[pos] = (short) rlStr_Len(pData);
        if (pMes.Len[pos] > 64) {
            pMes.Len[pos] = 64;
        }
        pMes.Data[pos] = rlStr_Copy(pData);
        pMes.MaxLen = (short) (pMes.Len[0] + pMes.Len[1] + pMes.Len[2]);
        // Only the offset of the line just set is recomputed, so after pos 0, lines must be added
        // as 1 then 2 for Pos10 to stay cumulative.
        if (pos == 0) {
            pMes.Pos10[0] = pMes.Len[0] * 10;
        }
        if (pos == 1) {
            pMes.Pos10[1] = (pMes.Len[0] + pMes.Len[1]) * 10;
        }
        if (pos == 2) {
            pMes.Pos10[2] = (pMes.Len[0] + pMes.Len[1] + pMes.Len[2]) * 10;
        }
        pMes.MaxLen10 = pMes.MaxLen * 10;
    }

    void MMes_InitPos(MAIN_STRUCT pApp, int no) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        pMes.NowPos10 = 0;
        // Rewinding an acknowledged window to Seq 2 lets the same text type out again.
        if (pMes.Seq == 5) {
            pMes.Seq = 2;
        }
    }

    void MMes_SetWindow(MAIN_STRUCT pApp, int no, boolean Flag) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        // Open the window (slide in) or close it (slide out)
        if (pMes.Seq == 0 && Flag) {
            pMes.Seq = 1;
            pMes.Count = 3;
            pMes.Draw = true;
        }
        // Closing is accepted only after the message has been acknowledged (Seq 5), and opening
        // only from Seq 0. Any other call is ignored.
        if (pMes.Seq == 5 && !Flag) {
            pMes.Seq = 6;
            pMes.Count = 3;
            pMes.Draw = true;
        }
    }

    void MMes_SetSpeed(MAIN_STRUCT pApp, int Speed) {
        if (Speed < 0) {
            Speed = 0;
        }
        if (Speed == 1) {
            Speed = 3;
        }
        if (Speed == 3) {
            // -1 shows the whole message at once
            pApp.pGame.MesSpeed = -1;
        } else {
            // Speeds 0 and 2 advance 20 and 40 tenths per call (2 and 4 characters). Speeds 1 and
            // 3 both map to instant display.
            pApp.pGame.MesSpeed = (short) ((Speed + 1) * 10);
            pApp.pGame.MesSpeed += 10;
        }
    }

    void MMes_AddCount(MAIN_STRUCT pApp, int no) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        // In the chained event, windows 2 and 3 are acknowledged here only in order, when
        // ExpcEventCt points just before them. ExpcEventPass is cleared afterwards.
        if (pMes.Seq == 4 && pApp.pGame.ExpcEventCt + 1 == no && (no == 2 || no == 3)) {
            pApp.pGame.ExpcEventCt++;
            pMes.Seq = 5;
            if (pApp.pGame.ExpcEventPass == 0) {
                MScp_FuncActive(pApp);
            }
            if (pApp.pGame.ExpcEventPass == 0) {
                MScp_FuncActive(pApp);
            }
            pApp.pGame.ExpcEventPass = 0;
        } else if (pMes.NowPos10 != pMes.MaxLen10 && pMes.Seq >= 2) {
            if (pApp.pGame.EventSpeedUp != 0) {
                pMes.NowPos10 = pMes.MaxLen10;
            } else if (pApp.pGame.MesSpeed == -1) {
                pMes.NowPos10 = pMes.MaxLen10;
            } else {
                pMes.NowPos10 += pApp.pGame.MesSpeed;
                // Progress is capped at MaxLen10 so the equality test in MMes_Draw can detect the
                // end.
                if (pMes.NowPos10 > pMes.MaxLen10) {
                    pMes.NowPos10 = pMes.MaxLen10;
                }
                // Seq 3 marks typing in progress. With instant display or EventSpeedUp, Seq stays
                // 2 and MMes_Draw moves it straight to 4.
                if (pMes.Seq == 2) {
                    pApp.pGame.MesSelect.SoftFlag = 0;
                    pMes.Seq = 3;
                }
            }
        }
    }

    void MMes_AddCountEnd(MAIN_STRUCT pApp, int no) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        // A message whose typing has not started (NowPos10 of 0) is left alone, so a tap before
        // the first MMes_AddCount does not reveal it.
        if (pMes.NowPos10 != 0 && pMes.NowPos10 != pMes.MaxLen10) {
            pMes.NowPos10 = pMes.MaxLen10;
        }
    }

    boolean MMes_AllDrawCheck(MAIN_STRUCT pApp, int no) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        return pMes.Seq == 5;
    }

    void MMes_SetKey(MAIN_STRUCT pApp) {
        boolean tap = false;
        // First tap fires at once; holding repeats after 500 ms, then every 100 ms
        if (Key_isTap(pApp)) {
            if (pApp.pGame.MesTapHold == 1) {
                pApp.pGame.MesTapHold = 2;
                pApp.pGame.MesTapTime = rlSys_GetTime(pApp.System);
                tap = true;
            } else if (pApp.pGame.MesTapHold == 2) {
                long sub_time = rlSys_GetTime(pApp.System) - pApp.pGame.MesTapTime;
                if (sub_time > 500.0F) {
                    pApp.pGame.MesTapHold = 4;
                    pApp.pGame.MesTapTime = rlSys_GetTime(pApp.System);
                    tap = true;
                }
            } else if (pApp.pGame.MesTapHold == 4) {
                long sub_time = rlSys_GetTime(pApp.System) - pApp.pGame.MesTapTime;
                if (sub_time > 100.0F) {
                    pApp.pGame.MesTapTime = rlSys_GetTime(pApp.System);
                    tap = true;
                }
            }
        } else {
            // Releasing the tap restores the state in which the next tap fires at once.
            pApp.pGame.MesTapHold = 1;
        }
        // While EventSpeedUp is set, every call counts as a tap.
        if (pApp.pGame.EventSpeedUp != 0) {
            tap = true;
        }
        for (int i = 0; i < 2; i++) {
            MES_DATA pMes = pApp.pGame.MesData[i];
            // A tap that completes the text (Seq 3) cannot also acknowledge it in the same pass,
            // because Seq only becomes 4 in MMes_Draw. A second tap is needed.
            if (pMes.Seq == 3 && tap) {
                MMes_AddCountEnd(pApp, i);
            }
            if (pMes.Seq == 4 && tap) {
                pMes.Seq = 5;
            }
        }
    }

    void MMes_SetKey2(MAIN_STRUCT pApp) {
        // ExpcEventCt must stay between -1 and 3 so the index falls within the five windows.
        MES_DATA pMes = pApp.pGame.MesData[pApp.pGame.ExpcEventCt + 1];
        boolean tap = false;
        if (Key_isTap(pApp)) {
            if (pApp.pGame.MesTapHold == 1) {
                pApp.pGame.MesTapHold = 2;
                pApp.pGame.MesTapTime = rlSys_GetTime(pApp.System);
                tap = true;
            } else if (pApp.pGame.MesTapHold == 2) {
                long sub_time = rlSys_GetTime(pApp.System) - pApp.pGame.MesTapTime;
                if (sub_time > 500.0F) {
                    pApp.pGame.MesTapHold = 4;
                    pApp.pGame.MesTapTime = rlSys_GetTime(pApp.System);
                    tap = true;
                }
            } else if (pApp.pGame.MesTapHold == 4) {
                long sub_time = rlSys_GetTime(pApp.System) - pApp.pGame.MesTapTime;
                if (sub_time > 100.0F) {
                    pApp.pGame.MesTapTime = rlSys_GetTime(pApp.System);
                    tap = true;
                }
            }
        } else {
            pApp.pGame.MesTapHold = 1;
        }
        if (pApp.pGame.EventSpeedUp != 0) {
            tap = true;
        }
        if (pMes.Seq == 4 && tap && pApp.pGame.ExpcEventCt == 3) {
            pApp.pGame.ExpcEventCt = -1;
            for (int i = 0; i < 3; i++) {
                pMes = pApp.pGame.MesData[i + 2];
                pMes.NowPos10 = 0;
            }
            // After the loop pMes refers to window 4, so only that window is marked acknowledged.
            pMes.Seq = 5;
            MScp_FuncActive(pApp);
        } else if (pMes.Seq == 3 && tap) {
            if (pApp.pGame.ExpcEventCt == 1) {
                pMes = pApp.pGame.MesData[2];
                MMes_AddCountEnd(pApp, 2);
                pMes.Seq = 5;
                MScp_FuncActive(pApp);
                MScp_FuncActive(pApp);
                pApp.pGame.ExpcEventCt++;
                // A non-zero NowPos10 lets MMes_AddCountEnd treat window 3 as started and jump it
                // to the end. At 0 it would be left untouched.
                pApp.pGame.MesData[3].NowPos10 = 10;
            }
            // These checks are separate ifs, not else-ifs, so a tap while ExpcEventCt is 1 runs
            // this block and the next one in the same call, finishing windows 2, 3 and 4 together.
            if (pApp.pGame.ExpcEventCt == 2) {
                pMes = pApp.pGame.MesData[3];
                MMes_AddCountEnd(pApp, 3);
                pMes.Seq = 5;
                MScp_FuncActive(pApp);
                MScp_FuncActive(pApp);
                pApp.pGame.ExpcEventCt++;
                pApp.pGame.MesData[4].NowPos10 = 10;
            }
            if (pApp.pGame.ExpcEventCt == 3) {
                pMes = pApp.pGame.MesData[4];
                MMes_AddCountEnd(pApp, 4);
                pMes.Draw = true;
            }
        }
    }

    void MMes_SetFace(MAIN_STRUCT pApp, int no, int Face) {
        // 99 means no face
        int face = Face == 99 ? -1 : Face;
        // Face1 is Face minus one, so both 99 and 0 end up negative and every face check treats
        // the window as faceless.
        pApp.pGame.MesData[no].Face1 = (short) (face - 1);
    }

    void MMes_Draw(MAIN_STRUCT pApp, int Target, int no) {
        MES_DATA pMes = pApp.pGame.MesData[no];
        int x = 36;
        int NowPos10 = pMes.NowPos10;
        int draw_pos_y = pMes.DrawPosY;
        if (pMes.Draw) {
            // Line positions are written into the shared pApp.MesDrawPos, so each call overwrites
            // the previous window's values. Window 0 uses a 36-pixel line pitch, the others 48.
            pApp.MesDrawPos[0] = draw_pos_y + 15;
            pApp.MesDrawPos[1] = pApp.MesDrawPos[0] + 48;
            pApp.MesDrawPos[2] = pApp.MesDrawPos[1] + 48;
            if (no == 0) {
                x = 48;
                pApp.MesDrawPos[0] = draw_pos_y + 18;
                pApp.MesDrawPos[1] = pApp.MesDrawPos[0] + 36;
                pApp.MesDrawPos[2] = pApp.MesDrawPos[1] + 36;
            }
            int count;
            // Seq 1: face slides in
            if (pMes.Seq == 1) {
                count = pMes.Count * 36;
                if (pMes.Face1 >= 0) {
                    // The face sheet has eight 96x120 cells per row. For example, Face1 of 11
                    // gives column 3, row 1, so the source is (288, 120).
                    int fy = pMes.Face1 / 8;
                    int fx = pMes.Face1 - fy * 8;
                    if (no == 0) {
                        int fdx = 522;
                        int fdy = draw_pos_y + 12;
                        MGra_DrawExBmp(pApp, 5, Target, 0, fdx + count, fdy, fx * 96, fy * 120, 96, 120, 256, 0);
                    }
                    if (no == 1) {
                        int fdy = draw_pos_y + 24;
                        MGra_DrawExBmp(pApp, 5, Target, 0, 9 - count, fdy, fx * 96, fy * 120, 96, 120, 256, 0);
                    }
                }
                pMes.Count--;
                if (pApp.pGame.EventSpeedUp != 0) {
                    pMes.Count = 0;
                }
                if (pMes.Count <= 0) {
                    pMes.Seq = 2;
                }
                // While Count is 0 or more the frame ends here, so the window itself is not drawn
                // during the slide-in. Starting from Count 3, the face is drawn at offsets of 108,
                // 72 and 36 pixels.
                if (pMes.Count >= 0) {
                    return;
                }
            }
            // Seq 6: face slides out and the window closes
            if (pMes.Seq == 6) {
                // The offset grows as Count falls: 0, 36, then 72 pixels. Window 0's face moves
                // right and window 1's moves left.
                count = (3 - pMes.Count) * 36;
                if (pMes.Face1 >= 0) {
                    int fy = pMes.Face1 / 8;
                    int fx = pMes.Face1 - fy * 8;
                    if (no == 0) {
                        int fdx = 522;
                        int fdy = draw_pos_y + 12;
                        MGra_DrawExBmp(pApp, 5, Target, 0, fdx + count, fdy, fx * 96, fy * 120, 96, 120, 256, 0);
                    }
                    if (no == 1) {
                        int fdy = draw_pos_y + 24;
                        MGra_DrawExBmp(pApp, 5, Target, 0, 9 - count, fdy, fx * 96, fy * 120, 96, 120, 256, 0);
                    }
                }
                pMes.Count--;
                if (pApp.pGame.EventSpeedUp != 0) {
                    pMes.Count = 0;
                }
                if (pMes.Count <= 0) {
                    pMes.Count = 0;
                    pMes.Seq = 0;
                    pMes.Draw = false;
                }
            } else {
                if (no == 0) {
                    int w1 = 480;
                    int w2 = 592;
                    int h = 144;
                    if (pMes.Face1 >= 0) {
                        MDraw_MesWindow(pApp, Target, 24, draw_pos_y, w1, h);
                        MDraw_BpcImage(pApp, 4, Target, 495, draw_pos_y + 60, 73, 256);
                    }
                    if (pMes.Face1 < 0) {
                        MDraw_MesWindow(pApp, Target, 24, draw_pos_y, w2, h);
                    }
                } else {
                    int w1 = 504;
                    int w2 = 592;
                    int h = 168;
                    if (pMes.Face1 >= 0) {
                        MDraw_MesWindow(pApp, Target, 120, draw_pos_y, w1, h);
                        MDraw_BpcImage(pApp, 4, Target, 105, draw_pos_y + 72, 72, 256);
                    }
                    if (pMes.Face1 < 0) {
                        MDraw_MesWindow(pApp, Target, 24, draw_pos_y, w2, h);
                    }
                }
                if (pMes.Face1 >= 0) {
                    int fy = pMes.Face1 / 8;
                    int fx = pMes.Face1 - fy * 8;
                    if (no == 0) {
                        int fdx = 522;
                        MGra_DrawExBmp(pApp, 5, Target, 0, fdx, draw_pos_y + 12, fx * 96, fy * 120, 96, 120, 256, 0);
                    }
                    if (no == 1) {
                        MGra_DrawExBmp(pApp, 5, Target, 0, 9, draw_pos_y + 24, fx * 96, fy * 120, 96, 120, 256, 0);
                    }
                }
                if (pMes.Face1 >= 0 && no == 1) {
                    x = 138;
                }
                // An empty message (MaxLen of 0) never reaches Seq 4 here, and the typing branch
                // below draws nothing for it, since every Pos10 is 0.
                if (pMes.NowPos10 == pMes.MaxLen10 && pMes.MaxLen > 0) {
                    // Whole message shown
                    if (pMes.Seq == 2) {
                        pMes.Seq = 4;
                        pMes.Count = 0;
                    }
                    if (pMes.Seq == 3) {
                        pMes.Seq = 4;
                        pMes.Count = 0;
                    }
                    if (pMes.Len[0] > 0) {
                        GRA_DrawStringMeg(pApp, Target, pMes.Data[0], 3353110, x, pApp.MesDrawPos[0], 0);
                    }
                    if (pMes.Len[1] > 0) {
                        GRA_DrawStringMeg(pApp, Target, pMes.Data[1], 3353110, x, pApp.MesDrawPos[1], 0);
                    }
                    if (pMes.Len[2] > 0) {
                        GRA_DrawStringMeg(pApp, Target, pMes.Data[2], 3353110, x, pApp.MesDrawPos[2], 0);
                    }
                    pMes.DrawPos10 = pMes.NowPos10;
                    // This block is only entered for window 1, so the next marker is drawn only
                    // there.
                    if (pMes.DrawPos10 > 0 && pMes.DrawPos10 == pMes.NowPos10 && no == 1) {
                        int mx = 472;
                        if (no == 0 && pMes.Face1 < 0) {
                            mx = 580;
                        }
                        if (no == 1 && pMes.Face1 >= 0) {
                            mx = 580;
                        }
                        if (no == 1 && pMes.Face1 < 0) {
                            mx = 572;
                        }
                        // Blinking "next" marker
                        if (pMes.Seq == 4) {
                            // PBtmCount below 8 selects one of two marker images, which produces
                            // the blink.
                            if (pApp.pGame.PBtmCount < 8) {
                                MDraw_BpcImage(pApp, 4, Target, mx, pApp.MesDrawPos[2] - 6, 22, 256);
                            } else {
                                MDraw_BpcImage(pApp, 4, Target, mx, pApp.MesDrawPos[2] - 6, 23, 256);
                            }
                        }
                    }
                } else {
                    // Message still being typed out, line by line
                    if (pMes.NowPos10 > -1 && pMes.NowPos10 < pMes.Pos10[0] && pMes.Len[0] > 0) {
                        int num = NowPos10 / 10;
                        // Odd character counts round up to even. For example, NowPos10 of 50 gives
                        // 5, so 6 characters are drawn.
                        if ((num & 1) == 1) {
                            num++;
                        }
                        String buf = rlStr_Substring(pMes.Data[0], 0, num);
                        GRA_DrawStringMeg(pApp, Target, buf, 3353110, x, pApp.MesDrawPos[0], 0);
                    }
                    if (pMes.NowPos10 >= pMes.Pos10[0] && pMes.NowPos10 < pMes.Pos10[1] && pMes.Len[1] > 0) {
                        // Earlier lines are drawn in full while a later line is being typed.
                        NowPos10 -= pMes.Pos10[0];
                        int num = NowPos10 / 10;
                        if ((num & 1) == 1) {
                            num++;
                        }
                        String buf = rlStr_Substring(pMes.Data[1], 0, num);
                        GRA_DrawStringMeg(pApp, Target, pMes.Data[0], 3353110, x, pApp.MesDrawPos[0], 0);
                        GRA_DrawStringMeg(pApp, Target, buf, 3353110, x, pApp.MesDrawPos[1], 0);
                    }
                    if (pMes.NowPos10 >= pMes.Pos10[1] && pMes.NowPos10 < pMes.Pos10[2] && pMes.Len[2] > 0) {
                        int num = (NowPos10 - pMes.Pos10[1]) / 10;
                        if ((num & 1) == 1) {
                            num++;
                        }
                        String buf = rlStr_Substring(pMes.Data[2], 0, num);
                        GRA_DrawStringMeg(pApp, Target, pMes.Data[0], 3353110, x, pApp.MesDrawPos[0], 0);
                        GRA_DrawStringMeg(pApp, Target, pMes.Data[1], 3353110, x, pApp.MesDrawPos[1], 0);
                        GRA_DrawStringMeg(pApp, Target, buf, 3353110, x, pApp.MesDrawPos[2], 0);
                    }
                    pMes.DrawPos10 = pMes.NowPos10;
                }
            }
        }
    }
}
