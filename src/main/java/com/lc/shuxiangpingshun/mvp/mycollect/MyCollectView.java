/*
 * Callbacks through which MyCollectPresenter delivers a page of collected books or a failure
 * message.
 */
package com.lc.shuxiangpingshun.mvp.mycollect;

import com.lc.shuxiangpingshun.bean.CollectBooksBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface MyCollectView extends BaseMvpView {
    void getDataSucceed(CollectBooksBean collectBooksBean);
    void getDataFail(String info);
}
