/*
 * Describes an answer submission bound by @HttpInlet to a Conn endpoint. Callers fill strid, restr
 * and uid as strings, and the callback is typed for a plain BaseBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.SUBMIT_ANSWERS)
public class SubmitAnswers extends BaseAsyPost<BaseBean> {
    //科目id
    public String strid;
    //试题前台保存的试题答案
    public String restr;
    public String uid;

    public SubmitAnswers(AsyCallBack<BaseBean> asyCallBack) {
        super(asyCallBack);
    }
}
