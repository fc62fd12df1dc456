package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    // -------------------------------------------------------------
    /** フォースログ画面の1ページを描画します。 */
    void _ForceLog_DrawPage(MAIN_STRUCT pApp, int Target) {
        int Topic, Page, PageTop, PageMax, i, j, k, Size;
        String OneMsg, OneChar;
        String[] ret;
        boolean ColorFlag;
        HELP_COMMAND pCmd;

        Topic = pApp.pSeq.FLog_SelectTopic;
        Page = pApp.pSeq.FLog_SelectPage;

        // ウィンドウを描画
        Seq_CharaInfo( pApp, 0, 72, 640, 800 );

        // ページの先頭を取得
        PageTop = pApp.pSeq.Help_PageStart[Topic] * 23;

        // 1行ずつメッセージを取得
        for( i=0; i<23; i++ ){
            int dx, dy, color;
            dx = 57;
            // Lines are 30 px apart from y=105, so the 23rd line (i=22) sits at y=765.
            dy = (i * 30) + 105;
            OneMsg = rlTxt_GetText(
                pApp.System, 37, PageTop + ((Page * 23) + i)
            );
            if( OneMsg!=null && rlStr_Len(OneMsg)>0 ){
                // コマンドを取得
                pApp.pSeq.Help_CommandNum = 0;
                // Each pass removes one "[#...]" tag from OneMsg, so the string gets shorter until
                // no "[#" is left.
                while( rlStr_Len(OneMsg)>0 ){
                    int command_head;
                    String command_line, sign, color_name;
                    int r, g, b;
                    // コマンドの検索開始
                    command_head = rlStr_GetToknIndex(OneMsg, "[#");
                    if( command_head==-1 ){
                        // もうコマンドは無い
                        break;
                    }else{
                        // コマンドがある
                        ret = rlStr_SubStringTokn2(OneMsg, "[#", "]");
                        command_line = ret[1]; // コマンド
                        // コマンドの前後の文字をつなげる
                        OneMsg = rlStr_Cat(ret[0], ret[2]);
                        // コマンドを入れる場所を取得
                        pCmd = pApp.pSeq.Help_Command[pApp.pSeq.Help_CommandNum];
                        // スペースを削除
                        command_line = command_line.replaceAll(" ", "");
                        // 識別部を取得
                        ret = rlStr_SubStringTokn1(command_line,",");
                        sign = ret[0]; // 識別
                        command_line = ret[1];
                        if( rlStr_Equal( sign, "COLOR" ) ){
                            // 色変え
                            // 色情報を取得
                            ret = rlStr_SubStringTokn1(command_line,",");
                            color_name = ret[0]; // 色
                            command_line = ret[1];
                            // 色変えコマンドをスタック
                            pCmd.Type = 1; // フォントの色変え
                            // Names that match none of the checks below keep this value, which is
                            // the same colour used for untagged text. Matching is exact, so the
                            // name must be spelled "GLAY" as tested.
                            pCmd.Param = 3353110; // デフォルトの色
                            if ( rlStr_Equal( color_name, "BLACK" ) ){
                                    pCmd.Param = 0;
                            }
                            if ( rlStr_Equal( color_name, "WHITE" ) ){
                                    pCmd.Param = 16777215;
                            }
                            if ( rlStr_Equal( color_name, "RED" ) ){
                                    pCmd.Param = 16711680;
                            }
                            if ( rlStr_Equal( color_name, "GREEN" ) ){
                                    pCmd.Param = 65280;
                            }
                            if ( rlStr_Equal( color_name, "BLUE" ) ){
                                    pCmd.Param = 255;
                            }
                            if ( rlStr_Equal( color_name, "YELLOW" ) ){
                                    pCmd.Param = 16776960;
                            }
                            if ( rlStr_Equal( color_name, "GLAY" ) ){
                                    pCmd.Param = 8421504;
                            }
                            // 文字範囲を取得
                            ret = rlStr_SubStringTokn1(command_line,",");
                            // Positions in the tag are 1-based and become 0-based here. They are
                            // checked inclusively against the text left after every tag in the
                            // line is removed, so "[#COLOR,RED,3,5]" colours characters 2 to 4 of
                            // the stripped line.
                            pCmd.x = Integer.parseInt( ret[0] ) - 1; // 文字座標は0スタート
                            pCmd.y = Integer.parseInt( ret[1] ) - 1;
                            pApp.pSeq.Help_CommandNum++;
                        }
                        if( rlStr_Equal( sign, "COLOR_RGB" ) ){
                            // RGB色変え
                            pCmd.Type = 1; // フォントの色変え
                            pCmd.Param = 3353110;
                            // 色情報を取得
                            ret = rlStr_SubStringTokn1(command_line,",");
                            r = Integer.parseInt( ret[0] ); // R
                            command_line = ret[1];
                            ret = rlStr_SubStringTokn1(command_line,",");
                            g = Integer.parseInt( ret[0] ); // G
                            command_line = ret[1];
                            ret = rlStr_SubStringTokn1(command_line,",");
                            b = Integer.parseInt( ret[0] ); // B
                            command_line = ret[1];
                            // Packs the colour as 0xRRGGBB, so r=255, g=128, b=0 gives 16711680 +
                            // 32768 + 0 = 16744448. Components are not clamped, so values above
                            // 255 spill into the next channel.
                            pCmd.Param = (r * 65536) + (g * 256) + b;
                            // 文字範囲を取得
                            ret = rlStr_SubStringTokn1(command_line,",");
                            pCmd.x = Integer.parseInt( ret[0] ) - 1; // 文字座標は0スタート
                            pCmd.y = Integer.parseInt( ret[1] ) - 1;
                            pApp.pSeq.Help_CommandNum++;
                        }
                        // BPC coordinates are screen pixels, not character positions, so they are
                        // not shifted down by one.
                        if( rlStr_Equal( sign, "BPC" ) ){
                            // BPC描画
                            // BPCの情報を取得
                            ret = rlStr_SubStringTokn1(command_line,",");
                            command_line = ret[1];
                            pCmd.Type = 2; // BPC描画
                            pCmd.Param = Integer.parseInt( ret[0] ); // BPCフレーム
                            // 配置座標を取得
                            ret = rlStr_SubStringTokn1(command_line,",");
                            pCmd.x = Integer.parseInt( ret[0] );
                            pCmd.y = Integer.parseInt( ret[1] );
                            pApp.pSeq.Help_CommandNum++;
                        }
                    }
                }
                // Per-character drawing is needed only when a colour range exists; otherwise the
                // whole line goes out in one call.
                ColorFlag = false;
                // コマンドを検索
                for( j=0; j<pApp.pSeq.Help_CommandNum; j++ ){
                    pCmd = pApp.pSeq.Help_Command[j];
                    // 色変えコマンドがあるか？
                    if( pCmd.Type==1 ){
                        // 色変えコマンドあり
                        ColorFlag = true;
                    }
                }
                // BPC描画
                for( j=0; j<pApp.pSeq.Help_CommandNum; j++){
                    pCmd = pApp.pSeq.Help_Command[j];
                    if( pCmd.Type==2 ){
                        MDraw_BpcImage(
                            pApp, 16,
                            Target, pCmd.x, pCmd.y, pCmd.Param, 256
                        );
                    }
                }
                if( ColorFlag ){
                    // 色変えコマンドがある：1文字ずつ描画
                    Size = rlStr_Len(OneMsg);
                    for( k=0; k<Size; k++ ){
                        OneChar = rlStr_Substring(OneMsg, k, 1);
                        // 文字の色を調べる
                        color = 3353110;
                        for( j=0; j<pApp.pSeq.Help_CommandNum; j++){
                            pCmd = pApp.pSeq.Help_Command[j];
                            if( pCmd.Type==1 ){
                                // Commands are scanned in order and none stops the scan, so when
                                // ranges overlap the last matching command sets the colour.
                                if( k>=pCmd.x && k<=pCmd.y ){
                                    // 色指定に指定された範囲内にいる
                                    color = pCmd.Param;
                                }
                            }
                        }
                        // The returned value becomes the x of the next character, so characters
                        // follow each other across the line.
                        dx = GRA_DrawStringMeg(
                            pApp, Target, OneChar, color, dx, dy, 0
                        );
                    }
                }else{
                    // 色変えコマンドが無い
                    GRA_DrawStringMeg(
                        pApp, Target, OneMsg, 3353110, dx, dy, 0
                    );
                }
            }
        }

        // ページ数を表示
        PageMax = MCsv_GetData(pApp, 8, pApp.pSeq.FLog_StageID[Topic], 7);
        // Page is 0-based, so it is shown as Page + 1 against the total taken from the stage
        // table.
        MDraw_NumImageFont(
            pApp, 15, 26, Target,
            305, 816, 0, Page + 1, 3, 2
        );
        MDraw_NumImageFont(
            pApp, 15, 26, Target,
            336, 816, 0, PageMax, 3, 0
        );
        // スラッシュを表示
        MDraw_BpcImage(pApp, 15, Target, 312, 816, 40, 256);

        // LRボタンを描画
        int x = rlEtc_GetUpDownParam(0,15,10,pApp.pGame.CslCount);
        MButton_DrawPos(pApp, pApp.pSeq.Help_LRButton[0], Target, 12 - x,384);
        MButton_DrawPos(pApp, pApp.pSeq.Help_LRButton[1], Target, 600 + x,384);
    }


    // -------------------------------------------------------------
    /** フォースログ画面のLRボタンを初期化します。 */
    void _ForceLog_InitButton(MAIN_STRUCT pApp) {
        BUTTON_INFO pBtn;
        int i, base_bpc, n, key_pri;
        final int[][] ORDER = { {168,168}, {169,169} };
        int[] key_id;
        base_bpc = 4;
        // キー割り当て
        key_id = new int[2];
        key_id[0] = 126;
        key_id[1] = 127;
        key_pri = 75;
        for( i=0; i<2; i++ ){
            pBtn = pApp.pSeq.Help_LRButton[i];
            n = 0;
            // (i * 588) + 12 gives x = 12 and 600, the same rest positions used when the buttons
            // are drawn.
            MButton_NormalButtonInit(pApp,
                pBtn, (i * 588) + 12, 384, 30, 102, base_bpc,
                ORDER[i][n], ORDER[i][n+1], ORDER[i][n], key_id[i], key_pri
            );
            // 押す確定矩形を追加(自分自身の座標からの矩形)
            MButton_AddKeyRect(pApp, pBtn, 15, 15, 15, 15);
            // ボタンを操作可能にする
            MButton_SetState(pApp, pBtn, 1);
        }
    }

    /** フォースログ画面のLRボタンの操作可不可を変更します。 */
    void _ForceLog_SetButtonEnable(MAIN_STRUCT pApp, boolean enable) {
        int i;
        for( i=0; i<2; i++ ){
            // 操作可否を設定する
            MButton_SetEnable(pApp,pApp.pSeq.Help_LRButton[i], enable);
        }
    }

    /** フォースログ画面のLRボタンをタップ判定します。
        タッチされたボタンのIDか-1を返します */
    int _ForceLog_GetButtonTap(MAIN_STRUCT pApp) {
        int i;
        /* ボタンタッチ判定 */
        for( i=0; i<2; i++ ){
            // Button 0 is tested first, so it wins when both report a press. Repeat means a held
            // button keeps returning its index.
            if( MButton_isPushRepeat(pApp,pApp.pSeq.Help_LRButton[i]) ){
                return i;
            }
        }
        return -1;
    }

    /** フォースログの条件一覧を生成 */
    void _ForceLog_SetList(MAIN_STRUCT pApp) {
        int i, n, id, flag, check, val;
        // リスト作成
        i = MLib_Csv_GetNum(pApp, 8);
        // Slot 0 always holds stage row 0, whatever its conditions, and rows from 1 on are
        // filtered below.
        pApp.pSeq.FLog_StageID[0] = 0;
        pApp.pSeq.FLog_StageNum = 1;
        for( id=1; id<i; id++ ){
            n = MCsv_GetData(pApp, 8, id, 0);
            if( n==0 ) {
                // The flag number in column 10 is 1-based, while Scp_EventFlag is indexed from 0.
                flag = MCsv_GetData(pApp, 8, id, 10) - 1;
                check = MCsv_GetData(pApp, 8, id, 11);
                val = MCsv_GetData(pApp, 8, id, 12);
                switch (check) {
                    case 1:
                        if (val == pApp.pGame.Scp_EventFlag[flag]) {
                            // リスト追加
                            pApp.pSeq.FLog_StageID[pApp.pSeq.FLog_StageNum] = id;
                            pApp.pSeq.FLog_StageNum++;
                        }
                        break;
                    case 2:
                        // Check 2 keeps the row while the flag value is at most val, and check 3
                        // keeps it while the flag value is at least val.
                        if (val >= pApp.pGame.Scp_EventFlag[flag]) {
                            // リスト追加
                            pApp.pSeq.FLog_StageID[pApp.pSeq.FLog_StageNum] = id;
                            pApp.pSeq.FLog_StageNum++;
                        }
                        break;
                    case 3:
                        if (val <= pApp.pGame.Scp_EventFlag[flag]) {
                            // リスト追加
                            pApp.pSeq.FLog_StageID[pApp.pSeq.FLog_StageNum] = id;
                            pApp.pSeq.FLog_StageNum++;
                        }
                        break;
                    default:
                        // 条件なしはそのままリスト追加
                        pApp.pSeq.FLog_StageID[pApp.pSeq.FLog_StageNum] = id;
                        pApp.pSeq.FLog_StageNum++;
                        break;
                }
            }
        }
        // The count grows from 1 with each added row and is then reduced by one. It ends as the
        // number of rows added after slot 0, which is also the last valid index, e.g. 3 added rows
        // give 3.
        pApp.pSeq.FLog_StageNum--;
    }

    /** バトルシーケンス：バトルステージ開始 */
    void Seq_05_BattleStageStart_Func(MAIN_STRUCT pApp, int Type) {
        int i, j;
        switch( Type ){
            case 1:
                // マップ倍率のセット
                Seq_SetMapScale(pApp, 4096);
                // FBOとイメージの解放
                for( i=0; i<100-1; i++ ) rlFbo_ReleaseFBO(pApp.System, i+4);
                rlImg_ReleaseImage(pApp.System, 8);
                rlImg_ReleaseImage(pApp.System, 9);
                rlImg_ReleaseImage(pApp.System, 10);
                rlImg_ReleaseImage(pApp.System, 11);
                rlImg_ReleaseImage(pApp.System, 12);
                rlImg_ReleaseImage(pApp.System, 13);
                rlImg_ReleaseImage(pApp.System, 14);
                rlImg_ReleaseImage(pApp.System, 15);
                rlImg_ReleaseImage(pApp.System, 16);
                rlImg_ReleaseImage(pApp.System, 17);
                rlImg_ReleaseImage(pApp.System, 18);
                rlImg_ReleaseImage(pApp.System, 19);
                rlImg_ReleaseImage(pApp.System, 28);
                rlImg_ReleaseImage(pApp.System, 29);
                pApp.pGame.MapPosX = 0;
                pApp.pGame.MapPosY = 0;
                // ステータス
                pApp.pSeq.BMPlaye_pStatusChara = null;
                // 職業を初期化する
                MJob_Init(pApp);
                // 武器を初期化する
                MWeapon_Init(pApp);
                // カーソル初期化
                pApp.pGame.CslAnime = 0;
                pApp.pGame.CslCount = 0;
                pApp.pGame.Turn2 = -1;
                // メイン画面クリア
                rlGra_FillRect(
                        pApp.System, pApp.pGame.MainFbo, 0,0, 640, 960, 0, 255
                );
                // キャラクター名テーブルのクリア
                for( i=0; i<13; i++ ){
                    pApp.pGame.CharaNameTblNum[i] = 0;
                    for( j=0; j<40; j++ ){
                        pApp.pGame.CharaNameTbl[i][j] = 0;
                    }
                }
                WindowLayerRelease(pApp);          // ウィンドウレイヤーの解放
                SelectButtonLayerRelease(pApp);    // 選択肢ボタンレイヤーの解放
                // エフェクトの初期化
                rlEftEx_SystemInit(pApp.System, pApp.pGame.MainFbo, 11, 32);
                rlEftEx_LoadImage(
                    pApp.System, 0, 21,
                    9729, 9729
                );
                rlEftEx_LoadImage(
                    pApp.System, 1, 22,
                    9729, 9729
                );
                // エフェクト矩形の読み込み
                rlEftEx_LoadRect(pApp.System, 8 * 2);
                // データファイルのセット
                rlMpk_FileSet(pApp.System,
                    7,
                    17
                );
                break;
            case 2:
                break;
            case 3:
                // ボタンのステータスをセットする
                MButton_SetSoftKeyState(pApp, 1, -1, 0);
                // キー操作を禁止する
                pApp.SoftKeyNow[1] = -1;
                // ソースイメージを1枚ずつ読み込む
                if( !rlImg_IsLoad( pApp.System, 39 ) ){
                    rlImg_LoadImage( pApp.System, 39, 620, 9729 );
                }else if( !rlImg_IsLoad( pApp.System, 40 ) ){
                    rlImg_LoadImage( pApp.System, 40, 621, 9729 );
                }else if( !rlImg_IsLoad( pApp.System, 41 ) ){
                    rlImg_LoadImage( pApp.System, 41, 403, 9729 );
                }else if( !rlImg_IsLoad( pApp.System, 143 ) ){
                    rlImg_LoadImage( pApp.System, 143, 624, 9729 );
                }else{
                    // 開始イベントのスクリプトを調べる
                    j = MCsv_GetData(pApp, 8, pApp.pGame.StageNow-1, 3);
                    j -= 1;
                    if( j>=0 ){
                        if( !MScp_Load(pApp,1,j) ){
                            // 読み込めなかったので戦闘メインへ
                            Seq_Set(pApp,502,0);
                            break;
                        }
                        // 終了後のシーケンスをセット
                        pApp.pSeq.BMEvent_EndFunc = 504;
                        pApp.pGame.EventSpeedUp = 0;
                        Seq_Set(pApp,602,0);
                    }else{
                        Seq_Set(pApp,502,0);
                    }
                    // 音量フェードを終了
                    MSound_VolFadeEnd(pApp);
                }
                break;
            case 4:
                int Target = pApp.pGame.MainFbo;
                rlGra_FillRect(
                        pApp.System, Target, 0,0, 640, 960, 0, 255
                );
                // ロード用の表示
                MBabChara_UpDateAnimeFrameOne(pApp,pApp.pGame.LoadBab,null,1);
                MBabChara_DrawOne(
                    pApp,Target,
                    580,900, null,pApp.pGame.LoadBab, 0, -1
                );
                break;
        }
    }



    /** バトルシーケンス：バトル初期化 */
    void Seq_05_BattleInit_Func(MAIN_STRUCT pApp, int Type) {
        int i, j;
        SCP_RULE_DATA pRulu;
        SCP_RULE_DATA ScpRule;
        byte[] pData;
        int[] size = new int[1];
        switch( Type ){
            case 1:
                int LoadMapC, LoadMapO;
                ScpRule = pApp.pGame.ScpRule;
                // The map numbers from before this stage are kept, so a reload is needed only when
                // the new values differ.
                LoadMapC = pApp.pGame.LoadMapC;
                LoadMapO = pApp.pGame.LoadMapO;
                // マップ倍率のセット
                Seq_SetMapScale(pApp,4096);
                // データの初期化
                MBattle_InitCharaBattleData(pApp);
                MScp_InitAllData(pApp,false);
                pApp.pGame.EnemyNow = 0;
                // メイン画面クリア
                rlGra_FillRect(
                        pApp.System,pApp.pGame.MainFbo, 0,0, 640, 960, 0, 255
                );

                // ルールデータ作成
                pApp.pGame.ScpRule = (new SCP_RULE_DATA()); // ルールデータ
                pRulu = pApp.pGame.ScpRule;
                // データのリセット
                for( i=0; i<15; i++ ){
                    // -1 marks an empty slot in the rule tables.
                    pRulu.ForceNo[i] = -1;            // 番号
                    pRulu.ForceX[i] = -1;             // 配置
                    pRulu.ForceY[i] = -1;
                    pRulu.ForceDirect[i] = -1;
                    pRulu.OffNo[i] = -1;
                    pRulu.NpcLv[i] = -1;              // NPC Level
                    pRulu.NpcX[i] = -1;               // NPC 配置
                    pRulu.NpcY[i] = -1;
                    pRulu.NpcDirect[i] = -1;
                }
                for( i=0; i<20; i++ ){
                    pRulu.AddForceFlag[i] = -1;       // 条件
                    pRulu.AddForceTrn[i] = -1;        // 発動ターン
                    pRulu.AddForceNo[i] = -1;         // 番号
                    pRulu.AddForceX[i] = -1;          // 配置
                    pRulu.AddForceY[i] = -1;
                    pRulu.AddForceDirect[i] = -1;     // 向き
                    pRulu.StartPosX[i] = -1;          // 開始位置
                    pRulu.StartPosY[i] = -1;
                }
                pRulu.ForceNum = 0;                   // 数
                pRulu.OffNum = 0;
                pRulu.NpcNum = 0;
                pRulu.AddForceNum = 0;
                pRulu.StartPosNum = 0;
                // The table stores 1-based map numbers, and they are cast to short as stored.
                pApp.pGame.LoadMapC = (short)(MCsv_GetData(pApp,8,pApp.pGame.StageNow-1,8)-1);
                pApp.pGame.LoadMapO = (short)(MCsv_GetData(pApp,8,pApp.pGame.StageNow-1,9)-1);
                // BGMを鳴らす
                j = MCsv_GetData(pApp,8,pApp.pGame.StageNow-1,14);
                j -= 1;
                if( j>=0 ) MSound_Play(pApp,j+1, 0);
                // スクリプト読み込み
                j = MCsv_GetData(pApp,8,pApp.pGame.StageNow-1,2);
                j -= 1;
                if( MScp_Load(pApp,2,j) ){
                    // ポインタのリセット
                    pApp.pSeq.BMPlaye_pStatusChara = null;
                    // スクリプト処理を実行
                    while( !MScp_FuncActive(pApp) ){}
                    Load_InitLoadData(pApp); // ロードデータの初期化
                    boolean Flag = false;
                    if( pApp.pGame.LoadMapC != LoadMapC ) Flag = true;
                    if( pApp.pGame.LoadMapO != LoadMapO ) Flag = true;
                    if( Flag ){
                        MMap_ReleaseMapData(pApp); // マップデータの解放
                        // Setting LoadData[0] makes step 3 load the map data and then its image.
                        pApp.LoadData[0] = true; // データロード
                    }
                    pApp.pGame.CharaNameTblNum = new int[13];
                    pApp.pGame.CharaNameTbl = new int[13][40];
                }
                break;
            case 2:
                break;
            case 3:
                int loop, ID, ENow, ONow;
                boolean ret, Sleep;
                MAP_ENEMY pEnemy2;
                CHARA_DATA pChara;
                MAP_OBJECT pObject;
                MAP_EVENT pEvent;
                MAP_DATA pSq;
                // 開始時の位置を覚えておく
                ENow = pApp.pGame.EnemyNow;
                ONow = pApp.pGame.Map.ObjectNow;
                // ボタンのステータスをセットする
                MButton_SetSoftKeyState(pApp, 1, -1, 0);
                // キー操作を禁止する
                pApp.SoftKeyNow[1] = -1;
                // カウント
                loop = 0;
                // マップデータの読み込み
                if( pApp.LoadData[0] ){
                    pData = rlMpk_GetData(pApp.System,10, pApp.pGame.LoadMapC, size);
                    MMap_LoadMapData(pApp,pData, pApp.pGame.LoadMapC);
                    // Map data must come before its image, so clearing [0] and setting [1] puts
                    // the image load next.
                    pApp.LoadData[0] = false;
                    pApp.LoadData[1] = true;
                    // マップオブジェクトの設定
                    ret = MMap_SetMapObje(pApp,pApp.pGame.LoadMapO);
                    if( !ret ) return;
                    // 待ち時間を調べる
                    Sleep = Seq_GetStartWaitSleepTime(pApp);
                    // loop > 0 makes sure at least one unit of work is done before giving way to
                    // the wait time, so each call makes progress.
                    if( Sleep && loop>0 ) return; // 処理中断
                    loop++;
                }
                // マップデータのソースイメージの読み込み
                if( pApp.LoadData[1] ){
                    // イメージのロード
                    ret = rlImg_LoadImage(pApp.System,
                            37, (pApp.pGame.LoadMapC+476), 9729
                    );
                    // A failed image load leaves LoadData[1] set, so the load is tried again on
                    // the next call.
                    if( !ret ) return;
                    else pApp.LoadData[1] = false;
                    // ロード完了後、マップに設定
                    MMap_SetMapImage(pApp,0);
                    // 待ち時間を調べる
                    Sleep = Seq_GetStartWaitSleepTime(pApp);
                    if( Sleep && loop>0 ) return; // 処理中断
                    loop++;
                }
                // 敵キャラクターの初期データを作る
                for( i=ENow; i<pApp.pGame.Map.EnemyNum; i++ ){
                    pEnemy2 = pApp.pGame.Map.pEnemy[i]; // ポインタの設定
                    pChara = pApp.pGame.Enemy2[i]; // ポインタの設定
                    MEnemy_SetCharaParam(pApp,pChara,pEnemy2,null); // 情報セット
                    MBabChara_SetAnime(pApp,pChara,4, -1, pChara.Direct, false); // アニメを設定
                    MBabChara_SetFrameLoop(pApp,pChara,0,true); // フレームループを設定
                    pChara.JobData5 = (short)MJob_Load(pApp,pChara); // 職業のロード
                    pChara.ExAnimeID = MChara_CheckEqipChenge(pApp,pChara); // 装備変更チェック
                    MWeapon_Load(pApp,pChara); // 武器のロード
                    pChara.pWeapon = MWeapon_GetData(pApp,pChara); // ポインタ取得
                    pChara.pSild = MSild_GetData(pApp,pChara); // ポインタ取得
                    pChara.BatleID = (short)i; // ID設定
                    pChara.UseLayer = -1;
                    pChara.DrawDirect = -1; // 描画方向
                    pChara.DrawFrame = -1; // 描画フレーム
                    pChara.PosX = pEnemy2.x; // 座標
                    pChara.PosY = pEnemy2.y; // 座標
                    pChara.MoveExAnimeStop = 0;
                    pChara.MoveExDirectStop = 0;
                    pChara.EventBig = 0;
                    // マップデータにキャラクターをセット
                    if( pEnemy2.x==-1 && pEnemy2.y==-1 ){
                        // 配置座標が無い
                        pChara.BattleFlag = 0;
                    }else{
                        // マップデータへ登録
                        Map_DataSetChara(pApp,0, pEnemy2.x, pEnemy2.y, 1, pChara); // マップに登録
                    }
                    // Advanced per enemy, so a call that gives way here resumes with the next
                    // enemy.
                    pApp.pGame.EnemyNow++;
                    // 待ち時間を調べる
                    Sleep = Seq_GetStartWaitSleepTime(pApp);
                    if( Sleep && loop>0 ) return; // 処理中断
                    loop++;
                }
                // マップデータにオブジェクトをセットし、ソースイメージを読み込む
                for( i=ONow; i<pApp.pGame.Map.ObjectNum; i++ ){
                    pObject = pApp.pGame.Map.pObject1[i];
                    pSq = Map_GetMapData(pApp, pObject.x, pObject.y);
                    pSq.pObject3[0] = pObject; // オブジェクトをセット
                    pSq.ObjectAlpha[0] = 256; // アルファ値設定
                    pSq.ObjectAnime[0] = pObject.Frame4; // 開始フレームを設定
                    if( pObject.Anime4!=0 ){
                        MObject_AddAnimeObject(pApp,pSq);
                    }
                    ID = pObject.ID; // イメージIDを使う
                    // ObjectNow advances only once the object's image is already loaded.
                    if( rlImg_IsLoad(pApp.System,ID+142) ){ // ロード済みか
                        pApp.pGame.Map.ObjectNow++;
                    }else{
                        // 未ロードの場合はソースイメージのロード
                        rlImg_LoadImage(pApp.System,
                                ID+142, (ID+623), 9729
                        );
                        // 待ち時間を調べる
                        Sleep = Seq_GetStartWaitSleepTime(pApp);
                        if( Sleep && loop>0 ) return; // 処理中断
                        loop++;
                    }
                }
                // マップデータにイベントをセット
                for( i=0; i<pApp.pGame.Map.EventNum; i++ ){
                    pEvent = pApp.pGame.Map.pEvent[i];
                    pSq = Map_GetMapData(pApp, pEvent.x, pEvent.y);
                    pSq.pEvent5 = pApp.pGame.Map.pEvent[i]; // イベントをセット
                }
                // 次のシーケンスに移行
                Seq_Set(pApp,503,3);
                break;
            case 4:
                int Target = pApp.pGame.MainFbo;
                rlGra_FillRect(
                        pApp.System,Target, 0,0, 640, 960, 0, 255
                );
                // ロード用の表示
                MBabChara_UpDateAnimeFrameOne(pApp,pApp.pGame.LoadBab,null,1);
                MBabChara_DrawOne(
                    pApp,Target, // 描画先のFBO
                    580,900, null,pApp.pGame.LoadBab, 0, -1
                );
        }
    }


}
