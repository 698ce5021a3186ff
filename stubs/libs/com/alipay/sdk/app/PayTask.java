// Stand-in for the Alipay payment SDK (com.alipay.sdk:alipaysdk-android). No payment service can
// be reached here, so every payment answers unpaid: resultStatus 4000 (payment failed), in the
// "resultStatus={..};memo={..};result={..}" form the app parses.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once that the order was not paid. The app calls this on a worker thread.
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={Alipay is not available};result={}";
    }
}
