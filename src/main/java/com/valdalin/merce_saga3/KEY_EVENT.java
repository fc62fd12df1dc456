/*
 * Pairs an android.graphics.Point, null until assigned, with a pointer ID.
 */
package com.valdalin.merce_saga3;

import android.graphics.Point;

class KEY_EVENT
{
	Point point;
	int PointerID;
}
