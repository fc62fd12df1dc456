/*
 * Holds a cut count and a BAB_CUT array that starts null.
 */
package com.valdalin.merce_saga3;

class BAB_LAYER
{
	short CutNum;
	BAB_CUT pCut[];
}
