/*
 * Groups touch action and count with an EventPoint array starting null.
 */
package com.valdalin.merce_saga3;

class TOUCH_EVENT_DATA
{
	int Action;		// アクションを示す
	int PointNum;	// 取得するタッチ数
	TOUCH_EVENT_POINT[] EventPoint;
}
