/*
 * Holds the single shared helper, so every caller uses the same factor and the same set of views
 * already seen.
 */
package com.fenrilio.helper.scale;

/**
 * 屏幕适配器的单例
 */
public class ScaleScreenHelperFactory {

    private static final ScaleScreenHelper HELPER = new ScaleScreenHelper();

    public static ScaleScreenHelper getInstance() {
        return HELPER;
    }

    /** 按当前屏幕重新计算比例 */
    public static void reset() {
        HELPER.reset();
    }
}
