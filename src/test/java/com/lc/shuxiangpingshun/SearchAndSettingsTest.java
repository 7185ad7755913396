/*
 * Covers global search, the settings screen, the app update prompt and the web page screen's
 * titles, all against the test server. Search tests drive SearchActivity's eight tabs, whose lists
 * load pages of ten and grow on pull-up; a keyword typed into et_content and sent with iv_search
 * filters the search tabs, and the tests check which lists change and which keep their full
 * content. The update tests rely on the server's version answer: settings offer a manual check
 * whose download goes to the installer, while the home page prompts by itself and its download is
 * deleted instead of installed. Tests that redirect requests through the fenrilio.http.server
 * system property restore it in finally blocks so later requests reach the server again.
 */
package com.lc.shuxiangpingshun;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.SearchActivity;
import com.lc.shuxiangpingshun.activity.SettingActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.fragment.HomeFragment;
import com.lc.shuxiangpingshun.fragment.MineFragment;
import com.lc.shuxiangpingshun.fragment.SearchBooksFragment;
import com.lc.shuxiangpingshun.fragment.SearchListenerBooksFragment;
import com.lc.shuxiangpingshun.fragment.VideoFragment;
import com.lc.shuxiangpingshun.fragment.WordageFragment;
import com.lc.shuxiangpingshun.widgte.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search, settings, the update prompt and the web page screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchAndSettingsTest extends StandIn {

    /**
     * The update notes the server answers with; both the settings prompt and the home prompt must
     * show exactly this text.
     */
    private static final String UPDATE_TEXT = "1.新增听书目录播放；2.修复已知问题。";

    /**
     * A keyword entered on the search screen reached from home narrows that screen's tabs but
     * leaves the main screen's tabs unfiltered.
     */
    @Test
    public void searchFromHomeFiltersTheTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_search in the home fragment's view starts SearchActivity, which is then built from
        // that started intent.
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStarted(SearchActivity.class)).setup().get();
        SlidingTabLayout tabs = search.findViewById(R.id.tab);
        waitUntil(() -> tabs.getTabCount() == 8);
        assertEquals("图书", tabs.getTitleView(0).getText().toString());
        assertEquals("百姓点单", tabs.getTitleView(7).getText().toString());
        RecyclerView books = fragment(search, SearchBooksFragment.class).getView().findViewById(R.id.rv);
        RecyclerView listen = fragment(search, SearchListenerBooksFragment.class).getView().findViewById(R.id.rv);
        waitUntil(() -> names(books).size() == 10); // unfiltered first page

        click(search.findViewById(R.id.iv_search));
        // An empty keyword is refused with a toast before any filtering.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_content)).setText("童话");
        click(search.findViewById(R.id.iv_search));
        // Both tabs must show their single match before the test goes on; waiting on both together
        // keeps the check independent of which answer arrives first.
        waitUntil(() -> names(books).equals(Collections.singletonList("安徒生童话"))
                && names(listen).equals(Collections.singletonList("格林童话（有声）")));
        settle(300); // the main 视频 and 文字 tabs keep their full lists
        // Each of the main screen's tabs must still show a visible list with all ten first-page
        // rows.
        for (Fragment tab : Arrays.asList(fragment(main, VideoFragment.class), fragment(main, WordageFragment.class))) {
            RecyclerView rv = tab.getView().findViewById(R.id.rv);
            assertTrue(rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 10);
        }
    }

    /** The search screen's lists: the next page on pull-up, page 1 again on coming back, and a refresh keeps the keyword. */
    @Test
    public void searchTabsPageReturnAndRefreshWithTheKeyword() {
        // The controller is kept so pageAndReturn can pause and resume the activity.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        waitUntil(() -> ((SlidingTabLayout) search.findViewById(R.id.tab)).getTabCount() == 8);
        // The arguments are tab position, total after pulling up and count after returning: tabs 3
        // and 7 go back to ten rows on return, while tab 4 keeps all eleven.
        pageAndReturn(controller, 3, 12, 10); // 书屋动态
        pageAndReturn(controller, 4, 11, 11); // 线上培训
        pageAndReturn(controller, 7, 12, 10); // 百姓点单
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(5); // 视频
        // fragments is read by reflection, and index 5 matches the pager item just selected.
        View videos = ReflectionHelpers.<List<Fragment>>getField(search, "fragments").get(5).getView();
        RecyclerView rv = videos.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        ((EditText) search.findViewById(R.id.et_content)).setText("上党");
        click(search.findViewById(R.id.iv_search));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        // pull with false refreshes; the list must still hold the one filtered row afterwards,
        // showing the keyword survives a refresh. settle gives the refresh time, since no change
        // is expected to wait on.
        pull(videos.findViewById(R.id.refresh), false);
        settle(1000);
        assertEquals(1, rv.getAdapter().getItemCount());

        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(2); // 资源视频: the page gets the fields intact
        // The row is found by its title, so the assertion does not depend on the row's position in
        // this list.
        RecyclerView res = ReflectionHelpers.<List<Fragment>>getField(search, "fragments").get(2).getView().findViewById(R.id.rv);
        waitUntil(() -> names(res).contains("上党梆子选段"));
        click(row(res, names(res).indexOf("上党梆子选段")));
        assertEquals("上党梆子选段|" + server.url() + "files/img/v05.png|V1005|县剧团 & 乐队", videoPage(nextStarted(H5Activity.class)));
    }

    /** Shows the search tab, waits for its first page, pulls up for the rest, then leaves and comes back to the screen. */
    private static void pageAndReturn(ActivityController<SearchActivity> controller, int position, int all, int afterReturn) {
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(position);
        // The tab's view must exist, so the pager item is selected first; the index into fragments
        // is the pager position.
        View tab = ReflectionHelpers.<List<Fragment>>getField(controller.get(), "fragments").get(position).getView();
        RecyclerView rv = tab.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        pull(tab.findViewById(R.id.refresh), true);
        waitUntil(() -> rv.getAdapter().getItemCount() == all);
        // Pausing then resuming stands for leaving and coming back; afterReturn tells whether the
        // tab reloaded its first page or kept its rows.
        controller.pause().resume();
        waitUntil(() -> rv.getAdapter().getItemCount() == afterReturn);
    }

    /**
     * As a logged-in user, settings show version 1.0 with the check enabled, clearing the cache
     * empties the size label, the agreement and privacy entries open web pages of types 1 and 2,
     * and a manual update hands app.apk to the installer.
     */
    @Test
    public void settingsShowVersionClearCacheAndOpenDocuments() {
        SettingActivity setting = openSettings();
        TextView check = setting.findViewById(R.id.tvExamineUpdate);
        TextView version = setting.findViewById(R.id.tv_versions_name);
        // The version label fills after setup, so the test waits for it before reading both
        // labels.
        waitUntil(() -> version.length() > 0);
        assertEquals("检查更新", text(check));
        assertTrue(check.isEnabled());
        assertEquals("当前版本：1.0", text(version));

        click(setting.findViewById(R.id.ll_cache));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(setting.findViewById(R.id.tv_cache)));

        click(setting.findViewById(R.id.ll_user_agreement));
        Intent agreement = nextStarted(H5Activity.class);
        assertEquals(1, agreement.getIntExtra("type", 0));
        assertTrue(agreement.getStringExtra("url").endsWith("/applet/content/xieyi"));
        click(setting.findViewById(R.id.ll_privacy_policy));
        Intent privacy = nextStarted(H5Activity.class);
        assertEquals(2, privacy.getIntExtra("type", 0));
        assertTrue(privacy.getStringExtra("url").endsWith("/applet/content/zhence"));

        // manual update: the prompt, then the download handed to the installer without a package check
        grantStorage();
        // Storage is already granted, so confirming the prompt goes straight to the download
        // without asking for permissions.
        click(check);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(UPDATE_TEXT, text(pop.getContentView().findViewById(R.id.tv_content)));
        click(pop.getContentView().findViewById(R.id.tv_affirm));
        assertFalse(pop.isShowing());
        // The download runs in the background; the intent is peeked while waiting so the wait does
        // not consume it, then taken.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the downloaded file's name is compared, not its directory.
        assertTrue(new File(install.getData().getPath()).getName().equals("app.apk"));
    }

    /**
     * When the installed version equals the server's, the check reads as up to date and is
     * disabled, and no prompt appears on settings or home; with the server unreachable a click
     * offers nothing either.
     */
    @Test
    public void updateOfferedOnlyForAHigherServerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Changed before settings are opened, so the version check sees it.
        info.versionCode = 2; // the server's version
        SettingActivity setting = openSettings();
        TextView check = setting.findViewById(R.id.tvExamineUpdate);
        waitUntil(() -> "已是最新版本".equals(check.getText().toString()));
        assertFalse(check.isEnabled());
        // Gives the home tab, started on the way to settings, time to show any prompt before
        // asserting none exists.
        settle(300);
        assertNull(shadowOf(app).getLatestPopupWindow()); // nor on the home tab

        try { // with no version answer there is nothing to offer
            // Requests to this address fail; the offline settings are built after the change so
            // their version request fails too.
            System.setProperty("fenrilio.http.server", unreachable());
            SettingActivity offline = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settle(300);
            click(offline.findViewById(R.id.tvExamineUpdate));
            assertNull(shadowOf(app).getLatestPopupWindow());
        } finally {
            System.setProperty("fenrilio.http.server", server.url());
        }
    }

    /**
     * The home page prompts by itself: confirming first asks for storage and keeps the prompt
     * open, and the granted result closes it and runs one download with a progress dialog, after
     * which the file is removed and no installer starts.
     */
    @Test
    public void homeUpdatePromptDownloadsAndDropsAForeignPackage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // The prompt appears only after the version answer arrives, which is after setup.
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals(UPDATE_TEXT, text(pop.getContentView().findViewById(R.id.tv_content)));
        assertEquals(View.VISIBLE, pop.getContentView().findViewById(R.id.tv_cancel).getVisibility());

        click(pop.getContentView().findViewById(R.id.tv_affirm));
        assertTrue(pop.isShowing()); // storage is asked for first; granting both starts one download
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next().getAction());
        // The dialog count before granting lets the later assertion prove exactly one new dialog
        // was shown.
        int shown = ShadowDialog.getShownDialogs().size();
        grantStorage();
        // The result is delivered by calling onRequestPermissionsResult directly with the
        // fragment's request code; new int[2] holds two zeros, the value of
        // PackageManager.PERMISSION_GRANTED.
        fragment(main, HomeFragment.class).onRequestPermissionsResult(HomeFragment.CHECK_PERMISSION,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[2]);
        assertFalse(pop.isShowing());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog reaching 100 and closing marks the end of the download.
        waitUntil(() -> progress.getProgress() == 100 && !progress.isShowing());
        settle(300);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // the stand-in's file is not this app's package, so it is deleted instead of installed
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * titles[type] is the expected title for each type, index 0 being unused since types start at
     * 1; type 9 shows the booksTitle extra "第一章", and type 12 hides the title bar, so its null is
     * never compared.
     */
    @Test
    public void webPageTitleFollowsType() {
        String[] titles = {null, "用户协议", "隐私政策", "培训中心详情页", "视频荟集详情", "文字荟萃详情", "书屋动态详情",
                "报纸", "期刊", "第一章", "百姓点单详情", "视频", null, "图书详情"};
        for (int type = 1; type <= 13; type++) {
            // Every type gets a fresh activity with the same url and booksTitle extras, so only
            // type changes between runs.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                    .putExtra("url", server.url() + "applet/content/xieyi").putExtra("type", type).putExtra("booksTitle", "第一章");
            TitleBar bar = Robolectric.buildActivity(H5Activity.class, intent).setup().get().findViewById(R.id.title_bar);
            if (type == 12) {
                assertEquals(View.GONE, bar.getLlytRoot().getVisibility());
            } else {
                assertEquals("type " + type, titles[type], text(bar.getTxtTitle()));
            }
        }
    }

    // ---- helpers ----

    /** Settings as a logged-in user reaches them: the Mine tab's setting entry. */
    private SettingActivity openSettings() {
        // The uid is stored before MainActivity starts, so the Mine tab sees a logged-in user.
        BaseApplication.BasePreferences.setUid("2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_mine switches to the Mine tab, whose ll_setting starts the settings screen, which is
        // then built from that started intent.
        click(main.findViewById(R.id.ll_mine));
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.ll_setting));
        return Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
    }

    private static void grantStorage() {
        // Grants both storage permissions to the application for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String text(View v) {
        // Any view passed here must be a TextView or the cast fails.
        return ((TextView) v).getText().toString();
    }
}
