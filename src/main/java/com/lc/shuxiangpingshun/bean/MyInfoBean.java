/*
 * Result code and one ListBean record, not a collection, with id, username and headimgurl.
 */
package com.lc.shuxiangpingshun.bean;

public class MyInfoBean {

    public Integer result;
    public ListBean list;

    public static class ListBean {

        public Integer id;
        public String username;
        public String headimgurl;
    }
}
