package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	/**
	 * Picks the open-list node with the lowest Cost + Heuristic and unlinks it. On a tie the node
	 * nearer the head wins, because only a strictly lower score replaces it. This returns null as
	 * soon as the target cell is anywhere in the open list, so the search stops when the target is
	 * queued rather than when it is popped.
	 */
	ASTAR_DATA _MAstar_GetMiniCost(MAIN_STRUCT pApp) {
		int min_score, now_score;
		ASTAR_DATA pAstar;
		ASTAR_DATA pAstarMin;
		pAstar = pApp.pGame.Astar.pOpenListTop;
		pAstarMin = pApp.pGame.Astar.pOpenListTop;
		while (pAstar != null) {
			if (pAstar.DataPos[0] == pApp.pGame.Astar.Target[0]
					&& pAstar.DataPos[1] == pApp.pGame.Astar.Target[1]) {
				pAstarMin = null;
				break;
			}
			min_score = pAstarMin.Cost + pAstarMin.Heuristic;
			now_score = pAstar.Cost + pAstar.Heuristic;
			if (min_score > now_score) {
				pAstarMin = pAstar;
			}
			pAstar = pAstar.pNext;
		}
		if (pAstarMin != null) {
			// Top and last must be moved before the neighbours are relinked, while pBack and pNext
			// still point at the neighbours.
			if (pAstarMin == pApp.pGame.Astar.pOpenListLast) {
				pApp.pGame.Astar.pOpenListLast = pApp.pGame.Astar.pOpenListLast.pBack;
			}
			if (pAstarMin == pApp.pGame.Astar.pOpenListTop) {
				pApp.pGame.Astar.pOpenListTop = pApp.pGame.Astar.pOpenListTop.pNext;
			}
			if (pAstarMin.pBack != null) {
				pAstarMin.pBack.pNext = pAstarMin.pNext;
			}
			if (pAstarMin.pNext != null) {
				pAstarMin.pNext.pBack = pAstarMin.pBack;
			}
			pAstarMin.pBack = null;
			pAstarMin.pNext = null;
		}
		return pAstarMin;
	}

	/**
	 * Walks the parent chain from the target back to the start and appends each cell to list 1, so
	 * the list runs target first. The start cell has no parent and is never added. If the target
	 * was never reached, nothing is added.
	 */
	void _MAstar_EndData(MAIN_STRUCT pApp) {
		int Add;
		ASTAR_DATA pData;
		ASTAR_DATA pParent;
		pData = pApp.pGame.Astar.Data[pApp.pGame.Astar.Target[1]][pApp.pGame.Astar.Target[0]];
		if (pData.pParent == null) {
		} else {
			while (pData.pParent != null) {
				Add = rlLst_AddList(pApp.System, 1);
				pApp.pGame.ListAstarPos[Add][0] = (short) pData.DataPos[0];
				pApp.pGame.ListAstarPos[Add][1] = (short) pData.DataPos[1];
				pParent = pData.pParent;
				// Parent links are cleared along the way, so a second walk over the same chain
				// finds nothing.
				pData.pParent = null;
				pData = pParent;
			}
		}
	}

	/**
	 * Builds a path from the start to the target and appends it to AsterList. With InitFlag false,
	 * the new path continues any earlier one, so routes can be chained. The path leaves out the
	 * start cell and includes the target.
	 */
	void MAstar_Search(MAIN_STRUCT pApp, CHARA_DATA pSChara, int StartX, int StartY,
					   int TargetX, int TargetY, boolean InitFlag) {
		MAP_DATA pMap;
		CHARA_DATA pMapChara;
		ASTAR_DATA pAstarMin;
		int num;
		int i;
		int List;
		int x1, x2, x3;
		int y1, y2, y3;
		int Jump3;
		if (InitFlag) {
			pApp.pGame.Astar.AsterListNum = 0;
		}
		pMap = Map_GetMapData(pApp, TargetX, TargetY);
		if (pMap == null) {
			return;
		}
		pMapChara = MBattle_GetCharaMap(pApp, pMap);
		if (pMapChara != null && pMapChara.UType != pSChara.UType) {
			return;
		}
		if (pMap.pUseChip2 == null) {
			return;
		}
		// An occupied target cell is refused whatever the occupant's UType.
		if (pMapChara != null) {
			return;
		}
		if (pMap.pObject3[0] != null) {
			// A target whose first object has Resum[2] == 0 cannot be reached.
			if (pMap.pObject3[0].Resum[2] == 0) {
				return;
			}
		}
		pMap = Map_GetMapData(pApp, StartX, StartY);
		if (pMap == null) {
			return;
		}
		if (pMap.pUseChip2 == null) {
			return;
		}
		_MAstar_InitData(pApp, StartX, StartY, TargetX, TargetY);
		Jump3 = MChara_GetParam(pApp, pSChara, 3);
		// Only the four orthogonal neighbours are tried; there are no diagonal moves.
		while (pApp.pGame.Astar.pOpenListTop != null) {
			pAstarMin = _MAstar_GetMiniCost(pApp);
			if (pAstarMin == null) {
				break;
			}
			x1 = pAstarMin.DataPos[0] + 1;
			x2 = pAstarMin.DataPos[0];
			x3 = pAstarMin.DataPos[0] - 1;
			y1 = pAstarMin.DataPos[1] + 1;
			y2 = pAstarMin.DataPos[1];
			y3 = pAstarMin.DataPos[1] - 1;
			_MAstar_SetCost(pApp, pSChara, pAstarMin, Jump3, x1, y2);
			_MAstar_SetCost(pApp, pSChara, pAstarMin, Jump3, x2, y1);
			_MAstar_SetCost(pApp, pSChara, pAstarMin, Jump3, x3, y2);
			_MAstar_SetCost(pApp, pSChara, pAstarMin, Jump3, x2, y3);
		}
		_MAstar_EndData(pApp);
		num = rlLst_GetListNum(pApp.System, 1);
		// List 1 holds the cells target first, so it is read from its end to store them start
		// first.
		for (i = 0; i < num; i++) {
			List = rlLst_GetListID(pApp.System, 1, num - (i + 1));
			pApp.pGame.Astar.AsterList[pApp.pGame.Astar.AsterListNum + i][0] = pApp.pGame.ListAstarPos[List][0];
			pApp.pGame.Astar.AsterList[pApp.pGame.Astar.AsterListNum + i][1] = pApp.pGame.ListAstarPos[List][1];
		}
		pApp.pGame.Astar.AsterListNum += num;
	}

	void MAstar_MPointInit(MAIN_STRUCT pApp) {
		int i;
		for (i = 0; i < 50; i++) {
			pApp.pGame.Astar.MPointList[i][0] = 0;
			pApp.pGame.Astar.MPointList[i][1] = 0;
		}
		pApp.pGame.Astar.MPointListNum = 0;
	}

	/**
	 * MPointInit clears 50 entries, and MPointListNum is not checked here. Callers must keep it
	 * below the list size.
	 */
	void MAstar_MPointSet(MAIN_STRUCT pApp, int x, int y) {
		pApp.pGame.Astar.MPointList[pApp.pGame.Astar.MPointListNum][0] = x;
		pApp.pGame.Astar.MPointList[pApp.pGame.Astar.MPointListNum][1] = y;
		pApp.pGame.Astar.MPointListNum++;
	}

	/**
	 * Each ID has two data entries, ID*2 and ID*2+1, chosen by pos (0 or 1). An entry of 1 byte or
	 * less counts as empty, and the other one is used instead. Returns 82 when both are empty.
	 * With pos == -1 nothing is loaded and 0 is returned.
	 */
	int MBab_Load(MAIN_STRUCT pApp, int BabDataID, int ID, int pos) {
		int[] size = new int[1];
		int ID_Pos;
		int Temp;
		BAB_DATA pBabData = pApp.pGame.ListBab[BabDataID - 1];
		ID_Pos = ID * 2;
		ID_Pos += pos;
		byte[] pData = rlMpk_GetData(pApp.System, 0, ID_Pos, size);
		if (pos != -1) {
			if (pos == 0 && size[0] <= 1) {
				pos = 1;
			} else if (pos == 1 && size[0] <= 1) {
				pos = 0;
			}
			ID_Pos = ID * 2;
			ID_Pos += pos;
			pData = rlMpk_GetData(pApp.System, 0, ID_Pos, size);
			if (size[0] <= 1) {
				return 82;
			} else {
				Temp = _MLib_Bab_Load_Data(pApp, pBabData, pData);
				if (Temp != 0) {
					Sys_SetError(pApp, 20, Temp, "MBab_Load");
					return Temp;
				}
			}
		}
		return 0;
	}

	int MBab_LoadOne(MAIN_STRUCT pApp, int BabDataID, int FileID) {
		BAB_DATA pBabData = pApp.pGame.ListBab[BabDataID - 1];
		int[] size = new int[1];
		int Temp;
		byte pData[] = rlFle_GetFileData(pApp.System, FileID, size);
		Temp = _MLib_Bab_Load_Data(pApp, pBabData, pData);
		if (Temp != 0) {
			Sys_SetError(pApp, 20, Temp, "MBab_Load");
			return Temp;
		}
		return 0;
	}

	/**
	 * Any data already held is released first. Layout: 2 skipped bytes, then five signed 16-bit
	 * values scaled by 3, then a 1-byte layer count (at least 1, else 85). Each layer has a 16-bit
	 * cut count and 15 bytes per cut (four 16-bit rect values, seven single bytes). Then comes a
	 * 1-byte animation count with 5 bytes per animation.
	 */
	int _MLib_Bab_Load_Data(MAIN_STRUCT pApp, BAB_DATA pBabData, byte[] pFileData) {
		int pos = 0;
		MBab_Release(pApp, pBabData, false);
		pos += 2;
		pBabData.Pos4[0] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
		pos += 2;
		pBabData.Pos4[1] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
		pos += 2;
		pBabData.RefPos = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
		pos += 2;
		pBabData.Size4[0] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
		pos += 2;
		pBabData.Size4[1] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
		pos += 2;
		pBabData.LayerNum = (short) rlSys_CtoIU(1, pFileData, pos);
		pos += 1;
		if (pBabData.LayerNum < 1) {
			return 85;
		}
		pBabData.pLayer = (BAB_LAYER[]) new BAB_LAYER[pBabData.LayerNum];
		if (pBabData.pLayer == null) {
			return 89;
		}
		for (int i = 0; i < pBabData.LayerNum; i++) {
			pBabData.pLayer[i] = new BAB_LAYER();
			BAB_LAYER pLayer = pBabData.pLayer[i];
			pLayer.CutNum = (short) rlSys_CtoIS(2, pFileData, pos);
			pos += 2;
			if (pLayer.CutNum != 0) {
				pLayer.pCut = (BAB_CUT[]) new BAB_CUT[pLayer.CutNum];
				if (pLayer.pCut == null) {
					return 90;
				}
				for (int j = 0; j < pLayer.CutNum; j++) {
					pLayer.pCut[j] = new BAB_CUT();
					pLayer.pCut[j].rect2[0] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
					pos += 2;
					pLayer.pCut[j].rect2[1] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
					pos += 2;
					pLayer.pCut[j].rect2[2] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
					pos += 2;
					pLayer.pCut[j].rect2[3] = (short) (rlSys_CtoIS(2, pFileData, pos) * 3);
					pos += 2;
					pLayer.pCut[j].Image = (short) rlSys_CtoIS(1, pFileData, pos);
					pos += 1;
					pLayer.pCut[j].vx2 = (short) (rlSys_CtoIS(1, pFileData, pos) * 3);
					pos += 1;
					pLayer.pCut[j].vy2 = (short) (rlSys_CtoIS(1, pFileData, pos) * 3);
					pos += 1;
					pLayer.pCut[j].hvx2 = (short) (rlSys_CtoIS(1, pFileData, pos) * 3);
					pos += 1;
					pLayer.pCut[j].hvy2 = (short) (rlSys_CtoIS(1, pFileData, pos) * 3);
					pos += 1;
					pLayer.pCut[j].hflp = (short) rlSys_CtoIS(1, pFileData, pos);
					pos += 1;
					pLayer.pCut[j].vflp = (short) rlSys_CtoIS(1, pFileData, pos);
					pos += 1;
					pLayer.pCut[j].rot = (short) rlSys_CtoIS(1, pFileData, pos);
					pos += 1;
				}
			}
		}
		// With no animations, 0 is returned and pAnime stays null. Updaters check AnimeNum before
		// using it.
		pBabData.AnimeNum = (short) rlSys_CtoIU(1, pFileData, pos);
		pos += 1;
		if (pBabData.AnimeNum < 1) {
			return 0;
		}
		pBabData.pAnime = (BAE_ANIM[]) new BAE_ANIM[pBabData.AnimeNum];
		pBabData.AnimeMax = 0;
		if (pBabData.pAnime == null) {
			return 92;
		}
		for (int k = 0; k < pBabData.AnimeNum; k++) {
			pBabData.pAnime[k] = new BAE_ANIM();
			pBabData.pAnime[k].LayerPos = (short) rlSys_CtoIU(1, pFileData, pos);
			pos += 1;
			pBabData.pAnime[k].StartFrame = (short) rlSys_CtoIU(1, pFileData, pos);
			pos += 1;
			pBabData.pAnime[k].EndFrame = (short) rlSys_CtoIU(1, pFileData, pos);
			pos += 1;
			pBabData.pAnime[k].StartAlpha = (short) rlSys_CtoIU(1, pFileData, pos);
			pos += 1;
			pBabData.pAnime[k].EndAlpha = (short) rlSys_CtoIU(1, pFileData, pos);
			pos += 1;
			// AnimeMax is one past the latest EndFrame. For example, EndFrames 3 and 7 give 8.
			if (pBabData.AnimeMax <= pBabData.pAnime[k].EndFrame) {
				pBabData.AnimeMax = (short) (pBabData.pAnime[k].EndFrame + 1);
			}
		}
		return 0;
	}

	void MBab_Release(MAIN_STRUCT pApp, BAB_DATA pBabData, boolean IDRelease) {
		if (pApp.pGame == null) {
		} else if (pBabData == null) {
		} else {
			if (pBabData.pLayer != null) {
				for (int i = 0; i < pBabData.LayerNum; i++) {
					pBabData.pLayer[i].pCut = null;
				}
				pBabData.pLayer = null;
			}
			pBabData.pAnime = null;
			// Only a full release clears the owner's BabDataID, so it stops pointing at this slot.
			// Loads pass false to keep that link.
			if (IDRelease) {
				if (pBabData.pParent3 != null) {
					pBabData.pParent3.BabDataID = 0;
				}
				pBabData.pParent3 = null;
			}
		}
	}

	void MBabChara_InitData(MAIN_STRUCT pApp, CHARA_DATA pChara) {
		BAB_CHARA pBabChara;
		if (pChara == null) {
		} else {
			pBabChara = pChara.BabChara;
			if (pBabChara == null) {
			} else {
				MBabChara_AnimeListResetChara(pApp, pChara);
				pBabChara.AnimeFrame = -1;
				pBabChara.AnimeFrameTmp = 0;
				pBabChara.AnimeLoop = false;
				pBabChara.BabDataID = 0;
				pBabChara.HFlip4 = false;
			}
		}
	}

	/**
	 * Every call takes a new list-2 slot. BabDataID is the slot index + 1, so 0 means none.
	 */
	void MBabChara_SetAnime(MAIN_STRUCT pApp, CHARA_DATA pChara,
							int CharaAnime, int No, int Direct, boolean EndWait) {
		int id;
		int pos;
		int Add;
		int HpMax;
		int CCsvIDBuf = 0;
		BAB_CHARA pBabChara = pChara.BabChara;
		HpMax = MChara_GetParam(pApp, pChara, 0);
		// With status 6 set, animation 7 falls back to the default wait animation.
		if (pChara.Status[6].TType != 0) {
			if (CharaAnime == 7) {
				CharaAnime = 4;
				No = -1;
			}
		}
		// While MoveExAnimeStop is set, the current action and EndWait are replayed instead of the
		// requested ones.
		if (pChara.MoveExAnimeStop != 0) {
			if (pChara.MoveExDirectStop != 0) {
				Direct = pChara.Direct;
			}
			CharaAnime = pChara.BabChara.ActionType;
			No = -1;
			EndWait = pChara.BabChara.EndWait;
		}
		MBabChara_AnimeListResetChara(pApp, pChara);
		Add = rlLst_AddList(pApp.System, 2);
		pBabChara.BabDataID = (short) (Add + 1);
		pBabChara.EndWait = EndWait;
		if (pBabChara.BabDataID <= 0) {
			Sys_SetError(pApp, 24, 0, "MBabChara_SetAnime");
			return;
		}
		_MBabChara_ZeroSet_BAD_DATA(pApp, pApp.pGame.ListBab[pBabChara.BabDataID - 1]);
		pApp.pGame.ListBab[pBabChara.BabDataID - 1].pParent3 = pBabChara;

		if (pChara.MoveExDirectStop != 0) {
			pChara.Direct = (short) pChara.Direct;
		} else {
			pChara.Direct = (short) Direct;
		}
		pBabChara.HFlip4 = false;
		// Directions 0 and 1 are drawn flipped. Directions 1 and 2 use the second data entry (pos
		// 1).
		if (pChara.Direct == 0 || pChara.Direct == 1) {
			pBabChara.HFlip4 = true;
		}
		id = No;
		if (CharaAnime == 0) {
			No = -1;
		}
		// Status 55 swaps CCsvID to 50 for the lookups below. Every path after this restores it.
		if (pChara.Status[55].TType != 0) {
			CCsvIDBuf = pChara.CCsvID;
			pChara.CCsvID = 50;
		}
		if (No == -1) {
			if (pChara.Status[55].TType == 0) {
				if (CharaAnime == 0) {
					id = MBattle_GetArmsID(pApp, pChara);
				}
				if (CharaAnime == 1) {
					id = MBattle_GetSildID(pApp, pChara);
				}
				if (CharaAnime == 4) {
					// At or below a tenth of max HP a different wait animation is used. For
					// example, HpMax 95 gives a threshold of 9.
					if (pChara.HpNow > HpMax / 10) {
						id = MBattle_GetWaitID(pApp, pChara);
					}
				}
				if (CharaAnime == 5) {
					id = MBattle_GetMoveID(pApp, pChara);
				}
				if (CharaAnime == 6) {
					id = MBattle_GetDMovID(pApp, pChara);
				}
				if (CharaAnime == 2) {
					if (pChara.UType == 0) {
						// CSV ids are 1-based, hence the -1. HoseFlag moves the row by 9.
						id = MCsv_GetData(pApp, 0, pChara.JCsvID, 10) - 1 + pChara.HoseFlag * 9;
					} else {
						id = MCsv_GetData(pApp, 7, pChara.CCsvID, 64) - 1;
					}
				}
				if (CharaAnime == 3) {
					if (pChara.UType == 0) {
						id = MCsv_GetData(pApp, 0, pChara.JCsvID, 11) - 1 + pChara.HoseFlag * 9;
					} else {
						id = MCsv_GetData(pApp, 7, pChara.CCsvID, 65) - 1;
					}
				}
				if (CharaAnime == 7) {
					if (pChara.UType == 0) {
						id = MCsv_GetData(pApp, 0, pChara.JCsvID, 13) - 1 + pChara.HoseFlag * 9;
					} else {
						id = MCsv_GetData(pApp, 7, pChara.CCsvID, 67) - 1;
					}
				}
				if (CharaAnime == 4) {
					if (pChara.HpNow <= HpMax / 10) {
						if (pChara.UType == 0) {
							id = MCsv_GetData(pApp, 0, pChara.JCsvID, 14) - 1 + pChara.HoseFlag * 9;
						} else {
							id = MCsv_GetData(pApp, 7, pChara.CCsvID, 68) - 1;
						}
					}
				} else if (CharaAnime == 8) {
					if (pChara.UType == 0) {
						id = MCsv_GetData(pApp, 0, pChara.JCsvID, 14) - 1 + pChara.HoseFlag * 9;
					} else {
						id = MCsv_GetData(pApp, 7, pChara.CCsvID, 68) - 1;
					}
				}
			} else {
				id = MBattle_GetWaitID(pApp, pChara);
				CharaAnime = 4;
			}
		}
		pos = 0;
		if (pChara.Direct == 2) {
			pos++;
		}
		if (pChara.Direct == 1) {
			pos++;
		}
		// A negative id loads nothing but keeps the newly taken slot.
		if (id < 0) {
			if (pChara.Status[55].TType != 0) {
				pChara.CCsvID = (short) CCsvIDBuf;
			}
		} else {
			if (CharaAnime == 4 || CharaAnime == 5) {
				if (MBab_Load(pApp, pBabChara.BabDataID, id, pos) != 0) {
					if (pChara.Status[55].TType != 0) {
						pChara.CCsvID = (short) CCsvIDBuf;
					}
					return;
				}
			} else {
				if (MBab_Load(pApp, pBabChara.BabDataID, id, pos) != 0) {
					if (pChara.Status[55].TType != 0) {
						pChara.CCsvID = (short) CCsvIDBuf;
					}
					return;
				}
			}
			if (pChara.Status[55].TType != 0) {
				pChara.CCsvID = (short) CCsvIDBuf;
			}
			pChara.UseLayer = -1;
			pChara.DrawDirect = -1;
			pChara.DrawFrame = -1;
			pBabChara.AnimeFrame = 0;
			pBabChara.AnimeFrameTmp = 0;
			pBabChara.ActionType = (short) CharaAnime;
			pChara.ActionEnable = true;
			MBabChara_UpDateAnimeFrame(pApp, pChara, 0);
		}
	}

	void MBabChara_SetDirect(MAIN_STRUCT pApp, CHARA_DATA pChara, int Direct) {
		// SetAnime always sets ActionEnable to true, so the caller's value is saved and put back.
		boolean ActionEnable = pChara.ActionEnable;
		if (pChara.BabChara.BabDataID != 0) {
			MBabChara_SetAnime(pApp, pChara, pChara.BabChara.ActionType,
					-1, Direct, pChara.BabChara.EndWait);
			pChara.ActionEnable = ActionEnable;
			MBabChara_UpDateAnimeFrame(pApp, pChara, 0);
		}
	}

	void MBabChara_SetLoop(MAIN_STRUCT pApp, CHARA_DATA pChara, boolean Loop) {
		if (pChara.BabChara.BabDataID != 0) {
			BAB_DATA pBabData = pApp.pGame.ListBab[pChara.BabChara.BabDataID - 1];
			if (pBabData.LayerNum != 0) {
				pChara.BabChara.AnimeLoop = Loop;
			}
		}
	}

	void MBabChara_SetFrameLoop(MAIN_STRUCT pApp, CHARA_DATA pChara, int FrameNo, boolean Loop) {
		if (pChara.BabChara.BabDataID != 0) {
			BAB_DATA pBabData = pApp.pGame.ListBab[pChara.BabChara.BabDataID - 1];
			if (pBabData.LayerNum != 0) {
				if (pBabData.AnimeMax != 0) {
					pChara.BabChara.AnimeFrame = (short) FrameNo;
					pChara.BabChara.AnimeLoop = Loop;
					MBabChara_UpDateAnimeFrame(pApp, pChara, 0);
				}
			}
		}
	}

	void MBabChara_UpDateAnimeFrame(MAIN_STRUCT pApp, CHARA_DATA pChara, int Speed) {
		BAB_CHARA pBabChara = pChara.BabChara;
		// Counts down on every call, even when no animation is loaded.
		if (pChara.LvUpCount != 0) {
			pChara.LvUpCount--;
		}
		if (pBabChara.BabDataID != 0) {
			BAB_DATA pBabData = pApp.pGame.ListBab[pBabChara.BabDataID - 1];
			if (pBabData.LayerNum != 0) {
				if (pBabData.AnimeNum != 0) {
					if (pBabChara.AnimeFrame != -1) {
						if (pChara.ActionEnable) {
							if (pChara.MoveExAnimeStop != 0) {
								Speed = 0;
							}
							MBabChara_UpDateAnimeFrameOne(pApp, pBabChara, pChara, Speed);
						}
					}
				}
			}
		}
	}

	void MBabChara_UpDateAnimeFrameOne(MAIN_STRUCT pApp, BAB_CHARA pBabChara, CHARA_DATA pChara, int Speed) {
		if (pBabChara.BabDataID != 0) {
			BAB_DATA pBabData = pApp.pGame.ListBab[pBabChara.BabDataID - 1];
			if (pBabData.LayerNum != 0) {
				if (pBabData.AnimeNum != 0) {
					if (pBabChara.AnimeFrame != -1) {
						pBabChara.AnimeFrame += Speed;
						if (pChara != null) {
							// Status 55 holds the animation on frame 0.
							if (pChara.Status[55].TType != 0) {
								pBabChara.AnimeFrame = 0;
							}
						}
						if (pBabChara.AnimeFrame >= pBabData.AnimeMax) {
							if (pBabChara.AnimeLoop) {
								pBabChara.AnimeFrame = 0;
							} else {
								// Without looping, the frame stays on the last one. With EndWait,
								// control passes to a looping wait animation facing the same way.
								pBabChara.AnimeFrame = (short) (pBabData.AnimeMax - 1);
								if (pBabChara.EndWait) {
									MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
									MBabChara_SetFrameLoop(pApp, pChara, 0, true);
								}
							}
						}
					}
				}
			}
		}
	}
}
