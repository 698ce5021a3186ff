/*
 * Holds the current integral count as a long and this month's sign-in state as a SignState,
 * through plain getters and setters.
 */
package com.evteren.library_base.bean.response;

import com.evteren.library_base.bean.SignState;

public class IntegralUpdateResponse {
    private long integral;  // 当前积分
    private SignState status;	// 本月签到状态

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public SignState getStatus() {
        return status;
    }

    public void setStatus(SignState status) {
        this.status = status;
    }
}
