/*
 * Base fragment that adds MVP presenters, optional EventBus delivery and a one-time lazy load.
 * onCreateView inflates the layout only once and reuses that root afterwards. onViewCreated scales
 * the view, injects and attaches presenters, marks the fragment prepared, registers events, calls
 * init and then tries lazyLoad. lazyLoadData runs only when isPrepared and isVisible are both
 * true, and clears isPrepared, so it runs at most once per onViewCreated. isVisible is set only by
 * setUserVisibleHint, so if the host never calls it, lazyLoadData never runs.
 */
package com.lc.shuxiangpingshun.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lc.shuxiangpingshun.bean.EventBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.mvp.PresenterDispatch;
import com.lc.shuxiangpingshun.mvp.PresenterProviders;
import com.lc.shuxiangpingshun.utils.EventBusUtils;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpFragment<P extends BasePresenter> extends AppV4Fragment implements BaseMvpView {

    protected Activity mActivity;
    protected Context mContext;
    protected boolean isVisible;
    protected View mRootView;
    protected LayoutInflater inflater;
    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;
    /**
     * 标志位，标志Fragment已经初始化完成。
     */
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration can happen here without a check; the isRegistered test in onViewCreated
        // then skips a second one.
        if (isRegisterEventBus()){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int layoutId() {
        return getLayoutId();
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root is removed from its old parent first, because a view can have only one
        // parent and adding it again throws.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            // Context and activity are refreshed from getActivity only on the first inflate.
            mContext = mActivity = getActivity();
            this.inflater = inflater;
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Any exception from binding or scaling is ignored; the view stays unscaled and setup
            // continues.
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) BoundViewHelper.boundView(this, getView()));
        } catch (Exception e) {

        }
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(getActivity(), this);
        mPresenterDispatch.onCreatePresenter(savedInstanceState);

        // Set before lazyLoad so that the call below can load when the fragment is already
        // visible.
        isPrepared = true;
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBusUtils.register(this);
        }
        init();
        // If the visibility hint arrived before the view existed, the earlier lazyLoad did
        // nothing, and this call loads. If the view comes first, onVisible loads later.
        lazyLoad();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    protected P getPresenter() {
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    /**
     * Looks up views in the kept root; before the first onCreateView this returns null.
     */
    public View findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    /**
     * 初始化
     */
    protected abstract void init();

    //懒加载
    private void lazyLoad() {

        //这里进行双重标记判断,必须确保onViewCreated执行完毕且页面可见,才加载数据
        if (isPrepared && isVisible) {
            // Clearing isPrepared after the load means later visibility changes do not reload
            // until onViewCreated runs again.
            lazyLoadData();

            //数据加载完毕,恢复标记,防止重复加载
            isPrepared = false;
        }

    }

    /**
     * 可见
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After super has stored the hint, getUserVisibleHint returns the same value as the
        // argument.
        if (getUserVisibleHint()) {

            isVisible = true;
            onVisible();

        } else {

            isVisible = false;
            onInvisible();

        }
    }

    /**
     * 懒加载--刷新数据
     */
    protected void lazyLoadData() {
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Presenters are detached with the view; onViewCreated injects them again if the view is
        // recreated.
        mPresenterDispatch.detachView();
    }

    @Override
    public void onDetach() {
        // Only mActivity is cleared here; mContext keeps its reference.
        mActivity = null;
        super.onDetach();
    }

    public void onDestroy() {
        super.onDestroy();
        // Registration may have happened in onCreate or onViewCreated, and both are undone only
        // here.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScaleScreenHelperFactory.reset();
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(EventBean event){}

    /**
     * 接收到分发到粘性事件
     *
     * @param event 事件
     */
    protected void receiveStickyEvent(EventBean event){}


    /**
     * Runs on the main thread; null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventBusCome(EventBean eventBean) {
        if (eventBean != null) {
            receiveEvent(eventBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventBean eventBean) {
        if (eventBean != null) {
            receiveStickyEvent(eventBean);
        }
    }

    /**
     * These view callbacks do nothing by default; subclasses override them as needed.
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
}
