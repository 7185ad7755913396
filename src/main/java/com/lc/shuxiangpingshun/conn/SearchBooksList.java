/*
 * Describes a book search request bound by @HttpInlet to a Conn endpoint. It takes a state and a
 * keyword, and its callback is typed for BooksBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.SEARCH_LIST)
public class SearchBooksList extends BaseAsyPost<BooksBean> {
    //状态
    public String state;
    //关键词
    public String keyword;

    public SearchBooksList(AsyCallBack<BooksBean> asyCallBack) {
        super(asyCallBack);
    }
}
