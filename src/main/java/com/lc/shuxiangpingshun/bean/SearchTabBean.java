/*
 * Result code plus data holding a statestr list of entries, each with an id and a name.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class SearchTabBean {

    public Integer result;
    public DataBean data;

    public static class DataBean {
        public List<StatestrBean> statestr;

        public static class StatestrBean {

            public Integer id;
            public String name;
        }
    }
}
