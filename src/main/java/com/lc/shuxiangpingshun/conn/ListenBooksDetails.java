/*
 * Request bound to the LISTEN_BOOKS_DETAILS path, read as a BooksDetailsBean, with shId and uid as
 * the fields callers fill for it.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 听书详情
 */
@HttpInlet(Conn.LISTEN_BOOKS_DETAILS)
public class ListenBooksDetails extends BaseAsyPost<BooksDetailsBean> {

    public String shId;
    public String uid;

    public ListenBooksDetails(AsyCallBack<BooksDetailsBean> back) {
        super(back);
    }
}
