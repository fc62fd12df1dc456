package com.valdalin.merce_saga3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

//==============================================================
//	ＯｐｅｎＧＬ処理
//==============================================================
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer ,MediaPlayer.OnCompletionListener {


	//－－－－－－－－－－－－－－－－－－－－－－－－－－－
	//	フレームバッファーオブジェクト：Ｆｂｏ
	//－－－－－－－－－－－－－－－－－－－－－－－－－－－
	//============================================
	//		使用情報テーブルの確保
	//============================================
	public void rlFbo_InitLoadCheck(RlibMain pRMain){
		// Use tables are sized only when FBOs exist; with a count of zero they stay unallocated
		// and every loop below skips them.
		if( pRMain.FboDataNum > 0 ){
			pRMain.FboUseFlag = new int[pRMain.FboDataNum];
			pRMain.FboUseWidth = new int[pRMain.FboDataNum];
			pRMain.FboUseHeight = new int[pRMain.FboDataNum];
			pRMain.FboUseBitType = new int[pRMain.FboDataNum];
		}
	}
	//============================================
	//		停止：停止時に呼び出す
	//============================================
	public void rlFbo_Pause(RlibMain pRMain) {
		// The FBO entry points come from the OES extension, so glObj must implement
		// GL11ExtensionPack or this cast throws.
		GL11ExtensionPack gl11ep = (GL11ExtensionPack)pRMain.glObj;
		RLFBO_DATA pFbo;
		int[] texture = new int[1];
		int[] BFTmp = new int[1];

		//====================
		// テーブル全検索
		//====================
		if( pRMain.FboDataNum > 0 ){
			// Deletes the GL objects of every in-use FBO but keeps their ids, sizes and bit types,
			// so rlFbo_Resume can rebuild each one under the same ids.
			for( int idx = 0;idx < pRMain.FboDataNum;idx++ ){
				//---------------------
				//	使用中のみ処理
				//---------------------
				if( pRMain.FboUseFlag[idx] != 0 ){
					//----------
					// 初期化
					//----------
					pFbo = pRMain.pFboData[idx];

					//---------------------
					//	解放：フレームバッファ
					//---------------------
					if( pFbo.RenderFboId != 0 ){
						BFTmp[0] = pFbo.RenderFboId;
						gl11ep.glDeleteFramebuffersOES(1,BFTmp,0);
					}

					//---------------------
					//	解放：ＲｅｎｄｅｒＢｕｆｆｅｒ
					//---------------------
					if( pFbo.RenderDepId != 0 ){
						BFTmp[0] = pFbo.RenderDepId;
						gl11ep.glDeleteRenderbuffersOES(1,BFTmp,0);
					}

					//----------------------------------
					//	解放：Ｆｂｏにアタッチしてる絵画面を解放
					//；ＩＭＧとして登録されてないので注意
					//---------------------
					if( pRMain.pFboData[idx].RenderTex.TexId != 0 ){
						//----------------------
						//	解放
						//----------------------
						texture[0] = pFbo.RenderTex.TexId;
						// The attached texture is deleted here directly rather than through the
						// IMG release path, because it is not held in an IMG slot.
						pRMain.glObj.glDeleteTextures(1,texture,0);
					}

					// Marks the entry for rlFbo_ResumeCreateFBO, which does nothing for entries
					// without this flag.
					pFbo.ResumeFlag = true;
				}
			}
		}

		//-------------
		//再開カウント
		//-------------
		pRMain.FboResumeCount = 0;

		//---------------------
		//	塗り潰し
		//---------------------
		rlGra_FillAll(pRMain,-1 ,0 , 255 );
	}
	//============================================
	//		再開：復帰時に呼び出す
	//============================================
	//----------------------------------
	//	終了を検出すると true
	//----------------------------------
	public boolean rlFbo_Resume(RlibMain pRMain) {
		//========================
		//チェック内容：使用中の場合
		//========================
		if( pRMain.FboDataNum > 0 ){
			// Rebuilds one FBO per call, then advances the counter that rlFbo_Pause resets to 0.
			// The caller repeats until true comes back. With FboDataNum 0 the first call returns
			// true, since 0 >= 0.
			int idx = pRMain.FboResumeCount;
			//---------------------
			//	使用中のみ処理
			//---------------------
			if( pRMain.FboUseFlag[idx] != 0 ){
				//---------------------
				//	再作成
				//---------------------
				rlFbo_ResumeCreateFBO(pRMain,idx ,pRMain.FboUseWidth[idx] , pRMain.FboUseHeight[idx]
					,pRMain.FboUseBitType[idx]);
			}

			//----------
			//	インクリメント
			//----------
			pRMain.FboResumeCount++;
		}

		//----------------------------------
		//	検索結果を返す
		//----------------------------------
		return( (pRMain.FboResumeCount >= pRMain.FboDataNum)?(true):(false));
	}
	//============================================
	//		Fbo_再開：復帰時に呼び出す（内部用）
	//============================================
	public boolean rlFbo_ResumeCreateFBO(RlibMain pRMain,int Id , int width , int height
		,int bit_type ){
		RLFBO_DATA pFbo;
		GL11ExtensionPack gl11ep = (GL11ExtensionPack)pRMain.glObj;
		int[] OldFBO = new int[1];

		//範囲チェック
		if( Id < 0 || Id > pRMain.FboDataNum )return(false);

		//------------------------------
		//	再作成リクエスト中のみ処理
		//------------------------------
		pFbo = pRMain.pFboData[Id];
		if( pFbo.ResumeFlag == false )return false;
		// The flag is cleared before the rebuild, so if a step below fails, later calls for this
		// entry return false without retrying.
		pFbo.ResumeFlag = false;

		//現在のＦｂｏを退避
		pRMain.glObj.glGetIntegerv(GL11ExtensionPack.GL_FRAMEBUFFER_BINDING_OES,OldFBO,0);

		// フレームバッファにアタッチするための、テクスチャを（空で）つくる。
		gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, pFbo.RenderFboId);
		// The colour texture is recreated at its stored size and bit type while the target FBO is
		// bound, ready for attachment.
		rlImg_LoadResumeNullImage(pRMain,pFbo.RenderTex,width ,  height, GL10.GL_LINEAR, GL10.GL_LINEAR, bit_type);
		rlImg_DelActive(pRMain);
		
		try{
			gl11ep.glFramebufferTexture2DOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES, GL10.GL_TEXTURE_2D,
											pFbo.RenderTex.TexId , 0);
		}
		catch( Throwable t ){
			rlSys_SetError(pRMain,2302,5,t.toString());
			return false;
		}

		// フレームバッファにアタッチするための、レンダーバッファをつくる。
		gl11ep.glBindRenderbufferOES( GL11ExtensionPack.GL_RENDERBUFFER_OES ,pFbo.RenderDepId );
		// Depth storage uses the texture's power-of-two size, not the requested size, so both
		// attachments have matching dimensions for the completeness check below.
		gl11ep.glRenderbufferStorageOES( GL11ExtensionPack.GL_RENDERBUFFER_OES , GL11ExtensionPack.GL_DEPTH_COMPONENT16_OES ,
										pFbo.RenderTex.MultWidth , pFbo.RenderTex.MultHeight );															 
		gl11ep.glBindRenderbufferOES( GL11ExtensionPack.GL_RENDERBUFFER_OES , 0 );
		
		// フレームバッファに、デプスバッファをアタッチする。
		gl11ep.glFramebufferRenderbufferOES( GL11ExtensionPack.GL_FRAMEBUFFER_OES, GL11ExtensionPack.GL_DEPTH_ATTACHMENT_OES, GL11ExtensionPack.GL_RENDERBUFFER_OES,
											 pFbo.RenderDepId ) ;
		//frameBuffChk.再作成
		if( gl11ep.glCheckFramebufferStatusOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES) != GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES )
		{
			rlSys_SetError(pRMain,2302,6,"FBO Create Failed" ) ;
			return false ;
		}

		//現在のＦｂｏを復旧
		gl11ep.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, OldFBO[0] );

		// Reached only after the FBO checks complete and the previous binding is restored.
		return true;
	}
	//============================================
	//		Fbo_バッファ切替
	//============================================
	//----------------------------------
	//	番号返し
	//----------------------------------
	public int rlFbo_ChangeDispBuff(RlibMain pRMain){
		//普通にスワップ
		if( pRMain.DispBufNo == 1 ) pRMain.DispBufNo = 2;
		else pRMain.DispBufNo = 1;

		//=================================================
		//	現在のフレームバッファを表示バッファ１に書き込み
		// ※表示切り替えには、番号 1 を使用
		//=================================================
		pRMain.DispBufNo = 1; //＊＊＊強制指定＊＊＊

		// Always returns 1 whatever the swap above chose, because the forced assignment overrides
		// it.
		return( pRMain.DispBufNo );
	}
	//============================================
	//		Fbo_変化回数をゼロクリア
	//============================================
	public void rlFbo_ResetChangeNum(RlibMain pRMain){pRMain.FboChangeNum = 0;}
	//============================================
	//		Fbo_変化回数を取得
	//============================================
	public int rlFbo_GetChangeNum(RlibMain pRMain){return( pRMain.FboChangeNum );}
	
	//---------------------------------------------------------------------------
	//	画像処理：ＩＭＧ
	//---------------------------------------------------------------------------
	//------------------------------
	//	 IMGシステム初期化
	//------------------------------
	public boolean rlImg_SystemInit(RlibMain pRMain,int max ){
		boolean flag = true;

		//二度目以降は前の領域を解放
		if( pRMain.ImgData != null ) rlImg_SystemRelease(pRMain);
		// A second init releases every texture from the previous table before replacing it.
		pRMain.ImgLastActive = 0 ;

		if( max > 0 ){
			try{
				pRMain.ImgData = new RLIMG_DATA[max];

				// Every slot gets its own empty record, so later calls only need to test TexId,
				// not null.
				for( int idx = 0 ; idx < max ; idx++){
					pRMain.ImgData[idx] = new RLIMG_DATA();
					pRMain.ImgData[idx].pixelData = null;
				}
				// ImgDataMax is set only after every slot is allocated, and rlImg_SystemRelease
				// loops up to this value.
				pRMain.ImgDataMax = max;
			}
			catch( Throwable t ){
				// A null table means the array itself could not be allocated; otherwise a slot
				// record failed.
				if( pRMain.ImgData == null )rlSys_SetError(pRMain,900,3,t.toString());
				else rlSys_SetError(pRMain,900,4,t.toString());
				flag = false;
			}
		}
		else {
			rlSys_SetError(pRMain,900,5,"Param FALSE");	flag = false;
		}

		return( flag );
	}
	//------------------------------
	//	 IMGシステム解放
	//------------------------------
	public void rlImg_SystemRelease(RlibMain pRMain){
		// With no table there is nothing to free, so only the count is reset.
		if( pRMain.ImgData == null )pRMain.ImgDataMax = 0;

		else {
			for(int idx = 0 ; idx < pRMain.ImgDataMax ; idx++){
				if(pRMain.ImgData[idx] != null){

					rlImg_ReleaseImage(pRMain,pRMain.ImgData[idx]);

					pRMain.ImgData[idx] = null;
					
				}
			}

			pRMain.ImgData = null;
			pRMain.ImgDataMax = 0;
		}
	}
	//------------------------------
	//	 Img_回転率セット
	//------------------------------
	public void rlImg_SetRotation(RlibMain pRMain,int rot ){pRMain.ImgRotation = rot;}
	//------------------------------
	//	 Img_回転率取得
	//------------------------------
	public int rlImg_GetRotation(RlibMain pRMain){return( pRMain.ImgRotation );}
	
	//======================================================
	//		ｉｍｇ_チェックアプロード処理
	//------------------------------------------------------
	//	・ＩＭＧ領域を空で生成。（レンダーターゲット用）
	//======================================================
	public boolean rlImg_LoadNullImage(RlibMain pRMain,int ID ,int width , int height
		,int MinFilter ,int MagFilter , int bit_type ){
		if( pRMain.ImgData == null || pRMain.ImgData[ID] == null  )return false;

		//======================================
		//		ＩＭＧ処理へ
		//======================================
		return( rlImg_LoadNullImage(pRMain,pRMain.ImgData[ID] ,width , height
			,MinFilter ,MagFilter ,bit_type ));
	}
	//======================================================
	//		ｉｍｇ_チェックアプロード処理
	//======================================================
	public boolean rlImg_LoadNullImage(RlibMain pRMain,RLIMG_DATA pOut ,int width , int height
		,int MinFilter ,int MagFilter , int bit_type ){
		int i ;
		GL10 GL;
		int[] texture = new int[1];

		//=========================
		//		クリエイト
		//=========================
		if( pRMain.glObj == null )return false;

		//テクスチャー領域の取得
		if( pOut == null )return false ;
		// A slot that already holds a texture is refused. It must be released first.
		if( pOut.TexId != 0 )return false ;

		GL = pRMain.glObj;

		//=========================
		//		サイズ指定
		//=========================
		//サイズ
		pOut.width = width;
		pOut.height = height;

		//テクスチャーのサイズを算出
		pOut.MultHeight = 0;
		pOut.MultWidth = 0;
		// Rounds each side up to the next power of two, capped at 1024. For example, 300 gives 512
		// and 64 stays 64. A side above 1024 leaves its Mult value at 0.
		for( i = 1 ; i <= 1024 ; i *= 2 ) {
			if( pOut.MultWidth == 0 && pOut.width <= i ) pOut.MultWidth = i;
			if( pOut.MultHeight == 0 && pOut.height <= i ) pOut.MultHeight = i;
		}
		
		// Storage is allocated with null data at the rounded size, while width and height keep the
		// requested size.
		GL.glGenTextures(1,texture,0);
		pOut.TexId = texture[0];
		GL.glBindTexture(GL10.GL_TEXTURE_2D,pOut.TexId);

		//ピクセルデータ設定
		GL.glTexImage2D(GL10.GL_TEXTURE_2D,0,GL10.GL_RGBA, pOut.MultWidth, pOut.MultHeight, 0, GL10.GL_RGBA, bit_type, null);

		GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, MinFilter );
		GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, MagFilter );

		//最終的にアクティブにされたテクスチャーの監視
		pRMain.ImgLastActive = pOut.TexId ;

		return true;
	}
	//============================================
	//		img_化ロード処理
	//--------------------------------------------
	//	 ＩＭＧ領域に画像を読み込み。
	//============================================
	public boolean rlImg_LoadImage(RlibMain pRMain,int Id,int FleId,int CMode){
		if( pRMain.ImgData == null || pRMain.ImgData[Id] == null )return false;

		// The use tables are filled before loading, so they record the request even when the load
		// below fails. CMode is used as both the min and the mag filter.
		pRMain.ImgUseFlag[Id] = 1;
		pRMain.ImgUseFleId[Id] = FleId;
		pRMain.ImgUseMinFilter[Id] = CMode;
		pRMain.ImgUseMagFilter[Id] = CMode;
		return( rlImg_LoadImage(pRMain,pRMain.ImgData[Id] ,FleId ,CMode ,CMode ) );
	}
	//============================================
	//		img_化ロード処理
	//--------------------------------------------
	//	 ＩＭＧ領域に画像を読み込み。
	//============================================
	public boolean rlImg_LoadImage(RlibMain pRMain,RLIMG_DATA pOut,int FleId,int Min,int Mag){
		GL10 GL;
		int width, height  ;
		int tex_width ,  tex_height;
		int x, y;
		int pixel_pos, buffer_pos ;
		ByteBuffer pixelBuffer;
		byte[] tex_pixels;
		int[] pixels;
		Bitmap bm;
		InputStream is;
		int[] texture = new int[1];

		//=========================
		//		クリエイト
		//=========================
		if( pRMain.glObj == null )return false;

		//テクスチャー領域の取得
		if( pOut == null )return false ;
		// A slot that already holds a texture is refused. It must be released first.
		if( pOut.TexId != 0 )return false ;

		//＊＊テクスチャー領域＊＊
		GL = rlGra_GetGLOBJ(pRMain);
		// TexId is generated and stored before decoding, so a failed decode still leaves a texture
		// id in the slot.
		pRMain.glObj.glGenTextures(1,texture,0);
		pOut.TexId = texture[0];
		pRMain.glObj.glBindTexture(GL10.GL_TEXTURE_2D,pOut.TexId);

		is = rlFle_GetInputStream(pRMain,FleId);
		//=========================
		//		ピクセルデータ
		//=========================
		try
		{
			bm = BitmapFactory.decodeStream(is);

			//=============================
			//		ピクセルデータ：準備
			//=============================
			width = bm.getWidth();
			height = bm.getHeight();
			// Rounds each side up to the next power of two with no cap. For example, 300 by 200
			// gives 512 by 256.
			tex_width = 1;
			tex_height = 1;
			while( width > tex_width ) tex_width = tex_width << 1; //２の累乗
			while( height > tex_height ) tex_height = tex_height << 1;

			//大きすぎる画像には、対応しない ＊＊＊＊＊
			if( (width *height)  > 1024*360 ) pOut.pixelData = null;

			//ピクセルデータバッファーを作成
			pixelBuffer = ByteBuffer.allocateDirect(tex_width * tex_height * 4);
			// Each source row is written at a stride of tex_width*4 bytes. For a width of 300 that
			// is 2048 bytes per row, of which 1200 are filled. The rest stays zero because direct
			// buffers start zeroed.
			buffer_pos = 0;

			//パラ定数準備
			y = tex_width << 2;
			x = width << 2;

			//pixelsに左上から右下に格納される。
			pixels = new int[width];

			// When pixelData is null, one scratch row of width*4 bytes is reused for every row;
			// otherwise rows are kept in pixelData.
			if(pOut.pixelData == null ) tex_pixels = new byte[x];
			else tex_pixels = null;

			//-----------------
			// ＝＝＞ pixel Load
			//-----------------
			for( int row = 0; row < height ; row++){
				//次の位置
				pixelBuffer.position(buffer_pos);

				//-----------------------
				// ARGB 形式-round 処理
				//-----------------------
				bm.getPixels(pixels, 0, width, 0, row, width, 1 );
				
				//ピクセル行を調べる。
				pixel_pos = 0 ;
				// Bytes are stored in R, G, B, A order to match the GL_RGBA / GL_UNSIGNED_BYTE
				// upload.
				for( int col = 0 ; col < width ; col++ ){
					if( pOut.pixelData == null ){
						tex_pixels[pixel_pos + 0] = (byte)Color.red(pixels[col]);
						tex_pixels[pixel_pos + 1] = (byte)Color.green(pixels[col]);
						tex_pixels[pixel_pos + 2] = (byte)Color.blue(pixels[col]);
						tex_pixels[pixel_pos + 3] = (byte)Color.alpha(pixels[col]);
					}
					else{
						pOut.pixelData[row][pixel_pos + 0] = (byte)Color.red( pixels[col]);
						pOut.pixelData[row][pixel_pos + 1] = (byte)Color.green( pixels[col]);
						pOut.pixelData[row][pixel_pos + 2] = (byte)Color.blue( pixels[col]);
						pOut.pixelData[row][pixel_pos + 3] = (byte)Color.alpha( pixels[col]);
					}

					//Ｒ、Ｇ、Ｂ、ＡＬＰＨＡ、の順に進む
					pixel_pos += 4;
				}

				//イメージ格納
				if( pOut.pixelData == null ) pixelBuffer.put(tex_pixels);
				else pixelBuffer.put(pOut.pixelData[row]);

				//次の位置
				buffer_pos += y;
			}

			//イメージ格納完了
			pixelBuffer.position(0);

			//----------------------------------------
			//	サーフェス作成
			//----------------------------------------
			GL.glTexImage2D(GL10.GL_TEXTURE_2D,0,GL10.GL_RGBA, tex_width, tex_height,
				0,GL10.GL_RGBA,GL10.GL_UNSIGNED_BYTE,pixelBuffer);

			GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, Min );
			GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, Mag );

			//メモリＯＵＴ対策
			bm.recycle();

			//最終的にアクティブにされたテクスチャーの監視
			pRMain.ImgLastActive = pOut.TexId ;

			//rlImgInfo データ登録
			pOut.FleId = FleId ;

			//＊＊＊＊＊
			pOut.width = width;
			pOut.height = height;
			pOut.MultWidth = tex_width;
			pOut.MultHeight = tex_height;
		}
		catch( Throwable t ){
			// The stream is closed on failure as well before the error is recorded.
			try{is.close();}catch( IOException ioe ){}
			rlSys_SetError(pRMain,901,6,t.toString());
			return( false );
		}
		
		try{ is.close(); }
		catch( IOException ioe ){ ioe.printStackTrace(); }
		System.gc();

		return( true );
	}
	//============================================
	//		img_化ロード処理
	//--------------------------------------------
	//	 ＩＭＧ領域に画像をコピー。
	//============================================
	public boolean rlImg_LoadImage(RlibMain pRMain,RLIMG_DATA pOut,Bitmap bitmap,int Min,int Mag){
		int width , height;
		int[] pixels;
		int tex_width , tex_height;
		int[] tex_pixels;
		int x , y;
		int dst_pos , src_pos;
		Bitmap bm;
		GL10 GL;
		int[] texture = new int[1];

		//クリエイト
		if( pRMain.glObj == null )return false;

		//テクスチャー領域の取得
		if( pOut == null )return false ;
		if( pOut.TexId != 0 )return false ;

		//＊＊テクスチャー領域＊＊
		GL = pRMain.glObj;
		pRMain.glObj.glGenTextures(1,texture,0);
		pOut.TexId = texture[0];
		pRMain.glObj.glBindTexture(GL10.GL_TEXTURE_2D,pOut.TexId);

		//＊＊＊＊
		// サーフェス作成
		//＊＊＊＊
		try {
			//=================
			//	演算準備
			//=================
			//img情報
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			// Holds the whole bitmap as ARGB ints, width*height entries.
			pixels = new int[width * height];

			//テクスチャー情報
			tex_width = 1;
			tex_height = 1;
			while( width > tex_width ) tex_width = tex_width << 1; //２の累乗
			while( height > tex_height ) tex_height = tex_height << 1;

			//img := texture ？
			if( width == tex_width && height == tex_height ){
				//------------------------------
				// img := texture ほぼ１対１対応
				//------------------------------
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bitmap,0);
			}
			//------------------------------
			//img != texture
			//------------------------------
			else{
				//テクスチャー配列の準備（可変長・ＧＣ）
				tex_pixels = new int[tex_width * tex_height];
				for( y = 0 ; y < tex_height ; y++ ){
					for( x = 0 ; x < tex_width ; x++ ){
						// Padding outside the bitmap is fully transparent black, all channels 0.
						tex_pixels[y*tex_width + x] = Color.argb(0,0,0,0);
					}
				}

				//=================
				//	img格納
				//=================
				//getpixels
				bitmap.getPixels(pixels,0,width, 0 , 0 , width, height);

				//setpixels
				for( y = 0 ; y < height ; y++ ){
					for( x = 0 ; x < width ; x++ ){
						// Copies row by row into the wider texture. For example, 100x60 pads to
						// 128x64, and pixel (x, y) lands at y*128 + x.
						dst_pos = ( y * tex_width ) + x;
						src_pos = ( y * width ) + x;
						tex_pixels[dst_pos] = pixels[src_pos];
					}
				}

				// A padded bitmap is built because GLUtils.texImage2D uploads a whole Bitmap. It
				// is recycled once the upload has copied the data.
				bm = Bitmap.createBitmap(tex_width,tex_height,Bitmap.Config.ARGB_8888);
				bm.setPixels( tex_pixels , 0 , tex_width , 0 , 0 , tex_width , tex_height );
				
				//＊＊＊ＴＥＸＴＵＲＥ調整転送＊＊＊
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bm,0);

				//メモリＯＵＴ対策
				bm.recycle();
			}

			//mag-min
			GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, Min );
			GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, Mag );
			
			//最終的にアクティブにされたテクスチャーの監視
			pRMain.ImgLastActive = pOut.TexId ;

			//rlImgInfo データ登録
			pOut.FleId = -1 ;

			//＊＊＊＊＊
			pOut.width = width;
			// A FleId of -1 marks a texture made from a bitmap rather than a file, and
			// width/height keep the unpadded size.
			pOut.height = height;
			pOut.MultWidth = tex_width;
			pOut.MultHeight = tex_height;
		}
		catch( Throwable t ){
			rlSys_SetError(pRMain,901,8,t.toString());
			return( false );
		}

		System.gc();
		return true;
	}
	//------------------------------
	// ｉｍｇ_化解放
	//---------------------------ｏｒｉｊｉｎａｌ
	public boolean rlImg_ReleaseImage(RlibMain pRMain,int Id){
		if( pRMain.ImgData == null || pRMain.ImgData[Id] == null )return false;

		// The use tables are cleared even when the slot holds no texture and the release below
		// returns false.
		pRMain.ImgUseFlag[Id] = 0;
		pRMain.ImgUseFleId[Id] = 0;
		pRMain.ImgUseMinFilter[Id] = 0;
		pRMain.ImgUseMagFilter[Id] = 0;
		return( rlImg_ReleaseImage(pRMain,pRMain.ImgData[Id]) );
	}
	//------------------------------
	// ｉｍｇ_化解放
	//---------------------------ｏｒｉｊｉｎａｌ
	public boolean rlImg_ReleaseImage(RlibMain pRMain,RLIMG_DATA data){
		// Returns false for an empty slot, so releasing twice is harmless.
		if( pRMain.glObj == null || data.TexId == 0 )return false;

		int[] texture = new int[1];
		texture[0] = data.TexId;
		pRMain.glObj.glDeleteTextures(1,texture,0);
		// A TexId of 0 marks the slot as empty for the load functions, which refuse any slot with
		// a nonzero id.
		data.TexId = 0 ;

		data.FleId = 0;
		data.height = 0;
		data.width = 0;
		data.MultHeight = 0;
		data.MultWidth = 0;
		data.pixelData = null ;

		return true;
	}
	//------------------------------
	// 化起動チェック
	//------------------------------
	public boolean rlImg_IsLoad(RlibMain pRMain,int ImgID){
		RLIMG_DATA pImg;

		pImg = pRMain.ImgData[ImgID];

		// A slot counts as loaded while it holds a nonzero texture id.
		return ( pImg.TexId != 0);
	}
	//============================================
	//		img_ｂｐｋ_化ＬＳＴ形式_照合側処理
	//============================================
	public boolean rlImg_DrawImage(RlibMain pRMain,int ImgID,int plt,int LayID
		,int x,int y,int alpha,int trans ){
		if( pRMain.ImgData == null )return false;
		if( pRMain.ImgData[ImgID] == null )return false;

		//描画ＲＥＣＴ描画
		return rlImg_DrawImageRect(pRMain,pRMain.ImgData[ImgID] ,plt ,LayID ,x ,y
			,pRMain.ImgData[ImgID].width,pRMain.ImgData[ImgID].height,0 ,0
			,pRMain.ImgData[ImgID].width ,pRMain.ImgData[ImgID].height
			,alpha , trans );
	}

	public boolean rlImg_DrawImage(RlibMain pRMain,RLIMG_DATA data,int plt,int LayID
		,int x,int y,int alpha,int trans){
		if( data == null )return false;

		//描画ＲＥＣＴ描画
		return rlImg_DrawImageRect(pRMain,data ,plt ,LayID ,x ,y
			,data.width,data.height,0 ,0
			,data.width ,data.height
			,alpha , trans );
	}

	//============================================
	//		img_ｂｐｋ_化ＬＳＴ形式_照合側処理
	//============================================
	public boolean rlImg_DrawImage(RlibMain pRMain,int ImgID,int plt,int LayID
		,int x,int y,int w,int h,int alpha,int trans ){
		// Draws the whole image from source (0, 0), scaled to w by h.
		if( pRMain.ImgData == null )return false;
		if( pRMain.ImgData[ImgID] == null )return false;

		//描画ＲＥＣＴ描画
		return rlImg_DrawImageRect(pRMain,pRMain.ImgData[ImgID] ,plt ,LayID ,x ,y
			,w,h,0 ,0
			,pRMain.ImgData[ImgID].width ,pRMain.ImgData[ImgID].height
			,alpha , trans );
	}

	public boolean rlImg_DrawImage(RlibMain pRMain,RLIMG_DATA data,int plt,int LayID
		,int x,int y,int w,int h,int alpha,int trans){
		if( data == null )return false;

		//描画ＲＥＣＴ描画
		return rlImg_DrawImageRect(pRMain,data ,plt ,LayID ,x ,y
			,w,h,0 ,0
			,data.width ,data.height
			,alpha , trans );
	}

	//============================================
	//		img_ｂｐｋ_化ＲＥＣＴ形式_照合側処理
	//============================================
	public boolean rlImg_DrawImageRect(RlibMain pRMain,int ImgID
		,int PaletId
		,int LayID,int x ,int y ,int sx,int sy,int sw,int sh,int alpha ,int trans){
		//ＲＥＣＴ処理
		return( rlImg_DrawImageRect(pRMain,ImgID ,PaletId
		,LayID,x ,y ,sw,sh,sx,sy,sw,sh
		,alpha ,trans) );
	}
	//============================================
	//		img_ｂｐｋ_化ＲＥＣＴ形式_照合側処理
	//============================================
	public boolean rlImg_DrawImageRect(RlibMain pRMain,int ImgID,int plt ,int LayID
		,int x ,int y ,int w,int h,int sx,int sy,int sw,int sh,int alpha ,int trans)
	{
		// plt is not passed on; the colour call gets 255 for r, g and b.
		if( pRMain.ImgData == null )return false;
		if( pRMain.ImgData[ImgID] == null )return false;

		//ＲＥＣＴ処理
		return( rlImg_DrawImageRectColor(pRMain,pRMain.ImgData[ImgID] ,LayID ,x ,y ,w,h,sx,sy,sw,sh
			,255 ,255 ,255,alpha,trans) );
	}
	//============================================
	//		img_ｂｐｋ_化ＲＥＣＴ形式_照合側処理
	//============================================
	public boolean rlImg_DrawImageRect(RlibMain pRMain,RLIMG_DATA data,int plt ,int LayID
		,int x ,int y ,int w,int h,int sx,int sy,int sw,int sh,int alpha ,int trans)
	{
		if( pRMain.ImgData == null )return false;
		if( data == null )return false;

		//ＲＥＣＴ処理
		return( rlImg_DrawImageRectColor(pRMain,data ,LayID ,x ,y ,w,h,sx,sy,sw,sh
			,255 ,255 ,255 ,alpha,trans) );
	}
	//============================================
	//		img_ｂｐｋ_化ＲＥＣＴ形式_照合側処理
	//============================================
	public boolean rlImg_DrawImageRectColor(RlibMain pRMain,int ImgID
		,int LayID,int x,int y,int w,int h,int tx,int ty,int tw,int th
		,int r ,int g,int b,int alpha,
		int trans){
		if( pRMain.ImgData == null )return false;
		if( pRMain.ImgData[ImgID] == null )return false;

		return( rlImg_DrawImageRectColor(pRMain,pRMain.ImgData[ImgID]
			,LayID,x,y,w,h,tx,ty,tw,th,r,g,b,alpha,trans) );
	}
}
