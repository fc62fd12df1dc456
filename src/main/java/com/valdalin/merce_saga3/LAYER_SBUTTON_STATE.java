/*
 * Holds an int type and an int w, with no methods.
 */
package com.valdalin.merce_saga3;

class LAYER_SBUTTON_STATE
{
	int type;
	int w;
}
