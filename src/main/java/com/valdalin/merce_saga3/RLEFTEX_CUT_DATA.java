/*
 * Holds one cut entry: an image number and a four-int rectangle.
 */
package com.valdalin.merce_saga3;

class RLEFTEX_CUT_DATA{
//カットデータ
	int ImageNo;
	int Rect[] = new int[4];

};
