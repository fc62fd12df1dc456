/*
 * Plain holder of two int and two float sound fade fields.
 */
package com.valdalin.merce_saga3;

class SOUND_FADE_DATA
{
	int Type;		//何を行うか
	int Num;
	float Param;
	float Speed;	//減衰速度
}
