/*
 * Issues the home screen's network requests: the home index for a type id, the update version
 * check, and the newspaper and periodical audio lookups. Each method creates its request with an
 * AsyCallBack and executes it at once, keeping no state between calls. Responses arrive later and
 * are routed to HomeView. Each request has its own success method, but all four report failure
 * through initFail, so the view sees the toast text without knowing which request failed.
 */
package com.lc.shuxiangpingshun.mvp.home;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.HomeBean;
import com.lc.shuxiangpingshun.bean.VersionsBean;
import com.lc.shuxiangpingshun.conn.GetUpdateVersions;
import com.lc.shuxiangpingshun.conn.HomePost;
import com.lc.shuxiangpingshun.conn.NewsPaper;
import com.lc.shuxiangpingshun.conn.Periodical;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 首页
 */
public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * 首页数据
     * @param context
     * @param typeid
     * @param isDialog
     */
    public void initHomeIndex(Context context, String typeid, boolean isDialog) {
        // typeid goes to the constructor rather than to a field. isDialog is passed to execute,
        // where the other three methods pass false.
        new HomePost(typeid, new AsyCallBack<HomeBean>() {

            @Override
            public void onSuccess(String toast, int type, HomeBean homeBean) throws Exception {
                super.onSuccess(toast, type, homeBean);
                if (homeBean != null) {
                    // HomePresenter extends the raw HomeView type, so T is erased and the HomeBean
                    // is accepted as the initSuccess payload; the message is always an empty
                    // string.
                    mView.initSuccess(homeBean, "");
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                mView.initFail(toast);
            }

        }).execute(context, isDialog);
    }

    /**
     * 获取更新版本号
     * @param context
     */
    public void setUpdateVersions(Context context) {
        new GetUpdateVersions(new AsyCallBack<VersionsBean>() {
            @Override
            public void onSuccess(String toast, int type, VersionsBean versionsBean) throws Exception {
                super.onSuccess(toast, type, versionsBean);
                if (versionsBean != null) {
                    mView.getDataSucceed(versionsBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.initFail(toast);
            }
        }).execute(context, false);
    }

    public void setNewsPaper(Context context){
        // NewsPaper and Periodical both yield an AudioBean but are routed to separate view
        // methods, so the view can tell the two results apart.
        new NewsPaper(new AsyCallBack<AudioBean>() {
            @Override
            public void onSuccess(String toast, int type, AudioBean audioBean) throws Exception {
                super.onSuccess(toast, type, audioBean);
                if (audioBean != null) {
                    mView.getNewsPaperUrlSucceed(audioBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.initFail(toast);
            }
        }).execute(context, false);
    }

    public void setPeriodical(Context context){
        new Periodical(new AsyCallBack<AudioBean>() {
            @Override
            public void onSuccess(String toast, int type, AudioBean audioBean) throws Exception {
                super.onSuccess(toast, type, audioBean);
                if (audioBean != null) {
                    mView.getPeriodicalUrlSucceed(audioBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.initFail(toast);
            }
        }).execute(context, false);
    }

}
