package com.valdalin.merce_saga3;

class RLEFTEX_DATA{
	
	boolean View;	//ビューフラグ(0...非表示、1...表示)

	boolean Pose;	//ポーズフラグ(0...動作中 1...ポーズ中)

	int Type;		//エフェクト種別(0...アップ用1...バトル1用 2...レーザー用)

	int Ver;		//エフェクトバージョン 返ってくるデータのバージョン

	int CheckID;	//エフェクト生成時に渡される、チェック用ＩＤ

	int FrameMax;	//フレーム値最大
	int FrameTmp;	//フレーム値ＭＡＸ考慮用の値

	int SetPos;		//自機に対する立ち位置(0...右  1...左)

	int TPlayePosNum;//自機のターゲット位置最大値
	/**
	 * Only 10 rows of two ints exist, so a TPlayePosNum above 10 makes indexing throw.
	 */
	int TPlayePos[][] = new int[10][2];		//自機のターゲット位置

	int TEnemyPosNum;//敵のターゲット位置最大値
	/**
	 * The same 10-row limit bounds TEnemyPosNum.
	 */
	int TEnemyPos[][] = new int[10][2];		//敵のターゲット位置

	
	int AlphaColor; //アルファブレンドカラー

	int LoopNum8;	//ループ数

//開始ライン配列データ (要素数はＭＡＸ値でポインタでとれる)

	int AnimeLineSPos[];	//アニメ開始ライン
	int AnimeLineEPos[];	//アニメ終了ライン
	int FillLineSPos[];	//塗り開始ライン
	int FillLineEPos[];	//塗り終了ライン
	
//データ配列 (要素数はＭＡＸ値でポインタでとれる)
	RLEFTEX_ANIME_DATA AnimeData[];	//アニメデータ配列
	RLEFTEX_FILL_DATA  FillData[];	//塗りデータ配列
	RLEFTEX_SOUND_DATA SoundData[];	//サウンドデータ配列
	RLEFTEX_VIB_DATA   VibData[];		//バイブレーションデータ配列
	
//使用矩形データ
	int Rect[][];
	
//サウンドフラグ
	boolean SoundFlag;	//再生フラグ

//カットデータヘッダ

	RLEFTEX_CUT_DATA MathRect;

	int RectMax;	//使用矩形数

//データ総数

	int AnimeLineNum;	//アニメ開開始ライン数
	int FillLineNum;	//塗り開始ライン数

	int AnimeDataNum;	//アニメデータ数
	int FillDataNum;	//塗りデータ数
	int SoundDataNum;	//サウンドデータ数
	int VibDataNum;	//バイブレーションデータ数
	
	int NowFrame8;     //半角用フレーム値
	
	boolean EndStop;	//終了フレーム値を維持する
};
