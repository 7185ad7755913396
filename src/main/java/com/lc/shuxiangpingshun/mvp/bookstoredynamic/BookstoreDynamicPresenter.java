/*
 * Fetches a paged, filterable list of bookstore dynamic entries and the detail content of one
 * entry, reporting to the attached BookstoreDynamicView. Both methods build a request, fill its
 * fields and execute it. A non-null result goes to a success method, and any failure message goes
 * to getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.bookstoredynamic;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.BookstoreDynamicBean;
import com.lc.shuxiangpingshun.bean.H5Bean;
import com.lc.shuxiangpingshun.conn.BookstoreDynamic;
import com.lc.shuxiangpingshun.conn.BookstoreDynamicDetails;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

public class BookstoreDynamicPresenter extends BasePresenter<BookstoreDynamicView> {

    public BookstoreDynamicPresenter() {
    }

    /**
     * 书仓动态
     *
     * @param mContext
     * @param page
     * @param pagesize
     * @param classify
     * @param keyword
     */
    public void setBookstoreDynamic(Context mContext, int page, int pagesize, String classify, String keyword) {
        BookstoreDynamic dynamic = new BookstoreDynamic(new AsyCallBack<BookstoreDynamicBean>() {
            @Override
            public void onSuccess(String toast, int type, BookstoreDynamicBean bookstoreDynamicBean) throws Exception {
                super.onSuccess(toast, type, bookstoreDynamicBean);
                // A null list result produces no view callback.
                if (bookstoreDynamicBean != null) {
                    mView.getDataSucceed(bookstoreDynamicBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object bookstoreDynamicBean) throws Exception {
                super.onFail(toast, type, bookstoreDynamicBean);
                mView.getDataFail(toast);
            }
        });
        // The classify argument is sent as the request's cid, and both classify and keyword are
        // passed without the null-to-empty mapping that BooksPresenter applies.
        dynamic.cid = classify;
        dynamic.keyword = keyword;
        // Page numbers are converted to text, so page 3 becomes "3".
        dynamic.page = String.valueOf(page);
        dynamic.pagesize = String.valueOf(pagesize);
        dynamic.execute(mContext, false);
    }

    /**
     * 书仓动态详情
     *
     * @param mContext
     * @param id
     */
    public void setDetails(Context mContext, String id) {
        // The detail result arrives as an H5Bean and goes to getDataDetaisSucceed.
        BookstoreDynamicDetails details = new BookstoreDynamicDetails(new AsyCallBack<H5Bean>() {
            @Override
            public void onSuccess(String toast, int type, H5Bean h5Bean) throws Exception {
                super.onSuccess(toast, type, h5Bean);
                if (h5Bean != null) {
                    mView.getDataDetaisSucceed(h5Bean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object h5Bean) throws Exception {
                super.onFail(toast, type, h5Bean);
                mView.getDataFail(toast);
            }
        });
        details.id = id;
        // The user id from MyUils.getUid is assigned as returned, with no empty-string fallback.
        details.uid = MyUils.getUid();
        details.execute(mContext, false);
    }
}
