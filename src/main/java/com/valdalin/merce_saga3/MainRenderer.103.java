package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    int MScp_CheckFuncRur( MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine )
    {
        SCP_RULE_DATA pRulu = pApp.pGame.ScpRule;
        int					Func;
        int					Type;
        int					Parm;
        int					No;

        // Every parameter is read at Pos and then Pos is advanced, so the reads must keep the
        // script's field order.
        Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        pScpData.Pos++;

        switch ( Type )
        {
            case 17 :
                // Each entry is written at the current count, and the count is bumped only after
                // every field is set. The arrays need room for one more entry.
                No = pRulu.ForceNum;
                pRulu.ForceNo[ No ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );  pScpData.Pos++;
                pRulu.ForceX[ No ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.ForceY[ No ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                Func = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;

                // Codes 55 to 58 map to directions 0, 2, 1 and 3. Any other code leaves whatever
                // direction was already in the slot.
                if ( Func == 55 )				{ pRulu.ForceDirect[ No ] = 0; }
                if ( Func == 56 )			{ pRulu.ForceDirect[ No ] = 2; }
                if ( Func == 57 )		{ pRulu.ForceDirect[ No ] = 1; }
                if ( Func == 58 )			{ pRulu.ForceDirect[ No ] = 3; }
                pRulu.ForceNum++;
                break;

            case 45 :
                pRulu.StartPosX[ pRulu.StartPosNum ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.StartPosY[ pRulu.StartPosNum ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.StartPosNum++;
                break;

            case 73 :
                pRulu.OffNo[ pRulu.OffNum ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.OffNum++;
                break;

            case 43 :
            case 98 :
                No = pRulu.AddForceNum;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceFlag[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceTrn[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceNo[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceX[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceY[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                Func = Parm;
                if ( Func == 55 )				{ pRulu.AddForceDirect[ No ] = 0; }
                if ( Func == 56 )			{ pRulu.AddForceDirect[ No ] = 2; }
                if ( Func == 57 )			{ pRulu.AddForceDirect[ No ] = 1; }
                if ( Func == 58 )			{ pRulu.AddForceDirect[ No ] = 3; }
                // -1 in DeadCha and RestNum marks them unused for this entry; only the 99 and 100
                // forms fill one of them in.
                pRulu.AddForceDeadCha[ No ] = -1;
                pRulu.AddForceRestNum[ No ] = -1;
                // Type 43 stores 0 in AllDead and type 98 stores 1. Forms 99 and 100 leave AllDead
                // as it was.
                if ( Type == 43 )
                {
                    pRulu.AddForceAllDead[ No ] = 0;
                }
                else
                {
                    pRulu.AddForceAllDead[ No ] = 1;

                }

                pRulu.AddForceNum++;
                break;

            case 99 :
                No = pRulu.AddForceNum;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceFlag[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceRestNum[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceNo[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceX[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceY[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                Func = Parm;

                if ( Func == 55 )				{ pRulu.AddForceDirect[ No ] = 0; }
                if ( Func == 56 )			{ pRulu.AddForceDirect[ No ] = 2; }
                if ( Func == 57 )			{ pRulu.AddForceDirect[ No ] = 1; }
                if ( Func == 58 )			{ pRulu.AddForceDirect[ No ] = 3; }

                // Trn is -1 for this form because the second field is the rest count instead.
                pRulu.AddForceTrn[ No ] = -1;
                pRulu.AddForceDeadCha[ No ] = -1;
                pRulu.AddForceNum++;
                break;

            case 100 :
                No = pRulu.AddForceNum;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceFlag[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceDeadCha[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceNo[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceX[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.AddForceY[ No ] = (short)Parm;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                Func = Parm;
                if ( Func == 55 )				{ pRulu.AddForceDirect[ No ] = 0; }
                if ( Func == 56 )			{ pRulu.AddForceDirect[ No ] = 2; }
                if ( Func == 57 )			{ pRulu.AddForceDirect[ No ] = 1; }
                if ( Func == 58 )			{ pRulu.AddForceDirect[ No ] = 3; }
                pRulu.AddForceTrn[ No ] = -1;
                pRulu.AddForceRestNum[ No ] = -1;
                pRulu.AddForceNum++;
                break;
            case 20 :
                No = pRulu.NpcNum;
                pRulu.NpcLv[ No ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.NpcX[ No ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                pRulu.NpcY[ No ] = (short)Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );		pScpData.Pos++;
                Func = Parm;
                if ( Func == 55 )				{ pRulu.NpcDirect[ No ] = 0; }
                if ( Func == 56 )			{ pRulu.NpcDirect[ No ] = 2; }
                if ( Func == 57 )			{ pRulu.NpcDirect[ No ] = 1; }
                if ( Func == 58 )			{ pRulu.NpcDirect[ No ] = 3; }
                pRulu.NpcNum++;
                break;
        }

        // The line finishes whatever Type was, even one that read no fields.
        pLine.Enable = 4;
        return( 0 );
    }

    int MScp_CheckFuncScp( MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine )
    {
        int				Func;
        int				Type;

        Func = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        pScpData.Pos++;

        // An unrecognised code returns 0 without finishing the line.
        switch ( Func )
        {
            case 52:
                pApp.pGame.LoadEnd = 3;
                pApp.pGame.ScpSoftKey = 1;
                pApp.pGame.EventAnimeEnable = 1;
                pApp.pGame.GameStartFlag = 0;
                pApp.pGame.EndScpFlag = 0;
                pLine.Enable = 4;
                break;

            case 53:
                pApp.pGame.LoadEnd = 4;
                pApp.pGame.ScpSoftKey = 0;
                pApp.pGame.EndScpFlag = 0;

                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                // Every case that changes soft key 1 here also resets SoftKeyNow[1] to -1, so both
                // stay in step.
                pApp.SoftKeyNow[1] = -1;
                break;

            case 51:
                pApp.pGame.LoadEnd = 2;
                pApp.pGame.ScpSoftKey = 0;
                pApp.pGame.EventAnimeEnable = 1;
                pLine.Enable = 4;
                break;

            case 43:
            case 98:
            case 99:
            case 100:
                pApp.pGame.LoadEnd = 8;
                pApp.pGame.ScpSoftKey = 0;
                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 50:
                pApp.pGame.LoadEnd = 1;
                pApp.pGame.ScpSoftKey = 0;
                pApp.pGame.EventAnimeEnable = 1;
                Seq_Set( pApp, 601, 2 );

                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 92:
                pApp.pGame.LoadEnd = 5;
                pApp.pGame.ScpSoftKey = 0;
                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 86:
                pApp.pGame.LoadEnd = 6;
                pApp.pGame.ScpSoftKey = 0;
                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 95:
                pApp.pGame.LoadEnd = 9;
                pApp.pGame.ScpSoftKey = 0;
                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 37:
                pApp.pGame.LoadEnd = 7;
                pApp.pGame.ScpSoftKey = 0;
                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 94:
                Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
                pScpData.Pos++;

                // 61 starts the benchmark with cleared counters and EventSpeedUp off, and 53 stops
                // it. Any other value just finishes the line.
                if ( Type == 61 )
                {
                    pApp.BenchmarkFlag = 1;
                    pApp.BenchmarkCount = 0;
                    pApp.BenchmarkTime = 0;
                    pApp.pGame.EventSpeedUp = 0;
                }
                else if ( Type == 53 )
                {
                    pApp.BenchmarkFlag = 0;
                }
                pLine.Enable = 4;
                MButton_SetSoftKeyState( pApp, 1, -1, 0 );
                pApp.SoftKeyNow[1] = -1;
                break;

            case 81:
                Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
                pScpData.Pos++;
                SYS_GetMony( pApp, Type );
                pLine.Enable = 4;
                break;

            case 39:
                Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
                pScpData.Pos++;
                pApp.pGame.EventAnimeEnable = Type;
                pLine.Enable = 4;
                break;

            case 96:
                // Returns the flag without setting Enable, so this line does not finish here.
                return pApp.pGame.Save.Config.PaymentFlag;
        }

        return 0;
    }

    void MScp_SetFlag( MAIN_STRUCT pApp, SCP_DATA pScpData, int[] pParam, SCP_LINE pLine )
    {
        int		Type;
        int		Parm0;
        int		Parm1;
        int		Value;

        // If the operand at Pos is not type 3, nothing is consumed and pParam is left untouched.
        if ( Scp_GetType( pLine, pScpData.Pos ) != 3 )
        {
            return;
        }

        Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        pScpData.Pos++;

        // Parm0 and Parm1 are read at the same Pos with no increment between them, so both hold
        // the same script value. Which one is used depends on the operand type found at that Pos
        // below.
        Parm0 = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        Parm1 = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );

        if ( Scp_GetType( pLine, pScpData.Pos ) == 7 )
        {
            Value = Parm0;
            pScpData.Pos++;
        }
        else if ( Scp_GetType( pLine, pScpData.Pos ) == 5 )
        {
            Value = pApp.pGame.Scp_EventFlag[ Parm1 ];
            pScpData.Pos++;
        }
        else if ( Scp_GetType( pLine, pScpData.Pos ) == 2 )
        {
            // Unlike the literal and flag branches, Pos is not advanced here.
            Value = MScp_CheckFunc( pApp, pScpData, pLine );
        }
        else
        {
            return;
        }

        // An unrecognised Type consumes its operands but leaves pParam[0] unchanged.
        switch ( Type )
        {
            case 8:
                pParam[ 0 ] = Value;
                break;

            case 9:
                pParam[ 0 ] += Value;
                break;

            case 10:
                pParam[ 0 ] -= Value;
                break;

            case 11:
                pParam[ 0 ] *= Value;
                break;

            case 12:
                // Integer division, so a zero Value throws ArithmeticException; a nonzero one
                // truncates toward zero, e.g. 7 / 2 gives 3.
                pParam[ 0 ] /= Value;
                break;
        }
    }

    int MScp_CheckFuncSel( MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine )
    {
        int		Type;
        int		ret;

        ret = 0;
        Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        pScpData.Pos++;

        switch ( Type )
        {
            case 4:
                pApp.pGame.MesShoftKey = 1;
                pApp.pGame.MesType = 1;
                pApp.pGame.MesSetMes = 0;
                pApp.pGame.EventSpeedUp = 0;
                pLine.Enable = 4;
                break;

            case 9:
                // Returns the chosen option plus one, so the first option gives 1 and 0 is left
                // for no selection. This case leaves Enable unchanged.
                ret = pApp.pGame.MesSelect.SelectPos + 1;
                break;

            default:
                pLine.Enable = 4;
                break;
        }

        return( ret );
    }

    int MScp_CheckFuncSelSet( MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine )
    {
        String        pStr;
        MES_SELECT	pSel;

        pSel = pApp.pGame.MesSelect;

        // メッセージ取り出し
        pStr = Scp_GetString( pApp, pScpData, pLine, pScpData.Pos, 0 );
        pScpData.Pos++;

        switch ( pApp.pGame.MesSetMes )
        {
            case 0:
            case 1:
            case 2:
                String buf = rlStr_Copy(pStr);
                MSel_AddMes(pApp, buf, pApp.pGame.MesSetMes);
                pApp.pGame.MesSetMes++;
                // The first three calls each store one option in slots 0 to 2 and finish the line.
                // On the third, MesSetMes reaches 3 and control falls into case 3, so the window
                // opens in the same call.
                if (pApp.pGame.MesSetMes != 3) {
                    pLine.Enable = 4;
                    return 0;
            }
            /* no break */
            case 3:
                // Enable 1 starts the selection: Seq 0 or 1 opens the window, and Seq 2 or 4 is
                // moved to 4.
                if ( pLine.Enable == 1 )
                {
                    pLine.Enable = 2;
                    if ( ( pSel.Seq == 0 ) || ( pSel.Seq == 1 ) )
                    {
                        MSel_SetWindow( pApp, true, pSel );
                    }
                    else if ( ( pSel.Seq == 2 ) || ( pSel.Seq == 4 ) )
                    {
                        pSel.Seq = 4;
                    }
                }
                else
                {
                    // Seq 2 sends the line back to Enable 1 to run the start step again. Seq 5
                    // closes the window. Seq 0 resets the option count and message type, then
                    // finishes the line.
                    if ( pSel.Seq == 2 )
                    {
                        pLine.Enable = 1;
                    }
                    else if ( pSel.Seq == 5 )
                    {
                        MSel_SetWindow( pApp, false, pSel );
                    }
                    else if ( pSel.Seq == 0 )
                    {
                        pApp.pGame.MesSetMes = 0;
                        pApp.pGame.MesType = -1;
                        pLine.Enable = 4;
                    }
                }
            break;

            default :
                pLine.Enable = 4;
                break;
        }
        return 0;
    }

    int MScp_CheckFuncWit( MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine )
    {
        CHARA_DATA		pChara;
        int				Func;
        int				Type;
        int				Parm;

        pChara = null;
        Type = Scp_GetType( pLine, pScpData.Pos );
        if ( Type == 4 )
        {
            Func = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
            pScpData.Pos++;

            // A type-4 operand other than 5 leaves Enable unchanged, so the line does not finish
            // here.
            if ( Func == 5 )
            {
                Func = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
                pScpData.Pos++;
                Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
                pScpData.Pos++;
                // Parm is 1-based. Only selectors 17, 18 and 16 assign pChara, so the script must
                // use one of them before the move check below.
                if ( Func == 17 )			{	pChara = pApp.pGame.Player[ Parm - 1 ];	}
                if ( Func == 18 )			{	pChara = pApp.pGame.Enemy2[ Parm - 1 ];	}
                if ( Func == 16 )			{	pChara = pApp.pGame.EChara[ Parm - 1 ];	}
                // The line stays pending until the character has no move in progress and none
                // queued.
                if ( ( pChara.MoveCount == 0 ) && ( pChara.MoveListNum == 0 ) )
                {
                    pLine.Enable = 4;
                }
            }
        }
        else
        {
            // The wait operand is read and Pos advanced on every call, not just the first.
            Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
            pScpData.Pos++;

            // Enable 1 means first visit: load the counter and move to 2. Each later call
            // decrements it, and the line finishes at zero or below. Parm 3 finishes on the fourth
            // call, while Parm 0 or less finishes on the second.
            if ( pLine.Enable == 1 )
            {
                pScpData.Wait = Parm;				// ウエイトをセットする
                pLine.Enable = 2;
            }
            else
            {
                pScpData.Wait--;
                if ( pScpData.Wait <= 0 )
                {
                    pLine.Enable = 4;
                }
            }
        }

        return( 0 );
    }

    int MScp_CheckFuncSnd( MAIN_STRUCT pApp, SCP_DATA pScpData, SCP_LINE pLine )
    {
        int No;
        int Func;
        int Type;
        int Parm;

        // No defaults to 0. An explicit type-7 number after the selector overrides the -1 set for
        // 3.
        No = 0;
        Type = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        pScpData.Pos++;

        if ( Scp_GetType( pLine, pScpData.Pos ) == 4 )
        {
            Func = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
            pScpData.Pos++;

            // a negative number stands for "all"
            if ( Func == 3 )
            {
                No = -1;
            }
        }

        if ( Scp_GetType( pLine, pScpData.Pos ) == 7 )
        {
            Parm = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
            pScpData.Pos++;

            No = Parm;
        }

        // Func is read for all three types. Only 37 plays and 38 stops; other codes just finish
        // the line.
        Func = Scp_GetParam( pApp, pScpData, pLine, pScpData.Pos, false );
        pScpData.Pos++;

        switch ( Type )
        {
            case 34:
                if ( Func == 37 )
                {
                    // Play is skipped while SeqNew is 701. Fade requests are still handled.
                    if (pApp.SeqNew == 701 ) break;
                    MSound_Play( pApp, No + 1 - 1, 0 );
                }
                if ( Func == 38 )
                {
                    if ( No < 0 )
                    {
                        // With "all" selected the fade uses 10; otherwise No itself is passed to
                        // the fade.
                        MSound_VolFadeOut( pApp, 10 );
                    }
                    else
                    {
                        MSound_VolFadeOut( pApp, No );
                    }
                }
                break;

            case 35:
                if ( Func == 37 )
                {
                    // The sound index is No plus 16, so No 1 plays index 17.
                    MSound_Play( pApp, No + 17 - 1, 0 );
                }

                if ( Func == 38 )
                {
                    // A stop with a non-negative No does nothing for this type.
                    if ( No < 0 )
                    {
                        MSound_StopAllSE( pApp );
                    }
                }
                break;

            case 36:
                if ( Func == 37 )
                {
                    // The sound index is No plus 13, so No 1 plays index 14.
                    MSound_Play( pApp, No + 13, 0 );
                }

                if ( Func == 38 )
                {
                    if ( No < 0 )
                    {
                        MSound_StopAllSE( pApp );
                    }
                }
                break;
        }

        pLine.Enable = 4;
        return( 0 );
    }
}
