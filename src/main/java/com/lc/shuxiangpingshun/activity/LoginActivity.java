/*
 * Login screen. init restores the remember-password choice, fills in the saved account when it is
 * ticked and requests the support phone numbers. onClick checks that both fields are filled before
 * asking the presenter to log in, or opens registration. On success the user's id, name, avatar
 * and phone are saved, the remember choice decides whether account and password are kept, the
 * server message is shown and the screen closes.
 */
package com.lc.shuxiangpingshun.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.bean.GetPhoneBean;
import com.lc.shuxiangpingshun.bean.LoginBean;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.login.LoginPresenter;
import com.lc.shuxiangpingshun.mvp.login.LoginView;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

/**
 * 登录
 */
@CreatePresenter(presenter = LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity implements LoginView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.et_username)
    private EditText etUsername;
    @BoundView(R.id.et_password)
    private EditText etPassword;
    @BoundView(R.id.check)
    private CheckBox checkBox; // 记住密码
    @BoundView(isClick = true, value = R.id.tv_login)
    TextView tvLogin;
    @BoundView(isClick = true, value = R.id.tv_register)
    TextView tvRegister;
    @BoundView(R.id.tv_phone)
    TextView tvPhone;
    @PresenterVariable
    private LoginPresenter mPresenter;

    @Override
    public void init() {
        initTitleBar();
        // The box state is restored first, and saved credentials are filled in only when it is
        // ticked.
        checkBox.setChecked(BaseApplication.BasePreferences.getCheckbox());
        if (checkBox.isChecked()) {
            etUsername.setText(BaseApplication.BasePreferences.getUserName());
            etPassword.setText(BaseApplication.BasePreferences.getPassword());
        }
        mPresenter.loadGetPhone(this);
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("登录");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps for which MyUils.fastClick returns true are dropped before any branch runs.
        if (MyUils.fastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                // Input is trimmed, so an entry of only spaces counts as empty and stops with a
                // toast.
                String userName = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    UtilToast.show("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    UtilToast.show("请输入密码");
                    return;
                }
                // Reached only when both trimmed fields are non-empty.
                mPresenter.setLogin(this, userName, password);
                break;
            case R.id.tv_register:
                startVerifyActivity(RegisterActivity.class);
                break;
        }
    }

    @Override
    public void loginSucceed(LoginBean loginBean) {
        // The uid is stored in its string form; for example, 12 becomes "12".
        BaseApplication.BasePreferences.setUid(String.valueOf(loginBean.uid));
        BaseApplication.BasePreferences.setUname(loginBean.uname);
        BaseApplication.BasePreferences.setheadimgurl(loginBean.headimgurl);
        BaseApplication.BasePreferences.setPhone(loginBean.mobile);
        // The typed account and password are kept only while "记住密码" is ticked, and filled in
        // on the next open.
        BaseApplication.BasePreferences.setCheckbox(checkBox.isChecked());
        if (checkBox.isChecked()) {
            BaseApplication.BasePreferences.setUserName(etUsername.getText().toString().trim());
            BaseApplication.BasePreferences.setPassword(etPassword.getText().toString().trim());
        } else {
            // Empty strings overwrite any saved account, so nothing is filled in on the next open.
            BaseApplication.BasePreferences.setUserName("");
            BaseApplication.BasePreferences.setPassword("");
        }
        UtilToast.show(loginBean.msg);
        // The screen closes only after every preference above is written.
        finish();
    }

    @Override
    public void phoneSucceed(GetPhoneBean getPhoneBean) {
        // The phone line is set only when the list exists and has entries, and the numbers are
        // joined with "、"; for example, two numbers give "忘记密码请联系客服：A、B".
        if (getPhoneBean.list != null && getPhoneBean.list.lxtel != null && getPhoneBean.list.lxtel.size() > 0) {
            tvPhone.setText("忘记密码请联系客服：" + TextUtils.join("、", getPhoneBean.list.lxtel));
        }
    }

    @Override
    public void loginFail(String failInfo) {
        // A failure only shows the message, leaving the typed account and password in place for
        // another try.
        UtilToast.show(failInfo);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }
}
