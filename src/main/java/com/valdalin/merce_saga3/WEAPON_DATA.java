/*
 * Holds two int fields, ID2 and ImgID2, both starting zero.
 */
package com.valdalin.merce_saga3;

class WEAPON_DATA
{
	int ID2;
	int ImgID2;
}
