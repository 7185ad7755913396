/*
 * Shows a short toast with the application context, directly when already on the main thread and
 * by posting to it from any other thread.
 */
package com.fenrilio.helper.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenrilio.helper.app.AppApplication;

/**
 * 短提示，用应用 Context，在主线程显示
 */
public class UtilToast {

    public static void show(final String msg) {
        // Null and empty messages show nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable toast = () -> Toast.makeText(AppApplication.appContext(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
