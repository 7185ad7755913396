package com.lc.shuxiangpingshun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.GuestbookActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Steps shared by the home-area tests: the home tab, clicks on its bound views and list rows, started intents. */
abstract class HomeSteps extends StandIn {

    /** Starts MainActivity as the launcher does and waits until the home page has arrived. */
    static HomeFragment home() {
        // MainActivity is built the way the launcher starts it, so home() always returns the
        // HomeFragment of a freshly created main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The home page counts as arrived once its icon list has at least one row. The adapter is
        // read without a null check, so it must already be set when the fragment is attached.
        waitUntil(() -> ((RecyclerView) field(home, "rvIconList")).getAdapter().getItemCount() > 0);
        return home;
    }

    /**
     * Only the stored uid changes and no request is sent, so screens see the login the next time
     * they read the uid.
     */
    static void login(String uid) {
        BaseApplication.BasePreferences.setUid(uid);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result, not here.
        return (T) ReflectionHelpers.getField(target, name);
    }

    /** Waits until the tab screen has its tabs and the list of the tab at the position is filled; returns that tab. */
    static Fragment tab(Activity activity, int tabs, int position) {
        SlidingTabLayout tab = activity.findViewById(R.id.tab);
        waitUntil(() -> tab.getTabCount() == tabs);
        // The tab at the position must also be the one the screen opened on, or the assertion
        // fails.
        assertEquals(position, tab.getCurrentTab());
        // This relies on the activity's "fragments" list being in tab order.
        Fragment fragment = HomeSteps.<List<Fragment>>field(activity, "fragments").get(position);
        RecyclerView rv = field(fragment, "rv");
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return fragment;
    }

    /** Starts the activity from the intent its caller started. */
    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // A route to the wrong screen fails here instead of quietly building the activity the test
        // asked for.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logged in as uid, opens the guestbook from the home page's guestbook link. */
    static GuestbookActivity guestbook(String uid) {
        HomeFragment home = home();
        // The uid is set after the home page loads but before the click, so the guestbook opens
        // logged in.
        login(uid);
        click(field(home, "tvGuestbook"));
        return open(GuestbookActivity.class, next());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the date the picker offers (today) with its submit button. */
    static void pickDate(GuestbookActivity guestbook) {
        click(guestbook.findViewById(R.id.tv_toptime));
        // The button is found by its label. If no view shows "确认", find returns null and that null
        // is clicked.
        click(find(guestbook.getWindow().getDecorView(), "确认"));
    }

    static void submitted(GuestbookActivity guestbook, String email, String book, String reason) {
        type(guestbook, R.id.et_email, email);
        type(guestbook, R.id.et_want_to_read, book);
        type(guestbook, R.id.et_reason, reason);
        pickDate(guestbook);
        // All fields and the date are filled before the commit button is clicked.
        click(guestbook.findViewById(R.id.tv_commit_message));
    }

    /** The first view under root showing the text. */
    static View find(View root, String text) {
        // The search is depth-first, the root before its children, and the text must match
        // exactly, not as a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when no view under root shows the text.
        return null;
    }

    static String toast() {
        // Returns null while no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
