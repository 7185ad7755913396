/*
 * Request bound to the PERIODICAL path, read as an AudioBean like NewsPaper, declaring no fields
 * of its own.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 杂志期刊
 */
@HttpInlet(Conn.PERIODICAL)
public class Periodical extends BaseAsyPost<AudioBean> {

    public Periodical(AsyCallBack<AudioBean> back) {
        super(back);
    }
}
