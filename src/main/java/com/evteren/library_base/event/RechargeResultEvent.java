package com.evteren.library_base.event;

/**
 * The result code of a WeChat payment (0 paid, -1 failed, -2 cancelled).
 */
public class RechargeResultEvent {
    private int code;

    public RechargeResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
