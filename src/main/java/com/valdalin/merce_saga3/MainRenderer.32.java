package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    void MChara_GetCharaFarstEquip(MAIN_STRUCT pApp,int CharaNo) {
        int         Head,Arms,Sild,Body,Acce,Foot;

        // Columns 13..18 are 1-based, 0 meaning none. The slot passed is column minus 13: Arms 0,
        // Sild 1, Head 2, Body 3, Foot 4, Acce 5, the same order as pEquip5.
        Head = MCsv_GetData(pApp, 6, CharaNo, 15)-1;
        Arms = MCsv_GetData(pApp, 6, CharaNo, 13)-1;
        Sild = MCsv_GetData(pApp, 6, CharaNo, 14)-1;
        Body = MCsv_GetData(pApp, 6, CharaNo, 16)-1;
        Acce = MCsv_GetData(pApp, 6, CharaNo, 18)-1;
        Foot = MCsv_GetData(pApp, 6, CharaNo, 17)-1;
        if((Arms)>=0)   MItem_GetItemID(pApp,0,Arms,1);
        if((Sild)>=0)   MItem_GetItemID(pApp,1,Sild,1);
        if((Head)>=0)   MItem_GetItemID(pApp,2,Head,1);
        if((Body)>=0)   MItem_GetItemID(pApp,3,Body,1);
        if((Foot)>=0)   MItem_GetItemID(pApp,4,Foot,1);
        if((Acce)>=0)   MItem_GetItemID(pApp,5,Acce,1);
    }

    void MChara_SetJobAllRoot(MAIN_STRUCT pApp) {
        // Roots are set only for the first PlayerNum entries of pForce, not for all of Player.
        for(int i=0; i<pApp.pGame.PlayerNum; i++) {
            MChara_SetJobRoot(pApp,pApp.pGame.pForce[i]);
        }
    }

    void MChara_SetJobRoot(MAIN_STRUCT pApp,CHARA_DATA pChara) {
        int     JobParam,JobTop;

        if(pChara==null)            return;
        // Job rows from 96 up are outside any character's block and get no flags.
        if(pChara.JCsvID>=96)       return;
        if(pChara.PartyFlag==0)     return;
        // JCsvID should lie in the character's block CCsvID*8..CCsvID*8+7, giving JobParam 0..7
        // for the 8-entry JobNow; CCsvID 2 with JCsvID 21 gives JobParam 5.
        JobTop = pChara.CCsvID<<3;
        JobParam = pChara.JCsvID-JobTop;
        pChara.JobNow[JobParam] = true;
        pChara.JobNow[0] = true;
        pChara.JobCheck[0] = true;
        // Jobs 3 and 4 also mark job 1, jobs 5 and 6 mark job 2.
        if(JobParam==3||JobParam==4)  pChara.JobNow[1] = true;
        if(JobParam==5||JobParam==6)  pChara.JobNow[2] = true;
        if(pChara.Lv>=10) {
            pChara.JobCheck[1] = true;
            pChara.JobCheck[2] = true;
        }
        if(pChara.Lv>=20) {
            if(pChara.JobNow[1]) {
                pChara.JobCheck[3] = true;
                // Each character owns two tool entries from 60: CCsvID 2 checks HaveTool[64] for
                // JobCheck[4] and HaveTool[65] for JobCheck[6].
                if(pApp.pGame.Item.HaveTool[pChara.CCsvID*2+60].Num3>0) {
                    pChara.JobCheck[4] = true;
                }
            }
            if(pChara.JobNow[2]) {
                pChara.JobCheck[5] = true;
                if(pApp.pGame.Item.HaveTool[pChara.CCsvID*2+60+1].Num3>0) {
                    pChara.JobCheck[6] = true;
                }
            }
        }
    }

    void MChara_SetParam(MAIN_STRUCT pApp,CHARA_DATA pChara) {
        int     i,Tmp;

        if(pChara==null) return;
        // UType 1 goes to enemy setup; any other value is reset to 0 below.
        if(pChara.UType==1)  {
            MEnemy_SetCharaParam(pApp,pChara,null,null);
        }
        else {
            Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, 1)-1;
            // Column 1 below 96 is an offset into the character's 8-job block, otherwise an
            // absolute job row: CCsvID 3 with value 2 gives JCsvID 25, value 100 gives 99.
            if(Tmp<96) pChara.JCsvID = (short) (pChara.CCsvID*8+Tmp);
            else pChara.JCsvID = (short) Tmp;
            pChara.ImgID = (short) (MCsv_GetData(pApp, 0, pChara.JCsvID, 2)-1);
            pChara.JobData5 = 0;
            pChara.Lv = (short) MCsv_GetData(pApp, 6, pChara.CCsvID, 0);
            pChara.Face5 = (short) (MCsv_GetData(pApp, 0, pChara.JCsvID, 3)-1);
            pChara.HoseFlag = (short) MCsv_GetData(pApp, 0, pChara.JCsvID, 55);
            pChara.Shadow = 1;
            pChara.Exp4 = 0;
            pChara.SpNow = 0;
            pChara.SpUse = 0;

            pChara.vx1 = 0;
            pChara.vy1 = 0;
            pChara.vz1 = 0;
            pChara.smx = 0;
            pChara.smy = 0;
            pChara.UType = 0;
            pChara.BatleID = -1;
            pChara.UseLayer = -1;
            pChara.DrawDirect = -1;
            pChara.DrawFrame = -1;

            MChara_BattleDataInit(pChara);
            pChara.CType4 = 0;


            for (i = 0; i < 8; i++) {
                pChara.JobNow[i] = false;
            }
            for(i=0; i<6; i++) {
                pChara.pEquip5[i] = null;
                if(i>5) continue;
                // Columns 13..18 hold 1-based HaveEqip indices per slot; 0 leaves the slot null.
                Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, i+13)-1;  //装備
                if(Tmp == -1) continue;
                pChara.pEquip5[i] = pApp.pGame.Item.HaveEqip[Tmp];
            }
            MChara_GetEquipSet(pApp,pChara);

            if(pChara.PartyFlag==1&&pChara.NpcFlag==0) {
                MChara_GetCharaFarstEquip(pApp,pChara.CCsvID);
            }


            // Skill data is reset before levels are applied; battle skills are built only after
            // the levels are set and BtlActSortSkill is cleared.
            MJob_SkillDataInit(pApp,pChara);
            for(i=0; i<5; i++) {
                // Five skill pairs: id in column i*2+3, level plus one in i*2+4, and level 0 skips
                // the pair; i=2 reads columns 7 and 8, and a stored 3 gives SLv1 2.
                if(MCsv_GetData(pApp, 6, pChara.CCsvID, i*2+4)==0)  continue;
                Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, i*2+3);
                CHARA_SKILL pSkill = MJob_GetSkillData(pApp,pChara,Tmp-1);
                if(pSkill!=null)
                    pSkill.SLv1 = (short) (MCsv_GetData(pApp, 6, pChara.CCsvID, i*2+4)-1);
            }
            pChara.BtlActSortSkillNum = 0;
            for(i=0; i<64; i++) {
                pChara.BtlActSortSkill[i] = -1;
            }
            MJob_SetBtlSkillData(pApp,pChara);
            MBattle_SetEquipExNum(pApp,pChara);
            // HP and MP are read last, after equipment, skills and equipment extras are in place.
            pChara.HpNow = (short) MChara_GetParam(pApp,pChara,0);
            pChara.MpNow = (short) MChara_GetParam(pApp,pChara,1);
        }
    }

    /**
     * Works like MChara_SetParam, but character and level come from the arguments; ImgID,
     * UseLayer, DrawDirect and DrawFrame keep their values, and starting equipment is not
     * registered.
     */
    void MChara_SetRecellParam(MAIN_STRUCT pApp,CHARA_DATA pChara,int CharaID,int Lv) {
        int     i,Tmp;

        if(pChara==null) return;
        {
            pChara.CCsvID = (short) CharaID;
            Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, 1)-1;
            if(Tmp<96) pChara.JCsvID = (short) (pChara.CCsvID*8+Tmp);
            else pChara.JCsvID = (short) Tmp;
            pChara.JobData5 = 0;
            pChara.Lv = (short) Lv;
            pChara.Face5 = (short) (MCsv_GetData(pApp, 0, pChara.JCsvID, 3)-1);
            pChara.HoseFlag = (short) MCsv_GetData(pApp, 0, pChara.JCsvID, 55);
            pChara.Shadow = 1;
            pChara.Exp4 = 0;
            pChara.SpNow = 0;
            pChara.SpUse = 0;

            pChara.vx1 = 0;
            pChara.vy1 = 0;
            pChara.vz1 = 0;
            pChara.smx = 0;
            pChara.smy = 0;
            pChara.UType = 0;
            pChara.BatleID = -1;

            MChara_BattleDataInit(pChara);
            pChara.CType4 = 0;


            for (i = 0; i < 8; i++) {
                pChara.JobNow[i] = false;
            }
            for(i=0; i<6; i++) {
                pChara.pEquip5[i] = null;
                if(i>5) continue;
                Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, i+13)-1;  //装備
                if(Tmp == -1) continue;
                pChara.pEquip5[i] = pApp.pGame.Item.HaveEqip[Tmp];
            }
            MChara_GetEquipSet(pApp,pChara);


            MJob_SkillDataInit(pApp,pChara);
            for(i=0; i<5; i++) {
                if(MCsv_GetData(pApp, 6, pChara.CCsvID, i*2+4)==0)  continue;
                Tmp = MCsv_GetData(pApp, 6, pChara.CCsvID, i*2+3);
                CHARA_SKILL pSkill = MJob_GetSkillData(pApp,pChara,Tmp-1);
                if(pSkill!=null)
                    pSkill.SLv1 = (short) (MCsv_GetData(pApp, 6, pChara.CCsvID, i*2+4)-1);
            }
            pChara.BtlActSortSkillNum = 0;
            for(i=0; i<64; i++) {
                pChara.BtlActSortSkill[i] = 0;
            }
            MJob_SetBtlSkillData(pApp,pChara);
            MBattle_SetEquipExNum(pApp,pChara);
            pChara.HpNow = MChara_GetParam(pApp,pChara,0);
            pChara.MpNow = MChara_GetParam(pApp,pChara,1);
        }
    }

    void MChara_BattleDataInit(CHARA_DATA pChara) {
        int     i;
        pChara.BattleFlag = 0;
        for(i=0; i<27; i++) {
            pChara.StatusIcon[i] = -1;
        }
        pChara.Boost = 0;
        pChara.StatusFlag = 0;
        pChara.StatusIconPos = 0;
        pChara.StatusIconCount = 0;
        pChara.StatusIconMax = 0;
        pChara.StatusIconType = 0;
        for(i=0; i<8; i++) {
            pChara.CharaFlag[i] = 0;
        }
        pChara.SubMpReco = 0;
        pChara.ScpBlink = 0;
        pChara.ScpBlinkCt = 0;
        pChara.ScpAlpha = 0;
        pChara.ScpAlphaCt = 0;
        pChara.GateAlpha = 0;
        pChara.ScpChara = 0;
        pChara.SetSpeed9 = 0;
        pChara.Damege5 = 0;
        pChara.DamegeCount = 0;
        pChara.DedCount = 0;
        pChara.LvUpCount = 0;

        pChara.MapData4 = 0;
        pChara.pMapData4 = null;

        // Status objects are created only where null and are reused otherwise.
        for(i=0; i<90; i++) {
            if(pChara.Status[i]==null)
                pChara.Status[i] = new STATUS_DATA();
            pChara.Status[i].Param5 = 0;
            pChara.Status[i].Turn = 0;
            pChara.Status[i].TType = 0;
        }
        pChara.ActionEnable = false;
        // Direct 2 is the facing of a y-1 step in _MChara_SetMovePos.
        pChara.Direct = 2;
        pChara.FuncNum = 1;
        pChara.FuncActv = 1;
        pChara.FuncMove = 1;
        pChara.FuncMNow = 0;
        pChara.FuncStop = 0;
        pChara.DeadFlag = 0;
        pChara.DamegeDirect = 0;
        pChara.BaseSpeed9 = 3;
        pChara.SelectBlink = -1;
        pChara.Alpha = 256;
        pChara.MoveType = 0;
        pChara.GetItemBox = -1;

        pChara.PosX = 0;
        pChara.PosY = 0;
        pChara.TargtX = 0;
        pChara.TargtY = 0;
        pChara.MoveJump = 0;
        pChara.MoveCount = 0;
        pChara.MoveListNum = 0;
        for(i=0; i<64; i++) {
            pChara.MovePath[i][0] = 0;
            pChara.MovePath[i][1] = 0;
        }
        for(i=0; i<32; i++) {
            pChara.MoveList[i][0] = 0;
            pChara.MoveList[i][1] = 0;
        }

        pChara.SweiX = 0;
        pChara.SweiY = 0;
        pChara.SweiAX = 0;
        pChara.SweiAY = 0;

        pChara.MoveEndWait = false;
        pChara.AddDraw[0] = 0;
        pChara.AddDraw[1] = 0;
        pChara.AddDraw[2] = 0;

        pChara.AddAtkNum = 0;
        pChara.AddDefNum = 0;
        pChara.AddHitNum = 0;
        pChara.AddFreeNum = 0;
        pChara.AddAtk = 0;
        pChara.AddDef = 0;
        pChara.AddHit = 0;
        pChara.AddFree = 0;
        pChara.HeigtAtk = 0;
        pChara.DirectAtk = 0;
        pChara.DirectHit = 0;
        pChara.SetAtk = 0;
        pChara.SetDef = 0;
        pChara.SetHit = 0;
        pChara.SetFree = 0;

        pChara.WaitBonus = 0;
        pChara.WaitBonusFlag = 0;

        pChara.pKabaware = null;
        pChara.pKabai = null;

    }


    void MChara_InitCharaData(MAIN_STRUCT pApp) {
        CHARA_DATA  pChara;
        int         i,omi;

        pApp.pGame.Fist.CsvID3 = 0;
        pApp.pGame.Fist.Num3 = 1;
        pApp.pGame.Fist.Type8 = 0;
        pApp.pGame.Fist.Magic4[0] = -1;
        pApp.pGame.Fist.Magic4[1] = -1;
        pApp.pGame.Fist.Magic4[2] = -1;
        // This runs on the previous entries before the array is replaced, so Player must already
        // have at least 36 entries.
        for(i=0; i<36; i++) {
            MBabChara_InitData(pApp,pApp.pGame.Player[i]);
        }
        pApp.pGame.Player = new CHARA_DATA[36];

        for(i=0; i<36; i++) {
            pApp.pGame.Player[i] = new CHARA_DATA();
            pChara = pApp.pGame.Player[i];

            pChara.NameID = (short) i;
            pChara.CCsvID = (short) i;
            omi = MCsv_GetData(pApp, 6, pChara.CCsvID, 1)-1;
            if(omi<96) pChara.JCsvID = (short) (i*8+omi);
            else pChara.JCsvID = (short) omi;
            pChara.ImgID = (short) (MCsv_GetData(pApp, 0, pChara.JCsvID, 2)-1);
            pChara.HoseFlag = 0;
            pChara.Shadow = 1;
            pChara.PartyFlag = 0;
            // UType 0 sends MChara_SetParam down the player branch, and PartyFlag 0 skips starting
            // equipment; JCsvID, ImgID and HoseFlag set above are recomputed there.
            pChara.UType = 0;
            MChara_SetParam(pApp,pChara);

            MBabChara_InitData(pApp,pChara);
            MBabChara_SetAnime(pApp,pChara,4,-1,2,false);
            MBabChara_SetFrameLoop(pApp,pChara,0,true);
        }
        //スキルJOB データつめる
        MChara_SetJobAllRoot(pApp);
    }

    MAP_DATA MChara_SetMoveTarget(MAIN_STRUCT pApp,CHARA_DATA pChara,int End_X, int End_Y,boolean event,boolean MoveEncWait) {
        ASTAR       pAstar;
        MAP_DATA    pRet,pMap;
        int         i,num,sx,sy,ex,ey,loop_num;
        boolean init_f;

        pRet = null;
        pMap = null;
        pAstar = pApp.pGame.Astar;
        pChara.MoveListNum = 0;
        // 検索
        pChara.MoveEndWait = MoveEncWait;
        // Waypoints come first and the goal is the last leg; each leg starts where the previous
        // one ended.
        loop_num	= pAstar.MPointListNum+1;
        sx = pChara.PosX;
        sy = pChara.PosY;
        for (i = 0; i < loop_num; i++) {
            if (i == (loop_num-1))                  // ゴール
            {
                ex = End_X;
                ey = End_Y;
            }
            else	// 経由点
            {
                ex = pAstar.MPointList[i][0];
                ey = pAstar.MPointList[i][1];
            }
            // 経路探索
            init_f = false;						// 前回の経路データは消さない
            // Only the first leg clears the search result, so AsterList ends up holding the whole
            // route.
            if (i == 0) init_f = true;			// 初回のみ初期化
            MAstar_Search(pApp,pChara,sx,sy,ex,ey,init_f);
            sx = ex;
            sy = ey;
        }
        MAstar_MPointInit(pApp);
        // ゲーム処理系へ移動経路を返す
        num = pAstar.AsterListNum;
        // AsterList holds the path start-first. It is copied reversed so that MoveList's last
        // entry is always the next step, and the list is consumed from its end.
        for (i = num-1; i >= 0 ; i--) {
            pChara.MoveList[pChara.MoveListNum][0] = pAstar.AsterList[i][0];
            pChara.MoveList[pChara.MoveListNum][1] = pAstar.AsterList[i][1];
            pChara.MoveListNum++;
            if (event)	// イベント発生ブロックを探す
            {
                // Scanning runs from the goal back toward the start. Each stop block found
                // restarts MoveList at that cell, so the block nearest the start wins, the route
                // ends there, and that block is returned.
                pMap = MEvent_CheckStop(pApp,pAstar.AsterList[i][0],pAstar.AsterList[i][1],pChara);
                if (pMap!=null) {
                    pRet = pMap;
                    pChara.MoveList[0][0] = pAstar.AsterList[i][0];
                    pChara.MoveList[0][1] = pAstar.AsterList[i][1];
                    pChara.MoveListNum = 1;
                }
            }
        }
        if (pChara.MoveListNum >  0)
        {
            // The step to AsterList[0] starts at once, so the matching last MoveList entry is
            // dropped.
            _MChara_SetMovePos(pApp,pChara,pAstar.AsterList[0][0],pAstar.AsterList[0][1],true);
            pChara.MoveListNum--;
        }
        return pRet;

    }

    void MChara_SetMoveEx(MAIN_STRUCT pApp,CHARA_DATA pChara,int Anime,int Direct) {
        pChara.MoveExAnimeStop = (short) Anime;
        pChara.MoveExDirectStop = (short) Direct;
    }

    void _MChara_SetMovePos(MAIN_STRUCT pApp,CHARA_DATA pChara,int x,int y,boolean Init) {
        int     i,omi;
        int     x2,y2;
        int     Direct;
        int     tmp;
        CHARA_DATA  pCharaMapTmp;

        Direct = 3;
        x2 = x-pChara.PosX;
        y2 = y-pChara.PosY;
        // When both deltas are set, the y checks run last and win; a zero delta keeps Direct 3.
        if (x2 > 0) Direct = 1;
        if (x2 < 0) Direct = 3;
        if (y2 > 0) Direct = 0;
        if (y2 < 0) Direct = 2;
        // At or below a tenth of max HP (integer division, so max 95 gives 9), speed is forced to
        // 5.
        if(pChara.HpNow<=MChara_GetParam(pApp,pChara,0)/10) {
            pChara.MoveCount = 5;
            pChara.SetSpeed9 = 5;
        }
        else {
            pChara.MoveCount = pChara.BaseSpeed9;
            pChara.SetSpeed9 = pChara.BaseSpeed9;
            if (pApp.SeqNow == 517) {
                pChara.MoveCount--;
                pChara.SetSpeed9--;
            }
        }

        // Only MoveCount is clamped to 1..8; the path below divides by the unclamped SetSpeed9.
        if (pChara.MoveCount < 1) pChara.MoveCount = 1;
        if(pChara.MoveCount>8)    pChara.MoveCount = 8;
        if (Direct == 0) {
            pChara.TargtX = (short) pChara.PosX;
            pChara.TargtY = (short) (pChara.PosY+1);
        }
        if (Direct == 2) {
            pChara.TargtX = (short) pChara.PosX;
            pChara.TargtY = (short) (pChara.PosY-1);
        }
        if (Direct == 1) {
            pChara.TargtX = (short) (pChara.PosX+1);
            pChara.TargtY = (short) pChara.PosY;
        }
        if (Direct == 3) {
            pChara.TargtX = (short) (pChara.PosX-1);
            pChara.TargtY = (short) pChara.PosY;
        }

        pChara.MoveType = (short) Direct;
        MAP_DATA pMap1 = Map_GetMapData(pApp,pChara.PosX,pChara.PosY);
        MAP_DATA pMap2 = Map_GetMapData(pApp,pChara.TargtX,pChara.TargtY);

        if (pMap1.HeightTop10 != pMap2.HeightTop10) {
            // Height difference in tenths, then doubled: 40 against 20 gives tmp 2 and MoveJump 4.
            // The arithmetic shift keeps the sign of a negative difference.
            tmp = (pMap1.HeightTop10-pMap2.HeightTop10)/10;
            pChara.MoveJump = (short) ((tmp<<3)>>2);

        }
        else {
            pChara.MoveJump = 0;
        }
        pChara.vx1 = 0;
        pChara.vy1 = 0;
        pChara.vz1 = 0;
        pChara.smx = 0;
        pChara.smy = 0;

        // Offsets shrink linearly toward zero; speed 3 on Direct 0 gives (48,-24), (32,-16),
        // (16,-8).
        float speed = pChara.SetSpeed9;
        if (Direct == 0) {		//下
            for (i = 0; i < pChara.MoveCount; i++) {
                pChara.MovePath[i][0] = 48*(speed-i)/speed;
                pChara.MovePath[i][1] = -24*(speed-i)/speed;
            }
        }
        else if (Direct == 2) {		//上
            // Directions 2 and 1 fill indices MoveCount down to 1, leave index 0 unset, and put
            // the full step offset in vx1/vy1.
            omi = 0;
            for (i = 0; i < pChara.MoveCount; i++) {
                omi = pChara.MoveCount-i;
                pChara.MovePath[omi][0] = 48*(speed-i)/speed;
                pChara.MovePath[omi][1] = -24*(speed-i)/speed;
            }
            pChara.vx1 = 48;
            pChara.vy1 = -24;

        }
        else if (Direct == 1) {		//右
            omi = 0;
            for (i = 0; i < pChara.MoveCount; i++) {
                omi = pChara.MoveCount-i;
                pChara.MovePath[omi][0] = -48*(speed-i)/speed;
                pChara.MovePath[omi][1] = -24*(speed-i)/speed;
            }
            pChara.vx1 = -48;
            pChara.vy1 = -24;

        }
        else if (Direct == 3) {		//左
            for (i = 0; i < pChara.MoveCount; i++) {
                pChara.MovePath[i][0] = -48*(speed-i)/speed;
                pChara.MovePath[i][1] = -24*(speed-i)/speed;
            }
        }



        // Only for Direct 2 and 1 is the character moved to the target cell in the map when the
        // step starts.
        if (Direct == 2||Direct == 1) {		// ムーブブロック設定処理
            Map_DataSetChara(pApp,1,pChara.PosX,pChara.PosY,pChara.UType,null);
            Map_DataSetChara(pApp,1,pChara.TargtX,pChara.TargtY,pChara.UType,pChara);
            MAP_DATA pMap11 = Map_GetMapData(pApp,pChara.TargtX,pChara.TargtY);
            pCharaMapTmp = MBattle_GetCharaMap(pApp,pMap11);

            // Another character reported at the target starts 27 units off; three additions of
            // SweiAX (9) bring it back to 0.
            if (pCharaMapTmp!=null && pChara!=pCharaMapTmp) {
                if (pChara.TargtX==pChara.PosX) {
                    pCharaMapTmp.SweiX = -27;
                    pCharaMapTmp.SweiY = -27;
                    pCharaMapTmp.SweiAX = 9;
                    pCharaMapTmp.SweiAY = 9;
                }
                else if (pChara.TargtY==pChara.PosY) {
                    pCharaMapTmp.SweiX = 27;
                    pCharaMapTmp.SweiY = -27;
                    pCharaMapTmp.SweiAX = -9;
                    pCharaMapTmp.SweiAY = 9;
                }
            }
        }
        if (Init) {		// 新しく始動か
            // A nonzero MoveExDirectStop keeps the current facing instead of turning to the move
            // direction.
            if (pChara.MoveExDirectStop!=0) {
                Direct = pChara.Direct;
            }

            omi = 5;
            MBabChara_SetAnime(pApp,pChara,omi,-1,Direct,false);
            MBabChara_SetLoop(pApp,pChara,true);
        }
        // The animation restarts on a facing change or while not in action, so together with Init
        // it can be set twice.
        if (pChara.Direct != Direct || !pChara.ActionEnable) {
            if (pChara.MoveExDirectStop!=0) {
                Direct = pChara.Direct;
            }
            pChara.Direct = (short) Direct;		// 向きの更新
            omi = 5;
            MBabChara_SetAnime(pApp,pChara,omi,-1,Direct,false);
            MBabChara_SetLoop(pApp,pChara,true);
        }



    }

}
