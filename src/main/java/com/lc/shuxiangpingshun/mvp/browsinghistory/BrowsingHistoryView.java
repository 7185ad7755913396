/*
 * Callbacks BrowsingHistoryPresenter uses to deliver history pages, deletion results, and the
 * failure toast that both requests share.
 */
package com.lc.shuxiangpingshun.mvp.browsinghistory;

import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.BrowsingHistoryBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface BrowsingHistoryView extends BaseMvpView {

    void getDataSucceed(BrowsingHistoryBean bean);
    void getDeteleDataSucceed(BaseBean bean);
    void getDataFail(String msg);
}
