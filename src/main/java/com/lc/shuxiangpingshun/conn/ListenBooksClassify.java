/*
 * Request bound to the LISTEN_BOOKS_CLASSIFY path whose reply is read as a
 * ListerBooksClassifyBean; it declares no fields and only passes the callback on.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ListerBooksClassifyBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 听书列表类型
 */
@HttpInlet(Conn.LISTEN_BOOKS_CLASSIFY)
public class ListenBooksClassify extends BaseAsyPost<ListerBooksClassifyBean> {
    public ListenBooksClassify(AsyCallBack<ListerBooksClassifyBean> back) {
        super(back);
    }
}
