/*
 * Result callbacks for BooksPresenter: one success method for each result type, with book and
 * listening lists sharing getDataBooksSucceed, and one failure method that receives the callback
 * message.
 */
package com.lc.shuxiangpingshun.mvp.books;

import com.lc.shuxiangpingshun.bean.BooksBean;
import com.lc.shuxiangpingshun.bean.BooksClassifyBean;
import com.lc.shuxiangpingshun.bean.ListerBooksClassifyBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface BooksView extends BaseMvpView {

    void getDataBooksSucceed(BooksBean bean);

    void getDataClassifySucceed(BooksClassifyBean classifyBeans);

    void getListenClassifySucceed(ListerBooksClassifyBean bean);

    void getDataFail(String toast);
}
