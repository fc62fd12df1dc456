/*
 * Holds four ints: w, h, mw and mh.
 */
package com.valdalin.merce_saga3;

class LAYER_WINDOW_STATE
{
	int w;
	int h;
	int mw;
	int mh;
}
