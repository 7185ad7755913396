/*
 * Collects a reader's request for a book to be added: an email, a title, a chosen listing date and
 * a reason, then submits them through the presenter. Text fields are read only at submit time. The
 * date lives in toptime and is set only by a date picker, which opens from the date text view.
 * Submit checks the four values in order and stops at the first empty one, while reset clears
 * every input and the stored date. A successful callback toasts and closes the screen; a failure
 * toasts the message.
 */
package com.lc.shuxiangpingshun.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.GuestbookBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.guestbook.GuestbookPresenter;
import com.lc.shuxiangpingshun.mvp.guestbook.GuestbookView;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

import java.util.Calendar;
import java.util.Date;

@CreatePresenter(presenter = GuestbookPresenter.class)
public class GuestbookActivity extends BaseMvpActivity implements GuestbookView {

    @PresenterVariable
    GuestbookPresenter mPresenter;

    @BoundView(R.id.title_bar_root)
    private LinearLayout ll_title;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.tv_title)
    private TextView tv_title;

    @BoundView(R.id.et_email)
    private EditText etEmail;
    @BoundView(R.id.et_want_to_read)
    private EditText etRead;
    @BoundView(R.id.et_reason)
    private EditText etReason;
    @BoundView(isClick = true, value = R.id.tv_toptime)
    TextView tvToptime;//上架时间
    @BoundView(isClick = true, value = R.id.tv_reset_message)
    TextView tvResetMessage;
    @BoundView(isClick = true, value = R.id.tv_commit_message)
    TextView tvCommitMessage;

    private String email = "";
    private String bookname = "";
    /**
     * Set only by the date picker, never typed in, and cleared by reset, so the empty check below
     * stays until a date is chosen.
     */
    private String toptime = "";
    private String topintro = "";
    /**
     * Kept in a field so the selection callback can dismiss the same picker it belongs to; each
     * tap on the date view builds a new one.
     */
    private TimePickerView timePickerView;

    @Override
    public void init() {
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.getTxtTitle().setText("留言");
    }

    @Override
    public void getDataSucceed(GuestbookBean bean) {
        UtilToast.show("留言成功");
        finish();
    }

    @Override
    public void initFail(String msg) {

        UtilToast.show(msg);
    }

    @Override
    public void onClick(View view) {
        // Three clickable views share this handler and are told apart by view id; any other id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.tv_commit_message:
                // Each submit rereads all three text fields, so the values sent are whatever is on
                // screen at that moment.
                email = etEmail.getText().toString();
                bookname = etRead.getText().toString();
                topintro = etReason.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    UtilToast.show("请填写你的邮箱账号");
                    return;
                }
                if (TextUtils.isEmpty(bookname)) {
                    UtilToast.show("请填写你想读的书名");
                    return;
                }
                if (TextUtils.isEmpty(toptime)) {
                    UtilToast.show("请选择上架平台时间");
                    return;
                }
                if (TextUtils.isEmpty(topintro)) {
                    UtilToast.show("请填写上架理由");
                    return;
                }
                // Values go to the presenter as typed; no format check on the email is made here.
                mPresenter.initData(this, email, bookname, toptime, topintro);

                break;
            case R.id.tv_reset_message:
                etEmail.setText("");
                etRead.setText("");
                etReason.setText("");
                // The date label and toptime are cleared together because submit checks toptime,
                // not the label text.
                tvToptime.setText("");
                toptime = "";
                break;
            case R.id.tv_toptime:
                showTimePicker();
                break;

        }
    }

    private void showTimePicker() {
        Calendar start = Calendar.getInstance();
        start.set(2000, 12, 1);
        Calendar end = Calendar.getInstance();
        // The upper bound is today's date twenty years ahead: getTime(2) returns the 0-based month
        // that Calendar.set expects, so a day in the third month maps to month index 2 in both
        // places.
        end.set(getTime(1) + 20, getTime(2), getTime(3));

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                toptime = MyUils.getTime(date);
                tvToptime.setText(toptime);
                timePickerView.dismiss();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(16)
                .setTitleText("选择时间")//标题文字
                .setContentTextSize(16)//滚轮文字大小
                .setRangDate(start, end)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#499d9b"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setItemVisibleCount(5)//设置每页显示的item数量
                .setLineSpacingMultiplier(3.0f)
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))

                .build();

        timePickerView.show();
    }

    /**
     * Reads one field of the current time by code: 1 is the year, 2 the 0-based month, 3 the day,
     * 4 the hour of day and 5 the minute; any other code gives 0.
     */
    private int getTime(int type) {
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {           //得到年
            return calendar.get(Calendar.YEAR);

        } else if (type == 2) {      //得到月，月份从0开始
            return calendar.get(Calendar.MONTH);

        } else if (type == 3) {
            return calendar.get(Calendar.DAY_OF_MONTH);    //得到日
        } else if (type == 4) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        } else if (type == 5) {
            return calendar.get(Calendar.MINUTE);
        }

        return 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guestbook;
    }
}
