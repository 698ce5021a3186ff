/*
 * Unchecked exception with a fixed message, and its cause is a bare Throwable saying "Server
 * error".
 */
package com.evteren.library_base.base.exception;

/**
 * 后台返回data无数据的错误
 */

public class NoDataExceptionException extends RuntimeException {

    public NoDataExceptionException() {
        super("服务器没有返回对应的Data数据", new Throwable("Server error"));
    }

}
