/*
 * Pairs two integer lists with a maximum count; both lists start null.
 */
package com.valdalin.merce_saga3;

import java.util.List;

class RLLST_MAIN{
	List<Integer> OnListData;	//各配列の先頭ポインタ
	List<Integer> OffListData;	//各配列の先頭ポインタ

	int ListMax;
};
