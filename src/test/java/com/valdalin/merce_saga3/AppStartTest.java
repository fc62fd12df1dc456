package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void activityStartsAndFramesRunTheGameLoop() {
        GameHost host = new GameHost();
        assertNotNull(host.activity.m_Renderer);
        host.frames(30);
        assertEquals(101, host.game().SeqNow);
        assertTrue(host.frame > 30);
    }
}
