/*
 * Runs four requests for book material and listening content and sends each result to the attached
 * BooksView. Each method builds a request object around an anonymous callback, fills its fields,
 * then calls execute. A non-null result goes to the matching success method, and every failure
 * goes to the shared getDataFail with its message. Book lists and listening lists both report
 * through getDataBooksSucceed with a BooksBean, so the view must keep track of which list it asked
 * for. The two classify requests take no parameters besides the context.
 */
package com.lc.shuxiangpingshun.mvp.books;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.BooksBean;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.lc.shuxiangpingshun.bean.ListerBooksClassifyBean;
import com.lc.shuxiangpingshun.conn.BookClassify;
import com.lc.shuxiangpingshun.conn.ListenBooks;
import com.lc.shuxiangpingshun.conn.ListenBooksClassify;
import com.lc.shuxiangpingshun.conn.ResourceCenterBooks;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class BooksPresenter extends BasePresenter<BooksView> {

    public BooksPresenter() {
    }

    /**
     * 图书资料
     *
     * @param mContext
     * @param page
     * @param pagesize
     * @param classify
     */
    public void setBooks(Context mContext, int page, int pagesize, String classify, String title) {
        ResourceCenterBooks books = new ResourceCenterBooks(new AsyCallBack<BooksBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksBean booksBean) throws Exception {
                super.onSuccess(toast, type, booksBean);
                // A null success result is dropped, so the view hears neither success nor failure.
                if (booksBean != null) {
                    mView.getDataBooksSucceed(booksBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object booksBean) throws Exception {
                super.onFail(toast, type, booksBean);
                mView.getDataFail(toast);
            }
        });
        // Paging values are sent as strings, so page 2 with pagesize 10 is sent as "2" and "10".
        books.page = String.valueOf(page);
        books.pagesize = String.valueOf(pagesize);
        // Unlike setListenBooks, classify is passed unchanged here, so a null code stays null
        // while a null title becomes an empty keyword.
        books.code = classify;
        books.keyword = title == null ? "" : title;
        books.execute(mContext, false);
    }

    /**
     * Fetches the book classification list. A failure goes to the same getDataFail as the list
     * requests, so that method alone cannot tell the view which call failed.
     */
    public void setBooksClassify(Context mContext) {
        BookClassify bookClassify = new BookClassify(new AsyCallBack<BooksClassifyBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksClassifyBean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                if (bean != null) {
                    mView.getDataClassifySucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object bean) throws Exception {
                super.onFail(toast, type, bean);
                mView.getDataFail(toast);
            }
        });
        bookClassify.execute(mContext, false);
    }

    /**
     * 听书栏目
     *
     * @param mContext
     * @param page
     * @param pagesize
     * @param classify
     */
    public void setListenBooks(Context mContext, int page, int pagesize, String classify, String title) {
        ListenBooks books = new ListenBooks(new AsyCallBack<BooksBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksBean booksBean) throws Exception {
                super.onSuccess(toast, type, booksBean);
                // Results of this request arrive in getDataBooksSucceed, the same method setBooks
                // uses.
                if (booksBean != null) {
                    mView.getDataBooksSucceed(booksBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object booksBean) throws Exception {
                super.onFail(toast, type, booksBean);
                mView.getDataFail(toast);
            }
        });
        books.page = String.valueOf(page);
        books.pagesize = String.valueOf(pagesize);
        books.keyword = title == null ? "" : title;
        // Both text parameters are changed from null to an empty string before execute.
        books.code = classify == null ? "" : classify;
        books.execute(mContext, false);
    }

    /**
     * 听书具体类型
     *
     * @param mContext
     */
    public void setListenBooksClassify(Context mContext) {
        // The listening classification result has its own type and its own success method,
        // getListenClassifySucceed.
        ListenBooksClassify listenBooksClassify = new ListenBooksClassify(new AsyCallBack<ListerBooksClassifyBean>() {
            @Override
            public void onSuccess(String toast, int type, ListerBooksClassifyBean listerBooksClassifyBean) throws Exception {
                super.onSuccess(toast, type, listerBooksClassifyBean);
                if (listerBooksClassifyBean != null) {
                    mView.getListenClassifySucceed(listerBooksClassifyBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object listerBooksClassifyBean) throws Exception {
                super.onFail(toast, type, listerBooksClassifyBean);
                mView.getDataFail(toast);
            }
        });
        listenBooksClassify.execute(mContext, false);
    }
}
