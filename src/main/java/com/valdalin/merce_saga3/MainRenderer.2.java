package com.valdalin.merce_saga3;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;

class MainRenderer extends GLSurfaceView
    implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
    private int                 m_SurWidth = -1;
    private int                 m_SurHeight = -1;
    MAIN_STRUCT                 m_MainStruct = new MAIN_STRUCT();

    /**
     * Each call advances the fade by one count. The BGM is stopped on the step that reaches zero.
     */
    public boolean rlSnd_FadeUpdate(RlibMain pRMain)
	{
		if(pRMain.pBGM!=null){
			if(pRMain.FadeTimeCount>0){
				pRMain.FadeTimeCount--;
				if(pRMain.FadeTimeCount<=0){
					rlSnd_StopBGM(pRMain);
					pRMain.FadeTimeCount = 0;
					return true;
				}else{
					float vol;
					// Linear fade from SoundVolume down to zero. For example, SoundVolume 1.0,
					// FadeTime 60 and FadeTimeCount 30 give a volume of 0.5.
					vol = pRMain.SoundVolume/pRMain.FadeTime*pRMain.FadeTimeCount;
					if(vol<0f){ vol = 0f; }
					pRMain.pBGM.setVolume(vol,vol);
				}
			}
		}
		// This reports true once a fade was set up and has run out. It keeps doing so on later
		// calls after the BGM is gone, until FadeTime is cleared.
		if(pRMain.FadeTime>0&&pRMain.FadeTimeCount<=0){ return true; }
		return false;
	}

    public void rlSnd_StopBGM(RlibMain pRMain)
	{
		rlSnd_Stop(pRMain, 0, 0);
		return ;
	}

    public void rlSnd_Stop(RlibMain pRMain, int sound_type, int no)
	{
		if(sound_type==0){
			if(pRMain.pBGM!=null&&pRMain.pBGM.isPlaying()){
				pRMain.pBGM.pause();
				pRMain.pBGM.reset();
				pRMain.pBGM = null;
				pRMain.BGMSoundPlayNo = -1;
			}
		}else if(sound_type==1){
			// An SESoundID of -1 marks an empty slot, and no must be below the array length.
			if(no>=0&&pRMain.SESoundID[no]!=-1){
				pRMain.SESound.stop(pRMain.SESoundID[no]);
			}
		}
		return ;
	}

    public void rlSnd_StopType(RlibMain pRMain, int sound_type)
	{
		int i;
		// Type 0 stops BGM only, type 1 stops SE only, and any other value stops both.
		if(sound_type!=1){
			rlSnd_Stop(pRMain, 0, 0);
		}
		if(sound_type!=0){
			for(i=0;i<pRMain.SESoundMax;i++){
				rlSnd_Stop(pRMain, 1, i);
			}
		}
		return ;
	}

    public void rlSnd_Release(RlibMain pRMain)
	{
		if(pRMain.pBGM!=null){
			if(pRMain.pBGM.isPlaying()){ pRMain.pBGM.stop(); }
			pRMain.pBGM.reset();
			pRMain.pBGM.release();
			pRMain.pBGM = null;
		}
		pRMain.pBGM = null;
		if(pRMain.SESound!=null){
			pRMain.SESound.release();
			pRMain.SESound = null;
			pRMain.SESoundID = null;
			pRMain.SESoundMax = 0;
		}
		pRMain.SoundVolume = 0.0f;
		pRMain.SoundMute[0] = false;
		pRMain.SoundMute[1] = false;
		pRMain.SoundMuteSet[0] = false;
		pRMain.SoundMuteSet[1] = false;
		pRMain.BGMSoundPlayNo = -1;

		return ;
	}

    public void rlSnd_SetVolume(RlibMain pRMain, float volume)
	{
		// Volume is kept within 0 to 5.
		if(volume<0.0f){ volume = 0.0f; }else if(5.0f<volume){ volume = 5.0f; }
		pRMain.SoundVolume = volume;
		return ;
	}

    public float rlSnd_GetVolume(RlibMain pRMain)
	{
		return pRMain.SoundVolume;
	}

    public void rlSnd_SetMute(RlibMain pRMain, boolean set, int sound_type, boolean ringer_check)
	{
		// SoundMute keeps the requested state, while SoundMuteSet keeps the effective one. The
		// effective state is also forced on when the ringer is in silent or vibrate mode.
		pRMain.SoundMute[sound_type] = set;
		boolean mute = set;
		if(pRMain.SoundAudioManager!=null&&ringer_check==true){
			int ringermode = pRMain.SoundAudioManager.getRingerMode();
			if(ringermode!=AudioManager.RINGER_MODE_NORMAL){
				mute = true;
			}
		}
		pRMain.SoundMuteSet[sound_type] = mute;
		if(mute==true){
			// type 2 mutes both BGM and SE
			if(sound_type==2||sound_type==1){
				rlSnd_StopType(pRMain, 1);
			}
			if(sound_type==2||sound_type==0){
				rlSnd_StopType(pRMain, 0);
			}
		}
		return ;
	}

    public void rlSnd_UpdateMuteMode(RlibMain pRMain, boolean ringer_check)
	{
		// Re-applies the stored requests, for example after the ringer mode changes.
		rlSnd_SetMute(pRMain, pRMain.SoundMute[0], 0, ringer_check);
		rlSnd_SetMute(pRMain, pRMain.SoundMute[1], 1, ringer_check);
		return ;
	}

    public boolean rlSnd_IsMute(RlibMain pRMain, int sound_type)
	{
		return pRMain.SoundMute[sound_type];
	}

    public int rlSnd_GetPlayingBGMNo(RlibMain pRMain)
	{
		return pRMain.BGMSoundPlayNo;
	}

    public void rlSnd_Pause(RlibMain pRMain)
	{
		if(pRMain.pBGM!=null){
			pRMain.pBGM.pause();
			// The position must be read before reset(), which discards it. rlSnd_ResumeSound
			// replays from BGMTime.
			pRMain.BGMTime = pRMain.pBGM.getCurrentPosition();

			pRMain.pBGM.reset();
			pRMain.pBGM.release();
			pRMain.pBGM = null;
		}
		return ;
	}

    public void rlSnd_ResumeSound(RlibMain pRMain)
	{
		// BGMSoundPlayNo survives a pause, so resume only happens when a track is recorded and no
		// player exists.
		if(pRMain.BGMSoundPlayNo!=-1&&pRMain.pBGM==null){
			int PlayNo = pRMain.BGMSoundPlayNo;
			pRMain.BGMSoundPlayNo = -1;
			rlSnd_Play(pRMain, PlayNo, 0, pRMain.BGMTime);
		}
		return ;
	}

    @Override
    public void onCompletion(MediaPlayer arg0)
    {
        // Rewinds the finished player. On API 21 and up it restarts only if it is still the
        // current BGM; below that it stays paused at the start.
        arg0.pause();
        arg0.seekTo(0);
        if( Build.VERSION.SDK_INT>=21 )
        {
            if( arg0==m_MainStruct.System.pBGM ){
                m_MainStruct.System.pBGM.start();
            }
        }
    }

    public boolean rlStrImg_SystemInit(RlibMain pRMain, int image_id, int cfnt_file_id, int base_size)
	{
		int Offset = 0;
		byte[] pFileData = rlFle_GetFileData(pRMain, cfnt_file_id, null);
		if(pFileData==null){
			rlSys_SetError(pRMain, 1901, 0x03, "cfnt_file_id is null");
			return false;
		}
		pRMain.StrImg_ImageID = image_id;
		pRMain.StrImg_BaseSize = base_size;

		// The font file starts with a 4-byte line height and a 4-byte glyph count. After that,
		// each glyph takes 30 bytes: seven 4-byte fields and a 2-byte draw size.
		pRMain.StrImg_LineHeight = (int)rlSys_CtoIU(4,pFileData,Offset);
		Offset+=4;
		// Stores half the spare line height. For example, a line height of 40 with base size 32
		// gives 4, which is subtracted from each glyph's y offset when drawing.
		pRMain.StrImg_LineHeight-=pRMain.StrImg_BaseSize;
		pRMain.StrImg_LineHeight>>=1;

		pRMain.StrImg_DataNum = (int)rlSys_CtoIU(4,pFileData,Offset);
		Offset+=4;
		pRMain.StrImg_pFntList = new FNT_DATA[pRMain.StrImg_DataNum];
		// Holds the codes of the string being drawn, starting at index 1. Strings are therefore
		// limited to 9999 characters.
		pRMain.StrImg_SetID = new int[10000];
		// Indexed by 16-bit character code, so 65535 entries. Each value is the glyph index plus
		// 1, so 0 means the character has no glyph.
		pRMain.StrImg_IDTable = new int[20000*3+5535];
		for(int i=0;i<pRMain.StrImg_DataNum;i++){
			pRMain.StrImg_pFntList[i] = new FNT_DATA();
			FNT_DATA pFntData = pRMain.StrImg_pFntList[i];
			pFntData.CharaID = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.ImgRect[0] = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.ImgRect[1] = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.ImgRect[2] = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.ImgRect[3] = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.DrawOffset[0] = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.DrawOffset[1] = (int)rlSys_CtoIU(4,pFileData,Offset);
			Offset+=4;
			pFntData.DrawSize = (int)rlSys_CtoIU(2,pFileData,Offset);
			Offset+=2;
			pRMain.StrImg_IDTable[pFntData.CharaID] = i+1;
		}
		return true;
	}

    public int rlStrImg_Draw(RlibMain pRMain, int target, String msg,int color, int x, int y, int draw_pos, int alpha)
	{
		return rlStrImg_DrawEx(pRMain, target, msg, pRMain.StrImg_BaseSize, 0, color, x, y, draw_pos, alpha, -1);
	}

    public int rlStrImg_DrawEx(RlibMain pRMain, int target, String msg, int font_size,int font_padding, int color, int x, int y, int draw_pos, int alpha,int shadow)
	{
		if(msg==null||msg.length()==0||alpha<=0){
			return x;
		}
		int dx = x;
		int dy = y;
		int DrawSize;
		int line_sub = pRMain.StrImg_LineHeight;
		if(pRMain.StrImg_DataNum<=0){ return 0; }
		// For example, font_size 24 with base size 32 gives a scale of 0.75.
		float scale = (font_size/(float)pRMain.StrImg_BaseSize);
		float base_size_sclae = pRMain.StrImg_BaseSize*scale;
		int num = msg.length();
		byte[] pCoodTmp = null;
		DrawSize = 0;
		try {
			// Java's UTF-16 encoder writes 2 bytes per code unit. Character i starts at byte i*2,
			// and num counts code units.
			pCoodTmp = msg.getBytes("UTF-16");
		}catch (Throwable e) {
			rlSys_SetError(pRMain,1901,0x08,e.toString());
		}
		if(pCoodTmp==null){ return 0; }
		// index 0 holds the byte order mark, characters start at 1
		for(int i=1;i<num+1;i++){
			int coord_id = (int)rlSys_CtoIU(2,pCoodTmp,i<<1);
			pRMain.StrImg_SetID[i] = coord_id;
			int TblID = pRMain.StrImg_IDTable[coord_id];
			if(TblID!=0){
				FNT_DATA pFntData = pRMain.StrImg_pFntList[TblID-1]; 
				DrawSize += pFntData.DrawSize*scale+font_padding;
			}else{ 
				DrawSize+=base_size_sclae+font_padding;
			}
		}
		// draw_pos 0 draws from x, 1 centres on x and 2 right-aligns at x. For example, a width of
		// 100 centred at 320 starts drawing at 270.
		if(draw_pos==1){ x -= DrawSize/2; }
		if(draw_pos==2){ x -= DrawSize; }
		dx = x;
		dy = y;
		// Colours are 0xRRGGBB, and bits above 24 are ignored.
		int r = (color>>16)&0xff;
		int g = (color>>8)&0xff;
		int b = (color>>0)&0xff;
		int sr = 0;
		int sg = 0;
		int sb = 0;
		// A shadow of -1 means no shadow.
		if(shadow!=-1)
		{
			sr = (shadow>>16)&0xff;
			sg = (shadow>>8)&0xff;
			sb = (shadow>>0)&0xff;
		}
		int img_id = pRMain.StrImg_ImageID;
		for(int i=1;i<num+1;i++){
			int coord_id = pRMain.StrImg_SetID[i];
			int TblID = pRMain.StrImg_IDTable[coord_id];
			if(TblID!=0){
				FNT_DATA pFntData = pRMain.StrImg_pFntList[TblID-1]; 
				int ox = pFntData.DrawOffset[0];
				int oy = pFntData.DrawOffset[1]-line_sub;
				int sx = pFntData.ImgRect[0];
				int sy = pFntData.ImgRect[1];
				int sw = pFntData.ImgRect[2];
				int sh = pFntData.ImgRect[3];
				int dw = (int)(sw*scale);
				int dh = (int)(sh*scale);
				if(scale!=1.0f){
					// The compound assignment truncates the scaled offset back to int.
					ox *= scale;
					oy *= scale;
				}
				// The shadow is drawn 2 px right, down and diagonal before the glyph, so the glyph
				// stays on top.
				if(shadow!=-1){
					rlImg_DrawImageRectColor(pRMain, img_id, target, dx+ox+2, dy+oy+0, dw, dh, sx, sy, sw, sh, sr,sg,sb, alpha, 0);
					rlImg_DrawImageRectColor(pRMain, img_id, target, dx+ox+0, dy+oy+2, dw, dh, sx, sy, sw, sh, sr,sg,sb, alpha, 0);
					rlImg_DrawImageRectColor(pRMain, img_id, target, dx+ox+2, dy+oy+2, dw, dh, sx, sy, sw, sh, sr,sg,sb, alpha, 0);
				}
				rlImg_DrawImageRectColor(pRMain, img_id, target, dx+ox, dy+oy, dw, dh, sx, sy, sw, sh, r,g,b, alpha, 0);
				dx+=(int)(pFntData.DrawSize*scale)+font_padding*scale;
			}else{
				// unknown character: draw a red box in its place
				int dw,dh;
				dw = (int)base_size_sclae;
				dh = (int)base_size_sclae;
				rlGra_FillRect(pRMain, target, dx, dy, dw, dh, 0xff0000, 0xff);
				dx+=(int)(font_padding*scale+base_size_sclae);
			}
		}
		// Returns the pen x after the last character so the caller can keep drawing. An empty
		// string returns x, but a missing font returns 0.
		return dx;
	}

    public int rlStrImg_GetDrawSize(RlibMain pRMain, String msg)
	{
		if(msg==null||msg.length()==0){
			return 0;
		}
		int DrawSize;
		if(pRMain.StrImg_DataNum<=0){ return 0; }
		int num = msg.length();
		byte[] pCoodTmp = null;
		DrawSize = 0;
		try {
			pCoodTmp = msg.getBytes("UTF-16");
		}catch (Throwable e) {
			rlSys_SetError(pRMain,1901,0x08,e.toString());
		}
		if(pCoodTmp==null){ return 0; }
		// Measures at base size, without scale or padding.
		int base_size_sclae = pRMain.StrImg_BaseSize;
		for(int i=1;i<num+1;i++){
			int coord_id = (int)rlSys_CtoIU(2,pCoodTmp,i<<1);
			int TblID = pRMain.StrImg_IDTable[coord_id];
			if(TblID!=0){
				FNT_DATA pFntData = pRMain.StrImg_pFntList[TblID-1]; 
				DrawSize += pFntData.DrawSize;
			}else{ 
				DrawSize+=base_size_sclae;
			}
		}
		return DrawSize;
	}

    public String rlStr_SubstringByte(RlibMain pRMain, byte[] pData, int pos, int len)
	{
		// Null for non-positive len. Otherwise pos+len must lie within pData.
		if(len<=0||pData==null){ return null; }
		byte[] pStrCpy = new byte[len+1];
		for(int i=0;i<len;i++){
			pStrCpy[i] = pData[pos+i];
		}
		return new String(pStrCpy);
	}

    public String rlStr_Substring(String str, int pos,int len)
	{
		// Null when pos is at or past the end or len is not positive.
		if(str==null||rlStr_Len(str)<=pos||len<=0){
			return null;
		}
		return str.substring(pos, pos+len);
	}

    public String rlStr_Copy(String str)
	{
		return new String(str);
	}

    public int rlStr_Len(String str)
	{
		return str.length();
	}

    public String rlStr_Cat(String str1, String str2)
	{
		if(str2!=null){
			return str1+str2;
		}
		return str1;
	}

    public int rlStr_IndexChar(String str, int pos)
	{
		// Returns the first byte, which is signed, of the character encoded in the platform
		// default charset. Past the end it returns 0.
		if(rlStr_Len(str)<=pos){
			return 0;
		}
		String substring = rlStr_Substring(str, pos, 1);
		if (substring != null) {
			byte[] Byte = substring.getBytes();
			return Byte[0];
		}
		return 0;

	}

    public boolean rlStr_Equal(String str1, String str2)
	{
		boolean ret = false;
		if(str1==null&&str2==null){ ret = true; }
		else if(str1!=null&&str2!=null){
			ret = str1.equals(str2);
		}
		return ret;
	}

    public int rlStr_GetToknIndex(String str1, String tokn)
	{
		if(str1==null){ return -1; }
		return str1.indexOf(tokn);
	}

    public String[] rlStr_SubStringTokn1(String str1, String tokn)
	{
		String[] ret;
		int tag_pos,tag_size;
		int str_len;
		int str2_1_pos,str2_2_pos;
		int str3_1_pos,str3_2_pos;
		tag_pos = rlStr_GetToknIndex(str1, tokn);
		tag_size = rlStr_Len(tokn);
		str_len = rlStr_Len(str1);
		str2_1_pos = 0;
		str2_2_pos = tag_pos;
		str3_1_pos = tag_pos+tag_size;
		str3_2_pos = str_len-str3_1_pos;
		ret = new String[2];
		// For "ab=cd" with "=", this gives "ab" and "cd". An absent token, or one at either end,
		// yields null for the empty side.
		ret[0] = rlStr_Substring(str1,str2_1_pos,str2_2_pos); 
		ret[1] = rlStr_Substring(str1,str3_1_pos,str3_2_pos); 
		return ret;
	}

    public String[] rlStr_SubStringTokn2(String str1, String tokn, String tokn_end)
	{
		String[] ret;
		int tag_start_pos,tag_start_size;
		int tag_end_pos,tag_end_size;
		int str_len;
		int str2_1_pos,str2_2_pos;
		int str3_1_pos,str3_2_pos;
		tag_start_pos = rlStr_GetToknIndex(str1, tokn);
		tag_start_size = rlStr_Len(tokn);
		tag_end_pos = rlStr_GetToknIndex(str1, tokn_end);
		tag_end_size = rlStr_Len(tokn_end);
		str_len = rlStr_Len(str1);
		str2_1_pos = tag_start_pos+tag_start_size;
		str2_2_pos = tag_end_pos-str2_1_pos;
		str3_1_pos = tag_end_pos+tag_end_size;
		str3_2_pos = str_len-str3_1_pos;
		ret = new String[3];
		// Each part is null if its tokens are missing or it would be empty.
		ret[0] = rlStr_Substring(str1,0,tag_start_pos); 
		ret[1] = rlStr_Substring(str1,str2_1_pos,str2_2_pos); 
		ret[2] = rlStr_Substring(str1,str3_1_pos,str3_2_pos); 
		return ret;
	}

    public boolean rlGra_SystemInit(RlibMain pRMain)
	{
		if(pRMain.m_MySprite!=null){
			pRMain.m_MySprite = null;
		}
		pRMain.m_MySprite = new MySprite();
		pRMain.Gra_BlendEquationOE = -1;
		return true;
	}

    public void rlGra_SystemRelease(RlibMain pRMain)
	{
		if(pRMain.m_MySprite!=null)
        {
			pRMain.m_MySprite = null;
		}
		pRMain.m_Paint = null;
		return ;
	}

    public boolean rlGra_FillRect(RlibMain pRMain, int target, int x, int y, int w, int h, int color, int alpha)
	{
		if(pRMain.m_MySprite==null){
			return false;
		}
		if(alpha<=0){ return false; }
		rlFbo_SetFBO(pRMain, target);
		return rlGra_FillRectNoTarget(pRMain, x, y, w, h, color, alpha);
	}

    public boolean rlGra_FillRectNoTarget(RlibMain pRMain, int x, int y, int w, int h, int color, int alpha)
	{
		if(pRMain.m_MySprite==null){
			return false;
		}
		if(alpha<=0){ return false; }
	    if(255 < alpha){ alpha = 255; }
		MySprite Sp = pRMain.m_MySprite;
		// The current sprite colour is saved here and restored after drawing, so the fill colour
		// does not carry into later sprite draws.
		Sp.getColorData(pRMain.Gra_Color);
		
		x+=pRMain.Gra_OriginX;
		y+=pRMain.Gra_OriginY;
		
		Sp.setEnableClientState(false);
		Sp.setSpritePos(x,y);
	    Sp.setSpriteSize(w, h);
		Sp.setColorData((color>>16)&0xff, (color>>8)&0xff, (color>>0)&0xff, alpha);
	    Sp.drawSprite(pRMain.glObj);
	    Sp.setColorData(pRMain.Gra_Color[0], pRMain.Gra_Color[1], pRMain.Gra_Color[2], pRMain.Gra_Color[3]);
	    
		return true;
	}

    public void rlGra_FillDispAll(RlibMain pRMain, int color)
	{
		if(pRMain.m_MySprite==null){ return ; }
		MySprite Sp = pRMain.m_MySprite;
		Sp.getColorData(pRMain.Gra_Color);
		// Offsets are cancelled so the fill covers the whole surface on the default framebuffer.
		// They are restored at the end.
		Sp.setGroundOffset(-pRMain.Gra_SetGroundOffsetX, -pRMain.Gra_SetGroundOffsetY);
		Sp.setViewOffset(-pRMain.Gra_SetViewOffsetX, -pRMain.Gra_SetViewOffsetY);
        rlFbo_SetFBO(pRMain, -1);
        
        // FBO switching is forced on just for this draw, then put back.
        boolean flag_buf = Sp.getChangeFboSetEnable();
        Sp.setChangeFboSetEnable(true);
        
        float x=0.0f,y=0.0f;
        int w=m_SurWidth,h=m_SurHeight;
		Sp.setEnableClientState(false);
		Sp.setSpritePos(x,y);
	    Sp.setSpriteSize(w, h);
		Sp.setColorData((color>>16)&0xff, (color>>8)&0xff, (color>>0)&0xff, 255);
	    Sp.drawSprite(pRMain.glObj);

        Sp.setChangeFboSetEnable(flag_buf);

	    Sp.setColorData(pRMain.Gra_Color[0], pRMain.Gra_Color[1], pRMain.Gra_Color[2], pRMain.Gra_Color[3]);
		Sp.setGroundOffset(pRMain.Gra_SetGroundOffsetX, pRMain.Gra_SetGroundOffsetY);
		Sp.setViewOffset(pRMain.Gra_SetViewOffsetX, pRMain.Gra_SetViewOffsetY);

		return ;
	}

    public boolean rlGra_FillRectBar(RlibMain pRMain, int target, int x, int y, int w, int h, int colorL, int colorR, int alpha)
	{
		if(pRMain.m_MySprite==null){
			return false;
		}
		if(alpha<=0){ return false; }
		MySprite Sp = pRMain.m_MySprite;
		rlFbo_SetFBO(pRMain, target);
		Sp.getColorData(pRMain.Gra_Color);
		
		x+=pRMain.Gra_OriginX;
		y+=pRMain.Gra_OriginY;
		
		Sp.setEnableClientState(false);
		Sp.setSpritePos(x,y);
	    Sp.setSpriteSize(w, h);
		// Vertices 0 and 2 take the left colour and vertices 1 and 3 take the right.
		Sp.setColorData(0, (colorL>>16)&0xff, (colorL>>8)&0xff, (colorL>>0)&0xff, alpha);
		Sp.setColorData(1, (colorR>>16)&0xff, (colorR>>8)&0xff, (colorR>>0)&0xff, alpha);
		Sp.setColorData(2, (colorL>>16)&0xff, (colorL>>8)&0xff, (colorL>>0)&0xff, alpha);
		Sp.setColorData(3, (colorR>>16)&0xff, (colorR>>8)&0xff, (colorR>>0)&0xff, alpha);
	    Sp.drawSprite(pRMain.glObj);
	    Sp.setColorData(pRMain.Gra_Color[0], pRMain.Gra_Color[1], pRMain.Gra_Color[2], pRMain.Gra_Color[3]);
		return true;
	}

    public boolean rlGra_FillAll(RlibMain pRMain, int target, int color, int alpha)
	{
		// Fixed 640x960 area, shifted by Gra_Origin like any other fill.
		return rlGra_FillRect(pRMain, target, 0, 0, 640, 960, color, alpha);
	}
}
