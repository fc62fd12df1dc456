/*
 * Describes one loaded map: chip sets, events, enemies, objects and a grid of MAP_DATA cells, plus
 * lists and counts used for drawing and animation. The constructor fixes pData5 and pMask5 at 32
 * by 32 and gives pMapDraw, pAnimeData and pObjeData 800, 256 and 256 slots, all null until
 * filled.
 */
package com.valdalin.merce_saga3;

class MAP_DATASET {
	int MapChipNum;	//抽出の数
	MAP_CHIP pMapChip8[];	//用意したチップ
	int UseChipNum;	//マップで使うチップの種類
	MAP_EVENT pEvent[];
	MAP_ENEMY pEnemy[];
	int EventNum;
	int EnemyNum;
	MAP_OBJECT pObject1[];
	int ObjectNum;
	int ObjectNow;
	int MapSizeX;
	int MapSizeY;
	int MapSizeZ;

	MAP_DATA pData5[][];
	MAP_DATA pMask5[][];
	MAP_CHIP pUseChipSet[];
	int UseChipImageW;
	int UseChipImageH;
	boolean UseChipFlag[];
	MAP_DATA pMapDraw[];	//MapInGameMainの描画範囲
	int MapDrawNum;
	int ScrollMapW;
	int ScrollMapH1;
	int ScrollMapH2;
	int UnionAnime;
	int UnionAnimeWait;

	MAP_DATA pAnimeData[];
	int AnimeDataNum;

	MAP_DATA pObjeData[];	//OBJECT/MAPHIT/
	int ObjeDataNum;

	MAP_DATA pMapData3[];
	int MapDataNum;

	int MaskChipID;		//MAPHIT/0x09
	int ResCID;		//基準のチップの大きさ

	MAP_DATASET(){
		UseChipFlag = new boolean[8];
		pData5 = new  MAP_DATA[32][32];
		pMask5 = new  MAP_DATA[32][32];
		pMapDraw = new MAP_DATA[800];
		pAnimeData = new MAP_DATA[256];
		pObjeData = new MAP_DATA[256];

	}

}
