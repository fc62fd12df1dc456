package com.valdalin.merce_saga3;

class SAVE_MAGIC_INFO
{
	//マジック情報
	int CsvID3;				//ＣＳＶ ＩＤ
	int Type8;			//スキルタイプ
	int Num3;					//個数
	/**
	 * Always three entries, created with the object.
	 */
	int Magic4[] = new int[3];		//マジックＩＤ
};
