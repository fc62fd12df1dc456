package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{
	
	
	//**************************************************************************
	//セーブ関連
	//**************************************************************************
	// セーブ
	boolean _Save_Process( MAIN_STRUCT pApp )
	{
		// Every field is appended at the running offset, so this order is the file layout and the
		// loader must read fields in the same order. The whole fixed 510000-byte buffer is passed
		// to the writer, not just the bytes up to pos.
		byte sd[] = new byte[510000];
		
		int pos = 0;
		int save_pos[] = new int[5];
		
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.Ver, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.SndVol, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.BgmFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.SeFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.ClearDlg, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.MesSpeed, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.TurnEnd, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.PaymentFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.RingerCheck, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.MapPadType, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.CrearFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.SaveCurPos, 4 );
		pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.Config.JewelNum, 4 );
		pos = __SaveToByteIntA( sd , pos , pApp.pGame.Save.Config.DbgData, 4, 4, 16 );
		
		save_pos[0] = pos;
		
		int i = 0;
		// 13 headers are written here, but only 12 slot bodies are written below. Changing either
		// count shifts every later offset in the file.
		for( i = 0; i < 13; i++ )
		{
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].Save, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].ClearNum, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].ClearNow, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].StageNow, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].StageStory, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].Lv, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].Turn, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].Time3, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].HpMpHeal3, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].GameMode, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].RndNum, 4 );
			pos = __SaveToByteInt( sd , pos , pApp.pGame.Save.SlotHead[i].RndParam, 4 );
		}
		
		save_pos[1] = pos;
		
		for( i = 0; i < 12; i++ )
		{
			pos = _Save_Process_SlotUnion( sd , pos , pApp.pGame.Save.Slot[i].SlotUnion );
			int j = 0;
			for( j = 0; j < 12; j++ )
			{
				pos = _Save_Process_CharaUnion( sd , pos , pApp.pGame.Save.Slot[i].Chara[j] );
			}
		}
		
		save_pos[2] = pos;
		
		pos = _Save_Process_SlotDataEx( sd , pos , pApp.pGame.Save.SlotEx );
		
		save_pos[3] = pos;
		if( save_pos[3] > 510000 )
		{
		}
		return rlDat_SaveDataSPAD( pApp.System , 0 , sd , "Merce3Save" , 510000 );
	}
	
	//セーブデータを書き込む
	//---------------------------------
	int _Save_Process_SlotUnion(byte sd[], int pos, SAVE_SLOT_UNION pSlotUnion )
	{
		pos = __SaveToByteIntA( sd , pos , pSlotUnion.HaveEqip , 4, 4, 1024 );
		pos = __SaveToByteIntA( sd , pos , pSlotUnion.HaveTool , 4, 4, 256 );
		
		for( int j=0; j<64; j++ )
		{
			pos = __SaveToByteInt( sd , pos , pSlotUnion.HaveMagi[j].CsvID3, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotUnion.HaveMagi[j].Num3, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotUnion.HaveMagi[j].Type8, 4 );
			pos = __SaveToByteIntA( sd , pos , pSlotUnion.HaveMagi[j].Magic4, 4, 4, 3 );
			pos = __SaveToByteInt( sd , pos , pSlotUnion.ShopMagi[j].CsvID3, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotUnion.ShopMagi[j].Num3, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotUnion.ShopMagi[j].Type8, 4 );
			pos = __SaveToByteIntA( sd , pos , pSlotUnion.ShopMagi[j].Magic4, 4, 4, 3 );
		}
		
		pos = __SaveToByteInt( sd , pos , pSlotUnion.Mony, 4 );
		pos = __SaveToByteIntA( sd , pos , pSlotUnion.Scp_EventFlag4, 4, 4, 256 );
		pos = __SaveToByteIntA( sd , pos , pSlotUnion.EventFlag5, 4, 4, 256 );
		pos = __SaveToByteInt( sd , pos , pSlotUnion.UsedJewelNum, 4 );
		
		return pos;
	}
	
	//セーブデータを書き込む
	//---------------------------------
	int _Save_Process_CharaUnion(byte sd[], int pos, SAVE_CHARA_UNION pCharaUnion )
	{
		pos = __SaveToByteInt( sd , pos , pCharaUnion.PartyFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.CCsvID, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.Lv, 4 );
		pos = __SaveToByteIntA( sd , pos , pCharaUnion.JobCheck , 4, 4, 8 );
		pos = __SaveToByteIntA( sd , pos , pCharaUnion.EquipID , 4, 4, 6 );
		pos = __SaveToByteIntA( sd , pos , pCharaUnion.EquipMc , 4, 4, 6 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.Exp4, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.JCsvID, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.SpNow4, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.SpUse4, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.SpUseEx4, 4 );
		pos = __SaveToByteIntA( sd , pos , pCharaUnion.SkillLv, 4, 4, 64 );
		pos = __SaveToByteIntA( sd , pos , pCharaUnion.SkillSort , 4, 4, 64 );
		pos = __SaveToByteInt( sd , pos , pCharaUnion.SkillSortNum, 4 );
		
		return pos;
	}
	
	//セーブデータを書き込む
	//---------------------------------
	int _Save_Process_CharaBattle(byte sd[], int pos, SAVE_CHARA_BATTLE pCharaBattle )
	{
		
		pos = __SaveToByteInt( sd , pos , pCharaBattle.HpNow, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.MpNow, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.BatleID, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.BattleFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.Direct, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.FuncNum, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.FuncActv, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.FuncMove, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.FuncMNow, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.FuncStop, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.DeadFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.WaitBonus, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.WaitBonusFlag, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.PosX, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.PosY, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.NameID, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.AIRnd, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.SubMpReco6, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.DItemID, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.Hate, 4 );
		
		// Each character record holds 75 status entries of three ints each. Changing this count
		// shifts every later record.
		for (int i = 0; i < 75; i++ )
		{
			pos = __SaveToByteInt( sd , pos , pCharaBattle.StatusSet[i].Param, 4 );
			pos = __SaveToByteInt( sd , pos , pCharaBattle.StatusSet[i].Turn, 4 );
			pos = __SaveToByteInt( sd , pos , pCharaBattle.StatusSet[i].TType, 4 );
		}
		
		pos = __SaveToByteInt( sd , pos , pCharaBattle.EnemyID, 4 );
		pos = __SaveToByteInt( sd , pos , pCharaBattle.EnemyLv, 4 );
		pos = __SaveToByteIntA( sd , pos , pCharaBattle.EnemyFlag , 4, 4, 8 );
		
		return pos;
	}
	
	//セーブデータを書き込む
	//---------------------------------
	int _Save_Process_SlotDataEx(byte sd[], int pos, SAVE_SLOT_DATA_EX pSlotEx )
	{
		pos = _Save_Process_SlotUnion( sd , pos , pSlotEx.SlotUnion );
		
		int j = 0;
		// The counts 36, 36, 30 and 20 are part of the file layout and must match the loader.
		for( j = 0; j < 36; j++ )
		{
			pos = _Save_Process_CharaUnion( sd , pos , pSlotEx.CharaPlayer[j] );
		}
		
		for( j = 0; j < 36; j++ )
		{
			pos = _Save_Process_CharaBattle( sd , pos , pSlotEx.CharaPlayerBtl[j] );
		}
		
		for( j = 0; j < 30; j++ )
		{
			pos = _Save_Process_CharaBattle( sd , pos , pSlotEx.CharaEnemyBattle[j] );
		}
		
		for( j = 0; j < 20; j++ )
		{
			pos = __SaveToByteInt( sd , pos , pSlotEx.SObject[j].Save, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotEx.SObject[j].Enable2, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotEx.SObject[j].Frame4, 4 );
			pos = __SaveToByteInt( sd , pos , pSlotEx.SObject[j].Anime, 4 );
		}
		
		pos = __SaveToByteInt( sd , pos , pSlotEx.MapC, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.MapO, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.Bgm, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.ForceNow, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.CslX, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.CslY, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.DspX, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.DspY, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.SpGetEnemyDed, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.SpGetObject, 4 );
		pos = __SaveToByteInt( sd , pos , pSlotEx.SpGetAllSp, 4 );
		
		return pos;
	}
	
	boolean _Save_Process_Payment( MAIN_STRUCT pApp )
	{
		int product_max = pApp.pGame.Payment.list.size();
		
		int save_stream_size = 0;
		// The first pass only sizes the buffer, and it must add exactly what the second pass
		// writes. This 4 is the product count; each non-null entry adds its OrderId bytes plus
		// one, then 4 for productId. For example, two entries with 10-byte ids give 4 + 2 * (11 +
		// 4) = 34.
		save_stream_size += 4;
		
		// 文字列の保存サイズをチェック
		for( int i = 0; i < product_max; i++ )
		{
			PAYMENT_DATA data = (PAYMENT_DATA)pApp.pGame.Payment.list.get(i);
			if( data == null )
			{
				// Null entries are skipped in both passes, so the sizing pass and the writing pass
				// stay in step.
				continue;
			}
			
			byte order_id[] = data.OrderId.getBytes();
			save_stream_size += order_id.length + 1;
			
			save_stream_size += 4;
		}
		
		byte sd[] = new byte[save_stream_size];
		
		int pos = 0;
		
		// 製品数
		pos = __SaveToByteInt( sd , pos , product_max, 4 );
		
		for( int i = 0; i < product_max; i++ )
		{
			PAYMENT_DATA data = (PAYMENT_DATA)pApp.pGame.Payment.list.get(i);
			if( data == null )
			{
				continue;
			}
			
			// 文字列
			pos = __SaveToByteString( sd, pos, data.OrderId );
			pos = __SaveToByteInt( sd , pos , data.productId, 4 );
		}
		
	    return rlDat_SaveDataSPAD( pApp.System , 0 , sd , "Merce3Payment" , save_stream_size );
	}
	
	
	//**************************************************************************
	//スクロール用処理
	//**************************************************************************
	////スクロールリスト初期化
	//---------------------------------
	void MScroll_Init( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int direct, int key_id, int key_priority )
	{
		pScrollInfo.scroll_direct	= direct;				//スクロール方向
		pScrollInfo.dw 		= 0;			//矩形 幅
		pScrollInfo.dh 		= 0;			//矩形 高さ
		pScrollInfo.bar_view	= false;
		// -1 marks that nothing is selected.
		pScrollInfo.select_pos	= -1;
		pScrollInfo.select_type	= -1;
		pScrollInfo.sx 		= 0;			//移動量X
		pScrollInfo.sy 		= 0;			//移動量Y
		pScrollInfo.list_max	= 0;
		pScrollInfo.create_max	= 0;
		pScrollInfo.KeyDataBG.isRegistList = false;
		pScrollInfo.KeyDataBG.Enable = false;
		pScrollInfo.scroll_type = 0;
		
		// KeyData holds 1000 entries, so create_max must not exceed 1000.
		for( int i = 0; i < 1000; i++ )
		{
			pScrollInfo.KeyData[i] = new KEY_DATA();
			pScrollInfo.KeyData[i].isRegistList = false;
			pScrollInfo.KeyData[i].Enable = false;
		}
		
		pScrollInfo.key_id = key_id;
		pScrollInfo.key_priority = key_priority;
		
		GRA_BufferClear( pApp , 105 );
	}
	
	////スクロールリスト解放
	//---------------------------------
	void MScroll_ReleaseKey( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo )
	{
		for( int i = 0; i < 1000; i++ )
		{
			pScrollInfo.KeyData[i] = null;
		}
	}
	
	////スクロールリスト作成
	//---------------------------------
	void MScroll_CreateList( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int x, int y, int w, int h, int list_max, int bar_offset )
	{
		pScrollInfo.dx = x;
		pScrollInfo.dy = y;
		pScrollInfo.dw = w;
		pScrollInfo.dh = h;
		pScrollInfo.top_space = 0;
		pScrollInfo.buttom_space = 93;
		pScrollInfo.bar_view = true;
		pScrollInfo.bar_offset = bar_offset;
		
		// A negative bar_offset hides the scroll bar.
		if( bar_offset < 0 )
		{
			pScrollInfo.bar_view = false;
		}
		
		pScrollInfo.create_max = list_max;
		pScrollInfo.list_max = list_max;
		MScroll_RegistRect( pApp, pScrollInfo );
	}
	
	////スクロールリスト下部スペース
	//---------------------------------
	void MScroll_SetButtomSpace( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int buttom_space )
	{
		// 93 is the same base bottom space that MScroll_CreateList sets, and the caller's value is
		// added to it. Passing 20 gives 113.
		pScrollInfo.buttom_space = buttom_space + 93;
	}
	
	////スクロールリスト上部スペース
	//---------------------------------
	void MScroll_SetTopSpace( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int top_space )
	{
		pScrollInfo.top_space = top_space;
	}
	
	////スクロールリスト矩形登録
	//---------------------------------
	void MScroll_RegistRect( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo )
	{
		int x = 0;
		int y = 0;
		int w = 0;
		int h = 0;
		
		int dy = pScrollInfo.dy;
		int pri = 0;
		int create_max = (int)pScrollInfo.create_max;
		
		for( int i = 0; i < create_max; i++ )
		{
			// Row keys use ids key_id+1 onward, and the background below uses key_id itself. The
			// id range key_id to key_id+create_max must not collide with other registered keys.
			int id = pScrollInfo.key_id + 1 + i;
			x = pScrollInfo.dx;
			y = dy;
			w = pScrollInfo.dw;
			h = MScroll_GetDrawHeigth( pApp, pScrollInfo );
			pri = pScrollInfo.key_priority;
			
			// MScroll_ReleaseKey nulls every entry, so entries are recreated here before
			// registering.
			if( pScrollInfo.KeyData[i] == null )
			{
				pScrollInfo.KeyData[i] = new KEY_DATA();
			}
			
			Key_RegistRect( pApp, pScrollInfo.KeyData[i], id, 0, x, y, w, h, pri );
			// Keys are registered disabled; MScroll_SetEnable turns them on later.
			Key_SetEnable( pApp, pScrollInfo.KeyData[i], false );
			
			// Rows are stacked one row height apart from dy. With dy 100 and a height of 80, rows
			// start at 100, 180 and 260.
			dy += MScroll_GetDrawHeigth( pApp, pScrollInfo );
		}
		
		// 背景全体の矩形
		{
			int id = pScrollInfo.key_id;
			x = pScrollInfo.dx;
			y = pScrollInfo.dy;
			w = pScrollInfo.dw;
			h = pScrollInfo.dh;
			// The background rectangle gets key_priority+1, one step different from the rows it
			// lies behind.
			pri = pScrollInfo.key_priority + 1;
			
			Key_RegistRect( pApp, pScrollInfo.KeyDataBG, id, 0, x, y, w, h, pri );
			Key_SetEnable( pApp, pScrollInfo.KeyDataBG, false );
		}
		
	}
	
	//スクロールリスト選択肢初期化
	//---------------------------------
	void MScroll_InitSelect( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int list_max, boolean select_pos_set )
	{
		// When list_max exceeds the rows created, the call does nothing, not even a reset.
		if( list_max <= pScrollInfo.create_max )
		{
			pScrollInfo.sx = 0;
			pScrollInfo.sy = 0;
			pScrollInfo.select_pos = -1;
			pScrollInfo.select_type = -1;
			pScrollInfo.list_max = list_max;
			pScrollInfo.sub_move_param = 0;
			MScroll_RectUpdate( pApp, pScrollInfo );
			// This sets select_pos after MScroll_RectUpdate, so the update runs with the selection
			// still at -1.
			if( select_pos_set == true )
			{
				pScrollInfo.select_pos = 0;
				pScrollInfo.select_type = 0;
			}
		}
	}
	
	//スクロールリスト選択肢変更
	//---------------------------------
	void MScroll_ChangeListMax( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int list_max )
	{
		if( list_max <= pScrollInfo.create_max )
		{
			pScrollInfo.list_max = list_max;
			
			//表示範囲外スクロールしていた場合
			int check_h = pScrollInfo.dh + -pScrollInfo.sy;
			// Keeps the view from showing blank space past the new end of the list. With dh 400
			// and rows of 100, shrinking to 6 rows gives new_h 600. If sy was -300, check_h is
			// 700, so sy becomes -200 and the last row sits at the bottom of the view.
			int new_h = (int)pScrollInfo.list_max * MScroll_GetDrawHeigth( pApp, pScrollInfo );
			if( new_h > pScrollInfo.dh )
			{
				if( check_h > new_h )
				{
					//スクロール修正
					pScrollInfo.sy = -(new_h - pScrollInfo.dh);
				}
			}
			
			MScroll_RectUpdate( pApp, pScrollInfo );
		}
	}
	
	////スクロールリスト有効設定
	//---------------------------------
	void MScroll_SetEnable( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, boolean enable )
	{
		int list_max = pScrollInfo.list_max;
		
		// Only the first list_max rows are switched on or off. Rows created beyond list_max keep
		// their current state.
		for( int i = 0; i < list_max; i++ )
		{
			Key_SetEnable( pApp, pScrollInfo.KeyData[i], enable );
		}
		
		Key_SetEnable( pApp, pScrollInfo.KeyDataBG, enable );
	}
	
	////スクロールリスト解放
	//---------------------------------
	void MScroll_ReleaseList( MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo )
	{
		int list_max = pScrollInfo.list_max;
		
		for( int i = 0; i < list_max; i++ )
		{
			Key_UnRegist( pApp, pScrollInfo.KeyData[i] );
		}
		
		Key_UnRegist( pApp, pScrollInfo.KeyDataBG );
	}
	
}
