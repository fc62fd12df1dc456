package com.valdalin.merce_saga3;

class SCP_DATA
{
	int ScpID;				//スクリプトＩＤ

	int	Wait;				//実時間
	int PackID;				//パックＩＤ

	//アルゴリズム用
	int Pos;				//実行中の位置
	int Goto;		//再生対象のポインタ

	int Fnow;		//SCPフレーム

	int Fmax;		//最大フレーム
	int SActLine;			//開始ライン
	
	/**
	 * Each count is kept apart from its array, which starts null, so the two must be set together.
	 */
	int LineNum;
	SCP_LINE pLine2[];
	int ParmTblNum;
	int pParmTbl[];		//Parm
	int StrgTblNum;
	String pStrgTbl[];	//Strg

	int MesSetPos;
	int MesSetMes;

	int JumpScp;

	int r, g, b;
};
