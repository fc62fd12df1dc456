/*
 * Three shorts: a layer number and start and end frames.
 */
package com.valdalin.merce_saga3;

class BAB_ANIME
{
	short LayerNo;
	short FrameStart;
	short FrameEnd;
}
