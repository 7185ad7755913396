/*
 * Two-level category tree: top entries and their children share the parentId, code and name
 * fields.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class ListerBooksClassifyBean {

    public Integer result;
    public List<BookgoryBean> bookgory;

    public static class BookgoryBean {

        public Integer parentId;
        /**
         * code is an Integer here, unlike the String code in BooksClassifyBean.
         */
        public Integer code;
        public String name;
        public List<ChildrenBean> children;

        public static class ChildrenBean {

            public Integer parentId;
            public Integer code;
            public String name;
        }
    }
}
