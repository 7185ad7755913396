/*
 * Result code plus a list of category entries, each a code string and a name.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class BooksClassifyBean {

    public Integer result;
    public List<BookgoryBean> bookgory;

    public static class BookgoryBean {

        public String code;
        public String name;
    }
}
