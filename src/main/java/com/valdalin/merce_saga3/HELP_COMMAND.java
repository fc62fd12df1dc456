package com.valdalin.merce_saga3;

class HELP_COMMAND
{
	int x;
	int y;
	int Type;
	int Param;
}
