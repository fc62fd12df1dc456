/*
 * Selection-menu state for up to three choices, each with its text, length and BUTTON_INFO slot;
 * the button slots start null.
 */
package com.valdalin.merce_saga3;

class MES_SELECT {
	String Data[];
	int Len[];
	BUTTON_INFO Button[];	//実際の場所(256幅)

	int SelectW;
	int SelectNum;
	int SelectPos;
	int SoftFlag;
	int Seq;
	int Count;
	boolean Draw;
	boolean ReDraw;

	MES_SELECT(){
		Data = new String[3];
		Len = new int[3];
		Button = new BUTTON_INFO[3];

	}
}
