package com.evteren.library_base.base;

/**
 * The envelope of every server answer: code 0 is success, msg is text for the user, data the
 * payload (may be null).
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
