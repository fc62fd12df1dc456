/*
 * Enemy placement record with an ID, position, direction, level, range and eight flag slots.
 */
package com.valdalin.merce_saga3;

class MAP_ENEMY {
	int ID;
	int x;
	int y;
	int Direct;
	int Lv1;
	int Range4;

	int[] Flag2;

	MAP_ENEMY(){
		Flag2 = new int[8];

	}
}
