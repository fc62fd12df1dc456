/*
 * Holds an array of RLBPC_RECT entries and their count, which are null and zero until set.
 */
package com.valdalin.merce_saga3;

class RLBPC_DATA{

    RLBPC_RECT[] pCutData = null;
    int CutNum = 0;

}
