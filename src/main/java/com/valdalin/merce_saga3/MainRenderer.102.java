package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// Script-command handlers for item, jump, map, message, message-set and object functions.
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{


    int MScp_CheckFuncItm(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
    {
        int Num;
        int No;
        int Type;
        boolean FlagConv;

        FlagConv = false;

        // Every parameter read must be followed by Pos++, so the reads have to stay in the order
        // the script line lays them out.
        Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
        pScpData.Pos++;

        switch(Num)
        {
            case 	6:		// ITEM_GET_ITM

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                // Item kind codes 29 to 33 map to types 0, 2, 3, 5 and 6. Any other code falls
                // back to type 0.
                Type = 0;
                if(Num == 29){	Type=0;}
                if(Num == 30){	Type=2;}
                if(Num == 31){	Type=3;}
                if(Num == 32){	Type=5;}
                if(Num == 33){	Type=6;}

                // The item number is taken one lower here. ITEM_DEL and ITEM_NUM use their number
                // as given.
                No = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv)-1;
                pScpData.Pos++;

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                MItem_GetItemID(pApp,Type,No,Num);

                pLine.Enable = 4;
                break;

            case 	7:		// ITEM_DEL_ITM

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                Type = 0;
                if(Num == 29){	Type=0;}
                if(Num == 30){	Type=2;}
                if(Num == 31){	Type=3;}
                if(Num == 32){	Type=5;}
                if(Num == 33){	Type=6;}

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                No = Num;

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                // Removal reuses the gain routine with a negated count.
                MItem_GetItemID(pApp,Type,No,-Num);

                pLine.Enable = 4;
                break;

            case 	9:		//ITEM_NUM

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                Type = 0;
                if(Num == 29){	Type=0;}
                if(Num == 30){	Type=2;}
                if(Num == 31){	Type=3;}
                if(Num == 32){	Type=5;}
                if(Num == 33){	Type=6;}

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                No = Num;

                pLine.Enable = 4;
                // Only type 6 reads the tool list. Every other type reads the equipment list.
                if(Type == 6){
                    return pApp.pGame.Item.HaveTool[No].Num3;
                }else{
                    return pApp.pGame.Item.HaveEqip[No].Num3;
                }
        }
        return 0;
    }




    int MScp_CheckFuncJmp(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
    {
        int Num;
        boolean FlagConv;

        FlagConv = false;

        Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
        pScpData.Pos++;

        pScpData.JumpScp = (short)(Num-1);
        return 0;
    }



    int MScp_CheckFuncMap(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
    {
        int No;
        boolean FlagConv;

        FlagConv = false;

        No = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
        pScpData.Pos++;

        switch(No)
        {
            case 79:		// MAP_LOAD_CO

                No = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                pApp.pGame.LoadMapC = (short)(No-1);
                No = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                pApp.pGame.LoadMapO = (short)(No-1);
                break;

            case 78:		// MAP_LOAD_C
                No = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                pApp.pGame.LoadMapC = (short)(No-1);
                // -1 marks a load with no second map part. Unlike MAP_LOAD_CO, this path also
                // clears the quake effect and the position offsets.
                pApp.pGame.LoadMapO = -1;

                //一応マップ演出をクリアにする
                pApp.DispQuakeType =0	;
                pApp.OriginAddX = 0;	//位置補正値
                pApp.OriginAddY = 0;	//位置補正値

                break;

        }

        // Unrecognised map commands are also marked finished.
        pLine.Enable = 4;
        return 0;
    }




    int MScp_CheckFuncMsg(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
    {
        int WPos;	//!< 使うメッセージのＩＤ
        int Type;
        int Parm;
        boolean FlagConv;

        FlagConv = false;

        Type = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
        pScpData.Pos++;

        switch(Type)
        {
            case 72: 	// MESSAGE_WAIT
                WPos = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                // On the first call, the window is only switched to closing mode. Later calls
                // return until that message's Seq is back to 0.
                if(pLine.Enable == 1)
                {
                    pLine.Enable = 2;
                    MMes_SetWindow(pApp,WPos,false);	// meswinを消すモードに
                    return 0;
                }

                MES_DATA pMes = pApp.pGame.MesData[WPos];
                if(pMes.Seq!=0) return 0;

                if(pApp.pGame.ExpcEventFlag !=0) {
                    pApp.pGame.ExpcEventCt = -1;
                }
                break;

            case 4: 	// メッセージセット
                pApp.pGame.ScpSoftKey=1;

                Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                if(pApp.pGame.MesSetPos == Parm){
                }

                // Only 0, 1 and 2 change the event flag and counter. Other positions keep the
                // previous values.
                if(Parm==0 || Parm ==1 ) {
                    pApp.pGame.ExpcEventFlag = 0;
                    pApp.pGame.ExpcEventCt = 0;
                }else if(Parm==2) {
                    pApp.pGame.ExpcEventFlag = 1;
                    pApp.pGame.ExpcEventCt = 1;
                }

                pApp.pGame.MesSetPos = (short)Parm;
                pMes = pApp.pGame.MesData[pApp.pGame.MesSetPos];


                String pStr = Scp_GetString(pApp,pScpData,pLine, pScpData.Pos,1);
                pScpData.Pos++;
                pMes.Name = rlStr_Copy(pStr);

                Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);//ピクチャパラメータGET
                pScpData.Pos++;
                // While the event flag is set, which is the case after position 2, the face from
                // the previous set is kept.
                if(pApp.pGame.ExpcEventFlag ==0) {
                    pMes.Face1 =(short)(Parm-1);	//!< 表情１
                }

                pApp.pGame.MesSetMes= 0;
                pApp.pGame.MesType= 0;
                break;
        }

        pLine.Enable = 4;
        return	0;
    }

    int MScp_CheckFuncMsgSet(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
    {
        int WPos; 	//!< 使うメッセージのＩＤ
        int WMes;	//!< メッセージＩＤ

        WPos 	= pApp.pGame.MesSetPos;
        WMes 	= pApp.pGame.MesSetMes;

        MES_DATA pMes = pApp.pGame.MesData[WPos];
        String Msg = Scp_GetString(pApp,pScpData,pLine,pScpData.Pos,0);
        pScpData.Pos++;

        // The message text is read and Pos advanced on every call, including repeat calls in case
        // 3. It is only added while MesSetMes is 0 to 2, so it is never stored twice.
        switch(WMes)
        {
            case 1:
            case 0:
            case 2:
                String pMesStr = rlStr_Copy(Msg);
                MMes_AddMes(pApp,WPos,pMesStr,WMes);

                pApp.pGame.MesSetMes++;
                // When the third line has been added, MesSetMes is 3 and control falls through
                // into case 3, so the window-open wait starts in the same call. The other two
                // counts return here with the line finished.
                if(pApp.pGame.MesSetMes == 3) {
                    //もう３つしかない

                }else{
                    pLine.Enable = 4;
                    return 0;
                }

            case 3:

                if(pMes.Seq == 0 || pMes.Seq == 1) //!< 待機
                {
                    if(pLine.Enable==1)
                    {
                        pLine.Enable = 2;
                        MMes_SetWindow(pApp,WPos,true);	// meswinを開くモードに
                        return 0;
                    }
                    // After the open request, the line stays at Enable 2 until the message reaches
                    // Seq 2. It then goes back to 1, and only Seq 5 completes it.
                    if(pMes.Seq !=2) return 0;
                    pLine.Enable = 1;
                }

                if(pMes.Seq == 5){	//!< 通常モード
                    pApp.pGame.MesSetMes = 0;
                    pApp.pGame.MesType = -1;
                    pLine.Enable = 4;
                    return 0;
                }
                break;

            // A count above 3 finishes the line without adding the text.
            default:
                pLine.Enable = 4;
                return 0;
        }
        return 0;
    }

    int MScp_CheckFuncObj(MAIN_STRUCT pApp,SCP_DATA pScpData,SCP_LINE pLine)
    {
        int Num;
        int i;
        int Type;
        int Direct;
        int Parm;

        MAP_DATA pMap;
        MAP_OBJECT pObje;


        boolean FlagConv;

        FlagConv = false;

        Type = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
        pScpData.Pos++;

        Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
        pScpData.Pos++;


        switch(Type)
        {

            case    49:		// OBJ_INIT1
                // At most 32 objects can be registered. When that limit is hit, the error is
                // raised before the remaining two parameters are read, and Enable is not set to 4.
                if(pApp.pGame.EObjectNum >=32) {
                    Sys_SetError(pApp,145,1,"MScp_CheckFuncObj");
                    break;
                }
                pObje = pApp.pGame.EObject[pApp.pGame.EObjectNum];

                pObje.ID = (short)(Num-1);
                pObje.ItemType4 = -1;
                pObje.Enable2	= 0;
                for(i=0;i<8;i++)	pObje.Resum[i] = 0;
                pApp.pGame.EObjectNum++;

                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                pObje.Frame4 = (short)(Num-1);
                Num = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                pObje.Anime4 = (short)Num;

                pLine.Enable = 4;
                break;

            case 	13:		// OBJ_FLASH3

                // Script object numbers start at 1, so script object 1 is EObject[0]. The same
                // offset applies to frame, animation and jump numbers below.
                pObje = pApp.pGame.EObject[Num-1];

                Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                pObje.x = (short)(Parm);

                Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                pObje.y = (short)(Parm);

                Direct = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                // Only 55 and 57 give direction 1, and only 56 and 58 give direction 2. Any other
                // value leaves the previous direction.
                if(Direct == 55)	pObje.Direct = 1;
                if(Direct == 57)	pObje.Direct = 1;
                if(Direct == 56)	pObje.Direct = 2;
                if(Direct == 58)	pObje.Direct = 2;

                // Coordinates are read again and slot 1 is assigned again on every call. The
                // script line must therefore give the same position each time the fade is
                // repeated.
                pMap = Map_GetMapData(pApp,pObje.x,pObje.y);

                pMap.pObject3[1] = pObje;

                if(pLine.Enable == 1)
                {
                    pLine.Enable = 2;
                    pMap.ObjectAlpha[1] = 0;
                    pMap.ObjectAnime[1] = pObje.Frame4;
                    //アニーメ配置
                    if(pObje.Anime4 !=0)
                    {
                        MObject_AddAnimeObject(pApp,pMap);
                    }
                    break;
                }else {
                    // A fade-in of 32 per call takes eight calls after the first to go from 0 to
                    // 256. The object then moves from the overlay slot 1 into the normal slot 0 at
                    // full alpha, keeping slot 1's animation number.
                    pMap.ObjectAlpha[1] += 32;
                    if(pMap.ObjectAlpha[1]>=256) {
                        pMap.ObjectAlpha[1] = 256;
                        pMap.pObject3[1] = null;

                        pMap.pObject3[0] = pObje;
                        pMap.ObjectAlpha[0] = 256;
                        pMap.ObjectAnime[0] = pMap.ObjectAnime[1];	//!< アニメーション番号

                        pLine.Enable = 4;
                        break;
                    }
                }
                break;


            case    4:		// オブジェクト配置２

                pObje = pApp.pGame.EObject[Num-1];

                pObje.x = (short)Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                pObje.y    = (short)Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;


                Direct = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                if(Direct == 55)	pObje.Direct = 1;
                if(Direct == 57)	pObje.Direct = 1;
                if(Direct == 56)	pObje.Direct = 2;
                if(Direct == 58)	pObje.Direct = 2;

                pMap = Map_GetMapData(pApp,pObje.x,pObje.y);

                pMap.pObject3[0] = pObje;
                pMap.ObjectAlpha[0] = 256;

                pMap.ObjectAnime[0] = pObje.Frame4;	//!< アニメーション番号

                //アニーメ配置
                if(pObje.Anime4 !=0)
                {
                    MObject_AddAnimeObject(pApp,pMap);
                }
                pLine.Enable = 4;
                break;


            case    8:		// オブジェクト配置・消失２

                pObje = pApp.pGame.EObject[Num-1];
                // The cell is found from the object's current x and y, so these must still match
                // where it was placed. Alpha is set back to 256 so the next object placed here
                // shows fully.
                pMap = Map_GetMapData(pApp,pObje.x,pObje.y);

                pMap.pObject3[0] = null;

                pMap.ObjectAlpha[0] = 256;
                pLine.Enable = 4;
                break;


            case 	12:		// OBJ_FLASH2
                pObje = pApp.pGame.EObject[Num-1];

                pMap = Map_GetMapData(pApp,pObje.x,pObje.y);

                if(pLine.Enable == 1)
                {
                    pLine.Enable = 2;
                    pMap.ObjectAlpha[0] = 256;
                } else {

                    // This fades from 256 to 0 in steps of 32, eight calls after the first. The
                    // cell is emptied only when alpha reaches 0.
                    pMap.ObjectAlpha[0] -= 32;
                    if(pMap.ObjectAlpha[0]<=0)
                    {
                        pMap.ObjectAlpha[0] = 0;
                        pMap.pObject3[0] = null;

                        pLine.Enable = 4;
                        break;
                    }
                }
                break;


            case 	39:		// OBJ_ANIME
                pObje = pApp.pGame.EObject[Num-1];

                pMap = Map_GetMapData(pApp,pObje.x,pObje.y);

                Parm = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;
                Direct = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;


                if(Direct == 55)	pObje.Direct = 1;
                if(Direct == 57)	pObje.Direct = 1;
                if(Direct == 56)	pObje.Direct = 2;
                if(Direct == 58)	pObje.Direct = 2;

                pMap.ObjectAnime[0] = (short)(Parm-1);	//!< アニメーション番号
                pLine.Enable = 4;
                break;


            case 54:	// OBJ_DIRECT

                pObje = pApp.pGame.EObject[Num-1];

                Direct = Scp_GetParam(pApp,pScpData,pLine,pScpData.Pos,FlagConv);
                pScpData.Pos++;

                if(Direct == 55)	pObje.Direct = 1;
                if(Direct == 57)	pObje.Direct = 1;
                if(Direct == 56)	pObje.Direct = 2;
                if(Direct == 58)	pObje.Direct = 2;

                pLine.Enable = 4;

                break;


        }
        return 0;
    }


}
