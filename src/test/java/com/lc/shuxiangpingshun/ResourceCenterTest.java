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
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.lc.shuxiangpingshun.BooksTest.click;
import static com.lc.shuxiangpingshun.BooksTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J11 resource centre, J12/J17 resource videos, J12b periodical placeholder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResourceCenterTest extends StandIn {

    private static ResourceCenterActivity centre(Intent intent) {
        ResourceCenterActivity a = Robolectric.buildActivity(ResourceCenterActivity.class, intent).setup().get();
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_books)).getAdapter().getItemCount() == 6);
        return a;
    }

    private static int count(ResourceCenterActivity a, int rv) {
        return ((RecyclerView) a.findViewById(rv)).getAdapter().getItemCount();
    }

    private static void tap(ResourceCenterActivity a, int id) {
        ReflectionHelpers.setStaticField(MyUils.class, "lastClickTime", 0L);
        a.findViewById(id).performClick();
    }

    private static Intent waitForStart(Class<?> cls) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(cls);
    }

    /** J11: the home icon opens the centre; its sections fill and their items open books, listen books and videos. */
    @Test
    public void homeIconOpensCentreWithSections() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView icons = main.findViewById(R.id.rv_icon_list);
        waitUntil(() -> icons.getAdapter().getItemCount() == 5);
        click(icons, 0);
        ResourceCenterActivity a = centre(next(ResourceCenterActivity.class));
        assertEquals("资源中心", ((TitleBar) a.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals(5, count(a, R.id.rv_icon_list));
        assertEquals(4, count(a, R.id.rv_listen));
        assertEquals(4, count(a, R.id.rv_video));

        click(a.findViewById(R.id.rv_books), 2);
        assertEquals("b03", next(BooksDetailsActivity.class).getStringExtra("shId"));
        click(a.findViewById(R.id.rv_listen), 1);
        assertEquals("h02", next(ListenBooksDetailsActivity.class).getStringExtra("shId"));
        click(a.findViewById(R.id.rv_video), 0);
        Intent video = next(H5Activity.class);
        assertEquals(11, video.getIntExtra("type", 0));
        assertEquals("http://video.example/applet/content/resvideo?shId=1&uid=0&name=四季的星空&coverImgUrl="
                + server.url() + "files/img/v01.png&assetsId=V1001&actors=天文馆", video.getStringExtra("url"));
    }

    /** J11: icons route by id (books, listen books, videos, newspaper page) and the "more" links open the lists. */
    @Test
    public void iconsAndMoreLinks() {
        ResourceCenterActivity a = centre(new Intent(RuntimeEnvironment.getApplication(), ResourceCenterActivity.class));
        RecyclerView icons = a.findViewById(R.id.rv_icon_list);
        click(icons, 0);
        assertEquals(6, next(BooksActivity.class).getIntExtra("id", 0));
        click(icons, 1);
        assertEquals(7, next(BooksActivity.class).getIntExtra("id", 0));
        click(icons, 2);
        next(NewResourceVideoActivity.class);
        click(icons, 3);
        Intent paper = waitForStart(H5Activity.class);
        assertEquals(7, paper.getIntExtra("type", 0));
        assertEquals(server.url() + "files/page/paper.html", paper.getStringExtra("url"));

        tap(a, R.id.tv_books_more);
        assertEquals(6, next(BooksActivity.class).getIntExtra("id", 0));
        tap(a, R.id.tv_listen_more);
        assertEquals(7, next(BooksActivity.class).getIntExtra("id", 0));
        tap(a, R.id.tv_video_more);
        next(NewResourceVideoActivity.class);
    }

    /** J12/J17: resource videos list, search (empty refused) and play as H5 type 11 with the user's uid. */
    @Test
    public void resourceVideoSearchAndPlay() {
        ResourceCenterActivity centre = Robolectric.buildActivity(ResourceCenterActivity.class).setup().get();
        tap(centre, R.id.tv_video_more);
        NewResourceVideoActivity a = Robolectric.buildActivity(NewResourceVideoActivity.class, next(NewResourceVideoActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        EditText et = a.findViewById(R.id.et_content);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索视频", ShadowToast.getTextOfLatestToast());
        et.setText("梆子");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        BaseApplication.BasePreferences.setUid("2");
        click(rv, 0);
        Intent play = next(H5Activity.class);
        assertEquals(11, play.getIntExtra("type", 0));
        assertEquals("http://video.example/applet/content/resvideo?shId=5&uid=2&name=上党梆子选段&coverImgUrl="
                + server.url() + "files/img/v05.png&assetsId=V1005&actors=县剧团", play.getStringExtra("url"));
    }

    /** J12b: the periodical list's items open the newspaper details placeholder with its fixed labels. */
    @Test
    public void periodicalOpensNewspaperDetails() {
        PeriodicalActivity list = Robolectric.buildActivity(PeriodicalActivity.class).setup().get();
        assertEquals("期刊", ((TitleBar) list.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        click(rv, 3);
        NewspaperDetailsActivity d = Robolectric.buildActivity(NewspaperDetailsActivity.class, next(NewspaperDetailsActivity.class)).setup().get();
        assertEquals("图书详情页", ((TitleBar) d.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals("主办单位：", ((TextView) d.findViewById(R.id.tv_sponsor)).getText().toString());
        assertEquals("国内统一刊号：", ((TextView) d.findViewById(R.id.tv_issues)).getText().toString());
        assertEquals("出版地：", ((TextView) d.findViewById(R.id.tv_publish_place)).getText().toString());
    }
}
