/*
 * Result code and a list of entries, each with a primitive int index, a name and a shId.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class BooksCatalogueBean {

    public Integer result;
    public List<CataListBean> cataList;

    public static class CataListBean {

        public int index;
        public String name;
        public String shId;
    }
}
