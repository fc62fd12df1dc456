package com.valdalin.merce_saga3;

/**
 * Ten stats each appear three times: as a value, as a Check field and as a Color field, so each
 * stat name has a matching trio.
 */
class CHARA_CHENGE_JOB
{
	int Dex2;
	int Str2;
	int Vit2;
	int Agi2;
	int Men2;
	int Int2;
	int Mov2;
	int Jum2;
	int Hp;
	int Mp;
	int CheckDex;
	int CheckStr;
	int CheckVit;
	int CheckAgi;
	int CheckMen;
	int CheckInt;
	int CheckMov;
	int CheckJum;
	int CheckHp;
	int CheckMp;
	int ColorDex;
	int ColorStr;
	int ColorVit;
	int ColorAgi;
	int ColorMen;
	int ColorInt;
	int ColorMov;
	int ColorJum;
	int ColorHp;
	int ColorMp;
}
