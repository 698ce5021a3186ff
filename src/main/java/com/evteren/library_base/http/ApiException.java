package com.evteren.library_base.http;

/**
 * A server answer whose code is not 0: the code and the server's message.
 */
public class ApiException extends RuntimeException {
    private final int errcode;
    private final String errmsg;

    public ApiException(int errcode, String errmsg) {
        super(errmsg);
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
