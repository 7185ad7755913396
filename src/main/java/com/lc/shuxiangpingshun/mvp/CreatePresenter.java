/*
 * Runtime-kept annotation on a view class listing the presenter classes it uses; empty by default.
 */
package com.lc.shuxiangpingshun.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能、作用：创建presenter注解<br/>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CreatePresenter {
    Class<?>[] presenter() default {};
}
