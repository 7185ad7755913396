/*
 * Shows the activity_startanswer layout and nothing more, since init and onClick are both empty.
 */
package com.lc.shuxiangpingshun.activity;

import android.view.View;

import com.lc.shuxiangpingshun.R;
import com.lc.shuxiangpingshun.base.BaseMvpActivity;

public class StartAnswerActivity extends BaseMvpActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_startanswer;
    }

    @Override
    public void init() {

    }

    @Override
    public void onClick(View v) {
    }
}
