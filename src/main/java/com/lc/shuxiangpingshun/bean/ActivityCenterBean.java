/*
 * Holds a numeric result code and one data object, which groups a header item, two name strings,
 * and three lists of order, font and video entries. Every field is public and mutable, and no
 * class here has any logic.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class ActivityCenterBean {

    /**
     * A boxed Integer is null rather than zero when unset, so unboxing it needs a null check
     * first.
     */
    public Integer result;
    public DataBean data;

    public static class DataBean {

        public GoryContBean goryCont;
        public String fontName;
        public String videoName;
        public List<OrderlistBean> orderlist;
        public List<FontListBean> fontList;
        public List<VideoListBean> videoList;

        public static class GoryContBean {

            public Integer id;
            public String picurl;
            public String randtime;
        }

        public static class OrderlistBean {

            public Integer id;
            public String title;
            public Integer cid;
            public Integer like;
            public Integer state;
        }

        public static class FontListBean {

            public Integer id;
            public String title;
            public String create_time;
            public String introduction;
        }

        public static class VideoListBean {

            public Integer id;
            public String title;
            public String picurl;
        }
    }
}
