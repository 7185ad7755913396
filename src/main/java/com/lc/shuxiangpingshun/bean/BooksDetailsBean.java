/*
 * Result code plus data with four counts, a link URL and one info object with a book's text
 * fields.
 */
package com.lc.shuxiangpingshun.bean;

public class BooksDetailsBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        /**
         * collNum, likeNum, zan and sc are boxed and may be null, so unbox them only after a null
         * check.
         */
        public Integer collNum;
        public Integer likeNum;
        public InfoContBean infoCont;
        public String linkurl;
        public Integer zan;
        public Integer sc;

        public static class InfoContBean {

            public String author;
            public String coverImgUrl;
            public String name;
            public String typeName;
            public String intro;
            public String publisher;
            public String shId;
        }
    }
}
