/*
 * Holds process-wide request settings and at most one loading dialog, made by the supplied factory
 * on the current activity. show does nothing when there is no current activity or when a showing
 * dialog already belongs to that activity; otherwise it dismisses any old dialog first. A factory
 * must be set before show is called with a current activity.
 */
package com.fenrilio.helper.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.fenrilio.helper.app.AppApplication;

/**
 * 请求设置与共用的加载对话框（显示在当前 Activity 上）
 */
public class Http {

    public interface OnStartEndCreateDialog {
        Dialog create(Context context);

        void show(Dialog dialog);

        void dismiss(Dialog dialog);
    }

    private static final Http INSTANCE = new Http();

    /** 连接、读取超时，秒 */
    int timeout = 30;
    /** 由 setOnStartEndCreateDialog 设置 */
    private OnStartEndCreateDialog onStartEndCreateDialog;
    private Dialog dialog;
    private Activity owner;

    public static Http getInstance() {
        return INSTANCE;
    }

    public Http allTimeout(int seconds) {
        timeout = seconds;
        return this;
    }

    public Http setOnStartEndCreateDialog(OnStartEndCreateDialog onStartEndCreateDialog) {
        this.onStartEndCreateDialog = onStartEndCreateDialog;
        return this;
    }

    public void show() {
        Activity activity = AppApplication.currentActivity();
        // Repeated show calls from the same screen reuse the dialog that is already showing.
        if (activity == null || (dialog != null && dialog.isShowing() && owner == activity)) {
            return;
        }
        dismiss();
        owner = activity;
        dialog = onStartEndCreateDialog.create(activity);
        onStartEndCreateDialog.show(dialog);
    }

    public void dismiss() {
        Dialog d = dialog;
        // Fields are cleared before closing, so a close that throws still leaves no stale dialog
        // or owner behind.
        dialog = null;
        owner = null;
        try {
            if (d != null && d.isShowing()) {
                onStartEndCreateDialog.dismiss(d);
            }
        } catch (Exception e) {
            Log.e("Http", "dismiss failed", e);
        }
    }
}
