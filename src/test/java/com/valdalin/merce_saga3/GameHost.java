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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, game().SleepTime)));
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Runs frames until the game shows seq; false if it did not within maxFrames. */
    boolean runUntilSeq(int seq, int maxFrames) {
        for (int i = 0; i < maxFrames && game().SeqNow != seq; i++) frame();
        return game().SeqNow == seq;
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

    /** onDrawFrame catches and prints what a frame throws, as on the device; this keeps it too. */
    private void drawFrame() {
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
}
