/*
 * Generic success and failure callbacks, where success carries a typed payload plus a message.
 */
package com.lc.shuxiangpingshun.mvp.common;

import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * 通用View
 */
public interface CommonView<T> extends BaseMvpView {
    void initSuccess(T t, String msg);

    void initFail(String msg);
}
