package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.request.target.ViewTarget;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.lc.shuxiangpingshun.utils.MyUils;

import stubserver.ReadingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test support: the server stand-in on a free port, the app pointed at it, and waiting on the main looper. */
public abstract class StandIn {

    /**
     * Static, so every test class in the same JVM shares one server.
     */
    protected static ReadingServer server;

    @BeforeClass
    public static void startServer() {
        // Started once per JVM; port 0 lets the system choose a free port unless the server.port
        // property names one.
        if (server == null) {
            server = ReadingServer.start(Integer.getInteger("server.port", 0));
        }
        // Set for every class so the app under test always reads this server's address.
        System.setProperty("fenrilio.http.server", server.url());
    }

    /**
     * Glide and EventBus keep process-wide state that a new Application per test must not inherit:
     * screens of earlier tests must not receive this test's events.
     */
    @After
    public void resetProcessState() {
        Glide.tearDown();
        // ViewTarget records tag use in a static flag that would otherwise outlive this test's
        // Application.
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        // Clearing the default instance makes the next EventBus.getDefault() build a fresh bus
        // with no old subscribers.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        // Gives up after 10 s, polling every 20 ms and running the main looper each time so
        // callbacks posted from background threads are delivered.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A condition that throws fails the test at once instead of being retried.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets pending requests and their callbacks finish. */
    public static void settle(long millis) {
        // Always waits the full time, even when nothing is pending; the final idle runs callbacks
        // posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A tap as the user makes it: the fast-click guard sees a fresh tap. */
    public static void click(View view) {
        // Zeroing the last click time stops the fast-click guard from dropping clicks made
        // milliseconds apart.
        ReflectionHelpers.setStaticField(MyUils.class, "lastClickTime", 0L);
        // performClick returns false when the view has no click listener, so a view that ignores
        // taps fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Drags the list's refresh layout as a user does: up at the list's end loads more, down at its top refreshes. */
    public static void pull(View refresh, boolean more) {
        ((RecyclerView) refresh.findViewById(R.id.rv)).scrollBy(0, more ? 100000 : -100000);
        long t = SystemClock.uptimeMillis();
        // From y 800, a drag to 300 pulls 500 px up (load more) and a drag to 1300 pulls 500 px
        // down (refresh).
        int to = more ? 300 : 1300;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The row view at a position, laid out if the list has not drawn it yet. */
    public static View row(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A list with no rows bound yet gets an exact 720 × 4000 px layout; a row lying beyond
        // 4000 px stays unbound and fails the assert.
        if (holder == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 720, 4000);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The next started activity, or null when none was started. */
    public static Intent next() {
        ShadowLooper.idleMainLooper();
        // Consumes the intent, so each call returns the next one in start order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity (a request may come first). */
    public static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Peeking leaves the intent queued for the getNextStartedActivity call below.
        waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Waits for the next started activity and checks its class. */
    public static Intent nextStarted(Class<?> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first fragment of the class. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The `name` of each item the list's adapter holds, in order (every list bean here has one). */
    public static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Fails with a reflection error if an item has no name field.
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) names.add(ReflectionHelpers.getField(o, "name"));
        return names;
    }

    /** An address nothing listens on: requests to it fail as on a lost network. */
    public static String unreachable() throws IOException {
        // The port is bound and released at once; nothing listens on it afterwards unless another
        // process takes it.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        return "http://127.0.0.1:" + closed.getLocalPort() + "/";
    }

    /** The name, cover, assetsId and actors the video page reads from the address an H5 intent carries. */
    public static String videoPage(Intent page) {
        // A missing query parameter comes back as null and appears as "null" in the result.
        Uri url = Uri.parse(page.getStringExtra("url"));
        return url.getQueryParameter("name") + "|" + url.getQueryParameter("coverImgUrl") + "|"
                + url.getQueryParameter("assetsId") + "|" + url.getQueryParameter("actors");
    }
}
