/*
 * Groups a target map cell, a target character and two ints with an AI_POINT_DATA that is created
 * with each instance.
 */
package com.valdalin.merce_saga3;

class AI_TMP_PARAM
{
	MAP_DATA pTargetMap;
	CHARA_DATA pTargetChara;
	AI_POINT_DATA point = new AI_POINT_DATA();
	int max_dmg;
	int max_len;
}
