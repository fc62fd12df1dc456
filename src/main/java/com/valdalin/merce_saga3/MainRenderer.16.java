package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	boolean MBabChara_CheckEndAnime(MAIN_STRUCT pApp, CHARA_DATA pChara, int SubFrame)
	{
		// 指定フレーム(SubFrame)前でアニメーションが終わっているか
		if (pChara == null || pChara.ActionEnable == false) return true;

		BAB_CHARA pBabChara = pChara.BabChara;
		if (pBabChara.BabDataID == 0) return true;

		BAB_DATA pBab = pApp.pGame.ListBab[pBabChara.BabDataID - 1];
		if (pBab.LayerNum == 0 || pBab.AnimeNum == 0) return true;

		if (pBabChara.AnimeFrame == -1) return true;
		if (pBabChara.ActionType == 4) return true;

		// Last frame that still counts as "not yet ended". With AnimeMax 10 and SubFrame 3, f is
		// 6, so frames 6 to 9 return true. A SubFrame larger than the animation clamps to 0, so
		// every frame counts as ended.
		int f = (pBab.AnimeMax - 1) - SubFrame;
		if (f < 0) f = 0;

		if (pBabChara.AnimeFrame >= f) {
			return true;
		}

		return false;
	}

	void MBabChara_Draw(MAIN_STRUCT pApp, CHARA_DATA pChara, int Target, int x, int y, int count, int SetFrame, boolean UseLayer)
	{
		BAB_CHARA pBabChara = pChara.BabChara;
		BAB_DATA  pBabData = null;

		// The rect is cleared first so every early return leaves a zero-size rect. The fill in
		// MBabChara_PltFillRect then covers nothing.
		pChara.DrawRect[0] = pChara.DrawRect[1] = pChara.DrawRect[2] = pChara.DrawRect[3] = 0;
		if (pBabChara.BabDataID == 0) return;

		pBabData = pApp.pGame.ListBab[pBabChara.BabDataID - 1];
		if (pBabData.LayerNum == 0) return;

		JOB_DATA pJob = MJob_GetData(pApp, pChara);
		if (pJob == null) return;

		// 装備グラフィック取得
		int EqipChengeID = 42 + pJob.ID8;
		if (pChara.ExAnimeID != -1) {
			EqipChengeID = pChara.ExAnimeID;
		}

		int x_ = (- pBabData.Pos4[0]);
		int y_ = (- pBabData.Pos4[1]);
		// A flipped character is anchored on RefPos instead of Pos4[0].
		if (pBabChara.HFlip4 == true) {
			x_ = (- pBabData.RefPos);
		}

		if (UseLayer == false) {
			// レイヤー座標を使わず指定座標に描画
			x_ = x;
			y_ = y;
		}

		MBabChara_DrawOne(pApp, Target, x_, y_, pChara, pBabChara, EqipChengeID, SetFrame);
		pChara.DrawRect[0] = pBabData.Pos4[0];
		pChara.DrawRect[1] = pBabData.Pos4[1];
		pChara.DrawRect[2] = pBabData.Size4[0];
		pChara.DrawRect[3] = pBabData.Size4[1];
		if (pBabChara.HFlip4 == true) {
			pChara.DrawRect[0] = pBabData.RefPos;
			pChara.DrawRect[2] = pBabData.Size4[0];
		}

		return;
	}

	void MBabChara_DrawOne(MAIN_STRUCT pApp, int Target, int x, int y, CHARA_DATA pChara, BAB_CHARA pBabChara, int EqipChengeID, int SetFrame)
	{
		int x_ = 0;
		int BHFlip = 0;
		int hf_ = 0;
		int vf_ = 0;
		BAB_DATA  pBabData = null;
		BAE_ANIM  pAnime = null;
		BAB_LAYER pLayer = null;
		BAB_CUT   pCut = null;
		WEAPON_DATA pWeapon = null;
		WEAPON_DATA pSild = null;

		if (pBabChara.BabDataID == 0) return;
		pBabData = pApp.pGame.ListBab[pBabChara.BabDataID - 1];
		if (pBabData.LayerNum == 0) return;

		if (pBabChara.HFlip4 == true) {
			BHFlip = 1;
		}

		int Frame = pBabChara.AnimeFrame;
		// A SetFrame of -1 means draw the character's current animation frame.
		if (SetFrame != -1) Frame = SetFrame;

		if (pChara != null) {
			pWeapon = pChara.pWeapon;
			pSild = pChara.pSild;
			// The shield is hidden during event animations or while status 55 is active.
			if (pApp.pGame.EventAnimeEnable >= 1) {
				pSild = null;
			}
			if (pChara.Status[55].TType != 0) {
				pSild = null;
			}
			pChara.DrawFrame = Frame;
		}

		// 各アニメーションチェック
		for (BAE_ANIM AnimeTmp : pBabData.pAnime) {
			pAnime = AnimeTmp;
			if (pAnime.StartFrame <= Frame && pAnime.EndFrame >= Frame) {
				pLayer = pBabData.pLayer[pAnime.LayerPos];
				for (BAB_CUT pCutTmp : pLayer.pCut) {
					pCut = pCutTmp;

					hf_ = BHFlip;
					vf_ = 0;

					// Each cut's own flip toggles the character-level flip. For example, a flipped
					// character with an hflp cut draws unflipped (hf_ 1 becomes 0).
					if (pCut.vflp != 0) vf_ = 1 - vf_;
					if (pCut.hflp != 0) hf_ = 1 - hf_;

					if (pBabChara.HFlip4  == false) {
						x_ = pCut.vx2;
					} else {
						x_ = pCut.hvx2;
					}
					int y_ = pCut.vy2;

					x_ += x;
					y_ += y;

					int rx = pCut.rect2[0];
					int ry = pCut.rect2[1];
					int rw = pCut.rect2[2];
					int rh = pCut.rect2[3];
					int trans = 0;

					// 回転と反転の組み合わせから描画変換を決める
					if (pCut.rot == 0){
						if (hf_ == 0 && vf_ == 1) {
							trans = 2;
						} else if (hf_ == 1 && vf_ == 0) {
							trans = 1;
						} else if (hf_ == 1 && vf_ == 1) {
							trans = 4;
						}
					} else if (pCut.rot == 1) {
						if (hf_ == 0 && vf_ == 0) {
							trans = 3;
						} else if (hf_ == 0 && vf_ == 1) {
							trans = 9;
						} else if (hf_ == 1 && vf_ == 0) {
							trans = 8;
						} else if (hf_ == 1 && vf_ == 1) {
							trans = 5;
						}
					} else if (pCut.rot == 2) {
						if (hf_ == 0 && vf_ == 0) {
							trans = 4;
						} else if (hf_ == 0 && vf_ == 1) {
							trans = 2;
						} else if (hf_ == 1 && vf_ == 0) {
							trans = 1;
						} else if (hf_ == 1 && vf_ == 1) {
							trans = 0;
						}
					} else if (pCut.rot == 3) {
						if (hf_ == 0 && vf_ == 0) {
							trans = 5;
						} else if (hf_ == 0 && vf_ == 1) {
							trans = 8;
						} else if (hf_ == 1 && vf_ == 0) {
							trans = 9;
						} else if (hf_ == 1 && vf_ == 1) {
							trans = 3;
						}
					}

					// A weapon or shield cut with no item equipped is skipped. Item sheets start
					// at 152 plus the item's ID2.
					if (pCut.Image == 1) {
						// 武器
						if (pWeapon != null) {
							rlImg_DrawImageRect(pApp.System, 152 + pWeapon.ID2, 0, Target, x_, y_, rw, rh, rx, ry, rw, rh, 255, trans);
						}
					} else if (pCut.Image == 25) {
						// 盾
						if (pSild != null) {
							rlImg_DrawImageRect(pApp.System, 152 + pSild.ID2, 0, Target, x_, y_, rw, rh, rx, ry, rw, rh, 255, trans);
						}
					} else if (pCut.Image == 0) {
						rlImg_DrawImageRect(pApp.System, 39, 0, Target, x_, y_, rw, rh, rx, ry, rw, rh, 255, trans);
					} else if (pCut.Image == 2) {
						rlImg_DrawImageRect(pApp.System, 40, 0, Target, x_, y_, rw, rh, rx, ry, rw, rh, 255, trans);
					} else if (pCut.Image == 12 && pChara.CType4 != 30) {
						rlImg_DrawImageRect(pApp.System, 41, 0, Target, x_, y_, rw, rh, rx, ry, rw, rh, 255, trans);
					} else
					{
						// 装備グラフィック
						int IMG_FUKU = EqipChengeID;
						rlImg_DrawImageRect(pApp.System, IMG_FUKU, 0, Target, x_, y_, rw, rh, rx, ry, rw, rh, 255, trans);
					}
				}
			}
		}
		return;
	}

	void MBabChara_PltFillRectCheck(MAIN_STRUCT pApp, CHARA_DATA pChara, int count)
	{
		boolean FlagQuake = false;
		boolean FlagPoizon = false;
		boolean FlagStone = false;
		boolean FlagWait = false;

		if (pChara.DamegeCount != 0) {
			if (count == 0 || count == 1) {
				FlagQuake = true;
			}
		}
		if (pChara.Status[0].TType != 0) FlagPoizon = true;
		if (pChara.Status[6].TType != 0) FlagStone = true;

		if (pChara.BattleFlag == 2) {
			if (pChara.FuncNum == 0) FlagWait = true;
			if (pChara.FuncStop == 1) FlagWait = true;
		}

		pChara.DrawColor = -1;
		pChara.DrawAlpha = -1;

		// The damage flash shows only on counts 0 and 1 and overrides every status tint. Poison
		// together with stone gets the same tint as stone alone.
		if (FlagQuake) {
			pChara.DrawColor = 0xffffbe;
			pChara.DrawAlpha = 255;
		} else {
			// A waiting character is a battle character with no function left or stopped. It gets
			// a darker, more opaque tint (alpha 0xa0) than the status-only tints (0x40).
			if (FlagWait == false) {
				if (FlagPoizon && !FlagStone) {
					pChara.DrawColor = 0xc000;
					pChara.DrawAlpha = 0x40;
				} else if (FlagPoizon == false && FlagStone) {
					pChara.DrawColor = 0xffffff;
					pChara.DrawAlpha = 0x40;
				} else if (FlagPoizon && FlagStone) {
					pChara.DrawColor = 0xffffff;
					pChara.DrawAlpha = 0x40;
				}
			} else if (FlagWait) {
				if (FlagPoizon == false && FlagStone == false) {
					pChara.DrawColor = 0x202020;
					pChara.DrawAlpha = 0xa0;
				} else if (FlagPoizon && FlagStone == false) {
					pChara.DrawColor = 0x164016;
					pChara.DrawAlpha = 0xa0;
				} else if (FlagPoizon == false && FlagStone) {
					pChara.DrawColor = 0x404040;
					pChara.DrawAlpha = 0xa0;
				} else if (FlagPoizon && FlagStone) {
					pChara.DrawColor = 0x404040;
					pChara.DrawAlpha = 0xa0;
				}
			}
		}

		pChara.PltFillRect = false;
		// && binds tighter than ||, so the fill is needed for a full tint (colour and alpha both
		// set) or for an active selection blink.
		if (pChara.DrawColor != -1 && pChara.DrawAlpha != -1 || pChara.SelectBlink != -1) {
			pChara.PltFillRect = true;
		}

		return;
	}

	void MBabChara_PltFillRect(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		int color = pChara.DrawColor;
		int alpha = pChara.DrawAlpha;

		rlGra_SetAlphaMask(pApp.System, true);

		int w = pChara.DrawRect[2];
		int h = pChara.DrawRect[3];

		if (color != -1 && alpha != -1) {
			MGra_FillRectLayerPosEx(pApp, pChara.UseLayer, 0, 0, w, h, color, alpha);
		}
		if (pChara.SelectBlink != -1) {
			// Blink alpha peaks at SelectBlink 4. For example, 4 gives 128, 2 or 6 gives 64, and 0
			// or 8 gives 0, which is raised to 1.
			int a = 128 - rlEtc_Abs(4 - pChara.SelectBlink) * 32;
			if (a <= 0) a = 1;
			MGra_FillRectLayerPosEx(pApp, pChara.UseLayer, 0, 0, w, h, 0xffffff, a);
		}

		rlGra_SetAlphaMask(pApp.System, false);

		return;
	}

	void MBabChara_AnimeListResetSet(MAIN_STRUCT pApp)
	{
		// 全ての登録作業のリセット
		int num = rlLst_GetListNum(pApp.System, 2);

		for (int i = 0; i < num; i++) {
			int list = rlLst_GetListID(pApp.System, 2, i);
			MBab_Release(pApp, pApp.pGame.ListBab[list], true);
		}

		rlLst_AllDelList(pApp.System, 2);
		return;
	}

	void MBabChara_AnimeListResetChara(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		// 指定キャラの登録リセット
		if (pChara == null) return;
		BAB_CHARA pBab = pChara.BabChara;
		if (pBab == null) return;

		if (pBab.BabDataID != 0) {
			rlLst_DelListNo(pApp.System, 2, pBab.BabDataID - 1);
			MBab_Release(pApp, pApp.pGame.ListBab[pChara.BabChara.BabDataID - 1], true);
			pBab.BabDataID = 0;
		}
		return;
	}

	void _MBabChara_ZeroSet_BAD_DATA(MAIN_STRUCT pApp, BAB_DATA pBabData)
	{
		if (pBabData == null) return;
		// Clearing the owner's BabDataID makes the draw and end checks return early for that
		// character.
		if (pBabData.pParent3 != null) {
			pBabData.pParent3.BabDataID = 0;
		}
		pBabData.pParent3 = null;
		pBabData.pAnime = null;
		pBabData.AnimeNum = 0;
		pBabData.LayerNum = 0;

		return;
	}

	CHARA_DATA MBattle_GetCharaMap(MAIN_STRUCT pApp, MAP_DATA pMapData)
	{
		// MAP_DATAのポインタ(pMapData)からキャラクター情報を返します。
		// pKabawareの情報を優先して返します。
		if (pMapData == null) return null;
		// The covering unit (pKabaware) is returned only while KabawareTime is nonzero. Unit slot
		// 0 takes priority over pBig.
		if (pMapData.pUnit[0] != null) {
			if (pMapData.pUnit[0].pKabaware != null && pApp.pGame.KabawareTime != 0) {
				return pMapData.pUnit[0].pKabaware;
			}
			return pMapData.pUnit[0];
		}
		if (pMapData.pBig != null) return pMapData.pBig;
		return null;
	}

	void MBattle_InitAll(MAIN_STRUCT pApp)
	{
		for (int i = 0; i < 20; i++) pApp.pGame.pBChara[i] = null;
		pApp.pGame.BCharaNum = 0;
		return;
	}

	int MBattle_AddChara(MAIN_STRUCT pApp, CHARA_DATA pChara, int x, int y, int Direct)
	{
		int BattleNo;
		int i;

		if (pChara == null) return -1;
		// Returns -1 for a null character or when all 20 slots are taken. Only the full case
		// records error 86.
		if ((BattleNo = _MBattle_GetFreeBattleChara(pApp)) == -1) {
			Sys_SetError(pApp, 86, 1, "MBattle_AddChara"); return -1;
		}

		pChara.PosX = (short) x;
		pChara.PosY = (short) y;
		pChara.BatleID = (short) BattleNo;
		pChara.UseLayer = -1;
		pChara.DrawDirect = -1;
		pChara.DrawFrame = -1;
		pChara.BattleFlag = 2;
		pChara.Boost = 0;
		pChara.NpcFlag = 0;
		pChara.EventBig = 0;
		pChara.HoseFlag = (short) MCsv_GetData(pApp, 0, pChara.JCsvID, 55);

		// 有効フラグの設定
		pChara.FuncNum = 1;
		pChara.FuncActv = 1;
		pChara.FuncMove = 1;
		pChara.FuncMNow = 0;
		pChara.FuncStop = 0;	// 1の場合は行動しない

		pChara.DeadFlag = 0;
		pChara.Shadow = 1;

		// ステータスの設定
		for (STATUS_DATA pStatusTmp : pChara.Status) {
			pStatusTmp.Param5 = 0;
			pStatusTmp.Turn = 0;
			pStatusTmp.TType = 0;
		}

		// ステータスアイコンの設定
		for (i = 0; i < 27; i++) pChara.StatusIcon[i] = -1;

		// キャラフラグの初期化
		for (i = 0; i < 8; i++) {
			pChara.CharaFlag[i] = 0;
		}
		pChara.StatusIconPos = 0;
		pChara.StatusIconCount = 0;
		pChara.StatusIconMax = 0;
		pChara.StatusIconType = 0;
		pChara.StatusFlag = 0;
		pChara.MoveExAnimeStop = 0;
		pChara.MoveExDirectStop = 0;
		pChara.Hate = 0;
		pChara.HateBuf = 0;

		pApp.pGame.pBChara[BattleNo] = pChara;
		pApp.pGame.BCharaNum++;

		// ジョブデータ読み込み
		pChara.JobData5 = (short) MJob_Load(pApp, pChara);

		// 装備グラフィックIDのチェック
		pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);

		// 武器ロード
		MWeapon_Load(pApp, pChara);
		pChara.pWeapon = MWeapon_GetData(pApp, pChara);

		// 盾読み込み
		pChara.pSild = MSild_GetData(pApp, pChara);

		// Marks this CCsvID as already fighting so MBattle_SetWaitChara leaves it out of the wait
		// list.
		pApp.pGame.BtlFlag[pChara.CCsvID] = true;
		pApp.pGame.BtlCharaNum++;
		pChara.Alpha = 256;

		Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, 0, pChara);

		pChara.Direct = (short) Direct;
		MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
		MBabChara_SetFrameLoop(pApp, pChara, 0, true);

		return BattleNo;
	}

	void MBattle_AddNpc(MAIN_STRUCT pApp, CHARA_DATA pChara, int no, int x, int y, int Direct)
	{
		int i;

		// NPCs get BatleID -1 and are never stored in pBChara or counted in BCharaNum or
		// BtlCharaNum.
		pChara.NameID = (short) no;
		pChara.CCsvID = pChara.NameID;
		pChara.NpcFlag = 1;

		pChara.EventBig = 0;

		pChara.PartyFlag = 1;
		pChara.UType = 0;
		MChara_SetParam(pApp, pChara);

		pChara.PosX = (short) x;
		pChara.PosY = (short) y;
		pChara.BatleID = -1;
		pChara.UseLayer = -1;
		pChara.DrawDirect = -1;
		pChara.DrawFrame = -1;
		pChara.BattleFlag = 2;
		pChara.Boost = 0;
		pChara.HoseFlag = (short) MCsv_GetData(pApp, 0, pChara.JCsvID, 55);

		// 有効フラグの設定
		pChara.FuncNum = 1;
		pChara.FuncActv = 1;
		pChara.FuncMove = 1;
		pChara.FuncMNow = 0;
		pChara.FuncStop = 0;	// 1の場合は行動しない

		pChara.DeadFlag = 0;
		pChara.Shadow = 1;

		// ステータスの設定
		for (STATUS_DATA pStatusTmp : pChara.Status) {
			pStatusTmp.Param5 = 0;
			pStatusTmp.Turn = 0;
			pStatusTmp.TType = 0;
		}

		// ステータスアイコンの設定
		for (i = 0; i < 27; i++) pChara.StatusIcon[i] = -1;

		// キャラフラグの初期化
		for (i = 0; i < 8; i++) {
			pChara.CharaFlag[i] = 0;
		}
		pChara.StatusIconPos = 0;
		pChara.StatusIconCount = 0;
		pChara.StatusIconMax = 0;
		pChara.StatusIconType = 0;
		pChara.StatusFlag = 0;
		pChara.MoveExAnimeStop = 0;
		pChara.MoveExDirectStop = 0;

		// ジョブデータ読み込み
		pChara.JobData5 = (short) MJob_Load(pApp, pChara);

		// 装備グラフィックIDのチェック
		pChara.ExAnimeID = MChara_CheckEqipChenge(pApp, pChara);

		// 武器ロード
		MWeapon_Load(pApp, pChara);
		pChara.pWeapon = MWeapon_GetData(pApp, pChara);

		// 盾読み込み
		pChara.pSild = MSild_GetData(pApp, pChara);

		pChara.Alpha = 256;

		Map_DataSetChara(pApp, 0, pChara.PosX, pChara.PosY, 0, pChara);

		pChara.Direct = (short) Direct;
		MBabChara_SetAnime(pApp, pChara, 4, -1, pChara.Direct, false);
		MBabChara_SetFrameLoop(pApp, pChara, 0, true);

		return;
	}

	void MBattle_InitCharaBattleData(MAIN_STRUCT pApp)
	{
		for (int i = 0; i < 36; i++) {
			CHARA_DATA pChara = pApp.pGame.Player[i];
			pChara.BatleID = -1;
			pChara.UseLayer = -1;
			pChara.DrawDirect = -1;
			pChara.DrawFrame = -1;
			MChara_BattleDataInit(pChara);

			// HP/MP回復設定が有効な時は最大値にする
			if (pApp.pGame.HpMpHeal6 == 1) {
				pChara.HpNow = (short) MChara_GetParam(pApp, pChara, 0);
				pChara.MpNow = (short) MChara_GetParam(pApp, pChara, 1);
			}

			MBabChara_InitData(pApp, pChara);
			MBabChara_SetAnime(pApp, pChara, 4, -1, 2, false);
			MBabChara_SetFrameLoop(pApp, pChara, 0, true);
		}

		// 全ジョブルートの設定
		MChara_SetJobAllRoot(pApp);

		return;
	}

	void MBattle_SetWaitChara(MAIN_STRUCT pApp)
	{
		int i, j;
		CHARA_DATA pChara = null;
		SCP_RULE_DATA pRulu = pApp.pGame.ScpRule;
		boolean Check;

		pApp.pGame.WaitNum = 0;
		for (i = 0; i < 36; i++) pApp.pGame.pWait[i] = null;
		for (i = 0; i < pApp.pGame.PlayerNum; i++) {
			pChara = pApp.pGame.pForce[i];

			// 戦闘中・戦闘不能のチェック
			if (pChara != null) {
				if (pApp.pGame.BtlFlag[pChara.CCsvID] == true) continue;
				if (pChara.HpNow <= 0) continue;
			} else
				continue;

			// 戦闘不参加のキャラ
			Check = true;
			for (j = 0; j < pRulu.OffNum; j++) {
				// OffNo entries are 1-based force positions.
				if (pRulu.OffNo[j] == (i + 1)) {
					Check = false;
					break;
				}
			}
			if (Check == false) {
				continue;
			}

			// 現在のMPを設定する
			if (MBattle_GetEquipExParam(pApp, pChara, 10, 266) == 0) {
				pChara.MpNow = 0;
			} else
				pChara.MpNow = MChara_GetParam(pApp, pChara, 1);

			pApp.pGame.pWait[pApp.pGame.WaitNum] = pChara;
			pApp.pGame.WaitNum++;
		}
		return;
	}

	void MBattle_DellChara(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{
		int i;
		CHARA_DATA pCharaTmp;
		boolean Flag = true;
		if (pChara != null) {
			for (i = 0; i < 20; i++) {
				pCharaTmp = pApp.pGame.pBChara[i];
				// 現在戦っている戦闘データ内に同じデータがある場合
				if (pCharaTmp != null) {
					if (pCharaTmp != pChara && pCharaTmp.JCsvID == pChara.JCsvID) {
						Flag = false;
					}
				}
			}
			for (i = 0; i < pApp.pGame.EnemyNow; i++) {
				pCharaTmp = pApp.pGame.Enemy2[i];
				// 敵データ内に同じデータがある場合
				if (pCharaTmp != null) {
					if (pCharaTmp != pChara && pCharaTmp.JCsvID == pChara.JCsvID) {
						Flag = false;
					}
				}
			}

			// Job data is shared by JCsvID. It is released only when no other battle character or
			// enemy uses the same job and status 73 is inactive.
			if (Flag == true && pChara.Status[73].TType == 0) {
				// ジョブデータの開放
				MJob_Release(pApp, pChara);
			}

			// Battle slots are kept packed from 0 to BCharaNum-1. Later entries shift down one
			// place and get renumbered before the count drops, so the freed slot is always the
			// last one.
			for (i = pChara.BatleID; i < pApp.pGame.BCharaNum - 1; i++) {
				pApp.pGame.pBChara[i] = pApp.pGame.pBChara[i + 1];		// 一人づつずらす
				pApp.pGame.pBChara[i].BatleID = (short) i;				// バトルID振りなおし
			}

			pApp.pGame.BCharaNum--;
			pApp.pGame.pBChara[pApp.pGame.BCharaNum] = null;
			pChara.BatleID = -1;

			pChara.UseLayer = -1;
			pChara.DrawDirect = -1;
			pChara.DrawFrame = -1;
			pChara.BattleFlag = 0;	// キャラ無効化
			pChara.Boost = 0;		// ブースト状態
			pChara.NpcFlag = 0;
		}
		return;
	}

	int _MBattle_GetFreeBattleChara(MAIN_STRUCT pApp)
	{
		int i;
		for (i = 0; i < 20; i++) {
			if (pApp.pGame.pBChara[i] == null)
				return i;
		}

		return -1;
	}

	/**
	 * Returns the no-th occupied slot, skipping empty ones, or null if fewer than no+1 characters
	 * are present.
	 */
	CHARA_DATA MBattle_GetBattleChara(MAIN_STRUCT pApp, int no)
	{
		int i;
		int j;
		j = no;

		for (i = 0; i < 20; i++) {
			if (pApp.pGame.pBChara[i] != null) {
				if (j == 0) {
					return pApp.pGame.pBChara[i];
				}
				j--;
			}
		}
		return null;
	}

}
