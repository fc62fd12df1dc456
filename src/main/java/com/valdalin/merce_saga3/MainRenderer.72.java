package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener{
	
	//--------------------------------------------------------------------------
	// 実行時処理
	
	// 転職キャラの能力取得
	CHARA_CHENGE_JOB _SeqForceJobUp_GetChengeJob(MAIN_STRUCT pApp, int ForceNo, int ChengeJob)
	{
		// Both results live in shared buffers on pApp, so each call overwrites the object returned
		// by the previous call.
		CHARA_CHENGE_JOB Param1 = pApp.ForceJobUpGetChengeJob1;
		CHARA_CHENGE_JOB Param2 = pApp.ForceJobUpGetChengeJob2;
		CHARA_DATA pChara = pApp.pGame.pForce[ForceNo];
		
		// Column 33 is the jump value. It is cast to short, and it is read only from the CSV,
		// never scaled by level.
		Param1.Jum2 	= (short)MCsv_GetData(pApp, 0, pChara.JCsvID, 33);
		
		// Index 0 is an up value and is always 0 here, so each stat works out to seed plus growth
		// times Lv over 10.
		pApp.ForceJobUpGetChengeJobHp[0] = 0;				//	UP値
		pApp.ForceJobUpGetChengeJobMp[0] = 0;
		pApp.ForceJobUpGetChengeJobStr[0] = 0;
		pApp.ForceJobUpGetChengeJobInt[0] = 0;
		pApp.ForceJobUpGetChengeJobDex[0] = 0;
		pApp.ForceJobUpGetChengeJobVit[0] = 0;
		pApp.ForceJobUpGetChengeJobMen[0] = 0;
		pApp.ForceJobUpGetChengeJobAgi[0] = 0;
		// The seed columns are not in stat order: 15 Hp, 16 Mp, 17 Str, 18 Vit, 19 Int, 20 Men, 21
		// Dex, 22 Agi. Keep the field-to-column pairing when editing.
		pApp.ForceJobUpGetChengeJobHp[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 15);		//	シード値
		pApp.ForceJobUpGetChengeJobMp[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 16);
		pApp.ForceJobUpGetChengeJobStr[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 17);
		pApp.ForceJobUpGetChengeJobInt[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 19);
		pApp.ForceJobUpGetChengeJobDex[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 21);
		pApp.ForceJobUpGetChengeJobVit[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 18);
		pApp.ForceJobUpGetChengeJobMen[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 20);
		pApp.ForceJobUpGetChengeJobAgi[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 22);
		// The growth columns follow the same order, shifted by 9: 24 Hp through 31 Agi.
		pApp.ForceJobUpGetChengeJobHp[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 24);			//	成長値
		pApp.ForceJobUpGetChengeJobMp[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 25);
		pApp.ForceJobUpGetChengeJobStr[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 26);
		pApp.ForceJobUpGetChengeJobInt[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 28);
		pApp.ForceJobUpGetChengeJobDex[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 30);
		pApp.ForceJobUpGetChengeJobVit[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 27);
		pApp.ForceJobUpGetChengeJobMen[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 29);
		pApp.ForceJobUpGetChengeJobAgi[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 31);
		// The product is taken before dividing, so the rounding down happens only once. For
		// example, seed 20, growth 15 and Lv 7 give 20 + 105 / 10 = 30.
		Param1.Str2		= 	pApp.ForceJobUpGetChengeJobStr[1] + ((pApp.ForceJobUpGetChengeJobStr[2] + pApp.ForceJobUpGetChengeJobStr[0]) * pChara.Lv / 10);	//	能力値
		Param1.Int2		= 	pApp.ForceJobUpGetChengeJobInt[1] + ((pApp.ForceJobUpGetChengeJobInt[2] + pApp.ForceJobUpGetChengeJobInt[0]) * pChara.Lv / 10);
		Param1.Dex2		= 	pApp.ForceJobUpGetChengeJobDex[1] + ((pApp.ForceJobUpGetChengeJobDex[2] + pApp.ForceJobUpGetChengeJobDex[0]) * pChara.Lv / 10);
		Param1.Vit2		= 	pApp.ForceJobUpGetChengeJobVit[1] + ((pApp.ForceJobUpGetChengeJobVit[2] + pApp.ForceJobUpGetChengeJobVit[0]) * pChara.Lv / 10);
		Param1.Men2		= 	pApp.ForceJobUpGetChengeJobMen[1] + ((pApp.ForceJobUpGetChengeJobMen[2] + pApp.ForceJobUpGetChengeJobMen[0]) * pChara.Lv / 10);
		Param1.Agi2		= 	pApp.ForceJobUpGetChengeJobAgi[1] + ((pApp.ForceJobUpGetChengeJobAgi[2] + pApp.ForceJobUpGetChengeJobAgi[0]) * pChara.Lv / 10);
		Param1.Hp 		= 	pApp.ForceJobUpGetChengeJobHp[1] + ((pApp.ForceJobUpGetChengeJobHp[2] + pApp.ForceJobUpGetChengeJobHp[0]) * pChara.Lv / 10);
		Param1.Mp 		= 	pApp.ForceJobUpGetChengeJobMp[1] + ((pApp.ForceJobUpGetChengeJobMp[2] + pApp.ForceJobUpGetChengeJobMp[0]) * pChara.Lv / 10);
		// Agi of 80 or less gives Mov 3, 81 to 180 gives 4, 181 to 280 gives 5, and 281 or more
		// gives 6. Every int falls into one branch, so Mov2 is always set.
		if( Param1.Agi2 <= 80 ){		Param1.Mov2		= 3;	}
		else if( Param1.Agi2 <= 180 ){		Param1.Mov2		= 4;	}
		else if( Param1.Agi2 <= 280 ){		Param1.Mov2		= 5;	}
		else if( Param1.Agi2 >= 281 ){		Param1.Mov2		= 6;	}
		
		// The scratch arrays are now reused for the target job. Param1 has already copied its
		// values out, so this block must stay after it.
		Param2.Jum2 	= (short)MCsv_GetData(pApp, 0, ChengeJob, 33);
		
		pApp.ForceJobUpGetChengeJobHp[0] = 0;				//	UP値
		pApp.ForceJobUpGetChengeJobMp[0] = 0;
		pApp.ForceJobUpGetChengeJobStr[0] = 0;
		pApp.ForceJobUpGetChengeJobInt[0] = 0;
		pApp.ForceJobUpGetChengeJobDex[0] = 0;
		pApp.ForceJobUpGetChengeJobVit[0] = 0;
		pApp.ForceJobUpGetChengeJobMen[0] = 0;
		pApp.ForceJobUpGetChengeJobAgi[0] = 0;
		pApp.ForceJobUpGetChengeJobHp[1] = MCsv_GetData(pApp, 0, ChengeJob, 15);		//	シード値
		pApp.ForceJobUpGetChengeJobMp[1] = MCsv_GetData(pApp, 0, ChengeJob, 16);
		pApp.ForceJobUpGetChengeJobStr[1] = MCsv_GetData(pApp, 0, ChengeJob, 17);
		pApp.ForceJobUpGetChengeJobInt[1] = MCsv_GetData(pApp, 0, ChengeJob, 19);
		pApp.ForceJobUpGetChengeJobDex[1] = MCsv_GetData(pApp, 0, ChengeJob, 21);
		pApp.ForceJobUpGetChengeJobVit[1] = MCsv_GetData(pApp, 0, ChengeJob, 18);
		pApp.ForceJobUpGetChengeJobMen[1] = MCsv_GetData(pApp, 0, ChengeJob, 20);
		pApp.ForceJobUpGetChengeJobAgi[1] = MCsv_GetData(pApp, 0, ChengeJob, 22);
		pApp.ForceJobUpGetChengeJobHp[2] = MCsv_GetData(pApp, 0, ChengeJob, 24);			//	成長値
		pApp.ForceJobUpGetChengeJobMp[2] = MCsv_GetData(pApp, 0, ChengeJob, 25);
		pApp.ForceJobUpGetChengeJobStr[2] = MCsv_GetData(pApp, 0, ChengeJob, 26);
		pApp.ForceJobUpGetChengeJobInt[2] = MCsv_GetData(pApp, 0, ChengeJob, 28);
		pApp.ForceJobUpGetChengeJobDex[2] = MCsv_GetData(pApp, 0, ChengeJob, 30);
		pApp.ForceJobUpGetChengeJobVit[2] = MCsv_GetData(pApp, 0, ChengeJob, 27);
		pApp.ForceJobUpGetChengeJobMen[2] = MCsv_GetData(pApp, 0, ChengeJob, 29);
		pApp.ForceJobUpGetChengeJobAgi[2] = MCsv_GetData(pApp, 0, ChengeJob, 31);
		// This still uses the character's current Lv, so both jobs are compared at the same level.
		Param2.Str2		= 	pApp.ForceJobUpGetChengeJobStr[1] + ((pApp.ForceJobUpGetChengeJobStr[2] + pApp.ForceJobUpGetChengeJobStr[0]) * pChara.Lv / 10);	//	能力値
		Param2.Int2		= 	pApp.ForceJobUpGetChengeJobInt[1] + ((pApp.ForceJobUpGetChengeJobInt[2] + pApp.ForceJobUpGetChengeJobInt[0]) * pChara.Lv / 10);
		Param2.Dex2		= 	pApp.ForceJobUpGetChengeJobDex[1] + ((pApp.ForceJobUpGetChengeJobDex[2] + pApp.ForceJobUpGetChengeJobDex[0]) * pChara.Lv / 10);
		Param2.Vit2		= 	pApp.ForceJobUpGetChengeJobVit[1] + ((pApp.ForceJobUpGetChengeJobVit[2] + pApp.ForceJobUpGetChengeJobVit[0]) * pChara.Lv / 10);
		Param2.Men2		= 	pApp.ForceJobUpGetChengeJobMen[1] + ((pApp.ForceJobUpGetChengeJobMen[2] + pApp.ForceJobUpGetChengeJobMen[0]) * pChara.Lv / 10);
		Param2.Agi2		= 	pApp.ForceJobUpGetChengeJobAgi[1] + ((pApp.ForceJobUpGetChengeJobAgi[2] + pApp.ForceJobUpGetChengeJobAgi[0]) * pChara.Lv / 10);
		Param2.Hp 		= 	pApp.ForceJobUpGetChengeJobHp[1] + ((pApp.ForceJobUpGetChengeJobHp[2] + pApp.ForceJobUpGetChengeJobHp[0]) * pChara.Lv / 10);
		Param2.Mp 		= 	pApp.ForceJobUpGetChengeJobMp[1] + ((pApp.ForceJobUpGetChengeJobMp[2] + pApp.ForceJobUpGetChengeJobMp[0]) * pChara.Lv / 10);
		if( Param2.Agi2 <= 80 ){		Param2.Mov2		= 3;	}
		else if( Param2.Agi2 <= 180 ){		Param2.Mov2		= 4;	}
		else if( Param2.Agi2 <= 280 ){		Param2.Mov2		= 5;	}
		else if( Param2.Agi2 >= 281 ){		Param2.Mov2		= 6;	}
		
		//	現在の職との比較で記号と色を変える
		Param2.CheckHp		= 43;
		// 43 and 15 are the marks for an equal value. Only Param2 gets marks; Param1's Check and
		// Color fields are left untouched.
		Param2.CheckMp 		= 43;
		Param2.CheckMov 	= 43;
		Param2.CheckJum 	= 43;
		Param2.CheckStr 	= 43;
		Param2.CheckInt 	= 43;
		Param2.CheckDex 	= 43;
		Param2.CheckVit 	= 43;
		Param2.CheckMen 	= 43;
		Param2.CheckAgi 	= 43;
		Param2.ColorHp 		= 15;
		Param2.ColorMp 		= 15;
		Param2.ColorMov 	= 15;
		Param2.ColorJum 	= 15;
		Param2.ColorStr 	= 15;
		Param2.ColorInt 	= 15;
		Param2.ColorDex 	= 15;
		Param2.ColorVit 	= 15;
		Param2.ColorMen 	= 15;
		Param2.ColorAgi 	= 15;
		
		// When the target job is higher the mark is 37/14, and when it is lower it is 40/11. The
		// two tests exclude each other, so equal values keep the defaults.
		if( Param1.Hp < Param2.Hp )				{		Param2.CheckHp		= 37;	Param2.ColorHp 	= 14;	}
		if( Param1.Hp > Param2.Hp )				{		Param2.CheckHp		= 40;	Param2.ColorHp 	= 11;	}
		if( Param1.Mp < Param2.Mp )				{		Param2.CheckMp		= 37;	Param2.ColorMp 	= 14;	}
		if( Param1.Mp > Param2.Mp )				{		Param2.CheckMp		= 40;	Param2.ColorMp 	= 11;	}
		if( Param1.Mov2 < Param2.Mov2 )			{		Param2.CheckMov		= 37;	Param2.ColorMov	= 14;	}
		if( Param1.Mov2 > Param2.Mov2 )			{		Param2.CheckMov		= 40;	Param2.ColorMov = 11;	}
		if( Param1.Jum2 < Param2.Jum2 )			{		Param2.CheckJum		= 37;	Param2.ColorJum	= 14;	}
		if( Param1.Jum2 > Param2.Jum2 )			{		Param2.CheckJum		= 40;	Param2.ColorJum = 11;	}
		if( Param1.Str2 < Param2.Str2 )			{		Param2.CheckStr		= 37;	Param2.ColorStr	= 14;	}
		if( Param1.Str2 > Param2.Str2 )			{		Param2.CheckStr		= 40;	Param2.ColorStr = 11;	}
		if( Param1.Int2 < Param2.Int2 )			{		Param2.CheckInt		= 37;	Param2.ColorInt	= 14;	}
		if( Param1.Int2 > Param2.Int2 )			{		Param2.CheckInt		= 40;	Param2.ColorInt = 11;	}
		if( Param1.Dex2 < Param2.Dex2 )			{		Param2.CheckDex		= 37;	Param2.ColorDex	= 14;	}
		if( Param1.Dex2 > Param2.Dex2 )			{		Param2.CheckDex		= 40;	Param2.ColorDex = 11;	}
		if( Param1.Vit2 < Param2.Vit2 )			{		Param2.CheckVit		= 37;	Param2.ColorVit	= 14;	}
		if( Param1.Vit2 > Param2.Vit2 )			{		Param2.CheckVit		= 40;	Param2.ColorVit = 11;	}
		if( Param1.Men2 < Param2.Men2 )			{		Param2.CheckMen		= 37;	Param2.ColorMen	= 14;	}
		if( Param1.Men2 > Param2.Men2 )			{		Param2.CheckMen		= 40;	Param2.ColorMen = 11;	}
		if( Param1.Agi2 < Param2.Agi2 )			{		Param2.CheckAgi		= 37;	Param2.ColorAgi	= 14;	}
		if( Param1.Agi2 > Param2.Agi2 )			{		Param2.CheckAgi		= 40;	Param2.ColorAgi = 11;	}
		
		return Param2;
	}
	
	// 現在のキャラの能力取得
	CHARA_CHENGE_JOB _SeqForceJobUp_GetNowJob(MAIN_STRUCT pApp, int ForceNo)
	{
		// This uses its own buffers, separate from the job-change ones, so calling it does not
		// disturb a result from _SeqForceJobUp_GetChengeJob.
		CHARA_CHENGE_JOB Param1 = pApp.ForceJobUpGetNowJob;
		CHARA_DATA pChara = pApp.pGame.pForce[ForceNo];
		
		Param1.Jum2 	= (short)MCsv_GetData(pApp, 0, pChara.JCsvID, 33);
		
		pApp.ForceJobUpGetNowJobHp[0] = 0;				//	UP値
		pApp.ForceJobUpGetNowJobMp[0] = 0;
		pApp.ForceJobUpGetNowJobStr[0] = 0;
		pApp.ForceJobUpGetNowJobInt[0] = 0;
		pApp.ForceJobUpGetNowJobDex[0] = 0;
		pApp.ForceJobUpGetNowJobVit[0] = 0;
		pApp.ForceJobUpGetNowJobMen[0] = 0;
		pApp.ForceJobUpGetNowJobAgi[0] = 0;
		pApp.ForceJobUpGetNowJobHp[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 15);		//	シード値
		pApp.ForceJobUpGetNowJobMp[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 16);
		pApp.ForceJobUpGetNowJobStr[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 17);
		pApp.ForceJobUpGetNowJobInt[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 19);
		pApp.ForceJobUpGetNowJobDex[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 21);
		pApp.ForceJobUpGetNowJobVit[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 18);
		pApp.ForceJobUpGetNowJobMen[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 20);
		pApp.ForceJobUpGetNowJobAgi[1] = MCsv_GetData(pApp, 0, pChara.JCsvID, 22);
		pApp.ForceJobUpGetNowJobHp[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 24);			//	成長値
		pApp.ForceJobUpGetNowJobMp[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 25);
		pApp.ForceJobUpGetNowJobStr[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 26);
		pApp.ForceJobUpGetNowJobInt[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 28);
		pApp.ForceJobUpGetNowJobDex[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 30);
		pApp.ForceJobUpGetNowJobVit[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 27);
		pApp.ForceJobUpGetNowJobMen[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 29);
		pApp.ForceJobUpGetNowJobAgi[2] = MCsv_GetData(pApp, 0, pChara.JCsvID, 31);
		Param1.Str2		= 	pApp.ForceJobUpGetNowJobStr[1] + ((pApp.ForceJobUpGetNowJobStr[2] + pApp.ForceJobUpGetNowJobStr[0]) * pChara.Lv / 10);	//	能力値
		Param1.Int2		= 	pApp.ForceJobUpGetNowJobInt[1] + ((pApp.ForceJobUpGetNowJobInt[2] + pApp.ForceJobUpGetNowJobInt[0]) * pChara.Lv / 10);
		Param1.Dex2		= 	pApp.ForceJobUpGetNowJobDex[1] + ((pApp.ForceJobUpGetNowJobDex[2] + pApp.ForceJobUpGetNowJobDex[0]) * pChara.Lv / 10);
		Param1.Vit2		= 	pApp.ForceJobUpGetNowJobVit[1] + ((pApp.ForceJobUpGetNowJobVit[2] + pApp.ForceJobUpGetNowJobVit[0]) * pChara.Lv / 10);
		Param1.Men2		= 	pApp.ForceJobUpGetNowJobMen[1] + ((pApp.ForceJobUpGetNowJobMen[2] + pApp.ForceJobUpGetNowJobMen[0]) * pChara.Lv / 10);
		Param1.Agi2		= 	pApp.ForceJobUpGetNowJobAgi[1] + ((pApp.ForceJobUpGetNowJobAgi[2] + pApp.ForceJobUpGetNowJobAgi[0]) * pChara.Lv / 10);
		Param1.Hp 		= 	pApp.ForceJobUpGetNowJobHp[1] + ((pApp.ForceJobUpGetNowJobHp[2] + pApp.ForceJobUpGetNowJobHp[0]) * pChara.Lv / 10);
		Param1.Mp 		= 	pApp.ForceJobUpGetNowJobMp[1] + ((pApp.ForceJobUpGetNowJobMp[2] + pApp.ForceJobUpGetNowJobMp[0]) * pChara.Lv / 10);
		if( Param1.Agi2 <= 80 ){		Param1.Mov2		= 3;	}
		else if( Param1.Agi2 <= 180 ){		Param1.Mov2		= 4;	}
		else if( Param1.Agi2 <= 280 ){		Param1.Mov2		= 5;	}
		else if( Param1.Agi2 >= 281 ){		Param1.Mov2		= 6;	}
		
		return Param1;
	}

	// 転職 YesNo(画面表示)
	void _SeqForceJobUp_YesNoDraw(MAIN_STRUCT pApp, int Target)
	{
		int	JobPos = pApp.pSeq.FJobUp_JobPos;
		CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
		int str_no, x, y;
		// Each class owns 8 consecutive job string slots. For example, CCsvID 2 with JobPos 5
		// gives string 16 + 5 = 21.
		int JobTop = pChara.CCsvID << 3;
		
		//背景
		MGra_FillRectLayerPosEx(pApp, Target, 0, 0, 640, 960, 0, 128);

		int TipsWidth = 520;
		int TipsModHeight = 300;
		int TipsHeight = MDraw_YesNoWindow(pApp, Target, TipsWidth, TipsModHeight);

		
		//第一カラム
		x = 320;
		// Rows sit 30 px apart, starting 55 px below the height returned by the YesNo window.
		y = TipsHeight + 55;
		str_no = JobTop + JobPos;
		GRA_DrawStringTxt(pApp, Target, 15, str_no, 0x332a16, x, y + 0, 1);	//転職先名
		str_no = 18;
		GRA_DrawStringTxt(pApp, Target, 0, str_no, 0x332a16, x, y + 30, 1);
		str_no = 17;
		GRA_DrawStringTxt(pApp, Target, 0, str_no, 0x332a16, x, y + 60, 1);
		str_no = 19;
		GRA_DrawStringTxt(pApp, Target, 0, str_no, 0x332a16, x, y + 90, 1);

	}

	//必要SP
	int _SeqForceJobUp_GetSp(MAIN_STRUCT pApp,int JobPos)
	{
		// The character comes from FInfo_Chara, not from a parameter.
		CHARA_DATA pChara = pApp.pGame.pForce[pApp.pSeq.FInfo_Chara];
		int Sp = 0;
		
		// These tests run as a cascade where later ones override earlier ones. 0 to 2 and
		// negatives cost 300, 4 and 6 cost 900, and 3, 5 and 7 upward cost 600.
		if(JobPos <= 2){
			Sp = 300;
		}
		if(JobPos >= 3){
			Sp = 600;
		}
		if(JobPos == 4){
			Sp = 900;
		}
		if(JobPos == 6){
			Sp = 900;
		}
		// JobPos indexes JobNow directly, so it must be within that array. A true entry makes the
		// cost 0.
		if(pChara.JobNow[JobPos])	Sp = 0;
		
		return Sp;
	}
	
	// クラス表示ボタン初期化
	void _SeqForceJobUp_InitClassButton(MAIN_STRUCT pApp)
	{
		final int Width = 114, Height = 171;
		
		int key_id;
		BUTTON_INFO pBtn;
		// dx and dy each need one entry per button. The loop bound of 7 must match their length.
		int dx[] = { 30, 198, 198, 366, 501, 366, 501 };
		int dy[] = { 366, 285, 459, 285, 285, 459, 459 };
		int i;
		for(i=0;i<7;++i){
			// The key ids run from 640 to 646, one per button in array order.
			key_id = i + 640;
			pBtn = pApp.pSeq.FJobUp_Class[i];
			MButton_NormalButtonInit(pApp, pBtn, dx[i], dy[i], Width, Height, -1, -1, -1, -1, key_id, 75);
			// Each button is put into state 0 right after it is initialised.
			MButton_SetState(pApp, pBtn, 0);
		}
	}
	
}
