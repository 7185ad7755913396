/*
 * Carries the content and id set by its only constructor; search is left null.
 */
package com.lc.shuxiangpingshun.bean;

public class EventBean {

    public String search;
    public String content;
    public int id;

    public EventBean(String content, int id) {
        this.content = content;
        this.id = id;
    }
}
