package com.fenrilio.helper.http;

/**
 * 表单 POST 请求，与 AsyPostNew 相同
 */
public class AsyPostForm<T> extends AsyRequest<T> {

    public AsyPostForm(AsyCallBack<T> back) {
        // false sends the fields as a UTF-8, URL-encoded form body by POST.
        super(back, false);
    }
}
