/*
 * The paging numbers sit on the top level beside the result code, next to an item list and a
 * category list.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class BookstoreDynamicBean {

    public Integer result;
    public Integer page;
    public Integer total_page;
    public Integer pagesize;
    public List<ListBean> list;
    public List<CategoryBean> category;

    public static class ListBean {

        public Integer id;
        public String title;
        public String picurl;
        public Integer reading;
        public String introduction;
        public Integer cid;
        /**
         * create_time and creaTime are two separate fields; nothing here derives one from the
         * other.
         */
        public String create_time;
        public String creaTime;
    }

    public static class CategoryBean {

        public Integer id;
        public String title;
        public String alias;
        public String active;
        public String picurl;
    }
}
