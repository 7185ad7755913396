/*
 * Callbacks for ListenBooksDetailsPresenter: one success method for each request (details,
 * catalogue, collect/like and audio), plus a failure method that receives the toast text and its
 * int type code.
 */
package com.lc.shuxiangpingshun.mvp.listenbooksdetails;

import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface ListenBooksDetailsView extends BaseMvpView {

    void getDataSucceed(BooksDetailsBean booksDetailsBean);
    void getBooksCatalogueSucceed(BooksCatalogueBean booksCatalogueBean);
    void getDataLikeSucceed(CollectAndLikeBean bean);
    void getDataAudioSucceed(AudioBean bean);
    void getDataFail(String msg, int type);

}
