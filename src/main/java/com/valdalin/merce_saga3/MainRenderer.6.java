package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

/**
 * This part holds the random table, number formatting, angle lookup, BPC rectangle and EffectEx
 * helpers; their state lives in the RlibMain passed in.
 */
class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /// ランダムテーブル作成
    //@ 内部で使うRandomテーブル作成
    public void rlEtc_CreateRandTbl(RlibMain rlib, int rand) {
        // Rebuilds pRandTbl as a permutation of 0..RandTblNum-1 drawn without replacement, so each
        // value appears exactly once per table. The sequence depends only on the seed, because
        // NewRndParam, used for the next rebuild, is drawn from the same generator.
        rlib.NowRndParam = rand;

        rlib.Rand.setSeed(rand);

        int[] rand_list = new int[rlib.RandTblNum];
        int rand_list_num = rlib.RandTblNum;
        int set_rand;

        for (int i = 0; i < rlib.RandTblNum; i++) {
            rand_list[i] = i;
        }

        for (int i = 0; i < rlib.RandTblNum; i++) {
            set_rand = _rlEtc_GetRand(rlib) % rand_list_num;

            rlib.pRandTbl[i] = rand_list[set_rand];

            // Shifts the tail left over the picked slot so it cannot be picked again;
            // rand_list_num shrinks in step and keeps the modulo inside the remaining entries.
            for (int j = set_rand; j < rlib.RandTblNum - 1; j++) {
                rand_list[j] = rand_list[j + 1];
            }
            rand_list_num--;
        }

        rlib.NewRndParam = _rlEtc_GetRand(rlib) % 65535;
    }

    /**
     * ランダムナンバー取得
     */
    public int rlEtc_GetRand(RlibMain rlib) {
        int rnd;

        if (rlib.RndNum >= rlib.RandTblNum) {
            rlib.RndNum = 0;
        }
        rnd = rlib.pRandTbl[rlib.RndNum];

        rlib.RndNum++;
        // The last entry was just handed out, so a fresh table is built from NewRndParam before
        // the next call rather than reusing the same order.
        if (rlib.RndNum >= rlib.RandTblNum) {
            rlEtc_CreateRandTbl(rlib, rlib.NewRndParam);
            rlib.RndNum = 0;
        }

        return rnd;
    }

    /**
     * 絶対値ランダムナンバー取得
     */
    public int rlEtc_GetRandAbs(RlibMain rlib) {
        int rand = rlEtc_GetRand(rlib);
        return rlEtc_Abs(rand);
    }

    //////////////////////////////////
    //@ 指定範囲のランダムパラメータを取得
    //- min_param 最小値
    //- max_param 最大値
    //@ 指定範囲の乱数を返す(範囲の幅が0なら0)
    public int rlEtc_GetRandomLimitParam(RlibMain rlib, int min_param, int max_param) {
        int line = max_param - min_param + 1;
        int line_num;
        if (line != 0) line_num = min_param + rlEtc_GetRand(rlib) % line;
        else line_num = 0;

        return line_num;
    }

    //////////////////////////////////
    //@ ランダム判定
    //- rnd 確率(0-100%)
    //@ true=成功、false=失敗
    //# rlEtc_GetRand関数でランダムな値を取得して指定の値未満なら成功です
    public boolean rlEtc_CheckRandomPercent(RlibMain rlib, int rnd) {
        boolean ret_flag = false;

        rlib.RandCheckPar = rnd;
        rlib.RandCheckTblParam = -1;
        rlib.RandCheckFlag = false;

        if (rnd > 0) {

            if (rnd >= 100) {
                ret_flag = rlib.RandCheckFlag = true;
            } else {
                int rand = rlEtc_GetRand(rlib);

                rlib.RandCheckTblParam = rand;
                // Table values run 0..RandTblNum-1, and rnd is scaled by 10 against them; rnd = 25
                // succeeds when the drawn value is below 250. 0 or less never draws and fails, and
                // 100 or more succeeds without consuming a value.
                if ((rnd * 10) > rand) {
                    ret_flag = rlib.RandCheckFlag = true;
                }
            }

        }

        return ret_flag;
    }


    //////////////////////////////////
    //@ 文字部品パラメータを0,1,2,3と番号に置き換える
    //- int_param 数字
    //- ketasu 桁数 (MAX)
    //- out_txt 未使用
    //- zero_keta_flag 0の桁も出力するか
    //- send_flag trueなら半角数字、falseなら全角数字で出力
    //@ String
    public String rlEtc_GetFontNum(int int_param, int ketasu, String out_txt, boolean zero_keta_flag, boolean send_flag) {

        int keta_data[] = {0, 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000, 1000000000};

        String komozi[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String oomozi[] = {"０", "１", "２", "３", "４", "５", "６", "７", "８", "９"};
        int param, i, param_cut;
        boolean flag;
        String out_str;

        out_str = "";

        param = int_param;
        i = 0;
        flag = false;

        // keta_data[k] is 10^(k-1), so ketasu must be below 10. Negative input or a larger ketasu
        // returns "".
        if ((0 <= param) && (ketasu < 10)) {
            // Values too large for ketasu digits clamp to all nines: ketasu 3 and 1234 give "999".
            if (param >= (keta_data[ketasu + 1])) param = keta_data[ketasu + 1] - 1;
            param = param % (keta_data[ketasu + 1]);

            for (i = 0; i < ketasu; i++) {
                param_cut = (param) / keta_data[ketasu - i];
                param -= (param_cut) * (keta_data[ketasu - i]);
                if (param_cut != 0) flag = true;

                // Leading zeros are dropped unless zero_keta_flag is set, but the last digit
                // always prints. 45 with ketasu 4 gives "45", or "0045" with the flag; 0 gives
                // "0"; ketasu 0 gives "".
                if ((zero_keta_flag) || (flag) || (param_cut != 0) || (i == (ketasu - 1))) {
                    if (send_flag) out_str += komozi[param_cut];
                    else out_str += oomozi[param_cut];
                }
            }
        }

        return out_str;
    }


    public int rlEtc_RangeCheck(int param, int min, int max, boolean type)
    //パラメータを範囲内に収める
    //param : 対象パラメータ
    //min : 最小値
    //max : 最大値
    //type : タイプ
    //return 範囲チェックの終わった値
    //typeがtrueなら下限を下回ると上限、上限を超えると下限を返す(ループ処理用)
    {
        if (true == type) {
            //typeがtrueなら下限を下回ると上限、上限を超えると下限を返す(ループ処理用)
            if (param < min) {
                // This is not a modular wrap. With min 0 and max 9, both -3 and -1 become 9, and
                // 12 becomes 0.
                param = max;
            }
            if (param > max) {
                param = min;
            }
        } else {
            //常に上限下限内をキープ
            if (param < min) {
                param = min;
            }
            if (param > max) {
                param = max;
            }
        }

        return (param);
    }


    //////////////////////////////////
    //@ 上下運動用パラメータを取得
    //- min_param 最小パラメータ
    //- max_param 最大パラメータ
    //- max_count 1往復のカウント数
    //- now_count 現在のカウント
    //@ 前半で最小から最大へ、後半で最大から最小へ戻る値
    public int rlEtc_GetUpDownParam(int min_param, int max_param, int max_count, int now_count) {
        int ret_num;
        int wk, wk2;

        if (now_count > max_count) now_count = max_count;
        // wk2 is half the cycle, so max_count must be at least 2 or the division below divides by
        // zero. With 0..100 over 20 counts: count 5 gives 25, 10 gives 100, 15 gives 50, 20 gives
        // 0.
        wk2 = max_count >> 1;
        if (now_count > wk2) {
            wk = wk2 - (now_count - wk2);
        } else {
            wk = now_count;
        }
        ret_num = min_param + (max_param - min_param) * wk / wk2;

        if (ret_num > max_param) ret_num = max_param;
        // A negative now_count gives a negative wk, which this clamps to min_param.
        if (ret_num < min_param) ret_num = min_param;

        return ret_num;
    }

    //////////////////////////////////
    //@ 角度からsinを取得する
    //- rt 角度
    //@ 取得したsinパラメータ
    public int rlEtc_GetSin(RlibMain rlib, int rt) {
        int ret_num;

        // Normalizes to 0..360 inclusive, so SinTable must hold indices 0..90. For example 200
        // gives -SinTable[20], and -30 becomes 330 and gives -SinTable[30].
        while (360 < rt) {
            rt -= 360;
        }
        while (rt < 0) {
            rt += 360;
        }

        if ((90 <= rt) && (rt < 180)) {
            ret_num = rlib.SinTable[180 - rt];
        } else if ((180 <= rt) && (rt < 270)) {
            ret_num = -rlib.SinTable[rt - 180];
        } else if ((270 <= rt) && (rt <= 360)) {
            ret_num = -rlib.SinTable[360 - rt];
        } else {
            ret_num = rlib.SinTable[rt];
        }

        return ret_num;
    }
    //////////////////////////////////
    //@ 角度からcosを取得する
    //- rt 角度
    //@ 取得したcosパラメータ
    public int rlEtc_GetCos(RlibMain rlib, int rt) {
        int ret_num;

        while (360 < rt) {
            rt -= 360;
        }
        while (rt < 0) {
            rt += 360;
        }

        // Cosine is read from the same quarter table shifted by 90: 0 and 360 give SinTable[90],
        // and 120 gives -SinTable[30].
        if ((90 <= rt) && (rt < 180)) {
            ret_num = -rlib.SinTable[rt - 90];
        } else if ((180 <= rt) && (rt < 270)) {
            ret_num = -rlib.SinTable[270 - rt];
        } else if ((270 <= rt) && (rt <= 360)) {
            ret_num = rlib.SinTable[rt - 270];
        } else {
            ret_num = rlib.SinTable[90 - rt];
        }

        return ret_num;
    }
    //////////////////////////////////
    //@ ベジェ曲線で中間を取得する
    //- sta 始点
    //- center 中間点
    //- end  終点
    //- parsent 割合 (0 - 1)
    //@ 中間点
    public float rlEtc_GetBSprine(RlibMain rlib, float sta, float center, float end, float parsent) {
        float per, ret_num;

        per = parsent;
        if (per < 0.0f) per = 0.0f;
        if (per > 1.0f) per = 1.0f;

        // Quadratic Bezier: per 0.5 weights start, center and end as 0.25, 0.5 and 0.25, so 0, 10,
        // 0 gives 5.
        ret_num = (1.0f - per) * (1.0f - per) * sta + 2.0f * per * (1.0f - per) * center + per * per * end;
        return ret_num;
    }
    //////////////////////////////////
    //@ 絶対値を取得する
    //- obj 対象
    //@ 絶対値
    public int rlEtc_Abs(int obj) {
        // Integer.MIN_VALUE negates to itself, so that one input stays negative.
        return (obj < 0) ? -obj : obj;
    }
    //////////////////////////////////
    //@ 絶対値を取得する(float)
    //- obj 対象
    //@ 絶対値
    public float rlEtc_Abs(float obj) {
        return (obj < 0) ? -obj : obj;
    }
    //////////////////////////////////
    //@ ひし形判定
    //- pos_x 判定矩形のX座標
    //- pos_y 判定矩形のY座標
    //- rect_w 判定矩形の幅
    //- rect_h 判定矩形の高さ
    //- pt_x 点のX座標
    //- pt_y 点のY座標
    //@ true = 範囲内
    //# 判定矩形は頂点が基準(左上)となります
    public boolean rlEtc_HitCheckRhombus(float pos_x, float pos_y, float rect_w, float rect_h, float pt_x, float pt_y) {

        float x[] = new float[4];
        float y[] = new float[4];
        float vx0, vy0, vx1, vy1;
        int i, r;

        // Vertices are top, right, bottom, left. With y growing downward, an inside point gives a
        // non-positive cross product on every edge.
        x[0] = pos_x + (rect_w * 0.5f);
        y[0] = pos_y;
        x[1] = pos_x + rect_w;
        y[1] = pos_y + (rect_h * 0.5f);
        x[2] = pos_x + (rect_w * 0.5f);
        y[2] = pos_y + rect_h;
        x[3] = pos_x;
        y[3] = pos_y + (rect_h * 0.5f);

        r = 0;

        for (i = 0; 3 >= i; i++) {
            vx0 = pt_x - x[i];
            vy0 = pt_y - y[i];
            if (3 > i) {
                vx1 = x[i + 1] - pt_x;
                vy1 = y[i + 1] - pt_y;
            } else {
                vx1 = x[0] - pt_x;
                vy1 = y[0] - pt_y;
            }
            // Any positive cross product puts the point outside that edge. A point on an edge
            // gives 0 and counts as inside.
            if ((vx0 * vy1 - vx1 * vy0) > 0.0f) {
                r = 1;
                break;
            }
        }

        return (r == 0);
    }

    //// BPC ////////////////////////////////////////////////
    //@ BPCを準備
    //- data_num BPCを設定する個数
    //@ 成功ですtrue
    public boolean rlBpc_SystemInit(RlibMain rlib, int data_num) {
        try {
            //領域確保
            rlib.Bpc = new RLBPC_DATA[data_num];
            for (int i = 0; i < data_num; i++) {
                rlib.Bpc[i] = new RLBPC_DATA();
            }
        } catch (Throwable exe) {
            // Error detail 3 means the array itself failed; 4 means it failed while filling
            // entries. BpcNum is set only on success, so rlBpc_SystemRelease visits only fully
            // built entries.
            if (rlib.Bpc == null) rlSys_SetError(rlib, 1600, 3, exe.toString());
            else rlSys_SetError(rlib, 1600, 4, exe.toString());
            return false;
        }
        rlib.BpcNum = data_num;
        return true;
    }

    //////////////////////////////////
    //@ BPCを終了
    public void rlBpc_SystemRelease(RlibMain rlib) {
        for (int i = 0; i < rlib.BpcNum; i++) {
            rlib.Bpc[i].pCutData = null;
            rlib.Bpc[i] = null;
        }
        rlib.Bpc = null;
        rlib.BpcNum = 0;
    }

    /////////////////////////////////
    // FileIDあるいはFlieNameでBPCファイルをロードする
    // FleID / FileName / ロードするBPCファイルが指定されたFileIDか同じロードするBPCファイルのファイル名
    public boolean rlBpc_Load(RlibMain rlib, int BpcNo, int FleID) {
        return rlBpc_LoadBin(rlib, BpcNo, rlFle_GetFileData(rlib, FleID, null));
    }

    public boolean rlBpc_Load(RlibMain rlib, int BpcNo, String FileName) {
        return rlBpc_LoadBin(rlib, BpcNo, rlFle_GetFileData(rlib, FileName, null));
    }

    //////////////////////////////////
    //@ BPCファイルのデータを設定(ファイルを読み込まない形式)
    //- BpcNo ロード対象ID
    //- BpcData 構造化されたBPCデータ
    //@ 常にfalse
    public boolean rlBpc_LoadBin(RlibMain rlib, int BpcNo, byte[] BpcData) {
        RLBPC_DATA Bpc = rlib.Bpc[BpcNo];
        byte Data[] = BpcData;
        int i;
        int data_size = 0;
        boolean old_f = false;

        if (Data == null) {
            rlSys_SetError(rlib, 1602, 11, "Param FALSE");
        } else {
            // A leading '@' or '%' marks the newer layout: that byte is skipped and records are 16
            // bytes each. Otherwise each record is preceded by 5 extra bytes.
            if ((Data[data_size] == '@') || (Data[data_size] == '%')) {
                old_f = false;
            } else {
                old_f = true;
            }
            if (old_f == false) data_size++;

            // データ数取得
            Bpc.CutNum = (int) rlSys_CtoIU(4, Data, data_size);
            data_size += 4;

            try {
                if (Bpc.CutNum >= 1) {
                    //領域確保
                    Bpc.pCutData = new RLBPC_RECT[Bpc.CutNum + 1];
                    for (i = 0; i < Bpc.CutNum; i++) {
                        Bpc.pCutData[i] = new RLBPC_RECT();
                        if (old_f == true) data_size += 5;
                        Bpc.pCutData[i].x = (short) rlSys_CtoIS(4, Data, data_size);
                        data_size += 4;
                        Bpc.pCutData[i].y = (short) rlSys_CtoIS(4, Data, data_size);
                        data_size += 4;
                        Bpc.pCutData[i].w = (short) rlSys_CtoIS(4, Data, data_size);
                        data_size += 4;
                        Bpc.pCutData[i].h = (short) rlSys_CtoIS(4, Data, data_size);
                        data_size += 4;

                    }
                }
            } catch (Throwable exe) {
                // Error detail 5 means the array was never allocated; 6 means parsing failed
                // partway and the earlier rectangles are kept.
                if (Bpc.pCutData == null) rlSys_SetError(rlib, 1602, 5, exe.toString());
                else rlSys_SetError(rlib, 1602, 6, exe.toString());
            }
        }
        return false;
    }

    //////////////////////////////////
    //@ BPCデータを解放する
    //- BpcNo 解放するBPCID
    public void rlBpc_Release(RlibMain rlib, int BpcNo) {
        RLBPC_DATA Bpc;

        if (rlib.Bpc == null) return;
        Bpc = rlib.Bpc[BpcNo];
        if (Bpc != null) {

            Bpc.CutNum = 0;
            Bpc.pCutData = null;

        }

    }

    /////////////////////////////////
    // BPCファイルがロードされているかどうかを判定する
    // BPCID・BPCテーブルId
    // trueならロードされている
    public boolean rlBpc_IsLoad(RlibMain rlib, int BpcNo) {
        RLBPC_DATA Bpc = rlib.Bpc[BpcNo];

        // An entry whose CutNum is 0, including one after rlBpc_Release, counts as not loaded.
        if (Bpc == null) return false;
        else if (Bpc.CutNum == 0) return false;
        return true;
    }

    /////////////////////////////////
    // 指定されたBPCファイルの矩形データを取得する
    // BPCファイルId・どの切り取りデータ割り当てるか指定するデータ番号
    // 矩形データ
    public RLBPC_RECT rlBpc_GetData(RlibMain rlib, int BpcNo, int DataNo) {
        RLBPC_DATA Bpc;

        // 分割されたBPCのデータ番号を実際のBPCに振り替える
        if ((BpcNo == 0) && (DataNo >= 175)) {
            BpcNo = 3;
            DataNo -= 175;
        } else if ((BpcNo == 0) && (DataNo >= 60)) {
            BpcNo = 2;
            DataNo -= 60;
        } else if ((BpcNo == 0) && (DataNo >= 47)) {
            BpcNo = 1;
            DataNo -= 47;
        }

        if ((BpcNo == 4) && (DataNo >= 168)) {
            BpcNo = 7;
            DataNo -= 168;
        } else if ((BpcNo == 4) && (DataNo >= 134)) {
            BpcNo = 6;
            DataNo -= 134;
        } else if ((BpcNo == 4) && (DataNo >= 102)) {
            BpcNo = 5;
            DataNo -= 102;
        }

        if ((BpcNo == 8) && (DataNo >= 94)) {
            BpcNo = 9;
            DataNo -= 94;
        }


        Bpc = rlib.Bpc[BpcNo];
        if (Bpc == null) return null;
        return Bpc.pCutData[DataNo];
    }


    ///////////////////////////////////////////////
    //////   EffectEx 用
    ///////////////////////////////////////////////
    //////////////////////////////////
    //@ EffectExを準備
    //- layer 対象レイヤー
    //- oya_num 親エフェクト数
    //- ko_num 親1つあたりの子エフェクト数
    //@ 成功するとtrue
    public boolean rlEftEx_SystemInit(RlibMain rlib, int layer, int oya_num, int ko_num) {
        int i;
        boolean ret_flag = true;

        rlib.EftExTarget = layer;

        // Entries are released using the previous EftExDataMax, so this must run before the new
        // counts overwrite it.
        for (i = 0; i < rlib.EftExDataMax; i++) {
            rlEftEx_Release(rlib, i);
        }
        rlib.EftExDataMax = oya_num;
        rlib.EftExSubDataMax = ko_num;
        rlib.EftExSubDataAllMax = ko_num * oya_num;

        // Two image slots are always used, whatever the effect counts are.
        rlib.EftExImageMax = 2;

        try {
            //領域確保
            rlib.EftExData = new RLEFTEX_DATA[rlib.EftExDataMax]; //エフェクトデータ本体
            for (i = 0; i < rlib.EftExDataMax; i++) {
                rlib.EftExData[i] = new RLEFTEX_DATA();
                // NowFrame8 == -2 marks a free slot; rlEftEx_GetInitEffect looks for exactly this
                // value.
                rlib.EftExData[i].NowFrame8 = -2;
                rlib.EftExData[i].SoundFlag = true;
            }
            //領域確保
            rlib.EftExSubData = new RLEFTEX_DATA[rlib.EftExSubDataAllMax]; //サブエフェクトデータ本体
            for (i = 0; i < rlib.EftExSubDataAllMax; i++) {
                rlib.EftExSubData[i] = new RLEFTEX_DATA();
                rlib.EftExSubData[i].NowFrame8 = -2;
                rlib.EftExSubData[i].SoundFlag = true;
                // Sub-effects start with CheckID -1.
                rlib.EftExSubData[i].CheckID = -1;
            }

            //領域確保
            rlib.EftExImage = new RLIMG_DATA[rlib.EftExImageMax]; //画像データ
            for (i = 0; i < rlib.EftExImageMax; i++)
                rlib.EftExImage[i] = new RLIMG_DATA();
            //領域確保
            rlib.EftEx_FileID = new int[rlib.EftExImageMax]; //画像ID
        } catch (Throwable exe) {
            rlSys_SetError(rlib, 2201, 41, exe.toString());
            ret_flag = false;
        }

        return ret_flag;
    }

    //////////////////////////////////
    //@ EffectExを開放する
    public void rlEftEx_SystemRelease(RlibMain rlib) {
        int i;

        for (i = 0; i < rlib.EftExDataMax; i++) {
            rlEftEx_Release(rlib, i);
        }

        // Images are released last; EftExImageMax is not reset, so this loop still covers both
        // slots.
        rlEftEx_AllRelease(rlib);

        for (i = 0; i < rlib.EftExSubDataAllMax; i++) {
            rlib.EftExSubData[i] = null;
        }
        rlib.EftExSubData = null;

        rlib.EftExDataMax = 0;
        rlib.EftExSubDataMax = 0;
        rlib.EftExSubDataAllMax = 0;

        for (i = 0; i < rlib.EftExImageMax; i++) {
            rlEftEx_ReleaseImage(rlib, i);
        }
    }

    //////////////////////////////////
    //@ 空いてるEffectEx番号を取得
    //@ 空いてる番号
    public int rlEftEx_GetInitEffect(RlibMain rlib) {
        RLEFTEX_DATA Effect;

        for (int i = 0; i < rlib.EftExDataMax; i++) {
            Effect = rlib.EftExData[i];
            if (Effect == null) continue;

            // A free slot is released and has its SetPos cleared before reuse; -1 means every slot
            // is busy.
            if (Effect.NowFrame8 == -2) {
                rlEftEx_Release(rlib, i);
                Effect.SetPos = 0;
                return i;
            }
        }

        return -1;
    }

    //////////////////////////////////
    //@ エフェクト出現位置を設定
    //- EftExID エフェクトID
    //- PosType 種類(1 = 味方, 2 = 敵)
    //- TargetX ターゲットX位置
    //- TargetY ターゲットY位置
    //@ 現在の設定数
    public int rlEftEx_SetTarget(RlibMain rlib, int EftExID, int PosType, int TargetX, int TargetY) {
        int ret_num = 0;
        RLEFTEX_DATA Effect;

        Effect = rlib.EftExData[EftExID];

        // Only type 1 leaves SetPos at 1; type 2 and unknown types leave it 0.
        Effect.SetPos = 0;

        if (PosType == 1) {
            Effect.SetPos = 1;

            // At most 9 positions are stored per side, because the check uses +1 >= 10. When full,
            // the position is dropped and the unchanged count is returned.
            if (Effect.TPlayePosNum + 1 >= 10) ret_num = Effect.TPlayePosNum;

            else {
                Effect.TPlayePos[Effect.TPlayePosNum][0] = TargetX;
                Effect.TPlayePos[Effect.TPlayePosNum][1] = TargetY;
                Effect.TPlayePosNum++;
                ret_num = Effect.TPlayePosNum;
            }
        } else if (PosType == 2) {

            if (Effect.TEnemyPosNum + 1 >= 10) ret_num = Effect.TEnemyPosNum;

            else {
                Effect.TEnemyPos[Effect.TEnemyPosNum][0] = TargetX;
                Effect.TEnemyPos[Effect.TEnemyPosNum][1] = TargetY;
                Effect.TEnemyPosNum++;
                ret_num = Effect.TEnemyPosNum;
            }
        } else {
            rlSys_SetError(rlib, 2201, 6, "Param FALSE");
        }

        return ret_num;
    }

    //! ターゲット設定をコピー
    public void _rlEftEx_CopyTarget(RLEFTEX_DATA pOrgEffect, RLEFTEX_DATA pSetEffect) {
        int i;

        pSetEffect.SetPos = pOrgEffect.SetPos;

        pSetEffect.TPlayePosNum = pOrgEffect.TPlayePosNum;
        pSetEffect.TEnemyPosNum = pOrgEffect.TEnemyPosNum;
        for (i = 0; i < pSetEffect.TPlayePosNum; i++) {
            pSetEffect.TPlayePos[i][0] = pOrgEffect.TPlayePos[i][0];
            pSetEffect.TPlayePos[i][1] = pOrgEffect.TPlayePos[i][1];
        }
        for (i = 0; i < pSetEffect.TEnemyPosNum; i++) {
            pSetEffect.TEnemyPos[i][0] = pOrgEffect.TEnemyPos[i][0];
            pSetEffect.TEnemyPos[i][1] = pOrgEffect.TEnemyPos[i][1];
        }

        // ターゲットMAXを補正
        for (i = 0; i < pSetEffect.AnimeDataNum; i++) {
            if (pSetEffect.AnimeData[i].Move_f == 0) {
                pSetEffect.AnimeData[i].TargetMax = _rlEftEx_GetTargetMax(pSetEffect, pSetEffect.AnimeData[i].StartTarget);
            } else {
                pSetEffect.AnimeData[i].TargetMax = _rlEftEx_GetTargetMax(pSetEffect, pSetEffect.AnimeData[i].EndTarget);
            }
        }

    }


    //////////////////////////////////
    //@ ターゲットを更新
    //- EftExID エフェクトID
    //- TargetNo 設定番号
    //- PosType タイプ
    //- TargetX ターゲットX位置
    //- TargetY ターゲットY位置
    public void rlEftEx_RenewTarget(RlibMain rlib, int EftExID, int TargetNo, int PosType, int TargetX, int TargetY) {
        RLEFTEX_DATA Effect;

        Effect = rlib.EftExData[EftExID];

        if (PosType == 1) {
            // TargetNo is not checked against the stored count; an existing slot is overwritten
            // and the count is unchanged.
            Effect.TPlayePos[TargetNo][0] = TargetX;
            Effect.TPlayePos[TargetNo][1] = TargetY;
        } else if (PosType == 2) {
            Effect.TEnemyPos[TargetNo][0] = TargetX;
            Effect.TEnemyPos[TargetNo][1] = TargetY;
        }
    }

    //////////////////////////////////
    //@ EffectEx画像をロード
    //- tex_num テクスチャ設定番号
    //- file_id ロードするファイルID
    //- mag_filter 拡大フィルタ
    //- min_filter 縮小フィルタ
    //@ true → 成功
    public boolean rlEftEx_LoadImage(RlibMain rlib, int tex_num, int file_id, int mag_filter, int min_filter) {
        boolean ret_flag = false;

        try {
            if ((tex_num >= 0) && (tex_num < rlib.EftExImageMax)) {
                // rlEftEx_ReleaseImage nulls the slot, so a fresh RLIMG_DATA is always created
                // below. The file id is recorded even if loading then fails.
                rlEftEx_ReleaseImage(rlib, tex_num);

                if (rlib.EftExImage[tex_num] == null) {
                    rlib.EftExImage[tex_num] = new RLIMG_DATA();
                }
                rlib.EftEx_FileID[tex_num] = file_id;
                ret_flag = rlImg_LoadImage(rlib, rlib.EftExImage[tex_num], file_id, mag_filter, min_filter);
            } else {
                rlSys_SetError(rlib, 2222, 48, "イメージファイルが存在しません:" + tex_num);
            }
        } catch (Throwable exe) {
            rlSys_SetError(rlib, 2201, 42, exe.toString());
            ret_flag = false;
        }
        return ret_flag;
    }

    //////////////////////////////////
    //@ EffectEx画像を解放
    //- tex_num テクスチャ設定番号
    void rlEftEx_ReleaseImage(RlibMain rlib, int tex_num) {

        if ((tex_num >= 0) && (tex_num < rlib.EftExImageMax)) {
            if (rlib.EftExImage[tex_num] != null) {
                rlImg_ReleaseImage(rlib, rlib.EftExImage[tex_num]);
                rlib.EftExImage[tex_num] = null;
            }
        } else {
            rlSys_SetError(rlib, 2222, 48, "イメージファイルが存在しません:" + tex_num);
        }
    }


    //////////////////////////////////
    //@ EffectEx用矩形設定ファイルをロード
    //- file_id ロードするファイルID
    public boolean rlEftEx_LoadRect(RlibMain rlib, int file_id) {
        return rlEftEx_LoadRectBin(rlib, rlFle_GetFileData(rlib, file_id, null));

    }


    //////////////////////////////////
    //@ EffectEx用矩形設定ファイルをロード
    //- file_name ロードするファイル名
    public boolean rlEftEx_LoadRect(RlibMain rlib, String file_name) {
        return rlEftEx_LoadRectBin(rlib, rlFle_GetFileData(rlib, file_name, null));

    }

    //////////////////////////////////
    //@ EffectEx用矩形設定バイナリデータから読み込み
    //- pData ロードするファイルデータ
    public boolean rlEftEx_LoadRectBin(RlibMain rlib, byte pData[]) {
        byte Data[] = pData;
        int i, j, data_size = 0;

        // Layout: a 4-byte count, then 20 bytes per entry (image number plus four rectangle ints);
        // 2 entries take 44 bytes. A count of 0 or less logs an error and keeps the old CutRect.
        int num = (int) rlSys_CtoIS(4, Data, data_size);
        data_size += 4;

        if (num <= 0) {
            rlSys_SetError(rlib, 2228, 7, "Param FALSE");
        } else {
            try {
                // The old table is replaced here, so a parse failure leaves a partly filled new
                // table and returns false.
                rlib.CutRect = new RLEFTEX_CUT_DATA[num];
                for (i = 0; i < num; i++) {
                    rlib.CutRect[i] = new RLEFTEX_CUT_DATA();
                    rlib.CutRect[i].ImageNo = (int) rlSys_CtoIS(4, Data, data_size);
                    data_size += 4;
                    for (j = 0; j < 4; j++) {
                        rlib.CutRect[i].Rect[j] = (int) rlSys_CtoIS(4, Data, data_size);
                        data_size += 4;
                    }
                }

                return true;

            } catch (Throwable exe) {
                rlSys_SetError(rlib, 2201, 44, exe.toString());
            }

        }

        return false;

    }

    //////////////////////////////////
    //@ EffectExを登録 (ファイルから読み込み)
    //- EffectExID エフェクトID
    //- file_id 読み込みファイルID
    //- AnimeNum ループ数
    //- pack_id パックID
    //- end_stop trueならEFT終了時停止
    //@ 成功するとtrue

    public boolean rlEftEx_LoadData(RlibMain rlib, int EffectExID, int file_id, int AnimeNum, int pack_id, boolean end_stop) {
        return rlEftEx_LoadDataBin(rlib, EffectExID, rlFle_GetFileData(rlib, file_id, null), AnimeNum, 0, pack_id, end_stop);
    }

}
