/*
 * Unchecked exception whose message and bare Throwable cause both carry the caller's text.
 */
package com.evteren.library_base.base.exception;

/**
 * 后端自定义message异常如下
 */

public class CustomDataResultException extends RuntimeException {

    public CustomDataResultException(String message) {
        super(message, new Throwable(message));
    }
}
