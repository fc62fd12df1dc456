package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/*
 * This file shows one part of the MainRenderer class. The part covers sequence dispatch,
 * sequence switching and transitions, per-frame map and character updates, battle HP bar
 * drawing, and the saving and restoring of game state between stages.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	/**
	 * Dispatches one sequence step. Seq 0 and any number not listed do nothing. Type is 0 on a
	 * request, 1 when a sequence is entered, 2 when it is left, and 4 while it is drawn under a
	 * fade.
	 */
	void Seq_Func(MAIN_STRUCT pApp ,int Seq ,int Type )
	{
		if( Seq == 101 )
		{
			Seq_01_SystemInit_Func(pApp ,Type);
		}
		else
		if( Seq == 301 )
		{
			Seq_03_LogoMain_Func(pApp ,Type);
		}
		else
		if( Seq == 302 )
		{
			Seq_03_DataLoad_Func(pApp ,Type);
		}
		else
		if( Seq == 303 )
		{
			Seq_03_Title_Func(pApp ,Type);
		}
		else
		if( Seq == 304 )
		{
			Seq_03_GameInit_Func(pApp ,Type);
		}
		else
		if( Seq == 401 )
		{
			Seq_04_ForceLoad_Func(pApp ,Type);
		}
		else
		if( Seq == 402 )
		{
			Seq_04_ForceMain_Func(pApp ,Type);
		}
		else
		if( Seq == 403 )
		{
			Seq_04_ForceMenu_Func(pApp ,Type);
		}
		else
		if( Seq == 404 )
		{
			Seq_04_ForceShop_Func(pApp ,Type);
		}
		else
		if( Seq == 405 )
		{
			Seq_04_ForceShopBuy_Func(pApp ,Type);
		}
		else
		if( Seq == 406 )
		{
			Seq_04_ForceShopSell_Func(pApp ,Type);
		}
		else
		if( Seq == 407 )
		{
			Seq_04_ForceItem_Func(pApp ,Type);
		}
		else
		if( Seq == 408 )
		{
			Seq_04_ForceFree_Func(pApp ,Type);
		}
		else
		if( Seq == 409 )
		{
			Seq_04_ForceCharaMenu_Func(pApp ,Type);
		}
		else
		if( Seq == 410 )
		{
			Seq_04_ForceEquip_Func(pApp ,Type);
		}
		else
		if( Seq == 411 )
		{
			Seq_04_ForceSkill_Func(pApp ,Type);
		}
		else
		if( Seq == 412 )
		{
			Seq_04_ForceJob_Func(pApp ,Type);
		}
		else
		if( Seq == 413 )
		{
			Seq_04_ForcePlay_Func(pApp ,Type);
		}
		else
		if( Seq == 414 )
		{
			Seq_04_ForceSkillSort_Func(pApp ,Type);
		}
		else
		if( Seq == 415 )
		{
			Seq_04_ForceLog_Func(pApp ,Type);
		}
		else
		if( Seq == 501 )
		{
			Seq_05_BattleStageStart_Func(pApp ,Type);
		}
		else
		if( Seq == 502 )
		{
			Seq_05_BattleInit_Func(pApp ,Type);
		}
		else
		if( Seq == 503 )
		{
			Seq_05_BattleRuru_Func(pApp ,Type);
		}
		else
		if( Seq == 504 )
		{
			Seq_05_BattleSelect_Func(pApp ,Type);
		}
		else
		if( Seq == 505 )
		{
			Seq_05_BattlePhaseChenge_Func(pApp ,Type);
		}
		else
		if( Seq == 506 )
		{
			Seq_05_BattlePlayer_Func(pApp ,Type);
		}
		else
		if( Seq == 507 )
		{
			Seq_05_BattleEnemy_Func(pApp ,Type);
		}
		else
		if( Seq == 508 )
		{
			Seq_05_BattlePlayerMenu_Func(pApp ,Type);
		}
		else
		if( Seq == 509 )
		{
			Seq_05_BattleMove_Func(pApp ,Type);
		}
		else
		if( Seq == 510 )
		{
			Seq_05_BattleReMove_Func(pApp ,Type);
		}
		else
		if( Seq == 511 )
		{
			Seq_05_BattleAtk_Func(pApp ,Type);
		}
		else
		if( Seq == 512 )
		{
			Seq_05_BattleSkillList_Func(pApp ,Type);
		}
		else
		if( Seq == 513 )
		{
			Seq_05_BattleSkill_Func(pApp ,Type);
		}
		else
		if( Seq == 514 )
		{
			Seq_05_BattleItemList_Func(pApp ,Type);
		}
		else
		if( Seq == 515 )
		{
			Seq_05_BattleItem_Func(pApp ,Type);
		}
		else
		if( Seq == 516 )
		{
			Seq_05_BattleEnemyAi_Func(pApp ,Type);
		}
		else
		if( Seq == 517 )
		{
			Seq_05_BattleEnemyFunc_Func(pApp ,Type);
		}
		else
		if( Seq == 520 )
		{
			Seq_05_BattleSystemMenu_Func(pApp ,Type);
		}
		else
		if( Seq == 521 )
		{
			Seq_05_BattleCrear_Func(pApp ,Type);
		}
		else
		if( Seq == 522 )
		{
			Seq_05_BattleFalse_Func(pApp ,Type);
		}
		
		else
		if( Seq == 523 )
		{
			Seq_05_BattleObject_Func(pApp ,Type);
		}
		else
		if( Seq == 601 )
		{
			Seq_06_ScpLoad_Func(pApp ,Type);
		}
		else
		if( Seq == 602 )
		{
			Seq_06_ScpMain_Func(pApp ,Type);
		}
		else
		if( Seq == 701 )
		{
			Seq_07_SaveLoad_Func(pApp ,Type);
		}
		else
		if( Seq == 702 )
		{
			Seq_07_LastSave_Func(pApp ,Type);
		}
		else
		if( Seq == 703 )
		{
			Seq_07_BattleLoad_Func(pApp ,Type);
		}
		else
		if( Seq == 704 )
		{
			Seq_07_ClearLoad_Func(pApp ,Type);
		}
		else
		if( Seq == 801 )
		{
			Seq_08_Option_Func(pApp ,Type);
		}
		else
		if( Seq == 802 )
		{
			Seq_08_Help_Func(pApp ,Type);
		}
		else
		if( Seq == 803 )
		{
			Seq_08_StaffRoll_Func(pApp ,Type);
		}
		else
		if( Seq == 804 )
		{
			Seq_08_GameReset_Func(pApp ,Type);
		}
		else
		if( Seq == 805 )
		{
			Seq_08_System_Func(pApp ,Type);
		}
		else
		if( Seq == 806 )
		{
			Seq_08_SystemInfo1_Func(pApp ,Type);
		}
		else
		if( Seq == 807 )
		{
			Seq_08_SystemInfo2_Func(pApp ,Type);
		}
		else
		if( Seq == 808 )
		{
			Seq_08_JuewelBuy_Func(pApp , Type);
		}
		else
		if( Seq == 809 )
		{
			Seq_08_LiteNotification_Func(pApp, Type);
		}
	}

	void Seq_Set(MAIN_STRUCT pApp ,int Seq ,int WypeType )
	{
		// A Seq of 0 is ignored, because 0 in SeqNew means no change is pending.
		if( Seq != 0 )
		{
			pApp.SeqWypeParam = 0;
			pApp.SeqNew = Seq;
			pApp.SeqWypeType = 0;
			pApp.SeqWype1 = 0;
			pApp.SeqWype2 = 1;
			pApp.SeqWype3 = 0;
			
			// WypeType 2 fades out only, 3 fades in only, and 4 does both, each over two steps.
			// Any other value gives SeqWypeType 0, which switches without a fade.
			if( WypeType == 2 )
			{
				pApp.SeqWypeType = 1;
				pApp.SeqWype1 = 2; //IN Speed
			}
			else if( WypeType == 3 )
			{
				pApp.SeqWypeType = 1;
				pApp.SeqWype3 = 2; //OUT Speed
			}
			else if( WypeType == 4 )
			{
				pApp.SeqWypeType = 1;
				pApp.SeqWype1 = 2; //IN Speed
				pApp.SeqWype3 = 2; //OUT Speed
			}
			Key_Init(pApp);
			pApp.TouchMode = false;
			
			// Type 0 is sent to the requested sequence at once, before the switch happens in
			// SeqChenge.
			Seq_Func(pApp ,Seq ,0);
		}
	}
	
	boolean SeqChenge(MAIN_STRUCT pApp )
	{
		MButton_SetSoftKeyState(pApp ,1 ,-1 ,0);
		pApp.SoftKeyNow[1] = -1;
		
		// Returns false while a fade is still running and true only on the call that makes SeqNew
		// the current sequence. With SeqWypeType 0 the switch and the true result happen in the
		// same call.
		switch( pApp.SeqWypeType )
		{
		case 0:
			pApp.SeqWypeParam ++;
			
			// The outgoing sequence gets Type 2 before input, scroll map and buttons are reset.
			// The incoming one gets Type 1 after, so its own setup is not wiped by those resets.
			Seq_Func(pApp ,pApp.SeqNow ,2);
			Key_Init(pApp);
			_Seq_InitPadStateButton(pApp);
			MScrollMap_Init(pApp ,pApp.pSeq.ScrollMap);
			pApp.TouchMode = false;
			MButton_InitSoftKeyButton(pApp);
			MButton_InitYesNoButton(pApp);
			
			System.gc();
			Seq_Func(pApp ,pApp.SeqNew ,1);
			System.gc();
			break;
			
		case 1:
			// Darken the current sequence step by step
			if( pApp.SeqWype1 > 0 )
			{
				if( pApp.pGame != null )
				{
					pApp.pGame.TapChipNum = 0;
				}
				
				Seq_Func(pApp ,pApp.SeqNow ,4);
				
				// Fade-out alpha grows with the step count. With SeqWype1 = 2 the steps give
				// 255*0/2 = 0, 255*1/2 = 127 and 255*2/2 = 255, so three frames are drawn before
				// the step count passes 2 and resets.
				pApp.SeqWypeA = 255 * pApp.SeqWypeParam / pApp.SeqWype1;
				rlGra_FillRect(pApp.System ,pApp.pGame.MainFbo ,0 ,0 ,640 ,960 ,0 ,pApp.SeqWypeA);
				GRA_DrawMainFboToScreen(pApp);
				
				pApp.OutSideColor = 0;
				pApp.OutSideColorAlpha = pApp.SeqWypeA;
				
				pApp.SeqWypeParam ++;
				if( pApp.SeqWype1 < pApp.SeqWypeParam )
				{
					pApp.SeqWypeA = 0;
					pApp.SeqWype1 = 0;
					pApp.SeqWypeParam = 0;
				}
				return(false);
			}
			
			// Switch sequences behind a black screen
			if( pApp.SeqWype2 > 0 )
			{
				pApp.SeqWype2 = 0;
				pApp.SeqWypeParam = 0;
				
				Seq_Func(pApp ,pApp.SeqNow ,2);
				Key_Init(pApp);
				_Seq_InitPadStateButton(pApp);
				MScrollMap_Init(pApp ,pApp.pSeq.ScrollMap);
				pApp.TouchMode = false;
				MButton_InitSoftKeyButton(pApp);
				MButton_InitYesNoButton(pApp);
				
				System.gc();
				Seq_Func(pApp ,pApp.SeqNew ,1);
				System.gc();
				
				rlGra_FillRect(pApp.System ,pApp.pGame.MainFbo ,0 ,0 ,640 ,960 ,0 ,255);
				GRA_DrawMainFboToScreen(pApp);
				
				// Returning false here makes the fade-in start on the next call. If SeqWype3 is 0,
				// the next call falls through and finishes the switch.
				return(false);
			}
			
			// Brighten the new sequence step by step
			if( pApp.SeqWype3 > 0 )
			{
				if( pApp.pGame != null )
				{
					pApp.pGame.TapChipNum = 0;
				}
				
				Seq_Func(pApp ,pApp.SeqNew ,4);
				
				// Fade-in alpha is the mirror of fade-out. With SeqWype3 = 2 it gives 255, 128 and
				// 0 over three frames.
				pApp.SeqWypeA = 255 - 255 * pApp.SeqWypeParam / pApp.SeqWype3;
				rlGra_FillRect(pApp.System ,pApp.pGame.MainFbo ,0 ,0 ,640 ,960 ,0 ,pApp.SeqWypeA);
				GRA_DrawMainFboToScreen(pApp);
				
				pApp.OutSideColor = 0;
				pApp.OutSideColorAlpha = pApp.SeqWypeA;
				
				pApp.SeqWypeParam ++;
				if( pApp.SeqWype3 < pApp.SeqWypeParam )
				{
					pApp.SeqWypeA = 255;
					pApp.SeqWype3 = 0;
					pApp.SeqWypeParam = -1;
				}
				return(false);
			}
			break;
			
		default:
			break;
		}
		
		// SeqBak keeps the sequence being left. SeqNew returns to 0, the value Seq_Set treats as
		// no request.
		pApp.SeqBak = pApp.SeqNow;
		pApp.SeqNow = pApp.SeqNew;
		pApp.SeqNew = 0;
		pApp.SeqWypeType = 0;
		pApp.SeqWypeParam = 0;
		pApp.OutSideColorAlpha = 0;
		
		return(true);
	}
	
	void Seq_MathBattleMap(MAIN_STRUCT pApp )
	{
		int				i;
		CHARA_DATA		pChara;
		MAP_DATASET		pMap;
		MAP_DATA		pMapData;
		MAP_OBJECT		pMapObje;
		
		pMap = pApp.pGame.Map;
		
		rlEftEx_Math(pApp.System ,1);
		
		Map_OneScroll(pApp);
		
		pMap.UnionAnimeWait ++;
		// UnionAnime advances every 4 frames and cycles through 0, 1 and 2.
		if( pMap.UnionAnimeWait >= 4 )
		{
			pMap.UnionAnimeWait = 0;
			pMap.UnionAnime ++;
			if( pMap.UnionAnime >= 3 )
			{
				pMap.UnionAnime = 0;
			}
		}
		
		for( i=0; i<pApp.pGame.Map.AnimeDataNum; i++ )
		{
			pMapData = pApp.pGame.Map.pAnimeData[i];
			if( pMapData == null )
			{
				continue;
			}
			
			pMapData.MapAnimeCt ++;
			if( pMapData.MapAnimeCt >= 4 )
			{
				pMapData.MapAnimeCt = 0;
				pMapData.MapAnimeNow ++;
				// MapAnimeNow cycles from 0 through pUseChip2.Anime inclusive, one step every 4
				// frames.
				if( pMapData.MapAnimeNow > pMapData.pUseChip2.Anime )
				{
					pMapData.MapAnimeNow = 0;
				}
			}
		}
		for( i=0; i<pApp.pGame.Map.ObjeDataNum; i++ )
		{
			pMapData = pApp.pGame.Map.pObjeData[i];
			if( pMapData == null )
			{
				continue;
			}
			
			pMapData.MapAnimeCtObje ++;
			if( pMapData.MapAnimeCtObje >= 4 )
			{
				pMapData.MapAnimeCtObje = 0;
				
				pMapObje = pMapData.pObject3[ 0 ];
				if( pMapObje != null )
				{
					pMapData.ObjectAnime[0] ++;
					// Object frames run from Frame4 through Frame4 + Anime4 inclusive, then wrap
					// back to Frame4.
					if( pMapData.ObjectAnime[0] > pMapObje.Frame4 + pMapObje.Anime4 )
					{
						pMapData.ObjectAnime[0] = pMapObje.Frame4;
					}
				}
				pMapObje = pMapData.pObject3[ 0 ];
				if( pMapObje != null )
				{
					pMapData.ObjectAnime[1] ++;
					if( pMapData.ObjectAnime[1] > pMapObje.Frame4 + pMapObje.Anime4 )
					{
						pMapData.ObjectAnime[1] = pMapObje.Frame4;
					}
				}
			}
		}
		
		for( CHARA_DATA chara : pApp.pGame.pBChara )
		{
			if( chara == null )
			{
				continue;
			}
			// Party characters are skipped when null, when BattleFlag is 3, or when placed at (-1,
			// -1).
			if( chara.BattleFlag == 3 )
			{
				continue;
			}
			if( chara.PosX == -1 &&	chara.PosY == -1 )
			{
				continue;
			}
			
			MChara_UpDateFrame(pApp ,chara);
		}

		int enemy_now = pApp.pGame.EnemyNow;
		for( i=0; i<enemy_now; i++ )
		{
			// Entries below EnemyNow are read without a null check. An enemy is skipped only when
			// it has both 0 HP and BattleFlag 3.
			pChara = pApp.pGame.Enemy2[i];
			if( pChara.HpNow == 0 && pChara.BattleFlag == 3 )
			{
				continue;
			}
			if( pChara.PosX == -1 && pChara.PosY == -1 )
			{
				continue;
			}
			
			MChara_UpDateFrame(pApp ,pChara);
		}
		
		DmgList_UpDate(pApp);
	}
	
	void Seq_DrawBattleCharaHP(MAIN_STRUCT pApp ,int Target )
	{
		CHARA_DATA pChara;
		// Player bars are drawn first, so enemy bars are drawn over them.
		for (CHARA_DATA chara : pApp.pGame.pBChara) {
			MChara_HpBarDrawMap(pApp ,Target ,chara);
		}
		
		int enemy_now = pApp.pGame.EnemyNow;
		for( int i=0; i<enemy_now; i++ )
		{
			pChara = pApp.pGame.Enemy2[i];
			
			MChara_HpBarDrawMap(pApp ,Target ,pChara);
		}
	}
	
	void Seq_GemeInit(MAIN_STRUCT pApp )
	{
		int				i;
		
		MItemHave_InitData(pApp);
		MChara_InitCharaData(pApp);
		
		
		for( i=0; i<36; i++ )
		{
			if( i == 0 )
			{
				pApp.pGame.Player[i].PartyFlag = 1;
			}
			if( i == 1 )
			{
				pApp.pGame.Player[i].PartyFlag = 1;
			}
			if( i == 2 )
			{
				pApp.pGame.Player[i].PartyFlag = 1;
			}
			if( i == 3 )
			{
				pApp.pGame.Player[i].PartyFlag = 1;
			}
			
			// A nonzero StartStageChenge puts the first ten players in the party instead of four.
			// It also starts one stage later, e.g. 2 starts at stage 3.
			if(  pApp.StartStageChenge != 0 )
			{
				if( i < 10 )
				{
					pApp.pGame.Player[i].PartyFlag = 1;
				}
			}
			
			// Parameters are set after PartyFlag, for all 36 players.
			MChara_SetParam( pApp ,pApp.pGame.Player[i]);
		}
		
		MChara_SetJobAllRoot(pApp);		
		
		pApp.pGame.StageStory = 1;
		pApp.pGame.StageNow = 1;
		
		pApp.pGame.PlayTime = 0;
		pApp.pGame.BaseTime = rlSys_GetTime(pApp.System);
		
		pApp.pGame.MesShoftKey = 0;
		
		pApp.pGame.ClearNum = 0;
		pApp.pGame.ClearNow = 0;
		
		if( pApp.StartStageChenge != 0 )
		{
			pApp.pGame.StageStory = pApp.StartStageChenge +1;
			pApp.pGame.StageNow = pApp.StartStageChenge +1;
		}
		
		pApp.pGame.MMony = 1000;
		
		//Event Flag Init.
		for( i=0; i<256; i++ )
		{
			pApp.pGame.EventFlag[i] = 0;
			pApp.pGame.Scp_EventFlag[i] = 0;
		}
		pApp.pGame.EventSet = -1;
		pApp.pGame.PlayerNum = 0;
		
		// Kind 6 is the same kind Seq_2ndGemeAdd uses to return tools.
		MItem_GetItemID(pApp ,6 ,96 ,1);
	}
	
	void Seq_StageInit(MAIN_STRUCT pApp )
	{
		rlImg_ReleaseImage(pApp.System ,3);
		MBabChara_AnimeListResetSet(pApp);
		
		rlImg_ReleaseImage(pApp.System ,8);
		rlImg_ReleaseImage(pApp.System ,9);
		rlImg_ReleaseImage(pApp.System ,10);
		rlImg_ReleaseImage(pApp.System ,11);
		rlImg_ReleaseImage(pApp.System ,12);
		rlImg_ReleaseImage(pApp.System ,13);
		rlImg_ReleaseImage(pApp.System ,14);
		rlImg_ReleaseImage(pApp.System ,15);
		rlImg_ReleaseImage(pApp.System ,16);
		rlImg_ReleaseImage(pApp.System ,17);
		rlImg_ReleaseImage(pApp.System ,18);
		rlImg_ReleaseImage(pApp.System ,19);
		
		rlImg_ReleaseImage(pApp.System ,28);
		rlImg_ReleaseImage(pApp.System ,29);
		
		rlLst_AllDelList(pApp.System ,1);
		rlLst_AllDelList(pApp.System ,2);
		rlImg_ReleaseImage(pApp.System ,39);
		rlImg_ReleaseImage(pApp.System ,40);
		rlImg_ReleaseImage(pApp.System ,41);
		rlImg_ReleaseImage(pApp.System ,143);

		MMap_ReleaseMapData(pApp);
		
		pApp.pGame.LoadMapC = -1;
		pApp.pGame.LoadMapO = -1;
		
		pApp.pGame.MapSclSpeedMin = 12;
		pApp.pGame.MapSclSpeedMax = 60;
		
		rlEftEx_SystemRelease(pApp.System);
	}
	
	void Seq_2ndGemeInit(MAIN_STRUCT pApp )
	{
		int				i;
		
		// Snapshots what Seq_2ndGemeAdd gives back: clear count, money, SP, and items for which
		// MItem_GetMony returns 0. Seq_2ndGemeAdd only reads these fields, so this must run first.
		pApp.pGame.MBackClearNum = pApp.pGame.ClearNum;
		pApp.pGame.MBackClearNow = pApp.pGame.ClearNow;
		
		pApp.pGame.MBackMony = pApp.pGame.MMony;
		
		for( i=0; i<36; i++ )
		{
			pApp.pGame.SpUse[i] = pApp.pGame.Player[i].SpUse;
			pApp.pGame.SpNow[i] = pApp.pGame.Player[i].SpNow;
		}
		
		for( i=0; i<1024; i++ )
		{
			pApp.pGame.NextEqip[i] = 0;
			
			int Icon = MCsv_GetData(pApp ,2 ,i ,0);
			// Equipment whose CSV icon column is -1 or 1 is never carried over.
			if( Icon != -1		&&
				Icon != 1 )
			{
				if( MItem_GetMony(pApp ,pApp.pGame.Item.HaveEqip[i] ,false ,false) == 0 )
				{
					pApp.pGame.NextEqip[i] = pApp.pGame.Item.HaveEqip[i].Num3;
				}
			}
		}
		
		for( i=0; i<256; i++ )
		{
			pApp.pGame.NextTool[i] = 0;
			if( MItem_GetMony( pApp ,pApp.pGame.Item.HaveTool[i] ,false ,false ) == 0 )
			{
				pApp.pGame.NextTool[i] = pApp.pGame.Item.HaveTool[i].Num3;
			}
		}
		
		for( i=0; i<64; i++ )
		{
			pApp.pGame.NextMagi[i].Num3 = 0;
			if( pApp.pGame.Item.HaveMagi[i].Num3 != 0 )
			{
				pApp.pGame.NextMagi[i].CsvID3 = pApp.pGame.Item.HaveMagi[i].CsvID3;
				pApp.pGame.NextMagi[i].Magic4[0] = pApp.pGame.Item.HaveMagi[i].Magic4[0];
				pApp.pGame.NextMagi[i].Magic4[1] = pApp.pGame.Item.HaveMagi[i].Magic4[1];
				pApp.pGame.NextMagi[i].Magic4[2] = pApp.pGame.Item.HaveMagi[i].Magic4[2];
				pApp.pGame.NextMagi[i].Num3 = pApp.pGame.Item.HaveMagi[i].Num3;
				pApp.pGame.NextMagi[i].Type8 = pApp.pGame.Item.HaveMagi[i].Type8;
			}
		}
		
		for( i=0; i<256; i++ )
		{
			pApp.pGame.Scp_BackFlag[i] = pApp.pGame.Scp_EventFlag[i];
		}
		// Flag 25 is not copied from the event flags. It is 1 only when GameMode is 2 or more.
		pApp.pGame.Scp_BackFlag[ 25 ] = 0;
		if( pApp.pGame.GameMode >= 2 )
		{
			pApp.pGame.Scp_BackFlag[ 25 ] = 1;
		}
	}
	
	void Seq_2ndGemeAdd(MAIN_STRUCT pApp )
	{
		int				i;
		
		pApp.pGame.ClearNum = pApp.pGame.MBackClearNum;
		// ClearNum comes back but ClearNow restarts at 0.
		pApp.pGame.ClearNow = 0;
		pApp.pGame.MBackClearNow = 0;
		
		SYS_GetMony( pApp ,pApp.pGame.MBackMony );
		
		for( i=0; i<36; i++ )
		{
			// Both used and current SP are added back onto whatever the player already has.
			MChara_AddSp( pApp.pGame.Player[i] ,pApp.pGame.SpUse[i] ,false );
			MChara_AddSp( pApp.pGame.Player[i] ,pApp.pGame.SpNow[i] ,false );
		}
		
		for( i=0; i<1024; i++ )
		{
			if( pApp.pGame.NextEqip[i] != 0 )
			{
				MItem_GetItemID( pApp ,0 ,i ,pApp.pGame.NextEqip[i] );
			}
		}
		
		for( i=0; i<256; i++ )
		{
			if( pApp.pGame.NextTool[i] != 0 )
			{
				MItem_GetItemID( pApp ,6 ,i ,pApp.pGame.NextTool[i] );
			}
		}
		
		for( i=0; i<64; i++ )
		{
			// A magic slot is overwritten by index only when the saved count is nonzero. Other
			// slots keep their current contents.
			if( pApp.pGame.NextMagi[i].Num3 != 0 )
			{
				pApp.pGame.Item.HaveMagi[i].CsvID3 = pApp.pGame.NextMagi[i].CsvID3;
				pApp.pGame.Item.HaveMagi[i].Magic4[0] = pApp.pGame.NextMagi[i].Magic4[0];
				pApp.pGame.Item.HaveMagi[i].Magic4[1] = pApp.pGame.NextMagi[i].Magic4[1];
				pApp.pGame.Item.HaveMagi[i].Magic4[2] = pApp.pGame.NextMagi[i].Magic4[2];
				pApp.pGame.Item.HaveMagi[i].Num3 = pApp.pGame.NextMagi[i].Num3;
				pApp.pGame.Item.HaveMagi[i].Type8 = pApp.pGame.NextMagi[i].Type8;
			}
		}
		
		
		// Only flags 25 and 34 to 39 are restored. Every other script flag keeps its current
		// value.
		pApp.pGame.Scp_EventFlag[ 25] = pApp.pGame.Scp_BackFlag[ 25];
		
		pApp.pGame.Scp_EventFlag[ 34 ] = pApp.pGame.Scp_BackFlag[ 34 ];
		pApp.pGame.Scp_EventFlag[ 35 ] = pApp.pGame.Scp_BackFlag[ 35 ];
		pApp.pGame.Scp_EventFlag[ 36 ] = pApp.pGame.Scp_BackFlag[ 36 ];
		pApp.pGame.Scp_EventFlag[ 37 ] = pApp.pGame.Scp_BackFlag[ 37 ];
		pApp.pGame.Scp_EventFlag[ 38 ] = pApp.pGame.Scp_BackFlag[ 38 ];
		pApp.pGame.Scp_EventFlag[ 39 ] = pApp.pGame.Scp_BackFlag[ 39 ];
	}
}
