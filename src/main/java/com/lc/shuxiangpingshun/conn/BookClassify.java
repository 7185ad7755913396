/*
 * Request bound to the BOOK_CLASSIFY path that yields a BooksClassifyBean; it declares no fields,
 * and its constructor only passes the callback on.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 资源中心-书籍类型
 */
@HttpInlet(Conn.BOOK_CLASSIFY)
public class BookClassify extends BaseAsyPost<BooksClassifyBean> {
    public BookClassify(AsyCallBack<BooksClassifyBean> back) {
        super(back);
    }
}
