package com.valdalin.merce_saga3;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.WindowManager;
import java.util.ArrayList;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL view, renderer and media completion listener. It holds the main loop, the pause and resume
 * steps and the numbered free/used list helpers.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	/**
	 * ビューオフセット・スケール
	 */
	private int m_OfsWidthBuf = -1;
	private int m_OfsHeightBuf = -1;
	private float m_ScaleXBuf = -1;
	private float m_ScaleYBuf = -1;

	/** メイン構造体 */
	MAIN_STRUCT m_MainStruct = new MAIN_STRUCT();
	/**
	 * リスト関連
	 * 生成処理
	 */
	public int			rlLst_AddList(RlibMain pRMain, int ListID)
	{
		// Only the ListID range is checked here. The system list lookup also returns null for an
		// out-of-range ID, which gives -1.
		if(ListID < -1 || ListID >= pRMain.ListDataMax)		return -1;
		RLLST_MAIN pList = _rlLst_GetSystemList(pRMain, ListID);
		if(pList == null)		return -1;
		if(pList.OffListData.size() <= 0)		return -1;

		//無効リストの先頭番号を有効リストへ移す
		Integer Num;
		try 
		{
			Num = pList.OffListData.get(0);
			// Num is an Integer, so remove() matches by value, not by index. The first free number
			// moves to the used list.
			pList.OffListData.remove(Num);

			//番号は1始まりなので、戻り値は1減算する
			pList.OnListData.add(Num);	
		}
		catch(Exception e)
		{
			return -1;
		}

		// Numbers are stored from 1, so the first number handed out after a full clear is 0.
		return (Num.intValue() - 1);
	}



	/**
	 * リスト削除
	 */
	public void			rlLst_DelListNo(RlibMain pRMain, int ListID, int DelDataNo)
	{
		if(ListID < 0 || ListID >= pRMain.ListDataMax)		return;
		RLLST_MAIN pList = _rlLst_GetSystemList(pRMain, ListID);
		// DelDataNo is 0-based and is stored as DelDataNo+1. The boxed Integer makes remove()
		// match by value, not by index.
		if(pList == null)		return;
		//削除番号不正
		if(DelDataNo < 0)		return;

		//削除データ検索
		Integer Data = new Integer(DelDataNo+1);
		//リストから見つけた番号を削除
		pList.OnListData.remove(Data);	
		//削除番号をリストの無効番号に追加(これで新規リストを取得できる)
		pList.OffListData.add(Data);	
	}

	/**
	 * リスト全削除
	 */
	public void			rlLst_AllDelList(RlibMain pRMain, int ListID)
	{
		RLLST_MAIN pList = _rlLst_GetSystemList(pRMain, ListID);
		if(pList == null)		return;

		//有効リストを空にし、無効リストに全番号(1始まり)を登録する
		pList.OffListData = new ArrayList<Integer>();
		pList.OnListData = new ArrayList<Integer>();
		// This refills the free list in order. For example, ListMax 3 gives [1,2,3] and an empty
		// used list.
		for(int i = 0; i < pList.ListMax; i++)
		{
			pList.OffListData.add(new Integer(i+1));
		}
	}

	/**
	 * 有効リスト数獲得
	 */ 
	public int			rlLst_GetListNum(RlibMain pRMain, int ListID)
	{
		RLLST_MAIN pList = _rlLst_GetSystemList(pRMain, ListID);
		if(pList == null)		return 0;
		return pList.OnListData.size();
	}

	/**
	 * リスト最大数獲得
	 */
	public int			rlLst_GetListMax(RlibMain pRMain, int ListID)
	{
		RLLST_MAIN pList = _rlLst_GetSystemList(pRMain, ListID);
		if(pList == null)		return 0;
		return pList.ListMax;
	}

	/**
	 * データNoからリストNo入手
	 */
	public int			rlLst_GetListID(RlibMain pRMain, int ListID, int DataNo)
	{
		RLLST_MAIN pList = _rlLst_GetSystemList(pRMain, ListID);
		if(pList == null)		return -1;
		if(DataNo < 0)			return -1;
		if(DataNo >= pList.OnListData.size())	return -1;
		// DataNo is a position in the used list, in the order the numbers were taken, not a list
		// number.
		Integer Num = pList.OnListData.get(DataNo);

		return (Num - 1);
	}

	public RLLST_MAIN	_rlLst_GetSystemList(RlibMain pRMain, int ListID)
	{
		///リストID正当チェック
		if(ListID < 0 || ListID >= pRMain.ListDataMax)	return null;
		return pRMain.ListData[ListID];
	}
	//--------------------------------------------------------



	/**
	 * 起動時ロード
	 */
	void InitLoad(MAIN_STRUCT pApp, Activity activity)
	{
		int i;
		
		//リブ初期化
		pApp.System = rlSys_Init(activity, 258, 259, 1000);

		//マルチタッチ管理構造体生成
		for(i = 0; i < 101; i++)
		{
			pApp.TouchData[i] = new TOUCH_DATA();
		}
		//ソフトキー・YesNoボタン
		for(i = 0; i < 3; i++)
		{
			pApp.SoftKey[i] = new BUTTON_INFO();
			pApp.YesNoButton[i] = new BUTTON_INFO();
		}

		/// 画面サイズ獲得
		WindowManager windowmanager = 
			(WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display disp = windowmanager.getDefaultDisplay();
		pApp.ScreenWidth = disp.getWidth();
		pApp.ScreenHeight = disp.getHeight();

		// フレーム待ち時間設定
		Seq_SetSleepTime(pApp, 17);

		// データアクセス初期化
		rlDat_SystemInit(pApp.System, activity.getPackageName());
		// アセット取得
		pApp.System.m_Asm = activity.getResources().getAssets();

		// 原点座標初期化
		pApp.OriginAddX = 0;
		pApp.OriginAddY = 0;
		pApp.DispQuakeType = 0;
		pApp.DispQuakeTime = 0;

		// リジューム
		pApp.ResumeFlag = 0;
		// サウンド確認フラグ
		pApp.SoundCheck = 0;
		// 描画拒否
		pApp.DrawDown = 0;

		// ボリュームフェード初期化
		MSound_VolFadeInit(pApp);

		//シーケンスデータ生成
		pApp.pSeq = new SEQ_DATA();
		if(pApp.pSeq == null)
		{
			///初期化終了
			pApp.InitEnd = 1;
			Sys_SetError(pApp, 47, 1, "InitLoad");
		}
		else
		{
			//シーケンス用ボタン等の生成
			for(i = 0; i < 4; i++)		pApp.pSeq.Title_Key[i] = new KEY_DATA();
			for(i = 0; i < 10; i++)
			{
				pApp.pSeq.Cfg_Button[i][0] = new BUTTON_INFO();
				pApp.pSeq.Cfg_Button[i][1] = new BUTTON_INFO();
			}
			for(i = 0; i < 3; i++)		pApp.pSeq.Pad_States[i] = new BUTTON_INFO();

			for(i = 0; i < 5; i++)		pApp.pSeq.CSys_Button[i] = new BUTTON_INFO();
			for(i = 0; i < 2; i++)		pApp.pSeq.CLoad_Button[i] = new BUTTON_INFO();
			for(i = 0; i < 2; i++)		pApp.pSeq.CLoad_ButtonStage[i] = new BUTTON_INFO();

			for(i = 0; i < 10; i++){pApp.pSeq.FMenu_CharaInfo[i]=new BUTTON_INFO();}
			for(i = 0; i < 3; i++){pApp.pSeq.FMenu_CharaMenu[i]=new BUTTON_INFO();}
			for(i = 0; i < 6; i++){pApp.pSeq.FMenu_Btn[i]=new BUTTON_INFO();}
			for(i = 0; i < 5; i++){pApp.pSeq.FMenu_Shop[i]=new BUTTON_INFO();}
			for(i = 0; i < 4; i++){pApp.pSeq.FMenu_Save[i]=new BUTTON_INFO();}

			for(i = 0; i < 2; i++){pApp.pSeq.FShop_TypeChange[i]=new BUTTON_INFO();}
			for(i = 0; i < 4; i++){pApp.pSeq.FShop_SetNum[i]=new BUTTON_INFO();}
			for(i = 0; i < 10; i++){pApp.pSeq.FShop_Chara[i]=new BUTTON_INFO();}
			for(i = 0; i < 3; i++){pApp.pSeq.FShop_TestFinish[i]=new BUTTON_INFO();}

			for(i = 0; i < 5; i++){pApp.pSeq.FSkll_LvUp[i]=new BUTTON_INFO();}
			for(i = 0; i < 3; i++){pApp.pSeq.FSkll_System[i]=new BUTTON_INFO();}
			for(i = 0; i < 3; i++){pApp.pSeq.FSkllSort_Button[i]=new BUTTON_INFO();}
			for(i = 0; i < 7; i++){pApp.pSeq.FJobUp_Class[i]=new BUTTON_INFO();}

			for(i = 0; i < 3; i++){pApp.pSeq.FPlay_EquipBtn[i]=new BUTTON_INFO();}
			for(i = 0; i < 3; i++){pApp.pSeq.FPlay_SlotBtn[i]=new BUTTON_INFO();}
			for(i = 0; i < 6; i++){pApp.pSeq.FPlay_MagicBtn[i]=new BUTTON_INFO();}
			for(i = 0; i < 4; i++){pApp.pSeq.FPlay_SetItem[i]=new ITEM_INFO();}

			for(i = 0; i < 3; i++){pApp.pSeq.BMPlaye_States[i]=new BUTTON_INFO();}
			for(i = 0; i < 2; i++){pApp.pSeq.BMPlaye_CharaChange[i]=new BUTTON_INFO();}
			for(i = 0; i < 2; i++){pApp.pSeq.BMPlaye_EnemyChange[i]=new BUTTON_INFO();}

			for(i = 0; i < 6; i++){pApp.pSeq.BSMenu_Btn[i]=new BUTTON_INFO();}
			for(i = 0; i < 7; i++){pApp.pSeq.BPMenu_Btn[i]=new BUTTON_INFO();}
			for(i = 0; i < 35; i++){pApp.pSeq.BEAi_Skill[i]=new AI_SKILL_POINT();}
			for(i = 0; i < 32; i++){pApp.pSeq.Help_Command[i]=new HELP_COMMAND();}
			for(i = 0; i < 2; i++){pApp.pSeq.Help_LRButton[i]=new BUTTON_INFO();}
			for(i = 0; i < 5; i++){pApp.pSeq.Juwel_Button[i]=new BUTTON_INFO();}

			///ゲーム全体クラス
			pApp.pGame = new GAME_DATA();
			if(pApp.pGame == null)
			{
				///初期化終了
				pApp.InitEnd = 1;
				Sys_SetError(pApp, 47, 1, "InitLoad");
			}
			else
			{
				for(i = 0; i < 70; i++)
				{
					pApp.pGame.JobList[i] = new JOB_DATA();
				}
				for(i = 0; i < 100; i++)
				{
					pApp.pGame.WeaponList[i] = new WEAPON_DATA();
				}
				//敵構造体複数化
				for(i = 0; i < 30; i++)
				{
					pApp.pGame.Enemy2[i] = new CHARA_DATA();
				}
				for(i = 0; i < 64; i++)
				{
					pApp.pGame.NextMagi[i] = new ITEM_INFO();
				}
				for(i = 0; i < 110; i++)
				{
					pApp.pGame.ListBab[i] = new BAB_DATA();
				}
				for(i = 0; i < 1025; i++)
				{
					pApp.pGame.BAIMove[i] = new AI_POINT_DATA();
				}

				Seq_Set(pApp, 101, 3);

				///初期化終了
				pApp.InitEnd = 1;
			}
		}
	}

	void SetError(MAIN_STRUCT pApp, int code, String str)
	{
	}


	/**
	 * OpenGLエクステンション検索
	 */
	public boolean CheckGLExtensionSupport(GL10 gl, String extension) {
	    // Padding both sides with spaces means only a whole token matches. For example, "GL_X"
	    // does not match inside "GL_X_Y".
	    String extensions = " " + gl.glGetString(GL10.GL_EXTENSIONS) + " ";
	    // 対象が含まれていなければ -1 が返ってくるので判断は -1が返ってこなかったことで判断する
	    return (extensions.indexOf(" " + extension + " ") >= 0);
	}




	/**
	 * メインループ
	 */
	void MainLoop(MAIN_STRUCT pApp)
	{
		//フレーム時間
		int	Time = pApp.SleepTime;
		if(pApp.pGame == null){
		}
		else if(pApp.pGame.EventSpeedUp != 0){
			// When event speed-up is set, 60 replaces the normal frame time.
			Time = 60;
		}

		//スピード変更
		if(Time > 0){
			// The Time > 0 guard avoids dividing by zero. The cast truncates: 17 gives 58 and 60
			// gives 16.
			pApp.SetFpsTime = (long)(1000.0f / (float)Time);
		}

		//キー更新
		Key_Update(pApp);

		/// FBOチェンジ数初期化
		rlFbo_ResetChangeNum(pApp.System);

		///________ メインループ ___________///
		if(Game_Main(pApp)){
			rlSys_GetTime(pApp.System);
			//メインFBOを画面に描画する
			GRA_DrawMainFboToScreen(pApp);

			//ゲーム時間更新
			if(pApp.pGame != null){
				if(pApp.pGame.BaseTime != 0){
					//ポーズ状態でないとき
					if(pApp.ResumeFlag == 0){
						//一定時間更新
						if(pApp.StartTime - pApp.pGame.BaseTime >= 1000.0f){
							// Play time grows in seconds, and only after at least 1000 ms since
							// BaseTime. For example, 1500 ms adds 1.5, then BaseTime restarts. A
							// BaseTime of 0 stops counting.
							pApp.pGame.PlayTime += (pApp.StartTime - pApp.pGame.BaseTime) / 1000.0f;
							pApp.pGame.BaseTime = pApp.StartTime;
						}
					}
				}
			}
		}
	}


	/**
	 * ゲーム全体の流れ
	 * return boolean フレーム処理を行った時 true
	 */
	 boolean Game_Main(MAIN_STRUCT pApp)
	{
		boolean bRet = false;
		//開始時間獲得
		pApp.StartTime = rlSys_GetTime(pApp.System);
		pApp.StartCount = 0;

		// オフセット・スケール設定
		rlGra_SetGroundOffset(pApp.System, pApp.OriginAddX, pApp.OriginAddY);
		rlGra_SetViewOffset(pApp.System, m_OfsWidthBuf, m_OfsHeightBuf);
		rlGra_SetMainScale(pApp.System, m_ScaleXBuf, m_ScaleYBuf);

		//FBOシーケンス
		if(GameSeq(pApp) == true){
			//画面揺れ処理
			MDraw_DispQuake(pApp);
			//ボリュームフェード
			MSound_VolFade(pApp);

			if(pApp.ResumeFlag == 0){
				// The resume redraw flag is cleared only after a full frame with no resume step
				// pending.
				pApp.ResumeReDraw = false;	//一度でもループ回ったらリジューム再描画は消す
			}

			bRet = true;
		}

		return bRet;
	}


	/**
	 * FBOシーケンス
	 * return boolean シーケンス処理を行った時 true
	 */
	boolean GameSeq(MAIN_STRUCT pApp)
	{
		boolean bRet = false;

		//リジューム処理中でなければ進める
		if(ResumeLoad(pApp) == true){
			rlGra_MainLoopStartInit(pApp.System, pApp.pGame.MainFbo);
			// リンガーモード更新
			if(pApp.SoundCheck == 1){
				// SoundCheck is set to 1 by the last resume step. This block runs once after each
				// resume, applies the ringer mode, then restarts the last BGM.
				boolean Ringing = false;
				if(pApp.pGame.Save.Config.RingerCheck == 1){Ringing = true;}
				rlSnd_UpdateMuteMode(pApp.System, Ringing);
				// 最後のBGMを再生
				MSound_PlayLastBGM(pApp);
				pApp.SoundCheck = 0;
			}

			//ゲーム変数更新(共通部分)
			if(pApp.pGame != null){
				//カーソル点滅
				pApp.pGame.CslCount++;
				// The cursor blink counter cycles 0..10, an 11-frame period.
				if(pApp.pGame.CslCount > 10){
					pApp.pGame.CslCount = 0;
				}
				//上下アニメ
				pApp.pGame.UpDwCountWait++;
				// UpDwCount steps every 3 frames through 0..2.
				if(pApp.pGame.UpDwCountWait > 2){
					pApp.pGame.UpDwCountWait = 0;
					pApp.pGame.UpDwCount++;
					if(pApp.pGame.UpDwCount >= 3)	pApp.pGame.UpDwCount = 0;
				}

				//カーソルアニメ
				if(pApp.pGame.CslView != 0){
					// The cursor animation runs only while CslView is nonzero. It steps every 3
					// frames through 0..3.
					pApp.pGame.CslTime++;
					if(pApp.pGame.CslTime >= 3){
						pApp.pGame.CslTime = 0;
						pApp.pGame.CslAnime++;
						if(pApp.pGame.CslAnime >= 4)	pApp.pGame.CslAnime = 0;
					}
				}

				//点滅カウント
				pApp.pGame.PBtmCount++;
				// The blink counter cycles 0..8, a 9-frame period.
				if(pApp.pGame.PBtmCount > 8){
					pApp.pGame.PBtmCount = 0;
				}

				//戦闘パッド描画フラグ解除
				pApp.Key_BattlePadDraw = false;
			}

			//シーケンス変更情報
			if(pApp.SeqNew == 0 || SeqChenge(pApp) == true)
			{
				//タッチ設定解除
				pApp.TouchSet = false;
				// パッドステータス
				_Seq_SetPadStateButtonState(pApp, 0);
				//無条件スクロールマップ描画拒否
				MScrollMap_SetEnable(pApp, pApp.pSeq.ScrollMap, false);

				//シーケンス処理(type 3)
				Seq_Func(pApp, pApp.SeqNow, 3);

				if(pApp.pGame != null)
				{
					// The tap chip count is reset between the type 3 and type 4 sequence calls.
					pApp.pGame.TapChipNum = 0;
				}

				//シーケンス処理(type 4)
				Seq_Func(pApp, pApp.SeqNow, 4);
				//ソフトキー描画
				MButton_Draw(pApp, pApp.SoftKey[0], pApp.pGame.MainFbo, false);
				MButton_Draw(pApp, pApp.SoftKey[1], pApp.pGame.MainFbo, false);
				MButton_Draw(pApp, pApp.SoftKey[2], pApp.pGame.MainFbo, false);

				// パッド描画
				Key_DrawPad(pApp,pApp.pGame.MainFbo);
				// パッドステートボタン描画
				_Seq_DrawPadStateButton(pApp, pApp.pGame.MainFbo);

				///フラッシュ処理
				if(pApp.pGame != null && pApp.pGame.Flash != 0){
					// Flash lasts one frame: 1 fills white, 2 fills red. Any other nonzero value
					// is only cleared.
					if(pApp.pGame.Flash == 1){
						MGra_FillRectLayerAll(pApp, pApp.pGame.MainFbo, 255, 255, 255, 255);
					}
					if(pApp.pGame.Flash == 2){
						MGra_FillRectLayerAll(pApp, pApp.pGame.MainFbo, 255, 0, 0, 255);
					}
					pApp.pGame.Flash = 0;
				}
				bRet = true;
			}
		}
		return bRet;
	}




	public void drawFps(MAIN_STRUCT pApp, int fps)
	{
	}
	public void drawMem(MAIN_STRUCT pApp){}
	public void drawGameTime(MAIN_STRUCT pApp){}
	public void drawTouchRect(MAIN_STRUCT pApp){}
	public void drawRndTbl(MAIN_STRUCT pApp)
	{
	}


	/**
	 * 一時停止処理
	 */
	void SetPause(MAIN_STRUCT pApp)
	{
		// シーケンス領域値
		if(pApp.SeqNow <= 101)	return;

		// ウィンドウバッファ全解放
		WindowLayerRelease(pApp);
		// 選択ボタンバッファ全解放
		SelectButtonLayerRelease(pApp);

		// BGM停止
		MSound_StopAllBGM(pApp);

		// FBO一時停止
		rlFbo_Pause(pApp.System);

		//エフェクト一時停止
		rlEftEx_Pause(pApp.System);

		//画像一時停止
		rlImg_Pause(pApp.System);
		//サウンドを一時休止する
		rlSnd_Pause(pApp.System);

		//リジュームフラグON
		pApp.ResumeFlag = 1;

		//プレイ時間基準
		if(pApp.pGame != null){
			// BaseTime is taken at pause and again at the last resume step, so paused time is not
			// added to play time.
			pApp.pGame.BaseTime = rlSys_GetTime(m_MainStruct.System);
		}
	}

	/**
	 * ポーズ解除再ロード処理
	 * return boolean 再ロード中でない時 true
	 */
	boolean ResumeLoad(MAIN_STRUCT pApp)
	{
		int target = pApp.pGame.MainFbo;
		boolean ResumeLoad = false;

		// Resume runs as a state machine with one step per frame: 1 → 2 → 3 → 4 → 5 → 6 → 7 → 0.
		// Every frame returns false until it reaches 0, so the game sequence does not run
		// meanwhile.
		if(pApp.ResumeFlag == 1){
			//ステップ１
			pApp.ResumeFlag = 0;
			// A sequence of 101 or below ends the resume here, because pause does nothing at those
			// values.
			if(pApp.SeqNow > 101)	pApp.ResumeFlag = 2;

			pApp.OriginAddX = 0;
			pApp.OriginAddY = 0;
			GRA_ScreenInit(pApp);
			// Steps 1 and 2 return before the loading screen is drawn.
			return false;
		}
		else if(pApp.ResumeFlag == 2){
			//ステップ２
			//Fboの再構築
			rlFbo_ResumeCreateFBO(pApp.System, 1, 1024, 1024, GL10.GL_UNSIGNED_BYTE);
			// 画像の再読み込み
			rlImg_LoadResumeImageID(pApp.System, 0);
			GRA_ScreenInit(pApp);

			pApp.ResumeFlag++;
			return false;
		}
		else if(pApp.ResumeFlag == 3){
			//ステップ３ FBO復帰
			int fbo_count = 0;
			while(true)
			{
				boolean result = rlFbo_Resume(pApp.System);
				///復帰完了か、待ち時間経過で抜ける
				if(result == true || (Seq_GetStartWaitSleepTime(pApp) == true && fbo_count > 0)){
					ResumeLoad = true;
					if(result == true){
						pApp.ResumeFlag++;
						// Window and select-button layers are released again once the FBOs are
						// back.
						WindowLayerRelease(pApp);
						SelectButtonLayerRelease(pApp);
					}
					break;
				}
				fbo_count++;
			}
		}
		else if(pApp.ResumeFlag == 4){
			///画像復帰
			int img_count = 0;
			while(true)
			{
				boolean result = rlImg_Resume(pApp.System);
				///復帰完了か、待ち時間経過で抜ける
				if(result == true || (Seq_GetStartWaitSleepTime(pApp) == true && img_count > 0)){
					ResumeLoad = true;
					if(result == true){
						pApp.ResumeFlag++;
					}
					break;
				}
				img_count++;
			}
		}
		else if(pApp.ResumeFlag == 5){
			// Step 5 does no work itself; it uses up one loading-screen frame.
			ResumeLoad = true;
			pApp.ResumeFlag++;
		}
		else if(pApp.ResumeFlag == 6){
			// エフェクト復帰
			rlEftEx_Resume(pApp.System);
			ResumeLoad = true;
			pApp.ResumeFlag++;
		}
		else if(pApp.ResumeFlag == 7){
			//描画再開準備
			pApp.ResumeReDraw = true;
			Key_Resume(m_MainStruct);
			pApp.SoundCheck = 1;
			pApp.ResumeFlag = 0;

			//プレイ時間Restart
			if(m_MainStruct.pGame != null){
				m_MainStruct.pGame.BaseTime = rlSys_GetTime(pApp.System);
			}
			ResumeLoad = true;
		}

		// Steps 3 to 7 draw a black 640x960 loading screen with one animation frame at (580,900),
		// then show it.
		if(ResumeLoad){
			// ロード画面
			rlGra_MainLoopStartInit(pApp.System, pApp.pGame.MainFbo);
			rlGra_FillRect(pApp.System, target, 0, 0, 640, 960, 0, 255);
			MBabChara_UpDateAnimeFrameOne(pApp, pApp.pGame.LoadBab, null, 1);
			MBabChara_DrawOne(pApp, target, 640-60, 960-60, null, pApp.pGame.LoadBab, 0, -1);
			GRA_DrawMainFboToScreen(pApp);
			return false;
		}
		// This returns true only when no resume step is pending.
		return true;
	}


}
