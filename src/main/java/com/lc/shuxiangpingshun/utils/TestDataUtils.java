/*
 * Builds fixed local lists: six image entries, each an empty string, and ten numbered text items.
 */
package com.lc.shuxiangpingshun.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地测试数据
 */
public class TestDataUtils {

    /**
     * 图片地址（本地占位，无网络图片）
     */
    public static List<String> getImgData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add("");
        }
        return list;
    }

    public static List<String> getTestData() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // The labels end in 1 through 10.
            list.add("测试数据" + i);
        }
        return list;
    }
}
