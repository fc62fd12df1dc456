package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import java.lang.reflect.Array;
import javax.microedition.khronos.opengles.GL10;

class MainRenderer extends GLSurfaceView
		implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{

	int					MMap_LoadMapData( MAIN_STRUCT pApp, byte[] pData, int ResID )
	{
		MAP_DATASET				pMap = pApp.pGame.Map;
		MAP_CHIP				OrgChip;
		MAP_CHIP				pMapChip2[];
		MAP_DATA				pMapData = null;
		MAP_DATA				pChkData;
		int						MapChipNum;
		int						MaskChipID;
		int						OrgID;
		int						UseChipNo;
		int						x, y;
		int						i;
		MAP_DATA				HChk=null, WChk=null, RightUp, LeftUp;
		int						pos;

		pos = 0;
		pApp.pGame.TapChipNum = 0;

		MMap_ReleaseMapData( pApp );
		rlImg_LoadImage( pApp.System, 38, 60, GL10.GL_LINEAR );

		// The master chip table survives the reset: it is copied into the fresh dataset, because
		// every use-chip entry below is copied out of pMapChip8.
		pMapChip2	= pMap.pMapChip8;
		MapChipNum	= pMap.MapChipNum;
		MaskChipID	= pMap.MaskChipID;
		pApp.pGame.Map = new MAP_DATASET();
		pMap = pApp.pGame.Map;
		pMap.pMapChip8	= pMapChip2;
		pMap.MapChipNum	= MapChipNum;
		pMap.MaskChipID	= (short)MaskChipID;

		pApp.pGame.pCameraAtta = null;

		// Layout: width, height and count as one byte each, then a two-byte master chip index per
		// used chip.
		pMap.UseChipImageW = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
		pMap.UseChipImageH = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
		pMap.UseChipNum = (short)rlSys_CtoIU( 1, pData, pos );		pos ++;
		// Zero is success. Any other value is an error code.
		if( pMap.UseChipNum < 1 )
		{
			return 64;
		}

		pMap.pUseChipSet = new MAP_CHIP[pMap.UseChipNum];
		if( pMap.pUseChipSet == null )
		{
			return 106;
		}

		for( i=0; i<8; i++ )
		{
			pMap.UseChipFlag[i] = false;
		}
		x = y = 0;
		for( i=0; i<pMap.UseChipNum; i++ )
		{
			pMap.pUseChipSet[i] = new MAP_CHIP();
			pMapChip2 = pMap.pUseChipSet; OrgChip = pMapChip2[i];

 			// OrgID indexes pMapChip8 and must be below MapChipNum.
 			OrgID = (short)rlSys_CtoIU( 2, pData, pos );	pos += 2;
			OrgChip.ID5		= pMap.pMapChip8[OrgID].ID5;
			OrgChip.ImageID	= pMap.pMapChip8[OrgID].ImageID;
			OrgChip.Size10	= pMap.pMapChip8[OrgID].Size10;
			OrgChip.Size1	= pMap.pMapChip8[OrgID].Size1;
			OrgChip.Size05	= pMap.pMapChip8[OrgID].Size05;
			OrgChip.Anime	= pMap.pMapChip8[OrgID].Anime;
			OrgChip.NoTop	= pMap.pMapChip8[OrgID].NoTop;
			OrgChip.Hide	= pMap.pMapChip8[OrgID].Hide;
			OrgChip.Mask5	= pMap.pMapChip8[OrgID].Mask5;

			OrgChip.RectOrg[0] = pMap.pMapChip8[OrgID].RectOrg[0];
			OrgChip.RectOrg[1] = pMap.pMapChip8[OrgID].RectOrg[1];
			OrgChip.RectOrg[2] = pMap.pMapChip8[OrgID].RectOrg[2];
			OrgChip.RectOrg[3] = pMap.pMapChip8[OrgID].RectOrg[3];
			OrgChip.RectCnv[0] = pMap.pMapChip8[OrgID].RectCnv[0];
			OrgChip.RectCnv[1] = pMap.pMapChip8[OrgID].RectCnv[1];
			OrgChip.RectCnv[2] = pMap.pMapChip8[OrgID].RectCnv[2];
			OrgChip.RectCnv[3] = pMap.pMapChip8[OrgID].RectCnv[3];
			// RectCnv keeps the width and height of RectOrg. Only its x and y are replaced below.
			OrgChip.RectCnv[0] = OrgChip.RectOrg[0];
			OrgChip.RectCnv[1] = OrgChip.RectOrg[1];
			OrgChip.RectCnv[2] = OrgChip.RectOrg[2];
			OrgChip.RectCnv[3] = OrgChip.RectOrg[3];

			// chips are stacked in columns 96 wide, starting a new column past height 1024
			if( OrgChip.RectCnv[3] + y > 1024 )
			{
				x += 96;
				y = 0;
			}

			// ImageID must be 0..7, the size of UseChipFlag.
			pMap.UseChipFlag[OrgChip.ImageID] = true;

			OrgChip.RectCnv[0] = (short)x;
			OrgChip.RectCnv[1] = (short)y;

			y += OrgChip.RectCnv[3];
		}

		// Then three one-byte sizes, a two-byte entry count, and four bytes per entry: chip, x, y,
		// z.
		pMap.MapSizeX = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
		pMap.MapSizeY = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
		pMap.MapSizeZ = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
		pMap.MapDataNum = (int)rlSys_CtoIU( 2, pData, pos );	pos += 2;
		if( pMap.MapDataNum < 1 )
		{
			return 65;
		}
		pMap.pMapData3 = new MAP_DATA[pMap.MapDataNum];
		if( pMap.pMapData3 == null )
		{
			return 107;
		}

		HChk = null; WChk = null;
		RightUp = null; LeftUp = null;
		for( i=0; i<pMap.MapDataNum; i++ )
		{
			pMap.pMapData3[i] = new MAP_DATA();
			pMapData = pMap.pMapData3[i];

			// IDs start at 1.
			pMapData.ID4 = (short)(i+1);
			UseChipNo	 = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
			pMapData.x	 = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
			pMapData.y	 = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
			pMapData.z	 = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
			OrgChip = pMap.pUseChipSet[UseChipNo];

			pMapData.pUseChip2	= OrgChip;
			pMapData.UseChipNo2 = (short)UseChipNo;

			// isometric screen position of the chip
			pMapData.vx = (short)(pMapData.x * 24*2 + pMapData.y * 24*2);
			pMapData.vy = (short)(pMapData.x * 12*2 - pMapData.y * 12*2 - pMapData.z * 12*2);
			
			pMapData.vy = (short)(pMapData.vy - OrgChip.Size1 * 12*2);
			pMapData.MapAnimeNow = 0;
			pMapData.MapAnimeCt  = 0;
			pMapData.MapAnimeCtObje = 0;
			if( OrgChip.Anime != 0 )
			{
				if( OrgChip != null )
				{
					pMap.pAnimeData[pMap.AnimeDataNum] = pMapData;
					pMap.AnimeDataNum++;
				}
			}

			// These track the smallest vx (WChk), the largest vx (HChk) and the smallest vy
			// (LeftUp). They are never null after the loop, since MapDataNum is at least 1.
			if( HChk == null ) HChk = pMapData;
			if( WChk == null ) WChk = pMapData;
			if( LeftUp == null ) LeftUp = pMapData;
			if( WChk.vx > pMapData.vx ) WChk = pMapData;
			if( HChk.vx < pMapData.vx ) HChk = pMapData;
			if( LeftUp.vy > pMapData.vy ) LeftUp = pMapData;
		}

		pMap.ResCID = ResID;
		// MapSizeX and MapSizeY must not exceed the grid dimensions.
		for( y=0; y<pApp.pGame.Map.MapSizeY; y++ )
		{
			for( x=0; x<pApp.pGame.Map.MapSizeX; x++ )
			{
				pApp.pGame.Map.pData5[y][x] = null;
			}
		}

		// First pass fills the cell grid. Hidden chips are skipped. An entry whose base is below
		// the base of the entry already reported for its cell is skipped, so with equal z the
		// later entry wins the cell.
		for( i=0; i<pApp.pGame.Map.MapDataNum; i++ )
		{
			pMapData = pApp.pGame.Map.pMapData3[i];
			if( pMapData == null ) continue;

			// Flags are reset before the skips, so skipped entries keep zero.
			pMapData.MaskLeft	  = 0;
			pMapData.MaskLeftUp	  = 0;
			pMapData.MaskRigt	  = 0;
			pMapData.MaskRigtUp	  = 0;

			if( pMapData.pUseChip2		  == null ) continue;
			if( pMapData.pUseChip2.Hide == 1 ) continue;

			pChkData = Map_GetMapData( pApp, pMapData.x, pMapData.y );
			if( pChkData != null && pChkData.HeightBtm10 > pMapData.z *10) continue;

			// Heights are in tenths. For example, z=2 and Size10=15 give top 35 and bottom 20.
			pMapData.HeightTop10 = (short)(pMapData.z * 10 + pMapData.pUseChip2.Size10);
			pMapData.HeightBtm10 = (short)(pMapData.z *10);

			OrgChip = pApp.pGame.Map.pUseChipSet[pMapData.UseChipNo2 + pMapData.MapAnimeNow];
			pApp.pGame.Map.pData5[pMapData.y][pMapData.x] = pMapData;
			if( OrgChip.Mask5 != 0 )
			{
				pApp.pGame.Map.pMask5[pMapData.y][pMapData.x] = pMapData;
			}
		}

		Map_ParamReset( pApp, 4 );

		// Span of vx plus one 96-wide chip. For example, vx from -48 to 480 gives 624.
		pApp.pGame.Map.ScrollMapW	= HChk.vx + 96 - WChk.vx;
		pApp.pGame.Map.ScrollMapH1	= -LeftUp.vy;
		// Example: MapSizeX=10 gives 243.
		pApp.pGame.Map.ScrollMapH2	= (pApp.pGame.Map.MapSizeX-1) * 27;

		// Second pass must run after the grid is complete, because Top5 and the mask flags compare
		// each entry with what finally occupies its cell and its neighbours.
		for( i=0; i<pApp.pGame.Map.MapDataNum; i++ )
		{
			pMapData = pApp.pGame.Map.pMapData3[i];
			if( pMapData == null ) continue;

			pMapData.Top5 = 0;
			if( pMapData.pUseChip2 == null ) continue;
			pMapChip2 = pApp.pGame.Map.pUseChipSet;
			OrgChip = pMapChip2[pMapData.UseChipNo2 + pMapData.MapAnimeNow];
			HChk = Map_GetMapData( pApp, pMapData.x, pMapData.y );
			if( HChk == pMapData ) pMapData.Top5 = 1;

			if( pMapData.pUseChip2.Anime != 0 ) continue;
			if( OrgChip.Size10 == 0 ) continue;

			WChk = Map_GetMapMaskData( pApp, pMapData.x, pMapData.y );
			pMapData.MaskLeft   = 0;
			pMapData.MaskLeftUp = 0;
			pMapData.MaskRigt   = 0;
			pMapData.MaskRigtUp = 0;
			if( OrgChip.Mask5 != 0 )
			{
				// The left edge checks cell x-1 and the right edge checks cell y+1. An edge is
				// masked when that neighbour is missing or its top is lower. The Up variants apply
				// only when this entry is the mask entry of its own cell.
				RightUp = Map_GetMapMaskData( pApp, pMapData.x -1, pMapData.y );
				if( RightUp == null )				pMapData.MaskLeft = 1;
				if( RightUp != null
					&& RightUp.HeightTop10 < pMapData.HeightTop10 )	pMapData.MaskLeft = 1;
				if( pMapData.MaskLeft == 1
					&& WChk == pMapData )			pMapData.MaskLeftUp = 1;

				RightUp = Map_GetMapMaskData( pApp, pMapData.x, pMapData.y + 1 );
				if( RightUp == null )				pMapData.MaskRigt = 1;
				if( RightUp != null
					&& RightUp.HeightTop10 < pMapData.HeightTop10 )	pMapData.MaskRigt = 1;
				if( pMapData.MaskRigt == 1
					&& WChk == pMapData )			pMapData.MaskRigtUp = 1;

				// MaskAll is only ever set here, never cleared.
				if( pMapData.MaskRigt == 1 )		pMapData.MaskAll = 1;
				if( pMapData.MaskLeft == 1 )		pMapData.MaskAll = 1;
				if( pMapData.MaskRigtUp == 1 )		pMapData.MaskAll = 1;
				if( pMapData.MaskLeftUp == 1 )		pMapData.MaskAll = 1;
			}
		}

		return 0;
	}

	/**
	 * Lists are cleared first, so No < 0 leaves the map empty and still returns true. On a limit
	 * error, the lists already read stay loaded.
	 */
	boolean				MMap_SetMapObje( MAIN_STRUCT pApp, int No )
	{
		MAP_DATASET	pMap = pApp.pGame.Map;
		byte[] pData;
		int pos;
		int i;
		short tmp;

		if( pMap.pEvent != null ) pMap.pEvent = null;
		pMap.EventNum = 0;

		if( pMap.pEnemy != null ) pMap.pEnemy = null;
		pMap.EnemyNum = 0;

		if( pMap.pObject1 != null ) pMap.pObject1 = null;
		pMap.ObjectNum = 0;

		if( No >= 0 )
		{
			pData = rlMpk_GetData( pApp.System, 11, No, null );

			pos = 0;
			// Counts are signed bytes. A negative count reads no entries and leaves the list null.
			pMap.EventNum = (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
			pMap.pEvent = null;
			if( pMap.EventNum > 0 )
			{
				pMap.pEvent = new MAP_EVENT[pMap.EventNum];
				if( pMap.pEvent == null ) { Sys_SetError( pApp, 136, 1, "MMap_SetMapObje" ); return false; }


				for( i=0; i<pMap.EventNum; i++ )
				{
					pMap.pEvent[i] = new MAP_EVENT();

					pMap.pEvent[i].ID[0] = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEvent[i].ID[1] = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEvent[i].x      = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEvent[i].y      = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEvent[i].Turn   = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEvent[i].Direct = (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					// Flags are unpacked lowest bit first. For example, 0x05 sets Param[0] and
					// Param[2].
					tmp = (short)rlSys_CtoIU( 1, pData, pos );			pos ++;
					pMap.pEvent[i].Param[0] = (short)( (tmp >> 0) & 1 );
					pMap.pEvent[i].Param[1] = (short)( (tmp >> 1) & 1 );
					pMap.pEvent[i].Param[2] = (short)( (tmp >> 2) & 1 );
					pMap.pEvent[i].Param[3] = (short)( (tmp >> 3) & 1 );
					pMap.pEvent[i].Param[4] = (short)( (tmp >> 4) & 1 );
					pMap.pEvent[i].Param[5] = (short)( (tmp >> 5) & 1 );
					pMap.pEvent[i].Param[6] = (short)( (tmp >> 6) & 1 );
					pMap.pEvent[i].Param[7] = (short)( (tmp >> 7) & 1 );
				}
			}

			pMap.EnemyNum = (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
			// Only enemies (max 30) and objects (max 20) are limited. Events are limited only by
			// the byte range.
			if( pMap.EnemyNum > 30 ) { Sys_SetError( pApp, 138, 1, "MMap_SetMapObje" ); return false; }
			pMap.pEnemy = null;
			if( pMap.EnemyNum > 0 )
			{
				pMap.pEnemy = new MAP_ENEMY[pMap.EnemyNum];
				if( pMap.pEnemy == null ) { Sys_SetError( pApp, 137, 1, "MMap_SetMapObje" ); return false; }

				for( i=0; i<pMap.EnemyNum; i++ )
				{
					pMap.pEnemy[i] = new MAP_ENEMY();

					pMap.pEnemy[i].ID		= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEnemy[i].x		= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pEnemy[i].y		= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pEnemy[i].Lv1		= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEnemy[i].Range4	= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pEnemy[i].Direct	= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					tmp = (short)rlSys_CtoIU( 1, pData, pos );			pos ++;
					pMap.pEnemy[i].Flag2[0] = (short)( (tmp >> 0) & 1);
					pMap.pEnemy[i].Flag2[1] = (short)( (tmp >> 1) & 1);
					pMap.pEnemy[i].Flag2[2] = (short)( (tmp >> 2) & 1);
					pMap.pEnemy[i].Flag2[3] = (short)( (tmp >> 3) & 1);
					pMap.pEnemy[i].Flag2[4] = (short)( (tmp >> 4) & 1);
					pMap.pEnemy[i].Flag2[5] = (short)( (tmp >> 5) & 1);
					pMap.pEnemy[i].Flag2[6] = (short)( (tmp >> 6) & 1);
					pMap.pEnemy[i].Flag2[7] = (short)( (tmp >> 7) & 1);
				}
			}

			pMap.ObjectNum = (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
			if( pMap.ObjectNum > 20 ) { Sys_SetError( pApp, 140, 1, "MMap_SetMapObje" ); return false; }
			pMap.pObject1 = null;
			if( pMap.ObjectNum > 0 )
			{
				pMap.pObject1 = new MAP_OBJECT[pMap.ObjectNum];
				if( pMap.pObject1 == null ) { Sys_SetError( pApp, 139, 1, "MMap_SetMapObje" ); return false; }
				
				for( i=0; i<pMap.ObjectNum; i++ )
				{
					pMap.pObject1[i] = new MAP_OBJECT();

					pMap.pObject1[i].ID			= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pObject1[i].x			= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pObject1[i].y			= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pObject1[i].ItemType4	= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pObject1[i].ItemID4	= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pObject1[i].Trap3		= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pObject1[i].Direct		= (short)rlSys_CtoIS( 1, pData, pos );	pos ++;
					pMap.pObject1[i].Frame4		= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					pMap.pObject1[i].Anime4		= (short)rlSys_CtoIU( 1, pData, pos );	pos ++;
					tmp = (short)rlSys_CtoIU( 1, pData, pos );			pos ++;
					pMap.pObject1[i].Resum[0] = (short)( (tmp >> 0) & 1);
					pMap.pObject1[i].Resum[1] = (short)( (tmp >> 1) & 1);
					pMap.pObject1[i].Resum[2] = (short)( (tmp >> 2) & 1);
					pMap.pObject1[i].Resum[3] = (short)( (tmp >> 3) & 1);
					pMap.pObject1[i].Resum[4] = (short)( (tmp >> 4) & 1);
					pMap.pObject1[i].Resum[5] = (short)( (tmp >> 5) & 1);
					pMap.pObject1[i].Resum[6] = (short)( (tmp >> 6) & 1);
					pMap.pObject1[i].Resum[7] = (short)( (tmp >> 7) & 1);

					// Enabled when either of the two lowest flag bits is set.
					pMap.pObject1[i].Enable2 = 0;
					if( pMap.pObject1[i].Resum[1] == 0 && pMap.pObject1[i].Resum[0] == 0 )
					{
					}
					else
					{
						pMap.pObject1[i].Enable2 = 1;
					}
				}
			}
		}

		return true;
	}

	void					MMap_ReleaseMapObje( MAIN_STRUCT pApp )
	{
		MAP_DATASET		pMap = pApp.pGame.Map;

		// Releases the same resource group 11 that MMap_SetMapObje reads.
		rlMpk_FileRelease( pApp.System, 11 );
		if( pMap.pEvent != null ) pMap.pEvent = null;
		pMap.EventNum = 0;

		if( pMap.pEnemy != null ) pMap.pEnemy = null;
		pMap.EnemyNum = 0;

		if( pMap.pObject1 != null ) pMap.pObject1 = null;
		pMap.ObjectNum = 0;
	}

	void					MMap_ReleaseMapChip( MAIN_STRUCT pApp )
	{
		MAP_DATASET		pMap = pApp.pGame.Map;

		pMap.MapChipNum = 0;
		pMap.pMapChip8 = null;
	}

	void					MMap_ReleaseMapData( MAIN_STRUCT pApp )
	{
		MAP_DATASET		pMap = pApp.pGame.Map;

		pApp.pGame.TapChipNum = 0;
		pMap.UseChipNum = 0;
		pMap.pUseChipSet = null;

		pMap.MapDataNum = 0;
		pMap.pMapData3 = null;

		rlImg_ReleaseImage( pApp.System, 38 );
		rlImg_ReleaseImage( pApp.System, 37 );

		// Releases FBO slots 4 through 102.
		for(int i=0; i<99; i++){
			rlFbo_ReleaseFBO(pApp.System, i + 4);
		}

		// Capacities after a reset: a 32x32 grid, 256 animated entries, 256 object entries and 800
		// draw entries.
		pMap.pData5 = (MAP_DATA[][])Array.newInstance(MAP_DATA.class, new int[]{ 32, 32 });
		pMap.pMask5 = (MAP_DATA[][])Array.newInstance(MAP_DATA.class, new int[]{ 32, 32 });

		pMap.pEvent = null;
		pMap.EventNum = 0;

		pMap.pEnemy = null;
		pMap.EnemyNum = 0;

		pMap.pObject1 = null;
		pMap.ObjectNum = 0;

		pMap.pAnimeData = new MAP_DATA[256];
		pMap.AnimeDataNum = 0;

		pMap.pObjeData = new MAP_DATA[256];
		pMap.ObjeDataNum = 0;

		pMap.pMapDraw = new MAP_DATA[ 800 ];
		pMap.MapDrawNum = 0;
	}

	boolean					MMap_IsLoadMapData( MAIN_STRUCT pApp, int ResID )
	{
		MAP_DATASET		pMap = pApp.pGame.Map;

		// True only when map data from this same ResID is loaded.
		if( pMap.pMapData3 == null ) return false;
		if( pMap.MapDataNum == 0 ) return false;
		if( pMap.ResCID != ResID ) return false;

		return true;
	}
}
