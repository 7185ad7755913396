/*
 * A name plus a list of cities, each a name with area strings.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class TestBean {

    public String name;
    public List<CityBean> city;

    public static class CityBean {

        public String name;
        public List<String> area;
    }
}
