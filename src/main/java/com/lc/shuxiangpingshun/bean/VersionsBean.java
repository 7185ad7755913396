/*
 * Result code plus one ListBean record holding an int version, content, appgx, downurl and
 * release.
 */
package com.lc.shuxiangpingshun.bean;

public class VersionsBean {

    public Integer result;
    public ListBean list;

    public static class ListBean {

        public int version;
        public String content;
        public Integer appgx;
        public String downurl;
        public String release;
    }
}
