package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

// This file shows part of the MainRenderer class: the battle player skill list drawing code.
// Members used here but declared in other parts of the class:
//   int MBattle_GetEquipExParam(MAIN_STRUCT pApp, CHARA_DATA pChara, int Parts, int IParam)
//   int MBattleSkill_GetLongRange(MAIN_STRUCT pApp, CHARA_DATA pChara, ITEM_INFO pItem)
//   ITEM_INFO MChara_GetEquipData(MAIN_STRUCT pApp, int EquipParts, CHARA_DATA pChara)
//   int MCsv_GetData(MAIN_STRUCT pApp, int CsvFile, int Line, int Param)
//   int MDraw_BpcImage(MAIN_STRUCT pApp, int BpcFile, int Target, int x, int y, int BpcPos, int alpha)
//   int MDraw_NumImageFont(MAIN_STRUCT pApp, int BpcFile, int BpcBase0, int Target, int x, int y, int tw, int param, int keta, int FontType)
//   void MDraw_SelectButton(MAIN_STRUCT pApp, int Target, int x, int y, int w, int base_bpc)
//   void MGra_DrawLayerRect(MAIN_STRUCT pApp, int Src, int sx, int sy, int sw, int sh, int Target, int dx, int dy, int alpha, int type)
//   int GRA_DrawStringTxt(MAIN_STRUCT pApp, int target, int TxtID, int TxtNo, int color, int x, int y, int draw_pos)
//   void GRA_BufferClear(MAIN_STRUCT pApp, int Target)
//   void MItem_DrawIcon(MAIN_STRUCT pApp, int Target, int IconNo, boolean Gray, int x, int y)
//   void MScroll_DrawScrollBar(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int Target, int offset_x)
//   int MScroll_DrawPosYCheck(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo, int dy)
//   int MScroll_GetDrawHeigth(MAIN_STRUCT pApp, SCROLL_INFO pScrollInfo)
//   void _SeqForceSkill_TxtDraw(MAIN_STRUCT pApp, int Target, int x, int y, int SkillID, int SkillLv)

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    void _SeqBattlePlayerSList_DrawSeireiList(MAIN_STRUCT pApp,int Target)
    {
        SCROLL_INFO		pSummonScroll	= pApp.pSeq.BPSList_SummonList;
        int				select		= pSummonScroll.select_pos;
        int				draw_check;
        int				bpc_id;
        int				i,dy,dw;
        int				Plt;
        int				sx,sy,sw,sh;

        // The list is built in buffer 105, so it is cleared first to drop the previous frame's
        // rows.
        GRA_BufferClear(pApp,105);

        //召喚獣のリスト
        dy = pSummonScroll.sy;
        dw = pSummonScroll.dw;
        for(i=0;i<pSummonScroll.list_max;i++){
            draw_check = MScroll_DrawPosYCheck(pApp, pSummonScroll, dy);
            if(draw_check == 0){
                bpc_id = 97;
                //選択中の背景変更
                if(i == select){
                    bpc_id = 100;
                }

                MDraw_SelectButton(pApp, 105, 0, dy, dw, bpc_id);

                //文字色は固定
                Plt = 3353110;
                GRA_DrawStringTxt(pApp, 105, 1,
                        i+pApp.pSeq.BPSList_CharaID, Plt, 54, dy+30, 0);

                dy += MScroll_GetDrawHeigth(pApp, pSummonScroll);
            }
            else if(draw_check == 1){
                break;
            }
            else{
                dy += MScroll_GetDrawHeigth(pApp, pSummonScroll);
            }
        }


        MScroll_DrawScrollBar(pApp, pSummonScroll, 105, 0);

        sx = pSummonScroll.dx;
        sy = pSummonScroll.dy;
        sw = 640;
        sh = pSummonScroll.dh;
        // Only a 640-wide, dh-high area is copied from the buffer to Target at the scroll's dx,
        // dy.
        MGra_DrawLayerRect(pApp, 105, 0, 0, sw, sh, Target, sx, sy, -1, 0);
    }

    void _SeqBattlePlayerSList_DrawSkillInfo(MAIN_STRUCT pApp,int Target,CHARA_DATA pChara,int SID)
    {
        ITEM_INFO 		pArms;

        CHARA_SKILL		pSkill;
        int				i,Attr,attr_set;
        int				Mp;
        int				Range;
        int				x,y;
        boolean			Alpha;
        int				bpc_id;
        int				icon_id[] = {11,12,13,14,15,16,17,18,19,20,21};

        pArms = MChara_GetEquipData(pApp,0,pChara);

        pSkill = pChara.Skill5[SID];		//n番目のスキル

        //属性アイコン
        Attr = MCsv_GetData(pApp,4,pSkill.SkillID,6);

        attr_set = 0;
        // Attr below 7 maps to frame 72+Attr, 7 to 98 and 8 to 115. Any larger value leaves frame
        // 0.
        if(Attr < 7){
            attr_set = 72 +	Attr;
        }
        if(Attr == 7){
            attr_set = 98;
        }
        if(Attr == 8){
            attr_set = 115;
        }
            MDraw_BpcImage(pApp, 15, Target, 87, 720, attr_set, 256);

        //MP消費量
        Mp = MCsv_GetData(pApp,4,pSkill.SkillID,12+pSkill.SLv1);
        // Reductions apply only to a positive base cost, so a zero-cost skill stays at 0. A cost
        // that drops below 1 is raised to 1: base 10 with params 2, 1, 1 gives 10-2-3-5 = 0, shown
        // as 1.
        if(Mp > 0){
            Mp -= MBattle_GetEquipExParam(pApp,pChara,10,192);
            Mp -= (3 * MBattle_GetEquipExParam(pApp,pChara,10,193));
            Mp -= (5 * MBattle_GetEquipExParam(pApp,pChara,10,194));
            if(Mp < 1){
                Mp = 1;
            }
        }
        MDraw_NumImageFont(pApp,15,26,Target,386,723,0,Mp,3,2);

        pApp.BattlePlayerSListDrawSkillInfoLen[0] = MCsv_GetData(pApp,4,pSkill.SkillID,20+pSkill.SLv1);				//範囲縦
        pApp.BattlePlayerSListDrawSkillInfoLen[1] = MCsv_GetData(pApp,4,pSkill.SkillID,28+pSkill.SLv1);			//範囲横
        pApp.BattlePlayerSListDrawSkillInfoLen[2] = MCsv_GetData(pApp,4,pSkill.SkillID,8);					//攻撃範囲の適用性

        // A rule value of 255 swaps in the equipped weapon's range, and the long-range bonus is
        // added to the horizontal range only.
        if(pApp.BattlePlayerSListDrawSkillInfoLen[2] == 255){	//武器の範囲を使う
            pApp.BattlePlayerSListDrawSkillInfoLen[0] = MCsv_GetData(pApp,2, pArms.CsvID3,15);				//武器範囲縦
            pApp.BattlePlayerSListDrawSkillInfoLen[1] = MCsv_GetData(pApp,2,pArms.CsvID3,16);					//武器範囲横
            pApp.BattlePlayerSListDrawSkillInfoLen[1] += MBattleSkill_GetLongRange(pApp,pChara,pArms);	//長距離武器効果
        }

            MDraw_NumImageFont(pApp,15,26,Target,491,723,0,pApp.BattlePlayerSListDrawSkillInfoLen[0],2,2);
            MDraw_NumImageFont(pApp,15,26,Target,527,723,0,pApp.BattlePlayerSListDrawSkillInfoLen[1],2,2);

        //効果範囲
        Range = MCsv_GetData(pApp,4,pSkill.SkillID,36+pSkill.SLv1);

        // Rule value 4 draws fixed frame 118 instead of the numeric effect range.
        if(pApp.BattlePlayerSListDrawSkillInfoLen[2] == 4){
            MDraw_BpcImage(pApp,15,Target,608,726,118,256);
        }else{
            MDraw_NumImageFont(pApp,15,26,Target,632,723,0,Range,2,2);
        }

        // The count of 11 must match the length of icon_id. It reads CSV columns 60 to 70.
        for(i=0;i<11;i++){			//アイコン数は11
            bpc_id = 24;
            Alpha = false;

            //アイコン(GRAY設定)
            Attr = MCsv_GetData(pApp, 4, pSkill.SkillID, 60+i);

            // Values other than 0, 1 and 2 keep the default frame 24 with no gray.
            if( Attr == 0 ){
                bpc_id = 25;
                Alpha = true;
            }
            if( Attr == 1 ){
                bpc_id = 24;
                Alpha = false;
            }
            if( Attr == 2 ){
                bpc_id = 26;
                Alpha = false;
            }
            // Icons sit 48 apart, so the last one (i=10) lands at x=585.
            x =  105+(i*48);
            y =  756;

            MItem_DrawIcon(pApp, Target, icon_id[i], Alpha, x, y);
            MDraw_BpcImage(pApp, 4, Target, x, y,bpc_id, 256);
        }

        //効果文
        _SeqForceSkill_TxtDraw(pApp,Target,24,816,pSkill.SkillID,pSkill.SLv1);

    }
}
