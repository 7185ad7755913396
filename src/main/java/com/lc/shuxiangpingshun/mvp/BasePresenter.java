/*
 * Holds the context and view a presenter reports to; attachView must run before any request whose
 * callback uses mView. onDestroyPresenter clears both references, after which isAttachView returns
 * false. The other hooks are empty defaults for subclasses.
 */
package com.lc.shuxiangpingshun.mvp;

import android.content.Context;
import android.os.Bundle;

/**
 * 功能、作用：Presenter的父类<br/>
 */
public class BasePresenter<V> {

    protected Context mContext;

    protected V mView;

    /**
     * 绑定view
     */
    public void attachView(Context context, V view) {
        mContext = context;
        mView = view;
    }

    /**
     * 解除绑定view
     */
    public void detachView() {
        mView = null;
    }

    /**
     * View是否绑定
     *
     * @return 布尔
     */
    public boolean isAttachView() {
        return mView != null;
    }

    /**
     * presenter创建回调
     */
    public void onCreatePresenter(Bundle savedInstanceState) {

    }

    /**
     * 保存到bundle
     *
     * @param outState 保存
     */
    public void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 销毁presenter
     */
    public void onDestroyPresenter() {
        mContext = null;
        detachView();
    }

    protected void onCleared() {

    }
}
