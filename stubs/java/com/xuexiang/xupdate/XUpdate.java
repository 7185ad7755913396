// Stand-in for XUpdate (not served): holds the registered HTTP service and starts downloads.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
        // nothing else to set up: only the downloader is used
    }

    public static UpdateManager.Builder newBuild(Context context) {
        // The context is dropped here, unlike the library.
        return new UpdateManager.Builder();
    }
}
