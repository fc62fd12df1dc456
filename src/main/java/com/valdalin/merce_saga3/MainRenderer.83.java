package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/**
 * Besides being the GL surface, this class is its own renderer and media-completion listener. The
 * part shown builds the battle player menu and runs the battle map movement sequence.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{

	// 戦闘時プレイヤーメニューのボタン初期化==============================================
	void _BattlePlayerMenu_InitButton(MAIN_STRUCT	pApp)
	{
		int		btn;
		// Row n holds the three image IDs for button n. Rows must stay in the same order as pos
		// and the BPMenu_Btn / BPMenu_Flag slots.
		int[][]	bpc_id  = {
				{ 37, 44, 51 },
				{ 38, 45, 52 },
				{ 39, 46, 53 },
				{ 40, 47, 54 },
				{ 41, 48, 55 },
				{ 42, 49, 56 },
				{ 43, 50, 57 },
		};
		// These are the seven directions, running counter-clockwise from the top. The loop count
		// of 7 depends on this row count.
		int[][]	pos = {
				{ 267, 285 },		// 上
				{ 135, 351 },		// 左上
				{ 102, 489 },		// 左
				{ 195, 606 },		// 左下
				{ 339, 606 },		// 右下
				{ 432, 489 },		// 右
				{ 399, 351 },		// 右上
		};
		int			base_bpc	= 0;
		int			key_id		= 140;
		int			key_pri		= 75;

		for(btn = 0; btn < 7; btn++)
		{
			BUTTON_INFO		pBtn;
			int		bid1 = 0;
			int		bid2 = 0;
			int		bid3 = 0;

			// 各種ボタンセット
			pBtn = pApp.pSeq.BPMenu_Btn[btn];

			// This chain is the same as taking bpc_id[btn]. A btn of 7 or more would leave all
			// three IDs at 0.
			if(btn == 0)	{	bid1 = bpc_id[0][0];	bid2 = bpc_id[0][1];	bid3 = bpc_id[0][2];	}
			if(btn == 1)	{	bid1 = bpc_id[1][0];	bid2 = bpc_id[1][1];	bid3 = bpc_id[1][2];	}
			if(btn == 2)	{	bid1 = bpc_id[2][0];	bid2 = bpc_id[2][1];	bid3 = bpc_id[2][2];	}
			if(btn == 3)	{	bid1 = bpc_id[3][0];	bid2 = bpc_id[3][1];	bid3 = bpc_id[3][2];	}
			if(btn == 4)	{	bid1 = bpc_id[4][0];	bid2 = bpc_id[4][1];	bid3 = bpc_id[4][2];	}
			if(btn == 5)	{	bid1 = bpc_id[5][0];	bid2 = bpc_id[5][1];	bid3 = bpc_id[5][2];	}
			if(btn == 6)	{	bid1 = bpc_id[6][0];	bid2 = bpc_id[6][1];	bid3 = bpc_id[6][2];	}
			// Key IDs run from 140 to 146, one per button, all with priority 75.
			MButton_NormalButtonInit(pApp, pBtn,
					pos[btn][0], pos[btn][1],
					105, 105,			// 幅、高さ
					base_bpc,
					bid1, bid2, bid3,
					key_id + btn, key_pri);
			MButton_AddKeyRect(pApp, pBtn, 20, 20, 20, 20);

			// フラグがOFFのボタンは無効表示にする
			int		state = 1;
			// State 1 is drawn active and state 2 disabled.
			if(pApp.pSeq.BPMenu_Flag[btn] == false)
				state = 2;
			MButton_SetState(pApp, pBtn, state);
		}
	}
	// ====================================================================================

	//	モンスター戦ＭＡＰ移動中のシーケンス実行
	void Seq_05_BattleMove_Func(MAIN_STRUCT pApp, int Type)
	{
		// ==================================================================================
		// 1:初期化
		// ==================================================================================
		if(Type == 1)
		{
			// BPMove_Type drives Type 3 and Type 4. 0 means the cursor is choosing a cell, 1 means
			// the character is walking, and 2 means its facing is being chosen.
			pApp.pGame.MapTapEnable = true;

			// EventSet other than -1 means we came back from an event. Movement state is kept, and
			// Type 3 then counts skills and ends the turn.
			if(pApp.pGame.EventSet != -1)
			{
				// イベントから戻った場合
				if(pApp.pSeq.BMPlaye_pChara != null)
					pApp.pSeq.BMPlaye_DrawCInfo = 1;

				pApp.pGame.MapSclSpeedMin = 36;
				pApp.pGame.MapSclSpeedMax = 156;
			}
			else
			{
				// バトル移動開始
				pApp.pSeq.BPMove_Type = 0;		// カーソル移動
				pApp.pSeq.BpMove_Direct = false;
				// キャラクタセット
				pApp.pSeq.BPMove_pChara = pApp.pSeq.BMPlaye_pChara;
				// The start cell and facing are saved here so that BACK during facing selection
				// can put the character back.
				pApp.pSeq.BPMove_CPosX = (short)pApp.pSeq.BPMove_pChara.PosX;
				pApp.pSeq.BPMove_CPosY = (short)pApp.pSeq.BPMove_pChara.PosY;
				pApp.pSeq.BPMove_CDirect = (short)pApp.pSeq.BPMove_pChara.Direct;
				pApp.pSeq.BpMove_pStop = null;

				// 情報枠を表示
				if(pApp.pSeq.BMPlaye_pChara != null)
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
				// 移動範囲設定
				MBattleMove_SetRange(pApp, pApp.pSeq.BMPlaye_pChara,
						pApp.pSeq.BPMove_CPosX, pApp.pSeq.BPMove_CPosY, -1);
				pApp.pGame.MapSclSpeedMin = 36;
				pApp.pGame.MapSclSpeedMax = 156;
			}
		}
		// ==================================================================================
		// 2:距離とカーソル表示の初期化
		// ==================================================================================
		else if(Type == 2)
		{
			{
				pApp.pGame.BLenAll   = 0;
				pApp.pGame.CslView  = 1;
			}
		}
		// ==================================================================================
		// 3:処理
		// ==================================================================================
		else if(Type == 3)
		{
			int				CslX   = pApp.pGame.CslPosX;
			int				CslY   = pApp.pGame.CslPosY;
			CHARA_DATA		pSChara = pApp.pSeq.BPMove_pChara;
			MAP_DATA		pMap    = null;
			CHARA_DATA		pChara  = null;
			int				set_state = 1;

			// BACKボタン
			if(pApp.pSeq.BPMove_Type == 1)
				MButton_SetSoftKeyState(pApp, 1, 239, 0);
			else
				MButton_SetSoftKeyState(pApp, 1, 239, 1);
			// ===================================================================================
			// 0:カーソル移動
			// ===================================================================================
			pMap = Map_GetMapData(pApp, CslX, CslY);
			if(pApp.pSeq.BPMove_Type == 0)
			{
				// カーソル移動セット
				if(Seq_MapKey(pApp))
				{
					pMap = Map_GetMapData(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
					CslX = pApp.pGame.CslPosX;
					CslY = pApp.pGame.CslPosY;
					Map_SetScrollView(pApp, CslX, CslY, 0);

					Map_MapCharaInfoSet(pApp, CslX, CslY);

					// 移動予定の範囲表示データチェック
                    pChara = MBattle_GetCharaMap(pApp, pMap);
					// The cursor only shows as valid (1) on a reachable cell that is empty or
					// holds the moving character itself.
					if((pChara == null || pChara == pSChara) &&
					   (pMap.ChipMoveLen > 0))
					{
						pApp.pGame.CslView = 1;
					}
					else
					{
						pApp.pGame.CslView = 2;
					}
				}
				// BACKボタン
				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if(MButton_isSoftKeyTap(pApp, 1))
				{
					MSound_Play(pApp, 19, 0);
					Key_SetEnable(pApp, pApp.Key_BattlePad, false);
					MButton_SetSoftKeyState(pApp, 1, -1, 0);
					MButton_SetSoftKeyState(pApp, 2, -1, 0);

					pApp.pGame.CslPosX = pApp.pSeq.BPMove_pChara.PosX;
					pApp.pGame.CslPosY = pApp.pSeq.BPMove_pChara.PosY;
					Map_SetScrollCenter(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY, 0);
					pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPMove_pChara;
					pApp.pSeq.BMPlaye_DrawCInfo = 1;
					Map_ParamReset(pApp, 0);
					Seq_Set(pApp, 508, 0);
				}

				// OKボタンの有効判定
                pChara = MBattle_GetCharaMap(pApp, pMap);
				// Clearing TouchSet stops a tap on an invalid cell from counting as OK below.
				if((pMap == null) || (pChara != null && pChara != pSChara) || pApp.pGame.CslView != 1)
				{
					set_state = 2;
					pApp.TouchSet = false;		// カーソルが移動可能エリア以外ならタッチを無効に
				}

				// OKボタン
				MButton_SetSoftKeyState(pApp, 2, 218, set_state);
				if(MButton_isSoftKeyTap(pApp, 2) || pApp.TouchSet)
				{
					Key_SetEnable(pApp, pApp.Key_BattlePad, false);
					MButton_SetSoftKeyState(pApp, 1, -1, 0);
					MButton_SetSoftKeyState(pApp, 2, -1, 0);

					MSound_Play(pApp, 18, 0);
					// 移動
					if(pSChara.PosX == CslX && pSChara.PosY == CslY)
					{
						Map_ParamReset(pApp, 0);
						pApp.pGame.DirectView.count = 0;
						Map_SetScrollCenter(pApp, pSChara.PosX, pSChara.PosY, 0);
						pApp.pSeq.BPMove_Type = 2;
						pApp.pSeq.BpMove_Direct = true;
					}
					else
					{
						// 移動コントロールを解除
						pSChara.MoveExAnimeStop = 0;
						pSChara.MoveExDirectStop = 0;

						// 移動データセット
						Map_DataSetChara(pApp, 0, pSChara.PosX, pSChara.PosY, 0, null);
						Map_DataSetChara(pApp, 1, pSChara.PosX, pSChara.PosY, 0, pSChara);
						pMap = MChara_SetMoveTarget(pApp, pSChara, CslX, CslY, true, false);

						// 停止位置へスクロール
						if(pMap != null)
							Map_SetScrollCenter(pApp, pMap.x, pMap.y, 0);
						else
							Map_SetScrollCenter(pApp, CslX, CslY, 0);
						// A non-null stop makes the walk finish in cursor mode. The draw step then
						// switches the sequence and checks for an event.
						pApp.pSeq.BpMove_pStop = pMap;		// 移動後のストップを設定
						pApp.pSeq.BPMove_Type = 1;
					}
				}
			}
			// ===================================================================================
			// 2:キャラ方向を決める処理
			// ===================================================================================
			else if(pApp.pSeq.BPMove_Type == 2)
			{
				// スクロール終了後に操作を受け付ける
				if(Map_CheckScrollEnd(pApp))
				{
					// キャラ向き変更
					if(Seq_MapKeyDirect(pApp, pSChara))
					{
						pApp.pGame.DirectView.count = 0;
						MBabChara_SetDirect(pApp, pSChara, pSChara.Direct);
					}
					// BACKボタン
					MButton_SetSoftKeyState(pApp, 1, 239, 1);
					if(MButton_isSoftKeyTap(pApp, 1))
					{
						MSound_Play(pApp, 19, 0);
						Key_SetEnable(pApp, pApp.Key_BattlePad, false);
						MButton_SetSoftKeyState(pApp, 1, -1, 0);
						MButton_SetSoftKeyState(pApp, 2, -1, 0);

						// 移動前の位置に戻す
						Map_DataSetChara(pApp, 0, pSChara.PosX, pSChara.PosY, 0, null);
						// Clear first, then place. If the current and original cells are the same,
						// the reverse order would erase the character.
						Map_DataSetChara(pApp, 0, pApp.pSeq.BPMove_CPosX, pApp.pSeq.BPMove_CPosY, 0, pSChara);
						// バトルキャラ
						pSChara.PosX = pApp.pSeq.BPMove_CPosX;
						pSChara.PosY = pApp.pSeq.BPMove_CPosY;
						pSChara.FuncMNow = 0;
						pSChara.Direct = pApp.pSeq.BPMove_CDirect;
						// 移動状態解除
						MBabChara_SetAnime(pApp, pSChara, 4, -1, pSChara.Direct, false);
						MBabChara_SetFrameLoop(pApp, pSChara, 0, true);
						// 移動を戻す
						pApp.pGame.CslPosX = pSChara.PosX;
						pApp.pGame.CslPosY = pSChara.PosY;
						Map_SetScrollCenter(pApp, pSChara.PosX, pSChara.PosY, 0);
						// 範囲設定
						MBattleMove_SetRange(pApp, pSChara, pSChara.PosX, pSChara.PosY, -1);
						pApp.pSeq.BPMove_Type = 0;
						pApp.pSeq.BpMove_Direct = false;
						// 枠表示
						Map_MapCharaInfoSet(pApp, pApp.pGame.CslPosX, pApp.pGame.CslPosY);
					}

					// OKボタン
					MButton_SetSoftKeyState(pApp, 2, 218, 1);
					if(MButton_isSoftKeyTap(pApp, 2))
					{
						MSound_Play(pApp, 18, 0);
						Key_SetEnable(pApp, pApp.Key_BattlePad, false);
						MButton_SetSoftKeyState(pApp, 1, -1, 0);
						MButton_SetSoftKeyState(pApp, 2, -1, 0);

						pSChara.FuncMove = 0;
						pApp.pSeq.BPMove_Type = 0;
						pApp.pSeq.BpMove_Direct = false;
						pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPMove_pChara;
						pApp.pSeq.BMPlaye_DrawCInfo = 1;
						pApp.pSeq.BPMenu_Select = 1;
						Seq_Set(pApp, 508, 0);

						// This runs after Seq_Set(508) so that an event can override it with 602.
						// If the script fails to load, the sequence stays at 508.
						MAP_DATA pMap1 = MEvent_CheckDown(pApp, pSChara);
						if(pMap1 != null)
						{
							// イベント画面の準備
							int id = MEvent_GetEventID(pApp, pMap1.x, pMap1.y);
							if(MScp_Load(pApp, 5, id) == false)
								return;

							// The per-event counter is capped at 10.
							pApp.pGame.EventFlag[id]++;
							if(pApp.pGame.EventFlag[id] > 10)
								pApp.pGame.EventFlag[id] = 10;
							// Type 1 reads this on return and takes the event branch.
							pApp.pGame.EventSet = 1;
							pApp.pSeq.BMEvent_EndFunc = 509;

							// 高速フラグは無効にしとく
							pApp.pGame.EventSpeedUp = 0;
							Seq_Set(pApp, 602, 0);
						}
					}
				}
			}
			// 枠のキータッチをチェック
			Map_MapCharaInfoKey(pApp);

			// ===================================================================================
			// 処理実行
			// ===================================================================================
			pSChara = pApp.pSeq.BPMove_pChara;
			// イベントから戻った場合は移動後スキルを数えてターン終了判定
			if(pApp.pGame.EventSet != -1)
			{
				// Reset first so the skill count and turn-end run only once per return.
				pApp.pGame.EventSet = -1;
				MBattleSkill_CountNumSkill(pApp, pSChara,
						28);
				pSChara.FuncNum           = 0;
				pSChara.FuncMove          = 0;
				// オートならターン終了
				MBattle_AotoTurnEnd(pApp);
			}

			// マップ側の状態を更新
			Seq_MathBattleMap(pApp);

			if(pApp.pSeq.BpMove_Direct)
			{
				// Counts 0 to 11 and wraps while facing is being chosen. A facing change restarts
				// it at 0.
				pApp.pGame.DirectView.count++;
				if(pApp.pGame.DirectView.count >= 12)
					pApp.pGame.DirectView.count = 0;
			}

			// ===================================================================================
			// 座標移動
			// ===================================================================================
			// バトルキャラの移動
			if(pApp.pSeq.BPMove_Type == 1 && (pSChara.MoveListNum != 0 || pSChara.MoveCount != 0))
			{
                MChara_MovePos(pApp, pSChara);

				// After each step, if the target lies on an event route, the remaining path is
				// dropped so the walk stops there.
				if(pSChara.MoveCount == 0)
				{
					// イベントエリア
					if(MEvent_CheckEventRoute(pApp, pSChara.TargtX, pSChara.TargtY) != null)
					{
						pSChara.MoveListNum = 0;
					}
				}

				// 移動が終わった
				if(pSChara.MoveListNum == 0 && pSChara.MoveCount == 0)
				{
					Map_DataSetChara(pApp, 1, pSChara.PosX, pSChara.PosY, 0, null);
					Map_DataSetChara(pApp, 0, pSChara.PosX, pSChara.PosY, 0, pSChara);
					Map_ParamReset(pApp, 0);
					pApp.pSeq.BPMove_Type = 2;
					pApp.pSeq.BpMove_Direct = true;
					MBabChara_SetAnime(pApp, pSChara, 4, -1, pSChara.Direct, false);
					MBabChara_SetFrameLoop(pApp, pSChara, 0, true);
					// 移動コントロールを解除
					pSChara.MoveExAnimeStop = 0;
					pSChara.MoveExDirectStop = 0;

					// 停止位置が設定されていれば移動処理を終了する
					if(pApp.pSeq.BpMove_pStop != null)
					{
						pSChara.FuncMove      = 0;
						pApp.pSeq.BPMove_Type = 0;					// カーソル移動
						pApp.pSeq.BpMove_Direct = false;			// 向き変更を無効に
						pApp.pSeq.BMPlaye_pChara = pApp.pSeq.BPMove_pChara;
						pApp.pSeq.BMPlaye_DrawCInfo = 1;
						pApp.pSeq.BPMenu_Select = 1;
					}
				}
			}
		}
		// ====================================================================================
		// ４：描画
		// ====================================================================================
		else if(Type == 4)
		{
			int				Target = pApp.pGame.MainFbo;
			CHARA_DATA		pSChara = pApp.pSeq.BPMove_pChara;
			boolean			DrawChip = true;
			DIRECT_VIEW		pDirectView = null;
			int				DrawHeight = 0;
			boolean			DrawHPBar = true;
			boolean			DrawDmg = false;
			boolean			DrawEffect = false;

			// Movement-range chips are hidden while walking and in the frame that settles a stop.
			if(pApp.pSeq.BPMove_Type == 1)
			{
				DrawChip = false;
			}
			if(pApp.pSeq.BPMove_Type == 0 && pApp.pSeq.BpMove_pStop != null)
			{
				DrawChip = false;
			}
			// 向きを変える場合
			if(pApp.pSeq.BpMove_Direct)
			{
				pApp.pGame.DirectView.direct = (short)pSChara.Direct;
				pDirectView = pApp.pGame.DirectView;
			}
			// マップ描画
			Map_DrawChip(pApp, Target, pDirectView, DrawHeight, DrawChip, DrawHPBar, DrawDmg, DrawEffect);

			// 情報枠描画
			Map_MapCharaInfoDraw(pApp, Target, 60,
					pApp.pSeq.BMPlaye_pChara, false, true, true);

			// This draw step also changes the sequence. pStop being set with Type 0 only happens
			// after a walk has ended at a stop cell.
			if(pApp.pSeq.BPMove_Type == 0 && pApp.pSeq.BpMove_pStop != null)
			{
				// 停止マスでイベント発生をチェック
				Seq_Set(pApp, 508, 0);
				MAP_DATA pMap1 = MEvent_CheckDown(pApp, pSChara);
				if(pMap1 != null)
				{
					// イベント画面の準備
					int id = MEvent_GetEventID(pApp, pMap1.x, pMap1.y);
					if(MScp_Load(pApp, 5, id) == false)
						return;

					pApp.pGame.EventFlag[id]++;
					if(pApp.pGame.EventFlag[id] > 10) pApp.pGame.EventFlag[id] = 10;

					pApp.pGame.EventSet = 1;
					pApp.pSeq.BMEvent_EndFunc = 509;

					// 高速フラグは無効にしとく
					pApp.pGame.EventSpeedUp = 0;
					Seq_Set(pApp, 602, 0);
				}
			}
		}
	}

}
