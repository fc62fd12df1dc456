/*
 * Shared engine state with no methods of its own; other code in the package reads and writes its
 * fields directly. It covers screen and origin sizes, error reporting, BGM and sound-effect
 * playback, OpenGL drawing state, framebuffer and texture bookkeeping, effect playback data, text,
 * files, lists, packs, palettes, random tables and string images. Because the class is
 * package-private, its public fields are reachable only inside this package. Most tables start as
 * null arrays with a separate zero count, so they must be allocated before any element is read.
 */
package com.valdalin.merce_saga3;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

class RlibMain{
	public Activity SysActivity;
	/**
	 * Screen, Origin, GameSize and ErrorCode are fixed two-slot arrays created here, so they are
	 * non-null from construction, unlike the growable tables further down.
	 */
	public int[] Screen = new int[2];
	public int[] Origin = new int[2];
	public int[] GameSize = new int[2];
	public int Suspend_Flag;	//一時停止フラグ
	public int[] ErrorCode = new int[2];
	public String ErrorMSG = null;
	public long ErrorMem = 0;

	public MediaPlayer pBGM=null;
	/**
	 * Starts at -1, which lies outside every array index range, so it cannot match a real entry
	 * before something is loaded.
	 */
	public int BGMSoundPlayNo=-1;
	public float SoundVolume=0f;	//BGMの音量
	public int FadeTime=0;		//BGMフェードタイム
	public int FadeTimeCount=0;	//BGMフェードカウント
	public float FadeStartVol=0f;	//BGMフェード開始時の音量

	public boolean[] SoundMute = new boolean[2];	//通常サウンドのミュート状態を保存する 0... BGMミュート 1... SEミュート
	public boolean[] SoundMuteSet = new boolean[2];	//ミュートセット状態の保管

	public int BGMTime=0;	//BGMの再生時間
	/**
	 * SESound and SESoundID start null; SESoundMax is kept as a separate count that nothing here
	 * ties to the array length.
	 */
	public SoundPool SESound=null;
	public int[] SESoundID=null;
	public int SESoundMax=0;	//読み込んだ数

   public long MaxUseMemory;

   float Gra_SetViewOffsetY;
   float Gra_SetViewOffsetX;
   int Gra_AmendY;
   int Gra_AmendX;
   int Gra_OriginY;
   int Gra_OriginX;
   float Gra_SetGroundOffsetY;
   float Gra_SetGroundOffsetX;
   // OpenGL共通データ
   
   boolean Gra_SubAlphaDraw=false;
   /**
    * A four-entry work array allocated once and reused instead of being created for each draw.
    */
   int[] Gra_Color = new int[4];
   int Gra_BlendEquationOE; //同じブレンドのグループIDオーバーライド
   Point Gra_AmendPos = new Point();

   public MySprite m_MySprite=null;
   public Paint m_Paint=null;
   /**
    * Starts null, so nothing may issue GL calls through it until it has been assigned.
    */
   public GL10 glObj=null;

   
   public int DefaultFBO=0;				//OpenGLの通常のフレームバッファーＩＤ
   /**
    * Null until allocated; FboDataNum is a separate count beside it and starts at zero.
    */
   public RLFBO_DATA[] pFboData=null;		//フレームバッファーデータ配列
   public int FboDataNum=0;
   public int DispBufNo=1;		//表示用バッファの保有番号

   /**
    * A one-element int array, the shape GL10 methods such as glGenTextures use to return generated
    * IDs through an array argument.
    */
   public int[] FboBufTmp=new int[1];			//フレームバッファー展開・転送用テクスチャーのワーク
   public int ActiveFBO;
   public int FboChangeNum;
   public int FboResumeCount;
   /**
    * This flag array and the width, height and bit-type arrays after it are left null; no length
    * is set anywhere in this class.
    */
   public int[] FboUseFlag;	//フレームバッファー使用フラグ				0...使用中 1...非使用状態 2...リプレート回復中

   public int[] FboUseWidth;		//フレームバッファー２ｎ幅		すでに2nなので
   public int[] FboUseHeight;	//フレームバッファー２ｎ高さ		すでに2nなので
	public int[] FboUseBitType;	//フレームバッファービット値設定種類
	public int ImgResumeCount;
	/**
	 * The image flag, file ID, texture ID and filter arrays are likewise null until allocated
	 * elsewhere.
	 */
	public int[] ImgUseFlag;			//テクスチャーバッファ使用フラグ				0...使用中 1...非使用状態 2...リプレート回復中
   public int[] ImgUseFleId;		//イメージ使用ファイルＩＤ
   public int[] ImgUseTexId;		//テクスチャーＩＤ

   public int[] ImgUseMinFilter;		//縮小フィルタ
   public int[] ImgUseMagFilter;		//拡大フィルタ
   
   public int ImgDataMax=0;				//texture data structure max
   public int ImgLastActive=0;			//last active texture 最後に設定したテクスチャーＩＤ

   public int ImgColor[] = new int[4];					//制御に使う色値用ワーク

   public float ScaleForDraw[] = new float[2];
   public int ImgRotation;
   
   /**
    * Null at first, with ImgDataMax at zero beside it.
    */
   public RLIMG_DATA[] ImgData=null;
   public RLIMG_DATA  ImgRequestImg;	//大きいテクスチャーのリクエスト用バッファ　中身がある時は、ファイル読み込み途中など）
   public int ImgRequestTarget;//大きいテクスチャーのリクエスト用バッファを処理に選んだＩＤ

   public String DatPackage=null;   //現在使っているパッケージの名前 
   /**
    * Created without a seed, so its sequence differs on each run; the pRandTbl tables further down
    * are separate from it.
    */
   public Random Rand = new Random();
   public int NewRndParam=0;
   public int NowRndParam=0;
   public int RndNum=0;
   /**
    * Left null; no table is built in this class.
    */
   public int SinTable[]=null;
   
   public RLBPC_DATA[] Bpc=null;//BPCデータの配列
   public int BpcNum=0;

   //付加描画系値
   public int CAnimeEtarget;
   public int CAnimeStarget;
   /**
    * Ten slots each, the same count as the TPlayePos and TEnemyPos tables in the effect data.
    */
   public int CAnimeSavePosX[] = new int[10];
   public int CAnimeSavePosY[] = new int[10];

   //エフェクト画像描画用テクスチャーが必要な時用の構造体
   public RLIMG_DATA[] EftExImage = new RLIMG_DATA[2];

   public int EftExLastDrawType=0;			//前回のエフェクトのテクスチャーＩＤ
   
   public int EftExDataMax=0;
   public int EftExSubDataMax=0;
   public int EftExSubDataAllMax=0;		//現在あるエフェクトの元ファイルのサブエフェクトの総数 配列番号は最低０なので調整済みの値
   public int EftExImageMax;			//バトルバックで使用する画像の数

   boolean EftExWideFlag; //テクスチャーがワイドかの判断フラグ

   //GLは使い回す関係上、配列にして管理し使いまわし
   public RLEFTEX_DATA EftExData[];			//エフェクトデータ用(EffectSet)
   public RLEFTEX_DATA EftExSubData[];			//サブエフェクトデータ用(EffectSet)
   //出力処理に入る前にＩＤを格納しておくバッファ
   public int EftExID_Buf;
   public int EftExTarget;

   public RLEFTEX_CUT_DATA CutRect[];		//エフェクトデータ用(EffectSet)

   public int EftEx_FileID[];			//エフェクトＩＤ用 // 0 … UP1,BATLLE1用 1 … レーザー用

   public int EftDrawPos[] = new int[2];      //メイン座標保存用	
   public int EftAnimePos[] = new int[2];     //アニメのオフセット補正用
   /**
    * A one-element array for the same GL10 array-argument style as FboBufTmp.
    */
   public int EftPoseTexture[]= new int[1];
   /**
    * Fixed at four entries and reused between draws, so it is never reallocated.
    */
   public int EftDrawRect[] = new int[4];   	//使い回す関係上サイズ固定

   public RLTXT_DATA TxtData[]=null;	//テキストデータ用
   public int TxtDataMax=0;

   public RLFLE_DATA m_FleData[]=null;	//ファイル解凍＆管理用
   public int m_nFleDataMax=0;
   public AssetManager m_Asm=null;

   /**
    * This field, like the Gra_ fields, pPltData, PltDataMax and the StrImg_ fields, has no access
    * modifier, which gives the same package-only reach as the public ones.
    */
   RLLST_MAIN[] ListData;
   int ListDataMax;

   public AudioManager SoundAudioManager;

   //ＳＥステレオ素材の物を一時的に設定しておく際に→あとでＭＡＸかミニマムにする
   public int BeforeSoundNo=0;
   public int BeforeSoundFrame=0;

   public int GcWait;		//ゴミ集め待ちカウント

   public int MpkMax;
   public RLMPK_DATA[] Mpk=null;//データ用
   
   RLPLT_DATA[] pPltData;//データ用

   
  
   public int RandTblNum;		//乱数テーブル個数
   public int[] pRandTbl;		//各乱数のパラメータ

   public boolean RandCheckFlag; //データを出力するかどうか
   public int RandCheckPar;		//デバグ用
   public int RandCheckTblParam;//バグ検出テーブル用乱数パラメータ

   int PltDataMax;/* パレット・データ数 */
   

   int StrImg_ImageID;				//文字部分用イメージＩＤ

   int StrImg_BaseSize;

   int StrImg_LineHeight;
   /**
    * The font list and the ID tables start null, with StrImg_DataNum as a separate count.
    */
   FNT_DATA StrImg_pFntList[];
   int StrImg_IDTable[];

   int StrImg_SetID[];
   int StrImg_DataNum;

}
