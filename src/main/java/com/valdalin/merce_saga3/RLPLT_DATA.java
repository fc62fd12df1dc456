/*
 * Groups several color arrays under one palette, with their count.
 */
package com.valdalin.merce_saga3;

class RLPLT_DATA{
	int ColorArryMax;
	RLPLT_COLOR_ARRY[] pColorArry;
};
