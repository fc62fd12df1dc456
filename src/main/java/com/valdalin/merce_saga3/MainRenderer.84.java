package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    //-------------------------------------------------------------------------------
    //戦闘攻撃処理
    //-------------------------------------------------------------------------------
    void Seq_05_BattleAtk_Func(MAIN_STRUCT pApp, int Type) {
        if (Type == 1) {//初期化
            pApp.pGame.MapTapEnable = true;
            MBattleAtk_SetLen(pApp, pApp.pSeq.BMPlaye_pChara);
            pApp.pSeq.BPAtk_pChara = pApp.pSeq.BMPlaye_pChara;
            pApp.pSeq.BMPlaye_DrawTInfo = 0;
            pApp.pGame.KabawareTime = 0;
            pApp.pGame.RefCancel = 0;

            // A UType 0 attacker starts at target selection. Any other attacker goes straight to
            // state 3, so BPAtk_pEnemy must already hold its target before Type 1 is called.
            if (pApp.pSeq.BPAtk_pChara.UType == 0) pApp.pSeq.Btl_Type = 0;
            else                                pApp.pSeq.Btl_Type = 3;


            _SeqBattleMainPlayer_InitCharaChengeButton(pApp, 770);
            _SeqBattleMainPlayer_InitEnemyChengeButton(pApp, 770);
            _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0);
            _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0);
            MChara_SelectBlinkClear(pApp);

            return;
        }

        if (Type == 2) {//終了
            // Clears the attack range and selection blinking that were shown while choosing a
            // target.
            pApp.pGame.BLenAll = 0;
            Map_ParamReset(pApp, 3);
            pApp.pGame.CslView = 1;
            MChara_SelectBlinkClear(pApp);
            return;
        }

        if (Type == 3) {//命令処理
            int CslX, CslY;
            CHARA_DATA pSChara;
            MAP_DATA pEnemy;

            CslX = pApp.pGame.CslPosX;
            CslY = pApp.pGame.CslPosY;
            pSChara = pApp.pSeq.BPAtk_pChara;
            pEnemy = pApp.pSeq.BPAtk_pEnemy;

            // The cancel key is hidden every frame and shown again only while choosing a target
            // (states 1 and 2).
            MButton_SetSoftKeyState(pApp, 1, -1, 0);
            pApp.SoftKeyNow[1] = -1;

            if (pApp.pSeq.Btl_Type == 1)
                MButton_SetSoftKeyState(pApp, 1, 239, 1);
            if (pApp.pSeq.Btl_Type == 2)
                MButton_SetSoftKeyState(pApp, 1, 239, 1);

            Map_MapCharaInfoKey(pApp);
            Seq_MathBattleMap(pApp);

            // The message advance key is taken only while the line is shown and the camera has
            // stopped.
            if (pApp.pSeq.Btl_Type == 5 && Map_CheckScrollEnd(pApp)) {
                MMes_SetKey(pApp);
            }

            MAP_DATA pCheckMap;
            CHARA_DATA pTarget;
            switch (pApp.pSeq.Btl_Type) {
                case 0://未選択
                    // The cursor first goes to an enemy in range when one stands there. A target
                    // from _SeqBattlePlayerAtk_GetRangeGoodTarget takes precedence over it.
                    pCheckMap = MBattleAtk_GetRangeEnemy(pApp, pSChara);
                    if (MBattle_GetCharaMap(pApp, pCheckMap) != null) {
                        pApp.pGame.CslPosX = pCheckMap.x;
                        pApp.pGame.CslPosY = pCheckMap.y;
                    }

                    MAP_DATA pMap = _SeqBattlePlayerAtk_GetRangeGoodTarget(pApp, pSChara);
                    if (pMap != null) {
                        MBattle_GetCharaMap(pApp, pCheckMap);
                        pCheckMap = pMap;
                        pApp.pGame.CslPosX = pMap.x;
                        pApp.pGame.CslPosY = pMap.y;
                        CslX = pApp.pGame.CslPosX;
                        CslY = pApp.pGame.CslPosY;
                    }

                    Map_SetScrollCenter(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);
                    Map_MapCharaInfoSet(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);

                    pApp.pSeq.BPAtk_pEnemy = pCheckMap;
                    MBattleAtk_SetRange(pApp, pApp.pSeq.BPAtk_pChara, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                    MChara_SelectBlinkSetAtk(pApp);
                    pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);

                    if (pMap.ChipLen != 0 && pApp.pGame.BAIAtkMax > 0) pApp.pGame.CslView = 1;
                    else                                           pApp.pGame.CslView = 2;

                    pApp.pSeq.Btl_Wait = 0;
                    _SeqBattlePlayerAtk_SetLenTargetButton(pApp);
                    pApp.pSeq.Btl_Type = 1;
                    // States 0, 1 and 2 break to the cursor and tap handling after the switch. All
                    // later states return inside the switch.
                    break;
                case 1://フィールド選択
                    break;
                case 2://敵選択
                    break;
                case 3://決定
                    MButton_SetSoftKeyState(pApp, 2, -1, 0);
                    pApp.pGame.BLenAll = 0;
                    Map_ParamReset(pApp, 3);

                    pSChara.TmpExp4 = 0;
                    pSChara.WaitBonusFlag = 0;
                    pSChara.WaitBonus = 0;
                    pTarget = MBattle_GetCharaMap(pApp, pEnemy);
                    pTarget.TmpExp4 = 0;

                    MChara_SelectBlinkClear(pApp);
                    pApp.pGame.CslView = 0;
                    Map_SetScrollView(pApp, pSChara.PosX, pSChara.PosY, 0);

                    pSChara.Direct = (short) MBattle_GetDirect(pSChara, pTarget);
                    MBabChara_SetDirect(pApp, pSChara, pSChara.Direct);

                    pSChara.DamegeCount = 0;
                    pTarget.DamegeCount = 0;
                    Map_ParamReset(pApp, 0);
                    pApp.pSeq.BMPlaye_DrawTInfo = 0;
                    pApp.pSeq.BMPlaye_DrawCInfo = 0;
                    // Each confirmed attack adds 25 to SubMpReco.
                    pSChara.SubMpReco += 25;
                    MItemSeq_Init(pApp);
                    pApp.pSeq.Btl_Type = 4;
                // The cases fall through on purpose, so several states can finish in one frame. A
                // break added between them delays the next state by a frame, and the later cases
                // rely on locals such as pSChara and pEnemy being set above.
                case 4://カメラ移動終了待ち
                    if (Map_CheckScrollEnd(pApp)) {
                        pSChara.VoiceFlag = 0;
                        if (MChara_CheckAtkVoice(pApp, pSChara)) {
                            pSChara.VoiceFlag = 1;
                            pApp.pSeq.Btl_Type = 5;
                            MMes_AllInit(pApp, 0, 48, false);
                            // Each character has three voice lines at CCsvID*3 and the next two
                            // IDs. For example, CCsvID 4 uses 12, 13 and 14. Face IDs start at
                            // CCsvID + 1.
                            String pTxtData = rlTxt_GetText(pApp.System, 34, pSChara.CCsvID * 3);
                            MMes_AddMes(pApp, 1, pTxtData, 0);
                            pTxtData = rlTxt_GetText(pApp.System, 34, pSChara.CCsvID * 3 + 1);
                            MMes_AddMes(pApp, 1, pTxtData, 1);
                            pTxtData = rlTxt_GetText(pApp.System, 34, pSChara.CCsvID * 3 + 2);
                            MMes_AddMes(pApp, 1, pTxtData, 2);
                            MMes_SetFace(pApp, 1, pSChara.CCsvID + 1);
                            pTxtData = MChara_GetCharaName(pApp, pSChara);
                            pApp.pGame.MesData[1].Name = pTxtData;
                            MMes_SetWindow(pApp, 1, true);
                            return;
                        }
                        pApp.pSeq.Btl_Type = 7;
                    }
                    return;
                case 5://台詞表示
                    MMes_AddCount(pApp, 1);
                    // The message sequence must reach 5 before the window is closed. State 6 then
                    // waits for it to return to 0.
                    if (pApp.pGame.MesData[1].Seq != 5) return;
                    pApp.pSeq.Btl_Type = 6;
                    MMes_SetWindow(pApp, 1, false);
                case 6://台詞終了待ち
                    if (pApp.pGame.MesData[1].Seq != 0)
                        return;
                    pApp.pSeq.Btl_Type = 7;
                case 7: {
                    MBabChara_SetAnime(pApp, pSChara, 0, -1, pSChara.Direct, true);
                    MBabChara_SetFrameLoop(pApp, pSChara, 0, false);

                    ITEM_INFO pArms = MChara_GetEquipData(pApp, 0, pSChara);
                    pApp.pSeq.Btl_Type = 8;
                    // Column 64 of the weapon row is a delay in frames, counted down one per frame
                    // in state 8 before the hit resolves.
                    pApp.pSeq.Btl_Wait = MCsv_GetData(pApp, 2, pArms.CsvID3, 64);
                }
                case 8: {//攻撃
                    if (pApp.pSeq.Btl_Wait > 0) {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }

                    pTarget = MBattle_GetCharaMap(pApp, pEnemy);
                    pApp.pGame.KabawareTime = (short) MBattle_CheckKabaware(pTarget);
                    if (pApp.pGame.KabawareTime != 0 && pTarget.pKabaware != null) {
                        pApp.pGame.RefCancel = 1;
                        CHARA_DATA pKabaware = pTarget.pKabaware;
                        pKabaware.pKabai = pTarget;
                    }

                    pTarget = MBattle_GetCharaMap(pApp, pEnemy);
                    pSChara.pDmgSrc = pTarget;
                    pTarget.pDmgSrc = pSChara;
                    // Drops are set only when a UType 0 character attacks.
                    if (pSChara.UType == 0) Seq_SetDrop(pApp, pSChara);

                    int Frame = 0;
                    ITEM_INFO pArms = MChara_GetEquipData(pApp, 0, pSChara);
                    // Column 63 holds the effect ID plus one, and column 65 the frame offset where
                    // the damage display starts.
                    int ECsvID = MCsv_GetData(pApp, 2, pArms.CsvID3, 63) - 1;
                    MBattle_SetDmgParam(pApp, ECsvID, 0, 6, pSChara, pTarget, Frame);
                    Frame += MCsv_GetData(pApp, 2, pArms.CsvID3, 65);



                    // Btl_Type becomes 9 before the hit roll, so the early returns on a miss still
                    // wait in state 9 for the miss display before going on.
                    pApp.pSeq.Btl_Type = 9;
                    pApp.pSeq.Btl_Wait = 0;
                    pApp.pSeq.Btl_Damge = 0;

                    int hit = MBattle_GetHit(pApp, pSChara, pTarget, null);
                    int damege = MBattle_GetBaseDmg(pApp, pSChara, pTarget, null, 100, true);

                    boolean zero = false;
                    // Status 44 on a target of the other UType cancels the damage and uses up one
                    // charge from Param5. When no charges are left the status is cleared. A zeroed
                    // hit can't miss, be parried or crit.
                    if (pSChara.UType != pTarget.UType && pTarget.Status[44].TType != 0) {
                        damege = 0;
                        zero = true;

                        pTarget.Status[44].Param5--;
                        if (pTarget.Status[44].Param5 <= 0)
                            MBattle_SetStatus(pApp, pTarget, 44, 0, 0, 0);
                    }
                    // -9999999 from MBattle_GetBaseDmg is treated as no damage.
                    if (damege == -9999999) damege = 0;

                    pApp.DrawHit = hit;
                    if (!rlEtc_CheckRandomPercent(pApp.System, hit) && !zero) {
                        if (MBattle_SodeCheck(pApp, pTarget, pSChara)) {
                            MBattle_SetDmgParam(pApp, 1, 0, 4, pTarget, pSChara, Frame);
                            return;
                        }
                        MBattle_SetDmgParam(pApp, 0, 0, 4, pTarget, pSChara, Frame);
                        return;
                    }

                    int pary = MChara_GetParam(pApp, pTarget, 18);
                    CHARA_SKILL pCheckSkill = MJob_GetSkillData(pApp, pTarget, 271);
                    if (pCheckSkill != null && pCheckSkill.SLv1 >= 0)
                        pary += MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);

                    pArms = MChara_GetEquipData(pApp, 0, pSChara);
                    int Cate = MCsv_GetData(pApp, 2, pArms.CsvID3, 1);
                    if (pTarget.Status[6].TType != 0) pary = 0;
                    if (pTarget.Status[5].TType != 0) pary = 0;
                    if (pSChara.VoiceFlag != 0) pary = 0;

                    // Weapons of category 4 are never parried. A parry scales damage by the guard
                    // percent and leaves at least 1. For example, 120 damage with grd 40 gives 48,
                    // and 2 damage with grd 30 gives 0, which becomes 1. Frame += 4 pushes the
                    // following damage display 4 frames later.
                    if (pary > 0 && rlEtc_CheckRandomPercent(pApp.System, pary) && Cate != 4 && !zero) {
                        int grd = MChara_GetParam(pApp, pTarget, 19);
                        pCheckSkill = MJob_GetSkillData(pApp, pTarget, 271);
                        if (pCheckSkill != null && pCheckSkill.SLv1 >= 0)
                            grd -= MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 52);

                        pTarget.Direct = (short) MBattle_GetDirect(pTarget, pSChara);
                        MBattle_SetDmgParam(pApp, 0, 0, 3, pTarget, null, Frame);
                        Frame += 4;

                        if (damege > 0) {
                            damege = (damege * grd) / 100;
                            if (damege <= 0) damege = 1;
                        }
                    }
                    pApp.pSeq.Btl_Damge = damege;

                    int cri = MChara_GetParam(pApp, pSChara, 20);
                    pTarget.StoneCri = 0;
                    if (pSChara.VoiceFlag != 0) cri = 100;

                    if (rlEtc_CheckRandomPercent(pApp.System, cri) && !zero) {
                        cri = MChara_GetParam(pApp, pSChara, 21);
                        // Param 21 is a multiplier in tenths. With cri 15, 200 damage becomes 300.
                        pApp.pSeq.Btl_Damge = (pApp.pSeq.Btl_Damge * cri) / 10;
                        pTarget.StoneCri = 0;
                        // A crit on a target with status 6 sets HP straight to 0. StoneCri then
                        // skips the normal damage entry and the hate gain below.
                        if (pTarget.Status[6].TType != 0) {
                            pTarget.StoneCri = 1;
                            pTarget.HpNow = 0;
                        }
                        MBattle_SetDmgParam(pApp, 1, 0, 8, null, null, Frame);
                    }

                    if (pTarget.StoneCri == 0) {
                        pSChara.HateBuf += pApp.pSeq.Btl_Damge;
                        MBattle_SetDmgParam(pApp, pApp.pSeq.Btl_Damge, 0, 1, pTarget, pSChara, Frame);
                    }
                    // Exp is taken from the target's HP after any crit kill above.
                    if (pTarget != null) pSChara.TmpExp4 = (short) MBattle_GetExp(pApp, pSChara, pTarget, pTarget.HpNow);
                    MBattle_SetAddState(pApp, pApp.pSeq.Btl_Damge, pSChara, pTarget, Frame, false);
                }
                case 9://ダメージ表示待ち
                    // Waits until every damage entry and effect has finished before the results
                    // are applied.
                    if (!DmgList_IsEnd(pApp) || rlEftEx_GetAllEnable(pApp.System)) return;
                    rlEftEx_AllRelease(pApp.System);

                    pTarget = MBattle_GetCharaMap(pApp, pEnemy);
                    // While a cover is active, the covering character takes the target's place for
                    // the icons, the follow-up check and the cleanup below.
                    if (pApp.pGame.KabawareTime != 0 && pTarget.pKabaware != null)
                        pTarget = pTarget.pKabaware;

                    MBattle_SetStatusIcon(pApp, pSChara);
                    MBattle_SetStatusIcon(pApp, pTarget);
                    MBattleSkill_CountNumSkill(pApp, pSChara, 45);
                    MBattleSkill_CountNumSkill(pApp, pSChara, 46);

                    pTarget.DamegeCount = 0;
                    pSChara.DamegeCount = 0;

                    int check = 1;
                    int HpMax = MChara_GetParam(pApp, pTarget, 0);
                    // A follow-up attack only happens when this is not already a follow-up and the
                    // target lives with HP at most a tenth of its maximum. With HpMax 250, HpNow 1
                    // to 25 qualifies. The next pass of state 9 clears BPAtk_Tuigeki, so there is
                    // at most one follow-up per attack.
                    if (pApp.pSeq.BPAtk_Tuigeki != 0) check = 0;
                    if (pTarget.HpNow <= 0) check = 0;
                    if (pTarget.HpNow > HpMax / 10) check = 0;

                    if (check == 1) {
                        int param = 0;
                        CHARA_SKILL pCheckSkill = MJob_GetSkillData(pApp, pSChara, 274);
                        if (pCheckSkill != null && pCheckSkill.SLv1 >= 0)
                            param = MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);
                        if (rlEtc_CheckRandomPercent(pApp.System, param)) pApp.pSeq.BPAtk_Tuigeki = 1;
                    } else {
                        pApp.pSeq.BPAtk_Tuigeki = 0;
                    }

                    if (pApp.pGame.KabawareTime != 0) {
                        pApp.pGame.KabawareTime = 0;
                        if (pTarget != null) {
                            pTarget.pKabai = null;
                            // The covering character is never left dead by covering: its HP is
                            // raised to at least 1 and its link back to the covered one is
                            // cleared.
                            if (pTarget.HpNow <= 0) pTarget.HpNow = 1;
                        }
                    }
                    if (pApp.pSeq.BPAtk_Tuigeki != 0) {
                        // A follow-up goes back to state 7 and repeats the whole attack against
                        // the same map cell.
                        pApp.pSeq.Btl_Type = 7;
                        return;
                    }
                    pApp.pSeq.Btl_Type = 10;
                case 10:
                    _SeqBattleAtk_SetDead(pApp);
                    pApp.pSeq.Btl_Type = 11;
                    pApp.pSeq.Btl_TargetNum = 0;
                    // States 11 to 16 loop over pBAICList to play deaths. Btl_DeadNext picks where
                    // to go afterwards: 17 for counterattacks after the attack, 26 for level-ups
                    // after the counters.
                    pApp.pSeq.Btl_DeadNext = 17;
                case 11:
                    // With an empty list, state 16 still runs once. It moves TargetNum past the
                    // end, sets it to -1 and jumps to Btl_DeadNext.
                    if (pApp.pGame.BAICListMax <= 0) {
                        pApp.pSeq.Btl_Type = 16;
                        return;
                    }

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    Map_SetScrollView(pApp, pTarget.PosX, pTarget.PosY, 0);

                    pApp.pSeq.Btl_Type = 12;
                case 12:
                    if (!Map_CheckScrollEnd(pApp)) return;

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    // DedCount starts at 10, and state 13 waits for it to reach 0 before the death
                    // is applied.
                    pTarget.DedCount = 10;
                    pTarget.StatusFlag = 1;
                    MBattle_SetStatusIcon(pApp, pTarget);
                    pApp.pSeq.Btl_Type = 13;
                case 13:
                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    if (pTarget.DedCount > 0) return;

                    pTarget.Gatsu = 0;
                    if (pTarget.UType != 0) {
                        MChara_SetDead(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum], null, pSChara);
                    } else {
                        MChara_SetDead(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum], null, pSChara);
                        // A player-side character (UType 0) that dies below level 99 is capped at
                        // 99 Exp4, so reaching 100 can't trigger a level-up.
                        if (pTarget.Exp4 >= 100 && pTarget.Lv < 99)
                            pTarget.Exp4 = 99;
                    }

                    pApp.pSeq.Btl_Type = 14;
                case 14:
                    if (!DmgList_IsEnd(pApp) || rlEftEx_GetAllEnable(pApp.System))
                        return;
                    pApp.pSeq.Btl_Type = 15;
                case 15:
                    MItemSeq_Key(pApp);
                    if (!MItemSeq_Math(pApp)) return;
                    pApp.pSeq.Btl_Type = 16;
                case 16:
                    pApp.pSeq.Btl_TargetNum++;
                    pApp.pSeq.Btl_Type = 11;
                    if (pApp.pSeq.Btl_TargetNum >= pApp.pGame.BAICListMax) {
                        // TargetNum -1 marks a finished loop. State 26 reads it to run
                        // _SeqBattleAtk_SetLvUp only once.
                        pApp.pSeq.Btl_TargetNum = -1;
                        pApp.pSeq.Btl_Type = (short) pApp.pSeq.Btl_DeadNext;
                    }
                    return;
                case 17://反撃
                    _SeqBattleAtk_SetRef(pApp);
                    // With no counterattackers, state 25 advances TargetNum from -1 to 0. That
                    // ends the counter loop at once and goes on to the death pass.
                    if (pApp.pGame.BAICListMax == 0) {
                        pApp.pSeq.Btl_Type = 25;
                        return;
                    }
                    pApp.pSeq.Btl_TargetNum = 0;
                    pApp.pSeq.Btl_Type = 18;
                case 18:
                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    Map_SetScrollView(pApp, pTarget.PosX, pTarget.PosY, 0);
                    Map_SetScrollCenter(pApp, pTarget.PosX, pTarget.PosY, 0);

                    pTarget.Direct = (short) MBattle_GetDirect(pTarget, pSChara);
                    MBabChara_SetDirect(pApp, pTarget, pTarget.Direct);

                    pTarget.DamegeCount = 0;
                    pSChara.DamegeCount = 0;
                    Map_ParamReset(pApp, 0);
                    pApp.pSeq.Btl_Type = 19;
                    pTarget.Direct = (short) MBattle_GetDirect(pTarget, pSChara);
                case 19: {
                    if (!Map_CheckScrollEnd(pApp)) return;

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    MBabChara_SetAnime(pApp, pTarget, 0, -1, pTarget.Direct, true);
                    MBabChara_SetFrameLoop(pApp, pTarget, 0, false);

                    ITEM_INFO pArms = MChara_GetEquipData(pApp, 0, pTarget);
                    pApp.pSeq.Btl_Type = 20;
                    pApp.pSeq.Btl_Wait = MCsv_GetData(pApp, 2, pArms.CsvID3, 64);
                }
                case 20: {
                    if (pApp.pSeq.Btl_Wait > 0) {
                        pApp.pSeq.Btl_Wait--;
                        return;
                    }

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    pSChara.pDmgSrc = pTarget;
                    pTarget.pDmgSrc = pSChara;

                    pApp.pSeq.Btl_Type = 21;
                    pApp.pSeq.Btl_Wait = 0;
                    pApp.pSeq.Btl_Damge = 0;

                    int Frame = 0;
                    ITEM_INFO pArms = MChara_GetEquipData(pApp, 0, pTarget);
                    int ECsvID = MCsv_GetData(pApp, 2, pArms.CsvID3, 63) - 1;
                    MBattle_SetDmgParam(pApp, ECsvID, 0, 6, pTarget, pSChara, Frame);
                    Frame += MCsv_GetData(pApp, 2, pArms.CsvID3, 65);

                    int hit = MBattle_GetHit(pApp, pTarget, pSChara, null);

                    // A counter hits at 70 percent base damage plus skills 251 and 259 and
                    // equipment bonuses. For example, a skill giving 10 and one item with param
                    // 190 gives 70 + 10 + 10 = 90.
                    int param = 70;
                    CHARA_SKILL pSkill = MJob_GetSkillData(pApp, pTarget, 251);
                    if (pSkill != null && pSkill.SLv1 != -1)
                        param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
                    pSkill = MJob_GetSkillData(pApp, pTarget, 259);
                    if (pSkill != null && pSkill.SLv1 != -1)
                        param += MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 44);
                    param += MBattle_GetEquipExParam(pApp, pTarget, 10, 189) * 5;
                    param += MBattle_GetEquipExParam(pApp, pTarget, 10, 190) * 10;
                    param += MBattle_GetEquipExParam(pApp, pTarget, 10, 191) * 20;

                    int damege = MBattle_GetBaseDmg(pApp, pTarget, pSChara, null, param, true);

                    boolean zero = false;
                    // Roles are swapped here: the attacker's own status 44 cancels the counter's
                    // damage and uses up its charges.
                    if (pSChara.UType != pTarget.UType && pSChara.Status[44].TType != 0) {
                        damege = 0;
                        zero = true;

                        pSChara.Status[44].Param5--;
                        if (pSChara.Status[44].Param5 <= 0)
                            MBattle_SetStatus(pApp, pSChara, 44, 0, 0, 0);
                    }
                    if (damege == -9999999) damege = 0;

                    pApp.DrawHit = hit;
                    if (!rlEtc_CheckRandomPercent(pApp.System, hit) && !zero) {
                        MBattle_SetDmgParam(pApp, 0, 0, 4, pSChara, pTarget, Frame);
                        return;
                    }

                    int pary = MChara_GetParam(pApp, pSChara, 18);
                    CHARA_SKILL pCheckSkill = MJob_GetSkillData(pApp, pTarget, 271);
                    if (pCheckSkill != null && pCheckSkill.SLv1 >= 0)
                        pary += MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 44);

                    pArms = MChara_GetEquipData(pApp, 0, pTarget);
                    int Cate = MCsv_GetData(pApp, 2, pArms.CsvID3, 1);
                    if (pSChara.Status[6].TType != 0) pary = 0;
                    if (pSChara.Status[5].TType != 0) pary = 0;

                    if (pary > 0 && rlEtc_CheckRandomPercent(pApp.System, pary) && Cate != 4 && !zero) {
                        int grd = MChara_GetParam(pApp, pSChara, 19);
                        pCheckSkill = MJob_GetSkillData(pApp, pTarget, 271);
                        if (pCheckSkill != null && pCheckSkill.SLv1 >= 0)
                            grd -= MCsv_GetData(pApp, 4, pCheckSkill.SkillID, pCheckSkill.SLv1 + 52);

                        pSChara.Direct = (short) MBattle_GetDirect(pSChara, pTarget);
                        MBattle_SetDmgParam(pApp, 0, 0, 3, pSChara, null, Frame);
                        Frame += 4;

                        if (damege > 0) {
                            damege = (damege * grd) / 100;
                            if (damege <= 0) damege = 1;
                        }
                    }
                    pApp.pSeq.Btl_Damge = damege;
                    MBattle_SetDmgParam(pApp, pApp.pSeq.Btl_Damge, 0, 1, pSChara, pTarget, Frame);

                    if (pSChara != null)
                        pTarget.TmpExp4 = (short) (pTarget.TmpExp4 + MBattle_GetExp(pApp, pTarget, pSChara, pSChara.HpNow));
                    MBattle_SetAddState(pApp, pApp.pSeq.Btl_Damge, pTarget, pSChara, Frame, true);
                }
                case 21://反撃ダメージ表示待ち
                    if (!DmgList_IsEnd(pApp) || rlEftEx_GetAllEnable(pApp.System)) return;

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    MBattle_SetStatusIcon(pApp, pSChara);
                    MBattle_SetStatusIcon(pApp, pTarget);
                    MBattleSkill_CountNumSkill(pApp, pTarget, 45);
                    MBattleSkill_CountNumSkill(pApp, pTarget, 46);
                    rlEftEx_AllRelease(pApp.System);

                    pTarget.DamegeCount = 0;
                    pSChara.DamegeCount = 0;
                    pApp.pSeq.Btl_Type = 25;
                case 25:
                    pApp.pSeq.Btl_TargetNum++;
                    pApp.pSeq.Btl_Type = 18;

                    // 攻撃側が倒れたら反撃を打ち切る
                    if (pSChara.HpNow <= 0) {
                        pApp.pSeq.Btl_TargetNum = (short) pApp.pGame.BAICListMax;
                    }

                    if (pApp.pSeq.Btl_TargetNum >= pApp.pGame.BAICListMax) {
                        _SeqBattleAtk_SetDead(pApp);
                        pApp.pSeq.Btl_Type = 11;
                        pApp.pSeq.Btl_TargetNum = 0;
                        pApp.pSeq.Btl_DeadNext = 26;
                    }
                    return;
                case 26://レベルアップ
                    if (pApp.pSeq.Btl_TargetNum == -1) {
                        _SeqBattleAtk_SetLvUp(pApp);
                        pApp.pSeq.Btl_TargetNum = 0;
                    }

                    if (pApp.pGame.BAICListMax == 0) {
                        pApp.pSeq.Btl_Type = 31;
                        return;
                    }

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    Map_SetScrollCenter(pApp, pTarget.PosX, pTarget.PosY, 0);

                    pApp.pSeq.Btl_Type = 27;
                case 27:
                    if (!Map_CheckScrollEnd(pApp)) return;

                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    // LvUpCount starts at 10, and state 28 waits for it and the effect to finish
                    // before adding exp.
                    pTarget.LvUpCount = 10;

                    int Effect = MEffect_GetEffectFileID(pApp, 219, pTarget.Direct);
                    // A negative effect ID means no level-up effect is played.
                    if (Effect >= 0)
                        MEffect_LoadSetPos(pApp, 0, Effect, true, pTarget.PosX, pTarget.PosY, 0, true, -1, false);
                    pApp.pSeq.Btl_Type = 28;
                case 28:
                    if (rlEftEx_GetAllEnable(pApp.System)) return;
                    rlEftEx_Release(pApp.System, 0);


                    pTarget = MBattle_GetCharaMap(pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum]);
                    if (pTarget.LvUpCount != 0) return;


                    MChara_AddExp(pApp, pTarget, 0, true);
                    pApp.pSeq.Btl_Type = 29;
                case 29:
                    pApp.pSeq.Btl_TargetNum++;
                    pApp.pSeq.Btl_Type = 26;
                    // Goes back to state 26 for each remaining entry. Only after the last one does
                    // it move on.
                    if (pApp.pSeq.Btl_TargetNum < pApp.pGame.BAICListMax) return;
                    pApp.pSeq.Btl_Type = 30;
                case 30:
                    // Brings the camera back to the attacker when its BattleFlag is 1 or 2.
                    if (pSChara != null && (pSChara.BattleFlag == 2 || pSChara.BattleFlag == 1)) {
                        Map_SetScrollView(pApp, pSChara.PosX, pSChara.PosY, 0);
                    }
                    pApp.pSeq.Btl_Type = 31;
                    return;
                case 31:
                    if (Map_CheckScrollEnd(pApp)) {
                        pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPAtk_pChara;
                        pSChara = pApp.pSeq.BMPlaye_pChara;

                        if (pSChara != null) {
                            pSChara.FuncActv = 0;

                            CHARA_SKILL pCSkill = MJob_GetSkillData(pApp, pSChara, 264);
                            int move;
                            // Status 1 fixes the move allowance at 2. Movement already used
                            // (FuncMNow) is subtracted from the allowance.
                            if (pSChara.Status[1].TType != 0) {
                                move = 2;
                            } else {
                                move = MChara_GetParam(pApp, pSChara, 2);
                            }
                            move -= pSChara.FuncMNow;

                            // Half of the damage gathered this action is added to Hate, capped at
                            // 999. With HateBuf 300, Hate grows by 150.
                            pSChara.Hate += (pSChara.HateBuf >> 1);
                            if (pSChara.Hate > 999) pSChara.Hate = 999;
                            pSChara.HateBuf = 0;

                            // No movement is left when a player-side attack ended the battle or
                            // the attacker died.
                            if (pSChara.UType == 0 && MBattle_EndCheck(pApp))
                                move = 0;
                            if (pSChara.HpNow <= 0)
                                move = 0;

                            // With skill 264 and movement left, control goes to sequence 510
                            // instead of ending the unit's turn.
                            if (pCSkill != null && pCSkill.SLv1 != -1 && move > 0) {
                                Seq_Set(pApp, 510, 0);
                                return;
                            }

                            pSChara.FuncNum--;
                            // FuncNum doesn't drop below 0.
                            if (pSChara.FuncNum < 0) pSChara.FuncNum = 0;

                            pSChara.FuncMove = 0;
                            if (pSChara.PosX >= 0 && pSChara.PosY >= 0) {
                                pApp.pGame.CslPosX = pSChara.PosX;
                                pApp.pGame.CslPosY = pSChara.PosY;
                            }
                            if (pSChara.FuncMove == 0) {
                                MBattleSkill_CountNumSkill(pApp, pSChara, 28);
                            }
                        }

                        // Runs even when no attacker is set, so the battle always moves on.
                        MBattle_Next(pApp, pSChara);
                    }
                    return;
                default:
                    return;
            }

            // 目標選択中のキー・タップ処理
            if (Seq_MapKey(pApp)) {
                Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                CslX = pApp.pGame.CslPosX;
                CslY = pApp.pGame.CslPosY;
                Map_SetScrollView(pApp, CslX, CslY, 0);
                Map_MapCharaInfoSet(pApp, CslX, CslY);

                MAP_DATA pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                pApp.pSeq.BPAtk_pEnemy = pMap;
                MBattleAtk_SetRange(pApp, pSChara, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                MChara_SelectBlinkSetAtk(pApp);

                if (pMap.ChipLen != 0 && pApp.pGame.BAIAtkMax > 0) {
                    pApp.pGame.CslView = 1;
                    pApp.pSeq.BMPlaye_DrawTInfo = 1;
                    pApp.pSeq.BMPlaye_DrawCInfo = 0;
                } else {
                    pApp.pGame.CslView = 2;
                    pApp.pSeq.BMPlaye_DrawTInfo = 0;
                    pApp.pSeq.BMPlaye_DrawCInfo = 1;
                }
            } else {
                int chara_chenge_p = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
                int chara_chenge_e = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);
                if (chara_chenge_p == -1 && chara_chenge_e == -1) {
                    if (MButton_isSoftKeyTap(pApp, 1)) {//キャンセル
                        MSound_Play(pApp, 19, 0);
                        Key_SetEnable(pApp, pApp.Key_BattlePad, false);
                        pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPAtk_pChara;
                        pApp.pGame.CslPosX = pApp.pSeq.BMPlaye_pChara.PosX;
                        pApp.pGame.CslPosY = pApp.pSeq.BMPlaye_pChara.PosY;
                        Map_SetScrollCenter(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);
                        Seq_Set(pApp, 508, 0);
                    } else {
                        MAP_DATA pMap = Map_GetMapData(pApp, CslX, CslY);
                        int set_state = 2;
                        if (pMap != null && pMap.ChipLen != 0 && pApp.pGame.BAIAtkMax > 0) set_state = 1;
                        else                                                              pApp.TouchSet = false;

                        MButton_SetSoftKeyState(pApp, 2, 218, set_state);
                        if (!MButton_isSoftKeyTap(pApp, 2) && !pApp.TouchSet) {
                            // Btl_Type and the info panels change only on a switch between field
                            // (1) and enemy (2) selection, not every frame.
                            if (set_state == 2) {
                                if (pApp.pSeq.Btl_Type != 1) {
                                    pApp.pSeq.Btl_Type = 1;
                                    pApp.pSeq.BMPlaye_DrawTInfo = 0;
                                    pApp.pSeq.BMPlaye_DrawCInfo = 1;
                                }
                            } else if (pApp.pSeq.Btl_Type != 2) {
                                pApp.pSeq.Btl_Type = 2;
                                pApp.pSeq.BMPlaye_DrawTInfo = 1;
                                pApp.pSeq.BMPlaye_DrawCInfo = 0;
                                // Switching to enemy selection takes the first attackable target.
                                pApp.pSeq.BPAtk_pEnemy = pApp.pGame.pBAIAtk[0];
                            }
                        } else {//決定
                            Key_SetEnable(pApp, pApp.Key_BattlePad, false);
                            MButton_SetSoftKeyState(pApp, 1, -1, 0);
                            MButton_SetSoftKeyState(pApp, 2, -1, 0);
                            MSound_Play(pApp, 18, 0);
                            _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp, 0);
                            _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp, 0);
                            // Setting state 3 makes the next frame run the attack setup.
                            pApp.pSeq.Btl_Type = 3;
                        }
                    }
                } else {//目標切り替え
                    int direct = 0;
                    // Button 0 steps to the previous enemy and button 1 to the next. If both are
                    // tapped, 1 wins.
                    if (chara_chenge_p == 0 || chara_chenge_e == 0) direct = -1;
                    if (chara_chenge_p == 1 || chara_chenge_e == 1) direct = 1;

                    pApp.pSeq.BPAtk_pEnemy = MBattleAtk_GetNextEnemy(pApp, pEnemy, direct);
                    MSound_Play(pApp, 17, 0);
                    pApp.pGame.CslPosX = pApp.pSeq.BPAtk_pEnemy.x;
                    pApp.pGame.CslPosY = pApp.pSeq.BPAtk_pEnemy.y;

                    MAP_DATA pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                    pApp.pSeq.BPAtk_pEnemy = pMap;
                    Map_SetScrollCenter(pApp, pApp.pSeq.BPAtk_pEnemy.x, pApp.pSeq.BPAtk_pEnemy.y, 2);
                    MBattleAtk_SetRange(pApp, pSChara, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
                    MChara_SelectBlinkSetAtk(pApp);

                    if (pMap.ChipLen != 0 && pApp.pGame.BAIAtkMax > 0) {
                        pApp.pGame.CslView = 1;
                        pApp.pSeq.BMPlaye_DrawTInfo = 1;
                        pApp.pSeq.BMPlaye_DrawCInfo = 0;
                    } else {
                        pApp.pGame.CslView = 2;
                        pApp.pSeq.BMPlaye_DrawTInfo = 0;
                        pApp.pSeq.BMPlaye_DrawCInfo = 1;
                    }
                }
            }
        }
        // Drawing runs every frame, separate from the logic pass.
        if (Type == 4) {//描画
            int Target = pApp.pGame.MainFbo;
            CHARA_DATA pSChara = pApp.pSeq.BPAtk_pChara;
            MAP_DATA pEnemy = pApp.pSeq.BPAtk_pEnemy;



            boolean DrawChip = true;
            boolean DrawHPBar = true;
            boolean DrawDmg = true;
            boolean DrawEffect = true;
            Map_DrawChip(pApp, Target, null, 0, DrawChip, DrawHPBar, DrawDmg, DrawEffect);

            _SeqBattleMainPlayer_DrawCharaChengeButton(pApp, Target);
            _SeqBattleMainPlayer_DrawEnemyChengeButton(pApp, Target);
            Map_MapCharaInfoDraw(pApp, Target, 60, pApp.pSeq.BMPlaye_pChara, false, true, true);

            // The voice line window is drawn only in states 5 and 6.
            if (pApp.pSeq.Btl_Type == 5) MMes_Draw(pApp, Target, 1);
            if (pApp.pSeq.Btl_Type == 6) MMes_Draw(pApp, Target, 1);

            MBattle_DrawTestInfo(pApp, Target, pSChara, MBattle_GetCharaMap(pApp, pEnemy), null, -1);

            MItemSeq_Draw(pApp, Target);

            return;
        }
    }
}
