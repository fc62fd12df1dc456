/*
 * Reaches each system screen by the taps a player would make, from the title or the base menu, and
 * checks the state it leaves. Several tests build a second GameHost, which starts the Activity
 * again and reads the save file the first one wrote, to check that saves and options outlast a new
 * start. Helpers at the end reach the base or system menu, load from the title, wait for the lite
 * notice's dialog, and turn the party or the battle into a string, so one assertion compares a
 * whole state.
 */
package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Save and load, the suspended battle, the last save and the cleared-game start, options, help,
 * the system menu, the jewel shop and the lite notice, each from the screen a player reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SystemScreensTest {
    @Before
    public void noSaveYet() {
        // GameHost.atTitle keeps the file so later hosts can load it; the delete here makes each
        // test start without a save.
        GameHost.SAVE_FILE.delete();
    }

    @Test
    public void slotSavedFromTheBaseMenuIsLoadedBackByContinueAfterANewStart() {
        // The first battle won leaves money, a party and a story stage worth comparing after the
        // load.
        GameHost host = baseMenu();
        GAME_DATA g = host.game().pGame;
        int money = g.MMony, story = g.StageStory;
        String party = party(g);
        // Two taps from the base menu's bottom bar reach the slot screen (701).
        host.tap(472, 907);
        host.frames(30);
        host.tap(204, 510);
        assertTrue(host.runUntilSeq(701, 100));
        host.frames(30);
        // The Continue slot takes only a suspended battle, not a save from here.
        host.tap(319, 812);
        host.frames(30);
        // The Continue slot opened no yes/no window.
        assertFalse(host.game().pSeq.FSave_DrawYesNo);
        // The first slot, then yes, saves and goes back to the base menu.
        host.tap(319, 160);
        host.frames(30);
        host.yes();
        assertTrue(host.runUntilSeq(402, 100));

        // A second host starts the Activity again with the file just written.
        GameHost again = GameHost.atTitle();
        // Slot 319,160 is the one just saved to, so loadFromTitle's single tap confirms it.
        loadFromTitle(again, 319, 160);
        assertTrue(again.runUntilSeq(402, 300));
        GAME_DATA loaded = again.game().pGame;
        assertEquals(money, loaded.MMony);
        assertEquals(party, party(loaded));
        assertEquals(story, loaded.StageStory);
        // The loaded save has the first slot as its cursor position.
        assertEquals(0, loaded.Save.Config.SaveCurPos);
        // The load passes through 401 on its way to the base menu.
        assertTrue(again.seqs.contains(401));
        assertTrue(again.frameErrors.toString(), again.frameErrors.isEmpty());
    }

    @Test
    public void anEmptySlotCannotBeLoaded() {
        GameHost host = GameHost.atTitle();
        // With no save, the first tap on Load highlights it and the second opens it; loadFromTitle
        // needs only one.
        host.tap(320, 530);
        host.frames(10);
        host.tap(320, 530);
        assertTrue(host.runUntilSeq(701, 100));
        host.frames(30);
        // The first slot, the confirm soft key, then the Continue slot twice; none of them may
        // open a yes/no window.
        host.tap(319, 160);
        host.frames(30);
        host.softKey(2);
        for (int i = 0; i < 2; i++) {
            host.tap(319, 812);
            host.frames(30);
        }
        assertEquals(701, host.game().SeqNow);
        assertFalse(host.game().pSeq.FSave_DrawYesNo);
        // Soft key 1 leaves the slot screen for the title.
        host.softKey(1);
        assertTrue(host.runUntilSeq(303, 100));
    }

    @Test
    public void battleSavedFromItsSystemMenuResumesWhereItWas() {
        GameHost host = GameHost.atTitle();
        host.newGameToBattle(0);
        // The last player unit on the map that still has an action left, the same one
        // fightToTheEnd picks.
        CHARA_DATA unit = null;
        for (CHARA_DATA p : host.game().pGame.Player) {
            if (p.BattleFlag == 2 && p.FuncNum > 0) unit = p;
        }
        host.attackNearest(unit);
        // The attack spends an action, so the state saved below differs from the battle's start.
        assertTrue(host.runUntilSeq(506, 300));
        String before = battleState(host.game().pGame);
        // The battle system menu (soft key 0), its save entry and yes; the game stays in the
        // player phase.
        host.softKey(0);
        host.tap(262, 907);
        host.frames(30);
        host.yes();
        assertEquals(506, host.game().SeqNow);

        GameHost again = GameHost.atTitle();
        // The Continue slot holds the suspended battle.
        loadFromTitle(again, 319, 812);
        assertTrue(again.runUntilSeq(506, 600));
        // The resume passes through 703 before the player phase.
        assertTrue(again.seqs.contains(703));
        // Stage, places, flags, hit points and actions left all match the moment of the save.
        assertEquals(before, battleState(again.game().pGame));
        assertTrue(again.frameErrors.toString(), again.frameErrors.isEmpty());
    }

    @Test
    public void lastSaveAfterTheStaffRollStartsTheClearedGameAgainOnAHarderMode() {
        GameHost host = GameHost.atTitle();
        host.toBaseMenu();
        host.sortieAndWinUntil(803);
        assertTrue(host.staffRollToLastSave());
        host.frames(30);
        // The money at the clear; the cleared-game start below expects it plus 1000.
        int money = host.game().pGame.MMony;
        host.tap(319, 160);
        host.frames(30);
        host.yes();
        // The first clear asks for a store rating; "later" goes on to the game reset.
        assertEquals(2, host.game().pSeq.FSave_Seq);
        host.tap(224, 569);
        assertTrue(host.runUntilSeq(303, 300));
        assertTrue(host.seqs.contains(804));
        // After the reset the party is empty and the title's selection is back on its first entry.
        assertEquals(0, host.game().pGame.PlayerNum);
        assertEquals(0, host.game().pSeq.Title_Select);

        GameHost again = GameHost.atTitle();
        // A cleared save loads into difficulty selection (704), not the base menu.
        loadFromTitle(again, 319, 160);
        assertTrue(again.runUntilSeq(704, 100));
        again.frames(30);
        // Normal and hard only: maniac needs a clear on hard, so the choice wraps after two.
        for (int i = 0; i < 3; i++) {
            again.tap(563, 310);
            again.frames(30);
        }
        // Three taps over two choices go 0, 1, 0, 1, so the selection ends on 1.
        assertEquals(1, again.game().pSeq.CLoad_Select);
        again.softKey(2);
        again.yes();
        assertTrue(again.runUntilSeq(602, 300));
        GAME_DATA g = again.game().pGame;
        // Selection 1 on a cleared save starts with GameMode 2, one clear counted, and the story
        // back at stage 1.
        assertEquals(2, g.GameMode);
        assertEquals(1, g.ClearNum);
        assertEquals(1, g.StageStory);
        assertEquals(1000 + money, g.MMony);
        assertTrue(again.frameErrors.toString(), again.frameErrors.isEmpty());
    }

    @Test
    public void eachOptionChangesAndIsStillSetAfterANewStart() {
        GameHost host = systemMenuFromTitle();
        // The first row of the system menu opens the options (801) with one tap.
        host.tap(313, 142);
        assertTrue(host.runUntilSeq(801, 100));
        host.frames(30);
        // One tap on each of the five rows, 120 pixels apart: y = 142, 262, 382, 502, 622.
        for (int row = 0; row < 5; row++) {
            host.tap(369, 142 + 120 * row);
            host.frames(10);
        }
        // Music off stops the title music; sound off keeps the later arrows silent.
        assertNull(host.game().System.pBGM);
        // The sound count is taken just before another tap on the last row, which must play
        // nothing.
        int sounds = host.soundsPlayed();
        host.tap(369, 142 + 120 * 4);
        host.frames(10);
        assertEquals(sounds, host.soundsPlayed());
        host.tap(369, 142 + 120 * 4);
        host.frames(10);
        host.softKey(1);
        assertTrue(host.runUntilSeq(805, 100));

        // A new host reads the options back from the save file.
        GameHost again = GameHost.atTitle();
        SAVE_CONFIG_DATA c = again.game().pGame.Save.Config;
        assertEquals(0, c.BgmFlag);
        assertEquals(0, c.SeFlag);
        assertEquals(1, c.MesSpeed);
        assertEquals(0, c.TurnEnd);
        assertEquals(0, c.RingerCheck);
        // Both mute flags are set, and the title plays no music.
        assertTrue(again.game().System.SoundMuteSet[0]);
        assertTrue(again.game().System.SoundMuteSet[1]);
        assertNull(again.game().System.pBGM);
    }

    @Test
    public void helpPagesTurnAndBackReturnsToTheSystemMenu() {
        GameHost host = systemMenuFromTitle();
        // Help is the second row; the first tap highlights it and the second opens it (802).
        host.tap(313, 262);
        host.frames(10);
        host.tap(313, 262);
        assertTrue(host.runUntilSeq(802, 100));
        host.frames(30);
        // One tap here opens the first topic's pages, while the second topic further down takes
        // two taps.
        host.tap(313, 142);
        host.frames(10);
        SEQ_DATA s = host.game().pSeq;
        assertEquals(1, s.Help_Seq);
        // The right-hand arrow turns to page 1.
        host.tap(615, 435);
        host.frames(10);
        assertEquals(1, s.Help_SelectPage);
        // Past the last page of the topic the list comes back.
        host.tap(615, 435);
        host.frames(10);
        assertEquals(0, s.Help_Seq);
        host.tap(313, 235);
        host.frames(10);
        host.tap(313, 235);
        host.frames(10);
        assertEquals(1, s.Help_Seq);
        assertEquals(1, s.Help_SelectTopic);
        // The left-hand arrow on a topic's first page goes back to the topic list.
        host.tap(25, 435);
        host.frames(10);
        assertEquals(0, s.Help_Seq);
        host.softKey(1);
        assertTrue(host.runUntilSeq(805, 100));
        // Back in the system menu, the selection stays on Help (row 1).
        assertEquals(1, s.CSys_Select);
    }

    @Test
    public void systemMenuEntriesLeadWhereTheyShould() {
        GameHost host = baseMenu();
        // From the base menu, 577,907 opens the system menu.
        host.tap(577, 907);
        assertTrue(host.runUntilSeq(805, 100));
        host.frames(30);
        host.tap(313, 142);
        assertTrue(host.runUntilSeq(801, 100));
        host.frames(30);
        host.softKey(1);
        assertTrue(host.runUntilSeq(805, 100));
        // Each pair is a row's y and the sequence it opens: help (802) and, from the base menu,
        // the log (415).
        int[][] entries = {{262, 802}, {502, 415}};
        for (int[] entry : entries) {
            host.tap(313, entry[0]);
            host.frames(10);
            host.tap(313, entry[0]);
            assertTrue(host.runUntilSeq(entry[1], 100));
            host.frames(30);
            host.softKey(1);
            assertTrue(host.runUntilSeq(805, 100));
            host.frames(30);
        }
        // The third row starts a view Intent for the platform to handle, and the game stays in the
        // system menu.
        host.tap(313, 382);
        host.frames(10);
        host.tap(313, 382);
        host.frames(10);
        Intent web = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(805, host.game().SeqNow);
        host.softKey(1);
        // Back from a system menu opened at the base returns to the base menu, not to the title.
        assertTrue(host.runUntilSeq(402, 100));
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void logIsGreyedInTheSystemMenuOfTheTitle() {
        GameHost host = systemMenuFromTitle();
        // At the title the log row opens nothing: the game stays at 805 with the selection on the
        // first row.
        host.tap(313, 502);
        host.frames(10);
        host.tap(313, 502);
        host.frames(30);
        assertEquals(805, host.game().SeqNow);
        assertEquals(0, host.game().pSeq.CSys_Select);
    }

    @Test
    public void jewelPackAsksTheStoreWhichAnswersUnpaid() {
        GameHost host = baseMenu();
        MAIN_STRUCT m = host.game();
        host.tap(600, 148);
        assertTrue(host.runUntilSeq(808, 100));
        host.frames(30);
        long jewels = m.pGame.Save.Config.JewelNum;
        // The first pack. Under Robolectric the store's answer comes back unpaid.
        host.tap(549, 144);
        boolean asked = false;
        // Runs until the request has been seen and the shop's state is back at 0, at most 60
        // frames.
        for (int i = 0; i < 60 && !(asked && m.pSeq.Juwel_Seq == 0); i++) {
            // The game asks in its frame; the Activity's handler answers in the looper's time.
            host.drawFrame();
            // MarketFlag is read between the draw and the idle, because the answer the handler
            // gives during the idle leaves it at 0.
            asked |= m.MarketFlag == 1 || m.MarketFlag == 3;
            host.idle();
        }
        assertTrue(asked);
        assertEquals(0, m.pSeq.Juwel_Seq);
        assertEquals(0, m.MarketFlag);
        // The unpaid answer leaves the jewel count unchanged and shows no dialog.
        assertEquals(jewels, m.pGame.Save.Config.JewelNum);
        assertEquals(1, m.pGame.Save.Config.PaymentFlag);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(808, m.SeqNow);

        // A pack that would pass the most jewels one may hold is refused before the store.
        m.pGame.Save.Config.JewelNum = 0xFFFFFF;
        // This pack is refused at once: the shop's state and MarketFlag both stay 0.
        host.tap(549, 144);
        host.frames(10);
        assertEquals(0, m.pSeq.Juwel_Seq);
        assertEquals(0, m.MarketFlag);
        host.softKey(1);
        assertTrue(host.runUntilSeq(402, 100));
    }

    @Test
    public void titlePurchaseEntryShowsTheLiteNoticeAndBuyingFailsBackToTheTitle() {
        GameHost host = GameHost.atTitle();
        // This title entry leads to the lite notice (809).
        host.tap(319, 805);
        assertTrue(host.runUntilSeq(809, 120));
        AlertDialog notice = liteDialog(host);
        // The positive button closes the dialog, and the game goes back to the title.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntilSeq(303, 100));
        assertFalse(notice.isShowing());
        assertEquals(1, host.game().pGame.Save.Config.PaymentFlag);
    }

    @Test
    public void sortiePastStageSevenShowsTheLiteNoticeAndStaysLimited() {
        GameHost host = baseMenu();
        // The story past stage 7 (the base menu's own load step derives StageStory from the stage
        // table and the story flags, and this world has two stages, so it is set in game state).
        host.game().pGame.StageStory = 8;
        // Each of the notice's two buttons in turn; either one leads back to the base menu.
        int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int button : buttons) {
            host.tap(52, 907);
            assertTrue(host.runUntilSeq(809, 100));
            liteDialog(host).getButton(button).performClick();
            assertTrue(host.runUntilSeq(402, 100));
            host.frames(30);
            assertEquals(1, host.game().pGame.Save.Config.PaymentFlag);
        }
        // From the first lite notice on, sequence 501, which begins a sortie, never comes.
        assertFalse(host.seqs.subList(host.seqs.indexOf(809), host.seqs.size()).contains(501));
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    /** A new game's first battle won, at the base menu. */
    private static GameHost baseMenu() {
        GameHost host = GameHost.atTitle();
        host.toBaseMenu();
        return host;
    }

    private static GameHost systemMenuFromTitle() {
        GameHost host = GameHost.atTitle();
        host.toSystemMenu();
        // Checked here, so a test that fails to reach the system menu fails in its setup.
        assertEquals(805, host.game().SeqNow);
        return host;
    }

    /** Load from the title, where a save makes Load the highlighted entry: the slot at x,y is the
     * last one used, so one tap confirms it, then yes. */
    private static void loadFromTitle(GameHost host, int x, int y) {
        // With a save on file, one tap opens Load.
        host.tap(320, 530);
        assertTrue(host.runUntilSeq(701, 100));
        host.frames(30);
        host.tap(x, y);
        host.frames(30);
        host.yes();
    }

    /** The lite notice's dialog, once the store check before it has run. */
    private static AlertDialog liteDialog(GameHost host) {
        // Waits at most 30 frames for MarketFlag 6 before looking for the dialog.
        for (int i = 0; i < 30 && host.game().MarketFlag != 6; i++) host.frame();
        // The latest AlertDialog Robolectric has recorded, or null if none was shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Each party member: character, class, level and experience. */
    private static String party(GAME_DATA g) {
        StringBuilder s = new StringBuilder();
        // Only the first PlayerNum entries of pForce are party members.
        for (int i = 0; i < g.PlayerNum; i++) {
            CHARA_DATA c = g.pForce[i];
            s.append(c.CCsvID).append('/').append(c.JCsvID).append(" lv ").append(c.Lv).append(" exp ").append(c.Exp4).append("; ");
        }
        return s.toString();
    }

    /** The stage and each unit standing on the map: place, hit points and actions left. */
    private static String battleState(GAME_DATA g) {
        StringBuilder s = new StringBuilder("stage " + g.StageNow + ":");
        for (CHARA_DATA[] side : new CHARA_DATA[][] {g.Player, g.Enemy2}) {
            for (CHARA_DATA c : side) {
                // Only units with BattleFlag 1 or 2 are written; null slots and units with any
                // other flag are skipped.
                if (c != null && (c.BattleFlag == 1 || c.BattleFlag == 2)) {
                    s.append(' ').append(c.PosX).append(',').append(c.PosY).append(" flag ").append(c.BattleFlag)
                            .append(" hp ").append(c.HpNow).append(" acts ").append(c.FuncNum);
                }
            }
            // The bar separates the player units from the enemies in the string.
            s.append(" |");
        }
        return s.toString();
    }
}
