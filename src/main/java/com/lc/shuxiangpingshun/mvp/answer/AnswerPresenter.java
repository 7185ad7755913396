/*
 * Requests one page of answer data and hands it to the attached AnswerView. It sets the page
 * numbers on an Answer request, and the request's callback sends a non-null result to
 * getDataSucceed and any failure message to getDataFail.
 */
package com.lc.shuxiangpingshun.mvp.answer;

import android.content.Context;

import com.lc.shuxiangpingshun.bean.AnswerBean;
import com.lc.shuxiangpingshun.conn.Answer;
import com.lc.shuxiangpingshun.mvp.BasePresenter;
import com.fenrilio.helper.http.AsyCallBack;

public class AnswerPresenter extends BasePresenter<AnswerView>{
	
	public void setAnswer(Context mContext,  int page, int pagesize) {
		Answer answer = new Answer(new AsyCallBack<AnswerBean>() {
			@Override
			public void onSuccess(String toast, int type, AnswerBean answerBean) throws Exception {
				super.onSuccess(toast, type, answerBean);
				// When the success result is null, neither view method is called.
				if (answerBean!=null){
					mView.getDataSucceed(answerBean);
				}
			}
			@Override
			public void onFail(String toast, int type, Object answerBean) throws Exception {
				super.onFail(toast, type, answerBean);
				mView.getDataFail(toast);
			}
		});
		answer.page = String.valueOf(page);
		answer.pagesize = String.valueOf(pagesize);
		answer.execute(mContext,false);
	}


}
