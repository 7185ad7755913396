/*
 * Result code plus data with paging numbers and an entry list; it matches BrowsingHistoryBean
 * without isSelect.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class CollectBooksBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        public Integer page;
        public Integer pagesize;
        public Integer totalPage;
        public List<ListBean> list;

        /**
         * shId is a String here, while ResourceVideoBean entries use an Integer shId.
         */
        public static class ListBean {

            public Integer id;
            public String coverImgUrl;
            public String actors;
            public String name;
            public String shId;
            public String assetsId;
        }
    }
}
