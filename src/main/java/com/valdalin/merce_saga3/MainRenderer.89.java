package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
    /**
     * Runs the battle item command by phase. Type 1 sets it up on entry, Type 2 clears map
     * colouring and the item selection, Type 3 advances the per-frame state machine in Btl_Type,
     * and Type 4 draws. Within Type 3 most states fall through into the next one, so several steps
     * can run in a single call until one of them returns.
     */
    void Seq_05_BattleItem_Func( MAIN_STRUCT pApp, int Type )
    {
        if( Type == 1 )
        {
            pApp.pGame.MapTapEnable = true;
            MChara_SelectBlinkClear(pApp);		// キャラクター選択解除
            pApp.pSeq.BPSkill_pActive = null;
            pApp.pSeq.BPSkill_pTarget = null;

            // Characters with UType 0 start at target selection (state 0). Any other UType starts
            // at state 3, which skips selection and goes straight to execution.
            if( pApp.pSeq.BPSkill_pSChara.UType == 0 )
            { pApp.pSeq.Btl_Type = 0; }		// プレイヤーの時
            else
            { pApp.pSeq.Btl_Type = 3; }		// エネミーの時

            _SeqBattleMainPlayer_InitCharaChengeButton(pApp,770);		// キャラクター変更ボタンの設定
            _SeqBattleMainPlayer_InitEnemyChengeButton(pApp,770);		// エネミー変更ボタンの設定
            _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);			// キャラクター変更ボタンの表示状態を変更
            _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);			// エネミー変更ボタンの表示状態を変更

            pApp.pSeq.BPSkill_NameDraw = 0;
            pApp.pSeq.BMPlaye_DrawTInfo = 0;

            return;
        }


        if( Type == 2 )
        {
            pApp.pGame.BLenAll = 0;			// 全ての色はずし

            Map_ParamReset( pApp, 3 );		// マップのパラメータリセット(青の色)
            pApp.pGame.CslView = 1;

            pApp.pSeq.BPItem_ItemLine = -1;		// 選択行(スキル使用時)
            pApp.pSeq.BPItem_ItemNo = 0;		// アイテムＩＤ

            MChara_SelectBlinkClear(pApp);		// キャラクター選択解除

            return;
        }


        if( Type == 3 )
        {
            int CslX = pApp.pGame.CslPosX;
            int CslY = pApp.pGame.CslPosY;

            CHARA_DATA pSChara = pApp.pSeq.BPSkill_pSChara;
            CHARA_DATA pTarget = null;
            CHARA_DATA pActive = pApp.pSeq.BPSkill_pActive;

            // Soft key 1 is hidden at the start of every call. States 1 and 2 show it again as the
            // cancel key.
            MButton_SetSoftKeyState(pApp,1,-1,0);
            pApp.SoftKeyNow[1] = -1;

            MAP_DATA pMap = Map_GetMapData( pApp, CslX, CslY );

            boolean SkillCheck;

            Map_MapCharaInfoKey(pApp);		// マップのキャラクター情報の座標更新
            Seq_MathBattleMap(pApp);

            if( pApp.pSeq.Btl_Type == 0 )		// 初期設定
            {
                MBattleItem_SetLen( pApp, pSChara, pApp.pSeq.BPItem_ItemNo );		// スキルの範囲

                pApp.pGame.CslView = 2;

                pMap = MBattleItem_GetRangeNearTarget( pApp, pSChara,pApp.pSeq.BPItem_ItemNo );		// 敵に近い有効な場所

                if( pMap != null )
                {
                    int x = pMap.x;
                    int y = pMap.y;

                    MBattleItem_SetRange( pApp, pSChara,x,y, pApp.pSeq.BPItem_ItemNo );		// スキルの効果範囲
                    MChara_SelectBlinkSetSkill(pApp);		// 指定番地のキャラクターを点滅

                    pApp.pGame.CslPosX = x;
                    pApp.pGame.CslPosY = y;

                    Map_SetScrollCenter( pApp, x,y, 0 );
                    Map_MapCharaInfoSet(pApp,x,y);
                    Map_GetMapData( pApp, x,y );

                    SkillCheck = MBattleItem_CheckRange( pApp, x,y,pApp.pSeq.BPItem_ItemNo );	// スキルの効果チェック
                    // CslView 1 marks a usable position and 2 an unusable one. It is set to 2
                    // first and raised only when the check passes.
                    if( SkillCheck )
                    { pApp.pGame.CslView = 1; }

                    // Item 59 always shows the valid cursor, whatever the range check returned.
                    if( pApp.pSeq.BPItem_ItemNo == 59 )
                    { pApp.pGame.CslView = 1; }
                }
                else
                {
                    MBattleItem_SetRange( pApp, pSChara,pSChara.PosX, pSChara.PosY, pApp.pSeq.BPItem_ItemNo );		// スキルの効果範囲
                    MChara_SelectBlinkSetSkill(pApp);		// 指定番地のキャラクターを点滅

                    pApp.pGame.CslPosX = pSChara.PosX;
                    pApp.pGame.CslPosY = pSChara.PosY;

                    Map_SetScrollCenter( pApp, pSChara.PosX,pSChara.PosY, 0 );
                    Map_MapCharaInfoSet(pApp,pSChara.PosX,pSChara.PosY);

                    SkillCheck = MBattleItem_CheckRange( pApp, pSChara.PosX,pSChara.PosY,pApp.pSeq.BPItem_ItemNo );	// スキルの効果チェック
                    if( SkillCheck )
                    { pApp.pGame.CslView = 1; }
                }

                // A good target within reach, if there is one, overrides the cursor position
                // chosen above.
                pMap = _SeqBattlePlayerItem_GetRangeGoodTarget( pApp, pSChara,pApp.pSeq.BPItem_ItemNo );		// 範囲内のいいやつ

                if( pMap != null )
                {
                    pApp.pGame.CslPosX = pMap.x;
                    pApp.pGame.CslPosY = pMap.y;

                    CslX = pApp.pGame.CslPosX;
                    CslY = pApp.pGame.CslPosY;

                    Map_SetScrollView( pApp, CslX,CslY, 0 );
                    Map_MapCharaInfoSet(pApp,CslX,CslY);

                    MBattleItem_SetRange( pApp, pSChara,CslX,CslY, pApp.pSeq.BPItem_ItemNo );		// スキルの効果範囲
                    MChara_SelectBlinkSetSkill(pApp);		// 指定番地のキャラクターを点滅
                }


                _SeqBattlePlayerItem_SetLenTargetButton(pApp);

                if( pApp.pGame.BAISLenCharaMax > 0 )
                {
                    int i;
                    pApp.pSeq.BMPlaye_SkillPos = 0;
                    // Lines up BMPlaye_SkillPos with the cursor cell so the change buttons cycle
                    // on from the current target. It stays 0 when the cursor is on no listed cell.
                    for( i=0;i<pApp.pGame.BAISLenCharaMax;i++)
                    {
                        MAP_DATA pMapLen = pApp.pGame.pBAISLenChara[i];

                        if( pMapLen.x == pApp.pGame.CslPosX && pMapLen.y == pApp.pGame.CslPosY )
                        {
                            pApp.pSeq.BMPlaye_SkillPos = i;
                            break;
                        }
                    }
                }

                pApp.pSeq.Btl_Type = 1;

                return;			// 操作選択
            }


            if( pApp.pSeq.Btl_Type == 1 )
            {

                if( Seq_MapKey(pApp) )
                {
                    pMap = Map_GetMapData( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );

                    CslX = pApp.pGame.CslPosX;
                    CslY = pApp.pGame.CslPosY;

                    Map_SetScrollView( pApp, CslX,CslY, 0 );
                    Map_MapCharaInfoSet(pApp,CslX,CslY);

                    MBattleItem_SetRange( pApp, pSChara,CslX,CslY, pApp.pSeq.BPItem_ItemNo );		// スキルの効果範囲
                    MChara_SelectBlinkSetSkill(pApp);		// 指定番地のキャラクターを点滅

                    pApp.pGame.CslView = 2;
                    pApp.pSeq.BPSkill_pTarget = null;
                    pApp.pSeq.BMPlaye_DrawTInfo = 0;

                    SkillCheck = MBattleItem_CheckRange( pApp, CslX,CslY,pApp.pSeq.BPItem_ItemNo );	// スキルの効果チェック
                    if( SkillCheck )
                    { pApp.pGame.CslView = 1; }

                    return;
                }


                int chara_chenge_p = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
                int chara_chenge_e = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);

                if( chara_chenge_p != -1 || chara_chenge_e != -1 )
                {
                    int direct = 0;

                    MSound_Play( pApp, 17, 0 );

                    // If both buttons report a tap, the +1 direction wins because it is checked
                    // last.
                    if( chara_chenge_p == 0 || chara_chenge_e == 0 )
                    { direct = -1; }
                    if( chara_chenge_p == 1 || chara_chenge_e == 1 )
                    { direct = 1; }

                    pApp.pSeq.BMPlaye_SkillPos += direct;

                    // Wraps around the candidate list. With 3 entries, stepping back from 0 gives
                    // 2 and stepping forward from 2 gives 0.
                    if( pApp.pSeq.BMPlaye_SkillPos < 0 )
                    { pApp.pSeq.BMPlaye_SkillPos = pApp.pGame.BAISLenCharaMax-1; }
                    if( pApp.pSeq.BMPlaye_SkillPos >= pApp.pGame.BAISLenCharaMax )
                    { pApp.pSeq.BMPlaye_SkillPos = 0; }

                    pApp.pSeq.BPSkill_pTarget = pApp.pGame.pBAISLenChara[pApp.pSeq.BMPlaye_SkillPos];

                    pApp.pGame.CslPosX = pApp.pGame.pBAISLenChara[pApp.pSeq.BMPlaye_SkillPos].x;
                    pApp.pGame.CslPosY = pApp.pGame.pBAISLenChara[pApp.pSeq.BMPlaye_SkillPos].y;

                    CslX = pApp.pGame.CslPosX;
                    CslY = pApp.pGame.CslPosY;

                    Map_SetScrollView( pApp, CslX,CslY, 0 );
                    Map_MapCharaInfoSet(pApp,CslX,CslY);

                    MBattleItem_SetRange( pApp, pSChara,CslX,CslY, pApp.pSeq.BPItem_ItemNo );		// スキルの効果範囲
                    MChara_SelectBlinkSetSkill(pApp);		// 指定番地のキャラクターを点滅

                    pApp.pGame.CslView = 2;
                    pApp.pSeq.BPSkill_pTarget = null;
                    pApp.pSeq.BMPlaye_DrawTInfo = 0;

                    SkillCheck = MBattleItem_CheckRange( pApp, pApp.pGame.CslPosX,pApp.pGame.CslPosY,pApp.pSeq.BPItem_ItemNo );	// スキルの効果チェック
                    if( SkillCheck )
                    { pApp.pGame.CslView = 1; }


                    return;
                }


                MButton_SetSoftKeyState(pApp,1,239,1);

                if( MButton_isSoftKeyTap(pApp,1) )
                {
                    MSound_Play( pApp, 19, 0 );

                    _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);			// キャラクター変更ボタンの表示状態を変更
                    _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);			// エネミー変更ボタンの表示状態を変更

                    pApp.pGame.CslPosX = pApp.pSeq.BPSkill_pSChara.PosX;
                    pApp.pGame.CslPosY = pApp.pSeq.BPSkill_pSChara.PosY;

                    Map_SetScrollCenter( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0 );

                    pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPSkill_pSChara;

                    Seq_Set( pApp, 514, 0 );				// ウィンドウ選択へ
                    return;
                }



                SkillCheck = MBattleItem_CheckRange( pApp, CslX,CslY,pApp.pSeq.BPItem_ItemNo );	// スキルの効果チェック

                int set_state = 1;
                if( !SkillCheck )
                {
                    set_state = 2;
                    // Clearing TouchSet stops a direct touch from confirming while no valid range
                    // is under the cursor. The confirm key is shown in state 2 at the same time.
                    pApp.TouchSet = false;
                }

                MButton_SetSoftKeyState(pApp,2,218,set_state);

                // Either a confirm key tap or a direct touch continues past this point.
                if( !MButton_isSoftKeyTap(pApp,2) && !pApp.TouchSet )
                { return; }


                MSound_Play( pApp, 18, 0 );		// 決定音

                _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);			// キャラクター変更ボタンの表示状態を変更
                _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);			// エネミー変更ボタンの表示状態を変更

                pApp.pSeq.BMPlaye_SkillPos = 0;

                pApp.pSeq.BPSkill_pTarget = pApp.pGame.pBAISRng[0];
                // The confirmed cursor cell is saved here. Cancelling from state 2 restores it,
                // and state 3 uses it both for the facing direction and as the effect target
                // position.
                pApp.pSeq.BMPlaye_LenPos[0] = pApp.pGame.CslPosX;
                pApp.pSeq.BMPlaye_LenPos[1] = pApp.pGame.CslPosY;

                // For item 59 the cursor stays on the chosen cell instead of jumping to the first
                // cell in the range.
                if( pApp.pSeq.BPSkill_pTarget != null && pApp.pSeq.BPItem_ItemNo != 59 )
                {
                    pApp.pGame.CslPosX = pApp.pGame.pBAISRng[0].x;
                    pApp.pGame.CslPosY = pApp.pGame.pBAISRng[0].y;
                    Map_SetScrollCenter( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0 );
                }
                Map_MapCharaInfoSet( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );

                pApp.pSeq.BMPlaye_DrawTInfo = 1;
                pApp.pSeq.BMPlaye_DrawCInfo = 0;
                pApp.pSeq.Btl_Type = 2;

                // Item 59 skips choosing a target inside the range (state 2) and runs right away.
                if( pApp.pSeq.BPItem_ItemNo == 59 )
                {
                    pApp.pSeq.BMPlaye_DrawTInfo = 0;
                    pApp.pSeq.Btl_Type = 3;
                    pApp.pSeq.BPSkill_pActive = pSChara;
                    return;
                }


                pApp.pSeq.BMPlaye_SkillPos = 0;

                _SeqBattlePlayerItem_SetRangeTargetButton(pApp);

                if( pApp.pGame.BAISRngMax > 0 )
                {
                    int i;

                    for( i=0;i<pApp.pGame.BAISRngMax;i++)
                    {
                        MAP_DATA pMapRng = pApp.pGame.pBAISRng[i];

                        if( pMapRng.x == pApp.pGame.CslPosX && pMapRng.y == pApp.pGame.CslPosY )
                        {
                            pApp.pSeq.BMPlaye_SkillPos = i;
                            break;
                        }
                    }
                }


                return;		// 操作選択
            }


            if( pApp.pSeq.Btl_Type == 2 )
            {
                MButton_SetSoftKeyState(pApp,1,239,1);

                if( MButton_isSoftKeyTap(pApp,1) )
                {
                    MSound_Play( pApp, 19, 0 );

                    pApp.pSeq.Btl_Type = 1;

                    pApp.pSeq.BMPlaye_DrawTInfo = 0;
                    pApp.pSeq.BMPlaye_DrawCInfo = 1;

                    pApp.pSeq.BPSkill_pTarget = null;

                    // Cancelling from state 2 returns to state 1 at the saved cursor. It rebuilds
                    // the range and the index into the reach list.
                    pApp.pGame.CslPosX = pApp.pSeq.BMPlaye_LenPos[0];
                    pApp.pGame.CslPosY = pApp.pSeq.BMPlaye_LenPos[1];

                    Map_MapCharaInfoSet( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );
                    Map_SetScrollView( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0 );

                    MBattleItem_SetRange( pApp, pSChara,pApp.pGame.CslPosX,pApp.pGame.CslPosY, pApp.pSeq.BPItem_ItemNo );		// スキルの効果範囲
                    MChara_SelectBlinkSetSkill(pApp);		// 指定番地のキャラクターを点滅


                    pApp.pSeq.BMPlaye_SkillPos = 0;

                    int i;
                    for( i=0;i<pApp.pGame.BAISLenCharaMax;i++)
                    {
                        MAP_DATA pMapLen = pApp.pGame.pBAISLenChara[i];

                        if( pMapLen.x == pApp.pGame.CslPosX && pMapLen.y == pApp.pGame.CslPosY )
                        {
                            pApp.pSeq.BMPlaye_SkillPos = i;
                            break;
                        }
                    }

                    _SeqBattlePlayerItem_SetLenTargetButton(pApp);

                    return;
                }


                if( Seq_MapKey(pApp) )
                {
                    // The target becomes the range cell under the cursor, or null. Null disables
                    // confirmation further down.
                    MAP_DATA pSRng = MBattle_GetSkillRangeMap( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );		// カーソルのあった座標のスキル範囲を取得
                    pApp.pSeq.BPSkill_pTarget = pSRng;

                    Map_SetScrollView( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0 );
                    Map_MapCharaInfoSet( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );

                    if( pApp.pSeq.BPSkill_pTarget != null )
                    {
                        pApp.pSeq.BMPlaye_DrawTInfo = 1;
                        pApp.pSeq.BMPlaye_DrawCInfo = 0;
                    }
                }

                int target_chenge_p = _SeqBattleMainPlayer_GetCharaChengeButtonTap(pApp);
                int target_chenge_e = _SeqBattleMainPlayer_GetEnemyChengeButtonTap(pApp);

                if( target_chenge_p != -1 || target_chenge_e != -1 )
                {
                    int direct = 0;

                    MSound_Play( pApp, 17, 0 );

                    if( target_chenge_p == 0 || target_chenge_e == 0 )
                    { direct = -1; }
                    if( target_chenge_p == 1 || target_chenge_e == 1 )
                    { direct = 1; }

                    pApp.pSeq.BMPlaye_SkillPos += direct;

                    // Same wrap-around as above, this time over the cells in the effect range.
                    if( pApp.pSeq.BMPlaye_SkillPos < 0 )
                    { pApp.pSeq.BMPlaye_SkillPos = pApp.pGame.BAISRngMax-1; }
                    if( pApp.pSeq.BMPlaye_SkillPos >= pApp.pGame.BAISRngMax )
                    { pApp.pSeq.BMPlaye_SkillPos = 0; }

                    pApp.pSeq.BPSkill_pTarget = pApp.pGame.pBAISRng[pApp.pSeq.BMPlaye_SkillPos];

                    pApp.pGame.CslPosX = pApp.pGame.pBAISRng[pApp.pSeq.BMPlaye_SkillPos].x;
                    pApp.pGame.CslPosY = pApp.pGame.pBAISRng[pApp.pSeq.BMPlaye_SkillPos].y;
                    Map_SetScrollCenter( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0 );
                    Map_MapCharaInfoSet( pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY );

                    pApp.pSeq.BMPlaye_DrawTInfo = 1;
                    pApp.pSeq.BMPlaye_DrawCInfo = 0;

                    return;
                }


                int set_state = 1;
                if( pApp.pSeq.BPSkill_pTarget == null )
                {
                    set_state = 2;
                    pApp.TouchSet = false;
                }

                MButton_SetSoftKeyState(pApp,2,218,set_state);

                if( !MButton_isSoftKeyTap(pApp,2) && !pApp.TouchSet )
                { return; }



                MSound_Play( pApp, 18, 0 );

                pApp.pSeq.Btl_Type = 3;
                pApp.pSeq.BPSkill_pActive = pSChara;

                return;

            }


            if( pApp.pSeq.Btl_Type == 3 )		// 実行させる前の初期化
            {
                _SeqBattleMainPlayer_SetCharaChengeButtonState(pApp,0);			// キャラクター変更ボタンの表示状態を変更
                _SeqBattleMainPlayer_SetEnemyChengeButtonState(pApp,0);			// エネミー変更ボタンの表示状態を変更

                MButton_SetSoftKeyState(pApp,2,-1,0);
                MChara_SelectBlinkClear(pApp);		// キャラクター選択解除

                pApp.pGame.CslView = 0;

                pActive.WaitBonusFlag = 0;		// 待機ボーナス
                pActive.WaitBonus = 0;			// 待機ボーナス


                // Turns only when the target cell differs from the user's own cell, since the same
                // cell gives no direction.
                if( pActive.PosX != pApp.pSeq.BMPlaye_LenPos[0] || pActive.PosY != pApp.pSeq.BMPlaye_LenPos[1] )
                {
                    pActive.Direct = (short)MBattle_GetDirectPos( pActive, pApp.pSeq.BMPlaye_LenPos[0], pApp.pSeq.BMPlaye_LenPos[1] );
                    MBabChara_SetDirect( pApp, pActive, pActive.Direct );
                }

                pApp.pGame.BLenAll = 0;			// 全ての色はずし
                Map_ParamReset( pApp, 3 );		// マップのパラメータリセット(青の色)

                pApp.pSeq.BPSkill_TargetPos[0] = (short)pApp.pSeq.BMPlaye_LenPos[0];
                pApp.pSeq.BPSkill_TargetPos[1] = (short)pApp.pSeq.BMPlaye_LenPos[1];

                MItem_GetItemID( pApp, 6, pApp.pSeq.BPItem_ItemNo, -1 );

                pApp.pSeq.BPSkill_NameDraw = 1;			// スキル名表示

                // Using an item adds 50 to the MP recovered after the action.
                pActive.SubMpReco += 50;		// 行動後のＭＰ回復


                MItemSeq_Init(pApp);
                pApp.pSeq.BMPlaye_DrawTInfo = 0;
                pApp.pSeq.BMPlaye_DrawCInfo = 0;
                pApp.pSeq.Btl_Type = 4;

                return;
            }


            if( pApp.pSeq.Btl_Type == 4 )
            {
                int i;

                // Clears TmpExp4 on the user and on every character in range before any damage is
                // applied.
                pActive.TmpExp4 = 0;

                for( i=0;i<pApp.pGame.BAISRngMax;i++ )
                {
                    pMap = pApp.pGame.pBAISRng[i];
                    CHARA_DATA pMapChara = MBattle_GetCharaMap( pApp, pMap );

                    if( pMapChara != null )
                    {
                        pMapChara.TmpExp4 = 0;
                    }
                }


                int AID,ECsvID;


                AID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 19 );
                ECsvID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 21 );

                // When columns 19 and 21 are both 0, the item has no user animation or effect.
                // States 5 to 7 are skipped.
                if( AID == 0 && ECsvID == 0 )
                {
                    pApp.pSeq.Btl_Type = 8;
                    return;
                }


                Map_SetScrollCenter( pApp, pActive.PosX, pActive.PosY, 0 );
                pApp.pSeq.Btl_Type = 5;

            }

            if( pApp.pSeq.Btl_Type == 5 )
            {
                if( !Map_CheckScrollEnd(pApp) )
                { return; }

                int AID;


                AID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 19 );

                // The conversion runs even when AID is 0. The animation is started only for a
                // positive AID.
                MChara_CnvAnimeParam( AID, pApp.BattleItemFuncTest );
                if( AID > 0 )
                {
                    MBabChara_SetAnime( pApp, pActive, pApp.BattleItemFuncTest.Type, pApp.BattleItemFuncTest.ID, pActive.Direct, true );
                    MBabChara_SetFrameLoop( pApp, pActive, 0, false );
                }
                pApp.pSeq.Btl_Type = 6;
                // The wait count is read from column 20 and counted down once per call in state 6.
                pApp.pSeq.Btl_Wait = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 20 );

            }

            if( pApp.pSeq.Btl_Type == 6 )
            {
                if( pApp.pSeq.Btl_Wait > 0 )
                { pApp.pSeq.Btl_Wait--; return; }


                int ECsvID,Tmp;

                // Column 21 stores the effect ID plus one, so a stored 0 becomes -1 here. The
                // effect is loaded only when the file ID comes back non-negative.
                ECsvID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 21 ) - 1;

                Tmp = MEffect_GetEffectFileID( pApp, ECsvID, pActive.Direct );

                if( Tmp >= 0 )
                {
                    MEffect_LoadSetCharaPos( pApp, 0, Tmp, pActive, true, pApp.pSeq.BPSkill_TargetPos[0], pApp.pSeq.BPSkill_TargetPos[1], 0, true, -1, false );
                }

                pApp.pSeq.Btl_Type = 7;
            }

            if( pApp.pSeq.Btl_Type == 7 )
            {
                // Waits until every effect has finished and the user's animation has ended. Only
                // then is effect slot 0 released.
                if( rlEftEx_GetAllEnable( pApp.System ) )
                { return; }

                if( !MBabChara_CheckEndAnime( pApp, pActive, 0 ) )
                { return; }
                rlEftEx_Release( pApp.System, 0 );


                pApp.pSeq.Btl_Type = 8;
            }

            if( pApp.pSeq.Btl_Type == 8 )
            {
                int AID,ECsvID;


                AID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 22 );
                ECsvID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 24 );

                // When columns 22 and 24 are both 0, the second animation and effect are skipped
                // and play continues at state 12.
                if( AID == 0 && ECsvID == 0 )
                {
                    pApp.pSeq.Btl_Type = 12;
                    return;
                }

                Map_SetScrollCenter( pApp, pApp.pSeq.BPSkill_TargetPos[0], pApp.pSeq.BPSkill_TargetPos[1], 0 );

                pApp.pSeq.Btl_Type = 9;
            }

            if( pApp.pSeq.Btl_Type == 9 )
            {
                if( !Map_CheckScrollEnd(pApp) )
                { return; }

                int AID;


                AID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 22 );

                MChara_CnvAnimeParam( AID, pApp.BattleItemFuncTest );
                if( AID > 0 )
                {
                    MBabChara_SetAnime( pApp, pActive, pApp.BattleItemFuncTest.Type, pApp.BattleItemFuncTest.ID, pActive.Direct, true );
                    MBabChara_SetFrameLoop( pApp, pActive, 0, false );
                }
                pApp.pSeq.Btl_Type = 10;
                pApp.pSeq.Btl_Wait = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 23 );

            }

            if( pApp.pSeq.Btl_Type == 10 )
            {
                if( pApp.pSeq.Btl_Wait > 0 )
                { pApp.pSeq.Btl_Wait--; return; }

                int ECsvID,Tmp;

                ECsvID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 24 ) - 1;

                Tmp = MEffect_GetEffectFileID( pApp, ECsvID, pActive.Direct );

                if( Tmp >= 0 )
                {
                    MEffect_LoadSetCharaPos( pApp, 0, Tmp, pActive, true, pApp.pSeq.BPSkill_TargetPos[0], pApp.pSeq.BPSkill_TargetPos[1], 0, true, -1, false );
                }

                pApp.pSeq.Btl_Type = 11;
            }

            if( pApp.pSeq.Btl_Type == 11 )
            {
                if( rlEftEx_GetAllEnable( pApp.System ) )
                { return; }

                if( !MBabChara_CheckEndAnime( pApp, pActive, 0 ) )
                { return; }
                rlEftEx_Release( pApp.System, 0 );

                pApp.pSeq.Btl_Type = 12;
            }

            if( pApp.pSeq.Btl_Type == 12 )
            {
                pApp.pSeq.Btl_Type = 13;
                pApp.pSeq.Btl_TargetNum = 0;

                // Item 59 with no cells in range skips the per-target loop. State 20 then
                // increments TargetNum past the count and finishes the action.
                if( pApp.pSeq.BPItem_ItemNo == 59 && pApp.pGame.BAISRngMax <= 0 )
                { pApp.pSeq.Btl_Type = 20; return; }

            }

            if( pApp.pSeq.Btl_Type == 13 )
            {
                pApp.pSeq.Btl_Type = 14;


                // Item 59 scrolls to the first object of the target map cell, not to a character.
                if( pApp.pSeq.BPItem_ItemNo == 59 )
                {
                    pMap = pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum];
                    Map_SetScrollView( pApp, pMap.pObject3[0].x, pMap.pObject3[0].y, 0 );
                }
                else
                {
                    pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum] );
                    Map_SetScrollView( pApp, pTarget.PosX, pTarget.PosY, 0 );
                }


            }

            if( pApp.pSeq.Btl_Type == 14 )
            {
                if( !Map_CheckScrollEnd(pApp) )
                { return; }

                int AID;


                AID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 25 );
                // A value of 255 in column 25 is replaced by 4 before it is converted.
                if( AID == 255 )
                { AID = 4; }

                MChara_CnvAnimeParam( AID, pApp.BattleItemFuncTest );
                if( AID > 0 )
                {
                    MBabChara_SetAnime( pApp, pActive, pApp.BattleItemFuncTest.Type, pApp.BattleItemFuncTest.ID, pActive.Direct, true );
                    MBabChara_SetFrameLoop( pApp, pActive, 0, false );
                }
                pApp.pSeq.Btl_Type = 15;
                pApp.pSeq.Btl_Wait = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 26 );

            }

            if( pApp.pSeq.Btl_Type == 15 )
            {
                if( pApp.pSeq.Btl_Wait > 0 )
                { pApp.pSeq.Btl_Wait--; return; }


                if( pApp.pSeq.BPItem_ItemNo == 59 )
                {
                    pMap = pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum];
                }
                else				// 相手取得(アイテムＩＤから)
                {
                    pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum] );
                }


                int ECsvID,ECsvID1,Tmp;


                ECsvID = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 27 ) - 1;
                // A stored 255 becomes 254 after the minus one. It means the effect comes from
                // column 63 of the equipped weapon's row in table 2, which is also stored plus
                // one.
                if( ECsvID == 254 )
                {
                    ITEM_INFO pArms = MChara_GetEquipData( pApp, 0, pActive );		// エフェクト用の武器をセット

                    ECsvID1 = MCsv_GetData( pApp, 2, pArms.CsvID3, 63 ) - 1;
                    ECsvID = ECsvID1;
                }

                Tmp = MEffect_GetEffectFileID( pApp, ECsvID, pActive.Direct );

                if( Tmp >= 0 )
                {
                    // Slot 0 is released first so the new effect replaces any that is still loaded
                    // there.
                    rlEftEx_Release( pApp.System, 0 );
                    MEffect_SetTargetChara( pApp, 0, 1, pActive );		// 自分の座標
                    if( pApp.pSeq.BPItem_ItemNo == 59 )
                    {
                        MEffect_SetTarget( pApp, 0, 2, pMap.pObject3[0].x, pMap.pObject3[0].y );
                    }
                    else
                    {
                        MEffect_SetTargetChara( pApp, 0, 2, pTarget );		// 相手の座標
                    }
                    MEffect_LoadData( pApp, 0, Tmp, 0, true, -1, false );
                }

                pApp.pSeq.Btl_Type = 16;
                pApp.pSeq.Btl_Wait = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 28 );

            }


            if( pApp.pSeq.Btl_Type == 16 )
            {
                if( rlEftEx_GetAllEnable( pApp.System ) )
                { return; }

                // The wait starts counting only after all effects have ended.
                if( pApp.pSeq.Btl_Wait > 0 )
                { pApp.pSeq.Btl_Wait--; return; }
                rlEftEx_Release( pApp.System, 0 );

                // The state is set before the damage is queued. State 19 then waits on the damage
                // list.
                pApp.pSeq.Btl_Type = 19;
                MBattleItem_SetDmg( pApp, pActive, pApp.pSeq.BPItem_ItemNo );
            }


            if( pApp.pSeq.Btl_Type == 19 )
            {
                if( !DmgList_IsEnd(pApp) )			// ダメージリストが終わってるか
                { return; }

                if( rlEftEx_GetAllEnable( pApp.System ) )
                { return; }

                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAISRng[pApp.pSeq.Btl_TargetNum] );
                MBattle_SetStatusIcon( pApp, pTarget );

                // Applies one queued status per pass. When a status has a playable effect and the
                // target still has HP, it returns, and the next call resumes from Btl_StatePos
                // while staying in state 19. That call first waits again for the damage list and
                // effects to finish. Btl_StatePos is not reset anywhere in this method.
                while( pTarget != null && pApp.pSeq.Btl_StateMax > 0 && pApp.pSeq.Btl_StatePos < pApp.pSeq.Btl_StateMax )
                {
                    int No = pApp.pSeq.Btl_StatePos;
                    pApp.pSeq.Btl_StatePos++;

                    MBattle_SetStatus( pApp, pTarget, pApp.pSeq.Btl_StateID[No], pApp.pSeq.Btl_StateParam[No], pApp.pSeq.Btl_StateTType[No], pApp.pSeq.Btl_StateTurn[No] );

                    int Effect;
                    int ECsvID = pApp.pSeq.Btl_StateEft[No];
                    Effect = MEffect_GetEffectFileID( pApp, ECsvID, pActive.Direct );		// 攻撃することになったキャラクターから方向などを取得

                    if( Effect >= 0 && pTarget.HpNow > 0 )
                    {
                        MEffect_LoadSetChara2( pApp, 0, Effect, pActive, pTarget, 0, true, -1, false );
                        return;
                    }
                }

                MBattle_SetStatusIcon( pApp, pTarget );



                pApp.pSeq.Btl_Type = 20;
            }


            if( pApp.pSeq.Btl_Type == 20 )
            {
                pApp.pSeq.Btl_TargetNum++;
                pApp.pSeq.Btl_Type = 13;		// 次の相手


                // If the user's HP has reached 0, the remaining targets are skipped by forcing the
                // end of the loop.
                if( pActive.HpNow == 0 )
                { pApp.pSeq.Btl_TargetNum = (short)pApp.pGame.BAISRngMax; }

                if( pApp.pSeq.Btl_TargetNum < pApp.pGame.BAISRngMax )
                { return; }


                _SeqBattlePlayerSkill_SetDead(pApp);		// ＨＰ０のキャラをマップ上から外す

                MBattleSkill_CountNumSkill( pApp, pActive, 45 );		// スキル使用時のパラメータ変化
                MBattleSkill_CountNumSkill( pApp, pActive, 46 );		// スキル使用時のパラメータ変化

                pApp.pSeq.Btl_Type = 21;

                pApp.pSeq.Btl_TargetNum = 0;
                pApp.pSeq.Btl_DeadNext = 27;		// 死亡表示
            }


            if( pApp.pSeq.Btl_Type == 21 )
            {
                pApp.pSeq.BPSkill_NameDraw = 0;

                if( pApp.pGame.BAICListMax <= 0 )
                { pApp.pSeq.Btl_Type = 25; return; }

                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum] );

                Map_SetScrollView( pApp, pTarget.PosX, pTarget.PosY, 0 );
                pApp.pSeq.Btl_Type = 22;
            }

            if( pApp.pSeq.Btl_Type == 22 )
            {
                if( !Map_CheckScrollEnd(pApp) )
                { return; }


                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum] );

                // Starts the death display. State 23 waits until DedCount is back at 0.
                pTarget.DedCount = 10;
                pTarget.StatusFlag = 1;

                MBattle_SetStatusIcon( pApp, pTarget );		// ステータスアイコン処理

                pApp.pSeq.Btl_Type = 23;
            }

            if( pApp.pSeq.Btl_Type == 23 )
            {

                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum] );

                if( pTarget.DedCount > 0 )
                { return; }

                pTarget.Gatsu = 0;
                if( pTarget.UType != 0 )
                {
                    MChara_SetDead( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum], null, null );			// キャラクターの位置を変更
                }
                else
                {
                    MChara_SetDead( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum], null, null );			// キャラクターの位置を変更
                    // For player characters, experience of 100 or more below level 99 is held at
                    // 99.
                    if( pTarget.Exp4 >= 100 && pTarget.Lv < 99 )
                    { pTarget.Exp4 = 99; }
                }

                pApp.pSeq.Btl_Type = 24;
            }

            if( pApp.pSeq.Btl_Type == 24 )
            {
                if( !DmgList_IsEnd(pApp) )			// ダメージリストが終わってるか
                { return; }

                if( rlEftEx_GetAllEnable( pApp.System ) )
                { return; }

                pApp.pSeq.Btl_Type = 25;
            }


            if( pApp.pSeq.Btl_Type == 25 )
            {
                MItemSeq_Key(pApp);

                if( !MItemSeq_Math(pApp) )
                { return; }
                pApp.pSeq.Btl_Type = 26;
            }


            if( pApp.pSeq.Btl_Type == 26 )
            {


                // Each dead character also runs the item sequence (states 25 and 26) before the
                // next one is handled.
                pApp.pSeq.Btl_TargetNum++;
                pApp.pSeq.Btl_Type = 21;
                if( pApp.pSeq.Btl_TargetNum >= pApp.pGame.BAICListMax )
                {
                    // A TargetNum of -1 marks that the death loop is done. State 40 uses it to run
                    // _SeqBattlePlayerSkill_SetLvUp exactly once before it starts walking the
                    // list.
                    pApp.pSeq.Btl_TargetNum = -1;
                    pApp.pSeq.Btl_Type = (short)pApp.pSeq.Btl_DeadNext;
                }
                // Returns so the next character or next phase starts on the following call.
                return;		// 次の処理は次回から
            }

            if( pApp.pSeq.Btl_Type == 27 )
            {
                pApp.pSeq.BPSkill_NameDraw = 0;

                // After the death phase, the level-up phase follows directly.
                pApp.pSeq.Btl_DeadNext = 40;
                pApp.pSeq.Btl_Type = 40;		// そのままレベルアップ処理へ
            }

            if( pApp.pSeq.Btl_Type == 40 )
            {
                if( pApp.pSeq.Btl_TargetNum == -1 )
                {
                    _SeqBattlePlayerSkill_SetLvUp(pApp);
                    pApp.pSeq.Btl_TargetNum = 0;
                }

                // The list count is read after _SeqBattlePlayerSkill_SetLvUp has run.
                if( pApp.pGame.BAICListMax == 0 )
                { pApp.pSeq.Btl_Type = 44; return; }


                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum] );

                Map_SetScrollCenter( pApp, pTarget.PosX, pTarget.PosY, 0 );
                pApp.pSeq.Btl_Type = 41;
            }

            if( pApp.pSeq.Btl_Type == 41 )
            {
                if( !Map_CheckScrollEnd(pApp) )
                { return; }

                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum] );

                pTarget.LvUpCount = 10;

                int Effect;
                Effect = MEffect_GetEffectFileID( pApp, 219, pTarget.Direct );
                if( Effect >= 0 )
                {
                    MEffect_LoadSetPos( pApp, 0, Effect, true, pTarget.PosX, pTarget.PosY, 0, true, -1, false );
                }

                pApp.pSeq.Btl_Type = 42;
            }

            if( pApp.pSeq.Btl_Type == 42 )
            {
                if( rlEftEx_GetAllEnable( pApp.System ) )
                { return; }
                rlEftEx_Release( pApp.System, 0 );

                pTarget = MBattle_GetCharaMap( pApp, pApp.pGame.pBAICList[pApp.pSeq.Btl_TargetNum] );

                if( pTarget.LvUpCount != 0 )
                { return; }

                MChara_AddExp( pApp, pTarget, 0, true );		// 経験値獲得
                pApp.pSeq.Btl_Type = 43;
            }

            if( pApp.pSeq.Btl_Type == 43 )
            {
                pApp.pSeq.Btl_TargetNum++;
                pApp.pSeq.Btl_Type = 40;		// 次の相手

                if( pApp.pSeq.Btl_TargetNum < pApp.pGame.BAICListMax )
                { return; }

                pApp.pSeq.Btl_Type = 44;
            }

            if( pApp.pSeq.Btl_Type == 44 )
            {
                pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPSkill_pSChara;
                pSChara = pApp.pSeq.BMPlaye_pChara;

                if( pSChara != null )
                {
                    pSChara.FuncActv = 0;		// 行動終了に変更

                    CHARA_SKILL pCSkill  = MJob_GetSkillData(pApp, pSChara, 264);

                    int move;
                    if( pSChara.Status[1].TType != 0 )
                    { move = 2; }
                    else
                    { move = MChara_GetParam(pApp,pSChara,2); }

                    // Remaining movement is the base value minus what was already used. For
                    // example, a base of 5 with FuncMNow at 3 leaves 2. A non-zero TType in
                    // Status[1] fixes the base at 2.
                    move -= pSChara.FuncMNow;

                    if( pSChara.UType == 0 && MBattle_EndCheck(pApp) )
                    { move = 0; }

                    if( pSChara.HpNow <= 0 )
                    { move = 0; }


                    // If skill 264 is learned (SLv1 is not -1) and movement is left, control goes
                    // to sequence 510. This return skips the FuncNum decrement and MBattle_Next.
                    if( pCSkill != null && pCSkill.SLv1 != -1 && move > 0 )
                    {
                        Seq_Set(pApp,510,0);	// 移動決定へ
                        return;
                    }


                    // The remaining action count never goes below 0.
                    pSChara.FuncNum--;						// 行動残り回数－１
                    if( pSChara.FuncNum < 0 )
                    { pSChara.FuncNum = 0; }

                    pSChara.FuncMove = 0;					// 移動済みフラグ

                    // The cursor moves to the user only when both coordinates are non-negative.
                    if( pSChara.PosX >= 0 && pSChara.PosY >= 0 )
                    {
                        pApp.pGame.CslPosX = pSChara.PosX;
                        pApp.pGame.CslPosY = pSChara.PosY;
                    }

                    if( pSChara.FuncMove == 0 )					// 移動済みフラグが経っていないなら、移動で回数プラスのスキルを反映させる
                    { MBattleSkill_CountNumSkill(pApp,pSChara,28); }		// スキル使用時のパラメータ変化


                }

                // Called even when BPSkill_pSChara is null.
                MBattle_Next(pApp,pSChara);
            }


            return;
        }


        if( Type == 4 )
        {
            int Target = pApp.pGame.MainFbo;

            CHARA_DATA pSChara = pApp.pSeq.BPSkill_pSChara;
            CHARA_DATA pTarget = pApp.pSeq.BMPlaye_pChara;

            // Shows the character on the selected range cell when there is one, otherwise
            // BMPlaye_pChara.
            if( pApp.pSeq.BPSkill_pTarget != null )
            { pTarget = MBattle_GetCharaMap(pApp,pApp.pSeq.BPSkill_pTarget); }

            Map_DrawChip(pApp,Target,null,0,true,true,true,true);

            _SeqBattleMainPlayer_DrawCharaChengeButton(pApp,Target);			// キャラクター変更ボタンの描画
            _SeqBattleMainPlayer_DrawEnemyChengeButton(pApp,Target);			// エネミー変更ボタンの描画

            Map_MapCharaInfoDraw(pApp,Target,60,pTarget,false,true,true);
            MBattle_DrawTestInfo(pApp,Target,pSChara,pTarget,null,pApp.pSeq.BPItem_ItemNo);


            if( pApp.pSeq.BPSkill_NameDraw == 1 )		// スキル名表示
            {
                int draw_size;

                // The name window is 640 x 72 and is drawn only while BPSkill_NameDraw is 1. It is
                // set in state 3 and cleared in states 21 and 27.
                MDraw_LineWindow(pApp,Target,0,0,640,72);

                String item_name = rlTxt_GetText( pApp.System, 20, pApp.pSeq.BPItem_ItemNo );
                GRA_DrawStringMeg( pApp, Target, item_name, 0x332A16, 320,18,1);

                draw_size = rlStrImg_GetDrawSize(pApp.System,item_name);

                int Attri = MCsv_GetData( pApp, 1, pApp.pSeq.BPItem_ItemNo, 2 );
                int IconNo = 0;
                // When the item's attribute is 8, the attribute is taken from the weapon. Later
                // checks override earlier ones, so the highest matching column wins, and the
                // extended params 210 to 215 win over CSV columns 19 to 24. Without a weapon the
                // attribute stays 0.
                if( Attri == 8 )
                {
                    ITEM_INFO pArms = MChara_GetEquipData( pApp, 0, pSChara );		// 武器データ

                    Attri = 0;

                    if( pArms != null )
                    {
                        if( MCsv_GetData( pApp, 2, pArms.CsvID3, 19 ) != 0 )
                        { Attri = 1; }
                        if( MCsv_GetData( pApp, 2, pArms.CsvID3, 20 ) != 0 )
                        { Attri = 2; }
                        if( MCsv_GetData( pApp, 2, pArms.CsvID3, 21 ) != 0 )
                        { Attri = 3; }
                        if( MCsv_GetData( pApp, 2, pArms.CsvID3, 22 ) != 0 )
                        { Attri = 4; }
                        if( MCsv_GetData( pApp, 2, pArms.CsvID3, 23 ) != 0 )
                        { Attri = 5; }
                        if( MCsv_GetData( pApp, 2, pArms.CsvID3, 24 ) != 0 )
                        { Attri = 6; }

                        if( MBattle_GetItemExParam( pApp, pArms, 210 ) != 0 )
                        { Attri = 1; }
                        if( MBattle_GetItemExParam( pApp, pArms, 211 ) != 0 )
                        { Attri = 2; }
                        if( MBattle_GetItemExParam( pApp, pArms, 212 ) != 0 )
                        { Attri = 3; }
                        if( MBattle_GetItemExParam( pApp, pArms, 213 ) != 0 )
                        { Attri = 4; }
                        if( MBattle_GetItemExParam( pApp, pArms, 214 ) != 0 )
                        { Attri = 5; }
                        if( MBattle_GetItemExParam( pApp, pArms, 215 ) != 0 )
                        { Attri = 6; }
                    }
                }

                // Attributes 0 to 7 map to icon Attri+1. Any other value leaves IconNo at 0.
                if( Attri == 0 )
                { IconNo = 1; }
                if( Attri == 1 )
                { IconNo = 2; }
                if( Attri == 2 )
                { IconNo = 3; }
                if( Attri == 3 )
                { IconNo = 4; }
                if( Attri == 4 )
                { IconNo = 5; }
                if( Attri == 5 )
                { IconNo = 6; }
                if( Attri == 6 )
                { IconNo = 7; }
                if( Attri == 7 )
                { IconNo = 8; }

                // The name is drawn centred at x 320, so this places the icon 50 px left of where
                // the text starts. With a draw_size of 200 the icon is at 320-100-50 = 170.
                MItem_DrawIcon( pApp, Target,IconNo, false, 320-(draw_size/2)-50, 10 );
            }


            MItemSeq_Draw(pApp,Target);



            return;
        }

    }
}
