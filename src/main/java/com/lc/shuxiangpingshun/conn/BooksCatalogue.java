/*
 * Request bound to the BOOKS_CATALOGUE path whose reply is a BooksCatalogueBean, the same bean
 * type that ListenBooksCatalogue reads from its own path.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 资源中心-书籍目录
 */
@HttpInlet(Conn.BOOKS_CATALOGUE)
public class BooksCatalogue extends BaseAsyPost<BooksCatalogueBean> {
    /**
     * Only field this request declares; GetAudio, GetPdfFile and ListenBooksCatalogue use the same
     * name.
     */
    public String shId;


    public BooksCatalogue(AsyCallBack<BooksCatalogueBean> back) {
        super(back);
    }
}
