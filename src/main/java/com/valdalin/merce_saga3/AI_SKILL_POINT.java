/*
 * Pairs a Point value with an ID, with no methods.
 */
package com.valdalin.merce_saga3;

class AI_SKILL_POINT
{
	int Point;
	int ID;
}
