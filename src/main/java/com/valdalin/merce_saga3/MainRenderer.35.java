package com.valdalin.merce_saga3;

import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    //	加算結果を0～Maxの範囲に収める
    int MChara_AddParam(int Param,int Max,int Add){
        int i=Param+Add;
        if(i<0)
            i=0;
        // The upper bound is checked last, so a negative Max returns Max itself.
        if(i>Max)
            i=Max;
        return i;
    }

    void MChara_AddParamHP(MAIN_STRUCT pApp,CHARA_DATA pChara,int Add){
        int[]          Hp=new int[2];
        int			HpMax;

        Hp[0]=0;
        Hp[1]=0;
        HpMax=MChara_GetParam(pApp,pChara,0);

        // While status 52 is active, damage is paid from MP first. If MP covers it, HP is
        // untouched. Otherwise MP drops to 0 and the rest hits HP, e.g. Add=-30 with MpNow=10
        // leaves Add=-20.
        if(pChara.Status[52].TType!=0 &&
                Add<0){
            if(pChara.MpNow>=-Add){
                MChara_AddParamMP(pApp,pChara,Add);
                Add=0;
            }
            else{
                Add+=pChara.MpNow;
                pChara.MpNow=0;
            }
        }
        // The low-HP band is HpMax/10 (HpMax=250 gives 25). The animation only restarts when HP
        // crosses into or out of the band. The loop flag is true when leaving it and false when
        // entering it.
        if(pChara.HpNow<=HpMax/10)
            Hp[0]=1;
        pChara.HpNow=(short)MChara_AddParam(pChara.HpNow,HpMax,Add);
        if(pChara.HpNow<=HpMax/10)
            Hp[1]=1;
        if(Hp[0]!=Hp[1]){
            if(Hp[0]==1 && Hp[1]==0){
                MBabChara_SetAnime(pApp,pChara,4,-1,pChara.Direct,false);
                MBabChara_SetFrameLoop(pApp,pChara,0,true);
            }
            if(Hp[0]==0 && Hp[1]==1){
                MBabChara_SetAnime(pApp,pChara,4,-1,pChara.Direct,false);
                MBabChara_SetFrameLoop(pApp,pChara,0,false);
            }
        }
    }

    void MChara_AddParamMP(MAIN_STRUCT pApp,CHARA_DATA pChara,int Add){
        pChara.MpNow=MChara_AddParam(pChara.MpNow,MChara_GetParam(pApp,pChara,1),Add);
    }

    void MChara_UpDateFrame(MAIN_STRUCT pApp,CHARA_DATA pChara){
        MBabChara_UpDateAnimeFrame(pApp,pChara,1);
        if(pChara.DamegeCount>0)	pChara.DamegeCount--;
        if(pChara.DedCount>0)		pChara.DedCount--;
        // ScpBlinkCt runs from ScpBlink-1 down to -ScpBlink and then wraps. ScpBlink=4 cycles
        // 3..-4, 8 frames.
        if(pChara.ScpBlink>0){
            pChara.ScpBlinkCt--;
            if(pChara.ScpBlinkCt<-pChara.ScpBlink){
                pChara.ScpBlinkCt=(short)(pChara.ScpBlink-1);
            }
        }
        // This fires once when the counter reaches 0. A negative ScpAlpha takes the character off
        // the map, and with GateAlpha 0 also out of battle with HP 0. A positive ScpAlpha with
        // GateAlpha 1 puts it back on the map.
        if(pChara.ScpAlpha!=0){
            pChara.ScpAlphaCt--;
            if(pChara.ScpAlphaCt==0){
                if(pChara.ScpAlpha<0 && pChara.GateAlpha==0){
                    Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
                    pChara.BattleFlag=3;
                    pChara.PosX=-1;
                    pChara.PosY=-1;
                    pChara.HpNow=0;
                }
                if(pChara.ScpAlpha<0 && pChara.GateAlpha==1){
                    Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
                    pChara.PosX=-1;
                    pChara.PosY=-1;
                }
                if(pChara.ScpAlpha>0 && pChara.GateAlpha==1){
                    pChara.GateAlpha=1;
                    Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,pChara);
                }
                if(pChara.GateAlpha==2){
                    pChara.GateAlpha=0;
                }
                // Cleared so the branch above does not run again on later frames.
                pChara.ScpAlpha=0;
            }
        }
        //	ステータスアイコンフレーム進行
        if(pChara.StatusIconMax!=0){
            pChara.StatusIconPos++;
            pChara.StatusIconCount++;
            // StatusIconType advances every 10 frames until StatusIconMax frames pass, then all
            // three reset. Max=30 shows types 0, 1, 2.
            if(pChara.StatusIconPos>=pChara.StatusIconMax){
                pChara.StatusIconPos=0;
                pChara.StatusIconCount=0;
                pChara.StatusIconType=0;
            }
            else if(pChara.StatusIconCount>=10){
                pChara.StatusIconCount=0;
                pChara.StatusIconType++;
            }
        }
        //	揺れ進行
        if(pChara.SweiX!=0){
            pChara.SweiX=(short)(pChara.SweiX+pChara.SweiAX);
            pChara.SweiY=(short)(pChara.SweiY+pChara.SweiAY);
        }
        //	戦闘時キャラ点滅進行
        if(pChara.SelectBlink!=-1){
            // SelectBlink cycles 0..8, 9 frames per loop. -1 means blinking is off.
            pChara.SelectBlink++;
            if(pChara.SelectBlink>8)
                pChara.SelectBlink=0;
        }
    }

    //	戦闘時キャラ点滅設定
    void MChara_SetSelectBlink(MAIN_STRUCT pApp,CHARA_DATA pChara){
        int			i;

        i=pApp.pGame.BBlinkCharaMax;
        if(pChara!=null){
            if(pChara.BattleFlag!=3){
                pChara.SelectBlink=0;
                // This appends at the current count, so callers clear the list first, as both
                // SelectBlinkSet methods do. Characters with BattleFlag 3 are left out.
                pApp.pGame.pBBlinkChara[i]=pChara;
                pApp.pGame.BBlinkCharaMax++;
            }
        }
    }

    //	戦闘時キャラ点滅解除
    void MChara_SelectBlinkClear(MAIN_STRUCT pApp){
        int i;
        CHARA_DATA pChara;

        for(i=0;i<pApp.pGame.BBlinkCharaMax;i++){
            pChara=pApp.pGame.pBBlinkChara[i];
            if(pChara!=null)
                pChara.SelectBlink=-1;
        }
        // Old slots are not nulled; only the first BBlinkCharaMax entries are ever read.
        pApp.pGame.BBlinkCharaMax=0;
    }

    //	戦闘者点滅設定(スキル)
    void MChara_SelectBlinkSetSkill(MAIN_STRUCT pApp){
        int			i;
        CHARA_DATA	pChara;

        //	初期化
        MChara_SelectBlinkClear(pApp);
        //	設定
        for(i=0;i<pApp.pGame.BAISRngMax;i++){
            if(pApp.pGame.pBAISRng[i]!=null){
                pChara=MBattle_GetCharaMap(pApp,pApp.pGame.pBAISRng[i]);
                if(pChara!=null)
                    MChara_SetSelectBlink(pApp,pChara);
            }
        }
    }

    //	戦闘者点滅設定(通常攻撃)
    void MChara_SelectBlinkSetAtk(MAIN_STRUCT pApp){
        int			i;
        CHARA_DATA	pChara;

        //	初期化
        MChara_SelectBlinkClear(pApp);
        //	設定
        for(i=0;i<pApp.pGame.BAIAtkMax;i++){
            if(pApp.pGame.pBAIAtk[i]!=null){
                pChara=MBattle_GetCharaMap(pApp,pApp.pGame.pBAIAtk[i]);
                // If no character stands on that map cell, the attack target's pBig is used
                // instead.
                if(pChara==null && pApp.pGame.pBAIAtk[i].pBig!=null)
                    pChara=pApp.pGame.pBAIAtk[i].pBig;
                if(pChara!=null)
                    MChara_SetSelectBlink(pApp,pChara);
            }
        }
    }

    void MChara_SetDead(MAIN_STRUCT pApp,MAP_DATA pMap,CHARA_SKILL pSkill,CHARA_DATA pAtk){
        int			AddStop,StaID;
        int			turn;
        int			gatsu;
        CHARA_DATA	pChara;
        CHARA_DATA	pCheckChara;
        ITEM_INFO 	pArm;
        CHARA_SKILL	pSCheck;

        gatsu=0;
        pChara=MBattle_GetCharaMap(pApp,pMap);
        MBattle_ChengeCharaMoveStateStop(pChara,true);
        if(pChara!=null)
            MBattle_ResetStatus(pApp,pChara,true);
        MBattle_SetStatusIcon(pApp,pChara);
        if(pChara!=null){
            //	ガッツ判定計算
            gatsu+=MBattle_GetEquipExParam(pApp,pChara,10,195)*3;
            gatsu+=MBattle_GetEquipExParam(pApp,pChara,10,196)*5;
            gatsu+=MBattle_GetEquipExParam(pApp,pChara,10,197)*10;
            if((pSCheck=MJob_GetSkillData(pApp,pChara,256))!=null){
                if(pSCheck.SLv1!=-1)
                    gatsu+=MCsv_GetData(pApp,4,pSCheck.SkillID,pSCheck.SLv1+44);
            }
            if(pChara.Status[29].TType!=0){
                gatsu+=pChara.Status[29].Param5;
                // Status 29 is used up here whether or not the roll below succeeds.
                MBattle_SetStatus(pApp,pChara,29,0,0,0);
            }
            // Skill 276 forces a 100% chance unless the killing blow came from a skill whose
            // column 6 is 2, or from a weapon whose column 20 is non-zero. Column 6 value 8 defers
            // to the attacker's weapon.
            if((pSCheck=MJob_GetSkillData(pApp,pChara,276))!=null){
                if(pSCheck.SLv1!=-1){
                    if(pSkill==null){
                        if(pAtk==null){
                            if(pApp.SeqNow==515){
                                if(pApp.pSeq.BPItem_ItemNo<37 || pApp.pSeq.BPItem_ItemNo>39)
                                    gatsu=100;
                            }
                            else
                                gatsu=100;
                        }
                        else{
                            pArm=MChara_GetEquipData(pApp,0,pAtk);
                            if(pArm==null)
                                gatsu=100;
                            else if(MCsv_GetData(pApp,2,pArm.CsvID3,20)==0)
                                gatsu=100;
                        }
                    }
                    else{
                        AddStop=MCsv_GetData(pApp,4,pSkill.SkillID,6);
                        if(AddStop==8){
                            pArm=MChara_GetEquipData(pApp,0,pAtk);
                            if(pArm==null)
                                gatsu=100;
                            else if(MCsv_GetData(pApp,2,pArm.CsvID3,20)==0)
                                gatsu=100;
                        }
                        else if(AddStop!=2)
                            gatsu=100;
                    }
                }
            }
            // Skill 131 cancels every bonus above, so the roll can never succeed.
            if(pSkill!=null)
                if(pSkill.SkillID==131)
                    gatsu=0;
            // A successful roll leaves the character at 1 HP and returns before any death handling
            // below runs.
            if(rlEtc_CheckRandomPercent(pApp.System,gatsu)){
                pChara.Gatsu=1;
                pChara.HpNow=1;
                pChara.StoneCri=0;
                MBattle_SetDmgParam(pApp,0,0,5,pChara,null,0);
                int EID=MEffect_GetEffectFileID(pApp, 228, pChara.Direct);
                if(EID>=0)
                    MEffect_LoadSetChara(pApp,0,EID,pChara,0,true,-1,false);
                return;
            }
        }
        if(pChara==null || pChara.UType!=0){
            if(pChara==null){
                if(pSkill!=null && pSkill.SkillID==106)
                    _SeqBattlePlayerSkill_SetGetItem(pApp,pMap,pSkill);
            }
            else if(pChara.UType==1){
                if(pSkill==null)			_SeqBattleAtk_SetGetItem(pApp,pChara);
                else if(pSkill!=null)		_SeqBattlePlayerSkill_SetGetItem(pApp,pMap,pSkill);
                Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
                pChara.BattleFlag=3;
                pChara.Boost=0;
                pChara.PosX=-2;
                pChara.PosY=-2;
                // Each enemy removed this way adds Lv*5 to BSpGetEnemyDed, e.g. Lv 12 adds 60.
                pApp.pGame.BSpGetEnemyDed+=pChara.Lv*5;
                pChara.SelectBlink=-1;
            }
            return;
        }
        else{
            // A non-zero StoneCri skips the downed state and removes the character at once.
            if(pChara.StoneCri==0){
                if(pChara.Status[73].TType!=0){
                    Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
                    pChara.BattleFlag=3;
                    pChara.PosX=-2;
                    pChara.PosY=-2;
                    pChara.StoneCri=0;
                    // Status 56, 57, ... is chosen by Param5 (Param5=1 gives 56) and applied to
                    // every one of the 20 battle slots.
                    StaID=56-1+pChara.Status[73].Param5;
                    for(AddStop=0;AddStop<20;AddStop++){
                        pCheckChara=pApp.pGame.pBChara[AddStop];
                        if(pCheckChara!=null)
                            MBattle_SetStatus(pApp,pCheckChara,StaID,0,0,0);
                    }
                    MBattle_DellChara(pApp,pChara);
                    pApp.pGame.BtlCharaNum--;
                }
                else{
                    pChara.BattleFlag=1;
                    // The turn count comes from table 11, row GameMode+95.
                    turn=MCsv_GetData(pApp,11,pApp.pGame.GameMode+94+1,0);
                    if(pApp.pGame.GameMode!=3){
                        MBattle_SetStatus(pApp,pChara,71,0,1,turn);
                    }
                    else{
                        // In GameMode 3 the first death only sets status 71. A second death, with
                        // DeadFlag already set, removes the character from the map.
                        if(pApp.pGame.GameMode==3 &&	//一度も死亡してなかったら死亡ステータスにするだけ
                                pChara.DeadFlag==0){
                            pChara.DeadFlag=1;
                            MBattle_SetStatus(pApp,pChara,71,0,1,turn);
                        }
                        else if(pApp.pGame.GameMode==3 &&
                                pChara.DeadFlag!=0){
                            Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
                            pChara.BattleFlag=3;
                            pChara.PosX=-2;
                            pChara.PosY=-2;
                            pChara.StoneCri=0;
                        }
                    }
                }
            }
            else{
                Map_DataSetChara(pApp,0,pChara.PosX,pChara.PosY,pChara.UType,null);
                pChara.BattleFlag=3;
                pChara.PosX=-2;
                pChara.PosY=-2;
                pChara.StoneCri=0;
            }
            pChara.Boost=0;
            MBattle_SetStatusIcon(pApp,pChara);
            pChara.SelectBlink=-1;
            return;
        }
    }

    //	名前用描画
    void MChara_DrawName(MAIN_STRUCT pApp,int Target,CHARA_DATA pChara,int Plt,int x,int y,int FontType){
        if(pChara.UType==0)
            GRA_DrawStringTxt(pApp,Target,1,pChara.CCsvID,Plt,x,y,FontType);
        else if(pChara.NameTbl>=12)
            GRA_DrawStringTxt(pApp,Target,14,pChara.NameID,Plt,x,y,FontType);
        else
            GRA_DrawStringTxt(pApp,Target,pChara.NameTbl+2,pChara.NameID,Plt,x,y,FontType);
    }

    //	名前取得
    String MChara_GetCharaName(MAIN_STRUCT pApp,CHARA_DATA pChara){
        String pTxtData;
        if(pChara.UType==0)
            pTxtData=rlTxt_GetText(pApp.System,1,pChara.CCsvID);
        else if(pChara.NameTbl>=12)
            pTxtData=rlTxt_GetText(pApp.System,14,pChara.NameID);
        else
            pTxtData=rlTxt_GetText(pApp.System,pChara.NameTbl+2,pChara.NameID);
        return pTxtData;
    }

    boolean MChara_CheckEqipChengeCheck(MAIN_STRUCT pApp,CHARA_DATA pChara,int CsvID){
        // Columns 0..5 of table 10 hold equipment IDs plus 1. A stored 0 becomes -1, meaning that
        // slot matches anything. All six slots must match. The values are left in a shared scratch
        // array on pApp.
        pApp.CharaCheckEqipChengeCheckParam[0]=MCsv_GetData(pApp,10,CsvID,0)-1;
        pApp.CharaCheckEqipChengeCheckParam[1]=MCsv_GetData(pApp,10,CsvID,1)-1;
        pApp.CharaCheckEqipChengeCheckParam[2]=MCsv_GetData(pApp,10,CsvID,2)-1;
        pApp.CharaCheckEqipChengeCheckParam[3]=MCsv_GetData(pApp,10,CsvID,3)-1;
        pApp.CharaCheckEqipChengeCheckParam[4]=MCsv_GetData(pApp,10,CsvID,4)-1;
        pApp.CharaCheckEqipChengeCheckParam[5]=MCsv_GetData(pApp,10,CsvID,5)-1;

        return ((pApp.CharaCheckEqipChengeCheckParam[0]<0 || (pChara.pEquip5[0]!=null && pChara.pEquip5[0].CsvID3==pApp.CharaCheckEqipChengeCheckParam[0]))&&
                (pApp.CharaCheckEqipChengeCheckParam[1]<0 || (pChara.pEquip5[1]!=null && pChara.pEquip5[1].CsvID3==pApp.CharaCheckEqipChengeCheckParam[1]))&&
                (pApp.CharaCheckEqipChengeCheckParam[2]<0 || (pChara.pEquip5[2]!=null && pChara.pEquip5[2].CsvID3==pApp.CharaCheckEqipChengeCheckParam[2]))&&
                (pApp.CharaCheckEqipChengeCheckParam[3]<0 || (pChara.pEquip5[3]!=null && pChara.pEquip5[3].CsvID3==pApp.CharaCheckEqipChengeCheckParam[3]))&&
                (pApp.CharaCheckEqipChengeCheckParam[4]<0 || (pChara.pEquip5[4]!=null && pChara.pEquip5[4].CsvID3==pApp.CharaCheckEqipChengeCheckParam[4]))&&
                (pApp.CharaCheckEqipChengeCheckParam[5]<0 || (pChara.pEquip5[5]!=null && pChara.pEquip5[5].CsvID3==pApp.CharaCheckEqipChengeCheckParam[5])));
    }

    int MChara_CheckEqipChenge(MAIN_STRUCT pApp,CHARA_DATA pChara){
        int			id;
        // Sets are tried in order and the first match wins. Status 55 is used only when no set
        // matches.
        if(MChara_CheckEqipChengeCheck(pApp,pChara,28))				id=252;
        else if(MChara_CheckEqipChengeCheck(pApp,pChara,29))			id=253;
        else if(MChara_CheckEqipChengeCheck(pApp,pChara,30))			id=254;
        else if(MChara_CheckEqipChengeCheck(pApp,pChara,31))			id=255;
        else if(MChara_CheckEqipChengeCheck(pApp,pChara,32))			id=256;
        else if(pChara.Status[55].TType!=0)								id=257;
        else																id=-1;
        return id;
    }

    void MChara_GetEquipSet(MAIN_STRUCT pApp,CHARA_DATA pChara){
        int			i,csv_max;

        pChara.EquipSetNum=0;

        csv_max = MLib_Csv_GetNum(pApp,10);
        for(i=0;i<csv_max;i++){
            if(MChara_CheckEqipChengeCheck(pApp,pChara,i)){
                // Column 6 of each matching row is stored minus 1.
                pChara.EquipSetParam[pChara.EquipSetNum]=(short)(MCsv_GetData(pApp,10,i,6)-1);
                pChara.EquipSetNum++;
            }
        }
    }


    void MChara_AddSp(CHARA_DATA pChara,int AddSp,boolean Save){
        int SpTmp=pChara.SpNow;
        SpTmp+=AddSp;
        if(SpTmp>99999)SpTmp=99999;
        if(SpTmp<0)SpTmp=0;
        pChara.SpNow=SpTmp;
        // SpNow is held to 0..99999. With Save set, the full amount spent is recorded, not the
        // part actually removed. SpNow 50 with AddSp -80 gives SpNow 0 and SpUse +80.
        if(Save && AddSp<=0){
            pChara.SpUse+=-AddSp;
            if(pChara.SpUse>99999)pChara.SpUse=99999;
            if(pChara.SpUse<0)pChara.SpUse=0;
        }
    }

    void MChara_AddExp(MAIN_STRUCT pApp,CHARA_DATA pChara,int AddExp,boolean LvUp){
        int ExpTmp=pChara.Exp4;
        // Only UType 0 characters gain exp, and only while Status[73].Param5 is not positive. At
        // level 99 exp is held at 0.
        if(pChara.UType==0 && pChara.Status[73].Param5<=0){
            ExpTmp+=AddExp;
            if(ExpTmp>65535)ExpTmp=65535;
            if(ExpTmp<0)ExpTmp=0;
            pChara.Exp4=(short)ExpTmp;
            if(pChara.Lv>=99) pChara.Exp4=0;
        }
        else return;
        if(LvUp){
            int ct = 0;
            // Each 100 exp gives one level. From the second level gained in the same call, the
            // leftover is cut to 3/4. For example, 350 gives three levels and leaves 9 (250, then
            // 150*3/4=112, then 12*3/4=9).
            while ( pChara.Exp4 >= 100 )
            {
                pChara.Lv++;
                ct++;
                pChara.Exp4 -= 100;
                if ( ct >= 2 )
                {
                    pChara.Exp4 = (short)( pChara.Exp4 * 3 / 4 );
                }
                if (pChara.Lv >= 99 )
                {
                    pChara.Lv = 99;
                    pChara.Exp4 = 0;
                }
                else
                {
                    // Only in GameMode -1 does a level-up refill HP to the new maximum.
                    if(pApp.pGame.GameMode == -1 ){
                        pChara.HpNow = (short)MChara_GetParam( pApp, pChara, 0);
                    }
                }
            }
        }
    }

    void MChara_CnvAnimeParam(int AnimeID,CHARA_ANIME_TEST pATest){
        pATest.Type=4;
        pATest.ID=AnimeID-1;
        // IDs 1..9 map to fixed Types with ID -1. Any other value keeps Type 4 with ID AnimeID-1,
        // so 12 gives ID 11.
        if(AnimeID==1){
            pATest.Type=4;
            pATest.ID=-1;
        }
        else if(AnimeID==2){
            pATest.Type=5;
            pATest.ID=-1;
        }
        else if(AnimeID==3){
            pATest.Type=6;
            pATest.ID=-1;
        }
        else if(AnimeID==4){
            pATest.Type=0;
            pATest.ID=-1;
        }
        else if(AnimeID==5){
            pATest.Type=2;
            pATest.ID=-1;
        }
        else if(AnimeID==6){
            pATest.Type=3;
            pATest.ID=-1;
        }
        else if(AnimeID==7){
            pATest.Type=1;
            pATest.ID=-1;
        }
        else if(AnimeID==8){
            pATest.Type=7;
            pATest.ID=-1;
        }
        else if(AnimeID==9){
            pATest.Type=8;
            pATest.ID=-1;
        }
    }
}
