/*
 * Base POST request bound to the annotated server. A non-empty "msg" is copied into TOAST for
 * display. The body is parsed only when "result" is 1 or 2. Object bodies are deserialized by Gson
 * into the subclass's type argument.
 */
package com.lc.shuxiangpingshun.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.AsyPostNew;
import com.fenrilio.helper.http.note.HttpServer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

@HttpServer("http://api.example/")
public class BaseAsyPost<T> extends AsyPostNew<T> {

    public BaseAsyPost(AsyCallBack<T> back) {
        super(back);
    }

    @Override
    protected T parser(JSONObject object) throws Exception {
        if (!TextUtils.isEmpty(object.optString("msg")))
            TOAST = object.optString("msg");
        // optInt returns 0 when "result" is missing, so such responses also yield null.
        if (object.optInt("result") == 1 || object.optInt("result") == 2) {
            return parserData(object);
        }
        return null;
    }


    @Override
    protected T parser(JSONArray array) throws Exception {
        return parserData(array);
    }

    protected T parserData(JSONObject object) {
        // Needs a subclass that fixes T in its extends clause; for example, new
        // BaseAsyPost<Foo>(cb){} resolves type to Foo.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(object.toString(), type);
    }

    @Override
    protected boolean code(boolean hasData, int code) {
        return code == 401 || code == 200;
    }

    protected T parserData(JSONArray object) {
        return null;
    }
}
