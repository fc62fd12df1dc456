package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener
{
    /**
     * Every array in pRet must already exist with at least the lengths copied here. pChara.Status
     * must hold 90 non-null entries.
     */
    void MChara_Copy( CHARA_DATA pRet, CHARA_DATA pChara )
    {
        int loop, loop2, loop3, loop4;

        pRet.PartyFlag = pChara.PartyFlag;
        pRet.UType = pChara.UType;
        pRet.CCsvID = pChara.CCsvID;
        pRet.JCsvID = pChara.JCsvID;
        pRet.ImgID = pChara.ImgID;
        pRet.HoseFlag = pChara.HoseFlag;
        pRet.Shadow = pChara.Shadow;
        pRet.NpcFlag = pChara.NpcFlag;

        // BabChara and the 90 Status entries get fresh objects instead of being taken from pChara.
        // Changes to them on the copy therefore do not reach the source.
        pRet.BabChara = new BAB_CHARA();

        pRet.vx1 = pChara.vx1;
        pRet.vy1 = pChara.vy1;
        pRet.vz1 = pChara.vz1;
        pRet.smx = pChara.smx;
        pRet.smy = pChara.smy;

        pRet.BatleID = pChara.BatleID;

        // These three are reset to -1 rather than copied.
        pRet.UseLayer = -1;
        pRet.DrawDirect = -1;
        pRet.DrawFrame = -1;

        pRet.NameTbl = pChara.NameTbl;
        pRet.NameID = pChara.NameID;

        pRet.Face5 = pChara.Face5;

        pRet.Lv = pChara.Lv;
        pRet.Exp4 = pChara.Exp4;
        pRet.TmpExp4 = pChara.TmpExp4;
        pRet.HpNow = pChara.HpNow;
        pRet.HpTmp = pChara.HpTmp;
        pRet.MpNow = pChara.MpNow;
        pRet.SpNow = pChara.SpNow;
        pRet.SpUse = pChara.SpUse;
        for( loop = 0; loop < 6; loop++ ) pRet.pEquip5[loop] = pChara.pEquip5[loop];

        for( loop = 0; loop < 8; loop++ ) pRet.JobCheck[loop] = pChara.JobCheck[loop];
        for( loop = 0; loop < 8; loop++ ) pRet.JobNow[loop] = pChara.JobNow[loop];
        pRet.JobData5 = pChara.JobData5;

        for( loop = 0; loop < 320; loop++ )
        {    //NUM(5*8*8)
            pRet.BtlActSkill[loop] = pChara.BtlActSkill[loop];
            pRet.BtlAllSkill[loop] = pChara.BtlAllSkill[loop];
        }
        for( loop = 0; loop < 64; loop++ )
        {    //NUM(8*8)
            pRet.BtlActSortSkill[loop] = pChara.BtlActSortSkill[loop];
        }
        pRet.BltActSkillNum = pChara.BltActSkillNum;
        pRet.BltAllSkillNum = pChara.BltAllSkillNum;
        pRet.BtlActSortSkillNum = pChara.BtlActSortSkillNum;

        for( loop = 0; loop < 384; loop++ ) pRet.Skill5[loop] = pChara.Skill5[loop];  //NUM(6*8*8)
        for( loop = 0; loop < 7; loop++ ) pRet.Skill5Max[loop] = pChara.Skill5Max[loop];  //NUM(5+2)

        for( loop = 0; loop < 3; loop++ ) pRet.DItemType[loop] = pChara.DItemType[loop];
        for( loop = 0; loop < 3; loop++ ) pRet.DItemID[loop] = pChara.DItemID[loop];

        pRet.AIType = pChara.AIType;
        pRet.AIRnd = pChara.AIRnd;
        pRet.AISeq = pChara.AISeq;
        pRet.BoostCheck = pChara.BoostCheck;
        pRet.CType4 = pChara.CType4;
        pRet.MoveExAnimeStop = pChara.MoveExAnimeStop;
        pRet.MoveExDirectStop = pChara.MoveExDirectStop;

        pRet.BattleFlag = pChara.BattleFlag;
        pRet.Boost = pChara.Boost;
        pRet.Gatsu = pChara.Gatsu;
        pRet.Direct = pChara.Direct;
        pRet.FuncNum = pChara.FuncNum;
        pRet.FuncActv = pChara.FuncActv;
        pRet.FuncMove = pChara.FuncMove;
        pRet.FuncMNow = pChara.FuncMNow;
        pRet.FuncStop = pChara.FuncStop;
        pRet.DeadFlag = pChara.DeadFlag;
        pRet.SubMpReco = pChara.SubMpReco;

        for( loop = 0; loop < 90; loop++ )
        {
            pRet.Status[loop] = new STATUS_DATA();
            pRet.Status[loop].Param5 = pChara.Status[loop].Param5;
            pRet.Status[loop].TType = pChara.Status[loop].TType;
            pRet.Status[loop].Turn = pChara.Status[loop].Turn;
        }
        pRet.StatusFlag = pChara.StatusFlag;
        for( loop = 0; loop < 27; loop++ ) pRet.StatusIcon[loop] = pChara.StatusIcon[loop];
        pRet.StatusIconPos = pChara.StatusIconPos;
        pRet.StatusIconCount = pChara.StatusIconCount;
        pRet.StatusIconMax = pChara.StatusIconMax;
        pRet.StatusIconType = pChara.StatusIconType;

        for( loop = 0; loop < 8; loop++ )
            pRet.CharaFlag[loop] =
                    pChara.CharaFlag[loop];
        pRet.GetItemBox = pChara.GetItemBox;
        pRet.ScpBlink = pChara.ScpBlink;
        pRet.ScpBlinkCt = pChara.ScpBlinkCt;
        pRet.ScpAlpha = pChara.ScpAlpha;
        pRet.ScpAlphaCt = pChara.ScpAlphaCt;
        pRet.GateAlpha = pChara.GateAlpha;
        pRet.ScpChara = pChara.ScpChara;
        pRet.BaseSpeed9 = pChara.BaseSpeed9;
        pRet.SetSpeed9 = pChara.SetSpeed9;
        pRet.Damege5 = pChara.Damege5;
        pRet.DamegeCount = pChara.DamegeCount;
        pRet.DamegeDirect = pChara.DamegeDirect;
        pRet.DedCount = pChara.DedCount;
        pRet.LvUpCount = pChara.LvUpCount;

        pRet.MapData4 = pChara.MapData4;
        pRet.pMapData4 = pChara.pMapData4;

        pRet.SelectBlink = pChara.SelectBlink;
        pRet.Alpha = pChara.Alpha;
        pRet.ActionEnable = pChara.ActionEnable;
        pRet.StoneCri = pChara.StoneCri;

        pRet.PosX = pChara.PosX;
        pRet.PosY = pChara.PosY;
        pRet.TargtX = pChara.TargtX;
        pRet.TargtY = pChara.TargtY;
        pRet.MoveJump = pChara.MoveJump;
        pRet.MoveType = pChara.MoveType;
        pRet.MoveCount = pChara.MoveCount;

        for( loop = 0; loop < 64; loop++ ) pRet.MovePath[loop][0] = pChara.MovePath[loop][0]; //NUM(8*8)
        for( loop2 = 0; loop2 < 64; loop2++ ) pRet.MovePath[loop2][1] = pChara.MovePath[loop2][1]; //NUM(8*8)
        for( loop3 = 0; loop3 < 32; loop3++ ) pRet.MoveList[loop3][0] = pChara.MoveList[loop3][0];
        for( loop4 = 0; loop4 < 32; loop4++ ) pRet.MoveList[loop4][1] = pChara.MoveList[loop4][1];
        {
            pRet.MoveListNum = pChara.MoveListNum;
            pRet.SweiX = pChara.SweiX;
            pRet.SweiY = pChara.SweiY;
            pRet.SweiAX = pChara.SweiAX;
            pRet.SweiAY = pChara.SweiAY;
            pRet.MoveEndWait = pChara.MoveEndWait;
            for( loop = 0; loop < 3; loop++ ) pRet.AddDraw[loop] = pChara.AddDraw[loop];
            pRet.AddAtkNum = pChara.AddAtkNum;
            pRet.AddDefNum = pChara.AddDefNum;
            pRet.AddHitNum = pChara.AddHitNum;
            pRet.AddFreeNum = pChara.AddFreeNum;
            pRet.AddAtk = pChara.AddAtk;
            pRet.AddDef = pChara.AddDef;
            pRet.AddHit = pChara.AddHit;
            pRet.AddFree = pChara.AddFree;
            pRet.HeigtAtk = pChara.HeigtAtk;
            pRet.DirectAtk = pChara.DirectAtk;
            pRet.DirectHit = pChara.DirectHit;
            pRet.SetAtk = pChara.SetAtk;
            pRet.SetDef = pChara.SetDef;
            pRet.SetHit = pChara.SetHit;
            pRet.SetFree = pChara.SetFree;
            for( loop = 0; loop < 50; loop++ ) pRet.EquipSetParam[loop] = pChara.EquipSetParam[loop];
            pRet.EquipSetNum = pChara.EquipSetNum;
            pRet.VoiceFlag = pChara.VoiceFlag;
            pRet.EventBig = pChara.EventBig;
            pRet.AIUseSkill = pChara.AIUseSkill;

            for( loop = 0; loop < 267; loop++ ) pRet.EquipExNum[loop] = pChara.EquipExNum[loop];

            for( loop = 0; loop < 5; loop++ ) pRet.EnemyAIUseCheck[loop] = pChara.EnemyAIUseCheck[loop];
            for( loop = 0; loop < 5; loop++ ) pRet.EnemyAITarCheck[loop] = pChara.EnemyAITarCheck[loop];
            pRet.EnemyAIActive = pChara.EnemyAIActive;

            pRet.pDmgSrc = pChara.pDmgSrc;
        }
    }

    boolean MChara_CheckAtkVoice( MAIN_STRUCT pApp, CHARA_DATA pChara )
    {
        int[] Par = {5, 5, 3, 8, 4, 2, 4, 8, 7, 2, 7, 4, 5, 5, 5};
        // The range check comes before the table read, because Par has exactly 15 entries. The
        // random check runs only when both conditions hold, with Par's value as the percent.
        return pChara.CCsvID < 15 && pChara.UType == 0 && rlEtc_CheckRandomPercent
                (pApp.System, Par[pChara.CCsvID]);
    }

    /**
     * This gives 0 for a null character. Units with UType 1 read table 7 by CCsvID, and all others
     * read table 0 by JCsvID.
     */
    int MChara_GetSize( MAIN_STRUCT pApp, CHARA_DATA pChara )
    {
        int Size = 0;
        if( pChara != null )
        {
            if( pChara.UType == 1 )
                Size = MCsv_GetData( pApp, 7, pChara.CCsvID, 7 );
            else Size = MCsv_GetData( pApp, 0, pChara.JCsvID, 4 );
            // With EventBig 1, any size below 3 becomes 4: 2 becomes 4 and so does -1 from an
            // out-of-range row, but 3 stays 3.
            if( pChara.EventBig == 1 && Size < 3 ) Size = 4;
        }
        return Size;
    }

    /**
     * Param1 is a one-based player slot: Param1 1 selects Player[0].
     */
    void MChara_SetRecall( MAIN_STRUCT pApp, CHARA_DATA pUse, int x, int y, int Param1, int Param2, int CallID, int val )
    {
        CHARA_DATA pChara = pApp.pGame.Player[Param1 - 1];
        MChara_SetRecellParam( pApp, pChara, Param1 - 1, Param2 );
        // The direction is taken from the summoner before MBattle_AddChara, which receives it.
        pChara.Direct = ( short ) pUse.Direct;
        MBattle_AddChara( pApp, pChara, x, y, pChara.Direct );
        // MP starts at 0 unless equip extra 266 is nonzero, in which case it comes from
        // MChara_GetParam with 1.
        if( MBattle_GetEquipExParam( pApp, pChara, 10,
                266 ) == 0 ) pChara.MpNow = 0;
        else pChara.MpNow = MChara_GetParam( pApp, pChara, 1 );
        pChara.FuncNum = 0;
        pChara.FuncActv = 0;
        pChara.FuncMove = 0;
        // For CallID 4 and 5, every set skill in the first five slots with a non-negative level
        // takes val as its level. The battle skill lists are then rebuilt so they reflect the new
        // levels.
        if( CallID == 4 || CallID == 5 )
        {
            for( int j = 0; j < 5; j++ )
            {
                CHARA_SKILL pSkill = pChara.Skill5[j];
                if( pSkill.SkillID != -1 && pSkill.SLv1 >= 0 ) pSkill.SLv1 = ( short ) val;
            }
            MJob_SetBtlSkillData( pApp, pChara );
        }
        int add_mp;
        // Only CallID 3 passes val to status 73, and all other calls pass 1.
        if( CallID == 3 ) add_mp = val;
        else add_mp = 1;
        MBattle_SetStatus( pApp, pChara, 73, CallID, 2, add_mp );
        if( CallID == 1 )
        {
            pChara.Hate = ( short ) val;
            // Hate is capped at 999 from above only, so a negative val stays as it is.
            if( pChara.Hate > 999 ) pChara.Hate = 999;
        }
        MBabChara_SetAnime( pApp, pChara, 4, -1, pChara.Direct, false );
        MBabChara_SetFrameLoop( pApp, pChara, 0, true );
    }

    /**
     * Layout: a 4-byte row count, then a 4-byte column count, then one type byte per column, then
     * the values row by row. For example, 2 rows of 3 columns typed 0, 3 and 4 take
     * 4+4+3+2*(1+2+4) = 25 bytes. This replaces any table already in the slot and always returns
     * 0.
     */
    int MCsv_Load( MAIN_STRUCT pApp, int CsvFile, byte[] pData, int size )
    {
        int pos = 0;

        pApp.pGame.CsvSet[CsvFile] = new CSV_DATA();
        CSV_DATA pCsv = pApp.pGame.CsvSet[CsvFile];

        pCsv.Line = ( int ) rlSys_CtoIU( 4, pData, pos );
        pos += 4;
        pCsv.Param = ( int ) rlSys_CtoIU( 4, pData, pos );
        pos += 4;
        pCsv.Type = new int[pCsv.Param];
        if( pCsv.Type != null )
        {
            for( int i = 0; i < pCsv.Param; i++ )
            {
                pCsv.Type[i] = ( int ) rlSys_CtoIU( 1, pData, pos );
                pos += 1;
            }
            pCsv.Data = new int[pCsv.Line * pCsv.Param];
            if( pCsv.Data != null )
            {
                // column type: 0/1 = 1 byte, 2/3 = 2 bytes, 4/5 = 4 bytes (even unsigned, odd signed)
                for( int i = 0; i < pCsv.Line; i++ )
                {
                    // A type code outside 0 to 5 reads no bytes and leaves that cell 0, so the
                    // following cells stay aligned.
                    for( int j = 0; j < pCsv.Param; j++ )
                    {
                        if( pCsv.Type[j] == 0 )
                        {
                            pCsv.Data[pCsv.Param * i + j] = ( int ) rlSys_CtoIU( 1, pData, pos );
                            pos += 1;
                        }
                        if( pCsv.Type[j] == 1 )
                        {
                            pCsv.Data[pCsv.Param * i + j] = ( int ) rlSys_CtoIS( 1, pData, pos );
                            pos += 1;
                        }
                        if( pCsv.Type[j] == 2 )
                        {
                            pCsv.Data[pCsv.Param * i + j] = ( int ) rlSys_CtoIU( 2, pData, pos );
                            pos += 2;
                        }
                        if( pCsv.Type[j] == 3 )
                        {
                            pCsv.Data[pCsv.Param * i + j] = ( int ) rlSys_CtoIS( 2, pData, pos );
                            pos += 2;
                        }
                        if( pCsv.Type[j] == 4 )
                        {
                            pCsv.Data[pCsv.Param * i + j] = ( int ) rlSys_CtoIU( 4, pData, pos );
                            pos += 4;
                        }
                        if( pCsv.Type[j] == 5 )
                        {
                            pCsv.Data[pCsv.Param * i + j] = ( int ) rlSys_CtoIS( 4, pData, pos );
                            pos += 4;
                        }
                    }
                }
            }
        }


        return 0;
    }

    /**
     * This keeps the CSV_DATA object but drops its contents, so MCsv_IsLoad reports false
     * afterwards.
     */
    void MCsv_Release( MAIN_STRUCT pApp, int CsvFile )
    {
        if( pApp.pGame != null && pApp.pGame.CsvSet[CsvFile] != null )
        {
            pApp.pGame.CsvSet[CsvFile].Data = null;
            pApp.pGame.CsvSet[CsvFile].Type = null;
            pApp.pGame.CsvSet[CsvFile].Line = 0;
            pApp.pGame.CsvSet[CsvFile].Param = 0;
        }
    }

    boolean MCsv_IsLoad( MAIN_STRUCT pApp, int CsvFile )
    {
        return pApp.pGame != null && pApp.pGame.CsvSet[CsvFile] != null && pApp.pGame.CsvSet[CsvFile].Data != null
                && pApp.pGame.CsvSet[CsvFile].Line > 0;
    }

    /**
     * Cells are stored row-major at Param*Line+Param. A row at or past the row count gives -1, and
     * a negative row or column gives 0.
     */
    int MCsv_GetData( MAIN_STRUCT pApp, int CsvFile, int Line, int Param )
    {
        int i = 0;
        CSV_DATA pCsv = pApp.pGame.CsvSet[CsvFile];

        if( Line >= pCsv.Line )
        {
            i = -1;
        }
        else if( Line >= 0 && Param >= 0 )
        {
            i = pCsv.Data[pCsv.Param * Line + Param];
        }
        return i;
    }

    int MLib_Csv_GetNum( MAIN_STRUCT pApp, int CsvFile )
    {
        return pApp.pGame == null ? 0 : pApp.pGame.CsvSet[CsvFile].Line;
    }

    DAMEGE_DATA MBattle_SetDmgParam( MAIN_STRUCT pApp, int Param, int Type, int Func, CHARA_DATA pChara1, CHARA_DATA pChara2, int Delay )
    {
        // keta_data[k] is 10 to the power k-1 for k from 1 to 10, so keta_data[keta] is the place
        // value of the highest digit and keta_data[keta + 1] is one place above it.
        int[] keta_data = new int[]{0, 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000, 1000000000};
        DAMEGE_DATA pDmg;

        pDmg = DmgList_AddList( pApp );
        if( pDmg == null ) return null;

        // A negative amount is shown as its magnitude with Type swapped between 0 and 1.
        if( Param < 0 )
        {
            Param = 0 - Param;
            Type = 1 - Type;
        }
        if( Param > 9999 ) Param = 9999;

        pDmg.DType = Type;
        pDmg.DFunc = Func;
        pDmg.pDChara1 = pChara1;
        pDmg.pDChara2 = pChara2;
        pDmg.DParamSet = Param;
        pDmg.Delay = Delay;

        // DCount -1 marks a slot that is not shown. Only indices 0 to keta are set again below.
        for( int i = 0; i < 10; i++ )
        {
            pDmg.DCount[i] = -1;
            pDmg.DParam[i] = 0;
        }
        pDmg.DParamMax = -1;

        if( Func == 1 || Func == 2 )
        {
            int keta = 1;
            if( Param >= 10000 ) keta = 5;
            else if( Param >= 1000 ) keta = 4;
            else if( Param >= 100 ) keta = 3;
            else if( Param >= 10 ) keta = 2;

            // This keeps only the lowest keta digits. Param is already capped at 9999, so keta is
            // at most 4 here.
            Param = Param % keta_data[keta + 1];

            // split the value into decimal digits, highest first
            for( int i = 0; i < keta; i++ )
            {
                // Digits are stored highest first at indices keta down to 1, and index 0 holds no
                // digit. With Param 345, keta is 3 and the digits come out as DParam[3]=3,
                // DParam[2]=4 and DParam[1]=5, each with DCount 8.
                pDmg.DParam[keta - i] = Param / keta_data[keta - i];
                Param -= pDmg.DParam[keta - i] * keta_data[keta - i];
                pDmg.DCount[keta - i] = 8;
            }
            pDmg.DParamMax = keta;

            pDmg.DCount[0] = 2;
        }
        else if( Func == 7 )
        {
            pDmg.DCount[0] = 8;
        }
        else pDmg.DCount[0] = 8;

        return pDmg;
    }

    void DmgList_InitList( MAIN_STRUCT pApp )
    {
        int i;
        // This builds a fixed pool of 30 nodes, each bound for good to its own DAMEGE_DATA. The
        // ListOn and ListOff heads are only anchors and are not part of the pool.
        pApp.pGame.DList_ListData = new DAMEGE_LIST_DATA[30];
        pApp.pGame.DList_Data = new DAMEGE_DATA[30];
        for( i = 0; i < 30; i++ )
        {
            pApp.pGame.DList_ListData[i] = new DAMEGE_LIST_DATA();
            pApp.pGame.DList_Data[i] = new DAMEGE_DATA();
            pApp.pGame.DList_ListData[i].pData = pApp.pGame.DList_Data[i];
        }
        DmgList_AllDelList( pApp );
    }

    /**
     * This takes the last node of the free list and appends it to the tail of the active list. It
     * returns null once all 30 nodes are active, and callers must handle that.
     */
    DAMEGE_DATA DmgList_AddList( MAIN_STRUCT pApp )
    {
        DAMEGE_LIST_DATA pListOnData, pListOffData;
        DAMEGE_LIST_DATA pBack;
        DAMEGE_DATA data = null;

        pListOffData = pApp.pGame.DList_ListOff.pNext;
        pListOnData = pApp.pGame.DList_ListOn;

        if( pListOffData != null )
        {
            while( pListOnData.pNext != null )
                pListOnData = pListOnData.pNext;

            while( pListOffData.pNext != null )
                pListOffData = pListOffData.pNext;

            // This unhooks the node from its predecessor, which is the ListOff head when it is the
            // last free node.
            if( pListOffData.pBack != null )
            {
                pBack = pListOffData.pBack;
                pBack.pNext = null;
            }

            pListOffData.pNext = null;

            pListOffData.pBack = pListOnData;
            pListOnData.pNext = pListOffData;

            pApp.pGame.DList_ListOnNum++;

            data = pListOffData.pData;
        }

        return data;
    }

    /**
     * This moves the node holding pDelData to the tail of the free list. Nothing happens, and the
     * count is unchanged, when pDelData is not in the active list.
     */
    void DmgList_DelList( MAIN_STRUCT pApp, DAMEGE_DATA pDelData )
    {
        DAMEGE_LIST_DATA pListOnData, pListOffData;
        DAMEGE_LIST_DATA pNext, pBack;

        pListOnData = pApp.pGame.DList_ListOn;
        pListOffData = pApp.pGame.DList_ListOff;
        while( pListOffData.pNext != null )
            pListOffData = pListOffData.pNext;
        while( pListOnData != null )
        {
            if( pListOnData.pData != pDelData )
            {
                pListOnData = pListOnData.pNext;
                continue;
            }
            pNext = pListOnData.pNext;
            pBack = pListOnData.pBack;
            if( pNext != null ) pNext.pBack = pBack;
            if( pBack != null ) pBack.pNext = pNext;

            pListOffData.pNext = pListOnData;
            pListOnData.pBack = pListOffData;
            pListOnData.pNext = null;

            pApp.pGame.DList_ListOnNum--;
            break;
        }
    }

    /**
     * This relinks all 30 pooled nodes onto ListOff in index order and empties the active list,
     * whatever was active before. Nodes handed out earlier go back into the pool.
     */
    void DmgList_AllDelList( MAIN_STRUCT pApp )
    {
        DAMEGE_LIST_DATA pListData = pApp.pGame.DList_ListOff, pNext;

        for( int i = 0; i < 30; i++ )
        {
            pNext = pApp.pGame.DList_ListData[i];
            pNext.pBack = pListData;
            pNext.pNext = null;
            pListData.pNext = pNext;
            pListData = pListData.pNext;
        }

        pApp.pGame.DList_ListOn.pNext = null;
        pApp.pGame.DList_ListOn.pBack = null;
        pApp.pGame.DList_ListOnNum = 0;
    }

    void DmgList_Release( MAIN_STRUCT pApp )
    {
        DmgList_AllDelList( pApp );
        pApp.pGame.DList_ListData = new DAMEGE_LIST_DATA[30];
        pApp.pGame.DList_Data = new DAMEGE_DATA[30];

        for( int i = 0; i < 30; i++ )
        {
            pApp.pGame.DList_ListData[i] = new DAMEGE_LIST_DATA();
            pApp.pGame.DList_Data[i] = new DAMEGE_DATA();
        }
    }

    /**
     * No is a zero-based position in the active list, in insertion order. A position past the end
     * gives null.
     */
    DAMEGE_DATA DmgList_GetListData( MAIN_STRUCT pApp, int No )
    {
        DAMEGE_LIST_DATA pListData;
        DAMEGE_DATA data = null;

        pListData = pApp.pGame.DList_ListOn.pNext;
        for( int i = 0; i < No; i++ )
        {
            if( pListData == null ) return data;
            pListData = pListData.pNext;
        }
        if( pListData != null ) data = pListData.pData;

        return data;
    }
}
