/*
 * Loads the detail record and the catalogue of one item identified by shId, and sends a collect or
 * like change for it, reporting to the attached BooksDetailsView. Each method fills a request
 * object, executes it, and passes a non-null result to its own success method. All three failures
 * go to getDataFail together with the callback's type value. The detail and collect requests carry
 * the current user id from MyUils.getUid, while the catalogue request sends only shId.
 */
package com.lc.shuxiangpingshun.mvp.booksdetails;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.lc.shuxiangpingshun.conn.BooksCatalogue;
import com.lc.shuxiangpingshun.conn.CollectAndLike;
import com.lc.shuxiangpingshun.conn.ResourceCenterBooksDetails;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

public class BooksDetailsPresenter extends BasePresenter<BooksDetailsView> {

    public BooksDetailsPresenter() {
    }

    /**
     * 图书资料附属详情
     *
     * @param mContext
     * @param shId
     */
    public void setBooksDetails(Context mContext, String shId) {
        ResourceCenterBooksDetails booksDetails = new ResourceCenterBooksDetails(new AsyCallBack<BooksDetailsBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksDetailsBean booksDetailsBean) throws Exception {
                super.onSuccess(toast, type, booksDetailsBean);
                // When the success result is null, the view gets no call at all.
                if (booksDetailsBean != null) {
                    mView.getDataSucceed(booksDetailsBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object booksDetailsBean) throws Exception {
                super.onFail(toast, type, booksDetailsBean);
                mView.getDataFail(toast, type);
            }
        });
        // getUid is called twice here, and a null id is sent as an empty string, so the request
        // goes out with an empty uid instead of null.
        booksDetails.uid = MyUils.getUid() == null ? "" : MyUils.getUid();
        booksDetails.shId = shId;
        booksDetails.execute(mContext, false);
    }

    public void setBooksCatalogue(Context mContext, String shId) {
        BooksCatalogue booksCatalogue = new BooksCatalogue(new AsyCallBack<BooksCatalogueBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksCatalogueBean booksCatalogueBean) throws Exception {
                super.onSuccess(toast, type, booksCatalogueBean);
                if (booksCatalogueBean != null) {
                    mView.getBooksCatalogueSucceed(booksCatalogueBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object booksCatalogueBean) throws Exception {
                super.onFail(toast, type, booksCatalogueBean);
                mView.getDataFail(toast,type);
            }
        });
        booksCatalogue.shId = shId;
        // No user id is needed here; only shId is set before execute.
        booksCatalogue.execute(mContext, false);
    }

    /**
     * status and state are passed through unchanged with no check here, and the shId argument goes
     * into the request's shid field.
     */
    public void setCollectAndLike(Context mContext, String shId, String status, String state) {
        CollectAndLike collectAndLike = new CollectAndLike(new AsyCallBack<CollectAndLikeBean>() {
            @Override
            public void onSuccess(String toast, int type, CollectAndLikeBean collectAndLikeBean) throws Exception {
                super.onSuccess(toast, type, collectAndLikeBean);
                if (collectAndLikeBean != null) {
                    mView.getDataLikeSucceed(collectAndLikeBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object collectAndLikeBean) throws Exception {
                super.onFail(toast, type, collectAndLikeBean);
                // The type code is forwarded, so the view receives the same value the callback
                // got.
                mView.getDataFail(toast, type);
            }
        });
        collectAndLike.shid = shId;
        collectAndLike.status = status;
        collectAndLike.state = state;
        // Unlike setBooksDetails, the user id is not changed from null here, so a missing id is
        // assigned as null.
        collectAndLike.uid = MyUils.getUid();
        collectAndLike.execute(mContext, false);
    }

}
