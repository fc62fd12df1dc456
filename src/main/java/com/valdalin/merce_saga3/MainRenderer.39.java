package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	//キャラ初期化
	void	MEnemy_SetCharaParam(MAIN_STRUCT	pApp, CHARA_DATA	pChara, MAP_ENEMY	pEnemy, CHARA_DATA	pLoadData	)
	{
		// Fills an enemy from CSV table 7 row ID. Saved data, when given, takes precedence over
		// the map placement.
		int		i;
		int		ID=0;
		int		Lv=0;
		int		Direct=0;
		int		AIRnd=0;
		int		NameID=0;	//名前IDを最初に設定
		int		NameTbl;
		int		tmp;
		int		name_line;

		if(pLoadData != null)
		{
			ID=pLoadData.CCsvID;
			Lv=pLoadData.Lv;
			Direct=pLoadData.Direct;
			AIRnd=pLoadData.AIRnd;
			NameID=pLoadData.NameID;
		}
		else if(pEnemy != null)
		{
			ID=pEnemy.ID;
			Lv=pEnemy.Lv1;
			Direct=pEnemy.Direct;
			// AI random value is 1 to 3.
			AIRnd=(short)(rlEtc_GetRandAbs(pApp.System)%3+1);

			NameTbl=(short)(MCsv_GetData(pApp,	7,	ID,	2)-1);
			if(NameTbl !=-1 && NameTbl<12)
			{
				name_line=rlTxt_GetTextLineMax(pApp.System,	NameTbl+2);
				// Relies on the name table having at least one line. A zero count would make %
				// throw.
				NameID=(short)(rlEtc_GetRandAbs(pApp.System)%name_line);
			}
		}

		// 装備
		for(i=0;i<6;i++)
		{
			pChara.pEquip5[i]=null;
			if(i<= 5)
			{
				// CSV value minus 1 indexes HaveEqip. A stored 0 leaves the slot empty.
				tmp=MCsv_GetData(pApp,	7,	ID,i+ 44)-1;
				if(tmp !=-1)
					pChara.pEquip5[i]=pApp.pGame.Item.HaveEqip[tmp];
			}
		}	
		MChara_GetEquipSet(pApp,	pChara);

		pChara.DItemType[0]=(short)MCsv_GetData(pApp,	7,	ID,	70);
		pChara.DItemType[1]=(short)MCsv_GetData(pApp,	7,	ID,	73);
		pChara.DItemType[2]=(short)MCsv_GetData(pApp,	7,	ID,	76);
		// ID columns are stored 1-based, so a 0 becomes -1 for none.
		pChara.DItemID[0]=(short)(MCsv_GetData(pApp,	7,	ID,	71)-1);
		pChara.DItemID[1]=(short)(MCsv_GetData(pApp,	7,	ID,	74)-1);
		pChara.DItemID[2]=(short)(MCsv_GetData(pApp,	7,	ID,	77)-1);		
	
		pChara.CCsvID=(short)ID;

		// Bitmap
		pChara.JCsvID=pChara.CCsvID;
		pChara.ImgID=(short)(MCsv_GetData(pApp,	7,	pChara.CCsvID,	5)-1);								//0from
		pChara.HoseFlag=(short)MCsv_GetData(pApp,	7,	ID,	79);
		pChara.Shadow=1;
		

		// 各種値
		pChara.Lv=(short)Lv;
		pChara.Face5=(short)(MCsv_GetData(pApp,	7,	ID,	6)-1);
		pChara.UType=1;
		pChara.Exp4=0;
		pChara.SpNow=0;
		pChara.SpUse=0;

		// 能力値
		MChara_BattleDataInit(pChara);

		// 状態
		pChara.BattleFlag=2;
		pChara.Boost=0;
		pChara.Direct=(short)Direct;
		pChara.NpcFlag=0;
		pChara.EventBig=0;

		// 戦闘前プログラム関連
		for(i=0;i<8;i++)
		{
			// Flags come from pEnemy whenever it is given, while the other fields above prefer
			// pLoadData. With pEnemy null, pLoadData must be non-null.
			if(pEnemy != null)
				pChara.CharaFlag[i]=pEnemy.Flag2[i];
			else	// load
				pChara.CharaFlag[i]=pLoadData.CharaFlag[i];
		}
		pChara.CType4=(short)MCsv_GetData(pApp,	7,	ID,	0);
		pChara.JobData5=0;
		pChara.vx1=0;
		pChara.vy1=0;
		pChara.vz1=0;
		pChara.smx=0;
		pChara.smy=0;
		pChara.BatleID=-1;
		pChara.UseLayer=-1;
		pChara.DrawDirect=-1;
		pChara.DrawFrame=-1;
		
		// AI関連
		pChara.AIType=1;
		pChara.AIRnd=(short)AIRnd;
		pChara.AISeq=0;

		// 名前
		pChara.NameTbl=(short)(MCsv_GetData(pApp,	7,	ID,	2)-1);
		// Name rule: -1 uses the character ID itself, 12 and up picks a fixed entry (15 gives
		// NameID 3), and 0-11 takes the random line from text table NameTbl+2 without reuse.
		if(pChara.NameTbl == -1)
		{
			pChara.NameID=(short)ID;
		}
		else if(pChara.NameTbl >= 12)
		{
			pChara.NameID=(short)(pChara.NameTbl-12);		//0始まり
		}
		else
		{
			name_line=rlTxt_GetTextLineMax(pApp.System,	pChara.NameTbl+2);
			pChara.NameID=(short)NameID;
			if(pApp.pGame.CharaNameTblNum[pChara.NameTbl] < name_line)
			{
				// The probe stops because the count check guarantees a free entry. With 4 lines
				// and a start of 3, it tries 3 and then wraps to 0. Once the table is full,
				// duplicates are allowed and nothing is marked.
				while(true)
				{
					if(pApp.pGame.CharaNameTbl[pChara.NameTbl][pChara.NameID]==0)	//重複がないか
						break;
					pChara.NameID++;
					if(pChara.NameID >= name_line)
						pChara.NameID=0;
				}
				pApp.pGame.CharaNameTbl[pChara.NameTbl][pChara.NameID]=1;		//使ったよのフラグ
				pApp.pGame.CharaNameTblNum[pChara.NameTbl]++;
			}
		}

		pChara.BltActSkillNum=0;
		pChara.BltAllSkillNum=0;
		for(i=0;i<384;i++){
			pChara.BtlActSkill[i]=-1;
			pChara.BtlAllSkill[i]=-1;
		}

		for(i=0;i<384;i++)
			pChara.Skill5[i]=new CHARA_SKILL();

		for(i=0;i<90;i++)
			pChara.Status[i]=new STATUS_DATA();

		// Skill slots are grouped eight apart, index (i<<3)+j. Group 2 resets entries 16-20, and
		// only the first five of each of the seven groups are reset.
		for(i=0;i<7;i++)
		{
			for(int j=0;j<5;j++)
			{			
				pChara.Skill5[(i<<3)+j].SkillID=0;
				pChara.Skill5[(i<<3)+j].SLv1=-1;
			}
			pChara.Skill5Max[i]=0;
		}

		// Starting skills come in column pairs. Skill i takes its ID from column i*2+50 and its
		// level from i*2+51, both stored minus 1. A level of 0 means no skill.
		for(i=0;i<5;i++)
		{
			tmp=MCsv_GetData(pApp,	7,	ID,	i*2+51);
			if(tmp != 0)
			{
				pChara.Skill5[i].SkillID=MCsv_GetData(pApp,	7,	ID,	i*2+50)-1;
				pChara.Skill5[i].SLv1=(short)(tmp-1);
				if(pChara.Skill5[i].SkillID >= 0)
				{
					pChara.Skill5Max[i]++;
					if(MCsv_GetData(pApp,	4,	pChara.Skill5[i].SkillID,	1)!=0)
					{
						// The action and all-skill lists store the slot index i, not the skill ID.
						pChara.BtlActSkill[pChara.BltActSkillNum]=i;
						pChara.BltActSkillNum++;
					}
					pChara.BtlAllSkill[pChara.BltAllSkillNum]=i;
					pChara.BltAllSkillNum++;
				}
			}
		}

		MBattle_SetEquipExNum(pApp,	pChara);
		// HP and MP start full, computed only after equipment and skills are in place.
		pChara.HpNow=(short)MChara_GetParam(pApp,	pChara,	0);
		pChara.MpNow=(short)MChara_GetParam(pApp,	pChara,	1);

		// Applied last so that saved values overwrite the defaults set above.
		if(pLoadData != null)
		{
			//パラメータ更新
			pChara.HpNow=pLoadData.HpNow;
			pChara.MpNow=pLoadData.MpNow;
			pChara.NameID=pLoadData.NameID;
			pChara.AIRnd=pLoadData.AIRnd;
			pChara.BattleFlag=pLoadData.BattleFlag;
			pChara.SubMpReco=pLoadData.SubMpReco;
			pChara.Direct=pLoadData.Direct;
			pChara.PosX=pLoadData.PosX;
			pChara.PosY=pLoadData.PosY;
			pChara.DItemID[2]=pLoadData.DItemID[2];

			for(i=0;i<90;i++)
			{
				pChara.Status[i].Param5=pLoadData.Status[i].Param5;
				pChara.Status[i].Turn=pLoadData.Status[i].Turn;
				pChara.Status[i].TType=pLoadData.Status[i].TType;
			}

			pChara.StatusFlag=1;
			MBattle_SetStatusIcon(pApp,	pChara);
		}

	}

	void	MEnemy_SetRecall(MAIN_STRUCT		pApp,	CHARA_DATA	pUse,		int	x_now,	int	y_now,		int	ID,		int	Lv		)
	{
		// Fills slot EnemyNow, which is advanced only at the end. ID arrives 1-based.
		MAP_ENEMY				Enemy=new MAP_ENEMY();
		CHARA_DATA				pChara;

		pChara=pApp.pGame.Enemy2[pApp.pGame.EnemyNow];

		Enemy.ID=(short)(ID-1);
		Enemy.Lv1=(short)Lv;
		Enemy.x=(short)x_now;
		Enemy.y=(short)y_now;
		Enemy.Direct=(short)pUse.Direct;
		Enemy.Range4=1;
		Enemy.Flag2[0]=0;
		Enemy.Flag2[1]=0;
		Enemy.Flag2[2]=0;
		Enemy.Flag2[3]=0;
		Enemy.Flag2[4]=0;
		Enemy.Flag2[5]=0;
		Enemy.Flag2[6]=0;
		Enemy.Flag2[7]=0;
		MEnemy_SetCharaParam(pApp,	pChara,		Enemy,		null		);

		MBabChara_SetAnime(pApp,	pChara,		4,		-1,		pChara.Direct,		false );
		MBabChara_SetFrameLoop(pApp,	pChara,		0,	true	);	
		pChara.JobData5=(short)MJob_Load(pApp,	pChara);

		pChara.ExAnimeID=MChara_CheckEqipChenge(pApp,	pChara);
		MWeapon_Load(pApp,	pChara);
		pChara.pWeapon=MWeapon_GetData(pApp,	pChara);
		pChara.pSild=MSild_GetData(pApp,	pChara);

		pChara.PosX=(short)x_now;
		pChara.PosY=(short)y_now;

		pChara.MoveExAnimeStop=0;
		pChara.MoveExDirectStop=0;

		pChara.BatleID=(short)pApp.pGame.EnemyNow;
		Map_DataSetChara(pApp,	0,	x_now,	y_now,	1,	pChara);

		// MP starts at 0 unless this equipment parameter is nonzero.
		if(MBattle_GetEquipExParam(pApp,	pChara,	10,	266)==0)
		{
			pChara.MpNow=0;
		}
		else
		{
			pChara.MpNow=MChara_GetParam(pApp,	pChara,		1);
		}
			
		pChara.FuncNum=0;
		pChara.FuncActv=0;
		pChara.FuncMove=0;
  
		pApp.pGame.EnemyNow++;
	}

	MAP_DATA	MEvent_CheckDown(MAIN_STRUCT		pApp,	CHARA_DATA	pChara		)
	{
		MAP_DATA	pMap;
		pMap=MEvent_CheckEventRoute(pApp,	pChara.PosX,	pChara.PosY		);
		if(pMap == null || pMap.pEvent5.Param[2] == 0)
			pMap=null;
		return pMap;
	}

	MAP_DATA	MEvent_CheckFront(MAIN_STRUCT		pApp,	CHARA_DATA	pChara		)
	{
		int	x,y;
		int	ex,ey;
		MAP_DATA	pMap;

		x=pChara.PosX;
		y=pChara.PosY;
		// Direction 0 is y+1, 1 is x+1, 2 is y-1, 3 is x-1.
		if(pChara.Direct == 2)	y--;
		if(pChara.Direct == 0)	y++;
		if(pChara.Direct == 1)	x++;
		if(pChara.Direct == 3)	x--;

		pMap=MEvent_CheckEventRoute(pApp,	x,		y		);
		if(pMap != null && pMap.pEvent5.Param[1] != 0 )
		{
			// A nonzero Param[6] means the event must itself face the character's tile to fire.
			if(pMap.pEvent5.Param[6] == 0)	return pMap;	//キャラの前

			//大きなイベントの向きと位置
			ex=pMap.pEvent5.x;
			ey=pMap.pEvent5.y;
			if(pMap.pEvent5.Direct == 2)	ey--;
			if(pMap.pEvent5.Direct == 0)	ey++;
			if(pMap.pEvent5.Direct == 1)	ex++;
			if(pMap.pEvent5.Direct == 3)	ex--;

			if(ex == pChara.PosX && ey ==pChara.PosY)	//向き一致の時
				return pMap;
		}

		//マップの位置
		pMap=MEvent_CheckEventRoute(pApp,	pChara.PosX,	pChara.PosY		);
		if(pMap != null && pMap.pEvent5.Param[1] == 0)	pMap=null;

		return pMap;
	}

	int	MEvent_CheckTurn(MAIN_STRUCT		pApp,	int	Turn		)
	{
		int	i,Flag;
		int	ID;
		MAP_EVENT	pEvent;
	
		for(i=0;i<pApp.pGame.Map.EventNum;i++)
		{
			pEvent=pApp.pGame.Map.pEvent[i];
			if(pEvent.Param[0] == 0) 					continue;
	
			ID=pEvent.ID[0];
			Flag=pApp.pGame.EventFlag[ID];

			// A one-shot event whose flag is set is skipped. The first remaining match on Turn is
			// returned.
			if(pEvent.Param[4]==0 && Flag != 0)			continue;	//発動済みの1回のみイベント
			if(pEvent.Turn != Turn)						continue;
			
			return ID;
		}
		return -1;
	}

	MAP_DATA	MEvent_CheckStop(MAIN_STRUCT		pApp,	int	x,	int	y,		CHARA_DATA	pChara		)
	{
		MAP_DATA	pMap;
		pMap=MEvent_CheckEventRoute(pApp,	x,	y );
		if(pMap == null || pMap.pEvent5.Param[3] == 0)
			pMap=null;
		else if(pChara.UType != 0)						pMap=null;

		return pMap;
	}

	MAP_DATA	MEvent_CheckEventRoute(MAIN_STRUCT		pApp,	int	x,	int	y		)
	{
		MAP_DATA	pMap;
		int	ID,Flag;

		pMap=Map_GetMapData(pApp,	x,	y	);
		if(pMap == null)								pMap=null;
		else if(pMap.pEvent5 == null)					pMap=null;
		else
		{
			ID=pMap.pEvent5.ID[0];
			Flag=pApp.pGame.EventFlag[ID];

			// 1回のみで止まる
			if(pMap.pEvent5.Param[4]==0 && Flag != 0)			pMap=null;
		}

		return pMap;
	}

	int	MEvent_GetEventID(MAIN_STRUCT		pApp,	int	x,	int	y		)
	{
		MAP_DATA	pMap;
		int	ID,Flag;

		pMap=Map_GetMapData(pApp,	x,	y	);
		if(pMap == null)								ID=-1;
		else if(pMap.pEvent5 == null)					ID=-1;
		else
		{
			ID=pMap.pEvent5.ID[0];
			Flag=pApp.pGame.EventFlag[ID];
			// After the flag is set, Param[5] switches to the second ID. The one-shot check below
			// still wins and returns -1.
			if( pMap.pEvent5.Param[5]!=0&& Flag != 0)
				ID=pMap.pEvent5.ID[1];

			// 1回のみで止まる
			if(pMap.pEvent5.Param[4]==0 && Flag != 0)			ID=-1;
		}

		return ID;
	}
	
	void	MForce_RegistChara(MAIN_STRUCT	pApp)
	{
		int	i;

		pApp.pGame.PlayerNum=0;
		// Rebuilds pForce as a packed list of party members in Player order.
		for(i=0;i<35;i++)
		{
			if(pApp.pGame.Player[i].PartyFlag == 0)				continue;		//パーティーに出撃か

			pApp.pGame.pForce[pApp.pGame.PlayerNum]=pApp.pGame.Player[i];
			pApp.pGame.PlayerNum++;
		}
	}

	///////////////////////////////////////////////	ゲームGRA

	void	MGra_FillRectLayerAll(MAIN_STRUCT		pApp,	int	Target,	int	r,	int	g,	int	b,	int	a		)
	{
		if(Target == pApp.pGame.MainFbo)
			pApp.FillRectAlpha=a;
		// Color packs as 0xRRGGBB, so r=255, g=128, b=0 gives 0xFF8000.
		rlGra_FillAll(pApp.System,	Target, (r<<16)+(g<<8)+b, a );
	}

	void	MGra_FillRectLayerAllEx(MAIN_STRUCT		pApp,	int	Target,		int	Color,	int	a		)
	{
		if(pApp.pGame == null)	return;

		// -1 means fully opaque.
		if(a==-1)
			a=255;
		if(Target == pApp.pGame.MainFbo)
			pApp.FillRectAlpha=a;
		rlGra_FillAll(pApp.System,	Target, Color, a );
	}

	void	MGra_FillRectLayerPosEx(MAIN_STRUCT		pApp,	int	Target,		int	x,	int	y,	int	w,	int	h,	int	Color,	int	a		)
	{
		if(pApp.pGame == null)	return;

		if(a==-1)
			a=255;
		rlGra_FillRect(pApp.System,	Target,x,y,w,h,Color, a );
	}		

	void	MGra_DrawLayer(	MAIN_STRUCT		pApp,	int	Src,	int	Target,	int	x,	int	y,		int	alpha,	int	type		)
	{
		if(pApp.pGame == null)	return;

		RLIMG_DATA pImage=rlFbo_GetTexData(pApp.System,Src);
		if (pImage != null)
		{
			int sx=0;
			int sy=0;
			int sw=pImage.width;
			int sh=pImage.height;
			MGra_DrawLayerRect(pApp,Src,sx,sy,sw,sh,Target,x,y,alpha,type);
		}
	}

	void	MGra_DrawLayerRect(	MAIN_STRUCT		pApp,	int	Src,	int	sx,	int	sy,	int	sw,	int	sh,		int	Target,	int	dx,	int	dy,		int	alpha,	int	type		)
	{
		if(pApp.pGame == null)	return;

		if(alpha==-1)
			alpha=255;
		rlFbo_SetFBO(pApp.System,Target);
		if(type==1)
			rlGra_SetGLBlendFunc(pApp.System,	4	);
		if(type==2)
			rlGra_SetGLBlendFunc(pApp.System,	6	);
		// Type 0 sets mode 1 before drawing. Any other type restores mode 1 afterwards, so mode 1
		// is always left set.
		if(type==0)
			rlGra_SetGLBlendFunc(pApp.System,	1	);	//戻す
		rlFbo_DrawAlpha(pApp.System,Target,dx,dy,sw,sh,Src,sx,sy,sw,sh,alpha,0);
		if(type != 0)
			rlGra_SetGLBlendFunc(pApp.System,	1	);	//戻す
	}

	void	MGra_DrawLayerMat(MAIN_STRUCT		pApp,	int	Src,	int	sx,	int	sy,	int	sw,	int	sh,	int	Target,		int	dx,	int	dy,	int	scal		)
	{
		int	dw;
		int	dh;

		//scalは4096で等倍、中心基準で拡縮
		dw=sw*scal/4096;
		dh=sh*scal/4096;
		dx=dx+(sw-dw)/2;
		dy=dy+(sh-dh)/2;

		rlFbo_SetFBO(pApp.System,Target);
		rlFbo_Draw(pApp.System,Target,  dx, dy,  dw,  dh,  Src,  sx,  sy,  sw,  sh);
	}

	void	MGra_DrawExBmp(MAIN_STRUCT		pApp,	int	ImgID,	int	Target, int Palete,	int	dx,	int	dy,	int	sx,	int	sy,	int	w,	int	h,	int alpha,		int Inv )
	{
		rlImg_DrawImageRect(pApp.System,ImgID,Palete,Target,dx,dy,w,h,sx,sy,w,h,alpha,Inv);
		return;
	}

	void	MGra_DrawExBmpEx(MAIN_STRUCT		pApp,	int	ImgID,	int	Target, int Palete,	int	dx,	int	dy,	int	dw,	int	dh,	int	sx,	int	sy,	int	sw,	int	sh,	int alpha,		int Inv )
	{
		rlImg_DrawImageRect(pApp.System,ImgID,Palete,Target,dx,dy,dw,dh,sx,sy,sw,sh,alpha,Inv);
		return;
	}	

	int		GRA_DrawStringMeg(	MAIN_STRUCT		pApp,	int	target,String	pStr,	int	color,	int	x,	int	y,		int	draw_pos		)
	{
		if( pStr==null || rlStr_Len( pStr )==0 ){  return x; }
	
		// The shadow is drawn first so the colored text lands on top. Colors 0 and 0x332A16 get no
		// shadow.
		if( color!=0 && color!=0x332A16 ){
			//黒で影を描く
			rlStrImg_Draw(pApp.System,	target,	pStr, 0x000000,	x+1, y+0,	draw_pos,	256	);
			rlStrImg_Draw(pApp.System,	target,	pStr, 0x000000,	x+1, y+1,	draw_pos,	256	);
			rlStrImg_Draw(pApp.System,	target,	pStr, 0x000000,	x+0, y+1,	draw_pos,	256	);
		}
		
		x=rlStrImg_Draw(pApp.System,	target,	pStr, color,		x, y,		draw_pos,	256	);

		return x;
	}

	int		GRA_DrawStringTxt(	MAIN_STRUCT		pApp,	int	target,int	TxtID,		int	TxtNo,int	color,	int	x,	int	y,		int	draw_pos		)
	{
		String	msg="";

		msg=rlTxt_GetText(pApp.System,	TxtID,	TxtNo);

		if( msg==null || rlStr_Len( msg )<=0 ){  return x; }
	
		if( color!=0 && color!=0x332A16){
			//黒で影を描く
			rlStrImg_Draw(pApp.System,	target,	msg, 0x000000,	x+1, y+0,	draw_pos,	256	);
			rlStrImg_Draw(pApp.System,	target,	msg, 0x000000,	x+1, y+1,	draw_pos,	256	);
			rlStrImg_Draw(pApp.System,	target,	msg, 0x000000,	x+0, y+1,	draw_pos,	256	);
		}
		x=rlStrImg_Draw(pApp.System,	target,	msg, color,		x, y,		draw_pos,	256	);

		return x;
	}

	int	GRA_DrawPoint(	MAIN_STRUCT		pApp,	int	Target,		int	Palette,	int	x,	int	y,		int	param,		int	keta,	int	draw_pos,	boolean	Half		)
	{
		String			FontNum="";
		int				FontPosX=x;
		int				DotSize;

		FontNum=rlEtc_GetFontNum(param,	keta,	FontNum,	false,	Half);

		// draw_pos 2 right-aligns and 1 centres. FontPosX only places the minus sign, because the
		// number is drawn from x with draw_pos.
		if(draw_pos==2)
		{
			DotSize=rlGra_GetDrawStringSize(pApp.System,	FontNum);			// Len測定
			FontPosX=x-DotSize;
		}
		else if(draw_pos==1)
		{
			DotSize=rlGra_GetDrawStringSize(pApp.System,	FontNum);			// Len測定
			FontPosX=x-(DotSize>>1);
		}

		//負の値は数字の左にマイナス記号を描く
		if( param < 0 ){
			DotSize=rlGra_GetDrawStringSize(pApp.System,	"\u2212");			// Len測定
			GRA_DrawStringMeg(pApp,	Target,		"\u2212",	Palette,	FontPosX-DotSize, y,			0);
		}
		FontPosX=GRA_DrawStringMeg(pApp,	Target,		FontNum,	Palette,				x, y,			draw_pos);
	
		return FontPosX;
	}

	/////////////////////////////////////////////// 

	void	GRA_BufferClear(	MAIN_STRUCT		pApp,	int	Target		)
	{
		rlFbo_SetFBO(pApp.System,Target);
		rlGra_GLBufferClear(pApp.System,0,0.0f);
	}

	void	GRA_DrawOutSideImage(	MAIN_STRUCT		pApp		)
	{
	}

	void	GRA_DrawMainFboToScreen(	MAIN_STRUCT		pApp		)
	{
		rlGra_MainLoopEndDraw(pApp.System,pApp.pGame.MainFbo);
	}

	void	GRA_ScreenInit(	MAIN_STRUCT		pApp		)
	{
		if(pApp.System.glObj != null){
			pApp.System.glObj.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);	// 画面クリアの色を指定
			pApp.System.glObj.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);		// 画面クリア
		}
	}
	
	//パーティー内で同じ装備をしている数
	int		MItem_GetEqipNum(	MAIN_STRUCT		pApp,	ITEM_INFO	pItemInfo,	int	MagicLine		)
	{
		int						i;
		int						num;
		ITEM_INFO	 			pEquip;
		CHARA_DATA				pChara;

		num=0;
		if(pItemInfo==null)		{
			return 0;
		}
		// Type8 is used as the equip slot, so only 0-10 excluding 6 is counted.
		if(pItemInfo.Type8 <=-1 || pItemInfo.Type8 >10	|| pItemInfo.Type8 ==6)
			return 0;

		for(i=0;i<pApp.pGame.PlayerNum;i++)
		{
			pChara=pApp.pGame.pForce[i];
			pEquip=pChara.pEquip5[pItemInfo.Type8];
			if(pEquip == null)	continue;			//アイテムがない

			if(	pEquip.CsvID3!=pItemInfo.CsvID3	)	continue;
			if(	pEquip.Magic4[0]!=pItemInfo.Magic4[0] || pEquip.Magic4[1]!=pItemInfo.Magic4[1] || pEquip.Magic4[2]!=pItemInfo.Magic4[2]	)	continue;//魔法チェック
			// A match counts when the item has no magic, when MagicLine is -1 as a wildcard, or
			// when the lines are equal.
			if(	pItemInfo.Magic4[0]==-1 && pItemInfo.Magic4[1]==-1 && pItemInfo.Magic4[2]==-1
				|| MagicLine==-1 || pEquip.MagicLine==MagicLine )		num++;			//カウントUP
		}

		return num;
	}

	
}
