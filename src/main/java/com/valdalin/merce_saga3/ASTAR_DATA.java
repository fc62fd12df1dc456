/*
 * Grid node holding a position, two cost values, and pParent, pNext and pBack links to other
 * nodes.
 */
package com.valdalin.merce_saga3;

class ASTAR_DATA
{
	int[] DataPos = new int[2];
	ASTAR_DATA pParent;
	int Cost;
	int Heuristic;
	ASTAR_DATA pNext;
	ASTAR_DATA pBack;
	boolean SetCost;
}
