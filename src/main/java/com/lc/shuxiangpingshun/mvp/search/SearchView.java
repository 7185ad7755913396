/*
 * Callbacks through which SearchPresenter delivers search tab data or a failure toast.
 */
package com.lc.shuxiangpingshun.mvp.search;

import com.lc.shuxiangpingshun.bean.SearchTabBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * @ Describe:搜索相关接口
 */
public interface SearchView extends BaseMvpView {

    void getDataFail(String toast);

    void getDataSucceed(SearchTabBean bean);

}
