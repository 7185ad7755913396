/*
 * Describes a paged, filtered video list request bound by @HttpInlet to a Conn endpoint. Callers
 * fill page, pagesize, category and keyword as strings, and the callback is typed for
 * ResourceVideoBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ResourceVideoBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.RESOURCE_VIDEO_LIST)
public class ResourceVideo extends BaseAsyPost<ResourceVideoBean> {
    public String pagesize;

    public String page;

    public String category;

    public String keyword;


    public ResourceVideo(AsyCallBack<ResourceVideoBean> asyCallBack) {
        super(asyCallBack);
    }
}
