/*
 * A primitive int result code, defaulting to zero, plus a picurl string.
 */
package com.lc.shuxiangpingshun.bean;

public class UploadBean {

    public int result;
    public String picurl;
}
