/*
 * Unchecked exception with a fixed message, and its cause repeats that same message.
 */
package com.evteren.library_base.base.exception;

/**
 * 默认错误异常
 */

public class DataResultException extends RuntimeException {

    public DataResultException() {
        super("传递参数可能有误", new Throwable("传递参数可能有误"));
    }

}
