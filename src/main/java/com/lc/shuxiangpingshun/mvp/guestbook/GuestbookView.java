/*
 * Callbacks GuestbookPresenter uses for a submitted message's result bean and for failure text.
 */
package com.lc.shuxiangpingshun.mvp.guestbook;

import com.lc.shuxiangpingshun.bean.GuestbookBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * 我要留言
 */
public interface GuestbookView<T> extends BaseMvpView {

    void getDataSucceed(GuestbookBean bean);

    void initFail(String msg);
}
