package com.valdalin.merce_saga3;

class JOB_DATA
{
	int ID8;		//ベースID
	/**
	 * Both IDs start at 0; GAME_DATA.JobList holds up to 70 of these.
	 */
	int ImgID7;	//通常かクマか等の識別用ID
}
