package com.valdalin.merce_saga3;

/**
 * Inventory lists: owned (Have) and shop (Shop) arrays with matching lengths 1024, 256 and 64,
 * plus pView arrays for filtered views. Every slot starts null.
 */
class ITEM_DATA
{
	ITEM_INFO[] HaveEqip= new ITEM_INFO[1024];
	ITEM_INFO[] HaveTool= new ITEM_INFO[256];
	ITEM_INFO[] HaveMagi= new ITEM_INFO[64];
	ITEM_INFO[] ShopEqip= new ITEM_INFO[1024];
	ITEM_INFO[] ShopTool= new ITEM_INFO[256];
	ITEM_INFO[] ShopMagi= new ITEM_INFO[64];

	ITEM_INFO[] pViewArms= new ITEM_INFO[256];
	ITEM_INFO[] pViewSild= new ITEM_INFO[128];
	ITEM_INFO[] pViewHead= new ITEM_INFO[128];
	ITEM_INFO[] pViewBody= new ITEM_INFO[128];
	ITEM_INFO[] pViewFoot= new ITEM_INFO[128];
	ITEM_INFO[] pViewAcce= new ITEM_INFO[128];
	ITEM_INFO[] pViewTool= new ITEM_INFO[256];

	ITEM_INFO[] pViewMagi= new ITEM_INFO[64];
	ITEM_INFO[] pViewPazl= new ITEM_INFO[256];
	ITEM_INFO[] pViewJuwl= new ITEM_INFO[64];
	/**
	 * Ten entries, the same number as the pView arrays above.
	 */
	int[] ViewNum = new int[10];
};
