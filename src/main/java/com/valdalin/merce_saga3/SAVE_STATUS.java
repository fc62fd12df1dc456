/*
 * One saved status entry as three ints: type, parameter and turn.
 */
package com.valdalin.merce_saga3;

class SAVE_STATUS
{
	int TType;
	int Param;
	int Turn;
};
