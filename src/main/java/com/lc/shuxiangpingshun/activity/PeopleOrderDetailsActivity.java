/*
 * Shows one order entry's details as web content. init reads the id extra and asks the presenter
 * for the details. getDataDetailsSucceed then loads the returned conturl into the X5WebView.
 */
package com.lc.shuxiangpingshun.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.bean.PeopleOrderDetailsBean;
import com.lc.shuxiangpingshun.mvp.CreatePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterVariable;
import com.lc.shuxiangpingshun.mvp.peopleorder.PeopleOrderDetailsPresenter;
import com.lc.shuxiangpingshun.mvp.peopleorder.PeopleOrderDetailsView;
import com.lc.shuxiangpingshun.views.X5WebView;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

@CreatePresenter(presenter = PeopleOrderDetailsPresenter.class)
public class PeopleOrderDetailsActivity extends BaseMvpActivity implements PeopleOrderDetailsView {
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;
    @BoundView(R.id.web_content)
    private X5WebView webView;
    @PresenterVariable
    private PeopleOrderDetailsPresenter mPresenter;

    @Override
    public void init() {

        initTitleBar();

        Intent intent = getIntent();
        // A missing id extra becomes 0 and is still sent, as the string "0".
        int id = intent.getIntExtra("id", 0);
        mPresenter.setPeopleOrderDetails(this, String.valueOf(id));
    }


    private void initTitleBar() {
        titleBar.getTxtTitle().setText("百姓点单详情页");
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getDataDetailsSucceed(PeopleOrderDetailsBean peopleOrderDetailsBean) {

        // An empty or null address leaves the web view blank and shows a toast saying the link has
        // expired.
        if (!TextUtils.isEmpty(peopleOrderDetailsBean.conturl)) {
            webView.loadUrl(peopleOrderDetailsBean.conturl);
        } else {
            UtilToast.show("链接已失效");
        }
    }


    @Override
    public void getDataFail(String msg) {
        // A failure only shows its message; the screen stays open and empty.
        UtilToast.show(msg);
    }

    @Override
    protected int getContentView() {
        // Reuses the activity_h5 layout, which holds the title_bar and web_content views bound
        // above.
        return R.layout.activity_h5;
    }
}
