/*
 * Describes a request for a subject list filtered by category, bound by @HttpInlet to a Conn
 * endpoint. Its callback is typed for SubjectListBean.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.SubjectListBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.START_ANSWER_LIST)
public class StartAnswerList extends BaseAsyPost<SubjectListBean> {

    public String category;

    public StartAnswerList(AsyCallBack<SubjectListBean> asyCallBack) {
        super(asyCallBack);
    }
}
