package com.valdalin.merce_saga3;

/**
 * Same layout as RLEFTEX_VIB_DATA, except that id takes the place of Time.
 */
class RLEFTEX_SOUND_DATA {				//サウンドデータ
	int	id;			//サウンドＩＤ
	int	Priority;		//優先順位
	int	Frame;			//発声フレーム値
	int	Proc_f;			//現状態フラグ
};
