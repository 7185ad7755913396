/*
 * Request bound to the NEWS_PAPER path whose reply is read as an AudioBean; it declares no fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AudioBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 报纸
 */
@HttpInlet(Conn.NEWS_PAPER)
public class NewsPaper extends BaseAsyPost<AudioBean> {

    public NewsPaper(AsyCallBack<AudioBean> back) {
        super(back);
    }
}
