/*
 * Fetches three sets of resource-center data, each through its own request object, and reports the
 * outcome to the attached ResourceCenterView. Every method builds its request around an anonymous
 * AsyCallBack and then calls execute with the given Context, and the callbacks forward results to
 * mView, the view held by BasePresenter. The two AudioBean requests share a success type but reach
 * the view through separate methods, while all three failures go to the single getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.resourcecenter;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.ResourceCenterBean;
import com.lc.shuxiangpingshun.conn.NewsPaper;
import com.lc.shuxiangpingshun.conn.Periodical;
import com.lc.shuxiangpingshun.conn.ResourceCenter;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class ResourceCenterPresenter extends BasePresenter<ResourceCenterView> {

    public void setResourceCenter(Context context) {
        ResourceCenter resourceCenter = new ResourceCenter(new AsyCallBack<ResourceCenterBean>() {
            @Override
            public void onSuccess(String toast, int what, ResourceCenterBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                // A null bean on success calls no view method, so the view gets neither a success
                // nor a failure for that request.
                if (bean != null) {
                    mView.getDataSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                // Only the toast text is passed on; the data argument is dropped.
                mView.getDataFail(toast);
            }
        });
        // Both callback methods are wired in through the constructor before execute is called.
        resourceCenter.execute(context, false);


    }

    public void setNewsPaper(Context context) {
        NewsPaper newsPaper = new NewsPaper(new AsyCallBack<AudioBean>() {
            @Override
            public void onSuccess(String toast, int what, AudioBean newsPaperBean) throws Exception {
                super.onSuccess(toast, what, newsPaperBean);
                if (newsPaperBean != null) {
                    // Routed to getNewsPaperUrlSucceed rather than getDataSucceed, so the view can
                    // tell this AudioBean apart from the periodical one, which arrives with the
                    // same type.
                    mView.getNewsPaperUrlSucceed(newsPaperBean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        newsPaper.execute(context, false);


    }

    /**
     * Same as setNewsPaper but for periodicals.
     */
    public void setPeriodical(Context context) {
        Periodical periodical = new Periodical(new AsyCallBack<AudioBean>() {
            @Override
            public void onSuccess(String toast, int what, AudioBean periodicalBean) throws Exception {
                super.onSuccess(toast, what, periodicalBean);
                if (periodicalBean != null) {
                    mView.getPeriodicalUrlSucceed(periodicalBean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        periodical.execute(context, false);


    }

}
