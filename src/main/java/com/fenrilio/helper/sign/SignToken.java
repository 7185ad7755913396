/*
 * Marks a class with a sign token string that reflection can read at runtime, and subclasses
 * inherit it.
 */
package com.fenrilio.helper.sign;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 签名令牌，可在类上通过注解覆盖默认值
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SignToken{
	/**
	 * Applies when the annotation gives no value.
	 */
	String value() default "YOUR_SIGN_TOKEN";
}
