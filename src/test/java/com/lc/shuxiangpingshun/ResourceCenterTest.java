/*
 * Exercises the resource centre and the screens it leads to against the test server's data. The
 * centre is built either from the intent the home icon started or from a plain intent, and
 * centre() waits for its book section before any assertion, since sections load after setup. Most
 * clicks are checked through the intents they start, reading extras such as shId, id, type and
 * url; only the resource video list and newspaper details are built and run further. The uid
 * stored in preferences shows up in the video page url, as uid=0 with no login and uid=2 after
 * one.
 */
package com.lc.shuxiangpingshun;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.BooksActivity;
import com.lc.shuxiangpingshun.activity.BooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.ListenBooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.NewResourceVideoActivity;
import com.lc.shuxiangpingshun.activity.NewspaperDetailsActivity;
import com.lc.shuxiangpingshun.activity.PeriodicalActivity;
import com.lc.shuxiangpingshun.activity.ResourceCenterActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.widgte.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Resource centre, resource videos, periodical placeholder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResourceCenterTest extends StandIn {

    /**
     * Waits for six rows in rv_books; the other sections' counts are asserted right after this
     * wait without waiting on their own.
     */
    private static ResourceCenterActivity centre(Intent intent) {
        ResourceCenterActivity a = Robolectric.buildActivity(ResourceCenterActivity.class, intent).setup().get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_books)).getAdapter().getItemCount() == 6);
        return a;
    }

    /**
     * Row count of one of the centre's lists; the adapter must already be set or this throws a
     * NullPointerException.
     */
    private static int count(ResourceCenterActivity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The home icon opens the centre; its sections fill and their items open books, listen books and videos. */
    @Test
    public void homeIconOpensCentreWithSections() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView icons = main.findViewById(R.id.rv_icon_list);
        // The centre is reached as a user reaches it: the home icon list must first hold its five
        // icons, and icon 0 starts the centre.
        waitUntil(() -> icons.getAdapter().getItemCount() == 5);
        click(row(icons, 0));
        ResourceCenterActivity a = centre(nextStarted(ResourceCenterActivity.class));
        assertEquals("资源中心", ((TitleBar) a.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals(5, count(a, R.id.rv_icon_list));
        assertEquals(4, count(a, R.id.rv_listen));
        assertEquals(4, count(a, R.id.rv_video));

        // Each section opens a different screen; the shIds show the row-to-item mapping, row 2 of
        // books giving b03 and row 1 of listen books giving h02.
        click(row(a.findViewById(R.id.rv_books), 2));
        assertEquals("b03", nextStarted(BooksDetailsActivity.class).getStringExtra("shId"));
        click(row(a.findViewById(R.id.rv_listen), 1));
        assertEquals("h02", nextStarted(ListenBooksDetailsActivity.class).getStringExtra("shId"));
        click(row(a.findViewById(R.id.rv_video), 0));
        Intent video = nextStarted(H5Activity.class);
        // Videos open in H5Activity with type 11; only the url's prefix is compared, so its
        // further query parameters are not checked.
        assertEquals(11, video.getIntExtra("type", 0));
        assertTrue(video.getStringExtra("url").startsWith("http://video.example/applet/content/resvideo?shId=1&uid=0&"));
        assertEquals("四季的星空|" + server.url() + "files/img/v01.png|V1001|天文馆", videoPage(video));
    }

    /** Icons route by id (books, listen books, videos, newspaper page) and the "more" links open the lists. */
    @Test
    public void iconsAndMoreLinks() {
        ResourceCenterActivity a = centre(new Intent(RuntimeEnvironment.getApplication(), ResourceCenterActivity.class));
        RecyclerView icons = a.findViewById(R.id.rv_icon_list);
        // Icons route by position: 0 and 1 open BooksActivity with ids 6 and 7, 2 opens the video
        // list, 3 opens a type 7 web page on the server's paper page. The more links below reuse
        // ids 6 and 7.
        click(row(icons, 0));
        assertEquals(6, nextStarted(BooksActivity.class).getIntExtra("id", 0));
        click(row(icons, 1));
        assertEquals(7, nextStarted(BooksActivity.class).getIntExtra("id", 0));
        click(row(icons, 2));
        nextStarted(NewResourceVideoActivity.class);
        click(row(icons, 3));
        Intent paper = nextStarted(H5Activity.class);
        assertEquals(7, paper.getIntExtra("type", 0));
        assertEquals(server.url() + "files/page/paper.html", paper.getStringExtra("url"));

        click(a.findViewById(R.id.tv_books_more));
        assertEquals(6, nextStarted(BooksActivity.class).getIntExtra("id", 0));
        click(a.findViewById(R.id.tv_listen_more));
        assertEquals(7, nextStarted(BooksActivity.class).getIntExtra("id", 0));
        click(a.findViewById(R.id.tv_video_more));
        nextStarted(NewResourceVideoActivity.class);
    }

    /** Resource videos list, search (empty refused) and play as H5 type 11 with the user's uid. */
    @Test
    public void resourceVideoSearchAndPlay() {
        ResourceCenterActivity centre = Robolectric.buildActivity(ResourceCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.tv_video_more));
        // The video list is built from the intent the centre's more link started, so it receives
        // the same extras a user's tap would give it.
        NewResourceVideoActivity a = Robolectric.buildActivity(NewResourceVideoActivity.class, nextStarted(NewResourceVideoActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        EditText et = a.findViewById(R.id.et_content);
        // Sending the search action with empty text must be refused by a toast.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索视频", ShadowToast.getTextOfLatestToast());
        // pull with true loads the next page, taking the total from ten to twelve; the later
        // search must replace these rows, not add to them, hence the count of one.
        pull(a.findViewById(R.id.refresh), true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        et.setText("梆子"); // a search after paging starts again from page 1
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // The uid is stored just before the click so the play url carries uid=2.
        BaseApplication.BasePreferences.setUid("2");
        click(row(rv, 0));
        Intent play = nextStarted(H5Activity.class);
        assertEquals(11, play.getIntExtra("type", 0));
        assertTrue(play.getStringExtra("url").startsWith("http://video.example/applet/content/resvideo?shId=5&uid=2&"));
        assertEquals("上党梆子选段|" + server.url() + "files/img/v05.png|V1005|县剧团 & 乐队", videoPage(play));
    }

    /** The periodical list's items open the newspaper details placeholder with its fixed labels. */
    @Test
    public void periodicalOpensNewspaperDetails() {
        PeriodicalActivity list = Robolectric.buildActivity(PeriodicalActivity.class).setup().get();
        assertEquals("期刊", ((TitleBar) list.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv);
        // The six periodical rows are asserted right after setup, with no wait.
        assertEquals(6, rv.getAdapter().getItemCount());
        click(row(rv, 3));
        // Built from the started intent; its labels are checked as bare prefixes with nothing
        // after the colon.
        NewspaperDetailsActivity d = Robolectric.buildActivity(NewspaperDetailsActivity.class, nextStarted(NewspaperDetailsActivity.class)).setup().get();
        assertEquals("图书详情页", ((TitleBar) d.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals("主办单位：", ((TextView) d.findViewById(R.id.tv_sponsor)).getText().toString());
        assertEquals("国内统一刊号：", ((TextView) d.findViewById(R.id.tv_issues)).getText().toString());
        assertEquals("出版地：", ((TextView) d.findViewById(R.id.tv_publish_place)).getText().toString());
    }
}
