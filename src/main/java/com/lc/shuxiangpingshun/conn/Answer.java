/*
 * Request bound to the START_ANSWER_LIST path whose reply is read as an AnswerBean, with page and
 * pagesize as the only fields it declares.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AnswerBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 类型问题选择题
 */
@HttpInlet(Conn.START_ANSWER_LIST)
public class Answer extends BaseAsyPost<AnswerBean> {

    /**
     * Kept as a String, so a page number is set as text, for example "1".
     */
    public String page;

    public String pagesize;

    public Answer(AsyCallBack<AnswerBean> back) {
        super(back);
    }
}
