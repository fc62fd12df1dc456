package com.valdalin.merce_saga3;

/**
 * Pairs a Type value with an ID, with no methods.
 */
class CHARA_ANIME_TEST
{
	int Type;
	int ID;
}
