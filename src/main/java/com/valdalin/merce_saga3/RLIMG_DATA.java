package com.valdalin.merce_saga3;

class RLIMG_DATA{
	
	int TexId;   //テクスチャＩＤ
	/** バイナリデータ･バッファ へのポインタ */
	byte[][] pixelData;
	
	int FleId;               //ファイル番号保持用[リストＩＤ]
	
	int width, height; // 画像の大きさ
	
	int MultWidth;	//テクスチャーの幅は２の累乗

	int MultHeight;	//テクスチャーの高さは２の累乗

	boolean ResumeFlag;

};
