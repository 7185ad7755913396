/*
 * Requests activity-center data and passes the outcome to the attached view. A success with a bean
 * goes to getDataSucceed; a failure goes to getDataFail with the server message.
 */
package com.lc.shuxiangpingshun.mvp.activitycenter;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.ActivityCenterBean;
import com.lc.shuxiangpingshun.conn.ActivityCenter;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 功能、作用：活动中心 <br/>
 */
public class ActivityCenterPresenter extends BasePresenter<ActivityCenterView> {

    /**
     * 获取活动中心数据
     *
     * @param context 上下文
     */
    public void setActivityCenter(Context context) {
        new ActivityCenter(new AsyCallBack<ActivityCenterBean>() {
            @Override
            public void onSuccess(String msg, int code, ActivityCenterBean mBean) throws Exception {
                super.onSuccess(msg, code, mBean);
                // A success whose bean is null reaches neither view callback, so the view hears
                // nothing for that request.
                if (mBean != null)
                    mView.getDataSucceed(mBean);
            }

            @Override
            public void onFail(String msg, int code, Object data) throws Exception {
                super.onFail(msg, code, data);
                mView.getDataFail(msg);
            }
        }).execute(context, false);
    }

}
