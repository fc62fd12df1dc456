/*
 * Holds a four-short rect2, an image index and seven further shorts.
 */
package com.valdalin.merce_saga3;

class BAB_CUT
{
	short[] rect2= new short[4];
	short Image;
	short vx2;
	short vy2;
	short hvx2;
	short hvy2;
	short vflp;
	short hflp;
	short rot;
}
