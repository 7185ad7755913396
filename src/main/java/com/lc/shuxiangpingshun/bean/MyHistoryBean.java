/*
 * Result code plus data with page, total_page and pagesize and a list of entries having id, title,
 * picurl and shid.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class MyHistoryBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        public Integer page;
        public Integer total_page;
        public Integer pagesize;
        public List<ListBean> list;

        public static class ListBean {

            public Integer id;
            public String title;
            public String picurl;
            public String shid;
        }
    }
}
