package com.valdalin.merce_saga3;

class RLEFTEX_FILL_DATA{
//矩形塗りつぶしデータ
	int Red, Green, Blue;//塗りつぶし色(RGB)
	int Priority;		//優先順位
	int StartAlpha;    	//開始α値( 0-255 )
	int EndAlpha;		//終了α値( 0-255 )
	int StartFrame;	//開始フレーム
	int EndFrame;		//終了フレーム
	
	/**
	 * Holds two corners rather than a size, so width is Rect[2] minus Rect[0], e.g. 10 to 50 gives
	 * 40.
	 */
	int Rect[] = new int[4];		//フレーム矩形
										//[0] [1] 開始座標(x,y)
										//[2] [3] 終了座標(x,y)
};
