/*
 * Result code, paging numbers and a list of text entries.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class WordageBean {

    public Integer result;
    public Integer page;
    public Integer total_page;
    /**
     * pagesize is a String here, while page and total_page are Integer.
     */
    public String pagesize;
    public List<ListBean> list;

    public static class ListBean {

        public Integer id;
        public String title;
        public String introduction;
        public String create_time;
        public String creaTime;
    }
}
