/*
 * Runs the sign-up screen: it sets up the agreement links and an image captcha, asks the presenter
 * for the county, township and village tree, and sends the filled form to the presenter. The
 * presenter answers through the RegisterView callbacks. getAddressSucceed fills three parallel
 * option lists, and the address picker reads them to set address and the three location labels.
 * onClick checks the form fields in a fixed order before calling setRegister. A success reply
 * shows its message and closes the screen; a failure reply only shows its message.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.AddressBean;
import com.lc.shuxiangpingshun.bean.RegisterBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.register.RegisterPresenter;
import com.lc.shuxiangpingshun.mvp.register.RegisterView;
import com.lc.shuxiangpingshun.utils.CodeUtils;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.utils.TelNumAndEmailMatchUtil;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter class; mPresenter is the field marked to hold that presenter,
 * and init and onClick call it directly.
 */
@CreatePresenter(presenter = RegisterPresenter.class)
public class RegisterActivity extends BaseMvpActivity implements RegisterView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(isClick = true, value = R.id.iv_code)
    private ImageView ivCode;
    @PresenterVariable
    private RegisterPresenter mPresenter;
    @BoundView(R.id.tv_protocol)
    private TextView tvProtocol;
    @BoundView(R.id.check)
    private CheckBox checkBox;
    @BoundView(R.id.et_name)
    private EditText etName;
    @BoundView(R.id.et_phone)
    private EditText etPhone;
    @BoundView(R.id.tv_county)
    private TextView tvCounty;
    @BoundView(R.id.tv_township)
    private TextView tvTownship;
    @BoundView(R.id.tv_village)
    private TextView tvVillage;
    @BoundView(R.id.et_code)
    private EditText etCode;
    /**
     * Fields bound with isClick set are the three ids handled in onClick's switch: the captcha
     * image, the address row and the register button.
     */
    @BoundView(isClick = true, value = R.id.ll_address)
    LinearLayout llAddress;
    @BoundView(R.id.et_username)
    private EditText etUsername; // 用户名输入框
    @BoundView(R.id.et_password)
    private EditText etPassword; // 密码输入框
    @BoundView(R.id.et_again_password)
    private EditText etAgainPassword; // 再次输入密码输入框

    @BoundView(isClick = true, value = R.id.tv_register)
    TextView tv_register;

    /**
     * Keeps the most recent captcha image that setBitmap drew; each tap on the image replaces it.
     */
    private Bitmap bitmap;
    /**
     * Stays null until the first pick in the address picker. It then holds the county, township
     * and village names joined by commas, and it is the only location value passed to setRegister.
     */
    private String address;

    /**
     * Three parallel levels for the picker: options2Items.get(i) holds the townships of county i,
     * and options3Items.get(i).get(j) holds the villages of township j. They start empty, so the
     * picker can open before the address reply arrives.
     */
    private List<String> options1Items =new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items =new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    protected int getContentView() {
        // Layout resource for the base activity to inflate.
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        initTitleBar();
    }



    @Override
    public void init() {
        setProtocols();
        setBitmap();
        // Starts the address request. Its result comes back later through getAddressSucceed, so a
        // picker opened before then has nothing to choose from.
        mPresenter.setAddress(this);

    }

    /**
     * 设置图片验证码
     */
    private void setBitmap() {
        // The captcha text checked at registration is read from this same CodeUtils singleton, so
        // the image and the expected answer come from one source.
        bitmap = CodeUtils.getInstance().createBitmap();
        if (bitmap != null) {
            ivCode.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置协议
     */
    private void setProtocols() {
        tvProtocol.setText("请仔细阅读");
        // The span covers the whole string, the trailing bar included, so the bar also opens the
        // user agreement.
        SpannableString spannable = new SpannableString("《用户协议》|");
        //前景色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( View widget) {
                Intent intent = new Intent(RegisterActivity.this, H5Activity.class);
                intent.putExtra("url", "http://portal.example/applet/content/xieyi");
                // The type extra tells H5Activity which document it shows: 1 here for the user
                // agreement, 2 for the privacy policy.
                intent.putExtra("type", 1);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_appColor));
                // Changes the link colour and removes the default underline that ClickableSpan
                // draws.
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(spannable);
        spannable = new SpannableString("《隐私政策》");
        //前景色
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, H5Activity.class);
                intent.putExtra("url", "http://portal.example/applet/content/zhence");
                intent.putExtra("type", 2);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_5AB193));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.append(spannable);

        //使链接可点击
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Makes the title bar transparent, sets its title, and makes the left icon close this
        // screen.
        titleBar.getLlytRoot().setBackgroundResource(R.color.transparent);
        titleBar.getTxtTitle().setText("注册");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped for all three handled views, so one register tap sends a
        // single request.
        if (MyUils.fastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_register:
                // Every field is trimmed, so input made only of spaces counts as empty.
                String userName = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String againPassword = etAgainPassword.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    UtilToast.show("请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    UtilToast.show("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(againPassword)) {
                    UtilToast.show("请再次输入密码");
                    return;
                }
                // The first failed check shows its toast and stops. For example, with passwords
                // "abc" and "abd", the user sees the mismatch toast and nothing is sent.
                if (!TextUtils.equals(password,againPassword)) {
                    UtilToast.show("两次输入的密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    UtilToast.show("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    UtilToast.show("请输入手机号");
                    return;
                }
                if (!TelNumAndEmailMatchUtil.isValidPhoneNumber(phone)) {
                    UtilToast.show("请输入正确的手机号");
                    return;
                }
                // address can only be set in the picker, so this check catches a user who never
                // opened it.
                if (TextUtils.isEmpty(address)) {
                    UtilToast.show("请选择地址");
                    return;
                }
                if (TextUtils.isEmpty(tvCounty.getText().toString().trim())) {
                    UtilToast.show("请选择县");
                    return;
                }
                if (TextUtils.isEmpty(tvTownship.getText().toString().trim())) {
                    UtilToast.show("请选择乡镇");
                    return;
                }
                // A township that has no villages gives the blank placeholder from
                // getAddressSucceed, so registration for it stops at this check.
                if (TextUtils.isEmpty(tvVillage.getText().toString().trim())) {
                    UtilToast.show("请选择村");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    UtilToast.show("请输入验证码");
                    return;
                }
                // The comparison ignores case. It uses the code of the image shown now, so an
                // answer typed before a refresh no longer matches.
                if (!CodeUtils.getInstance().getCode().equalsIgnoreCase(code)) {
                    UtilToast.show("请输入正确的验证码");
                    return;
                }
                if(!checkBox.isChecked()){
                    UtilToast.show("请同意用户协议和隐私政策");
                    return;
                }
                // The name, phone and comma-joined address go to the presenter. The reply arrives
                // through registeSucceed or registeFail.
                mPresenter.setRegister(this,userName, password, againPassword, name, phone, address);
                break;
            case R.id.iv_code:
                // Draws a new captcha, which also changes the expected answer.
                setBitmap();
                break;
            case R.id.ll_address:
                showPickerView();
                break;
        }
    }

    /**
     * 地址选择
     */
    private void showPickerView() {
        // A new picker is built on every tap. It reads the current lists, so it shows whatever
        // address data has arrived by then.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices index parallel lists built in getAddressSucceed, so
                // options2Items.get(options1) and options3Items.get(options1).get(options2) line
                // up with the chosen county and township. The stored address joins the three names
                // with commas, e.g. "A,B,C", and this string is what setRegister receives. Before
                // the list arrives, or for a county without townships, there is nothing to pick.
                if (options2Items.isEmpty() || options2Items.get(options1).isEmpty()) return;
                address = options1Items.get(options1) + "," + options2Items.get(options1).get(options2) + "," + options3Items.get(options1).get(options2).get(options3);
                tvCounty.setText(options1Items.get(options1));
                tvTownship.setText(options2Items.get(options1).get(options2));
                tvVillage.setText(options3Items.get(options1).get(options2).get(options3));
            }
        })
                .setTitleColor(Color.parseColor("#56AF91"))
                .setTitleText("城市选择")
                .setCancelColor(Color.parseColor("#56AF91"))
                .setSubmitColor(Color.parseColor("#56AF91"))
                .setDividerColor(Color.parseColor("#56AF91"))
                .setTextColorCenter(Color.parseColor("#56AF91"))
                .setContentTextSize(20)
                .build();
        // setPicker links the three levels by index, so the list sizes must match at each level.
        // getAddressSucceed builds them together to keep that true.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    private void getAddressData() {
    }


    @Override
    public void registeSucceed(RegisterBean result) {
        // Shows the server's message, then closes this screen.
        UtilToast.show(result.msg);
        finish();
    }

    @Override
    public void getAddressSucceed(AddressBean result) {
        // Entries are added to what the lists already hold, one county at a time, keeping the
        // three levels in step.
        List<AddressBean.ListBean> list =result.list;
        for (int i =0;i<list.size();i++){
            options1Items.add(list.get(i).title);
            ArrayList<String> name = new ArrayList<>();
            ArrayList<ArrayList<String>> cityName = new ArrayList<>();

            for (int c=0;c<list.get(i).city.size();c++){
                name.add(list.get(i).city.get(c).title);
                // Each township gets its own village list; a missing or empty one becomes a single
                // blank entry, so the picker's third column always has something to select.
                ArrayList<String> area = new ArrayList<>();
                if (list.get(i).city.get(c).area==null||list.get(i).city.get(c).area.size()==0){
                    //当该地区无城市分类时赋空值，否则无法显示
                    area.add("");
                }else {
                    area.addAll(list.get(i).city.get(c).area);
                }
                cityName.add(area);
            }
            // The township names and their village lists are added in the same iteration, so index
            // i in both matches county i in options1Items.
            options2Items.add(name);
            options3Items.add(cityName);
        }
    }

    @Override
    public void registeFail(String msg) {
        // On failure the form stays as it is, so the user can correct it and tap register again.
        UtilToast.show(msg);
    }
}
