package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

//レンダラー

class MainRenderer extends GLSurfaceView
        implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    //・保存用バイトに変換
    int     __SaveToByteLong(byte[] data, int pos, long num)
    {
        int     tmp;
        tmp = (int)(num & 0xff);                 data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 8) & 0xff);    data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 16) & 0xff);   data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 24) & 0xff);   data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 32) & 0xff);     data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 40) & 0xff);   data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 48) & 0xff);   data[pos] = (byte)tmp;     pos++;
        tmp = (int)((num >> 56) & 0xff);    data[pos] = (byte)tmp;     pos++;
        return pos;
    }
    int     __SaveToByteString(byte[] data, int pos, String num)
    {
        byte[]    byte_data = num.getBytes();

        data[pos] = (byte)(byte_data.length & 0xff);     pos++;

        for(int i=0;i<byte_data.length;i++)    data[pos+i] = byte_data[i];
        pos += byte_data.length;

        return pos;
    }

    //・データロード
    boolean     _Load_Process(MAIN_STRUCT pApp)
    {
        int   pos,idx;
        byte[]   data = new byte[510000];
        int[] load_pos = new int[5];

        if(rlDat_LoadDataSPAD(pApp.System,0,data,"Merce3Save",510000) == false)
        {    return false;    }

        //----コンフィグ----
        pos = 0;
        pApp.pGame.Save.Config.Ver = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;
        pApp.pGame.Save.Config.SndVol = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pApp.pGame.Save.Config.BgmFlag = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.SeFlag = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pApp.pGame.Save.Config.ClearDlg = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.MesSpeed = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.TurnEnd = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.PaymentFlag = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.RingerCheck = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.MapPadType = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.CrearFlag = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.SaveCurPos = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pApp.pGame.Save.Config.JewelNum = rlSys_CtoIU(4,data,pos);                                pos += 4;
        for(idx=0;idx<16;idx++)
        {
              pApp.pGame.Save.Config.DbgData[idx] = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
        }
        load_pos[0] = pos;

        //----スロットヘッダー----
        for(idx=0;idx<13;idx++)
        {
              pApp.pGame.Save.SlotHead[idx].Save = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
              pApp.pGame.Save.SlotHead[idx].ClearNum = (int)rlSys_CtoIS(4,data,pos);    pos += 4;
              pApp.pGame.Save.SlotHead[idx].ClearNow = (int)rlSys_CtoIS(4,data,pos);    pos += 4;
              pApp.pGame.Save.SlotHead[idx].StageNow = (int)rlSys_CtoIS(4,data,pos);    pos += 4;
              pApp.pGame.Save.SlotHead[idx].StageStory = (int)rlSys_CtoIS(4,data,pos);pos += 4;
              pApp.pGame.Save.SlotHead[idx].Lv = (int)rlSys_CtoIS(4,data,pos);                pos += 4;
              pApp.pGame.Save.SlotHead[idx].Turn = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
              pApp.pGame.Save.SlotHead[idx].Time3 = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
              pApp.pGame.Save.SlotHead[idx].HpMpHeal3 = (int)rlSys_CtoIS(4,data,pos);    pos += 4;
              pApp.pGame.Save.SlotHead[idx].GameMode = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
              pApp.pGame.Save.SlotHead[idx].RndNum = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
             pApp.pGame.Save.SlotHead[idx].RndParam = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
        }
        load_pos[1] = pos;

        //----スロットデータ----
        for(idx=0;idx<12;idx++)
        {
            pos = _Load_Process_SlotUnion(data,pos,pApp.pGame.Save.Slot[idx].SlotUnion);

            for(int loop=0;loop<12;loop++)
            {
                pos = _Load_Process_CharaUnion(data,pos,pApp.pGame.Save.Slot[idx].Chara[loop]);
            }
        }
        load_pos[2] = pos;

        //----スロットデータ拡張----
        pos = _Load_Process_SlotDataEx(data,pos,pApp.pGame.Save.SlotEx);
        load_pos[3] = pos;

        if(load_pos[3] > 510000)
        {
            //エラー
        }

        return true;
    }
    int       _Load_Process_SlotUnion(byte[] data, int pos, SAVE_SLOT_UNION pSlotUnion)
    {
        for(int idx=0;idx<1024;idx++)
        {
              pSlotUnion.HaveEqip[idx] = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
        }

        for(int idx=0;idx<256;idx++)
        {
              pSlotUnion.HaveTool[idx] = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
        }

        for(int idx=0;idx<64;idx++)
        {
              pSlotUnion.HaveMagi[idx].CsvID3 = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
              pSlotUnion.HaveMagi[idx].Num3 = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
              pSlotUnion.HaveMagi[idx].Type8 = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
              pSlotUnion.HaveMagi[idx].Magic4[0] = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
              pSlotUnion.HaveMagi[idx].Magic4[1] = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
              pSlotUnion.HaveMagi[idx].Magic4[2] = (int)rlSys_CtoIS(4,data,pos);        pos += 4;

              pSlotUnion.ShopMagi[idx].CsvID3 = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
              pSlotUnion.ShopMagi[idx].Num3 = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
              pSlotUnion.ShopMagi[idx].Type8 = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
              pSlotUnion.ShopMagi[idx].Magic4[0] = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
              pSlotUnion.ShopMagi[idx].Magic4[1] = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
              pSlotUnion.ShopMagi[idx].Magic4[2] = (int)rlSys_CtoIS(4,data,pos);        pos += 4;
        }

        pSlotUnion.Mony = (int)rlSys_CtoIS(4,data,pos);                                        pos += 4;

        for(int idx=0;idx<256;idx++)
        {
              pSlotUnion.Scp_EventFlag4[idx] = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
        }

        for(int idx=0;idx<256;idx++)
        {
              pSlotUnion.EventFlag5[idx] = (int)rlSys_CtoIS(4,data,pos);                pos += 4;
        }

        pSlotUnion.UsedJewelNum = (int)rlSys_CtoIU(4,data,pos);                                pos += 4;

        return pos;
    }
    int       _Load_Process_CharaUnion(byte[] data, int pos, SAVE_CHARA_UNION pCharaUnion)
    {
        pCharaUnion.PartyFlag = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pCharaUnion.CCsvID = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;
        pCharaUnion.Lv = (int)rlSys_CtoIS(4,data,pos);                                        pos += 4;

        for(int idx=0;idx<8;idx++)
        {
            pCharaUnion.JobCheck[idx] = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        }

        for(int idx=0;idx<6;idx++)
        {
            pCharaUnion.EquipID[idx] = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        }

        for(int idx=0;idx<6;idx++)
        {
            pCharaUnion.EquipMc[idx] = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        }

        pCharaUnion.Exp4 = (int)rlSys_CtoIS(4,data,pos);                                        pos += 4;
        pCharaUnion.JCsvID = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;
        pCharaUnion.SpNow4 = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;
        pCharaUnion.SpUse4 = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;
        pCharaUnion.SpUseEx4 = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;

        for(int idx=0;idx<64;idx++)
        {
            pCharaUnion.SkillLv[idx] = (int)rlSys_CtoIS(4,data,pos);                     pos += 4;
        }
        for(int idx=0;idx<64;idx++)
        {
            pCharaUnion.SkillSort[idx] = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        }
        pCharaUnion.SkillSortNum = (int)rlSys_CtoIS(4,data,pos);                                pos += 4;

        return pos;
    }
    int       _Load_Process_CharaBattle(byte[] data, int pos, SAVE_CHARA_BATTLE pCharaBattle)
    {
        pCharaBattle.HpNow = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pCharaBattle.MpNow = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pCharaBattle.BatleID = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.BattleFlag = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.Direct = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pCharaBattle.FuncNum = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.FuncActv = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.FuncMove = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.FuncMNow = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.FuncStop = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.DeadFlag = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.WaitBonus = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.WaitBonusFlag = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
        pCharaBattle.PosX = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;
        pCharaBattle.PosY = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;
        pCharaBattle.NameID = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pCharaBattle.AIRnd = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;
        pCharaBattle.SubMpReco6 = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.DItemID = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.Hate = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;

        for(int idx=0;idx<75;idx++)
        {
              pCharaBattle.StatusSet[idx] = new SAVE_STATUS();
            pCharaBattle.StatusSet[idx].Param = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
            pCharaBattle.StatusSet[idx].Turn = (int)rlSys_CtoIS(4,data,pos);                pos += 4;
            pCharaBattle.StatusSet[idx].TType = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        }

        pCharaBattle.EnemyID = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;
        pCharaBattle.EnemyLv = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;

        for(int idx=0;idx<8;idx++)
        {
            pCharaBattle.EnemyFlag[idx] = (int)rlSys_CtoIS(4,data,pos);                pos += 4;
        }

        return pos;
    }
    int	     _Load_Process_SlotDataEx(byte[] data, int pos, SAVE_SLOT_DATA_EX pSlotDataEx)
    {
        pos = _Load_Process_SlotUnion(data,pos,pSlotDataEx.SlotUnion);

        for(int idx=0;idx<36;idx++)
        {
            pos = _Load_Process_CharaUnion(data,pos,pSlotDataEx.CharaPlayer[idx]);
        }

        for(int idx=0;idx<36;idx++)
        {
            pos = _Load_Process_CharaBattle(data,pos,pSlotDataEx.CharaPlayerBtl[idx]);
        }

        for(int idx=0;idx<30;idx++)
        {
            pos = _Load_Process_CharaBattle(data,pos,pSlotDataEx.CharaEnemyBattle[idx]);
        }

        for(int idx=0;idx<20;idx++)
        {
            pSlotDataEx.SObject[idx].Save = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
            pSlotDataEx.SObject[idx].Enable2 = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
            pSlotDataEx.SObject[idx].Frame4 = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
            pSlotDataEx.SObject[idx].Anime = (int)rlSys_CtoIS(4,data,pos);            pos += 4;
        }

        pSlotDataEx.MapC = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pSlotDataEx.MapO = (int)rlSys_CtoIS(4,data,pos);                        pos += 4;
        pSlotDataEx.Bgm = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;

        pSlotDataEx.ForceNow = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;

        pSlotDataEx.CslX = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;
        pSlotDataEx.CslY = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;

        pSlotDataEx.DspX = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;
        pSlotDataEx.DspY = (int)rlSys_CtoIS(4,data,pos);                            pos += 4;

        pSlotDataEx.SpGetEnemyDed = (int)rlSys_CtoIS(4,data,pos);                pos += 4;
        pSlotDataEx.SpGetObject = (int)rlSys_CtoIS(4,data,pos);                pos += 4;
        pSlotDataEx.SpGetAllSp = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;

        return pos;
    }
    boolean _Load_Process_Payment(MAIN_STRUCT pApp, byte[] data)
    {
        int pos = 0;
        int    list_size;

        pApp.pGame.Save.Config.JewelNum = 3;

        //現在リスト保存数を取得
        list_size = (int)rlSys_CtoIS(4,data,pos);                    pos += 4;

        //保存されている課金情報を取り出します
        int    csv_size = MLib_Csv_GetNum(pApp,12);
        for(int loop=0;loop<list_size;loop++)
        {
            PAYMENT_DATA    list_data = new PAYMENT_DATA();

            int str_size = (int)rlSys_CtoIS(1,data,pos);
            list_data.OrderId = rlSys_CtoS(data,pos);    pos += (str_size+1);

            list_data.productId =(int)rlSys_CtoIS(4,data,pos);                    pos += 4;

            //購入情報に渡します
            pApp.pGame.Payment.list.add(list_data);

            //既知のアイテムだったらジュエル追加
            if((list_data.productId >= 0)&&(list_data.productId < csv_size))
            {
                int    AddNum = MCsv_GetData(pApp,12,list_data.productId,0);
                pApp.pGame.Save.Config.JewelNum += AddNum;
                if(pApp.pGame.Save.Config.JewelNum > 16777215L)
                    pApp.pGame.Save.Config.JewelNum = 16777215L;
            }

            if(list_data.productId == 5)
            {
                pApp.pGame.Save.Config.PaymentFlag = 2;
                pApp.BuyCheckFlag = 0;
            }
        }

        //セーブ
        _Save_Process(pApp);
        return true;
    }

    //・データ操作
    void    MSaveLoad_GetSlotData(MAIN_STRUCT pApp,int no)
    {
        MSaveLoad_LoadHeadData(pApp,pApp.pGame.Save.SlotHead[no]);
        MSaveLoad_LoadSlotData(pApp,no);
        MSaveLoad_LoadCharaData(pApp,no);
        MChara_SetJobAllRoot(pApp);
    }
    void    MSaveLoad_SetSlotData(MAIN_STRUCT pApp,int no)
    {
        MSaveLoad_SaveHeadData(pApp,pApp.pGame.Save.SlotHead[no]);
        MSaveLoad_SaveSlotData(pApp,no);
        MSaveLoad_SaveCharaData(pApp,no);
    }

    void _MSaveLoad_SetCharaUnionData(CHARA_DATA pChara,SAVE_CHARA_UNION  pCharaUnion)
    {
        pCharaUnion.PartyFlag = pChara.PartyFlag;
        pCharaUnion.CCsvID = pChara.CCsvID;
        pCharaUnion.JCsvID = pChara.JCsvID;
        pCharaUnion.Exp4 = pChara.Exp4;
        pCharaUnion.SpNow4 = pChara.SpNow;
        pCharaUnion.SpUse4 = pChara.SpUse;
        pCharaUnion.SpUseEx4 = 0;
        pCharaUnion.Lv = pChara.Lv;
        for(int idx=0;idx<6;idx++)
        {
            pCharaUnion.EquipID[idx] = -1;
            pCharaUnion.EquipMc[idx] = -1;
            if(pChara.pEquip5[idx] != null)
            {
                pCharaUnion.EquipID[idx] = pChara.pEquip5[idx].CsvID3;
                if((pChara.pEquip5[idx].Magic4[0] != -1)||(pChara.pEquip5[idx].Magic4[1] != -1)||(pChara.pEquip5[idx].Magic4[2] != -1))
                    pCharaUnion.EquipMc[idx] = pChara.pEquip5[idx].MagicLine;
            }
        }
        for(int idx=0;idx<8;idx++)
        {
            pCharaUnion.JobCheck[idx] = 0;
            if(pChara.JobNow[idx] == true)    pCharaUnion.JobCheck[idx] = 1;
        }
        for(int idx=0;idx<64;idx++)
        {
            pCharaUnion.SkillLv[idx] = pChara.Skill5[idx].SLv1;
        }
        for(int idx=0;idx<64;idx++)
        {    pCharaUnion.SkillSort[idx] = pChara.BtlActSortSkill[idx];    }
        pCharaUnion.SkillSortNum = pChara.BtlActSortSkillNum;
    }
}
