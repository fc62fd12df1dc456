package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
//描画処理--------------------------------------------------------------------
	void MChara_BabDrawCharaMapToLayer( MAIN_STRUCT pApp,CHARA_DATA pChara,boolean mons )
	{
		int   SetFrame;
		int   count;
		int   alpha;
		BAB_CHARA	pBabChara;
		int   msize;
		int	layer_chara	= pApp.pGame.MapCharaLayer+4;

		//既に描画済みかチェック
		for( int i=0;i<pApp.pGame.MapCharaLayer;i++ )
		{
			// A character already rendered into a layer this frame is skipped. Its Draw flags are
			// left as they were, so it is not redrawn.
			if( pApp.pGame.MapCharaLayerP[i] == pChara ) return;
		}
		pChara.DrawLayer		= false;
		pChara.DrawPixLayer		= false;

		//不表示チェック
		if ( (pChara.DedCount & 1) == 1 ) 	return;
		if ( pChara.ScpBlink == -1 ) return;
		if ( pChara.ScpBlink > 0 && pChara.ScpBlinkCt < 0 ) return;

		//ダメージ処理
		if	    ( pChara.DamegeCount== 0 ) count	= 0;
		else		{	count = 5-pChara.DamegeCount; pChara.DrawLayer= true; }
		pChara.SetCount	= count;

		//その他
		MBabChara_PltFillRectCheck( pApp, pChara, pChara.SetCount );
		if      ( pChara.PltFillRect 						)	{	pChara.DrawLayer = true;	pChara.DrawPixLayer = true;		}
		if      ( pChara.DrawPltFillRect != pChara.PltFillRect	)	{	pChara.DrawLayer = true;	pChara.DrawPixLayer = true;		}

		//大きいサイズはレイヤー描画
		msize = MChara_GetSize( pApp, pChara );
		if ( msize >= 3 )
		{
			pChara.DrawLayer		= true;
			pChara.DrawPixLayer		= true;
		}

		//アルファ処理
		alpha = pChara.Alpha;
		// A positive ScpAlpha fades out and a negative one fades in. With ScpAlpha 8 and
		// ScpAlphaCt 2 this gives 256-64 = 192; with ScpAlpha -8 it gives 64.
		if      ( pChara.ScpAlpha > 0	)	alpha = 256-pChara.ScpAlphaCt*256/pChara.ScpAlpha;
		else if ( pChara.ScpAlpha < 0	)	alpha = pChara.ScpAlphaCt*256/(-pChara.ScpAlpha);
		if  (alpha < 255 )	{pChara.DrawLayer = true;	pChara.DrawPixLayer = true;	}

		pChara.DrawPltFillRect = pChara.PltFillRect;

		//フレーム取得
		pBabChara		= pChara.BabChara;
		// -1 means the animation frame is used. 0 freezes on the first frame, and 99 marks the
		// battle image.
		SetFrame = -1;
		if      ( pChara.FuncNum == 0				)	                           	SetFrame = 0;
	    else if ( pChara.FuncStop == 1				)							           			//停止
		{
			if ( pChara.Status[5].TType != 0 )
			{
				if       ( pBabChara.ActionType==4 )	SetFrame = 0;
				else if  ( pBabChara.ActionType==8 )	SetFrame = 0;
			}
			if ( pChara.Status[6].TType != 0 )
			{
				if       ( pBabChara.ActionType==4 )	SetFrame = 0;
				else if  ( pBabChara.ActionType==8 )	SetFrame = 0;
				else if  ( pBabChara.ActionType==7 )	SetFrame = 0;
			}
		}

		if      ( pChara.BattleFlag== 1 )	{SetFrame = 99;}
		int	AnimeFrame	=pBabChara.AnimeFrame;
		if      ( SetFrame != -1		)	AnimeFrame = SetFrame;
		pChara.SetFrame = SetFrame;
		if      ( AnimeFrame != pChara.DrawFrame	) pChara.DrawLayer= true;
		if      ( pChara.UseLayer != layer_chara	)
		{
			if ( pChara.DrawPixLayer ) pChara.DrawLayer= true;
		}
		if  ( pChara.DrawDirect	!= pChara.Direct 	)	pChara.DrawLayer= true;
		if  ( pApp.ResumeReDraw   == true 			)	pChara.DrawLayer= true;

		//サイズ調整枠処理
		if	( pChara.BattleFlag== 1 )
		{
			pChara.DrawRect[0] = -36;	pChara.DrawRect[1] = -33;
			pChara.DrawRect[2] = 72;	pChara.DrawRect[3] = 96;
		}

		//覚えておく
		pChara.DrawDirect	= pChara.Direct;
		pChara.DrawFrame	= AnimeFrame;

		//DrawLayer
		if  ( pChara.DrawLayer && pChara.DrawPixLayer )
		{
			//フレームバッファ作成
		    if  ( !rlFbo_isCreate( pApp.System, layer_chara ) )
		    	rlFbo_CreateFBO( pApp.System, layer_chara,512,512,0x0000000000002600,0,0x0000000000008034 );

			//キャラ作成
			pChara.UseLayer = layer_chara;
		    pApp.pGame.MapCharaLayerP[pApp.pGame.MapCharaLayer]	= pChara;
		    pApp.pGame.MapCharaLayer++;
			GRA_BufferClear( pApp, layer_chara );
			if ( pChara.BattleFlag	==1	)   MDraw_BpcImage( pApp,0,layer_chara, 0,0, 158           ,0x100 );
			else						{MBabChara_Draw( pApp, pChara, layer_chara,   0,0,pChara.SetCount,SetFrame, true); }
			if      ( pChara.PltFillRect				)   MBabChara_PltFillRect( pApp, pChara );
 		}

		//DrawLayer
		pApp.pGame.MapCharaDrawNum++;
		pChara.DrawLayer		= true;
	}







	void MChara_BabDrawCharaMap( MAIN_STRUCT pApp,CHARA_DATA pChara,int Target,int x,int y,boolean Shadow,int mons )
	{
		int  msize;
		int[] pos=new int[6];
		// This is the damage shake offset for each SetCount. DamegeDirect 0..3 picks the diagonal,
		// and any other value gives no shake. SetCount 1 with direction 0 gives cx 9, cy -9.
		pos[0] = 0+21;
		pos[1] = 0+9;
		pos[2] = 0-6;
		pos[3] = 0+12;
		pos[4] = 0+6;
		pos[5] = 0+0;
		int	dx,dy,alpha;
		boolean check;

		int	 layer_chara	= pChara.UseLayer;
		int  cx=0;
		int  cy=0;

		//描画正常チェック
		if ( pChara.DrawLayer == false )	return;
		if ( pChara.ScpBlink == -1 )		return;
		if ( pChara.ScpBlink > 0 && pChara.ScpBlinkCt < 0 ) return;

		//影なし設定
		if ( pChara.Shadow == 0 ) Shadow = false;

		//各種処理
		msize = MChara_GetSize( pApp, pChara );
		{
			if      ( pChara.SetCount != 0	)
			{
				//ダメージ条件
				int count = pChara.SetCount ;
				if ( pChara.DamegeDirect==0 )
								{ cx =  pos[count]; cy = -pos[count]; }
				else if ( pChara.DamegeDirect==1 )
								{ cx =  pos[count]; cy =  pos[count]; }
				else if ( pChara.DamegeDirect==2 )
								{ cx = -pos[count]; cy =  pos[count]; }
				else if ( pChara.DamegeDirect==3 )
								{ cx = -pos[count]; cy = -pos[count]; }
			}

			//アルファ値
			alpha	= pChara.Alpha;
			if      ( pChara.ScpAlpha > 0	)	alpha = 256-pChara.ScpAlphaCt*256/pChara.ScpAlpha;
			else if ( pChara.ScpAlpha < 0	)	alpha = pChara.ScpAlphaCt*256/(-pChara.ScpAlpha);


			//座標
			dx = pChara.vx1 + x + cx;
			dy = pChara.vy1 + y + pChara.vz1 + cy-6;
			if      ( pChara.SweiX != 0 ){ dx += pChara.SweiX; dy += pChara.SweiY; }
			if ( pChara.smx != 0 ) dx += pChara.smx;
			if ( pChara.smy != 0 ) dy += pChara.smy;


			// -1 draws the whole character with shadow and icons. For 0, 1 and 2, -DrawRect[0] is
			// the anchor column: 0 copies the part right of it, 1 copies the part left of it, and
			// 2 copies a 96-wide strip centred on it.
			if      ( mons == -1 )
			{
				//影
				if ( Shadow ){ if ( msize != 2	&& msize != 3  )
							MDraw_BpcImage( pApp,0, Target , dx+9, dy+0+3,				156,alpha);
					      else
					    	MDraw_BpcImage( pApp,0, Target , dx+9, dy+0+3,				157,alpha);}

				//キャラクタ
				check = true;
				// This hides only the body. The shadow, status icons and item box are still drawn.
				if ( pChara.AddDraw[2] == 1 )				check = false;
				if ( pChara.AddDraw[0] == 1 && pChara.AddDraw[1] == 1 )check = false;
				if ( check )
				{
					{
						// A character rendered to a layer is copied from it using the DrawRect
						// offsets and size. Otherwise it is drawn directly.
						if ( pChara.DrawPixLayer )
							MGra_DrawLayerRect( pApp,
								layer_chara, 0, 0,
								pChara.DrawRect[2] , pChara.DrawRect[3],   Target     ,
							    pChara.DrawRect[0] + dx+45, pChara.DrawRect[1] + dy-21 ,alpha,0	 );
						else if ( pChara.BattleFlag== 1 )
							MDraw_BpcImage( pApp,0, Target , pChara.DrawRect[0] + dx+45, pChara.DrawRect[1] + dy-21,		158, 0x100	 );
						else
							MBabChara_Draw( pApp,   pChara, Target , dx+45, dy-21, pChara.SetCount, pChara.SetFrame, false);
					}
				}

				//ステータスアイコン
				if ( pChara.StatusIconMax != 0		)
									MChara_DrawStatusIcon( pApp,pChara,Target,dx,dy);

				//アイテムボックス
				if ( pChara.GetItemBox	!= -1		)
									MChara_DrawItemBox( pApp,Target,x,y);

			}
			else if ( mons == 0 )
			{
 					int tmp1 = -pChara.DrawRect[0];
					int tmp2 = pChara.DrawRect[2]+pChara.DrawRect[0];
					MGra_DrawLayerRect( pApp,
					layer_chara, tmp1,  0,
					tmp2       , pChara.DrawRect[3],   Target     ,
				    pChara.DrawRect[0] + dx+45+tmp1, pChara.DrawRect[1] + dy-21 ,alpha,0	 );
			}
			else if ( mons == 1	)
			{
				int tmp1 = -pChara.DrawRect[0];
				MGra_DrawLayerRect( pApp,
					layer_chara, 0,    0,
					tmp1       , pChara.DrawRect[3],   Target     ,
				    pChara.DrawRect[0] + dx+45     , pChara.DrawRect[1] + dy-21 ,alpha,0	 );
			}
			else if ( mons == 2	)
			{
				int tmp1 = -pChara.DrawRect[0];
				MGra_DrawLayerRect( pApp,
					layer_chara, tmp1-48,    0,
					96         , pChara.DrawRect[3],   Target     ,
				    pChara.DrawRect[0] + dx+45+tmp1-48, pChara.DrawRect[1] + dy-21 ,alpha,0	 );
				//ステータスアイコン
				if ( pChara.StatusIconMax != 0		)
									MChara_DrawStatusIcon( pApp,pChara,Target,dx,dy);

			}
		}
	}





	//装備しているアイテムが使えるか
	boolean MChara_CheckEquip( MAIN_STRUCT pApp, ITEM_INFO pItemInfo, CHARA_DATA pChara)
	{
		boolean ret = false;

		//職業ビット
		int JobFlag = (1<<(pChara.JCsvID % 8));

		if ( pItemInfo!=null )
		{
			// A null item or a negative CsvID3 leaves the result false.
			if ( pItemInfo.CsvID3 >= 0 )
			{
				int Job = MCsv_GetData( pApp,2,pItemInfo.CsvID3,36+pChara.CCsvID );
				//職業チェック
				if ( (Job & JobFlag) != 0 ) ret = true;
			}
		}

		return ret;
	}






	ITEM_INFO MChara_GetEquipData( MAIN_STRUCT pApp, int EquipParts, CHARA_DATA pChara )
	{
		ITEM_INFO pItem = pChara.pEquip5[EquipParts];

		//素手判定あり
		if		( pItem == null && EquipParts == 0 )	pItem = pApp.pGame.Fist;

		return pItem;
	}



	boolean MChara_GetMonstarFlag( MAIN_STRUCT pApp,CHARA_DATA pChara )
	{
		boolean ret = false;
		int Ero;
		if ( pChara.UType == 1 )
		{
			Ero = MCsv_GetData( pApp,7,pChara.CCsvID,60 ) - 1;
			// Only UType 1 can be flagged, and a column value of 1 or 10 is excluded.
			if		( Ero != 0 && Ero != 9 )	ret = true;
		}

		return ret;
	}

	//アナライズ可能か
	boolean MChara_GetAnaraiz( MAIN_STRUCT pApp, CHARA_DATA pChara )
	{
		boolean ret = true;

		// The loop runs only for non-zero UType without CharaFlag[0]. Any active battle character
		// with that equipment parameter allows analysis.
		for (int i=0;i<20 && pChara.UType != 0 && pChara.CharaFlag[0] == 0;i++ )
		{
			if ( pApp.pGame.pBChara[i] == null ) continue;
			if ( pApp.pGame.pBChara[i].BattleFlag == 3 ) continue;
			if (MBattle_GetEquipExParam(pApp, pApp.pGame.pBChara[i], 10, 264) != 0)
				return ret;
		}

		// UType 0 can always be analysed.
		if ( pChara.UType != 0 ) ret = false;

		return ret;
	}


}
