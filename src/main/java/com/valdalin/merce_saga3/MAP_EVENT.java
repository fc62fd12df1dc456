/*
 * Map event record with two ID slots, a position, direction, turn and eight parameters.
 */
package com.valdalin.merce_saga3;

class MAP_EVENT {
	int ID[];
	int x;
	int y;
	int Direct;
	int Turn;
	int Param[];

	MAP_EVENT(){
		ID = new int[2];
		Param = new int[8];

	}
}
