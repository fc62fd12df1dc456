package com.valdalin.merce_saga3;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;

class MainRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, MediaPlayer.OnCompletionListener {

    /**
     * FMenu_CharaInfo must hold at least PlayerNum buttons.
     */
    void _SeqForceInfo_SetCharaButtonState(MAIN_STRUCT pApp, int state) {
        for (int i = 0; i < pApp.pGame.PlayerNum; i++) {
            MButton_SetState(pApp, pApp.pSeq.FMenu_CharaInfo[i], state);
        }
    }

    //隊編成画面でのボタン表示
    void _SeqForceInfo_DrawCharaButton(MAIN_STRUCT pApp, int target) {
        for (int i = 0; i < pApp.pGame.PlayerNum; i++) {
            MButton_Draw(pApp, pApp.pSeq.FMenu_CharaInfo[i], target, false);
        }
    }

    /**
     * Row buttons sit at x = 22, 226 and 430, with keys 190 to 192. The bottom button uses key
     * 195. Index 4 must exist in FMenu_Shop.
     */
    void _SeqForceInfo_InitShopButton(MAIN_STRUCT pApp) {
        int[] txt_id = new int[]{232, 233, 234, 239};
        for (int i = 0; i < 3; i++) {
            int dx = i * 204 + 22;
            int key_id = 190 + i * 1;
            int key_pri = 50;
            MButton_SoftButtonInit(pApp, pApp.pSeq.FMenu_Shop[i], false, dx, 441, 94, txt_id[i], key_id, key_pri);
            MButton_SetState(pApp, pApp.pSeq.FMenu_Shop[i], 0);
        }
        int key_id = 195;
        int key_pri = 50;
        int dx = 225;
        int dy = 545;
        MButton_SoftButtonInit(pApp, pApp.pSeq.FMenu_Shop[3], false, dx, dy, 91, txt_id[3], key_id, key_pri);
        MButton_SetState(pApp, pApp.pSeq.FMenu_Shop[3], 0);
        // full-screen button with a higher key priority, covering the whole screen
        key_id = 196;
        key_pri = 51;
        MButton_NormalButtonInit(pApp, pApp.pSeq.FMenu_Shop[4], 0, 0, 640, 960, -1, -1, -1, -1, key_id, key_pri);
        MButton_SetState(pApp, pApp.pSeq.FMenu_Shop[4], 0);
    }

    /**
     * Each button is enabled just before it is checked, so the lowest index wins if several report
     * a tap. The result is 0 to 3, where 3 is the bottom button. The full-screen button is enabled
     * here, but its tap is never returned.
     */
    int _SeqForceInfo_GetShopButtonTap(MAIN_STRUCT pApp) {
        for (int i = 0; i < 4; i++) {
            MButton_SetState(pApp, pApp.pSeq.FMenu_Shop[i], 1);
            if (MButton_isTap(pApp, pApp.pSeq.FMenu_Shop[i])) {
                return i;
            }
        }
        MButton_SetState(pApp, pApp.pSeq.FMenu_Shop[4], 1);
        // no menu button was tapped
        return (-1);
    }

    void _SeqForceInfo_SetShopButtonState(MAIN_STRUCT pApp, int state) {
        for (int i = 0; i < 5; i++) {
            MButton_SetState(pApp, pApp.pSeq.FMenu_Shop[i], state);
        }
    }

    /**
     * All five shop buttons are enabled, but the full-screen one at index 4 is never drawn.
     */
    void _SeqForceInfo_DrawShopButton(MAIN_STRUCT pApp, int target) {
        _SeqForceInfo_SetShopButtonState(pApp, 1);
        for (int i = 0; i < 4; i++) {
            MButton_Draw(pApp, pApp.pSeq.FMenu_Shop[i], target, false);
        }
    }

    /**
     * Row buttons sit at x = 108 and 342, with keys 200 and 201. The bottom button uses key 205.
     * FMenu_Save needs four entries.
     */
    void _SeqForceInfo_InitSaveButton(MAIN_STRUCT pApp) {
        int[] txt_id = new int[]{235, 236, 239};
        for (int i = 0; i < 2; i++) {
            int dx = i * 234 + 108;
            int key_id = 200 + i * 1;
            int key_pri = 50;
            MButton_SoftButtonInit(pApp, pApp.pSeq.FMenu_Save[i], false, dx, 471, 94, txt_id[i], key_id, key_pri);
            MButton_SetState(pApp, pApp.pSeq.FMenu_Save[i], 0);
        }
        int key_id = 205;
        int key_pri = 50;
        int dx = 225;
        int dy = 576;
        MButton_SoftButtonInit(pApp, pApp.pSeq.FMenu_Save[2], false, dx, dy, 91, txt_id[2], key_id, key_pri);
        MButton_SetState(pApp, pApp.pSeq.FMenu_Save[2], 0);
        // full-screen button with a higher key priority, covering the whole screen
        key_id = 206;
        key_pri = 51;
        MButton_NormalButtonInit(pApp, pApp.pSeq.FMenu_Save[3], 0, 0, 640, 960, -1, -1, -1, -1, key_id, key_pri);
        MButton_SetState(pApp, pApp.pSeq.FMenu_Save[3], 0);
    }

    /**
     * Same scheme as the shop check: the result is 0 to 2, lowest index first. The full-screen
     * button at index 3 is enabled but never reported.
     */
    int _SeqForceInfo_GetSaveButtonTap(MAIN_STRUCT pApp) {
        for (int i = 0; i < 3; i++) {
            MButton_SetState(pApp, pApp.pSeq.FMenu_Save[i], 1);
            if (MButton_isTap(pApp, pApp.pSeq.FMenu_Save[i])) {
                return i;
            }
        }
        MButton_SetState(pApp, pApp.pSeq.FMenu_Save[3], 1);
        // no menu button was tapped
        return (-1);
    }

    void _SeqForceInfo_SetSaveButtonState(MAIN_STRUCT pApp, int state) {
        for (int i = 0; i < 4; i++) {
            MButton_SetState(pApp, pApp.pSeq.FMenu_Save[i], state);
        }
    }

    void _SeqForceInfo_DrawSaveButton(MAIN_STRUCT pApp, int target) {
        _SeqForceInfo_SetSaveButtonState(pApp, 1);
        for (int i = 0; i < 3; i++) {
            MButton_Draw(pApp, pApp.pSeq.FMenu_Save[i], target, false);
        }
    }

    /**
     * FMenu_Type 1 shows the shop menu, 3 the save menu and 2 a yes/no window. Any other value
     * draws nothing.
     */
    void _SeqForceInfo_DrawSelectMenu(MAIN_STRUCT pApp, int Target) {
        if (pApp.pSeq.FMenu_Type == 1) {
            MGra_FillRectLayerAllEx(pApp, Target, 0, 128);
            MDraw_Window(pApp, Target, 0, 370, 640, 306, false);
            MDraw_LabelImageFont(pApp, 13, Target, 16, 380, 0, "Check");
            _SeqForceInfo_DrawShopButton(pApp, Target);
        }
        if (pApp.pSeq.FMenu_Type == 3) {
            MGra_FillRectLayerAllEx(pApp, Target, 0, 128);
            MDraw_Window(pApp, Target, 60, 420, 520, 250, false);
            MDraw_LabelImageFont(pApp, 13, Target, 76, 430, 0, "Check");
            _SeqForceInfo_DrawSaveButton(pApp, Target);
        }
        if (pApp.pSeq.FMenu_Type == 2) {
            MDraw_YesNo1TxtWindow(pApp, Target, 17);
        }
    }

    void Seq_04_ForceMenu_Func(MAIN_STRUCT pApp, int Type) {
    }

    void Seq_04_ForceShop_Func(MAIN_STRUCT pApp, int Type) {
    }

}
