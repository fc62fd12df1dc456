package com.valdalin.merce_saga3;

class MAP_DATA {
	KEY_DATA KeyData;

	int x;	//画像のマップ座標x
	int y;	//画像のマップ座標y
	int z;	//画像のマップ座標z
	int vx;
	int vy;
	int mx;	//マス座標
	int my;

	boolean View5;		//表示するかしないか
	int MaskAll;		//縁のMask
	int MaskLeft;	//左の壁
	int MaskRigt;	//右の
	int MaskLeftUp;	//左の上り下り
	int MaskRigtUp;	//右の
	int ChipRng;	//面の向き
	int ChipHlip;

	int MapAnimeCt;
	int MapAnimeCtObje;
	int MapAnimeNow;

	MAP_CHIP pUseChip2;		//もとのチップ(デバッグ用alpha値)
	int UseChipNo2;
	int ChipLen;
	int ChipMoveLen;

	int CheckLen;

	int Top5;	//上の座標
	int HeightTop10;	//上の高さ
	int HeightBtm10;	//下の高さ

	int ID4;

	CHARA_DATA[] pUnit;
	CHARA_DATA pBig;			//でかい画像を貼る(BATTLE)
	MAP_EVENT pEvent5;	//イベントのポインタ
	CHARA_DATA pMonUnit[][];	//描画用
	MAP_OBJECT pObject3[];
	int ObjectAlpha[];
	int ObjectAnime[];	//アニメパターン

	/**
	 * KeyData is the only object built here. pUseChip2, pBig and pEvent5 stay null. pUnit,
	 * pObject3 and pMonUnit (2 by 3) have null slots. ObjectAlpha and ObjectAnime match pObject3
	 * at two entries each.
	 */
	MAP_DATA(){
		KeyData = new KEY_DATA();
		pUnit = new CHARA_DATA[2];
		pMonUnit = new CHARA_DATA[2][3];
		pObject3 = new MAP_OBJECT[2];
		ObjectAlpha = new int[2];
		ObjectAnime = new int[2];

	}
}
