/*
 * Request bound to the PEOPLE_ORDER_DETAILS path and read as a PeopleOrderDetailsBean; id is the
 * only field it declares for callers to fill.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.PeopleOrderDetailsBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 产品介详情
 */
@HttpInlet(Conn.PEOPLE_ORDER_DETAILS)
public class PeopleOrderDetails extends BaseAsyPost<PeopleOrderDetailsBean> {

    public String id;

    public PeopleOrderDetails(AsyCallBack<PeopleOrderDetailsBean> back) {
        super(back);
    }
}
