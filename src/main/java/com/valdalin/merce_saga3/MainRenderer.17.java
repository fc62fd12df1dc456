package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer , MediaPlayer.OnCompletionListener
{
	/**
	 * Type 0 raises the attack and hit counts, and any other Type raises the defence and free
	 * counts.
	 */
	void _MBattle_SetUnion(MAIN_STRUCT pApp , CHARA_DATA pChara , int Type , int x , int y)
	{
		MAP_DATA pMapData = Map_GetMapData(pApp , x , y);
		if(pMapData != null) {
			CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp , pMapData);
			// Only a different unit of the same UType with BattleFlag 2 counts. Empty cells,
			// off-map cells and pChara itself add nothing.
			if(pMapChara != null && pMapChara.UType == pChara.UType && pMapChara != pChara && pMapChara.BattleFlag == 2) {
				if(Type == 0) {pChara.AddAtkNum++;pChara.AddHitNum++;}else{pChara.AddDefNum++;pChara.AddFreeNum++;}

				// Counts saturate at 4 so they stay valid indices into the five-slot
				// BattleSetUnion tables.
				if(pChara.AddAtkNum > 4) {pChara.AddAtkNum = 4;}
				if(pChara.AddHitNum > 4) {pChara.AddHitNum = 4;}
				if(pChara.AddDefNum > 4) {pChara.AddDefNum = 4;}
				if(pChara.AddFreeNum > 4) {pChara.AddFreeNum = 4;}

				pApp.BattleSetUnion_Set1[0] = 0;
				pApp.BattleSetUnion_Set1[1] = (int)MCsv_GetData(pApp , 11 , 4 , 0);
				pApp.BattleSetUnion_Set1[2] = (int)MCsv_GetData(pApp , 11 , 6 , 0);
				pApp.BattleSetUnion_Set1[3] = (int)MCsv_GetData(pApp , 11 , 8 , 0);
				pApp.BattleSetUnion_Set1[4] = (int)MCsv_GetData(pApp , 11 , 10 , 0);
				pApp.BattleSetUnion_Set2[0] = 0;
				pApp.BattleSetUnion_Set2[1] = (int)MCsv_GetData(pApp , 11 , 5 , 0);
				pApp.BattleSetUnion_Set2[2] = (int)MCsv_GetData(pApp , 11 , 7 , 0);
				pApp.BattleSetUnion_Set2[3] = (int)MCsv_GetData(pApp , 11 , 9 , 0);
				pApp.BattleSetUnion_Set2[4] = (int)MCsv_GetData(pApp , 11 , 11 , 0);
				// The bonuses are re-read from the current counts on every call, so they hold the
				// value for that count, not a running sum. Index 0 yields 0. Three Type 0
				// neighbours give AddAtk from column 8 of table 11.
				pChara.AddAtk = (short) pApp.BattleSetUnion_Set1[pChara.AddAtkNum];
				pChara.AddHit = (short) pApp.BattleSetUnion_Set2[pChara.AddHitNum];

				pApp.BattleSetUnion_Set1[0] = 0;
				pApp.BattleSetUnion_Set1[1] = (int)MCsv_GetData(pApp , 11 , 12 , 0);
				pApp.BattleSetUnion_Set1[2] = (int)MCsv_GetData(pApp , 11 , 14 , 0);
				pApp.BattleSetUnion_Set1[3] = (int)MCsv_GetData(pApp , 11 , 16 , 0);
				pApp.BattleSetUnion_Set1[4] = (int)MCsv_GetData(pApp , 11 , 18 , 0);
				pApp.BattleSetUnion_Set2[0] = 0;
				pApp.BattleSetUnion_Set2[1] = (int)MCsv_GetData(pApp , 11 , 13 , 0);
				pApp.BattleSetUnion_Set2[2] = (int)MCsv_GetData(pApp , 11 , 15 , 0);
				pApp.BattleSetUnion_Set2[3] = (int)MCsv_GetData(pApp , 11 , 17 , 0);
				pApp.BattleSetUnion_Set2[4] = (int)MCsv_GetData(pApp , 11 , 19 , 0);
				pChara.AddDef = (short) pApp.BattleSetUnion_Set1[pChara.AddDefNum];
				pChara.AddFree = (short) pApp.BattleSetUnion_Set2[pChara.AddFreeNum];
			}
		}
	}

	void MBattle_InitUnion(CHARA_DATA pChara)
	{
		if(pChara != null) {
			pChara.AddAtk = 0;
			pChara.AddDef = 0;
			pChara.AddHit = 0;
			pChara.AddFree = 0;
			pChara.AddAtkNum = 0;
			pChara.AddDefNum = 0;
			pChara.AddHitNum = 0;
			pChara.AddFreeNum = 0;
			pChara.HeigtAtk = 0;
			pChara.DirectAtk = 0;
			pChara.DirectHit = 0;
			pChara.SetAtk = 0;
			pChara.SetDef = 0;
			pChara.SetHit = 0;
			pChara.SetFree = 0;
		}
	}

	void MBattle_SetUnion(MAIN_STRUCT pApp , CHARA_DATA pAtk , CHARA_DATA pDef)
	{
		MAP_DATA pMapAtk , pMapDef;
		int msize1 , msize2;
		int atk_direct;

		MBattle_InitUnion(pAtk);
		MBattle_InitUnion(pDef);

		/* ユニオン計算 */
		msize1 = MChara_GetSize(pApp , pAtk);
		msize2 = MChara_GetSize(pApp , pDef);

		if(msize2 != 3) {
			_MBattle_SetUnion(pApp , pAtk , 0 , pDef.PosX + 1 , pDef.PosY);
			_MBattle_SetUnion(pApp , pAtk , 0 , pDef.PosX - 1 , pDef.PosY);
			_MBattle_SetUnion(pApp , pAtk , 0 , pDef.PosX , pDef.PosY + 1);
			_MBattle_SetUnion(pApp , pAtk , 0 , pDef.PosX , pDef.PosY - 1);
		}else {
			// A size-3 defender is scanned on the twelve cells around a 3x3 block centred on
			// PosX/PosY.
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 2) , (pDef.PosY - 1));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 2) , (pDef.PosY));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 2) , (pDef.PosY + 1));

			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 1) , (pDef.PosY - 2));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 1) , (pDef.PosY + 2));

			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 0) , (pDef.PosY - 2));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX + 0) , (pDef.PosY + 2));

			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX - 1) , (pDef.PosY - 2));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX - 1) , (pDef.PosY + 2));

			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX - 2) , (pDef.PosY - 1));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX - 2) , (pDef.PosY));
			_MBattle_SetUnion(pApp , pAtk , 0 , (pDef.PosX - 2) , (pDef.PosY + 1));
		}

		if(msize1 != 3) {
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 1) , (pAtk.PosY));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX - 1) , (pAtk.PosY));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX) , (pAtk.PosY + 1));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX) , (pAtk.PosY - 1));
		}else {
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 2) , (pAtk.PosY - 1));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 2) , (pAtk.PosY));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 2) , (pAtk.PosY + 1));

			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 1) , (pAtk.PosY - 2));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 1) , (pAtk.PosY + 2));

			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 0) , (pAtk.PosY - 2));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX + 0) , (pAtk.PosY + 2));

			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX - 1) , (pAtk.PosY - 2));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX - 1) , (pAtk.PosY + 2));

			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX - 2) , (pAtk.PosY - 1));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX - 2) , (pAtk.PosY));
			_MBattle_SetUnion(pApp , pAtk , 1 , (pAtk.PosX - 2) , (pAtk.PosY + 1));
		}

		/* 高低差ボーナス */
		pMapAtk = MMap_GetMapData(pApp , pAtk);
		pMapDef = MMap_GetMapData(pApp , pDef);
		pAtk.HeigtAtk = (short) (pMapAtk.HeightTop10 - pMapDef.HeightTop10);
		if(MCsv_GetData(pApp , 2 , (int)MChara_GetEquipData(pApp , 0 , pAtk).CsvID3 , 1) != 9) {
			if(pAtk.HeigtAtk < -25) {pAtk.HeigtAtk = -25;}
			if(pAtk.HeigtAtk > 25) {pAtk.HeigtAtk = 25;}

			// Integer division truncates toward zero, so only whole steps of 10 count: 25 gives
			// 10, -17 gives -5, 9 gives 0.
			pAtk.HeigtAtk /= 10;
			pAtk.HeigtAtk *= 5;
		}else {
			if(pAtk.HeigtAtk < 0) {pAtk.HeigtAtk = 0;}
			if(pAtk.HeigtAtk > 50) {pAtk.HeigtAtk = 50;}

			// This branch gives nothing for a lower attacker: 50 gives 25, 37 gives 15, anything
			// below 0 gives 0.
			pAtk.HeigtAtk /= 10;
			pAtk.HeigtAtk *= 5;
		}

		/* 攻撃方向による補正 */
		atk_direct = MBattle_GetAtkDirect(pAtk , pDef);
		// Any other atk_direct leaves DirectAtk and DirectHit at 0 from MBattle_InitUnion.
		if(atk_direct == 2) {
			pAtk.DirectAtk = (short) MCsv_GetData(pApp , 11 , 2 , 0);
			pAtk.DirectHit = (short) MCsv_GetData(pApp , 11 , 3 , 0);
		}
		if(atk_direct == 1) {
			pAtk.DirectAtk = (short) MCsv_GetData(pApp , 11 , 0 , 0);
			pAtk.DirectHit = (short) MCsv_GetData(pApp , 11 , 1 , 0);
		}

		/* スキル252による方向補正の軽減 */
		CHARA_SKILL pSkill;
		pSkill = MJob_GetSkillData(pApp , pDef , 252);
		if(pSkill != null && pSkill.SLv1 != -1) {
			// Only a direction bonus that was set is reduced, and a zero term stays zero.
			if(pAtk.DirectAtk != 0) {pAtk.DirectAtk -= MCsv_GetData(pApp , 4 , pSkill.SkillID , pSkill.SLv1 + 44);}
			if(pAtk.DirectHit != 0) {pAtk.DirectHit -= MCsv_GetData(pApp , 4 , pSkill.SkillID , pSkill.SLv1 + 44);}
		}

		/* 結果保存 */
		pAtk.SetAtk += pAtk.AddAtk + pAtk.HeigtAtk + pAtk.DirectAtk;
		pAtk.SetDef += pAtk.AddDef;
		pAtk.SetHit += pAtk.AddHit + pAtk.DirectHit;
		pAtk.SetFree += pAtk.AddFree;

		/* パラメータ修正 */
		if(pAtk.Status[2].TType != 0) {
			pAtk.SetHit -= 25;
		}

		// Only SetAtk is clamped, and only after the status penalties. SetDef, SetHit and SetFree
		// are not bounded.
		if(pAtk.SetAtk < -50) {pAtk.SetAtk = -50;}
		if(pAtk.SetAtk > 50) {pAtk.SetAtk = 50;}

		// The defender's union always uses the four orthogonal cells, whatever its size.
		_MBattle_SetUnion(pApp , pDef , 0 , (pAtk.PosX + 1) , (pAtk.PosY));
		_MBattle_SetUnion(pApp , pDef , 0 , (pAtk.PosX - 1) , (pAtk.PosY));
		_MBattle_SetUnion(pApp , pDef , 0 , (pAtk.PosX) , (pAtk.PosY + 1));
		_MBattle_SetUnion(pApp , pDef , 0 , (pAtk.PosX) , (pAtk.PosY - 1));

		_MBattle_SetUnion(pApp , pDef , 1 , (pDef.PosX + 1) , (pDef.PosY));
		_MBattle_SetUnion(pApp , pDef , 1 , (pDef.PosX - 1) , (pDef.PosY));
		_MBattle_SetUnion(pApp , pDef , 1 , (pDef.PosX) , (pDef.PosY + 1));
		_MBattle_SetUnion(pApp , pDef , 1 , (pDef.PosX) , (pDef.PosY - 1));

		// pDef.HeigtAtk and pDef.DirectAtk are only zeroed by MBattle_InitUnion in this method, so
		// the defender gets no height or direction term.
		pDef.SetAtk += pDef.AddAtk + pDef.HeigtAtk + pDef.DirectAtk;
		pDef.SetDef += pDef.AddDef;
		pDef.SetHit += pDef.AddHit + pDef.DirectHit;
		pDef.SetFree += pDef.AddFree;

		/* パラメータ修正 */
		if(pDef.Status[2].TType != 0) {
			pDef.SetFree -= 25;
		}
		// Status 5 and 6 stack, so together they take 100 off SetFree.
		if(pDef.Status[5].TType != 0) {
			pDef.SetFree -= 50;
		}
		if(pDef.Status[6].TType != 0) {
			pDef.SetFree -= 50;
		}

		if(pDef.SetAtk < -50) {pDef.SetAtk = -50;}
		if(pDef.SetAtk > 50) {pDef.SetAtk = 50;}
	}

	int MBattle_GetDirect(CHARA_DATA pAtk , CHARA_DATA pDef)
	{
		/* 攻撃側から見た相手の方向 */
		int ret = 3;
		int x = pDef.PosX - pAtk.PosX;
		int y = pDef.PosY - pAtk.PosY;
		int ax = rlEtc_Abs(x);
		int ay = rlEtc_Abs(y);

		// Results are 0 for +y, 1 for +x, 2 for -y and 3 for -x. Ties go to the vertical axis, so
		// (2,-2) gives 2. Equal positions give 3.
		if(ax > ay) {
			if(x < 0) {ret = 3;}
			if(x > 0) {ret = 1;}
		}else {
			if(y < 0) {ret = 2;}
			if(y > 0) {ret = 0;}
		}
		return ret;
	}

	boolean MBattle_CheckPos(MAP_DATA pMyPos , MAP_DATA pMovePos , int Jump)
	{
		int Height;
		// A cell fails when it is missing, has no pUseChip2, has NoTop 1, or holds a pObject3[0]
		// with Resum[2] of 0. The height limit applies to up and down steps alike.
		if(pMyPos == null || pMyPos.pUseChip2 == null || pMyPos.pUseChip2.NoTop == 1 || (pMyPos.pObject3[0] != null && pMyPos.pObject3[0].Resum[2] == 0)) {return false;}
		if(pMovePos == null || pMovePos.pUseChip2 == null || pMovePos.pUseChip2.NoTop == 1 || (pMovePos.pObject3[0] != null && pMovePos.pObject3[0].Resum[2] == 0)) {return false;}
		Height = pMyPos.HeightTop10 - pMovePos.HeightTop10;
		if(rlEtc_Abs(Height) > Jump) {return false;}
		return true;
	}

	void MBattle_CheckTargetBack(MAIN_STRUCT pApp , CHARA_DATA pAtk , CHARA_DATA pDef)
	{
		int Direct = MBattle_GetDirect(pAtk , pDef);
		int Jump = MChara_GetParam(pApp , pAtk , 3);
		int x , y , ax , ay;

		x = pAtk.PosX;
		y = pAtk.PosY;

		ax = 0;
		ay = 0;

		MAP_DATA pMap = Map_GetMapData(pApp , x , y);
		// These are cleared first so that a failed check leaves Btl_MoveMap null.
		pApp.pSeq.Btl_MoveMap = null;
		pApp.pSeq.Btl_MovePos1[0] = 0;pApp.pSeq.Btl_MovePos1[1] = 0;
		pApp.pSeq.Btl_MovePos2[0] = 0;pApp.pSeq.Btl_MovePos2[1] = 0;
		pApp.pSeq.Btl_EndMove = 0;

		if(Direct == 0) {ax = 0;ay = 1;}
		if(Direct == 2) {ax = 0;ay = -1;}
		if(Direct == 3) {ax = -1;ay = 0;}
		if(Direct == 1) {ax = 1;ay = 0;}

		// 移動先の取得
		MAP_DATA pMap1 = Map_GetMapData(pApp , pAtk.PosX + ax , pAtk.PosY + ay);
		MAP_DATA pMap2 = Map_GetMapData(pApp , pAtk.PosX + ax + ax , pAtk.PosY + ay + ay);
		// The landing cell must be empty. pMap1 is not checked for a unit.
		if(pMap2 != null && MBattle_GetCharaMap(pApp , pMap2) != null) {pMap2 = null;}

		// 移動判定
		if(MBattle_CheckPos(pMap , pMap1 , Jump)){
			if(MBattle_CheckPos(pMap1 , pMap2 , Jump)){
				// 後ろ移動準備
				pApp.pSeq.Btl_MoveMap = pMap2;
				pApp.pSeq.Btl_MovePos1[0] = 0;
				pApp.pSeq.Btl_MovePos1[1] = 0;
				pApp.pSeq.Btl_MovePos2[0] = pMap2.mx - pMap.mx;
				pApp.pSeq.Btl_MovePos2[1] = pMap2.my - pMap.my;

				// For directions 0 and 3, only Btl_EndMove is flagged and map occupancy is not
				// changed here.
				if(Direct == 0) {
					pApp.pSeq.Btl_EndMove = 1;
				}

				if(Direct == 3) {
					pApp.pSeq.Btl_EndMove = 1;
				}

				if(pApp.pSeq.Btl_EndMove == 0) {
					pApp.pSeq.Btl_MovePos1[0] = pMap.mx - pMap2.mx;
					pApp.pSeq.Btl_MovePos1[1] = pMap.my - pMap2.my;
					pApp.pSeq.Btl_MovePos2[0] = -pApp.pSeq.Btl_MovePos1[0];
					pApp.pSeq.Btl_MovePos2[1] = -pApp.pSeq.Btl_MovePos1[1];

					pAtk.smx = (short) pApp.pSeq.Btl_MovePos1[0];
					pAtk.smy = (short) pApp.pSeq.Btl_MovePos1[1];

					// Occupancy moves now, but PosX/PosY are not changed here. smx/smy start at
					// the offset from pMap2 back to pMap.
					Map_DataSetChara(pApp , 0 , pAtk.PosX , pAtk.PosY , pAtk.UType , null);
					Map_DataSetChara(pApp , 0 , pMap2.x , pMap2.y , pAtk.UType , pAtk);
				}
			}
		}
	}

	/**
	 * This pushes pChara one cell away from pAtk, then repoints the target list chosen by type at
	 * the new cell. Any other type moves the unit without touching either list.
	 */
	void MBattle_KnockBack(MAIN_STRUCT pApp , CHARA_DATA pChara , CHARA_DATA pAtk , int type)
	{
		/* 吹き飛ばし判定
		        type = 1 ならSRng、type = 0 ならAtkの参照を更新
		*/
		int Direct = MBattle_GetDirect(pAtk , pChara);
		int Jump = MChara_GetParam(pApp , pChara , 3);
		int x , y , ax , ay;

		x = pChara.PosX;
		y = pChara.PosY;

		ax = 0;
		ay = 0;

		MAP_DATA pMap = Map_GetMapData(pApp , x , y);
		MAP_DATA pMap1 = null;
		int Ref = -1;

		if(Direct == 0) {ax = 0;ay = 1;}
		if(Direct == 2) {ax = 0;ay = -1;}
		if(Direct == 3) {ax = -1;ay = 0;}
		if(Direct == 1) {ax = 1;ay = 0;}

		pMap1 = Map_GetMapData(pApp , pChara.PosX + ax , pChara.PosY + ay);
		if(pMap1 == null || (pMap1 != null && MBattle_GetCharaMap(pApp , pMap1) != null)) {return;}

		if(MBattle_CheckPos(pMap , pMap1 , Jump)) {
			// Knock-back only goes to a level or lower cell. A higher landing cell stops it even
			// within Jump.
			if(pMap.HeightTop10 >= pMap1.HeightTop10) {
				if(type == 1) {
					// SRng内の参照を検索する
					for(int i = 0 ; i < pApp.pGame.BAISRngMax ; i++) {
						if(pApp.pGame.pBAISRng[i] != null) {
							CHARA_DATA pTmp = MBattle_GetCharaMap(pApp , pApp.pGame.pBAISRng[i]);
							if(pTmp != null) {
								if(pChara == pTmp) {Ref = i;}
							}
						}
					}
				}else if(type == 0) {
					// Atk内の参照を検索する
					for(int i = 0 ; i < pApp.pGame.BAIAtkMax ; i++) {
						if(pApp.pGame.pBAIAtk[i] != null) {
							CHARA_DATA pTmp = MBattle_GetCharaMap(pApp , pApp.pGame.pBAIAtk[i]);
							if(pTmp != null) {
								if(pChara == pTmp) {Ref = i;}
							}
						}
					}
				}

				Map_DataSetChara(pApp , 0 , pChara.PosX , pChara.PosY , pChara.UType , null);
				Map_DataSetChara(pApp , 0 , pMap1.x , pMap1.y , pChara.UType , pChara);
				pChara.PosX = pMap1.x;
				pChara.PosY = pMap1.y;

				// 結果を修正する
				if(type == 1) {
					if(Ref != -1) {
						pApp.pGame.pBAISRng[Ref] = pMap1;
					}
				}else if(type == 0) {
					if(Ref != -1) {
						// Compare against the old cell before pBAIAtk[Ref] is overwritten on the
						// next line, or BPAtk_pEnemy would never match.
						if(pApp.pSeq.BPAtk_pEnemy == pApp.pGame.pBAIAtk[Ref]) {pApp.pSeq.BPAtk_pEnemy = pMap1;}
						pApp.pGame.pBAIAtk[Ref] = pMap1;
					}
				}
			}
		}
	}

	boolean MBattle_SodeCheck(MAIN_STRUCT pApp , CHARA_DATA pChara , CHARA_DATA pAtk)
	{
		/* 殿判定
		   return	false=殿無し
		            true=殿発生
		 */
		int Direct = MBattle_GetDirect(pAtk , pChara);
		int Jump = MChara_GetParam(pApp , pChara , 3);
		int x , y , ax , ay;

		x = pChara.PosX;
		y = pChara.PosY;

		ax = 0;
		ay = 0;

		MAP_DATA pMap = Map_GetMapData(pApp , x , y);

		// The step is reversed, so pMap2 is the cell behind pAtk as seen from pChara.
		if(Direct == 0) {ax = 0;ay = -1;}
		if(Direct == 2) {ax = 0;ay = 1;}
		if(Direct == 3) {ax = 1;ay = 0;}
		if(Direct == 1) {ax = -1;ay = 0;}

		int cx,cy;

		cx = pAtk.PosX - pChara.PosX;
		cy = pAtk.PosY - pChara.PosY;

		if(cx < 0) {cx = -cx;}
		if(cy < 0) {cy = -cy;}

		/* 状態チェック */
		if(pChara.Status[50].TType == 0) {return false;}

		// A diagonal attacker gives cx + cy of 2 and is rejected.
		if(cx + cy > 1) {return false;}

		MAP_DATA pMap1,pMap2;

		pMap1 = Map_GetMapData(pApp , pAtk.PosX , pAtk.PosY);
		pMap2 = Map_GetMapData(pApp , pAtk.PosX + ax , pAtk.PosY + ay);
		if(pMap2 == null || (pMap2 != null && MBattle_GetCharaMap(pApp , pMap2) != null)) {return false;}

		// pChara must be able to step into pAtk's cell and then behind it, each step within Jump.
		if(!MBattle_CheckPos(pMap , pMap1 , Jump)) {return false;}
		if(!MBattle_CheckPos(pMap1 , pMap2 , Jump)) {return false;}

		return true;
	}

}
