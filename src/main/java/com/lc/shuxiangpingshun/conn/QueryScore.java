/*
 * Request bound to the QUERY_SCORE path, read as a ScoreBean, with uid as the single field it
 * declares.
 */
package com.lc.shuxiangpingshun.conn;

import com.lc.shuxiangpingshun.base.BaseAsyPost;
import com.lc.shuxiangpingshun.bean.ScoreBean;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

/**
 * 查询分数
 */
@HttpInlet(Conn.QUERY_SCORE)
public class QueryScore extends BaseAsyPost<ScoreBean> {

    public String uid;

    public QueryScore(AsyCallBack<ScoreBean> back) {
        super(back);
    }
}
