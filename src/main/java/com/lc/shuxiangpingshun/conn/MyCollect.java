/*
 * Paged request bound to the MY_COLLECT path and read as a CollectBooksBean; one class serves this
 * path, with uid, page, pagesize and state as fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.CollectBooksBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 用于收藏或下载列表
 */
@HttpInlet(Conn.MY_COLLECT)
public class MyCollect extends BaseAsyPost<CollectBooksBean> {

    public String uid;

    public String page;

    public String pagesize;

    public String state;

    public MyCollect(AsyCallBack<CollectBooksBean> back) {
        super(back);
    }
}
