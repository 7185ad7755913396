/*
 * Submits a guestbook message for the current user and reports the result to a GuestbookView. The
 * email, bookname, toptime and topintro values are copied into the request as given. Success with
 * a non-null GuestbookBean calls getDataSucceed, and any failure calls initFail with the toast
 * text.
 */
package com.lc.shuxiangpingshun.mvp.guestbook;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.GuestbookBean;
import com.lc.shuxiangpingshun.conn.Guestbook;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 我要留言
 */
public class GuestbookPresenter extends BasePresenter<GuestbookView> {

    public void initData(Context context, String email, String bookname, String toptime, String topintro){
        Guestbook mGuestbook = new Guestbook(new AsyCallBack<GuestbookBean>() {
            @Override
            public void onSuccess(String toast, int type, GuestbookBean guestbookBean) throws Exception {
                super.onSuccess(toast, type, guestbookBean);
                // A null bean on success is dropped without notifying the view.
                if (guestbookBean != null){
                    mView.getDataSucceed(guestbookBean);
                }
            }

            @Override
            public void onFail(String toast, int type, Object o) throws Exception {
                super.onFail(toast, type, o);
                mView.initFail(toast);
            }
        });
        mGuestbook.uid = MyUils.getUid();
        mGuestbook.email = email;
        // toptime is assigned before bookname, the reverse of the parameter order, but each value
        // still goes to the field of the same name.
        mGuestbook.toptime = toptime;
        mGuestbook.bookname = bookname;
        mGuestbook.topintro = topintro;
        mGuestbook.execute(context, false);
    }
}
