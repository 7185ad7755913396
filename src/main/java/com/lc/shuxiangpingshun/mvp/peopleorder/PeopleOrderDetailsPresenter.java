/*
 * Requests the details of one order by id for a PeopleOrderDetailsView. A non-null result goes to
 * getDataDetailsSucceed and any failure toast goes to getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.peopleorder;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.PeopleOrderDetailsBean;
import com.lc.shuxiangpingshun.conn.PeopleOrderDetails;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class PeopleOrderDetailsPresenter extends BasePresenter<PeopleOrderDetailsView> {

    public void setPeopleOrderDetails(Context context, String order_id) {
        PeopleOrderDetails peopleOrderDetails = new PeopleOrderDetails(new AsyCallBack<PeopleOrderDetailsBean>() {
            @Override
            public void onSuccess(String toast, int type, PeopleOrderDetailsBean peopleOrderDetailsBean) throws Exception {
                super.onSuccess(toast, type, peopleOrderDetailsBean);
                // A successful call with a null bean produces no view callback at all.
                if (peopleOrderDetailsBean != null){
                    mView.getDataDetailsSucceed(peopleOrderDetailsBean);
                }

            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                mView.getDataFail(toast);


            }
        });

        // A null order id is sent as an empty string, so the id field is never null when execute
        // runs.
        peopleOrderDetails.id = order_id == null ? "" : order_id;
        peopleOrderDetails.execute(context,false);

    }
}
