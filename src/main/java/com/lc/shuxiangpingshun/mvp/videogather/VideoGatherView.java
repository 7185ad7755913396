/*
 * Callbacks through which VideoGatherPresenter delivers the list bean, the details H5Bean, or a
 * failure message.
 */
package com.lc.shuxiangpingshun.mvp.videogather;

import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.VideoGatherBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface VideoGatherView extends BaseMvpView {
    void getDataSucceed(VideoGatherBean ret);

    void getDataDetailsSucceed(H5Bean h5Bean);

    void getDataFail(String msg);
}
