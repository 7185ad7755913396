/*
 * Loads the video tab list and pages of video results for a ResourceVideoView. Each method wraps
 * one request object in an AsyCallBack, fills in its query fields, then calls execute. A non-null
 * success bean goes to getTabSucceed or getDataSucceed, and every failure goes to getDataFail with
 * the toast text. setResourceVideo and setNewResourceVideo both deliver a ResourceVideoBean to the
 * same getDataSucceed, so the view cannot tell from the callback which of the two requests
 * answered.
 */
package com.lc.shuxiangpingshun.mvp.resourcevideo;

import android.content.Context;
import android.text.TextUtils;

import com.lc.shuxiangpingshun.bean.ResourceVideoBean;
import com.lc.shuxiangpingshun.bean.ResourceVideoTabBean;
import com.lc.shuxiangpingshun.conn.NewResourceVideo;
import com.lc.shuxiangpingshun.conn.ResourceVideo;
import com.lc.shuxiangpingshun.conn.ResourceVideoTab;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class ResourceVideoPresenter extends BasePresenter<ResourceVideoView> {

    public void setResourceVideoTab(Context context) {
        ResourceVideoTab resourceVideoTab = new ResourceVideoTab(new AsyCallBack<ResourceVideoTabBean>() {

            @Override
            public void onSuccess(String toast, int what, ResourceVideoTabBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    mView.getTabSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        resourceVideoTab.execute(context, false);


    }


    /**
     * page and pageSize are sent as text, so page 2 with size 10 sets the fields to "2" and "10";
     * category and keyword may be null or empty.
     */
    public void setResourceVideo(Context context, int page, int pageSize, String category, String keyword) {
        ResourceVideo resourceVideo = new ResourceVideo(new AsyCallBack<ResourceVideoBean>() {
            @Override
            public void onSuccess(String toast, int what, ResourceVideoBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    mView.getDataSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        resourceVideo.page = String.valueOf(page);
        resourceVideo.pagesize = String.valueOf(pageSize);
        // TextUtils.isEmpty is true for null and for "", so a missing category or keyword leaves
        // the field unassigned and the request keeps the value the object was created with.
        if (!TextUtils.isEmpty(category)) {
            resourceVideo.category = category == null ? "" : category;
        }
        if (!TextUtils.isEmpty(keyword)) {
            resourceVideo.keyword = keyword == null ? "" : keyword;
        }
        resourceVideo.execute(context, false);


    }

    public void setNewResourceVideo(Context context, int page, int pageSize, String keyword) {
        NewResourceVideo newResourceVideo = new NewResourceVideo(new AsyCallBack<ResourceVideoBean>() {
            @Override
            public void onSuccess(String toast, int what, ResourceVideoBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    mView.getDataSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        newResourceVideo.page = String.valueOf(page);
        newResourceVideo.pagesize = String.valueOf(pageSize);
        // Unlike setResourceVideo, keyword is always assigned here, with null turned into an empty
        // string, so a null keyword sends "" rather than leaving the field unset.
        newResourceVideo.keyword = keyword == null ? "" : keyword;
        newResourceVideo.execute(context, false);


    }

}
