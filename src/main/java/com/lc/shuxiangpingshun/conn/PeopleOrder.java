/*
 * Paged request bound to the PEOPLE_ORDER path and read as a PeopleOrderBean, with page, pagesize,
 * cid and keyword as its fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.PeopleOrderBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 产品预约列表
 */
@HttpInlet(Conn.PEOPLE_ORDER)
public class PeopleOrder extends BaseAsyPost<PeopleOrderBean> {

    public String page;

    public String pagesize;

    public String cid;

    public String keyword;

    public PeopleOrder(AsyCallBack<PeopleOrderBean> back) {
        super(back);
    }
}
