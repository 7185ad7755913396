/*
 * Robolectric tests of the home page modules, built on the steps of HomeSteps. Each test starts
 * from home() and taps an entry that field reads off the fragment by its field name. It then
 * builds the started activity with open from the intent that next gives, and uses tab to reach the
 * list fragment that is checked. Detail pages are checked through the H5Activity intent (its type
 * and url extras) and then by opening it to read the title. The guestbook test walks the input
 * checks in their fixed order, email, book name, date and reason, each one blocking the commit
 * with its own toast.
 */
package com.lc.shuxiangpingshun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.activity.BookstoreDynamicActvity;
import com.lc.shuxiangpingshun.activity.GuestbookActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.PeopleOrderActivity;
import com.lc.shuxiangpingshun.activity.PeopleOrderDetailsActivity;
import com.lc.shuxiangpingshun.activity.TrainingCenterActvity;
import com.lc.shuxiangpingshun.fragment.HomeFragment;
import com.lc.shuxiangpingshun.views.X5WebView;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bookstore news, people's order, training centre, guestbook. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeModulesTest extends HomeSteps {

    /**
     * The view is cast to TextView, so an id of any other view type fails with ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        return ((TitleBar) activity.findViewById(R.id.title_bar)).getTxtTitle().getText().toString();
    }

    @Test
    public void bookstoreNewsByCategoryAndDetailAfterLogin() {
        HomeFragment home = home();
        // Row 1 of the home category list is chosen before "more", and the news page is then
        // checked at tab position 1, matching that row.
        click(row(field(home, "rvBooksTab"), 1));
        click(field(home, "tv_bookstore_more"));
        BookstoreDynamicActvity news = open(BookstoreDynamicActvity.class, next());
        assertEquals("书屋动态", title(news));
        Fragment tab = tab(news, 3, 1);
        RecyclerView rv = field(tab, "rv");
        assertEquals("阅读活动", ((SlidingTabLayout) news.findViewById(R.id.tab)).getTitleView(1).getText().toString());
        // The chosen category has a top banner, so rlTop must be visible with that category's
        // title.
        assertEquals(View.VISIBLE, ((View) field(tab, "rlTop")).getVisibility());
        assertEquals("各类读书活动", ((TextView) field(tab, "tvTopTitle")).getText().toString());
        assertEquals("全民阅读月活动开幕", text(row(rv, 0), R.id.tv_title));
        assertEquals("少儿绘本分享会报名", text(row(rv, 1), R.id.tv_title));
        click(row(rv, 0));
        // The first tap comes before any login, so it must go to LoginActivity; after login("1")
        // the second row opens its detail.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login("1");
        click(row(rv, 1));
        Intent detail = nextStarted(H5Activity.class);
        // News details open H5Activity as type 6, with the page path built from news id 5.
        assertEquals(6, detail.getIntExtra("type", 0));
        assertEquals(server.url() + "files/page/news-5.html", detail.getStringExtra("url"));
        assertEquals("书屋动态详情", title(open(H5Activity.class, detail)));
    }

    @Test
    public void peopleOrderByCategoryAndDetailPage() {
        HomeFragment home = home();
        click(row(field(home, "rvPeopleOrder"), 1));
        PeopleOrderActivity orders = open(PeopleOrderActivity.class, next());
        assertEquals("百姓点单", title(orders));
        RecyclerView rv = field(tab(orders, 3, 1), "rv");
        assertEquals("上党梆子专场", text(row(rv, 0), R.id.tv_title));
        click(row(rv, 1));
        Intent intent = next();
        // The detail tap for row 1 carries its item id 5 as an int extra, and the detail page
        // loads order-5 from it.
        assertEquals(5, intent.getIntExtra("id", 0));
        PeopleOrderDetailsActivity detail = open(PeopleOrderDetailsActivity.class, intent);
        assertEquals("百姓点单详情页", title(detail));
        X5WebView web = detail.findViewById(R.id.web_content);
        // The web view loads asynchronously, so the test waits for the URL instead of checking it
        // at once.
        waitUntil(() -> (server.url() + "files/page/order-5.html").equals(web.getUrl()));
        // a phone link on the page goes to the dialer
        assertTrue(ReflectionHelpers.<WebViewClient>getField(web, "client").shouldOverrideUrlLoading(web, "tel:03516123456"));
        Intent dial = next();
        // A true return means the web view does not load the tel: link itself, and the link
        // instead starts an ACTION_VIEW intent with the same data.
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:03516123456", dial.getDataString());
    }

    @Test
    public void trainingCentreByCategoryAndDetail() {
        HomeFragment home = home();
        click(row(field(home, "rvIconList"), 2));
        TrainingCenterActvity training = open(TrainingCenterActvity.class, next());
        assertEquals("线上培训中心", title(training));
        RecyclerView rv = field(tab(training, 2, 0), "rv");
        assertEquals("电商技能", ((SlidingTabLayout) training.findViewById(R.id.tab)).getTitleView(1).getText().toString());
        assertEquals("苹果树春季管理", text(row(rv, 0), R.id.tv_title));
        // Tab position 0 of the training centre holds 6 courses, while the title checked above is
        // that of tab 1.
        assertEquals(6, rv.getAdapter().getItemCount());
        click(row(rv, 1));
        Intent detail = nextStarted(H5Activity.class);
        // Training details use H5Activity type 3, unlike the news type 6, and no login is needed
        // for them.
        assertEquals(3, detail.getIntExtra("type", 0));
        assertEquals(server.url() + "files/page/train-2.html", detail.getStringExtra("url"));
        assertEquals("培训中心详情页", title(open(H5Activity.class, detail)));
    }

    /** Login gate, the input checks in their order, the date picker, reset, then the message is saved. */
    @Test
    public void guestbookChecksPickerAndSubmit() {
        HomeFragment home = home();
        click(field(home, "ivGuestbook"));
        // The guestbook entry is gated, so the first tap only starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login("1");
        click(field(home, "ivGuestbook"));
        GuestbookActivity guestbook = open(GuestbookActivity.class, next());
        assertEquals("留言", title(guestbook));
        View commit = guestbook.findViewById(R.id.tv_commit_message);
        click(commit);
        assertEquals("请填写你的邮箱账号", toast());
        type(guestbook, R.id.et_email, "reader@example.com");
        click(commit);
        assertEquals("请填写你想读的书名", toast());
        type(guestbook, R.id.et_want_to_read, "活着");
        click(commit);
        assertEquals("请选择上架平台时间", toast());
        pickDate(guestbook);
        // After pickDate the date field shows today's date as yyyy-MM-dd, the same format the
        // picker writes.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(guestbook.getWindow().getDecorView(), R.id.tv_toptime));
        click(commit);
        assertEquals("请填写上架理由", toast());

        // Reset must empty all four fields, the picked date included, and it must not close the
        // screen.
        click(guestbook.findViewById(R.id.tv_reset_message));
        for (int id : new int[]{R.id.et_email, R.id.et_want_to_read, R.id.et_reason, R.id.tv_toptime}) {
            assertEquals("", text(guestbook.getWindow().getDecorView(), id));
        }
        assertFalse(guestbook.isFinishing());
        type(guestbook, R.id.et_email, "reader@example.com");
        type(guestbook, R.id.et_want_to_read, "活着");
        // After the reset only email and book name are filled in again, so the check stops at the
        // date once more.
        click(commit); // reset cleared the date too
        assertEquals("请选择上架平台时间", toast());
        submitted(guestbook, "reader@example.com", "活着", "村里老人想听这本书");
        waitUntil(() -> "留言成功".equals(toast()));
        // A saved message shows its toast and then finishes the activity.
        assertTrue(guestbook.isFinishing());
    }
}
