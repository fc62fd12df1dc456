/*
 * Holds one touch: a constructed PointF plus int state and pointer id.
 */
package com.valdalin.merce_saga3;

class TOUCH_DATA
{
	PointF Pos = new PointF();
	int	State;
	int	PointerID;
}
