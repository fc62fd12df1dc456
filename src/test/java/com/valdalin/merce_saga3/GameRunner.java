package com.valdalin.merce_saga3;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game for -Dframes frames and prints each change of sequence with its frame
 * and any recorded error. -Dtaps="SEQ:X,Y ..." taps at X,Y once the game has shown SEQ for half a
 * second since it came or since the last tap, each tap in turn. Left out of the test run; started by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRunner {
    @Test
    public void run() {
        int frames = Integer.getInteger("frames", 600);
        String[] taps = System.getProperty("taps", "").trim().split("\\s+");
        int nextTap = taps[0].isEmpty() ? taps.length : 0;
        GameHost host = new GameHost();
        int seq = -1, shownFor = 0;
        String error = "";
        while (host.frame < frames) {
            MAIN_STRUCT game = host.game();
            if (game.SeqNow != seq) {
                seq = game.SeqNow;
                shownFor = 0;
                System.out.println("frame " + host.frame + ": SeqNow " + seq);
            }
            String nowError = Arrays.toString(game.System.ErrorCode);
            if (!nowError.equals(error) && game.System.ErrorCode[0] != 0) {
                System.out.println("frame " + host.frame + ": ErrorCode " + nowError);
            }
            error = nowError;
            if (nextTap < taps.length && shownFor >= 30
                    && Integer.parseInt(taps[nextTap].split(":")[0]) == seq) {
                String[] at = taps[nextTap++].split(":")[1].split(",");
                System.out.println("frame " + host.frame + ": tap " + at[0] + "," + at[1]);
                host.tap(Integer.parseInt(at[0]), Integer.parseInt(at[1]));
                shownFor = 0;
            } else {
                host.frame();
            }
            shownFor++;
        }
    }
}
