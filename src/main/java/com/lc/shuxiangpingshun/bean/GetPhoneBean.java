/*
 * Message, result code, and one list object holding a list of lxtel strings.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class GetPhoneBean {

    public String msg;
    public int result;
    public ListBean list;

    public static class ListBean {
        public List<String> lxtel;
    }
}
