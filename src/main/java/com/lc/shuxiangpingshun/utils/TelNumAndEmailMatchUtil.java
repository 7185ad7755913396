/*
 * Rejects null or empty input before the regex. 13900000009 passes; 12800000009 fails.
 */
package com.lc.shuxiangpingshun.utils;

import android.text.TextUtils;

public class TelNumAndEmailMatchUtil {

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isValidPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
