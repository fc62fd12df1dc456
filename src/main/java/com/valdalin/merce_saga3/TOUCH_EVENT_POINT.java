/*
 * Plain holder of one touch point's int x, y and id.
 */
package com.valdalin.merce_saga3;

class TOUCH_EVENT_POINT
{
	int		x;
	int		y;
	int		id;
}
