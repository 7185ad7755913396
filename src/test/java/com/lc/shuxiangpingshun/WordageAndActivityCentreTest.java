/*
 * Checks text lists and the activity centre against the test server. It covers the main screen's
 * text tab, the centre's sections and the links its items and more buttons start, and the full
 * text list with its login gate, search and empty state. Taps call performClick directly, and
 * started intents are read with nextStarted, which waits for them; assertH5 checks the H5Activity
 * target, type and url. Login is simulated by saving uid 1 in BasePreferences, which changes both
 * the gate and the uid written into centre links.
 */
package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lc.shuxiangpingshun.activity.ActivityCenterActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.VideoGatherActivity;
import com.lc.shuxiangpingshun.activity.WordageAssembleActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.fragment.HomeFragment;
import com.lc.shuxiangpingshun.fragment.WordageFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Text collection tab, the activity centre and its full text list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WordageAndActivityCentreTest extends StandIn {

    /** Tab 3 lists the texts; an item opens its article in H5 type 5 without login. */
    @Test
    public void wordageTabOpensArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_word).performClick();
        // Idles the main looper so the tab switch and the fragment's setup run before the fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WordageFragment wordage = fragment(main, WordageFragment.class);
        final RecyclerView rv = wordage.getView().findViewById(R.id.rv);
        // Waits for the first page of ten texts from the server.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, wordage.getView().findViewById(R.id.title_bar).getVisibility());
        assertEquals("我家的农家书屋", text(row(rv, 0), R.id.tv_title));
        assertEquals("2024-05-02", text(row(rv, 0), R.id.tv_date));
        row(rv, 0).performClick();
        // Row 0 opens font-1.html as H5 type 5 without any login.
        assertH5(nextStarted(), 5, server.url() + "files/page/font-1.html");
    }

    /** Home icon 2 opens the activity centre; its sections, item links (uid or 0) by kind and state, and "more" links. */
    @Test
    public void activityCentreSectionsAndLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView icons = fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_icon_list);
        // The icon list fills asynchronously, so the test waits for its five icons before tapping
        // icon 1.
        waitUntil(() -> icons.getAdapter().getItemCount() == 5);
        row(icons, 1).performClick();
        Intent intent = nextStarted();
        assertEquals(ActivityCenterActivity.class.getName(), intent.getComponent().getClassName());

        // The centre is built from the started intent, and its video section loads four items.
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class, intent).setup().get();
        final RecyclerView videos = centre.findViewById(R.id.rv_video);
        waitUntil(() -> videos.getAdapter().getItemCount() == 4);
        RecyclerView texts = centre.findViewById(R.id.rv_wordage_assemble), ranking = centre.findViewById(R.id.rv_billboard);
        // These title views are TextViews themselves, so text reads them with id 0.
        assertEquals("视频荟萃", text(centre.findViewById(R.id.tv_video), 0));
        assertEquals("文字荟萃", text(centre.findViewById(R.id.tv_wordage), 0));
        assertEquals(3, texts.getAdapter().getItemCount());
        assertEquals(5, ranking.getAdapter().getItemCount());
        assertEquals("上党梆子选段", text(row(ranking, 0), R.id.tv_title));
        // The first ranking row shows its title and a like count of 77.
        assertEquals("77", text(row(ranking, 0), R.id.tv_like_num));

        row(videos, 0).performClick();
        // Logged out, the centre still opens the item but writes uid=0 into the address; after
        // setUid, the same links carry uid=1.
        assertH5(nextStarted(), 4, "http://h5.example/applet/content/spjc?id=1&uid=0");
        BaseApplication.BasePreferences.setUid("1");
        row(texts, 1).performClick();
        assertH5(nextStarted(), 5, "http://h5.example/applet/content/wzhc?id=2&uid=1");
        row(ranking, 0).performClick(); // video 5, state 1
        // Ranking rows choose the page by kind: a video opens type 4 at spjc and a text opens type
        // 5 at wzhc, each with the item's own id.
        assertH5(nextStarted(), 4, "http://h5.example/applet/content/spjc?id=5&uid=1");
        row(ranking, 2).performClick(); // text 2, state 2
        assertH5(nextStarted(), 5, "http://h5.example/applet/content/wzhc?id=2&uid=1");

        centre.findViewById(R.id.tv_video_more).performClick();
        assertEquals(VideoGatherActivity.class.getName(), nextStarted().getComponent().getClassName());
        centre.findViewById(R.id.tv_wordage_more).performClick();
        assertEquals(WordageAssembleActivity.class.getName(), nextStarted().getComponent().getClassName());
        centre.findViewById(R.id.iv_top_img).performClick(); // the top image opens the main screen on its 视频 tab
        // Building MainActivity from that intent lets its extras choose the start page, which is
        // checked next as pager item 1.
        MainActivity videoTab = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        assertEquals(1, ((ViewPager) videoTab.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Login gate and result 2: the full text list opens login when logged out, else the article; no match shows the empty state. */
    @Test
    public void wordageListGateArticleAndEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordageAssembleActivity.class);
        WordageAssembleActivity list = Robolectric.buildActivity(WordageAssembleActivity.class, intent).setup().get();
        final RecyclerView rv = list.findViewById(R.id.rv);
        // Waits for the first page of ten texts.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("读《平凡的世界》有感", text(row(rv, 1), R.id.tv_title));
        row(rv, 1).performClick();
        // Without a uid, the tap starts LoginActivity, not the article.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        BaseApplication.BasePreferences.setUid("1");
        row(rv, 1).performClick();
        // After uid 1 is saved, the same row opens font-2.html as type 5.
        assertH5(nextStarted(), 5, server.url() + "files/page/font-2.html");

        final View empty = list.findViewById(R.id.layout_empty);
        // A keyword posted with code 6 reloads this list; when it matches nothing, layout_empty
        // shows and the list hides.
        EventBus.getDefault().post(new EventBean("没有这样的文章", 6));
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        EventBus.getDefault().post(new EventBean("山村夜读", 6)); // a refresh keeps the search
        // A matching keyword brings the list back, holding its single match.
        waitUntil(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 1);
        pull(list.findViewById(R.id.refresh), false);
        // settle gives the refresh's request 500 ms before the count is checked again.
        settle(500);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /**
     * A missing type or url extra reads as 0 or null, so an intent without them fails here.
     */
    private static void assertH5(Intent intent, int type, String url) {
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        assertEquals(url, intent.getStringExtra("url"));
    }

    /** Text of the child with the id, or of the view itself for id 0. */
    private static String text(View parent, int id) {
        return ((TextView) (id == 0 ? parent : parent.findViewById(id))).getText().toString();
    }
}
