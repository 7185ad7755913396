/*
 * Describes a request for one training item by id, bound by @HttpInlet to a Conn endpoint. Its
 * callback is typed for H5Bean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.TRAIN_CENTER_DETAILS)
public class TrainCenterDetails extends BaseAsyPost<H5Bean> {
    public String id;

    public TrainCenterDetails(AsyCallBack<H5Bean> asyCallBack) {
        super(asyCallBack);
    }
}
