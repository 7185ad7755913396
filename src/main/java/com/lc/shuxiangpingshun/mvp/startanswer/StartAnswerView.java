/*
 * Callbacks StartAnswerListPresenter uses to report quiz results and failures.
 */
package com.lc.shuxiangpingshun.mvp.startanswer;

import com.lc.shuxiangpingshun.bean.AnswerAnalysisBean;
import com.lc.shuxiangpingshun.bean.BaseBean;
import com.lc.shuxiangpingshun.bean.ScoreBean;
import com.lc.shuxiangpingshun.bean.SubjectListBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

/**
 * @ Describe:问答相关接口
 */
public interface StartAnswerView extends BaseMvpView {

    void getDataFail(String toast);

    /**
     * Overloaded with the SubjectListBean version below; which one runs is fixed by the declared
     * type of the argument the presenter passes.
     */
    void getDataSucceed(BaseBean bean);

    void getDataSucceed(SubjectListBean bean);

    void getScoreSucceed(ScoreBean bean);

    void getAnalysisSucceed(AnswerAnalysisBean bean);


}
