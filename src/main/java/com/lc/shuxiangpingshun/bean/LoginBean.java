/*
 * Message, result code, and the user's uid, uname, headimgurl and mobile.
 */
package com.lc.shuxiangpingshun.bean;

public class LoginBean {

    public String msg;
    public Integer result;
    public Integer uid;
    public String uname;
    public String headimgurl;
    public String mobile;

}
