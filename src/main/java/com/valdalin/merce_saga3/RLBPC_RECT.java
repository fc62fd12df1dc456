package com.valdalin.merce_saga3;

class RLBPC_RECT{
	/**
	 * Fields are short, so offsets and sizes above 32767 wrap when narrowed from int.
	 */
	short x,y;						//Bitmap Offset											//BPC配置用バッファ
	short w,h;						//Bitmap Width & Height
}
