package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

//******************************************************
/**
 * Rendering処理を行うクラス
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{

	//******************************************************
	void DmgList_UpDate(MAIN_STRUCT pApp)
	{
		for( int i = 0; i < pApp.pGame.DList_ListOnNum; i ++ ){
			DAMEGE_DATA pDmg = DmgList_GetListData(pApp, i);

			if( pDmg == null ){
				continue;
			}

			if( pDmg.Delay != 0 ){
				pDmg.Delay --;
			}
			else{
				if( pDmg.DFunc == 1 || pDmg.DFunc == 2 ){
					// For DFunc 1 and 2, DCount[0] is one past the last slot in play, and
					// DCount[1..] are per-slot countdowns. A slot counter reaching 6 brings in the
					// next slot, up to DCount[0] = 10. If that new slot's counter is -1, the count
					// is undone, so -1 marks a slot that never shows.
					for( int j = 1; j < pDmg.DCount[0]; j ++ ){
						pDmg.DCount[j] --;
						if( pDmg.DCount[j] < 0 ){
							pDmg.DCount[j] = 0;
						}
						if( pDmg.DCount[j] == 6 ){
							if( pDmg.DCount[0] < 10 ){
								pDmg.DCount[0] ++;
								if( pDmg.DCount[pDmg.DCount[0] - 1] == -1 ){
									pDmg.DCount[0] --;
								}
							}
						}
					}
				}
				else{
					if( pDmg.DCount[0] > 0 ){
						pDmg.DCount[0] --;
					}
				}
			}
		}

		// Walks from the last index down, removing entries as it goes. A DFunc 1/2 entry ends once
		// every slot in play is 0, so one with DCount[0] <= 1 ends at once. Any other entry ends
		// when DCount[0] reaches 0, even if its Delay is still running.
		for( int i = pApp.pGame.DList_ListOnNum - 1; i >= 0; i -- ){
			DAMEGE_DATA pDmg = DmgList_GetListData(pApp, i);

			if( pDmg.DFunc == 1 || pDmg.DFunc == 2 ){
				boolean EndFlag = true;
				for( int j = 1; j < pDmg.DCount[0]; j ++ ){
					if( pDmg.DCount[j] > 0 ){
						EndFlag = false;
						break;
					}
				}
				if( !EndFlag ){
					continue;
				}
			}
			else{
				if( pDmg.DCount[0] > 0 ){
					continue;
				}
			}
			DmgList_DelList(pApp, pDmg);
		}
	}

	//******************************************************
	boolean DmgList_IsEnd(MAIN_STRUCT pApp)
	{
		if( DmgList_GetListData(pApp, 0) == null ){
			return true;
		}
		return false;
	}

	//******************************************************
	void DmgList_Draw(MAIN_STRUCT pApp, int target)
	{
		for( int i = 0; i < pApp.pGame.DList_ListOnNum; i ++ ){
			DAMEGE_DATA pDmg = DmgList_GetListData(pApp, i);

			if( pDmg.Delay == 0 ){
				MAP_DATA pMapData;
				int x = 0;
				int y = 0;
				if( pDmg.pDChara1 != null ){
					pMapData = MMap_GetMapData(pApp, pDmg.pDChara1);
					if( pMapData == null ){
						continue;
					}
					// Position comes from the pKabai character's map data, not from pDChara1's
					// own. If pDChara1 is null, x and y stay 0.
					if( pDmg.pDChara1.pKabai != null ){
						CHARA_DATA pKabai = pDmg.pDChara1.pKabai;
						pMapData = MMap_GetMapDataID(pApp, pKabai.MapData4);
					}
					x = pMapData.mx + 48;
					y = pMapData.my - 51;
					if( pMapData.pUseChip2.Size05 != 0 ){
						y += 12;
					}
				}

				// Game effects are started from drawing, most of them on the frame where DCount[0]
				// is 7.
				if( pDmg.DFunc == 8 ){
					if( pDmg.DCount[0] == 7 ){
						pApp.pGame.Flash = (short)pDmg.DParamSet;
					}
				}
				else if( pDmg.DFunc == 10 ){
					if( pDmg.DCount[0] == 7 ){
						MBattle_KnockBack(pApp, pDmg.pDChara2, pDmg.pDChara1, 0);
					}
				}
				else if( pDmg.DFunc == 9 ){
					// Runs on every drawn frame while Delay is 0, with no DCount check. A
					// DParamSet outside 0..6 only refreshes the icon.
					if( pDmg.DParamSet == 0 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 11 * 60);
					}
					if( pDmg.DParamSet == 1 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 11 * 60);
					}
					if( pDmg.DParamSet == 2 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 11 * 60);
					}
					if( pDmg.DParamSet == 3 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 9 * 60);
					}
					if( pDmg.DParamSet == 4 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 9 * 60);
					}
					if( pDmg.DParamSet == 5 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 7 * 60);
					}
					if( pDmg.DParamSet == 6 ){
						MBattle_SetStatus(pApp, pDmg.pDChara1, pDmg.DParamSet, 0, 5, 7 * 60);
					}
					MBattle_SetStatusIcon(pApp, pDmg.pDChara1);
				}
				else if( pDmg.DFunc == 6 ){
					if( pDmg.DCount[0] == 7 ){
						int EID = MEffect_GetEffectFileID(pApp, pDmg.DParamSet, pDmg.pDChara1.Direct);
						if( EID >= 0 ){
							MEffect_LoadSetChara2(pApp, 0, EID, pDmg.pDChara1, pDmg.pDChara2, 0, true, -1, false);
						}
					}
				}
				else if( pDmg.DFunc == 7 ){
					if( pDmg.DCount[0] == 1 ){
						pDmg.pDChara1.smx = 0;
						pDmg.pDChara1.smy = 0;
						if( pApp.pSeq.Btl_EndMove == 1 ){
							Map_DataSetChara(pApp, 0, pDmg.pDChara1.PosX, pDmg.pDChara1.PosY, pDmg.pDChara1.UType, null);
							Map_DataSetChara(pApp, 0, pApp.pSeq.Btl_MoveMap.x, pApp.pSeq.Btl_MoveMap.y, pDmg.pDChara1.UType, pDmg.pDChara1);
						}
						pDmg.pDChara1.PosX = pApp.pSeq.Btl_MoveMap.x;
						pDmg.pDChara1.PosY = pApp.pSeq.Btl_MoveMap.y;
						if( pDmg.pDChara1.CCsvID != 94 ){
							pDmg.pDChara1.Direct = (short)MBattle_GetDirect(pDmg.pDChara1, pDmg.pDChara2);
						}
						MBabChara_SetAnime(pApp, pDmg.pDChara1, 4, -1, pDmg.pDChara1.Direct, false);
						MBabChara_SetFrameLoop(pApp, pDmg.pDChara1, 0, true);
					}
					else{
						pDmg.pDChara1.smx = (short)pApp.pSeq.Btl_MovePos1[0];
						pDmg.pDChara1.smy = (short)pApp.pSeq.Btl_MovePos1[1];
						// Slides from Btl_MovePos1 by a share of Btl_MovePos2, in integer math.
						// With Btl_MovePos2[0] = 70, DCount[0] 7 gives +20 and DCount[0] 2 gives
						// the full +70. At DCount[0] 1 the offset is dropped and the map position
						// is set instead.
						pDmg.pDChara1.smx += ((pApp.pSeq.Btl_MovePos2[0] * (9 - pDmg.DCount[0])) / 7);
						pDmg.pDChara1.smy += ((pApp.pSeq.Btl_MovePos2[1] * (9 - pDmg.DCount[0])) / 7);
					}
				}
				else if( pDmg.DFunc == 5 ){
					if( pDmg.DCount[0] == 7 ){
						MDraw_BpcImage(pApp, 0, target, x - 60, y - 9, 161, 256);
					}
					if( pDmg.DCount[0] == 6 ){
						MDraw_BpcImage(pApp, 0, target, x - 60, y - 15, 161, 256);
					}
					if( pDmg.DCount[0] == 5 ){
						MDraw_BpcImage(pApp, 0, target, x - 60, y - 3, 161, 256);
					}
					if( pDmg.DCount[0] <= 4 ){
						MDraw_BpcImage(pApp, 0, target, x - 60, y + 0, 161, 256);
					}
				}
				else if( pDmg.DFunc == 4 ){
					if( pDmg.DCount[0] == 7 ){
						MDraw_BpcImage(pApp, 0, target, x - 36, y - 9, 159, 256);
					}
					if( pDmg.DCount[0] == 6 ){
						MDraw_BpcImage(pApp, 0, target, x - 36, y - 15, 159, 256);
					}
					if( pDmg.DCount[0] == 5 ){
						MDraw_BpcImage(pApp, 0, target, x - 36, y - 3, 159, 256);
					}
					if( pDmg.DCount[0] <= 4 ){
						MDraw_BpcImage(pApp, 0, target, x - 36, y + 0, 159, 256);
					}
					if( pDmg.DCount[0] == 7 ){
						if( pDmg.DParamSet != 0 ){
							pDmg.pDChara1.GateAlpha = 2;
							pDmg.pDChara1.ScpAlpha = 4;
							pDmg.pDChara1.ScpAlphaCt = 5;
							MBattle_Sode(pApp, pDmg.pDChara1, pDmg.pDChara2, pDmg.DParamSet - 1);
						}
					}
				}
				else if( pDmg.DFunc == 3 ){
					if( pDmg.DCount[0] == 7 ){
						MBabChara_SetAnime(pApp, pDmg.pDChara1, 1, -1, pDmg.pDChara1.Direct, true);
						MBabChara_SetFrameLoop(pApp, pDmg.pDChara1, 0, false);
					}
					if( pDmg.DCount[0] == 1 ){
						MBabChara_SetAnime(pApp, pDmg.pDChara1, 4, -1, pDmg.pDChara1.Direct, false);
						MBabChara_SetFrameLoop(pApp, pDmg.pDChara1, 0, true);
					}
				}
				else if( pDmg.DFunc == 1 || pDmg.DFunc == 2 ){
					int plt = 90;
					int tmp = pDmg.DParamSet;
					if( pDmg.DType == 0 ){
						plt = 90;
						tmp = -tmp;
					}
					if( pDmg.DType == 1 ){
						plt = 116;
					}
					if( pDmg.DCount[1] == 7 && pDmg.DType == 0 ){
						pDmg.pDChara1.DamegeDirect = pDmg.pDChara1.Direct;
						if( pDmg.pDChara2 != null ){
							pDmg.pDChara1.DamegeDirect = pDmg.pDChara2.Direct;
						}
						if( pDmg.pDChara1.BabChara.ActionType != 1 ){
							pDmg.pDChara1.DamegeCount = 5;
							MBabChara_SetAnime(pApp, pDmg.pDChara1, 7, -1, pDmg.pDChara1.Direct, true);
							MBabChara_SetFrameLoop(pApp, pDmg.pDChara1, 0, false);
						}
					}

					int x1 = x;
					// Digits are laid right to left, 21 apart. The start is x + DParamMax*21/2 -
					// 24 in integer math, so DParamMax 3 starts at x + 7.
					x1 += (pDmg.DParamMax * 21 / 2 - 24);
					for( int j = 1; j < pDmg.DCount[0]; j ++ ){
						if( pDmg.DCount[j] == 7 ){
							MDraw_NumImageFont(pApp, 0, plt, target, x1, y + 0, 0, pDmg.DParam[j], 1, 0);
						}
						else if( pDmg.DCount[j] == 6 ){
							MDraw_NumImageFont(pApp, 0, plt, target, x1, y - 15, 0, pDmg.DParam[j], 1, 0);
						}
						else if( pDmg.DCount[j] == 5 ){
							MDraw_NumImageFont(pApp, 0, plt, target, x1, y - 9, 0, pDmg.DParam[j], 1, 0);
						}
						else if( pDmg.DCount[j] == 4 ){
							MDraw_NumImageFont(pApp, 0, plt, target, x1, y - 3, 0, pDmg.DParam[j], 1, 0);
						}
						else if( pDmg.DCount[j] == 3 ){
							MDraw_NumImageFont(pApp, 0, plt, target, x1, y + 3, 0, pDmg.DParam[j], 1, 0);
						}
						else{
							MDraw_NumImageFont(pApp, 0, plt, target, x1, y + 0, 0, pDmg.DParam[j], 1, 0);
						}
						x1 -= 21;
					}

					// Stats change once, when the last slot in play reaches 1. Zeroing DParamSet
					// afterwards stops the change from repeating on later frames.
					if( pDmg.DCount[pDmg.DCount[0] - 1] == 1 ){
						if( pDmg.DParamSet != 0 ){
							if( pDmg.DFunc == 1 ){
								MChara_AddParamHP(pApp, pDmg.pDChara1, tmp);
								if( MBattle_GetEquipExParam(pApp, pDmg.pDChara1, 10, 241) != 0 ){
									// Example: DType 0 with DParamSet 40 gives tmp -40, so HP
									// changes by -40 and MP by +10. With 3 it gives 0, raised to
									// 1. A positive tmp (DType 1) always comes out negative here,
									// so it becomes 1.
									tmp = (-tmp * 25) / 100;
									if( tmp < 1 ){
										tmp = 1;
									}
									MChara_AddParamMP(pApp, pDmg.pDChara1, tmp);
								}
							}
							if( pDmg.DFunc == 2 ){
								MChara_AddParamMP(pApp, pDmg.pDChara1, tmp);
							}
							pDmg.DParamSet = 0;
						}
					}
				}

			}
		}
	}

	//******************************************************
	int MDraw_GetTypeBpc2Bmp(int BpcFile, int BpcPos)
	{
		int BmpFile = 1;

		// Higher BpcPos limits are tested first within each file, so this order decides the
		// result. Example: BpcFile 0 with BpcPos 100 gives 22. A BpcFile not listed gives 1.
		if( BpcFile == 0 && BpcPos >= 175 ){
			BmpFile = 23;
		}
		else if( BpcFile == 0 && BpcPos >= 60 ){
			BmpFile = 22;
		}
		else if( BpcFile == 0 && BpcPos >= 47 ){
			BmpFile = 21;
		}
		else if( BpcFile == 4 && BpcPos >= 168 ){
			BmpFile = 27;
		}
		else if( BpcFile == 4 && BpcPos >= 134 ){
			BmpFile = 26;
		}
		else if( BpcFile == 4 && BpcPos >= 102 ){
			BmpFile = 25;
		}
		else if( BpcFile == 8 && BpcPos >= 94 ){
			BmpFile = 29;
		}
		else{
			switch( BpcFile ){
				case 0:		BmpFile = 20;	break;
				case 4:		BmpFile = 24;	break;
				case 8:		BmpFile = 28;	break;
				case 10:	BmpFile = 30;	break;
				case 11:	BmpFile = 31;	break;
				case 12:	BmpFile = 32;	break;
				case 13:	BmpFile = 33;	break;
				case 14:	BmpFile = 34;	break;
				case 15:	BmpFile = 35;	break;
				case 16:	BmpFile = 36;	break;
			}
		}

		return BmpFile;
	}

	//******************************************************
	int MDraw_BpcImage(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int BpcPos, int alpha)
	{
		RLBPC_RECT pBpcData;
		int BmpFile;
		int BpcFile2 = BpcFile;

		// Files 11 to 15 read their rectangles from table 10 but still map to their own bitmaps,
		// 31 to 35.
		if( BpcFile == 11 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 12 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 13 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 14 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 15 ){
			BpcFile2 = 10;
		}

		pBpcData = rlBpc_GetData(pApp.System, BpcFile2, BpcPos);
		if( pBpcData == null ){
			return 0;
		}

		BmpFile = MDraw_GetTypeBpc2Bmp(BpcFile, BpcPos);

		MGra_DrawExBmp(pApp, BmpFile, Target, 0, x, y, pBpcData.x, pBpcData.y, pBpcData.w, pBpcData.h, alpha, 0);

		// Returns the right edge so calls can be chained. Returns 0 when no rectangle exists.
		return x + pBpcData.w;
	}
	//******************************************************
	int MDraw_BpcImageEx(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int BpcPos, int alpha, int trans)
	{
		RLBPC_RECT pBpcData;
		int BmpFile;
		int ay = 0;
		int BpcFile2 = BpcFile;

		if( BpcFile == 11 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 12 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 13 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 14 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 15 ){
			BpcFile2 = 10;
		}

		pBpcData = rlBpc_GetData(pApp.System, BpcFile2, BpcPos);
		if( pBpcData == null ){
			return 0;
		}

		BmpFile = MDraw_GetTypeBpc2Bmp(BpcFile, BpcPos);

		MGra_DrawExBmp(pApp, BmpFile, Target, 0, x, y, pBpcData.x, pBpcData.y + ay, pBpcData.w, pBpcData.h, alpha, trans);

		return x + pBpcData.w;
	}

	//******************************************************
	int MDraw_BpcImageRect(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int w, int h, int BpcPos, int alpha)
	{
		RLBPC_RECT pBpcData;
		int BmpFile;
		int BpcFile2 = BpcFile;

		if( BpcFile == 11 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 12 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 13 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 14 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 15 ){
			BpcFile2 = 10;
		}

		pBpcData = rlBpc_GetData(pApp.System, BpcFile2, BpcPos);
		if( pBpcData == null ){
			return 0;
		}

		BmpFile = MDraw_GetTypeBpc2Bmp(BpcFile, BpcPos);

		MGra_DrawExBmpEx(pApp, BmpFile, Target, 0, x, y, w, h, pBpcData.x, pBpcData.y, pBpcData.w, pBpcData.h, alpha, 0);

		return x + pBpcData.w;
	}
	//******************************************************
	void MDraw_BaseInfo(MAIN_STRUCT pApp, int Target, int y, boolean Juwel)
	{
		MDraw_BpcImage(pApp, 4, Target, 0, y + 4, 85, 256);
		// StageNow is 1-based, while the text index is 0-based.
		GRA_DrawStringTxt(pApp, Target, 26, pApp.pGame.StageNow - 1, 0x00FFFFFF, 12, y + 16 + 3, 0);
		MDraw_BpcImage(pApp, 4, Target, 432, y + 9, 86, 256);
		MDraw_NumImageFont(pApp, 15, 26, Target, 596, y + 15, 0, pApp.pGame.MMony, 7, 2);

		MDraw_BpcImage(pApp, 13, Target, 597, y + 15, 6, 256);

		if( Juwel ){
			int juwel = Seq_GetRemainderJewel(pApp);
			MDraw_BpcImage(pApp, 4, Target, 432, y + 9+48, 87, 256);
			MDraw_NumImageFont(pApp, 15, 26, Target, 560, y + 15+48, 0, juwel, 7, 2);
		}
	}
	//******************************************************
	void MDraw_SetQuake(MAIN_STRUCT pApp, float TimeMS)
	{
		pApp.DispQuakeType = 1;
		pApp.DispQuakeTime = TimeMS;
		pApp.DispQuakeStart = rlSys_GetTime(pApp.System);
	}

	//******************************************************
	void MDraw_DispQuake(MAIN_STRUCT pApp)
	{
		// The offsets are cleared first, so no quake, a time of 0 or less, or an ended quake all
		// leave the origin unshifted.
		pApp.OriginAddX = 0;
		pApp.OriginAddY = 0;
		if( pApp.DispQuakeType == 0 ){
			return;
		}
		if( pApp.DispQuakeTime <= 0.0F ){
			return;
		}

		long sub_time = (rlSys_GetTime(pApp.System) - pApp.DispQuakeStart);
		// Ends once the elapsed time goes past DispQuakeTime.
		if( sub_time > pApp.DispQuakeTime ){
			pApp.DispQuakeType = 0;
			pApp.DispQuakeTime = 0;
			pApp.OriginAddX = 0;
			pApp.OriginAddY = 0;
			return;
		}

		// Subtracting 12 puts the random shake around 0.
		pApp.OriginAddX = rlEtc_GetRandomLimitParam(pApp.System, 0, 24) - 12;
		pApp.OriginAddY = rlEtc_GetRandomLimitParam(pApp.System, 0, 24) - 12;
	}

	//******************************************************
	void MDraw_LabelImageFontTxt(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int tw, int TxtType, int TxtNo)
	{
		String pTxtData = rlTxt_GetText(pApp.System, TxtType, TxtNo);

		if( pTxtData != null ){
			MDraw_LabelImageFont(pApp, BpcFile, Target, x, y, tw, pTxtData);
		}
	}

	//******************************************************
	int MDraw_LabelImageFont(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int tw, String pTxtData)
	{
		int string_code1, string_code2;
		RLBPC_RECT pBpcData;
		int BmpFile, BpcNo;
		int pos = 0;
		int BpcFile2;
		int ay;
		int AddY;

		ay = 0;
		BpcNo = 0;

		BpcFile2 = BpcFile;

		if( BpcFile == 11 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 12 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 13 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 14 ){
			BpcFile2 = 10;
		}
		if( BpcFile == 15 ){
			BpcFile2 = 10;
		}

		// Worked out once with BpcNo 0, so every glyph in the string is drawn from that one
		// bitmap.
		BmpFile = MDraw_GetTypeBpc2Bmp(BpcFile, BpcNo);

		while( true ){
			string_code1 = rlStr_IndexChar(pTxtData, pos);
			string_code2 = rlStr_IndexChar(pTxtData, pos + 1);
			// A code of 0 ends the text.
			if( string_code1 == 0 ){
				break;
			}

			AddY = 0;
			if( string_code1 == (int)' ' ){
				// The glyph before already added tw, so the net gap for a space is 2.
				x += (2 - tw);
				pos ++;
				continue;
			}
			else if( (string_code1 == (int)0x81) && (string_code2 == (int)0x40) ){
				// full-width space
				x += (12 - tw);
				pos += 2;
				continue;
			}
			else if( string_code1 >= (int)'0' && string_code1 <= (int)'9' ){

				short Byte = (short)(string_code1 - (int)'0');
				BpcNo = Byte + 26;
			}
			else if( string_code1 >= (int)'A' && string_code1 <= (int)'Z' ){
				short Byte = (short)(string_code1 - (int)'A');
				BpcNo = Byte + 0;
			}
			else if( string_code1 >= (int)'a' && string_code1 <= (int)'z' ){
				short Byte = (short)(string_code1 - (int)'a');
				// Lowercase uses entries 45 to 70 and is drawn 5 lower. Uppercase uses 0 to 25 and
				// digits use 26 to 35.
				BpcNo = Byte + 45;
				AddY = 5;
			}
			else{
				// Any other code is skipped without moving x.
				pos ++;
				continue;
			}

			pBpcData = rlBpc_GetData(pApp.System, BpcFile2, BpcNo);

			MGra_DrawExBmp(pApp, BmpFile, Target, 0, x, y+AddY, pBpcData.x, pBpcData.y + ay, pBpcData.w, pBpcData.h, 256, 0);

			x += (pBpcData.w + tw);

			pos ++;
		}

		return x;
	}
}
