/*
 * Holds one int array of colors alongside a separately stored count.
 */
package com.valdalin.merce_saga3;

class RLPLT_COLOR_ARRY{
	int ColorMax;
	int pColor[];
};
