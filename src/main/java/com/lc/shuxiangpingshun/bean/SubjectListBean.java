/*
 * Result code plus resList; like AnswerAnalysisBean, but with an Integer id and no restate field.
 */
package com.lc.shuxiangpingshun.bean;

import java.util.List;

public class SubjectListBean {

    public Integer result;
    public List<ResListBean> resList;

    public static class ResListBean {

        public Integer id;
        public String title;
        public String parse;
        public String radiores;
        public String restrue;
        public List<String> children;
    }
}
