/*
 * Home-page request on the HOME_INDEX path that takes cid in its constructor and overrides parser
 * to turn a successful reply into a HomeBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.google.gson.Gson;
import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.HomeBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 首页查询
@HttpInlet(Conn.HOME_INDEX)
public class HomePost extends BaseAsyPost<HomeBean> {
    public String cid;

    public HomePost(String cid, AsyCallBack<HomeBean> callback) {
        super(callback);
        this.cid = cid;
    }

    @Override
    protected HomeBean parser(JSONObject t) throws Exception {
        // optInt yields 0 when "result" is missing, so only an explicit 1 parses; for example,
        // result 0 stores the message in TOAST and returns null.
        if (t.optInt("result") == 1) {
            return new Gson().fromJson(t.toString(), HomeBean.class);
        } else {
            TOAST = t.optString("message");
            return null;
        }
    }
}
