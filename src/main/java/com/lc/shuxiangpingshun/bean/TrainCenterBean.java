/*
 * Result code with top-level paging numbers, a list of items with id, title, picurl and cid, and a
 * list of categories.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class TrainCenterBean {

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
        public Integer cid;
    }

    public static class CategoryBean {

        public Integer id;
        public String title;
        /**
         * active is a String, not a boolean.
         */
        public String active;
    }
}
