/*
 * Callbacks for HomePresenter: a generic home-data success, a version result, newspaper and
 * periodical audio results, and one failure method shared by all requests.
 */
package com.lc.shuxiangpingshun.mvp.home;

import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * 首页
 */
public interface HomeView<T> extends BaseMvpView {
    void initSuccess(T t, String msg);

    void getDataSucceed(VersionsBean versionsBean);

    void getNewsPaperUrlSucceed(AudioBean audioBean);

    void getPeriodicalUrlSucceed(AudioBean audioBean);

    void initFail(String msg);
}
