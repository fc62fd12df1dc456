/*
 * Scratch data holder whose TmpParam array gets 2*5 = 10 slots, each null until assigned.
 */
package com.valdalin.merce_saga3;

class AI_TMP_DATA
{
	int i;
	int j;
	int k;
	AI_TMP_PARAM TmpParam[] = new AI_TMP_PARAM[2*5];
	int TmpParamNum;
	int max_dmg;
	int max_len;
}
