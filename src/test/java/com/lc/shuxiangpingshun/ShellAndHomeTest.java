/*
 * Drives the main screen and its home tab through Robolectric and checks what each shows and
 * starts. Each test takes the home fragment from home() and taps views with click. It then reads
 * the next started intent with next(), which returns null when nothing started, or with
 * nextStarted, which waits for one. Rows come from row, which lays a list out so its holders
 * exist, and list contents come from the server whose address server.url() gives. The tests cover
 * the five-tab pager, the back-key exit, the home sections, the category filter, module links and
 * their extras, and the banner, newspaper, periodical and advert.
 */
package com.lc.shuxiangpingshun;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lc.shuxiangpingshun.activity.ActivityCenterActivity;
import com.lc.shuxiangpingshun.activity.BooksActivity;
import com.lc.shuxiangpingshun.activity.BooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.BookstoreDynamicActvity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.ListenBooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.PeopleOrderActivity;
import com.lc.shuxiangpingshun.activity.ResourceCenterActivity;
import com.lc.shuxiangpingshun.activity.SearchActivity;
import com.lc.shuxiangpingshun.activity.TrainingCenterActvity;
import com.lc.shuxiangpingshun.fragment.AnswerFragment;
import com.lc.shuxiangpingshun.fragment.HomeFragment;
import com.lc.shuxiangpingshun.fragment.MineFragment;
import com.lc.shuxiangpingshun.fragment.VideoFragment;
import com.lc.shuxiangpingshun.fragment.WordageFragment;
import com.lc.shuxiangpingshun.widgte.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shell, home page and its category tabs, click map, newspaper/periodical, advert, banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellAndHomeTest extends HomeSteps {

    /**
     * Reads the TextView with the id inside a row; the view must be a TextView for the cast to
     * hold.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts the items the adapter holds, not the laid-out rows, so no layout pass is needed
     * before calling it.
     */
    private static int count(HomeFragment home, String list) {
        return ((RecyclerView) field(home, list)).getAdapter().getItemCount();
    }

    @Test
    public void launchSwitchTabsAndDoubleBackToExit() {
        // The hosting activity comes from the home fragment, so the shell is already set up when
        // the checks begin.
        MainActivity main = (MainActivity) home().getActivity();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The three arrays are parallel: index i gives the fragment the pager must hold at page i,
        // the nav view that selects it, and the label that must turn the app colour.
        Class<?>[] order = {HomeFragment.class, VideoFragment.class, AnswerFragment.class, WordageFragment.class, MineFragment.class};
        int[] tabs = {R.id.layout_home, R.id.layout_video, R.id.ll_answer, R.id.ll_word, R.id.ll_mine};
        int[] labels = {R.id.tv_home, R.id.tv_video, R.id.tv_answer, R.id.tv_word, R.id.tv_mine};
        View nav = main.findViewById(R.id.nav_layout);
        int selected = ContextCompat.getColor(main, R.color.color_appColor);
        assertEquals(5, pager.getAdapter().getCount());
        // Walks from the last tab down, so the first tap leaves start page 0 and every later tap
        // changes the page; tapping tab 0 first would pass without switching anything.
        for (int i = 4; i >= 0; i--) {
            assertTrue(order[i].isInstance(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
            click(nav.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            // Exactly one label carries the selected colour: for i = 2 only tv_answer matches, and
            // the other four do not.
            for (int j = 0; j < 5; j++) {
                assertEquals(i == j, ((TextView) nav.findViewById(labels[j])).getCurrentTextColor() == selected);
            }
        }
        // The first back press only warns with a toast and keeps the activity; the second,
        // straight after, finishes it.
        back(main);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends a full press, down then up, so the activity sees the back key as a real key would
     * deliver it.
     */
    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void homeShowsEverySection() {
        HomeFragment home = home();
        // The banner's first child is its ViewPager, whose adapter holds three pages.
        assertEquals(3, ((ViewPager) ((ViewGroup) field(home, "banner")).getChildAt(0)).getAdapter().getCount());
        RecyclerView icons = field(home, "rvIconList");
        assertEquals(5, icons.getAdapter().getItemCount());
        assertEquals("资源中心", text(row(icons, 0), R.id.tv_title));
        RecyclerView read = field(home, "rvRead");
        assertEquals(3, read.getAdapter().getItemCount());
        assertEquals("文学", text(row(read, 0), R.id.tv_title));
        // Each reading group nests its own list, rv_read_list; group 0 shows three books.
        assertEquals(3, ((RecyclerView) row(read, 0).findViewById(R.id.rv_read_list)).getAdapter().getItemCount());
        assertEquals("围城（有声）", text(row(field(home, "rvDemand"), 0), R.id.tv_title));
        assertEquals(4, count(home, "rvDemand"));
        assertEquals("平凡的世界", ((TextView) field(home, "tvResourcesTitle")).getText().toString());
        assertEquals("作者：路遥", ((TextView) field(home, "tvAuthor")).getText().toString());
        assertEquals("出版社：人民文学出版社", ((TextView) field(home, "tvPublisher")).getText().toString());
        assertEquals("黄土高原上一群普通人的奋斗史。", ((TextView) field(home, "tvContent")).getText().toString());
        assertEquals("骆驼祥子", text(row(field(home, "rvResources"), 0), R.id.tv_title));
        assertEquals(3, count(home, "rvResources"));
        assertEquals("书屋动态", text(row(field(home, "rvBooksTab"), 0), R.id.tv_content));
        assertEquals(3, count(home, "rvBooksTab"));
        assertEquals("全民阅读月活动开幕", text(row(field(home, "rvBookstoreDynamic"), 0), R.id.tv_title));
        assertEquals("2024-04-23", text(row(field(home, "rvBookstoreDynamic"), 0), R.id.tv_time));
        assertEquals(4, count(home, "rvBookstoreDynamic"));
        assertEquals(3, count(home, "rvPeopleOrder"));
        assertEquals("苹果树春季管理", text(row(field(home, "rvTrainingCenter"), 0), R.id.tv_title));
        assertEquals(4, count(home, "rvTrainingCenter"));
        assertEquals(View.VISIBLE, ((View) field(home, "ivAdver")).getVisibility());
    }

    @Test
    public void categoryTabFiltersBookstoreNews() {
        HomeFragment home = home();
        RecyclerView tabs = field(home, "rvBooksTab");
        RecyclerView news = field(home, "rvBookstoreDynamic");
        // Selects the third category tab; the news list reloads from the server, so waitUntil
        // polls until its first row shows that category's first item.
        click(row(tabs, 2));
        waitUntil(() -> text(row(news, 0), R.id.tv_title).equals("关于五一期间闭馆的通知"));
        assertEquals("借阅规则调整公告", text(row(news, 1), R.id.tv_title));
        // Only the tapped tab shows its iv_select marker, and the formerly selected tab 0 hides
        // it.
        assertEquals(View.VISIBLE, row(tabs, 2).findViewById(R.id.iv_select).getVisibility());
        assertFalse(row(tabs, 0).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
    }

    /** Each click and the screen (and extras) it starts. */
    @Test
    public void homeIconsAndLinksOpenModules() {
        HomeFragment home = home();
        Class<?>[] byIcon = {ResourceCenterActivity.class, ActivityCenterActivity.class, TrainingCenterActvity.class,
                BookstoreDynamicActvity.class, PeopleOrderActivity.class};
        // Icon i must start byIcon[i]; next() consumes each started intent, so the following check
        // reads only its own.
        for (int i = 0; i < byIcon.length; i++) {
            click(row(field(home, "rvIconList"), i));
            assertEquals(byIcon[i].getName(), next().getComponent().getClassName());
        }
        // links and byLink are parallel: each named member, when tapped, starts the activity at
        // the same index.
        String[] links = {"tv_resources_more", "tv_training_more", "tvDynamicMore", "tv_order_more", "llSearch"};
        Class<?>[] byLink = {ResourceCenterActivity.class, TrainingCenterActvity.class, BookstoreDynamicActvity.class,
                PeopleOrderActivity.class, SearchActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(field(home, links[i]));
            assertEquals(byLink[i].getName(), next().getComponent().getClassName());
        }
        // People-order row 1 passes index 2, one more than its position.
        click(row(field(home, "rvPeopleOrder"), 1));
        assertEquals(2, next().getIntExtra("index", 0));
        View group = row(field(home, "rvRead"), 1);
        click(group.findViewById(R.id.tv_more));
        Intent books = next();
        assertEquals(BooksActivity.class.getName(), books.getComponent().getClassName());
        // Group 1's more link carries the group's id 6 and code 02, and BooksActivity opened with
        // that intent lists only the matching books.
        assertEquals(6, books.getIntExtra("id", 0));
        assertEquals("02", books.getStringExtra("code"));
        RecyclerView history = open(BooksActivity.class, books).findViewById(R.id.rv); // 历史's books only
        waitUntil(() -> names(history).equals(Arrays.asList("史记选读", "上党古村落", "万历十五年")));
        // A book inside the nested list passes its own shId, here b06 for the second book of group
        // 1.
        click(row(group.findViewById(R.id.rv_read_list), 1));
        assertEquals("b06", next().getStringExtra("shId"));
        click(row(field(home, "rvResources"), 0));
        Intent details = next();
        assertEquals(BooksDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("b02", details.getStringExtra("shId"));
        // The fragment's own tv_more, not a row's, opens the listening list with id 7 and code 1.
        click(field(home, "tv_more"));
        Intent listen = next();
        assertEquals(7, listen.getIntExtra("id", 0));
        assertEquals("1", listen.getStringExtra("code"));
        click(row(field(home, "rvDemand"), 1));
        Intent hear = next();
        assertEquals(ListenBooksDetailsActivity.class.getName(), hear.getComponent().getClassName());
        assertEquals("h02", hear.getStringExtra("shId"));
        click(row(field(home, "rvBookstoreDynamic"), 1));
        // Bookstore news opens H5 type 6 and training opens type 3, each with the item's id 2 in
        // the address.
        assertPage(next(), 6, "http://books.example/applet/content/bxdd?id=2");
        click(row(field(home, "rvTrainingCenter"), 1));
        assertPage(next(), 3, "http://books.example/applet/content/pxzx?id=2");
        // Selecting category row 1 first makes the more link pass index 1 to the news screen.
        click(row(field(home, "rvBooksTab"), 1));
        click(field(home, "tv_bookstore_more"));
        Intent more = next();
        assertEquals(BookstoreDynamicActvity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("index", 0));
    }

    /**
     * Checks that an intent targets H5Activity with the given type and url extras; a missing extra
     * reads as 0 or null and fails the check.
     */
    private static void assertPage(Intent intent, int type, String url) {
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        assertEquals(url, intent.getStringExtra("url"));
    }

    @Test
    public void bannerWithLinkOpensPageWithoutTitleBar() {
        HomeFragment home = home();
        ViewPager pager = (ViewPager) ((ViewGroup) field(home, "banner")).getChildAt(0);
        // Banner page 0 links to a page on the test server and opens it as H5 type 12.
        click(page(pager, 0));
        Intent intent = next();
        assertPage(intent, 12, server.url() + "files/page/news-1.html");
        H5Activity page = open(H5Activity.class, intent);
        // That page hides the TitleBar's root row, so no title bar shows.
        assertEquals(View.GONE, ((TitleBar) page.findViewById(R.id.title_bar)).getLlytRoot().getVisibility());
        // Jumps to page 2 without smooth scrolling so the pager creates that page; with page 0
        // current, only its neighbour page 1 exists beside it.
        pager.setCurrentItem(2, false);
        click(page(pager, 2));
        // Page 2 has no link, so the tap starts nothing and next() is null.
        assertNull(next());
    }

    /** The banner page view of a position (a ViewPager keeps its pages' positions in their layout params). */
    private static View page(ViewPager pager, int position) {
        // Measures and lays out the pager at 720 by 300 pixels so its pages are attached as
        // children with their positions set.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Compares the position field of each child's ViewPager layout params and returns the
            // first match.
            if ((int) field(child.getLayoutParams(), "position") == position) return child;
        }
        // Fails when no attached page has the position, as for a page outside the pager's
        // offscreen range.
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void newspaperAndPeriodicalOpenTheirPages() {
        HomeFragment home = home();
        // The newspaper opens type 7 and the periodical type 8; nextStarted waits because a
        // request may answer before the page starts.
        click(field(home, "ivHomeNewpaper"));
        assertPage(nextStarted(H5Activity.class), 7, server.url() + "files/page/paper.html");
        click(field(home, "ivHomePeriodical"));
        assertPage(nextStarted(H5Activity.class), 8, server.url() + "files/page/dical.html");
    }

    @Test
    public void advertOpensXuexiOnlyWhenInstalled() throws Exception {
        HomeFragment home = home();
        click(field(home, "ivAdver"));
        // With the package absent, the tap only shows a toast asking to install it and starts no
        // activity.
        assertEquals("请您安装学习强国", toast());
        assertNull(next());

        // Registers the package, then a launcher activity with a MAIN/LAUNCHER filter, so the
        // package manager can resolve a launch intent for it.
        PackageInfo xuexi = new PackageInfo();
        xuexi.packageName = "cn.xuexi.android";
        ComponentName launcher = new ComponentName("cn.xuexi.android", "cn.xuexi.android.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(xuexi);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        click(field(home, "ivAdver"));
        // Now the same tap starts that launcher component.
        assertEquals(launcher, next().getComponent());
    }
}
