/*
 * Hosts a web page in a WebView under the app's title bar and is reused for many detail and
 * document screens. The caller passes a "type" extra, which only picks the title text, and a "url"
 * extra, which is loaded for every type.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;
import android.webkit.WebView;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;
import com.lc.shuxiangpingshun.utils.WebviewUtils;
import com.lc.shuxiangpingshun.widgte.TitleBar;
import com.fenrilio.helper.bound.BoundView;

public class H5Activity extends BaseMvpActivity  {
    private WebView mWebView;
    @BoundView(R.id.title_bar)
    private TitleBar titleBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_h5;
    }

    @Override
    public void init() {
        titleBar.getImgLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing type gives 0, which matches no case, so the title bar text is not set here.
        int type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("url");
        switch (type) {
            case 1:
                titleBar.getTxtTitle().setText("用户协议");
                break;
            case 2:
                titleBar.getTxtTitle().setText("隐私政策");
                break;
            case 3:
                titleBar.getTxtTitle().setText("培训中心详情页");
                break;
            case 4:
                titleBar.getTxtTitle().setText("视频荟集详情");
                break;
            case 5:
                titleBar.getTxtTitle().setText("文字荟萃详情");
                break;

            case 6:
                titleBar.getTxtTitle().setText("书屋动态详情");

                break;

            case 7:
                titleBar.getTxtTitle().setText("报纸");
                break;

            case 8:
                titleBar.getTxtTitle().setText("期刊");
                break;
            case 9:
                // Type 9 is the only case that takes its title from the caller, through the
                // "booksTitle" extra.
                String booksTitle = getIntent().getStringExtra("booksTitle");
                titleBar.getTxtTitle().setText(booksTitle);
                break;

            case 10:
                titleBar.getTxtTitle().setText("百姓点单详情");
                break;

            case 11:

                titleBar.getTxtTitle().setText("视频");
                break;

            case 12:
                // Type 12 hides the title bar's root layout entirely, back button included.
                titleBar.getLlytRoot().setVisibility(View.GONE);
                break;
            case 13:
                titleBar.getTxtTitle().setText("图书详情");
                break;
        }
        mWebView = findViewById(R.id.wv);
        // mWebView is looked up here instead of being bound like titleBar, so it can only be used
        // after this point.
        WebviewUtils.setWebContent(url, mWebView);
    }


    @Override
    public void onClick(View view) {

    }

}
