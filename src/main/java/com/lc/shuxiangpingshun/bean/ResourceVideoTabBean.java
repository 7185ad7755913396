/*
 * Result code plus a list of categories, each holding only a name.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class ResourceVideoTabBean {

    public Integer result;
    public List<CategoryBean> category;

    public static class CategoryBean {

        public String name;
    }
}
