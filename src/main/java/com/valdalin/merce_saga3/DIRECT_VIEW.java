/*
 * Pairs a direct value with a count, with no methods.
 */
package com.valdalin.merce_saga3;

class DIRECT_VIEW
{
	int direct;
	int count;
}
