/*
 * Paged list request bound to the BOOKSTORE_DYNAMIC path, read as a BookstoreDynamicBean; callers
 * fill cid and keyword as filters and page with pagesize for paging.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BookstoreDynamicBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 书店动态列表
 */
@HttpInlet(Conn.BOOKSTORE_DYNAMIC)
public class BookstoreDynamic extends BaseAsyPost<BookstoreDynamicBean> {

    public String cid;

    public String keyword;

    public String page;

    /**
     * Held as a String like page, so both numbers are set as text.
     */
    public String pagesize;

    public BookstoreDynamic(AsyCallBack<BookstoreDynamicBean> back) {
        super(back);
    }
}
