/*
 * Callbacks through which ActivityCenterPresenter delivers the fetched bean or a failure message.
 */
package com.lc.shuxiangpingshun.mvp.activitycenter;

import com.lc.shuxiangpingshun.bean.ActivityCenterBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * 功能、作用：活动中心 <br/>
 */
public interface ActivityCenterView extends BaseMvpView {
    void getDataSucceed(ActivityCenterBean bean);

    void getDataFail(String msg);
}
