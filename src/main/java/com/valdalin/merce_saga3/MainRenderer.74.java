package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	void	SeqForcePlay_BaseDraw( MAIN_STRUCT pApp , int Target )
	{
			GRA_BufferClear( pApp , Target );
		Seq_DrawBG( pApp , Target );

			MDraw_LineWindow( pApp , Target , 0 , 0 , 640 , 72 );
		GRA_DrawStringTxt( pApp , Target , 0 , 211 , 0x332A16 , 9 , 21 , 0 );

		return;
	}

	/**
	 * Lists magic items that still have a free copy, then sets the three equip button states. Only
	 * items with a positive CsvID3 and Num3 are considered.
	 */
	void	SeqForcePlay_SetItem( MAIN_STRUCT pApp )
	{
		int pos = 0;
		int i;
		for( i=0;i<64;i++ ){
			ITEM_INFO	pItem = pApp.pGame.Item.HaveMagi[i];
			if( pItem.CsvID3 <= 0 ){
				continue;
			}
			if( pItem.Num3 <= 0 ){
				continue;
			}
			int	Have = MItem_GetHaveNum( pApp , pItem );
			// Free copies are owned minus equipped, minus one for each of the two set slots
			// holding this item. For example, 3 owned, 1 equipped and the item in slot 0 leaves 1,
			// so it is listed.
			int	Num = Have - MItem_GetEqipNum( pApp , pItem , -1 );
			if( pApp.pSeq.FPlay_SetItem[ 0 ] == pItem ){
				Num--;
			}
			if( pApp.pSeq.FPlay_SetItem[ 1 ] == pItem ){
				Num--;
			}
			if( Num>0 ){
				pApp.pGame.Item.pViewMagi[pos] = pItem;
				pos++;
			}
		}
		// View list 7 holds exactly the pos entries just filled.
		pApp.pGame.Item.ViewNum[ 7 ] = (short)pos;
		MItemShop_SortMagicItem( pApp , 7 );

		int MagicMax = MItemHave_GetMagicAllHave( pApp );
		int bstate1 = 2;
		int bstate2 = 0;
		int bstate3 = 0;
		// State 1 on button 0 leaves it untappable, because the tap check enables button 0 only at
		// state 2.
		if(MagicMax >= 64){
			bstate1 = 1;
		}
		if( pApp.pSeq.FPlay_SetItem[ 0 ] != null){
			bstate2 = 1;
		}
		if( pApp.pSeq.FPlay_SetItem[ 1 ] != null){
			bstate3 = 1;
		}
		// Button 1 becomes tappable at state 2 only when slot 0 is set and at least one other item
		// is listed.
		if( bstate2>0 && pos > 0 ){
			bstate2 = 2;
		}
		pApp.pSeq.FPlay_EquipBtnState[0] = bstate1;
		pApp.pSeq.FPlay_EquipBtnState[1] = bstate2;
		pApp.pSeq.FPlay_EquipBtnState[2] = bstate3;

		pApp.pSeq.FPlay_EquipType = -1;
		if( pApp.pSeq.FPlay_SetItem[ 0 ] != null){
			pApp.pSeq.FPlay_EquipType = pApp.pSeq.FPlay_SetItem[0].Type8;
		}

		// CreateItem is reset from slot 0 with all three Magic4 entries at -1 only when both slots
		// are filled. Otherwise its previous contents stay.
		if( pApp.pSeq.FPlay_SetItem[ 0 ] != null && pApp.pSeq.FPlay_SetItem[ 1 ] != null){
			pApp.pSeq.FPlay_CreateItem.CsvID3 = pApp.pSeq.FPlay_SetItem[ 0 ].CsvID3;
			pApp.pSeq.FPlay_CreateItem.Num3 = pApp.pSeq.FPlay_SetItem[ 0 ].Num3;
			pApp.pSeq.FPlay_CreateItem.Type8 = pApp.pSeq.FPlay_SetItem[ 0 ].Type8;
			pApp.pSeq.FPlay_CreateItem.MagicLine = pApp.pSeq.FPlay_SetItem[ 0 ].MagicLine;
			pApp.pSeq.FPlay_CreateItem.Magic4[0] = -1;
			pApp.pSeq.FPlay_CreateItem.Magic4[1] = -1;
			pApp.pSeq.FPlay_CreateItem.Magic4[2] = -1;
		}
		return;
	}

	void	SeqForcePlay_SetMes( MAIN_STRUCT pApp , int Str1 ,int Str2 ,int Str3 ,boolean set_active )
	{
		String	pStr1 = rlTxt_GetText( pApp.System , 0 , Str1 );
		String	pStr2 = rlTxt_GetText( pApp.System , 0 , Str2 );
		String	pStr3 = rlTxt_GetText( pApp.System , 0 , Str3 );

		MMes_AllInit( pApp , 72 , 72 ,false);
		MMes_AddMes( pApp , 0 , pStr1 , 0 );
		MMes_AddMes( pApp , 0 , pStr2 , 1 );
		MMes_AddMes( pApp , 0 , pStr3 , 2 );
		if( set_active ){
			pApp.pGame.MesData[0].Seq = 2;
			pApp.pGame.MesData[0].Draw = true;
		}
		MMes_SetFace( pApp , 0 , 32 );
		MMes_SetSpeed( pApp , 100 );

		pApp.pSeq.FPlay_DrawMagicIcon = false;
		// The magic icon is drawn only when the third message id is 143.
		if( Str3 == 143 ){
			pApp.pSeq.FPlay_DrawMagicIcon = true;
		}
		return;
	}

	void	_SeqForcePlay_InitButton( MAIN_STRUCT pApp )
	{
		int key_pri = 75;
		for( int i=0;i<3;i++ ){
			int key_id = 0x3CA+i;
			BUTTON_INFO	pBtn = pApp.pSeq.FPlay_EquipBtn[i];
			MButton_NormalButtonInit( pApp , pBtn ,0 , i*108+234 ,288,93 ,-1,-1,-1,-1 , key_id ,key_pri );
			MButton_SetState( pApp , pBtn , 0 );

			key_id = 0x3D4+i;
			pBtn = pApp.pSeq.FPlay_SlotBtn[i];
			MButton_NormalButtonInit( pApp , pBtn ,306 , i*108+234 ,334,93 ,-1,-1,-1,-1 , key_id ,key_pri );
			MButton_SetState( pApp , pBtn , 0 );
		}
		BUTTON_INFO	pBtn = pApp.pSeq.FPlay_Comp;
		int key_id = 0x3DE;
		MButton_SoftButtonInit( pApp , pBtn , false ,48 , 552 , 94 , 238 , key_id , key_pri );

		return;
	}

	/**
	 * Returns the first tapped equip button, or -1. Button states are also refreshed here on every
	 * call.
	 */
	int	_SeqForcePlay_GetEquipButtonTap( MAIN_STRUCT pApp )
	{
		int i;
		for( i=0;i<3;i++ ){
			BUTTON_INFO pBtn = pApp.pSeq.FPlay_EquipBtn[i];
			int	state = 0;
			// Buttons 1 and 2 accept state 1 or 2. Button 0 accepts only state 2.
			if( i != 0 ){
				if( pApp.pSeq.FPlay_EquipBtnState[i] == 1 ){
					state = 1;
				}
			}
			if( pApp.pSeq.FPlay_EquipBtnState[i] == 2 ){
				state = 1;
			}
			MButton_SetState( pApp , pBtn , state );
			if( state == 0 ){
				continue;
			}
			if( MButton_isTap( pApp , pBtn ) ){
				return i;
			}
		}

		// All three slot buttons are enabled or disabled together by equip state 2.
		for( i=0;i<3;i++ ){
			BUTTON_INFO pBtn = pApp.pSeq.FPlay_SlotBtn[i];
			int	state = 0;
			if( pApp.pSeq.FPlay_EquipBtnState[2] == 1 ){
				state = 1;
			}
			if( pApp.pSeq.FPlay_EquipBtnState[2] == 2 ){
				state = 1;
			}
			MButton_SetState( pApp , pBtn , state );
			if( state == 0 ){
				continue;
			}
			// any slot button counts as a tap on equip button 2
			if( MButton_isTap( pApp , pBtn ) ){
				return 2;
			}
		}
		return -1;
	}

	boolean	_SeqForcePlay_GetCompButtonTap( MAIN_STRUCT pApp )
	{
		BUTTON_INFO pBtn = pApp.pSeq.FPlay_Comp;
		int state = 0;
		if( pApp.pSeq.FPlay_SetItem[1] != null){
			state = 1;
		}
		// State 2 while no magic has been chosen yet, that is, all Magic4 entries are still -1.
		if( state > 0 ){
			if( pApp.pSeq.FPlay_CreateItem.Magic4[0] == -1 && pApp.pSeq.FPlay_CreateItem.Magic4[1] == -1 && pApp.pSeq.FPlay_CreateItem.Magic4[2] == -1 ){
				state = 2;
			}
		}
		MButton_SetState( pApp , pBtn , state );
		return MButton_isTap( pApp , pBtn );	
	}

	void	_SeqForcePlay_SetButtonState( MAIN_STRUCT pApp , int state )
	{
		for( int i=0;i<3;i++ ){
			MButton_SetState( pApp , pApp.pSeq.FPlay_EquipBtn[i] , state );
			MButton_SetState( pApp , pApp.pSeq.FPlay_SlotBtn[i] , state );
		}
		MButton_SetState( pApp , pApp.pSeq.FPlay_Comp , state );
		return;
	}

	void	_SeqForcePlay_DrawButton( MAIN_STRUCT pApp , int target )
	{
		for( int i=0;i<3;i++ ){
			MButton_Draw( pApp , pApp.pSeq.FPlay_EquipBtn[i] , target , false );
			MButton_Draw( pApp , pApp.pSeq.FPlay_SlotBtn[i] , target , false );
		}
		MButton_Draw( pApp , pApp.pSeq.FPlay_Comp , target , false );
		return;
	}

	void	_SeqForcePlay_DrawEquipList(MAIN_STRUCT pApp, int Target ){
		SCROLL_INFO	pScroll = pApp.pSeq.FPlay_EquipList;
		int select = pScroll.select_pos;

			GRA_BufferClear( pApp , 105 );

		int	dy = pScroll.sy;
		int	dw = pScroll.dw;
		int i;
		for( i=0;i<pScroll.list_max;i++ ){
			// A result of 1 means the row is below the view, so drawing stops. Other nonzero
			// results skip the row but still advance dy, so later rows keep their position.
			int draw_check = MScroll_DrawPosYCheck( pApp , pScroll , dy );
			if( draw_check != 0 ){
				if( draw_check == 1 ){
					break;
				}
				dy += MScroll_GetDrawHeigth( pApp , pScroll );
				continue;
			}

			int bpc_id = 97;
			if( i == select ){
				bpc_id = 100;
			}
			MDraw_SelectButton( pApp , 105 ,0 , dy , dw , bpc_id );
			ITEM_INFO pInfo = pApp.pGame.Item.pViewMagi[i];
			MItem_DrawName( pApp , 105 , pInfo , 6 , dy + 9 , false );

			int EquipNum = MItem_GetEqipNum( pApp , pInfo , -1 );
			MDraw_LabelImageFont( pApp , 10 , 105 , 189 , dy + 62 , 0 , "equip" );
			MDraw_NumImageFont( pApp , 15 , 26 , 105 , 305 , dy+57 , 0 , EquipNum , 3 , 2 );
			int HaveNum = MItem_GetHaveNum( pApp , pInfo );
			// Stock leaves out the copies already placed in the set slots, matching the count in
			// SeqForcePlay_SetItem.
			if( pInfo == pApp.pSeq.FPlay_SetItem[0] ){
				HaveNum--;
			}
			if( pInfo == pApp.pSeq.FPlay_SetItem[1] ){
				HaveNum--;
			}
			MDraw_LabelImageFont( pApp , 10 , 105 , 315 , dy + 62 , 0 , "stock" );
			MDraw_NumImageFont( pApp , 15 , 26 , 105 , 434 , dy+57 , 0 , HaveNum , 3 , 2 );

			dy += MScroll_GetDrawHeigth( pApp , pScroll );
		}

		MScroll_DrawScrollBar( pApp , pScroll , 105 , 0 );

		int sx = pScroll.dx;
		int sy = pScroll.dy;
		int sw = 640;
		int sh = pScroll.dh;

		// The list is composed on layer 105 and then copied to Target at the scroll area's origin.
		MGra_DrawLayerRect( pApp , 105 , 0 , 0 , sw , sh , Target , sx , sy , -1 , 0 );

		return;
	}
	
	/**
	 * Both set slots must be non-null here. Their Magic4 entries give at most 3 + 3 = 6 magics,
	 * which fits the six-entry lists.
	 */
	void	_SeqForcePlay_CreateMagicList( MAIN_STRUCT pApp )
	{
		int i,j;
		for( i=0;i<6;i++ ){
			pApp.pSeq.FPlay_MagicList[i] = -1;
			pApp.pSeq.FPlay_MagicListCheck[i] = false;
		}

		int pos = 0;
		for( i=0;i<3;i++ ){
			int magic = pApp.pSeq.FPlay_SetItem[0].Magic4[i];
			if( magic == -1 ){
				continue;
			}
			pApp.pSeq.FPlay_MagicList[pos] = magic;
			pos++;
		}
		for( i=0;i<3;i++ ){
			int magic = pApp.pSeq.FPlay_SetItem[1].Magic4[i];
			if( magic == -1 ){
				continue;
			}
			pApp.pSeq.FPlay_MagicList[pos] = magic;
			pos++;
		}
		// Ascending exchange sort. For example, [9,2,5] becomes [2,5,9].
		for( i=0;i<pos-1;i++ ){
			for( j=i+1;j<pos;j++ ){
				int magic1 = pApp.pSeq.FPlay_MagicList[i];
				int magic2 = pApp.pSeq.FPlay_MagicList[j];
				if( magic1 > magic2 ){
					pApp.pSeq.FPlay_MagicList[i] = magic2;
					pApp.pSeq.FPlay_MagicList[j] = magic1;
				}
			}
		}
		pApp.pSeq.FPlay_MagicListMax = pos;

		int check1 = pApp.pSeq.FPlay_CreateItem.Magic4[0];
		int check2 = pApp.pSeq.FPlay_CreateItem.Magic4[1];
		int check3 = pApp.pSeq.FPlay_CreateItem.Magic4[2];
		// Each Magic4 value of CreateItem marks the first equal list entry and then stops
		// matching. For [5,5,9] with {5,-1,-1}, only index 0 is checked.
		for( i=0;i<pos;i++ ){
			if( check1 != -1 ){
				if( pApp.pSeq.FPlay_MagicList[i] == check1 ){
					pApp.pSeq.FPlay_MagicListCheck[i] = true;
					check1 = -1;
				}
			}
			if( check2 != -1 ){
				if( pApp.pSeq.FPlay_MagicList[i] == check2 ){
					pApp.pSeq.FPlay_MagicListCheck[i] = true;
					check2 = -1;
				}
			}
			if( check3 != -1 ){
				if( pApp.pSeq.FPlay_MagicList[i] == check3 ){
					pApp.pSeq.FPlay_MagicListCheck[i] = true;
					check3 = -1;
				}
			}
			
		}
		return;
	}


	void	_SeqForcePlay_DrawMagicList( MAIN_STRUCT pApp , int Target )
	{
		for( int i=0;i<pApp.pSeq.FPlay_MagicListMax;i++ ){
			int dx = 60;
			// Rows are 93 apart starting at 228, matching the button rectangles in
			// _SeqForcePlay_InitMagicButton.
			int dy = i * 93 +228;
			int mparam = pApp.pSeq.FPlay_MagicList[i];

			int equip_type = pApp.pSeq.FPlay_EquipType;

			int bpc_id = 97;
			int check = _SeqForcePlay_CheckMagicList( pApp , mparam , i );
			if( check > 0 ){
				bpc_id = 103;
			}

				MDraw_SelectButton( pApp , Target , dx , dy , 515 , bpc_id );
			MDraw_BpcImage( pApp , 4 , Target , 81 , dy+21 , 34 , 256 );

			if( pApp.pSeq.FPlay_MagicListCheck[i] ){
				MDraw_BpcImage( pApp , 4 , Target , 81 , dy+21 , 135 , 256 );
			}

			MItem_DrawMagicParam( pApp , Target , equip_type , mparam , 129 , dy + 21 );

			int mony = _SeqForcePlay_GetCompMony( pApp , mparam );
			int plt = 15;
			if( check == 1 ){
				plt = 14;
			}
			MDraw_NumImageFont( pApp , plt , 26 , Target , 547 , dy + 33 , 0 , mony , 7 , 2 );
			MDraw_BpcImage( pApp , 13 , Target , 545 , dy + 33 , 6 , 256 );
		}

		_SeqForcePlay_DrawMagicButton( pApp , Target );

		return;
	}

	int		_SeqForcePlay_GetCompMony( MAIN_STRUCT pApp , int magic_param )
	{
		int mony = 0;
		if( magic_param >= 0 ){
			int rank = MCsv_GetData( pApp , 3 , magic_param , 0 );
			int rate = MCsv_GetData( pApp , 3 , magic_param , 2 );
			// Integer division. For example, rank 3 and rate 5 give 7. Negative results and
			// negative magic_param give 0.
			mony = rank * rate / 2;
			if( mony < 0 ){
				mony = 0;
			}
		}
		return mony;
	}

	/**
	 * non_check lets a caller price the other checked entries without the one being toggled.
	 */
	int		_SeqForcePlay_GetCompCheckMony( MAIN_STRUCT pApp , int non_check )
	{
		int mony = 0;
		for( int i=0;i<pApp.pSeq.FPlay_MagicListMax;i++ ){
			if( i == non_check ){
				continue;
			}
			if( pApp.pSeq.FPlay_MagicListCheck[i] == false ){
				continue;
			}
			mony += _SeqForcePlay_GetCompMony( pApp , pApp.pSeq.FPlay_MagicList[i] );
		}
		return mony;
	}

	void	_SeqForcePlay_InitMagicButton( MAIN_STRUCT pApp )
	{
		for(int i=0;i<6;i++){
			int key_id = 0x44c+i;
			int key_pri = 75;			
			BUTTON_INFO	pBtn = pApp.pSeq.FPlay_MagicBtn[i];
			MButton_NormalButtonInit( pApp , pBtn ,60 , i*93+228 ,515,93 ,-1,-1,-1,-1 , key_id ,key_pri );
			MButton_SetState( pApp , pBtn , 0 );
		}
		return;
	}

	int		_SeqForcePlay_GetMagicButtonTap( MAIN_STRUCT pApp )
	{
		for(int i=0;i<6;i++){		
			BUTTON_INFO	pBtn = pApp.pSeq.FPlay_MagicBtn[i];
			int state = 1;
			if( i >= pApp.pSeq.FPlay_MagicListMax ){
				state = 0;
			}
			MButton_SetState( pApp , pBtn , state );
			if( state == 0 ){
				continue;
			}
			if( MButton_isTap( pApp , pBtn ) ){
				return i;
			}
		}
		return -1;
	}

	void		_SeqForcePlay_SetMagicButtonState( MAIN_STRUCT pApp , int state )
	{
		for(int i=0;i<6;i++){		
			BUTTON_INFO	pBtn = pApp.pSeq.FPlay_MagicBtn[i];
			MButton_SetState( pApp , pBtn , state );
		}
		return;
	}

	void		_SeqForcePlay_DrawMagicButton( MAIN_STRUCT pApp , int target )
	{
		for(int i=0;i<6;i++){		
			BUTTON_INFO	pBtn = pApp.pSeq.FPlay_MagicBtn[i];
			MButton_Draw( pApp , pBtn , target , false );
		}
		return;
	}


	/**
	 * Returns 0 if magic_param may be added alongside the checked entries other than non_check.
	 * Otherwise it returns the first failing rule: 1 for cost, 2 for part, 3 for count, 4 for part
	 * limit, 5 for category.
	 */
	int		_SeqForcePlay_CheckMagicList( MAIN_STRUCT pApp , int magic_param , int non_check )
	{
		int equip_type = pApp.pSeq.FPlay_EquipType;
		int all_mony = _SeqForcePlay_GetCompCheckMony( pApp , non_check );
		int one_mony = _SeqForcePlay_GetCompMony( pApp , magic_param );
		// The cost check runs first, so the draw code can give code 1 its own price colour.
		if( all_mony + one_mony > pApp.pGame.MMony ){
			return 1;
		}
		int parts_check = MCsv_GetData( pApp , 3 , magic_param , equip_type + 3 );
		if( parts_check == 0 ){
			return 2;
		}
		int num = 0;
		int i;
		for( i=0;i<pApp.pSeq.FPlay_MagicListMax;i++ ){
			if( i == non_check ){
				continue;
			}
			if( pApp.pSeq.FPlay_MagicListCheck[i] ){
				num++;
				// Three other checked entries already reach the limit.
				if( num >= 3 ){
					return 3;
				}
			}
		}
		// At most two checked entries may have a value of 1 in this column.
		if( parts_check == 1 ){
			num = 0;
			for( i=0;i<pApp.pSeq.FPlay_MagicListMax;i++ ){
				if( i == non_check ){
					continue;
				}
				if( pApp.pSeq.FPlay_MagicListCheck[i] ){
					int mparam = pApp.pSeq.FPlay_MagicList[i];
					int check = MCsv_GetData( pApp , 3 , mparam , equip_type + 3 );
					if( check == 1 ){
						num++;
						if( num >= 2 ){
							return 4;
						}
					}
				}
			}
		}

		// No two checked entries may share the same value in column 1.
		int cate_check = MCsv_GetData( pApp , 3 , magic_param , 1 );
		for( i=0;i<pApp.pSeq.FPlay_MagicListMax;i++ ){
			if( i == non_check ){
				continue;
			}
			if( pApp.pSeq.FPlay_MagicListCheck[i] ){
				int mparam = pApp.pSeq.FPlay_MagicList[i];
				int cate_param = MCsv_GetData( pApp , 3 , mparam , 1 );
				if( cate_param == cate_check ){
					return 5;
				}
			}
		}

		return 0;
	}

}
