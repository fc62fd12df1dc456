/*
 * Holds text bytes, offsets, strings and counters; every array starts null.
 */
package com.valdalin.merce_saga3;

class RLTXT_DATA{
	byte Data[] = null;
	int[] Offset = null;
	String str[] = null;

	int LineMax = 0;
	int TextSize = 0;
	int TextOffset = 0;
};
