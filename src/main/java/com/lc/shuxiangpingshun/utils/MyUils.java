/*
 * Static account and app helpers. They read login state and user fields from the application's
 * stored preferences, guard against double taps within one second, format dates, and look up the
 * package's version code and name with fallbacks when lookup fails.
 */
package com.lc.shuxiangpingshun.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lc.shuxiangpingshun.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUils {

    private static long lastClickTime;

    /**
     * 是否登录：本地保存了uid即为已登录
     */
    public static boolean isLogin() {
        // Login depends only on a non-empty stored uid; the name and avatar are not checked.
        return !TextUtils.isEmpty(BaseApplication.BasePreferences.getUid());
    }

    /**
     * 未登录时返回null
     */
    public static String getUid() {
        String uid = BaseApplication.BasePreferences.getUid();
        return TextUtils.isEmpty(uid) ? null : uid;
    }

    public static String getUname() {
        return BaseApplication.BasePreferences.getUname();
    }

    public static String getHeadUrl() {
        return BaseApplication.BasePreferences.getheadimgurl();
    }

    /**
     * 按钮防止快速连击：距上次点击不足1秒返回true
     */
    public static boolean fastClick() {
        // Example: for taps at t, t+600 and t+1100 ms, the second returns true and leaves
        // lastClickTime at t, so the third passes. The timestamp is shared by every caller.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getTime(Date date) {
        // A new formatter is made on each call, using the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersioName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure, the version getters fall back to 0 and an empty string.
            return null;
        }
    }
}
