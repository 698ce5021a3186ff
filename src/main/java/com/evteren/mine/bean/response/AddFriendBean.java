/*
 * Carries one int integral value through a plain getter and setter; it is 0 until set.
 */
package com.evteren.mine.bean.response;

public class AddFriendBean {
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
