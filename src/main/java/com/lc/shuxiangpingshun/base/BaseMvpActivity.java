/*
 * Base activity that sets up MVP presenters and optional EventBus delivery around a subclass's
 * layout and init. onCreate runs in a fixed order: content view, status bar, presenter injection
 * and attach, presenter creation from saved state, event registration, then init. That order lets
 * init use views and getPresenter. onDestroy detaches presenters and unregisters events.
 * Subclasses opt into events through isRegisterEventBus and receive them on the main thread
 * through receiveEvent and receiveStickyEvent.
 */
package com.lc.shuxiangpingshun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jaeger.library.StatusBarUtil;
import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterDispatch;
import com.lc.shuxiangpingshun.mvp.PresenterProviders;
import com.lc.shuxiangpingshun.utils.EventBusUtils;
import com.fenrilio.helper.activity.AppV4Activity;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpActivity<P extends BasePresenter> extends AppV4Activity implements BaseMvpView, View.OnClickListener {
    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        setStatusBar();
        // getPresenter returns index 0, so the first presenter injected here is the one subclasses
        // reach.
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(this, this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBusUtils.register(this);
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state is saved with the activity's, so onCreatePresenter gets it back on
        // recreation.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    protected P getPresenter() {
        // The cast to P is unchecked; it holds only if the first injected presenter is really a P.
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 强制隐藏键盘
        hideKeyboard();
        // Resets the scaling helper each time this activity comes to the front; onRestart does the
        // same.
        ScaleScreenHelperFactory.reset();
    }

    /**
     * 从后台返回
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ScaleScreenHelperFactory.reset();
    }

    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    protected abstract int getContentView();

    public abstract void init();

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the focused view still has its
        // window token.
        hideKeyboard();
        super.onDestroy();
        mPresenterDispatch.detachView();
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBusUtils.unregister(this);
        }
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (inputMethodManager.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }


    /**
     * Defaults to false, so no events arrive unless a subclass returns true.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(EventBean event) {
    }

    /**
     * 接收到分发到粘性事件
     *
     * @param event 事件
     */
    protected void receiveStickyEvent(EventBean event) {
    }

    /**
     * These view callbacks do nothing by default; subclasses override them to show progress,
     * errors or completion.
     */
    @Override
    public void showProgressUI(boolean show) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void complete() {

    }

    /**
     * Runs on the main thread; null events are dropped before they reach receiveEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventBusCome(EventBean event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * The sticky subscriber also gets the last sticky event posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventBean event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }
}
