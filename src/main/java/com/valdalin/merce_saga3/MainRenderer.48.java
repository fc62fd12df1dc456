package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	/**
	 * Draws one frame of map chips, range overlays, cursor and units, and registers tap areas.
	 * Then it draws the direction arrows and the height/position/turn bar. A null pDirect skips
	 * the arrows, and a Height of -1 skips the bar.
	 */
	void Map_DrawChip(MAIN_STRUCT pApp, int Target, DIRECT_VIEW pDirect, int Height
			, boolean DrawChip, boolean DrawHPBar, boolean DrawDmg, boolean DrawEffect) {
		int CslX = pApp.pGame.CslPosX;
		int CslY = pApp.pGame.CslPosY;
		int MapLayer = 3;
		int UnionAnime = pApp.pGame.Map.UnionAnime;
		// MapScale is 12-bit fixed point, so 4096 is 1.0. At that scale everything is drawn
		// straight to Target; otherwise it goes to layer 3 and is scaled onto Target at the end.
		if (pApp.pGame.MapScale == 4096 ) {
			MapLayer = Target;
		}
		// Layer 3 is reused every frame, so it is cleared only when it is not Target itself.
		if (MapLayer != Target) {
			GRA_BufferClear(pApp, MapLayer);
		}
		Seq_DrawBG(pApp, MapLayer);
		boolean isRangeTapMode = false;
		boolean isTapMode = false;
		boolean isCharaTapMode = false;
		// Tap areas are set only in phase 0. While a coloured range is shown, only coloured chips
		// and chips holding a unit get map tap areas.
		if (pApp.pGame.Phase == 0) {
			// 色付きチップがみえていたら
			if (pApp.pGame.SetColorMoveChip && !pApp.pSeq.BMPlaye_EnemyLenDraw
					|| pApp.pGame.SetColorLenChip
					|| pApp.pGame.SetColorRangeChip) {
				isRangeTapMode = true;
			}
			// 移動範囲チップが見えていたらキャラのタップをキャンセル
			isCharaTapMode = true;
			if (pApp.pGame.SetColorMoveChip && !pApp.pSeq.BMPlaye_EnemyLenDraw) {
				isCharaTapMode = false;
			}
			if (pApp.SeqNow == 504) {
				isCharaTapMode = false;
			}
		}
		if (pApp.pGame.Save.Config.MapPadType == 0 && pApp.pGame.Phase == 0) {
			isTapMode = true;
		}
		if (!pApp.pGame.MapTapEnable) {
			isTapMode = false;
		}
		int cx = 0;
		int cy = 0;
		pApp.pGame.MapCharaLayer = 0;
		pApp.pGame.MapCharaDrawNum = 0;
		pApp.pGame.MapCharaLayerP[0] = null;
		int map_draw_num = pApp.pGame.Map.MapDrawNum;
		// This pass walks the same chips, slots and order as the draw pass below, but it runs
		// before any chip image is requested.
		for (int i = 0; i < map_draw_num; i++) {
			MAP_DATA pMapData = pApp.pGame.Map.pMapDraw[i];
			if (pMapData.Top5 != 0) {
				for (int j = 0; j < 2; j++) {
					if (pMapData.pMonUnit[j][2] != null) {
						MAP_DATA pMapMons = MMap_GetMapData(pApp, pMapData.pMonUnit[j][2]);
						if (pMapMons != null && pMapMons.View5) {
							MChara_BabDrawCharaMapToLayer(pApp, pMapData.pMonUnit[j][2], true);
						}
					}
					if (pMapData.pMonUnit[j][0] != null) {
						MAP_DATA pMapMons = MMap_GetMapData(pApp, pMapData.pMonUnit[j][0]);
						if (pMapMons != null && pMapMons.View5) {
							MChara_BabDrawCharaMapToLayer(pApp, pMapData.pMonUnit[j][0], true);
						}
					}
					if (pMapData.pMonUnit[j][1] != null) {
						MAP_DATA pMapMons = MMap_GetMapData(pApp, pMapData.pMonUnit[j][1]);
						if (pMapMons != null && pMapMons.View5) {
							MChara_BabDrawCharaMapToLayer(pApp, pMapData.pMonUnit[j][1], true);
						}
					}
					if (pMapData.pUnit[j] != null && pMapData.pUnit[j].pKabai == null) {
						MChara_BabDrawCharaMapToLayer(pApp, pMapData.pUnit[j], false);
					}
					if (pMapData.pUnit[j] != null && pMapData.pUnit[j].pKabaware != null) {
						if (pApp.pGame.KabawareTime != 0) {
							MChara_BabDrawCharaMapToLayer(pApp, pMapData.pUnit[j].pKabaware, false);
						}
					}
				}
			}
		}

		for (int i = 0; i < map_draw_num; i++) {
			MAP_DATA pMapData = pApp.pGame.Map.pMapDraw[i];
			MAP_CHIP pUseChip = pApp.pGame.Map.pUseChipSet[pMapData.UseChipNo2 + pMapData.MapAnimeNow];
			int vx = pMapData.mx;
			int vy = pMapData.my;
			int rect_x = pUseChip.RectCnv[0];
			int rect_y = pUseChip.RectCnv[1];
			int rect_w = pUseChip.RectCnv[2];
			int rect_h = pUseChip.RectCnv[3];
			rlImg_RequestImageRect(pApp.System, 37, MapLayer, vx, vy, rect_x, rect_y, rect_w, rect_h, 256);
			// Without a coloured range, every chip gets its tap area here; in range mode only the
			// overlay branches and the unit check below set them.
			if (!isRangeTapMode && isTapMode) {
				Map_SetTapMapParam(pApp, pMapData, vx, vy);
			}

			if (pMapData.MaskAll == 1) {
				if (Map_DrawMaskCheck(pApp, pMapData, pUseChip)) {
					rlImg_RequestImageDraw(pApp.System);
				}
				Map_DrawMask(pApp, pMapData, pUseChip, MapLayer, vx, vy);
			}
			boolean HalfFlag = false;
			int Hlip05 = 0;
			// Half-size chips sit 12 pixels lower. The overlay and cursor offsets below subtract
			// 12 more, so they land where a full chip's would: vy+12-18-3 equals vy-6-3.
			if (pMapData.pUseChip2.Size05 != 0) {
				vy += 12;
				HalfFlag = true;
				if (MMap_HlipCheck(pApp, pMapData.pUseChip2)) {
					Hlip05 = 1;
				}
			}
			if (pMapData.Top5 != 0) {
				int cay = 3;
				if (DrawChip) {
					// Overlays stack in this order: move range, ChipLen, ChipRng, cursor, then
					// units. Each later one draws on top of the earlier ones.
					if (pMapData.ChipMoveLen != 0 && (pApp.pGame.BLenAll == 0)) {
						int len_alpha = 256;
						int len_add = UnionAnime;
						// The enemy's range is drawn at half alpha (128 of 256) and without the
						// UnionAnime offset, so it stays still.
						if (pApp.pSeq.BMPlaye_EnemyLenDraw) {
							len_alpha = 128;
							len_add = 0;
						}
						int bpc_id = 3;
						rlImg_RequestImageDraw(pApp.System);
						if (HalfFlag) {
							bpc_id = 0;
						}
						if (!HalfFlag) {
							MDraw_BpcImage(pApp, 0, MapLayer, vx, vy - 6 - cay
									, bpc_id + len_add
									, len_alpha);
						}
						if (HalfFlag) {
							MDraw_BpcImageEx(pApp, 0, MapLayer, vx, vy - 18 - cay
									, bpc_id + len_add
									, len_alpha, Hlip05);
						}
						if (isRangeTapMode && isTapMode) {
							Map_SetTapMapParam(pApp, pMapData, vx, vy);
						}
					}
					if (pMapData.ChipLen != 0 && (pApp.pGame.BLenAll == 0)) {
						int len_alpha = 256;
						int bpc_id = 17;
						if (HalfFlag) {
							bpc_id = 14;
						}
						rlImg_RequestImageDraw(pApp.System);
						if (!HalfFlag) {
							MDraw_BpcImage(pApp, 0, MapLayer, vx, vy - 6 - cay
									, bpc_id + UnionAnime, len_alpha);
						}
						if (HalfFlag) {
							MDraw_BpcImageEx(pApp, 0, MapLayer, vx, vy - 18 - cay
									, bpc_id + UnionAnime
									, len_alpha, Hlip05);
						}
						if (isRangeTapMode && isTapMode) {
							Map_SetTapMapParam(pApp, pMapData, vx, vy);
						}
					}
					if (pMapData.ChipRng != 0 && (pApp.pGame.BLenAll == 0)) {
						int bpc_id = 9;
						int len_alpha = 192;
						if (HalfFlag) {
							bpc_id = 6;
						}
						rlImg_RequestImageDraw(pApp.System);
						if (!HalfFlag) {
							MDraw_BpcImage(pApp, 0, MapLayer, vx, vy - 6 - cay
									, bpc_id + UnionAnime, len_alpha);
						}
						if (HalfFlag) {
							MDraw_BpcImageEx(pApp, 0, MapLayer, vx, vy - 18 - cay
									, bpc_id + UnionAnime
									, len_alpha, Hlip05);
						}
						if (isRangeTapMode && isTapMode) {
							Map_SetTapMapParam(pApp, pMapData, vx, vy);
						}
					}
				}

				boolean CslFlag;
				// cx and cy keep the cursor chip's screen position for the direction arrows. They
				// stay 0 when no cursor chip is drawn.
				if (pMapData.x == CslX && pMapData.y == CslY && pApp.pGame.CslView != 0) {
					CslFlag = true;
				} else {
					CslFlag = false;
				}
				if (CslFlag) {
					rlImg_RequestImageDraw(pApp.System);
					if (!HalfFlag) {
						MDraw_BpcImage(pApp, 0, MapLayer, vx + 0, vy - 15, 13, 256);
					} else {
						MDraw_BpcImageEx(pApp, 0, MapLayer, vx + 0, vy - 27, 12, 256, Hlip05);
					}
					cx = vx;
					cy = vy;
				}
				for (int j = 0; j < 2; j++) {
					// Monster slots are drawn in order 2, 0, 1, and each call passes its slot
					// index. A unit with pKabai set is skipped, and its pKabaware is drawn only
					// while KabawareTime is nonzero.
					if (pMapData.pMonUnit[j][2] != null) {
						MAP_DATA pMapMons = MMap_GetMapData(pApp, pMapData.pMonUnit[j][2]);
						if (pMapMons != null) {
							if (pMapMons.View5) {
								int monx = pMapMons.mx;
								int mony = pMapMons.my;
								if (pMapMons.pUseChip2.Size05 != 0) {
									mony += 12;
								}
								rlImg_RequestImageDraw(pApp.System);
								MChara_BabDrawCharaMap(pApp, pMapData.pMonUnit[j][2], MapLayer, monx, mony, false, 2);
							}
						}
					}
					if (pMapData.pMonUnit[j][0] != null) {
						MAP_DATA pMapMons = MMap_GetMapData(pApp, pMapData.pMonUnit[j][0]);
						if (pMapMons != null) {
							if (pMapMons.View5) {
								int monx = pMapMons.mx;
								int mony = pMapMons.my;
								if (pMapMons.pUseChip2.Size05 != 0) {
									mony += 12;
								}
								rlImg_RequestImageDraw(pApp.System);
								MChara_BabDrawCharaMap(pApp, pMapData.pMonUnit[j][0], MapLayer, monx, mony, false, 0);
							}
						}
					}
					if (pMapData.pMonUnit[j][1] != null) {
						MAP_DATA pMapMons = MMap_GetMapData(pApp, pMapData.pMonUnit[j][1]);
						if (pMapMons != null) {
							if (pMapMons.View5) {
								int monx = pMapMons.mx;
								int mony = pMapMons.my;
								if (pMapMons.pUseChip2.Size05 != 0) {
									mony += 12;
								}
								rlImg_RequestImageDraw(pApp.System);
								MChara_BabDrawCharaMap(pApp, pMapData.pMonUnit[j][1], MapLayer, monx, mony, false, 1);
							}
						}
					}
					if (pMapData.pObject3[j] != null) {
						rlImg_RequestImageDraw(pApp.System);
						MObject_Draw(pApp, MapLayer, pMapData, j);
					}
					
					if (pMapData.pUnit[j] != null && pMapData.pUnit[j].pKabai == null) {
						rlImg_RequestImageDraw(pApp.System);
						MChara_BabDrawCharaMap(pApp, pMapData.pUnit[j], MapLayer, vx, vy, true, -1);
					}
					if (pMapData.pUnit[j] != null && pMapData.pUnit[j].pKabaware != null) {
						if (pApp.pGame.KabawareTime != 0) {
							rlImg_RequestImageDraw(pApp.System);
							MChara_BabDrawCharaMap(pApp, pMapData.pUnit[j].pKabaware, MapLayer, vx, vy, true, -1);
						}
					}
				}
				if (pMapData.pUnit[0] != null && isRangeTapMode) {
					Map_SetTapMapParam(pApp, pMapData, vx, vy);
				}
				if (pMapData.pUnit[0] != null && isTapMode && isCharaTapMode) {
					Map_SetTapCharaParam(pApp, pMapData, vx, vy, pMapData.pUnit[0]);
				}

				if (CslFlag) {
					// The marker floats 165 pixels above the chip and bobs with CslCount.
					int csl = vy - 165 + rlEtc_GetUpDownParam(0, 15, 10, pApp.pGame.CslCount);
					rlImg_RequestImageDraw(pApp.System);
					if (pApp.pGame.CslView == 1) {
						MDraw_BpcImage(pApp, 4, MapLayer, vx + 30, csl, pApp.pGame.CslAnime + 199, 256);
					} else {
						MDraw_BpcImage(pApp, 4, MapLayer, vx + 30, csl, pApp.pGame.CslAnime + 203, 256);
					}
				}
			}
		}

		rlImg_RequestImageDraw(pApp.System);

		if (DrawHPBar) {
			Seq_DrawBattleCharaHP(pApp, MapLayer);
		}
		if (DrawDmg) {
			DmgList_Draw(pApp, MapLayer);
		}
		if (DrawEffect) {
			rlEftEx_Draw(pApp.System, 0, 0, MapLayer);
		}
		// 拡大縮小時は作業レイヤーを対象レイヤーへ描画
		if (pApp.pGame.MapScale != 4096) {
			int sx = 0;
			int sy = 0;
			int sw = 640;
			int sh = 960;
			int scale = pApp.pGame.MapScale;
			// Blend mode 0 is used only for this layer copy, and mode 1 is restored afterwards.
			rlGra_SetGLBlendFunc(pApp.System, 0);
			MGra_DrawLayerMat(pApp, MapLayer, sx, sy, sw, sh, Target, 0, 0, scale);
			rlGra_SetGLBlendFunc(pApp.System, 1);
		}
		// Four arrows sit around the cursor chip. The one matching pDirect.direct takes frames
		// 139-142 instead of 143-146 and is pushed outward by MapDrawChipPos[count]. For example,
		// cx=100 and cy=200 place the arrows at (82,110), (144,110), (82,155) and (144,155).
		if (pDirect != null) {
			if (pDirect.direct != 3) {
				pApp.MapDrawChipDirect[0] = 143;
			} else {
				pApp.MapDrawChipDirect[0] = 139;
			}
			if (pDirect.direct != 0) {
				pApp.MapDrawChipDirect[1] = 144;
			} else {
				pApp.MapDrawChipDirect[1] = 140;
			}
			if (pDirect.direct != 2) {
				pApp.MapDrawChipDirect[2] = 145;
			} else {
				pApp.MapDrawChipDirect[2] = 141;
			}
			if (pDirect.direct != 1) {
				pApp.MapDrawChipDirect[3] = 146;
			} else {
				pApp.MapDrawChipDirect[3] = 142;
			}
			pApp.MapDrawChipX[0] = cx - 18;
			pApp.MapDrawChipY[0] = cy - 90;
			pApp.MapDrawChipX[1] = cx + 44;
			pApp.MapDrawChipY[1] = cy - 90;
			pApp.MapDrawChipX[2] = cx - 18;
			pApp.MapDrawChipY[2] = cy - 45;
			pApp.MapDrawChipX[3] = cx + 44;
			pApp.MapDrawChipY[3] = cy - 45;
			float direct_pos = pApp.MapDrawChipPos[pDirect.count];
			if (pDirect.direct == 3) {
				pApp.MapDrawChipX[0] -= direct_pos;
				pApp.MapDrawChipY[0] -= direct_pos;
			}
			if (pDirect.direct == 0) {
				pApp.MapDrawChipX[1] += direct_pos;
				pApp.MapDrawChipY[1] -= direct_pos;
			}
			if (pDirect.direct == 2) {
				pApp.MapDrawChipX[2] -= direct_pos;
				pApp.MapDrawChipY[2] += direct_pos;
			}
			if (pDirect.direct == 1) {
				pApp.MapDrawChipX[3] += direct_pos;
				pApp.MapDrawChipY[3] += direct_pos;
			}
			MDraw_BpcImage(pApp, 0, Target, pApp.MapDrawChipX[0], pApp.MapDrawChipY[0], pApp.MapDrawChipDirect[0], 256);
			MDraw_BpcImage(pApp, 0, Target, pApp.MapDrawChipX[1], pApp.MapDrawChipY[1], pApp.MapDrawChipDirect[1], 256);
			MDraw_BpcImage(pApp, 0, Target, pApp.MapDrawChipX[2], pApp.MapDrawChipY[2], pApp.MapDrawChipDirect[2], 256);
			MDraw_BpcImage(pApp, 0, Target, pApp.MapDrawChipX[3], pApp.MapDrawChipY[3], pApp.MapDrawChipDirect[3], 256);
		}
		if (Height != -1) {
			if (pApp.pGame.CslView != 0) {
				MAP_DATA pMapData = Map_GetMapData(pApp, CslX, CslY);
				if (pMapData != null) {
					int h10, h1, h0;

					MDraw_BpcImage(pApp, 0, Target, 332, Height + 3, 154, 256);
					// HeightTop10 is split into decimal digits, so 235 gives 2, 3 and 5. The
					// hundreds digit is not drawn when it is zero, and values above 999 make h10
					// exceed 9.
					h10 = pMapData.HeightTop10 / 100;
					h1 = (pMapData.HeightTop10 -h10 * 100) / 10;
					h0 =  pMapData.HeightTop10 -h10 * 100 -h1 * 10;
					if (h10 > 0) {
						MDraw_BpcImage(pApp, 0, Target, 351, Height + 9, h10 + 64, 256);
					}
					MDraw_BpcImage(pApp, 0, Target, 379, Height + 9, h1 + 64, 256);
					MDraw_BpcImage(pApp, 0, Target, 407, Height + 9, 84, 256);
					MDraw_BpcImage(pApp, 0, Target, 421, Height + 9, h0 + 74, 256);
					MDraw_BpcImage(pApp, 0, Target, 446, Height + 9, 88, 256);
					// Cursor coordinates are shown 1-based as two digits, so CslX 8 shows 0 and 9.
					// From 99 up, h10 exceeds 9.
					h10 = (CslX + 1) / 10;
					h1 = CslX + 1 - h10 * 10;
					MDraw_BpcImage(pApp, 0, Target, 477, Height + 9, 86, 256);
					MDraw_BpcImage(pApp, 0, Target, 506, Height + 9, h10 + 74, 256);
					MDraw_BpcImage(pApp, 0, Target, 531, Height + 9, h1 + 74, 256);

					h10 = (CslY + 1) / 10;
					h1 = CslY + 1 - h10 * 10;
					MDraw_BpcImage(pApp, 0, Target, 561, Height + 9, 87, 256);
					MDraw_BpcImage(pApp, 0, Target, 587, Height + 9, h10 + 74, 256);
					MDraw_BpcImage(pApp, 0, Target, 612, Height + 9, h1 + 74, 256);

					MDraw_BpcImage(pApp, 0, Target, 0, Height + 3, 155, 256);

					// Turn2 is likewise shown 1-based in two digits.
					h10 = (pApp.pGame.Turn2 + 1) / 10;
					h1 = pApp.pGame.Turn2 + 1 - h10 * 10;
					MDraw_BpcImage(pApp, 0, Target, 9, Height + 9, 89, 256);
					MDraw_BpcImage(pApp, 0, Target, 93, Height + 9, h10 + 64, 256);
					MDraw_BpcImage(pApp, 0, Target, 121, Height + 9, h1 + 64, 256);
				}
			}
		}
	}

	/**
	 * Registers the on-screen tap rectangle of a chip with Top5 set. Positions are scaled by
	 * MapScale/4096 and then MapScaleOffSetX/Y is subtracted. At scale 2048, vx 200 with an offset
	 * of 10 gives sx 90, and the 100x54 box shrinks to 50x27.
	 */
	void Map_SetTapMapParam(MAIN_STRUCT pApp, MAP_DATA pMapData, int vx, int vy) {
		if (pMapData.Top5 != 0) {
			int i = vy;
			// Half-size chips are moved another 12 pixels down.
			if (pMapData.pUseChip2.Size05 != 0) {
				i += 12;
			}
			int scale = pApp.pGame.MapScale;
			int sox = pApp.pGame.MapScaleOffSetX;
			int soy = pApp.pGame.MapScaleOffSetY;
			// TapChipNum is the next free slot. Slot n gets object id 1900+n and key id 3200-n,
			// then the count advances by one, so callers must keep it within pListMapChipData.
			int list_id = pApp.pGame.TapChipNum;
			KEY_DATA pKeyData = pMapData.KeyData;
			pApp.pListMapChipData[list_id] = pKeyData;
			int mx = pMapData.x;
			int my = pMapData.y;
			int sx = -sox + ((vx + 0) * scale >> 12);
			int sy = -soy + ((i + 0) * scale >> 12);
			int cw = (100 * scale) >> 12;
			int ch = (54 * scale) >> 12;
			int key_id = 3200 - pApp.pGame.TapChipNum;
			Key_SetMapObjectParam(pApp, pKeyData, list_id + 1900, 2, sx, sy, cw, ch, mx, my, key_id);
			pApp.pGame.TapChipNum++;
			if (pApp.pGame.TapChipNum >= 400) {
			}
		}
	}

	/**
	 * Works like Map_SetTapMapParam but for a character. It uses a 72x93 box offset by (+13, -87)
	 * from the chip, and type 0 instead of 2.
	 */
	void Map_SetTapCharaParam(MAIN_STRUCT pApp, MAP_DATA pMapData, int vx, int vy, CHARA_DATA pChara) {
		int scale = pApp.pGame.MapScale;
		int sox = pApp.pGame.MapScaleOffSetX;
		int soy = pApp.pGame.MapScaleOffSetY;
		int list_id = pApp.pGame.TapChipNum;
		KEY_DATA pKeyData = pChara.KeyData;
		pApp.pListMapChipData[list_id] = pKeyData;
		int mx = pMapData.x;
		int my = pMapData.y;
		int sx = -sox + ((vx + 13) * scale >> 12);
		int sy = -soy + ((vy - 87) * scale >> 12);
		int cw = (72 * scale) >> 12;
		int ch = (93 * scale) >> 12;
		int key_id = 3200 - pApp.pGame.TapChipNum;
		Key_SetMapObjectParam(pApp, pKeyData, list_id + 1900, 0, sx, sy, cw, ch, mx, my, key_id);
		pApp.pGame.TapChipNum++;
		if (pApp.pGame.TapChipNum >= 400) {
		}
	}
}
