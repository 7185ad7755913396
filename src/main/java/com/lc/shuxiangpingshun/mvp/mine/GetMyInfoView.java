/*
 * Callbacks a profile screen implements to receive profile data, avatar-upload results, or a
 * shared failure message.
 */
package com.lc.shuxiangpingshun.mvp.mine;

import com.lc.shuxiangpingshun.bean.MyInfoBean;
import com.lc.shuxiangpingshun.bean.UploadBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface GetMyInfoView extends BaseMvpView {
    void getDataSucceed(MyInfoBean myInfoBean);
    void getUploadSucceed(UploadBean uploadBean);
    void getDataFail(String info);
}
