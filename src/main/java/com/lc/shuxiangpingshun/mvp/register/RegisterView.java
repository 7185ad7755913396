/*
 * Callbacks a registration screen implements to receive the registration result, address data, or
 * a failure message from RegisterPresenter.
 */
package com.lc.shuxiangpingshun.mvp.register;

import com.lc.shuxiangpingshun.bean.AddressBean;
import com.lc.shuxiangpingshun.bean.RegisterBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface RegisterView extends BaseMvpView {
    void registeSucceed(RegisterBean registerBean);
    void getAddressSucceed(AddressBean addressBean);
    void registeFail(String failInfo);
}
