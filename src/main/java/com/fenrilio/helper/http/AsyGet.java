/*
 * Passing true to the base makes run append the parameters to the URL.
 */
package com.fenrilio.helper.http;

/**
 * GET 请求，字段放在查询串中
 */
public class AsyGet<T> extends AsyRequest<T> {

    public AsyGet(AsyCallBack<T> back) {
        super(back, true);
    }
}
