/*
 * Request bound to the LISTEN_BOOKS_CATALOGUE path, read as a BooksCatalogueBean like
 * BooksCatalogue, with shId as its only declared field.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 听书目录
 */
@HttpInlet(Conn.LISTEN_BOOKS_CATALOGUE)
public class ListenBooksCatalogue extends BaseAsyPost<BooksCatalogueBean> {
    public String shId;


    public ListenBooksCatalogue(AsyCallBack<BooksCatalogueBean> back) {
        super(back);
    }
}
