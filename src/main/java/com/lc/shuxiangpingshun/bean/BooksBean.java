/*
 * Result code plus one paging object holding page, pagesize, totalPage and a list of book entries
 * with a cover URL, name and shId.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class BooksBean {

    public Integer result;
    public ListBean list;

    public static class ListBean {

        public Integer page;
        public Integer pagesize;
        public Integer totalPage;
        public List<BookListBean> bookList;

        public static class BookListBean {

            public String coverImgUrl;
            public String name;
            public String shId;
        }
    }
}
