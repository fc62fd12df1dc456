package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

//メインレンダラークラス
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	//******************************************************************************************
	//
	//	エフェクト制御関連
	//
	//******************************************************************************************
	public boolean rlEftEx_CopyData( RlibMain pRMain, int OrgEftExID, int SetEftExID, int LoopNum, boolean EndStop )
	{
		//--------------------------------------------------
		//	ID対応VDATA取得
		//--------------------------------------------------
		if( OrgEftExID >= pRMain.EftExDataMax ) { rlSys_SetError( pRMain, 2202, 20, "Param FALSE" ); return( false ); }
		if( SetEftExID >= pRMain.EftExDataMax ) { rlSys_SetError( pRMain, 2202, 21, "Param FALSE" ); return( false ); }

		// Both entries are written through, not replaced. If an exception is thrown partway, the
		// target is left with the fields already copied and the rest unchanged.
		RLEFTEX_DATA pOrgEffect = pRMain.EftExData[OrgEftExID];
		RLEFTEX_DATA pSetEffect = pRMain.EftExData[SetEftExID];

		//構造体の数値をとりあえずコピー
		pSetEffect.Ver = pOrgEffect.Ver;
		pSetEffect.Type = pOrgEffect.Type;
		pSetEffect.FrameMax = pOrgEffect.FrameMax;

		pSetEffect.AnimeDataNum = pOrgEffect.AnimeDataNum;		//構成データ数
		pSetEffect.AnimeLineNum = pOrgEffect.AnimeLineNum;		//構成行数

		//アニメ振り分けデータの実体作成
		try{
			// The line position arrays are always reallocated, even at length 0. The data arrays
			// below are only rebuilt when their count is above 0, so a count of 0 leaves the
			// target's earlier array reference in place.
			pSetEffect.AnimeLineSPos = new int[pSetEffect.AnimeLineNum];
			if( pSetEffect.AnimeLineSPos == null ){ rlSys_SetError( pRMain, 2202, 22, "Param FALSE" ); return( false );}
			pSetEffect.AnimeLineEPos = new int[pSetEffect.AnimeLineNum];
			if( pSetEffect.AnimeLineEPos == null ){ rlSys_SetError( pRMain, 2202, 23, "Param FALSE" ); return( false );}

			//値のコピー
			for( int i = 0; i < pSetEffect.AnimeLineNum; i++ )
			{
				// The source arrays must hold at least AnimeLineNum entries. A shorter array
				// throws here, and the catch below turns that into error 2201/46 and a false
				// return.
				pSetEffect.AnimeLineSPos[i] = pOrgEffect.AnimeLineSPos[i];
				pSetEffect.AnimeLineEPos[i] = pOrgEffect.AnimeLineEPos[i];
			}

			//アニメ構成データの実体作成
			if( pSetEffect.AnimeDataNum > 0 )
			{
				pSetEffect.AnimeData = new RLEFTEX_ANIME_DATA[pSetEffect.AnimeDataNum];
				if( pSetEffect.AnimeData == null ){ rlSys_SetError( pRMain, 2202, 24, "Param FALSE" ); return( false );}

				//コピー
				for( int i = 0; i < pSetEffect.AnimeDataNum; i++ )
				{
					// Each element is newly built and filled field by field, so the target does
					// not share element objects with the source.
					pSetEffect.AnimeData[i] = new RLEFTEX_ANIME_DATA();

					//今回は全部コピー
					pSetEffect.AnimeData[i].C_Data_ID = pOrgEffect.AnimeData[i].C_Data_ID;
					pSetEffect.AnimeData[i].Cut_ID = pOrgEffect.AnimeData[i].Cut_ID;
					pSetEffect.AnimeData[i].Priority = pOrgEffect.AnimeData[i].Priority;
					pSetEffect.AnimeData[i].StartFrame = pOrgEffect.AnimeData[i].StartFrame;
					pSetEffect.AnimeData[i].EndFrame = pOrgEffect.AnimeData[i].EndFrame;
					pSetEffect.AnimeData[i].StartTransX = pOrgEffect.AnimeData[i].StartTransX;
					pSetEffect.AnimeData[i].StartTransY = pOrgEffect.AnimeData[i].StartTransY;
					pSetEffect.AnimeData[i].EndTransX = pOrgEffect.AnimeData[i].EndTransX;
					pSetEffect.AnimeData[i].EndTransY = pOrgEffect.AnimeData[i].EndTransY;
					pSetEffect.AnimeData[i].StartAlpha = pOrgEffect.AnimeData[i].StartAlpha;
					pSetEffect.AnimeData[i].EndAlpha = pOrgEffect.AnimeData[i].EndAlpha;
					pSetEffect.AnimeData[i].AlphaType = pOrgEffect.AnimeData[i].AlphaType;
					pSetEffect.AnimeData[i].Flip_Kind = pOrgEffect.AnimeData[i].Flip_Kind;
					pSetEffect.AnimeData[i].StartRot = pOrgEffect.AnimeData[i].StartRot;
					pSetEffect.AnimeData[i].EndRot = pOrgEffect.AnimeData[i].EndRot;
					pSetEffect.AnimeData[i].StartScale = pOrgEffect.AnimeData[i].StartScale;
					pSetEffect.AnimeData[i].EndScale = pOrgEffect.AnimeData[i].EndScale;

					pSetEffect.AnimeData[i].Info_f = pOrgEffect.AnimeData[i].Info_f;
					pSetEffect.AnimeData[i].StartTarget = pOrgEffect.AnimeData[i].StartTarget;
					pSetEffect.AnimeData[i].EndTarget = pOrgEffect.AnimeData[i].EndTarget;
					pSetEffect.AnimeData[i].Move_f = pOrgEffect.AnimeData[i].Move_f;		//移動フラグ
					pSetEffect.AnimeData[i].Rot_Scl_f = pOrgEffect.AnimeData[i].Rot_Scl_f;		//回転・拡縮フラグ
					pSetEffect.AnimeData[i].TargetMax = pOrgEffect.AnimeData[i].TargetMax;
				}
			}

			//ベタ振り分けデータ設定
			pSetEffect.FillDataNum = pOrgEffect.FillDataNum;		//構成データ数
			pSetEffect.FillLineNum = pOrgEffect.FillLineNum;		//構成行数

			//ベタ振り分けデータの実体作成
			pSetEffect.FillLineSPos = new int[pSetEffect.FillLineNum];
			if( pSetEffect.FillLineSPos == null ){ rlSys_SetError( pRMain, 2202, 25, "Param FALSE" ); return( false );}
			pSetEffect.FillLineEPos = new int[pSetEffect.FillLineNum];
			if( pSetEffect.FillLineEPos == null ){ rlSys_SetError( pRMain, 2202, 26, "Param FALSE" ); return( false );}
			//値のコピー
			for( int i = 0; i < pSetEffect.FillLineNum; i++ )
			{
				pSetEffect.FillLineSPos[i] = pOrgEffect.FillLineSPos[i];
				pSetEffect.FillLineEPos[i] = pOrgEffect.FillLineEPos[i];
			}

			//ベタ構成データの実体作成
			if( pSetEffect.FillDataNum > 0 )
			{
				pSetEffect.FillData = new RLEFTEX_FILL_DATA[pSetEffect.FillDataNum];
				if( pSetEffect.FillData == null ){ rlSys_SetError( pRMain, 2202, 27, "Param FALSE" ); return( false );}

				//値のコピー
				for( int i = 0; i < pSetEffect.FillDataNum; i++ )
				{
					pSetEffect.FillData[i] = new RLEFTEX_FILL_DATA();
					pSetEffect.FillData[i].Priority = pOrgEffect.FillData[i].Priority;
					pSetEffect.FillData[i].StartFrame = pOrgEffect.FillData[i].StartFrame;
					pSetEffect.FillData[i].EndFrame = pOrgEffect.FillData[i].EndFrame;
					pSetEffect.FillData[i].Red = pOrgEffect.FillData[i].Red;
					pSetEffect.FillData[i].Green = pOrgEffect.FillData[i].Green;
					pSetEffect.FillData[i].Blue = pOrgEffect.FillData[i].Blue;
					pSetEffect.FillData[i].StartAlpha = pOrgEffect.FillData[i].StartAlpha;
					pSetEffect.FillData[i].EndAlpha = pOrgEffect.FillData[i].EndAlpha;
					// Rect is read from the new element without being created here, so
					// RLEFTEX_FILL_DATA must build its own Rect with at least four slots.
					pSetEffect.FillData[i].Rect[0] = pOrgEffect.FillData[i].Rect[0];
					pSetEffect.FillData[i].Rect[1] = pOrgEffect.FillData[i].Rect[1];
					pSetEffect.FillData[i].Rect[2] = pOrgEffect.FillData[i].Rect[2];
					pSetEffect.FillData[i].Rect[3] = pOrgEffect.FillData[i].Rect[3];
				}
			}

			//サウンド制御データ
			pSetEffect.SoundDataNum = pOrgEffect.SoundDataNum;
			if( pSetEffect.SoundDataNum > 0 )
			{
				pSetEffect.SoundData = new RLEFTEX_SOUND_DATA[pSetEffect.SoundDataNum];
				if( pSetEffect.SoundData == null ){ rlSys_SetError( pRMain, 2202, 28, "Param FALSE" ); return( false );}

				//値のコピー
				for( int i = 0; i < pSetEffect.SoundDataNum; i++ )
				{
					pSetEffect.SoundData[i] = new RLEFTEX_SOUND_DATA();
					pSetEffect.SoundData[i].Frame = pOrgEffect.SoundData[i].Frame;
					pSetEffect.SoundData[i].id = pOrgEffect.SoundData[i].id;
				}
			}

			//バイブレーション制御データ
			pSetEffect.VibDataNum = pOrgEffect.VibDataNum;
			if( pSetEffect.VibDataNum > 0 )
			{
				pSetEffect.VibData = new RLEFTEX_VIB_DATA[pSetEffect.VibDataNum];
				if( pSetEffect.VibData == null ){ rlSys_SetError( pRMain, 2202, 29, "Param FALSE" ); return( false );}

				//値のコピー
				for( int i = 0; i < pSetEffect.VibDataNum; i++ )
				{
					pSetEffect.VibData[i] = new RLEFTEX_VIB_DATA();
					pSetEffect.VibData[i].Frame = pOrgEffect.VibData[i].Frame;
					pSetEffect.VibData[i].Time = pOrgEffect.VibData[i].Time;
				}
			}

		}catch( Throwable e ){
			// The sub-effect copy below runs only after the main entry copied without an
			// exception.
			rlSys_SetError( pRMain, 2201, 46, e.toString() ); return( false );
		}

		//--------------------------------------------------
		//	サブエフェクトデータのコピー
		//--------------------------------------------------
		int org_sub_index = OrgEftExID*pRMain.EftExSubDataMax;
		int set_sub_index = SetEftExID*pRMain.EftExSubDataMax;
		for( int i = 0; i < pRMain.EftExSubDataMax; i++ )
		{
			// Only source slots whose CheckID is not -1 are copied. A target slot whose source
			// slot is -1 keeps whatever it held before, and the result of the sub copy is not
			// checked.
			if( pRMain.EftExSubData[org_sub_index+i].CheckID != -1 ){
				//サブ側エフ全体コピーは別ルーチン化
				_rlEftEx_CopySubData( pRMain, org_sub_index+i, set_sub_index+i );
			}
		}

		//--------------------------------------------------
		//	情報設定
		//--------------------------------------------------
		pSetEffect.EndStop = EndStop;		//終了時停止フラグ
		pSetEffect.LoopNum8 = LoopNum;		//ループ設定
		// -1 marks a copied but not yet started effect. CheckTime and GetEnable report false for
		// it until Start sets the frame to 0.
		pSetEffect.NowFrame8 = -1;		//現時点での再生フレーム
		pSetEffect.FrameTmp = 0;		//フレーム計算用バッファ
		pSetEffect.View = true;		//表示の有無
		pSetEffect.Pose = false;		//停止フラグ

		return( true );

	}


	/**
	 * Same copy as rlEftEx_CopyData but on the flat sub-effect array, so both IDs are slot indexes
	 * checked against EftExSubDataAllMax. Playback state such as loop, frame and view is not set
	 * here.
	 */
	public boolean _rlEftEx_CopySubData( RlibMain pRMain, int OrgEftExID, int SetEftExID )
	{
		//IDの範囲チェック
		if( OrgEftExID >= pRMain.EftExSubDataAllMax ) { rlSys_SetError( pRMain, 2202, 30, "Param FALSE" ); return( false ); }
		if( SetEftExID >= pRMain.EftExSubDataAllMax ) { rlSys_SetError( pRMain, 2202, 31, "Param FALSE" ); return( false ); }

		RLEFTEX_DATA pOrgEffect = pRMain.EftExSubData[OrgEftExID];
		RLEFTEX_DATA pSetEffect = pRMain.EftExSubData[SetEftExID];

		//構造体の数値をとりあえずコピー
		pSetEffect.Ver = pOrgEffect.Ver;
		pSetEffect.Type = pOrgEffect.Type;
		pSetEffect.FrameMax = pOrgEffect.FrameMax;

		pSetEffect.AnimeDataNum = pOrgEffect.AnimeDataNum;		//構成データ数
		pSetEffect.AnimeLineNum = pOrgEffect.AnimeLineNum;		//構成行数

		//アニメ振り分けデータの実体作成
		try{
			pSetEffect.AnimeLineSPos = new int[pSetEffect.AnimeLineNum];
			if( pSetEffect.AnimeLineSPos == null ){ rlSys_SetError( pRMain, 2202, 32, "Param FALSE" ); return( false );}
			pSetEffect.AnimeLineEPos = new int[pSetEffect.AnimeLineNum];
			if( pSetEffect.AnimeLineEPos == null ){ rlSys_SetError( pRMain, 2202, 33, "Param FALSE" ); return( false );}

			//値のコピー
			for( int i = 0; i < pSetEffect.AnimeLineNum; i++ )
			{
				pSetEffect.AnimeLineSPos[i] = pOrgEffect.AnimeLineSPos[i];
				pSetEffect.AnimeLineEPos[i] = pOrgEffect.AnimeLineEPos[i];
			}

			//アニメ構成データの実体作成
			if( pSetEffect.AnimeDataNum > 0 )
			{
				pSetEffect.AnimeData = new RLEFTEX_ANIME_DATA[pSetEffect.AnimeDataNum];
				if( pSetEffect.AnimeData == null ){ rlSys_SetError( pRMain, 2202, 34, "Param FALSE" ); return( false );}

				//コピー
				for( int i = 0; i < pSetEffect.AnimeDataNum; i++ )
				{
					pSetEffect.AnimeData[i] = new RLEFTEX_ANIME_DATA();

					//今回は全部コピー
					pSetEffect.AnimeData[i].C_Data_ID = pOrgEffect.AnimeData[i].C_Data_ID;
					pSetEffect.AnimeData[i].Cut_ID = pOrgEffect.AnimeData[i].Cut_ID;
					pSetEffect.AnimeData[i].Priority = pOrgEffect.AnimeData[i].Priority;
					pSetEffect.AnimeData[i].StartFrame = pOrgEffect.AnimeData[i].StartFrame;
					pSetEffect.AnimeData[i].EndFrame = pOrgEffect.AnimeData[i].EndFrame;
					pSetEffect.AnimeData[i].StartTransX = pOrgEffect.AnimeData[i].StartTransX;
					pSetEffect.AnimeData[i].StartTransY = pOrgEffect.AnimeData[i].StartTransY;
					pSetEffect.AnimeData[i].EndTransX = pOrgEffect.AnimeData[i].EndTransX;
					pSetEffect.AnimeData[i].EndTransY = pOrgEffect.AnimeData[i].EndTransY;
					pSetEffect.AnimeData[i].StartAlpha = pOrgEffect.AnimeData[i].StartAlpha;
					pSetEffect.AnimeData[i].EndAlpha = pOrgEffect.AnimeData[i].EndAlpha;
					pSetEffect.AnimeData[i].AlphaType = pOrgEffect.AnimeData[i].AlphaType;
					pSetEffect.AnimeData[i].Flip_Kind = pOrgEffect.AnimeData[i].Flip_Kind;
					pSetEffect.AnimeData[i].StartRot = pOrgEffect.AnimeData[i].StartRot;
					pSetEffect.AnimeData[i].EndRot = pOrgEffect.AnimeData[i].EndRot;
					pSetEffect.AnimeData[i].StartScale = pOrgEffect.AnimeData[i].StartScale;
					pSetEffect.AnimeData[i].EndScale = pOrgEffect.AnimeData[i].EndScale;

					pSetEffect.AnimeData[i].Info_f = pOrgEffect.AnimeData[i].Info_f;
					pSetEffect.AnimeData[i].StartTarget = pOrgEffect.AnimeData[i].StartTarget;
					pSetEffect.AnimeData[i].EndTarget = pOrgEffect.AnimeData[i].EndTarget;
					pSetEffect.AnimeData[i].Move_f = pOrgEffect.AnimeData[i].Move_f;		//移動フラグ
					pSetEffect.AnimeData[i].Rot_Scl_f = pOrgEffect.AnimeData[i].Rot_Scl_f;		//回転・拡縮フラグ
					pSetEffect.AnimeData[i].TargetMax = pOrgEffect.AnimeData[i].TargetMax;
				}
			}

			//ベタ振り分けデータ設定
			pSetEffect.FillDataNum = pOrgEffect.FillDataNum;		//構成データ数
			pSetEffect.FillLineNum = pOrgEffect.FillLineNum;		//構成行数

			//ベタ振り分けデータの実体作成
			pSetEffect.FillLineSPos = new int[pSetEffect.FillLineNum];
			if( pSetEffect.FillLineSPos == null ){ rlSys_SetError( pRMain, 2202, 35, "Param FALSE" ); return( false );}
			pSetEffect.FillLineEPos = new int[pSetEffect.FillLineNum];
			if( pSetEffect.FillLineEPos == null ){ rlSys_SetError( pRMain, 2202, 37, "Param FALSE" ); return( false );}
			//値のコピー
			for( int i = 0; i < pSetEffect.FillLineNum; i++ )
			{
				pSetEffect.FillLineSPos[i] = pOrgEffect.FillLineSPos[i];
				pSetEffect.FillLineEPos[i] = pOrgEffect.FillLineEPos[i];
			}

			//ベタ構成データの実体作成
			if( pSetEffect.FillDataNum > 0 )
			{
				pSetEffect.FillData = new RLEFTEX_FILL_DATA[pSetEffect.FillDataNum];
				if( pSetEffect.FillData == null ){ rlSys_SetError( pRMain, 2202, 38, "Param FALSE" ); return( false );}

				//値のコピー
				for( int i = 0; i < pSetEffect.FillDataNum; i++ )
				{
					pSetEffect.FillData[i] = new RLEFTEX_FILL_DATA();
					pSetEffect.FillData[i].Priority = pOrgEffect.FillData[i].Priority;
					pSetEffect.FillData[i].StartFrame = pOrgEffect.FillData[i].StartFrame;
					pSetEffect.FillData[i].EndFrame = pOrgEffect.FillData[i].EndFrame;
					pSetEffect.FillData[i].Red = pOrgEffect.FillData[i].Red;
					pSetEffect.FillData[i].Green = pOrgEffect.FillData[i].Green;
					pSetEffect.FillData[i].Blue = pOrgEffect.FillData[i].Blue;
					pSetEffect.FillData[i].StartAlpha = pOrgEffect.FillData[i].StartAlpha;
					pSetEffect.FillData[i].EndAlpha = pOrgEffect.FillData[i].EndAlpha;
					pSetEffect.FillData[i].Rect[0] = pOrgEffect.FillData[i].Rect[0];
					pSetEffect.FillData[i].Rect[1] = pOrgEffect.FillData[i].Rect[1];
					pSetEffect.FillData[i].Rect[2] = pOrgEffect.FillData[i].Rect[2];
					pSetEffect.FillData[i].Rect[3] = pOrgEffect.FillData[i].Rect[3];
				}
			}

			//サウンド制御データ
			pSetEffect.SoundDataNum = pOrgEffect.SoundDataNum;
			if( pSetEffect.SoundDataNum > 0 )
			{
				pSetEffect.SoundData = new RLEFTEX_SOUND_DATA[pSetEffect.SoundDataNum];
				if( pSetEffect.SoundData == null ){ rlSys_SetError( pRMain, 2202, 39, "Param FALSE" ); return( false );}

				//値のコピー
				for( int i = 0; i < pSetEffect.SoundDataNum; i++ )
				{
					pSetEffect.SoundData[i] = new RLEFTEX_SOUND_DATA();
					pSetEffect.SoundData[i].Frame = pOrgEffect.SoundData[i].Frame;
					pSetEffect.SoundData[i].id = pOrgEffect.SoundData[i].id;
				}
			}

			//バイブレーション制御データ
			pSetEffect.VibDataNum = pOrgEffect.VibDataNum;
			if( pSetEffect.VibDataNum > 0 )
			{
				pSetEffect.VibData = new RLEFTEX_VIB_DATA[pSetEffect.VibDataNum];
				if( pSetEffect.VibData == null ){ rlSys_SetError( pRMain, 2202, 40, "Param FALSE" ); return( false );}

				//値のコピー
				for( int i = 0; i < pSetEffect.VibDataNum; i++ )
				{
					pSetEffect.VibData[i] = new RLEFTEX_VIB_DATA();
					pSetEffect.VibData[i].Frame = pOrgEffect.VibData[i].Frame;
					pSetEffect.VibData[i].Time = pOrgEffect.VibData[i].Time;
				}
			}

			// Success is returned from inside the try. Any exception falls through to the false
			// return below after the error is recorded.
			return( true );

		}catch( Throwable e ){
			rlSys_SetError( pRMain, 2201, 47, e.toString() );
		}

		return( false );
	}

	/**
	 * Restarts playback from frame 0. An effect with both position counts at 0 is never started,
	 * and FrameTmp is not reset here.
	 */
	public void rlEftEx_Start( RlibMain pRMain, int EftExID )
	{
		//エフェクトデータが無いとき
		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		if( pEffect == null ) return;
		//どちらの数値も0なら処理しない
		if( pEffect.TPlayePosNum == 0 && pEffect.TEnemyPosNum == 0 ) return;

		pEffect.NowFrame8 = 0;
		pEffect.View = true;
		pEffect.Pose = false;
	}

	public void rlEftEx_SetViewFlag( RlibMain pRMain, int EftExID, boolean ViewFlag )
	{
		//エフェクトデータが無いとき
		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		if( pEffect == null ) return;
		pEffect.View = ViewFlag;
	}

	public void rlEftEx_Pose( RlibMain pRMain, int EftExID, boolean Pose )
	{
		//エフェクトデータが無いとき
		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		if( pEffect == null ) return;
		pEffect.Pose = Pose;
	}

	public void rlEftEx_Stop( RlibMain pRMain, int EftExID )
	{
		//エフェクトデータが無いとき
		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		if( pEffect == null ) return;

		// Only a running effect (frame 0 or more) is moved to its last frame. The -1 and -2 states
		// are kept, and the effect is hidden in every case.
		if( pEffect.NowFrame8 >= 0 ) pEffect.NowFrame8 = pEffect.FrameMax;
		pEffect.View = false;
	}

	/**
	 * No range or null check is made here, unlike CheckTime and GetEnable.
	 */
	public int rlEftEx_GetFrame( RlibMain pRMain, int EftExID )
	{
		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		return( pEffect.FrameMax );
	}

	/**
	 * Out-of-range IDs and the -2 state count as true. A running effect is true only while more
	 * than Num frames remain. With FrameMax 60 and frame 50, Num 9 gives true and Num 10 gives
	 * false.
	 */
	public boolean rlEftEx_CheckTime( RlibMain pRMain, int EftExID, int Num )
	{
		if( EftExID < 0 || EftExID >= pRMain.EftExDataMax ) return( true );

		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		if( pEffect.NowFrame8 == -2 ) return( true );
		if( pEffect.NowFrame8 == -1 ) return( false );
		if( (pEffect.NowFrame8+Num) >= pEffect.FrameMax ) return( false );
		return( true );
	}

	/**
	 * True once the frame is at least MinFrame and no more than EndFrame frames remain. With
	 * FrameMax 100 and frame 95, EndFrame 10 gives true and EndFrame 4 gives false. Out-of-range
	 * IDs give true and a missing entry gives false.
	 */
	public boolean rlEftEx_GetEnable( RlibMain pRMain, int EftExID, int MinFrame, int EndFrame )
	{
		if( EftExID < 0 || EftExID >= pRMain.EftExDataMax ) return( true );

		RLEFTEX_DATA pEffect = pRMain.EftExData[EftExID];
		if( pEffect == null ) return( false );	//エフェクトが無い場合

		if( pEffect.NowFrame8 == -2 ) return( true );
		if( pEffect.NowFrame8 == -1 ) return( false );
		if( pEffect.NowFrame8 < MinFrame ) return( false );
		if( (pEffect.FrameMax-pEffect.NowFrame8) > EndFrame ) return( false );
		return( true );
	}

	/**
	 * True if any existing effect is visible and in a playing frame, meaning neither -1 nor -2.
	 * The loop keeps going after a hit, but the result stays the same.
	 */
	public boolean rlEftEx_GetAllEnable( RlibMain pRMain )
	{
		boolean ret_flag = false;
		for( int i = 0; i < pRMain.EftExDataMax; i++ )
		{
			RLEFTEX_DATA pEffect = pRMain.EftExData[i];
			if( pEffect == null ) continue;
			if( pEffect.NowFrame8 == -2 ) continue;
			if( pEffect.NowFrame8 == -1 ) continue;
			if( pEffect.View == false ) continue;	//表示されていない
			ret_flag = true;
		}

		return( ret_flag );
	}

}
