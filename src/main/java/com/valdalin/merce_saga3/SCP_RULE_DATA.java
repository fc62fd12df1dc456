/*
 * Placement rules for a scripted battle. Base forces, offsets and NPCs use fixed 15-slot arrays;
 * added forces and start positions use 20 slots. ForceNum, OffNum, NpcNum and AddForceNum are
 * stored apart from these arrays, so a count above 15 or 20 has no slot to go into. The bracketed
 * numbers tag each field's column.
 */
package com.valdalin.merce_saga3;

//ＳＣＰルールデータ
class SCP_RULE_DATA
{
	int ForceNum;				//部隊総数

	int NpcNum;
	int StartPosNum;
	int ForceNo[]=new int[15];					//[ 1 ] 部隊のＮｏ
	int ForceX[]=new int[15];				//[ 2 ] 配置位置
	int ForceY[]=new int[15];
	int ForceDirect[]=new int[15];			//[ 3 ] 配置方向
	int OffNum;						//[ 4 ] そのオフセット値
	int OffNo[]=new int[15];					//[ 5 ] そのオフセット値

	int NpcLv[]=new int[15];	      //[ 6 ] Ｌｖ0-255
	int NpcX[]=new int[15];	      //[ 7 ]
	int NpcY[]=new int[15];		  //[ 8 ]
	int NpcDirect[]=new int[15];	  //[ 9 ]

	int AddForceNum;			//追加部隊の総数
	/**
	 * The added-force arrays are parallel, with one shared index per force, and each holds 20
	 * entries.
	 */
	int AddForceFlag[]=new int[20];       //[10] 追加部隊の配置フラグ
	int AddForceTrn[]=new int[20];        //[11] 
	int AddForceNo[]=new int[20];	       //[12] 開始時に出す部隊Ｎｏ
	int AddForceX[]=new int[20];         	  //[13]
	int AddForceY[]=new int[20];	       //[14]
	int AddForceDirect[]=new int[20];  	  //[15] 
	int AddForceDeadCha[]=new int[20];  		//[16]  …このキャラのＩＤの部隊が死ねばの判定に
	int AddForceRestNum[]=new int[20];  		//[17]  …まだ残って欲しい残り敵数
	int AddForceAllDead[]=new int[20];             //[18]  …指定部隊ＩＤの部隊が全滅すれば

	//Start時の上下左右調整用
	int StartPosX[]=new int[20];
	int StartPosY[]=new int[20];
};
