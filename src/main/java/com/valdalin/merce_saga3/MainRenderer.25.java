package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	
	void MBattleMove_SetRange( MAIN_STRUCT  pApp, CHARA_DATA pChara, int sx, int sy, int set_move )		{

		int				x, y;
		int				Move, Jump;

		Map_ParamReset( pApp, 0 );
		if( pChara.UType == 0 ) {
			pApp.pGame.SetColorMoveChip	= true;
}

		pApp.pGame.Map.UnionAnime	= 0;
		pApp.pGame.Map.UnionAnimeWait	= 0;

		pApp.pGame.BAIMoveMax		= 0;
		pApp.pGame.BAIMovePos		= 0;

		x				= sx;
		y				= sy;

		// The spread only starts when a character stands on the start tile; that tile is recorded
		// first with move length 1.
		MAP_DATA		pMap = Map_GetMapData( pApp, x, y );
		if( pMap != null ) {
			CHARA_DATA	pMapChara = MBattle_GetCharaMap( pApp,  pMap );
			if( pMapChara != null ) {
				pMap.ChipMoveLen	= 1;						// 移動可能
				pApp.pGame.BAIMove[pApp.pGame.BAIMoveMax].pMap5		= pMap;
				pApp.pGame.BAIMoveMax++;

				Move			= MChara_GetParam( pApp, pMapChara, 2 );
				Jump			= MChara_GetParam( pApp, pMapChara, 3 );

				// Params 2 and 3 are move and jump; when Status[1].TType is set they are capped at
				// 2 and 20.
				if( pMapChara.Status[1].TType != 0  &&  Move > 2 ) Move = 2;
				if( pMapChara.Status[1].TType != 0  &&  Jump > 20 ) Jump = 20;

				// The caps come first, so a capped character (Move 2) takes set_move only when
				// UType is 0.
				if( set_move != -1  &&  ( Move > 2  ||  pChara.UType == 0 ) ) Move = set_move;

				// All four neighbours are measured from the start tile's height.
				_MBattleMove_SetRange( pApp, pChara, x + 1, y, Move, Jump, pMap.HeightTop10 );
				_MBattleMove_SetRange( pApp, pChara, x - 1, y, Move, Jump, pMap.HeightTop10 );
				_MBattleMove_SetRange( pApp, pChara, x, y + 1, Move, Jump, pMap.HeightTop10 );
				_MBattleMove_SetRange( pApp, pChara, x, y - 1, Move, Jump, pMap.HeightTop10 );
			}
		}
	}

	/**
	 * Returns true when the tile is not yet in pBAISLen.
	 */
	boolean _MBattleSkill_SetLenDBLCheck( MAIN_STRUCT  pApp, MAP_DATA pMapData )		{

		for( int i = 0; i < pApp.pGame.BAISLenMax; i++ )			if( pApp.pGame.pBAISLen[i] == pMapData ) return false;
		return true;
	}

	/**
	 * Compares the characters standing on the tiles, not the tiles, so one character is listed
	 * once. Empty or null tiles are refused.
	 */
	boolean _MBattleSkill_SetLenCharaDBLCheck( MAIN_STRUCT  pApp, MAP_DATA pMapData )		{

		CHARA_DATA		pTarget1, pTarget2;

		if( pMapData == null ) return false;
		pTarget1		= MBattle_GetCharaMap( pApp, pMapData );
		if( pTarget1 == null ) return false;

		for( int i = 0; i < pApp.pGame.BAISLenCharaMax; i++ ) {
			pTarget2		= MBattle_GetCharaMap( pApp, pApp.pGame.pBAISLenChara[i] );
			if( pTarget2 == pTarget1 ) return false;
		}

		return true;
	}

	boolean _MBattleSkill_SetRangeDBLCheck( MAIN_STRUCT  pApp, MAP_DATA pMapData, int SKillID )		{

		CHARA_DATA		pTarget1, pTarget2;

		for( int i = 0; i < pApp.pGame.BAISRngMax; i++ ) {
			// For these skill IDs duplicates are judged by tile; for all others two tiles holding
			// the same character count as one target.
			if( SKillID == 69  ||  SKillID == 162  ||  SKillID == 167  ||  SKillID == 170  ||  SKillID == 173  ||  SKillID == 175  ||  SKillID == 178  ||  SKillID == 187  ||  SKillID == 188  ||  SKillID == 191  ||  SKillID == 192  ||  SKillID == 201  ||  SKillID == 237  ||  SKillID == 279  ||  SKillID == 280  ||  SKillID == 281 ) {
				if( pApp.pGame.pBAISRng[i] == pMapData ) return false;
			} else {
				pTarget1		= MBattle_GetCharaMap( pApp, pApp.pGame.pBAISRng[i] );
				pTarget2		= MBattle_GetCharaMap( pApp, pMapData );
				if( pTarget1 == pTarget2 ) return false;
			}
		}

		return true;
	}

	//-------------------------------------------------------------------------------
	// ターゲット候補設定
	//-------------------------------------------------------------------------------
	void _MBattleSkill_SetLen( MAIN_STRUCT  pApp, CHARA_SKILL pSkill, CHARA_DATA pChara, int sx, int sy, int Height, int len, int len_min, int len_max, int len_type, int direct ) {

		boolean			ret = true;
		int				x, y, i, Hi, Lo, StartLen;

		// len is the number of steps still allowed; 0 or less ends this branch.
		if( len <= 0 ) return;
		i				= len - 1;

		x				= sx;
		y				= sy;

		MAP_DATA		pMap = Map_GetMapData( pApp, x, y );
		if( pMap != null ) {
			if( ( pMap.pUseChip2.LenCheck != 1 ) &&
					( pMap.CheckLen == 0 || pMap.CheckLen < len + 1 ) ) {	// Chip2 IsWall

				MAP_DATA	pMapDataChara = MMap_GetMapData( pApp, pChara );
				Hi				= pMapDataChara.HeightTop10 - pMap.HeightTop10;
				Lo				= pMap.HeightTop10 - pMapDataChara.HeightTop10;

				if( Height < Hi ) ret = false;
				if( Height < Lo ) ret = false;
				if( pMap.pUseChip2.LenDraw == 1 ) ret = false;			// Chip2 IsDraw

				StartLen		= rlEtc_Abs( pChara.PosX - x ) + rlEtc_Abs( pChara.PosY - y );

				// The distance is Manhattan from the caster, not the number of steps walked, so
				// diagonal steps of the circle shape count as two here. NoTop is only checked for
				// tiles at or beyond len_min.
				if( StartLen < len_min ) ret = false;
				else {
					if( pMap.pUseChip2.NoTop == 1 ) ret = false;
				}
				if( ret ) {
					// Only the first accepted visit adds the tile to the lists; later visits only
					// raise ChipLen.
					if( pMap.ChipLen == 0 ) {
						if( _MBattleSkill_SetLenDBLCheck( pApp, pMap ) ) {
							pApp.pGame.pBAISLen[pApp.pGame.BAISLenMax]	= pMap;
							pApp.pGame.BAISLenMax++;
						}

						if( MBattleSkill_CheckChara( pApp, pChara, pSkill, pMap ) ) {
							if( _MBattleSkill_SetLenCharaDBLCheck( pApp, pMap ) ) {
								pApp.pGame.pBAISLenChara[pApp.pGame.BAISLenCharaMax]	= pMap;
								pApp.pGame.BAISLenCharaMax++;
							}
						}
					}
					// ChipLen holds the remaining length, so with len_max 3 the tiles at distance
					// 1, 2 and 3 get 3, 2 and 1, and the next step (len 0) returns at once.
					pMap.ChipLen	= ( short )( i + 1 );
				}
				// CheckLen is written even when the tile was rejected as a target, so tiles too
				// close, too high or marked LenDraw still carry the spread onward.
				pMap.CheckLen	= ( short )( i + 1 );

				if( len_type == 1 ) {			// 四角
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x + 1, y, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x - 1, y, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x, y + 1, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x, y - 1, Height, i, len_min, len_max, len_type, direct );
				} else if( len_type == 2 ) {	// 直線

					if( direct == 0 ) _MBattleSkill_SetLen( pApp, pSkill, pChara, x + 1, y, Height, i, len_min, len_max, len_type, direct );
					if( direct == 1 ) _MBattleSkill_SetLen( pApp, pSkill, pChara, x - 1, y, Height, i, len_min, len_max, len_type, direct );
					if( direct == 2 ) _MBattleSkill_SetLen( pApp, pSkill, pChara, x, y + 1, Height, i, len_min, len_max, len_type, direct );
					if( direct == 3 ) _MBattleSkill_SetLen( pApp, pSkill, pChara, x, y - 1, Height, i, len_min, len_max, len_type, direct );
				} else if( len_type == 3 ) {	// 円
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x + 1, y, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x - 1, y, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x, y + 1, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x, y - 1, Height, i, len_min, len_max, len_type, direct );

					_MBattleSkill_SetLen( pApp, pSkill, pChara, x + 1, y + 1, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x - 1, y - 1, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x + 1, y - 1, Height, i, len_min, len_max, len_type, direct );
					_MBattleSkill_SetLen( pApp, pSkill, pChara, x - 1, y + 1, Height, i, len_min, len_max, len_type, direct );
				}
			}
		}
	}
	void MBattleSkill_SetLen( MAIN_STRUCT  pApp, CHARA_DATA pChara, CHARA_SKILL pSkill ) {

		ITEM_INFO			pArms;
		int				len_min, len_max, len_type, sx, sy, Height;

		len_min			= MCsv_GetData( pApp, 4, pSkill.SkillID, pSkill.SLv1 + 20 );		// 射程(最小)
		len_max			= MCsv_GetData( pApp, 4, pSkill.SkillID, pSkill.SLv1 + 28 );		// 射程(最大)
		Height			= MCsv_GetData( pApp, 4, pSkill.SkillID, 7 );

		// A height of 255 means the equipped weapon's value is used instead.
		if( Height == 255 ) {
			pArms			= MChara_GetEquipData( pApp, 0, pChara );
			Height			= MCsv_GetData( pApp, 2, pArms.CsvID3, 17 );
		}
		len_type		= MCsv_GetData( pApp, 4, pSkill.SkillID, 8 );
		pApp.pGame.BLenAll		= 0;

		// Type 4 becomes a square with range 0, so only the caster's tile is marked, and BLenAll
		// is set for the range pass.
		if( len_type == 4 ) {
			len_type		= 1;
			len_min			= 0;
			len_max			= 0;
			pApp.pGame.BLenAll	= 1;
		}
		// Type 255 takes shape and range from the equipped weapon's data, with the long-range
		// bonus added to the maximum.
		if( len_type == 255 ) {
			pArms			= MChara_GetEquipData( pApp, 0, pChara );

			len_type		= MCsv_GetData( pApp, 2, pArms.CsvID3, 14 );
			len_min			= MCsv_GetData( pApp, 2, pArms.CsvID3, 15 );

			len_max			= MCsv_GetData( pApp, 2, pArms.CsvID3, 16 );
			len_max			+= MBattleSkill_GetLongRange( pApp, pChara, pArms );
		}

		Map_ParamReset( pApp, 0 );
		if( pChara.UType == 0 ) {
			pApp.pGame.SetColorLenChip	= true;
}
		// The walk relies on ChipLen and CheckLen starting at zero, so counts and marks are
		// cleared before any spreading.
		pApp.pGame.BAISLenMax		= 0;
		pApp.pGame.BAISLenCharaMax	= 0;

		sx				= pChara.PosX;
		sy				= pChara.PosY;

		// The caster's own tile gets len 1: it is marked but does not spread, and it becomes a
		// candidate only when len_min is 0.
		_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy, Height, 1, len_min, len_max, len_type, 0 );

		if( len_type == 1 ) {
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx + 1, sy, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx - 1, sy, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy + 1, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy - 1, Height, len_max, len_min, len_max, len_type, 0 );
		} else if( len_type == 2 ) {
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx + 1, sy, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx - 1, sy, Height, len_max, len_min, len_max, len_type, 1 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy + 1, Height, len_max, len_min, len_max, len_type, 2 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy - 1, Height, len_max, len_min, len_max, len_type, 3 );
		} else if( len_type == 3 ) {
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx + 1, sy, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx - 1, sy, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy + 1, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx, sy - 1, Height, len_max, len_min, len_max, len_type, 0 );

			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx + 1, sy + 1, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx - 1, sy - 1, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx + 1, sy - 1, Height, len_max, len_min, len_max, len_type, 0 );
			_MBattleSkill_SetLen( pApp, pSkill, pChara, sx - 1, sy + 1, Height, len_max, len_min, len_max, len_type, 0 );
		}
	}

	//-------------------------------------------------------------------------------
	// ターゲット候補設定
	//-------------------------------------------------------------------------------
	void _MBattleSkill_SetRange( MAIN_STRUCT  pApp, CHARA_DATA pChara, CHARA_SKILL pSkill, int sx, int sy, int len, int len_type, int Direct, int ExLen ) {

		MAP_DATA			pMapDataChara;
		int				x, y, SklRng, Hi, Lo;

		if( len < 0 ) return;

		x				= sx;
		y				= sy;

		MAP_DATA		pMap = Map_GetMapData( pApp, x, y );
		if( pMap != null ) {
			// A tile is entered again only with strictly more remaining length than before, so the
			// shorter of two paths never overwrites a longer one. BLenAll skips every terrain
			// test.
			if( ( pMap.ChipRng == 0 || len + 1 > pMap.ChipRng ) &&
					( pApp.pGame.BLenAll != 0 ||
							( pMap.pUseChip2.LenCheck != 1 &&		// Chip2 IsWall
									pMap.pUseChip2.LenDraw != 1 &&		// Chip2 IsDraw
									pMap.pUseChip2.NoTop != 1 &&
									!( len_type == 2 && pMap.pUnit[0] == pChara ) &&
									!( len == 0 && len_type == 2 && pMap.ChipLen == 0 ) ) ) ) {

				pMapDataChara = MMap_GetMapData( pApp, pChara );
				if( pMapDataChara != null ) {
					Hi				= pMapDataChara.HeightTop10 - pMap.HeightTop10;
					Lo				= pMap.HeightTop10 - pMapDataChara.HeightTop10;

					int				Height = MCsv_GetData( pApp, 4, pSkill.SkillID, 7 );
					// Height here is always the skill's column 7, without the weapon fallback used
					// by MBattleSkill_SetLen. A tile rejected here gets no ChipRng mark.
					if( Height < Hi ) return;
					if( Height < Lo ) return;
				}

				SklRng			= pMap.ChipRng - 1;
				pMap.ChipRng	= ( short )( len + 1 );

				if( ( len_type != 2 ) && ( len_type != 3 ) ) {			// 四角
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x + 1, y, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x - 1, y, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y + 1, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y - 1, len - 1, len_type, Direct, ExLen );
				}
				if( len_type == 3 ) {		// 円
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x + 1, y, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x - 1, y, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y + 1, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y - 1, len - 1, len_type, Direct, ExLen );

					_MBattleSkill_SetRange( pApp, pChara, pSkill, x + 1, y + 1, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x - 1, y - 1, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x + 1, y - 1, len - 1, len_type, Direct, ExLen );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, x - 1, y + 1, len - 1, len_type, Direct, ExLen );
				}
				// A straight effect that has run out of length spreads sideways with len still 0,
				// so the line keeps extending each way until it reaches a tile outside the
				// targeting area (ChipLen 0), a wall or a height limit.
				if( len_type == 2 && len == 0 ) {
					if( Direct == 0  ||  Direct == 2 ) {
						_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y - 1, 0, len_type, Direct, ExLen );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y + 1, 0, len_type, Direct, ExLen );
					}
					if( Direct == 3  ||  Direct == 1 ) {
						_MBattleSkill_SetRange( pApp, pChara, pSkill, x + 1, y, 0, len_type, Direct, ExLen );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, x - 1, y, 0, len_type, Direct, ExLen );
					}
					for( int i = 0; i < ExLen; i++ ) {
						if( Direct == 0  ||  Direct == 2 ) {
							_MBattleSkill_SetRange( pApp, pChara, pSkill, x + 1, y, 1, len_type, Direct, ExLen );
							_MBattleSkill_SetRange( pApp, pChara, pSkill, x - 1, y, 1, len_type, Direct, ExLen );
						}
						if( Direct == 3  ||  Direct == 1 ) {
							_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y + 1, 1, len_type, Direct, ExLen );
							_MBattleSkill_SetRange( pApp, pChara, pSkill, x, y - 1, 1, len_type, Direct, ExLen );
						}
					}
				}
				// SklRng is -1 only when this call gave the tile its first ChipRng mark, so each
				// tile is offered as a target at most once however many paths reach it.
				if( SklRng == -1 ) {
					if( MBattleSkill_CheckChara( pApp, pChara, pSkill, pMap ) ) {
						// Skill 131 never targets the caster's own tile.
						if( !( pSkill.SkillID == 131  &&  pMap.pUnit[0] == pChara ) ) {
							if( _MBattleSkill_SetRangeDBLCheck( pApp, pMap, pSkill.SkillID ) ) {
								pApp.pGame.pBAISRng[pApp.pGame.BAISRngMax]	= pMap;
								pApp.pGame.BAISRngMax++;
							}
						}
					}
				}
			}
		}
	}
	void MBattleSkill_SetRange( MAIN_STRUCT  pApp, CHARA_DATA pChara, CHARA_SKILL pSkill, int sx, int sy ) {
		int				len, len_type, ExLen, Direct;

		// The table value counts the centre tile, so a value of 3 gives len 2 and a square radius
		// of 2; ExLen is then 1.
		len				= MCsv_GetData( pApp, 4, pSkill.SkillID, pSkill.SLv1 + 36 ) - 1;	// 効果範囲
		len_type		= MCsv_GetData( pApp, 4, pSkill.SkillID, 8 );
		Direct			= MBattle_GetDirectPos( pChara, sx, sy );
		ExLen			= len / 2;

		pApp.pGame.BLenAll		= 0;
		if( len_type == 4 ) {
			// With BLenAll set, terrain is ignored and the square spreads 64 steps.
			len				= 64;
			pApp.pGame.BLenAll	= 1;
		}
		Map_ParamReset( pApp, 1 );
		if( pChara.UType == 0 ) {
			pApp.pGame.SetColorRangeChip	= true;
}
		pApp.pGame.BAISRngMax		= 0;
		// The first slot reads null when no target is added.
		pApp.pGame.pBAISRng[0]		= null;

		MAP_DATA		pMap = Map_GetMapData( pApp, sx, sy );
		if( pMap != null ) {
			// Nothing is marked unless the chosen tile carries a ChipLen mark from the targeting
			// pass.
			if( pMap.ChipLen != 0 ) {
				if( ( len_type != 2 ) && ( len_type != 3 ) ) {			// 四角
					_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy, 0, len_type, 0, 0 );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, sx + 1, sy, len - 1, len_type, 0, 0 );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, sx - 1, sy, len - 1, len_type, 0, 0 );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy + 1, len - 1, len_type, 0, 0 );
					_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy - 1, len - 1, len_type, 0, 0 );
				} else {
					if( len_type == 3 ) {
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy, 0, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx + 1, sy, len - 1, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx - 1, sy, len - 1, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy + 1, len - 1, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy - 1, len - 1, len_type, 0, 0 );

						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx + 1, sy + 1, len - 1, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx - 1, sy - 1, len - 1, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx + 1, sy - 1, len - 1, len_type, 0, 0 );
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx - 1, sy + 1, len - 1, len_type, 0, 0 );
					} else {
						_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy, 0, len_type, Direct, ExLen );
						if( Direct == 0  ||  Direct == 2 ) {
							_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy - 1, 0, len_type, Direct, ExLen );
							_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy + 1, 0, len_type, Direct, ExLen );
						}
						if( Direct == 3  ||  Direct == 1 ) {
							_MBattleSkill_SetRange( pApp, pChara, pSkill, sx + 1, sy, 0, len_type, Direct, ExLen );
							_MBattleSkill_SetRange( pApp, pChara, pSkill, sx - 1, sy, 0, len_type, Direct, ExLen );
						}
						for( int i = 0; i < ExLen; i++ ) {
							if( Direct == 0  ||  Direct == 2 ) {
								_MBattleSkill_SetRange( pApp, pChara, pSkill, sx + 1, sy, 1, len_type, Direct, ExLen );
								_MBattleSkill_SetRange( pApp, pChara, pSkill, sx - 1, sy, 1, len_type, Direct, ExLen );
							}
							if( Direct == 3  ||  Direct == 1 ) {
								_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy + 1, 1, len_type, Direct, ExLen );
								_MBattleSkill_SetRange( pApp, pChara, pSkill, sx, sy - 1, 1, len_type, Direct, ExLen );
							}
						}
					}
				}
			}
		}
	}
}
