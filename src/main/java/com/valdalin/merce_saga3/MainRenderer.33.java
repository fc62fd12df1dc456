package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView
		implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{



	void MChara_MovePos(MAIN_STRUCT pApp, CHARA_DATA pChara)
	{

		if( pChara.MoveCount != 0 )
		{
			// MoveCount is both the frames left and the path index, so the path is read from its
			// last entry backwards.
			pChara.vx1 = (int) pChara.MovePath[pChara.MoveCount-1][0];
			pChara.vy1 = (int) pChara.MovePath[pChara.MoveCount-1][1];

			pChara.MoveCount--;

			if( pChara.MoveJump > 0 )
			{
				if( pChara.MoveCount == 1 )
					pChara.vz1 +=  -(pChara.MoveJump>>1);
			}

			if( pChara.MoveJump < 0 )
			{
				if( pChara.MoveType == 0
						|| pChara.MoveType == 3 )
				{
					// A negative jump is added on two frames. For example, MoveJump -4 adds -8
					// twice here and -2 twice below; >>1 rounds down, so -5 gives -3.
					if( pChara.MoveCount == pChara.SetSpeed9-1 )
						pChara.vz1 += (pChara.MoveJump<<1);

					if( pChara.MoveCount == pChara.SetSpeed9-2 )
						pChara.vz1 += (pChara.MoveJump<<1);

				}else{

					if( pChara.MoveCount == pChara.SetSpeed9+0 )
						pChara.vz1 += pChara.MoveJump>>1;

					if( pChara.MoveCount == pChara.SetSpeed9-1 )
						pChara.vz1 += pChara.MoveJump>>1;
				}
			}


			if( pChara.MoveCount == 0 )
			{
				pChara.MoveJump = 0;
				pChara.vx1 = pChara.vy1 = pChara.vz1 = 0;
				pChara.smx = pChara.smy = 0;

				pChara.FuncMNow++;

				if( pChara.MoveType == 0
						|| pChara.MoveType == 3 )
				{
					// The old cell is cleared before the target is set, so the mover stays
					// recorded when both are the same cell.
					Map_DataSetChara(pApp, 1 , pChara.PosX, pChara.PosY, pChara.UType, null);
					Map_DataSetChara(pApp, 1 , pChara.TargtX, pChara.TargtY, pChara.UType, pChara);

					MAP_DATA pMap = Map_GetMapData(pApp, pChara.TargtX, pChara.TargtY);
					CHARA_DATA pMapChara = MBattle_GetCharaMap(pApp, pMap);
					if( pMapChara != null
							&& pMapChara != pChara )
					{

						if( pChara.TargtX == pChara.PosX )
						{
							pMapChara.SweiX = -36;
							pMapChara.SweiY = -36;
							pMapChara.SweiAX = 12;
							pMapChara.SweiAY = 12;

						}else if( pChara.TargtY == pChara.PosY )
						{
							pMapChara.SweiX = 36;
							pMapChara.SweiY = -36;
							pMapChara.SweiAX = -12;
							pMapChara.SweiAY = 12;
						}
					}

				}

				// Set only after the shove branch, which compares the target with the old
				// position.
				pChara.PosX = pChara.TargtX;
				pChara.PosY = pChara.TargtY;

				if( pChara.MoveListNum > 0 )
				{
					final int pos = pChara.MoveListNum;
					// Queued moves are also taken from the end, one per finished move.
					_MChara_SetMovePos(pApp, pChara , pChara.MoveList[pos-1][0], pChara.MoveList[pos-1][1] , false);
					pChara.MoveListNum--;
				}
			}
		}

	}




} //class MainRenderer end.
