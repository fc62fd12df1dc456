package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// Battle result sequence: the score calculation, the result screen drawing, and the step-by-step state changes.
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer,MediaPlayer.OnCompletionListener{


	/**
	 * Result sequence driven by Type (1 start, 2 map load, 3 main, 4 draw). BCrear_Type advances
	 * 0→1→4→5→6, then alternates 6⇄7 once per score, then goes 8→9. The values 2 and 3 are never
	 * set.
	 */
	void Seq_05_BattleCrear_Func(MAIN_STRUCT pApp ,int Type)
	{
		if( Type == 1 )	//Start
		{
			pApp.pGame.MapTapEnable = false;
			pApp.pSeq.BCrear_Type = 0;
			pApp.pSeq.BCrear_Count = 0;
			pApp.pSeq.BCrear_Time = 5;
			pApp.pGame.CslView = 0;
			MSound_VolFadeOut( pApp , 10 );
			
			//Share the Sp evenly among the characters that did not escape
			int GetAllSp = _SeqBattleCrear_GetScoreCheck( pApp , 4 );
			int num = _SeqBattleCrear_GetBattleCharaNum( pApp );
			GetAllSp += pApp.pGame.BSpGetAllSp;
			// Needs at least one character whose BattleFlag is not 3, otherwise this integer
			// division throws. With 1000 Sp over 3 characters, each gets 333 and the loop leaves 1
			// in GetAllSp.
			int GetAllSpOne = GetAllSp / num;
			for( int i = 0 ; i < 20 ; i++ )
			{
				CHARA_DATA pChara = pApp.pGame.pBChara[i];
				if( pChara != null )
				{
					if( pChara.BattleFlag != 3 )
					{
						MChara_AddSp( pChara , GetAllSpOne , false );
						GetAllSp -= GetAllSpOne;
					}
				}
			}
			//The remainder of the split is kept for later
			pApp.pGame.BSpGetAllSp += GetAllSp;
			
			//Score
			pApp.pSeq.BCrear_DrawAll = true;
			// -1 marks a score as not yet shown; _SeqBattleCrear_BaseDraw skips those rows.
			pApp.pSeq.BCrear_ScoreParam[0] = -1;
			pApp.pSeq.BCrear_ScoreParam[1] = -1;
			pApp.pSeq.BCrear_ScoreParam[2] = -1;
			pApp.pSeq.BCrear_ScoreParam[3] = -1;
			pApp.pSeq.BCrear_ScoreParam[4] = -1;
			pApp.pSeq.BCrear_ScoreDraw[0] = -1;
			pApp.pSeq.BCrear_ScoreDraw[1] = -1;
			pApp.pSeq.BCrear_ScoreDraw[2] = -1;
			pApp.pSeq.BCrear_ScoreDraw[3] = -1;
			pApp.pSeq.BCrear_ScoreDraw[4] = -1;
			pApp.pSeq.BCrear_ScoreNum = 0;
			
			//Exp for the force members that did not take part in the battle
			if( pApp.pGame.StageNow <= 24 )
			{
				for( int i = 0 ; i < pApp.pGame.PlayerNum ; i++ )
				{
					CHARA_DATA pChara = pApp.pGame.pForce[i];
					boolean flag = true;
					for( int j = 0 ; j < 20 ; j++ )
					{
						// Reference comparison: membership means the same object sits in pBChara.
						if( pChara == pApp.pGame.pBChara[j] )
						{
							flag = false;
							break;
						}
					}
					if( flag == true )
					{
						int tmp = rlEtc_GetRandomLimitParam( pApp.System , 20 , 60 );
						MChara_AddExp( pApp , pChara , tmp , true );
					}
				}
			}
		}
		else if( Type == 2 )	//Map Load
		{
			MMap_ReleaseMapData( pApp );
			MJob_Init( pApp );
			MWeapon_Init( pApp );
			MScp_InitAllData( pApp , true );
			MBabChara_AnimeListResetSet( pApp );
			
			rlLst_AllDelList( pApp.System , 1 );
			rlLst_AllDelList( pApp.System , 2 );
			
			MSound_VolFadeEnd( pApp );
			
			for( int i = 0 ; i < 13 ; i++ )
			{
				pApp.pGame.CharaNameTblNum[i] = 0;
				for( int j = 0 ; j < 40 ; j++ )
				{
					pApp.pGame.CharaNameTbl[i][j] = 0;
				}
			}
			
			// Characters with BattleFlag 1 are moved to flag 2 with HpNow 1.
			for( int i = 0 ; i < 20 ; i++ )
			{
				CHARA_DATA pChara = pApp.pGame.pBChara[i];
				if( pChara != null )
				{
					if( pChara.BattleFlag == 1 )
					{
						pChara.BattleFlag = 2;
						pChara.HpNow = 1;
					}
				}
			}
		}
		else if( Type == 3 )	//Main
		{
			int type = pApp.pSeq.BCrear_Type;
			
			// A push during counting, or a resume redraw, fills all five scores at once and skips
			// straight to 8.
			if( ( Key_isPush( pApp ) == true && ( type == 6 || type == 7 ) ) || pApp.ResumeReDraw == true )
			{
				//Show all scores at once
				pApp.pSeq.BCrear_ScoreParam[0] = _SeqBattleCrear_GetScoreCheck( pApp , 0 );
				pApp.pSeq.BCrear_ScoreParam[1] = _SeqBattleCrear_GetScoreCheck( pApp , 1 );
				pApp.pSeq.BCrear_ScoreParam[2] = _SeqBattleCrear_GetScoreCheck( pApp , 2 );
				pApp.pSeq.BCrear_ScoreParam[3] = _SeqBattleCrear_GetScoreCheck( pApp , 3 );
				pApp.pSeq.BCrear_ScoreParam[4] = _SeqBattleCrear_GetScoreCheck( pApp , 4 );
				pApp.pSeq.BCrear_ScoreDraw[0] = pApp.pSeq.BCrear_ScoreParam[0];
				pApp.pSeq.BCrear_ScoreDraw[1] = pApp.pSeq.BCrear_ScoreParam[1];
				pApp.pSeq.BCrear_ScoreDraw[2] = pApp.pSeq.BCrear_ScoreParam[2];
				pApp.pSeq.BCrear_ScoreDraw[3] = pApp.pSeq.BCrear_ScoreParam[3];
				pApp.pSeq.BCrear_ScoreDraw[4] = pApp.pSeq.BCrear_ScoreParam[4];
				pApp.pSeq.BCrear_Count = 0;
				pApp.pSeq.BCrear_Type = 8;
			}
			else if( Key_isPush( pApp ) == true && type == 8 )
			{
				MSound_Play( pApp , 18 , 0 );
				
				pApp.pSeq.BCrear_Type = 9;
				// Cleared only after the scores are final, because score types 0 and 3 read these
				// counters.
				pApp.pGame.BSpGetEnemyDed = 0;
				pApp.pGame.BSpGetObject = 0;
				
				// Table 8 is indexed by StageNow - 1. From stage 27 on, a nonzero column 1 moves
				// straight to the next stage without the end script or stage-clear save.
				int tmp = MCsv_GetData( pApp , 8 , pApp.pGame.StageNow - 1 , 1 );
				if( pApp.pGame.StageNow >= 27 && tmp != 0 )
				{
					pApp.pGame.StageNow++;
					pApp.pGame.HpMpHeal6 = 0;
					pApp.pGame.LoadMapC = -1;
					pApp.pGame.LoadMapO = -1;
					Seq_Set( pApp , 501 , 2 );
				}
				else
				{
					// Column 5 stores script number + 1, so 0 means no end script.
					int End7 = MCsv_GetData( pApp , 8	 , pApp.pGame.StageNow - 1 , 5 ) - 1;
					MSave_SetStageClear( pApp );
					
					if( End7 >= 0 )
					{
						pApp.pGame.EndScpFlag = 1;
						// A failed load returns with BCrear_Type already 9 and the stage already
						// saved. Later frames then only run the map update and the empty case 9.
						if( MScp_Load( pApp , 4 , End7 ) == false )
						{
							return;
						}
					}
					
					pApp.pGame.EventSet = 1;
					pApp.pSeq.FInfo_Page = 0;
					pApp.pSeq.FInfo_Chara = 0;
					pApp.pSeq.FLoad_Next = 402;
					if( End7 >= 0 )
					{
						pApp.pSeq.BMEvent_EndFunc = 401;
						pApp.pGame.EventSpeedUp = 0;
						Seq_Set( pApp , 602 , 2 );
					}
					else
					{
						Seq_Set( pApp , 401 , 4 );
					}
				}
			}
			else
			{
				Seq_MathBattleMap( pApp );
				
				int active_num = pApp.pSeq.BCrear_ScoreNum;
				
				//Main
				switch( pApp.pSeq.BCrear_Type )
				{
					case 0:
						// The map zooms out for 9 frames (Count 0..8), then holds for BCrear_Time
						// (5) frames.
						Seq_SetMapScale( pApp , pApp.pGame.MapScale - 512 );
						if( pApp.pSeq.BCrear_Count != 8 )
						{
							pApp.pSeq.BCrear_Count++;
						}
						else
						{
							if( pApp.pSeq.BCrear_Time != 0 )
							{
								pApp.pSeq.BCrear_Time--;
							}
							else
							{
								pApp.pSeq.BCrear_Type = 1;
								pApp.pSeq.BCrear_Count = 0;
								pApp.pSeq.BCrear_Time = 0;
								MSound_VolFadeEnd( pApp );
								MSound_Play( pApp , 13 , 0 );
								//Effect
								int EID = MEffect_GetEffectFileID( pApp , 226 , 0 );
								if( EID >= 0 )
								{
									MEffect_LoadSetPos( pApp , 0 , EID , false , 360 , 360 , 0 , true , -1 , false );
								}
							}
						}
						break;
					case 1:
						if( rlEftEx_GetAllEnable( pApp.System ) == false )		//Wait until the effect has ended
						{
							pApp.pSeq.BCrear_Type = 4;
							pApp.pSeq.BCrear_Count = 0;
						}
						break;
					case 4:
						if( pApp.pSeq.BCrear_Count != 8 )
						{
							pApp.pSeq.BCrear_Count++;
						}
						else
						{
							pApp.pSeq.BCrear_Count = 0;
							pApp.pSeq.BCrear_Type = 5;
						}
						break;
					case 5:
						if( pApp.pSeq.BCrear_Count != 10 )
						{
							pApp.pSeq.BCrear_Count++;
						}
						else
						{
							pApp.pSeq.BCrear_Count = 0;
							pApp.pSeq.BCrear_Type = 6;
							pApp.pSeq.BCrear_ScoreNum = 0;
							pApp.pSeq.BCrear_ScoreParam[pApp.pSeq.BCrear_ScoreNum] = _SeqBattleCrear_GetScoreCheck( pApp , pApp.pSeq.BCrear_ScoreNum );
						}
						break;
					case 6:		//Count up the active score
						// Steps by 1/20 of the target, at least 1, so each score counts up in
						// about 20 frames. The clamp below stops any overshoot so the equality
						// test can end the count.
						int tmp = pApp.pSeq.BCrear_ScoreParam[active_num] / 20;
						if( tmp <= 0 )
						{
							tmp = 1;
						}
						pApp.pSeq.BCrear_ScoreDraw[active_num] += tmp;
						
						if( pApp.pSeq.BCrear_ScoreDraw[active_num] > pApp.pSeq.BCrear_ScoreParam[active_num] )
						{
							pApp.pSeq.BCrear_ScoreDraw[active_num] = pApp.pSeq.BCrear_ScoreParam[active_num];
						}
						
						if( pApp.pSeq.BCrear_ScoreDraw[active_num] == pApp.pSeq.BCrear_ScoreParam[active_num] )
						{
							pApp.pSeq.BCrear_Count = 0;
							pApp.pSeq.BCrear_Type = 7;
							if( pApp.pSeq.BCrear_ScoreNum == 5 )
							{
								pApp.pSeq.BCrear_Type = 7;
							}
						}
						break;
					case 7:		//Wait, then go to the next score
						if( pApp.pSeq.BCrear_Count != 5 )
						{
							pApp.pSeq.BCrear_Count++;
						}
						else
						{
							pApp.pSeq.BCrear_Count = 0;
							pApp.pSeq.BCrear_ScoreNum++;
							if( pApp.pSeq.BCrear_ScoreNum == 5 )
							{
								pApp.pSeq.BCrear_Type = 8;
							}
							else
							{
								pApp.pSeq.BCrear_ScoreParam[pApp.pSeq.BCrear_ScoreNum] = _SeqBattleCrear_GetScoreCheck( pApp , pApp.pSeq.BCrear_ScoreNum );
								pApp.pSeq.BCrear_Type = 6;
							}
						}
						break;
					case 8:
						break;
					case 9:
						break;
				}
			}
		}
		else if( Type == 4 )	//Draw
		{
			int Target = pApp.pGame.MainFbo;
			
			Map_DrawChip( pApp , Target , null , -1 , true , true , false , false );

			int dx = 60;
			int dy = 180;
			int count;
			
			switch( pApp.pSeq.BCrear_Type )
			{
				case 0:
					// The band grows 6 px per count around y 480. At Count 8 it covers y 432 with
					// height 99, the fixed band of case 1. Case 4 shrinks it back the same way.
					count = (int)( pApp.pSeq.BCrear_Count * 6.0f );
					MGra_FillRectLayerPosEx( pApp , Target , 0 , 480 - count , 640 , count * 2 + 3 , 0 , 160 );
					break;
				case 1:
					MGra_FillRectLayerPosEx( pApp , Target , 0 , 432 , 640 ,  99 , 0 , 160 );
					break;
				case 4:
					count = (int)( ( 8 - pApp.pSeq.BCrear_Count ) * 6.0f );
					MGra_FillRectLayerPosEx( pApp , Target , 0 , 480 - count , 640 ,(count << 1 ) + 3 , 0 , 160 );
					break;
				case 5:
					_SeqBattleCrear_BaseDraw( pApp , Target , dx , dy );
					break;
				case 6:
					_SeqBattleCrear_BaseDraw( pApp , Target , dx , dy );
					break;
				case 7:
					_SeqBattleCrear_BaseDraw( pApp , Target , dx , dy );
					break;
				case 8:
					_SeqBattleCrear_BaseDraw( pApp , Target , dx , dy );
					break;
			}
			
			rlEftEx_Draw( pApp.System , 0 , 0 , Target );
		}
	}
	
	void _SeqBattleCrear_BaseDraw( MAIN_STRUCT pApp , int Target , int dx , int dy )
	{
		MDraw_Window( pApp , Target , dx , dy , 520 , 420 , false );
		MDraw_LabelImageFont( pApp , 13 , Target , dx + 16 , dy + 10 , 0 , "Battle Result" );
		
			
		MDraw_BpcImage( pApp , 4 , Target , dx + 279 , dy + 45 , 21 , 256 );
		MGra_FillRectLayerPosEx( pApp , Target , dx + 15 , dy + 45 , 264,  48 , 0xA6A52E , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 59 , 0x332A16 , dx + 36 , dy + 54 , 0 );
		
		MGra_FillRectLayerPosEx( pApp , Target , dx + 36 + 0 , dy + 138 + 0 , 455 , 3 , 0xA18C6D , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 60 , 0x332A16 , dx + 36 + 0 , dy + 138 + 0 - 30 , 0  );
		
		MGra_FillRectLayerPosEx( pApp , Target , dx + 36 + 0 , dy + 138 + 42 , 455 , 3 , 0xA18C6D , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 61 , 0x332A16 , dx + 36 + 0 , dy + 138 + 42 - 30 , 0  );
		
		MGra_FillRectLayerPosEx( pApp , Target , dx + 36 + 0 , dy + 138 + 84 , 455 , 3 , 0xA18C6D , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 62 , 0x332A16 , dx + 36 + 0 , dy + 138 + 84 - 30 , 0  );
		
		MGra_FillRectLayerPosEx( pApp , Target , dx + 36 + 0 , dy + 138 + 126 , 455 , 3 , 0xA18C6D , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 63 , 0x332A16 , dx + 36 + 0 , dy + 138 + 126 - 30 , 0  );
		
		
		MDraw_BpcImage( pApp , 4 , Target , dx + 279 , dy + 285 , 21 , 256 );
		MGra_FillRectLayerPosEx( pApp , Target , dx + 15 , dy + 285 , 264,  48 , 0xA6A52E , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 64 , 0x332A16 , dx + 36 , dy + 294 , 0 );
		
		MGra_FillRectLayerPosEx( pApp , Target , dx + 36 + 0 , dy + 378 , 455 , 3 , 0xA18C6D , 255 );
		GRA_DrawStringTxt( pApp , Target , 0 , 65 , 0x332A16 , dx + 36 + 0 , dy + 378 - 30 , 0  );
		
		MDraw_LabelImageFont( pApp , 13 , Target , dx + 366 , dy + 354 , 0 , "Sp" );
		
		//Score
		for( int i = 0 ; i < 4 ; i++ )
		{
			if( pApp.pSeq.BCrear_ScoreDraw[i] != -1 )
			{
				// The first four scores sit in rows 42 px apart. Score 4 (total) is drawn
				// separately on the Sp row.
				MDraw_NumImageFont( pApp , 15 , 26 , Target , dx + 491 , dy + 114 + i * 42 , 0 , pApp.pSeq.BCrear_ScoreDraw[i] , 5 , 2 );
			}
		}
		if( pApp.pSeq.BCrear_ScoreDraw[4] != -1 )
		{
			MDraw_NumImageFont( pApp , 15 , 26 , Target , dx + 491 , dy + 354 , 0 , pApp.pSeq.BCrear_ScoreDraw[4] , 5 , 2 );
		}
	}
	
	/**
	 * Types 0–3 are single scores and 4 is their sum. Any other type gives 0.
	 */
	int _SeqBattleCrear_GetScoreCheck( MAIN_STRUCT pApp , int type )
	{
		int ret = 0;
		switch( type )
		{
			case 0:	//Enemy Ded
				ret = pApp.pGame.BSpGetEnemyDed;
				break;
			case 1:	//Clear Sp
				ret = _SeqBattleCrear_GetSpLast( pApp );
				break;
			case 2:	//Turn bonus
				int TurnSP = MCsv_GetData( pApp , 8 , pApp.pGame.StageNow - 1 , 15 );
				if( TurnSP <= 0 )
				{
					TurnSP = 1;
				}
				// Turns used shrink the bonus linearly and the stage value scales it. With TurnSP
				// 20 and Turn2 9: (150 - 10*150/20) * (20/10 + 10) = 75 * 12 = 900. Once Turn2 + 1
				// reaches TurnSP the result is 0 or less and is clamped to 0.
				ret = ( 150 - ( (pApp.pGame.Turn2 + 1) * 150 / TurnSP ) ) * ( TurnSP / 10 + 10 );
				if( ret < 0 ) ret = 0;
				break;
			case 3:	//Obj
				ret = pApp.pGame.BSpGetObject * 150;
				break;
			case 4:	//Total
				ret = _SeqBattleCrear_GetScoreCheck( pApp , 0 );
				ret += _SeqBattleCrear_GetScoreCheck( pApp , 1 );
				ret += _SeqBattleCrear_GetScoreCheck( pApp , 2 );
				ret += _SeqBattleCrear_GetScoreCheck( pApp , 3 );
				break;
		}
		return ret;
	}
	
	int _SeqBattleCrear_GetSpLast( MAIN_STRUCT pApp )
	{
		int ClearSp = MCsv_GetData( pApp , 8 , pApp.pGame.StageNow - 1 , 13 );
		int Stage3 = MCsv_GetData( pApp , 8 , pApp.pGame.StageNow - 1 , 16 );
		
		int AllLv = 0;
		int num = 0;
		for( int i = 0 ; i < 20 ; i++ )
		{
			CHARA_DATA pChara = pApp.pGame.pBChara[i];
			if( pChara != null )
			{
				if( pChara.BattleFlag != 3 )
				{
					AllLv += pChara.Lv;
					num++;
				}
			}
		}
		int SpAll = ClearSp * num;
		
		// Same precondition as the Sp split: num must be nonzero.
		int AvrLv = AllLv / num;
		int StageLv = Stage3 * 2;
		int SaLv = StageLv - AvrLv;
		// Example: Stage3 5 gives StageLv 10. With AvrLv 7 the difference is 3, so 30%, and SpAll
		// 400 becomes 400 + 120 = 520. The clamps below keep SpLast between about 10% and 200% of
		// SpAll.
		int SpAddPar = SaLv * 10;	//10% more Sp per level the stage is above the average level
		
		if( SpAddPar > 100 ) SpAddPar = 100;
		if( SpAddPar < -90 ) SpAddPar = -90;
		
		int SpAdd = SpAll * SpAddPar / 100;
		int SpLast = SpAll + SpAdd;
		
		return SpLast;
	}
	
	/**
	 * Uses the same filter (non-null, BattleFlag not 3) as the Sp split and
	 * _SeqBattleCrear_GetSpLast. All three must stay in step.
	 */
	int _SeqBattleCrear_GetBattleCharaNum( MAIN_STRUCT pApp )
	{
		int num = 0;
		for( int i = 0 ; i < 20 ; i++ )
		{
			CHARA_DATA pChara = pApp.pGame.pBChara[i];
			if( pChara != null )
			{
				if( pChara.BattleFlag != 3 )
				{
					num++;
				}
			}
		}
		return num;
	}
}
