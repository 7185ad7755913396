/*
 * Detail request bound to the BOOKSTORE_DYNAMIC_DETAILS path; its reply is read as an H5Bean
 * rather than a bean of its own, keyed by the id and uid fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 书店动态详情
 */
@HttpInlet(Conn.BOOKSTORE_DYNAMIC_DETAILS)
public class BookstoreDynamicDetails extends BaseAsyPost<H5Bean> {

    public String id;
    public String uid;

    public BookstoreDynamicDetails(AsyCallBack<H5Bean> back) {
        super(back);
    }
}
