/*
 * Damage entry with type, delay, function, two characters and ten-slot DParam and DCount arrays.
 */
package com.valdalin.merce_saga3;

class DAMEGE_DATA
{
	int DType;
	int Delay;
	int DFunc;
	CHARA_DATA pDChara1;
	CHARA_DATA pDChara2;
	int DParam[] = new int[10];
	int DCount[] = new int[10];
	int DParamMax;
	int DParamSet;
}
