/*
 * Robolectric tests of the book list, book details and their login-gated actions. openList reaches
 * BooksActivity the way a user does: it taps a "more" link of ResourceCenterActivity, builds the
 * activity from the started intent and waits for the 12 rows of the first page. From there the
 * tests go through the category popup (categories), keyword search (search) and paging (pull). The
 * details tests build BooksDetailsActivity with a shId extra and read the intents of its chapter,
 * full-page, collect and like taps. Each gated action is first tapped with no uid so that it opens
 * LoginActivity, and only after setUid is it expected to go through.
 */
package com.lc.shuxiangpingshun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.BooksActivity;
import com.lc.shuxiangpingshun.activity.BooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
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

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Book list (category popup, search, paging), book details, chapter / full page, collect and like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BooksTest extends StandIn {

    /** Opens the list through a "more" link of the resource centre and waits for its first page. */
    static BooksActivity openList(int moreLink) {
        ResourceCenterActivity centre = Robolectric.buildActivity(ResourceCenterActivity.class).setup().get();
        // Zeroing the click time keeps the tap from being dropped as a repeated click.
        ReflectionHelpers.setStaticField(MyUils.class, "lastClickTime", 0L);
        centre.findViewById(moreLink).performClick();
        // The list is built from the intent that the tap really started, so any extras the centre
        // puts on it reach BooksActivity.
        BooksActivity list = Robolectric.buildActivity(BooksActivity.class, nextStarted(BooksActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        // 12 rows is the full first page; the paging test later counts on 12 + 2.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        return list;
    }

    /** Taps the category icon until the popup (filled once the categories arrive) shows, and returns its list. */
    static RecyclerView categories(BooksActivity list) {
        // The tap is repeated inside the wait condition itself, because the popup only shows once
        // the categories have arrived; each check taps again until a showing popup is found.
        waitUntil(() -> {
            list.findViewById(R.id.iv_switch).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // The category list lives in the popup's own content view, not in the activity, so it is
        // looked up there.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_classify);
    }

    static void search(BooksActivity list, String keyword) {
        EditText et = list.findViewById(R.id.et_content);
        et.setText(keyword);
        // Sending IME_ACTION_SEARCH runs the field's editor action listener as a keyboard search
        // key would, with no button involved.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static BooksDetailsActivity details(String shId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksDetailsActivity.class).putExtra("shId", shId);
        BooksDetailsActivity a = Robolectric.buildActivity(BooksDetailsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The wait needs both the 3 catalogue rows and a non-empty title, because the book info
        // and the catalogue can arrive separately.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3
                && ((TextView) a.findViewById(R.id.tv_book_title)).getText().length() > 0);
        return a;
    }

    static int count(TextView tv) {
        // Every non-digit is stripped, so "收藏（12）" gives "12" and then 12; text with no digit at
        // all makes parseInt throw NumberFormatException.
        return Integer.parseInt(tv.getText().toString().replaceAll("\\D", ""));
    }

    static int icon(Activity a, int id) {
        // The icon is compared by the resource id its drawable was created from, which Robolectric
        // records on the shadow.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The category popup lists "全部" plus the server's categories; choosing one reloads the list filtered. */
    @Test
    public void categoryPopupFiltersList() {
        BooksActivity list = openList(R.id.tv_books_more);
        RecyclerView popupList = categories(list);
        // 5 rows means "全部" at position 0 plus 4 categories from the server, so server categories
        // start at row 1.
        assertEquals(5, popupList.getAdapter().getItemCount());
        click(row(popupList, 2)); // 历史
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("[史记选读, 上党古村落, 万历十五年]", names(rv).toString());
        // Choosing a category must also close the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Search: an empty keyword is refused with a toast, a keyword filters, and result 2 shows the empty layout. */
    @Test
    public void keywordSearchAndEmptyResult() {
        BooksActivity list = openList(R.id.tv_books_more);
        RecyclerView rv = list.findViewById(R.id.rv);
        // A keyword of only spaces is refused like an empty one, which shows the input is trimmed
        // before the check.
        search(list, "  ");
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        search(list, "鲁迅");
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("[呐喊]", names(rv).toString());
        search(list, "无此书名");
        // An empty result hides the list (GONE) and shows layout_empty rather than an empty list.
        waitUntil(() -> list.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
    }

    /** Paging: load-more below totalPage appends page 2; at the last page it requests nothing more. */
    @Test
    public void loadMoreAppendsNextPageOnlyBelowTotal() {
        BooksActivity list = openList(R.id.tv_books_more);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The first load-more brings page 2 with 2 books, so 12 becomes 14, and the first row
        // stays in place while the new books are appended at index 13.
        pull(list.findViewById(R.id.refresh), true);
        waitUntil(() -> rv.getAdapter().getItemCount() == 14);
        assertEquals("平凡的世界", names(rv).get(0));
        assertEquals("白鹿原", names(rv).get(13));
        // The list is now on its last page, so a second pull must add nothing; the fixed settle
        // stands in for a condition, since there is nothing to wait for.
        pull(list.findViewById(R.id.refresh), true);
        settle(1000);
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
        search(list, "鲁迅"); // a search after paging starts again from page 1
        waitUntil(() -> names(rv).equals(Collections.singletonList("呐喊")));
    }

    /** A book of the list opens its details with info and catalogue. */
    @Test
    public void bookDetailsAndCatalogue() {
        BooksActivity list = openList(R.id.tv_books_more);
        click(row(list.findViewById(R.id.rv), 0));
        Intent intent = nextStarted(BooksDetailsActivity.class);
        // Row 0 of the first page is book b01, and its id travels as the shId extra.
        assertEquals("b01", intent.getStringExtra("shId"));
        BooksDetailsActivity a = Robolectric.buildActivity(BooksDetailsActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter() != null && ((TextView) a.findViewById(R.id.tv_book_title)).getText().length() > 0);
        assertEquals("图书详情页", ((TitleBar) a.findViewById(R.id.title_bar)).getTxtTitle().getText().toString());
        assertEquals("平凡的世界", ((TextView) a.findViewById(R.id.tv_book_title)).getText().toString());
        assertEquals("作者：路遥", ((TextView) a.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("人民文学出版社", ((TextView) a.findViewById(R.id.tv_publisher)).getText().toString());
        assertEquals("\t\t黄土高原上一群普通人的奋斗史。", ((TextView) a.findViewById(R.id.tv_intro)).getText().toString());
        assertEquals(3, rv.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 720 by 2000 px (360dp at xhdpi is 720 px),
        // otherwise findViewHolderForAdapterPosition finds no holder for position 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2000);
        assertEquals("第一章 雨雪", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A chapter opens H5 type 9 without login; the full book page is login-gated (H5 type 13, or a wait toast). */
    @Test
    public void chapterAndFullBookPage() {
        BooksDetailsActivity a = details("b02");
        // Catalogue row 1 is expected to give index=2 in the chapter URL, and no uid is set, so
        // chapters are not gated.
        click(row(a.findViewById(R.id.rv), 1));
        Intent chapter = nextStarted(H5Activity.class);
        assertEquals(9, chapter.getIntExtra("type", 0));
        assertEquals("骆驼祥子", chapter.getStringExtra("booksTitle"));
        assertEquals("http://api.example/applet/content/pdf?shId=b02&num=1&index=2", chapter.getStringExtra("url"));

        // With no uid the full-page button opens login first.
        a.findViewById(R.id.tv_details).performClick();
        nextStarted(LoginActivity.class);
        BaseApplication.BasePreferences.setUid("1");
        a.findViewById(R.id.tv_details).performClick();
        Intent page = nextStarted(H5Activity.class);
        assertEquals(13, page.getIntExtra("type", 0));
        // The full-page URL comes from the server's own address plus the book's page path.
        assertEquals(server.url() + "files/page/item-b02.html", page.getStringExtra("url"));

        // For the unknown shId "nope" the details never load, so the full-page button answers with
        // the wait toast instead of starting anything.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), BooksDetailsActivity.class).putExtra("shId", "nope");
        BooksDetailsActivity none = Robolectric.buildActivity(BooksDetailsActivity.class, unknown).setup().get();
        settle(500);
        none.findViewById(R.id.tv_details).performClick();
        assertEquals("正在为您获取图书信息，请稍后重试~~", ShadowToast.getTextOfLatestToast());
    }

    /** Collect and like are login-gated; each tap toggles the icon and moves the count by one. */
    @Test
    public void collectAndLikeToggle() {
        BooksDetailsActivity a = details("b13");
        TextView coll = a.findViewById(R.id.tv_collect_num), like = a.findViewById(R.id.tv_like_num);
        // The starting counts are read from the screen, so the checks below only count on changes
        // of one and not on fixture values.
        int c0 = count(coll), l0 = count(like);
        a.findViewById(R.id.iv_collect).performClick();
        nextStarted(LoginActivity.class);
        // Uid "3" is used here, so the collect and like state is that of user 3.
        BaseApplication.BasePreferences.setUid("3");

        a.findViewById(R.id.iv_collect).performClick();
        waitUntil(() -> count(coll) == c0 + 1);
        assertEquals("收藏（" + (c0 + 1) + "）", coll.getText().toString());
        assertEquals(R.mipmap.ic_have_collect, icon(a, R.id.iv_collect));
        // Tapping the count text toggles the same state as the icon, so this second tap takes the
        // collect back off.
        a.findViewById(R.id.tv_collect_num).performClick();
        waitUntil(() -> count(coll) == c0);
        assertEquals(R.mipmap.ic_no_collect, icon(a, R.id.iv_collect));

        a.findViewById(R.id.tv_like_num).performClick();
        waitUntil(() -> count(like) == l0 + 1);
        assertEquals(R.mipmap.ic_have_like, icon(a, R.id.iv_like));
        // Liking must leave the collect count where the earlier un-collect put it.
        assertEquals(c0, count(coll));
    }
}
