/*
 * Pairs a SkillID with an SLv1 value, with no methods.
 */
package com.valdalin.merce_saga3;

class CHARA_SKILL
{
	int SkillID;	// スキルID
	int SLv1;
}
