// Stand-in for XUpdate (not served): download progress as the app sees it.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /** Returns true to have the file installed for the caller. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
