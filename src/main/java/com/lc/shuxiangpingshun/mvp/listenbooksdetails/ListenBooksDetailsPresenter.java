/*
 * Loads a book's details and catalogue, sends collect or like actions, and fetches audio URLs,
 * reporting each result to a ListenBooksDetailsView. Each method builds a request from the conn
 * package, sets its public fields and calls execute. The callback later forwards a non-null bean
 * to a success method specific to that request. All four failures go to getDataFail with both the
 * toast text and the type code. The presenter holds no state between calls, so it needs no
 * particular call order.
 */
package com.lc.shuxiangpingshun.mvp.listenbooksdetails;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.AudioBean;
import com.lc.shuxiangpingshun.bean.BooksCatalogueBean;
import com.lc.shuxiangpingshun.bean.BooksDetailsBean;
import com.lc.shuxiangpingshun.bean.CollectAndLikeBean;
import com.lc.shuxiangpingshun.conn.CollectAndLike;
import com.lc.shuxiangpingshun.conn.GetAudio;
import com.lc.shuxiangpingshun.conn.ListenBooksCatalogue;
import com.lc.shuxiangpingshun.conn.ListenBooksDetails;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 书籍音频详情
 */
public class ListenBooksDetailsPresenter extends BasePresenter<ListenBooksDetailsView> {

    /**
     * 书籍详情
     * @param context
     * @param shId
     */
    public void setListenBooksDetails(Context context, String shId){
        ListenBooksDetails mListenBooksDetails = new ListenBooksDetails(new AsyCallBack<BooksDetailsBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksDetailsBean booksDetailsBean) throws Exception {
                super.onSuccess(toast, type, booksDetailsBean);
                if (booksDetailsBean != null) {
                    // A null bean on success is dropped, so the view receives neither callback for
                    // that request.
                    mView.getDataSucceed(booksDetailsBean);

                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                // type is forwarded with the toast, so the view can branch on the int code instead
                // of parsing the message text.
                mView.getDataFail(toast, type);
            }
        });
        mListenBooksDetails.shId = shId;
        // Only this request replaces a null uid with an empty string. The collect/like request
        // assigns MyUils.getUid() as returned, and the catalogue and audio requests set no uid.
        mListenBooksDetails.uid = MyUils.getUid() == null ? "" : MyUils.getUid();
        mListenBooksDetails.execute(context, false);
    }

    /**
     * 目录
     * @param context
     * @param shId
     */
    public void setListenBooksCatalogue(Context context, String shId){
        ListenBooksCatalogue mListenBooksCatalogue = new ListenBooksCatalogue(new AsyCallBack<BooksCatalogueBean>() {
            @Override
            public void onSuccess(String toast, int type, BooksCatalogueBean booksCatalogueBean) throws Exception {
                super.onSuccess(toast, type, booksCatalogueBean);
                if (booksCatalogueBean != null) {
                    mView.getBooksCatalogueSucceed(booksCatalogueBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.getDataFail(toast, type);
            }
        });
        mListenBooksCatalogue.shId = shId;
        mListenBooksCatalogue.execute(context, false);
    }

    /**
     * 收藏、点赞
     * @param context
     * @param shid
     * @param status
     * @param state
     */
    public void setCollectAndLike(Context context, String shid, final String status, String state){
        CollectAndLike mCollectAndLike = new CollectAndLike(new AsyCallBack<CollectAndLikeBean>() {
            @Override
            public void onSuccess(String toast, int type, CollectAndLikeBean collectAndLikeBean) throws Exception {
                super.onSuccess(toast, type, collectAndLikeBean);
                if (collectAndLikeBean != null) {
                    // The collect/like result goes to its own method, kept apart from the details
                    // result.
                    mView.getDataLikeSucceed(collectAndLikeBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.getDataFail(toast, type);
            }
        });
        // This request's book id field is named shid in lower case, while the others use shId.
        // Each string is copied as given, and status and state are not checked against any set of
        // values.
        mCollectAndLike.shid = shid;
        mCollectAndLike.status = status;
        mCollectAndLike.state = state;
        mCollectAndLike.uid = MyUils.getUid();
        mCollectAndLike.execute(context, false);
    }


    /**
     * 获取音频url
     * @param context
     * @param shId
     * @param audioShId
     */
    public void setGetAudio(Context context, String shId, String audioShId) {
        GetAudio audio = new GetAudio(new AsyCallBack<AudioBean>() {


            @Override
            public void onSuccess(String toast, int type, AudioBean audioBean) throws Exception {
                super.onSuccess(toast, type, audioBean);
                if (audioBean != null) {
                    mView.getDataAudioSucceed(audioBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.getDataFail(toast, type);
            }
        });
        // The audio request carries two ids, shId and audioShId, both copied without checks.
        audio.shId = shId;
        audio.audioShId = audioShId;
        audio.execute(context, false);
    }
}
