/*
 * Passing false makes the base send the parameters as a form-encoded POST body.
 */
package com.fenrilio.helper.http;

/**
 * POST 请求，字段以表单参数发送
 */
public class AsyPostNew<T> extends AsyRequest<T> {

    public AsyPostNew(AsyCallBack<T> back) {
        super(back, false);
    }
}
