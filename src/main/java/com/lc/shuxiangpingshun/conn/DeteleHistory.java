/*
 * Request bound to the DETELE_HISTORY path, answered with a plain BaseBean, taking strid and uid
 * as its only fields.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 删除历史记录
 */
@HttpInlet(Conn.DETELE_HISTORY)
public class DeteleHistory extends BaseAsyPost<BaseBean> {

    public String strid;

    public String uid;

    public DeteleHistory(AsyCallBack<BaseBean> back) {
        super(back);
    }
}
