/*
 * Loads one page of orders for a PeopleOrderView, filtered by category and keyword. A non-null
 * result goes to getDataSucceed and the failure toast goes to getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.peopleorder;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.PeopleOrderBean;
import com.lc.shuxiangpingshun.conn.PeopleOrder;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class PeopleOrderPresenter extends BasePresenter<PeopleOrderView> {

    /**
     * The cid argument is the category id.
     */
    public void setPeopleOrder(Context context, String cid,int currentPager,int pageSize,String search) {
        PeopleOrder peopleOrder = new PeopleOrder(new AsyCallBack<PeopleOrderBean>() {
            @Override
            public void onSuccess(String toast, int type, PeopleOrderBean peopleOrderBean) throws Exception {
                super.onSuccess(toast, type, peopleOrderBean);
                // A null bean on success is ignored, and the view gets no callback.
                if (peopleOrderBean != null){
                    mView.getDataSucceed(peopleOrderBean);
                }

            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                mView.getDataFail(toast);


            }
        });

        // A null cid becomes an empty string, but a null search keyword is passed on as is.
        peopleOrder.cid = cid == null ? "" : cid;
        // Paging values are converted to strings, so currentPager 1 with pageSize 20 is sent as
        // "1" and "20".
        peopleOrder.page = String.valueOf(currentPager);
        peopleOrder.keyword = search;
        peopleOrder.pagesize=String.valueOf(pageSize);
        peopleOrder.execute(context,false);

    }
}
