package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;


class MainRenderer extends GLSurfaceView implements  GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{


	//======================================================================================														 
	//                [ 地形 ]
	//======================================================================================


	/**********************************************************************
	  [ BattleMap Data ]
	 **********************************************************************/

	// マップへのキャラ設定・解除
	void Map_DataSetChara(	MAIN_STRUCT pApp,
							int pos,
							int x,int y,
							int UType,
							CHARA_DATA pChara)
	{
		MAP_DATA pMapData;
		MAP_DATA pMapMos;

		int Size=0;

		// 参照マップ
		pMapData = Map_GetMapData(pApp,x,y);

		if(pMapData==null){
			return;
		}

		// サイズ
		Size = MChara_GetSize(pApp,pChara);


		// 座標設定
		if(UType != -1 && pChara != null){

			pMapData.pUnit[pos] = pChara;

			// 位置参照
			pChara.MapData4 = pMapData.ID4;
			pChara.pMapData4 = pMapData;


			// 群隊参照情報
			pChara.AddDraw[0] = 0;
			pChara.AddDraw[1] = 0;
			pChara.AddDraw[2] = 0;
			
			// Units of size 3 or more are also registered on neighbouring cells, but only where
			// the neighbour's HeightTop10 equals this cell's. AddDraw records which of the three
			// neighbour slots were filled, so it was reset to 0 just above.
			if(Size >= 3){

		
			// 群隊参照
			pMapMos = Map_GetMapData(pApp, x+1,y);
			if(pMapMos != null && pMapMos.HeightTop10 == pMapData.HeightTop10){
				pMapMos.pMonUnit[pos][0] = pChara;
				pChara.AddDraw[0] = 1;
			}

			pMapMos = Map_GetMapData(pApp, x,y-1);
			if(pMapMos != null && pMapMos.HeightTop10 == pMapData.HeightTop10){
				pMapMos.pMonUnit[pos][1] = pChara;
				pChara.AddDraw[1] = 1;
			}

			// Size 3 exactly additionally claims the full 3x3 block centred on x,y through pBig,
			// regardless of height.
			if(Size==3){

				pMapMos = Map_GetMapData(pApp, x+1,y-1);
				if(pMapMos != null && pMapMos.HeightTop10 == pMapData.HeightTop10){
					pMapMos.pMonUnit[pos][2] = pChara;
					pChara.AddDraw[2] = 1;
				}

				pMapMos = Map_GetMapData(pApp, x,y);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x+1,y+1);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x+1,y);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x+1,y-1);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x+0,y+1);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x+0,y-1);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x-1,y+1);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x-1,y);
				if(pMapMos != null)pMapMos.pBig = pChara;
				pMapMos = Map_GetMapData(pApp, x-1,y-1);
				if(pMapMos != null)pMapMos.pBig = pChara;
			}
			}
		}

		// 解除
		else{

			// The occupant is kept before the slot is cleared, because its size and identity are
			// needed to undo the neighbour entries below.
			CHARA_DATA pChara2 = pMapData.pUnit[pos];

			if(pMapData.pUnit[pos] != null){
				pMapData.pUnit[pos].MapData4 = 0;
				pMapData.pUnit[pos].pMapData4 = null;
			
				pMapData.pUnit[pos].AddDraw[0] = 0;
				pMapData.pUnit[pos].AddDraw[1] = 0;
				pMapData.pUnit[pos].AddDraw[2] = 0;
			}

			pMapData.pUnit[pos] = null;

			// An already empty slot has nothing to undo on neighbours.
			if(pChara2 == null)return;


			// サイズ
			Size = MChara_GetSize(pApp,pChara2);

			// 群隊の整理
			if(Size >= 3){
				
				pMapMos = Map_GetMapData(pApp, x+1,y);
				// Each neighbour slot is cleared only if it still points at this unit, so entries
				// that another unit wrote there stay intact.
				if(pMapMos != null && pMapMos.pMonUnit[pos][0] == pChara2)pMapMos.pMonUnit[pos][0] = null;

				pMapMos = Map_GetMapData(pApp, x,y-1);
				if(pMapMos != null && pMapMos.pMonUnit[pos][1] == pChara2)pMapMos.pMonUnit[pos][1] = null;

				if(Size==3){

					pMapMos = Map_GetMapData(pApp, x+1,y-1);
					if(pMapMos != null && pMapMos.pMonUnit[pos][2] == pChara2)pMapMos.pMonUnit[pos][2] = null;

					pMapMos = Map_GetMapData(pApp, x,y);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x+1,y+1);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x+1,y);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x+1,y-1);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x+0,y+1);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x+0,y-1);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x-1,y+1);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x-1,y);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;

					pMapMos = Map_GetMapData(pApp, x-1,y-1);
					if(pMapMos != null && pMapMos.pBig == pChara2)pMapMos.pBig = null;
				}
			}
		}
	}


	// データ
	MAP_DATA Map_GetMapData(	MAIN_STRUCT pApp,
								int x,int y)
	{
		// Out-of-map coordinates give null, and the neighbour lookups above rely on that to skip
		// cells past the edge. The grid is indexed [y][x].
		if(x < 0 || x >= pApp.pGame.Map.MapSizeX || y < 0 || y >= pApp.pGame.Map.MapSizeY)return null;

		return pApp.pGame.Map.pData5[y][x];
	}


	// マスクデータ
	MAP_DATA Map_GetMapMaskData(	MAIN_STRUCT pApp,
									int x,int y)
	{
		if(x < 0 || x >= pApp.pGame.Map.MapSizeX || y < 0 || y >= pApp.pGame.Map.MapSizeY)return null;

		return pApp.pGame.Map.pMask5[y][x];
	}



	/**********************************************************************
	
	 [ 範囲色 ]
	  
	 **********************************************************************/
	
	// 初期化
	void Map_StartInit(	MAIN_STRUCT pApp)
	{
		int i;
		MAP_DATA pMap;
		SCP_RULE_DATA pRulu = pApp.pGame.ScpRule;

		pApp.pGame.Map.UnionAnime = 1;

		// 開始位置を移動可能にする
		for(i=0;i<pRulu.StartPosNum;i++){
			// Start positions are marked movable. Positions off the map are ignored.
			pMap = Map_GetMapData(pApp, pRulu.StartPosX[i],pRulu.StartPosY[i]);
			if(pMap!=null)pMap.ChipMoveLen = 1;
		}

		// 移動範囲色ON
		pApp.pGame.SetColorMoveChip = true;
	}

	// ステータス初期化
	void Map_ParamReset(	MAIN_STRUCT pApp,
							int reset)
	{
		// The reset codes are: 0 clears the move ranges, 1 clears the attack range, 2 marks every
		// cell movable, 3 does both 0 and 1, and 4 does 3 and also drops every unit, object and
		// pBig reference.
		MAP_DATA pMap;
		int x,y;

		// フラグのリセット
		if(reset==0 || reset==3 || reset==4){
			pApp.pGame.SetColorMoveChip = false;
			pApp.pGame.SetColorLenChip = false;
		}
		if(reset==1 || reset==3 || reset==4){
			pApp.pGame.SetColorRangeChip = false;
		}
		if(reset==2){
			pApp.pGame.SetColorLenChip = false;
		}

		int mx = pApp.pGame.Map.MapSizeX;
		int my = pApp.pGame.Map.MapSizeY;
		
		for(y=0;y<my;y++){
		for(x=0;x<mx;x++){

			pMap = Map_GetMapData(pApp, x,y);
			if(pMap!=null){

				// 移動・範囲
				if(reset==0 || reset==3 || reset==4){

					pMap.ChipLen = 0;
					pMap.CheckLen = 0;
					pMap.ChipMoveLen = 0;
				}

				// 攻撃範囲
				if(reset==1 || reset==3 || reset==4)pMap.ChipRng = 0;

				// 全域を移動可能に
				if(reset==2){
					pMap.ChipLen = 1;
					pMap.ChipMoveLen = 1;
				}

				// 全リセット
				if(reset==4){
					// Both pos slots (0 and 1) are cleared, along with their three neighbour slots
					// each.
					pMap.pUnit[0] = null;
					pMap.pUnit[1] = null;
					pMap.pMonUnit[0][0] = null;
					pMap.pMonUnit[0][1] = null;
					pMap.pMonUnit[0][2] = null;
					pMap.pMonUnit[1][0] = null;
					pMap.pMonUnit[1][1] = null;
					pMap.pMonUnit[1][2] = null;

					pMap.pObject3[0] = null;
					pMap.pObject3[1] = null;

					pMap.pBig = null;
				}
			}
		}
		}
	}


	/**********************************************************************
	 [ キャラ情報 ]
	 **********************************************************************/

	// マップ上のキャラ情報設定
	boolean Map_MapCharaInfoSet(	MAIN_STRUCT pApp,
									int x,int y)
	{

		boolean spike = false;
		
		// The info state is cleared first, so an empty or off-map cell leaves nothing shown.
		pApp.pSeq.BMPlaye_DrawCInfo = 0;
		pApp.pSeq.BMPlaye_pChara = null;


		// 参照マップ
		MAP_DATA pMap = Map_GetMapData(pApp,x,y);

		// マップ上のキャラ
		CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp,pMap);

		// キャラがいなければ何もしない
		if(pMap==null || pMapChara == null)return false;

		// 情報表示
		pApp.pSeq.BMPlaye_DrawCInfo = 1;
		pApp.pSeq.BMPlaye_pChara = pMapChara;
		spike = true;

		
		return spike;
	}


	// キャラ情報の表示
	void Map_MapCharaInfoDraw(	MAIN_STRUCT pApp,
								int Target,int y,
								CHARA_DATA pChara,
								boolean CharaChenge,
								boolean InfoChenge,
								boolean BattleFlag)
	{
		
		// 表示が０の場合は、キーを無効化
		if(pApp.pSeq.BMPlaye_DrawCInfo == 0){
			Key_SetEnable(pApp,pApp.Key_CharaInfo, false);
			return;
		}

		// おかしい
		if(pChara == null){
			pApp.pSeq.BMPlaye_DrawCInfo = 0;
			Key_SetEnable(pApp,pApp.Key_CharaInfo, false);
			return;
		}

		//  初期化
		if(pApp.pSeq.BMPlaye_DrawCInfo == 1){
			// State 1 means "restart": the display is re-initialised once, then it stays at 2
			// while drawing.
			pApp.pSeq.BMPlaye_DrawCInfo = 2;
			pApp.pSeq.BMPlaye_DrawTInfo = 0;
		}

		// 情報の表示
		if(pApp.pSeq.BMPlaye_DrawCInfo == 2){
			MChara_DrawInfo(pApp,Target,y,pChara,CharaChenge,InfoChenge);
			Seq_CharaInfo(	pApp, 0,  y, 640, 168);
		}
	}
	
	// キー
	void Map_MapCharaInfoKey(	MAIN_STRUCT pApp)
	{

		// 無効
		if(pApp.CharaInfoPage == 0)return;
		if(pApp.pSeq.BMPlaye_DrawCInfo != 2)return;
		if(pApp.pSeq.FInfo_InfoChengeEnable == false)return;
		
		
		// 次ページ
		pApp.pSeq.FInfo_Page++;
		// The page cycles through 0 to 3, which gives four pages.
		if(pApp.pSeq.FInfo_Page > 3){
			pApp.pSeq.FInfo_Page = 0;
		}
		
		// 表示の再初期化
		pApp.pSeq.BMPlaye_DrawCInfo = 1;

		// 効果音
		MSound_Play(pApp, 18, 0);
	}



	//======================================================================================														 
	//                [ ＣＳＶ/地形 ]
	//======================================================================================


	// マップチップ
	int MMap_LoadMapChip(
					MAIN_STRUCT pApp,
					byte[] pData,		// In:arc内ファイルのデータ
					int size)			// In:データサイズ
	{
		int ret = 0;
		MAP_CHIP pMapChip;
		MAP_DATASET pMap = pApp.pGame.Map;
		int x,y;
		short i,num;

		// データ読み込み（CSV番号13）
		ret = MCsv_Load(pApp, 13, pData, size);
		// Failure returns before the old chips are released, so the previous chip set stays
		// loaded. The error codes are 63 for load failure or no rows, and 105 for allocation.
		if(ret != 0){
			return 63;
		}
		// 情報解放
		MMap_ReleaseMapChip(pApp);


		// 数取得
		num = (short)MLib_Csv_GetNum(pApp, 13);
		if(num <1){
			return 63;
		}
		// メモリ確保
		pMap.pMapChip8 = new MAP_CHIP[num];
		if(pMap.pMapChip8 == null){
			return 105;
		}
		pMap.MapChipNum = num;


		x=-1;
		y=-1;

		// マスク番号
		pMap.MaskChipID = -1;

		// 情報設定
		for(i=0;i<num;i++){

			// メモリ確保
			pMap.pMapChip8[i] = new MAP_CHIP();
			pMapChip = pMap.pMapChip8[i];

			// ID
			pMapChip.ID5 = (short)(i+1);

			// 画像番号
			pMapChip.ImageID = (short)MCsv_GetData(pApp, 13, i, 0);

			// マスク番号
			if(pMap.MaskChipID == -1 && pMapChip.ImageID == 4){
				// The first chip whose ImageID is 4 becomes the mask chip. ID5 is 1-based, and
				// MaskChipID stays -1 if no chip has that ImageID.
				pMap.MaskChipID = pMapChip.ID5;
			}

			// 座標処理用（列が変わったら縦位置を戻す）
			short col = (short)MCsv_GetData(pApp, 13, i, 1);
			// Chips are stacked down columns of the image, so rows of the same column must be
			// contiguous. A column seen again later restarts at y 0.
			if(x != col){
				x = col;
				y = 0;
			}

			// 高
			pMapChip.Size10 = (short)MCsv_GetData(pApp, 13, i, 2);
			// Size10 is height in tenths, and Size1 rounds up. For example, 25 gives Size1 3 with
			// the half flag set, while 20 gives Size1 2 with the flag clear.
			pMapChip.Size1 = (short)(pMapChip.Size10/10);
			pMapChip.Size05 = 0;
			if((pMapChip.Size10%10)!=0){
				pMapChip.Size1++;
				pMapChip.Size05 = 1;
			}
			pMapChip.Anime = (short)MCsv_GetData(pApp, 13, i, 3);
			pMapChip.NoTop = (short)MCsv_GetData(pApp, 13, i, 6);
			pMapChip.Hide = (short)MCsv_GetData(pApp, 13, i, 7);
			pMapChip.Mask5 = (short)MCsv_GetData(pApp, 13, i, 8);
			pMapChip.LenCheck = (short)MCsv_GetData(pApp, 13, i, 9);
			pMapChip.LenDraw = (short)MCsv_GetData(pApp, 13, i, 10);

			// 矩形
			pMapChip.RectOrg[0] = (short)(x*96);
			pMapChip.RectOrg[1] = (short)y;
			pMapChip.RectOrg[2] = 96;
			pMapChip.RectOrg[3] = (short)(pMapChip.Size1*24+48);

			// 座標計算
			y+=pMapChip.RectOrg[3];
		}

		return 0;
	}


	// 反転描画のチェック
	boolean MMap_HlipCheck(	MAIN_STRUCT pApp,
							MAP_CHIP pMapChip)
	{
		
		// Only these ID5 values return true; every other chip returns false.
		if(pMapChip.ID5 == 5 ||
			pMapChip.ID5 == 9 ||
			pMapChip.ID5 == 17 ||
			pMapChip.ID5 == 18 ||
			pMapChip.ID5 == 19 ||
			pMapChip.ID5 == 20 ||
			pMapChip.ID5 == 32 ||
			pMapChip.ID5 == 42 ||
			pMapChip.ID5 == 49 ||
			pMapChip.ID5 == 170 ||
			pMapChip.ID5 == 172 ||
			pMapChip.ID5 == 184 ||
			pMapChip.ID5 == 253 ||
			pMapChip.ID5 == 288)return true;

		return false;
	}


} // end class
