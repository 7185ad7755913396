/*
 * Base GET request bound to the annotated server. It accepts only codes 200 and 401. It sends
 * object responses to parserData, which returns null unless a subclass overrides it, and leaves
 * array responses to the parent parser.
 */
package com.lc.shuxiangpingshun.base;

import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyGet;
import com.fenrilio.helper.http.note.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("http://api.example/")
public class BaseAsyGet<T> extends AsyGet<T> {

    public BaseAsyGet(AsyCallBack<T> back) {
        super(back);
    }


    @Override
    protected T parser(JSONObject object) throws Exception {
        return parserData(object);
    }

    @Override
    protected T parser(JSONArray object) throws Exception {
        return super.parser(object);
    }

    @Override
    protected boolean code(boolean hasData, int code) {
        return code == 401 || code == 200;
    }

    /**
     * Subclasses override this to turn the response object into T.
     */
    protected T parserData(JSONObject object) {
        return null;
    }
}
