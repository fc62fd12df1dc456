package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// This file is an excerpt of the MainRenderer class. It holds the drawing and button handling for the help,
// staff roll, system menu and jewel purchase screens. Members declared elsewhere in the class and used here:
//   public boolean rlStr_Equal(String str1, String str2)
//   public String[] rlStr_SubStringTokn1(String str1, String tokn)
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{


	void _SeqHelp_DrawPage(MAIN_STRUCT pApp,int Target)
	{

		int Topic = pApp.pSeq.Help_SelectTopic;
		int Page = pApp.pSeq.Help_SelectPage;

		// This is a running sum of page counts, so HelpDrawPagePfs[t] holds the number of pages
		// before topic t. Counts {3, 2, 4} give {0, 3, 5, 9}.
		pApp.HelpDrawPagePfs[0] = 0;
		int i;
		for( i = 1;i < 50;i++ )
		{
			pApp.HelpDrawPagePfs[i] = pApp.HelpDrawPagePfs[i-1] + pApp.pSeq.Help_PageMax[i-1];
		}


		Seq_CharaInfo(pApp,0,72,640,800);

		int pagetop = pApp.HelpDrawPagePfs[Topic] * 23;


		for( i = 0;i < 23;i++ )
		{

			int dx = 72;
			int dy = i * 30 + 70 + 35;


			// The text line index is (pages before this topic + Page) * 23 + i. For example, with
			// page counts {3, 2, ...}, Topic 1 and Page 1 give (3 + 1) * 23 = 92 for the first
			// line.
			String msg = rlTxt_GetText(pApp.System, 32, Page * 23 + pagetop + i);

			if( msg!=null && rlStr_Len(msg) > 0 )
			{


				// The command list is rebuilt for every line, so tags only affect the line they
				// appear on.
				pApp.pSeq.Help_CommandNum = 0;

				// Strip inline "[#...]" tags from the line and record them as commands
				while( rlStr_Len(msg) > 0 )
				{

					int tag_start_pos = rlStr_GetToknIndex(msg,"[#");
					if( tag_start_pos == -1)break;

					String[] tokn_ret = rlStr_SubStringTokn2(msg,"[#","]");
					String back = tokn_ret[0];
					String out1 = tokn_ret[1];
					String out2 = tokn_ret[2];

					// The tag is removed before the next search, so all later positions count
					// characters in the stripped text.
					msg = rlStr_Cat(back, out2);


					// The slot at the current count is only kept when a known tag increments the
					// count. An unknown tag is still stripped, and its slot is reused by the next
					// tag.
					HELP_COMMAND pCommand = pApp.pSeq.Help_Command[pApp.pSeq.Help_CommandNum];


					out1 = out1.replaceAll(" ", "");
					String[] tag_ret = rlStr_SubStringTokn1(out1,",");

					String tag_out1 = tag_ret[0];
					String tag_out2 = tag_ret[1];


					if( rlStr_Equal(tag_out1,"COLOR") )
					{


						String[] color_ret = rlStr_SubStringTokn1(tag_out2,",");
						String color_out1 = color_ret[0];
						String color_out2 = color_ret[1];

						pCommand.Type = 1;
						pCommand.Param = 0x332A16;

						if(rlStr_Equal(color_out1,"BLACK")) pCommand.Param = 0x000000;
						if(rlStr_Equal(color_out1,"WHITE")) pCommand.Param = 0xffffff;
						if(rlStr_Equal(color_out1,"RED")) pCommand.Param = 0xff0000;
						if(rlStr_Equal(color_out1,"GREEN")) pCommand.Param = 0x00ff00;
						if(rlStr_Equal(color_out1,"BLUE")) pCommand.Param = 0x0000ff;
						if(rlStr_Equal(color_out1,"YELLOW")) pCommand.Param = 0xffff00;
						if(rlStr_Equal(color_out1,"GLAY")) pCommand.Param = 0x808080;


						color_ret = rlStr_SubStringTokn1(color_out2,",");
						String color_posx_out1 = color_ret[0];
						String color_posx_out2 = color_ret[1];

						// COLOR positions are 1-based and inclusive. Here they become a 0-based
						// range for the check in the per-character loop, so "3,5" colours the
						// third to fifth characters.
						pCommand.x = Integer.parseInt(color_posx_out1) - 1;
						pCommand.y = Integer.parseInt(color_posx_out2) - 1;


						pApp.pSeq.Help_CommandNum++;

					}

					if( rlStr_Equal(tag_out1,"COLOR_RGB") )
					{

						pCommand.Type = 1;
						pCommand.Param = 0x332A16;

						String[] color_ret = rlStr_SubStringTokn1(tag_out2,",");

						String color_out1 = color_ret[0];
						String color_out2 = color_ret[1];

						int r = Integer.parseInt(color_out1);

						color_ret = rlStr_SubStringTokn1(color_out2,",");
						color_out1 = color_ret[0];
						color_out2 = color_ret[1];

						int g = Integer.parseInt(color_out1);

						color_ret = rlStr_SubStringTokn1(color_out2,",");
						color_out1 = color_ret[0];
						color_out2 = color_ret[1];

						int b = Integer.parseInt(color_out1);

						// This packs the components as 0xRRGGBB, so 255,128,0 gives 0xFF8000. Each
						// component must be 0-255 because nothing masks them.
						pCommand.Param = (r << 16) + (g << 8) + b;



						color_ret = rlStr_SubStringTokn1(color_out2,",");
						String color_posx_out1 = color_ret[0];
						String color_posx_out2 = color_ret[1];

						pCommand.x = Integer.parseInt(color_posx_out1) - 1;
						pCommand.y = Integer.parseInt(color_posx_out2) - 1;


						pApp.pSeq.Help_CommandNum++;

					}

					if( rlStr_Equal(tag_out1,"BPC") )
					{

						String[] bpc_id_ret = rlStr_SubStringTokn1(tag_out2,",");
						String bpc_id_out1 = bpc_id_ret[0];
						String bpc_id_out2 = bpc_id_ret[1];

						pCommand.Type = 2;
						pCommand.Param = Integer.parseInt(bpc_id_out1);


						bpc_id_ret = rlStr_SubStringTokn1(bpc_id_out2,",");

						String bpc_posx_out1 = bpc_id_ret[0];
						String bpc_posx_out2 = bpc_id_ret[1];

						// BPC positions are used as given, with no -1 shift, unlike the colour
						// ranges.
						pCommand.x = Integer.parseInt(bpc_posx_out1);
						pCommand.y = Integer.parseInt(bpc_posx_out2);


						pApp.pSeq.Help_CommandNum++;

					}

				}


				boolean font_color = false;

				for( int j = 0;j < pApp.pSeq.Help_CommandNum;j++ )
				{

					HELP_COMMAND pCommand = pApp.pSeq.Help_Command[j];

					if( pCommand.Type == 1 )font_color = true;

					if( pCommand.Type == 2 )
					{
						MDraw_BpcImage(pApp,16,Target,pCommand.x,pCommand.y,pCommand.Param,256);
					}
				}

				if( font_color )
				{

					int size = rlStr_Len(msg);

					for( int k = 0;k < size;k++ )
					{

						String one_msg = rlStr_Substring(msg,k,1);

						int color = 0x332A16;

						for( int j = 0;j < pApp.pSeq.Help_CommandNum;j++ )
						{
							HELP_COMMAND pCommand = pApp.pSeq.Help_Command[j];
							if( pCommand.Type == 1 )
							{
								// Commands are checked in tag order, so when ranges overlap the
								// later COLOR tag wins.
								if( k >= pCommand.x && k <= pCommand.y )color = pCommand.Param;
							}
						}

						// Each character advances dx by the width the draw call returns.
						dx = GRA_DrawStringMeg( pApp, Target, one_msg, color, dx, dy, 0 );

					}

				}
				else
				{

					GRA_DrawStringMeg( pApp, Target, msg, 0x332A16, dx, dy, 0 );

				}

			}

		}

		// The page number is shown 1-based.
		MDraw_NumImageFont(pApp,15,26,Target,305,816,0,Page+1,3,2);
		MDraw_NumImageFont(pApp,15,26,Target,336,816,0,pApp.pSeq.Help_PageMax[Topic],3,0);
		MDraw_BpcImage(pApp,15,Target,312,816,40,256);

		// Both arrows swing outward by the same offset, in opposite directions.
		int x = rlEtc_GetUpDownParam(0, 15, 10, pApp.pGame.CslCount);

		MButton_DrawPos( pApp, pApp.pSeq.Help_LRButton[0], Target, 12 - x, 384 );
		MButton_DrawPos( pApp, pApp.pSeq.Help_LRButton[1], Target, 600 + x, 384 );

	}





	void _SeqHelp_DrawTextCheck(MAIN_STRUCT pApp,int Target,int y,int Topic,int index )
	{

		int Page = pApp.pSeq.Help_SelectPage;
		// There is no topic offset here because each topic reads its own text table through
		// txt_id. Topic must be 0-5.
		int Id = Page * 23 + index;

		int[] txt_id = new int[6];

		txt_id[ 0 ] = 24;
		txt_id[ 1 ] = 17;
		txt_id[ 2 ] = 22;
		txt_id[ 3 ] = 23;
		txt_id[ 4 ] = 19;
		txt_id[ 5 ] = 21;

		int pos = GRA_DrawStringTxt(pApp, Target, txt_id[Topic], Id, 0x332A16, 0, y, 0);

		MDraw_NumImageFont(pApp, 15, 26, Target, 8, y, 0, pos, 5, 0);

	}

	void _SeqHelp_InitButton(MAIN_STRUCT pApp)
	{

		int base_bpc = 4;

		int[][] bpc_id = new int[][]{
				{168,168},
				{169,169}
		};

		int[] key_id = new int[2];

		key_id[ 0 ] = 126;
		key_id[ 1 ] = 127;

		int key_pri = 75;

		for(int i = 0 ; i < 2 ; i++) {
			BUTTON_INFO pBtn = pApp.pSeq.Help_LRButton[ i ];
			// The buttons sit at x = 12 and x = 600, matching the draw positions in
			// _SeqHelp_DrawPage.
			MButton_NormalButtonInit( pApp, pBtn, i * 588 + 12, 384, 30, 102, base_bpc, bpc_id[ i ][ 0 ], bpc_id[ i ][ 1 ], bpc_id[ i ][ 0 ], key_id[ i ], key_pri );
			MButton_AddKeyRect(pApp,pBtn,15,15,15,15);
			MButton_SetState( pApp, pBtn, 1 );
		}

	}

	void _SeqHelp_SetButtonEnable(MAIN_STRUCT pApp,boolean enable)
	{

		for(int i = 0 ; i < 2 ; i++) {
			MButton_SetEnable(pApp,pApp.pSeq.Help_LRButton[ i ],enable);
		}

	}

	int _SeqHelp_GetButtonTap(MAIN_STRUCT pApp)
	{

		int i;

		for(i = 0 ; i < 2 ; i++) {
			// This returns 0 for left and 1 for right. If both are pushed, the first one checked
			// wins.
			if(MButton_isPushRepeat(pApp,pApp.pSeq.Help_LRButton[ i ])) {
				return i;
			}
		}

		return -1;
	}

// スタッフロール

	void Seq_08_StaffRoll_Func(MAIN_STRUCT pApp, int Type )
	{
		if( Type == 1 )
		{

			pApp.pSeq.SRoll_Count = 0;
			pApp.pSeq.SRoll_Time = 0;

			// The frame sleep time is swapped for the roll and restored only on the exit path
			// below. Any new way out must restore it too.
			pApp.pSeq.SRoll_SaveTime = pApp.SleepTime;
			pApp.SleepTime = 30;

			MSound_Play(pApp,12,0);
		}

		else if( Type == 2 )
		{


		}

		else if( Type == 3 )
		{

			MButton_SetSoftKeyState(pApp,0,-1,0);
			MButton_SetSoftKeyState(pApp,1,-1,0);
			MButton_SetSoftKeyState(pApp,2,-1,0);

			int line_max = rlTxt_GetTextLineMax(pApp.System,29);

			// This is the position of the line after the last one. The roll ends once it passes
			// the top. With 100 lines that is 32 * 100 + 960 = 4160 counts, about 1387 frames at 3
			// per frame.
			int pos = 32 * line_max + 960 - pApp.pSeq.SRoll_Count;


			if( pos < 0 )
			{
				// Zero means the end wait has not started. The sequence moves on 1000 ms after the
				// last line leaves.
				if( pApp.pSeq.SRoll_Time == 0 )pApp.pSeq.SRoll_Time = rlSys_GetTime(pApp.System);
				long sub_time = rlSys_GetTime(pApp.System) - pApp.pSeq.SRoll_Time;

				if( sub_time >= 1000.0F )
				{

					pApp.SleepTime = pApp.pSeq.SRoll_SaveTime;

					Seq_Set(pApp,702,2);
				}
			}
			else
			{
				pApp.pSeq.SRoll_Count += 3;

				int ret = pApp.TapState;
				if( ret == 2 || ret == 8 ||
						ret == 4 || ret == 32 )
				{
					// While a tap state is held, the roll moves 33 per frame instead of 3.
					pApp.pSeq.SRoll_Count += 30;
				}
			}

		}

		else if( Type == 4 )
		{

			int Target = pApp.pGame.MainFbo;

			MGra_FillRectLayerAllEx(pApp,Target,0,255);

			int posr;
			int pos;
			for( int i = 0;i < rlTxt_GetTextLineMax(pApp.System,29);i++ )
			{
				pos = 32 * i + 960 - pApp.pSeq.SRoll_Count;
				if( pos < 940 && pos > 0 )
				{
					posr = 960 - pos;
					int c = 255;
					// posr is the distance from the bottom and stays between 20 and 960 because of
					// the bounds above. Lines fade in over the first 40 pixels (posr 40 gives c
					// 127) and fade out over the last 40.
					if( posr > 920 )c = 255 - ( posr-920 ) * 255/40;
					if( posr <  60 )c =  ( posr-20 ) * 255/40;
					String  pTxtDataC = rlTxt_GetText(pApp.System,29,i);
					String  pTxtDataL = rlTxt_GetText(pApp.System,30,i);
					String  pTxtDataR = rlTxt_GetText(pApp.System,31,i);
					GRA_DrawStringMeg(pApp,Target, pTxtDataC, (c << 16) + (c << 8) + (c),320,pos, 1);
					GRA_DrawStringMeg(pApp,Target, pTxtDataL, (c << 16) + (c << 8) + (c),100,pos, 0);
					GRA_DrawStringMeg(pApp,Target, pTxtDataR, (c << 16) + (c << 8) + (c),540,pos, 2);
				}
			}

		}

	}



// ゲームリセット画面

	void Seq_08_GameReset_Func(MAIN_STRUCT pApp,int Type)
	{
		if( Type == 1 )
		{


		}

		else if( Type == 2 )
		{
			MSound_VolFadeEnd(pApp);
		}

		else if( Type == 3 )
		{

			MButton_SetSoftKeyState(pApp,1,-1,0);
			pApp.SoftKeyNow[1] = -1;


			if( !rlImg_IsLoad(pApp.System,3) )
			{
				rlImg_LoadImage(pApp.System,3,26,9729);
			}

			pApp.pSeq.Title_Init = 1;
			Seq_Set(pApp,303,3);

			// The default cursor position depends on whether save data exists.
			if( pApp.SaveDataCheck == false )pApp.pSeq.Title_Select = 1;
			else pApp.pSeq.Title_Select = 0;

			MJob_Init(pApp);
			MWeapon_Init(pApp);
			MBabChara_AnimeListResetSet(pApp);

			pApp.pGame.PlayerNum = 0;
			rlLst_AllDelList(pApp.System,1);
			rlLst_AllDelList(pApp.System,2);
			MChara_InitCharaData(pApp);
			rlImg_ReleaseImage(pApp.System,39);
			rlImg_ReleaseImage(pApp.System,40);
			rlImg_ReleaseImage(pApp.System,41);
			rlImg_ReleaseImage(pApp.System,143);

			MMap_ReleaseMapData(pApp);
			// -1 marks that no map is loaded.
			pApp.pGame.LoadMapC = -1;
			pApp.pGame.LoadMapO = -1;

			MScp_Release(pApp);

		}

		else if( Type == 4 )
		{

			int Target = pApp.pGame.MainFbo;

			MGra_FillRectLayerAllEx(pApp,Target,0,255);

		}

	}



// システム画面

	void Seq_08_System_Func(MAIN_STRUCT pApp, int Type )
	{
		if( Type == 1 )
		{
			// This forces the base layer to be redrawn on the next draw pass.
			pApp.pSeq.CSys_DrawAll = true;
			if( pApp.pSeq.CSys_Init )
			{
				// The selection is reset only on the first entry, so returning from a sub-screen
				// keeps the cursor.
				pApp.pSeq.CSys_Init = false;
				pApp.pSeq.CSys_Select = 0;
			}
			_SeqSystem_InitButton(pApp);
		}

		else if( Type == 2 )
		{

		}

		else if( Type == 3 )
		{

			MButton_SetSoftKeyState(pApp,1,239,1);

			if(MButton_isSoftKeyTap(pApp,1))
			{
				MSound_Play(pApp,19,0);
				Seq_Set(pApp,pApp.pSeq.CSys_BackSeq,2);
			}
			else
			{

				int select;

				// A tap on a different button only moves the selection. Tapping the selected
				// button, or the confirm soft key, runs it.
				if( ( select = _SeqSystem_GetButtonTap(pApp)) != -1 && select != pApp.pSeq.CSys_Select)
				{

					pApp.pSeq.CSys_Select = select;
					MSound_Play(pApp,17,0);

				}
				else
				{

					MButton_SetSoftKeyState(pApp,2,218,1);
					if( MButton_isSoftKeyTap(pApp, 2) || select != -1)
					{

						MSound_Play(pApp,18,0);

						select = pApp.pSeq.CSys_Select;

						if( select == 0 )
						{

							pApp.pSeq.Cfg_BackSeq = 805;
							Seq_Set(pApp,801,4);

						}
						if( select == 1 )
						{
							pApp.pSeq.Help_BackSeq = 805;
							Seq_Set(pApp,802,4);
						}
						if( select == 2 )
						{
							rlSys_OpenURL(pApp.System,"http://www.gamemaker.example/smartphone/title/inquiry.html");
						}
						if( select == 3 )
						{
							Seq_Set(pApp,415,4);
						}

					}

				}
			}

		}

		else if( Type == 4 )
		{

			int Target = pApp.pGame.MainFbo;

			if( pApp.pSeq.CSys_DrawAll || pApp.ResumeReDraw )
			{
				pApp.pSeq.CSys_DrawAll = false;
				_SeqSystem_DrawBase(pApp,3);
			}

			MGra_DrawLayer(pApp,3,Target,0,0,-1,0);

			_SeqSystem_DrawButton(pApp,Target);

		}

	}

	void _SeqSystem_DrawBase(MAIN_STRUCT pApp,int Target)
	{

		GRA_BufferClear(pApp,Target);

		Seq_DrawBG(pApp,Target);

		MDraw_LineWindow(pApp,Target,0,0,640,72);



		GRA_DrawStringTxt(pApp,Target,0,207,0x332A16,9,21,0);
		MDraw_LineWindow(pApp,Target,0,801,640,72);

	}

	void _SeqSystem_InitButton(MAIN_STRUCT pApp)
	{

		for(int i = 0 ; i < 4 ;i++)
		{

			int key_id = i+860;

			BUTTON_INFO pBtn = pApp.pSeq.CSys_Button[i];
			MButton_NormalButtonInit(pApp,pBtn,87,96+i*120,453,93,-1,-1,-1,-1,key_id,75);
			MButton_SetState(pApp,pBtn,0);
		}

	}

	int _SeqSystem_GetButtonTap(MAIN_STRUCT pApp)
	{

		for(int i = 0 ; i < 4 ;i++)
		{

			BUTTON_INFO pBtn = pApp.pSeq.CSys_Button[i];

			int state = 1;

			// Item 3 is shown as unavailable when the screen was opened from sequence 303 or when
			// StageStory is 1. _SeqSystem_DrawButton repeats this test and must stay in step with
			// it.
			if( i == 3 && (pApp.pSeq.CSys_BackSeq == 303 || pApp.pGame.StageStory == 1) )
			{
				state = 2;
			}

			MButton_SetState(pApp,pBtn,state);

			if( state != 0 && MButton_isTap(pApp,pBtn) )
			{
				return i;
			}

		}

		return -1;
	}

	void _SeqSystem_SetButtonState(MAIN_STRUCT pApp,int state)
	{

		for(int i = 0 ; i < 4 ;i++)
		{
			MButton_SetState(pApp,pApp.pSeq.CSys_Button[i],state);
		}

	}

	void _SeqSystem_DrawButton(MAIN_STRUCT pApp,int target)
	{

		int select = pApp.pSeq.CSys_Select;

		for(int i = 0 ; i < 4 ;i++)
		{

			BUTTON_INFO pBtn = pApp.pSeq.CSys_Button[i];

			int dw = 453;
			int bx = pBtn.dx;
			int by = pBtn.dy;
			int bpc_id = 97;
			if( select == i )
			{
				bpc_id = 100;
			}

			if( i == 3 && (pApp.pSeq.CSys_BackSeq == 303 || pApp.pGame.StageStory == 1) )
			{
				bpc_id = 103;
			}

			MDraw_SelectButton(pApp,target,bx,by,dw,bpc_id);

			int cx = 320;


			GRA_DrawStringTxt(pApp,target,0,i+109,0x332A16,cx,by+30,1);


			MButton_Draw(pApp,pBtn,target,false);

		}

		// The help line at the bottom follows the selected item.
		GRA_DrawStringTxt(pApp,target,0,select+115,0x332A16,9,822,0);

	}

// システム情報画面

	void Seq_08_SystemInfo1_Func(MAIN_STRUCT pApp,int Type)
	{

	}


// システム情報画面2

	void Seq_08_SystemInfo2_Func(MAIN_STRUCT pApp,int Type)
	{

	}

// 有料ジュエル購入画面

	void Seq_08_JuewelBuy_Func(MAIN_STRUCT pApp,int Type )
	{
		if( Type == 1 )
		{

			// -1 means no item has been chosen yet.
			pApp.PaymentID = -1;

			_JuewelBuy_InitButton(pApp);


			pApp.pSeq.Juwel_ReDraw = true;


		}

		else if( Type == 2 )
		{

		}

		else if( Type == 3 )
		{

			if( pApp.pSeq.Juwel_Seq == 0 )
			{

				MButton_SetSoftKeyState(pApp, 1, 239, 1);
				if (MButton_isSoftKeyTap(pApp, 1)) {

					MSound_Play(pApp, 19, 0);
					Seq_Set(pApp, pApp.pSeq.Juwel_BackSeq, 4);

				} else {

					int select = _JuewelBuy_GetButtonTap(pApp);
					if (select != -1) {

						pApp.PaymentID = select;

						MButton_SetSoftKeyState(pApp, 1, -1, 0);

						int JewelNum = MCsv_GetData(pApp, 12, select, 0);

						// A purchase that would push the total above 0xFFFFFF (16777215) is
						// refused with sound 20, and the state stays at 0.
						if (pApp.pGame.Save.Config.JewelNum  + JewelNum > 0xffffffL) {

							MSound_Play(pApp, 20, 0);

						} else {

							MSound_Play(pApp, 18, 0);
							pApp.pSeq.Juwel_Seq = 1;

						}

					}

				}

			}
			else if( pApp.pSeq.Juwel_Seq == 1 )
			{

				// State 1 raises MarketFlag, state 2 waits until it is cleared, and state 3 waits
				// until BuyCheckFlag is cleared, then returns to 0.
				pApp.MarketFlag = 1;

				pApp.pSeq.Juwel_Seq = 2;

			}
			else if( pApp.pSeq.Juwel_Seq == 2 )
			{

				if( pApp.MarketFlag == 0 )
				{

					pApp.pSeq.Juwel_Seq = 3;
					pApp.BuyCheckFlag = 1;

				}

			}
            else if( pApp.pSeq.Juwel_Seq == 3 )
            {

                if( pApp.BuyCheckFlag == 0 )
                {

                    pApp.pSeq.Juwel_Seq = 0;

                }

            }

		}

		else if( Type == 4 )
		{

			int Target = pApp.pGame.MainFbo;

			if( pApp.pSeq.Juwel_ReDraw || pApp.ResumeReDraw )
			{
				pApp.pSeq.Juwel_ReDraw = false;
				_JuewelBuy_BaseDraw(pApp,3);
			}

			MGra_DrawLayer(pApp,3,Target,0,0,-1,0);


			int juwel = Seq_GetRemainderJewel(pApp);

			MDraw_BpcImage( pApp, 4, Target, 432, 18, 87, 256 );
			MDraw_NumImageFont(pApp,15,26,Target,560,24,0,juwel,7,2);

			int dy = 96;

			for( int i = 0 ; i < 5 ; i++ )
			{

				int bpc_id = 97;

				MDraw_SelectButton(pApp,Target,24,dy,600,bpc_id);

				MDraw_BpcImage(pApp,4,Target,36,dy+27,87,256);

				GRA_DrawStringTxt(pApp,Target,0,i+123,0x332A16,72,dy+30,0);


				dy += 121;

			}

			_JuewelBuy_DrawButton(pApp,Target);

			// The screen is dimmed at alpha 128 while the market and purchase check steps are
			// pending.
			if( pApp.pSeq.Juwel_Seq == 2 || pApp.pSeq.Juwel_Seq == 3 )
			{

				MGra_FillRectLayerPosEx(pApp,Target,0,0,640,960,0,128);
			}

		}

	}

}
