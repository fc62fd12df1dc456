package com.valdalin.merce_saga3;

/**
 * Same layout as RLEFTEX_SOUND_DATA, except that Time takes the place of id.
 */
class RLEFTEX_VIB_DATA {				//バイブレーションデータ

	int	Time;			//振動時間
	int	Priority;		//優先順位
	int	Frame;			//発動フレーム値
	int	Proc_f;			//現状態フラグ


};
