/*
 * Paged request bound to the RESOURCE_VIDEO_LIST path and read as a ResourceVideoBean; keyword,
 * page and pagesize are its fields, all held as Strings.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ResourceVideoBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 最新资源影音列表
 */
@HttpInlet(Conn.RESOURCE_VIDEO_LIST)
public class NewResourceVideo extends BaseAsyPost<ResourceVideoBean> {

    public String keyword;

    public String page;

    /**
     * Set as text, like page, because both are String fields.
     */
    public String pagesize;

    public NewResourceVideo(AsyCallBack<ResourceVideoBean> back) {
        super(back);
    }
}
