/*
 * Describes one managed file by its names, compression flag and size; both names start null.
 */
package com.valdalin.merce_saga3;

class RLFLE_DATA{
	String FileName = null;
	String ZipName = null;

	int ZipFlag; //圧縮フラグ

	int FileSize; //ファイルサイズ
	
};
