/*
 * Drives the Mine tab and account screens under Robolectric against a test server, checking
 * toasts, stored preferences and the next started activity at each step. Most tests first set a
 * uid in the app's preferences to act as a logged-in user. They then call mine() to launch
 * MainActivity on the Mine tab. main keeps that controller, so tests can pause and resume it to
 * make the tab show changed preferences. Server state carries between tests, which is why the
 * password test sets the same password again.
 */
package com.lc.shuxiangpingshun;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.shuxiangpingshun.activity.BooksDetailsActivity;
import com.lc.shuxiangpingshun.activity.BrowsingHistoryActivity;
import com.lc.shuxiangpingshun.activity.ChangePasswordActivity;
import com.lc.shuxiangpingshun.activity.H5Activity;
import com.lc.shuxiangpingshun.activity.LoginActivity;
import com.lc.shuxiangpingshun.activity.MyCollectActivity;
import com.lc.shuxiangpingshun.activity.RegisterActivity;
import com.lc.shuxiangpingshun.activity.SettingActivity;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.base.BasePreferences;
import com.lc.shuxiangpingshun.fragment.BrowsingHistoryFragment;
import com.lc.shuxiangpingshun.fragment.BrowsingHistoryVideoFragment;
import com.lc.shuxiangpingshun.fragment.CollectBooksFragment;
import com.lc.shuxiangpingshun.fragment.MineFragment;
import com.lc.shuxiangpingshun.utils.CodeUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab and account jobs: profile state, login, register, avatar, password, history, collection, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest extends StandIn {

    /**
     * Set by mine(). Tests pause and resume it, then expect the nickname to reflect the current
     * preferences.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void mineTabShowsLoginStateAndSendsGuestsToLogin() {
        View mine = mine();
        TextView nickname = mine.findViewById(R.id.tv_nickname);
        // With no stored uid, the nickname shows the login prompt.
        assertEquals("请登录", nickname.getText().toString());
        // Each of these six entries is expected to send a guest to LoginActivity.
        for (int id : new int[]{R.id.iv_head, R.id.tv_nickname, R.id.ll_change_password,
                R.id.ll_browsing_history, R.id.ll_collect, R.id.ll_setting}) {
            click(mine.findViewById(id));
            nextStarted(LoginActivity.class);
        }
        // fast click: a second tap right after the first is ignored
        click(mine.findViewById(R.id.ll_collect));
        mine.findViewById(R.id.ll_collect).performClick();
        nextStarted(LoginActivity.class);
        // Nothing else was started by the repeated tap.
        assertNull(next());

        // A stored uid alone makes MyUils.isLogin true; the name is what the tab should display.
        prefs().setUid("2");
        prefs().setUname("李明");
        // Pause then resume, so the tab redraws from the new preferences.
        main.pause().resume();
        assertEquals("李明", nickname.getText().toString());
        click(nickname); // logged in: the nickname opens nothing
        assertNull(next());
    }

    @Test
    public void logInFromTheMineTab() {
        View mine = mine();
        click(mine.findViewById(R.id.tv_nickname));
        // The intent the Mine tab fired is used to build the real LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        // The phone line fills in asynchronously. Waiting for it lets the checks start on a
        // settled screen.
        waitUntil(() -> text(login, R.id.tv_phone).contains("0355-8888001"));

        // The empty user name is reported before the password.
        expectToast(login, R.id.tv_login, "请输入用户名");
        type(login, R.id.et_username, "reader");
        expectToast(login, R.id.tv_login, "请输入密码");
        type(login, R.id.et_username, "13800000001"); // reader's mobile number is not a user name
        type(login, R.id.et_password, "123456");
        click(login.findViewById(R.id.tv_login));
        // The server rejects the mobile number as a user name, and no uid is stored.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyUils.isLogin());

        type(login, R.id.et_username, "reader");
        click(login.findViewById(R.id.tv_login));
        // Success is signalled by the login screen finishing itself.
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs().getUid());
        assertEquals("张读者", prefs().getUname());
        // Only the suffix is compared, leaving the host part of the avatar URL unchecked.
        assertTrue(prefs().getheadimgurl().endsWith("files/img/head1.png"));
        assertEquals("13800000001", prefs().getPhone());

        main.pause().resume();
        assertEquals("张读者", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
        // A fresh LoginActivity with no intent is expected to prefill the last successful
        // credentials.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("reader", text(again, R.id.et_username));
        assertEquals("123456", text(again, R.id.et_password));
    }

    @Test
    public void registerChecksEachFieldInOrderThenCreatesTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, nextStarted(RegisterActivity.class)).setup().get();
        // Reads the activity's options1Items field by reflection, waiting until the address list
        // has loaded.
        waitUntil(() -> !ReflectionHelpers.<List<?>>getField(reg, "options1Items").isEmpty());

        // Each empty or bad field is reported in turn; fixing it reveals the next message.
        expectToast(reg, R.id.tv_register, "请输入用户名");
        type(reg, R.id.et_username, "reader");
        expectToast(reg, R.id.tv_register, "请输入密码");
        type(reg, R.id.et_password, "pw1234");
        expectToast(reg, R.id.tv_register, "请再次输入密码");
        type(reg, R.id.et_again_password, "pw9999");
        expectToast(reg, R.id.tv_register, "两次输入的密码不一致");
        type(reg, R.id.et_again_password, "pw1234");
        expectToast(reg, R.id.tv_register, "请输入姓名");
        type(reg, R.id.et_name, "赵四");
        expectToast(reg, R.id.tv_register, "请输入手机号");
        // 12800000009 fails the phone rule because its second digit is 2.
        type(reg, R.id.et_phone, "12800000009");
        expectToast(reg, R.id.tv_register, "请输入正确的手机号");
        type(reg, R.id.et_phone, "13900000009");
        expectToast(reg, R.id.tv_register, "请选择地址");

        try { // the picker confirmed before the address list arrived picks nothing
            // With the server property pointing at an unreachable address, this second screen's
            // address list cannot load.
            System.setProperty("fenrilio.http.server", unreachable());
            RegisterActivity early = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            click(early.findViewById(R.id.ll_address));
            click(withText(early.getWindow().getDecorView(), "确定"));
            assertEquals("", text(early, R.id.tv_county));
        } finally {
            // Restored in finally, so later requests in the run reach the test server again.
            System.setProperty("fenrilio.http.server", server.url());
        }
        // The first screen did load its list, so confirming without scrolling takes the picker's
        // default entries.
        click(reg.findViewById(R.id.ll_address));
        click(withText(reg.getWindow().getDecorView(), "确定"));
        assertEquals("平顺县", text(reg, R.id.tv_county));
        assertEquals("青羊镇", text(reg, R.id.tv_township));
        assertEquals("东寺头村", text(reg, R.id.tv_village));
        expectToast(reg, R.id.tv_register, "请输入验证码");
        // The expected code is read from the shared CodeUtils instance that drew this screen's
        // image.
        String code = CodeUtils.getInstance().getCode();
        // A code of digits only equals its case swap, so it cannot show that case is ignored.
        while (code.equals(swapCase(code))) { // a tap on the image makes a new code; one with letters is wanted
            click(reg.findViewById(R.id.iv_code));
            code = CodeUtils.getInstance().getCode();
        }
        // One extra character makes the code wrong.
        type(reg, R.id.et_code, code + "x");
        expectToast(reg, R.id.tv_register, "请输入正确的验证码");
        // The case-swapped code is expected to pass, moving the check on to the agreement
        // checkbox.
        type(reg, R.id.et_code, swapCase(code));
        expectToast(reg, R.id.tv_register, "请同意用户协议和隐私政策");

        ((CheckBox) reg.findViewById(R.id.check)).setChecked(true);
        click(reg.findViewById(R.id.tv_register));
        // The user name reader already exists, so registration is refused and the screen stays
        // open.
        waitUntil(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        type(reg, R.id.et_username, "t4reader");
        click(reg.findViewById(R.id.tv_register));
        // Success is signalled by the register screen finishing.
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeAvatarUploadsThePickedImage() throws Exception {
        prefs().setUid("3");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front, so the head tap opens the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View mine = mine();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the gallery ignores opens in the first 600 ms of the clock
        click(mine.findViewById(R.id.iv_head));
        nextStarted(PictureSelectorSupporterActivity.class);

        // The gallery itself is not driven; its result goes to the listener MineFragment registered.
        File image = new File(app.getCacheDir(), "head.png");
        // Writes a few bytes, so the picked file exists and is not empty.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        pick(image.getPath());
        // The stored avatar URL is expected to contain user 3's id under files/upload.
        waitUntil(() -> prefs().getheadimgurl().contains("files/upload/3_"));

        // A path to a file that was never created makes the upload fail, reported by toast.
        pick(new File(app.getCacheDir(), "missing.png").getPath());
        assertEquals("头像上传失败请重新上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordChecksThenLogsOut() {
        prefs().setUid("3");
        prefs().setUname("王红");
        View mine = mine();
        click(mine.findViewById(R.id.ll_change_password));
        ChangePasswordActivity cp = Robolectric.buildActivity(ChangePasswordActivity.class, nextStarted(ChangePasswordActivity.class)).setup().get();
        // The prompt names the stored user name.
        assertEquals("请为您的账号王红修改密码", text(cp, R.id.tv_phone));

        expectToast(cp, R.id.bt_change, "请输入旧密码");
        type(cp, R.id.et_old_password, "000000");
        expectToast(cp, R.id.bt_change, "请输入新密码");
        type(cp, R.id.et_password, "111111");
        expectToast(cp, R.id.bt_change, "请输入确认密码");
        type(cp, R.id.et_affirm_password, "111111");
        // Old password 000000 is wrong for user 3, so the change is refused and the user stays
        // logged in.
        click(cp.findViewById(R.id.bt_change));
        waitUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", prefs().getUid());

        type(cp, R.id.et_old_password, "111111"); // the same password again keeps the shared server state
        click(cp.findViewById(R.id.bt_change));
        // The screen finishes on success.
        waitUntil(cp::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Success clears the stored uid and name, logging the user out.
        assertEquals("", prefs().getUid());
        assertEquals("", prefs().getUname());
        main.pause().resume();
        assertEquals("请登录", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void browsingHistoryListsOpenedBooksAndDeletesSelected() {
        prefs().setUid("2");
        // Two books are opened as user 2. The history list is expected newest first, so b12's
        // title should lead.
        openBook("b11");
        openBook("b12");
        View mine = mine();
        click(mine.findViewById(R.id.ll_browsing_history));
        BrowsingHistoryActivity history = Robolectric.buildActivity(BrowsingHistoryActivity.class,
                nextStarted(BrowsingHistoryActivity.class)).setup().get();
        RecyclerView rv = fragment(history, BrowsingHistoryFragment.class).getView().findViewById(R.id.rv);
        // Waits for at least two rows, with the newest book on top.
        waitUntil(() -> names(rv).size() > 1 && names(rv).get(0).equals("安徒生童话"));
        assertEquals("小王子", names(rv).get(1));

        row(rv, 0).performClick();
        // Row 0 opens the details of b12, the last book opened.
        assertEquals("b12", nextStarted(BooksDetailsActivity.class).getStringExtra("shId"));
        openBook("b12"); // reopened: its history record keeps the id the list shows

        // The first tap on the title bar's right image enters edit mode. The second, with nothing
        // selected, only toasts. The third begins selecting again, a row tap marks it, and the
        // fourth deletes the marked rows.
        View edit = ((TitleBar) history.findViewById(R.id.title_bar)).getImgRight();
        click(edit);
        click(edit);
        assertEquals("请选择要删除项", ShadowToast.getTextOfLatestToast());
        click(edit);
        row(rv, 0).performClick();
        ShadowLooper.idleMainLooper();
        // The selected row shows its delete marker.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.rl_delete).getVisibility());
        click(edit);
        waitUntil(() -> !names(rv).contains("安徒生童话"));
        // Deleting the selected row leaves the other book in place.
        assertTrue(names(rv).contains("小王子"));

        prefs().setUid("1"); // the video tab opens the video page with the fields intact ('&' in the actors)
        BrowsingHistoryActivity videos = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        RecyclerView vrv = fragment(videos, BrowsingHistoryVideoFragment.class).getView().findViewById(R.id.rv);
        waitUntil(() -> names(vrv).contains("上党梆子选段"));
        // The row is found by title, since the position of that video in the list is not fixed.
        click(row(vrv, names(vrv).indexOf("上党梆子选段")));
        assertEquals("上党梆子选段|" + server.url() + "files/img/v05.png|V1005|县剧团 & 乐队", videoPage(nextStarted(H5Activity.class)));
    }

    @Test
    public void myCollectionShowsCollectedBooks() {
        prefs().setUid("2");
        BooksDetailsActivity book = openBook("b13");
        // Tapping only when collStatus is not 1 leaves the book collected, whatever its starting
        // state.
        if (ReflectionHelpers.<Integer>getField(book, "collStatus") != 1) {
            click(book.findViewById(R.id.iv_collect));
            waitUntil(() -> ReflectionHelpers.<Integer>getField(book, "collStatus") == 1);
        }
        View mine = mine();
        click(mine.findViewById(R.id.ll_collect));
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, nextStarted(MyCollectActivity.class)).setup().get();
        RecyclerView rv = fragment(collect, CollectBooksFragment.class).getView().findViewById(R.id.rv);
        waitUntil(() -> names(rv).contains("稻草人"));
        // The row is located by title, since other collected books may come before it.
        row(rv, names(rv).indexOf("稻草人")).performClick();
        assertEquals("b13", nextStarted(BooksDetailsActivity.class).getStringExtra("shId"));
    }

    @Test
    public void logOutFromSettings() {
        prefs().setUid("2");
        prefs().setUname("李明");
        // Every profile field is filled, so the logout check can show they are all cleared.
        prefs().setheadimgurl("http://x/h.png");
        prefs().setPhone("13800000002");
        View mine = mine();
        click(mine.findViewById(R.id.ll_setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
        click(setting.findViewById(R.id.bt_logout));
        // Logout finishes the settings screen at once, with nothing to wait for.
        assertTrue(setting.isFinishing());
        assertFalse(MyUils.isLogin());
        // Concatenating the three fields checks that all are empty in one assertion.
        assertEquals("", prefs().getUname() + prefs().getheadimgurl() + prefs().getPhone());
        main.pause().resume();
        assertEquals("请登录", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
    }

    // ---- helpers ----

    /** Starts the app and switches to the Mine tab; returns its view. */
    private View mine() {
        // setup runs create, start and resume, so the tab bar is ready to click.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.ll_mine));
        // Drains activities started so far, so a test's later next() calls see only what it
        // triggers.
        while (next() != null) { }
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // The Mine tab's view comes from the MineFragment attached to the activity.
            if (f instanceof MineFragment) return f.getView();
        }
        throw new AssertionError("no Mine tab");
    }

    private BooksDetailsActivity openBook(String shId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BooksDetailsActivity.class).putExtra("shId", shId);
        BooksDetailsActivity book = Robolectric.buildActivity(BooksDetailsActivity.class, intent).setup().get();
        // A book counts as loaded once its collection count label shows its prefix.
        waitUntil(() -> text(book, R.id.tv_collect_num).startsWith("收藏（"));
        return book;
    }

    /** Hands a picked file to the gallery's result listener, as PictureSelector does after a pick. */
    private static void pick(String path) {
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        media.setSandboxPath(path);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The listener is called directly, skipping the gallery screen. The main looper is then
        // idled so posted UI work runs.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        ShadowLooper.idleMainLooper();
    }

    private static BasePreferences prefs() {
        return BaseApplication.BasePreferences;
    }

    private static void expectToast(FragmentActivity a, int id, String toast) {
        click(a.findViewById(id));
        // Checks the latest toast right after the click, so the screen must toast before the click
        // returns.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void type(FragmentActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for a Button whose label equals the text; returns null
     * if none is found.
     */
    private static View withText(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String swapCase(String s) {
        StringBuilder sb = new StringBuilder();
        // Only letters change case. Digits stay as they are, which is why an all-digit code equals
        // its swap.
        for (char c : s.toCharArray()) sb.append(Character.isUpperCase(c) ? Character.toLowerCase(c) : Character.toUpperCase(c));
        return sb.toString();
    }
}
