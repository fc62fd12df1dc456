package com.valdalin.merce_saga3;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * The surface offset, size and scale fields start at -1 and map game coordinates onto the default
 * framebuffer.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	private int m_OfsWidth = -1;
	private int m_OfsHeight = -1;
	private int m_SurWidth = -1;
	private int m_SurHeight = -1;
	private int m_OfsWidthBuf = -1;
	private int m_OfsHeightBuf = -1;
	private float m_ScaleXBuf = -1.0f;
	private float m_ScaleYBuf = -1.0f;

/**
 * Draws a one-pixel rectangle outline on the given layer and restores the previous colour. Returns
 * false when there is no sprite.
 */
public boolean rlGra_DrawRect(RlibMain pRMain,
								    int					layer_id,
								    int					x,
								    int					y,
								    int					width,
								    int					height,
								    int					line_color,
								    int					alpha ){

	boolean ret;
	if( pRMain.m_MySprite == null ){ return false; }
	MySprite Sp = pRMain.m_MySprite;

	int	mx = x + pRMain.Gra_OriginX;
	int my = y + pRMain.Gra_OriginY;

	// This must run before the getChangeFboSetEnable check, because selecting a layer is what sets
	// or clears that flag on the sprite.
	rlFbo_SetFBO( pRMain, layer_id );
	// The current colour is saved in Gra_Color so that it can be restored after the outline
	// colour.
	Sp.getColorData( pRMain.Gra_Color );
	float l,r,t,b;

	// The outline is drawn one pixel inside the origin-shifted rectangle. For example x = 10,
	// width = 100 and origin 0 give l = 11 and r = 99.
	l = mx + 1;
	t = my + 1;
	r = width  - 1;
	b = height - 1;

	if( Sp.getChangeFboSetEnable() == false ){
		// With no framebuffer object selected, drawing goes to the default surface, so positions
		// get the surface scale plus offset while the extents r and b are only scaled. For example
		// l = 11, m_ScaleXBuf = 1.5 and m_OfsWidthBuf = 20 give 11*1.5 + 20 = 36.5.
		l  = l*m_ScaleXBuf + (float)m_OfsWidthBuf;
		t  = t*m_ScaleYBuf + (float)m_OfsHeightBuf;
		r  = r*m_ScaleXBuf;
		b  = b*m_ScaleYBuf;
	}

	// line_color is packed as 0xRRGGBB. For example 0xFF8000 gives 255, 128, 0.
	Sp.setColorData( (line_color>>16)&0xff,(line_color>>8)&0xff,(line_color)&0xff, alpha );
	// The four edges are given as a start point plus an extent with 0 on the other axis. The top
	// edge starts one pixel further left and the right edge one pixel higher, so the corners meet.
	Sp.setLineData(  l-1,t,r,0);		Sp.drawLine( pRMain.glObj );	//上
	Sp.setLineData(  l,t,0,b);		Sp.drawLine( pRMain.glObj );	//左
	Sp.setLineData( l+r,t-1,0,b);		Sp.drawLine( pRMain.glObj );	//右
	Sp.setLineData( l,t+b,r,0);		Sp.drawLine( pRMain.glObj );	//下
	Sp.setColorData( pRMain.Gra_Color[0],pRMain.Gra_Color[1],pRMain.Gra_Color[2],pRMain.Gra_Color[3] );
	ret = true;
	return ret;
}



public boolean rlGra_DrawLine(RlibMain		pRMain,
							  int				layer_id,
							  float start_x,
							  float start_y,
							  float end_x,
							  float end_y,
							  int				color ){

	boolean ret;
	if( pRMain.m_MySprite == null ){ return false; }
	MySprite Sp = pRMain.m_MySprite;

	//座標変換
	float sx = start_x + (float)pRMain.Gra_OriginX;
	float sy = start_y + (float)pRMain.Gra_OriginY;

	rlFbo_SetFBO( pRMain, layer_id );
	float ex,ey;
	ex = end_x;
	ey = end_y;
	// end_x/end_y receive neither origin nor offset, only scale, like the width and height in
	// rlGra_DrawRect.
	if( Sp.getChangeFboSetEnable() == false ){
		sx = sx*m_ScaleXBuf + (float)m_OfsWidthBuf;
		sy = sy*m_ScaleYBuf + (float)m_OfsHeightBuf;
		ex = ex*m_ScaleXBuf;
		ey = ey*m_ScaleYBuf;
	}

	Sp.getColorData( pRMain.Gra_Color );
	Sp.setColorData( (color>>16)&0xff,(color>>8)&0xff,(color)&0xff, 255 );
	Sp.setLineData(  sx,sy,ex,ey );
	Sp.drawLine( pRMain.glObj );
	Sp.setColorData( pRMain.Gra_Color[0],pRMain.Gra_Color[1],pRMain.Gra_Color[2],pRMain.Gra_Color[3] );
	ret = true;
	return ret;
}



public boolean rlGra_SetRotation(RlibMain	pRMain,
							  float				rot ){

	MySprite Sp = pRMain.m_MySprite;
	boolean ret;
	if( Sp == null ){ ret = false; }
	else{
		pRMain.m_MySprite.setRotation( rot );
		ret = true;
	}

	return ret;
}



public boolean rlGra_SetScale(RlibMain		pRMain,
							  float				scale_x,
							  float				scale_y ){

	boolean ret;
	MySprite Sp = pRMain.m_MySprite;
	if( Sp == null ){	ret = false; }
	else{
		pRMain.m_MySprite.setScale( scale_x, scale_y );
		ret = true;
	}
	return ret;
}



public void rlGra_DrawString(	RlibMain	pRMain,
								int				layer_id,
								String		msg,
								int				x,
								int				y,
								int				draw_pos,
								int				str_color ){

	rlStrImg_Draw( pRMain, layer_id, msg, str_color, x, y, draw_pos, 255 );
	return ;
}



public int  rlGra_GetDrawStringSize(RlibMain pRMain,
									   String pMsg ){

	return rlStrImg_GetDrawSize( pRMain, pMsg );	
}



public void rlGra_SetGroundOffset(RlibMain pRMain, int OffsetX, int OffsetY){

	MySprite Sp = pRMain.m_MySprite;
	if( Sp != null ){
		pRMain.Gra_SetGroundOffsetX = OffsetX;
		pRMain.Gra_SetGroundOffsetY = OffsetY;
		Sp.setGroundOffset( pRMain.Gra_SetGroundOffsetX, pRMain.Gra_SetGroundOffsetY );
	}
	return;
}



public void rlGra_SetViewOffset(RlibMain pRMain,
							   float ViewX,
							   float ViewY ){

	MySprite Sp = pRMain.m_MySprite;
	if( Sp != null ){
		pRMain.Gra_SetViewOffsetX = ViewX;
		pRMain.Gra_SetViewOffsetY = ViewY;
		Sp.setViewOffset( ViewX, ViewY );
	}
	return ;
	
}



public void rlGra_SetMainScale(RlibMain	pRMain,
							  float		ScaleX,
							  float		ScaleY ){

	MySprite Sp = pRMain.m_MySprite;
	if( Sp != null ){
		pRMain.m_MySprite.setMainScale( ScaleX, ScaleY);
	}
	return;
}



public GL10 rlGra_GetGLOBJ( RlibMain pRMain ){
	
	return pRMain.glObj;
}



public MySprite rlGra_GetMySprite( RlibMain pRMain ){

	return pRMain.m_MySprite;
}



//描画先指定
	void rlGra_SetOriginPos( RlibMain pRMain,
											int origin_x, 
											int origin_y ){

		pRMain.Gra_OriginX = origin_x;
		pRMain.Gra_OriginY = origin_y;
		return ;
	}

	//補正位置
	void rlGra_SetAmendPos( RlibMain pRMain,
											int amend_x, 
											int amend_y ){

		pRMain.Gra_AmendX = amend_x;
		pRMain.Gra_AmendY = amend_y;
		return ;
	}
	
	//補正位置取得
	Point  rlGra_GetAmendPos( RlibMain pRMain ){
		// The same Point held by pRMain is returned on every call. A caller that keeps it sees
		// later amend changes.
		pRMain.Gra_AmendPos.x = pRMain.Gra_AmendX;
		pRMain.Gra_AmendPos.y = pRMain.Gra_AmendY;
		return pRMain.Gra_AmendPos;
	}



public void rlGra_SetGLBlendFunc(RlibMain pRMain,
								   int type ){

	if( pRMain.glObj != null ){
		switch( type ){
			case 0:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE, GL10.GL_ZERO); //透過部も書き込み
				break;
			
			case 1:
				pRMain.glObj.glBlendFunc( GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);//αあり	
				break;	
			
			case 2:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ZERO);
				break;
			
			case 3:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE); //加算
				break;
			
			case 4:
				pRMain.glObj.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE); //加算
				break;
			
			case 5:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE ); //加算
				// Types 5 and 6 also set Gra_SubAlphaDraw. That makes rlGra_MainLoopEndDraw run an
				// extra fill with type 4, and the flag is cleared again in
				// rlGra_MainLoopStartInit.
				pRMain.Gra_SubAlphaDraw = true;
				break;
			
			case 6:
				pRMain.glObj.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE); //加算
				pRMain.Gra_SubAlphaDraw = true;
				break;
			
			case 7:
				pRMain.glObj.glBlendFunc( GL10.GL_ZERO, GL10.GL_SRC_COLOR); //乗算
				break;
			
			case 8:
				pRMain.glObj.glBlendFunc( GL10.GL_ZERO, GL10.GL_SRC_COLOR);
				pRMain.glObj.glBlendFunc( GL10.GL_ZERO, GL10.GL_SRC_ALPHA);
				break;
			
			case 9:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_COLOR);//αなし
				break;
			
			case 10:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE_MINUS_SRC_COLOR );//差分
				break;	
			
			case 11:
				pRMain.glObj.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
				break;
			
			default:
				// Any unknown type falls back to type 0, which overwrites the target including its
				// transparent parts.
				rlGra_SetGLBlendFunc( pRMain, 0 );
				break;
		}
	}
	return;

}



//カラーブレンドモード変更
public void rlGra_SetGLBlendEquationOES( RlibMain	pRMain,
															int type ){

	// The type is recorded only when the extension exists, so the GL call is skipped only for a
	// repeat of an accepted mode.
	if( pRMain.Gra_BlendEquationOE != type ){
		if( CheckGLExtensionSupport( pRMain.glObj, "GL_ARB_imaging" ) == true ){
			// The cast comes only after the extension check.
			GL11ExtensionPack gl11ep = (GL11ExtensionPack)pRMain.glObj;
			pRMain.Gra_BlendEquationOE = type;		//ブレンドモード記録
			gl11ep.glBlendEquation( pRMain.Gra_BlendEquationOE );
		}
	}

}



public void rlGra_GLBufferClear(RlibMain pRMain, int color_id, float color_a ){
	
	rlGra_SetGLClearColor ( pRMain, color_id, color_a );
	rlGra_GLBufferClear(pRMain);					//バッファ初期化
	return ;
}



public void rlGra_GLBufferClear(RlibMain	pRMain,
								   float		color_r,
								   float		color_g,
								   float		color_b,
								   float		color_a ){
	
	rlGra_SetGLClearColor ( pRMain, color_r, color_g, color_b, color_a );
	rlGra_GLBufferClear( pRMain );					//バッファ初期化
	return ;
}



public void rlGra_GLBufferClear(RlibMain pRMain){

	if( pRMain.glObj != null ){
		// Depth is cleared together with colour, since every layer created here has a depth
		// attachment.
		pRMain.glObj.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
	}
	return ;
}



//クリアカラー指定
public void	rlGra_SetGLClearColor(RlibMain	pRMain,
														float	color_r,
														float	color_g,
														float	color_b,
														float	color_a ){

	if( pRMain.glObj != null ){
		pRMain.glObj.glClearColor( color_r, color_g, color_b, color_a );
	}
	return;
}



public void	rlGra_SetGLClearColor(RlibMain pRMain, int color_id, float color_a ){

	if( pRMain.glObj != null ){
		
		int	color_r, color_g, color_b;
		float	color_fr, color_fg, color_fb;
		
		// 0xRRGGBB is split into 0..1 floats. For example 0x336699 gives 0.2, 0.4, 0.6.
		color_r = (color_id>>16)&0xff;		// 0..255
		color_g = (color_id>>8)&0xff;
		color_b = (color_id>>0)&0xff;

		color_fr = color_r/255.0f;			// 0..1.0f
		color_fg = color_g/255.0f;
		color_fb = color_b/255.0f;

		rlGra_SetGLClearColor ( pRMain, color_fr, color_fg, color_fb, color_a );
		pRMain.glObj.glClearColor( color_fr, color_fg, color_fb, color_a );
	}
	return ;
}



//α値マスク
public void  rlGra_SetAlphaMask(RlibMain pRMain, boolean flag ){

	if( flag == true ){
		// With writes to alpha masked, drawing keeps the destination alpha as it is.
		pRMain.glObj.glColorMask( true, true, true, false);	//α値部に書き込まず
	}else{
		pRMain.glObj.glColorMask( true, true, true, true);	//α値部に書き込み
	}
	return ;
}



//ゲーム用グラフィックシステム初期化
public void rlGra_MainLoopStartInit(RlibMain pRMain, int MainBufferFboID){
	//メインキャンバスに描画
	rlFbo_SetFBO( pRMain, MainBufferFboID );
	// The main canvas is cleared to opaque black before the frame is drawn.
	rlGra_GLBufferClear( pRMain, 0, 1.0f );
	rlGra_SetGLBlendFunc  ( pRMain, 1 );
	rlGra_FillAll ( pRMain, MainBufferFboID, 0, 255 );
	pRMain.Gra_SubAlphaDraw = false;
}



public void rlGra_MainLoopEndDraw(RlibMain pRMain, int MainBufferFboID){

	MySprite Sp;
	if( pRMain.Gra_SubAlphaDraw == true ){			//加算モード
		rlGra_SetGLBlendFunc  ( pRMain, 4 );		//通常のブレンドモード、αは加算モード
		rlGra_FillAll ( pRMain, MainBufferFboID, 0, 255 );
	}
	
	rlGra_SetGLBlendFunc ( pRMain, 0 );			//ブレンドモード変更

	int	 Gx,Gy;
	// The ground offset is zeroed only around the full-canvas copy so the canvas is not shifted.
	// It is then put back, and the calls are skipped when it is already 0,0.
	Gx = (int)pRMain.Gra_SetGroundOffsetX;
	Gy = (int)pRMain.Gra_SetGroundOffsetY;
	if( Gx != 0 || Gy != 0 ){
		rlGra_SetGroundOffset( pRMain, 0, 0 );								//座標オフセットを一時的にキャンセル
	}

	Sp = rlGra_GetMySprite(pRMain);
	if( Sp != null ){					//メインキャンバスをデフォルトバッファに描画
		rlGra_FillDispAll ( pRMain, 0 );//デフォルトバッファに描画
	}else{
		rlGra_FillAll  ( pRMain, -1, 0, 255 );	//メインバッファに描画
	}
	
	if( Gx != 0 || Gy != 0 ){
		rlGra_SetGroundOffset( pRMain, Gx, Gy );								//変更したオフセットを元に戻す
	}

	if( rlFbo_isEnable( pRMain, MainBufferFboID ) ){
		// Layer -1 selects the default framebuffer. The main canvas is copied at a fixed 640x960.
		rlFbo_Draw  ( pRMain, -1, 0, 0, 640, 960,	MainBufferFboID,
																								0, 0, 640, 960 );
	}
}



/*****************************************************************************
                                フレームバッファ関係
*****************************************************************************/

//フレームバッファシステム初期化
public boolean rlFbo_SystemInit( RlibMain pRMain, int max ){
	
	boolean ret = true;

	pRMain.FboDataNum  = 0;
	if( max > 0 ){		//パラメータエラーチェック
			
		try { 	//指定数のフレームバッファデータ生成

			pRMain.pFboData = new RLFBO_DATA[max];
			for( int i=0; i<max; i++ ){
				pRMain.pFboData[i] = new RLFBO_DATA();
			}
			pRMain.FboDataNum = max;

		}catch(Throwable e){

			rlSys_SetError(pRMain,  2300, 3, e.toString() );
			return false;
		}
			
		int[] BindBuffer = new int[1];
		// Whatever framebuffer is bound at this moment becomes DefaultFBO, and rlFbo_DefaultFBO
		// rebinds that value instead of assuming 0.
		pRMain.glObj.glGetIntegerv( GL11ExtensionPack.GL_FRAMEBUFFER_BINDING_OES, BindBuffer, 0  );		//作成時のバインドバッファ取得
		pRMain.DefaultFBO = BindBuffer[0];								//現在のデフォルトフレームバッファ取得

		// ActiveFBO = -1 means the default framebuffer. Any later select of a layer id then binds
		// for real.
		pRMain.DispBufNo = 1;	
		pRMain.ActiveFBO = -1;

	
  	rlFbo_ResetChangeNum( pRMain );
		
	}else{
		rlSys_SetError(pRMain,  2300, 4, "Param Error" );
		ret = false;
	}
	
	return ret;
}



//フレームバッファシステム終了
public void rlFbo_SystemRelease( RlibMain pRMain ){

	// The default framebuffer is bound again before deletion, so none of the deleted framebuffers
	// stays bound.
	rlFbo_DefaultFBO(pRMain);

	for( int i=0; i<pRMain.FboDataNum; i++ ){
		rlFbo_ReleaseFBO( pRMain, i );						//開放
	}
	
	pRMain.pFboData = null;
	pRMain.FboDataNum = 0;
	pRMain.DefaultFBO = -1;
	
	return ;
}



//フレームバッファ作成
public boolean rlFbo_CreateFBO( RlibMain pRMain,
												int	Id,
												int widthx,
												int heightx,
												int	Filter,
												int	OriginType,
												int	bit_type ){

	boolean ret;
	GL11ExtensionPack gl11ep = (GL11ExtensionPack) pRMain.glObj;
	if( Id < 0 || Id > pRMain.FboDataNum ){
		return false;
	}
	
	RLFBO_DATA	pFbo;
	pFbo = pRMain.pFboData[Id];
	// A size change frees and recreates the layer. Asking again with the same size while the layer
	// exists returns false.
	if( pFbo.RenderTex.width != widthx || pFbo.RenderTex.height != heightx ){
		rlFbo_ReleaseFBO( pRMain, Id );
		pFbo = pRMain.pFboData[Id];
	}
	if( pFbo.RenderFboId != 0 ){		//既に作成済み?
		return false;
	}

	int[]  OldFBO  = new int[1];
	
	// The previous binding is restored at the end once the framebuffer is complete.
	pRMain.glObj.glGetIntegerv( GL11ExtensionPack.GL_FRAMEBUFFER_BINDING_OES, OldFBO, 0 );	//フレームバッファ取得 - FrameBufferBinding
	
	//フレームバッファオブジェクト作成
	gl11ep.glGenFramebuffersOES( 1, pRMain.FboBufTmp, 0 );	//フレームバッファID作成
	pFbo.RenderFboId = pRMain.FboBufTmp[0];
	gl11ep.glBindFramebufferOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES, pFbo.RenderFboId );    //フレームバッファをバインド

	pRMain.FboUseFlag[Id]	= 1;				//使用フラグ
	pRMain.FboUseWidth[Id] = widthx;
	pRMain.FboUseHeight[Id] = heightx;
	pRMain.FboUseBitType[Id] = bit_type;
	rlImg_LoadNullImage( pRMain, pFbo.RenderTex, widthx, heightx, Filter, Filter, bit_type );		//ダミーテクスチャ作成
	rlImg_DelActive( pRMain );		//テクスチャ選択状態OFF

	try {

		gl11ep.glFramebufferTexture2DOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES,
																			GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES,
																			GL10.GL_TEXTURE_2D,
																			pFbo.RenderTex.TexId,		//フレームバッファとカラーバッファをリンク
																			0 );
	}catch(Throwable e){

			rlSys_SetError(pRMain,  2302, 5, e.toString() );
			return false;
	}

	//レンダーバッファ（デプスバッファ）作成
	gl11ep.glGenRenderbuffersOES( 1, pRMain.FboBufTmp, 0 );
	pFbo.RenderDepId = pRMain.FboBufTmp[0];
	gl11ep.glBindRenderbufferOES( GL11ExtensionPack.GL_RENDERBUFFER_OES, pFbo.RenderDepId );    // RENDERBUFFER_OESをバインド
	// Depth storage uses the texture's MultWidth/MultHeight, not widthx/heightx, so both
	// attachments have the same size, as completeness requires. rlImg_LoadNullImage must have
	// filled these fields first.
	gl11ep.glRenderbufferStorageOES( GL11ExtensionPack.GL_RENDERBUFFER_OES,
																	 GL11ExtensionPack.GL_DEPTH_COMPONENT16,
																	 pFbo.RenderTex.MultWidth,
																	 pFbo.RenderTex.MultHeight );
	gl11ep.glBindRenderbufferOES( GL11ExtensionPack.GL_RENDERBUFFER_OES, 0 );

	gl11ep.glFramebufferRenderbufferOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES,
																				GL11ExtensionPack.GL_DEPTH_ATTACHMENT_OES,
																				GL11ExtensionPack.GL_RENDERBUFFER_OES,
																				pFbo.RenderDepId );	//フレームバッファとデプスバッファをリンク

	int frameBufferStatus;
	frameBufferStatus = gl11ep.glCheckFramebufferStatusOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES);	//フレームバッファのステータスチェック
	if( frameBufferStatus != GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES ){

		rlSys_SetError(pRMain,  2302, 6, "FBO Create Failed" );
		ret = false;
	} else{

		ret = true;
		pFbo.OriginX = 0;
		// OriginType becomes the Y origin that rlFbo_SetFBO applies whenever this layer is
		// selected.
		pFbo.OriginY = OriginType;

		gl11ep.glBindFramebufferOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES, OldFBO[0] );	//元のフレームバッファへバインド
	}
	return ret;
}



//フレームバッファが使用可能か
public boolean rlFbo_isEnable( RlibMain pRMain, int Id ){

	boolean ret = false;
	if( Id >= 0 && Id <= pRMain.FboDataNum && pRMain.pFboData != null ){

		RLFBO_DATA pFbo = pRMain.pFboData[Id];
		if( pFbo != null ){

			// A created layer with ResumeFlag set is reported as unusable.
			if( pFbo.ResumeFlag == false ){
				ret = true;
			}
		}
	}
  return ret;
}



//フレームバッファ作成済み?
public boolean rlFbo_isCreate( RlibMain pRMain, int Id ){

	boolean ret = false;
	if( Id >= 0 && Id <= pRMain.FboDataNum ){

		RLFBO_DATA pFbo = pRMain.pFboData[Id];
		if( pFbo != null ){
			if(  pFbo.RenderFboId != 0 ){
				ret = true;
			}
		}
	}
  return ret;
}



//フレームバッファ解放
public void rlFbo_ReleaseFBO( RlibMain pRMain, int Id ){
	
	GL11ExtensionPack gl11ep = (GL11ExtensionPack) pRMain.glObj;
	if( Id < 0 || Id > pRMain.FboDataNum ){
		return ;
	}
	
	RLFBO_DATA pFbo;
	
	pFbo = pRMain.pFboData[Id];		//フレームバッファ変数
	int[] BFTmp = new int[1];

	if( pFbo != null ){

		// The usage bookkeeping is cleared even when no GL objects exist for this slot.
		pRMain.FboUseFlag[Id]	= 0;				//使用フラグ解放
		pRMain.FboUseWidth[Id] = 0;				//使用サイズ解放
		pRMain.FboUseHeight[Id] = 0;			//〃
		pRMain.FboUseBitType[Id] = GL10.GL_UNSIGNED_BYTE;

		if( pFbo.RenderFboId != 0 ){			//フレームバッファ開放
			BFTmp[0] = pFbo.RenderFboId;
			gl11ep.glDeleteFramebuffersOES( 1, BFTmp ,0 );
			pFbo.RenderFboId = 0;
		}
		if( pFbo.RenderDepId != 0 ){						//デプス値バッファ開放
			BFTmp[0] = pFbo.RenderDepId;
			gl11ep.glDeleteRenderbuffersOES( 1, BFTmp, 0 );
			pFbo.RenderDepId = 0;
		}
		if( pFbo.RenderTex.TexId != 0 ){

			rlImg_ReleaseImage( pRMain, pFbo.RenderTex );
		}
		
	}
	return ;
}



//フレームバッファ選択
public void rlFbo_SetFBO( RlibMain pRMain, int Id ){

	// ActiveFBO caches the selection, so repeated selects of the same id skip all GL calls and do
	// not count in FboChangeNum. This relies on nothing else rebinding the framebuffer.
	if( pRMain.ActiveFBO == Id ){
		return ;			//既にセット済みの場合無視
	}
	if( Id == -1 ){
		pRMain.ActiveFBO = Id;
		rlFbo_DefaultFBO ( pRMain );
		return ;
	}
	
	// An out-of-range id, or a system not yet initialised, leaves both the binding and ActiveFBO
	// unchanged.
	if( pRMain.pFboData == null  ||
			Id < 0 || Id > pRMain.FboDataNum ){
		return ;
	}

	pRMain.ActiveFBO = Id;

	pRMain.FboChangeNum += 1;		  //フレームバッファ変更回数カウンタ

	MySprite Sp = pRMain.m_MySprite;
	RLFBO_DATA pFbo;
	pFbo = pRMain.pFboData[Id];		//フレームバッファ変数

	pRMain.glObj.glGetIntegerv( GL11ExtensionPack.GL_FRAMEBUFFER_BINDING_OES, pRMain.FboBufTmp, 0  );					//現在のバッファ取得
	GL11ExtensionPack gl11ep = (GL11ExtensionPack) pRMain.glObj;

	gl11ep.glBindFramebufferOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES, pFbo.RenderFboId );    //フレームバッファをバインド					

		  //ビューポートもフレームバッファに揃える
    pRMain.glObj.glViewport( 0, 0, pFbo.RenderTex.MultWidth, pFbo.RenderTex.MultHeight );

	//座標系もフレームバッファローカルに
	pRMain.glObj.glMatrixMode( GL10.GL_PROJECTION );
	pRMain.glObj.glLoadIdentity();
	// ピクセル座標系に変更します。
	pRMain.glObj.glOrthof( 0.0f, pFbo.RenderTex.MultWidth, pFbo.RenderTex.MultHeight, 0.0f, -1.0f, 1.0f  );

	rlGra_SetOriginPos  ( pRMain, pFbo.OriginX, pFbo.OriginY );			//原点位置セット

	// A nonzero ScaleForDraw marks a framebuffer object as the target. rlFbo_DefaultFBO resets it
	// to 0.
	pRMain.ScaleForDraw[0]  = pFbo.RenderTex.MultWidth;											//テクスチャの実サイズを保存しておく
	pRMain.ScaleForDraw[1]  = pFbo.RenderTex.MultHeight;

	if( Sp != null ){
		Sp.setChangeFboSetEnable( true );
	}

	return ;
}



//フレームバッファをデフォルトに戻す
public void rlFbo_DefaultFBO(RlibMain pRMain){

	GL11ExtensionPack gl11ep = (GL11ExtensionPack) pRMain.glObj;
	MySprite Sp = pRMain.m_MySprite;

	pRMain.FboChangeNum += 1;		//フレームバッファ変更回数カウンタ

	if( gl11ep != null ){
		gl11ep.glBindFramebufferOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES, pRMain.DefaultFBO );    //フレームバッファをバインド
	}
    // The viewport and projection here use the surface offset and size fields, which hold -1 until
    // they are assigned.
    pRMain.glObj.glViewport( m_OfsWidth, m_OfsHeight, m_SurWidth, m_SurHeight );									//Viewportもデフォルトに
	pRMain.glObj.glMatrixMode( GL10.GL_PROJECTION );
	pRMain.glObj.glLoadIdentity();
	// ピクセル座標系に変更します。
	pRMain.glObj.glOrthof( 0.0f, m_SurWidth, m_SurHeight, 0.0f, -1.0f, 1.0f  );

	rlGra_SetOriginPos  ( pRMain, 0, 0 );
		
	pRMain.ActiveFBO = -1;
	pRMain.ScaleForDraw[0]  = 0.0f;
	pRMain.ScaleForDraw[1]  = 0.0f;
	
	if( Sp != null ){
		Sp.setChangeFboSetEnable( false );
	}
	
	return ;
}



//フレームバッファ生成用テクスチャの構造体取得
public RLIMG_DATA rlFbo_GetTexData( RlibMain pRMain, int Id ){
	
	RLIMG_DATA	pImg = null;
	if( Id >= 0 && Id <= pRMain.FboDataNum ){
		if( pRMain.pFboData != null ){
			RLFBO_DATA pFbo;
			pFbo = pRMain.pFboData[Id];
			pImg = pFbo.RenderTex;
		}

	}
	return pImg;
}



//フレームバッファに画像を描画
public void rlFbo_Draw( RlibMain pRMain,
							 int	 	MainBufferFboID,
							 int	 	ToX,
							 int	 	ToY,
               int	 	ToScaleX,
               int	 	ToScaleY,
               int		TexId,
							 int	 	FromX,
							 int	 	FromY,
							 int		FromScaleX,
							 int		FromScaleY ){

	if( TexId < 0 || TexId > pRMain.FboDataNum ){
		return ;
	}

	rlFbo_DrawAlpha (	pRMain,
										MainBufferFboID,
										ToX,
										ToY,
										ToScaleX,
										ToScaleY,
										TexId,
										FromX,
										FromY,
										FromScaleX,
										FromScaleY,
										255,
										0 );
	return ;
	
}



//フレームバッファに画像を描画 - 透明度指定版
public void rlFbo_DrawAlpha( RlibMain pRMain,
											int	 	MainBufferFboID,
											int	 	ToX,
											int	 	ToY,
											int	 	ToScaleX,
											int	 	ToScaleY,
											int	 	TexId,
											int	 	FromX,
											int	 	FromY,
											int		FromScaleX,
											int		FromScaleY,
											int		alpha,
											int		reverse_rot ){

	RLIMG_DATA pImg;
	pImg = rlFbo_GetTexData( pRMain, TexId );
	if( pImg != null ){
		rlImg_DrawImageRect(  pRMain,
													pImg,
													0,
													MainBufferFboID,
													ToX,
													ToY,
													ToScaleX,
													ToScaleY,
													FromX,
													( FromY-pImg.MultHeight)*-1,	//左上を原点とした左下への反転&補正
													FromScaleX,
													-FromScaleY,								// -1 反転用
													alpha,
													reverse_rot );
	}
	return ;
}


}
