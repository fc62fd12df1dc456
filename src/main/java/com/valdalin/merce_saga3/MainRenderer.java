package com.valdalin.merce_saga3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL view that is also its own renderer and the listener for BGM completion; all game state lives
 * in m_MainStruct.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer ,
        android.media.MediaPlayer.OnCompletionListener {
    
    /**
     * Both values are in nanoseconds.
     */
    public static final long SECOND      = 1000000000L;
    public static final long MILLISECOND = 1000000L;

    /**
     * -1 means not yet computed by onSurfaceChanged.
     */
    private int m_OfsWidth  = -1;
    private int m_OfsHeight = -1;
    private int m_SurWidth  = -1;
    private int m_SurHeight = -1;
    private int m_OfsWidthBuf  = -1;
    private int m_OfsHeightBuf = -1;
    private int m_SurWidthBuf  = -1;
    private int m_SurHeightBuf = -1;
    private float m_ScaleXBuf = -1;
    private float m_ScaleYBuf = -1;

    private int GameDrawWait = -1;
    private boolean initFlag = false;

    MAIN_STRUCT m_MainStruct = new MAIN_STRUCT();

    public MainRenderer(Activity activity) {
        super(activity.getApplicationContext());
        InitLoad(m_MainStruct, activity);
    }
    
    
    @Override
    public void onDrawFrame(GL10 gl) {
        // Until onSurfaceChanged has stored a positive size the frame is only cleared.
        if (
            (m_SurWidth > 0 && m_SurHeight > 0)
        ) {
            m_MainStruct.System.glObj = gl;
            
            // The first frame after a size change or resume only sets GL state and clears the
            // screen; MainLoop starts on the following frame.
            if (initFlag == false) {
                gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                
                // Drops fully transparent fragments.
                gl.glAlphaFunc(GL10.GL_GREATER, 0.0f);
                
                gl.glDepthFunc(GL10.GL_LEQUAL);
                
                gl.glEnable(GL10.GL_BLEND);
                gl.glEnable(GL10.GL_ALPHA_TEST);
                
                gl.glDisable(GL10.GL_CULL_FACE);
                gl.glDisable(GL10.GL_DEPTH_TEST);
                gl.glDisable(GL10.GL_FOG);
                gl.glDisable(GL10.GL_LIGHTING);
                
                gl.glViewport(m_OfsWidth, m_OfsHeight, m_SurWidth, m_SurHeight);
                
                gl.glMatrixMode(GL10.GL_PROJECTION);
                gl.glLoadIdentity();
                // Top and bottom are swapped so y grows downward from the top-left, one unit per
                // pixel.
                gl.glOrthof( 0, m_SurWidth, m_SurHeight, 0, -1, 1);
                
                ScreenClear(gl, 0.0f, 0.0f, 0.0f);
                
                initFlag = true;
            }
            else {
                // Catching Throwable keeps the GL thread alive; the next frame calls MainLoop
                // again.
                try {
                    MainLoop(m_MainStruct);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                catch(Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        else {
            ScreenClear(gl, 0.0f, 0.0f, 0.0f);
        }
    }
    
    // Fits the 640x960 game area into the surface, with scales snapped to steps of 0.005.
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        int draw_width;
        int draw_height;
        int[] scale_check = new int[3];
        
        // With NewHWCheck the raw size is stored first, then swapped so height is the longer side.
        // For example, 1920x1080 is laid out as 1080x1920.
        if (m_MainStruct.NewHWCheck == true) {
            int wh_buf;
            
            m_MainStruct.WidthBuf = width;
            m_MainStruct.HeightBuf = height;
            if (height < width) {
                wh_buf = m_MainStruct.HeightBuf;
                height = m_MainStruct.WidthBuf;
                width = wh_buf;
            }
        }
        else {
            // Keep the largest size reported so far unless the orientation matches
            if ((width + height) > (m_MainStruct.WidthBuf + m_MainStruct.HeightBuf)) {
                m_MainStruct.WidthBuf = width;
                m_MainStruct.HeightBuf = height;
            }
            else if ((width + height) == (m_MainStruct.WidthBuf + m_MainStruct.HeightBuf)) {
                if (
                    (
                      (width >= height)
                      && (m_MainStruct.WidthBuf >= m_MainStruct.HeightBuf)
                    )
                    ||
                    (
                      (width <= height)
                      && (m_MainStruct.WidthBuf <= m_MainStruct.HeightBuf)
                    )
                ) {
                    m_MainStruct.WidthBuf = width;
                    m_MainStruct.HeightBuf = height;
                }
                else {
                    width = m_MainStruct.WidthBuf;
                    height = m_MainStruct.HeightBuf;
                }
            }
            else {
                // A smaller report is ignored and the stored size is used, so the layout never
                // shrinks.
                width = m_MainStruct.WidthBuf;
                height = m_MainStruct.HeightBuf;
            }
        }
        
        // Example for 1080x1920: scale_w 1.6875 truncates to 1.685 and scale_h stays 2.0.
        // Truncation means a snapped scale is never larger than the real one.
        float scale_w = (float)width / 640.0f;
        float scale_h = (float)height / 960.0f;

        scale_w = (int)(scale_w / 0.005f) * 0.005f;
        scale_h = (int)(scale_h / 0.005f) * 0.005f;

        // A scale below one step (width under about 3.2 px) truncates to 0, so the unscaled
        // 640x960 is used instead.
        if (
            (scale_w <= 0.0f)
            ||
            (scale_h <= 0.0f)
        ) {
            draw_width = 640;
            draw_height = 960;
        }
        else if (
            scale_w > scale_h
        ) {
            draw_width = (int)(640.0f * scale_h);
            draw_height = (int)(960.0f * scale_h);
        }
        else {
            draw_width = (int)(640.0f * scale_w);
            draw_height = (int)(960.0f * scale_w);
        }

        // Keeps the limiting side and rebuilds the other from whole thirds or halves, so the size
        // is exactly 2:3. For 1078x1617: 539 >= 539, the width becomes 539*2 = 1078, and the
        // offsets are (1080-1078)/2 = 1 and (1920-1617)/2 = 151.
        if (
            (int)(draw_width / 2) >= (int)(draw_height / 3)
        ) {
            int new_height;

            new_height = draw_height;

            m_OfsHeight = (int)((height - new_height) / 2);
            m_SurHeight = new_height;
            m_SurWidth = (int)(m_SurHeight / 3) * 2;
            m_OfsWidth = (int)((width - m_SurWidth) / 2);

            scale_check[0] = m_SurHeight;
            scale_check[1] = 960;
        }
        else {
            int new_width;

            new_width = draw_width;

            m_OfsWidth = (int)((width - new_width) / 2);
            m_SurWidth = new_width;
            m_SurHeight = (int)(m_SurWidth / 2) * 3;
            m_OfsHeight = (int)((height - m_SurHeight) / 2);

            scale_check[0] = m_SurWidth;
            scale_check[1] = 640;
        }

        // Must run before the values are overwritten below. Touch input is mapped through this
        // centred game rect, not the full surface.
        Key_SetResizRect(m_MainStruct, m_OfsWidth, m_OfsHeight, m_SurWidth, m_SurHeight, 0, 0, 640, 960);
        
        scale_check[2] = (scale_check[0] / scale_check[1]) * scale_check[1];
        
        if( GameDrawWait == -1 ) {
            GameDrawWait = 2;
        }

        // Copies the game rect into the buffers before the viewport fields are reset to the full
        // surface.
        m_OfsWidthBuf = m_OfsWidth;
        m_OfsHeightBuf = m_OfsHeight;
        m_SurWidthBuf = m_SurWidth;
        m_SurHeightBuf = m_SurHeight;

        // The viewport covers the whole surface; the buffers keep the snapped game area
        m_OfsWidth = 0;
        m_OfsHeight = 0;
        m_SurWidth = width;
        m_SurHeight = height;
        // Snaps again from the rounded sizes, which can lose one more step. For example, 1078/640
        // = 1.684 becomes 1.68, giving 1075x1612 and offsets 2 and 154 on 1080x1920.
        m_ScaleXBuf = m_SurWidthBuf / 640.0f;
        m_ScaleYBuf = m_SurHeightBuf / 960.0f;
        m_ScaleXBuf = (int)(m_ScaleXBuf / 0.005f) * 0.005f;
        m_ScaleYBuf = (int)(m_ScaleYBuf / 0.005f) * 0.005f;
        m_SurWidthBuf = (int)(640.0f * m_ScaleXBuf);
        m_SurHeightBuf = (int)(960.0f * m_ScaleYBuf);
        m_OfsWidthBuf = (int)((m_SurWidth - m_SurWidthBuf) >> 1);
        m_OfsHeightBuf = (int)((m_SurHeight - m_SurHeightBuf) >> 1);

        // Only with NewHWCheck does the next frame redo the GL setup and apply the new viewport.
        if (m_MainStruct.NewHWCheck == true) {
            initFlag = false;
        }
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        ScreenClear(gl, 0.0f, 0.0f, 0.0f);
    }
    
    
    /**
     * Forces the GL setup again on the next frame. The config is saved only when SeqNow is above
     * 302.
     */
    public void  RequestResume() {
        initFlag = false;

        if(m_MainStruct.SeqNow > 302) {
            MSave_Config(m_MainStruct, false);
        }

        rlSnd_ResumeSound(m_MainStruct.System);
        Key_Resume(m_MainStruct);
    }

    /**
     * Does nothing while SeqNow is 101 or less. BaseTime is in milliseconds, and the 99 layer
     * slots are replaced by a new array of nulls.
     */
    public void  RequestPause() {
        if(m_MainStruct.SeqNow > 101) {
            MSound_StopAllBGM(m_MainStruct);

            rlFbo_Pause(m_MainStruct.System);
            rlEftEx_Pause(m_MainStruct.System);
            rlImg_Pause(m_MainStruct.System);
            rlSnd_Pause(m_MainStruct.System);
            m_MainStruct.ResumeFlag = 1;

            if(m_MainStruct.pGame != null) {
                m_MainStruct.pGame.BaseTime = rlSys_GetTime(m_MainStruct.System);
                m_MainStruct.pGame.MapCharaLayerP = new CHARA_DATA[99];
            }
        }
    }
    
    
    /**
     * A null gl is ignored.
     */
    public void  ScreenClear(GL10 gl, float color_r, float color_g, float color_b) {
        if (gl != null) {
            gl.glClearColor(color_r, color_g, color_b, 1.0f);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }
    }
    
    public void  SetTouch(MotionEvent event) {
        Key_SetInfo(m_MainStruct, event);
    }
    
    @Override public void surfaceDestroyed(SurfaceHolder h) {
        super.surfaceDestroyed(h);
    }

    
    /**
     * Origin centres the 640x960 game on the display; for example, 1080x1920 gives (220, 480).
     */
    public RlibMain rlSys_Init(Activity activity, int font_img_start,
                                 int font_img_end, int rand_max)
    {
        RlibMain pRMain = new RlibMain();

        WindowManager manager = (WindowManager)activity.getSystemService("window");
        Display disp = manager.getDefaultDisplay();

        pRMain.SysActivity = activity;

        pRMain.Screen[0] = disp.getWidth();
        pRMain.Screen[1] = disp.getHeight();
        pRMain.Origin[0] = (int)((pRMain.Screen[0] / 2) - 320.0f);
        pRMain.Origin[1] = (int)((pRMain.Screen[1] / 2) - 480.0f);
        pRMain.GameSize[0] = 640;
        pRMain.GameSize[1] = 960;

        pRMain.Suspend_Flag = 0;
        pRMain.GcWait = 0;

        rlGra_SystemInit(pRMain);
        rlEtc_Init( pRMain, rand_max);

        return(pRMain);
    }

    public boolean rlSys_SetInitOK(RlibMain pRMain) {
        // Init counts as OK when ErrorCode[1] is 0.
        return (pRMain.ErrorCode[1] == 0);
    }


    public long rlSys_GetTime(RlibMain pRMain) {
        return(System.currentTimeMillis());
    }


    /**
     * While an error is stored, this draws the error screen on every call and returns false.
     */
    public boolean rlSys_LoopHeadCheck(RlibMain pRMain) {
        if(pRMain.ErrorCode[0] == 0) {
            return true;
        }

        _rlSys_DrawError(pRMain);

        return false;
    }

    // Draws the error screen with the stored error codes and message.
    public void _rlSys_DrawError(RlibMain pRMain) {
        // Message[2] shows both codes joined by '-', and Message[3] is the stored text. Lines are
        // centred at x 320, with a wider gap before the last one.
        String[] Message = {
            "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002",
            "\u30a2\u30d7\u30ea\u3092\u518d\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
            "\u30a8\u30e9\u30fc\u30b3\u30fc\u30c9\uff1a" + pRMain.ErrorCode[0] + "-" + pRMain.ErrorCode[1],
            pRMain.ErrorMSG,
            "\u623b\u308b\u30dc\u30bf\u30f3\u3067\u30a2\u30d7\u30ea\u3092\u7d42\u4e86\u3057\u307e\u3059\u3002"
        };

        rlStrImg_Draw(pRMain, -1, Message[0], 0xffffff, 320, 65, 1, 255);
        rlStrImg_Draw(pRMain, -1, Message[1], 0xffffff, 320, 90, 1, 255);
        rlStrImg_Draw(pRMain, -1, Message[2], 0xffffff, 320, 115, 1, 255);
        rlStrImg_Draw(pRMain, -1, Message[3], 0xffffff, 320, 140, 1, 255);
        rlStrImg_Draw(pRMain, -1, Message[4], 0xffffff, 320, 190, 1, 255);
    }

    public boolean rlSys_ErrorCheck(RlibMain pRMain) {
        return(pRMain.ErrorCode[0] == 0);
    }

    /**
     * True only when size is strictly below the free space in the heap currently allocated, not
     * the maximum the heap could grow to.
     */
    public boolean rlSys_CheckHeap(RlibMain pRMain, long size) {
        if(size < Runtime.getRuntime().freeMemory()) {
            return true;
        }
        return false;
    }

    public long rlSys_GetTotalMemory(RlibMain pRMain) {
        return(Runtime.getRuntime().totalMemory());
    }

    public long rlSys_GetFreeMemory(RlibMain pRMain) {
        return(Runtime.getRuntime().freeMemory());
    }

    /**
     * Also records the peak; rlSys_CheckMaxHeap only sees peaks sampled by calls here.
     */
    public long rlSys_GetUsedHeap(RlibMain pRMain) {
        long ret;

        ret = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        if(pRMain.MaxUseMemory < ret) {
            pRMain.MaxUseMemory = ret;
        }

        return(ret);
    }

    public long rlSys_CheckMaxHeap(RlibMain pRMain) {
        return(pRMain.MaxUseMemory);
    }

    // Reads a little-endian value of byte_num bytes.
    public long rlSys_CtoIU(int byte_num, byte[] data, int offset) {
        // Bytes are made unsigned by adding 256. For example, {0x34, 0x12} with byte_num 2 gives
        // 0x1234. Any byte_num other than 1, 2 or 4 reads eight bytes, and offset plus that count
        // must stay inside data. A null array gives 0.
        int num1,num2,num3,num4,num5,num6,num7,num8;
        long ret;

        if(data == null) {
            ret = 0;
        }
        else {
            num1 = (int)(data[offset]);
            if(num1 < 0) { num1 += 256; }
            if(byte_num == 1) {
                ret = num1;
            }
            else {
                num2 = (int)(data[offset + 1]);
                if(num2 < 0) { num2 += 256; }
                if(byte_num == 2) {
                    ret = (num2 << 8) + (num1);
                }
                else {
                    num3 = (int)(data[offset + 2]);
                    if(num3 < 0) { num3 += 256; }
                    num4 = (int)(data[offset + 3]);
                    if(num4 < 0) { num4 += 256; }
                    if(byte_num == 4) {
                        ret = (num2 << 8) + (num1)
                                  + (num3 << 16) + (num4 << 24);
                    }
                    else {
                        num5 = (int)(data[offset + 4]);
                        if(num5 < 0) { num5 += 256; }
                        num6 = (int)(data[offset + 5]);
                        if(num6 < 0) { num6 += 256; }
                        num7 = (int)(data[offset + 6]);
                        if(num7 < 0) { num7 += 256; }
                        num8 = (int)(data[offset + 7]);
                        if(num8 < 0) { num8 += 256; }
                        ret = (num2 << 8) + (num1)
                                  + (num3 << 16) + (num4 << 24)
                                  + (num5 << 32) + (num6 << 40)
                                  + (num7 << 48) + (num8 << 56);
                    }
                }
            }
        }
        return(ret);
    }

    /**
     * Subtracts 2^n above the midpoint; for example, one byte 0xFF gives 255 - 255 - 1 = -1. Other
     * byte_num values come back unsigned.
     */
    public long rlSys_CtoIS(int byte_num, byte[] data, int offset) {
        long ret;
        long ret_buf;

        if(data == null) {
            ret = 0;
        }
        else {
            ret_buf = rlSys_CtoIU(byte_num, data, offset);
            ret = ret_buf;
            if(byte_num == 1) {
                if(0x80L < ret_buf) {
                    ret = ret_buf - 0xffL - 1L;
                }
            }
            else if(byte_num == 2) {
                if(0x8000L < ret_buf) {
                    ret = ret_buf - 0xffffL - 1L;
                }
            }
            else if(byte_num == 4) {
                if(0x80000000 < ret_buf) {
                    ret = ret_buf - 0xffffffff - 1L;
                }
            }
            else if(byte_num == 8) {
                if(0x8000000000000000L < ret_buf) {
                    ret = ret_buf - 0xffffffffffffffffL - 1L;
                }
            }
        }

        return(ret);
    }


    // Reads a string whose length is stored in the first byte.
    public String rlSys_CtoS(byte[] data, int offset) {
        String ret;

        if(data == null) {
            ret = "";
        }
        else {
            int loop;
            // The length byte is signed, so lengths run from 0 to 127. The text is decoded with
            // the platform default charset.
            int size = data[offset];
            byte[] byte_data = new byte[size];

            for(loop=0; loop<size; loop++) {
                byte_data[loop] = data[offset + 1 + loop];
            }

            ret = new String(byte_data);
        }

        return(ret);
    }

    /**
     * Goes 0 to 1 on suspend and 1 to 2 on the next main-loop call; other states are left as they
     * are.
     */
    public void rlSys_Suspend_Flag(RlibMain pRMain, boolean MainLoop) {
        if(MainLoop == false) {
            pRMain.Suspend_Flag = 1;
        }
        else {
            if(MainLoop == true && pRMain.Suspend_Flag == 1) {
                pRMain.Suspend_Flag = 2;
            }
        }
    }

    /**
     * Ends the process at once, with no further activity callbacks.
     */
    public void rlSys_EndApp(RlibMain pRMain) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Only the first error is kept; later calls are ignored until ErrorCode[0] is 0 again.
     */
    public void rlSys_SetError(RlibMain pRMain, int Erroe1, int Error2, String str) {
        if(pRMain.ErrorCode[0] == 0) {
            pRMain.ErrorCode[0] = Erroe1;
            pRMain.ErrorCode[1] = Error2;
            pRMain.ErrorMSG = str;
            pRMain.ErrorMem = rlSys_GetUsedHeap(pRMain);
        }
    }


    public float rlSys_GetSqrtLen(Point p1, Point p2) {
        float x = (float)rlEtc_Abs(p1.x - p2.x);
        float y = (float)rlEtc_Abs(p1.y - p2.y);
        float len = (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        return len;
    }

    public float rlSys_GetSqrtLen(PointF p1, PointF p2) {
        float x = (float)rlEtc_Abs(p1.x - p2.x);
        float y = (float)rlEtc_Abs(p1.y - p2.y);
        float len = (float)Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        return len;
    }

    /**
     * Puts pNowPos set_len along p1 to p2, truncated to int. For example, (0,0) to (3,4) with
     * set_len 10 gives (6,8). If p1 equals p2 the length is 0, the result is NaN, and the cast
     * gives 0.
     */
    public void rlSys_GetSqrtSetLenPos(PointF p1, PointF p2, float set_len, Point pNowPos) {
        if(pNowPos != null) {
            float len = rlSys_GetSqrtLen(p1, p2);
            float move_count = (float)(set_len / len);
            float x = (float)p2.x - p1.x;
            float y = (float)p2.y - p1.y;

            pNowPos.x = (int)(p1.x + (x * move_count));
            pNowPos.y = (int)(p1.y + (y * move_count));
        }
    }


    /**
     * startActivity throws ActivityNotFoundException when no app handles the Uri.
     */
    public void rlSys_OpenURL(RlibMain pRMain, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        pRMain.SysActivity.startActivity(intent);
        return;
    }

    /**
     * SE slots start at -1, meaning empty. Error 400-6 means the SoundPool was not created, and
     * 400-7 means a later step failed.
     */
    public boolean rlSnd_SystemInit(RlibMain pRMain, int se_max, float volume) {
        pRMain.pBGM = null;
        pRMain.BGMSoundPlayNo = -1;
        pRMain.SoundVolume = volume;
        pRMain.SoundMute[0] = false;
        pRMain.SoundMute[1] = false;
        pRMain.SoundMuteSet[0] = false;
        pRMain.SoundMuteSet[1] = false;
        pRMain.BGMTime = 0;
        pRMain.FadeTimeCount = 0;
        pRMain.FadeTime = 0;

        pRMain.SoundAudioManager = (AudioManager)pRMain.SysActivity.getSystemService(Context.AUDIO_SERVICE);

        try {
            pRMain.SESound = new SoundPool(se_max,
                                AudioManager.STREAM_MUSIC, 0);

            int loop;

            pRMain.SESoundID = new int[se_max];
            for(loop=0; loop<se_max; loop++) {
                pRMain.SESoundID[loop] = -1;
            }
            pRMain.SESoundMax = se_max;
        } catch(Throwable e) {
            if(pRMain.SESound == null) {
                rlSys_SetError(pRMain, 400, 6, e.toString());
                return(false);
            }
            else {
                rlSys_SetError(pRMain, 400, 7, e.toString());
                return(false);
            }
        }

        return(true);
    }

    // sound_type: 0 = BGM, 1 = SE
    public boolean rlSnd_LoadSound(RlibMain pRMain, int sound_type, int FleID, int SndNo) {
        AssetFileDescriptor afd;

        // Any current BGM is stopped and dropped before loading. If the file is not found, pBGM
        // stays null.
        if(sound_type == 0) {
            if(pRMain.pBGM != null) {
                if(pRMain.pBGM.isPlaying()) { pRMain.pBGM.stop(); }
                pRMain.pBGM.reset(); pRMain.pBGM = null;
            }

            try {
                if((afd = rlFle_GetAssetFileDescriptor(pRMain, FleID)) == null) {
                    return(false);
                }

                pRMain.pBGM = new MediaPlayer();

                pRMain.pBGM.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                                    afd.getLength());

                afd.close();
                pRMain.pBGM.prepare();
            } catch(Throwable e) {
                rlSys_SetError(pRMain, 401, 8, e.toString());
                return(false);
            }

            pRMain.pBGM.setOnCompletionListener(this);
            pRMain.pBGM.setVolume(pRMain.SoundVolume, pRMain.SoundVolume);
        }
        else if(sound_type == 1) {
            // The slot must be in range and empty; a filled slot returns false without loading.
            // SoundPool loads asynchronously, so true does not mean the sound is ready.
            if(SndNo < 0 || SndNo >= pRMain.SESoundMax) { return(false); }
            if(pRMain.SESoundID[SndNo] != -1) { return(false); }
            afd = rlFle_GetAssetFileDescriptor(pRMain, FleID);
            pRMain.SESoundID[SndNo] =
                    pRMain.SESound.load(afd, 1);
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
                rlSys_SetError(pRMain, 401, 9, e.toString());
            }
        }

        return(true);
    }

    /**
     * Same as the FleID version, but errors are reported as 401-10 and 401-11.
     */
    public boolean rlSnd_LoadSound(RlibMain pRMain, int sound_type, String fleName, int SndNo) {
        AssetFileDescriptor afd;

        if(sound_type == 0) {
            if(pRMain.pBGM != null) {
                if(pRMain.pBGM.isPlaying()) { pRMain.pBGM.stop(); }
                pRMain.pBGM.reset(); pRMain.pBGM = null;
            }

            try {
                if((afd = rlFle_GetAssetFileDescriptor(pRMain, fleName)) == null) {
                    return(false);
                }

                pRMain.pBGM = new MediaPlayer();
                pRMain.pBGM.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                                            afd.getLength());
                afd.close();
                pRMain.pBGM.prepare();
            } catch(Throwable e) {
                rlSys_SetError(pRMain, 401, 10, e.toString());
                return(false);
            }

            pRMain.pBGM.setOnCompletionListener(this);
            pRMain.pBGM.setVolume(pRMain.SoundVolume, pRMain.SoundVolume);
        }
        else if(sound_type == 1) {
            if(SndNo < 0 || SndNo >= pRMain.SESoundMax) { return(false); }
            if(pRMain.SESoundID[SndNo] != -1) { return(false); }
            afd = rlFle_GetAssetFileDescriptor(pRMain, fleName);
            pRMain.SESoundID[SndNo] = pRMain.SESound.load(afd, 1);

            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
                rlSys_SetError(pRMain, 401, 11, e.toString());
            }
        }

        return(true);
    }

    public void rlSnd_Play(RlibMain pRMain, int no, int sound_type, int msec)
    {
        // sound_type indexes SoundMuteSet, so it must be 0 or 1.
        if(pRMain.SoundMuteSet[sound_type] != true) {
            int fileNo = no + 641;

            if(sound_type == 0) {
                // Reloads only for a different track, so asking for the current one does not
                // restart it. msec is the start position.
                if(pRMain.BGMSoundPlayNo != no) {
                    rlSnd_LoadSound(pRMain, sound_type, fileNo, 0);

                    if(pRMain.pBGM.isPlaying() == true) {
                        pRMain.pBGM.pause();
                    }
                    pRMain.pBGM.setVolume(pRMain.SoundVolume, pRMain.SoundVolume);
                    pRMain.pBGM.seekTo(msec);
                    // Loops natively only below API 21; from API 21 on, the end of the track
                    // reaches onCompletion.
                    if(android.os.Build.VERSION.SDK_INT >= 21) {
                        pRMain.pBGM.setLooping(false);
                    }
                    else {
                        pRMain.pBGM.setLooping(true);
                    }
                    pRMain.pBGM.start();

                    pRMain.BGMSoundPlayNo = no;
                }
            }
            else if(sound_type == 1) {
                if(pRMain.SESoundID != null) {
                    float vol = rlSnd_GetVolume(pRMain);

                    if(pRMain.SESoundID[no] != -1) {
                        pRMain.SESound.play(pRMain.SESoundID[no], 100 * vol, 100 * vol, 1, 0, 1.0f);
                    }
                }
            }
        }
    }

    /**
     * Starts a fade only when none is running; calls made during a fade are ignored.
     */
    public void rlSnd_FadeStopBGM(RlibMain pRMain, int FadeTime) {
        if(pRMain.pBGM != null) {
            if(pRMain.FadeTimeCount == 0) {
                pRMain.FadeTime = FadeTime;
                pRMain.FadeTimeCount = FadeTime;
                pRMain.FadeStartVol = pRMain.SoundVolume;
            }
        }
    }


}
