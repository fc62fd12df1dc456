package com.valdalin.merce_saga3;

class RLEFTEX_ANIME_DATA{
//アニメ用データ
        int ShiftX;      //表示座標の　X軸　半分のオフセット値
        int ShiftY;      //表示座標の　Y軸　半分のオフセット値
	int Flip_Kind;   //反転状態
					//0…反転なし、１…左右反転、２…上下反転、３…180度反転
	
	int AlphaType;   //αブレンド方式
	/**
	 * The noted range here is 0-127, unlike the 0-255 of RLEFTEX_FILL_DATA, so alpha values cannot
	 * be copied across unchanged.
	 */
	int StartAlpha;  //開始α値( 0-127 )
	int EndAlpha;    //終了α値( 0-127 )

	int Rot_Scl_f;        //回転・拡大縮小適用フラグ
					//0…通常
	
	int StartRot;    //開始時回転角度
	int EndRot;      //終了時回転角度
	/**
	 * Scale keeps one decimal digit as an integer, so 10 stands for 1.0 and 25 for 2.5; EndScale
	 * follows the same rule.
	 */
	int StartScale;  //開始時拡大縮小率(小数点以下1桁)
	int EndScale;    //終了時拡大縮小率(小数点以下1桁)

	int Move_f;          //移動フラグ
					//0…通常
					//１…移動タイプ
					//２…ターゲット追従タイプ
					//３…自機→ターゲット１
					//４…自機→ターゲット２
					//５…ターゲット１→自機
					//６…ターゲット２→自機
	
	int StartTransX; //開始時の移動X量
	int EndTransX;   //終了時の移動X量
	int StartTransY; //開始時の移動Y量
	int EndTransY;   //終了時の移動Y量

	int StartTarget; //移動開始時のターゲット
	int EndTarget;   //移動終了時のターゲット
	int TargetMax;   //ターゲット総数
	int StartFrame;  //開始フレーム
	int EndFrame;    //終了フレーム
	int Priority;    //優先順位

	int Info_f;         //拡張情報
					//0…通常
					//１…移動時残像タイプ
	
	int Cut_ID;      //カット矩形ＩＤ
	int C_Data_ID;   //カットデータＩＤ
};
