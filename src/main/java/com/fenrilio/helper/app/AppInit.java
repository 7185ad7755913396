/*
 * Runtime class annotation read from the application class, giving the request log switch and tag
 * and the design width and scale used for screen scaling.
 */
package com.fenrilio.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 应用设置：log 打印请求日志，width/scale 为设计稿宽度与缩放，name 为日志标签
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInit {
    boolean log();

    boolean initialize();

    int width();

    float scale();

    String name();
}
