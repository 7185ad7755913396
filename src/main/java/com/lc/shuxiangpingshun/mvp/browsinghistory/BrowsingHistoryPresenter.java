/*
 * Fetches a page of the current user's browsing history and deletes history entries, handing each
 * result to a BrowsingHistoryView. Each method builds a request object from the conn package,
 * fills its public fields and calls execute, taking the user id from MyUils.getUid() at call time.
 * Results arrive later through the AsyCallBack. A non-null bean goes to a success method specific
 * to the request, while both requests report failure through getDataFail, so the view gets only
 * the toast text to tell them apart.
 */
package com.lc.shuxiangpingshun.mvp.browsinghistory;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.BrowsingHistoryBean;
import com.lc.shuxiangpingshun.conn.BrowsingHistory;
import com.lc.shuxiangpingshun.conn.DeteleHistory;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 浏览记录
 */
public class BrowsingHistoryPresenter extends BasePresenter<BrowsingHistoryView> {

    /**
     * page and pagesize are sent as decimal strings, so page 2 with pagesize 10 becomes "2" and
     * "10"; state is passed through unchanged.
     */
    public void setBrowsingHistory(Context context, int page, int pagesize, String state){
        BrowsingHistory mBrowsingHistory = new BrowsingHistory(new AsyCallBack<BrowsingHistoryBean>() {
            @Override
            public void onSuccess(String toast, int type, BrowsingHistoryBean browsingHistoryBean) throws Exception {
                super.onSuccess(toast, type, browsingHistoryBean);
                // A null bean on success reaches no view method, so the view is told of neither
                // success nor failure.
                if (browsingHistoryBean != null) {
                    mView.getDataSucceed(browsingHistoryBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.getDataFail(toast);
            }
        });
        mBrowsingHistory.uid = MyUils.getUid();
        mBrowsingHistory.state = state;
        mBrowsingHistory.page = String.valueOf(page);
        mBrowsingHistory.pagesize = String.valueOf(pagesize);
        mBrowsingHistory.execute(context, false);
    }

    public void setDeteleHistory(Context context, String strid){
        DeteleHistory deteleHistory = new DeteleHistory(new AsyCallBack<BaseBean>() {
            @Override
            public void onSuccess(String toast, int type, BaseBean baseBean) throws Exception {
                super.onSuccess(toast, type, baseBean);
                if (baseBean != null) {
                    mView.getDeteleDataSucceed(baseBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.getDataFail(toast);
            }
        });
        deteleHistory.uid = MyUils.getUid();
        deteleHistory.strid = strid;
        deteleHistory.execute(context, false);
    }

}
