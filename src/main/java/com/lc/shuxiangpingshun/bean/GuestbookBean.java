/*
 * Three plain fields: the state and msg strings and a primitive result code.
 */
package com.lc.shuxiangpingshun.bean;

public class GuestbookBean {

    public String state;
    public String msg;
    public int result;
}
