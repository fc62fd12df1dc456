package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer , MediaPlayer.OnCompletionListener
{
	void MAiFunc_Set(MAIN_STRUCT pApp,CHARA_DATA pEnemy)
    {
      int		RndTame;
      boolean	Ret;
      int		Par;

      	// When Status[45] is active, RndTame raises the chance of plain attacks and lowers the
      	// chance of skill and list-based steps by the same amount.
      	RndTame   = 0;
      	if( pEnemy.Status[45].TType != 0 ){
        	RndTame = MCsv_GetData(pApp,11,38,0);
      	}
	
		Ret = false;
		if( pEnemy.AIType == 0 )
		{
			if( pEnemy.AISeq == 0 ){
				Par = MCsv_GetData(pApp,11,20,0) +RndTame;
				Ret = _SeqBattleEnemyAi_DedAtk (pApp,Par);
			}
			if( pEnemy.AISeq == 1 ){
				Par = MCsv_GetData(pApp,11,21,0) -RndTame;
				Ret = _SeqBattleEnemyAi_DedSkill (pApp,Par);
			}
			if( pEnemy.AISeq == 2 ){
				Par = MCsv_GetData(pApp,11,22,0);
				Ret = _SeqBattleEnemyAi_EsHeal (pApp,Par);
			}
			if( pEnemy.AISeq == 3 ){
				Par = MCsv_GetData(pApp,11,23,0);
				Ret = _SeqBattleEnemyAi_EsPlayer (pApp,Par);
			}
			if( pEnemy.AISeq == 4 ){
				Par = MCsv_GetData(pApp,11,24,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,2,Par,false);
			}
			if( pEnemy.AISeq == 5 ){
				Par = MCsv_GetData(pApp,11,25,0) -RndTame;
				// When EnemyAIActive is false, the chance drops to a quarter; for example, 60
				// becomes 15.
				if(!pEnemy.EnemyAIActive ) Par /= 4;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,6,Par,true);
			}
			if( pEnemy.AISeq == 6 ){
				Par = MCsv_GetData(pApp,11,26,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,7,Par,true);
			}
			if( pEnemy.AISeq == 7 ){
				Par = MCsv_GetData(pApp,11,27,0) +RndTame;
				Ret = _SeqBattleEnemyAi_BestAtk (pApp,Par);
			}
			if( pEnemy.AISeq == 8 ){
				Ret = _SeqBattleEnemyAi_Wait (pApp);
			}
		}
		else
		{
			if( pEnemy.AISeq == 0 ){
				Par = MCsv_GetData(pApp,11,28,0) -RndTame;
				Ret = _SeqBattleEnemyAi_DedSkill  (pApp,Par);
			}
			if( pEnemy.AISeq == 1 ){
				Par = MCsv_GetData(pApp,11,29,0) +RndTame;
				Ret = _SeqBattleEnemyAi_DedAtk  (pApp,Par);
			}

			if( pEnemy.AISeq == 2 ){
				Par = MCsv_GetData(pApp,11,30,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,1,Par,false);
			}
			if( pEnemy.AISeq == 3 ){
				Par = MCsv_GetData(pApp,11,31,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,2,Par,false);
			}
			if( pEnemy.AISeq == 4 ){
				Par = MCsv_GetData(pApp,11,32,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,3,Par,false);
			}
			if( pEnemy.AISeq == 5 ){
				Par = MCsv_GetData(pApp,11,33,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,4,Par,false);
			}

			if( pEnemy.AISeq == 6 ){
				Par = MCsv_GetData(pApp,11,34,0) -RndTame;
				if(!pEnemy.EnemyAIActive ) Par /= 4;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,6,Par,true);
			}
			if( pEnemy.AISeq == 7 ){
				Par = MCsv_GetData(pApp,11,35,0) -RndTame;
				Ret = _SeqBattleEnemyAi_UseSkill (pApp,7,Par,true);
			}
			if( pEnemy.AISeq == 8 ){
				Par = MCsv_GetData(pApp,11,36,0) +RndTame;
				Ret = _SeqBattleEnemyAi_BestAtk (pApp,Par);
			}
			if( pEnemy.AISeq == 9 ){
				Ret = _SeqBattleEnemyAi_Wait (pApp);
			}
		}

		// A step that returns true moves the enemy on to the next AISeq, and clearing
		// BEAi_ParCheck makes that step roll its own chance. A false return keeps the same step
		// with the roll already done, so the next call resumes it without rolling again.
		if(Ret == true)
		{
			pEnemy.AISeq++;
			pApp.pSeq.BEAi_ParCheck = false;
		}
    }
	
	boolean _SeqBattleEnemyAi_DedAtk(MAIN_STRUCT pApp,int Par)
    {
      boolean		Ret;
      AI_POINT_DATA	pPointData;
      int			check;


		Ret = true;
		pPointData = pApp.pSeq.BEAi_PointData;

		if( pApp.pSeq.BEAi_ParCheck == false )
		{
			pApp.pSeq.BEAi_ParCheck = true;
			// Par of 100 skips the random roll. A failed roll returns true, which counts this step
			// as done and moves on to the next one. A check result of 2 returns false, so the step
			// repeats on the next call.
			if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
				_SeqBattleEnemyAi_InitTmpData (pApp);
			}
			else return true;
		}

		check = MAi_GetAtkDedChara (pApp,pPointData);
		if( check != 0 ){
			if     ( check == 2 ){
				Ret	= false;
			}
			else{
				_SeqBattleEnemyAi_SetFunc (pApp,true);
			}
      	}

      return Ret;
    }
	
	boolean _SeqBattleEnemyAi_DedSkill(MAIN_STRUCT pApp,int Par)
    {
      boolean		Ret;
      AI_POINT_DATA	pPointData;
      int			check;
       
		Ret = true;
		pPointData = pApp.pSeq.BEAi_PointData;

		if( pApp.pSeq.BEAi_ParCheck == false )
		{
			pApp.pSeq.BEAi_ParCheck = true;
			if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
        		_SeqBattleEnemyAi_InitTmpData (pApp);
			}
			else return true;
		}

		check = MAi_GetSkillDedChara (pApp,pPointData);
		if( check != 0 ){
			if( check == 2 ){
				Ret	= false;
			}
			else{
				_SeqBattleEnemyAi_SetFunc (pApp,true);
			}
		}

      return Ret;
    }
	
	boolean _SeqBattleEnemyAi_UseSkill(MAIN_STRUCT pApp,int SType,int Par,boolean MoveCheck)
    {
      boolean			Ret;
      int				i,SID,Point,PointRnd,SetSkill;
      AI_POINT_DATA		pPointData;
      int				check2,check3;

  		Ret			= true;  
  		pPointData	= pApp.pSeq.BEAi_PointData;
  		Point		= 0;
  		SetSkill	= 0;

		if( pApp.pSeq.BEAi_ParCheck == false )
		{
			pApp.pSeq.BEAi_ParCheck = true;
			if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
				_SeqBattleEnemyAi_InitTmpData (pApp);
			}
			else return true;

			// A new roll forces the candidate list to be rebuilt. Later calls for the same step
			// reuse the chosen skill while BEAi_ListCheck stays true.
			pApp.pSeq.BEAi_ListCheck = false;
		}

		if( pApp.pSeq.BEAi_ListCheck == false )
		{
			check3 = MAi_GetSkillTarget(pApp,SType,false,MoveCheck);
			if( check3 == 2 ){
				return false;
			}
			else if( pApp.pSeq.BEAi_SkillNum == 0 ){
				return true;
			}
			else{
				// Pick one of the candidate skills, weighted by its point value
				{
					for(i=0;i<pApp.pSeq.BEAi_SkillNum;i++)
					{
						Point += pApp.pSeq.BEAi_Skill[i].Point;
					}

					if( pApp.pSeq.BEAi_SkillNum > 0 )
					{
						// This is a weighted pick. For example, with skill points 3, 5 and 2,
						// Point is 10 and PointRnd is 0..9. Values 0-2 choose skill 0, 3-7 choose
						// skill 1, and 8-9 choose skill 2.
						PointRnd = rlEtc_GetRandAbs (pApp.System) %Point;
						for(i=0;i<pApp.pSeq.BEAi_SkillNum;i++)
						{
							if( PointRnd < pApp.pSeq.BEAi_Skill[i].Point ){
								SetSkill = i;
								break;
							}
							else{
								PointRnd -= pApp.pSeq.BEAi_Skill[i].Point;
							}
						}
					}
				}
			}
			{
				// InitTmpData sets BEAi_SkillNum back to 0 but leaves the BEAi_Skill entries in
				// place. The ID lookup after this block still reads those entries through
				// BEAi_SetSkill.
				_SeqBattleEnemyAi_InitTmpData( pApp);
				pApp.pSeq.BEAi_SetSkill	= SetSkill;
				
				pApp.pSeq.BEAi_ListCheck	= true;
			}
		}

		SID     = pApp.pSeq.BEAi_Skill[pApp.pSeq.BEAi_SetSkill].ID;
		check2	= MAi_UseSkillTarget(pApp,pPointData,SID,false,MoveCheck);

		if    ( check2 == 2 )
		{
			Ret	= false;
		}
		else if( check2 == 0 ){
		}
		else{
			_SeqBattleEnemyAi_SetFunc (pApp,true);
		}

      return Ret;
    }
	
	boolean _SeqBattleEnemyAi_BestAtk(MAIN_STRUCT pApp,int Par)
    {
      boolean		Ret;
      AI_POINT_DATA	pPointData;
      int			check;
		
  	  Ret			= true;
	  pPointData	= pApp.pSeq.BEAi_PointData;

      if( pApp.pSeq.BEAi_ParCheck == false )
      {
		pApp.pSeq.BEAi_ParCheck = true;
		if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
		_SeqBattleEnemyAi_InitTmpData (pApp);
      	}
		else return true;
      }

      check = MAi_GetAtkBest (pApp,pPointData,false);
      if( check != 0 ){
		if     ( check == 2 ){
			Ret	= false;
		}
		else{
			_SeqBattleEnemyAi_SetFunc (pApp,true);
		}
      }

      return Ret;
    }
	
	boolean _SeqBattleEnemyAi_EsPlayer(MAIN_STRUCT pApp,int Par)
    {
		boolean				Ret;
		CHARA_DATA			pEnemy;
		AI_POINT_DATA		pPointData;

		Ret			= true;
		pEnemy		= pApp.pSeq.BMEnemy_pChara;
		pPointData	= pApp.pSeq.BEAi_PointData;


		if( pApp.pSeq.BEAi_ParCheck == false )
		{
			pApp.pSeq.BEAi_ParCheck = true;
			if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
				_SeqBattleEnemyAi_InitTmpData (pApp);
			}
			else return true;
		}

		if( pEnemy.Status[6].TType == 0 && pEnemy.Status[5].TType == 0 )
		{
			MAi_GetMoveEsc (pApp,pPointData);
			if( pPointData.Func1 != 0 ){
				_SeqBattleEnemyAi_SetFunc (pApp,true);
			}
		}

		return Ret;
    }
	
	boolean _SeqBattleEnemyAi_MvPlayer(MAIN_STRUCT pApp,int Par)
    {
      boolean			Ret;
      CHARA_DATA		pEnemy;
      AI_POINT_DATA		pPointData;

		Ret			= true;
		pEnemy		= pApp.pSeq.BMEnemy_pChara;
		pPointData	= pApp.pSeq.BEAi_PointData;

	  // Unlike the other steps, a failed roll or a blocked state returns false here. Wait reads
	  // false as "no move made" and falls back to waiting.
	  if( pEnemy.CharaFlag[3] != 0 )
	  {
		Ret	= false;
	  }
	  else
	  {
		if( pApp.pSeq.BEAi_ParCheck == false )
		{
			pApp.pSeq.BEAi_ParCheck = true;
			if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
				_SeqBattleEnemyAi_InitTmpData (pApp);
			}
			else return false;
		}

		if( pEnemy.Status[6].TType != 0 ){
			Ret	= false;
		}
		else if( pEnemy.Status[5].TType != 0 ){
        	Ret	= false;
		}
		else
		{
    		Map_ParamReset(pApp,0);
    		MBattleMove_SetRange (pApp,pEnemy,pEnemy.PosX,pEnemy.PosY,2);
    		Map_ParamReset(pApp,0);
	
			if( MAi_GetMovePlayer (pApp,pPointData) == false )
			{
				Ret	= false;
			}
			else if( pPointData.Func1 == 0 ){
				Ret	= false;
			}
			else{
				_SeqBattleEnemyAi_SetFunc (pApp,true);
			}
		}
	  }

	  return Ret;
    }
	
	boolean _SeqBattleEnemyAi_EsHeal(MAIN_STRUCT pApp,int Par)
    {
      boolean				Ret;
      CHARA_DATA			pEnemy;
      CHARA_SKILL			pSkill;
      int					SID,i,Tmp,SkillID,SkillNum;
      AI_POINT_DATA			pPointData;
      AI_POINT_DATA			PointData = new AI_POINT_DATA();
      int					check2;

		Ret			= true;
		pEnemy		= pApp.pSeq.BMEnemy_pChara;
		pPointData	= pApp.pSeq.BEAi_PointData;

		if( pApp.pSeq.BEAi_ParCheck == false )
		{
			pApp.pSeq.BEAi_ParCheck = true;
			if( Par == 100 || rlEtc_CheckRandomPercent(pApp.System,Par) ){
				_SeqBattleEnemyAi_InitTmpData (pApp);
			}
			else return true;

			pApp.pSeq.BEAi_ListCheck = false;
		}

		SkillNum = 0;

		if( pApp.pSeq.BEAi_ListCheck == false )
		{    
			int check3 = MAi_GetSkillTarget(pApp,2,true,false);
			if( check3 == 2 ){
				return false;
			}
			else if( pApp.pSeq.BEAi_SkillNum == 0 ){
				return true;
			}
			else{
				if( pApp.pSeq.BEAi_SkillNum > 1 ){
					SkillNum = rlEtc_GetRandomLimitParam (pApp.System,0,pApp.pSeq.BEAi_SkillNum-1);
				}
				else{
					SkillNum = 0;
				}
			}
        
			_SeqBattleEnemyAi_InitTmpData( pApp);
			pApp.pSeq.BEAi_SetSkill	= SkillNum;

			pApp.pSeq.BEAi_ListCheck		= true;
		}

		SID = pApp.pSeq.BEAi_Skill[pApp.pSeq.BEAi_SetSkill].ID;

		// The local PointData receives the target result here. Only the returned code is used; the
		// move stored in BEAi_PointData comes from MAi_GetMoveEsc below.
		check2 = MAi_UseSkillTarget(pApp,PointData,SID,true,false);
		if      ( check2 == 2 ){
			Ret	= false;
		}
		else if( check2 == 0 ){
		}
		else
		{
			// Look for the chosen skill among the battle skills the enemy can pay MP for
			SkillID    = -1;
			for(i=0;i<pEnemy.BltAllSkillNum;i++)
			{
				int SID1 = pEnemy.BtlAllSkill[i];
				pSkill = pEnemy.Skill5[SID1];

				Tmp = MCsv_GetData (pApp,4,pSkill.SkillID,1);
				if( Tmp != 0 && pSkill.SLv1 != -1 )
				{
					// The MP cost is read from column SLv1+12. Each unit of the three equipment
					// params reduces it by 1, 3 or 5, with a floor of 1 for positive costs. For
					// example, a cost of 10 with params 1, 1, 0 becomes 6.
					Tmp = MCsv_GetData (pApp,4,pSkill.SkillID,pSkill.SLv1 + 12);
					if( Tmp > 0 )
					{
						Tmp -= MBattle_GetEquipExParam(pApp,pEnemy,10,192) * 1;
						Tmp -= MBattle_GetEquipExParam(pApp,pEnemy,10,193) * 3;
						Tmp -= MBattle_GetEquipExParam(pApp,pEnemy,10,194) * 5;
						if( Tmp < 1 ) Tmp = 1;
					}
				
					if( Tmp <= pEnemy.MpNow )
					{
						Tmp = pSkill.SkillID;
						if(Tmp == pApp.pSeq.BEAi_Skill[SkillNum].ID){
							SkillID	= i;
							break;
						}
					}
				}
			}

			MAi_GetMoveEsc (pApp,pPointData);
			// With no escape move there is nothing to queue, so the step ends without calling
			// SetFunc.
			if( pPointData.Func1 == 0 ){
				return true;
			}
        
			// If no battle skill matched within the current MP, the second action is taken from
			// the chosen list entry and placed at the same square as the escape move.
			if( SkillID == -1 )
			{
				pPointData.Func2  = 2;
				pPointData.Func2s = (short)pApp.pSeq.BEAi_SetSkill;
				pPointData.Func2x = pPointData.Func1x;
				pPointData.Func2y = pPointData.Func1y;
			}

			_SeqBattleEnemyAi_SetFunc (pApp,true);
		}

		return Ret;
    }
	
	boolean _SeqBattleEnemyAi_Wait(MAIN_STRUCT pApp)
    {
      CHARA_DATA		pEnemy;
      AI_POINT_DATA		pPointData;

		pEnemy		= pApp.pSeq.BMEnemy_pChara;
		pPointData	= pApp.pSeq.BEAi_PointData;

		if( pEnemy.AIRnd > 0 ){
        	pEnemy.AIRnd--;
		}

		// AIRnd counts down one per Wait call. Only when it reaches 0, and a function count is
		// left, does the enemy try a 25% move toward the player.
		if( pEnemy.AIRnd == 0 && pEnemy.FuncNum > 0 )
		{
			if( _SeqBattleEnemyAi_MvPlayer(pApp,25) == true ){
				return true;
			}
		}

		// Waiting queues no action at the enemy's own square. Passing false leaves AIRnd as it is,
		// so the countdown keeps going.
		pPointData.Func1  = 0;
		pPointData.Func1x = (short)pEnemy.PosX;
		pPointData.Func1y = (short)pEnemy.PosY;
		pPointData.Func2  = 0;

		_SeqBattleEnemyAi_SetFunc (pApp,false);

      return true;
    }
    
	void _SeqBattleEnemyAi_SetFunc(MAIN_STRUCT pApp,boolean ResetAIRnd)
	{
		CHARA_DATA pEnemy = pApp.pSeq.BMEnemy_pChara;

		// When both actions are empty and more than one function count remains, one count is spent
		// and the sequence restarts from step 0 instead of committing an empty turn.
		if( pApp.pSeq.BEAi_PointData.Func1  == 0 && pApp.pSeq.BEAi_PointData.Func2  == 0 && pEnemy.FuncNum > 1 )
		{
			pEnemy.FuncNum--;
			pEnemy.AISeq = 0;
		}
		else
		{
			pApp.pSeq.BMEnemy_AIOk = true;

			if( ResetAIRnd == true ){
				if( pApp.pSeq.BEAi_PointData.Func1 != 0 ){ 
					// After a real move, AIRnd is set to 1..3 Wait calls before another move
					// toward the player is tried.
					pEnemy.AIRnd = (short)((rlEtc_GetRandAbs(pApp.System)%3)+1 );
				}
			}
		}
	}

	
	void _SeqBattleEnemyAi_InitTmpData(MAIN_STRUCT pApp)
    {
      AI_TMP_DATA	pTmpData;
		int	i;

		pTmpData	= pApp.pSeq.BEAi_TmpData;
		for( i=0;i<10;i++ )
		{
			if( pTmpData.TmpParam[i] == null ) pTmpData.TmpParam[i]	= new AI_TMP_PARAM();

        	pTmpData.TmpParam[i].max_dmg		= 0;
			// Starting at -999 lets any real length replace it in a max comparison.
			pTmpData.TmpParam[i].max_len		= -999;

			pTmpData.TmpParam[i].pTargetMap		= null;
			pTmpData.TmpParam[i].pTargetChara	= null;

			pTmpData.TmpParam[i].point.pMap5	= null;
			pTmpData.TmpParam[i].point.Func1	= 0;
			pTmpData.TmpParam[i].point.Func1x	= 0;
			pTmpData.TmpParam[i].point.Func1y	= 0;
			pTmpData.TmpParam[i].point.Func2	= 0;
			pTmpData.TmpParam[i].point.Func2s	= 0;
			pTmpData.TmpParam[i].point.Func2x	= 0;
			pTmpData.TmpParam[i].point.Func2y	= 0;
		}

		pTmpData.i				= 0;
		pTmpData.j				= 0;
		pTmpData.k				= 0;
		pTmpData.max_len		= -999;
		pTmpData.max_dmg		= 0;
		pTmpData.TmpParamNum	= 0;

		pApp.pSeq.BEAi_SkillNum	= 0;
	}
	
	void _MAstar_InitData(MAIN_STRUCT pApp,int StartX,int StartY,int TargetX,int TargetY)
	{
		int			x,y;
		ASTAR		pAstar;
		ASTAR_DATA	pAstarData;

		pAstar = pApp.pGame.Astar;

		pAstar.Start[0]   = StartX;
		pAstar.Start[1]   = StartY;
		pAstar.Target[0]  = TargetX;
		pAstar.Target[1]  = TargetY;

		for(y=0;y<pApp.pGame.Map.MapSizeY;y++)
		{
			for(x=0;x<pApp.pGame.Map.MapSizeX;x++)
			{
				if( pApp.pGame.Astar.Data[y][x] == null ) pApp.pGame.Astar.Data[y][x] = new ASTAR_DATA();
		
				pAstarData = pApp.pGame.Astar.Data[y][x];
        
				pAstarData.SetCost		= false;
				pAstarData.pNext		= null;
				pAstarData.pBack		= null;
				pAstarData.pParent		= null;
				pAstarData.Cost			= 0;
				pAstarData.Heuristic	= 0;

				pAstarData.DataPos[0]	= (short)x;
				pAstarData.DataPos[1]	= (short)y;
			}
		}

		// Only the start cell is marked and listed. Its Cost stays 0, so each reached cell's Cost
		// counts steps from the start.
		pAstarData			= pApp.pGame.Astar.Data[StartY][StartX];
		pAstarData.SetCost	= true;
		pApp.pGame.Astar.pOpenListTop  = pAstarData;
		pApp.pGame.Astar.pOpenListLast = pAstarData;

		// List 1 is cleared so no entries from an earlier search carry over.
		rlLst_AllDelList(pApp.System,1);
	}
	
	void _MAstar_SetCost(MAIN_STRUCT pApp,CHARA_DATA pChara,ASTAR_DATA pData,int Jump,int x,int y)
	{
		ASTAR		pAstar;
		ASTAR_DATA	pChild;
		MAP_DATA	pMap1;
		MAP_DATA	pMap2;
		CHARA_DATA	pChara2;
		int			size;
		int			len_x;
		int			len_y;

		pAstar = pApp.pGame.Astar;
		if( x < 0 || y < 0 || x >= pApp.pGame.Map.MapSizeX || y >= pApp.pGame.Map.MapSizeY ) return;

		pChild = pAstar.Data[y][x];

		// A cell is costed once, by the first neighbour that reaches it. Later paths never lower
		// its Cost or change its parent.
		if( pChild.SetCost == true ) return;

		pMap1 = Map_GetMapData (pApp,pData.DataPos[0],pData.DataPos[1]);
		if( pMap1 == null ) return;
		if( pMap1.pUseChip2 == null ) return;

		pMap2 = Map_GetMapData (pApp,x,y);
		if( pMap2 == null ) return;

		pChara2 = MBattle_GetCharaMap (pApp,pMap2);
		if( pMap2.pUseChip2 == null ) return;

		// Another unit blocks the way unless it is on the same side or the equipment allows passing
		if(MBattle_GetEquipExParam (pApp,pChara,10,258) == 0 )
		{
			if( pChara2 != null ){
				if( pChara.UType != pChara2.UType ) return;
			}
		}

		if(pMap2.pUseChip2.NoTop == 1 ) return;

		if( pMap2.ChipMoveLen == 0 ) return;

		if( pMap2.pObject3[0] != null)
		{
			if( pMap2.pObject3[0].Resum[2] == 0 ){
				return;
			}
		}

		// A step is allowed only when the height difference fits within Jump. For example, heights
		// 12 and 9 give 3, which passes only with a Jump of 3 or more.
		size = pMap1.HeightTop10 - pMap2.HeightTop10;
		size = rlEtc_Abs (size);
		if( size > Jump ){
			return;
		}

		// Manhattan distance to the target as heuristic
		len_x = pChild.DataPos[0] - pAstar.Target[0];
		len_y = pChild.DataPos[1] - pAstar.Target[1];

		if( len_x < 0) len_x = -len_x;
		if( len_y < 0) len_y = -len_y;

		pChild.pParent		 = pData;
		pChild.Cost			 = pData.Cost + 1;
		pChild.Heuristic	 = len_x + len_y;
		pChild.SetCost		 = true;

		// Append to the end of the open list
		if( pAstar.pOpenListLast == null )
		{
			pAstar.pOpenListTop  = pChild;
			pAstar.pOpenListLast = pChild;
			pChild.pBack		 = null;
			pChild.pNext		 = null;
		}
		else
		{
			pChild.pBack		 = pAstar.pOpenListLast;
			pChild.pNext		 = null;

			pAstar.pOpenListLast.pNext = pChild;
			pAstar.pOpenListLast       = pChild;
		}

	}

}
