package com.evteren.jieyoulian.controller.service;

import java.util.HashMap;
import java.util.Map;

import callback.ErrorCallback2;
import listener.RechargeListener;

/**
 * The user's points: their total, the points a task earns, and recharges paid through Alipay or
 * WeChat. A recharge counts as paid only when the server says its order is paid. Answers go to the
 * screen's RechargeListener, requests that fail on the way to its ErrorCallback2.
 */
public class PaymentService extends BaseService<RechargeListener> {
    public PaymentService() {
        super("single");
    }

    public void setRechargeListener(RechargeListener listener) {
        this.callback = listener;
    }

    public void setCallback(ErrorCallback2 errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void removeCallback(ErrorCallback2 errorCallback) {
        release();
    }

    /**
     * Drops the pending requests and the screen's callbacks.
     */
    public void release() {
        dropCallbacks();
    }

    /**
     * The answer's result is the user's IntegralBean.
     */
    public void getIntegralInfo(String uuid, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        http.post("integral/info.do", params, tag, reply(RechargeListener::onIntegralResponse));
    }

    /**
     * Claims the points of a task (type) the user has done.
     */
    public void receiveIntegral(String uuid, String type, String integral, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("type", type);
        params.put("integral", integral);
        http.post("integral/receive.do", params, tag, reply(RechargeListener::onRewardResponse));
    }

    /**
     * Orders a recharge of the amount (in fen) paid through Alipay; the answer's result is an
     * AliPayOrderInfo.
     */
    public void aliPayRecharge(String amount, String uuid, String tag) {
        http.post("recharge/aliPay.do", orderParams(amount, uuid), tag, reply(RechargeListener::onPayResponse));
    }

    /**
     * Orders a recharge of the amount (in fen) paid through WeChat; the answer's result is a
     * WeChatPayBean.
     */
    public void weChatRecharge(String amount, String uuid, String tag) {
        http.post("recharge/weChatPay.do", orderParams(amount, uuid), tag, reply(RechargeListener::onRechargeResponse));
    }

    /**
     * Asks the server whether the order is paid; a paid one's result is a PaySuccessBean.
     */
    public void queryPayResult(String outTradeNo, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("out_trade_no", outTradeNo);
        http.post("recharge/queryResult.do", params, tag, reply(RechargeListener::onRefreshResponse));
    }

    private static Map<String, String> orderParams(String amount, String uuid) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("uuid", uuid);
        return params;
    }
}
