/*
 * Callbacks WordagePresenter uses for the list bean, the details H5Bean and the failure message.
 */
package com.lc.shuxiangpingshun.mvp.wordage;

import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.WordageBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface WordageView extends BaseMvpView {
    void getDataSucceed(WordageBean ret);

    void getDataDeatilsSucceed(H5Bean ret);

    void getDataFail(String msg);
}
