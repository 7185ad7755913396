/*
 * Requests the search tab data and hands it to the SearchView: a non-null SearchTabBean goes to
 * getDataSucceed, and any failure sends only its toast text to getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.search;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.SearchTabBean;
import com.lc.shuxiangpingshun.conn.SearchTab;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * @ Describe:搜索用
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    public void setSearchTab(Context context) {
        SearchTab searchTab = new SearchTab(new AsyCallBack<SearchTabBean>() {
            @Override
            public void onSuccess(String toast, int what, SearchTabBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                // When the request succeeds with a null bean, neither view method is called.
                if (bean != null) {
                    mView.getDataSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        searchTab.execute(context, false);


    }

}
