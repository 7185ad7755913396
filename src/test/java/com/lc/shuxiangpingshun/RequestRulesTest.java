package com.lc.shuxiangpingshun;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.BookstoreDynamicActvity;
import com.lc.shuxiangpingshun.activity.GuestbookActivity;
import com.lc.shuxiangpingshun.bean.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The framework's request rules as the app's screens meet them: address, form fields, result 1/2/other, HTTP status, network failure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RequestRulesTest extends HomeSteps {

    /** Bookstore news searched as the search screen does it: the keyword field filters (result 1), no match is result 2 = empty view. */
    @Test
    public void keywordFieldFiltersAndResultTwoShowsEmptyList() {
        click(field(home(), "tvDynamicMore"));
        BookstoreDynamicActvity news = open(BookstoreDynamicActvity.class, next());
        Fragment tab = tab(news, 3, 0);
        RecyclerView rv = field(tab, "rv");
        View empty = field(tab, "llNoData");
        // The keyword reaches the tab only through EventBus, as in search() below.
        search("书车");
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("流动书车进山村", ((TextView) row(rv, 0).findViewById(R.id.tv_title)).getText().toString());
        search("没有这样的消息");
        // No match is not a failure: the empty view replaces the list, and no toast is shown.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertNull(toast());
    }

    private static void search(String keyword) {
        // The event is built the way the search screen posts it, including the search field.
        EventBean event = new EventBean(keyword, 0);
        event.search = "search";
        EventBus.getDefault().post(event);
    }

    /** A refusal (result 0) reaches onFail with the server's msg; the uid form field decides it. */
    @Test
    public void refusalShowsServerMessageAndKeepsForm() {
        // uid "999" is the value that makes the server refuse the message.
        GuestbookActivity guestbook = guestbook("999");
        submitted(guestbook, "nobody@example.com", "边城", "想读");
        waitUntil(() -> toast() != null);
        // The toast text is the msg the server sent with result 0.
        assertEquals("请先登录", toast());
        // A refusal leaves the form open for another try.
        assertFalse(guestbook.isFinishing());
    }

    /** The setting is the address the @HttpInlet path is put after; an HTTP error status and a closed port end in onFail. */
    @Test
    public void httpErrorAndNetworkFailureFailTheRequest() throws Exception {
        GuestbookActivity guestbook = guestbook("2");
        View commit = guestbook.findViewById(R.id.tv_commit_message);
        try {
            // The @HttpInlet path goes after this address, so the "gone/" prefix makes the server
            // answer with an HTTP error status.
            System.setProperty("fenrilio.http.server", server.url() + "gone/");
            submitted(guestbook, "liming@example.com", "围城", "想读");
            // The HTTP error ends in onFail without a toast, so the test can only wait a fixed
            // time and check nothing appeared.
            settle(1500);
            assertNull(toast());
            assertFalse(guestbook.isFinishing());

            // A closed port makes the request fail on the network, and that failure does show a
            // toast.
            System.setProperty("fenrilio.http.server", unreachable());
            click(commit);
            waitUntil(() -> toast() != null);
            assertNotEquals("留言成功", toast());
            assertFalse(guestbook.isFinishing());
        } finally {
            // The finally block restores the working address even when an assertion fails, so
            // later steps and tests reach the server.
            System.setProperty("fenrilio.http.server", server.url());
        }
        // The same filled form is sent again and now succeeds, which closes the screen.
        click(commit);
        waitUntil(() -> "留言成功".equals(toast()));
        assertTrue(guestbook.isFinishing());
    }
}
