/*
 * Plain holder of seven int fields and one MAP_DATA reference, with no methods.
 */
package com.valdalin.merce_saga3;

class AI_POINT_DATA
{
	int Func1;
	int Func1x;
	int Func1y;
	int Func2;
	int Func2s;
	int Func2x;
	int Func2y;
	MAP_DATA pMap5;
}
