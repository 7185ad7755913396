/*
 * Loads the current user's profile and uploads a new avatar for a GetMyInfoView, both keyed by the
 * uid from MyUils. Each method builds a request with a callback, sets its fields and starts it.
 * Non-null success beans go to the view's matching success method, and every failure goes to
 * getDataFail with the toast text.
 */
package com.lc.shuxiangpingshun.mvp.mine;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.MyInfoBean;
import com.lc.shuxiangpingshun.bean.UploadBean;
import com.lc.shuxiangpingshun.conn.GetMyInfo;
import com.lc.shuxiangpingshun.conn.UploadHead;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

public class GetMyInfoPresenter extends BasePresenter<GetMyInfoView> {

    public void setGetMyInfo(Context context) {
        GetMyInfo getMyInfo = new GetMyInfo(new AsyCallBack<MyInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, MyInfoBean myInfoBean) throws Exception {
                super.onSuccess(toast, type, myInfoBean);
                // A null bean on success is dropped without any view call.
                if (myInfoBean != null){
                    mView.getDataSucceed(myInfoBean);
                }

            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                mView.getDataFail(toast);


            }
        });

        // A missing uid is sent as an empty string rather than null; getUid is read twice, once
        // for the check and once for the value.
        getMyInfo.uid = MyUils.getUid() == null ? "":MyUils.getUid();
        getMyInfo.execute(context,false);

    }

    public void setUploadHead(Context context,String base64){
        UploadHead uploadHead = new UploadHead(new AsyCallBack<UploadBean>() {
            @Override
            public void onSuccess(String toast, int type, UploadBean uploadBean) throws Exception {
                super.onSuccess(toast, type, uploadBean);

                if(uploadBean != null){
                    mView.getUploadSucceed(uploadBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object fail) throws Exception {
                super.onFail(toast, type, fail);
                mView.getDataFail(toast);
            }
        });

        uploadHead.uid =MyUils.getUid() == null ? "":MyUils.getUid();
        // A null image string is sent as an empty string, the same way as the uid above.
        uploadHead.str = base64 == null ? "" : base64;
        uploadHead.execute(context,false);


    }

}
