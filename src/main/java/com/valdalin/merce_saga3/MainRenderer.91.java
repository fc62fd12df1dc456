package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * Enemy AI turn for one character, driven by Type: 1 picks the first step from the AI point
     * data, 3 advances the steps frame by frame, 4 draws. Type 2 and other values do nothing.
     * BEFUNC_Seq holds the current step and BEFUNC_Wait a frame delay before the next step.
     */
    void Seq_05_BattleEnemyFunc_Func(MAIN_STRUCT pApp, int Type) {//マップの流れを処理する関数(敵AI)
        int i = 0;
        int Target = 0;
        int x = 0;
        int y = 0;
        int w = 0;
        int h = 0;
        CHARA_SKILL pSkill = null;
        MAP_DATA pMap = null;//マップデータ

        // Player map taps stay off for the whole enemy turn.
        if (Type == 1) {//設定（初期化）
            //マップタップ無効
            pApp.pGame.MapTapEnable = false;

            AI_POINT_DATA pPointData = pApp.pSeq.BEAi_PointData;
            // Five idle frames pass before the first step runs.
            pApp.pSeq.BEFUNC_Wait = 5;
            // Func1 1 moves first and 2 boosts first. Otherwise Func2 picks attack (1) or skill
            // (2), and any other value goes straight to the end step 12.
            if (pPointData.Func1 == 1) {
                pApp.pSeq.BEFUNC_Seq = 0;//移動から
            } else if (pPointData.Func1 == 2) {
                pApp.pSeq.BEFUNC_Seq = 9;//ブーストから
            } else {//以外は
                if (pPointData.Func2 == 1) {
                    pApp.pSeq.BEFUNC_Seq = 3;//攻撃
                } else if (pPointData.Func2 == 2) {
                    pApp.pSeq.BEFUNC_Seq = 6;//スキル
                } else {//以外は
                    pApp.pSeq.BEFUNC_Seq = 12;//待機
                }
            }
        } else if (Type == 2) {//再設定
        } else if (Type == 3) {//実行
            CHARA_DATA pEnemy = pApp.pSeq.BMEnemy_pChara;
            AI_POINT_DATA pPointData = pApp.pSeq.BEAi_PointData;
            // Runs on every frame, also while BEFUNC_Wait is counting down.
            Seq_MathBattleMap(pApp);//マップバトル

            // A step runs only on a frame where Wait is already 0. Wait 1 gives one step every
            // second frame, and Wait 5 runs the next step on the sixth frame.
            if (pApp.pSeq.BEFUNC_Wait > 0) {
                pApp.pSeq.BEFUNC_Wait--;
            } else {
                switch (pApp.pSeq.BEFUNC_Seq) {
                    case 0://カーソル移動
                        // Waits for the view scroll to finish before showing the move range and
                        // putting the cursor on the enemy. Until then this step repeats each
                        // frame.
                        if (Map_CheckScrollEnd(pApp) == true) {
                            MBattleMove_SetRange(pApp, pEnemy, pEnemy.PosX, pEnemy.PosY, -1);
                            pApp.pSeq.BEFUNC_Wait = 5;
                            pApp.pSeq.BEFUNC_Seq = 1;

                            pApp.pGame.CslPosX = pEnemy.PosX;
                            pApp.pGame.CslPosY = pEnemy.PosY;
                            pApp.pGame.CslView = 1;
                        }
                        break;
                    case 1:
                        // Arrival test for the cursor walk toward the move target Func1x, Func1y.
                        if (pApp.pGame.CslPosX == pPointData.Func1x && pApp.pGame.CslPosY == pPointData.Func1y) {
                            pEnemy.MoveExAnimeStop = 0; //移動中アニメーションの停止（１停止０移動）
                            pEnemy.MoveExDirectStop = 0; //向きの固定（１停止）

                            // The character is cleared from layer 0 and then set in layer 1, so it
                            // sits in layer 1 while it moves. Case 2 swaps it back at the end of
                            // the move.
                            Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, null);//キャラを外す
                            Map_DataSetChara(pApp, 1, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);//キャラをセット（エリア）

                            Map_SetScrollCenter(pApp, pEnemy.PosX, pEnemy.PosY, 0);//カーソル座標の表示位置の変更
                            // The cursor equals Func1x, Func1y here, so that tile is the move
                            // goal.
                            MChara_SetMoveTarget(pApp, pEnemy, pApp.pGame.CslPosX, pApp.pGame.CslPosY, false, false);//移動先の設定

                            pApp.pGame.CslView = 0;//カーソル非表示

                            MBattleSkill_CountNumSkill(pApp, pEnemy, 28);
                            pApp.pSeq.BEFUNC_Seq = 2;
                        } else {
                            // Moves one tile per step along the axis with the larger remaining
                            // distance, and a tie moves along X. From (2,3) toward (5,4), dx is 3
                            // and dy is 1, so X becomes 3. From (4,4) toward (5,5) the tie also
                            // steps X.
                            pApp.BattleEnemyFuncTmp1[0] = pPointData.Func1x - pApp.pGame.CslPosX;//テンポラリ 絶対値1
                            pApp.BattleEnemyFuncTmp1[1] = pPointData.Func1y - pApp.pGame.CslPosY;//テンポラリ 絶対値2
                            pApp.BattleEnemyFuncTmp2[0] = rlEtc_Abs(pApp.BattleEnemyFuncTmp1[0]);//テンポラリ 絶対値結果1
                            pApp.BattleEnemyFuncTmp2[1] = rlEtc_Abs(pApp.BattleEnemyFuncTmp1[1]);//テンポラリ 絶対値結果2
                            if (pApp.BattleEnemyFuncTmp2[0] > pApp.BattleEnemyFuncTmp2[1]) {
                                if (pApp.BattleEnemyFuncTmp1[0] > 0) {
                                    pApp.pGame.CslPosX++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[0] < 0) {
                                    pApp.pGame.CslPosX--;
                                }
                            } else if (pApp.BattleEnemyFuncTmp2[1] > pApp.BattleEnemyFuncTmp2[0]) {
                                if (pApp.BattleEnemyFuncTmp1[1] > 0) {
                                    pApp.pGame.CslPosY++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[1] < 0) {
                                    pApp.pGame.CslPosY--;
                                }
                            } else {
                                if (pApp.BattleEnemyFuncTmp1[0] > 0) {
                                    pApp.pGame.CslPosX++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[0] < 0) {
                                    pApp.pGame.CslPosX--;
                                }
                            }
                            Map_SetScrollView(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);//カーソル座標の表示位置の変更
                            // Steps again after one idle frame.
                            pApp.pSeq.BEFUNC_Wait = 1;
                        }
                        break;
                    case 2://キャラ移動待ち
                        // Nothing happens while both counters are already 0. The move ends on the
                        // frame MChara_MovePos brings both to 0.
                        if (pEnemy.MoveListNum != 0 || pEnemy.MoveCount != 0) {
                            MChara_MovePos(pApp, pEnemy);
                            if (pEnemy.MoveListNum == 0 && pEnemy.MoveCount == 0) {

                                Map_DataSetChara(pApp, 1, pEnemy.PosX, pEnemy.PosY, 1, null);//キャラを外す（エリア）
                                Map_DataSetChara(pApp, 0, pEnemy.PosX, pEnemy.PosY, 1, pEnemy);//キャラをセット

                                Map_SetScrollCenter(pApp, pEnemy.PosX, pEnemy.PosY, 0);//カーソル座標の表示位置の変更
                                // Func2 picks the follow-up: 0 ends the turn, 1 attacks, 2 uses a
                                // skill.
                                if (pPointData.Func2 == 0) {
                                    pApp.pSeq.BEFUNC_Seq = 12;
                                }
                                if (pPointData.Func2 == 1) {
                                    pApp.pSeq.BEFUNC_Seq = 3;
                                }
                                if (pPointData.Func2 == 2) {
                                    pApp.pSeq.BEFUNC_Seq = 6;
                                }

                                //待機モーションに（待機アニメ）
                                MBabChara_SetAnime(pApp, pEnemy, 4, -1, pEnemy.Direct, false);
                                MBabChara_SetFrameLoop(pApp, pEnemy, 0, true);

                                pEnemy.MoveExAnimeStop = 0; //移動中アニメーションの停止（１停止０移動）
                                pEnemy.MoveExDirectStop = 0; //向きの固定（１停止）

                                pApp.pGame.CslView = 0;//カーソル非表示

                                Map_ParamReset(pApp, 0);//座標移動
                            }
                        }
                        break;
                    case 3://カーソル移動 バトル
                        if (Map_CheckScrollEnd(pApp) == true) {//スクロール出来た判定
                            // The attack length is set once, from the enemy position. Case 4 only
                            // redraws the range around the cursor from this stored length, so this
                            // call must come first.
                            MBattleAtk_SetLen(pApp, pEnemy);//対象キャラから、移動先に向かって射程を取る

                            pApp.pSeq.BEFUNC_Wait = 5;
                            pApp.pGame.CslPosX = pEnemy.PosX;
                            pApp.pGame.CslPosY = pEnemy.PosY;
                            pApp.pGame.CslView = 1;//カーソル表示
                            pApp.pSeq.BEFUNC_Seq = 4;
                        }
                        break;
                    case 4://カーソル移動待ち
                        // Same cursor walk as case 1, toward the attack target Func2x, Func2y.
                        if (pApp.pGame.CslPosX == pPointData.Func2x && pApp.pGame.CslPosY == pPointData.Func2y) {
                            pApp.pSeq.BEFUNC_Seq = 5;
                        } else {
                            pApp.BattleEnemyFuncTmp1[0] = pPointData.Func2x - pApp.pGame.CslPosX;//テンポラリ 絶対値1
                            pApp.BattleEnemyFuncTmp1[1] = pPointData.Func2y - pApp.pGame.CslPosY;//テンポラリ 絶対値2
                            pApp.BattleEnemyFuncTmp2[0] = rlEtc_Abs(pApp.BattleEnemyFuncTmp1[0]);//テンポラリ 絶対値結果1
                            pApp.BattleEnemyFuncTmp2[1] = rlEtc_Abs(pApp.BattleEnemyFuncTmp1[1]);//テンポラリ 絶対値結果2
                            if (pApp.BattleEnemyFuncTmp2[0] > pApp.BattleEnemyFuncTmp2[1]) {
                                if (pApp.BattleEnemyFuncTmp1[0] > 0) {
                                    pApp.pGame.CslPosX++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[0] < 0) {
                                    pApp.pGame.CslPosX--;
                                }
                            } else if (pApp.BattleEnemyFuncTmp2[1] > pApp.BattleEnemyFuncTmp2[0]) {
                                if (pApp.BattleEnemyFuncTmp1[1] > 0) {
                                    pApp.pGame.CslPosY++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[1] < 0) {
                                    pApp.pGame.CslPosY--;
                                }
                            } else {
                                if (pApp.BattleEnemyFuncTmp1[0] > 0) {
                                    pApp.pGame.CslPosX++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[0] < 0) {
                                    pApp.pGame.CslPosX--;
                                }
                            }
                            Map_SetScrollView(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);//カーソル座標の表示位置の変更
                            Map_ParamReset(pApp, 1);//マップ戦闘情報表示
                            MBattleAtk_SetRange(pApp, pEnemy, pApp.pGame.CslPosX, pApp.pGame.CslPosY);//攻撃範囲の再設定(設定済みLenを基に)
                            pApp.pSeq.BEFUNC_Wait = 1;
                        }
                        break;
                    case 5://戦闘処理
                        // The map cell at the target is handed over as the attacked side and the
                        // enemy chara as the acting side, so sequence 511 runs with the enemy
                        // attacking.
                        pMap = Map_GetMapData(pApp, pPointData.Func2x, pPointData.Func2y);
                        pApp.pSeq.BPAtk_pEnemy = pMap;
                        pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BMEnemy_pChara;

                        Map_ParamReset(pApp, 0);//座標移動
                        Seq_Set(pApp, 511, 0);//攻撃シークエンスに移行
                        break;
                    case 6://カーソル移動 スキル
                        if (Map_CheckScrollEnd(pApp) == true) {//スクロール出来た判定
                            // Func2s indexes BtlAllSkill, and that entry is the slot in Skill5.
                            int SID = pEnemy.BtlAllSkill[pPointData.Func2s];
                            pSkill = pEnemy.Skill5[SID];
                            pApp.pSeq.BPSkill_pSkill = pSkill;
                            MBattleSkill_SetLen(pApp, pEnemy, pSkill);//スキル射程を取る
                            MBattleSkill_SetRange(pApp, pEnemy, pSkill, pEnemy.PosX, pEnemy.PosY);//スキル範囲の表示

                            pApp.pSeq.BEFUNC_Wait = 5;
                            pApp.pGame.CslPosX = pEnemy.PosX;
                            pApp.pGame.CslPosY = pEnemy.PosY;
                            pApp.pGame.CslView = 1;//カーソル表示
                            pApp.pSeq.BEFUNC_Seq = 7;
                        }
                        break;
                    case 7://カーソル移動待ち
                        if (pApp.pGame.CslPosX == pPointData.Func2x && pApp.pGame.CslPosY == pPointData.Func2y) {
                            Map_SetScrollCenter(pApp, pEnemy.PosX, pEnemy.PosY, 0);//カーソル座標の表示位置の変更
                            pApp.pSeq.BEFUNC_Seq = 8;

                            int SID = pEnemy.BtlAllSkill[pPointData.Func2s];
                            pSkill = pEnemy.Skill5[SID];
                            //スキルタイプによって、待ち時間を変える
                            int SkillType = MCsv_GetData(pApp, 4, pSkill.SkillID, pSkill.SLv1 + 36) - 1;//表示モード
                            // The CSV value is read at column SLv1 + 36 and reduced by 1. A result
                            // of 1 or more gives five idle frames before case 8, and anything
                            // lower gives one.
                            if (SkillType >= 1) {
                                pApp.pSeq.BEFUNC_Wait = 5;
                            } else {
                                pApp.pSeq.BEFUNC_Wait = 1;
                            }
                        } else {
                            // Same one-tile walk as case 1. After each step the skill range is
                            // redrawn around the new cursor tile.
                            pApp.BattleEnemyFuncTmp1[0] = pPointData.Func2x - pApp.pGame.CslPosX;//テンポラリ 絶対値1
                            pApp.BattleEnemyFuncTmp1[1] = pPointData.Func2y - pApp.pGame.CslPosY;//テンポラリ 絶対値2
                            pApp.BattleEnemyFuncTmp2[0] = rlEtc_Abs(pApp.BattleEnemyFuncTmp1[0]);//テンポラリ 絶対値結果1
                            pApp.BattleEnemyFuncTmp2[1] = rlEtc_Abs(pApp.BattleEnemyFuncTmp1[1]);//テンポラリ 絶対値結果2
                            if (pApp.BattleEnemyFuncTmp2[0] > pApp.BattleEnemyFuncTmp2[1]) {
                                if (pApp.BattleEnemyFuncTmp1[0] > 0) {
                                    pApp.pGame.CslPosX++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[0] < 0) {
                                    pApp.pGame.CslPosX--;
                                }
                            } else if (pApp.BattleEnemyFuncTmp2[1] > pApp.BattleEnemyFuncTmp2[0]) {
                                if (pApp.BattleEnemyFuncTmp1[1] > 0) {
                                    pApp.pGame.CslPosY++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[1] < 0) {
                                    pApp.pGame.CslPosY--;
                                }
                            } else {
                                if (pApp.BattleEnemyFuncTmp1[0] > 0) {
                                    pApp.pGame.CslPosX++;
                                }
                                if (pApp.BattleEnemyFuncTmp1[0] < 0) {
                                    pApp.pGame.CslPosX--;
                                }
                            }
                            Map_SetScrollView(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);//カーソル座標の表示位置の変更
                            Map_ParamReset(pApp, 1);//マップ戦闘情報表示
                            //スキル範囲の再設定(カーソル位置から)
                            int SID = pEnemy.BtlAllSkill[pPointData.Func2s];
                            pSkill = pEnemy.Skill5[SID];
                            MBattleSkill_SetRange(pApp, pEnemy, pSkill, pApp.pGame.CslPosX, pApp.pGame.CslPosY);//スキル範囲の描画のみ
                            pApp.pSeq.BEFUNC_Wait = 1;
                        }
                        break;
                    case 8://バトル処理
                        Map_ParamReset(pApp, 3);//座標移動
                        Map_GetMapData(pApp, pPointData.Func2x, pPointData.Func2y);
                        // Skill, skill level and target tile are saved for sequence 513, which
                        // runs the enemy map skill.
                        int SID = pEnemy.BtlAllSkill[pPointData.Func2s];
                        pApp.pSeq.BPSkill_pSChara = pEnemy;//使用キャラのデータを保存
                        pApp.pSeq.BPSkill_pSkill = pEnemy.Skill5[SID];//使用スキルのデータを保存
                        pApp.pSeq.BPSkill_Skill_Lv = pApp.pSeq.BPSkill_pSkill.SLv1;//スキルレベルを保存
                        // The target coordinates are narrowed to short.
                        pApp.pSeq.BMPlaye_LenPos[0] = (short) pPointData.Func2x;//対象キャラの座標を収める
                        pApp.pSeq.BMPlaye_LenPos[1] = (short) pPointData.Func2y;//対象キャラの座標を収める

                        Seq_Set(pApp, 513, 0);//エネミー用マップスキル処理に移行
                        break;
                    case 9:
                        // Loads effects 36 and 227 into slots 0 and 1, in the enemy's facing
                        // direction. A negative ID means no file, and that effect is skipped.
                        int EID = MEffect_GetEffectFileID(pApp, 36, pEnemy.Direct);//エフェクトロード
                        if (EID >= 0) {
                            MEffect_LoadSetChara(pApp, 0, EID, pEnemy, 0, true, -1, false);//表示位置平面
                        }
                        //エフェクトロード
                        EID = MEffect_GetEffectFileID(pApp, 227, pEnemy.Direct);
                        if (EID >= 0) {
                            MEffect_LoadSetChara(pApp, 1, EID, pEnemy, 0, true, -1, false);//表示位置平面
                        }

                        pApp.pSeq.BEFUNC_Seq = 10;
                        break;
                    case 10:
                        // Holds until no effect is active, then applies the boost once and moves
                        // on.
                        if (rlEftEx_GetAllEnable(pApp.System) == false) {//エフェクトが全て終わっているかの判断
                            // Sets each status index from 0 to 89 with zero values.
                            for (i = 0; i < 90; i++) {//ステータス設定
                                MBattle_SetStatus(pApp, pEnemy, i, 0, 0, 0);
                            }
                            // The boost starts with HpNow at 0. The value queued below is half of
                            // param 0, rounded down: 250 gives 125 and 99 gives 49.
                            pEnemy.Boost = 1;//ブーストへ突入
                            pEnemy.HpNow = 0;

                            pApp.BattleEnemyFuncTmp1[0] = MChara_GetParam(pApp, pEnemy, 0) * 50 / 100;
                            MBattle_SetDmgParam(pApp, pApp.BattleEnemyFuncTmp1[0], 1, 1, pEnemy, null, 0);

                            pApp.pSeq.BEFUNC_Seq = 11;
                        }
                        break;
                    case 11://表示待ち
                        // Holds until the queued value has been shown.
                        if (DmgList_IsEnd(pApp) == true) {//回復量表示リストが終了したか
                            pApp.pSeq.BEFUNC_Seq = 12;
                        }
                        break;
                    case 12://実行後のパラメータ処理
                        pApp.pSeq.BPSkill_pSkill = null;
                        // Steps back one entry in the function table, never below 0.
                        pEnemy.FuncNum--;//関数テーブル処理位置の変更
                        if (pEnemy.FuncNum < 0) {
                            pEnemy.FuncNum = 0;
                        }
                        // Clears the busy flags before MAi_NextChara moves on to the next
                        // character.
                        pEnemy.FuncActv = 0;//関数処理中フラグの切り替え
                        pEnemy.FuncMove = 0;//関数処理中フラグの切り替え(移動済判定)
                        MAi_NextChara(pApp);
                        break;
                }
            }
        } else if (Type == 4) {//描画(オブジェクト用)
            Target = pApp.pGame.MainFbo;
            Map_DrawChip(pApp, Target, null, 0, true, true, true, true);//マップ
            Map_MapCharaInfoDraw(pApp, Target, 60, pApp.pSeq.BMPlaye_pChara, false, false, true);//バトル中キャラ情報表示

            // The top window and text 106 are shown only during the boost steps 9 to 11.
            if (pApp.pSeq.BEFUNC_Seq >= 9 && pApp.pSeq.BEFUNC_Seq <= 11) {
                x = 0;
                y = 0;
                w = 640;
                h = 72;
                // A 640 by 72 window at the top-left corner.
                MDraw_LineWindow(pApp, Target, x, y, w, h);//上側ウィンドウ余白付き

                GRA_DrawStringTxt(pApp, Target, 0, 106, 0x332A16, 320, 18, 1);
                //テキスト描画(エネミーがブーストモードになった)
            }
        }
    }
}
