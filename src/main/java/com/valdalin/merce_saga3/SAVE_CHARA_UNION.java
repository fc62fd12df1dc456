package com.valdalin.merce_saga3;

class SAVE_CHARA_UNION
{
	int JCsvID;				//現在の職業のＣＳＶファイルＩＤ(Save 0-2047)
	int CCsvID;				//転職可能職業のＣＳＶファイルＩＤ(Save 0-2047)
 
	int Lv;

	int[] JobCheck = new int[8];	//クリア職業を保存0…非取得 1…取得済み

	//装備保存

	int[] EquipID = new int[6];		//装備ＩＤ
	int[] EquipMc = new int[6];


	int PartyFlag;			//パーティーフラグ


	/**
	 * Both skill arrays hold 64 entries, so a skill index must stay below 64.
	 */
	int SkillLv[] = new int[64];			//スキルレベル
	int SkillSort[] = new int[64];		//スキルソート番号保存用

	int SkillSortNum;	//次の職業時に保存
	
	int Exp4;
	int SpNow4;
	int SpUse4;
	int SpUseEx4;
	
	int tmp[] = new int[12];
};
