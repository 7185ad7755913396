/*
 * Sends a password change for the current user and reports the outcome to a ChangePasswordView.
 * The three password strings are copied into the request as given, with no comparison of password
 * and confirm_password here, and the uid comes from MyUils.getUid() when the method is called.
 */
package com.lc.shuxiangpingshun.mvp.changepassword;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.conn.ChangePassword;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 修改密码
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public void setChangePassword(Context context, String old_password, String password, String confirm_password){
        ChangePassword mChangePassword = new ChangePassword(new AsyCallBack<BaseBean>() {
            @Override
            public void onSuccess(String toast, int type, BaseBean resetPasswordBean) throws Exception {
                super.onSuccess(toast, type, resetPasswordBean);
                // Only a non-null bean is forwarded; a null one on success produces no view call
                // at all.
                if (resetPasswordBean != null) {
                    mView.getDataSucceed(resetPasswordBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.getDataFail(toast);
            }
        });
        mChangePassword.uid = MyUils.getUid();
        mChangePassword.old_password = old_password;
        mChangePassword.password = password;
        mChangePassword.confirm_password = confirm_password;
        mChangePassword.execute(context, false);
    }

}
