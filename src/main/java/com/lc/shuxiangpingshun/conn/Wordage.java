/*
 * Describes a paged Wordage list request bound by @HttpInlet to a Conn endpoint. Callers fill
 * page, pagesize and keyword as strings, and the callback is typed for WordageBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.WordageBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.WORDAGE)
public class Wordage extends BaseAsyPost<WordageBean> {
    public String pagesize;

    public String page;

    public String keyword;

    public Wordage(AsyCallBack<WordageBean> asyCallBack) {
        super(asyCallBack);
    }
}
