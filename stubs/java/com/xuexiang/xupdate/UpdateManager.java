// Stand-in for XUpdate (not served): downloads a file through the registered service, reporting on the main thread.
package com.xuexiang.xupdate;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {
    private final String apkCacheDir;

    private UpdateManager(Builder builder) {
        apkCacheDir = builder.apkCacheDir;
    }

    public void download(String url, OnFileDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        XUpdate.get().httpService.download(url, apkCacheDir, Uri.parse(url).getLastPathSegment(), new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                main.post(listener::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                main.post(() -> listener.onProgress(progress, total));
            }

            @Override
            public void onSuccess(File file) {
                // The boolean that onCompleted returns is dropped, so nothing gets installed here,
                // whereas XUpdate itself installs the file when the listener returns true.
                main.post(() -> listener.onCompleted(file));
            }

            @Override
            public void onError(Throwable throwable) {
                main.post(() -> listener.onError(throwable));
            }
        });
    }

    public static class Builder {
        private String apkCacheDir;

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
