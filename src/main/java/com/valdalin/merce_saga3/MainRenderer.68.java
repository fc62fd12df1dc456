package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/*
 * This file shows only part of the MainRenderer class. This part draws the force-equipment
 * screens: parameter changes, arrows and test information. The members it uses that are
 * declared elsewhere in the class are listed below:
 *   int MDraw_BpcImage(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int BpcPos, int alpha)
 *   int MDraw_LabelImageFont(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int tw, String pTxtData)
 *   int MDraw_NumImageFont(MAIN_STRUCT pApp, int BpcFile, int BpcBase0, int Target, int x, int y, int tw, int param, int keta, int FontType)
 *   int MDraw_Window(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h, boolean Tub)
 *   void MDraw_LineWindow(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h)
 *   void MGra_FillRectLayerPosEx(MAIN_STRUCT pApp, int Target, int x, int y, int w, int h, int Color, int a)
 *   void MItem_DrawName(MAIN_STRUCT pApp, int Target, ITEM_INFO pItemInfo, int x, int y, boolean Gray)
 *   void _SeqForceItem_NowParamDraw(MAIN_STRUCT pApp, int Target, int Param, int x, int y, int keta, boolean Attr)
 *   void _SeqForceItem_UpDwParamDraw(MAIN_STRUCT pApp, int Target, int Type, int x, int y, int keta)
 *   void _SeqForceItem_TestMainDraw(MAIN_STRUCT pApp, int Target, boolean DrawTapWait)
 *   void _SeqForceItem_UpDwArrDraw(MAIN_STRUCT pApp, int Target, int Param4, int x, int y)
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	/**
	 * Draws one stat as the equipped value plus the pending change (FItem_Item1 + FItem_Item2 at
	 * index Type). The digit image file is picked from the sign of the change, so the colour shows
	 * the direction even when the sum itself is unchanged.
	 */
	void		SeqForceEquip_ChengeParamDraw(MAIN_STRUCT pApp , int Target , int Type , int x , int y , int keta , boolean Attr ) {
		// This is the value after the change, not the change itself. Type must be a valid index
		// into both arrays.
		int	Param = pApp.pSeq.FItem_Item1[Type] + pApp.pSeq.FItem_Item2[Type];

		int		Bpc;
		// Attr rows skip the colour choice and the split layout below, and are drawn by the same
		// routine as unchanged values.
		if( Attr ) {
			_SeqForceItem_NowParamDraw( pApp, Target , Param , x , y , keta , Attr ); return;
		}
		// The file follows the sign of FItem_Item2 only: 14 when it is positive, 11 when it is
		// negative, and 15 when it is zero.
		Bpc = 15;
		if( pApp.pSeq.FItem_Item2[Type] > 0 ) { Bpc = 14; } 
		if( pApp.pSeq.FItem_Item2[Type] < 0 ) { Bpc = 11; } 
		// Types 21 and 3 are drawn as two parts: Param / 10, then image 44 as a separator, then
		// Param % 10 in the smaller font (base 100), offset right by 24 and down by 3. For
		// example, 35 draws as 3, the separator, then 5. For a negative sum, both parts keep its
		// sign, because Java's / and % truncate toward zero.
		if( Type == 21 ) {
			int		nConv0 = Param / 10;
			int		nConv1 = Param % 10;
			MDraw_NumImageFont( pApp, Bpc , 26 , Target , x , y , 0 , nConv0 , keta , 2 );
			MDraw_BpcImage( pApp , Bpc , Target , x + 1 , y , 44 , 256 );
			MDraw_NumImageFont( pApp, Bpc , 100 , Target , x + 24 , y + 3 , 0 , nConv1 , keta , 2 ); return;
		}
		// This must match the Type 21 branch. Both pairs are drawn identically, so a layout change
		// has to be made in both.
		if( Type == 3 ) {
			int		nConv0 = Param / 10;
			int		nConv1 = Param % 10;
			MDraw_NumImageFont( pApp, Bpc , 26 , Target , x , y , 0 , nConv0 , keta , 2 );
			MDraw_BpcImage( pApp , Bpc , Target , x + 1 , y , 44 , 256 );
			MDraw_NumImageFont( pApp, Bpc , 100 , Target , x + 24 , y + 3 , 0 , nConv1 , keta , 2 ); return;
		}
		MDraw_NumImageFont( pApp, Bpc , 26 , Target , x , y , 0 , Param , keta , 2 );
	}

	/**
	 * Draws the up/down arrows for each stat on the equip screen. The FItem_Item4 indices follow
	 * the same stat order as the rows in SeqForceEquip_TestInfoDraw: left column
	 * 0,4,5,6,7,8,9,20,21,3 and right column 1,12,14,13,15,16,17,18,11,2.
	 */
	void		SeqForceEquip_ChengeArrorDraw( MAIN_STRUCT pApp , int Target ) {
		// Rows are 30 px apart, starting at 134, and each arrow sits 19 px below its row top.
		// Reordering an index here moves that stat's arrow to another row.
		if( pApp.pSeq.FEqip_Target == 1 ) {
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[0], 468 , 134 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[4], 468 , 164 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[5], 468 , 194 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[6], 468 , 224 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[7], 468 , 254 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[8], 468 , 284 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[9], 468 , 314 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[20], 468 , 344 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[21], 468 , 374 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[3], 468 , 404 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[1], 606 , 134 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[12], 606 , 164 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[14], 606 , 194 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[13], 606 , 224 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[15], 606 , 254 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[16], 606 , 284 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[17], 606 , 314 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[18], 606 , 344 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[11], 606 , 374 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[2], 606 , 404 + 19 );

			// The lower block uses indices 23 to 28 with a 33 px row pitch, matching the lower
			// section of the test info screen.
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[23],  468 , 443 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[25],  468 , 476 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[27],  468 , 509 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[24],  606 , 443 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[26],  606 , 476 + 19 );
			_SeqForceItem_UpDwArrDraw( pApp, Target , pApp.pSeq.FItem_Item4[28],  606 , 509 + 19 ); return;
		}
		// When FEqip_Target is not 1, Target is ignored. The test view is drawn into
		// pApp.pGame.MainFbo with DrawTapWait set to true.
		_SeqForceItem_TestMainDraw( pApp, pApp.pGame.MainFbo , true );
	}

	/**
	 * Shows pOrgItem and pNext side by side, then the current value and change of every stat, with
	 * the same index order as the arrow layout.
	 */
	void		SeqForceEquip_TestInfoDraw( MAIN_STRUCT pApp , int Target , ITEM_INFO pOrgItem , ITEM_INFO pNext){
		MDraw_LineWindow( pApp, Target , 0 , 82 , 640 , 72 );
		MDraw_BpcImage( pApp , 4 , Target , 233 + 82 , 105 , 47 , 256 );
		MItem_DrawName( pApp, Target , pOrgItem , 33 , 93 , false );
		MItem_DrawName( pApp, Target , pNext , 354 , 93 , false );
		MDraw_Window( pApp, Target , 48 , 168 , 526 , 526 , false );
		MDraw_LabelImageFont( pApp, 13 , Target , 64 , 178 , 0 , "Trial Equip" );

		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 222 , 0 , "Hp" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 252 , 0 , "Str" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 282 , 0 , "Vit" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 312 , 0 , "Int" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 342 , 0 , "Men" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 372 , 0 , "Dex" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 402 , 0 , "Agi" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 432 , 0 , "Crt" );
		MDraw_LabelImageFont( pApp, 13 , Target , 81 , 492 , 0 , "Jmp" );
		MDraw_BpcImage( pApp , 13 , Target , 174 , 439 , 71 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 102 , 462 , 41 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 117 , 462 , 43 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 180 , 462 , 42 , 256 );

		// Most rows use 3 digits. Indices 20, 18 and 11 use 2, and index 2 uses 1, each shifted
		// left to keep the column aligned.
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[0] , 194 , 223 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[4] , 194 , 253 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[5] , 194 , 283 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[6] , 194 , 313 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[7] , 194 , 343 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[8] , 194 , 373 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[9] , 194 , 403 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[20] , 173 , 433 , 2 , false );
		// ForceEquipTestInfoDrawTmp is scratch space. It holds the tens and ones of index 21 only
		// until the next pair overwrites it with index 3.
		pApp.ForceEquipTestInfoDrawTmp[0] = pApp.pSeq.FItem_Item1[21] / 10;
		pApp.ForceEquipTestInfoDrawTmp[1] = pApp.pSeq.FItem_Item1[21] % 10;
		MDraw_NumImageFont( pApp, 15 , 26 , Target , 155 , 463 , 0 , pApp.ForceEquipTestInfoDrawTmp[0] , 1 , 2 );
		MDraw_BpcImage( pApp , 15 , Target , 156 , 463 , 44 , 256 );
		MDraw_NumImageFont( pApp, 15 , 100 , Target , 179 , 460 + 6 , 0 , pApp.ForceEquipTestInfoDrawTmp[1] , 1 , 2 );
		pApp.ForceEquipTestInfoDrawTmp[0] = pApp.pSeq.FItem_Item1[3] / 10;
		pApp.ForceEquipTestInfoDrawTmp[1] = pApp.pSeq.FItem_Item1[3] % 10;
		MDraw_NumImageFont( pApp, 15 , 26 , Target , 170 , 493 , 0 , pApp.ForceEquipTestInfoDrawTmp[0] , 1 , 2 );
		MDraw_BpcImage( pApp , 15 , Target , 171 , 493 , 44 , 256 );
		MDraw_NumImageFont( pApp, 15 , 100 , Target , 194 , 490 + 6 , 0 , pApp.ForceEquipTestInfoDrawTmp[1] , 1 , 2 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 0 , 224 , 223 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 4 , 224 , 253 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 5 , 224 , 283 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 6 , 224 , 313 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 7 , 224 , 343 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 8 , 224 , 373 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 9 , 224 , 403 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 20 , 224 , 433 , 3 );
		// A nonzero FItem_Item4 entry is passed straight through as the BpcFile for the change
		// value. Zero draws nothing for that row. These two rows read the change from FItem_Item3,
		// not through _SeqForceItem_UpDwParamDraw.
		int pm = pApp.pSeq.FItem_Item4[21];
		if( pm != 0 ) {
			pApp.ForceEquipTestInfoDrawTmp[0] = pApp.pSeq.FItem_Item3[21] / 10;
			pApp.ForceEquipTestInfoDrawTmp[1] = pApp.pSeq.FItem_Item3[21] % 10;
			// FontType 0 here, while the current values above use 2.
			MDraw_NumImageFont( pApp, pm , 26 , Target , 224 , 463 , 0 , pApp.ForceEquipTestInfoDrawTmp[0] , 1 , 0 );
			MDraw_BpcImage( pApp , pm , Target , 242 , 463 , 44 , 256 );
			MDraw_NumImageFont( pApp, pm , 100 , Target , 251 , 460 + 6 , 0 , pApp.ForceEquipTestInfoDrawTmp[1] , 1 , 0 );
		}
		pm = pApp.pSeq.FItem_Item4[3];
		if( pm != 0 ) {
			pApp.ForceEquipTestInfoDrawTmp[0] = pApp.pSeq.FItem_Item3[3] / 10;
			pApp.ForceEquipTestInfoDrawTmp[1] = pApp.pSeq.FItem_Item3[3] % 10;
			MDraw_NumImageFont( pApp, pm , 26 , Target , 224 , 493 , 0 , pApp.ForceEquipTestInfoDrawTmp[0] , 1 , 0 );
			MDraw_BpcImage( pApp , pm , Target , 242 , 493 , 44 , 256 );
			MDraw_NumImageFont( pApp, pm , 100 , Target , 251 , 490 + 6 , 0 , pApp.ForceEquipTestInfoDrawTmp[1] , 1 , 0 );
		}
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 223 , 0 , "Mp" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 253 , 0 , "Atk" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 283 , 0 , "Def" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 313 , 0 , "Mat" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 343 , 0 , "Mdf" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 373 , 0 , "Hit" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 403 , 0 , "Avd" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 433 , 0 , "Grd" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 463 , 0 , "Mpr" );
		MDraw_LabelImageFont( pApp, 13 , Target , 321 , 493 , 0 , "Mov" );
		MDraw_BpcImage( pApp , 13 , Target , 414 , 438 , 71 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 414 , 468 , 71 , 256 );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[1] , 434 , 223 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[12] , 434 , 253 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[14] , 434 , 283 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[13] , 434 , 313 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[15] , 434 , 343 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[16] , 434 , 373 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[17] , 434 , 403 , 3 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[18] , 413 , 433 , 2 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[11] , 413 , 463 , 2 , false );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[2] , 434 , 493 , 1 , false );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 1 , 464 , 223 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 12 , 464 , 253 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 14 , 464 , 283 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 13 , 464 , 313 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 15 , 464 , 343 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 16 , 464 , 373 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 17 , 464 , 403 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 18 , 464 , 433 , 2 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 11 , 464 , 463 , 2 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 2 , 464 , 493 , 1 );
		// A 2 px rule at y 520 separates the upper stat rows from the lower block of indices 23 to
		// 28.
		MGra_FillRectLayerPosEx( pApp, Target , 72 , 520 , 479 , 2 , 10587245 , 255 );
		MDraw_BpcImage( pApp , 13 , Target , 81 , 528 , 73 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 81 , 561 , 75 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 81 , 594 , 77 , 256 );
		// The lower block passes Attr as true, and its rows are 33 px apart instead of 30.
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[23] , 194 , 531 , 3 , true );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[25] , 194 , 564 , 3 , true );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[27] , 194 , 597 , 3 , true );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 23 ,  224 , 531 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 25 ,  224 , 564 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 27 ,  224 , 597 , 3 );
		MDraw_BpcImage( pApp , 13 , Target , 321 , 528 , 74 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 321 , 561 , 76 , 256 );
		MDraw_BpcImage( pApp , 13 , Target , 321 , 594 , 78 , 256 );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[24] , 434 , 531 , 3 , true );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[26] , 434 , 564 , 3 , true );
		_SeqForceItem_NowParamDraw( pApp, Target , pApp.pSeq.FItem_Item1[28] , 434 , 597 , 3 , true );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 24 ,  464 , 531 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 26 ,  464 , 564 , 3 );
		_SeqForceItem_UpDwParamDraw( pApp, Target , 28 ,  464 , 597 , 3 );
	}
}
