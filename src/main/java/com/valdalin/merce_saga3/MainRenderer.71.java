package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	void Seq_04_ForceJob_Func(MAIN_STRUCT pApp, int Type)
	{
		if ( Type == 1 ){// init
			pApp.pSeq.FJobUp_Alpha = -1 ;	//転職エフェクト用アルファ値
			pApp.pSeq.FJobUp_Arrow = 0;
			MChara_SetJobAllRoot(pApp);
			pApp.pGame.MapPosX = pApp.pGame.MapPosY = 0;
			pApp.pSeq.FJobUp_DrawAll = true;
			pApp.pSeq.FJobUp_DrawClass = false;
			pApp.pSeq.FJobUp_DrawYesNo = false;
			pApp.pSeq.FSkll_ViewMode = false;


			_SeqForceJobUp_InitClassButton(pApp);
		} else
		if ( Type == 2 ){// main

			MChara_SetJobAllRoot(pApp);
		} else
		if ( Type == 3 ){// command
			int tmp;
			int i;
			int now_job_exp;

			CHARA_DATA pChara;

			// Every branch below that changes FInfo_Chara returns at once, so pChara and JobTop
			// are never used for a different character in the same frame.
			int ReadCharaID = pApp.pSeq.FInfo_Chara;
			int NewJobNum = pApp.pSeq.FJobUp_JobPos;
			pChara = pApp.pGame.pForce[ReadCharaID];
			// Each character owns 8 consecutive rows of table 0. With CCsvID 3, rows 24..31 are
			// its classes, and position 2 is row 26.
			int JobTop = pChara.CCsvID * 8;


			// Input is read only while no flash is running (alpha is -1), so the selection and the
			// character stay fixed until the class change is applied.
			if (pApp.pSeq.FJobUp_Alpha == -1 ) {
				if (pApp.pSeq.FJobUp_DrawYesNo == false) {//*クラスチェンジするかの確認

					/* ページ送り */
					if ( pApp.CharaInfoPage != 0) {
						MSound_Play(pApp,18,0);

						// The page cycles through 0..3.
						pApp.pSeq.FInfo_Page ++;
						if ( pApp.pSeq.FInfo_Page > 3)
							pApp.pSeq.FInfo_Page = 0;
						pApp.pSeq.BMPlaye_DrawCInfo = 1;
						return;

					} else
					/* 仲間選択 */
					if ( pApp.CharaInfoChange != 0 && pApp.pGame.PlayerNum > 0 ) {
						MSound_Play(pApp,17,0);

						tmp = 0;
						// Any value other than -1 or 1 leaves the same character selected,
						// although the sound still plays and a redraw is still requested.
						if ( pApp.CharaInfoChange == -1 )	tmp = -1;
						if ( pApp.CharaInfoChange ==  1 )	tmp =  1;

						// The index wraps both ways, so with 4 players, 3 goes to 0 and 0 goes to
						// 3.
						pApp.pSeq.FInfo_Chara += tmp ;
						if (pApp.pSeq.FInfo_Chara < 0)
							pApp.pSeq.FInfo_Chara = pApp.pGame.PlayerNum - 1;
						if ( pApp.pSeq.FInfo_Chara >= pApp.pGame.PlayerNum )
							pApp.pSeq.FInfo_Chara = 0;

						pApp.pSeq.FJobUp_DrawClass = true;
						pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
						// Taking the row modulo 8 recovers the position within the character's
						// block, for example 26 % 8 = 2.
						pApp.pSeq.FJobUp_JobPos = (short)(pChara.JCsvID % 8);
						return;

					} else {


						/*スキルボタン*/
						MButton_SetSoftKeyState(pApp,0,250,1);
						if ( MButton_isSoftKeyTap(pApp,0) != false) {
							MSound_Play(pApp, 18, 0);
							pApp.pSeq.FSkll_ViewMode = true;
							pApp.pSeq.FSkll_BackSeq = 412;
							pApp.pSeq.FSkll_JobPos = (short) (pApp.pSeq.FJobUp_JobPos % 8);
							pApp.pSeq.FSkll_Init = true;
							Seq_Set(pApp, 411, 4);
							return;
						}

						/*戻るボタン*/
						MButton_SetSoftKeyState(pApp,  1, 239, 1);
						if (MButton_isSoftKeyTap(pApp, 1) ){
							MSound_Play(pApp,19,0);
							Seq_Set(pApp, 402, 4);
							return;
						}

						/* クラスチェンジ */
						i = 2;
						now_job_exp = _SeqForceJobUp_GetSp(pApp,NewJobNum);

						// only selectable when the class differs from the current one and enough Sp is left
						if ( JobTop + NewJobNum != pChara.JCsvID && pChara.SpNow >= now_job_exp)
							i = 1;
						tmp = _SeqForceJobUp_GetClassButtonTap(pApp);
						if ( tmp != -1 && tmp != pApp.pSeq.FJobUp_JobPos ) {
							MSound_Play(pApp,17,0);
							pApp.pSeq.FJobUp_JobPos = tmp ;
							pApp.pSeq.FJobUp_DrawClass = true ;
							return;
						}
						// A tap on a different class has already returned above. So a tap that
						// reaches here is on the selected class, and it confirms only while the
						// confirm key is enabled.
						if ( i != 1 )	tmp = -1;

						MButton_SetSoftKeyState(pApp, 2, 218, i);
						if ( MButton_isSoftKeyTap(pApp, 2)!=false || tmp != -1 ) {
							MSound_Play(pApp,18,0);
							_SeqForceJobUp_SetClassButtonState(pApp,0);
							pApp.pSeq.FJobUp_DrawYesNo = true;
							return;
						}

					}

				} else {
					// The three soft keys are hidden while the yes/no dialog is up.
					MButton_SetSoftKeyState(pApp, 0,-1, 0);
					MButton_SetSoftKeyState(pApp, 1,-1, 0);
					MButton_SetSoftKeyState(pApp, 2,-1, 0);
					tmp = MButton_isYesNoTap(pApp);
					if ( tmp == 1 ) {
						MSound_Play(pApp,16,0);
						pApp.pSeq.FJobUp_Alpha = 0 ;
						pApp.pSeq.FJobUp_DrawYesNo = false ;
						return;
					} else if ( tmp == -1 ) {
						MSound_Play(pApp, 19, 0);
						pApp.pSeq.FJobUp_DrawAll = true;
						pApp.pSeq.FJobUp_DrawYesNo = false;
						return;
					}

				}
			}

			if (pApp.pSeq.FJobUp_DrawYesNo == false) {
				// This counter cycles through 0..7 and stops while the dialog is shown.
				pApp.pSeq.FJobUp_Arrow++;
				if (pApp.pSeq.FJobUp_Arrow >= 8) {
					pApp.pSeq.FJobUp_Arrow = 0 ;
				}
			}

			// The flash steps by 0x80 from 0, so it lands exactly on 0x100 (0, 128, 256) and the
			// apply branch runs once. A step that does not divide 0x100 would jump past 0x100 and
			// the class would never change.
			if (0 <= pApp.pSeq.FJobUp_Alpha && pApp.pSeq.FJobUp_Alpha <= 0xff)
				pApp.pSeq.FJobUp_Alpha += ((0x100>> 1));
			else if (pApp.pSeq.FJobUp_Alpha == 0x100) {

				// The Sp cost is read again for the position that was confirmed. The Sp check was
				// made before the dialog opened.
				now_job_exp = _SeqForceJobUp_GetSp(pApp,pApp.pSeq.FJobUp_JobPos);
				MChara_AddSp( pChara, -now_job_exp,false);
				pChara.JCsvID = (short)(pApp.pSeq.FJobUp_JobPos + JobTop);

				pChara.ImgID  = (short) (MCsv_GetData( pApp, 0, (int)pChara.JCsvID, 0x02 ) - 1 );

				// All six equipment slots are emptied before the set for the new class is rebuilt.
				for( i = 0 ; i < 6 ; i++ ) {
					pChara.pEquip5[i] = null	;
				}

				MChara_GetEquipSet( pApp, pChara );
				MBattle_SetEquipExNum( pApp, pChara );

				// Hp and Mp are refilled from the values returned for the new class once the
				// equipment has been rebuilt.
				pChara.HpNow = (short) MChara_GetParam( pApp, pChara, 0 ) ;
				pChara.MpNow = (short) MChara_GetParam( pApp, pChara, 1 ) ;

				MChara_SetJobRoot(pApp, pChara);

				pApp.pSeq.FJobUp_DrawAll = true;
				// 0x101 marks the change as applied so it cannot run twice. From here the fade-out
				// steps by 0x40: 257, 321, 385, 449, 513, and then back to -1.
				pApp.pSeq.FJobUp_Alpha = 0x100 + 1;

			}else if (0x101 <= pApp.pSeq.FJobUp_Alpha && pApp.pSeq.FJobUp_Alpha <= 0x200){
				pApp.pSeq.FJobUp_Alpha += ((0x100 >> 2));
				pApp.pSeq.FJobUp_DrawAll = true;

			}else if ( pApp.pSeq.FJobUp_Alpha > 0x200){
				pApp.pSeq.FJobUp_Alpha = -1;
				pApp.pSeq.FJobUp_DrawAll = true;

			}


		} else
		if ( Type==4){// draw
			int tmp;
			int ReadCharaID;
			int Target = pApp.pGame.MainFbo;
			CHARA_DATA pChara;

			ReadCharaID=pApp.pSeq.FInfo_Chara;
			pChara = pApp.pGame.pForce[ReadCharaID];


			// Layer 3 is rebuilt only when flagged or after a resume. It is composited every
			// frame.
			if ( (pApp.pSeq.FJobUp_DrawAll != false )|| (pApp.ResumeReDraw !=false)  ) {
				pApp.pSeq.BMPlaye_DrawCInfo = 1;
				pApp.pSeq.FJobUp_DrawClass = true;
				_SeqForceJobUp_DrawBase(pApp,3);
			}
			if ( pApp.pSeq.FJobUp_DrawClass != false) {

			}
			MGra_DrawLayer(pApp,3,Target,0,0,256,0);

			_SeqForceJobUp_DrawClassInfo( pApp, Target );
			Map_MapCharaInfoDraw( pApp, Target, 72, pChara, true,true, false);

			if (pApp.pSeq.FJobUp_DrawYesNo == false)
				_SeqForceJobUp_ArrowDraw( pApp, Target );

			_SeqForceJobUp_DrawClassButton( pApp, Target );

			if (pApp.pSeq.FJobUp_DrawYesNo != false)
				_SeqForceJobUp_YesNoDraw( pApp, Target );

			tmp = -1;
			// Fill strength rises over 0, 128, 256 and then falls as 512 minus alpha: 257 gives
			// 255, 449 gives 63. At 513 or at -1 nothing is filled.
			if (0 <= pApp.pSeq.FJobUp_Alpha && pApp.pSeq.FJobUp_Alpha <= 0xff)
				tmp= pApp.pSeq.FJobUp_Alpha;
			else if (pApp.pSeq.FJobUp_Alpha == 0x100)
				tmp = 256;
			else if (0x101 <= pApp.pSeq.FJobUp_Alpha && pApp.pSeq.FJobUp_Alpha <= 0x200)
				tmp= 512 - pApp.pSeq.FJobUp_Alpha;

			if (tmp != -1)
				MGra_FillRectLayerAllEx(pApp, Target, 0xffffff, tmp);


			// The flags are cleared here, so the base is redrawn only when the command step sets
			// them again.
			pApp.pSeq.FJobUp_DrawAll        = false;
			pApp.pSeq.FJobUp_DrawClass = false;
		}

	}


	void _SeqForceJobUp_DrawBase( MAIN_STRUCT pApp, int Target )
	{

		GRA_BufferClear( pApp, Target );
		Seq_DrawBG( pApp, Target );

		// メインメニュー領域
		MDraw_LineWindow(pApp, Target, 0, 0, 640, 72);
		GRA_DrawStringTxt(pApp,Target,0,203,0x332a16,9,21,0);

		// スペシャルポイント
		MDraw_LabelImageFont( pApp,13,Target, 498, 24, 0, "Sp");

		// クラスツリー領域
		MDraw_Window(pApp,Target, 0, 240, 640, 408, false);
		MDraw_LabelImageFont( pApp,13,Target, 16, 250, 0, "Class Tree");

		// クラス情報
		MDraw_Window(pApp,Target, -24, 648, 688, 226, false);
		MDraw_LabelImageFont( pApp,13,Target, 16, 658, 0, "Class Info");

		MDraw_LabelImageFont( pApp,13,Target, 24,    693, 0, "Hp");
		MDraw_LabelImageFont( pApp,13,Target, 24,    720, 0, "Mp");
		MDraw_LabelImageFont( pApp,13,Target, 213, 693, 0, "Str");
		MDraw_LabelImageFont( pApp,13,Target, 213, 720, 0, "Int");
		MDraw_LabelImageFont( pApp,13,Target, 213, 747, 0, "Dex");
		MDraw_LabelImageFont( pApp,13,Target, 213, 774, 0, "Jmp");
		MDraw_LabelImageFont( pApp,13,Target, 420, 693, 0, "Vit");
		MDraw_LabelImageFont( pApp,13,Target, 420, 720, 0, "Men");
		MDraw_LabelImageFont( pApp,13,Target, 420, 747, 0, "Agi");
		MDraw_LabelImageFont( pApp,13,Target, 420, 774, 0, "Mov");

		MDraw_BpcImage( pApp, 4, Target, 12, 813, 165, 256);

		int icon[] ={ 11,12,13,14,15,16,17,18,19,20,21};
		for( int i = 0 ; i < 11 ; i++ )
			MItem_DrawIcon( pApp, Target, icon[i], false, 105 + 48 * i, 804 ) ;
	}


	void _SeqForceJobUp_ClassName( MAIN_STRUCT pApp, int Target, CHARA_DATA pChara, int x, int y, int num )
	{
		// Each character has 7 name images. For CCsvID 2 and num 3, the image is 9 + 14 + 3 = 26.
		MDraw_BpcImage( pApp,8, Target, x,y, 9 + pChara.CCsvID * 7 + num, 256);
	}



	/* クラスツリー作画 ********************************************************************/
	void _SeqForceJobUp_DrawClassInfo( MAIN_STRUCT  pApp, int Target )
	{
		CHARA_DATA pChara;
		int tmp, i;
		boolean flag;

		int ReadCharaID = pApp.pSeq.FInfo_Chara;
		pChara = pApp.pGame.pForce[ReadCharaID];
		int JobTop = pChara.CCsvID * 8;


		/* SP ****************************************************/
		MDraw_NumImageFont( pApp,15,26, Target, 623, 24, 0, pChara.SpNow, 5, 2);

		/* 加算クラス表示 *********************************************************************/
		_SeqForceJobUp_DrawClassSet( pApp,Target,  30, 366, pChara,    0, true );	// ベース

		// JobCheck indices 1..6 match class_pos. The base class at position 0 is always drawn
		// open.
		flag = pChara.JobCheck[1] ? true:false;
		_SeqForceJobUp_DrawClassSet( pApp,Target, 198, 285, pChara, 0+1,flag);	// A 一次 1st

		flag = pChara.JobCheck[2]?true:false;
		_SeqForceJobUp_DrawClassSet( pApp,Target, 198, 459, pChara, 0+2,flag);	// B 一次 2nd

		MDraw_BpcImage( pApp, 8, Target, 144, 375, 106, 256);	// 合流ライン

		flag = pChara.JobCheck[3]?true:false;
		_SeqForceJobUp_DrawClassSet( pApp,Target, 366, 285, pChara, 2+1,flag);	// AA 二次 1st

		flag = pChara.JobCheck[4]?true:false;
		_SeqForceJobUp_DrawClassSet( pApp,Target, 501, 285, pChara, 2+2,flag);	// AB 二次 2nd

		MDraw_BpcImage( pApp,8, Target, 312, 375, 107, 256);	// 合流ライン
		MDraw_BpcImage( pApp,8, Target, 480, 396, 109, 256);	// 合流ライン

		flag = pChara.JobCheck[5]?true:false;
		_SeqForceJobUp_DrawClassSet( pApp,Target, 366, 459, pChara, 2+3,flag);	// BA 二次 3rd

		flag = pChara.JobCheck[6]?true:false;
		_SeqForceJobUp_DrawClassSet( pApp,Target, 501, 459, pChara, 2+4,flag);	// BB 二次 4th

		MDraw_BpcImage( pApp,8, Target, 312, 549, 107, 256);	// 合流ライン
		MDraw_BpcImage( pApp,8, Target, 480, 570, 109, 256);	// 合流ライン


		/* パラメータ 現在値***************************************************/
		CHARA_CHENGE_JOB pParam1 = _SeqForceJobUp_GetNowJob( pApp,ReadCharaID);
		MDraw_NumImageFont( pApp,15,26, Target, 119, 693, 0, pParam1.Hp,  4, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 119, 720, 0, pParam1.Mp,  4, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 326, 693, 0, pParam1.Str2, 3, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 326, 720, 0, pParam1.Int2, 3, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 326, 747, 0, pParam1.Dex2, 3, 2);

		// Jump is shown in tenths: 23 is drawn as 2, a dot, then 3.
		pApp.ForceJobUpDrawClassInfoTmp[0] = pParam1.Jum2 / 10;
		pApp.ForceJobUpDrawClassInfoTmp[1]  = pParam1.Jum2 % 10;
		MDraw_NumImageFont( pApp,15,  26, Target, 302, 774, 0, pApp.ForceJobUpDrawClassInfoTmp[0], 1, 2);
		MDraw_BpcImage( pApp, 15, Target, 303, 774, 44, 256);	// . (part)
		MDraw_NumImageFont( pApp,15, 100, Target, 326, 777, 0, pApp.ForceJobUpDrawClassInfoTmp[1], 1, 2);

		MDraw_NumImageFont( pApp,15,26, Target, 533, 693, 0, pParam1.Vit2, 3, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 533, 720, 0, pParam1.Men2, 3, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 533, 747, 0, pParam1.Agi2, 3, 2);
		MDraw_NumImageFont( pApp,15,26, Target, 533, 774, 0, pParam1.Mov2, 1, 2);

		/* パラメータ 変化率***************************************************/
		CHARA_CHENGE_JOB pParam2 = _SeqForceJobUp_GetChengeJob( pApp,ReadCharaID, JobTop + pApp.pSeq.FJobUp_JobPos );
		MDraw_NumImageFont( pApp,pParam2.ColorHp, 26, Target, 203, 693, 0, pParam2.Hp,  4, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorMp, 26, Target, 203, 720, 0, pParam2.Mp,  4, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorStr,26, Target, 410, 693, 0, pParam2.Str2, 3, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorInt,26, Target, 410, 720, 0, pParam2.Int2, 3, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorDex,26, Target, 410, 747, 0, pParam2.Dex2, 3, 2);

		pApp.ForceJobUpDrawClassInfoTmp[0] = pParam2.Jum2 / 10;
		pApp.ForceJobUpDrawClassInfoTmp[1] = pParam2.Jum2 % 10;
		MDraw_NumImageFont( pApp,pParam2.ColorJum,  26, Target, 386, 774, 0, pApp.ForceJobUpDrawClassInfoTmp[0], 1, 2);
		MDraw_BpcImage( pApp, pParam2.ColorJum, Target, 387, 774, 44, 256);	// . (part)
		MDraw_NumImageFont( pApp,pParam2.ColorJum, 100, Target, 410, 777, 0, pApp.ForceJobUpDrawClassInfoTmp[1], 1, 2);

		MDraw_NumImageFont( pApp,pParam2.ColorVit, 26, Target, 617, 693, 0, pParam2.Vit2, 3, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorMen, 26, Target, 617, 720, 0, pParam2.Men2, 3, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorAgi, 26, Target, 617, 747, 0, pParam2.Agi2, 3, 2);
		MDraw_NumImageFont( pApp,pParam2.ColorMov, 26, Target, 617, 774, 0, pParam2.Mov2, 1, 2);

		i = JobTop + pApp.pSeq.FJobUp_JobPos ;
		// There are 11 equipment columns starting at 0x38. Flag 0 gives image 25, 2 gives 26, and
		// 1 or any other value gives 24. The x values match the icon row in the base, 105 + 48 ×
		// i.
		for( tmp = 0 ; tmp < 11 ; tmp++ ) {
			int equip_flag = MCsv_GetData( pApp,0, i, 0x38 + tmp );
			int bpc_id = 24;
			if (equip_flag == 0)
				bpc_id = 25;
			if( equip_flag == 1 )
				bpc_id = 24;
			if( equip_flag == 2 )
				bpc_id = 26;
			MDraw_BpcImage( pApp,4, Target, 105 + 48 * tmp, 804, bpc_id, 256);
		}
	}


	void _SeqForceJobUp_DrawClassSet(MAIN_STRUCT pApp, int Target, int x, int y, CHARA_DATA pChara,int class_pos,boolean flag )
	{
		if( flag == true ) {
			int now_job_exp = _SeqForceJobUp_GetSp(pApp,class_pos);
			int tmp = 93;
			if( class_pos == 0+1 || class_pos == 0+2 )
				tmp = 96;
			if( class_pos >= 2+1 )
				tmp = 99;
			int set_base = tmp;
			// The unaffordable look is assigned after the selected look, so it wins when both
			// apply.
			if( class_pos == pApp.pSeq.FJobUp_JobPos )
				set_base = tmp + 1;
			if( pChara.SpNow < now_job_exp )
				set_base = tmp + 2;

			MDraw_BpcImage( pApp, 8, Target, x, y, set_base, 256);	// クラスアイコンベース
			MDraw_BpcImage( pApp, 8, Target, x+9, y+87, 1, 256);	// 空き

			flag = false;
			if( class_pos == pApp.pSeq.FJobUp_JobPos ) flag = true;
			_SeqForceInfo_DrawClassJob( pApp, pChara, Target, class_pos, x+21, y+24, flag );

			_SeqForceJobUp_ClassName( pApp,Target, pChara, x+9, y+120, class_pos );

			int spcol=15;
			if( pChara.SpNow < now_job_exp )
				spcol = 14;

			MDraw_LabelImageFont( pApp,13,Target, x+12, y+144, 0, "Sp");
			MDraw_NumImageFont( pApp,spcol, 26, Target, x+101, y+144, 0, now_job_exp, 5, 2);

			// 選択中
			if( class_pos == pApp.pSeq.FJobUp_JobPos ) {
				MDraw_BpcImage( pApp, 8, Target, x, y, 105, 256);	// 選択
			}
		} else {
			int tmp = 102;
			if( class_pos == 0+1 || class_pos == 0+2 )
				tmp = 102;
			if( class_pos >= 2+1 )
				tmp = 103;
			// Positions 4 and 6 override the second-tier image 103 with 104.
			if( class_pos == 3+1 || class_pos == 3+3 )
				tmp = 104;
			MDraw_BpcImage( pApp, 8, Target, x, y, tmp, 256);
		}
	}

	/* カーソルによるパラメータ増加不足表示 *********************************************/
	void _SeqForceJobUp_ArrowDraw( MAIN_STRUCT pApp, int Target )
	{
		int tmp1;

		int JobPos = pApp.pSeq.FJobUp_JobPos ;
		CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara] ;

		tmp1 = (pApp.pGame.UpDwCount);

		int JobTop = pChara.CCsvID * 8 ;
		// 変化率取得
		CHARA_CHENGE_JOB pParam = _SeqForceJobUp_GetChengeJob( pApp,pApp.pSeq.FInfo_Chara, JobTop + JobPos  );


		// UpDwCount is added to each image index. The hex positions are the label rows: 0x2b5 =
		// 693, 0x2d0 = 720, 0x2eb = 747, 0x306 = 774, and the columns are 123, 330 and 537.
		MDraw_BpcImage(pApp,4, Target, 0x7b, 0x2b5, pParam.CheckHp + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target, 0x7b, 0x2d0, pParam.CheckMp + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target, 0x14a, 0x2b5, pParam.CheckStr + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target, 0x14a, 0x2d0, pParam.CheckInt + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target, 0x14a, 0x2eb, pParam.CheckDex + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target, 0x14a, 0x306, pParam.CheckJum + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target,0x219, 0x2b5, pParam.CheckVit + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target,0x219, 0x2d0, pParam.CheckMen + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target,0x219, 0x2eb, pParam.CheckAgi + tmp1, 256);
		MDraw_BpcImage(pApp,4, Target, 0x219, 0x306, pParam.CheckMov + tmp1, 256);
	}
}
