package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
	boolean Load_Txt(MAIN_STRUCT pApp,int TxtFile,int ResID){
		int[]size=new int[1];
		byte[]pData=rlMpk_GetData(pApp.System,9,ResID,size);
		boolean hr=rlTxt_LoadTextBin(pApp.System,TxtFile,pData);
		if(!hr){Sys_SetError(pApp,28,0,"Load_Txt");return false;}
		return true;
	}
	void Map_SetScrollView(MAIN_STRUCT pApp,int cx,int cy,int wait){
		pApp.pGame.ScrollPos[0]=0;
		pApp.pGame.ScrollPos[1]=0;
		pApp.pGame.ScrollWait=(short)wait;
		MAP_DATA pMap=Map_GetMapData(pApp,cx,cy);
		// An unknown cell leaves no scroll pending.
		if(pMap==null){pApp.pGame.ScrollWait=0;return;}
		int vx=pApp.pGame.MapPosX+pMap.vx+48;
		int vy=pApp.pGame.MapPosY+pMap.vy+48;
		// Margins grow with the scale; at scale 4096 they are 144 horizontally and 279 vertically.
		int scl_x_min = pApp.pGame.MapScale*144/4096;//モデルが画面端から出たらスクロール
		int scl_x_max=640-scl_x_min;
		int scl_y_min = pApp.pGame.MapScale*279/4096;
		int scl_y_max=960-scl_y_min;
		if(vx>=scl_x_min && vx<=scl_x_max && vy>=scl_y_min && vy<=scl_y_max){
			pApp.pGame.ScrollWait=0;
			return;
		}
		// A positive ScrollPos makes Map_OneScroll decrease MapPos, so the sign gives the
		// direction.
		if(vx<scl_x_min)pApp.pGame.ScrollPos[0]=(short)-(scl_x_min-vx);
		if(vx>scl_x_max)pApp.pGame.ScrollPos[0]=(short)(vx-scl_x_max);
		if(vy<scl_y_min)pApp.pGame.ScrollPos[1]=(short)-(scl_y_min-vy);
		if(vy>scl_y_max)pApp.pGame.ScrollPos[1]=(short)(vy-scl_y_max);
		if(pApp.pGame.ScrollPos[0]==0 && pApp.pGame.ScrollPos[1]==0)pApp.pGame.ScrollWait=0;
	}
	void Map_SetScrollCenter(MAIN_STRUCT pApp,int cx,int cy,int wait){
		pApp.pGame.ScrollPos[0]=0;
		pApp.pGame.ScrollPos[1]=0;
		pApp.pGame.ScrollWait=(short)wait;
		MAP_DATA pMap=Map_GetMapData(pApp,cx,cy);
		if(pMap==null){pApp.pGame.ScrollWait=0;return;}
		int vx=pApp.pGame.MapPosX+pMap.vx+48;
		int vy=pApp.pGame.MapPosY+pMap.vy+48;
		if(vx<320)pApp.pGame.ScrollPos[0]=(short)-(320-vx);//最終的に画面中央にくるようにする
		if(vx>320)pApp.pGame.ScrollPos[0]=(short)(vx-320);
		if(vy<480)pApp.pGame.ScrollPos[1]=(short)-(480-vy);
		if(vy>480)pApp.pGame.ScrollPos[1]=(short)(vy-480);
		if(pApp.pGame.ScrollPos[0]==0 && pApp.pGame.ScrollPos[1]==0)pApp.pGame.ScrollWait=0;
	}
	void Map_SetScrollPos(MAIN_STRUCT pApp,int cx,int cy,int wait){
		pApp.pGame.ScrollPos[0]=0;
		pApp.pGame.ScrollPos[1]=0;
		pApp.pGame.ScrollWait=(short)wait;
		int vx=cx+48;
		int vy=cy+48;
		if(vx<320)pApp.pGame.ScrollPos[0]=(short)-(320-vx);//最終的に画面中央にくるようにする
		if(vx>320)pApp.pGame.ScrollPos[0]=(short)(vx-320);
		if(vy<480)pApp.pGame.ScrollPos[1]=(short)-(480-vy);
		if(vy>480)pApp.pGame.ScrollPos[1]=(short)(vy-480);
		if(pApp.pGame.ScrollPos[0]==0 && pApp.pGame.ScrollPos[1]==0)pApp.pGame.ScrollWait=0;
	}
	void Map_SetPosView(MAIN_STRUCT pApp,int cx,int cy){
		Map_SetScrollView(pApp,cx,cy,0);
		// Applies the whole offset at once instead of scrolling over frames.
		pApp.pGame.MapPosX-=pApp.pGame.ScrollPos[0];
		pApp.pGame.MapPosY-=pApp.pGame.ScrollPos[1];
		pApp.pGame.ScrollPos[0]=0;
		pApp.pGame.ScrollPos[1]=0;
		pApp.pGame.ScrollWait=0;
	}
	void Map_AttachCamera(MAIN_STRUCT pApp,CHARA_DATA pChara){
		if(pApp.pGame.pCameraAtta==pChara)return;
		pApp.pGame.pCameraAtta=pChara;
	}
	void Map_SetPosCenter(MAIN_STRUCT pApp,int cx,int cy){
		Map_SetScrollCenter(pApp,cx,cy,0);
		pApp.pGame.MapPosX-=pApp.pGame.ScrollPos[0];
		pApp.pGame.MapPosY-=pApp.pGame.ScrollPos[1];
		pApp.pGame.ScrollPos[0]=0;
		pApp.pGame.ScrollPos[1]=0;
		pApp.pGame.ScrollWait=0;
		Map_MathDrawChip(pApp);
	}
	boolean Map_CheckScrollEnd(MAIN_STRUCT pApp){
		return pApp.pGame.ScrollPos[0]==0 && pApp.pGame.ScrollPos[1]==0 && pApp.pGame.ScrollWait==0 ? true:false;
	}
	void Map_OneScroll(MAIN_STRUCT pApp){
		int MapPosX=pApp.pGame.MapPosX;
		int MapPosY=pApp.pGame.MapPosY;
		int abs,speed;
		// With an attached character the target is recomputed every frame, overwriting any pending
		// scroll and its wait.
		if(pApp.pGame.pCameraAtta!=null){
			MAP_DATA pMap=MMap_GetMapData(pApp,pApp.pGame.pCameraAtta);
			if(pMap!=null){
				int vx=pApp.pGame.MapPosX+pMap.vx;
				int vy=pApp.pGame.MapPosY+pMap.vy;
				vx+=pApp.pGame.pCameraAtta.vx1;
				vy+=pApp.pGame.pCameraAtta.vy1+pApp.pGame.pCameraAtta.vz1;
				Map_SetScrollPos(pApp,vx,vy,0);
			}
		}
		if(pApp.pGame.ScrollPos[0]!=0){
			abs=rlEtc_Abs(pApp.pGame.ScrollPos[0]);
			// Move a quarter of the remaining distance per frame, clamped to [MapSclSpeedMin,
			// MapSclSpeedMax]; e.g. 100 left, min 2, max 16 gives 25, clamped to 16.
			speed=abs/4;
			if(speed<pApp.pGame.MapSclSpeedMin)speed=pApp.pGame.MapSclSpeedMin;
			if(speed>pApp.pGame.MapSclSpeedMax)speed=pApp.pGame.MapSclSpeedMax;
			// A remainder below the minimum step is applied at once, so the axis lands on zero
			// instead of overshooting.
			if(abs<pApp.pGame.MapSclSpeedMin){pApp.pGame.MapPosX-=pApp.pGame.ScrollPos[0];pApp.pGame.ScrollPos[0]=0;}
			if(pApp.pGame.ScrollPos[0]>0){pApp.pGame.MapPosX-=speed;pApp.pGame.ScrollPos[0]-=speed;}
			if(pApp.pGame.ScrollPos[0]<0){pApp.pGame.MapPosX+=speed;pApp.pGame.ScrollPos[0]+=speed;}
		}
		if(pApp.pGame.ScrollPos[1]!=0){
			abs=rlEtc_Abs(pApp.pGame.ScrollPos[1]);
			speed=abs/4;
			if(speed<pApp.pGame.MapSclSpeedMin)speed=pApp.pGame.MapSclSpeedMin;
			if(speed>pApp.pGame.MapSclSpeedMax)speed=pApp.pGame.MapSclSpeedMax;
			if(abs<pApp.pGame.MapSclSpeedMin){pApp.pGame.MapPosY-=pApp.pGame.ScrollPos[1];pApp.pGame.ScrollPos[1]=0;}
			if(pApp.pGame.ScrollPos[1]>0){pApp.pGame.MapPosY-=speed;pApp.pGame.ScrollPos[1]-=speed;}
			if(pApp.pGame.ScrollPos[1]<0){pApp.pGame.MapPosY+=speed;pApp.pGame.ScrollPos[1]+=speed;}
		}
		// The wait counts down only after both axes have stopped, so it holds the camera still
		// after arriving.
		if(pApp.pGame.ScrollPos[0]==0 && pApp.pGame.ScrollPos[1]==0 && pApp.pGame.ScrollWait!=0)pApp.pGame.ScrollWait--;
		if(MapPosX!=pApp.pGame.MapPosX || MapPosY!=pApp.pGame.MapPosY)Map_MathDrawChip(pApp);
	}
	void Map_MathDrawChip(MAIN_STRUCT pApp){
		int sx,sy,sw,sh;
		int scale,sox,soy,vx,vy;
		scale=pApp.pGame.MapScale;
		sox=pApp.pGame.MapScaleOffSetX;
		soy=pApp.pGame.MapScaleOffSetY;
		// The draw list is rebuilt from empty on every call.
		pApp.pGame.Map.MapDrawNum=0;
		int MapDataNum=pApp.pGame.Map.MapDataNum;
		for(int i=0; i<MapDataNum; i++){
			MAP_DATA pMapData=pApp.pGame.Map.pMapData3[i];
			MAP_CHIP pUseChip=pApp.pGame.Map.pUseChipSet[pMapData.UseChipNo2+pMapData.MapAnimeNow];
			vx=pApp.pGame.MapPosX+pMapData.vx;
			vy=pApp.pGame.MapPosY+128+40+pMapData.vy;
			pMapData.mx=(short)vx;
			pMapData.my=(short)vy;
			// MapScale is fixed point with 4096 as 1.0, so >>12 divides by 4096; e.g. vx 200 at
			// scale 2048 gives 100.
			sx=-sox+((vx*scale)>>12);
			sy=-soy+((vy*scale)>>12);
			sw=(pUseChip.RectCnv[2]*scale)>>12;
			sh=(pUseChip.RectCnv[3]*scale)>>12;
			// A chip is listed for drawing when its scaled rectangle overlaps the 640x960 screen
			// at all.
			if(sx<640 && sx+sw>0 && sy+sh>0 && sy<960){
				pMapData.View5=true;
				pApp.pGame.Map.pMapDraw[pApp.pGame.Map.MapDrawNum]=pMapData;
				pApp.pGame.Map.MapDrawNum++;
			}
			else{
				pMapData.View5=false;
			}
		}
	}
}
