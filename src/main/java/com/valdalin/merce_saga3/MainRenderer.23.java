package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer,
		MediaPlayer.OnCompletionListener
{
	/**
	 * Checks a single cell without spreading, and marks ChipRng 1 when the cell can be attacked.
	 */
	void _MBattleAtk_SetRange(MAIN_STRUCT pApp,CHARA_DATA pChara,int x, int y)
	{
		CHARA_DATA pTarget;
		MAP_DATA				pCharaMap;
		MAP_DATA				pMap;
		ITEM_INFO				pArms;
		boolean				Ret;
		int					Hi = 0;
		int					Lo = 0;

		if(true){
			pMap = Map_GetMapData(pApp,x,y);
			if(pMap == null){
				return ;
			}
			pTarget = MBattle_GetCharaMap(pApp,pMap);

			if(pMap.pUseChip2.LenCheck == 1){
				return ;
			}
			Ret = true;
			pArms = MChara_GetEquipData(pApp,0,pChara);
			if(pArms == null){
				return ;
			}

			pCharaMap = MMap_GetMapData(pApp,pChara);
			// A cell holding a unit of the same side is not a valid attack cell.
			if(	(pTarget != null)
					&& (pTarget.UType == pChara.UType) ){
				Ret = false;
			}

			// Height is checked both ways: the difference in either direction may not exceed the
			// weapon's column 17.
			Hi = pCharaMap.HeightTop10 - pMap.HeightTop10;
			Lo = pMap.HeightTop10 - pCharaMap.HeightTop10;
			if(	(MCsv_GetData(pApp,2,pArms.CsvID3,17) < Hi) ){
				Ret = false;
			}
			if(	(MCsv_GetData(pApp,2,pArms.CsvID3,17) < Lo) ){
				Ret = false;
			}
			if(	pMap.pUseChip2.LenDraw == 1){
				Ret = false;
			}

			if(Ret == true){
				pMap.ChipRng = 1;
				// Only occupied cells whose unit has a BattleFlag other than 3 become attack
				// targets.
				if(	(pTarget != null)
						&& (pTarget.BattleFlag != 3) ){
					if(_MBattleAtk_SetLenDBLCheck(pApp,pMap) == true){
						pApp.pGame.pBAIAtk[pApp.pGame.BAIAtkMax] = pMap;
						pApp.pGame.BAIAtkMax++;
					}
				}
			}
		}
	}
	void MBattleAtk_SetRange(MAIN_STRUCT pApp, CHARA_DATA pChara, int x, int y)
	{
		MAP_DATA		pMap;

		if(true){
			Map_ParamReset(pApp,1);
			pApp.pGame.BAIAtkMax = 0;

			pMap = Map_GetMapData(pApp, x,y);
			// A cell with ChipLen 0 lies outside the reach, so the attack list stays empty.
			if(	pMap == null
					|| pMap.ChipLen == 0){
				return;
			}
			_MBattleAtk_SetRange(pApp,pChara,x,y);
		}
	}

	boolean MBattleAtk_CheckRange(MAIN_STRUCT pApp,int UType)
	{
		MAP_DATA			pMapData;
		CHARA_DATA			pChara;
		int				i;

		if(true){
			for(i=0;i< pApp.pGame.BAIAtkMax;i++){
				pMapData = pApp.pGame.pBAIAtk[i];
				if(pMapData != null){
					pChara = MBattle_GetCharaMap(pApp,pMapData);
					if(pChara != null){
						if(pChara.UType == UType){
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	MAP_DATA MBattleAtk_GetRangeEnemy(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		MAP_DATA		pEnemy = null;
		CHARA_DATA			pTarget;
		int				Len;
		int				w,h;
		int				i;

		if(true){
			// Picks the nearest target by Manhattan distance. Starting at 256 ignores anything
			// farther away, and ties keep the first entry.
			Len = 256;
			for(i=0;i< pApp.pGame.BAIAtkMax;i++){
				MAP_DATA pMapData = pApp.pGame.pBAIAtk[i];
				if(pMapData != null){
					pTarget = MBattle_GetCharaMap(pApp,pMapData);
					// Cells enter pBAIAtk only when a unit stands on them.
					w = rlEtc_Abs((pTarget.PosX)- (pChara.PosX));
					h = rlEtc_Abs((pTarget.PosY)- (pChara.PosY));
					if(Len > (w+h)){
						Len = w+h;
						pEnemy = pMapData;
					}
				}
			}
		}
		return pEnemy;
	}

	MAP_DATA MBattleAtk_GetNextEnemy(MAIN_STRUCT pApp, MAP_DATA pEnemy, int add)
	{
		int				Num;
		MAP_DATA		pMapData;

		MBattleAtk_GetNextEnemyNum(pApp, pEnemy,pApp.BattleAtkGetNextEnemy);
		Num = pApp.BattleAtkGetNextEnemy[0];


		// Stepping past either end jumps to the other end; it does not wrap by the remainder. An
		// enemy not in the list yields index 0.
		if(Num != -1){
			Num += add;
			if(Num < 0){
				Num = pApp.pGame.BAIAtkLenMax-1;
			}
			if(Num > pApp.pGame.BAIAtkLenMax-1){
				Num = 0;
			}
		}
		else{
			Num = 0;
		}
		pMapData = pApp.pGame.pBAIAtkLen[Num];
		if(pMapData == null){
			pMapData = null;
		}
		return pMapData;
	}

	/**
	 * Returns BAIAtkLenMax, or 0 when pEnemy is null. pPos[0] gets the last matching index, or -1
	 * if none matches.
	 */
	int MBattleAtk_GetNextEnemyNum(MAIN_STRUCT pApp, MAP_DATA pEnemy, int[] pPos)
	{
		MAP_DATA		pMapData;
		int				Num;
		int				i;

		if(pPos != null){
			pPos[0] = -1;
		}
		Num = 0;
		for(i=0;(i < pApp.pGame.BAIAtkLenMax) && (pEnemy != null);i++){
			pMapData = pApp.pGame.pBAIAtkLen[i];
			Num++;
			if(	(pMapData == pEnemy)
					&& (pPos != null) ){
				pPos[0] = i;
			}
		}
		return Num;
	}

	boolean _MBattleItem_SetLenDBLCheck(MAIN_STRUCT pApp,MAP_DATA pMapData,int CsvTool)
	{
		int					i;
		for(i=0;i < pApp.pGame.BAISLenMax;i++){
			// Tool 59 compares cells. Other tools compare the units on them, so one unit reached
			// through two cells is listed once.
			if(CsvTool == 59){
				if(pApp.pGame.pBAISLen[i] == pMapData){
					return false;
				}
			}
			else{
				if(MBattle_GetCharaMap(pApp,pApp.pGame.pBAISLen[i]) == MBattle_GetCharaMap(pApp,pMapData)){
					return false;
				}
			}
		}
		return true;
	}

	boolean _MBattleItem_SetRangeDBLCheck(MAIN_STRUCT pApp,MAP_DATA pMapData,int CsvTool)
	{
		int					i;
		for(i=0;i < pApp.pGame.BAISRngMax;i++){
			if(CsvTool == 59){
				if(pApp.pGame.pBAISRng[i] == pMapData){
					return false;
				}
			}
			else{
				if(MBattle_GetCharaMap(pApp,pApp.pGame.pBAISRng[i]) == MBattle_GetCharaMap(pApp,pMapData)){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Flood fill from the user. len is the number of steps still allowed on this cell, and it is
	 * stamped into ChipLen and CheckLen. With len_max 3, cells one, two and three steps away get
	 * 3, 2 and 1. The recursion ends because len drops by one per step and len <= 0 returns.
	 */
	void _MBattleItem_SetLen(MAIN_STRUCT pApp,int CsvTool,CHARA_DATA pChara, int x, int y, int Height, int len, int len_min, int len_max,int len_type,int direct)
	{
		MAP_DATA		pMap;
		MAP_DATA		pMapDataChara;
		boolean		Ret;
		int			Hi;
		int			Lo;
		int			Len2;
		int			i;

		if(true){
			if(len <= 0){
				return ;
			}

			pMap = Map_GetMapData(pApp,x,y);
			if(pMap == null){
				return ;
			}

			Ret = true;

			// LenCheck cells stop the spread outright. Cells that fail the height, LenDraw or
			// len_min tests only stay unmarked and still pass the spread on.
			if(pMap.pUseChip2.LenCheck == 1){
				return;
			}
			// A cell already reached with more steps left is skipped; one reached with an equal
			// count is walked again.
			if(	pMap.ChipLen != 0
					&& pMap.ChipLen >= len+1){
				return;
			}
			if(	pMap.CheckLen != 0
					&& pMap.CheckLen >= len+1){
				return;
			}

			pMapDataChara = MMap_GetMapData(pApp,pChara);
			Hi = pMapDataChara.HeightTop10 - pMap.HeightTop10;
			Lo = pMap.HeightTop10 - pMapDataChara.HeightTop10;
			if(Height < Hi){
				Ret = false;
			}
			if(Height < Lo){
				Ret = false;
			}
			if(pMap.pUseChip2.LenDraw == 1){
				Ret = false;
			}

			Len2 =  rlEtc_Abs((pChara.PosX)-x) +  rlEtc_Abs((pChara.PosY)-y);
			if(Len2 < len_min){
				Ret = false;
			}

			i = len-1;
			if(Ret == true){
				// ChipLen is still 0 only on the first successful visit, so each cell enters the
				// lists at most once.
				if(pMap.ChipLen == 0){
					if(MBattleItem_CheckChara(pApp,pChara,CsvTool,pMap) == true){
						if(_MBattleItem_SetLenDBLCheck( pApp,pMap,CsvTool) == true){
							pApp.pGame.pBAISLen[pApp.pGame.BAISLenMax] = pMap;
							pApp.pGame.BAISLenMax++;
						}
						if(_MBattleSkill_SetLenCharaDBLCheck(pApp,pMap) == true){
							pApp.pGame.pBAISLenChara[pApp.pGame.BAISLenCharaMax] = pMap;
							pApp.pGame.BAISLenCharaMax++;
						}
					}
				}
				pMap.ChipLen =(short) (i+1);
			}
			pMap.CheckLen = (short)(i+1);

			_MBattleItem_SetLen(pApp,CsvTool,pChara,x+1,y,Height,i,len_min,len_max,len_type,direct);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,x-1,y,Height,i,len_min,len_max,len_type,direct);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,x,y+1,Height,i,len_min,len_max,len_type,direct);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,x,y-1,Height,i,len_min,len_max,len_type,direct);
			return;
		}
	}
	void MBattleItem_SetLen(MAIN_STRUCT pApp, CHARA_DATA pChara,int CsvTool)
	{
		int			Skill;
		int			len_min;
		int			len_max;
		int			Height = 0;
		int			sx;
		int			sy;
		ITEM_INFO 	pArms;
		CHARA_SKILL pSkill;
		if(true){
			len_min  = MCsv_GetData(pApp, 1,CsvTool, 5);
			len_max = MCsv_GetData(pApp, 1,CsvTool, 6);
			Skill  = MCsv_GetData(pApp, 1,CsvTool, 10);

			pSkill = MJob_GetSkillData(pApp, pChara, 263);
			// Skill 263 lengthens the reach only when column 10 is 2 or 3 and the skill has a
			// level.
			if(	(	(Skill == 2)
					|| (Skill == 3) )
					&& (pSkill != null)
					&& (pSkill.SLv1 >= 0) ){
				len_max += MCsv_GetData(pApp, 4,pSkill.SkillID, pSkill.SLv1 + 44);
			}

			Height = MCsv_GetData(pApp, 1,CsvTool, 3);
			// 255 means the height limit comes from the weapon in slot 0, column 17.
			if(Height == 255){
				pArms = MChara_GetEquipData(pApp, 0,pChara);
				Height = MCsv_GetData(pApp, 2,pArms.CsvID3, 17);
			}

			Map_ParamReset(pApp,0);
			if(pChara.UType == 0){
				pApp.pGame.SetColorLenChip = true;
			}
			pApp.pGame.BAISLenMax = 0;
			pApp.pGame.BAISLenCharaMax = 0;

			sx = pChara.PosX;
			sy = pChara.PosY;

			// The start cell is visited with len 1 so it marks only itself; its neighbours then
			// start with the full len_max.
			_MBattleItem_SetLen(pApp,CsvTool,pChara,sx,sy,Height,1,len_min,len_max,1,0);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,sx+1,sy,Height,len_max,len_min,len_max,1,0);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,sx-1,sy,Height,len_max,len_min,len_max,1,0);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,sx,sy+1,Height,len_max,len_min,len_max,1,0);
			_MBattleItem_SetLen(pApp,CsvTool,pChara,sx,sy-1,Height,len_max,len_min,len_max,1,0);
		}
	}


	/**
	 * Only len < 0 stops, so len 0 still marks the cell. ChipRng holds len+1, and a cell already
	 * stamped at least that high is skipped.
	 */
	void _MBattleItem_SetRange(MAIN_STRUCT pApp,CHARA_DATA pChara,int CsvTool, int x, int y, int Height, int len)
	{
		MAP_DATA			pMap;
		MAP_DATA		pMapDataChara;
		boolean				Ret;
		int				ItmRng;
		int					Hi;
		int					Lo;

		if(true){
			if(len < 0){
				return ;
			}
			pMap = Map_GetMapData(pApp,x,y);
			if(pMap == null){
				return ;
			}
			Ret = true;

			if(pMap.pUseChip2.LenCheck == 1){
				return ;
			}
			// Unlike the reach fill, LenDraw cells block here, and a cell failing the height test
			// neither marks nor spreads.
			if(pMap.pUseChip2.LenDraw == 1){
				return ;
			}
			if(	pMap.ChipRng != 0
					&& (len+1) <= pMap.ChipRng){
				return;
			}
			pMapDataChara = MMap_GetMapDataID( pApp,pChara.MapData4);
			Hi = pMapDataChara.HeightTop10 - pMap.HeightTop10;
			Lo = pMap.HeightTop10 - pMapDataChara.HeightTop10;
			if(Height < Hi){
				Ret = false;
			}
			if(Height < Lo){
				Ret = false;
			}

			if(Ret == true){
				// ItmRng is -1 only when ChipRng was 0 before this visit, so a cell is listed once
				// even when it is reached again with a larger len.
				ItmRng = pMap.ChipRng-1;
				pMap.ChipRng = (short)(len+1);
				_MBattleItem_SetRange( pApp,pChara,CsvTool,x+1,y,Height,len-1);
				_MBattleItem_SetRange( pApp,pChara,CsvTool,x-1,y,Height,len-1);
				_MBattleItem_SetRange( pApp,pChara,CsvTool,x,y+1,Height,len-1);
				_MBattleItem_SetRange( pApp,pChara,CsvTool,x,y-1,Height,len-1);

				if(	(ItmRng == -1)
						&& (MBattleItem_CheckChara( pApp,pChara,CsvTool,pMap) == true) ){
					if(_MBattleItem_SetRangeDBLCheck( pApp,pMap,CsvTool) == true){
						pApp.pGame.pBAISRng[pApp.pGame.BAISRngMax] = pMap;
						pApp.pGame.BAISRngMax++;
					}
				}
			}
			return;
		}
	}
	void MBattleItem_SetRange(MAIN_STRUCT pApp,CHARA_DATA pChara, int x, int y,int CsvTool)
	{
		MAP_DATA		pMap;
		int				len;
		int				Height = 0;

		if(true){
			// Column 7 counts the centre. With 3, the centre gets ChipRng 1, its neighbours start
			// with len 1 and the fill reaches two steps out.
			len = MCsv_GetData(pApp, 1,CsvTool, 7) - 1;

			Map_ParamReset(pApp,1);
			if(pChara.UType == 0){
				pApp.pGame.SetColorRangeChip = true;
			}
			pApp.pGame.BAISRngMax = 0;
			pApp.pGame.pBAISRng[0] = null;

			pMap = Map_GetMapData(pApp,x,y);

			Height = MCsv_GetData(pApp, 1,CsvTool, 3);
			if(Height == 255){
				ITEM_INFO pArms;
				pArms = MChara_GetEquipData(pApp, 0,pChara);
				Height = MCsv_GetData(pApp, 2,pArms.CsvID3, 17);
			}

			// The centre has to lie inside the reach marked by MBattleItem_SetLen, or nothing is
			// marked.
			if(	pMap == null
					|| pMap.ChipLen == 0){
				return;
			}

			_MBattleItem_SetRange( pApp,pChara,CsvTool,x,y,Height,0);
			_MBattleItem_SetRange( pApp,pChara,CsvTool,x+1,y,Height,len-1);
			_MBattleItem_SetRange( pApp,pChara,CsvTool,x-1,y,Height,len-1);
			_MBattleItem_SetRange( pApp,pChara,CsvTool,x,y+1,Height,len-1);
			_MBattleItem_SetRange( pApp,pChara,CsvTool,x,y-1,Height,len-1);
		}
	}

	boolean MBattleItem_CheckRange(MAIN_STRUCT pApp, int x, int y,int CsvTool)
	{
		MAP_DATA		pMapData;

		pMapData = Map_GetMapData(pApp, x,y);
		if(	(pMapData == null)
				|| (pMapData.ChipLen == 0)
				|| (pMapData.ChipRng == 0) ){
			return false;
		}
		// Tool 59 needs only the cell to be in both reaches; other tools also need at least one
		// listed target.
		if(CsvTool == 59){
			return true;
		}
		if(pApp.pGame.BAISRngMax > 0){
			return true;
		}
		return false;
	}

	MAP_DATA MBattleItem_GetRangeNearTarget(MAIN_STRUCT pApp, CHARA_DATA pChara,int CsvTool)
	{
		MAP_DATA		pRet = null;
		int					Len;
		int					w,h;
		MAP_DATA			pMapData;
		int				i;

		Len = 256;
		// Tool 59 targets map objects, not units, so it has no nearest unit.
		if(CsvTool == 59){
			return null;
		}
		for(i=0;i< pApp.pGame.BAISLenMax;i++){
			pMapData = pApp.pGame.pBAISLen[i];
			if(MBattleItem_CheckChara(pApp, pChara,CsvTool,pMapData) == true){
				w =  rlEtc_Abs((pMapData.x)- (pChara.PosX));
				h =  rlEtc_Abs((pMapData.y)- (pChara.PosY));
				if(Len > (w+h)){
					pRet = pMapData;
					Len = w+h;
				}
			}
		}
		return pRet;
	}

	/**
	 * Tools 0–33 target the user's own side, and 34–58 the other side for UType 0 or 1. Tool 59
	 * and any other input give -1.
	 */
	int MBattleItem_GetCheckCharaType(MAIN_STRUCT pApp, CHARA_DATA pUse,int CsvTool)
	{
		switch(CsvTool){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
				return pUse.UType;
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
				if(pUse.UType == 0){
					return 1;
				}
				if(pUse.UType == 1){
					return 0;
				}
				break;
			case 59:
				break;
		}
		return -1;
	}

	boolean MBattleItem_CheckChara(MAIN_STRUCT pApp,CHARA_DATA pUse,int CsvTool,MAP_DATA pMap)
	{
		boolean Ret = false;
		CHARA_DATA pTarget = MBattle_GetCharaMap( pApp,pMap);
		switch(CsvTool){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
				if(pTarget != null){
					if(pTarget.BattleFlag == 2){
						if(pUse.UType == pTarget.UType){
							Ret = true;
						}
					}
				}
				break;

			// Tool 16 needs BattleFlag 1, where the other own-side tools need 2.
			case 16:
				if(pTarget != null){
					if(pTarget.BattleFlag == 1){
						if(pUse.UType == pTarget.UType){
							Ret = true;
						}
					}
				}
				break;

			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
				if(pTarget != null){
					if(pTarget.BattleFlag == 2){
						if(pUse.UType != pTarget.UType){
							Ret = true;
						}
					}
				}
				break;
			// Tool 59 accepts a cell whose first object is enabled and has Resum[3] set.
			case 59:
				if(pMap != null){
					if(	pMap.pObject3[0] != null
							&& pMap.pObject3[0].Enable2 != 0
							&& pMap.pObject3[0].Resum[3] != 0) {
						Ret = true;
					}
				}
				break;
		}
		return Ret;
	}

	int MBattleItem_GetHit(MAIN_STRUCT pApp,int CsvTool,CHARA_DATA pUse,CHARA_DATA pTarget)
	{
		int UDex = 0;
		int TDex = 0;
		int TAgi = 0;
		int ret = 100;
		int Skill = 0;
		int Add = 0;
		int Param2 = 0;
		CHARA_SKILL pSkill = null;

		UDex = MChara_GetParam( pApp,pUse,8);
		TDex = MChara_GetParam( pApp,pTarget,8);
		TAgi = MChara_GetParam( pApp,pTarget,9);
		Param2 = MCsv_GetData(pApp, 1,CsvTool, 9);
		Skill = MCsv_GetData(pApp, 1,CsvTool, 10);
		Add = (UDex-TDex) >> 1;
		if(Add < -20){
			Add = -20;
		}

		pSkill = MJob_GetSkillData(pApp, pUse,255);
		if(	(	(Skill == 1)
				|| (Skill == 3) )
				&& (pSkill != null)
				&& (pSkill.SLv1 != -1) ){
			// Skill 255 raises Param2 by a percentage from table 4; for example, Param2 40 with 25
			// gives 50.
			Param2 += (Param2 * MCsv_GetData(pApp, 4,pSkill.SkillID,pSkill.SLv1 + 44)) / 100;
		}

		// Tools 0–51 keep 100. Tools 52–58 roll states 29 to 35 from UDex*Param2/TAgi.
		switch(CsvTool){
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
				break;

			case 52:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,29);
				break;

			case 53:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,30);
				break;

			case 54:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,31);
				break;

			case 55:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,32);
				break;

			case 56:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,33);
				break;

			case 57:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,34);
				break;

			case 58:
				ret = MBattle_GetStatePar(pApp,pTarget,(UDex * Param2) / TAgi,35);
				break;
		}

		if(ret < 0){
			ret = 0;
		}
		if(ret > 100){
			ret = 100;
		}

		pSkill = MJob_GetSkillData(pApp, pTarget,277);
		// Skill 277 on a target of the other side cancels tools 37–51 outright, after the clamp.
		if(	(pSkill != null)
				&& (pSkill.SLv1 != -1)
				&& (pUse.UType != pTarget.UType)
				&& (CsvTool >= 37)
				&& (CsvTool <= 51) ){
			ret = 0;
		}
		return ret;
	}

}
