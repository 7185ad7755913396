/*
 * Shows a web page whose URL is passed in at creation. getInstance stores the URL in the arguments
 * Bundle under "url", and init reads it back and hands it to WebviewUtils with the bound WebView.
 * The fragment must therefore be created through getInstance, or getArguments returns null.
 */
package com.lc.shuxiangpingshun.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpFragment;
import com.lc.shuxiangpingshun.utils.WebviewUtils;
import com.fenrilio.helper.bound.BoundView;

public class AvtivityIntroFragment extends BaseMvpFragment {
    @BoundView(R.id.web_content)
    WebView webView;
    private int page = 1;
    private int pagesize = 1;

    private int totalPage;

    /**
     * 使用绑定Key进行数据存储
     *
     * @return
     */
    public static AvtivityIntroFragment getInstance( String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        AvtivityIntroFragment fragment = new AvtivityIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void init() {
        WebviewUtils.setWebContent(getArguments().getString("url"),webView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_avtivity_intro;
    }
}
