package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * Looks for a standard attack that can defeat a target from some reachable tile. The search
     * can pause and resume. It returns 2 when time ran out and the caller must call again, 1 when
     * a defeatable target is stored in TmpParam[0], and 0 otherwise.
     */
    int MAi_GetAtkDedChara(MAIN_STRUCT pApp, AI_POINT_DATA pRet) {
        int x, y;
        boolean time_check = false;
        int time_check_count = 0;
        CHARA_DATA pEnemy = pApp.pSeq.BMEnemy_pChara;
        AI_TMP_DATA pTmpData = pApp.pSeq.BEAi_TmpData;
        x = pEnemy.PosX;
        y = pEnemy.PosY;
        // A nonzero effect in status slot 4, 5 or 6 ends the search before the enemy is moved on
        // the map.
        if (pEnemy.Status[4].TType != 0) return 0;
        if (pEnemy.Status[5].TType != 0) return 0;
        if (pEnemy.Status[6].TType != 0) return 0;
        // The loop resumes from the move index saved in pTmpData.i. Breaking on time leaves i
        // unprocessed, so the next call retries that tile.
        for (int i = pTmpData.i; i < pApp.pGame.BAIMoveMax; i++) {
            pTmpData.i = i;
            time_check = Seq_GetStartWaitSleepTimeAI(pApp, 0.5f);
            // At least one tile is examined per call before the time limit can stop the loop, so
            // every call makes progress.
            if (time_check && time_check_count > 0) break;
            time_check_count++;
            AI_POINT_DATA pAIMove = pApp.pGame.BAIMove[i];
            // The enemy is taken off the map and placed on the candidate tile, so range and damage
            // are computed from there.
            Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);
            pEnemy.PosX = pAIMove.pMap5.x;
            pEnemy.PosY = pAIMove.pMap5.y;
            Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);
            MBattleAtk_SetLen(pApp, pEnemy);
            Map_ParamReset(pApp, 0);
            for (int j = 0; j < pApp.pGame.BAIAtkMax; j++) {
                MAP_DATA pMap = pApp.pGame.pBAIAtk[j];
                if (pMap == null) continue;
                CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp, pMap);
                if (pMapChara.UType == pEnemy.UType) continue;
                if (pMapChara.Status[47].TType != 0) continue;
                int dmg = MBattle_GetBaseDmg(pApp, pEnemy, pMapChara, null, 100, false);
                if (dmg > 0) pEnemy.EnemyAIActive = true;
                // -9999999 marks an impossible attack. Because it is negative, it never sets
                // EnemyAIActive above.
                if (dmg == -9999999) continue;
                // Each new defeatable target overwrites the previous one, so the last one found
                // wins.
                if (dmg >= pMapChara.HpNow) {                                                    // 倒せる
                    pTmpData.TmpParam[0].pTargetChara = pMapChara;
                    pRet.Func1 = 1;
                    if (pEnemy.PosX == x && pEnemy.PosY == y) pRet.Func1 = 0;        // 移動して動いてみたがもとの位置にもどったときは移動なしにする
                    pRet.Func1x = (short) pEnemy.PosX;
                    pRet.Func1y = (short) pEnemy.PosY;
                    pRet.Func2 = 1;
                    pRet.Func2x = (short) pMapChara.PosX;
                    pRet.Func2y = (short) pMapChara.PosY;
                }
            }
        }
        // The enemy always goes back to its starting tile, whether the search finished or paused.
        Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);
        pEnemy.PosX = (short) x;
        pEnemy.PosY = (short) y;
        Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);
        if (time_check) return 2;
        // TmpParam[0] persists across resumed calls, so a target found in an earlier call still
        // counts here.
        if (pTmpData.TmpParam[0].pTargetChara == null) return 0;
        return 1;
    }

    /**
     * Like the attack search, but tries every usable skill from every reachable tile. It also
     * returns 2 on timeout, 1 with a stored result, and 0 for none.
     */
    int MAi_GetSkillDedChara(MAIN_STRUCT pApp, AI_POINT_DATA pRet) {
        int x, y, i, j, k;
        boolean time_check = false;
        int time_check_count = 0;
        boolean check = false;
        CHARA_DATA pEnemy = pApp.pSeq.BMEnemy_pChara;
        AI_TMP_DATA pTmpData = pApp.pSeq.BEAi_TmpData;
        x = pEnemy.PosX;
        y = pEnemy.PosY;
        if (pEnemy.Status[3].TType != 0) return 0;
        if (pEnemy.Status[4].TType != 0) return 0;
        if (pEnemy.Status[5].TType != 0) return 0;
        if (pEnemy.Status[6].TType != 0) return 0;
        // The skill index resumes from pTmpData.j and the move index from pTmpData.i, so a paused
        // search continues at the same skill and tile.
        for (j = pTmpData.j; j < pEnemy.BltAllSkillNum; j++) {
            pTmpData.j = j;
            if (pEnemy.EnemyAIUseCheck[j] == 0) continue;
            int SID = pEnemy.BtlAllSkill[j];
            CHARA_SKILL pSkill = pEnemy.Skill5[SID];
            // The skill used last time is skipped, so the same skill is not chosen twice in a row.
            if (pEnemy.AIUseSkill == pSkill.SkillID) continue;
            MBattleSkill_ResetOneSkill(pEnemy);
            MBattleSkill_SetOneSkill(pApp, pEnemy, pSkill);
            // Only skills whose CSV column 5 is 0 and whose column 3 is 0 or 1 are considered.
            int PTmp = MCsv_GetData(pApp, 4, pSkill.SkillID, 5);
            if (PTmp != 0) continue;
            PTmp = MCsv_GetData(pApp, 4, pSkill.SkillID, 3);
            if (PTmp != 0 && PTmp != 1) continue;
            check = false;
            for (i = pTmpData.i; i < pApp.pGame.BAIMoveMax; i++) {
                pTmpData.i = i;
                time_check = Seq_GetStartWaitSleepTimeAI(pApp, 0.5f);
                if (time_check && time_check_count > 0) break;
                time_check_count++;
                if (check) break;
                AI_POINT_DATA pAIMove = pApp.pGame.BAIMove[i];
                Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);
                pEnemy.PosX = pAIMove.pMap5.x;
                pEnemy.PosY = pAIMove.pMap5.y;
                Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);
                Map_ParamReset(pApp, 0);
                MBattleSkill_SetLen(pApp, pEnemy, pSkill);
                for (k = 0; k < pApp.pGame.BAISLenMax; k++) {
                    if (check) break;
                    MAP_DATA pMap1 = pApp.pGame.pBAISLen[k];
                    MBattleSkill_SetRange(pApp, pEnemy, pSkill, pMap1.x, pMap1.y);
                    Map_ParamReset(pApp, 1);
                    for (int h = 0; h < pApp.pGame.BAISRngMax; h++) {
                        if (check) break;
                        MAP_DATA pMap2 = pApp.pGame.pBAISRng[h];
                        CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp, pMap2);
                        // Targets this skill index is flagged not to aim at are skipped.
                        if (pMapChara != null && pMapChara.EnemyAITarCheck[j] == 0) continue;
                        int dmg = MBattle_GetBaseDmg(pApp, pEnemy, pMapChara, pSkill, 100, false);
                        int hit = MBattle_GetHit(pApp, pEnemy, pMapChara, pSkill);
                        if (dmg == -9999999) continue;
                        // Damage is scaled by hit percent. For example, 80 damage at 75 hit gives
                        // 60.
                        dmg = dmg * hit / 100;
                        if (dmg > 0) pEnemy.EnemyAIActive = true;
                        if (dmg >= pMapChara.HpNow) {                                            // 倒せる
                            int PTmp1 = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 28);
                            // For a reach above 1, a tile farther from the target is preferred.
                            // The Manhattan distance is capped at the reach: reach 3, with the
                            // enemy at (5,5) and the target at (7,6), gives 2+1=3.
                            if (PTmp1 > 1) {          // 遠距離魔法のとき
                                int sx = pEnemy.PosX - pMap2.x;
                                int sy = pEnemy.PosY - pMap2.y;
                                if (sx < 0) {
                                    sx = -sx;
                                }
                                if (sy < 0) {
                                    sy = -sy;
                                }
                                int sxy = sx + sy;
                                if (sxy > PTmp1) {
                                    sxy = PTmp1;
                                }
                                // Only a strictly greater distance replaces the stored result, so
                                // at equal distance the first one found is kept.
                                if (pTmpData.max_len < sxy) {
                                    pTmpData.max_len = sxy;
                                } else {
                                    continue;
                                }
                            }
                            pTmpData.TmpParam[0].point.Func1 = 1;
                            if (pEnemy.PosX == x && pEnemy.PosY == y)
                                pTmpData.TmpParam[0].point.Func1 = 0;        // 移動して動いてみたがもとの位置にもどったときは移動なしにする
                            pTmpData.TmpParam[0].point.Func1x = (short) pEnemy.PosX;
                            pTmpData.TmpParam[0].point.Func1y = (short) pEnemy.PosY;
                            pTmpData.TmpParam[0].point.Func2 = 2;
                            pTmpData.TmpParam[0].point.Func2x = (short) pMap1.x;
                            pTmpData.TmpParam[0].point.Func2y = (short) pMap1.y;
                            pTmpData.TmpParam[0].point.Func2s = (short) j;
                        }
                    }
                }
                if (time_check) break;
            }
            if (time_check) break;
            // Each new skill starts again from the first move tile.
            pTmpData.i = 0;
        }
        // A max_len of -999 counts as no candidate recorded, and the stored point is then not
        // used.
        if (time_check == false && pTmpData.max_len != -999) {
            pRet.pMap5 = pTmpData.TmpParam[0].point.pMap5;
            pRet.Func1 = pTmpData.TmpParam[0].point.Func1;
            pRet.Func1x = pTmpData.TmpParam[0].point.Func1x;
            pRet.Func1y = pTmpData.TmpParam[0].point.Func1y;
            pRet.Func2 = pTmpData.TmpParam[0].point.Func2;
            pRet.Func2s = pTmpData.TmpParam[0].point.Func2s;
            pRet.Func2x = pTmpData.TmpParam[0].point.Func2x;
            pRet.Func2y = pTmpData.TmpParam[0].point.Func2y;
            // Remembering the chosen skill makes the skip check above avoid it next time.
            if (pRet.Func2s >= 0) {
                int SID = pEnemy.BtlAllSkill[pRet.Func2s];
                CHARA_SKILL pSkill = pEnemy.Skill5[SID];
                pEnemy.AIUseSkill = pSkill.SkillID;
            }
            check = true;
        }
        Map_ParamReset(pApp, 0);
        MBattleSkill_ResetOneSkill(pEnemy);
        Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);
        pEnemy.PosX = (short) x;
        pEnemy.PosY = (short) y;
        Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);
        if (time_check) return 2;
        if (check == false) return 0;
        return 1;
    }

    /**
     * Ranks attack targets across reachable tiles, keeps the best 10, and picks one at random
     * weighted by rank and Hate. NoMove limits the search to the current tile.
     */
    int MAi_GetAtkBest(MAIN_STRUCT pApp, AI_POINT_DATA pRet, boolean NoMove) {
        int x, y, i, j, a;
        boolean time_check = false;
        int time_check_count = 0;
        boolean check = false;
        CHARA_DATA pEnemy = pApp.pSeq.BMEnemy_pChara;
        AI_TMP_DATA pTmpData = pApp.pSeq.BEAi_TmpData;
        x = pEnemy.PosX;
        y = pEnemy.PosY;
        if (pEnemy.Status[4].TType != 0) return 0;
        if (pEnemy.Status[5].TType != 0) return 0;
        if (pEnemy.Status[6].TType != 0) return 0;
        for (i = pTmpData.i; i < pApp.pGame.BAIMoveMax; i++) {
            pTmpData.i = i;
            time_check = Seq_GetStartWaitSleepTimeAI(pApp, 0.5f);
            if (time_check && time_check_count > 0) break;
            time_check_count++;
            AI_POINT_DATA pAIMove = pApp.pGame.BAIMove[i];
            // With NoMove, only the move entry matching the current position is tried.
            if (NoMove == true && (pAIMove.pMap5.x != pEnemy.PosX || pAIMove.pMap5.y != pEnemy.PosY))
                continue;
            Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);
            pEnemy.PosX = pAIMove.pMap5.x;
            pEnemy.PosY = pAIMove.pMap5.y;
            Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);
            MBattleAtk_SetLen(pApp, pEnemy);
            Map_ParamReset(pApp, 0);
            for (j = 0; j < pApp.pGame.BAIAtkMax; j++) {
                MAP_DATA pMap = pApp.pGame.pBAIAtk[j];
                if (pMap == null) continue;
                CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp, pMap);
                if (pMapChara.UType == pEnemy.UType) continue;
                if (pMapChara.Status[47].TType != 0) continue;
                int dmg = MBattle_GetBaseDmg(pApp, pEnemy, pMapChara, null, 100, false);
                // Hate is added before hit scaling, so targets with more Hate score higher.
                dmg += pMapChara.Hate;
                int hit = MBattle_GetHit(pApp, pEnemy, pMapChara, null);
                if (dmg == -9999999) continue;
                dmg = dmg * hit / 100;
                // The threshold compares the score before distance is multiplied in.
                if (dmg >= pTmpData.max_dmg) {
                    int sx = pEnemy.PosX - pMapChara.PosX;
                    int sy = pEnemy.PosY - pMapChara.PosY;
                    if (sx < 0) {
                        sx = -sx;
                    }
                    if (sy < 0) {
                        sy = -sy;
                    }
                    int sxy = sx + sy;
                    if (sxy < 1) sxy = 1;
                    // Distance multiplies the score, so farther targets rank higher. For example,
                    // 40 damage plus 10 Hate at 80 hit gives 40, and at distance 2 the score is
                    // 80.
                    dmg *= sxy;
                    for (int h = 0; h < 10; h++) {
                        AI_TMP_PARAM pTmpParam = pTmpData.TmpParam[h];
                        if (dmg > pTmpParam.max_dmg) {
                            // Entries h..8 move down one place to keep the list sorted by
                            // descending max_dmg, and entry 9 drops out.
                            for (a = 8; a >= h; a--) {
                                AI_TMP_PARAM pTmpParam1 = pTmpData.TmpParam[a];
                                AI_TMP_PARAM pTmpParam2 = pTmpData.TmpParam[a+1];
                                pTmpParam2.max_dmg = pTmpParam1.max_dmg;
                                pTmpParam2.max_len = pTmpParam1.max_len;
                                pTmpParam2.pTargetMap = pTmpParam1.pTargetMap;
                                pTmpParam2.pTargetChara = pTmpParam1.pTargetChara;
                                pTmpParam2.point.Func1 = pTmpParam1.point.Func1;
                                pTmpParam2.point.Func1x = pTmpParam1.point.Func1x;
                                pTmpParam2.point.Func1y = pTmpParam1.point.Func1y;
                                pTmpParam2.point.Func2 = pTmpParam1.point.Func2;
                                pTmpParam2.point.Func2x = pTmpParam1.point.Func2x;
                                pTmpParam2.point.Func2y = pTmpParam1.point.Func2y;
                                pTmpParam2.point.Func2s = pTmpParam1.point.Func2s;
                            }

                            pTmpParam = pTmpData.TmpParam[h];
                            pTmpParam.max_dmg = dmg;
                            pTmpParam.pTargetChara = pMapChara;
                            pTmpParam.point.Func1 = 1;
                            if (pEnemy.PosX == x && pEnemy.PosY == y)
                                pTmpParam.point.Func1 = 0;        // 移動して動いてみたがもとの位置にもどったときは移動なしにする
                            pTmpParam.point.Func1x = pEnemy.PosX;
                            pTmpParam.point.Func1y = pEnemy.PosY;
                            pTmpParam.point.Func2 = 1;
                            pTmpParam.point.Func2x = pMapChara.PosX;
                            pTmpParam.point.Func2y = pMapChara.PosY;
                            // The count never exceeds the 10 list slots.
                            if (pTmpData.TmpParamNum < 10) pTmpData.TmpParamNum++;
                            break;
                        }
                    }
                }
            }
        }
        // Each candidate weighs 100 plus its target's Hate, scaled down by 5% per rank.
        if (time_check == false && pTmpData.TmpParamNum > 0) {
            AI_TMP_PARAM pTmpParam;
            int kouho_id = 0;
            if (pTmpData.TmpParamNum == 1) kouho_id = 0;
            else {
                int i1, rnd, par_all;
                int[] par_list = new int[10];
                int[] par_top = new int[10];
                par_all = 0;
                par_top[0] = 0;
                for (i1 = 0; i1 < pTmpData.TmpParamNum; i1++) {
                    par_list[i1] = 100;
                    pTmpParam = pTmpData.TmpParam[i1];
                    if (pTmpParam.pTargetChara != null)
                        par_list[i1] += pTmpParam.pTargetChara.Hate;                            // Hateが高いほど選択率アップ
                    // With Hate values 0, 20 and 0 the weights are 100, 114 and 90. par_top is
                    // then 0, 100 and 214, and par_all is 304.
                    par_list[i1] = par_list[i1] * (20 - i1) / 20;
                    par_all += par_list[i1];
                    if (i1 > 0) par_top[i1] = par_top[i1 - 1] + par_list[i1 - 1];
                }
                rnd = rlEtc_GetRandomLimitParam(pApp.System, 0, par_all);
                // The highest index whose start point is at or below rnd is chosen. A roll of 150
                // picks index 1. Since par_top[0] is 0, index 0 catches any remaining roll.
                for (i1 = pTmpData.TmpParamNum - 1; i1 >= 0; i1--) {
                    if (par_top[i1] <= rnd) {
                        kouho_id = i1;
                        break;
                    }
                }
            }
            pTmpParam = pTmpData.TmpParam[kouho_id];
            pRet.Func1 = pTmpParam.point.Func1;
            pRet.Func1x = pTmpParam.point.Func1x;
            pRet.Func1y = pTmpParam.point.Func1y;
            pRet.Func2 = pTmpParam.point.Func2;
            pRet.Func2s = pTmpParam.point.Func2s;
            pRet.Func2x = pTmpParam.point.Func2x;
            pRet.Func2y = pTmpParam.point.Func2y;
            check = true;
        }
        Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);
        pEnemy.PosX = (short) x;
        pEnemy.PosY = (short) y;
        Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);
        if (time_check) return 2;
        if (check == false) return 0;
        return 1;
    }

    /**
     * Moves to the next enemy slot. Reaching EnemyNow switches the phase, and an enemy with
     * BattleFlag 2 starts sequence 507. Null slots are skipped.
     */
    void MAi_NextChara(MAIN_STRUCT pApp) {
        pApp.pGame.BLenAll = 0;
        while (true) {
            pApp.pGame.BCheckEnemyPos++;
            // The end is detected by equality, so the position must start below EnemyNow.
            if (pApp.pGame.BCheckEnemyPos == pApp.pGame.EnemyNow) {
                MBattle_SetPhase(pApp, 0, true);
                break;
            }
            CHARA_DATA pChara = pApp.pGame.Enemy2[pApp.pGame.BCheckEnemyPos];
            if (pChara == null) continue;
            pChara.VoiceFlag = 0;
            if (pChara.BattleFlag == 2) {
                Seq_Set(pApp, 507, 0);
                break;
            }
        }
        MBattle_EndCheck(pApp);
    }
}
