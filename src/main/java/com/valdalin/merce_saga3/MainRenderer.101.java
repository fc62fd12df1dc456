package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	MAP_DATA _MScp_GetForcePos(MAIN_STRUCT pApp, CHARA_DATA pChara, int x, int y)
	{
		MAP_DATA pMap;
		
		pMap = Map_GetMapData(pApp, x, y);
		// A cell is taken only when its ChipMoveLen is 0 and no character stands on it. Any
		// nonzero ChipMoveLen counts as already visited, and marks set here are never cleared, so
		// they stay on the map after the search.
		if(pMap != null && pMap.ChipMoveLen == 0)
		{
			if(MBattle_GetCharaMap(pApp, pMap) != null)
			{
				// mark as visited so the search does not come back here
				pMap.ChipMoveLen = 1;
				// Neighbours are tried in the fixed order x+1, x-1, y+1, y-1. The first non-null
				// result wins, so ties between equally near free cells favour the right side.
				pMap = _MScp_GetForcePos(pApp,pChara, x+1, y);
				if( pMap == null )
				{
					pMap = _MScp_GetForcePos(pApp,pChara, x-1, y);
					if( pMap == null )
					{
						pMap = _MScp_GetForcePos(pApp,pChara, x, y+1);
						if( pMap == null )
						{
							pMap = _MScp_GetForcePos(pApp,pChara, x, y-1);
							if( pMap == null )
							{
								pMap=null;
							}
						}
					}
				}
			}
		}
		else
		{
			if(pMap != null)
				pMap.ChipMoveLen = 1;
			pMap = _MScp_GetForcePos(pApp,pChara, x+1, y);
			if( pMap == null )
			{
				pMap = _MScp_GetForcePos(pApp,pChara, x-1, y);
				if( pMap == null )
				{
					pMap = _MScp_GetForcePos(pApp,pChara, x, y+1);
					if( pMap == null )
					{
						pMap = _MScp_GetForcePos(pApp,pChara, x, y-1);
						if( pMap == null )
						{
							pMap = null;
						}
					}
				}
			}
		}
		return pMap;
	}

	int MScp_CheckFuncCsl(MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine)
	{
		int Type;
		
		// Every type reads two parameters here before the switch, including 0x4a and 0x49, which
		// ignore them. 0x02 and 0x04 read a third.
		Type = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
		pScpData.Pos=(short) (pScpData.Pos+1);
		
		pApp.ScpCheckFuncCslParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
		pScpData.Pos=(short) (pScpData.Pos+1);
		switch(Type)
		{
			case 0x10:
				Type = pApp.ScpCheckFuncCslParam[0];
				// The parameter is a 1-based character index into EChara.
				pApp.ScpCheckFuncCslParam[0] = pApp.pGame.EChara[Type-1].PosX;
				pApp.ScpCheckFuncCslParam[1] = pApp.pGame.EChara[Type-1].PosY;
				if( pApp.pGame.CslPosX == pApp.ScpCheckFuncCslParam[0] &&pApp.pGame.CslPosY == pApp.ScpCheckFuncCslParam[1])
				{
					pLine.Enable = 4;
				}
				else
				{
					pApp.ScpCheckFuncCslTmp1[0] = pApp.ScpCheckFuncCslParam[0] - pApp.pGame.CslPosX;
					pApp.ScpCheckFuncCslTmp1[1] = pApp.ScpCheckFuncCslParam[1] - pApp.pGame.CslPosY;
					pApp.ScpCheckFuncCslTmp2[0] = rlEtc_Abs(pApp.ScpCheckFuncCslTmp1[0]);
					pApp.ScpCheckFuncCslTmp2[1] = rlEtc_Abs(pApp.ScpCheckFuncCslTmp1[1]);
					// The cursor moves one cell per call along the axis with the larger distance.
					// Equal distances step along X. Example: cursor (2,5), target (6,3) gives
					// dx=4, dy=-2, so X goes up by 1.
					if( pApp.ScpCheckFuncCslTmp2[0] > pApp.ScpCheckFuncCslTmp2[1] )
					{
						if( pApp.ScpCheckFuncCslTmp1[0] > 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX+1);
						}
						if( pApp.ScpCheckFuncCslTmp1[0] < 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX-1);
						}
					}
					else if( pApp.ScpCheckFuncCslTmp2[1] > pApp.ScpCheckFuncCslTmp2[0] )
					{
						if( pApp.ScpCheckFuncCslTmp1[1] > 0 )
						{
							pApp.pGame.CslPosY=(short) (pApp.pGame.CslPosY+1);
						}
						if( pApp.ScpCheckFuncCslTmp1[1] < 0 )
						{
							pApp.pGame.CslPosY=(short) (pApp.pGame.CslPosY-1);
						}
					}
					else
					{
						if( pApp.ScpCheckFuncCslTmp1[0] > 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX+1);
						}
						if( pApp.ScpCheckFuncCslTmp1[0] < 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX-1);
						}
					}
					
					Map_SetScrollView(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
					
					// Enable becomes 4 only once the cursor sits on the target, so until then each
					// call moves it one more cell.
					if( pApp.pGame.CslPosX == pApp.ScpCheckFuncCslParam[0] && pApp.pGame.CslPosY == pApp.ScpCheckFuncCslParam[1] )
					{
						pLine.Enable = 4;
					}
				}
				break;
			case 0x02:
				pApp.ScpCheckFuncCslParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
				pScpData.Pos=(short) (pScpData.Pos+1);
				if( pApp.pGame.CslPosX == pApp.ScpCheckFuncCslParam[0] && pApp.pGame.CslPosY == pApp.ScpCheckFuncCslParam[1] )
				{
					pLine.Enable = 4;
				}
				else
				{
					pApp.ScpCheckFuncCslTmp1[0] = pApp.ScpCheckFuncCslParam[0] - pApp.pGame.CslPosX;
					pApp.ScpCheckFuncCslTmp1[1] = pApp.ScpCheckFuncCslParam[1] - pApp.pGame.CslPosY;
					pApp.ScpCheckFuncCslTmp2[0] = rlEtc_Abs(pApp.ScpCheckFuncCslTmp1[0]);
					pApp.ScpCheckFuncCslTmp2[1] = rlEtc_Abs(pApp.ScpCheckFuncCslTmp1[1]);
					if( pApp.ScpCheckFuncCslTmp2[0] > pApp.ScpCheckFuncCslTmp2[1] )
					{
						if( pApp.ScpCheckFuncCslTmp1[0] > 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX+1);
						}
						if( pApp.ScpCheckFuncCslTmp1[0] < 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX-1);
						}
					}
					else if( pApp.ScpCheckFuncCslTmp2[1] > pApp.ScpCheckFuncCslTmp2[0] )
					{
						if( pApp.ScpCheckFuncCslTmp1[1] > 0 )
						{
							pApp.pGame.CslPosY=(short) (pApp.pGame.CslPosY+1);
						}
						if( pApp.ScpCheckFuncCslTmp1[1] < 0 )
						{
							pApp.pGame.CslPosY=(short) (pApp.pGame.CslPosY-1);
						}
					}
					else
					{
						if( pApp.ScpCheckFuncCslTmp1[0] > 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX+1);
						}
						if( pApp.ScpCheckFuncCslTmp1[0] < 0 )
						{
							pApp.pGame.CslPosX=(short) (pApp.pGame.CslPosX-1);
						}
					}
					Map_SetScrollView(pApp,pApp.pGame.CslPosX,pApp.pGame.CslPosY,0);
					if( pApp.pGame.CslPosX == pApp.ScpCheckFuncCslParam[0] && pApp.pGame.CslPosY == pApp.ScpCheckFuncCslParam[1])
					{
						pLine.Enable = 4;
					}
				}
				
				break;
			case 0x04:
				pApp.ScpCheckFuncCslParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pApp.pGame.CslPosX = pApp.ScpCheckFuncCslParam[0];
				pApp.pGame.CslPosY = pApp.ScpCheckFuncCslParam[1];
				pLine.Enable = 4;
				break;
			case 0x4a:
				Type = 1;
				pApp.pGame.CslView = (short) Type;
			// 0x4a falls through to here with Type already set to 1, so the test below fails and
			// CslView stays 1.
			case 0x49:
				if( Type == 0x49 )
				{
					Type = 0;
					pApp.pGame.CslView = (short) Type;
				}
				pLine.Enable = 4;
				break;
			case 0x55:
				// Reuses the first parameter as the scroll speed limit.
				pApp.pGame.MapSclSpeedMax = (short) pApp.ScpCheckFuncCslParam[0];
				pLine.Enable = 4;
				break;
			}
		return 0;
	}

	int MScp_CheckFuncDsp(MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine)
	{
		int Fade,colR,colG,colB,colA;
	int Type;
	int Func;
		
		Type = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
		pScpData.Pos=(short) (pScpData.Pos+1);
		switch(Type)
		{
		case 16:
			Fade = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			// Fade 0 detaches the camera. Any other value is a 1-based index into EChara.
			if( Fade == 0 )
			{
				pApp.pGame.pCameraAtta = null;
			}
			else
			{
				Map_AttachCamera(pApp,pApp.pGame.EChara[Fade-1]);
			}
			pLine.Enable = 4;
			break;
		case 4:
			pApp.pGame.pCameraAtta = null;
			pApp.ScpCheckFuncDspParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			pApp.ScpCheckFuncDspParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			Map_SetPosCenter(pApp,pApp.ScpCheckFuncDspParam[0],pApp.ScpCheckFuncDspParam[1]);
			pLine.Enable = 4;
			break;
		case 5:
			pApp.pGame.pCameraAtta = null;
			Func = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			pApp.ScpCheckFuncDspParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			pApp.ScpCheckFuncDspParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			// Enable 1 means first call: set up once and move to 2. Later calls still re-read the
			// parameters, so Pos advances the same way every time.
			if( pLine.Enable == 1 )
			{
				pLine.Enable = 2;
				if( Func == 0x4b )
				{
					Map_SetScrollCenter(pApp,pApp.ScpCheckFuncDspParam[0],pApp.ScpCheckFuncDspParam[1],0);
				}
				if( Func == 1 )
				{
					Map_SetScrollView(pApp,pApp.ScpCheckFuncDspParam[0],pApp.ScpCheckFuncDspParam[1],0);
				}
			}
			if( Map_CheckScrollEnd(pApp) )
			{
				pLine.Enable = 4;
			}
			break;
		case 12:
			pApp.pGame.pCameraAtta = null;
			pApp.ScpCheckFuncDspParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			pApp.ScpCheckFuncDspParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			pApp.ScpCheckFuncDspParam[2] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			pApp.ScpCheckFuncDspParam[3] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			
			Fade = pApp.ScpCheckFuncDspParam[0];
			colR = pApp.ScpCheckFuncDspParam[1];
			colG = pApp.ScpCheckFuncDspParam[2];
			colB = pApp.ScpCheckFuncDspParam[3];
			pApp.pGame.EventFade = true;
			if( pLine.Enable == 1 )
			{
				pLine.Enable = 2;
				pScpData.Fmax = (short) Fade;
				pScpData.Fnow = 0;
				pApp.pGame.EventR = (short) colR;
				pApp.pGame.EventG = (short) colG;
				pApp.pGame.EventB = (short) colB;
			}
			if( pLine.Enable == 2 )
			{
				Fade = (short) pScpData.Fmax;
				colR = pApp.pGame.EventR;
				colG = pApp.pGame.EventG;
				colB = pApp.pGame.EventB;
				// 256/Fade is integer division and runs first. With Fade 30 the step is 8, and
				// Fnow going 0..30 ends at alpha 240, not 256. Fmax must be nonzero because it
				// divides 256.
				colA = 256/Fade * pScpData.Fnow;
				pApp.pGame.EventA = (short) colA;
				pScpData.Fnow=(short) (pScpData.Fnow+1);
				// The fade lasts Fmax+1 calls, since Fnow runs from 0 to Fmax before the line is
				// marked done.
				if( Fade < pScpData.Fnow )
				{
					pLine.Enable = 4;
				}
			}
			break;
		case 13:
			pApp.pGame.pCameraAtta = null;
			Fade = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos=(short) (pScpData.Pos+1);
			if( pLine.Enable == 1 )
			{
				pLine.Enable = 2;
				pScpData.Fmax = (short) Fade;
				pScpData.Fnow = 0;
			}
			if( pLine.Enable == 2 )
			{
				Fade = (short) pScpData.Fmax;
				colR = pApp.pGame.EventR;
				colG = pApp.pGame.EventG;
				colB = pApp.pGame.EventB;
				// This is the mirror of case 12 and reuses the colour stored there. EventFade is
				// cleared only when this fade-out finishes.
				colA = 256 - 256/Fade * pScpData.Fnow;
				pApp.pGame.EventA = (short) colA;
				pScpData.Fnow=(short) (pScpData.Fnow+1);
				if( Fade < pScpData.Fnow )
				{
					pLine.Enable = 4;
					pApp.pGame.EventFade = false;
				}
			}
			break;
		}
		return 0;
	}

	int MScp_CheckFuncEft(MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine)
	{
		int EftID,ECsvID,FType,GDirect,Direct,FileID,Num;
		int Type;
		int CharaID;
		CHARA_DATA	pChara;
		
		Type = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
		pScpData.Pos=(short) (pScpData.Pos+1);
		
		switch(Type)
		{
		case 0x25:
			// Effect IDs in the script are 1-based. Slot EftID-1 is used.
			EftID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			rlEftEx_Start(pApp.System,EftID-1);
			pLine.Enable = 4;
			break;
		case 0x26:
			EftID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			rlEftEx_Stop(pApp.System,EftID-1);
			pLine.Enable = 4;
			break;
		case 0x31:
			EftID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			ECsvID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			GDirect = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			Direct = 0;
			// Direction codes 0x38, 0x39 and 0x3a map to 2, 1 and 3. Any other code keeps 0.
			if( GDirect == 0x38 ) Direct = 2;
			if( GDirect == 0x39 ) Direct = 1;
			if( GDirect == 0x3a ) Direct = 3;
			FileID = MEffect_GetEffectFileID(pApp,ECsvID-1,Direct);
			// The slot is released before the new data is loaded into the same EftID-1 slot.
			rlEftEx_Release(pApp.System,EftID-1);
			FType = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			// Two target specs follow, for target 1 and then target 2. Each is either 0x02 with an
			// x,y pair or 0x10 with a character index and one further value.
			if( FType == 0x02 )
			{
				pApp.ScpCheckFuncEftParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pApp.ScpCheckFuncEftParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				MEffect_SetTarget(pApp,EftID-1,1,pApp.ScpCheckFuncEftParam[0],pApp.ScpCheckFuncEftParam[1]);
			}
			if( FType == 0x10 )
			{
				CharaID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pApp.ScpCheckFuncEftParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pChara = pApp.pGame.EChara[CharaID-1];
				MEffect_SetTargetChara(pApp,EftID-1,1,pChara);
			}
			FType = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			if( FType == 0x02 )
			{
				pApp.ScpCheckFuncEftParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pApp.ScpCheckFuncEftParam[1] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				MEffect_SetTarget(pApp,EftID-1,2,pApp.ScpCheckFuncEftParam[0],pApp.ScpCheckFuncEftParam[1]);
			}
			if( FType == 0x10 )
			{
				CharaID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pApp.ScpCheckFuncEftParam[0] = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
				pScpData.Pos=(short) (pScpData.Pos+1);
				pChara = pApp.pGame.EChara[CharaID-1];
				MEffect_SetTargetChara(pApp,EftID-1,2,pChara);
			}
			Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			// 0xff in the script becomes -1 for MEffect_LoadData.
			if( Num == 0xff )
			{
				Num = -1;
			}
			MEffect_LoadData(pApp,EftID-1,FileID,Num,false,Direct,false);
			pLine.Enable = 4;
			break;
		case 0x46 :		// Screen Quake

			EftID = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,true);
			pScpData.Pos=(short) (pScpData.Pos+1);
			MDraw_SetQuake(pApp,EftID);
			pLine.Enable = 4;
			break;
		}
		return 0;
	}

	/*-----------------------------------------------
	//MScp_GetGoto	:次の行マークを検索して更新 ( 0 - / 1 Goto )
	//	int LabelNo	: 指定ラベル番号
	//返値	:なし
	-----------------------------------------------*/
	void MScp_GetGoto(MAIN_STRUCT pApp, SCP_DATA pScpData, int LabelNo)
	{
		SCP_LINE	pLine;

		for(int i=0;i<pScpData.LineNum;i++)
		{
			pLine = pScpData.pLine2[i];
			if(pLine == null) continue;
			if(pLine.Num == 0) continue;			//空なのでスルー
			// A label line has type 0x01 at position 0. Here its first parameter must be 1, while
			// Scp_SGetGoto looks for 5, so the two searches never match each other's labels.
			if(Scp_GetType(pLine,0) == 0x01)				//ラベルチェック
			{
				if(Scp_GetParam(pApp,pScpData,pLine,0,false) == 1)			//LABEL番号
				{
					if(Scp_GetParam(pApp,pScpData,pLine,1,false) == LabelNo)	//ラベルNoチェック
					{
						// Goto stores the label's index plus one, i.e. the line after the label.
						// On no match only Sys_SetError is called, and Goto is left unchanged.
						pScpData.Goto = (short) (i+1);
						return;
					}
				}
			}
		}

		//	エラー リターン
		Sys_SetError(pApp,0x29,0x01,"_MScp_GetGoto");
	}

	/*-----------------------------------------------
	//Scp_SGetGoto	:次の行マークを検索して更新 ( 0 - / 1 Goto )
	//	int LabelNo	: 指定ラベル番号
	//返値	:true 見つかった / false 見つからない
	-----------------------------------------------*/
	boolean Scp_SGetGoto(MAIN_STRUCT pApp, int LabelNo)
	{
		SCP_LINE	pLine;
		
		SCP_DATA pScpData = pApp.pGame.ScpData;

		// The script state is reset before the search, even when no label is found and false is
		// returned.
		Scp_ScpInit(pApp);
		for(int i=0;i<pScpData.LineNum;i++)
		{
			pLine = pScpData.pLine2[i];
			if(pLine == null) continue;
			if(pLine.Num == 0) continue;			//空なのでスルー
			if(Scp_GetType(pLine,0) == 0x01)			//ラベルチェック
			{
				if(Scp_GetParam(pApp,pScpData,pLine,0,false) == 5)		//LABEL番号
				{
					if(Scp_GetParam(pApp,pScpData,pLine,1,false) == LabelNo)	//ラベルNoチェック
					{
						pScpData.SActLine = (short) (i+1);
						// The line after the label is clamped so a label on the last line still
						// points at a valid line.
						if( pScpData.SActLine > pScpData.LineNum )
						{
							pScpData.SActLine = (short) pScpData.LineNum;
						}
						// Enables the Stack consecutive lines starting at SActLine-1, the line
						// just found.
						for(int j=0;j<pScpData.pLine2[pScpData.SActLine-1].Stack;j++)
						{
							pScpData.pLine2[pScpData.SActLine-1+j].Enable = 1;
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	/*-----------------------------------------------
	//MScp_CheckIF	:比較処理 ( true / false)
	//引数	:SCP_DATA* pScpData	/ SCP_LINE* pLine
	//返値	:比較結果
	-----------------------------------------------*/
	boolean MScp_CheckIF(MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine)
	{
		int Parm;
		boolean	Flag = false;

		Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
		// An operand of type 7 is a literal and type 5 is an index into Scp_EventFlag. Any other
		// type returns false without advancing Pos.
		if(Scp_GetType(pLine,pScpData.Pos) == 7)
		{
			pApp.ScpCheckIFParam[0] = Parm;
		}
		else if(Scp_GetType(pLine,pScpData.Pos) == 5)
		{
			pApp.ScpCheckIFParam[0] = pApp.pGame.Scp_EventFlag[Parm];
		}
		else
		{
			return Flag;
		}
		pScpData.Pos = (short) (pScpData.Pos + 1);

		// With no operator (type 3) after the first operand, the result is false.
		if(Scp_GetType(pLine,pScpData.Pos) == 3)
		{
			int Type;

			Type = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			pScpData.Pos = (short) (pScpData.Pos + 1);
			Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
			if(Scp_GetType(pLine,pScpData.Pos) == 7)
			{
				pApp.ScpCheckIFParam[1] = Parm;
			}
			else if(Scp_GetType(pLine,pScpData.Pos) == 5)
			{
				pApp.ScpCheckIFParam[1] = pApp.pGame.Scp_EventFlag[Parm];
			}
			else
			{
				return Flag;
			}
			pScpData.Pos = (short) (pScpData.Pos + 1);
			// Operator codes: 2 ==, 3 <=, 4 >=, 5 !=, 6 <, 7 >. An unknown code gives false after
			// both operands are consumed.
			switch(Type)
			{
				case 5:
					if(pApp.ScpCheckIFParam[0] != pApp.ScpCheckIFParam[1]) Flag = true;
					break;
				case 7:
					if(pApp.ScpCheckIFParam[0] > pApp.ScpCheckIFParam[1]) Flag = true;
					break;
				case 6:
					if(pApp.ScpCheckIFParam[0] < pApp.ScpCheckIFParam[1]) Flag = true;
					break;
				case 2:
					if( pApp.ScpCheckIFParam[0] == pApp.ScpCheckIFParam[1] ) Flag = true;
					break;
				case 3:
					if( pApp.ScpCheckIFParam[0] <= pApp.ScpCheckIFParam[1] ) Flag = true;
					break;
				case 4:
					if( pApp.ScpCheckIFParam[0] >= pApp.ScpCheckIFParam[1] ) Flag = true;
					break;
			}
		}

		return Flag;
	}


}
