/*
 * Describes a paged video collection request bound by @HttpInlet to a Conn endpoint. Callers fill
 * page, pagesize and keyword as strings, and the callback is typed for VideoGatherBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.VideoGatherBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.VIDEO_GATHER)
public class VideoGather extends BaseAsyPost<VideoGatherBean> {
    public String pagesize;

    public String page;

    public String keyword;

    public VideoGather(AsyCallBack<VideoGatherBean> asyCallBack) {
        super(asyCallBack);
    }
}
