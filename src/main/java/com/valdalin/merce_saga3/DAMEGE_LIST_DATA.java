/*
 * Doubly linked list node that wraps one DAMEGE_DATA through pNext and pBack.
 */
package com.valdalin.merce_saga3;

class DAMEGE_LIST_DATA
{
	DAMEGE_DATA pData;
	DAMEGE_LIST_DATA pNext;
	DAMEGE_LIST_DATA pBack;
}
