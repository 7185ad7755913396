/*
 * Result code and a conturl string, with no other fields.
 */
package com.lc.shuxiangpingshun.bean;

public class H5Bean {

    public Integer result;
    public String conturl;
}
