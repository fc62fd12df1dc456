/*
 * Plays the story through taps on a GameHost, starting each test at the title with no save file,
 * and checks sequence numbers and game state along the way. The host records every sequence shown
 * and every frame that printed an error, so tests check the path taken as well as where it ended.
 */
package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new game, its opening event, the first battle won and lost, and the story to its end. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    /**
     * A new host for each test, made after the save file is deleted, so every test starts a new
     * game.
     */
    private GameHost host;

    @Before
    public void freshStartAtTheTitle() {
        host = GameHost.freshAtTitle();
    }

    @Test
    public void eachDifficultySetsItsGameMode() {
        host.tap(320, 620);
        host.runUntilSeq(704, 120);
        host.frames(30);
        // One tap on the difficulty choice; the test expects GameMode -1 after it, while the next
        // test, with no tap, expects 0.
        host.tap(563, 310);
        host.frames(30);
        host.softKey(2);
        host.yes();
        // The opening event (602) comes only once the difficulty is confirmed with the soft key
        // and yes.
        assertTrue(host.runUntilSeq(602, 200));
        assertEquals(-1, host.game().pGame.GameMode);
    }

    @Test
    public void openingEventTakesTheChoiceAndStartsTheBattle() {
        host.newGameToBattle(1);
        // Answer 1 taps the lower choice, at y = 417 + 109 = 526.
        assertEquals(2, host.game().pGame.Scp_EventFlag[1]);
        // containsAll ignores order and repeats, so this checks only that each step of the opening
        // was shown at least once.
        assertTrue(host.seqs.containsAll(java.util.Arrays.asList(304, 501, 601, 602, 502, 503, 504, 505)));
        assertEquals(506, host.game().SeqNow);
        assertEquals(0, host.game().pGame.GameMode);
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void firstBattleWonLeadsToTheBaseWithTheStoryMovedOn() {
        host.newGameToBattle(0);
        // fightToTheEnd is true on a loss as well, so the next line checks for the win.
        assertTrue(host.fightToTheEnd());
        assertEquals(521, host.game().SeqNow);
        host.winBattleUntil(402);
        assertEquals(402, host.game().SeqNow);
        assertEquals(2, host.game().pGame.StageStory);
        assertEquals(2, host.game().pGame.Scp_EventFlag[0]);
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void firstBattleLostResetsTheGameToTheTitle() {
        host.newGameToBattle(0);
        // Every player phase is ended without acting, until the defeat screen (522) comes.
        for (int i = 0; i < 20 && host.game().SeqNow != 522; i++) {
            host.runUntil(506, 522, 522, 3000);
            if (host.game().SeqNow == 506) host.endTurn();
        }
        assertEquals(522, host.game().SeqNow);
        // Tapping past the defeat screen leads back to the title, by way of 804.
        host.tapUntilLeaving(522, 320, 300, 10);
        assertTrue(host.runUntilSeq(303, 600));
        assertTrue(host.seqs.contains(804));
    }

    @Test
    public void sortieStartsTheNextStoryStageAndItsWinEndsTheStory() {
        host.toBaseMenu();
        host.sortieAndWinUntil(803);
        assertTrue(host.seqs.containsAll(java.util.Arrays.asList(402, 501, 601, 602, 502, 521, 803)));
        assertEquals(2, host.game().pGame.StageNow);
        assertEquals(803, host.game().SeqNow);
        // The staff roll ends by the clock, so real time passes before the last save (702) is
        // expected.
        assertTrue(host.staffRollToLastSave());
    }
}
