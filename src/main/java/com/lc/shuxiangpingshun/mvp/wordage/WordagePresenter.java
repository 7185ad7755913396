/*
 * Sends a paged list request and a details request for a WordageView. Each is built with an
 * AsyCallBack, filled through public fields and started with execute(context, false). A non-null
 * bean on success goes to getDataSucceed or getDataDeatilsSucceed. Any failure sends only its
 * toast text to getDataFail, and a null bean on success is not reported at all.
 */
package com.lc.shuxiangpingshun.mvp.wordage;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.bean.WordageBean;
import com.lc.shuxiangpingshun.conn.Wordage;
import com.lc.shuxiangpingshun.conn.WordageDetails;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

public class WordagePresenter extends BasePresenter<WordageView> {

    public void setWordage(Context context, int page, int size, String keyword) {
        Wordage wordage = new Wordage(new AsyCallBack<WordageBean>() {

            @Override
            public void onSuccess(String toast, int type, WordageBean wordageBean) throws Exception {
                super.onSuccess(toast, type, wordageBean);
                if (null != wordageBean) {
                    mView.getDataSucceed(wordageBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object data) throws Exception {
                super.onFail(toast, type, data);
                mView.getDataFail(toast);
            }
        });
        // The int page and size become strings for the request, so page 3 with size 20 goes out as
        // "3" and "20".
        wordage.page = String.valueOf(page);
        wordage.keyword = keyword;
        wordage.pagesize = String.valueOf(size);
        wordage.execute(context, false);
    }

    public void setDeatils(Context context, String id) {
        WordageDetails details = new WordageDetails(new AsyCallBack<H5Bean>() {

            @Override
            public void onSuccess(String toast, int type, H5Bean h5Bean) throws Exception {
                super.onSuccess(toast, type, h5Bean);
                if (null != h5Bean) {
                    mView.getDataDeatilsSucceed(h5Bean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object data) throws Exception {
                super.onFail(toast, type, data);
                mView.getDataFail(toast);
            }
        });
        details.id = id;
        // A null uid from MyUils.getUid() is replaced by an empty string before execute.
        details.uid = MyUils.getUid() == null ? "" : MyUils.getUid();
        details.execute(context, false);
    }
}
