/*
 * Paged list request bound to the LISTEN_BOOKS path and read as a BooksBean; it declares the same
 * fields and bean as ResourceCenterBooks and differs only in path.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 听书列表
 */
@HttpInlet(Conn.LISTEN_BOOKS)
public class ListenBooks extends BaseAsyPost<BooksBean> {

    public String code;
    public String page;
    public String pagesize;
    public String keyword;

    public ListenBooks(AsyCallBack<BooksBean> back) {
        super(back);
    }
}
