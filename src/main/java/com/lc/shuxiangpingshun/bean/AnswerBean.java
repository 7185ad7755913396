/*
 * Result code plus a data object bundling a header item, text content, paging numbers, a question
 * list and a table of rows.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class AnswerBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {

        public GoryContBean goryCont;
        public String content;
        /**
         * The page, total_page and pagesize fields are boxed, so they are null rather than zero
         * when unset and must be checked before arithmetic.
         */
        public Integer page;
        public Integer total_page;
        public Integer pagesize;
        public List<QuestionBean> question;
        public List<TableDataBean> tableData;

        public static class GoryContBean {

            public Integer id;
            public String randtime;
            public String imgurl;
        }

        public static class QuestionBean {

            public Integer id;
            public String title;
            public String picurl;
        }

        public static class TableDataBean {

            public Integer id;
            public Integer sort;
            public String uname;
            public Integer num;
            public Integer order;
            public String address;
        }
    }
}
