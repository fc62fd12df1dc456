/*
 * One save slot: a union record, created here, plus twelve character records that start null.
 */
package com.valdalin.merce_saga3;

class SAVE_SLOT_DATA
{
	SAVE_SLOT_UNION SlotUnion = new SAVE_SLOT_UNION();
	SAVE_CHARA_UNION[] Chara = new SAVE_CHARA_UNION[12];
};
