package com.lc.shuxiangpingshun.base;

import com.fenrilio.helper.activity.AppV4Activity;
import com.jaeger.library.StatusBarUtil;

/**
 * Base of the screens without a presenter; the status bar is set once the content exists.
 */
public class BaseActivity extends AppV4Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }
}
