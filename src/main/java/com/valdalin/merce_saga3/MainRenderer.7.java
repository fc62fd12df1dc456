package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	public boolean rlEftEx_LoadData( RlibMain pRMain ,
			int		EftExID		, 		// Eftを読み込むID
			String	FleName		, 		// ファイル名
			int		LoopNum		, 		// ループ回数
			int		PackID		, 		// Packの場合?
			boolean		EndStop		)		// 終了時に止まるかどうか?
	{
		byte[]	pData ;

		pData = rlFle_GetFileData( pRMain , FleName , null ) ;

		return rlEftEx_LoadDataBin( pRMain , EftExID , pData , LoopNum , 0 , PackID , EndStop ) ;
	}

	/**
	 * Parses one effect from pData in file order: each read advances cursor cnt, so fields must
	 * keep this exact order and width. Records take 55 bytes per anime entry, 32 per fill entry,
	 * and 8 per sound or vibration entry.
	 */
	public boolean rlEftEx_LoadDataBin( RlibMain pRMain ,
			int		EftExID		, // Eftを読み込むID
			byte[] pData		, // 読み込むデータ
			int		LoopNum		, // ループ回数
			int		KoFlag		, // SubData?
			int		PackID		, // Packの場合?
			boolean		EndStop		) // 終了時に止まるかどうか?
	{
		RLEFTEX_DATA pEffect;
		int i , c , cnt ;
		int data_int ;
		int data_short ;
		int data_char ;

		cnt = 0 ;

		if( KoFlag == 0 )
		{
			// KoFlag 0 fills a main slot in EftExData. Any other value fills a sub slot in
			// EftExSubData.
			if( EftExID >= pRMain.EftExDataMax )
			{
				rlSys_SetError( pRMain , 2202		, 8 , "Param FALSE" ) ;
				return	false ;
			}
			pEffect = pRMain.EftExData[EftExID];
			// Only main loads set EftExID_Buf. Nested sub loads keep the top effect's ID, so their
			// children land in that effect's sub block.
			pRMain.EftExID_Buf = EftExID ;
		}
		else
		{
			if( EftExID >= pRMain.EftExSubDataAllMax )
			{
				rlSys_SetError( pRMain , 2202		, 9 , "Param FALSE" ) ;
				return	false ;
			}
			pEffect = pRMain.EftExSubData[EftExID] ;
		}
		
		data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
		pEffect.FrameMax = data_int ;

		// A zero frame count is rejected before any other field is read.
		if( 0 == pEffect.FrameMax)
		{
			rlSys_SetError( pRMain , 2202		, 10 , "Param FALSE" ) ;
			return	false;
		}

		data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
		pEffect.AnimeDataNum = data_int ;
		data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
		pEffect.AnimeLineNum = data_int ;
		try {
			pEffect.AnimeLineSPos = new int[pEffect.AnimeLineNum] ;
			if (pEffect.AnimeLineSPos == null)
			{
				rlSys_SetError(pRMain, 2202, 11, "Param FALSE");
				return false;
			}

			pEffect.AnimeLineEPos = new int[pEffect.AnimeLineNum] ;
			if (pEffect.AnimeLineEPos == null)
			{
				rlSys_SetError(pRMain, 2202, 12, "Param FALSE");
				return false;
			}

			// Per-line counts are turned into start offsets. For example, counts 2,0,3 give starts
			// 0,2,2 and the running total c ends at 5.
			for (c = i = 0; i < pEffect.AnimeLineNum; i++)
			{
				pEffect.AnimeLineSPos[i] = c;
				data_int = (int) rlSys_CtoIS(4, pData, cnt);
				cnt += 4;
				c += data_int;
			}

			// Each end is the next line's start, and the last end is the total. From the example,
			// ends are 2,2,5.
			for (i = 1; i < pEffect.AnimeLineNum; i++) pEffect.AnimeLineEPos[i - 1] = pEffect.AnimeLineSPos[i];
			// At least one line is required. With zero, this store throws and the catch below
			// returns false.
			pEffect.AnimeLineEPos[pEffect.AnimeLineNum - 1] = c;
			for (i = 0; i < pEffect.AnimeLineNum; i++)
			{
				// An empty line gets start -1 so it can be told apart from a line with entries.
				if (pEffect.AnimeLineSPos[i] == pEffect.AnimeLineEPos[i])
					pEffect.AnimeLineSPos[i] = -1;
			}


			if( pEffect.AnimeDataNum > 0 )
			{
				pEffect.AnimeData = new RLEFTEX_ANIME_DATA[pEffect.AnimeDataNum];
				if( pEffect.AnimeData == null )
				{
					rlSys_SetError( pRMain , 2202 , 13 , "Param FALSE" );
					return	false;
				}
				for( i = 0 ; i < pEffect.AnimeDataNum ; i ++ )
				{
					pEffect.AnimeData[i] = new RLEFTEX_ANIME_DATA();

					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].C_Data_ID = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].Cut_ID = data_int;
					data_short = (int) rlSys_CtoIS(2, pData, cnt);
					cnt += 2;
					pEffect.AnimeData[i].Priority = data_short;
					data_short = (int) rlSys_CtoIS(2, pData, cnt);
					cnt += 2;
					pEffect.AnimeData[i].StartFrame = data_short;
					data_short = (int) rlSys_CtoIS(2, pData, cnt);
					cnt += 2;
					pEffect.AnimeData[i].EndFrame = data_short;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].StartTransX = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].StartTransY = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].EndTransX = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].EndTransY = data_int;
					data_short = (int) rlSys_CtoIS(2, pData, cnt);
					cnt += 2;
					pEffect.AnimeData[i].StartAlpha = data_short;
					data_short = (int) rlSys_CtoIS(2, pData, cnt);
					cnt += 2;
					pEffect.AnimeData[i].EndAlpha = data_short;
					data_char = (int) rlSys_CtoIU(1, pData, cnt);
					cnt++;
					pEffect.AnimeData[i].AlphaType = data_char;
					data_char = (int) rlSys_CtoIU(1, pData, cnt);
					cnt++;

					pEffect.AnimeData[i].Flip_Kind = data_char ;

					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].StartRot = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].EndRot = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].StartScale = data_int;
					data_int = (int) rlSys_CtoIS(4, pData, cnt);
					cnt += 4;
					pEffect.AnimeData[i].EndScale = data_int;

					pEffect.AnimeData[i].Info_f = (int) rlSys_CtoIU(1, pData, cnt);
					cnt++;
					pEffect.AnimeData[i].StartTarget = (int) rlSys_CtoIU(1, pData, cnt);
					cnt++;
					pEffect.AnimeData[i].EndTarget = (int) rlSys_CtoIU(1, pData, cnt);
					cnt++;
					pEffect.AnimeData[i].Move_f = 0;
					// Move_f is set when the target or the translation differs between start and
					// end.
					if (pEffect.AnimeData[i].StartTarget != pEffect.AnimeData[i].EndTarget ||
							pEffect.AnimeData[i].StartTransX != pEffect.AnimeData[i].EndTransX ||
							pEffect.AnimeData[i].StartTransY != pEffect.AnimeData[i].EndTransY)
					{
						pEffect.AnimeData[i].Move_f = 1;
					}
					pEffect.AnimeData[i].Rot_Scl_f = 0;
					// Rot_Scl_f stays 0 only when both rotations are 0 and both scales are 4096.
					if (pEffect.AnimeData[i].StartRot != 0 || pEffect.AnimeData[i].EndRot != 0 ||
							pEffect.AnimeData[i].StartScale != 4096 || pEffect.AnimeData[i].EndScale != 4096)
					{
						pEffect.AnimeData[i].Rot_Scl_f = 1;
					}
					// A moving entry takes TargetMax from its end target, and a still entry from
					// its start target.
					if (pEffect.AnimeData[i].Move_f == 0)
						pEffect.AnimeData[i].TargetMax = _rlEftEx_GetTargetMax(pEffect, (int) pEffect.AnimeData[i].StartTarget);
					else
						pEffect.AnimeData[i].TargetMax = _rlEftEx_GetTargetMax(pEffect, (int) pEffect.AnimeData[i].EndTarget);


					if (pEffect.AnimeData[i].C_Data_ID >= 0)
					{
						// A non-negative ID is replaced by the sub slot index returned by
						// _rlEftEx_SubCheck. A negative result aborts the whole load.
						if ((pEffect.AnimeData[i].C_Data_ID = _rlEftEx_SubCheck(pRMain, pRMain.EftExID_Buf,
								pEffect.AnimeData[i].C_Data_ID, PackID)) < 0)
						{
							rlSys_SetError(pRMain, 2202, 14, "Param FALSE");
							return false;
						}
					}
					else
					{
						// Every negative ID is stored as -1.
						pEffect.AnimeData[i].C_Data_ID = -1;
					}

				}
			}

			data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
			pEffect.FillDataNum = data_int ;
			data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
			pEffect.FillLineNum = data_int ;

			pEffect.FillLineSPos = new int[pEffect.FillLineNum] ;
			if (pEffect.FillLineSPos == null)
			{
				rlSys_SetError(pRMain, 2202, 15, "Param FALSE");
				return false;
			}

			pEffect.FillLineEPos = new int[pEffect.FillLineNum] ;
			if (pEffect.FillLineEPos == null)
			{
				rlSys_SetError(pRMain, 2202, 16, "Param FALSE");
				return false;
			}

			for (c= i = 0; i < pEffect.FillLineNum; i++)
			{
				pEffect.FillLineSPos[i] = c;
				data_int = (int) rlSys_CtoIS(4, pData, cnt);
				cnt += 4;
				c += data_int;
			}

			for (i = 1; i < pEffect.FillLineNum; i++) pEffect.FillLineEPos[i - 1] = pEffect.FillLineSPos[i];
			pEffect.FillLineEPos[pEffect.FillLineNum - 1] = c;
			for (i = 0; i < pEffect.FillLineNum; i++)
			{
				if (pEffect.FillLineSPos[i] == pEffect.FillLineEPos[i])
					pEffect.FillLineSPos[i] = -1;
			}


			if( pEffect.FillDataNum > 0 )
			{
				pEffect.FillData = new RLEFTEX_FILL_DATA[pEffect.FillDataNum];
				if( pEffect.FillData == null )
				{
					rlSys_SetError( pRMain , 2202 , 17 , "Param FALSE" );
					return	false;
				}
				for( i = 0 ; i < pEffect.FillDataNum ; i ++ )
				{
					pEffect.FillData[i] = new RLEFTEX_FILL_DATA() ;

					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].Priority = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].StartFrame = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].EndFrame = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].Red = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].Green = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].Blue = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].StartAlpha = data_short ;
					data_short = (int)rlSys_CtoIS( 2 , pData , cnt ) ;	cnt += 2 ;
					pEffect.FillData[i].EndAlpha = data_short ;
					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.FillData[i].Rect[0] = data_int ;
					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.FillData[i].Rect[1] = data_int ;
					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.FillData[i].Rect[2] = data_int ;
					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.FillData[i].Rect[3] = data_int ;
				}
			}

			//サウンドデータを読み込む
			data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;cnt += 4 ;
			pEffect.SoundDataNum = data_int ;

			if( pEffect.SoundDataNum > 0 )
			{
				pEffect.SoundData = new RLEFTEX_SOUND_DATA[pEffect.SoundDataNum];

				for( i = 0 ; i < pEffect.SoundDataNum ; i ++ )
				{
					pEffect.SoundData[i] = new RLEFTEX_SOUND_DATA() ;

					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.SoundData[i].Frame = data_int ;
					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.SoundData[i].id = data_int ;
				}
			}
			//バイブデータを読み込む
			data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
			pEffect.VibDataNum = data_int ;

			if( pEffect.VibDataNum > 0 )
			{
				pEffect.VibData = new RLEFTEX_VIB_DATA[pEffect.VibDataNum];

				for( i = 0 ; i < pEffect.VibDataNum ; i ++ )
				{
					pEffect.VibData[i] = new RLEFTEX_VIB_DATA() ;

					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.VibData[i].Frame = data_int ;
					data_int = (int)rlSys_CtoIS( 4 , pData , cnt ) ;	cnt += 4 ;
					pEffect.VibData[i].Time = data_int ;
				}
			}

		}
		catch (Throwable e)
		{
			rlSys_SetError(pRMain, 2201, 45, e.toString());
			return false;
		}

		// Playback state is reset only after the whole parse succeeds.
		pEffect.EndStop = EndStop;
		pEffect.LoopNum8 = LoopNum;
		pEffect.NowFrame8 = -1;
		pEffect.FrameTmp = 0;

		pEffect.View = true;

		pEffect.Pose = false;

		pRMain.CAnimeStarget = 0;
		pRMain.CAnimeEtarget = 0;

		pRMain.BeforeSoundFrame = -1;
		pRMain.BeforeSoundNo = -1;

		return	true;
	}

	/**
	 * Returns the sub slot holding EftExDataID and loads it on first use. Returns -1 when the
	 * block is full with no match or the pack data is missing.
	 */
	public int _rlEftEx_SubCheck( RlibMain pRMain , int EftExID , int EftExDataID , int PackID )
	{
		int	i , j ;
		int	data_pos ;
		byte[] pData ;

		data_pos = -1 ;
		// Each main effect owns EftExSubDataMax consecutive sub slots. For example, with 8 per
		// block, EftExID 2 uses slots 16 to 23.
		j = EftExID * pRMain.EftExSubDataMax ;
		for( i = 0 ; i < pRMain.EftExSubDataMax ; i ++ )
		{
			// Slots are claimed front to back, so the scan can stop at the first free slot.
			if( pRMain.EftExSubData[j+i].CheckID == -1 )
			{
				// CheckID is claimed before loading. Later references to the same ID then reuse
				// this slot instead of loading it again.
				pRMain.EftExSubData[j+i].CheckID = EftExDataID ;
				data_pos = j + i ;
				// Passing PackID on lets nested references load from the same pack. With a
				// negative PackID, data is read from file by ID.
				if( PackID >= 0 )
				{
					pData = rlMpk_GetData( pRMain , PackID , EftExDataID , null ) ;
					if( pData == null )
					{
						return	-1 ;
					}
					rlEftEx_LoadDataBin( pRMain , data_pos , pData , 0 , 1 , PackID , false ) ;
				}
				else
				{
					rlEftEx_LoadDataBin( pRMain , data_pos , rlFle_GetFileData( pRMain , EftExDataID , null ) , 0 , 1 , -1 , false ) ;
				}
				// The sub effect takes its targets from the owning main effect.
				_rlEftEx_CopyTarget( pRMain.EftExData[EftExID] , pRMain.EftExSubData[j+i] ) ;
				break ;
			}
			else if( pRMain.EftExSubData[j+i].CheckID == EftExDataID )
			{
				data_pos = j + i ;
				break ;
			}
		}

		return	data_pos ;
	}


}
