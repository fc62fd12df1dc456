package com.valdalin.merce_saga3;

/**
 * Plain holder; all three ints default to zero when created.
 */
class STATUS_DATA
{
	int Param5;	//ステータス効果の値
	int Turn;	//ターン数
	int TType;	//ターンの在り方
}
