/*
 * Issues one GetUpdateVersions request and routes its outcome to an UpdateVersionsView. A non-null
 * VersionsBean goes to getDataSucceed, a failure's toast text goes to getDataFail, and a null bean
 * on success reaches neither. No parameters are set on the request before execute(context, false).
 */
package com.lc.shuxiangpingshun.mvp.updateversions;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.lc.shuxiangpingshun.conn.GetUpdateVersions;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class UpdateVersionsPresenter extends BasePresenter<UpdateVersionsView> {

    public void setUpdateVersions(Context context) {
        GetUpdateVersions updateVersions = new GetUpdateVersions(new AsyCallBack<VersionsBean>() {
            @Override
            public void onSuccess(String toast, int type, VersionsBean versionsBean) throws Exception {
                super.onSuccess(toast, type, versionsBean);
                if (null != versionsBean) {
                    mView.getDataSucceed(versionsBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object data) throws Exception {
                super.onFail(toast, type, data);
                mView.getDataFail(toast);
            }
        });
        updateVersions.execute(context, false);
    }
}
