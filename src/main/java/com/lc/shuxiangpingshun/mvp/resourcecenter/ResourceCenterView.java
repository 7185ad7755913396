/*
 * Callbacks through which ResourceCenterPresenter delivers resource data, newspaper or periodical
 * results, or a failure toast.
 */
package com.lc.shuxiangpingshun.mvp.resourcecenter;

import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.ResourceCenterBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface ResourceCenterView extends BaseMvpView {

    void getDataFail(String toast);

    void getDataSucceed(ResourceCenterBean bean);

    void getNewsPaperUrlSucceed(AudioBean bean);

    void getPeriodicalUrlSucceed(AudioBean bean);

}
