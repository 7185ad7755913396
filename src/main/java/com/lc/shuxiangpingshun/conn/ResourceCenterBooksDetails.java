/*
 * Describes a book-details request: @HttpInlet ties the class to a Conn endpoint, callers set shId
 * and uid, and the callback is typed for a BooksDetailsBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.RESOURCECENTER_BOOKS_DETAILS)
public class ResourceCenterBooksDetails extends BaseAsyPost<BooksDetailsBean> {
    public String shId;
    public String uid;

    public ResourceCenterBooksDetails(AsyCallBack<BooksDetailsBean> asyCallBack) {
        super(asyCallBack);
    }
}
