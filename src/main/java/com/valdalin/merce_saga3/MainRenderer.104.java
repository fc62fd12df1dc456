package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import java.io.UnsupportedEncodingException;

class MainRenderer
    extends GLSurfaceView
    implements android.opengl.GLSurfaceView.Renderer,
               MediaPlayer.OnCompletionListener
{

//------------------------------------------------------------------------------
//	メソッド
//------------------------------------------------------------------------------

	/** スクリプトの読み込み */
	boolean MScp_Load(MAIN_STRUCT pApp,int FSetType,int ID)
	{
		SCP_DATA pScpData = pApp.pGame.ScpData;				//スクリプトデータ

		int		SetPos;
		int		StrgIndx;
		short	StrgLen;

		short	Data;

		int		Max=0;
		int		Frame=0;
		int		Stack=0;

		//エラーチェック用セット
		pApp.pGame.ExpcEventPass=0;							//フラグ設定抜け

		pApp.pGame.ScpActiveWait = 0;

		byte[] pFileData = rlMpk_GetData(pApp.System, FSetType, ID, null);

		MScp_Release(pApp);

		// Header layout: line count in 2 bytes at offset 8, table counts in 1 byte each at 10 and
		// 11, then 4-byte offsets of the tables and of the line data.
		SetPos=8;

		//情報取得
		pScpData.LineNum=(int)rlSys_CtoIU(2,pFileData,SetPos);		SetPos+=2;


		// At least one line is required, since pLine2[0] is read below and by Scp_ScpInit.
		if(pScpData.LineNum == 0)
		{
			//エラー
			Sys_SetError(pApp,31,0,"MScp_Load");
			return false;
		}

		pScpData.ParmTblNum=(int)rlSys_CtoIU(1,pFileData,SetPos);	SetPos++;
		pScpData.StrgTblNum=(int)rlSys_CtoIU(1,pFileData,SetPos);	SetPos++;

		int		HeadSetPos	=(int)rlSys_CtoIU(4,pFileData,SetPos);			SetPos+=4;
		int		DataSetPos	=(int)rlSys_CtoIU(4,pFileData,SetPos);			SetPos+=4;

		SetPos					=HeadSetPos;

		//エリアの確保
		pScpData.pLine2=new SCP_LINE[pScpData.LineNum];

		//ヘッダー分の読み込み
		//パラメータテーブル
		if(pScpData.ParmTblNum > 0)
		{
			pScpData.pParmTbl=new int[pScpData.ParmTblNum];

			for(int i=0;i<pScpData.ParmTblNum;i++)
			{
				pScpData.pParmTbl[i]=(int)rlSys_CtoIS(2,pFileData,SetPos);		SetPos+=2;
			}
		}

		//文字列テーブル
		if(pScpData.StrgTblNum > 0)
		{
			pScpData.pStrgTbl=new String[pScpData.StrgTblNum];

			StrgIndx=0;
			StrgLen=0;

			for(int i=0;i<pScpData.StrgTblNum;i++)
			{
				//文字列の開始
				StrgIndx=SetPos;
				//文字列の長さ
				StrgLen=(short)rlSys_CtoIU(1,pFileData,SetPos);		SetPos++;

				try {
					pScpData.pStrgTbl[i]=new String(pFileData,StrgIndx+1,StrgLen, "Shift_JIS");
				}catch(UnsupportedEncodingException e){

			    	// Falls back to the platform default charset.
			    	pScpData.pStrgTbl[i]=new String(pFileData,StrgIndx+1,StrgLen);
				}

				StrgIndx+=StrgLen+1;
				SetPos=StrgIndx;
			}
		}

		SetPos=DataSetPos;

		for(int i=0;i<pScpData.LineNum;i++)
		{
			pScpData.pLine2[i] = new SCP_LINE();
			SCP_LINE pLine2= pScpData.pLine2[i];			//線

			pLine2.Frame=Frame;

			pLine2.Num=(int)rlSys_CtoIU(1,pFileData,SetPos);		SetPos++;
			pLine2.Stack=(int)rlSys_CtoIS(1,pFileData,SetPos);		SetPos++;

			if(pLine2.Stack!=-1)
			{
				Stack=pLine2.Stack;
			}

			// Num counts type/param pairs and must stay below 15; a larger count ends the load
			// with false, leaving the line array only partly filled.
			if(pLine2.Num >= 15)
			{
				//エラー
				return false;
			}
			if(Max < pLine2.Num)
			{
				Max=pLine2.Num;
			}

			for(int j=0;j<pLine2.Num;j++)
			{
				Data=(short)rlSys_CtoIU(1,pFileData,SetPos);			SetPos++;
				pLine2.Type3[j]=Data;

				Data=(short)rlSys_CtoIU(1,pFileData,SetPos);			SetPos++;
				pLine2.Param3[j]=Data;
			}

			//判別処理
			if(Scp_GetType(pLine2,0) == 2)
			{
				if(Scp_GetType(pLine2,1) == 4)
				{
					if(Scp_GetParam(pApp,pScpData,pLine2,0,false) == 11)
					{
						if(Scp_GetParam(pApp,pScpData,pLine2,1,false) == 4)
						{
							// Function 11 with parameter 4 opens a four-line group, but only when
							// no group is open already.
							if(Stack == 0)		//ループじゃない場合の処理
							{
								Stack=4;
								pLine2.Stack=4;
							}
						}
					}
				}
			}
			if(Scp_GetType(pLine2,0) == 2)
			{
				if(Scp_GetType(pLine2,1) == 4)
				{
					if(Scp_GetParam(pApp,pScpData,pLine2,0,false) == 4)
					{
						if(Scp_GetParam(pApp,pScpData,pLine2,1,false) == 4)
						{
							if(Stack == 0)		//ループじゃない場合の処理
							{
								Stack=4;
								pLine2.Stack=4;
							}
						}
					}
				}
			}

			if(Scp_GetType(pLine2,0) == 8)
			{
				if(Stack == 0)		//ループじゃない場合の処理
				{
					Stack=3;
					pLine2.Stack=3;
				}
			}

			// While a group is open, member lines with Stack -1 become 0 so they never start a
			// group themselves. Frame advances only when the last member is read, e.g. a line with
			// Stack 3 and the two lines after it share one Frame.
			if(Stack > 0)
			{
				if(pLine2.Stack==-1){ pLine2.Stack=0; }

				Stack--;

				if(Stack==0)
				{
					Frame++;
				}
			}else
			{
				// A line outside any group with no Stack of its own forms a one-line group with
				// its own Frame.
				if(pLine2.Stack==-1)
				{
					Frame++;
					pLine2.Stack=1;
				}
			}
		}

		for(int i=0;i<pScpData.LineNum;i++)
		{
			pScpData.pLine2[i].Enable=0;
		}

		// Only the lines of the first group start enabled. Enable 1 to 3 means run, 4 means
		// finished.
		for(int i=0;i<pScpData.pLine2[0].Stack;i++)
		{
			pScpData.pLine2[i].Enable=1;
		}

		pApp.pGame.LoadEnd=0;

		pScpData.SActLine=1;
		pScpData.JumpScp=-1;

		// Stored one higher so that MScp_Release can mark "no script" with -1.
		pScpData.ScpID=ID+1;
		pScpData.PackID=FSetType+1;

		pApp.pGame.MapSclSpeedMax=60;					//マップ速度固定スピード

		return true;
	}

	/** スクリプトの開放 */
	void MScp_Release(MAIN_STRUCT pApp)
	{
		SCP_DATA pScpData = pApp.pGame.ScpData;				//スクリプトデータ

		if(pScpData==null)return;

		pScpData.pLine2=null;

		pScpData.pParmTbl=null;
		pScpData.pStrgTbl=null;

		pScpData.pStrgTbl=null;

		pScpData.ParmTblNum=0;
		pScpData.StrgTblNum=0;

		pScpData.LineNum=0;
		pScpData.SActLine=0;

		pScpData.ScpID=-1;					//設定データに戻す
		pScpData.PackID=-1;
	}

	/** スクリプトファンクションの実行 */
	boolean MScp_FuncActive(MAIN_STRUCT pApp)
	{
		boolean rc = true;
		SCP_DATA pScpData = pApp.pGame.ScpData;			//スクリプトデータ
		// SActLine is 1-based; after MScp_Release it is 0, so nothing runs and true is returned.
		int		 Start = pScpData.SActLine-1;			//イベントの開始位置

		if (Start >= 0)									//有効なら
		{
			int Enable = 0;								//実行してるかのカウント

			SCP_LINE pALine = pScpData.pLine2[Start];	//アクティブラインを起点とする

			int Stack = pALine.Stack;

			pApp.pGame.ScpActiveWait++;

			if (pApp.pGame.ScpActiveWait >= 1)
			{
				pApp.pGame.ScpActiveWait=0;
				pScpData.Goto=-1;

				for (int i=0; i<Stack; i++)
				{
					SCP_LINE pLine = pScpData.pLine2[Start+i];

					if (pLine != null)
					{
						if (pLine.Enable == 1 || pLine.Enable == 2 || pLine.Enable == 3)
						{
							pScpData.Pos=0;

							_MScp_FuncActiveLine(pApp,pScpData,pLine);

							if(pLine.Enable == 4){ Enable++; }

							// These LoadEnd values end the script at once. The group still
							// advances first if every line has finished.
							if (pApp.pGame.LoadEnd == 4 || pApp.pGame.LoadEnd == 6 || pApp.pGame.LoadEnd == 7 || pApp.pGame.LoadEnd == 8 || pApp.pGame.LoadEnd == 5 || pApp.pGame.LoadEnd == 9)
							{
								if (Stack == Enable)
								{
									MScp_UpDataActiveLine(pApp,pALine,pScpData.SActLine+pALine.Stack);
								}

								MScp_Release(pApp);
								return rc;
							}

							// A Goto set by a line takes effect at once, skipping the rest of the
							// group.
							if (pScpData.Goto != -1)
							{
								MScp_UpDataActiveLine(pApp,pALine,pScpData.Goto);
								return false;
							}
						}
						else if (pLine.Enable == 4)
						{
							Enable++;
						}
					}
				}

				// The group advances only when every one of its Stack lines has reached Enable 4.
				if (Stack == Enable)
				{
					if(pScpData.Goto==-1)
					{
						MScp_UpDataActiveLine(pApp,pALine,pScpData.SActLine+pALine.Stack);
					}else
					{
						MScp_UpDataActiveLine(pApp,pALine,pScpData.Goto);
					}
				}

				if (pScpData.JumpScp != -1)
				{
					MScp_Release(pApp);
					// Scripts reached by a jump are always taken from pack type 5.
					MScp_Load(pApp,5,pScpData.JumpScp);

					rc = false;
				}
				else
				{
					// true is returned only once the active line is the last line of the script.
					if(Start+1 < pScpData.LineNum)
					{
						rc = false;
					}
				}
			}
			else
			{
				rc = false;
			}
		}
		return rc;
	}
	/** スクリプトアクティブ行の更新 */
	void MScp_UpDataActiveLine(MAIN_STRUCT pApp,SCP_LINE pLine,int SetLine)
	{
		SCP_DATA pScpData = pApp.pGame.ScpData;			//スクリプトデータ

		if(pLine.Stack>0)
		{
			pScpData.SActLine=SetLine;

			if(pScpData.SActLine > pScpData.LineNum)
			{
				pScpData.SActLine=pScpData.LineNum;
				SetLine=pScpData.LineNum;
			}

			for(int i=0;i<pScpData.pLine2[SetLine-1].Stack;i++)
			{
				pScpData.pLine2[SetLine-1+i].Enable=1;
			}
		}
	}
	/** スクリプト行の実行 */
	void _MScp_FuncActiveLine(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
	{
		int ParamData = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false); //データパラメーター

		if (Scp_GetType(pLine,pScpData.Pos) == 0) return;

		/** フラグ設定のみ */
		if (Scp_GetType(pLine,pScpData.Pos) == 5 && Scp_GetType(pLine,pScpData.Pos+1) == 3)
		{
			pScpData.Pos++;

			// Flag is passed in and out through a one-element array. The loop repeats until
			// MScp_SetFlag stops moving Pos or sets it to -999.
			int Flag = pApp.pGame.Scp_EventFlag[ParamData];

			int Check = 0;
			while (pScpData.Pos != -999)
			{
				Check = pScpData.Pos;

				pApp.ScpFuncActiveLineSetFlag[0] = Flag;

				MScp_SetFlag(pApp,pScpData,pApp.ScpFuncActiveLineSetFlag,pLine);

				Flag = pApp.ScpFuncActiveLineSetFlag[0];

				if (Check == pScpData.Pos) break;
			}

			pApp.pGame.Scp_EventFlag[ParamData]=Flag;

			pLine.Enable=4;

			return;
		}

		/** If文謎処理 */
		if(Scp_GetType(pLine,pScpData.Pos) == 1 && ParamData == 0)
		{
			pScpData.Pos++;		//自分の次へ

			boolean Loop = true;

			while(Loop)
			{
				ParamData=Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);

				// A type 3 parameter 13 is skipped before the condition is checked.
				if(Scp_GetType(pLine,pScpData.Pos) == 3 && ParamData == 13)
				{
					pScpData.Pos++;								//外交用のCHA関数ではなく、
				}

				Loop = MScp_CheckIF(pApp,pScpData,pLine);

				ParamData=Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);

				if (ParamData == 14){ pScpData.Pos++; break; }

				if(ParamData==1)
				{
					if(Loop)
					{
						// Skips forward to the closing type 3 parameter 14, then one past it.
						while(Scp_GetType(pLine,pScpData.Pos) != 3 || ParamData != 14)
						{
							pScpData.Pos++;

							ParamData=Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
						}

						pScpData.Pos++;								//if2を飛ばす
						break;
					}else
					{
						pScpData.Pos++;
					}
				}else if(ParamData==0)
				{
					if(!Loop)
					{
						while(Scp_GetType(pLine,pScpData.Pos) != 3 || ParamData != 14)
						{
							pScpData.Pos++;

							ParamData=Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);
						}

						//文の終了
						pScpData.Pos++;								//if2を飛ばす
						break;
					}else
					{
						pScpData.Pos++;
					}
				}
			}

			// A true condition runs the rest of the line from the current Pos. A false one marks
			// the line finished.
			if (Loop)
			{
				_MScp_FuncActiveLine(pApp,pScpData,pLine);
			}
			if (!Loop)
			{
				pLine.Enable=4;
			}

			return;
		}

		if(Scp_GetType(pLine,pScpData.Pos)==1 && ParamData == 2)
		{
			// The line is marked finished before the jump target is resolved.
			pLine.Enable=4;

			pScpData.Pos++;		//自分の次へ
			ParamData=Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);

			MScp_GetGoto(pApp,pScpData,ParamData);
			return;
		}else
		if (Scp_GetType(pLine,pScpData.Pos) == 2)
		{
			MScp_CheckFunc(pApp,pScpData,pLine);
			return;
		}

		if (Scp_GetType(pLine,pScpData.Pos) == 1 && ParamData == 1)
		{
			pLine.Enable=4;
			return;
		}else
		if (Scp_GetType(pLine,pScpData.Pos) == 1 && ParamData == 5)
		{
			pLine.Enable=4;
			return;
		}else
		if (Scp_GetType(pLine,pScpData.Pos) == 6)
		{
			pLine.Enable=4;
			return;
		}

		if (Scp_GetType(pLine,pScpData.Pos) == 8)
		{
			// Type 8 lines do not set Enable here; the message or selection routine decides when
			// the line ends.
			if(pApp.pGame.MesType==0 || pApp.pGame.MesType==-1)
			{
				MScp_CheckFuncMsgSet(pApp,pScpData,pLine);
			}
			if(pApp.pGame.MesType==1)
			{
				MScp_CheckFuncSelSet(pApp,pScpData,pLine);
			}
		}
	}

	/** SCP_LINEパラメータデータ取得 */
	int Scp_GetParam(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine,int Pos,boolean FlagConv)
	{
		int RC;
		int TblPos=pLine.Param3[Pos];
		int Type=pLine.Type3[Pos];

		if(TblPos>=0 && TblPos<pScpData.ParmTblNum)
		{
			RC=pScpData.pParmTbl[TblPos];

			//フラグ番号をフラグの値に変換
			if(Type==5 && FlagConv)
			{
				// With FlagConv, a flag-type entry returns the flag's value instead of its number.
				RC=pApp.pGame.Scp_EventFlag[RC];
			}
		}else
		{
			// An index outside the parameter table yields -1.
			RC=-1;
		}

		return RC;
	}

	/** SCP_LINE型データ取得 */
	int Scp_GetType(SCP_LINE pLine,int Pos) //（線、ポジ）
	{
		return pLine.Type3[Pos];
	}

	/** SCP_LINE文書列データ取得 */
	String Scp_GetString(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine,int Pos,int Type)
	{
		String str = null;

		int ParamPos=pLine.Param3[Pos];

		if(Type==0)
		{
			str=pScpData.pStrgTbl[ParamPos];
		}else
		{
			if(ParamPos==0) return "";

			str=rlStr_Copy(" ");
		}

		// A single-space string stands for an empty string.
		if(rlStr_Len(str)==1)
		{
			if (rlStr_Equal(str," "))
			{
				str="";
			}
		}

		return str;
	}
	
	/** スクリプト情報初期化処理 */	void Scp_ScpInit(MAIN_STRUCT pApp)
	{
		SCP_DATA pScpData = pApp.pGame.ScpData;		//スクリプトデータ

		if(pScpData==null || pScpData.LineNum<=0){ return; }

		for(int i=0;i<5;i++)
		{
			// Slots in Seq 5 are moved back to 2 before their text is cleared.
			if(pApp.pGame.MesData[i].Seq==5)
			{
				pApp.pGame.MesData[i].Seq=2;
			}

			for(int j=0;j<3;j++)
			{
				pApp.pGame.MesData[i].Data[j]=rlStr_Copy("");

				pApp.pGame.MesData[i].Len[j]=0;
				pApp.pGame.MesData[i].Pos10[j]=0;
			}

			pApp.pGame.MesData[i].MaxLen=1;

			pApp.pGame.MesData[i].MaxLen10=1;

			pApp.pGame.MesData[i].NowPos10=1;
			pApp.pGame.MesData[i].DrawPos10=1;
		}

		for(int i=0;i<pScpData.LineNum;i++)
		{
			pScpData.pLine2[i].Enable=0;
		}

		for(int i=0;i<pScpData.pLine2[0].Stack;i++)
		{
			pScpData.pLine2[i].Enable=1;
		}

		pScpData.SActLine=1;

		pApp.pGame.LoadEnd=0;
	}

	/** スクリプトファンクションの実行 */
	int MScp_CheckFunc(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
	{
		int RC=0;
		if(Scp_GetType(pLine,pScpData.Pos) != 2)
		{
			RC=-1;
			//次へ
			return RC;
		}

		int ParamData = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,false);	//データパラメーター

		// Pos is moved past the function id before dispatch. Unknown ids return 0.
		pScpData.Pos++;

		switch(ParamData)
		{
			case 0:	RC = MScp_CheckFuncCsl(pApp,pScpData,pLine);break;	//Csl設定関数
			case 1:	RC = MScp_CheckFuncWit(pApp,pScpData,pLine);break;	//Wit設定関数
			case 2:	RC = MScp_CheckFuncDsp(pApp,pScpData,pLine);break;	//Dsp設定関数
			case 3:	RC = MScp_CheckFuncSnd(pApp,pScpData,pLine);break;	//サウンド関数
			case 4:	RC = MScp_CheckFuncMsg(pApp,pScpData,pLine);break;	//メッセージ設定関数
			case 5:	RC = MScp_CheckFuncObj(pApp,pScpData,pLine);break;	//Obj関数
			case 6:	RC = MScp_CheckFuncItm(pApp,pScpData,pLine);break;	//アイテム関数
			case 7:	RC = MScp_CheckFuncJmp(pApp,pScpData,pLine);break;	//マップシーンJMP関数
			case 8:	RC = MScp_CheckFuncMap(pApp,pScpData,pLine);break;	//マップ設定関数
			case 9:	RC = MScp_CheckFuncEft(pApp,pScpData,pLine);break;	//Eft設定関数
			case 10:RC = MScp_CheckFuncScp(pApp,pScpData,pLine);break;	//スクリプト用処理関数
			case 11:RC = MScp_CheckFuncSel(pApp,pScpData,pLine);break;	//行動選択メッセージ設定関数
			case 12:RC = MScp_CheckFuncRur(pApp,pScpData,pLine);break;	//ルート選択設定関数
			case 13:RC = MScp_CheckFuncCha(pApp,pScpData,pLine);break;	//Cha設定関数
		}
		return RC;
	}
	
	/** 全データ初期化処理 */
	void MScp_InitAllData(MAIN_STRUCT pApp,boolean JobAll)
	{
		//画像の解放
		for(int i=142;i<152;i++)
		{
			rlImg_ReleaseImage(pApp.System,i);
		}
		//ジョブ
		//キャラのデータ処理
		CHARA_DATA pChara;
		// Runs before ECharaNum is reset so that every old character is visited. A job is released
		// unless it is still in use, or always when JobAll is set.
		for(int i=0;i<pApp.pGame.ECharaNum;i++)
		{
			pChara = pApp.pGame.EChara[i];

			if(JobAll == true || MJob_CheckUse(pApp,pChara.JCsvID)==false){ MJob_Release(pApp,pChara); }
		}

		MAP_DATA pMap;

		for(int j=0; j<32; j++)
		{
			for(int i=0; i<32; i++)
			{
				pMap=Map_GetMapData(pApp,i,j);

				if(pMap!=null)
				{
					pMap.pUnit[0]=null;
					pMap.pUnit[1]=null;

					pMap.pMonUnit[0][0]=null;
					pMap.pMonUnit[0][1]=null;
					pMap.pMonUnit[0][2]=null;

					pMap.pMonUnit[1][0]=null;
					pMap.pMonUnit[1][1]=null;
					pMap.pMonUnit[1][2]=null;

					pMap.pObject3[0]=null;
					pMap.pObject3[1]=null;

					pMap.pBig=null;
				}
			}
		}

		MBattle_InitCharaBattleData(pApp);

		for(int i=0;i<256;i++)
		{
			pApp.pGame.Map.pObjeData[i]=null;
		}

		pApp.pGame.Map.ObjeDataNum=0;
		pApp.pGame.Map.ObjectNow=0;

		pApp.pGame.ECharaNum=0;
		// Fresh arrays of 32 empty entries replace the old ones rather than clearing them.
		pApp.pGame.EChara=new CHARA_DATA[32];
		for(int i=0;i<32;i++){ pApp.pGame.EChara[i]=new CHARA_DATA(); }

		pApp.pGame.EObjectNum=0;
		pApp.pGame.EObject=new MAP_OBJECT[32];
		for(int i=0;i<32;i++){ pApp.pGame.EObject[i]=new MAP_OBJECT(); }
	}
}
