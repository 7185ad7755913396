/*
 * Turns login and phone-lookup requests into calls on a LoginView. Each method builds a request
 * object with a callback, fills in its fields and starts it with execute. On success the callback
 * passes a non-null bean to the view, and on failure it passes the toast text to loginFail, so
 * both requests share one failure path.
 */
package com.lc.shuxiangpingshun.mvp.login;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.GetPhoneBean;
import com.lc.shuxiangpingshun.bean.LoginBean;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.net.GetPhone;
import com.lc.shuxiangpingshun.net.LoginPassword;
import com.fenrilio.helper.http.AsyCallBack;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void setLogin(Context context, String userName, String password) {
        LoginPassword loginPassword = new LoginPassword(new AsyCallBack<LoginBean>() {
            @Override
            public void onSuccess(String toast, int type, LoginBean loginBean) throws Exception {
                super.onSuccess(toast, type, loginBean);

                // A null bean on success reaches no view method, so the screen gets neither a
                // success nor a failure call.
                if (loginBean != null) {
                    mView.loginSucceed(loginBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);

                mView.loginFail(toast);

            }
        });

        loginPassword.username = userName;
        loginPassword.password = password;
        loginPassword.execute(context,false);
    }

    public void loadGetPhone(Context context){
        GetPhone getPhone = new GetPhone(new AsyCallBack<GetPhoneBean>() {
            @Override
            public void onSuccess(String toast, int type, GetPhoneBean getPhoneBean) throws Exception {
                super.onSuccess(toast, type, getPhoneBean);

                if(getPhoneBean !=null){
                    mView.phoneSucceed(getPhoneBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);

                // Phone-lookup failures reuse loginFail, so the view cannot tell them apart from
                // failed logins by the method alone.
                mView.loginFail(toast);
            }
        });
        getPhone.execute(context,false);

    }


}
