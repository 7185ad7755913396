/*
 * Result code, top-level paging numbers, and a list named videoList whose entries carry a name,
 * cover URL, actors, an Integer shId and assetsId.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class ResourceVideoBean {

    public Integer result;

    public Integer page;
    public Integer totalPage;
    public Integer pagesize;
    public List<ListBean> videoList;

    public static class ListBean {

        public String name;
        public String coverImgUrl;
        public String actors;
        public Integer shId;
        public String assetsId;
    }

}
