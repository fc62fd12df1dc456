/*
 * Saved inventory, magic, money and event flags; the two magic arrays start with 64 null elements
 * each.
 */
package com.valdalin.merce_saga3;

class SAVE_SLOT_UNION
{
	int HaveEqip[] = new int[1024];		//所持装備
	int HaveTool[] = new int[256];			//所持道具

	SAVE_MAGIC_INFO[] HaveMagi = new SAVE_MAGIC_INFO[64];  //入手した魔法
	SAVE_MAGIC_INFO[] ShopMagi = new SAVE_MAGIC_INFO[64];  //ショップの魔法

	int Mony;
	long UsedJewelNum;		//累計使用額
	
	int Scp_EventFlag4[] = new int[256];
	
	int EventFlag5[] = new int[256];

	int tmp[] = new int[12];
};
