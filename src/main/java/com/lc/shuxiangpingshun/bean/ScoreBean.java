/*
 * Result code and a boxed num, both null when unset.
 */
package com.lc.shuxiangpingshun.bean;

public class ScoreBean {

    public Integer result;
    public Integer num;
}
