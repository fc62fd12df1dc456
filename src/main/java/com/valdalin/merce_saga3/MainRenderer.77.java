package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
void Seq_05_BattleRuru_Func( MAIN_STRUCT pApp, int Type )
{
	int L;
	int Target;
	int DspX, DspY;
	boolean DrawChip;
	boolean DrawHPBar;
	boolean DrawDmg;
	boolean DrawEffect;
	int scal;
	
	// Initialize ----
	if( Type==1 )
	{	
		pApp.pGame.MapTapEnable = false;
		
		// Camera Pos
		DspX = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 22 );
		DspY = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 23 );
		Map_SetPosCenter(pApp, DspX, DspY );
		
		pApp.pGame.CslView = 0;
		
		pApp.pSeq.BSRulu_Type = 0;
		pApp.pSeq.BSRulu_Count = 0;
		
		// Draw Ruru
		SeqBattleSelectRuru_DrawRulu(pApp, 3, 0, 0);
	}
	else if( Type==2 )
	{
		Map_ParamReset(pApp, 0);
	}
	// Main ----
	else if( Type==3 )
	{
		// Clears soft key 1 on every frame of this sequence.
		MButton_SetSoftKeyState(pApp, 1, -1, 0);
		pApp.SoftKeyNow[1] = -1;
		
		if( pApp.pSeq.BSRulu_Type==2 )
		{
			if( Key_isPush(pApp) != false )
			{
				// Type is advanced together with zeroing Time, so case 2 never runs on a zeroed
				// Time; decrementing it to -1 would miss the ==0 check and stall the sequence.
				pApp.pSeq.BSRulu_Time = 0;	// Force quit
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
		}
		
		// State 6 has no timer, so only a key push moves on to the EndPage wipe-out.
		if( pApp.pSeq.BSRulu_Type==6 )
		{
			if( Key_isPush(pApp) != false )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
		}
		
		Seq_MathBattleMap(pApp);
		
		switch( pApp.pSeq.BSRulu_Type )
		{
		// Each timed state lasts 3 frames, then advances with Count reset to 0.
		case 0:	// Wait
			pApp.pSeq.BSRulu_Count++;
			if( pApp.pSeq.BSRulu_Count==3 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			break;
		case 1:	// Wipe In
			pApp.pSeq.BSRulu_Count++;
			if( pApp.pSeq.BSRulu_Count==3 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			// Fixes the info display at 25 frames before the wipe-out unless a key push cuts it
			// short.
			if( pApp.pSeq.BSRulu_Type==2 )	pApp.pSeq.BSRulu_Time = 25;
			break;
		case 2:	// Usable Time Wait
			pApp.pSeq.BSRulu_Time--;
			if( pApp.pSeq.BSRulu_Time==0 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			break;
		case 3:	// Wipe Out
			pApp.pSeq.BSRulu_Count++;
			if( pApp.pSeq.BSRulu_Count==3 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			break;
		case 4:	// Circle (Out)
			pApp.pSeq.BSRulu_Count++;
			if( pApp.pSeq.BSRulu_Count==3 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			break;
		case 5:	// Ruru EndPage In
			pApp.pSeq.BSRulu_Count++;
			if( pApp.pSeq.BSRulu_Count==3 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			break;
		case 6:	// Ruru Endpage Wait
			break;
		case 7:	// Ruru EndPage Out
			pApp.pSeq.BSRulu_Count++;
			if( pApp.pSeq.BSRulu_Count==3 )
			{
				pApp.pSeq.BSRulu_Type++;
				pApp.pSeq.BSRulu_Count = 0;
			}
			break;
		case 8:	// End
			// Runs every frame while Type stays 8.
			Seq_Set(pApp, 504, 0);
			break;
		default:
			break;
		}
	}
	// Render ----
	else if( Type==4 )
	{
		Target = pApp.pGame.MainFbo;
		
		// Cases 5 to 7 copy from layer 3, so its window is rebuilt here when ResumeReDraw is set.
		if( pApp.ResumeReDraw != false )
		{
			SeqBattleSelectRuru_DrawRulu(pApp, 3, 0, 0);
		}
		
		DrawChip = true;
		DrawHPBar = false;
		DrawDmg = false;
		DrawEffect = false;
		Map_DrawChip(pApp, Target, null, -1, DrawChip, DrawHPBar, DrawDmg, DrawEffect);	// Map
		
		// L is overwritten in cases 0 and 4, which need only the band height and not this value.
		L = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 1);
		
		int font_base_pos = (pApp.pGame.StageNow<27)? 224 : 209;
		int font_move_start = 640- font_base_pos;
		int font_move_end = 576;
		int draw_pos_y = 462;
		
		int draw_pos_x,kupon,kmoji;
		
		switch( pApp.pSeq.BSRulu_Type )
		{
		case 0:	// Wait
			// The band grows by 16 per frame (16, 32), and its height 2L+3 keeps it centred near
			// y=480; at L=48 it matches the 99-high band of cases 1 and 2.
			L = (int)(pApp.pSeq.BSRulu_Count * 16.0F);
			MGra_FillRectLayerPosEx(pApp, Target, 0, 480-L, 640, ((L<<1)+3), 0, 160);
			break;
		case 1:	// Wipe In
			draw_pos_x = pApp.pSeq.BSRulu_Count;
			// Splits L into tens and ones, e.g. 12 gives 1 and 2; only two digits are drawn, and
			// the tens digit is dropped when it is 0.
			kupon = L/10;
			kmoji = L-(kupon*10);
			MGra_FillRectLayerPosEx(pApp, Target, 0, 480-48, 640, 99, 0, 160);
			// Integer slide from the right edge: with base 224 the move is 416, so Count 0,1,2
			// gives x = 640, 571, 502.
			draw_pos_x = 640- ( font_move_start*draw_pos_x)/6;

			if(pApp.pGame.StageNow<27){
				MDraw_BpcImage(pApp, 0, Target, draw_pos_x, draw_pos_y, 179, 256);
				if(kupon>0){
					MDraw_BpcImage(pApp, 0, Target, draw_pos_x+ 111, draw_pos_y, kupon+162, 256);
					MDraw_BpcImage(pApp, 0, Target, draw_pos_x+ 135, draw_pos_y, kmoji+162, 256);
				}else{
					MDraw_BpcImage(pApp, 0, Target, draw_pos_x+ 111, draw_pos_y, kmoji+162, 256);
				}
			}else{				
				MDraw_BpcImage(pApp, 0, Target, draw_pos_x, draw_pos_y, 174, 256);
				MDraw_BpcImage(pApp, 0, Target, draw_pos_x+96, draw_pos_y, 175, 256);
			}
			break;
		case 2:	// Wait
			kupon = L/10;
			kmoji = L-(kupon*10);
			MGra_FillRectLayerPosEx(pApp, Target, 0, 480-48, 640, 99, 0, 160);
			if(pApp.pGame.StageNow<27){
				MDraw_BpcImage(pApp, 0, Target, font_base_pos, draw_pos_y, 179, 256);
				if(kupon>0){
					MDraw_BpcImage(pApp, 0, Target, font_base_pos+ 111, draw_pos_y, kupon+162, 256);
					MDraw_BpcImage(pApp, 0, Target, font_base_pos+ 135, draw_pos_y, kmoji+162, 256);
				}else{
					MDraw_BpcImage(pApp, 0, Target, font_base_pos+ 111, draw_pos_y, kmoji+162, 256);
				}
			}else{				
				MDraw_BpcImage(pApp, 0, Target, font_base_pos, draw_pos_y, 174, 256);
				MDraw_BpcImage(pApp, 0, Target, font_base_pos+96, draw_pos_y, 175, 256);
			}
			break;
		case 3:	// Wipe Out
			draw_pos_x = pApp.pSeq.BSRulu_Count;
			kupon = L/10;
			kmoji = L-(kupon*10);
			MGra_FillRectLayerPosEx(pApp, Target, 0, 480-48, 640, 97, 0, 160);

			// Slides left from the base: with base 224, Count 0,1,2 gives x = 224, 128, 32.
			draw_pos_x = font_base_pos-( font_move_end*draw_pos_x)/6;
			if(pApp.pGame.StageNow<27){
				MDraw_BpcImage(pApp, 0, Target, draw_pos_x, draw_pos_y, 179, 256);
				if(kupon>0){
					MDraw_BpcImage(pApp, 0, Target, draw_pos_x+ 111, draw_pos_y, kupon+162, 256);
					MDraw_BpcImage(pApp, 0, Target, draw_pos_x+ 135, draw_pos_y, kmoji+162, 256);
				}else{
					MDraw_BpcImage(pApp, 0, Target, draw_pos_x+ 111, draw_pos_y, kmoji+162, 256);
				}
			}else{				
				MDraw_BpcImage(pApp, 0, Target, draw_pos_x, draw_pos_y, 174, 256);
				MDraw_BpcImage(pApp, 0, Target, draw_pos_x+96, draw_pos_y, 175, 256);
			}
			break;
		case 4:	// Circle (Out)
			// Shrinks the band back: Count 0,1,2 gives L = 48, 32, 16.
			L = (int)((3-pApp.pSeq.BSRulu_Count) * 16.0F);
			MGra_FillRectLayerPosEx(pApp, Target, 0, 480-L, 640, ((L<<1)+3), 0, 160);
			break;
		case 5:	// Ruru Endpage Wipe In
			// 1365.3334 is 4096/3, so Count 0,1,2 gives scale 0, 1365, 2730, and Count 3 would
			// give 4096.
			scal = (int)(pApp.pSeq.BSRulu_Count * 1365.3334F);
			MGra_DrawLayerMat(pApp, 3, 0, 0, 520, 420, Target, 60, 180, scal);
			break;
		case 6:	// Ruru Endpage Wipe Wait
			MGra_DrawLayerRect(pApp, 3, 0, 0, 520, 420, Target, 60, 180, -1, 0);
			if( pApp.pGame.PBtmCount < 8 )	MDraw_BpcImage(pApp, 4, Target, 518, 530, 22, 256);
			else					MDraw_BpcImage(pApp, 4, Target, 518, 530, 23, 256);
			break;
		case 7:	// Ruru EndPage Wipe Out
			// The reverse of case 5: Count 0,1,2 gives 4096, 2730, 1365.
			scal = (int)((3-pApp.pSeq.BSRulu_Count) * 1365.3334F);
			MGra_DrawLayerMat(pApp, 3, 0, 0, 520, 420, Target, 60, 180, scal);
			break;
		default:
			break;
		}
	}
}

void	SeqBattleSelectRuru_DrawRulu( MAIN_STRUCT pApp, int Layer, int x, int y )
{
	int Fnt,No,pos;
	int i;
	String pTxt;
	String FntNum = "";
	
	MDraw_Window(pApp, Layer, x, y, 520, 420, false);
	
MDraw_LabelImageFont( pApp, 13, Layer, x+16, y+10, 0, "Battle info" );		

	MDraw_BpcImage(pApp, 4, Layer, x + 520-241, y+45, 21, 256);
	
	MGra_FillRectLayerPosEx(pApp, Layer, x+15, y+45, 520-256, 48, 10921262, 255);	// Enemy Base
	GRA_DrawStringTxt(pApp, Layer, 0, 27, 3353110, x+36, y+54, 0);
	
	pos = y + 108;
	for( i=0; i<3; i++ )
	{
		// Condition columns are 25, 28 and 31, and their values are in 27, 30 and 33.
		Fnt = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 25+i*3);
		No = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 27+i*3);
	
		// Rows with Fnt <= 0 are skipped and do not advance pos, so the drawn lines stay packed.
		if( Fnt > 0 )
		{
			pTxt = rlStr_Copy("・");
			if( Fnt==1 || Fnt==2 || Fnt==7 )
			{
				String pTxt2;
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			if( Fnt==3 )
			{
				String pTxt2;
				pTxt2 = rlTxt_GetText(pApp.System, 1, No-1);
				pTxt = rlStr_Cat(pTxt, pTxt2);
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			if( Fnt==4 )
			{
				CHARA_DATA pChara;
				String pTxt2;
				// No is 1-based here, so No must be at least 1.
				pChara = pApp.pGame.Enemy2[No-1];
				// NameTbl -1 looks up table 15 by JCsvID, 12 and up uses table 14, and any other
				// value uses table NameTbl+2.
				if( pChara.NameTbl==-1 )	pTxt2 = rlTxt_GetText(pApp.System, 15, pChara.JCsvID);
				else if( pChara.NameTbl>=12 )	pTxt2 = rlTxt_GetText(pApp.System, 14, pChara.NameID);
				else				pTxt2 = rlTxt_GetText(pApp.System, pChara.NameTbl+2, pChara.NameID);
				pTxt = rlStr_Cat(pTxt, pTxt2);
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			if( Fnt==5 || Fnt==6 )
			{
				String pTxt2;
				FntNum = rlEtc_GetFontNum((No), 2, FntNum, false, false);
				pTxt = rlStr_Cat(pTxt, FntNum);
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			GRA_DrawStringMeg(pApp, Layer, pTxt, 3353110, x+36, pos, 0);	
			pos += 48;
		}
	}
	
	MDraw_BpcImage(pApp, 4, Layer, x + 520-241, y+210, 21, 256);
	MGra_FillRectLayerPosEx(pApp, Layer, x+15, y+210, 520-256, 48, 10921262, 255);
	GRA_DrawStringTxt(pApp, Layer, 0, 28, 3353110, x+36, y+219, 0);
	
	pos = y + 273;
	for( i=0; i<3; i++ )
	{
		Fnt = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 34 + i*3);
		// Condition columns are 34, 37 and 40, and their values are in 36, 39 and 42.
		No = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 35+1 + i*3);
	
		if( Fnt > 0 )
		{
			pTxt = "・";
			if( Fnt==1 || Fnt==2 || Fnt==7 )
			{
				String pTxt2;
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			if( Fnt==3 )
			{
				String pTxt2;
				pTxt2 = rlTxt_GetText(pApp.System, 1, No-1);
				pTxt = rlStr_Cat(pTxt, pTxt2);
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			if( Fnt==4 )
			{
				CHARA_DATA pChara;
				String pTxt2;
				pChara = pApp.pGame.Enemy2[No-1];
				if( pChara.NameTbl==-1 )	pTxt2 = rlTxt_GetText(pApp.System, 15, pChara.JCsvID);
				else if( pChara.NameTbl>=12 )	pTxt2 = rlTxt_GetText(pApp.System, 14, pChara.NameID);
				else				pTxt2 = rlTxt_GetText(pApp.System, pChara.NameTbl+2, pChara.NameID);
				pTxt = rlStr_Cat(pTxt, pTxt2);
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			if( Fnt==5 || Fnt==6 )
			{
				String pTxt2;
				FntNum = rlEtc_GetFontNum((No), 2, FntNum, false, false);
				pTxt = rlStr_Cat(pTxt, FntNum);
				pTxt2 = rlTxt_GetText(pApp.System, 0, Fnt+66);
				pTxt = rlStr_Cat(pTxt, pTxt2);
			}
			GRA_DrawStringMeg(pApp, Layer, pTxt, 3353110, x+36, pos, 0);	
			pos += 48;			
		}
	}

}

}
