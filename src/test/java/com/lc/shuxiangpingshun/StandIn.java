package com.lc.shuxiangpingshun;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.ReadingServer;

import static org.junit.Assert.fail;

/** Test support: the server stand-in on a free port, the app pointed at it, and waiting on the main looper. */
public abstract class StandIn {

    protected static ReadingServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ReadingServer.start(Integer.getInteger("server.port", 0));
        }
        System.setProperty("fenrilio.http.server", server.url());
    }

    /**
     * Glide and EventBus keep process-wide state that a new Application per test must not inherit:
     * screens of earlier tests must not receive this test's events.
     */
    @After
    public void resetProcessState() {
        Glide.tearDown();
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending requests and their callbacks finish. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        ShadowLooper.idleMainLooper();
    }
}
