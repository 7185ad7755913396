/*
 * Describes a request for one Wordage item by id and uid, bound by @HttpInlet to a Conn endpoint.
 * Its callback is typed for H5Bean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.WORDAGE_DETAILS)
public class WordageDetails extends BaseAsyPost<H5Bean> {
    public String id;
    public String uid;

    public WordageDetails(AsyCallBack<H5Bean> asyCallBack) {
        super(asyCallBack);
    }
}
