/*
 * Converts pixels to dp by dividing by the display density and rounding to the nearest whole
 * number. At density 2.0, 45 px gives 23.
 */
package com.lc.shuxiangpingshun.utils;

import android.content.Context;

public class DimensionConvert {

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
