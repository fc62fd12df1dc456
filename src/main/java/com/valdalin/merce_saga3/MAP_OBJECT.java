/*
 * Map object record holding position, state, item and trap fields, plus an eight-slot Resum array
 * allocated at construction.
 */
package com.valdalin.merce_saga3;

class MAP_OBJECT {
	int ID;
	int x;
	int y;
	int Direct;
	int Enable2;
	int Anime4;
	int Frame4;

	int Resum[];

	int ItemType4;
	int ItemID4;
	int Trap3;		//罠の種類 0=攻撃 1=回復 2=エフェクト

	MAP_OBJECT(){
		Resum = new int[8];

	}
}
