package com.valdalin.merce_saga3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valdalin.merce_saga3.gl.GLStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part, and no more, for the game under Robolectric: starts the Activity, answers the
 * media framework's questions, plays the GL thread with the GL stand-in one frame at a time while
 * the main looper advances by the game's frame time, and delivers touches through the Activity.
 */
class GameHost {
    static final File SAVE_FILE = new File("/data/data/com.valdalin.merce_saga3/Merce3Save.txt");

    final ActivityController<MerceSaga3Activity> controller;
    final MerceSaga3Activity activity;
    final MainRenderer renderer;
    final GL10 gl = GLStandIn.create();
    /** What each frame that threw printed, in frame order. */
    final List<String> frameErrors = new ArrayList<>();
    /** Each sequence the game has shown, in order. */
    final List<Integer> seqs = new ArrayList<>();
    int frame;

    GameHost() {
        // The device's media framework knows each sound's length; one second stands for all.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MerceSaga3Activity.class).setup();
        activity = controller.get();
        renderer = activity.m_Renderer;
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 640, 960);
        drawFrame();
        drawFrame();
    }

    MAIN_STRUCT game() {
        return renderer.m_MainStruct;
    }

    /** One GL frame, then the main looper's share of time. */
    void frame() {
        drawFrame();
        idle();
    }

    /** The main looper's share of one frame's time: the Activity's handler ticks run here. */
    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, game().SleepTime)));
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Lets real time pass, for the game's waits that go by the clock rather than by frames. */
    void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs frames until the game shows seq; false if it did not within maxFrames. */
    boolean runUntilSeq(int seq, int maxFrames) {
        for (int i = 0; i < maxFrames && game().SeqNow != seq; i++) frame();
        return game().SeqNow == seq;
    }

    /** A fresh start (no save file), on to the title. */
    static GameHost freshAtTitle() {
        SAVE_FILE.delete();
        return atTitle();
    }

    /** A start with the save file as it is, on to the title. */
    static GameHost atTitle() {
        GameHost host = new GameHost();
        host.skipToTitle();
        return host;
    }

    /** From the start to the title, skipping the logo with a tap as a player may. */
    void skipToTitle() {
        runUntilSeq(301, 100);
        tap(320, 480);
        runUntilSeq(303, 3000);
        frames(30);
    }

    /** A finger down and up at one point, a frame apart, as the window delivers them. */
    void tap(int x, int y) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(down, MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** Soft key 0, 1 or 2 at the bottom of the screen, then half a second. */
    void softKey(int key) {
        tap(new int[] {110, 336, 538}[key], 921);
        frames(30);
    }

    /** Yes in a yes/no window, then half a second. */
    void yes() {
        tap(431, 541);
        frames(30);
    }

    /** Taps at x,y, half a second apart, until the game leaves seq; false if it stays. */
    boolean tapUntilLeaving(int seq, int x, int y, int maxTaps) {
        for (int i = 0; i < maxTaps && game().SeqNow == seq; i++) {
            tap(x, y);
            frames(30);
        }
        return game().SeqNow != seq;
    }

    /** New game from the title: difficulty, then the opening event with the given answer (0 or
     * 1) to its choice, then the rules screen and the deployment of a second unit, until the
     * player phase. */
    void newGameToBattle(int answer) {
        tap(320, 620);
        runUntilSeq(704, 120);
        frames(30);
        softKey(2);
        yes();
        runUntilSeq(602, 300);
        for (int i = 0; i < 40 && (game().SeqNow == 601 || game().SeqNow == 602); i++) {
            tap(320, 417 + 109 * answer);
            frames(30);
        }
        playBattleOpening();
    }

    /** The rules screen, a second unit deployed on the first free start cell, and the
     * battle-start event, until the player phase. */
    void playBattleOpening() {
        runUntilSeq(503, 300);
        frames(30);
        tapUntilLeaving(503, 320, 480, 10);
        runUntilSeq(504, 100);
        frames(30);
        softKey(2);
        tap(100, 380);
        frames(30);
        softKey(2);
        yes();
        for (int i = 0; i < 20 && game().SeqNow != 506; i++) {
            tap(320, 300);
            frames(30);
        }
    }

    /** Moves the battle map's cursor to a cell with the pad, one cell a drag. */
    void cursorTo(int x, int y) {
        GAME_DATA g = game().pGame;
        for (int i = 0; i < 30 && (g.CslPosX != x || g.CslPosY != y); i++) {
            if (g.CslPosX < x) drag(321, 741, 361, 781);
            else if (g.CslPosX > x) drag(321, 741, 281, 701);
            else if (g.CslPosY < y) drag(321, 741, 361, 701);
            else drag(321, 741, 281, 781);
            frames(10);
        }
    }

    /** The action ring of the unit at x,y (508). */
    void selectUnit(CHARA_DATA unit) {
        cursorTo(unit.PosX, unit.PosY);
        softKey(2);
    }

    /** From the action ring: move to x,y, face the way the walk ended, back to the ring. */
    void moveTo(int x, int y) {
        tap(320, 338);
        frames(30);
        cursorTo(x, y);
        softKey(2);
        frames(60);
        softKey(2);
    }

    /** A unit moves next to the nearest standing enemy, or as near as its three steps take it,
     * and attacks it if it is then next to it, else waits; any window that opens is closed. */
    void attackNearest(CHARA_DATA unit) {
        GAME_DATA g = game().pGame;
        CHARA_DATA foe = null;
        for (CHARA_DATA e : g.Enemy2) {
            if (e != null && e.BattleFlag == 2 && (foe == null || distance(unit, e) < distance(unit, foe))) foe = e;
        }
        selectUnit(unit);
        if (distance(unit, foe) > 1) {
            int bestX = unit.PosX, bestY = unit.PosY;
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    int steps = Math.abs(x - unit.PosX) + Math.abs(y - unit.PosY);
                    if (steps == 0 || steps > 3 || occupied(x, y) || (x == 2 && y == 5)) continue;
                    int near = Math.abs(x - foe.PosX) + Math.abs(y - foe.PosY);
                    if (near < Math.abs(bestX - foe.PosX) + Math.abs(bestY - foe.PosY)) {
                        bestX = x;
                        bestY = y;
                    }
                }
            }
            moveTo(bestX, bestY);
            if (distance(unit, foe) > 1) {
                tap(451, 403);
                frames(30);
                return;
            }
            softKey(2);
        } else {
            tap(187, 403);
            frames(30);
        }
        cursorTo(foe.PosX, foe.PosY);
        softKey(2);
        frames(200);
        tapUntilLeaving(511, 320, 300, 10);
        frames(30);
    }

    private static int distance(CHARA_DATA a, CHARA_DATA b) {
        return Math.abs(a.PosX - b.PosX) + Math.abs(a.PosY - b.PosY);
    }

    private boolean occupied(int x, int y) {
        GAME_DATA g = game().pGame;
        for (CHARA_DATA[] side : new CHARA_DATA[][] {g.Player, g.Enemy2}) {
            for (CHARA_DATA c : side) {
                if (c != null && c.BattleFlag == 2 && c.PosX == x && c.PosY == y) return true;
            }
        }
        return false;
    }

    /** Plays the player phases, each unit attacking the nearest enemy, until the battle is won
     * (521) or lost (522); false if neither came. */
    boolean fightToTheEnd() {
        GAME_DATA g = game().pGame;
        for (int round = 0; round < 40; round++) {
            runUntil(506, 521, 522, 3000);
            if (game().SeqNow != 506) return game().SeqNow == 521 || game().SeqNow == 522;
            CHARA_DATA ready = null;
            for (CHARA_DATA p : g.Player) {
                if (p.BattleFlag == 2 && p.FuncNum > 0) ready = p;
            }
            if (ready == null) endTurn();
            else attackNearest(ready);
        }
        return false;
    }

    /** Runs frames until the game shows one of the sequences; at most maxFrames. */
    void runUntil(int a, int b, int c, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            int seq = game().SeqNow;
            if (seq == a || seq == b || seq == c) return;
            frame();
        }
    }

    /** Wins the battle under way, then taps through the result and the clear event until the
     * game shows seq. */
    void winBattleUntil(int seq) {
        fightToTheEnd();
        for (int i = 0; i < 60 && game().SeqNow != seq; i++) {
            tap(320, 300);
            frames(30);
        }
    }

    /** A new game whose first battle is won, at the base menu (402). */
    void toBaseMenu() {
        newGameToBattle(0);
        winBattleUntil(402);
        frames(30);
    }

    /** From the title: System, tapped to highlight it and again to open the system menu (805). */
    void toSystemMenu() {
        tap(316, 710);
        frames(10);
        tap(316, 710);
        runUntilSeq(805, 120);
        frames(30);
    }

    /** From the base menu: the sortie into the story's next stage, its opening event, and its
     * battle won, until the game shows seq (the staff roll, 803, after the last stage). */
    void sortieAndWinUntil(int seq) {
        tap(52, 907);
        frames(30);
        yes();
        runUntilSeq(602, 200);
        for (int i = 0; i < 20 && game().SeqNow != 503; i++) {
            tap(320, 300);
            frames(30);
        }
        playBattleOpening();
        winBattleUntil(seq);
    }

    /** The staff roll passes in frames, then ends a second later by the clock; true if the last
     * save (702) came. */
    boolean staffRollToLastSave() {
        frames(600);
        sleep(1100);
        return runUntilSeq(702, 100);
    }

    /** Ends the player phase from the battle system menu (520). */
    void endTurn() {
        softKey(0);
        tap(577, 907);
        frames(30);
    }

    /** A finger down at one point, moved to another, and lifted there, a frame apart each. */
    void drag(int x1, int y1, int x2, int y2) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        frame();
        touch(down, MotionEvent.ACTION_MOVE, x2, y2);
        frame();
        touch(down, MotionEvent.ACTION_UP, x2, y2);
        frame();
    }

    private void touch(long downTime, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One GL frame. onDrawFrame catches and prints what a frame throws, as on the device; this
     * keeps it too. */
    void drawFrame() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            renderer.onDrawFrame(gl);
        } finally {
            System.setErr(err);
        }
        frame++;
        if (seqs.isEmpty() || seqs.get(seqs.size() - 1) != game().SeqNow) seqs.add(game().SeqNow);
        if (printed.size() > 0) {
            frameErrors.add("frame " + frame + ": " + printed);
            err.print(printed);
        }
    }

    // ---- Shared by SystemScreensTest and ActivityTest ----

    /** How many sound effects the game has played: Robolectric's SoundPool records each play, but
     * every sound loaded from an asset descriptor has the same id, so only the count tells. */
    int soundsPlayed() {
        try {
            java.lang.reflect.Field played = org.robolectric.shadows.ShadowSoundPool.class.getDeclaredField("playedSounds");
            played.setAccessible(true);
            return ((List<?>) played.get(shadowOf(game().System.SESound))).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
