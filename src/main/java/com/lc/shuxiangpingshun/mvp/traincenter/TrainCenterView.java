/*
 * Callbacks through which TrainCenterPresenter hands a screen its list bean, its details H5Bean,
 * or a failure message and type.
 */
package com.lc.shuxiangpingshun.mvp.traincenter;

import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.TrainCenterBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface TrainCenterView extends BaseMvpView {
    void getDataSucceed(TrainCenterBean ret);

    void getDataDetailsSucceed(H5Bean h5Bean);

    void getDataFail(String msg, int code);
}
