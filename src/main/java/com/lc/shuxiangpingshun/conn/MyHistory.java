/*
 * Request bound to the MY_HISTORY path, the same path BrowsingHistory uses, but read as a
 * MyHistoryBean and declaring no fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.MyHistoryBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 获取阅览历史
 */
@HttpInlet(Conn.MY_HISTORY)
public class MyHistory extends BaseAsyPost<MyHistoryBean> {

    public MyHistory(AsyCallBack<MyHistoryBean> back) {
        super(back);
    }
}
