package com.lc.shuxiangpingshun.mvp.peopleorder;

import com.lc.shuxiangpingshun.bean.PeopleOrderBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * Callbacks for the order list screen.
 */
public interface PeopleOrderView extends BaseMvpView {
    void getDataSucceed(PeopleOrderBean peopleOrderBean);
    void getDataFail(String info);
}
