/*
 * Callbacks for BookstoreDynamicPresenter: list results and detail results each get a success
 * method, and both requests share one failure method that takes the message.
 */
package com.lc.shuxiangpingshun.mvp.bookstoredynamic;

import com.lc.shuxiangpingshun.bean.BookstoreDynamicBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface BookstoreDynamicView extends BaseMvpView {

    void getDataFail(String toast);

    void getDataSucceed(BookstoreDynamicBean bookstoreDynamicBean);

    void getDataDetaisSucceed(H5Bean h5Bean);
}
