/*
 * Request bound to the GUESTBOOK path, read as a GuestbookBean; callers fill uid, topintro, email,
 * bookname and toptime.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.GuestbookBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 读者留言板
 */
@HttpInlet(Conn.GUESTBOOK)
public class Guestbook extends BaseAsyPost<GuestbookBean> {
    public String uid;
    public String topintro;
    public String email;
    public String bookname;
    /**
     * Plain String, so the caller decides how the time is formatted.
     */
    public String toptime;

    public Guestbook(AsyCallBack<GuestbookBean> back) {
        super(back);
    }
}
