/*
 * Same layout as BookstoreDynamicBean: top-level paging numbers, a result code, an item list and a
 * category list.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class PeopleOrderBean {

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
        /**
         * cid is a separate number on each item; nothing in this class ties it to a CategoryBean
         * id.
         */
        public Integer cid;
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
