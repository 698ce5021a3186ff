/*
 * Holds a boolean result flag and an int integral count; they read false and 0 until set.
 */
package com.evteren.mine.bean.response;

public class IntegralOrderCommitBean {
    private boolean resultStatus;
    private int integral;

    /**
     * The is- prefix follows the JavaBeans convention for a boolean, so bean-style tools see the
     * property as resultStatus.
     */
    public boolean isResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(boolean resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
