/*
 * Field annotation naming the view id to inject; with isClick, the injected view also gets the
 * target as its click listener.
 */
package com.fenrilio.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段绑定的控件 id；isClick 时目标作为点击监听
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BoundView {
    int value();

    boolean isClick() default false;
}
