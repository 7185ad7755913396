/*
 * Paged request bound to the MY_HISTORY path and read as a BrowsingHistoryBean; MyHistory uses the
 * same path but reads the reply as a MyHistoryBean and declares no fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BrowsingHistoryBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 获取阅览历史 正在学习
 */
@HttpInlet(Conn.MY_HISTORY)
public class BrowsingHistory extends BaseAsyPost<BrowsingHistoryBean> {

    public String uid;

    /**
     * Set alongside uid and the paging fields; its accepted values are not checked here.
     */
    public String state;

    public String page;

    public String pagesize;

    public BrowsingHistory(AsyCallBack<BrowsingHistoryBean> back) {
        super(back);
    }
}
