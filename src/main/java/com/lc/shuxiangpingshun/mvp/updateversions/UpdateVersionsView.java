/*
 * Callbacks that receive the version check result, or only the failure message text.
 */
package com.lc.shuxiangpingshun.mvp.updateversions;

import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface UpdateVersionsView extends BaseMvpView {
    void getDataSucceed(VersionsBean ret);

    void getDataFail(String msg);
}
