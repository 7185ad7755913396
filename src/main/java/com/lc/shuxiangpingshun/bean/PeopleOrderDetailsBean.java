/*
 * A conturl string with a primitive int result that defaults to zero.
 */
package com.lc.shuxiangpingshun.bean;

public class PeopleOrderDetailsBean {

    public String conturl;
    public int result;
}
