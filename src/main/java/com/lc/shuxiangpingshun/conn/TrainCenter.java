/*
 * Describes a paged training list request bound by @HttpInlet to a Conn endpoint. Callers set
 * keyword, cid, page and pagesize, all as strings, and the callback is typed for TrainCenterBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.TrainCenterBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.TRAIN_CENTER)
public class TrainCenter extends BaseAsyPost<TrainCenterBean> {
    public String keyword;

    public String cid;

    public String page;

    public String pagesize;

    public TrainCenter(AsyCallBack<TrainCenterBean> asyCallBack) {
        super(asyCallBack);
    }
}
