/*
 * Message, a boxed result code that may be null, and a state string.
 */
package com.lc.shuxiangpingshun.bean;

public class RegisterBean {

    public String msg;
    public Integer result;

    public String state;
}
