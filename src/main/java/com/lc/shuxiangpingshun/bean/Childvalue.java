/*
 * One content string paired with a primitive selection flag that starts false.
 */
package com.lc.shuxiangpingshun.bean;

public class Childvalue {

    public String content;

    public boolean isSelect;
}
