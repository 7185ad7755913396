/*
 * Submits a new-user registration and loads address data for a RegisterView. Each method creates a
 * request with a callback, fills it in and starts it. Non-null success beans go to registeSucceed
 * or getAddressSucceed, while failures of both requests go to registeFail with the toast text.
 */
package com.lc.shuxiangpingshun.mvp.register;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.AddressBean;
import com.lc.shuxiangpingshun.bean.RegisterBean;
import com.lc.shuxiangpingshun.conn.GetAddress;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.net.RegisterUser;
import com.fenrilio.helper.http.AsyCallBack;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * The userName argument is sent as username, while mobile is sent as its own separate field.
     */
    public void setRegister(Context context, String userName, String password, String passwordAgain, String nickname,String mobile,String area) {
        RegisterUser register = new RegisterUser(new AsyCallBack<RegisterBean>() {
            @Override
            public void onSuccess(String toast, int type, RegisterBean registerBean) throws Exception {
                super.onSuccess(toast, type, registerBean);
                // A null bean on success reaches no view method.
                if (registerBean != null) {
                    mView.registeSucceed(registerBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                mView.registeFail(toast);
            }
        });

        // No argument is checked or null-guarded here, and the two passwords are not compared with
        // each other; they are sent as password and newsword.
        register.username = userName;
        register.password = password;
        register.newsword = passwordAgain;
        // The nickname goes out as uname and the area goes out as address.
        register.uname=nickname;
        register.mobile=mobile;
        register.address=area;
        register.execute(context,false);
    }
    public void setAddress(Context context){
        GetAddress getAddress=new GetAddress(new AsyCallBack<AddressBean>() {
            @Override
            public void onSuccess(String toast, int type, AddressBean addressBean) throws Exception {
                super.onSuccess(toast, type, addressBean);
                if(addressBean !=null){
                    mView.getAddressSucceed(addressBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                // Address-loading failures share registeFail, so the view sees them the same way
                // as a failed registration.
                mView.registeFail(toast);
            }
        });
        getAddress.execute(context,false);

    }


}
