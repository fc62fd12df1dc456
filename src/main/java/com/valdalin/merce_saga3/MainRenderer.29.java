package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	// Returns 1 plus the number of relevant active statuses for the listed skills, 0 for any other skill
	int MBattleSkill_CountAbnormal(MAIN_STRUCT pApp,CHARA_DATA pChara,CHARA_SKILL pSkill)
	{
		int	count=0;
		int	ID=pSkill.SkillID;

		switch( ID )
		{
			case 21: case 58:
			case 112: case 124: case 218:
				count=1;
				
				// Only status slots 0 to 6 are checked. A table value of 3 with slots 0 and 2
				// active gives a count of 3.
				int	param=MCsv_GetData( pApp, 4,ID,52+pSkill.SLv1 );
				if( param>=1 && pChara.Status[0].TType!=0 ){ count++; }
				if( param>=2 && pChara.Status[1].TType!=0 ){ count++; }
				if( param>=3 && pChara.Status[2].TType!=0 ){ count++; }
				if( param>=4 && pChara.Status[3].TType!=0 ){ count++; }
				if( param>=5 && pChara.Status[4].TType!=0 ){ count++; }
				if( param>=6 && pChara.Status[5].TType!=0 ){ count++; }
				if( param>=7 && pChara.Status[6].TType!=0 ){ count++; }
				break;
				
			case 123:
			case 152: case 313:
				count=1;
				if( pChara.Status[15].TType!=0 ){ count++; }
				if( pChara.Status[ 8].TType!=0 ){ count++; }
				if( pChara.Status[11].TType!=0 ){ count++; }
				if( pChara.Status[14].TType!=0 ){ count++; }
				if( pChara.Status[25].TType!=0 ){ count++; }
				if( pChara.Status[37].TType!=0 ){ count++; }
				if( pChara.Status[43].TType!=0 ){ count++; }
				if( pChara.Status[40].TType!=0 ){ count++; }
				// Only these two skills also count slots 53 and 54, so their maximum is 11,
				// against 9 for skill 123.
				if( ID==152 || ID==313 ){
					if( pChara.Status[53].TType!=0 ){ count++; }
					if( pChara.Status[54].TType!=0 ){ count++; }
				}
				break;
		}
		
		return count;
	}

	void MButton_Init(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,boolean MapCslUnion)
	{
		// Releasing first unregisters any key left from a previous use, so the old hit rect cannot
		// keep reporting taps.
		MButton_Release( pApp,pButtonInfo );
		
		pButtonInfo.State=0;
		pButtonInfo.KeyData.isRegistList=false;
		pButtonInfo.KeyData.Enable=false;
		pButtonInfo.dx=-1;
		pButtonInfo.dy=-1;
		pButtonInfo.Message=null;
		pButtonInfo.BpcBaseID=-1;
		pButtonInfo.BpcNo[0]=-1;
		pButtonInfo.BpcNo[1]=-1;
		pButtonInfo.BpcNo[2]=-1;
		pButtonInfo.ResetBall=false;
		pButtonInfo.MapCslUnion=MapCslUnion;
		pButtonInfo.ax=0;
		pButtonInfo.ay=0;
		pButtonInfo.aw=0;
		pButtonInfo.ah=0;
		// 1 is the idle state of the repeat machine in MButton_isPushRepeat.
		pButtonInfo.RepeatTapHold=1;
	}

	void MButton_SoftButtonInit(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,boolean MapCslUnion,int dx,int dy,int BpcID,int txt_id,int key_id,int key_pri)
	{
		String	msg=rlTxt_GetText( pApp.System, 0,txt_id );
		
		MButton_Init( pApp,pButtonInfo, MapCslUnion );
		MButton_SetPos( pApp,pButtonInfo, dx,dy );
		pButtonInfo.BpcBaseID=4;
		// Three consecutive images are indexed by the draw state: 0 normal, 1 active, 2 disabled.
		pButtonInfo.BpcNo[0]=BpcID+0;
		pButtonInfo.BpcNo[1]=BpcID+1;
		pButtonInfo.BpcNo[2]=BpcID+2;
		pButtonInfo.Message=msg;
		pButtonInfo.ResetBall=false;
		// The hit rect starts 8 px up and left of the image and is 208 by 94. The margin terms in
		// MButton_KeyRegistRect are zero here, because MButton_Init has just cleared them.
		MButton_KeyRegistRect( pApp, pButtonInfo, key_id, (dx-8),(dy-8),((241-32)-1),(95-1), key_pri );
	}
	
	void MButton_NormalButtonInit(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int dx,int dy,int dw,int dh,int BaseBpc,int BpcID1,int BpcID2,int BpcID3,int key_id,int key_pri)
	{
		MButton_Init( pApp,pButtonInfo, false );
		MButton_SetPos( pApp,pButtonInfo, dx,dy );
		pButtonInfo.BpcBaseID=BaseBpc;
		pButtonInfo.BpcNo[0]=BpcID1;
		pButtonInfo.BpcNo[1]=BpcID2;
		pButtonInfo.BpcNo[2]=BpcID3;
		pButtonInfo.Message=null;
		pButtonInfo.ResetBall=false;
		MButton_KeyRegistRect( pApp, pButtonInfo, key_id, dx,dy,dw,dh, key_pri );
	}

	void MButton_Release(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo)
	{
		pButtonInfo.State=0;
		Key_UnRegist( pApp,pButtonInfo.KeyData );
	}

	void MButton_SetPos(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int dx,int dy)
	{
		pButtonInfo.dx=dx;
		pButtonInfo.dy=dy;
		
		if( pButtonInfo.KeyData.isRegistList )
		{
			// The key rect is only moved when registered, and is offset by ax and ay so the margin
			// is kept.
			Key_PosUpdate( pApp,pButtonInfo.KeyData, (dx-pButtonInfo.ax),(dy-pButtonInfo.ay) );
		}
	}
	
	void MButton_AddKeyRect(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int ax,int ay,int aw,int ah)
	{
		pButtonInfo.ax=ax;
		pButtonInfo.ay=ay;
		pButtonInfo.aw=aw;
		pButtonInfo.ah=ah;
		
		KEY_DATA pKeyData=pButtonInfo.KeyData;
		// Only re-registers when a key id was already set. Otherwise the margin is stored and
		// applied later by MButton_KeyRegistRect or MButton_SetState.
		if( pKeyData.Param>0 )
		{
			int x=pKeyData.RectSize[0];
			int y=pKeyData.RectSize[1];
			int w=pKeyData.RectSize[2];
			int h=pKeyData.RectSize[3];
			
			x-=ax;
			y-=ay;
			// The left edge moves out by ax, so the width must grow by ax plus aw to push the
			// right edge out by aw. With rect (100,50,200,80) and all margins 10, the result is
			// (90,40,220,100).
			w+=aw+ax;
			h+=ah+ay;
			Key_RegistRect( pApp,pKeyData,pKeyData.Param, pKeyData.HitType,x,y,w,h, pKeyData.Priority );
		}
	}
	
	void MButton_SetMessageID(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int txt_id)
	{
		String	msg=rlTxt_GetText( pApp.System, 0,txt_id );
		pButtonInfo.Message=msg;
	}
	
	void MButton_SetResetBall(MAIN_STRUCT pApp,int soft_id,boolean enable)
	{
		if( soft_id<0 || soft_id>=3 ){ return; }
		BUTTON_INFO pButtonInfo=pApp.SoftKey[soft_id];
		pButtonInfo.ResetBall=enable;
	}

	void MButton_KeyRegistRect(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int key_id,int rx,int ry,int rw,int rh,int Priority)
	{
		int	x=rx-pButtonInfo.ax;
		int	y=ry-pButtonInfo.ay;
		int	w=rw+pButtonInfo.aw+pButtonInfo.ax;
		int	h=rh+pButtonInfo.ah+pButtonInfo.ay;
		Key_RegistRect( pApp, pButtonInfo.KeyData, key_id, 0, x,y,w,h, Priority );
	}
	
	void MButton_SetEnable(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,boolean enable)
	{
		Key_SetEnable( pApp,pButtonInfo.KeyData,enable );
	}
	
	void MButton_SetState(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int state)
	{
		// States 1 and 2 both enable the key, but MButton_isTap and MButton_isPush reject state 2,
		// so it is shown without being tappable. State 0 disables the key. Any other value is only
		// stored.
		if( state==1 || state==2 )
		{
			MButton_SetEnable( pApp,pButtonInfo, true );
			
			KEY_DATA pKeyData=pButtonInfo.KeyData;
			// Puts the hit rect back on the key list, with the stored margin, if it was taken off.
			if( pKeyData.Param>0 && !pKeyData.isRegistList )
			{
				int x=pKeyData.RectSize[0];
				int y=pKeyData.RectSize[1];
				int w=pKeyData.RectSize[2];
				int h=pKeyData.RectSize[3];
				
				x-=pButtonInfo.ax;
				y-=pButtonInfo.ay;
				w+=pButtonInfo.aw+pButtonInfo.ax;
				h+=pButtonInfo.ah+pButtonInfo.ay;
				Key_RegistRect( pApp,pKeyData,pKeyData.Param, pKeyData.HitType,x,y,w,h, pKeyData.Priority );
			}
		}
		if( state==0 ){
			MButton_SetEnable( pApp,pButtonInfo, false );
		}
		
		pButtonInfo.State=state;
	}

	void MButton_SetSoftKeyState(MAIN_STRUCT pApp,int soft_id,int text_id,int state)
	{
		String	msg=rlTxt_GetText( pApp.System, 0,text_id );
		
		if( soft_id<0 || soft_id>=3 ){ return; }
		BUTTON_INFO pButtonInfo=pApp.SoftKey[soft_id];
		pButtonInfo.Message=msg;
		MButton_SetState( pApp,pButtonInfo, state );
	}
	
	boolean MButton_isTap(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo)
	{
		if( pButtonInfo.State==0 ){ return false; }
		if( pButtonInfo.State==2 ){ return false; }
		if( !pButtonInfo.KeyData.isRegistList ){ return false; }
		if( !pButtonInfo.KeyData.Enable ){ return false; }
		
		// For a button with MapCslUnion, a select on the battle pad counts as tapping it. This is
		// set only for soft key 2.
		if( pButtonInfo.MapCslUnion )
		{
			KEY_DATA	pKeyData=pApp.Key_BattlePad;
			if( pKeyData.isRegistList )
			{
				if( pKeyData.InputSelect ){ return true; }
			}
		}
		
		return Key_CheckLastKey( pApp, pButtonInfo.KeyData );
	}
	
	boolean MButton_isPush(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo)
	{
		if( pButtonInfo.State==0 ){ return false; }
		if( pButtonInfo.State==2 ){ return false; }
		if( !pButtonInfo.KeyData.isRegistList ){ return false; }
		if( !pButtonInfo.KeyData.Enable ){ return false; }
		if( !pApp.TapPush || pApp.TapState!=2 ){ return false; }
		
		return Key_CheckStartKey( pApp, pButtonInfo.KeyData );
	}
	
	/**
	 * Hold-to-repeat state machine. RepeatTapHold 1 is idle, 2 means it fired on the press, and 4
	 * means it is repeating. Held from time 0, it fires at 0, then after more than 500, then every
	 * time more than 100 has passed since the last fire (for example 0, 501, 602, 703). Any failed
	 * check drops it back to 1.
	 */
	boolean MButton_isPushRepeat(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo)
	{
		boolean check=true;
		
		if( pButtonInfo.State==0 ){ check=false; }
		if( pButtonInfo.State==2 ){ check=false; }
		if( !pButtonInfo.KeyData.isRegistList ){ check=false; }
		if( !pButtonInfo.KeyData.Enable ){ check=false; }
		
		if( !check )
		{
			pButtonInfo.RepeatTapHold=1;
			return false;
		}
		else
		{
			if( !Key_CheckStartKey( pApp, pButtonInfo.KeyData ) )
			{
				pButtonInfo.RepeatTapHold=1;
				return false;
			}
			else
			{
				if( pButtonInfo.RepeatTapHold==1 )
				{
					pButtonInfo.RepeatTapHold=2;
					pButtonInfo.RepeatTapTime=rlSys_GetTime( pApp.System );
					return true;
				}
				else if( pButtonInfo.RepeatTapHold==2 )
				{
					float	ft=(float)(rlSys_GetTime( pApp.System )-pButtonInfo.RepeatTapTime)*1.0f;
					if( ft>500.0f )
					{
						pButtonInfo.RepeatTapHold=4;
						pButtonInfo.RepeatTapTime=rlSys_GetTime( pApp.System );
						return true;
					}
				}
				else if( pButtonInfo.RepeatTapHold==4 )
				{
					float	ft=(float)(rlSys_GetTime( pApp.System )-pButtonInfo.RepeatTapTime)*1.0f;
					if( ft>100.0f )
					{
						pButtonInfo.RepeatTapTime=rlSys_GetTime( pApp.System );
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	boolean MButton_isSoftKeyTap(MAIN_STRUCT pApp,int soft_id)
	{
		BUTTON_INFO pButtonInfo=pApp.SoftKey[soft_id];
		return MButton_isTap( pApp,pButtonInfo );
	}
	
	int MButton_isYesNoTap(MAIN_STRUCT pApp)
	{
		boolean	ret0=MButton_isTap( pApp, pApp.YesNoButton[0] );
		boolean	ret1=MButton_isTap( pApp, pApp.YesNoButton[1] );
		// Both buttons are hidden right after being read, whatever the result. Only the first call
		// per question can report a tap.
		MButton_DeleteYesNoButton( pApp );
		
		// Returns -1 for button 0 and 1 for button 1, where MButton_SetYesNoButtonMessage puts the
		// yes text. Returns 0 for neither. Button 0 wins if both report a tap.
		int	ret=1;
		if( ret0 ){
			ret=-1;
		} else if( !ret1 ){
			ret=0;
		}
		
		return ret;
	}

	void MButton_Draw(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int Target,boolean set_select)
	{
		final int	DEF_DX=96;	// テキスト描画位置
		final int	DEF_DY=23;
		
		int	base_bpc=pButtonInfo.BpcBaseID;
		// Set before the early return, so a hidden button reports -1.
		pButtonInfo.DrawState=-1;
		
		if( pButtonInfo.State==0 ){ return; }
		
		int	state=0;
		if( Key_CheckActiveKey( pApp,pButtonInfo.KeyData ) || set_select ){ state=1; }
		// State 2 is drawn only if a third image exists. Otherwise the button looks normal or
		// active.
		if( pButtonInfo.State==2 && pButtonInfo.BpcNo[2]!=-1 ){ state=2; }
		
		if( state==0 ){
			// While a repeat is held, the button stays drawn as pressed even if the key is not
			// currently active.
			if( pButtonInfo.RepeatTapHold==2 || pButtonInfo.RepeatTapHold==4 ){
				state=1;
			}
		}
		
		KEY_DATA	pKeyData=pApp.Key_BattlePad;
		if( pButtonInfo.MapCslUnion )
		{
			if( pKeyData.isRegistList )
			{
				if( pButtonInfo.State==1 && state==0 )
				{
					// Clearing InputSelect here consumes the battle-pad select. If this runs
					// before MButton_isTap in the same frame, isTap will no longer see it.
					if( pKeyData.InputSelect ){
						state=1;
						pKeyData.InputSelect=false;
					}
				}
			}
		}
		
		pButtonInfo.DrawState=state;

		if( base_bpc==-1 ){ return; }
		int	bpc_no=pButtonInfo.BpcNo[state];
		if( bpc_no==-1 ){ return; }
		
		int	x=pButtonInfo.dx;
		int	y=pButtonInfo.dy;
		MDraw_BpcImage( pApp, base_bpc,Target, x,y,bpc_no,256 );
		
		if( pButtonInfo.Message!=null )
		{
			int	color=0x332A16;
			if( state==1 ){ color=0x7A7A6F; }
			if( state==2 ){ color=0x0E0E0A; }
			GRA_DrawStringMeg( pApp, Target, pButtonInfo.Message,color, (x+DEF_DX),(y+DEF_DY), 1 );
		}
		
		if( pButtonInfo.ResetBall )
		{
			// Shows how many of tool 96 are held, in two digits, next to its icon.
			int	have=pApp.pGame.Item.HaveTool[ 96 ].Num3;
			
			MItem_DrawIcon( pApp, Target, 147, false, (x+44),(y+15) );
			MDraw_BpcImage( pApp, 15,Target, (x+92),(y+27),43,256 );
			MDraw_NumImageFont( pApp, 15,26,Target, (x+92+57),(y+27),0,have,2,2 );
		}
	}
	
	void MButton_DrawPos(MAIN_STRUCT pApp,BUTTON_INFO pButtonInfo,int Target,int x,int y)
	{
		MButton_SetPos( pApp,pButtonInfo, x,y );
		MButton_Draw( pApp,pButtonInfo,Target,false );
	}
	
	void MButton_InitSoftKeyButton(MAIN_STRUCT pApp)
	{
		// Before sequence 303 the buttons are left untouched.
		if( pApp.SeqNow<303 ){ return; }
		
		final int	ORI_KEY_ID=75;
		BUTTON_INFO	pInfo[];
		int			KeyID[];
		
		pInfo=new BUTTON_INFO[3];
		pInfo[0]=pApp.SoftKey[0];
		pInfo[1]=pApp.SoftKey[1];
		pInfo[2]=pApp.SoftKey[2];
		KeyID=new int[3];
		KeyID[0]=101;
		KeyID[1]=102;
		KeyID[2]=103;
		
		MButton_Release( pApp,pInfo[0] );
		MButton_Release( pApp,pInfo[1] );
		MButton_Release( pApp,pInfo[2] );
		
		MButton_SoftButtonInit( pApp,pInfo[0], false, 14,882,94,-1, KeyID[0],ORI_KEY_ID );
		MButton_SoftButtonInit( pApp,pInfo[1], false, 240,882,91,-1, KeyID[1],ORI_KEY_ID );
		MButton_SoftButtonInit( pApp,pInfo[2], true, 442,882,88,-1, KeyID[2],ORI_KEY_ID );
		
		MButton_SetState( pApp,pInfo[0],0 );
		MButton_SetState( pApp,pInfo[1],0 );
		MButton_SetState( pApp,pInfo[2],0 );
	}
	
	void MButton_InitYesNoButton(MAIN_STRUCT pApp)
	{
		if( pApp.SeqNow<303 ){ return; }
		
		final int	ORI_KEY_ID=50;
		BUTTON_INFO	pInfo[];
		int			KeyID[];
		
		pInfo=new BUTTON_INFO[3];
		pInfo[0]=pApp.YesNoButton[0];
		pInfo[1]=pApp.YesNoButton[1];
		pInfo[2]=pApp.YesNoButton[2];
		KeyID=new int[3];
		KeyID[0]=104;
		KeyID[1]=105;
		KeyID[2]=106;
		
		MButton_Release( pApp,pInfo[0] );
		MButton_Release( pApp,pInfo[1] );
		MButton_Release( pApp,pInfo[2] );
		
		MButton_SoftButtonInit( pApp,pInfo[0], false, 14,882,91,217, KeyID[0],ORI_KEY_ID );
		MButton_SoftButtonInit( pApp,pInfo[1], false, 240,882,88,216, KeyID[1],ORI_KEY_ID );
		// This button has no image and no text and covers the whole 640x960 area. Its priority is
		// one above the other two.
		MButton_NormalButtonInit( pApp,pInfo[2],0,0,640,960,-1,-1,-1,-1, KeyID[2],(ORI_KEY_ID+1) );
		
		MButton_SetState( pApp,pInfo[0],0 );
		MButton_SetState( pApp,pInfo[1],0 );
		MButton_SetState( pApp,pInfo[2],0 );
	}
	
	void MButton_SetYesNoButtonMessage(MAIN_STRUCT pApp,int YesBtnMessage,int NoBtnMessage)
	{
		String	yes=rlTxt_GetText( pApp.System, 0,YesBtnMessage );
		String	no =rlTxt_GetText( pApp.System, 0,NoBtnMessage );
		// The yes text goes to button 1 and the no text to button 0, matching the return values of
		// MButton_isYesNoTap.
		pApp.YesNoButton[1].Message=yes;
		pApp.YesNoButton[0].Message=no;
	}
	
	void MButton_DeleteYesNoButton(MAIN_STRUCT pApp)
	{
		MButton_SetState( pApp,pApp.YesNoButton[0],0 );
		MButton_SetState( pApp,pApp.YesNoButton[1],0 );
		MButton_SetState( pApp,pApp.YesNoButton[2],0 );
	}

	void MChara_HpBarDrawMap(MAIN_STRUCT pApp,int Target,CHARA_DATA pChara)
	{
		if( pChara==null ){ return; }
		// No bar is drawn while the character is between map cells.
		if( pChara.smx!=0 || pChara.smy!=0 ){ return; }
		if( pChara.BattleFlag!=2 ){ return; }
		if( pChara.PosX==-1 && pChara.PosY==-1 ){ return; }
		if( pChara.PosX==-2 && pChara.PosY==-2 ){ return; }
		
		MAP_DATA	pMapData=MMap_GetMapData( pApp, pChara );
		if( pMapData==null ){ return; }
		
		int	HpMax=MChara_GetParam( pApp,pChara,0 );
		int	hp_w=pChara.HpNow;
		// Scales HP to a 48 px bar. With HpMax 200 and HpNow 37 this gives 8, which the odd
		// rounding below turns into 9.
		int	hp=(hp_w*48)/HpMax;
		if( hp_w>0 ){
			// A character still alive always shows at least 1 px.
			if( hp<=0 ){ hp=1; }
		}
		
		int	x=pApp.pGame.MapPosX+pChara.vx1+pMapData.vx+15;
		int	y=pApp.pGame.MapPosY+168+pChara.vy1+pMapData.vy+pChara.vz1-45;
		x-=4;
		y+=66;
		
		if( hp>0 ){
			// An even width is bumped up to odd, and 48 stays capped at 48.
			hp+=(1-(hp%2));
			if( hp>48 ){ hp=48; }
		}
		
		int	draw_x=x+10+hp;
		int	draw_w=48-hp;
		
		if( pChara.UType==0 )
		{
			y-=2;
			MDraw_BpcImage( pApp, 0,Target, x,(y+0), 152,192 );
			if( HpMax!=pChara.HpNow ){
				// Blackens the empty part of the bar, right of the filled width. This is skipped
				// at full HP.
				MGra_FillRectLayerPosEx( pApp,Target, draw_x,(y+3),draw_w,6,0x000000,192 );
			}
			// The Hate value is shown only for UType 0.
			MDraw_NumImageFont( pApp, 15,100,Target, (x+34),(y-24),0,pChara.Hate,3,1 );
		}
		else
		{
			y+=1;
			MDraw_BpcImage( pApp, 0,Target, x,(y+0), 153,192 );
			if( HpMax!=pChara.HpNow ){
				MGra_FillRectLayerPosEx( pApp,Target, draw_x,(y+3),draw_w,6,0x000000,192 );
			}
		}
	}
	
	void MChara_DrawStatusIcon(MAIN_STRUCT pApp,CHARA_DATA pChara,int Target,int x,int y)
	{
		// Vertical bob offset in the range 0 to 15, driven by StatusIconCount.
		int		s_pos=rlEtc_GetUpDownParam( 0,15,10,pChara.StatusIconCount );
		int		icon=pChara.StatusIcon[pChara.StatusIconType];
		int		apos=0;
		
		if( pChara.UType==1 ){
			apos=MCsv_GetData( pApp, 7,pChara.CCsvID,8 );
		} else {
			apos=MCsv_GetData( pApp, 0,pChara.JCsvID,5 );
		}

		int	iicon=-1;
		// Icons 22 to 26 map to fixed item icons. All others are drawn at icon plus 90.
		if( icon==22 ){ iicon=10; }
		if( icon==23 ){ iicon=9; }
		if( icon==24 ){ iicon=153; }
		if( icon==25 ){ iicon=154; }
		if( icon==26 ){ iicon=155; }
		
		if( iicon!=-1 ){
			MItem_DrawIcon( pApp, Target,iicon,false, (x+21),(y-120-s_pos+apos) );
		} else {
			MItem_DrawIcon( pApp, Target,(icon+90),false, (x+21),(y-120-s_pos+apos) );
		}
	}
	
	void MChara_DrawItemBox(MAIN_STRUCT pApp,int Target,int x,int y)
	{
		final	int	BOX_SIZE_W=96;
		final	int	BOX_SIZE_H=144;
		final	int	BPC_NO=143;
		
		int	h0=pApp.pSeq.BPObject_Count;
		// Each BPObject_Count step raises the box by 1 px and moves the source offset by 19. With
		// a count of 2 this draws at y-122 with offset 730.
		MGra_DrawExBmp( pApp, BPC_NO,Target,0,x-6,y-120-h0,0,0,BOX_SIZE_W,BOX_SIZE_H,768-19*h0,0 );
	}
}
