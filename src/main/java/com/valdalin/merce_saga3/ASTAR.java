/*
 * Holds search state for a 32x32 grid of ASTAR_DATA nodes (slots null until filled), with start
 * and target pairs and coordinate lists.
 */
package com.valdalin.merce_saga3;

class ASTAR
{
	int[] Start= new int[2];
	int[] Target= new int[2];
	ASTAR_DATA[][] Data = new ASTAR_DATA[32][32];
	/**
	 * 32*32+1 = 1025 rows, one per grid cell plus one spare.
	 */
	int[][]  AsterList = new int[32*32+1][2];
	int[][]  MPointList= new int[50][2];
	int AsterListNum;
	int MPointListNum;
	ASTAR_DATA pOpenListTop;		//オープンリストの先頭
	ASTAR_DATA pOpenListLast;		//オープンリストの一番後ろ
}
