/*
 * Describes a paged video tab request bound by @HttpInlet to a Conn endpoint. Callers fill page,
 * pagesize and keyword as strings, and the callback is typed for ResourceVideoTabBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ResourceVideoTabBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.RESOURCE_VIDEO_TAB)
public class ResourceVideoTab extends BaseAsyPost<ResourceVideoTabBean> {
    public String pagesize;

    public String page;

    public String keyword;


    public ResourceVideoTab(AsyCallBack<ResourceVideoTabBean> asyCallBack) {
        super(asyCallBack);
    }
}
