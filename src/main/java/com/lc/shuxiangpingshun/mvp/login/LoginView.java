/*
 * Callbacks a login screen implements so LoginPresenter can report login results, phone data and
 * failure messages.
 */
package com.lc.shuxiangpingshun.mvp.login;

import com.lc.shuxiangpingshun.bean.GetPhoneBean;
import com.lc.shuxiangpingshun.bean.LoginBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface LoginView extends BaseMvpView {
    void loginSucceed(LoginBean loginBean);
    void phoneSucceed(GetPhoneBean getPhoneBean);
    void loginFail(String failInfo);
}
