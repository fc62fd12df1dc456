/*
 * Holds a character ID, a draw size, a four-int ImgRect and a two-int DrawOffset.
 */
package com.valdalin.merce_saga3;

class FNT_DATA
{
	int CharaID;
	int DrawSize;
	int[] ImgRect= new int[4];
	int[] DrawOffset= new int[2];
}
