/*
 * Paged list request bound to the RESOURCECENTER_BOOKS path and read as a BooksBean, with code,
 * page, pagesize and keyword as fields, matching ListenBooks field for field.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BooksBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 资源中心 - 资源中心书籍
 */
@HttpInlet(Conn.RESOURCECENTER_BOOKS)
public class ResourceCenterBooks extends BaseAsyPost<BooksBean> {

    public String code;
    public String page;
    public String pagesize;
    public String keyword;

    public ResourceCenterBooks(AsyCallBack<BooksBean> back) {
        super(back);
    }
}
