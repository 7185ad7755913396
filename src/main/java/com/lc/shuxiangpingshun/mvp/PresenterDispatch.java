/*
 * Forwards each view lifecycle call to every presenter held by a PresenterProviders, in that
 * list's order. It keeps no state of its own, so the view decides when attachView,
 * onCreatePresenter, onSaveInstanceState and detachView run. With no presenters, each method does
 * nothing.
 */
package com.lc.shuxiangpingshun.mvp;

import android.content.Context;
import android.os.Bundle;

/**
 * 功能、作用：把view的生命周期分发给所有presenter<br/>
 */
public class PresenterDispatch {

    /**
     * Holds the provider's own list, read again on every call, so presenters added to it later are
     * reached too.
     */
    private final PresenterProviders mProviders;

    public PresenterDispatch(PresenterProviders providers) {
        mProviders = providers;
    }

    public void attachView(Context context, Object view) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.attachView(context, view);
        }
    }

    public void onCreatePresenter(Bundle savedInstanceState) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onCreatePresenter(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void detachView() {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.detachView();
        }
    }
}
