/*
 * Result code plus data holding four boxed counts: collNum, likeNum, sc and zan.
 */
package com.lc.shuxiangpingshun.bean;

public class CollectAndLikeBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        public Integer collNum;
        public Integer likeNum;
        public Integer sc;
        public Integer zan;
    }
}
