/*
 * Result code, top-level paging numbers and a list of entries with id, title and picurl.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class VideoGatherBean {

    public Integer result;
    public Integer page;
    public Integer total_page;
    public Integer pagesize;
    public List<ListBean> list;

    public static class ListBean {

        public Integer id;
        public String title;
        public String picurl;
    }
}
