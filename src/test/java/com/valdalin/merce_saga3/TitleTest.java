/*
 * Each test drives the game from its title screen through GameHost, taps screen coordinates and
 * checks which sequence number the game reaches within a frame budget. The title is expected to
 * wait at sequence 303 until input arrives.
 */
package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
    @Before
    public void freshStart() {
        // Deleting the save before every test makes each run a first start, so the save-exists
        // check and the default highlight cannot pass because of an earlier test's file.
        GameHost.SAVE_FILE.delete();
    }

    @Test
    public void freshStartWritesTheSaveAndReachesTheTitle() {
        GameHost host = GameHost.atTitle();
        assertEquals(Arrays.asList(0, 101, 301, 302, 303), host.seqs);
        // Sixty idle frames must not leave 303, showing the title waits for a tap.
        host.frames(60);
        assertEquals(303, host.game().SeqNow);
        assertTrue(GameHost.SAVE_FILE.exists());
        assertEquals(0, host.game().System.ErrorCode[0]);
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void newGameIsHighlightedOnAFreshStartAndOneTapStartsIt() {
        GameHost host = GameHost.atTitle();
        assertEquals(1, host.game().pSeq.Title_Select);
        host.tap(320, 620);
        assertTrue(host.runUntilSeq(704, 120));
    }

    @Test
    public void tapOnAnUnselectedEntryOnlyMovesTheHighlightThenConfirms() {
        GameHost host = GameHost.atTitle();
        // On a fresh start this entry is not highlighted, so the first tap only sets Title_Select
        // to 0 and the second tap confirms it.
        host.tap(320, 530);
        host.frames(10);
        assertEquals(303, host.game().SeqNow);
        assertEquals(0, host.game().pSeq.Title_Select);
        host.tap(320, 530);
        assertTrue(host.runUntilSeq(701, 120));
    }

    @Test
    public void systemEntryLeadsToTheSystemMenu() {
        GameHost host = GameHost.atTitle();
        host.tap(316, 710);
        host.frames(10);
        assertEquals(303, host.game().SeqNow);
        host.tap(316, 710);
        assertTrue(host.runUntilSeq(805, 120));
    }

    @Test
    public void purchaseEntryOfTheLiteVersionLeadsToTheLiteNotice() {
        GameHost host = GameHost.atTitle();
        // The purchase entry is expected to reach 809 only with PaymentFlag at 1, so the test
        // checks that precondition before tapping.
        assertEquals(1, host.game().pGame.Save.Config.PaymentFlag);
        host.tap(319, 805);
        assertTrue(host.runUntilSeq(809, 120));
    }
}
