/*
 * A ViewPager subclass that adds no behaviour. Its two constructors cover creation in code and
 * inflation from XML layouts.
 */
package com.lc.shuxiangpingshun.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPager extends ViewPager {

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
