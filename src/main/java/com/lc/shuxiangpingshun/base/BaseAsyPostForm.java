/*
 * Base form-POST request bound to the annotated server. Object and array responses both go to
 * parserData hooks that return null unless overridden. Only codes 200 and 401 are accepted.
 */
package com.lc.shuxiangpingshun.base;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyPostForm;
import com.fenrilio.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("http://api.example/")
public class BaseAsyPostForm<T> extends AsyPostForm<T> {

    public BaseAsyPostForm(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    protected T parser(JSONObject object) throws Exception {
        return parserData(object);
    }

    @Override
    protected T parser(JSONArray object) throws Exception {
        return parserData(object);
    }

    @Override
    protected boolean code(boolean hasData, int code) {
        return code == 401 || code == 200;
    }

    /**
     * A subclass overrides the variant that matches the response shape; the other one keeps
     * returning null.
     */
    protected T parserData(JSONArray object) {
        return null;
    }

    protected T parserData(JSONObject object) {
        return null;
    }
}
