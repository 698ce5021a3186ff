/*
 * Unchecked exception whose message joins errorCode and then the cause string, while its Throwable
 * cause just says "Server error".
 */
package com.evteren.library_base.base.exception;

/**
 * 服务器响应失败
 */

public class ServerFailerResponseException extends RuntimeException {

    public ServerFailerResponseException(int errorCode, String cause) {
        super("服务器响应失败，错误码：" + errorCode + "，错误原因" + cause, new Throwable("Server error"));
    }
}
