package com.valdalin.merce_saga3;

/**
 * Five shorts: start and end frame, layer position, start and end alpha.
 */
class BAE_ANIM
{
	short StartFrame;
	short EndFrame;
	short LayerPos;
	short StartAlpha;
	short EndAlpha;
}
