package com.lc.shuxiangpingshun.mvp.common;

import com.lc.shuxiangpingshun.mvp.BasePresenter;

/**
 * 通用Presenter
 */
public class CommonPresenter extends BasePresenter<CommonView> {
}
