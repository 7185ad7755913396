/*
 * Callbacks for BooksDetailsPresenter: one success method each for detail, collect or like, and
 * catalogue results, and one failure method given both the message and the type.
 */
package com.lc.shuxiangpingshun.mvp.booksdetails;

import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface BooksDetailsView extends BaseMvpView {

    void getDataSucceed(BooksDetailsBean bean);

    void getDataLikeSucceed(CollectAndLikeBean bean);

    void getBooksCatalogueSucceed(BooksCatalogueBean bean);

    void getDataFail(String toast, int type);
}
