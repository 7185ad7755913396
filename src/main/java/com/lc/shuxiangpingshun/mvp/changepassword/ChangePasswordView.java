/*
 * Receives the password-change result bean on success, or the failure toast text.
 */
package com.lc.shuxiangpingshun.mvp.changepassword;

import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface ChangePasswordView extends BaseMvpView {

    void getDataSucceed(BaseBean bean);

    void getDataFail(String msg);
}
