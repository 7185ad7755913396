/*
 * Callbacks through which ResourceVideoPresenter reports the tab list, a page of videos, or a
 * failure toast.
 */
package com.lc.shuxiangpingshun.mvp.resourcevideo;

import com.lc.shuxiangpingshun.bean.ResourceVideoBean;
import com.lc.shuxiangpingshun.bean.ResourceVideoTabBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * @ Describe:资源列表接口
 */
public interface ResourceVideoView extends BaseMvpView {

    void getDataFail(String toast);

    void getDataSucceed(ResourceVideoBean bean);

    void getTabSucceed(ResourceVideoTabBean bean);
}
