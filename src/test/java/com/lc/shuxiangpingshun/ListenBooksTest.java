/*
 * Drives the listen-book screens against the test server: the list reached from the home page's
 * listen "more" link, whose two-level category popup and search narrow the rows, and the details
 * screen, which is either started by an item click or built directly from an intent carrying an
 * shId extra. Lists and details load after setup returns, so each test waits for the loaded
 * content before asserting. Opening the list, finding its category list, searching and reading
 * counts and icons come from BooksTest's helpers. Login is done by writing a uid into the app
 * preferences.
 */
package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.BooksActivity;
import com.lc.shuxiangpingshun.activity.ListenBooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.lzx.starrysky.StarrySky;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.lc.shuxiangpingshun.BooksTest.count;
import static com.lc.shuxiangpingshun.BooksTest.icon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listen-book list with its two-level category popup and search; listen-book details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListenBooksTest extends StandIn {

    /**
     * Builds the details screen through its full lifecycle with the given shId extra. It returns
     * only once the catalogue adapter is set and the title has text, so callers can read any
     * detail field without waiting again.
     */
    private static ListenBooksDetailsActivity details(String shId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenBooksDetailsActivity.class).putExtra("shId", shId);
        ListenBooksDetailsActivity a = Robolectric.buildActivity(ListenBooksDetailsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && ((TextView) a.findViewById(R.id.tv_book_title)).getText().length() > 0);
        return a;
    }

    /**
     * Reads a view's current text as a String; the id must name a TextView or the cast fails.
     */
    private static String text(ListenBooksDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Parents of the popup only group; a child category reloads the list, a keyword narrows it, an item opens its details. */
    @Test
    public void twoLevelPopupSearchAndOpen() {
        BooksActivity list = BooksTest.openList(R.id.tv_listen_more);
        RecyclerView parents = BooksTest.categories(list);
        // The popup's top level holds four parents; position 2 is the one whose children are used
        // below.
        assertEquals(4, parents.getAdapter().getItemCount());
        row(parents, 2).performClick(); // 历史有声: a parent reports nothing
        // Runs the main looper's queued work, so the popup is checked after any reaction to the
        // parent click has run.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The child list sits inside the parent's row view, so it is found through the view holder
        // at adapter position 2; clicking its first child loads that category.
        click(row(parents.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_children), 0)); // 历史故事
        RecyclerView rv = list.findViewById(R.id.rv);
        // The category reload is asynchronous: three rows is the loaded state, and choosing a
        // child also closes the popup.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("[上下五千年, 三国故事, 太行烽火]", names(rv).toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // The search runs within the chosen category, narrowing its three rows to one; that row's
        // click must start the details screen with the item's shId.
        BooksTest.search(list, "三国");
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0));
        assertEquals("h07", nextStarted(ListenBooksDetailsActivity.class).getStringExtra("shId"));
    }

    /** Details and catalogue show; a chapter plays its audio through StarrySky, and the play button pauses/resumes. */
    @Test
    public void detailsCatalogueAndPlayback() {
        ListenBooksDetailsActivity a = details("h01");
        assertEquals("听书详情页", ((TitleBar) a.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals("围城（有声）", text(a, R.id.tv_book_title));
        assertEquals("作者：钱钟书", text(a, R.id.tv_author));
        assertEquals("听书简介", text(a, R.id.tv_type_name));
        assertEquals("\t\t方鸿渐的人生围城。", text(a, R.id.tv_intro));
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());

        // Registers chapter two's audio address with ShadowMediaPlayer, with a 5000 ms duration
        // and no preparation delay, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/audio/h01-2.wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Row 1 is the second chapter; playback starts asynchronously, so the test waits for
        // isPlaying before reading the labels.
        click(row(rv, 1));
        waitUntil(() -> StarrySky.with().isPlaying());
        assertEquals("正在播放：第二回", text(a, R.id.tv_playing));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_play).getVisibility());
        assertEquals("暂停", text(a, R.id.tv_play));
        // tv_play is the same view for both actions: a click while playing pauses and relabels it,
        // and a second click resumes. The checks right after each click expect the change to
        // happen at once.
        a.findViewById(R.id.tv_play).performClick();
        assertFalse(StarrySky.with().isPlaying());
        assertEquals("播放", text(a, R.id.tv_play));
        a.findViewById(R.id.tv_play).performClick();
        assertTrue(StarrySky.with().isPlaying());
        assertEquals("暂停", text(a, R.id.tv_play));
    }

    /** Collect and like are login-gated and toggle the listen book's icons and counts. */
    @Test
    public void collectAndLikeToggle() {
        // The starting counts are read first, so the assertions hold relative to whatever the
        // server currently stores for h13.
        ListenBooksDetailsActivity a = details("h13");
        TextView coll = a.findViewById(R.id.tv_collect_num), like = a.findViewById(R.id.tv_like_num);
        int c0 = count(coll), l0 = count(like);
        // With no uid stored, this click opens the login screen instead of liking; the uid written
        // next makes the following clicks act.
        a.findViewById(R.id.tv_like_num).performClick();
        nextStarted(LoginActivity.class);
        BaseApplication.BasePreferences.setUid("2");

        a.findViewById(R.id.iv_like).performClick();
        // Each toggle waits for the new count from the server; liking twice brings the count back
        // to l0 and restores the unliked icon.
        waitUntil(() -> count(like) == l0 + 1);
        assertEquals(R.mipmap.ic_have_like, icon(a, R.id.iv_like));
        a.findViewById(R.id.iv_collect).performClick();
        waitUntil(() -> count(coll) == c0 + 1);
        // With c0 = 4, the label must read "收藏（5）".
        assertEquals("收藏（" + (c0 + 1) + "）", coll.getText().toString());
        assertEquals(R.mipmap.ic_have_collect, icon(a, R.id.iv_collect));
        a.findViewById(R.id.iv_like).performClick();
        waitUntil(() -> count(like) == l0);
        assertEquals(R.mipmap.ic_no_like, icon(a, R.id.iv_like));
    }
}
