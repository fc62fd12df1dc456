package com.valdalin.merce_saga3;

import java.util.List;

class RLLST_MAIN{
	/**
	 * Raw List types, so elements come back as Object and need a cast when read.
	 */
	List OnListData;	//各配列の先頭ポインタ
	List OffListData;	//各配列の先頭ポインタ

	int ListMax;
};
