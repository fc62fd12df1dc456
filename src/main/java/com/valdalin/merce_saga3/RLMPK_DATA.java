/*
 * Holds one pack: its entry count, an offset table and raw bytes.
 */
package com.valdalin.merce_saga3;

class RLMPK_DATA {

	int     FileNum;		/* 圧縮パック内のデータ数 */
	int[] pOffsetTable;			/* 圧縮パック内の各データとオフセットの組参照のためのテーブルへのポインタ */
	byte[] pFileData;				/* 圧縮パック内のファイルデータ */

}
