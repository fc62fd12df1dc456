/*
 * Robolectric tests that drive the game's Activity through a GameHost built fresh at the title
 * before each test. Each test sends key events, lifecycle calls or taps, then steps frames so the
 * game loop can react before game state is checked. The tests cover the back key's confirm dialog
 * and process kill, volume keys under the ringer mode, pause and resume keeping the current
 * sequence and cursor, and music and sound effects.
 */
package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The Activity's own part: the exit dialog of the back key, the volume keys, pause and resume,
 * music and sound effects. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    private GameHost host;

    @Before
    public void freshStartAtTheTitle() {
        host = GameHost.freshAtTitle();
    }

    /**
     * Sends a whole press, down then up, as a device would.
     */
    private void pressBack() {
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyAsksBeforeLeavingAndNoKeepsTheGameRunning() {
        pressBack();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Frames let the dismissal and the game loop run before the dialog's state is checked.
        host.frames(10);
        assertFalse(dialog.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(host.activity.isFinishing());
        host.toSystemMenu();
        assertEquals(805, host.game().SeqNow);

        pressBack();
        // The positive answer kills the app's own process; the shadow records the kill, seen after
        // one frame.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.frame();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void volumeKeyMutesTheMusicWhileTheRingerIsSilentAndBringsItBack() {
        AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
        // With the ringer silent, a volume key press drops the music player; with the ringer
        // normal, the next press brings a playing one back.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        host.frame();
        assertNull(host.game().System.pBGM);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        host.frame();
        assertTrue(host.game().System.pBGM.isPlaying());
    }

    @Test
    public void pauseAndResumeKeepTheGameWhereItWasAndDestroyEndsTheFrameTicks() {
        host.toSystemMenu();
        assertEquals(805, host.game().SeqNow);
        // The first tap here moves the system menu cursor to entry 1, which resume must keep; the
        // second tap at the same spot opens that entry.
        host.tap(313, 262);
        host.frames(10);
        host.controller.pause();
        assertNull(host.game().System.pBGM);
        host.controller.resume();
        // The wait is capped at 400 frames, so a flag that never clears fails the asserts below
        // instead of hanging.
        for (int i = 0; i < 400 && host.game().ResumeFlag != 0; i++) host.frame();
        host.frames(3);
        assertEquals(0, host.game().ResumeFlag);
        assertEquals(805, host.game().SeqNow);
        assertEquals(1, host.game().pSeq.CSys_Select);
        assertTrue(host.game().System.pBGM.isPlaying());
        host.tap(313, 262);
        assertTrue(host.runUntilSeq(802, 100));
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());

        host.controller.pause().stop().destroy();
        host.idle();
        // A next scheduled time of zero means no task is left on the main looper, so no frame tick
        // is pending.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void musicPlaysAndLoopsAndTapsPlaySoundEffects() {
        MediaPlayer music = host.game().System.pBGM;
        assertTrue(music.isPlaying());
        assertTrue(host.game().PlayBgmNo > 0);
        // Each track lasts one second here; the game starts it again by hand when it ends.
        host.frames(90);
        // The same player object, still playing after 90 frames, shows the track was started again
        // rather than replaced.
        assertTrue(music == host.game().System.pBGM && music.isPlaying());
        int sounds = host.soundsPlayed();
        host.tap(316, 710);
        assertTrue(host.soundsPlayed() > sounds);
    }
}
