/*
 * Tracks one framebuffer's display origin, render texture, resume flag and GL IDs.
 */
package com.valdalin.merce_saga3;

class RLFBO_DATA{

	int OriginX;	//フレームバッファー上の表示オフセット位置
	int OriginY;
 
	RLIMG_DATA RenderTex; //テクスチャ上にフレームバックを展開する時用のテクスチャ構造体  Ｌｉｂ使用領域外(展開時クリアされると困る）
	boolean ResumeFlag;

	int RenderFboId;
	int RenderDepId;

	/**
	 * RenderTex is built here, so it is non-null right after construction.
	 */
	RLFBO_DATA(){
		RenderTex = new RLIMG_DATA();
		RenderFboId 	= 0;
		RenderDepId 	= 0;
	}
	
	
};
