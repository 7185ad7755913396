/*
 * Checks the video list in two places against the test server: the main screen's video tab and the
 * activity centre's full video list. Each test waits for the first page of ten items, taps a row
 * and reads the H5Activity intent, which openVideo waits for and checks as type 4. In the centre's
 * list a logged-out tap goes to login first, and a search posted on EventBus survives a
 * pull-to-refresh.
 */
package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.ActivityCenterActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.VideoGatherActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.fragment.VideoFragment;
import com.lc.shuxiangpingshun.widgte.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Video tab and detail page, activity-centre video list behind login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest extends StandIn {

    /** Clicks a video and waits for the detail page it asks the server for. */
    private static Intent openVideo(RecyclerView rv, int pos) {
        // click resets the fast-click guard, so repeated opens in one test are not dropped as
        // double taps.
        click(row(rv, pos));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted(H5Activity.class);
        assertEquals(4, intent.getIntExtra("type", 0));
        return intent;
    }

    /** Tab 1 lists the first page of videos under its own title; a video opens its detail page without login. */
    @Test
    public void videoTabListsAndOpensDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof VideoFragment) tab = f.getView();
        TitleBar title = tab.findViewById(R.id.title_bar);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("视频荟集", title.getTxtTitle().getText().toString());
        RecyclerView rv = tab.findViewById(R.id.rv);
        // Ten items is the first page the server returns; rows are read only after it arrives.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        // Row 2 opens video-3.html, its position plus one.
        assertEquals(server.url() + "files/page/video-3.html", openVideo(rv, 2).getStringExtra("url"));
    }

    /** The activity centre's "more" opens the video list; a video needs login, then opens its detail page. */
    @Test
    public void activityCentreVideosNeedLogin() {
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class).setup().get();
        centre.findViewById(R.id.tv_video_more).performClick();
        // The list activity is built from the intent the centre started, so it runs with whatever
        // extras the centre passed.
        VideoGatherActivity a = Robolectric.buildActivity(VideoGatherActivity.class, nextStarted(VideoGatherActivity.class)).setup().get();
        assertEquals("视频荟萃", ((TitleBar) a.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        click(row(rv, 1));
        // With no uid saved, the tap starts LoginActivity instead of the video page.
        nextStarted(LoginActivity.class);
        BaseApplication.BasePreferences.setUid("1");
        assertEquals(server.url() + "files/page/video-2.html", openVideo(rv, 1).getStringExtra("url"));
        EventBus.getDefault().post(new EventBean("上党", 5)); // a refresh keeps the search
        // The posted keyword narrows the list to one match before the pull-down refresh is tried.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        pull(a.findViewById(R.id.refresh), false);
        // settle gives the refresh's request half a second before the count is checked again.
        settle(500);
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
