package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

	//エフェクト開始
	public void rlEftEx_FrameAppoint(RlibMain pRMain, int EftExID,int FrameNo)
	{
		RLEFTEX_DATA pEffect;

		// A negative ID is ignored.
		if(EftExID < 0){
			return;
		}

		pEffect = pRMain.EftExData[EftExID];
		_rlEftEx_LineInit(pEffect);
		pEffect.NowFrame8 = FrameNo;
	}

	//フレーム計算
	public void rlEftEx_Math(RlibMain pRMain,int add)
	{
		int i;
		RLEFTEX_DATA pEffect;

		for(i = 0;i < pRMain.EftExDataMax;i++){
			pEffect = pRMain.EftExData[i];
			if(pEffect != null){
				// NowFrame8 values of -2 (released) and -1 are skipped and never advance.
				if(pEffect.NowFrame8 != -2 && pEffect.NowFrame8 != -1){
					//ポーズ
					if(pEffect.Pose == false){
						// FrameTmp builds up `add` until it reaches 1, then advances exactly one
						// frame and resets to 0. Any excess is dropped, and add 0 holds the frame.
						pEffect.FrameTmp += add;
						if(pEffect.FrameTmp >= 1){
							pEffect.NowFrame8++;
							pEffect.FrameTmp = 0;
						}
					}
					if(pEffect.NowFrame8 < 0){
						pEffect.NowFrame8 = 0;
					}
					if(pEffect.FrameMax <= pEffect.NowFrame8){
						if(pEffect.EndStop){
							// EndStop re-inits the lines and pins the effect to its last frame on
							// every tick past the end.
							rlEftEx_FrameAppoint(pRMain,i,pEffect.FrameMax-1);
						}
						else if(pEffect.LoopNum8 == 0){
							rlEftEx_Release(pRMain,i);	//終了
							// Release clears the slot's fields but leaves the slot in place, so it
							// is read again here to set the end flags.
							pEffect = pRMain.EftExData[i];
							pEffect.NowFrame8 = -2;
							pEffect.SoundFlag = true;
						}
						else{
							if(pEffect.LoopNum8 > 0){
								// A LoopNum8 of 254 is never decremented, so it never reaches 0
								// and loops without end.
								if(pEffect.LoopNum8 != 254) pEffect.LoopNum8--;
								// The draw cursors only move forward, so they must be reset when
								// rewinding to frame 0.
								_rlEftEx_LineInit(pEffect);
							}
							pEffect.NowFrame8 = 0;
						}
					}
				}
			}
		}
	}

	/**
	 * Line i covers entries from the previous line's end up to its own end. An empty line gets -1
	 * so drawing skips it.
	 */
	public void _rlEftEx_LineInit(RLEFTEX_DATA pEffect)
	{
		int i;
		for(i = 0;i < pEffect.AnimeLineNum;i++){
			if(i == 0){
				pEffect.AnimeLineSPos[i] = 0;
			}
			else{
				pEffect.AnimeLineSPos[i] = pEffect.AnimeLineEPos[i-1];
			}
			//除外行
			if(pEffect.AnimeLineSPos[i] == pEffect.AnimeLineEPos[i]) pEffect.AnimeLineSPos[i] = -1;
		}
		for(i = 0;i < pEffect.FillLineNum;i++){
			if(i == 0){
				pEffect.FillLineSPos[i] = 0;
			}
			else{
				pEffect.FillLineSPos[i] = pEffect.FillLineEPos[i-1];
			}
			//除外行
			if(pEffect.FillLineSPos[i] == pEffect.FillLineEPos[i]) pEffect.FillLineSPos[i] = -1;
		}
	}

	//描画
	//wx,wy は原点位置
	//Target は描画対象
	public void rlEftEx_Draw(RlibMain pRMain,int wx,int wy,int Target)
	{
		int i;
		RLEFTEX_DATA pEffect;

		pRMain.EftExTarget = Target;

		// If any draw changes the blend type, blend func 1 is restored once at the end.
		pRMain.EftExLastDrawType = 0;
		for(i = 0;i < pRMain.EftExDataMax;i++){
			pEffect = pRMain.EftExData[i];
			if(pEffect != null){
				if(pEffect.View && pEffect.NowFrame8 != -2 && pEffect.NowFrame8 != -1){
					_rlEftEx_Draw(pRMain,pEffect,wx,wy);
				}
			}
		}
		if(pRMain.EftExLastDrawType != 0){
			pRMain.EftExLastDrawType = 0;
			rlGra_SetGLBlendFunc(pRMain,1);
		}
	}

	//ターゲットMAX数取得
	public int _rlEftEx_GetTargetMax(RLEFTEX_DATA pEffect,int target)
	{
		// Target 1 uses the player count, target 2 the enemy count, and any other target counts as
		// 1.
		int Num = 1;

		if(target == 1){
			Num = pEffect.TPlayePosNum;
		}
		else if(target == 2){
			Num = pEffect.TEnemyPosNum;
		}
		return Num;
	}

	//ターゲット座標取得
	public void _rlEftEx_GetTargetPos(RlibMain pRMain,RLEFTEX_DATA pEffect,int target,int no,int x,int y,int[] pos)
	{
		int ax = 0;
		int ay = 0;

		// For targets other than 1 or 2, x,y are returned unchanged, without adding any base
		// position.
		if(target == 1){
			ax = pEffect.TPlayePos[no][0];
			ay = pEffect.TPlayePos[no][1];
		}
		if(target == 2){
			ax = pEffect.TEnemyPos[no][0];
			ay = pEffect.TEnemyPos[no][1];
		}
		pos[0] = ax + x;
		pos[1] = ay + y;
	}

	//フェードパラメータ取得
	public int _rlEftEx_GetFadeParam(int start,int end,int now,int min,int max)
	{
		int s;

		// A zero-length span would divide by zero, so it returns min.
		if(min == max || start == end){
			return min;
		}
		s = end - start;
		min  = min*s+(now-start)*(max-min);
		min /= s;
		return min;
	}

	//エフェクト強制終了（便宜的なもの
	public void rlEftEx_SetEndFrame(RlibMain pRMain,int EftExID)
	{
		RLEFTEX_DATA pEffect;

		if(EftExID >= 0){
			pEffect = pRMain.EftExData[EftExID];
			if(pEffect != null){
				// This leaves one frame before Math reaches FrameMax-1 and then FrameMax, where
				// the end handling runs.
				pEffect.NowFrame8 = pEffect.FrameMax-2;
			}
		}
	}

	//解放
	public void rlEftEx_Release(RlibMain pRMain,int EftExID)
	{
		int i;
		RLEFTEX_DATA pEffect;

		if(EftExID >= 0){
			pEffect = pRMain.EftExData[EftExID];
			if(pEffect != null){
				for(i = 0;i < pRMain.EftExSubDataMax;i++){
					// Each main slot owns a block of EftExSubDataMax sub slots. For example, ID 2
					// with a max of 4 owns sub slots 8 to 11.
					rlEftEx_SubRelease(pRMain,EftExID*pRMain.EftExSubDataMax+i);
				}
				pEffect.TPlayePosNum = 0;
				pEffect.TEnemyPosNum = 0;
				pEffect.NowFrame8 = -2;
				pEffect.View = false;
				pEffect.AnimeDataNum = 0;
				pEffect.FillDataNum = 0;
				pEffect.SoundDataNum = 0;
				pEffect.VibDataNum = 0;
				pEffect.AnimeLineNum = 0;
				pEffect.FillLineNum = 0;
				pEffect.AnimeLineSPos = null;
				pEffect.AnimeLineEPos = null;
				pEffect.FillLineSPos = null;
				pEffect.FillLineEPos = null;
				pEffect.AnimeData = null;
				pEffect.FillData = null;
				pEffect.SoundData = null;
				pEffect.VibData = null;
			}
		}
	}
	public void rlEftEx_SubRelease(RlibMain pRMain,int EftExID)
	{
		RLEFTEX_DATA pEffect;

		pEffect = pRMain.EftExSubData[EftExID];
		if(pEffect != null){
			pEffect.TPlayePosNum = 0;
			pEffect.TEnemyPosNum = 0;
			pEffect.NowFrame8 = -2;
			pEffect.View = false;
			pEffect.AnimeDataNum = 0;
			pEffect.FillDataNum = 0;
			pEffect.SoundDataNum = 0;
			pEffect.VibDataNum = 0;
			pEffect.AnimeLineNum = 0;
			pEffect.FillLineNum = 0;
			pEffect.CheckID = -1;
			pEffect.AnimeLineSPos = null;
			pEffect.AnimeLineEPos = null;
			pEffect.FillLineSPos = null;
			pEffect.FillLineEPos = null;
			pEffect.AnimeData = null;
			pEffect.FillData = null;
			pEffect.SoundData = null;
			pEffect.VibData = null;
		}
	}

	//解放
	public void rlEftEx_AllRelease(RlibMain pRMain)
	{
		int i;

		for(i = 0;i < pRMain.EftExDataMax;i++){
			rlEftEx_Release(pRMain,i);
		}
		for(i = 0;i < pRMain.EftExSubDataAllMax;i++){
			rlEftEx_SubRelease(pRMain,i);
		}
	}

	//メインデータ描画
	public int _rlEftEx_Draw(RlibMain pRMain,RLEFTEX_DATA pEffect,int wx,int wy)
	{
		int i;
		int ax;
		int ay;

		pRMain.EftDrawPos[0] = 0;
		pRMain.EftDrawPos[1] = 0;

		if(pEffect.NowFrame8 == -1){
			return -1;
		}
		if(pEffect.FrameMax <= pEffect.NowFrame8){
			return -1;
		}
		// A SetPos of 1 ignores the origin wx,wy.
		if(pEffect.SetPos == 1){
			ax = 0;
			ay = 0;
		}
		else{
			ax = -wx;
			ay = -wy;
		}


		//フィル
		if(pEffect.FillDataNum > 0){
			// The entries in a line are scanned in EndFrame order. The cursor skips entries
			// already finished and is stored back, so later frames resume from there. Once a line
			// runs out it stays at -1 until the lines are re-initialised.
			i = 0;
			if(pEffect.FillLineSPos[i] >= 0){
				int pos = pEffect.FillLineSPos[i];
				if(pEffect.NowFrame8 > pEffect.FillData[pos].EndFrame){
					for(;;){
						pos++;
						if(pos >= pEffect.FillLineEPos[i]){
							pos = -1;
							break;
						}
						else{
							if(pEffect.NowFrame8 <= pEffect.FillData[pos].EndFrame) break;
						}
					}
					pEffect.FillLineSPos[i] = pos;
				}
				if(pos >= 0){
					_rlEftEx_Fill(pRMain,pEffect,pos);
				}
			}
		}

		if(pEffect.AnimeDataNum > 0){
			for(i = 0;i < pEffect.AnimeLineNum;i++){
				if(pEffect.AnimeLineSPos[i] >= 0){
					int pos = pEffect.AnimeLineSPos[i];
					if(pEffect.NowFrame8 > pEffect.AnimeData[pos].EndFrame){
						for(;;){
							pos++;
							if(pos >= pEffect.AnimeLineEPos[i]){
								pos = -1;
								break;
							}
							else{
								if(pEffect.NowFrame8 <= pEffect.AnimeData[pos].EndFrame) break;
							}
						}
						pEffect.AnimeLineSPos[i] = pos;
					}
					if(pos >= 0){
						if(pEffect.AnimeData[pos].C_Data_ID == -1){
							_rlEftEx_Anime(pRMain,pEffect,pos,ax,ay);
						}
						else{
							//サブデータを描画
							int f,start,end,sx,ex,sy,ey;
							int j;
							int k;

							// The child runs on a frame count relative to this entry's StartFrame.
							// Its cursors are rebuilt on every draw because that count is set
							// directly.
							f = pEffect.NowFrame8 - pEffect.AnimeData[pos].StartFrame;
							if(f >= 0){
								int pos2 = pEffect.AnimeData[pos].C_Data_ID;
								pRMain.EftExSubData[pos2].NowFrame8 = f;
								for(j = 0;j < pRMain.EftExSubData[pos2].AnimeLineNum;j++){
									if(j == 0){
										pRMain.EftExSubData[pos2].AnimeLineSPos[j] = 0;
									}
									else{
										pRMain.EftExSubData[pos2].AnimeLineSPos[j] = pRMain.EftExSubData[pos2].AnimeLineEPos[j-1];
									}
									//除外行
									if(pRMain.EftExSubData[pos2].AnimeLineSPos[j] == pRMain.EftExSubData[pos2].AnimeLineEPos[j]) pRMain.EftExSubData[pos2].AnimeLineSPos[j] = -1;
								}
								for(j = 0;j < pRMain.EftExSubData[pos2].FillLineNum;j++){
									if(j == 0){
										pRMain.EftExSubData[pos2].FillLineSPos[j] = 0;
									}
									else{
										pRMain.EftExSubData[pos2].FillLineSPos[j] = pRMain.EftExSubData[pos2].FillLineEPos[j-1];
									}
									//除外行
									if(pRMain.EftExSubData[pos2].FillLineSPos[j] == pRMain.EftExSubData[pos2].FillLineEPos[j]) pRMain.EftExSubData[pos2].FillLineSPos[j] = -1;
								}
								//フェードなどの設定
								start = pEffect.AnimeData[pos].StartFrame;
								end = pEffect.AnimeData[pos].EndFrame;
								sx = pEffect.AnimeData[pos].StartTransX;
								ex = pEffect.AnimeData[pos].EndTransX;
								sy = pEffect.AnimeData[pos].StartTransY;
								ey = pEffect.AnimeData[pos].EndTransY;
								// The parent targets and saved positions are set only for the
								// nested draw and cleared right after it.
								pRMain.CAnimeStarget = pEffect.AnimeData[pos].StartTarget;
								pRMain.CAnimeEtarget = pEffect.AnimeData[pos].EndTarget;
								_rlEftEx_GetTargetPos(pRMain,pEffect,pRMain.CAnimeStarget,0,sx,sy,pRMain.EftDrawPos);	//座標取得
								sx = pRMain.EftDrawPos[0];
								sy = pRMain.EftDrawPos[1];
								for(k = 0;k < pEffect.AnimeData[pos].TargetMax;k++){
									_rlEftEx_GetTargetPos(pRMain,pEffect,pRMain.CAnimeEtarget,k,ex,ey,pRMain.EftDrawPos);	//座標取得
									ex = pRMain.EftDrawPos[0];
									ey = pRMain.EftDrawPos[1];
									pRMain.CAnimeSavePosX[k] = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,sx,ex)+pRMain.CAnimeSavePosX[i];
									pRMain.CAnimeSavePosY[k] = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,sy,ey)+pRMain.CAnimeSavePosY[i];
								}
								pRMain.EftExSubData[pos2].FrameTmp = pEffect.FrameTmp;
								// This is a recursive draw of the child slot that C_Data_ID
								// indexes in EftExSubData.
								_rlEftEx_Draw(pRMain,pRMain.EftExSubData[pos2],wx,wy);
								pRMain.CAnimeStarget = 0;
								pRMain.CAnimeEtarget = 0;
								for(k = 0;k < pEffect.AnimeData[pos].TargetMax;k++){
									pRMain.CAnimeSavePosX[k] = 0;
									pRMain.CAnimeSavePosY[k] = 0;
								}
							}
						}
					}
				}
			}
		}

		//フィル2以降のラインがあれば描画
		if(pEffect.FillDataNum > 0){
			for(i = 1;i < pEffect.FillLineNum;i++){
				if(pEffect.FillLineSPos[i] >= 0){
					int pos = pEffect.FillLineSPos[i];
					if(pEffect.NowFrame8 > pEffect.FillData[pos].EndFrame){
						for(;;){
							pos++;
							if(pos >= pEffect.FillLineEPos[i]){
								pos = -1;
								break;
							}
							else{
								if(pEffect.NowFrame8 <= pEffect.FillData[pos].EndFrame) break;
							}
						}
						pEffect.FillLineSPos[i] = pos;
					}
					if(pos >= 0){
						_rlEftEx_Fill(pRMain,pEffect,pos);
					}
				}
			}
		}

		for(i = 0;i < pEffect.SoundDataNum;i++){
			_rlEftEx_Sound(pRMain,pEffect,i);
		}
		for(i = 0;i < pEffect.VibDataNum;i++){
			_rlEftEx_Vibration(pRMain,pEffect,i);
		}


		return pEffect.NowFrame8;
	}

	//反転種別の変換
	public int _rlEftEx_GetConvertTrans(int trans)
	{
		int Type = 0;

		// Flip_Kind values 1 to 7 are remapped, and any other value gives 0.
		switch(trans){
		case 1:Type = 5;break;
		case 2:Type = 4;break;
		case 3:Type = 3;break;
		case 4:Type = 2;break;
		case 5:Type = 6;break;
		case 6:Type = 1;break;
		case 7:Type = 7;break;
		}
		return Type;
	}

	//アニメーションフレーム描画タイプ
	void _rlEftEx_Anime(RlibMain pRMain,RLEFTEX_DATA pEffect,int pos,int ax,int ay)
	{
		int i;
		int no;
		int target1,target2;
		int sx,sy,ex,ey;
		int start,end;
		int as,ae;
		int type;
		int rs,re;
		int sxs,sxe;
		int trans;

		pRMain.EftAnimePos[0] = 0;
		pRMain.EftAnimePos[1] = 0;

		no = pEffect.AnimeData[pos].Cut_ID;
		target1 = pEffect.AnimeData[pos].StartTarget;
		target2 = pEffect.AnimeData[pos].EndTarget;
		sx = pEffect.AnimeData[pos].StartTransX;
		sy = pEffect.AnimeData[pos].StartTransY;
		ex = pEffect.AnimeData[pos].EndTransX;
		ey = pEffect.AnimeData[pos].EndTransY;
		start = pEffect.AnimeData[pos].StartFrame;
		end = pEffect.AnimeData[pos].EndFrame;
		as = pEffect.AnimeData[pos].StartAlpha;
		ae = pEffect.AnimeData[pos].EndAlpha;
		type = pEffect.AnimeData[pos].AlphaType;

		rs = pEffect.AnimeData[pos].StartRot;
		re = pEffect.AnimeData[pos].EndRot;
		sxs = pEffect.AnimeData[pos].StartScale;
		sxe = pEffect.AnimeData[pos].EndScale;
		//左右反転もあわせて設定する
		trans = _rlEftEx_GetConvertTrans(pEffect.AnimeData[pos].Flip_Kind);

		if(pEffect.NowFrame8 >= start && pEffect.NowFrame8 <= end){
			//キャッシュ
			pEffect.MathRect = pRMain.CutRect[no];
			//親の開始ターゲットと異なる側から始まる場合は位置を補正
			if(target1 == 1 && pRMain.CAnimeStarget == 2){
				ax += (pEffect.TPlayePos[0][0] - pEffect.TEnemyPos[0][0]);
				ay += (pEffect.TPlayePos[0][1] - pEffect.TEnemyPos[0][1]);
			}
			if(target1 == 2 && pRMain.CAnimeStarget == 1){
				ax += (pEffect.TEnemyPos[0][0] - pEffect.TPlayePos[0][0]);
				ay += (pEffect.TEnemyPos[0][1] - pEffect.TPlayePos[0][1]);
			}

			//座標取得
			_rlEftEx_GetTargetPos(pRMain,pEffect,target1,0,sx,sy,pRMain.EftAnimePos);
			sx = pRMain.EftAnimePos[0];
			sy = pRMain.EftAnimePos[1];
			as = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,as,ae);
			// Interpolated alpha can land on 256, so it is capped at 255.
			if(as == 256) as = 255;
			// Rotation and scale are interpolated only when Rot_Scl_f is set. Otherwise the start
			// values stay.
			if(pEffect.AnimeData[pos].Rot_Scl_f != 0){
				rs = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,rs,re);
				sxs = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,sxs,sxe);
			}
			for(i = 0;i < pEffect.AnimeData[pos].TargetMax;i++){
				int dx,dy;
				int fadeX,fadeY;
				int saveX,saveY;
				int subX,subY;

				_rlEftEx_GetTargetPos(pRMain,pEffect,target2,i,ex,ey,pRMain.EftAnimePos);
				subX = subY = 0;
				if(pRMain.CAnimeStarget == 1 || pRMain.CAnimeStarget == 2){
					if(target1 == 1){
						subX = pEffect.TPlayePos[0][0];
						subY = pEffect.TPlayePos[0][1];
					}
					else if(target1 == 2){
						subX = pEffect.TEnemyPos[i][0];
						subY = pEffect.TEnemyPos[i][1];
					}
				}
				fadeX = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,sx,pRMain.EftAnimePos[0]);
				fadeY = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,sy,pRMain.EftAnimePos[1]);
				saveX = pRMain.CAnimeSavePosX[i] + ax - subX;//追加X
				saveY = pRMain.CAnimeSavePosY[i] + ay - subY;//追加Y

				dx = fadeX + saveX;
				dy = fadeY + saveY;

				//回転や拡大縮小が必要か
				if(pEffect.AnimeData[pos].Rot_Scl_f != 0){
					_rlEftEx_RotScalingAlpha(pRMain,pEffect,sxs,sxs,rs,dx,dy,pEffect.MathRect,as,trans,type);
				}
				else{
					_rlEftEx_DrawAlpha(pRMain,dx,dy,pEffect.MathRect,as,type,trans);
				}
			}
		}
	}

	//フィル描画タイプ
	void _rlEftEx_Fill(RlibMain pRMain,RLEFTEX_DATA pEffect,int pos)
	{
		int i;
		int r,g,b;
		int as,ae;
		int start,end;
		int x,y;
		int w,h;

		r = pEffect.FillData[pos].Red;
		g = pEffect.FillData[pos].Green;
		b = pEffect.FillData[pos].Blue;
		as = pEffect.FillData[pos].StartAlpha;
		ae = pEffect.FillData[pos].EndAlpha;
		start = pEffect.FillData[pos].StartFrame;
		end = pEffect.FillData[pos].EndFrame;
		x = pEffect.FillData[pos].Rect[0];
		y = pEffect.FillData[pos].Rect[1];
		w = pEffect.FillData[pos].Rect[2];
		h = pEffect.FillData[pos].Rect[3];
		if(pEffect.NowFrame8 >= start && pEffect.NowFrame8 <= end){
			i = _rlEftEx_GetFadeParam(start,end,pEffect.NowFrame8,as,ae);
			if(i == 256) i = 255;
			_rlEftEx_FillRectAlpha(pRMain,x,y,w,h,r,g,b,i);
		}
	}

	//サウンドフレーム描画タイプ
	void _rlEftEx_Sound(RlibMain pRMain,RLEFTEX_DATA pEffect,int pos)
	{
		int frame;
		int no;

		frame = pEffect.SoundData[pos].Frame;
		no = pEffect.SoundData[pos].id;
		//フレームも一致しているか
		if(pEffect.NowFrame8-1 == frame && pEffect.FrameTmp == 0 && no >= 0){
			//前フレーム音と同じなら鳴らさない
			if(pRMain.BeforeSoundFrame != frame || pRMain.BeforeSoundNo != no){
				pRMain.BeforeSoundFrame = frame;
				pRMain.BeforeSoundNo = no;
				rlSnd_Play(pRMain,no+17,1,0);
			}
		}
	}

	//バイブレーションフレーム描画タイプ
	void _rlEftEx_Vibration(RlibMain pRMain,RLEFTEX_DATA pEffect,int pos)
	{
	}

	//アルファ矩形
	void _rlEftEx_FillRectAlpha(RlibMain pRMain,int x,int y,int w,int h,int r,int g,int b,int alpha)
	{
		int Target;

		Target = pRMain.EftExTarget;
		// Targets 1 and 2 are redirected to the current display buffer.
		if(pRMain.EftExTarget == 1 || pRMain.EftExTarget == 2){
			Target = pRMain.DispBufNo;
		}
		// The colour is packed as RRGGBB with addition. For example, 255,128,0 gives 0xFF8000.
		// Each component must be 0 to 255 or it spills into the next.
		rlGra_FillRect(pRMain,Target,x,y,w,h,(r<<16)+(g<<8)+b,alpha);
	}
}
