package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	/*-------------------------------------------------------------------------------------------------------------------
	 * Enemy AI [collect usable skills of one AI type]
	 *!Contents
	 *  -For every skill of the given type, tries the move positions and launch points of the enemy
	 *  -A skill that reaches a valid target is recorded with its use points in BEAi_Skill
	 *  -The search can be interrupted by the time limit and resumed from pTmpData.i / pTmpData.j
	 *  -Returns 2 when interrupted, otherwise 1
	-------------------------------------------------------------------------------------------------------------------*/
	int MAi_GetSkillTarget(MAIN_STRUCT pApp ,int SkillType,boolean NoMove,boolean MoveCheck)
	{
		AI_TMP_DATA				pTmpData = pApp.pSeq.BEAi_TmpData;
		CHARA_DATA              pEnemy = pApp.pSeq.BMEnemy_pChara;
		MAP_DATA                pMap1,pMap2;
		CHARA_DATA              pMapChara2;
		CHARA_SKILL				pSkill;
		AI_POINT_DATA			pAIMove;
		int x,y;
		boolean	time_check = false;			// set when the time limit is reached
		int time_check_count = 0;
		boolean check;
		boolean ManyAtk;
		x = pEnemy.PosX;					// original enemy position
		y = pEnemy.PosY;
		//an enemy that may not move only searches from its current position
		if(pEnemy.CharaFlag[3] != 0)
		{
			// NoMove is forced only when MoveCheck is set; otherwise the flag does not limit the
			// search.
			if(MoveCheck) NoMove = true;
		}

		for(int j = pTmpData.j; j < pEnemy.BltAllSkillNum; ++j)
		{
			// j and i are saved before each step, so an interrupted call resumes at the same skill
			// and position on the next call.
			pTmpData.j = j;
			if(pEnemy.EnemyAIUseCheck[j]!=0)								// skill allowed for the AI
			{
				int		SID = pEnemy.BtlAllSkill[j];
				pSkill = pEnemy.Skill5[ SID ];
				if(pEnemy.AIUseSkill != pSkill.SkillID)			// skip the skill used last time
				{
					ManyAtk = false;
					//AI type of the skill
					if( MCsv_GetData( pApp,4,pSkill.SkillID,2) ==  SkillType)
					{
						int		LenType;
						//range type of the skill
						LenType = MCsv_GetData( pApp,4,pSkill.SkillID,8);
						check = false;
						for(int i = pTmpData.i; i < pApp.pGame.BAIMoveMax; ++i)
						{
							pTmpData.i = i;
							//stop when the time limit is reached, but always try at least one position
							time_check = Seq_GetStartWaitSleepTimeAI(pApp,0.5f);
							// A call always tries at least one position before it may stop, so a
							// search that is resumed again and again after timeouts still moves
							// forward.
							if(time_check && time_check_count > 0)	break;
							++time_check_count;

							pAIMove = pApp.pGame.BAIMove[i];
							// LenType 4 also limits the search to the current position.
							if( NoMove ||  LenType == 4 )
							{
								if( pAIMove.pMap5.x != pEnemy.PosX ||  pAIMove.pMap5.y != pEnemy.PosY )	continue;
							}
							//put the enemy on the candidate position for the search
							Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,null);
							pEnemy.PosX = (short) pAIMove.pMap5.x;
							pEnemy.PosY = (short) pAIMove.pMap5.y;
							Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,pEnemy);
							// Map parameters are reset after every move, so the launch points are
							// computed from the new position.
							Map_ParamReset( pApp,0);
							//launch points of the skill
							MBattleSkill_SetLen(pApp ,pEnemy,pSkill);
							// ManyAtk ends the launch point and area loops at the first valid
							// target; one hit is enough to mark the skill usable.
							for(int k=0;k < pApp.pGame.BAISLenMax && !ManyAtk;++k)
							{
								pMap1 = pApp.pGame.pBAISLen[k];
								//area of effect from this launch point
								MBattleSkill_SetRange(pApp,pEnemy,pSkill,pMap1.x,pMap1.y);
								Map_ParamReset(pApp , 1 );
									for(int h=0;h < pApp.pGame.BAISRngMax && !ManyAtk;++h)
									{
										pMap2 = pApp.pGame.pBAISRng[h];
										pMapChara2 = MBattle_GetCharaMap(pApp ,pMap2);

										if(MBattleSkill_CheckChara(pApp ,pEnemy,pSkill,pMap2) )
										{
											//these skills need no target unit
											if(pSkill.SkillID == 69)	ManyAtk = true;
											if(pSkill.SkillID == 162)	ManyAtk = true;
											if(pSkill.SkillID == 167)	ManyAtk = true;
											if(pSkill.SkillID == 170)	ManyAtk = true;
											if(pSkill.SkillID == 173)	ManyAtk = true;
											if(pSkill.SkillID == 175)	ManyAtk = true;
											if(pSkill.SkillID == 178)	ManyAtk = true;
											if(pSkill.SkillID == 187)	ManyAtk = true;
											if(pSkill.SkillID == 191)	ManyAtk = true;
											if(pSkill.SkillID == 192)	ManyAtk = true;
											if(pSkill.SkillID == 201)	ManyAtk = true;
											if(pSkill.SkillID == 237)	ManyAtk = true;
											if(pSkill.SkillID == 279)	ManyAtk = true;
											if(pSkill.SkillID == 280)	ManyAtk = true;
											if(pSkill.SkillID == 281)	ManyAtk = true;
											if(ManyAtk == false)
											{
												if(pMapChara2 != null)
												{
													if(pMapChara2.EnemyAITarCheck[j] == 1)
													{
														ManyAtk = true;
													}
												}
												if(SkillType == 6) ManyAtk = true;
											}
										}
									}
							}
							if(ManyAtk)
							{
								check = true;
								break;
							}
						}
						// time_check keeps the last sampled value, so the skill is left unrecorded
						// whenever the final sample was over the limit, even if the loop also ran
						// out.
						if(time_check)	break;
						// i is cleared only after a skill's position loop ends without a timeout;
						// the break above leaves i in place for the resumed call.
						pTmpData.i = 0;
						if(check)
						{
							//record the skill with its use points
							pApp.pSeq.BEAi_Skill[ pApp.pSeq.BEAi_SkillNum ].Point = MBattleSkill_GetSkillPoint(pApp,pSkill);
							pApp.pSeq.BEAi_Skill[ pApp.pSeq.BEAi_SkillNum ].ID = pSkill.SkillID;
							++pApp.pSeq.BEAi_SkillNum;
							int AiType = MCsv_GetData( pApp,4 , pSkill.SkillID , 2 );
							if(AiType==1) pEnemy.EnemyAIActive = true;
							if(AiType==2) pEnemy.EnemyAIActive = true;
							if(AiType==3) pEnemy.EnemyAIActive = true;
							if(AiType==4) pEnemy.EnemyAIActive = true;
							if(AiType==7) pEnemy.EnemyAIActive = true;
						}
					}
				}
			}
		}
		//put the enemy back on its original position
		Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,null);
		pEnemy.PosX = (short) x;
		pEnemy.PosY = (short) y;

		Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,pEnemy);
		Map_ParamReset( pApp  ,  0);
		return	(time_check) ? 2 : 1;
	}

	/*-------------------------------------------------------------------------------------------------------------------
	 * Enemy AI [choose where and how to use one skill]
	 *
	 *!Contents
	 * -Scores every move position and launch point for the skill [SkillID]
	 * -Keeps the 10 best scores in pTmpData.TmpParam, ordered from the top
	 * -Picks one of them at random, weighted by rank and target hate, into pRet
	 * -Returns 2 when interrupted by the time limit, 1 when a candidate was chosen, otherwise 0
	-------------------------------------------------------------------------------------------------------------------*/
	int MAi_UseSkillTarget(MAIN_STRUCT pApp,AI_POINT_DATA pRet, int  SkillID  ,boolean NoMove,boolean MoveCheck)
	{
		AI_POINT_DATA		pAIMove;
		AI_TMP_DATA			pTmpData = pApp.pSeq.BEAi_TmpData;
		AI_TMP_PARAM		pTmpParam,pTmpParam1,pTmpParam2;
		CHARA_DATA          pEnemy = pApp.pSeq.BMEnemy_pChara;
		CHARA_DATA          pMapChara2;
		MAP_DATA            pMap1,pMap2;
		CHARA_SKILL			pSkill;
		int x,y;
		boolean	check = false;
		boolean	time_check = false;			// set when the time limit is reached
		int time_check_count = 0;
		int par_all,rnd;
		int kouho_id;
		int		Len,sx,sy,sxy;
		x = pEnemy.PosX;					// original enemy position
		y = pEnemy.PosY;
		//no skill use while status 3 is active
		if(	pEnemy.Status[ 3 ].TType != 0 )	return	0;
		//an enemy that may not move only searches from its current position
		if(pEnemy.CharaFlag[3] != 0)
		{
			if(MoveCheck) NoMove = true;
		}

		for(int j = pTmpData.j; j < pEnemy.BltAllSkillNum; ++j)
		{
			pTmpData.j = j;
			if(pEnemy.EnemyAIUseCheck[j]!=0)								// skill allowed for the AI
			{
				int		SID = pEnemy.BtlAllSkill[j];
				pSkill = pEnemy.Skill5[ SID ];
				if(pEnemy.AIUseSkill != pSkill.SkillID)			// skip the skill used last time
				{
					if(pSkill.SkillID == SkillID)
					{
						//AI type of the skill
						int AiType = MCsv_GetData(pApp,4 , pSkill.SkillID , 2);
						int		LenType;
						//range type of the skill
						LenType = MCsv_GetData(pApp,4 , pSkill.SkillID , 8);
						for(int i = pTmpData.i; i < pApp.pGame.BAIMoveMax; ++i)
						{
							pTmpData.i = i;
							//stop when the time limit is reached, but always try at least one position
							time_check = Seq_GetStartWaitSleepTimeAI(pApp,0.5f);
							if(time_check && time_check_count > 0)	break;
							++time_check_count;

							pAIMove = pApp.pGame.BAIMove[i];
							if(NoMove || LenType == 4)
							{
								if( pAIMove.pMap5.x != pEnemy.PosX ||  pAIMove.pMap5.y != pEnemy.PosY )	continue;
							}

							//put the enemy on the candidate position for the search
							Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,null);
							pEnemy.PosX = (short) pAIMove.pMap5.x;
							pEnemy.PosY = (short) pAIMove.pMap5.y;
							Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,pEnemy);
							Map_ParamReset( pApp  ,  0);
							//launch points of the skill
							MBattleSkill_SetLen(pApp , pEnemy , pSkill);
							for(int k=0;k<pApp.pGame.BAISLenMax;++k)
							{
								pMap1 = pApp.pGame.pBAISLen[k];
								//area of effect from this launch point
								MBattleSkill_SetRange(pApp , pEnemy , pSkill ,pMap1.x , pMap1.y);
								Map_ParamReset( pApp , 1 );
								int cprm = 0;
								//sum of the scores of all cells in the area
								for(int h=0;h < pApp.pGame.BAISRngMax;++h)
								{
									pMap2 = pApp.pGame.pBAISRng[h];
									pMapChara2 = MBattle_GetCharaMap(pApp , pMap2);
									if( MBattleSkill_CheckChara(pApp ,pEnemy,pSkill,pMap2) )
									{
										//these skills need no target unit: each cell counts 1
										if(pSkill.SkillID == 69 || pSkill.SkillID == 162 || pSkill.SkillID == 167
												|| pSkill.SkillID == 170 || pSkill.SkillID == 173
												|| pSkill.SkillID == 175 || pSkill.SkillID == 178
												|| pSkill.SkillID == 187 || pSkill.SkillID == 191
												|| pSkill.SkillID == 192 || pSkill.SkillID == 201
												|| pSkill.SkillID == 237 || pSkill.SkillID == 279
												|| pSkill.SkillID == 280 || pSkill.SkillID == 281)
										{
											cprm += 1;
										}
										else
										{
											//skip units the AI may not target with this skill
											if(pMapChara2!=null) if(pMapChara2.EnemyAITarCheck[j] == 0) continue;
											//score by AI type
											{
												int dmg = 1;
												int hit = 100;
												if(AiType == 1)		//attack
												{
													MBattle_DamegeSet(pApp , pEnemy , pMapChara2 , pSkill , 100 , -1 , false);
													hit = pApp.pSeq.Btl_Hit;
													dmg = pApp.pSeq.Btl_Damge;
													// Only the size of the damage is scored, whatever
													// its sign.
													if(dmg<0) dmg = - dmg;
													//half the hate is added
													if(pMapChara2!=null) dmg += (pMapChara2.Hate >> 1) ;
												}
												// This is added for every AI type, so a cell without
												// damage still scores 10.
												dmg += 10;
												if(AiType == 2)		//recovery
												{
													// Example: HpMax 200 and HpNow 150 allow use, since
													// 150 <= 180, and a score of 80 is cut to the
													// missing 50.
													int HpMax = MChara_GetParam( pApp,pMapChara2,0);
													int tmp = HpMax - pMapChara2.HpNow;
													//no use above 90% HP
													if(pMapChara2.HpNow > (HpMax * 90/100))	continue;
													//own HP below 10%: healing itself counts double
													if(pEnemy.HpNow < (HpMax / 10))
													if(pEnemy == pMapChara2) dmg *= 2;
													//score limited to the missing HP
													if(tmp < dmg) dmg = tmp;
													if(dmg <= 0)	continue;
												}
												if(AiType == 4)
												{
													int HpMax = MChara_GetParam( pApp,pMapChara2,0);
													int tmp = HpMax - pMapChara2.HpNow;
													if(pMapChara2.HpNow > (HpMax * 90/100))	continue;
													if(pEnemy.HpNow < (HpMax / 10))
													if(pEnemy == pMapChara2)
													{
														dmg *= 2;
													}

													if(tmp < dmg) dmg = tmp;
													if(dmg <= 0)	continue;
												}
												if(AiType == 6)
												{
													//farther cells score up to 50% more
													{
														Len = MCsv_GetData( pApp ,4 , pSkill.SkillID , pSkill.SLv1 + 28);
														// Len above 1 also keeps the division below from
														// zero. Example: Len 4 and distance 2 give sxy 25,
														// so a score of 40 becomes 50; distances beyond Len
														// count as Len.
														if(Len > 1)
														{
															sx = pEnemy.PosX - pMap2.x;
															sy = pEnemy.PosY - pMap2.y;
															if(sx<0)	sx = -sx;
															if(sy<0)	sy = -sy;
															sxy = sx + sy;
															if(sxy > Len) sxy = Len;
															sxy = 50 * sxy / Len;
															dmg += (dmg * sxy / 100);
														}
													}
												}
												else
												{
													//other units than the enemy itself score 20% more
													if(pEnemy != pMapChara2)
													{
														// Example: 50 becomes 60.
														dmg = dmg * 120 / 100;
													}
												}
												// hit is a percentage. Only AI type 1 takes it from
												// the battle calculation; other types keep 100.
												dmg = dmg * hit / 100;
												cprm += dmg;
											}
										}
									}
								}
								//insert the score into the ranking
								if(cprm > pTmpData.max_dmg && pApp.pGame.BAISRngMax > 0)
								{
									for(int h=0;h < 10;++h)
									{
										pTmpParam = pTmpData.TmpParam[h];
										if(cprm > pTmpParam.max_dmg)
										{
											//shift the lower entries down by one
											for(int a=(10 - 2);a>=h;--a)
											{
												// Entries are shifted by copying their fields,
												// because the TmpParam objects stay in place; entry
												// 9 is overwritten and so drops out.
												pTmpParam1 = pTmpData.TmpParam[a];
												pTmpParam2 = pTmpData.TmpParam[a+1];

												pTmpParam2.max_dmg = pTmpParam1.max_dmg;
												pTmpParam2.max_len = pTmpParam1.max_len;
												pTmpParam2.pTargetMap = pTmpParam1.pTargetMap;
												pTmpParam2.pTargetChara = pTmpParam1.pTargetChara;
												//move
												pTmpParam2.point.Func1 = pTmpParam1.point.Func1;
												pTmpParam2.point.Func1x = pTmpParam1.point.Func1x;
												pTmpParam2.point.Func1y = pTmpParam1.point.Func1y;
												//skill
												pTmpParam2.point.Func2 = pTmpParam1.point.Func2;
												pTmpParam2.point.Func2x = pTmpParam1.point.Func2x;
												pTmpParam2.point.Func2y = pTmpParam1.point.Func2y;
												pTmpParam2.point.Func2s = pTmpParam1.point.Func2s;
											}

											pTmpParam = pTmpData.TmpParam[h];
											pTmpParam.max_dmg = cprm;
											pTmpParam.pTargetMap = pMap1;
											//move, none when staying on the original position
											pTmpParam.point.Func1 = 1;
											// Func1 0 means no move, because the candidate is the
											// original position.
											if(pEnemy.PosX == x && pEnemy.PosY == y)	pTmpParam.point.Func1 = 0;
											pTmpParam.point.Func1x = (short) pEnemy.PosX;
											pTmpParam.point.Func1y = (short) pEnemy.PosY;
											//skill use on the launch point
											pTmpParam.point.Func2 = 2;
											pTmpParam.point.Func2x = (short) pMap1.x;
											pTmpParam.point.Func2y = (short) pMap1.y;
											// Func2s holds j, the index into BtlAllSkill, not the
											// skill ID.
											pTmpParam.point.Func2s = (short) j;

											// The count stops at 10; after that, a new entry only
											// pushes the lowest one out.
											if(pTmpData.TmpParamNum < 10)
											++pTmpData.TmpParamNum;
											break;
										}
									}
								}
							}
							if(time_check)	break;
						}
						if(time_check)	break;
						pTmpData.i = 0;
					}
				}
			}
		}
		if(!time_check)
		{
			if(pTmpData.TmpParamNum > 0)
			{
				par_all = 0;
				kouho_id = 0;
				if(pTmpData.TmpParamNum == 1)
				{
					//a single candidate is taken as is
				}
				else
				{
					// Weight = (100 + hate of the unit on the launch point) * (20 - rank) / 20.
					// Two candidates without hate weigh 100 and 95, so par_all is 195 and the
					// shares start at 0 and 100. rnd below 100 picks the first, otherwise the
					// second.
					int[]  par_list = new int[10];
					int[]  par_top = new int[10];
					par_top[0] = 0;
					for(int i = 0; i < pTmpData.TmpParamNum; ++i)
					{
						pTmpParam = pTmpData.TmpParam[i];
						par_list[i]  = 100;
						{
							//hate of the unit on the launch point raises the weight
							if(pTmpParam.pTargetMap.pUnit[0] != null)
							par_list[i] += pTmpParam.pTargetMap.pUnit[0].Hate;
						}
						//lower ranks get less weight
						par_list[i] = par_list[i] * (20 - i) / 20;
						par_all += par_list[i];
						//start of each candidate's share
						if(i > 0) par_top[i] = par_top[i -1] + par_list[i -1] ;
					}

					//weighted random choice
					kouho_id = 0;
					rnd = rlEtc_GetRandomLimitParam(pApp.System,0,par_all);
					// Searching from the bottom picks the last candidate whose share starts at or
					// below rnd.
					for(int i = pTmpData.TmpParamNum - 1; i >= 0; --i)
					if(par_top[i] <= rnd)
					{
						kouho_id = i;
						break;
					}
				}
				//create the result
				pTmpParam = pTmpData.TmpParam[kouho_id];
				pRet.pMap5 = pTmpParam.point.pMap5;
				//move
				pRet.Func1 = pTmpParam.point.Func1;
				pRet.Func1x = pTmpParam.point.Func1x;
				pRet.Func1y = pTmpParam.point.Func1y;
				//skill
				pRet.Func2 = pTmpParam.point.Func2;
				pRet.Func2s = pTmpParam.point.Func2s;
				pRet.Func2x = pTmpParam.point.Func2x;
				pRet.Func2y = pTmpParam.point.Func2y;
				if(pRet.Func2s >= 0)
				{
					int		SID = pEnemy.BtlAllSkill[pRet.Func2s];
					pSkill = pEnemy.Skill5[  SID ];
					// Stored so the next search skips this skill.
					pEnemy.AIUseSkill = pSkill.SkillID;
				}
				check = true;
			}
		}
		//put the enemy back on its original position
		Map_ParamReset( pApp , 0 );
		Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,null);
		pEnemy.PosX = (short) x;
		pEnemy.PosY = (short) y;
		Map_DataSetChara(pApp,0,pEnemy.PosX,pEnemy.PosY,1,pEnemy);
		//[2:time limit 1:OK 0:no candidate]
		return	(time_check) ? 2 : !check ? 0 : 1;
	}


	/*-------------------------------------------------------------------------------------------------------------------
	 * Enemy AI [escape move]
	 *
	 *!Contents
	 * -Chooses the move position with the largest sum of distances to the players (each capped at 100)
	 * -The current position is never chosen
	 * -Returns false when no position was found
	-------------------------------------------------------------------------------------------------------------------*/
	boolean MAi_GetMoveEsc(MAIN_STRUCT pApp ,AI_POINT_DATA pRet)
	{
		CHARA_DATA      pEnemy = pApp.pSeq.BMEnemy_pChara;
		CHARA_DATA		pPlayer;
		AI_POINT_DATA	pAIMove;
		int point,len,len_x,len_y;
		boolean check;
		// pRet is written only when a position is taken; on false it is left as it was.
		int max = -99999;
		for(int i = 0; i < pApp.pGame.BAIMoveMax; ++i)
		{
			pAIMove = pApp.pGame.BAIMove[i];
			point = 0;
			//distance from the players to this position
			for(int j = 0; j < 20; ++j)
			{
				pPlayer = pApp.pGame.pBChara[j];
				if(pPlayer != null)
				{
					if(pPlayer.BattleFlag == 2)
					{
						if(pPlayer.Status[ 47 ].TType == 0)
						{
							len_x = pAIMove.pMap5.x - pPlayer.PosX;
							len_x = rlEtc_Abs(len_x);
							len_y = pAIMove.pMap5.y - pPlayer.PosY;
							len_y = rlEtc_Abs(len_y);
							len = len_x + len_y;
							// Each player adds at most 100. For example, players at 3 and 150
							// cells give 103.
							if(len > 100) len = 100;
							point += len;
						}
					}
				}
			}
			// The strict comparison keeps the first position with the best sum; the current
			// position is skipped even when it scores best.
			if( max < point )
			if(pEnemy.PosX != pAIMove.pMap5.x ||  pEnemy.PosY != pAIMove.pMap5.y)
			{
				max = point;
				//create the result
				pRet.Func1 = 1;
				pRet.Func1x = pAIMove.pMap5.x;
				pRet.Func1y = pAIMove.pMap5.y;
				//no action
				pRet.Func2 = 0;
			}
		}
		// max stays at -99999 only when there are no positions or every one is the current
		// position, since sums are never negative.
		check = (max != -99999);
		return	check;
	}



	/*-------------------------------------------------------------------------------------------------------------------
	 * Enemy AI [approach move]
	 *!Contents
	 * -Chooses the move position with the smallest sum of distances to the players (each capped by a csv value)
	 * -The current position is never chosen
	 * -Returns false when no position was found
	-------------------------------------------------------------------------------------------------------------------*/
	boolean MAi_GetMovePlayer(MAIN_STRUCT pApp , AI_POINT_DATA pRet)
	{
		CHARA_DATA      pEnemy = pApp.pSeq.BMEnemy_pChara;
		CHARA_DATA		pPlayer;
		AI_POINT_DATA	pAIMove;
		int len_x,len_y,len,point,RndLen;
		boolean check;
		int min = 99999;
		// The distance cap per player for this search.
		RndLen = MCsv_GetData( pApp , 11 , 37 , 0 );
		for(int i = 0;i < pApp.pGame.BAIMoveMax; ++i)
		{
			pAIMove = pApp.pGame.BAIMove[i];
			point = 0;
			//distance from the players to this position
			for(int j = 0;j < 20; ++j)
			{
				pPlayer = pApp.pGame.pBChara[j];
				if(pPlayer!=null)
				{
					if(pPlayer.BattleFlag == 2)
					{
						if(pPlayer.Status[ 47 ].TType == 0)
						{
							len_x =  pAIMove.pMap5.x - pPlayer.PosX;
							len_x =  rlEtc_Abs(len_x);
							len_y =  pAIMove.pMap5.y - pPlayer.PosY;
							len_y =  rlEtc_Abs(len_y);
							len = len_x + len_y;
							if(len > RndLen) len = RndLen;
							point += len;
						}
					}
				}
			}
			// With no counted player every sum is 0, so the first position other than the current
			// one is taken.
			if(min > point)
			{
				if(pEnemy.PosX != pAIMove.pMap5.x || pEnemy.PosY != pAIMove.pMap5.y)
				{
					min = point;
					pRet.Func1 = 1;
					pRet.Func1x = pAIMove.pMap5.x;
					pRet.Func1y = pAIMove.pMap5.y;
					//no action
					pRet.Func2 = 0;
				}
			}
		}
		// min stays at 99999 only when there are no positions or every one is the current
		// position; pRet is then left unchanged.
		check = (min != 99999);
		return	check;
	}
}
