package listener;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * PaymentService's answers, each with the tag of its request: the user's points, points received
 * for a task, an Alipay order, a WeChat order, and the server's word on an order's payment.
 */
public interface RechargeListener {
    void onIntegralResponse(ReturnBean bean, String tag);

    void onRewardResponse(ReturnBean bean, String tag);

    void onPayResponse(ReturnBean bean, String tag);

    void onRechargeResponse(ReturnBean bean, String tag);

    void onRefreshResponse(ReturnBean bean, String tag);
}
