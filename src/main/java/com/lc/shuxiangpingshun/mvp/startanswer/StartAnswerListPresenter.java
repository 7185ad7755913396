/*
 * Drives a quiz flow through four requests: loading the question list for a category, submitting
 * answers, querying the score and loading the answer analysis. Every method wires an AsyCallBack
 * that forwards a non-null success bean to the matching StartAnswerView method and any failure
 * toast to getDataFail, then starts the request. The last three fill in the user id from
 * MyUils.getUid, so each reads the uid current at the moment of the call.
 */
package com.lc.shuxiangpingshun.mvp.startanswer;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.AnswerAnalysisBean;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.ScoreBean;
import com.lc.shuxiangpingshun.bean.SubjectListBean;
import com.lc.shuxiangpingshun.conn.AnswerAnalysis;
import com.lc.shuxiangpingshun.conn.QueryScore;
import com.lc.shuxiangpingshun.conn.StartAnswerList;
import com.lc.shuxiangpingshun.conn.SubmitAnswers;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.lc.shuxiangpingshun.utils.MyUils;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * @ Describe:问答相关接口
 */
public class StartAnswerListPresenter extends BasePresenter<StartAnswerView> {

    public void setStartListAnswer(Context context, String category) {
        StartAnswerList startAnswerList = new StartAnswerList(new AsyCallBack<SubjectListBean>() {
            @Override
            public void onSuccess(String toast, int what, SubjectListBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    // Resolves to getDataSucceed(SubjectListBean), because Java picks the overload
                    // from the argument's declared type at compile time.
                    mView.getDataSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        // category is passed through unchecked, so a null or empty value reaches the request as
        // is.
        startAnswerList.category = category;
        startAnswerList.execute(context, false);


    }

    /**
     * Takes no Context and starts the request with execute(false), unlike the other methods here;
     * strid and restr are copied into the request unchanged.
     */
    public void setSubmitAnswers(String strid, String restr) {
        SubmitAnswers submitAnswers = new SubmitAnswers(new AsyCallBack<BaseBean>() {
            @Override
            public void onSuccess(String toast, int what, BaseBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    // bean is declared as BaseBean, so this calls getDataSucceed(BaseBean),
                    // keeping the submit result apart from the question list that arrives through
                    // the SubjectListBean overload.
                    mView.getDataSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        submitAnswers.strid = strid;
        submitAnswers.restr = restr;
        submitAnswers.uid = MyUils.getUid();
        submitAnswers.execute(false);


    }

    public void setQueryScore(Context context) {
        QueryScore queryScore = new QueryScore(new AsyCallBack<ScoreBean>() {
            @Override
            public void onSuccess(String toast, int what, ScoreBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    mView.getScoreSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        queryScore.uid = MyUils.getUid();
        queryScore.execute(context, false);


    }

    public void setAnswerAnalysis(Context context) {
        AnswerAnalysis answerAnalysis = new AnswerAnalysis(new AsyCallBack<AnswerAnalysisBean>() {
            @Override
            public void onSuccess(String toast, int what, AnswerAnalysisBean bean) throws Exception {
                super.onSuccess(toast, what, bean);
                if (bean != null) {
                    // Analysis results use their own view method, while failures share getDataFail
                    // with the other three requests, so the view cannot tell from the toast alone
                    // which request failed.
                    mView.getAnalysisSucceed(bean);
                }
            }

            @Override
            public void onFail(String toast, int what, Object data) throws Exception {
                super.onFail(toast, what, data);
                mView.getDataFail(toast);
            }
        });
        answerAnalysis.uid = MyUils.getUid();
        answerAnalysis.execute(context, false);


    }

}
