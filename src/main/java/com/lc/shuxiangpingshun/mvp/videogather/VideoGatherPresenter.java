/*
 * Runs a paged list request and a details request for a VideoGatherView. Each method fills the
 * request's public string fields, calls execute(context, false), and lets its AsyCallBack forward
 * a non-null bean to mView. A failure sends its toast text to getDataFail, which both requests
 * share. The failure type is dropped here, and a success that carries a null bean reaches the view
 * through neither callback.
 */
package com.lc.shuxiangpingshun.mvp.videogather;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.VideoGatherBean;
import com.lc.shuxiangpingshun.conn.VideoDetails;
import com.lc.shuxiangpingshun.conn.VideoGather;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

public class VideoGatherPresenter extends BasePresenter<VideoGatherView> {

    public void setVideoGather(Context context, int page, int size,String keyword) {
        VideoGather videoGather = new VideoGather(new AsyCallBack<VideoGatherBean>() {

            @Override
            public void onSuccess(String toast, int type, VideoGatherBean videoGatherBean) throws Exception {
                super.onSuccess(toast, type, videoGatherBean);
                if (null != videoGatherBean) {
                    mView.getDataSucceed(videoGatherBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object data) throws Exception {
                super.onFail(toast, type, data);
                mView.getDataFail(toast);
            }
        });
        videoGather.keyword = keyword;
        videoGather.page = String.valueOf(page);
        videoGather.pagesize = String.valueOf(size);
        videoGather.execute(context, false);
    }

    public void setVideoDetails(Context context, String id) {
        VideoDetails videoDetails = new VideoDetails(new AsyCallBack<H5Bean>() {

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
                mView.getDataFail(toast);
            }
        });
        videoDetails.id = id;
        // uid falls back to an empty string when MyUils.getUid() returns null, so a caller with no
        // uid still sends the details request with a non-null field. getUid is called a second
        // time to fetch the value.
        videoDetails.uid = MyUils.getUid() == null ? "" : MyUils.getUid();
        videoDetails.execute(context, false);
    }
}
