/*
 * Keeps at most one horizontal progress dialog in a static field. Showing a new one first
 * dismisses the old one. setProgress moves the bar on a 0-100 scale and does nothing when no
 * dialog is shown. cancel dismisses the dialog and clears the field.
 */
package com.lc.shuxiangpingshun.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条弹窗（下载进度）
 */
public class HProgressDialogUtils {

    private static ProgressDialog sHorizontalProgressDialog;

    public static void showHorizontalProgressDialog(Context context, String msg, boolean isShowSize) {
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor back closes it, so it stays up until cancel.
        sHorizontalProgressDialog.setCancelable(false);
        sHorizontalProgressDialog.setMessage(msg);
        sHorizontalProgressDialog.setMax(100);
        if (!isShowSize) {
            // An empty number format hides the current/max count beside the bar.
            sHorizontalProgressDialog.setProgressNumberFormat("");
        }
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int current) {
        if (sHorizontalProgressDialog == null) {
            return;
        }
        sHorizontalProgressDialog.setProgress(current);
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.dismiss();
            sHorizontalProgressDialog = null;
        }
    }
}
