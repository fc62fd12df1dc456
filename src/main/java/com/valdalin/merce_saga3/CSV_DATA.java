/*
 * Holds Data and Type int arrays, both null until assigned, plus two counts.
 */
package com.valdalin.merce_saga3;

class CSV_DATA
{
	int[] Data;
	int[] Type;
	int Line;//有効なデータ数
	int Param;//一行のパラメータ数
}
