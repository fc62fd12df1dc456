package com.valdalin.merce_saga3;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.MotionEvent;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {
	void Key_SetState(MAIN_STRUCT pApp, int state, float now_x, float now_y){
		long sub_time;

		pApp.TapPush    = false;
		pApp.TapRelease = false;
		// Input states 1 and 64 keep the last touch position.
		if((state != 1) && (state != 64)){
			pApp.TouchPos.x = now_x;
			pApp.TouchPos.y = now_y;
		}

		if((pApp.TapState == 1) || (pApp.TapState == 16)){
			
			// pLastKeyData from the previous release is cleared here, so it is visible to callers
			// for exactly one call after the release.
			if(pApp.TapState == 16){
				pApp.pLastKeyData   = null;
				pApp.pStartKeyData  = null;
				pApp.pActiveKeyData = null;
			}

			if((state == 2) || (state == 4) || (state == 8)){
				pApp.TapState = 2;
				pApp.TapTime  = rlSys_GetTime(pApp.System);
				pApp.TapPush  = true;
			}else{
				pApp.TapState = 1;
			}
		}else if((pApp.TapState == 2) || (pApp.TapState == 4)){
			// Held for more than 500 ms: switch to the repeating state
			if((state == 2) || (state == 4) || (state == 64)){
				sub_time = rlSys_GetTime(pApp.System) - pApp.TapTime;
				if(sub_time > 500.0f){
					pApp.TapState = 32;
					pApp.TapTime  = rlSys_GetTime(pApp.System);
					pApp.TapPush  = true;
				}

			}

			// Moving cancels any hold repeat; returning to a push from state 8 goes to 4 and
			// restarts the hold timer.
			if(state == 8){
				pApp.TapState = 8;
				pApp.TapTime  = rlSys_GetTime(pApp.System);
			}

			if((state == 1) || (state == 16)){
				pApp.TapRelease = true;
				pApp.TapState   = 16;
			}
		}else if(pApp.TapState == 32){
			// Still held: repeat the push every 100 ms
			if((state == 2) || (state == 4) || (state == 64)){
				sub_time = rlSys_GetTime(pApp.System) - pApp.TapTime;
				if(sub_time > 100.0f){
					pApp.TapTime  = rlSys_GetTime(pApp.System);
					pApp.TapPush  = true;
				}
			}

			if(state == 8){
				pApp.TapState = 8;
				pApp.TapTime  = rlSys_GetTime(pApp.System);
			}

			if((state == 1) || (state == 16)){
				pApp.TapRelease = true;
				pApp.TapState   = 16;
			}
		}else if(pApp.TapState == 8){

			if((state == 2) || (state == 4)){
				pApp.TapState = 4;
				pApp.TapTime  = rlSys_GetTime(pApp.System);
			}

			if((state == 1) || (state == 16)){
				pApp.TapRelease = true;
				pApp.TapState   = 16;
			}
		}

		// Idle with nothing pushed or released: drop all key references and skip hit testing.
		if(((pApp.TapState == 1) || (pApp.TapState == 16)) && (pApp.TapPush == false) && (pApp.TapRelease == false)){
			pApp.pLastKeyData   = null;
			pApp.pStartKeyData  = null;
			pApp.pActiveKeyData = null;
			return;
		}
		
		// ListSortKeyData must hold ListKeyNum entries plus TapChipNum map chips in touch mode.
		int sort_num    = 0;
		int list_key_num = pApp.ListKeyNum;
		for(int i = 0; i < list_key_num; i++){
			if(pApp.pListKeyData[i] != null){
				if((pApp.pListKeyData[i].Enable == true) && (pApp.pListKeyData[i].isRegistList == true)){
					pApp.ListSortKeyData[sort_num] = pApp.pListKeyData[i];
					sort_num++;
				}
			}
		}

		if(pApp.TouchMode == true){
			int map_chip_num = pApp.pGame.TapChipNum;
			for(int i = 0; i < map_chip_num; i++){
				pApp.ListSortKeyData[sort_num]= pApp.pListMapChipData[i];
				sort_num++;
			}
		}

		int i, j;
		KEY_DATA pData1;
		KEY_DATA pData2;
		// Exchange sort by ascending Priority. The lowest value is hit-tested first, and equal
		// priorities may be reordered.
		for(i = 0; i < sort_num - 1; i++){
			pData1 = pApp.ListSortKeyData[i];
			for(j = i + 1; j < sort_num; j++){
				pData2 = pApp.ListSortKeyData[j];
				if(pData1.Priority > pData2.Priority){
					pApp.ListSortKeyData[i] = pData2;
					pApp.ListSortKeyData[j] = pData1;
					pData1 = pData2;
				}
			}
		}

		int res;
		float rect_x, rect_y, rect_w, rect_h;
		float touch_x, touch_y;
		touch_x = pApp.TouchPos.x;
		touch_y = pApp.TouchPos.y;

		// Once a press has started, only the key it started on can become active, and only while
		// the touch is still over it. Sliding off clears pActiveKeyData, so a release there leaves
		// pLastKeyData null and no key fires.
		if(pApp.TapPush == false){

			pApp.pActiveKeyData = null;
			for(i = 0; i < sort_num; i++){
				pData1 = pApp.ListSortKeyData[i];

				res = -1;
				// HitType 0 is an x,y,w,h box with inclusive edges, and HitType 2 passes RectSize
				// to the rhombus test unchanged. Any other HitType never hits.
				if(pData1.HitType == 0){
					rect_x = pData1.RectSize[0];
					rect_y = pData1.RectSize[1];
					rect_w = rect_x + pData1.RectSize[2];
					rect_h = rect_y + pData1.RectSize[3];
					if(touch_x >= rect_x && touch_x <= rect_w && touch_y >= rect_y && touch_y <= rect_h){
						res = 1;
					}
				}

				if(pData1.HitType == 2){
					rect_x = pData1.RectSize[0];
					rect_y = pData1.RectSize[1];
					rect_w = pData1.RectSize[2];
					rect_h = pData1.RectSize[3];
					if(rlEtc_HitCheckRhombus(rect_x, rect_y, rect_w, rect_h, touch_x, touch_y)){
						res = 1;
					}
				}
					
				if((res != -1) && (pApp.pStartKeyData == pData1)){
					pApp.pActiveKeyData = pData1;
					pApp.pLastKeyData   = null;
					pApp.KeyPosNow.x    = touch_x;
					pApp.KeyPosNow.y    = touch_y;
					break;
				}
			}

			if(pApp.TapRelease == true){
				pApp.pLastKeyData = null;
				if(pApp.pActiveKeyData != null){
					pApp.pLastKeyData = pApp.pActiveKeyData;
				}
				pApp.pStartKeyData  = null;
				pApp.pActiveKeyData = null;
			}

		}else{

			pApp.pStartKeyData  = null;
			pApp.pActiveKeyData = null;
			pApp.pLastKeyData   = null;

			for(i = 0; i < sort_num; i++){

				pData1 = pApp.ListSortKeyData[i];

				res = -1;
				if(pData1.HitType == 0){
					rect_x = pData1.RectSize[0];
					rect_y = pData1.RectSize[1];
					rect_w = rect_x + pData1.RectSize[2];
					rect_h = rect_y + pData1.RectSize[3];
					if(touch_x >= rect_x && touch_x <= rect_w && touch_y >= rect_y && touch_y <= rect_h){
						res = 1;
					}
				}
				if(pData1.HitType == 2){
					rect_x = pData1.RectSize[0];
					rect_y = pData1.RectSize[1];
					rect_w = pData1.RectSize[2];
					rect_h = pData1.RectSize[3];
					if(rlEtc_HitCheckRhombus(rect_x, rect_y, rect_w, rect_h, touch_x, touch_y)){
						res = 1;
					}
				}

				if(res != -1){
					pApp.pStartKeyData  = pData1;
					pApp.pActiveKeyData = pData1;
					pApp.pLastKeyData   = null;
					pApp.KeyPosStart.x = touch_x;
					pApp.KeyPosStart.y = touch_y;

					pApp.KeyPosNow.x = pApp.KeyPosStart.x;
					pApp.KeyPosNow.y = pApp.KeyPosStart.y;

					break;
				}
			}
		}
	
		
	}

	void Key_SetBeginDistance(MAIN_STRUCT pApp, TOUCH_EVENT_DATA eventData){
		pApp.Pinch_InitDistance = Key_GetDistance(eventData);
		pApp.Pinch_Distance     = 0.0f;
	}

	void Key_SetBeginDistance(MAIN_STRUCT pApp, MotionEvent event){
		pApp.Pinch_InitDistance = Key_GetDistance(event);
		pApp.Pinch_Distance     = 0.0f;
	}

	void Key_SetMoveDistance(MAIN_STRUCT pApp, TOUCH_EVENT_DATA eventData){
		float distance = Key_GetDistance(eventData);
		float MINIMUN_PINCH_DELTA = 15.0f;
		
		float deltaDistance = distance - pApp.Pinch_InitDistance;

		// A zero baseline means the pinch has not measured yet, so this call only records the
		// distance. Otherwise, changes of 15 or less are ignored. Each accepted step moves the
		// baseline: baseline 100 and distance 110 does nothing, then 120 sets Pinch_Distance 20
		// and baseline 120.
		if(pApp.Pinch_InitDistance == 0.0f){
			pApp.Pinch_Distance = 0.0f;
			pApp.Pinch_InitDistance = distance;
		}else{
			if((deltaDistance > MINIMUN_PINCH_DELTA) || (deltaDistance < -MINIMUN_PINCH_DELTA)){
				pApp.Pinch_Distance = deltaDistance;
				pApp.Pinch_InitDistance = distance;
			}
		}
	}

	void Key_SetMoveDistance(MAIN_STRUCT pApp, MotionEvent event){
		float distance = Key_GetDistance(event);
		float MINIMUN_PINCH_DELTA = 15.0f;
		
		float deltaDistance = distance - pApp.Pinch_InitDistance;

		// Same rule as the TOUCH_EVENT_DATA overload: a zero baseline is only recorded, and
		// changes of 15 or less are ignored.
		if(pApp.Pinch_InitDistance == 0.0f){
			pApp.Pinch_Distance = 0.0f;
			pApp.Pinch_InitDistance = distance;
		}else{
			if((deltaDistance > MINIMUN_PINCH_DELTA) || (deltaDistance < -MINIMUN_PINCH_DELTA)){
				pApp.Pinch_Distance = deltaDistance;
				pApp.Pinch_InitDistance = distance;
			}
		}
	}

	void Key_SetEndDistance(MAIN_STRUCT pApp){
		pApp.Pinch_InitDistance = 0.0f;
		pApp.Pinch_Distance     = 0.0f;
	}

	float Key_GetDistance(TOUCH_EVENT_DATA eventData){
		float x = eventData.EventPoint[0].x - eventData.EventPoint[1].x;
		float y = eventData.EventPoint[0].y - eventData.EventPoint[1].y;
		return((float)Math.sqrt((x * x) + (y * y)));
	}

	/**
	 * The event must carry at least two pointers.
	 */
	float Key_GetDistance(MotionEvent event){
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return((float)Math.sqrt((x * x) + (y * y)));
	}

	boolean Key_CheckLastKey(MAIN_STRUCT pApp, KEY_DATA pKeyData){
		if(pKeyData == null){
			return(false);
		}

		if(pApp.pLastKeyData != null){
			if(pApp.pLastKeyData == pKeyData){
				return(true);
			}
		}
		return(false);
	}
	boolean Key_CheckStartKey(MAIN_STRUCT pApp, KEY_DATA pKeyData){
		if(pKeyData == null){
			return(false);
		}

		if(pApp.pStartKeyData != null){
			if(pApp.pStartKeyData == pKeyData){
				return(true);
			}
		}
		return(false);
	}
	boolean Key_CheckActiveKey(MAIN_STRUCT pApp, KEY_DATA pKeyData){
		if(pKeyData == null){
			return(false);
		}

		if(pApp.pActiveKeyData != null){
			if(pApp.pActiveKeyData == pKeyData){
				return(true);
			}
		}
		return(false);
	}

	boolean Key_isTap(MAIN_STRUCT pApp){
		if((pApp.TapState == 1) || (pApp.TapState == 16)){
			return(false);
		}
		
		return(true);
	}

	/**
	 * True only on the call where the touch was released.
	 */
	boolean Key_isPush(MAIN_STRUCT pApp){
		return(pApp.TapRelease);
	}

	/**
	 * Repeats in state 32 also set TapPush, so this is true only for the initial push.
	 */
	boolean Key_isFirstPush(MAIN_STRUCT pApp){
		if((pApp.TapPush == true) && (pApp.TapState == 2)){
			return(true);
		}
		return(false);
	}


	void Key_DrawPad(MAIN_STRUCT pApp, int Layer){

		if(pApp.Key_BattlePadDraw == false){
			return;
		}

		KEY_DATA pKeyData = pApp.Key_BattlePad;
		if(pKeyData == null){
			return;
		}
		if(pKeyData.Enable == false){
			return;
		}

		boolean push_active = Key_CheckActiveKey(pApp, pKeyData);
		boolean push_last   = Key_CheckLastKey(pApp, pKeyData);

		float PosX = pApp.Key_BattlePadCenter.x - 120;
		float PosY = pApp.Key_BattlePadCenter.y - 120;

		MDraw_BpcImage(pApp, 0, Layer, (int)(PosX), (int)(PosY), 58, 256);

		if(pApp.SoftKey[2].State == 1){
			int offsetX = 72;
			MDraw_BpcImage(pApp, 0, Layer, (int)(PosX + offsetX), (int)(PosY + offsetX), 182, 256);
		}

		if((push_active == false) && (push_last == false)){
			return;
		}

		// Within 30 of the centre no direction quarter is highlighted.
		if(Key_GetPadLen(pApp, pApp.Key_BattlePadCenter) <= 30){
			return;
		}


		float direct = Key_GetPadDirect(pApp, pApp.Key_BattlePadCenter);
		
		// Highlight the quarter of the pad the touch points to
		int image = 60;
		int x = 0;
		int y = 0;
		
		// Offsets match the quadrants of Key_GetPadDirect. For example, a touch down-right of
		// centre (about 225 degrees) draws image 63 at (120,120).
		if(direct < 90){
			image = 60;
			x = 0;
			y = 0;
		}else if((direct >= 90) && (direct < 180)){
			image = 61;
			x = 120;
			y = 0;
		}else if((direct >= 180) && (direct < 270)){
			image = 63;
			x = 120;
			y = 120;
		}else if((direct >= 270) && (direct < 360)){
			image = 62;
			x = 0;
			y = 120;
		}


		MDraw_BpcImage(pApp, 0, Layer, (int)(PosX + x), (int)(PosY + y), image, 256);
		
		
	}

	float Key_GetPadLen(MAIN_STRUCT pApp, PointF StartPos){
		float len = rlSys_GetSqrtLen(StartPos, pApp.KeyPosNow);
		return(len);
	}

	/**
	 * Copies into a PointF reused from pApp, which avoids allocating on each call.
	 */
	float Key_GetPadLen(MAIN_STRUCT pApp, Point StartPos){
		pApp.KeyGetPadLenPoint.x = StartPos.x;
		pApp.KeyGetPadLenPoint.y = StartPos.y;
		return(Key_GetPadLen(pApp, pApp.KeyGetPadLenPoint));
	}

	/**
	 * The vector runs from the touch toward StartPos, giving degrees in roughly 0 to 360 with
	 * screen y pointing down. A touch up-left of centre gives 0-90, up-right 90-180, down-right
	 * 180-270 and down-left 270-360.
	 */
	float Key_GetPadDirect(MAIN_STRUCT pApp, PointF StartPos){

		float vecX = (StartPos.x - pApp.KeyPosNow.x);
		float vecY = (StartPos.y - pApp.KeyPosNow.y);

		float dir = (float)Math.atan2(vecY, vecX);
		float degree = 0;

		if(dir >= 0){
			degree = dir * 180 / 3.1415f;
		}else{
			degree = ((dir * 180) / 3.1415f) + 360;
		}
		
		return(degree);

	}

	float Key_GetPadDirect(MAIN_STRUCT pApp, Point StartPos){
		pApp.KeyGetPadDirectPoint.x = StartPos.x;
		pApp.KeyGetPadDirectPoint.y = StartPos.y;
		return(Key_GetPadDirect(pApp, pApp.KeyGetPadDirectPoint));
	}

	void Key_PinchToMapScale(MAIN_STRUCT pApp){
		if(pApp.Pinch_Distance == 0){
			return;
		}

		int scale = pApp.pGame.MapScale;

		if(pApp.Pinch_Distance > 0){
			// One fixed step per accepted pinch step, whatever its size. Pinch_Distance is then
			// zeroed so each step applies once.
			scale += 409;
		}else if(pApp.Pinch_Distance < 0){
			scale -= 409;
		}

		Seq_SetMapScale(pApp, scale);
		pApp.Pinch_Distance = 0;
	}
	
	void Key_SetResizRect(MAIN_STRUCT pApp, int SrcX, int SrcY, int SrcW, int SrcH, int ReSizeX, int ReSizeY, int ReSizeW, int ReSizeH){
		pApp.KeySrcStart.x = SrcX;
		pApp.KeySrcStart.y = SrcY;
		pApp.KeySrcSize.x  = SrcW;
		pApp.KeySrcSize.y  = SrcH;

		pApp.KeyReSizeStart.x = ReSizeX;
		pApp.KeyReSizeStart.y = ReSizeY;
		pApp.KeyReSizeSize.x  = ReSizeW;
		pApp.KeyReSizeSize.y  = ReSizeH;
	}
	
	/**
	 * The result is the shared object pApp.KeyGetReSizeRet, overwritten by the next call. Example:
	 * src start 0, size 1080, resize start 0, size 720, x 540 gives 0.5 and maps to 360.
	 */
	Point Key_GetReSize(MAIN_STRUCT pApp, int x, int y){
		pApp.KeyGetReSizeRet.x = x - pApp.KeySrcStart.x;
		pApp.KeyGetReSizeRet.y = y - pApp.KeySrcStart.y;

		float ParX = (float)pApp.KeyGetReSizeRet.x / (float)pApp.KeySrcSize.x;
		float ParY = (float)pApp.KeyGetReSizeRet.y / (float)pApp.KeySrcSize.y;
		pApp.KeyGetReSizeRet.x = (int)((float)(pApp.KeyReSizeStart.x + (pApp.KeyReSizeSize.x * ParX)));
		pApp.KeyGetReSizeRet.y = (int)((float)(pApp.KeyReSizeStart.y + (pApp.KeyReSizeSize.y * ParY)));

		return(pApp.KeyGetReSizeRet);
	}
	
	public void Key_SetInfo(MAIN_STRUCT pApp, MotionEvent event){
		
		// Below API 21 events are processed immediately. Otherwise they are copied into slot add
		// of TouchEvent for later handling by Key_EventTouchDataAdd. Events arriving while
		// TouchDataLock is set, or when no slot in 0-29 is free, are dropped.
		if(android.os.Build.VERSION.SDK_INT < 21){
			int PointMax = event.getPointerCount();
			int event_mask = event.getAction() & MotionEvent.ACTION_MASK;
			// A second pointer going down starts a pinch and is not passed to tap handling. While
			// pinching, moves update only the distance. Any pointer going up ends the pinch.
			if(pApp.Pinch_Mode == 0 && PointMax >= 2 && event_mask == MotionEvent.ACTION_POINTER_DOWN){
				Key_SetBeginDistance(pApp, event);
				pApp.Pinch_Mode = 1;
			}else{
				
				if(pApp.Pinch_Mode == 1 && event_mask == MotionEvent.ACTION_MOVE){
					Key_SetMoveDistance(pApp, event);
				}else{
	
					for(int i = 0;i < PointMax;i ++){
						Point point = null;
						int state  = 0;
						int x      = 0;
						int y      = 0;
						int PointerID = event.getPointerId(i);
						// Pointer ids of 100 or more are ignored.
						if(PointerID < 100){
							if(pApp.KeyEvent[PointerID] == null){
								pApp.KeyEvent[PointerID] = new KEY_EVENT();
								pApp.KeyEvent[PointerID].point = new Point();
							}
	
							KEY_EVENT pKeyEvent =  pApp.KeyEvent[PointerID];
							pKeyEvent.PointerID = PointerID;
	
							x = (int)event.getX(i);
							y = (int)event.getY(i);
	
							point = Key_GetReSize(pApp, x, y);
							state = 1;
	
							// Only the pointer the action belongs to changes state
							if(((event.getAction() & 0xff00) >> 8) == i){
	
								switch(event.getAction() & 0xff){
								case MotionEvent.ACTION_DOWN:
								case MotionEvent.ACTION_POINTER_DOWN:
									state = 2;
									pKeyEvent.point.x = point.x;
									pKeyEvent.point.y = point.y;
									break;
								case MotionEvent.ACTION_MOVE:
									if((pKeyEvent.point.x == point.x) && (pKeyEvent.point.y == point.y)){
										// A move that maps to the same resized point skips
										// Key_TouchDataAdd for this pointer entirely.
										continue;
									}
	
									state = 8;
									pKeyEvent.point.x = point.x;
									pKeyEvent.point.y = point.y;
									break;
								case MotionEvent.ACTION_UP:
								case MotionEvent.ACTION_CANCEL:
								case MotionEvent.ACTION_OUTSIDE:
								case MotionEvent.ACTION_POINTER_UP:
									state = 16;
									// Clearing the slot lets the next press with this id start
									// from a fresh KEY_EVENT.
									pApp.KeyEvent[PointerID] = null;
									Key_SetEndDistance(pApp);
									pApp.Pinch_Mode = 0;
									break;
								}
	
							}

							Key_TouchDataAdd(pApp, state, point);
						}
					}
				}
			}
		}
		else{
			if(pApp.TouchDataLock == false){
				pApp.TouchDataLock = true;
	
				int add = rlLst_AddList(pApp.System, 3);
				
				if(add < 0 || add >= 30){
					pApp.TouchDataLock = false;
				}else{
					if(pApp.TouchEvent != null && pApp.TouchEvent[add] != null && event != null){
						try{
							TOUCH_EVENT_DATA eventData = pApp.TouchEvent[add];
							
							eventData.Action = event.getAction();
							eventData.PointNum = event.getPointerCount();
							// At most 30 pointers are copied; the rest are ignored.
							if( eventData.PointNum > 30){
								eventData.PointNum = 30;
							}
		
							for(int i = 0;i < eventData.PointNum;i ++){
								eventData.EventPoint[i].x = (int)event.getX(i);
								eventData.EventPoint[i].y = (int)event.getY(i);
								eventData.EventPoint[i].id = event.getPointerId(i);
							}
						}catch(Exception e){
							// A failed copy empties list 3 completely, discarding queued events as
							// well as this one.
							rlLst_AllDelList(pApp.System, 3);
						}
						
						pApp.TouchDataLock = false;
						
					}else{
						pApp.TouchDataLock = false;
					}
				}
			}
		}
	}
	
	public void Key_EventTouchDataAdd(MAIN_STRUCT pApp, TOUCH_EVENT_DATA eventData){
		
		int PointMax = eventData.PointNum;
		int event_mask = eventData.Action & MotionEvent.ACTION_MASK;
		// A second pointer going down starts a pinch and is not passed to tap handling. While
		// pinching, moves update only the distance. Any pointer going up ends the pinch.
		if(pApp.Pinch_Mode == 0 && PointMax >= 2 && event_mask == MotionEvent.ACTION_POINTER_DOWN){
			Key_SetBeginDistance(pApp, eventData);
			pApp.Pinch_Mode = 1;
		}else{
			
			if(pApp.Pinch_Mode == 1 && event_mask == MotionEvent.ACTION_MOVE){
				Key_SetMoveDistance(pApp, eventData);
			}else{

				for(int i = 0;i < PointMax;i ++){
					Point point = null;
					int state  = 0;
					int x      = 0;
					int y      = 0;
					int PointerID = eventData.EventPoint[i].id;
					if(PointerID < 100){
						if(pApp.KeyEvent[PointerID] == null){
							pApp.KeyEvent[PointerID] = new KEY_EVENT();
							pApp.KeyEvent[PointerID].point = new Point();
						}

						KEY_EVENT pKeyEvent =  pApp.KeyEvent[PointerID];
						pKeyEvent.PointerID = PointerID;

						x = eventData.EventPoint[i].x;
						y = eventData.EventPoint[i].y;

						point = Key_GetReSize(pApp, x, y);
						state = 1;

						// Only the pointer the action belongs to changes state
						if(((eventData.Action & 0xff00) >> 8) == i){

							switch(eventData.Action & 0xff){
							case MotionEvent.ACTION_DOWN:
							case MotionEvent.ACTION_POINTER_DOWN:
								state = 2;
								pKeyEvent.point.x = point.x;
								pKeyEvent.point.y = point.y;
								break;
							case MotionEvent.ACTION_MOVE:
								if((pKeyEvent.point.x == point.x) && (pKeyEvent.point.y == point.y)){
									// A move that maps to the same resized point skips
									// Key_TouchDataAdd for this pointer entirely.
									continue;
								}

								state = 8;
								pKeyEvent.point.x = point.x;
								pKeyEvent.point.y = point.y;
								break;
							case MotionEvent.ACTION_UP:
							case MotionEvent.ACTION_CANCEL:
							case MotionEvent.ACTION_OUTSIDE:
							case MotionEvent.ACTION_POINTER_UP:
								state = 16;
								pApp.KeyEvent[PointerID] = null;
								Key_SetEndDistance(pApp);
								pApp.Pinch_Mode = 0;
								break;
							}

						}

						Key_TouchDataAdd(pApp, state, point);
					}
				}
			}
		}
	}


	void Load_InitLoadData(MAIN_STRUCT pApp){
		for(int i = 0; i < 256; i ++){
			pApp.LoadData[i] = false;
		}
	}

	boolean Load_Bpc(MAIN_STRUCT pApp, int BpcFile, int ResID){		
		boolean hr = false;
		// An already loaded file is not reloaded and counts as success.
		if(rlBpc_IsLoad(pApp.System, BpcFile) == false){
			hr = rlBpc_Load(pApp.System, BpcFile, ResID);
			if(hr == false){
				Sys_SetError(pApp, 19, 0, "Load_Bpc");
				return(false);
			}
		}
		return(true);
	}

	boolean Load_Plt(MAIN_STRUCT pApp, int PltFile, int ResID){
		return(true);
	}

	boolean CreateList(MAIN_STRUCT pApp, int ListType, int ListMax){
		rlLst_InitList(pApp.System, ListType, ListMax);
		return(true);
	}

	boolean Load_Csv(MAIN_STRUCT pApp, int CsvFile, int ResID){
		int[] size = new int[1];
		byte[] pData = null;

		if(MCsv_IsLoad(pApp, CsvFile) == false){
			pData = rlMpk_GetData(pApp.System, 8, ResID, size);
			int hr = MCsv_Load(pApp, CsvFile, pData, size[0]);
			// MCsv_Load returns 0 on success.
			if(hr != 0){
				Sys_SetError(pApp, 21, 1, "Load_Csv");
				return(false);
			}
		}

		return(true);
	}

}
