/*
 * Three-level list: each top entry holds a title and cities, and each city holds a title and area
 * strings.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class AddressBean {

    public Integer result;
    public List<ListBean> list;

    public static class ListBean {

        public String title;
        public List<CityBean> city;

        public static class CityBean {

            public String title;
            public List<String> area;
        }
    }
}
