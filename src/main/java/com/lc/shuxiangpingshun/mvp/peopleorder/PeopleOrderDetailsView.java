/*
 * Callbacks a details screen implements to receive one order's details or a failure message.
 */
package com.lc.shuxiangpingshun.mvp.peopleorder;

import com.lc.shuxiangpingshun.bean.PeopleOrderDetailsBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface PeopleOrderDetailsView extends BaseMvpView {
    void getDataDetailsSucceed(PeopleOrderDetailsBean peopleOrderDetailsBean);
    void getDataFail(String info);
}
