/*
 * Holds an int binding, which reads 0 until set, and a uuid string, each accessed directly without
 * checks.
 */
package com.evteren.mine.bean.response;

public class ThridLoginBean {
    private int binding;
    private String uuid;

    public int getBinding() {
        return binding;
    }

    public void setBinding(int binding) {
        this.binding = binding;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
