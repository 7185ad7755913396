/*
 * Message string and result code; result is a primitive int and defaults to zero.
 */
package com.lc.shuxiangpingshun.bean;

public class BaseBean {

    public String msg;

    public int result;

}
