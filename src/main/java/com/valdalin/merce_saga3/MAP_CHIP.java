package com.valdalin.merce_saga3;

class MAP_CHIP {

	int ImageID;
	int Anime;	//アニメパターン
	int Hide;	//隠す 1=見えてる 0=Maskかかって見えてない
	int NoTop;	//上を乗る
	int ID5;	//種類

	int[] RectOrg;	//元の画像の場所
	int[] RectCnv;	//画面の場所

	int LenCheck;	//当たり判定の長さ
	int LenDraw;	//表示の長さ

	int Size05;		//デバッグ用当たり判定の大きさ(半分)
	int Size1;
	int Size10;

	int Mask5;	//擬似3Dの時にMaskしてるかどうか 0or1or2or3

	/**
	 * Only the two four-int rectangles are created here. Every other field starts at 0.
	 */
	MAP_CHIP(){
		RectOrg = new int[4];
		RectCnv = new int[4];

	}

}
