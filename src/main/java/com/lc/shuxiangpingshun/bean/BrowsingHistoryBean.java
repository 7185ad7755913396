/*
 * Result code plus data holding paging numbers and a list of history entries.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class BrowsingHistoryBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        public Integer page;
        public Integer pagesize;
        public Integer totalPage;
        public List<ListBean> list;

        public static class ListBean {

            public Integer id;
            public String coverImgUrl;
            public String actors;
            public String name;
            public String shId;
            public String assetsId;

            /**
             * A primitive flag that starts false on each new entry; nothing in this class sets it.
             */
            public boolean isSelect;
        }
    }
}
