/*
 * Save root: Config and SlotEx are built at once, while SlotHead and Slot elements start null.
 */
package com.valdalin.merce_saga3;

class SAVE_DATA
{
	SAVE_CONFIG_DATA Config = new SAVE_CONFIG_DATA();			//セーブデータコンフィグ

	SAVE_SLOT_HEAD[] SlotHead = new SAVE_SLOT_HEAD[13];
	
	SAVE_SLOT_DATA[] Slot = new SAVE_SLOT_DATA[12];
	SAVE_SLOT_DATA_EX SlotEx = new SAVE_SLOT_DATA_EX();
};
