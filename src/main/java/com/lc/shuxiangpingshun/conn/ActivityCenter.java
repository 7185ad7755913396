/*
 * Binds the activity-centre home request to the ACTIVITY_CENTER path and to ActivityCenterBean; it
 * declares no fields of its own, and its constructor only hands the callback to BaseAsyPost.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ActivityCenterBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 阅读活动首页
 */
@HttpInlet(Conn.ACTIVITY_CENTER)
public class ActivityCenter extends BaseAsyPost<ActivityCenterBean> {
    public ActivityCenter(AsyCallBack<ActivityCenterBean> back) {
        super(back);
    }
}
