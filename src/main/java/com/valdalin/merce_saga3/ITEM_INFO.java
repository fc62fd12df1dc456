package com.valdalin.merce_saga3;

/**
 * Item record holding a type, IDs, a count and a three-int Magic4 array.
 */
class ITEM_INFO
{
	int Type8;
	int CsvID3;			//CSVベースのID
	int MagicLine;		//魔見せで表示するMSG
	int Num3;			//個数
	int[] Magic4= new int[3];
};
