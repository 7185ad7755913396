/*
 * Result code plus a list of entries, each with text fields, a boxed restate number and a list of
 * child strings.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class AnswerAnalysisBean {

    public Integer result;

    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String title;
        public String parse;
        public String radiores;
        public String restrue;
        public Integer restate;
        public List<String> children;
    }
}
