package com.valdalin.merce_saga3;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer , MediaPlayer.OnCompletionListener {

	private int m_OfsWidthBuf = -1;
	private int m_OfsHeightBuf = -1;
	private int m_SurWidthBuf = -1;
	private int m_SurHeightBuf = -1;

	public boolean rlImg_LoadResumeImage(RlibMain pRMain,RLIMG_DATA pOut,int FleId,int MinFilter,int MagFilter)
	{
		if (pRMain.glObj == null) return false;
		if (pOut == null) return false;
		if (pOut.TexId == 0) return false;

		Bitmap bitmap = null;
		InputStream is = null;

		// The flag is cleared before loading, so a failed reload is not retried by
		// rlImg_LoadResumeImageID.
		pOut.ResumeFlag = false;

		GL10 GL = rlGra_GetGLOBJ(pRMain);

		pRMain.glObj.glBindTexture(GL10.GL_TEXTURE_2D, pOut.TexId);

		// When pixelData is already present, rows are copied from it and no file stream is opened.
		if (pOut.pixelData == null)
		{
			is = rlFle_GetInputStream(pRMain,FleId);
		}

		try {
			if (pOut.pixelData == null) bitmap = BitmapFactory.decodeStream(is);

			final int mWidth = pOut.width;
			final int mHeight = pOut.height;

			final int WTex = mWidth;
			final int HTex = mHeight;
			final int WNum = pOut.MultWidth;
			final int HNum = pOut.MultHeight;
			// Rows are written at a stride of MultWidth*4 bytes, not width*4, so the padding to
			// the power-of-two size stays zero. For example, width 300 and MultWidth 512 give a
			// stride of 2048 bytes with 1200 bytes of pixels per row.
			ByteBuffer p = ByteBuffer.allocateDirect(WNum * HNum * 4);

			int textureoffset = 0;
			int textureoffset4 = WNum<<2;
			final int w4 = WTex << 2;
			int[] pix = new int[WTex];
			byte[] data = null;
			if (pOut.pixelData == null) data = new byte[w4];

			// Copy each scanline into the power-of-two texture buffer as RGBA bytes
			for (int i = 0; i < HTex; i++) {
				p.position(textureoffset);
				if (pOut.pixelData == null)
				{
					bitmap.getPixels(pix, 0, WTex, 0, i, WTex, 1);
					int pos = 0;
					for (int j = 0; j < WTex; j++) {
						data[pos + 0] = (byte) Color.red(pix[j]);
						data[pos + 1] = (byte) Color.green(pix[j]);
						data[pos + 2] = (byte) Color.blue(pix[j]);
						data[pos + 3] = (byte) Color.alpha(pix[j]);
						pos += 4;
					}
					p.put(data);
				}
				else p.put(pOut.pixelData[i]);

				textureoffset += textureoffset4;
			}
			p.position(0);
			GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, pOut.MultWidth, pOut.MultHeight, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, p);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, MinFilter);
			GL.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, MagFilter);
		}
		catch (Throwable e) {
			// The decoded bitmap and stream are released only on the file path. The call fails
			// with error 901.
			if (pOut.pixelData == null)
			{
				if (bitmap != null) bitmap.recycle();
				if (is != null) {
					try {
						is.close();
					} catch (IOException ee) {
						ee.printStackTrace();
					}
				}
			}
			rlSys_SetError(pRMain,901,9,e.toString());
			return false;
		}

		pRMain.ImgLastActive = pOut.TexId;

		if (pOut.pixelData == null)
		{
			bitmap.recycle();

			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	public boolean rlImg_DrawImageRectColor(RlibMain pRMain,RLIMG_DATA data,int LayID,int x,int y,int w,int h,int sx,int sy,int sw,int sh,int r,int g,int b,int alpha,int trans)
	{
		if (data == null) return false;
		if (data.TexId == 0) return false;
		MySprite Sp = pRMain.m_MySprite;
		if (Sp == null) return false;

		float rotate = Sp.getRotation();

		rlImg_SetActive(pRMain,data);

		rlFbo_SetFBO(pRMain,LayID);

		// Apply flip / rotation transform to the source rectangle and position
		switch(trans)
		{
		case 0:

			break;
		case 1:
			// Starting at the right edge with a negative width mirrors the source horizontally.
			sx+=sw;
			sw*=-1;

			break;
		case 2:
			sy+=sh;
			sh*=-1;

			break;
		case 3:
			rotate+=90;

			// A 90 or 270 degree turn swaps the box's extent. Shifting by (w-h)/2 keeps the box in
			// place, so w 100 and h 40 move x by -30 and y by +30.
			x = x-(w-h)/2;
			y = y+(w-h)/2;
			break;
		case 4:
			rotate+=180;

			break;
		case 5:
			rotate+=270;

			x = x-(w-h)/2;
			y = y+(w-h)/2;
			break;
		case 6:
			sx+=sw;
			sw*=-1;
			rotate+=90;

			x = x-(w-h)/2;
			y = y+(w-h)/2;
			break;
		case 7:
			sx+=sw;
			sw*=-1;
			rotate+=270;

			x = x-(w-h)/2;
			y = y+(w-h)/2;
			break;
		case 8:
			sy+=sh;
			sh*=-1;
			rotate+=90;

			x = x-(w-h)/2;
			y = y+(w-h)/2;
			break;
		case 9:
			sy+=sh;
			sh*=-1;
			rotate+=270;

			x = x-(w-h)/2;
			y = y+(w-h)/2;
			break;
		default:
			break;
		}

		x += pRMain.Gra_OriginX;
		y += pRMain.Gra_OriginY;

		Sp.getColorData(pRMain.ImgColor);
		Sp.setRotation(rotate);

		Sp.setEnableClientState(true);

		Sp.setSpritePos(x,y);

		Sp.setSpriteSize(w,h);

		// UVs are divided by the padded texture size, not the image size. For example, sx 100 with
		// MultWidth 512 gives u1 of about 0.195.
		float u1 = (float)sx / (float)data.MultWidth;
		float v1 = (float)sy / (float)data.MultHeight;

		float uu = (float)sw / (float)data.MultWidth;
		float vv = (float)sh / (float)data.MultHeight;

		Sp.setTexCoordData(u1,v1,uu,vv);

		Sp.setColorData(r,g,b,alpha);

		Sp.drawSprite(pRMain.glObj);

		Sp.setRotation(0.0f);

		// Restores the rotation and the colour saved at getColorData so later sprites are not
		// tinted or rotated.
		Sp.setColorData(pRMain.ImgColor[0], pRMain.ImgColor[1], pRMain.ImgColor[2], pRMain.ImgColor[3]);
		return true;
	}
	
	void _rlImg_NotRotImageDraw(RlibMain pRMain,RLIMG_DATA data,int x,int y,int w,int h,int sx,int sy,int sw,int sh,int alpha)
	{
		MySprite Sp = pRMain.m_MySprite;
		float spScale1 = Sp.GetSclX();
		float spScale2 = Sp.GetSclY();

		float mScaleX;
		float mScaleY;

		int surfaceHeight;
		// Without an explicit draw scale, coordinates are taken as a 640x960 layout and stretched
		// to the surface size.
		if ((pRMain.ScaleForDraw[0] == 0) || (pRMain.ScaleForDraw[1] == 0)) {
			mScaleX = m_SurWidthBuf / 640.0f;
			mScaleY = m_SurHeightBuf / 960.0f;
			surfaceHeight = 960;
		} else {
			mScaleX = 1.0f;
			mScaleY = 1.0f;
			surfaceHeight = (int)pRMain.ScaleForDraw[1];
		}
		// Maps alpha 0..255 to 16.16 fixed point, so 255 becomes 0x10000 and 128 becomes 32896.
		int al = alpha * 0x10000 / 255;
		Sp.getColorData(pRMain.ImgColor);
		pRMain.glObj.glColor4x(256*256*pRMain.ImgColor[0]/255, 256*256*pRMain.ImgColor[1]/255, 256*256*pRMain.ImgColor[2]/255, al);

		Sp.setChangeTexEnable(pRMain.glObj,true);
		// The crop rect starts at the bottom row and has a negative height, so the image is
		// flipped vertically to match glDrawTexfOES, whose origin is the bottom-left.
		int[] rect = { sx,sy+sh,sw,-sh };
		((GL11) pRMain.glObj).glTexParameteriv(GL10.GL_TEXTURE_2D,GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);
		float dispx,dispy;
		int dw = Math.abs(sh);
		// When the destination size equals the source size, the scaled sprite is centred on the
		// original box. For example, w 100 with scale 1.5 moves dispx left by 25.
		if ((w == sw)&&(h == dw)) {
			dispx = x-(w*spScale1-sw)/2;
			// This converts a top-left y to a bottom-left origin. For example, surfaceHeight 960,
			// h 100 and y 50 give 810.
			dispy = surfaceHeight-(h*spScale2-dw)/2-h-y;
		} else {
			dispx = x;
			dispy = surfaceHeight-h-y;
		}
		// FBO targets are drawn without the m_OfsWidthBuf/m_OfsHeightBuf offset, and the screen is
		// drawn with it.
		if (true == Sp.getChangeFboSetEnable() ) {
		((GL11Ext)  pRMain.glObj).glDrawTexfOES(dispx*mScaleX,dispy*mScaleY,0,(w*mScaleX*spScale1),(h*mScaleY*spScale2));
		} else {
			((GL11Ext)  pRMain.glObj).glDrawTexfOES(m_OfsWidthBuf+dispx*mScaleX,m_OfsHeightBuf+dispy*mScaleY,0,(w*mScaleX*spScale1),(h*mScaleY*spScale2));
		}
	
		Sp.setChangeTexEnable(pRMain.glObj,false);
	}
	
	public int[] rlImg_GetSize(RlibMain pRMain, int source)
	{
		int[] ret_size = {pRMain.ImgData[source].width , pRMain.ImgData[source].height};
		return ret_size;
	}
	
	public void rlImg_RequestImageRect(RlibMain pRMain,int ImgID,int LayID,int x,int y,int sx,int sy,int sw,int sh,int alpha)
	{
		if (pRMain.ImgData == null) return;
		if (pRMain.ImgData[ImgID] == null) return ;

		RLIMG_DATA data = pRMain.ImgData[ImgID];

		if (data.TexId == 0) return;
		MySprite Sp = pRMain.m_MySprite;
		if (Sp == null) return;

		// Only the last requested image and layer are kept, so every sprite queued before
		// rlImg_RequestImageDraw is drawn with that one texture.
		pRMain.ImgRequestImg = data;

		pRMain.ImgRequestTarget = LayID;

		x += pRMain.Gra_OriginX;
		y += pRMain.Gra_OriginY;
		Sp.setEnableClientState(true);

		Sp.setSpritePos(x,y);

		Sp.setSpriteSize(sw,sh);

		float u1 = (float)sx / (float)data.MultWidth;
		float v1 = (float)sy / (float)data.MultHeight;

		float uu = (float)sw / (float)data.MultWidth;
		float vv = (float)sh / (float)data.MultHeight;

		Sp.setTexCoordData(u1,v1,uu,vv);

		Sp.setColorAlpha(alpha);

		Sp.RequestSprite(pRMain.glObj);
	}

	public void rlImg_RequestImageDraw(RlibMain pRMain)
	{
		RLIMG_DATA data = pRMain.ImgRequestImg;
		if (data == null)  return;
		if (data.TexId == 0) return;
		MySprite Sp = pRMain.m_MySprite;
		if (Sp == null) return;
		if (Sp.GetSpriteNum() <= 0) return;

		rlImg_SetActive(pRMain,data);


		rlFbo_SetFBO(pRMain,pRMain.ImgRequestTarget);
		Sp.setEnableClientState(true);
		Sp.drawRequestSprite(pRMain.glObj);

		return;
	}

	public boolean rlImg_SetActive(RlibMain pRMain,int Id)
	{
		if (pRMain.ImgData == null)  return false;
		if (pRMain.ImgData[Id] == null) return false;
		RLIMG_DATA data = pRMain.ImgData[Id];
		return rlImg_SetActive(pRMain,data);
	}

	public boolean rlImg_SetActive(RlibMain pRMain,RLIMG_DATA data)
	{
		boolean ret = false;
		if (pRMain.glObj == null) return ret;
		if (data.TexId == 0) return ret;

		// Skips redundant binds. Any code that binds a texture must update ImgLastActive, or a
		// later draw can use the wrong texture.
		if (pRMain.ImgLastActive != data.TexId){
			pRMain.glObj.glBindTexture(GL10.GL_TEXTURE_2D, data.TexId);
			pRMain.ImgLastActive = data.TexId;
		}
		ret = true;

		return ret;
	}

	public void rlImg_DelActive(RlibMain pRMain)
	{
		if (pRMain.ImgLastActive != 0){
			pRMain.glObj.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			pRMain.ImgLastActive = 0;
		}

		return;
	}

	public void rlImg_InitLoadCheck(RlibMain pRMain)
	{
		if (pRMain.ImgDataMax <= 0) return;
		pRMain.ImgUseFlag = new int[pRMain.ImgDataMax ];
		pRMain.ImgUseFleId = new int[pRMain.ImgDataMax ];
		pRMain.ImgUseMinFilter = new int[pRMain.ImgDataMax ];
		pRMain.ImgUseMagFilter = new int[pRMain.ImgDataMax ];
	}

	public void rlImg_Pause(RlibMain pRMain){
		int i;
		int[] texture = new int[1];
		// Deletes each used texture and marks it for reload. TexId is kept so the resume path
		// binds the same name again.
		for (i=0;i<pRMain.ImgDataMax;i++){
			if (pRMain.ImgUseFlag[i] != 0){
				RLIMG_DATA pImgData = pRMain.ImgData[i];
				texture[0] = pImgData.TexId;
				pRMain.glObj.glDeleteTextures( 1, texture, 0 );
				pImgData.ResumeFlag = true;
			}
		}
		pRMain.ImgResumeCount = 0;
		return;
	}

	// Reloads one image per call; returns true once all images have been processed
	public boolean rlImg_Resume(RlibMain pRMain)
	{
		boolean RetFlag = false;
		// Processes one slot per call and does no bounds check. It needs rlImg_InitLoadCheck and
		// rlImg_Pause to run first, and it must stop once it returns true.
		int Cnt = pRMain.ImgResumeCount;
		if (pRMain.ImgUseFlag[Cnt] != 0){
			rlImg_LoadResumeImageID(pRMain,Cnt);
		}

		pRMain.ImgResumeCount++;
		if (pRMain.ImgResumeCount >= pRMain.ImgDataMax){
			RetFlag = true;
		}

		return RetFlag;
	}

	public void rlImg_LoadResumeImageID(RlibMain pRMain,int ImageID)
	{
		RLIMG_DATA pImgData = pRMain.ImgData[ImageID];
		if (pImgData.ResumeFlag == true){
			rlImg_LoadResumeImage(pRMain,pImgData,pRMain.ImgUseFleId[ImageID],pRMain.ImgUseMinFilter[ImageID],pRMain.ImgUseMagFilter[ImageID]);
		}

		return;
	}
	public boolean rlImg_LoadResumeNullImage(RlibMain pRMain,RLIMG_DATA pOut,int Width,int Height,int MinFilter,int MagFilter,int PASET1_DATFMT)
	{
		if (pRMain.glObj == null){
			return false;
		}
		if (pOut == null){
			return false;
		}

		GL10 GL = pRMain.glObj;

		pOut.width = Width;
		pOut.height = Height;

		pOut.MultHeight = 0;
		pOut.MultWidth = 0;
		// Round the texture size up to the next power of two (max 1024)
		int i;
		// Picks the smallest power of two at or above the size, so 300 becomes 512. A size above
		// 1024 leaves the value at 0.
		for (i=1; i<=1024; i*=2)
		{
			if (pOut.MultWidth == 0) {
				if (pOut.width <= i) {
					pOut.MultWidth = i;
				}
			}

			if (pOut.MultHeight == 0) {
				if (pOut.height <= i) {
					pOut.MultHeight = i;
				}
			}
		}

		GL.glBindTexture(GL10.GL_TEXTURE_2D, pOut.TexId);
		// Passing null allocates texture storage without filling it. PASET1_DATFMT is the pixel
		// type.
		GL.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, pOut.MultWidth, pOut.MultHeight, 0, GL10.GL_RGBA, PASET1_DATFMT, null);

		GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, MinFilter);
		GL.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, MagFilter);

		pRMain.ImgLastActive = pOut.TexId;
		return true;
	}

	boolean rlPlt_SystemInit(RlibMain pRMain,int DataNum){
		pRMain.PltDataMax = 0;
		pRMain.pPltData = new RLPLT_DATA[DataNum];
		if (pRMain.pPltData == null){
			return false;
		}

		pRMain.PltDataMax = DataNum;
		for (int i=0;i<DataNum;i++){
			pRMain.pPltData[i] = new RLPLT_DATA();
			pRMain.pPltData[i].ColorArryMax = 0;
		}

		return true;
	}

	void rlPlt_SystemRelease(RlibMain pRMain){


		if (pRMain == null) return;

		for (int i=0;i<pRMain.PltDataMax;i++){
			rlPlt_Release(pRMain,i);
		}

		pRMain.pPltData = null;

		return;
	}


	boolean rlPlt_Load(RlibMain pRMain,int PltID,int FleID){
		boolean RetFlag = false;
		int i = 0;
		int j = 0;
		int pos = 0;

		byte[] pData = rlFle_GetFileData(pRMain,FleID,null);
		if (pData != null){
			// Drops the old colours before the palette is overwritten.
			rlPlt_Release(pRMain,PltID);

			RLPLT_DATA pPalette = pRMain.pPltData[PltID];
			// The file layout is a 4-byte array count, then for each array a 2-byte colour count
			// followed by that many 2-byte colours.
			pPalette.ColorArryMax = (int)rlSys_CtoIS(4,pData,pos);
			pos+=4;

			pPalette.pColorArry = new RLPLT_COLOR_ARRY[pPalette.ColorArryMax];
			if (pPalette.pColorArry == null){
				rlPlt_Release(pRMain,PltID);
				return RetFlag;
			}


			for (i=0;i<pPalette.ColorArryMax;i++){
				pPalette.pColorArry[i] = new RLPLT_COLOR_ARRY();

				pPalette.pColorArry[i].ColorMax = (int)rlSys_CtoIS(2,pData,pos);
				pos+=2;

				pPalette.pColorArry[i].pColor = new int[pPalette.pColorArry[i].ColorMax];
				if (pPalette.pColorArry[i].pColor == null){
					rlPlt_Release(pRMain,PltID);
					return RetFlag;
				}

				for (j=0;j<pPalette.pColorArry[i].ColorMax;j++){
					pPalette.pColorArry[i].pColor[j] = (int)rlSys_CtoIU(2,pData,pos);
					pos+=2;
				}
			}

			RetFlag = true;


		}

		return RetFlag;
	}

	void rlPlt_Release(RlibMain pRMain,int PltID){

		if (pRMain == null) return;
		if (pRMain.pPltData == null) return;

		// Only the colour arrays are cleared. pColorArry and ColorArryMax are kept.
		for (int i=0;i<pRMain.pPltData[PltID].ColorArryMax;i++){

			pRMain.pPltData[PltID].pColorArry[i].pColor = null;

		}

		return;
	}

	RLPLT_COLOR_ARRY rlPlt_Get(RlibMain pRMain,int PltID,int PltNo){
		// Out-of-range IDs return null instead of throwing.
		if ((PltID < 0) || (PltID >= pRMain.PltDataMax)){
			return null;
		}

		if ((PltNo < 0) || (PltNo >= pRMain.pPltData[PltID].ColorArryMax)){
			return null;
		}

		return pRMain.pPltData[PltID].pColorArry[PltNo];
	}

	

	public void rlDat_SystemInit(RlibMain pRMain,String PackName)
	{
		pRMain.DatPackage = PackName;
	}
	public boolean rlDat_LoadDataSPAD(RlibMain pRMain,int spad_pos,byte[] pData,String file_name,int size)
	{
		boolean RetFlag = false;
		if (pData == null){
			rlSys_SetError(pRMain,1000,3,"Param FALSE");
		}else if (pRMain.DatPackage == null){
			rlSys_SetError(pRMain,1000,4,"DatPackage FALSE");
		}else{

				// The file is <file_name>.txt in the app data directory named by DatPackage.
				String fileName = "/data/data/"+ pRMain.DatPackage + "/"+ file_name + ".txt";
				InputStream input = null;

				try {
					input = new FileInputStream(fileName);

					input.read(pData, 0, size);


					input.close();

				} catch (FileNotFoundException e1) {
					// No saved data yet: clear the buffer
					for(int i=0; i<pData.length; i++) pData[i]=0;
				} catch (IOException e2) {
					// An I/O error sets the error but the method still returns true.
					rlSys_SetError(pRMain,1000,7,e2.toString());
				}
				RetFlag = true;
		}

		return RetFlag;
	}
	public byte[] rlDat_LoadDataSPAD(RlibMain pRMain,int spad_pos,String file_name)
	{
		byte[] pData = null;
		if (pRMain.DatPackage == null){
			rlSys_SetError(pRMain,1000,4,"DatPackage FALSE");
		}else{

				String fileName = "/data/data/"+ pRMain.DatPackage + "/"+ file_name + ".txt";
				InputStream input = null;

				try {
					input = new FileInputStream(fileName);

					// available() is taken as the file size. An empty or missing file yields null.
					int inputstream_size = input.available();

					if (inputstream_size > 0){
						pData = new byte[inputstream_size];
						input.read(pData);
					}else{
						pData = null;
					}

					input.close();

				} catch (FileNotFoundException e1) {

				} catch (IOException e2) {
					rlSys_SetError(pRMain,1000,7,e2.toString());
				}
		}

		return pData;
	}

	public boolean rlDat_SaveDataSPAD(RlibMain pRMain,int spad_pos,byte[] pData,String file_name,int size)
	{
		boolean ret = false;

		if (pData == null){
			rlSys_SetError(pRMain,1001,9,"Param FALSE");
		}else if (pRMain.DatPackage == null){
			rlSys_SetError(pRMain,1000,10,"DatPackage FALSE");
		}else{


				File dstFile = null;
				FileOutputStream output = null;

				String dirName = "/data/data/"+ pRMain.DatPackage;
				dstFile = new File(dirName);
				// Creates the directory first so the first save does not fail on a missing folder.
				dstFile.mkdirs();

				String fileName = dirName + "/"+ file_name + ".txt";
				try {

					output = new FileOutputStream(fileName);
					output.write(pData, 0, size);

					output.close();

					ret = true;

				} catch (Throwable e2) {
					rlSys_SetError(pRMain,1001,10,e2.toString());
				}		
		}

		return ret;
	}

	public void rlEtc_Init(RlibMain pRMain,int RandTblMax)
	{
		// A quarter sine wave in 1-degree steps scaled to 4096. Index 30 is 2048 and index 90 is
		// 4096.
		pRMain.SinTable = new int[]{
				0,71,143,214,286,357,428,499,570,641,711,782,852,921,991,1060,1129,
				1198,1266,1334,1401,1468,1534,1600,1666,1731,1796,1860,1923,1986,2048,2110,2171,2231,
				2290,2349,2408,2465,2522,2578,2633,2687,2741,2793,2845,2896,2946,2996,3044,3091,3138,
				3183,3228,3271,3314,3355,3396,3435,3474,3511,3547,3582,3617,3650,3681,3712,3742,3770,
				3798,3824,3849,3873,3896,3917,3937,3956,3974,3991,4006,4021,4034,4046,4056,4065,4074,
				4080,4086,4090,4094,4095,4096,
		};


		// At least one table entry is always allocated.
		if (RandTblMax <= 0){
			RandTblMax = 1;
		}

		try
		{
			pRMain.pRandTbl = new int[RandTblMax];
		} catch(Throwable e){
			// If allocation fails, RandTblNum and the seed are left as they were.
			return ;
		}

		pRMain.RandTblNum = RandTblMax;

		pRMain.Rand.setSeed(System.currentTimeMillis());

	}

	public int _rlEtc_GetRand(RlibMain pRMain)
	{
		int rnd = pRMain.Rand.nextInt();
		return rlEtc_Abs(rnd);
	}




	public void rlEtc_InitRand(RlibMain pRMain)
	{
		pRMain.Rand.setSeed(System.currentTimeMillis());
		// The first draw after reseeding becomes the parameter for building the random table.
		pRMain.NowRndParam = _rlEtc_GetRand(pRMain);
		pRMain.RndNum = 0;

		rlEtc_CreateRandTbl(pRMain,pRMain.NowRndParam);
		
	}

}
