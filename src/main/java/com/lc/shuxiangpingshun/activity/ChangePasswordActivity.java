/*
 * Lets a signed-in user change their password. init titles the screen and writes a line naming the
 * stored user name. Tapping the change button checks that the old, new and confirm fields are
 * filled, then passes them to the presenter. On success the stored uid, avatar, phone and user
 * name are blanked and the screen closes; on failure the message is toasted.
 */
package com.lc.shuxiangpingshun.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseApplication;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.changepassword.ChangePasswordPresenter;
import com.lc.shuxiangpingshun.mvp.changepassword.ChangePasswordView;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

@CreatePresenter(presenter = ChangePasswordPresenter.class)
public class ChangePasswordActivity extends BaseMvpActivity implements ChangePasswordView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(isClick = true, value = R.id.bt_change)
    private Button bt_change;


    @BoundView(R.id.et_old_password)
    private EditText etOldPassword;
    @BoundView(R.id.et_password)
    private EditText etPassword;
    @BoundView(R.id.et_affirm_password)
    private EditText etAffirmPassword;
    @BoundView(R.id.tv_phone)
    private TextView tvPhone;

    @PresenterVariable
    private ChangePasswordPresenter mPresenter;

    @Override
    public void init() {
        initTitleBar();
        setPhone();
    }

    private void initTitleBar() {
        titleBar.getTxtTitle().setText("修改密码");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setPhone() {
        // The text is set first and then appended to, so the line reads prefix, then the styled
        // user name, then the suffix.
        tvPhone.setText("请为您的账号");
        SpannableString s = new SpannableString(MyUils.getUname());
        // The span covers the whole name and its onClick does nothing; it serves only to recolour
        // the name and drop the underline that ClickableSpan draws by default.
        s.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline first, and the two lines
                // after it override both.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_262626));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {

            }
        }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhone.append(s);
        tvPhone.append(new SpannableString("修改密码"));


    }

    @Override
    public void onClick(View view) {
        // When fastClick returns true the tap is ignored entirely, before any validation or
        // request.
        if (MyUils.fastClick()) {
            return;
        }
        if (view.getId() == R.id.bt_change) {
            String oldPassword;
            String password;
            String affirmPassword;
            oldPassword = etOldPassword.getText().toString();
            password = etPassword.getText().toString();
            affirmPassword = etAffirmPassword.getText().toString();
            // Checks run old, new, confirm in that order and stop at the first empty field with
            // its own toast; no other checks are made here.
            if (TextUtils.isEmpty(oldPassword)) {
                UtilToast.show("请输入旧密码");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                UtilToast.show("请输入新密码");
                return;
            }
            if (TextUtils.isEmpty(affirmPassword)) {
                UtilToast.show("请输入确认密码");
                return;
            }
            mPresenter.setChangePassword(this, oldPassword, password, affirmPassword);


        }

    }

    @Override
    public void getDataSucceed(BaseBean bean) {
        UtilToast.show(bean.msg);
        // Empty strings overwrite the four stored account values, replacing the old session data
        // rather than leaving it in place.
        BaseApplication.BasePreferences.setUid("");
        BaseApplication.BasePreferences.setheadimgurl("");
        BaseApplication.BasePreferences.setPhone("");
        BaseApplication.BasePreferences.setUname("");
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        UtilToast.show(msg);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }
}
