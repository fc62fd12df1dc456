package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	/**
	 * 購入画面の背景とヘッダーを描画
	 */
	void _JuewelBuy_BaseDraw(MAIN_STRUCT pApp, int Target){
				
		// The buffer is cleared before the background is drawn, and the header window goes on top
		// of the background.
		GRA_BufferClear(pApp, Target);
		Seq_DrawBG(pApp, Target);
		//ラインウィンドウ　中身に
		MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);
		
		//基準カウンタ
		GRA_DrawStringTxt(pApp, Target, 0, 210, 0x332A16, 9, 21, 0);			
	}

	/**
	 * 購入ボタンをイニットする
	 */
	void _JuewelBuy_InitButton(MAIN_STRUCT pApp){
		
		// Only these three counter numbers are used, and every button gets the same three.
		final int iCounterNum[] =
		{ 
			180 + 5,
			180 + 6,
			180 + 7,
		};
	
		for(int i = 0;i < 5;i ++){
			int cx	= 492;
			// Buttons stack vertically 121 apart. i=0 gives y=114 and i=4 gives y=598.
			int cy	= (i * 121) + 114;
			// The id passed below is ix + i, which is 950 + 2*i, so the buttons get 950, 952, 954,
			// 956 and 958.
			int ix	= 950 + i;
			BUTTON_INFO pBtn = pApp.pSeq.Juwel_Button[i];
			MButton_NormalButtonInit(
					pApp, pBtn, cx, cy,
					114, 60,
					4, iCounterNum[0], iCounterNum[1], iCounterNum[2],
					ix + i, 75);
			MButton_AddKeyRect(pApp, pBtn, 30, 15, 30, 15);

			// Buttons start in state 0. The tap check and the draw both switch them to state 1
			// before use.
			MButton_SetState(pApp, pBtn, 0);
		}
	}
	
	/**
	 * ボタンタップ検索 タップされた購入ボタンの番号を返す（なければ-1）
	 */
	int _JuewelBuy_GetButtonTap(MAIN_STRUCT pApp){
		for(int i = 0;i < 5;i ++){
			BUTTON_INFO pBtn = pApp.pSeq.Juwel_Button[i];
			// The lowest tapped index wins. Buttons after it are not reached in this call, so
			// their state is not set to 1 here.
			MButton_SetState(pApp, pBtn, 1);
			if(MButton_isTap(pApp, pBtn) == false){
				continue;
			}

			return i;
		}
		return -1;
	}
	
	/**
	 * 購入ボタンのすべてのステータスを変更する
	 */
	void _JuewelBuy_SetButtonState(MAIN_STRUCT pApp, int state){
		for(int i = 0;i < 5;i ++){
			BUTTON_INFO pBtn = pApp.pSeq.Juwel_Button[i];
			MButton_SetState(pApp, pBtn, state);
		}
	}
	
	/**
	 * 購入ボタンをすべて描画する
	 */
	void _JuewelBuy_DrawButton(MAIN_STRUCT pApp, int target){
		// Every button is forced to state 1 before drawing, whatever state it held before.
		_JuewelBuy_SetButtonState(pApp, 1);
		for(int i = 0;i < 5;i ++){
			BUTTON_INFO pBtn = pApp.pSeq.Juwel_Button[i];
			MButton_Draw(pApp, pBtn, target, false);
		}
	}

	/**
	 * Type 1 resets the purchase flow, Type 3 advances it one step per call, and Type 4 draws it.
	 * Lite_Seq runs 0 to 1 to 2 and then either leaves or goes to 3.
	 */
	void Seq_08_LiteNotification_Func(MAIN_STRUCT pApp, int Type){

		//seq セットアップ
		if( Type == 1){
			pApp.pSeq.Lite_Seq = 0;
			// Step 0 waits until BuyCheckFlag returns to 0, so it must be set to 1 here.
			pApp.BuyCheckFlag = 1; 
			pApp.pSeq.Lite_Alear = -1;
			pApp.pSeq.FInfo_DrawAll = true;
			return;
		}
		
		//メイン処理
		if ( Type == 3 ){
			//購入確認
			if ( pApp.pSeq.Lite_Seq == 0 ){
				//ダイアログ
				if ( pApp.BuyCheckFlag == 0 ){
					pApp.MarketFlag = 2;

					pApp.pSeq.Lite_Seq = 1;
					pApp.pSeq.Lite_Alear = 1;
				}
				
			}
			//マーケット処理の終了待ち
			else if ( pApp.pSeq.Lite_Seq == 1 ){
				
				if ( pApp.MarketFlag == 0 ){
					pApp.pSeq.Lite_Seq = 2;
					
				}
			}
			//マーケット閉じ、購入ボタン確認
			else if ( pApp.pSeq.Lite_Seq == 2 ){
				// Step 0 set Lite_Alear to 1. Only a value of 0 here opens the store page and
				// returns to Scp_BackSeq.
				if ( pApp.pSeq.Lite_Alear == 0 ){
					//マーケットを開く
					String pUrl = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
					rlSys_OpenURL(pApp.System, pUrl);
					Seq_Set(pApp, pApp.pGame.Scp_BackSeq, 0);
				}
				else if ( pApp.pSeq.Lite_Alear == 1 ){
					// The flag is raised again so that step 3 waits for a second clear before
					// returning.
					pApp.BuyCheckFlag = 1; 
					pApp.pSeq.Lite_Seq = 3;
				}
				
			}
			//購入確認
			else if ( pApp.pSeq.Lite_Seq == 3 ){
					
				if ( pApp.BuyCheckFlag == 0 ){
					Seq_Set(pApp, pApp.pGame.Scp_BackSeq, 0);
				}
			}
			//エフェクト更新
			rlEftEx_Math(pApp.System, 1);	
		}
		//描画
		else if(Type == 4){
			int Target = pApp.pGame.MainFbo;
			// The previous sequence is drawn first, then darkened with a black layer at alpha
			// 0x80, so it shows dimmed behind this screen.
			Seq_Func(pApp, pApp.pGame.Scp_BackSeq,	4);
			MGra_FillRectLayerAllEx(pApp, Target, 0x0, 0x80);

		}
	}
	//スクリプト制御　キャラクタ系
	int MScp_CheckFuncCha(MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine){
		CHARA_DATA pChara = null;

		boolean FlagConv=false;
			
		int Type = 0;
	
		Type = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);

		pScpData.Pos++;
		
		//キャラ配置
		if(Type == 49){
			// EChara holds at most 32 entries. Slot ECharaNum is filled, and the count is raised
			// only at the end of this branch.
			if(pApp.pGame.ECharaNum >= 32){
				Sys_SetError(pApp, 144, 1, "MScp_CheckFuncCha");
				return 0;
			}
			
			
			int Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			int No   = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			
			
			pChara = pApp.pGame.EChara[pApp.pGame.ECharaNum];
					
			if(Func == 17){
				// No is 1-based, so No=1 copies Player[0].
				MChara_Copy(pChara, pApp.pGame.Player[No - 1]);
			}
			if(Func == 18){
				//敵設定 キャラのセット
				MAP_ENEMY MapEnemy = new MAP_ENEMY();
				MapEnemy.ID		= (short) (No - 1);
				MapEnemy.Lv1	= 1;
				MapEnemy.Range4	= 1;
				MapEnemy.Flag2[0]=0;
				MapEnemy.Flag2[1]=0;
				MapEnemy.Flag2[2]=0;
				MapEnemy.Flag2[3]=0;
				MapEnemy.Flag2[4]=0;
				MapEnemy.Flag2[5]=0;
				MapEnemy.Flag2[6]=0;
				MapEnemy.Flag2[7]=0;
				MapEnemy.x = 0;
				MapEnemy.y = 0;
				MEnemy_SetCharaParam(pApp, pChara, MapEnemy, null);
				pChara.PosX = 0;
				pChara.PosY = 0;
				pChara.BattleFlag = 2;
			
				//ステータス
				pChara.Boost = 0;
				pChara.NpcFlag = 0;
				pChara.EventBig = 0;
				pChara.SelectBlink = -1;
				pChara.FuncNum   = 1;
				pChara.FuncActv  = 1;
				pChara.FuncMove  = 1;
				pChara.FuncMNow  = 0;
				pChara.FuncStop  = 0;
				pChara.DeadFlag  = 0;

				for(int i = 0;i < 90;i ++){
					pChara.Status[i].Param5 = 0;
					pChara.Status[i].Turn   = 0;
					pChara.Status[i].TType  = 0;
				}
				for(int i = 0;i < 27;i ++){
					pChara.StatusIcon[i] = -1;
				}
				for(int i = 0;i < 2 * 4;i ++){
					pChara.CharaFlag[i] = 0;
				}
				pChara.StatusIconPos = 0;
				pChara.StatusIconCount = 0;
				pChara.StatusIconMax = 0;
				pChara.StatusIconType = 0;
				pChara.StatusFlag = 0;
			}

			// These two fields and the count increment apply even when Func is neither 17 nor 18.
			pChara.ScpChara = 1;
			pChara.BaseSpeed9 = 3;

			pApp.pGame.ECharaNum++;
			pLine.Enable = 4;
		}		
		//コンバート
		else if(Type == 43){
			int Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			pChara = pApp.pGame.Enemy2[Func];

			int PosX = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			// The cast keeps the low 16 bits, so 70000 becomes 4464.
			PosX = (short) PosX;
			int PosY = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			PosY = (short) PosY;
			
			
			
			// 55 maps to Direct 0, 56 to 2, 57 to 1 and 58 to 3. Any other value leaves Direct
			// unchanged.
			Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			if(Func == 55){
				pChara.Direct = 0;
			}
			if(Func == 56){
				pChara.Direct = 2;
			}
			if(Func == 57){
				pChara.Direct = 1;
			}
			if(Func == 58){
				pChara.Direct = 3;
			}
				
			// Enable goes 1 to 2 to 3 to 4 across repeated calls. Placement and the scroll start
			// happen only on the first call.
			if(pLine.Enable == 1){
				Map_ParamReset(pApp, 0);
				
			
				pLine.Enable = 2;
					
				MAP_DATA pMap = _MScp_GetForcePos(pApp, pChara, PosX, PosY);

				if(pMap == null){
					Sys_SetError(pApp, 115, 1, "MScp_CheckFuncCha");
					return 0;
				}

				pChara.PosX = pMap.x;
				pChara.PosY = pMap.y;
			
				//グリッドに中心を合わせる
				Map_SetScrollCenter(pApp, pChara.PosX, pChara.PosY, 0);
				
			}

			//スクロールチェック
			if(Map_CheckScrollEnd(pApp)){
				if(pLine.Enable == 2){
					pLine.Enable = 3;
					pChara.Alpha = 0;
				
					//ステータス
					pChara.FuncNum   = 1;
					pChara.FuncActv  = 1;
					pChara.FuncMove  = 1;
					pChara.FuncMNow  = 0;
					pChara.FuncStop  = 0;
					pChara.DeadFlag  = 0;
					
					CHARA_SKILL pCSkill = MJob_GetSkillData(pApp, pChara, 275);
					if(pCSkill != null){
						if(pCSkill.SLv1 != -1){
							// This overrides the FuncNum of 1 only when skill 275 is present with
							// SLv1 not -1. The CSV column read is SLv1 + 44.
							pChara.FuncNum = (short) MCsv_GetData(pApp, 4, pCSkill.SkillID, pCSkill.SLv1 + 44);
						}
					}
				
					pChara.MoveExAnimeStop  = 0;
					pChara.MoveExDirectStop = 0;
					Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, 1, pChara);

					MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
					MBabChara_SetFrameLoop(pApp, pChara, 0, true);

				}else{
					// Alpha starts at 0 and rises by 64 per call (64, 128, 192, 256), so the
					// fade-in ends four calls after placement.
					pChara.Alpha += 64;
					
					if(pChara.Alpha >= 256){
						pChara.Alpha = 256;
						pLine.Enable = 4;
					}
					
				}
			}
				
		}
		//迷路用
		else if(Type == 97){
			int PosX = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
			int PosY = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
		
			MAstar_MPointSet(pApp, PosX, PosY);
			
			pLine.Enable = 4;
		}
		
		else{
			// No is 1-based. Type 17 selects Player, 18 selects Enemy2 and 16 selects EChara.
			int No = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;

			if(Type == 17){
				pChara = pApp.pGame.Player[No - 1];
			}
			if(Type == 18){
				pChara = pApp.pGame.Enemy2[No - 1];
			}
			if(Type == 16){
				pChara = pApp.pGame.EChara[No - 1];
			}
				
			int Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
			pScpData.Pos++;
		
			// Frame is 1-based. Func 21 loops, 22 plays once, and 38 plays once and also turns off
			// ActionEnable.
			if(Func == 63){
				MBabChara_AnimeListResetChara(pApp, pChara);
				
				int AnimeNo = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
			
				int Frame = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				
				Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				
				CHARA_ANIME_TEST ATest = new CHARA_ANIME_TEST();
				MChara_CnvAnimeParam(AnimeNo, ATest);
				
				int No1 = ATest.Type;

				MBabChara_SetAnime(pApp, pChara, No1, ATest.ID, pChara.Direct, false);
				if(Func == 21){
					MBabChara_SetFrameLoop(pApp, pChara, Frame - 1, true);
				}
				if(Func == 22){
					MBabChara_SetFrameLoop(pApp, pChara, Frame - 1, false);
				}
				if(Func == 38){
					MBabChara_SetFrameLoop(pApp, pChara, Frame - 1, false);
					pChara.ActionEnable = false;
				}
				pLine.Enable = 4;

				return 0;
			}
			//パーティ参加チェック
			else if(Func == 17){
				// This reads Player regardless of Type and returns without marking the line
				// finished.
				pChara = pApp.pGame.Player[No - 1];
				return pChara != null && pChara.PartyFlag != 0 ? 1 : 0;
			}
			//バトル参加チェック
			else if(Func == 40){
				pChara = pApp.pGame.Player[No - 1];
				return pChara != null && pChara.BatleID != -1 ? 1 : 0;
			}
			//キャラ配置
			else if(Func == 4){
				int PosX = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				int PosY = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				
				pChara.PosX = (short) PosX;
				pChara.PosY = (short) PosY;
				pChara.Alpha = 256;

				pChara.MoveExAnimeStop  = 0;
				pChara.MoveExDirectStop = 0;
				Map_DataSetChara(pApp, 0, PosX, PosY, pChara.UType, pChara);

				// The animation is set again after the direction parameter is read, so the
				// scripted direction takes effect.
				MBabChara_SetAnime(pApp, pChara, 4, -1, 0, false);
				MBabChara_SetFrameLoop(pApp, pChara, 0, true);

				Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				if(Func == 55){
					pChara.Direct = 0;
				}
				if(Func == 56){
					pChara.Direct = 2;
				}
				if(Func == 57){
					pChara.Direct = 1;
				}
				if(Func == 58){
					pChara.Direct = 3;
				}
				MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
				MBabChara_SetFrameLoop(pApp, pChara, 0, true);

				pChara.ActionEnable = false;
				pLine.Enable = 4;
			}
			else if(Func == 8){
				// The unit is removed from map layer 0 and its position is set to -1,-1.
				Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, pChara.UType, null);
				
				pChara.BattleFlag = 3;
				pChara.PosX = -1;
				pChara.PosY = -1;
				pChara.HpNow = 0;//非表示の場合ＨＰを０にする
				
				pLine.Enable = 4;
			}
			//移動開始
			else if(Func == 5){
				int PosX = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				int PosY = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
					
				// The unit moves from layer 0 to layer 1 at its current cell before the move
				// target is set.
				Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, pChara.UType, null);
				Map_DataSetChara(pApp, 1, pChara.PosX, pChara.PosY, pChara.UType, pChara);
					
				pChara.MoveExAnimeStop  = 0;
				pChara.MoveExDirectStop = 0;
					
				MChara_SetMoveTarget(pApp, pChara, PosX, PosY, false, true);
				
				pLine.Enable = 4;
			}
			//向き変更
			else if(Func == 54){
				Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				if(Func == 55){
					pChara.Direct = 0;
				}
				if(Func == 56){
					pChara.Direct = 2;
				}
				if(Func == 57){
					pChara.Direct = 1;
				}
				if(Func == 58){
					pChara.Direct = 3;
				}
				MBabChara_SetDirect(pApp, pChara, pChara.Direct);
					

				pLine.Enable = 4;
			}

			//ＥＸＰ，ＳＰ加算
			else if(Func == 6){
				int Exp = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				int SP  = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				
				// This runs only for a unit outside the party. Otherwise Exp and SP are read but
				// not added.
				if(pChara.PartyFlag == 0){
					
					//SP退避
					int SpN=pChara.SpNow;
					int SpU=pChara.SpUse;
					
					pChara.PartyFlag=1;
					MChara_SetParam(pApp, pChara);
					
					pChara.SpNow=SpN;
					pChara.SpUse=SpU;
					
					MChara_AddExp(pApp, pChara, Exp, true);
					MChara_AddSp(pChara, SP, false);
				}
				
				pLine.Enable = 4;
			}

			//ブリンクスイッチ
			else if(Func == 1){
				int Switch = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;

				// 0 turns blinking off (-1). Any other value restarts it at 0.
				if(Switch == 0){
					pChara.ScpBlink   = -1;
					pChara.ScpBlinkCt = 0;
				}else{
					pChara.ScpBlink   = 0;
					pChara.ScpBlinkCt = 0;
				}
				pLine.Enable = 4;
			}

			//反射スイッチ
			else if(Func == 90){
				pChara.HoseFlag = 0;
				
				Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				if(Func == 21){
					pChara.HoseFlag = 1;
				}
				
				pLine.Enable = 4;
			}
			//影スイッチ
			else if(Func == 91){
				pChara.Shadow = 0;
				
				Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				if(Func == 21){
					pChara.Shadow = 1;
				}
				
				pLine.Enable = 4;
			}
			
			//イベント時に大きくするか
			else if(Func == 93){
				pChara.EventBig = 0;
				
				Func = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
				pScpData.Pos++;
				if(Func == 21){
					pChara.EventBig = 1;
				}
				
				pLine.Enable = 4;
			}
		
		//ブリンクフレーム		
			else if(Func == 82){

					int frame = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
				
					if(frame == 0){
						pChara.ScpBlink   = 0;
						pChara.ScpBlinkCt = 0;
					}else{
						// For example, frame 10 gives ScpBlink 10 and counter 9.
						pChara.ScpBlink   = (short) frame;
						pChara.ScpBlinkCt = (short) (frame - 1);
					}
					pLine.Enable = 4;
			}
			//フェードイン
				else if(Func == 83){
					int Func1 = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					int Func2 = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
				
					
					
					pChara.PosX	= (short) Func1;
					pChara.PosY	= (short) Func2;
					pChara.Alpha= 256;

					pChara.MoveExAnimeStop  = 0;
					pChara.MoveExDirectStop = 0;
				
					Map_DataSetChara(pApp, 0, Func1, Func2, pChara.UType, pChara);

					Func2 = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					if(Func2 == 55){
						pChara.Direct = 0;
					}
					if(Func2 == 56){
						pChara.Direct = 2;
					}
					if(Func2 == 57){
						pChara.Direct = 1;
					}
					if(Func2 == 58){
						pChara.Direct = 3;
					}
											
					MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
					MBabChara_SetFrameLoop(pApp, pChara, 0, true);

					pChara.ActionEnable = false;

					Func2 = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					// A fade of n frames stores +n with a counter of n+1. For example, 8 gives 8
					// and 9. Fade-out stores -n instead.
					pChara.ScpAlpha   = (short) Func2;
					pChara.ScpAlphaCt = (short) (Func2 + 1);
					pChara.GateAlpha = 0;
					
					pLine.Enable = 4;
				}	
			
			//フェードアウト
				else if(Func == 84){
					int Func1 = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
				
										
					pChara.ScpAlpha   = (short) -Func1;
					pChara.ScpAlphaCt = (short) (Func1 + 1);
					pChara.GateAlpha = 0;
					
					pLine.Enable = 4;
				}		
			
						
			//スピード
				else if(Func == 85){
					int Speed = Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;

					// The value is truncated to short first, then clamped to 1..16.
					pChara.BaseSpeed9 = (short) Speed;
					if(pChara.BaseSpeed9 < 1){
						pChara.BaseSpeed9  = 1;
					}
					if(pChara.BaseSpeed9 > 16){
						pChara.BaseSpeed9  = 16;
					}

					pLine.Enable = 4;

			}
		
			//アニメ・向きの指定付き移動開始
			else if(Func == 89){
					int PosX		= Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					int PosY		= Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					int MoveAnime	= Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					int Direct		= Scp_GetParam(pApp, pScpData, pLine, pScpData.Pos, FlagConv);
					pScpData.Pos++;
					
					Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, pChara.UType, null);
					Map_DataSetChara(pApp, 1, pChara.PosX, pChara.PosY, pChara.UType, pChara);
											
					// A value of 21 selects 0, and any other value selects 1.
					MoveAnime = MoveAnime == 21 ? 0 : 1;
					Direct    = Direct    == 21 ? 0 : 1;
					
					MChara_SetMoveEx(pApp, pChara, MoveAnime, Direct);
					
					MChara_SetMoveTarget(pApp, pChara, PosX, PosY, false, true);
						
					pLine.Enable = 4;
			}	
		
		}
		
		return 0;
	}
}
