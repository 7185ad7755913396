/*
 * Downloads an update file for XUpdate using the shared OkHttp client. download reports its start
 * at once, then runs the request asynchronously. On a successful response it streams the body to
 * path/fileName, reporting progress as a 0-1 fraction when the length is known. It finishes with
 * onSuccess, or with onError for a network failure, a non-2xx status or an IO error.
 */
package com.lc.shuxiangpingshun.utils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate 的网络请求实现，使用 OkHttpUtils 的 OkHttpClient
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
        // onStart fires on the calling thread; the later callbacks arrive on OkHttp's worker
        // thread.
        callback.onStart();
        Request request = new Request.Builder().url(url).build();
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                // try-with-resources closes the body on every path, including the status throw.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status reaches onError through the catch below, carrying the
                        // code.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when unknown, and progress reports are then skipped.
                    long total = body.contentLength();
                    // Creates missing directories; FileOutputStream replaces any existing file.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            if (total > 0) {
                                // Example: after 4096 of 16384 bytes, this reports 0.25 with total
                                // 16384.
                                callback.onProgress(current * 1.0f / total, total);
                            }
                        }
                    }
                    callback.onSuccess(file);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }

    private OkHttpClient client() {
        return OkHttpUtils.getInstance().getOkHttpClient();
    }
}
