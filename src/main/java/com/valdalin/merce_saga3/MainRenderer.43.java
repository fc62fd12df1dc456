package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{

    /**
     * Draws the parameter panel for one item, laid out by Type8. Stat rows start at y+48 and are
     * 40 pixels apart, so row n sits at y+48+n*40. Each stat helper returns 1 if it drew a row and
     * 0 if it drew nothing, so empty stats leave no gap. Type8 values other than 0 to 6 draw
     * nothing.
     */
    void MItemSpec_Draw( MAIN_STRUCT pApp, int Target, ITEM_INFO pItemInfo, int y, int Page, CHARA_DATA pChara )
    //============================================================================================================================
    // MItemSpec_Draw
    // アイテム指定の各種パラメータ描画
    //============================================================================================================================
    {
		int	x;
		int	pos;
		
		x = 2*12; pos = 0;

		// A null item draws nothing.
		if( pItemInfo == null ) return;
		if( pItemInfo.Type8 == 0 )
		{
			// 武器
			pos = pos + MItemSpec_DrawAtk( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawMat( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawHit( pApp, Target, pItemInfo, x, (y+48)+pos*40 );

			// The second column restarts at row 0, 144 pixels to the right of the first.
			pos = 0;
			x = x + 12*12;
			
			// クリティカル欄は常に一行分を使う
			MItemSpec_DrawCri( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			// The critical row is counted even though its return value is ignored, so Mpr always
			// starts on row 1.
			pos = pos + 1;
			pos = pos + MItemSpec_DrawMpr( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawDef( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawMdf( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawAvd( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			
			// 属性表示
			int	Attr;
			// A later nonzero column overwrites an earlier one, so the highest-numbered attribute
			// wins. If no column is set, Attr stays 0.
			Attr=0;				if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+1 ) != 0 ) Attr = 1;
								if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+2 ) != 0 ) Attr = 2;
								if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+3 ) != 0 ) Attr = 3;
								if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+4 ) != 0 ) Attr = 4;
								if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+5 ) != 0 ) Attr = 5;
								if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+6 ) != 0 ) Attr = 6;

			// An attribute from the extra params (209+n) overrides the CSV one and switches the
			// image bank from 15 to 14. For example, CSV column 23 (Attr 5) plus extra param 212
			// gives Attr 3, drawn from bank 14.
			int	BpcNo = 15;
			if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 1 )!= 0 ) { Attr = 1; BpcNo = 14; }
			if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 2 )!= 0 ) { Attr = 2; BpcNo = 14; }
			if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 3 )!= 0 ) { Attr = 3; BpcNo = 14; }
			if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 4 )!= 0 ) { Attr = 4; BpcNo = 14; }
			if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 5 )!= 0 ) { Attr = 5; BpcNo = 14; }
			if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 6 )!= 0 ) { Attr = 6; BpcNo = 14; }

			// 攻撃範囲
			MDraw_BpcImage( pApp, 13, Target, 32*12, y+45, 80, 256 );
			MDraw_BpcImage( pApp, 13, Target, 37*12, y+45, 99, 256 );
			// The image index is Attr+72, so Attr 0 gives 72 and Attr 3 gives 75.
			MDraw_BpcImage( pApp, BpcNo, Target, 38*12+3, y+45, Attr+40+32, 256 );
			MDraw_BpcImage( pApp, 13, Target, 41*12+3, y+45, 82, 256 );
			MDraw_BpcImage( pApp, 13, Target, 46*12+3, y+45, 99, 256 );

			MDraw_BpcImage( pApp, 15, Target, 49*12, y+48+0, 16+20, 256 );

			int tmp=MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 15 );
			// The CSV value is drawn as one image offset from 26, the same base (16+10) that
			// MDraw_NumImageFont uses for digits.
			MDraw_BpcImage( pApp, 15, Target, 47*12+6, y+48+0, tmp+26, 256 );
    		
			tmp=MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 16 );
			// The displayed long range includes the skill bonus for pChara, not only the CSV
			// value.
			tmp = tmp + MBattleSkill_GetLongRange( pApp, pChara, pItemInfo );
			MDraw_BpcImage( pApp, 15, Target, 50*12+6, y+48+0, tmp+26, 256 );

			MItemSpec_DrawTxt( pApp, Target, pItemInfo, 312, (y+48)+36 );
		}
		else
		if( pItemInfo.Type8 == 1)
		{
			// Page 0 shows stats. Any other Page shows the six resistances in two columns of three
			// rows, 36 pixels apart.
			if( Page == 0 )
			{
				// ステータス
				pos = pos + MItemSpec_DrawDef( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawMdf( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawAvd( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				x = x + 12*12;
				pos = 0;
				// ガード欄は常に一行分を使う
				MItemSpec_DrawGrd( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				// The guard row is always counted, as the critical row is for weapons.
				pos = pos + 1;
				pos = pos + MItemSpec_DrawMpr( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawAtk( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawMat( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawHit( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			}
			else
			{
				// レジスタンス
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 1, 24, (y+45)+36*0 );
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 2, 162, (y+45)+36*0 );
				
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 3, 24, (y+45)+36*1 );
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 4, 162, (y+45)+36*1 );
				
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 5, 24, (y+45)+36*2 );
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 6, 162, (y+45)+36*2 );
			}
			MItemSpec_DrawTxt( pApp, Target, pItemInfo, 312, (y+48)+36 );
		}
		else
		if( pItemInfo.Type8 == 5 )
		{
			// Type8 5 keeps every stat in a single column, up to six rows.
			pos = pos + MItemSpec_DrawAtk( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawMat( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawHit( pApp, Target, pItemInfo, x, (y+48)+pos*40 );

			pos = pos + MItemSpec_DrawDef( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawMdf( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
			pos = pos + MItemSpec_DrawAvd( pApp, Target, pItemInfo, x, (y+48)+pos*40 );

			MItemSpec_DrawTxt( pApp, Target, pItemInfo, 312, (y+48)+36 );
		}
		else
		if( pItemInfo.Type8 == 2 || pItemInfo.Type8 == 3 || pItemInfo.Type8 == 4 )
		{
			if( Page == 0 )
			{
				// ステータス
				pos = pos + MItemSpec_DrawDef( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawMdf( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawAvd( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				x = x + 12*12;
				pos = 0;
				// Unlike Type8 1, there is no guard row here, so Mpr starts at row 0 of the second
				// column.
				pos = pos + MItemSpec_DrawMpr( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawAtk( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawMat( pApp, Target, pItemInfo, x, (y+48)+pos*40 );
				pos = pos + MItemSpec_DrawHit( pApp, Target, pItemInfo, x, (y+48)+pos*40 );

			}
			else
			{
				// レジスタンス
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 1, 24, (y+45)+36*0 );
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 2, 162, (y+45)+36*0 );
				
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 3, 24, (y+45)+36*1 );
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 4, 162, (y+45)+36*1 );
				
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 5, 24, (y+45)+36*2 );
				MItemSpec_DrawRegi( pApp, Target, pItemInfo, 6, 162, (y+45)+36*2 );
			}
			MItemSpec_DrawTxt( pApp, Target, pItemInfo, 312, (y+48)+36 );
		}
		else
		if( pItemInfo.Type8 == 6 )
		{
			boolean	f;
			f=true;
			// The attribute and number block is skipped when CSV column 7 is -1 or the item's
			// money value is 0 or less. The range text below is still drawn.
			if( MCsv_GetData( pApp, 1, pItemInfo.CsvID3, 7 ) == -1 ) f = false;
			if( MItem_GetMony( pApp, pItemInfo, true, false ) <= 0 ) f = false;
			
			int	Attr;
			Attr = 0;
			int	tmp;
			int	i2=0;

			if( f )
			{
				Attr=0;				if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+1 ) != 0 ) Attr = 1;
									if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+2 ) != 0 ) Attr = 2;
									if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+3 ) != 0 ) Attr = 3;
									if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+4 ) != 0 ) Attr = 4;
									if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+5 ) != 0 ) Attr = 5;
									if( MCsv_GetData( pApp, 2, pItemInfo.CsvID3, 18+6 ) != 0 ) Attr = 6;

				if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 1 )!= 0 ) Attr = 1;
				if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 2 )!= 0 ) Attr = 2;
				if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 3 )!= 0 ) Attr = 3;
				if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 4 )!= 0 ) Attr = 4;
				if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 5 )!= 0 ) Attr = 5;
				if( MBattle_GetItemExParam( pApp, pItemInfo, 209+ 6 )!= 0 ) Attr = 6;
    		
				tmp = MCsv_GetData( pApp, 1, pItemInfo.CsvID3, 2 );
				// 属性
				MDraw_BpcImage( pApp, 13, Target, 2*12, y+45, 80, 256 );
				MDraw_BpcImage( pApp, 13, Target, 7*12, y+45, 99, 256 );
				// A CSV value of 8 means "use the item's own attribute" as resolved above.
				if( tmp == 8 )	tmp = Attr;
				// A value of 7 uses image 98. Every other value uses image tmp+72.
				if( tmp != 7 )	MDraw_BpcImage( pApp, 15, Target, 8*12+3, y+45, tmp+32+40, 256 );	else
				if( tmp == 7 )	MDraw_BpcImage( pApp, 15, Target, 8*12+3, y+45, 98, 256 );
			
				tmp = MCsv_GetData( pApp, 1, pItemInfo.CsvID3, 6 );
				MDraw_BpcImage( pApp, 13, Target, 11*12+3, y+45, 82, 256 );
				MDraw_BpcImage( pApp, 13, Target, 16*12+3, y+45, 99, 256 );
				MDraw_NumImageFont( pApp, 15, 16+10, Target, 17*12+6, y+48+0, 0, tmp, 1, 0 );

				tmp = MCsv_GetData( pApp, 1, pItemInfo.CsvID3, 7 );
				MDraw_BpcImage( pApp, 13, Target, 19*12+6, y+45+0, 83, 256 );
				MDraw_BpcImage( pApp, 13, Target, 24*12+6, y+45+0, 99, 256 );
				MDraw_NumImageFont( pApp, 15, 16+10, Target, 26*12-3, y+48, 0, tmp, 1, 0 );
			}

			
			// 効果範囲表示
			x = 2*12;

			// The CSV stores entries 1-based. A value of 3 shows entry 2 of string table 21. A
			// value of 0 or less falls back to entry 2 of table 0.
			i2 = MCsv_GetData( pApp, 1, pItemInfo.CsvID3, 10+1 )-1;
			if( i2 >= 0 )	GRA_DrawStringTxt( pApp, Target, 21, i2, 0x332A16, x, y+48+0+36, 0 );
			else
			{
				GRA_DrawStringTxt( pApp, Target, 0, 2, 0x332A16, x, y+48+0+36, 0 );
			}
			
			i2 = MCsv_GetData( pApp, 1, pItemInfo.CsvID3, 10+2 )-1;
			if( i2 >= 0 )	GRA_DrawStringTxt( pApp, Target, 21, i2, 0x332A16, x+26*12, y+48+0+36, 0 );
			else
			{
				GRA_DrawStringTxt( pApp, Target, 0, 2, 0x332A16, x+26*12, y+48+0+36, 0 );
			}
		}
    }


    /**
     * Draws the Atk row and returns 1, or returns 0 and draws nothing when both the base and the
     * bonus are 0. The bonus counts only when table 3 marks the extra param as 2 (palette 11) or 3
     * (palette 14) for this item type. Any other mark adds nothing and leaves palette 15.
     */
    int	MItemSpec_DrawAtk( MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y )
    {
    	int	Base, Add, Abs;
    	
		Base = MCsv_GetData( pApp, 2, pItem.CsvID3, 2+1 );
		Add = 0;
		int	plt = 15;

    	int	ex_type;
    	int	ex_param;
    	int	num;
    	
    	// Maps Type8 to a column of table 3: 1→4, 2→5, 3→6, 4→7, 5→8. Type8 0 and all other values
    	// use column 3.
    	ex_type = 3;
    	if( pItem.Type8 == 1 )	ex_type = 4;
    	if( pItem.Type8 == 2 )	ex_type = 5;
    	if( pItem.Type8 == 3 )	ex_type = 6;
    	if( pItem.Type8 == 4 )	ex_type = 7;
		if( pItem.Type8 == 5 )	ex_type = 8;

    	// Extra params 57, 58 and 59 add 5, 10 and 25 per count. When more than one applies, the
    	// last matching one sets the palette. For example, with base 12 and two of param 58 marked
    	// 2, the bonus is 20, the total is 32, and the row is drawn in palette 11 as "+32".
    	num = MBattle_GetItemExParam( pApp, pItem, 57 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 57, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 5 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 5 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 58 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 58, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 10 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 10 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 59 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 59, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 25 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 25 ); }
    	}
    		
    	// A base and bonus that cancel out, such as -10 and +10, still draw a row showing 0 with
    	// no sign image.
    	if( Base == 0 && Add == 0 ) return 0;
    	
    	Base = Base + Add;
    	Abs = rlEtc_Abs( Base );
    	
    	
		MDraw_LabelImageFont( pApp, 13, Target, x, y, 0, "Atk" );
		// Image 36 is the minus sign and 37 the plus sign. The number itself is always drawn as an
		// absolute value.
		if( Base < 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 36, 256 );
		if( Base > 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 37, 256 );
    	MDraw_NumImageFont( pApp, plt, 16+10, Target, x+135, y, 0, Abs, 3, 2 );

    	return 1;
    }

    /**
     * Same rules as MItemSpec_DrawAtk, using CSV column 4 and extra params 60, 61 and 62.
     */
    int	MItemSpec_DrawDef( MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y )
    {
    	int	Base, Add, Abs;
    	
		Base = MCsv_GetData( pApp, 2, pItem.CsvID3, 3+1 );
		Add = 0;
		int	plt = 15;

    	int	ex_type;
    	int	ex_param;
    	int	num;
    	
    	ex_type = 3;
    	if( pItem.Type8 == 1 )	ex_type = 4;
    	if( pItem.Type8 == 2 )	ex_type = 5;
    	if( pItem.Type8 == 3 )	ex_type = 6;
    	if( pItem.Type8 == 4 )	ex_type = 7;
		if( pItem.Type8 == 5 )	ex_type = 8;

    	num = MBattle_GetItemExParam( pApp, pItem, 60 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 60, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 5 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 5 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 61 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 61, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 10 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 10 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 62 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 62, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 25 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 25 ); }
    	}

    	if( Base == 0 && Add == 0 ) return 0;

    	Base = Base + Add;
    	Abs = rlEtc_Abs( Base );
    	
		MDraw_LabelImageFont( pApp, 13, Target, x, y, 0, "Def" );
		if( Base < 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 36, 256 );
		if( Base > 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 37, 256 );
    	MDraw_NumImageFont( pApp, plt, 16+10, Target, x+135, y, 0, Abs, 3, 2 );

    	return 1;
    }
    
    /**
     * Same rules as MItemSpec_DrawAtk, using CSV column 5 and extra params 63, 64 and 65.
     */
    int MItemSpec_DrawMat( MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y )
    {
    	int	Base, Add, Abs;
    	
		Base = MCsv_GetData( pApp, 2, pItem.CsvID3, 4+1 );
		Add = 0;
		int	plt = 15;

    	int	ex_type;
    	int	ex_param;
    	int	num;
    	
    	ex_type = 3;
    	if( pItem.Type8 == 1 )	ex_type = 4;
    	if( pItem.Type8 == 2 )	ex_type = 5;
    	if( pItem.Type8 == 3 )	ex_type = 6;
    	if( pItem.Type8 == 4 )	ex_type = 7;
		if( pItem.Type8 == 5 )	ex_type = 8;

    	num = MBattle_GetItemExParam( pApp, pItem, 63 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 63, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 5 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 5 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 64 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 64, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 10 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 10 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 65 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 65, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 25 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 25 ); }
    	}

    	if( Base == 0 && Add == 0 ) return 0;

    	Base = Base + Add;
    	Abs = rlEtc_Abs( Base );
    	
		MDraw_LabelImageFont( pApp, 13, Target, x, y, 0, "Mat" );
		if( Base < 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 36, 256 );
		if( Base > 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 37, 256 );
    	MDraw_NumImageFont( pApp, plt, 16+10, Target, x+135, y, 0, Abs, 3, 2 );

    	return 1;
    }
    
    /**
     * Same rules as MItemSpec_DrawAtk, using CSV column 6 and extra params 66, 67 and 68.
     */
    int MItemSpec_DrawMdf( MAIN_STRUCT pApp, int Target, ITEM_INFO pItem, int x, int y )
    {
    	int	Base, Add, Abs;
    	
		Base = MCsv_GetData( pApp, 2, pItem.CsvID3, 5+1 );
		Add = 0;
		int	plt = 15;

    	int	ex_type;
    	int	ex_param;
    	int	num;
    	
    	ex_type = 3;
    	if( pItem.Type8 == 1 )	ex_type = 4;
    	if( pItem.Type8 == 2 )	ex_type = 5;
    	if( pItem.Type8 == 3 )	ex_type = 6;
    	if( pItem.Type8 == 4 )	ex_type = 7;
		if( pItem.Type8 == 5 )	ex_type = 8;

    	num = MBattle_GetItemExParam( pApp, pItem, 66 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 66, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 5 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 5 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 67 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 67, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 10 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 10 ); }
    	}
    	num = MBattle_GetItemExParam( pApp, pItem, 68 );
    	if( num > 0 )
    	{
    		ex_param = MCsv_GetData( pApp, 3, 68, ex_type );
    		if( ex_param == 2 )	{ plt = 11; Add = Add + (num * 25 ); }
    		if( ex_param == 3 )	{ plt = 14; Add = Add + (num * 25 ); }
    	}

    	if( Base == 0 && Add == 0 ) return 0;

    	Base = Base + Add;
    	Abs = rlEtc_Abs( Base );
    	
		MDraw_LabelImageFont( pApp, 13, Target, x, y, 0, "Mdf" );
		if( Base < 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 36, 256 );
		if( Base > 0 ) MDraw_BpcImage( pApp, plt, Target, x+ 3*22, y, 37, 256 );
    	MDraw_NumImageFont( pApp, plt, 16+10, Target, x+135, y, 0, Abs, 3, 2 );

    	return 1;
    }
}
