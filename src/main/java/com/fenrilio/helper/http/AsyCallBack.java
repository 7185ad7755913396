/*
 * Every method has an empty default, so subclasses override only what they need; a failure
 * carrying an object lands in the two-argument onFail unless overridden.
 */
package com.fenrilio.helper.http;

/**
 * 请求回调，在主线程调用；三参数 onFail 会再调用两参数 onFail
 */
public class AsyCallBack<T> {

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    public void onFail(String toast, int type, Object o) throws Exception {
        onFail(toast, type);
    }

    public void onFail(String toast, int type) throws Exception {
    }
}
