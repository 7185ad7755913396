/*
 * Drives two requests for a TrainCenterView: a paged list load and a details load for one id. Each
 * method builds a request object with an AsyCallBack, copies its arguments into the request's
 * public fields, then calls execute(context, false). Results come back through the callback, which
 * forwards them to mView. A success that carries a null bean is dropped, so the view then gets
 * neither success nor failure. Both requests share the one getDataFail path, which also receives
 * the failure type.
 */
package com.lc.shuxiangpingshun.mvp.traincenter;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.TrainCenterBean;
import com.lc.shuxiangpingshun.conn.TrainCenter;
import com.lc.shuxiangpingshun.conn.TrainCenterDetails;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class TrainCenterPresenter extends BasePresenter<TrainCenterView> {

    /**
     * page and size are ints here but the request fields are strings, so page 2 with size 10 is
     * sent as "2" and "10". cid and keyword pass through unchanged, null included.
     */
    public void setTrainCenter(Context context, int page, int size, String cid, String keyword) {
        TrainCenter trainCenter = new TrainCenter(new AsyCallBack<TrainCenterBean>() {

            @Override
            public void onSuccess(String toast, int type, TrainCenterBean trainCenterBean) throws Exception {
                super.onSuccess(toast, type, trainCenterBean);
                if (null != trainCenterBean) {
                    mView.getDataSucceed(trainCenterBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object data) throws Exception {
                super.onFail(toast, type, data);
                mView.getDataFail(toast, type);
            }
        });
        trainCenter.cid = cid;
        trainCenter.keyword = keyword;
        trainCenter.page = String.valueOf(page);
        trainCenter.pagesize = String.valueOf(size);
        trainCenter.execute(context, false);
    }

    public void setDetails(Context context, String id) {
        TrainCenterDetails trainCenterDetails = new TrainCenterDetails(new AsyCallBack<H5Bean>() {

            @Override
            public void onSuccess(String toast, int type, H5Bean h5Bean) throws Exception {
                super.onSuccess(toast, type, h5Bean);
                if (null != h5Bean) {
                    mView.getDataDetailsSucceed(h5Bean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object data) throws Exception {
                super.onFail(toast, type, data);
                mView.getDataFail(toast, type);
            }
        });
        trainCenterDetails.id = id;
        trainCenterDetails.execute(context, false);
    }
}
