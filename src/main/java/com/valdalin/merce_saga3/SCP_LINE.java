package com.valdalin.merce_saga3;

//ＳＣＰ１行分の構造体
class SCP_LINE
{
	//以下、スクリプトの各行⇔処理詳細データ
	int Num;					//実行コマンドＩＤ(変数、基本コマンド、外部ライブラリ、ライブラリ)

	/**
	 * Type3[i] tells how Param3[i] is read; both hold 15 entries, so a line carries at most 15
	 * parameters.
	 */
	int Type3[] = new int[15];				//変数の種類(0...配列ＩＤ文字列 1...直値)
			
	int Param3[] = new int[15];	//パラメータ

	int Frame, Stack, Enable;

};
