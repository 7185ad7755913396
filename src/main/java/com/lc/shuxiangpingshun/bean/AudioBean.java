/*
 * Result code with two strings, url and shid, and no nested types.
 */
package com.lc.shuxiangpingshun.bean;

public class AudioBean {

    public Integer result;
    public String url;
    public String shid;
}
