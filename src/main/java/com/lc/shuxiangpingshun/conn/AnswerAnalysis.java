/*
 * Request bound to the ANSWER_ANALYSIS path, with its reply read as an AnswerAnalysisBean; uid is
 * the single field it declares for callers to fill.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.AnswerAnalysisBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

@HttpInlet(Conn.ANSWER_ANALYSIS)
public class AnswerAnalysis extends BaseAsyPost<AnswerAnalysisBean> {


    public String uid;


    public AnswerAnalysis(AsyCallBack<AnswerAnalysisBean> back) {
        super(back);
    }
}
