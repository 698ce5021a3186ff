/*
 * Marks a method, readable at runtime through reflection, with an int value used for user
 * behaviour tracing.
 */
package com.evteren.library_base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户行为打点
 */

@Retention(RetentionPolicy.RUNTIME)//生命周期
@Target({ElementType.METHOD})//作用域 -- 方法
public @interface UserLoginTrace {
    int value();
}
