/*
 * Describes a request for search tabs that carries no fields. It is bound by @HttpInlet to a Conn
 * endpoint, and its callback is typed for SearchTabBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.SearchTabBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.SEARCH_TAB)
public class SearchTab extends BaseAsyPost<SearchTabBean> {

    public SearchTab(AsyCallBack<SearchTabBean> asyCallBack) {
        super(asyCallBack);
    }
}
