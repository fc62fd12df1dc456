package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener 
{
	
	int _SeqClearLoad_GetMagicButtonTap(MAIN_STRUCT pApp)
	{
		BUTTON_INFO             pBtn;
		int                     i;
		// Returns the index of the first CLoad_Button reporting a repeat push, so button 0 wins if
		// both do. Returns -1 when neither does.
		for(i=0; i<2; i++){
			pBtn=pApp.pSeq.CLoad_Button[i];
			if(MButton_isPushRepeat(pApp,pBtn)==true)
			{
				return i;
			}
		}
		return -1;
	}
	
	void _SeqClearLoad_SetMagicButtonState(MAIN_STRUCT pApp,int state)
	{
		int      i;
		for(i=0; i<2; i++){
			MButton_SetState(pApp,pApp.pSeq.CLoad_Button[i],state);
		}
	}
	
	void _SeqClearLoad_DrawMagicButton(MAIN_STRUCT pApp,int target)
	{
		int      i;
		for(i=0; i<2; i++){
			MButton_Draw(pApp,pApp.pSeq.CLoad_Button[i],target,false);
		}
	}
	
	
	
	/**
	 * Type 1 initialises, 2 releases, 3 processes input, 4 draws.
	 */
	void Seq_08_Option_Func(MAIN_STRUCT pApp,int Type)
	{
		
		if(Type==1){                // 初期化
			
			SCROLL_INFO     pScroll=pApp.pSeq.Cfg_List;
			
			pApp.pSeq.Cfg_Select=0;
			
			MScroll_Init(pApp,pScroll,1,920,75);
			MScroll_CreateList(pApp,pScroll,18,96,600,600,5,-1);
			MScroll_SetButtomSpace(pApp,pScroll,27);
			MScroll_SetEnable(pApp,pScroll,true);
			// Five selectable rows, matching the five button rows set up by
			// _SeqTitleConfig_InitButton.
			MScroll_InitSelect(pApp,pScroll,5,true);
			
			_SeqTitleConfig_InitButton(pApp);
			
			pApp.pSeq.Cfg_DrawAll=true;
			
		}
		else if(Type==2){           // 解放
			
			SCROLL_INFO     pScroll=pApp.pSeq.Cfg_List;
			
			MScroll_ReleaseKey(pApp,pScroll);
			
		}
		else if(Type==3){           // 処理
			
			SCROLL_INFO             pScroll=pApp.pSeq.Cfg_List;
			SAVE_CONFIG_DATA        pConfig=pApp.pGame.Save.Config;
			int                     i;
			
			MButton_SetSoftKeyState(pApp,1,239,1);
			if(MButton_isSoftKeyTap(pApp,1)==true){
				
				MSound_Play(pApp,19,0);
				
				// The screen is left only when MSave_Config reports success. On failure it stays
				// on the option screen.
				_Save_Process(pApp);
				if(MSave_Config(pApp,true)==true){
					Seq_Set(pApp,pApp.pSeq.Cfg_BackSeq,4);
					return;
				}
				
			}
			else {
				// Option buttons are only polled on frames when MScroll_Update returns false.
				if(MScroll_Update(pApp,pScroll)==false){
					
					boolean ringer_check;
					
					i=_SeqTitleConfig_GetButtonTap(pApp);
					if(i!=-1){
						
						// ringer_check is taken before the switch because the mute calls need the
						// current ringer mode. Case 8/9 recomputes it after its own toggle.
						if(pConfig.RingerCheck==1){
							ringer_check=true;
						}
						else {
							ringer_check=false;
						}
						
						switch(i){
						case 0:
						case 1:
							pScroll.select_pos=0;
							// 1-x toggling assumes each flag holds only 0 or 1. Any other stored
							// value would flip to a value outside that range.
							pConfig.BgmFlag=1-pConfig.BgmFlag;
							if(pConfig.BgmFlag==0) rlSnd_SetMute(pApp.System,true,0,ringer_check);
							if(pConfig.BgmFlag==1){
								rlSnd_SetMute(pApp.System,false,0,ringer_check);
								MSound_PlayLastBGM(pApp);
							}
							break;
							
						case 2:
						case 3:
							pScroll.select_pos=1;
							pConfig.SeFlag=1-pConfig.SeFlag;
							if(pConfig.SeFlag==0){
								// Playing SEs are stopped before the SE channel (1) is muted.
								MSound_StopAllSE(pApp);
								rlSnd_SetMute(pApp.System,true,1,ringer_check);
							}
							if(pConfig.SeFlag==1) rlSnd_SetMute(pApp.System,false,1,ringer_check);
							break;
							
						case 4:
						case 5:
							pScroll.select_pos=2;
							pConfig.MesSpeed=1-pConfig.MesSpeed;
							break;
							
						case 6:
						case 7:
							pScroll.select_pos=3;
							pConfig.TurnEnd=1-pConfig.TurnEnd;
							break;
							
						case 8:
						case 9:
							pScroll.select_pos=4;
							pConfig.RingerCheck=1-pConfig.RingerCheck;
							if(pConfig.RingerCheck==1){
								ringer_check=true;
							}
							else {
								ringer_check=false;
							}
							// Changing the ringer mode re-applies muting and then restarts the
							// last BGM.
							rlSnd_UpdateMuteMode(pApp.System,ringer_check);
							MSound_PlayLastBGM(pApp);
							break;
							
						case 198:
						case 199:
							pScroll.select_pos=99;
							pConfig.MapPadType=1-pConfig.MapPadType;
							break;
							
						}
						
						MSound_Play(pApp,18,0);
						
					}
					
				}
				
			}
			
		}
		else if(Type==4){          // 描画
			
			int                     target;
			
			target=pApp.pGame.MainFbo;
			
			// Layer 3 holds the static frame. It is rebuilt only on the first frame or after a
			// resume and is otherwise just composited.
			if(pApp.pSeq.Cfg_DrawAll==true||pApp.ResumeReDraw==true){
				pApp.pSeq.Cfg_DrawAll=false;
				_SeqTitleConfig_BaseDraw(pApp,3);
			}
			
			MGra_DrawLayer(pApp,3,target,0,0,-1,0);
			_SeqTitleConfig_MainDraw(pApp,target);
			
		}
		
	}
	
	void _SeqTitleConfig_BaseDraw(MAIN_STRUCT pApp,int Target)
	{
		
		GRA_BufferClear(pApp,Target);
		Seq_DrawBG(pApp,Target);
		
		MDraw_LineWindow(pApp,Target,0,0,640,72);
		GRA_DrawStringTxt(pApp,Target,0,208,3353110,9,21,0);
		
		MDraw_LineWindow(pApp,Target,0,801,640,72);
		
	}
	
	void _SeqTitleConfig_MainDraw(MAIN_STRUCT pApp,int Target)
	{
		SCROLL_INFO             pScroll=pApp.pSeq.Cfg_List;
		SAVE_CONFIG_DATA        pConfig=pApp.pGame.Save.Config;
		
		BUTTON_INFO             pBtnL;
		BUTTON_INFO             pBtnR;
		
		int                     i;
		int                     sx,sy,sw,sh;
		int                     dy,dw;
		int                     draw_check;
		int                     bpc_id,txt_id;
		int                     select,select_info;
		
		String                  pStr2="";
		int                     bpc_pos;
		
		select=pScroll.select_pos;
		
		// Buffer 105 is the list layer. It is cleared every frame, filled in layer-local
		// coordinates, then copied to the target at the scroll origin.
		GRA_BufferClear(pApp,105);
		
		dy=pScroll.sy;
		dw=pScroll.dw;
		for(i=0; i<pScroll.list_max; i++){
			
			// draw_check 1 ends the loop. Other nonzero values skip drawing but still advance dy,
			// so later rows keep their positions.
			draw_check=MScroll_DrawPosYCheck(pApp,pScroll,dy);
			if(draw_check==0){
				
				bpc_id=97;
				if(i==select) bpc_id=100;
				MDraw_SelectButton(pApp,105,0,dy,dw,bpc_id);
				
				txt_id=0;
				if(i==0) txt_id=76;
				if(i==1) txt_id=77;
				if(i==2) txt_id=79;
				if(i==3) txt_id=80;
				if(i==99) txt_id=83;
				if(i==4) txt_id=84;
				GRA_DrawStringTxt(pApp,105,0,txt_id,3353110,30,dy+30,0);
				
				pStr2="";
				bpc_pos=0;
				if(i==0&&pConfig.BgmFlag==0) {
					pStr2="OFF";
					bpc_pos=423;
				}
				if(i==0&&pConfig.BgmFlag==1) {
					pStr2="ON";
					bpc_pos=429;
				}
				if(i==1&&pConfig.SeFlag==0) {
					pStr2="OFF";
					bpc_pos=423;
				}
				if(i==1&&pConfig.SeFlag==1) {
					pStr2="ON";
					bpc_pos=429;
				}
				if(i==2&&pConfig.MesSpeed==0) {
					pStr2="NORMAL";
					bpc_pos=393;
				}
				if(i==2&&pConfig.MesSpeed==1) {
					pStr2="FAST";
					bpc_pos=415;
				}
				if(i==3&&pConfig.TurnEnd==0) {
					pStr2="MANUAL";
					bpc_pos=393;
				}
				if(i==3&&pConfig.TurnEnd==1) {
					pStr2="AUTO";
					bpc_pos=415;
				}
				if(i==99&&pConfig.MapPadType==0) {
					pStr2="FREE";
					bpc_pos=415;
				}
				if(i==99&&pConfig.MapPadType==1) {
					pStr2="FIX";
					bpc_pos=423;
				}
				// RingerCheck 1 is shown as OFF and 0 as ON.
				if(i==4&&pConfig.RingerCheck==0) {
					pStr2="ON";
					bpc_pos=429;
				}
				if(i==4&&pConfig.RingerCheck==1) {
					pStr2="OFF";
					bpc_pos=423;
				}
				MDraw_LabelImageFont(pApp,15,105,bpc_pos,dy+33,0,pStr2);
				
				pBtnL=pApp.pSeq.Cfg_Button[i][0];
				pBtnR=pApp.pSeq.Cfg_Button[i][1];
				
				MButton_SetState(pApp,pBtnL,1);
				MButton_SetState(pApp,pBtnR,1);
				
				MButton_DrawPos(pApp,pBtnL,105,315,dy+18);
				MButton_DrawPos(pApp,pBtnR,105,510,dy+18);
				
				// Drawing uses layer coordinates, but hit positions are set in screen coordinates
				// (scroll origin plus row offset), so the buttons follow scrolling.
				MButton_SetPos(pApp,pBtnL,pScroll.dx+315,pScroll.dy+dy+18);
				MButton_SetPos(pApp,pBtnR,pScroll.dx+510,pScroll.dy+dy+18);
				
			}
			else if(draw_check==1){
				break;
			}
			
			dy+=MScroll_GetDrawHeigth(pApp,pScroll);
			
		}
		
		MScroll_DrawScrollBar(pApp,pScroll,105,0);
		
		sx=pScroll.dx;
		sy=pScroll.dy;
		sw=640;
		sh=pScroll.dh;
		MGra_DrawLayerRect(pApp,105,0,0,sw,sh,Target,sx,sy,-1,0);
		
		select_info=0;
		// Selections without a matching entry get text id 0 for the bottom help line.
		if(select==0) select_info=87;
		if(select==1) select_info=88;
		if(select==2) select_info=90;
		if(select==3) select_info=91;
		if(select==99) select_info=94;
		if(select==4) select_info=95;
		GRA_DrawStringTxt(pApp,Target,0,select_info,3353110,9,822,0);
		
	}
	
	void _SeqTitleConfig_InitButton(MAIN_STRUCT pApp)
	{
		
		BUTTON_INFO             pBtnL;
		BUTTON_INFO             pBtnR;
		
		int                     i;
		int                     bpc_base=4;
		int                     bpc_l_nor=114,bpc_l_tap=116,bpc_l_push=114,
		bpc_r_nor=115,bpc_r_tap=117,bpc_r_push=115;
		int                     key_pri=74;
		int                     key_x=30,key_y=20,key_w=30,key_h=20;
		int                     dy,key_id;
		
		for(i=0; i<5; i++){
			
			pBtnL=pApp.pSeq.Cfg_Button[i][0];
			pBtnR=pApp.pSeq.Cfg_Button[i][1];
			
			// Row spacing is 120. For example, row 2 sits at y=354 with key ids 934 and 935.
			dy=114+(i*120);
			key_id=930+(i*2);
			
			MButton_NormalButtonInit(pApp,pBtnL,333,dy,72,57,bpc_base,bpc_l_nor,bpc_l_tap,bpc_l_push,key_id+0,key_pri);
			MButton_NormalButtonInit(pApp,pBtnR,528,dy,72,57,bpc_base,bpc_r_nor,bpc_r_tap,bpc_r_push,key_id+1,key_pri);
			
			MButton_AddKeyRect(pApp,pBtnL,key_x,key_y,key_w,key_h);
			MButton_AddKeyRect(pApp,pBtnR,key_x,key_y,key_w,key_h);
			
			MButton_SetState(pApp,pBtnL,0);
			MButton_SetState(pApp,pBtnR,0);
			
		}
		
	}
	
	int _SeqTitleConfig_GetButtonTap(MAIN_STRUCT pApp)
	{
		
		BUTTON_INFO             pBtnL;
		BUTTON_INFO             pBtnR;
		
		int                     i;
		
		// Left button of row i gives i*2 and right gives i*2+1, so each switch case pair below is
		// one row. For example, the right button of row 2 gives 5, which toggles MesSpeed.
		for(i=0; i<6; i++){
			
			pBtnL=pApp.pSeq.Cfg_Button[i][0];
			pBtnR=pApp.pSeq.Cfg_Button[i][1];
			
			MButton_SetState(pApp,pBtnL,1);
			MButton_SetState(pApp,pBtnR,1);
			
			if(MButton_isTap(pApp,pBtnL)==true){
				return i*2;
			}
			
			if(MButton_isTap(pApp,pBtnR)==true){
				return i*2+1;
			}
			
		}
		
		return -1;
	}
	
	
	
	void Seq_08_Help_Func(MAIN_STRUCT pApp,int Type)
	{
		
		if(Type==1){                // 初期化
			
			SCROLL_INFO     pScroll;
			
			// Image 36 is loaded only if absent. Type 2 releases it unconditionally.
			if(!rlImg_IsLoad(pApp.System,36)){
				rlImg_LoadImage(pApp.System,36,59,9729);
			}
			
			pScroll=pApp.pSeq.Help_List;
			
			MScroll_Init(pApp,pScroll,1,870,75);
			MScroll_CreateList(pApp,pScroll,87,96,453,744,49,3);
			MScroll_SetEnable(pApp,pScroll,false);
			
			pApp.pSeq.Help_TopicMax=rlTxt_GetTextLineMax(pApp.System,33);
			
			// ページ数（トピック別）
			pApp.pSeq.Help_PageMax[0]=2;
			pApp.pSeq.Help_PageMax[1]=2;
			pApp.pSeq.Help_PageMax[2]=5;
			pApp.pSeq.Help_PageMax[3]=2;
			pApp.pSeq.Help_PageMax[4]=2;
			pApp.pSeq.Help_PageMax[5]=3;
			pApp.pSeq.Help_PageMax[6]=2;
			pApp.pSeq.Help_PageMax[7]=4;
			pApp.pSeq.Help_PageMax[8]=1;
			pApp.pSeq.Help_PageMax[9]=3;
			
			MScroll_InitSelect(pApp,pScroll,pApp.pSeq.Help_TopicMax,true);
			
			pApp.pSeq.Help_Seq=0;
			pApp.pSeq.Help_SelectTopic=0;
			pApp.pSeq.Help_SelectPage=0;
			pApp.pSeq.Help_Draw=true;
			
			_SeqHelp_InitButton(pApp);
			
		}
		else if(Type==2){           // 解放
			
			SCROLL_INFO     pScroll=pApp.pSeq.Help_List;
			
			MScroll_ReleaseKey(pApp,pScroll);
			
			rlImg_ReleaseImage(pApp.System,36);
			
		}
		else if(Type==3){           // 処理
			
			SCROLL_INFO     pScroll=pApp.pSeq.Help_List;
			int             select=-1;
			int             topic,p;
			
			topic=pApp.pSeq.Help_SelectTopic;
			
			if(pApp.pSeq.Help_Seq==0){
				
				MButton_SetSoftKeyState(pApp,1,239,1);
				if(MButton_isSoftKeyTap(pApp,1)==true){
					
					MSound_Play(pApp,19,0);
					
					Seq_Set(pApp,pApp.pSeq.Help_BackSeq,2);
					return;
					
				}
				
				if(MScroll_Update(pApp,pScroll)==false){
					
					MButton_SetSoftKeyState(pApp,2,218,1);
					// Either soft key 2 or a nonzero select_type from the scroll opens the
					// highlighted topic.
					if(MButton_isSoftKeyTap(pApp,2)==true||pScroll.select_type>0){
						
						MSound_Play(pApp,18,0);
						
						MScroll_SetEnable(pApp,pScroll,false);
						// Cleared so the same selection does not reopen the topic next frame.
						pScroll.select_type=0;
						
						p=pScroll.select_pos;
						
						pApp.pSeq.Help_SelectTopic=p;
						pApp.pSeq.Help_Seq=1;
						pApp.pSeq.Help_SelectPage=0;
						
						_SeqHelp_SetButtonEnable(pApp,true);
						
					}
					
				}
				
			}
			else {
				
				// Soft key 2 is hidden while a page is shown.
				MButton_SetSoftKeyState(pApp,2,-1,0);
				
				MButton_SetSoftKeyState(pApp,1,239,1);
				if(MButton_isSoftKeyTap(pApp,1)==true){
					
					MSound_Play(pApp,19,0);
					
					pApp.pSeq.Help_Seq=0;
					
					// Key_CharaInfo is disabled when returning to the list.
					Key_SetEnable(pApp,pApp.Key_CharaInfo,false);
					
					MScroll_SetEnable(pApp,pScroll,true);
					
					_SeqHelp_SetButtonEnable(pApp,false);
					
				}
				else {
					
					select=_SeqHelp_GetButtonTap(pApp);
					
					// A CharaInfoChange of -1 or button 0 goes back a page, and 1 or button 1 goes
					// forward. Stepping before page 0 or past the last page returns to the topic
					// list.
					if(pApp.CharaInfoChange==-1||select==0){
						pApp.pSeq.Help_SelectPage--;
						if(pApp.pSeq.Help_SelectPage<0){
							
							MSound_Play(pApp,19,0);
							
							pApp.pSeq.Help_Seq=0;
							
							_SeqHelp_SetButtonEnable(pApp,false);
							
						}
						else {
							MSound_Play(pApp,17,0);
						}
					}
					else if(pApp.CharaInfoChange==1||select==1){
						
						MSound_Play(pApp,17,0);
						
						pApp.pSeq.Help_SelectPage++;
						if(pApp.pSeq.Help_SelectPage>=pApp.pSeq.Help_PageMax[topic]){
							
							pApp.pSeq.Help_Seq=0;
							
							_SeqHelp_SetButtonEnable(pApp,false);
							
						}
						
					}
					
				}
				
			}
			
		}
		else if(Type==4){          // 描画
			
			int             target;
			
			target=pApp.pGame.MainFbo;
			
			if(pApp.pSeq.Help_Draw==true||pApp.ResumeReDraw==true){
				pApp.pSeq.Help_Draw=false;
				_SeqHelp_DrawBase(pApp,3);
			}
			
			MGra_DrawLayer(pApp,3,target,0,0,-1,0);
			
			if(pApp.pSeq.Help_Seq==0){
				_SeqHelp_DrawList(pApp,target);
			}
			else {
				
				MDraw_LineWindow(pApp,target,0,72,640,800);
				
				_SeqHelp_DrawPage(pApp,target);
				
			}
			
		}
		
	}
	
	void _SeqHelp_DrawBase(MAIN_STRUCT pApp,int Target)
	{
		
		GRA_BufferClear(pApp,Target);
		Seq_DrawBG(pApp,Target);
		
		MDraw_LineWindow(pApp,Target,0,0,640,72);
		GRA_DrawStringTxt(pApp,Target,0,209,3353110,9,21,0);
		
	}
	
	void _SeqHelp_DrawList(MAIN_STRUCT pApp,int Target)
	{
		
		SCROLL_INFO     pScroll=pApp.pSeq.Help_List;
		
		int             select;
		
		int             p,max;
		int             i,bpc_id;
		int             dw,dy,bpc_x,draw_pos;
		String          pStr="",pStr2="";
		int             draw_check;
		int             sx,sy,sw,sh;
		
		select=pScroll.select_pos;
		
		GRA_BufferClear(pApp,105);
		
		dy=pScroll.sy;
		dw=pScroll.dw;
		
		p=0;
		max=rlTxt_GetTextLineMax(pApp.System,33);
		
		for(i=0; i<pScroll.list_max; i++,p++){
			
			draw_check=MScroll_DrawPosYCheck(pApp,pScroll,dy);
			if(draw_check==0){
				bpc_id=97;
				if(i==select) bpc_id=100;
				MDraw_SelectButton(pApp,105,0,dy,dw,bpc_id);
				
				bpc_x=226;
				draw_pos=1;
				
				// Rows beyond the text line count of table 33 are labelled "Debug n". For example,
				// with 10 lines, row 10 shows "Debug 1".
				if(i<max){
					GRA_DrawStringTxt(pApp,105,33,p,3353110,bpc_x,dy+31,draw_pos);
				}
				else {
					pStr2="Debug ";
					pStr=pStr2+(i-max+1);
					GRA_DrawStringMeg(pApp,105,pStr,3353110,bpc_x,dy+31,draw_pos);
				}
			}
			else if(draw_check==1){
				break;
			}
			
			dy+=MScroll_GetDrawHeigth(pApp,pScroll);
			
		}
		
		MScroll_DrawScrollBar(pApp,pScroll,105,0);
		
		sx=pScroll.dx;
		sy=pScroll.dy;
		sw=640;
		sh=pScroll.dh;
		MGra_DrawLayerRect(pApp,105,0,0,sw,sh,Target,sx,sy,-1,0);
		
	}
	
}
