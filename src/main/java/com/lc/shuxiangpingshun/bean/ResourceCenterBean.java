/*
 * Result code plus data bundling six lists: icons, hear items, books, videos, and two more whose
 * entry types have no fields.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class ResourceCenterBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        public List<IconlistBean> iconlist;
        public List<HearListBean> hearList;
        public List<BookListBean> bookList;
        public List<VideoBean> videoList;
        public List<DicalBean> dicalList;
        public List<PaperBean> paperList;

        public static class HearListBean {
            public String name;
            public String coverImgUrl;
            public String typeName;
            public String shId;
            /**
             * Boxed count that is null when unset, so unbox it only after a null check.
             */
            public Integer num;
            public String url;
        }


        public static class IconlistBean {

            public Integer id;
            public String title;
            public String picurl;
        }

        public static class BookListBean {
            public String name;
            public String coverImgUrl;
            public String shId;
        }

        public static class VideoBean {
            public String name;
            public String coverImgUrl;
            public String actors;

            public String assetsId;
            /**
             * shId is an Integer in VideoBean but a String in HearListBean and BookListBean, so
             * ids from these lists need converting before they are compared.
             */
            public Integer shId;
        }

        /**
         * An empty type, so any entries in dicalList and paperList expose no values.
         */
        public static class DicalBean {
        }

        public static class PaperBean {
        }
    }
}
