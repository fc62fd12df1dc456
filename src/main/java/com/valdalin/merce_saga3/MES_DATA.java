/*
 * Message-window state for up to three lines of text; the constructor sizes the per-line Data, Len
 * and Pos10 arrays at three, and Data entries start null.
 */
package com.valdalin.merce_saga3;

class MES_DATA {
	String Data[];	//3列分まで読み込み
	int Len[];
	int Pos10[];

	int MaxLen;
	int MaxLen10;
	int FontLen;
	int LineNum;
	int FontPos;
	int NowPos10;
	int Face1;				//顔
	int Seq;
	int Count;
	boolean Draw;
	String Name;
	boolean AllDraw;
	int DrawPos10;
	int DrawPosY;
	MES_DATA(){
		Data = new String[3];
		Len = new int[3];
		Pos10 = new int[3];

	}
}
