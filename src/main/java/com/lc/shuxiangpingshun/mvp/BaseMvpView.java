package com.lc.shuxiangpingshun.mvp;

/**
 * 功能、作用：mvp view层父类 <br/>
 */
public interface BaseMvpView {

    // 显示加载UI
    void showProgressUI(boolean pullToRefresh);

    // 完成有关UI的操作
    void complete();

    // 显示错误信息，交由View层处理
    void showError(String errorMsg);
}
