/*
 * Callbacks through which AnswerPresenter reports an answer page or the failure message of its
 * request.
 */
package com.lc.shuxiangpingshun.mvp.answer;

import com.lc.shuxiangpingshun.bean.AnswerBean;
import com.lc.shuxiangpingshun.mvp.BaseMvpView;

public interface AnswerView extends BaseMvpView {

	/**
	 * 数据请求失败
	 * @param toast
	 */
	void getDataFail(String toast);
	/**
	 * 获取数据
	 * @param answerBean
	 */
	void getDataSucceed(AnswerBean answerBean);

}
