/*
 * Describes a request for one video item by id and uid, bound by @HttpInlet to a Conn endpoint.
 * Its callback is typed for H5Bean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.VIDEO_GATHER_DETAILS)
public class VideoDetails extends BaseAsyPost<H5Bean> {
    public String id;
    public String uid;

    public VideoDetails(AsyCallBack<H5Bean> asyCallBack) {
        super(asyCallBack);
    }
}
