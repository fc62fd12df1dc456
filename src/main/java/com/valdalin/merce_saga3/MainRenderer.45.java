package com.valdalin.merce_saga3;

import android.graphics.Point;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;

// ***********************************************************
// GLSurfaceView.Rendererクラス
// ***********************************************************
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /////////////////////////////////////////////////////////////
    // MItemSpec
    // ***********************************************************
    //アイテム仕様確認
    //WJ ITEMの項目から値を取り出して表示する
    // ----------------------------------------
    void MItemSpec_DrawTxt (MAIN_STRUCT pApp, int Target, ITEM_INFO pItem , int x, int y){

        int Ct=0;
        int i=0,ret=0;
        int ex=0;
        int Typ=0;

        Typ=3;
        if(pItem.Type8 == 1)Typ=4;
        if(pItem.Type8 == 2)Typ=5;
        if(pItem.Type8 == 3)Typ=6;
        if(pItem.Type8 == 4)Typ=7;
        if(pItem.Type8 == 5)Typ=8;

        for(i=0;i<3;i++){
            // Columns 33 to 35 of table 2 hold one-based IDs, so after subtracting 1 a stored 0
            // becomes -1 and is skipped.
            ret = MCsv_GetData(pApp, 2, pItem.CsvID3, 33 + i) - 1;
            if(ret>=0){
                MCsv_GetData(pApp,3,ret,Typ);
                // Each drawn row sits 39 pixels below the last, so at most six rows are drawn:
                // three from the table and three from Magic4.
                GRA_DrawStringTxt(pApp,Target,22,ret,3353110,x,y+(Ct*39),0);Ct++;
            }
        }

        for(i=0;i<3;i++){
            ret= pItem.Magic4[i];
            if(ret>=0){
                ex = MCsv_GetData(pApp, 3, ret, Typ);
                // A Magic4 entry is listed only when its table 3 row holds 1 in the column picked
                // by Type8 (Type8 0 gives column 3, Type8 1 to 5 give columns 4 to 8).
                if(ex==1){
                    GRA_DrawStringTxt(pApp, Target, 22, ret, 3353110, x, y + (Ct * 39), 0);Ct++;
                }
            }
        }

        //WK 表示が2行に満たない場合は埋める
        if(Ct==0){GRA_DrawStringTxt(pApp,Target,0,2,3353110,x,y+(Ct*39),0);Ct++;}
        // Blank lines are added until at least two rows are drawn, so the box height stays the
        // same.
        if(Ct==1){GRA_DrawStringTxt(pApp,Target,0,2,3353110,x,y+(Ct*39),0);Ct++;}
    }
    // ----------------------------------------
    //アイテム仕様確認
    //WK 0同じ・未設定、1前者がおおい、2後者がおおい
    // ----------------------------------------

    int MItemSpec_Check (MAIN_STRUCT pApp, ITEM_INFO pItem0, ITEM_INFO pItem1) {

        int hit=0;

        hit=0;
        if(pItem0==null && pItem1==null)return hit;
        // With only one item present, that item counts as larger: 1 for the first, 2 for the
        // second.
        if(pItem0!=null && pItem1==null)return 1;
        if(pItem0==null && pItem1!=null)return 2;

        if(pItem0.Type8==0){
            // Both items are scored with the first item's Type8 branch; a Type8 outside 0 to 4
            // returns 0. The sums stay in ItemSpecCheckParam after the call.
            pApp.ItemSpecCheckParam[0]=MCsv_GetData(pApp,2,pItem0.CsvID3,3);
            pApp.ItemSpecCheckParam[1]=MCsv_GetData(pApp,2,pItem1.CsvID3,3);

            // Score = column 3 + ex57*5 + ex58*10 + ex59*25; for example base 20, ex57 1, ex59 2
            // gives 20+5+50 = 75.
            pApp.ItemSpecCheckParam[0] += MBattle_GetItemExParam(pApp, pItem0, 57) * 5;
            pApp.ItemSpecCheckParam[0] += MBattle_GetItemExParam(pApp, pItem0, 58) * 10;
            pApp.ItemSpecCheckParam[0] += MBattle_GetItemExParam(pApp, pItem0, 59) * 25;

            pApp.ItemSpecCheckParam[1] += MBattle_GetItemExParam(pApp, pItem1, 57) * 5;
            pApp.ItemSpecCheckParam[1] += MBattle_GetItemExParam(pApp, pItem1, 58) * 10;
            pApp.ItemSpecCheckParam[1] += MBattle_GetItemExParam(pApp, pItem1, 59) * 25;

            if(pApp.ItemSpecCheckParam[0]>pApp.ItemSpecCheckParam[1])hit=1;
            if(pApp.ItemSpecCheckParam[0]<pApp.ItemSpecCheckParam[1])hit=2;

        }else {

            if((pItem0.Type8==1) ||
                    (pItem0.Type8==2) ||
                    (pItem0.Type8==3) ||
                    (pItem0.Type8==4)) {

                // Same scoring, but using column 4 and ex params 60 to 62 with the same 5/10/25
                // weights.
                pApp.ItemSpecCheckParam[0]=MCsv_GetData(pApp,2,pItem0.CsvID3,4);
                pApp.ItemSpecCheckParam[1]=MCsv_GetData(pApp,2,pItem1.CsvID3,4);
                pApp.ItemSpecCheckParam[0] += MBattle_GetItemExParam(pApp, pItem0, 60) * 5;
                pApp.ItemSpecCheckParam[0] += MBattle_GetItemExParam(pApp, pItem0, 61) * 10;
                pApp.ItemSpecCheckParam[0] += MBattle_GetItemExParam(pApp, pItem0, 62) * 25;

                pApp.ItemSpecCheckParam[1] += MBattle_GetItemExParam(pApp, pItem1, 60) * 5;
                pApp.ItemSpecCheckParam[1] += MBattle_GetItemExParam(pApp, pItem1, 61) * 10;
                pApp.ItemSpecCheckParam[1] += MBattle_GetItemExParam(pApp, pItem1, 62) * 25;

                if(pApp.ItemSpecCheckParam[0]>pApp.ItemSpecCheckParam[1])hit=1;
                if(pApp.ItemSpecCheckParam[0]<pApp.ItemSpecCheckParam[1])hit=2;

            }

        }
        return hit;
    }
    // ***********************************************************
    // MJob
    // ***********************************************************
    //職業ステータス
    // ***********************************************************
    // ---------------------------------------------/
    //初期化
    // ---------------------------------------------/
    void MJob_Init(MAIN_STRUCT pApp){
        // The 70 slots keep ID8 equal to their index. An ImgID7 of -1 marks a free slot, and the
        // slot's image lives at image ID ID8+42.
        for(int i=0;i<70;i++) {
            pApp.pGame.JobList[i].ID8 = i;
            if(pApp.pGame.JobList[i].ImgID7>=0){
                rlImg_ReleaseImage(pApp.System, pApp.pGame.JobList[i].ID8+42);
            }
            pApp.pGame.JobList[i].ImgID7 = -1;
        }
        pApp.pGame.JobListNum=0;
    }
    // ---------------------------------------------/
    //読み込み
    // ---------------------------------------------/

    int MJob_Load(MAIN_STRUCT pApp, CHARA_DATA pChara) {

        JOB_DATA pJob=null;
        int ImgID=0;
        int ID=0;

        ImgID=pChara.ImgID;
        // A character whose image is already loaded reuses its slot, so the count and image are
        // not loaded twice.
        pJob=MJob_GetData(pApp,pChara);

        if(pJob!=null){
            ID=pJob.ID8;
            return ID;
        }

        if(pApp.pGame.JobListNum>=70){
            Sys_SetError(pApp, 15,1,"MJob_Load");
            // On error ID is still 0, the same value slot 0 returns.
            return ID;
        }
        pJob=null;

        for(int i=0;i<70;i++) {
            if(pApp.pGame.JobList[i].ImgID7 ==-1) {
                pJob = pApp.pGame.JobList[i];
                break;
            }
        }
        if(pJob==null)Sys_SetError(pApp, 16,1,"MJob_Load");
        if(pJob==null)return ID;

        // Slot 3 with character image 5 loads image 5+142 = 147 into image ID 45.
        ID=pJob.ID8+42;

        // 9729 = GL_LINEAR
        rlImg_LoadImage(pApp.System,ID,ImgID+(84+58),9729);
        pJob.ImgID7=ImgID;
        pApp.pGame.JobListNum++;

        ID=pJob.ID8;
        return ID;

    }

    // ---------------------------------------------/
    //開放
    // ---------------------------------------------/
    void MJob_Release(MAIN_STRUCT pApp, CHARA_DATA pChara) {

        JOB_DATA pJob=null;
        int ID=0;
        pJob=MJob_GetData(pApp,pChara);

        if(pJob!=null){
            //開放
            if(pJob.ImgID7>=0){
                ID=pJob.ID8+42;
                rlImg_ReleaseImage(pApp.System,ID);
            }
            pJob.ImgID7=-1;
            // The count drops only when a slot matched, keeping JobListNum equal to the number of
            // slots with ImgID7 other than -1.
            pApp.pGame.JobListNum--;
        }

    }
    // ---------------------------------------------/
    //データ取得
    // ---------------------------------------------/
    JOB_DATA MJob_GetData(MAIN_STRUCT pApp, CHARA_DATA pChara) {

        int ImgID=0;
        JOB_DATA pJob=null;

        ImgID=pChara.ImgID;

        for(int i=0;i<70;i++) {
            // Slots are found by image ID. A character ImgID of -1 matches the first free slot,
            // since free slots hold -1.
            if(pApp.pGame.JobList[i].ImgID7 ==ImgID) {
                pJob = pApp.pGame.JobList[i];
                return pJob;
            }
        }
        return pJob;

    }

    // ***********************************************************
    // スキル関係
    // ***********************************************************
    void MJob_SkillDataInit(MAIN_STRUCT pApp, CHARA_DATA pChara) {

        int CsvJob=0;
        int Tmp=0;
        int Skill=0;
        int i=0,j=0;
        // Each character owns 8 rows of table 0 (CCsvID<<3); the 7 groups read rows CCsvID*8 to
        // CCsvID*8+6. CCsvID 2 reads rows 16 to 22.
        CsvJob=pChara.CCsvID<<3;
        Tmp=MCsv_GetData(pApp,6,pChara.CCsvID,1)-1;

        pChara.Skill5=new CHARA_SKILL[384];

        for(i=0;i<384;i++) {
            pChara.Skill5[i] = new CHARA_SKILL();
        }

        // A table 6 value below 96, including 0 (which gives -1), means the character uses its own
        // rows. Otherwise Tmp is a table 0 row copied as a single group.
        if(Tmp<96){


            for(i=0;i<7;i++) {
                pChara.Skill5Max[i] = 0;
                for (j = 0; j < 5; j++) {
                    // Skill5 uses 8 entries per group with 5 used, so group 1 skill 3 sits at
                    // index 11. SLv1 -1 marks a skill not learned, and an empty entry keeps
                    // SkillID 0.
                    pChara.Skill5[(i<<3)+j].SLv1 = -1;
                    pChara.Skill5[(i<<3)+j].SkillID = 0;

                    //出す
                    Skill=MCsv_GetData(pApp, 0, CsvJob, j + 50) - 1;
                    if (Skill >= 0) {
                        pChara.Skill5[(i<<3)+j].SkillID = Skill;
                        pChara.Skill5Max[i]++;
                    }
                }
                CsvJob++;
            }

        }else{
            //コピー元をそのまま使う

            for (j = 0; j < 5; j++) {
                pChara.Skill5[j].SLv1 = -1;
                pChara.Skill5[j].SkillID = 0;
                //出す
                Skill=MCsv_GetData(pApp, 0, Tmp, j + 50) - 1;
                if (Skill >= 0) {
                    pChara.Skill5[j].SkillID = Skill;
                    pChara.Skill5Max[0]++;
                }
            }
        }
    }
    // ---------------------------------------------/
    //チェック
    // ---------------------------------------------/

    CHARA_SKILL MJob_GetSkillData(MAIN_STRUCT pApp, CHARA_DATA pChara,int SkillID) {

        int ID=0;
        int i=0,j=0;
        CHARA_SKILL pSkill;

        // The layout test must match MJob_SkillDataInit, or lookups would read the wrong entries.
        if(MCsv_GetData(pApp,6,pChara.CCsvID,1)-1 < 96){
            for (i = 0; i < 7; i++) {
                for (j = 0; j < 5; j++) {
                    pSkill = pChara.Skill5[(i<<3)+j];
                    ID = pSkill.SkillID;
                    if (ID == SkillID)return pSkill;
                }
            }
        }else {
            for (j = 0; j < 5; j++) {
                pSkill = pChara.Skill5[j];
                ID = pSkill.SkillID;
                if (ID == SkillID)return pSkill;
            }
        }
        pSkill=null;
        // null means no entry holds SkillID.
        return pSkill;
    }
    // ---------------------------------------------/
    // バトル用にスキル番号を入れる
    // ---------------------------------------------/

    void MJob_SetBtlSkillData(MAIN_STRUCT pApp, CHARA_DATA pChara){

        //WK スキルデータをグループごとに並べる
        //WK スキルと、バトルスキルを作る

        CHARA_SKILL pSkill;
        int i=0,j=0;
        int SType=0;

        //WK カウンタクリア
        pChara.BltActSkillNum=0;
        pChara.BltAllSkillNum=0;

        //WK バトルスキルテーブル初期化
        for(i=0;i<384;i++) {
            pChara.BtlActSkill[i] = -1;
            pChara.BtlAllSkill[i] = -1;
        }

        //WK 一時保存用
        for(i=0;i<64;i++)pApp.JobSetBtlSkillDataID[i]=0;

        //WK コピー元の場合、データを変換しないとダメ

        if(MCsv_GetData(pApp,6,pChara.CCsvID,1)-1 < 96){
            //WK スキルデータの走査
            for(i=0;i<7;i++) {
                for (j = 0; j < 5; j++) {
                    pSkill = pChara.Skill5[(i<<3)+j];
                    // Only learned skills (SLv1 of 0 or more) are collected. At most 7*5 = 35
                    // active entries exist, so the 64-entry temp table is enough.
                    if(pSkill.SkillID!=-1 && pSkill.SLv1 >= 0){
                        //WK スキルタイプを取得

                        SType=MCsv_GetData(pApp,4,pSkill.SkillID,1);
                        if(SType!=0) {
                            // Non-zero type in table 4 column 1 marks an active skill, and it is
                            // queued for ordering. Every learned skill also goes into BtlAllSkill.
                            pApp.JobSetBtlSkillDataID[pChara.BltActSkillNum] =(short)((i<<3)+j);
                            pChara.BltActSkillNum++;
                        }
                        pChara.BtlAllSkill[pChara.BltAllSkillNum] =(i<<3)+j;
                        pChara.BltAllSkillNum++;
                    }
                }
            }
        }else {
            //WK スキルデータの走査
            for (j = 0; j < 5; j++) {
                pSkill = pChara.Skill5[j];
                if(pSkill.SkillID!=-1 && pSkill.SLv1 >= 0){
                    //WK スキルタイプを取得
                    SType=MCsv_GetData(pApp,4,pSkill.SkillID,1);
                    if(SType!=0) {
                        pApp.JobSetBtlSkillDataID [pChara.BltActSkillNum] =(short)j;
                        pChara.BltActSkillNum++;
                    }
                    pChara.BtlAllSkill[pChara.BltAllSkillNum] = (short)j;
                    pChara.BltAllSkillNum++;
                }
            }
        }

        //WK アクティブスキルと、その他ごとにソート
        {
            //WK ソート済テーブルからＩＤ化済テーブルに使用中スキルをコピー
            for (i = 0; i < pChara.BtlActSortSkillNum; i++) {
                // The previous order is kept: earlier sorted entries come first, and their matches
                // in the temp table are set to -1 so they are not added twice.
                pChara.BtlActSkill[i] = pChara.BtlActSortSkill[i];

                for (j = 0; j < pChara.BltActSkillNum; j++) {
                    //WK ソート済みテーブルのチェック用をIDで探す
                    if (pChara.BtlActSortSkill[i] == pApp.JobSetBtlSkillDataID[j]) {
                        pApp.JobSetBtlSkillDataID[j] = -1;
                    }
                }
            }

            //WK 空いている場所にソートから漏れたテーブルの中でアクティブスキルをコピー

            //WK ソート済テーブルの空き場所からスタート
            j = pChara.BtlActSortSkillNum;

            // New active skills go after them. For a previous order [11,3] and actives [3,8,11],
            // the result is [11,3,8].
            for (i = 0; i < pChara.BltActSkillNum; i++) {
                if (pApp.JobSetBtlSkillDataID[i] != -1) {
                    pChara.BtlActSkill[j] = pApp.JobSetBtlSkillDataID[i];
                    j++;
                }
            }
            //WK ソートテーブルを更新
            for (i = 0; i < pChara.BltActSkillNum; i++) {
                pChara.BtlActSortSkill[i] = pChara.BtlActSkill[i];
            }
            pChara.BtlActSortSkillNum = pChara.BltActSkillNum;
        }

        if(pChara.BtlActSortSkillNum>64)pChara.BtlActSortSkillNum=64;

    }
    // ---------------------------------------------/
    //職業不使用チェック
    // ---------------------------------------------/
    boolean MJob_CheckUse(MAIN_STRUCT pApp, int JobID) {

        CHARA_DATA pChara=null;

        for(int i=0;i< 20;i++) {
            pChara=pApp.pGame.pBChara[i];
            if(pChara != null){
                // Party slots may be null. Enemy slots below EnemyNow are read without a null
                // check.
                if(pChara.JCsvID==JobID)return true;
            }
        }

        for(int i=0;i<pApp.pGame.EnemyNow;i++) {
            pChara=pApp.pGame.Enemy2[i];
            if(pChara.JCsvID==JobID)return true;
        }
        return false;
    }
    // ***********************************************************
    // タッチ関係
    // ***********************************************************

    //開始
    void Key_Init(MAIN_STRUCT pApp) {
        int num=0;
        int i=0,j=0;

        rlLst_AllDelList(pApp.System, 0);
        //タッチ位置データのバッファの初期化
        pApp.TapState=1;

        pApp.pStartKeyData=null;
        pApp.pActiveKeyData=null;
        pApp.pLastKeyData=null;

        //キーリストのバッファの初期化
        num=pApp.ListKeyNum;
        // The old ListKeyNum is used here, before it is reset below, so every registered key has
        // its flag cleared.
        for (i = 0; i < num; i++){
            if(pApp.pListKeyData[i]!=null){
                pApp.pListKeyData[i].isRegistList=false;
                pApp.pListKeyData[i]=null;
            }
        }

        //WK イベント用リストの解放、作成
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            rlLst_AllDelList(pApp.System, 3);

            //WK イベント用データ初期化
            pApp.TouchEvent = new TOUCH_EVENT_DATA[30];

            for(i=0;i<30;i++) {
                pApp.TouchEvent[i] = new TOUCH_EVENT_DATA();
            }

            // Each of the 30 events gets 30 points, allocated only on Lollipop and later, where
            // events are buffered in list 3.
            for(i=0;i<30;i++) {

                pApp.TouchEvent[i].EventPoint = new TOUCH_EVENT_POINT[30];

                for(j=0;j<30;j++) {
                    pApp.TouchEvent[i].EventPoint[j] = new TOUCH_EVENT_POINT();
                }

            }
        }

        pApp.ListKeyNum=0;
        Key_SetEndDistance(pApp);
    }

    //復帰
    void Key_Resume(MAIN_STRUCT pApp){
        pApp.TapState=1;
        pApp.pStartKeyData=null;
        pApp.pActiveKeyData=null;
        pApp.pLastKeyData=null;
    }

    //WK pKeyDataに領域を指定、登録する
    //WK 登録済みの場合は領域だけ更新する

    void Key_RegistRect(MAIN_STRUCT pApp, KEY_DATA pKeyData, final int Param, final int HitType,
                        int x, int y, int w, int h, final int Priority){

        KEY_DATA pkeyData;

        if(pKeyData==null)return;

        pkeyData = pKeyData ;
        // A key already registered only has its rectangle updated, and its Param, Priority and
        // HitType stay as they were.
        if(pkeyData.isRegistList==false){

            pkeyData.HitType=HitType;
            pkeyData.isRegistList=true;
            pkeyData.Enable = true;
            pkeyData.Priority = Priority;
            pkeyData.Param = Param;
            pkeyData.MapObject = false;
            pkeyData.RectSize[0] = x;
            pkeyData.RectSize[1] = y;
            pkeyData.RectSize[2] = w;
            pkeyData.RectSize[3] = h;

            pApp.pListKeyData[pApp.ListKeyNum] = pkeyData;
            pApp.ListKeyNum ++;
        }else{
            Key_RectUpdate(pApp,pkeyData, x, y, w, h);
        }
    }

    // ***********************************************************
    // マップオブジェクト用キー登録
    // ***********************************************************

    void Key_SetMapObjectParam(MAIN_STRUCT pApp, KEY_DATA pKeyData, final int Param, final int HitType, int x, int y, int w, int h, int MapX, int MapY, final int Priority){

            // isRegistList is set without adding the key to pListKeyData, so a later
            // Key_RegistRect only moves it.
            pKeyData.HitType = HitType;
            pKeyData.isRegistList = true;
            pKeyData.Enable = true;
            pKeyData.Priority = Priority;
            pKeyData.Param = Param;
            pKeyData.MapObject = true;
            pKeyData.RectSize[0] = x;
            pKeyData.RectSize[1] = y;
            pKeyData.RectSize[2] = w;
            pKeyData.RectSize[3] = h;
            pKeyData.MapX = MapX;
            pKeyData.MapY = MapY;
    }

    KEY_DATA Key_RectUpdate(MAIN_STRUCT pApp, KEY_DATA pKeyData, int x, int y, int w, int h){

        KEY_DATA key=null;

        key = pKeyData;
        if(key==null)return key;

        key.RectSize[0] = x;
        key.RectSize[1] = y;
        key.RectSize[2] = w;
        key.RectSize[3] = h;

        return key;
    }

    void Key_PosUpdate(MAIN_STRUCT pApp, KEY_DATA pKey,int x,int y){

        if(pKey==null)return;

        //WJ 位置を更新
        pKey.RectSize[0] = x;
        pKey.RectSize[1] = y;
    }

    //WK pKeyDataを消す
    void Key_UnRegist(MAIN_STRUCT pApp, KEY_DATA pKeyData){
        int i=0;
        int num=0;
        //NULLは何もしない
        if(pKeyData==null)return;

        //リストからだけ外す
        num=pApp.ListKeyNum;
        for (i = 0; i < num; i++) {
            if (pApp.pListKeyData[i] != null){
                //WJ 該当したものをNULLにする
                if (pApp.pListKeyData[i] == pKeyData){
                    // The slot is nulled, not compacted, and ListKeyNum is unchanged, so every
                    // loop over the list must skip nulls.
                    pApp.pListKeyData[i]=null;
                }
            }
        }
        pKeyData.isRegistList = false;
        pKeyData.Enable = false;
    }

    //WK 登録されたタッチ位置のEnableを切り替える
    void Key_SetEnable(MAIN_STRUCT pApp, KEY_DATA pKey,boolean Enable){

        if(pKey==null)return;
        pKey.Enable=Enable;
    }

    //WK タッチデータをリストに追加する
    void Key_TouchDataAdd(MAIN_STRUCT pApp,int state,Point pNowPos) {

        int add=0;
        TOUCH_DATA pTouch;
        float wx=0,wy=0;

        Point Amend;

        // Touches are ignored until sequence 301.
        if(pApp.SeqNow<301)return;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop this busy-wait on TouchDataLock is the only guard between the touch
            // thread and Key_Update.
            while (pApp.TouchDataLock){}
            pApp.TouchDataLock = true;
        }

        // More than 30 pending touches drops them all instead of overflowing TouchData.
        if(rlLst_GetListNum(pApp.System,0)>30){
            rlLst_AllDelList(pApp.System,0);
        }
        add =  rlLst_AddList(pApp.System,0);
        if(add < 0){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // The lock must be released on this early return, or the next busy-wait never
                // ends.
                pApp.TouchDataLock = false;
            }
            return;
        }

        //WK 個々のデータ保存
        pTouch=pApp.TouchData[add];
        pTouch.State = state;//WK StateData
        pTouch.Pos.x=0;
        pTouch.Pos.y=0;

        if(pNowPos!=null){
            wx=1;
            // Multiplying into a float converts the integer screen position before the offset from
            // rlGra_GetAmendPos is removed.
            wx*=pNowPos.x;
            pTouch.Pos.x = wx;
            wy=1;
            wy*=pNowPos.y;
            pTouch.Pos.y= wy;
            Amend = rlGra_GetAmendPos(pApp.System);
            pTouch.Pos.x -= Amend.x;
            pTouch.Pos.y -= Amend.y;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pApp.TouchDataLock=false;
        }
    }

    void Key_Update(MAIN_STRUCT pApp) {

        int list_num=0,event_num=0;
        int i=0;
        int key_id=0;
        TOUCH_DATA pTouch ;

        //////////////////////////////////////////////////////////
        //共通の判定処理とイベント毎の処理を限定する
        //////////////////////////////////////////////////////////
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            while (pApp.TouchDataLock){}
            pApp.TouchDataLock = true;
        } else {

            //WK イベント同期用
            if(!pApp.TouchDataLock) {
                // If the lock is held, buffered events wait in list 3 for the next frame instead
                // of blocking.
                pApp.TouchDataLock = true;

                //WK 登録されている数
                event_num = rlLst_GetListNum(pApp.System, 3);

                if (event_num > 0) {

                    //WK 先ほどのデータをタッチデータに 登録
                    for (i = 0; i < event_num; i++) {
                        Key_EventTouchDataAdd(pApp, pApp.TouchEvent[i]);
                    }
                }
                //WK 同期用リスト開放
                rlLst_AllDelList(pApp.System, 3);

                pApp.TouchDataLock = false;

            }

        }

        //WK 判定
        //WK リストからデータを判定する
        list_num = rlLst_GetListNum(pApp.System,0);
        if(list_num>0){

            for (i = 0; i < list_num; i++) {

                //リストの先頭を取り出して消すので0
                key_id = rlLst_GetListID(pApp.System,0, 0);
                // The head is read and then deleted, so index 0 is always the next entry.
                rlLst_DelListNo(pApp.System,0, key_id);
                pTouch = pApp.TouchData[key_id];

                //ステート自動設定
                Key_SetState(pApp, pTouch.State, pTouch.Pos.x, pTouch.Pos.y);
                // Only state 8 entries are drained in one go. The first other state stops the
                // loop, and later touches wait for the next frame.
                if(pTouch.State != 8)break;
            }

        }else{

            // With no touches queued, state 64 is still passed so the key state machine advances
            // each frame.
            Key_SetState(pApp, 64, 0, 0);
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            pApp.TouchDataLock = false;
        }

    }
}
