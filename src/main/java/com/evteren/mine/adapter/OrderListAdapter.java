/*
 * Binds one order row. Every optional button and label is hidden first; then the order number,
 * name, expiry and both party names are filled in. Two payment-status lines, one for the sender
 * and one for the receiver, are built from each party's pay type and the shared order status. A
 * final switch on the status sets the status label and decides which buttons show. The stored uuid
 * tells whether the viewer is the sender or the receiver. Taps on the row and its buttons reach
 * the host screen through the adapter's child-click listener.
 */
package com.evteren.mine.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteren.fourmodule.R;
import com.evteren.library_base.bean.OrderWorkPayType;
import com.evteren.library_base.bean.WorkOrderStatus;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.AppUtils;
import com.evteren.mine.bean.response.OrderListBean;

/**
 * Adapter over OrderListBean.DataBean items. Every row is inflated from item_order.
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    /**
     * Viewer identity. It is compared with each item's sender uuid; any other value makes the row
     * render from the receiver's side. It must not be null, because convert calls equals on it for
     * unpaid and in-progress orders.
     */
    private String uuid;

    public OrderListAdapter(String uuid) {
        super(R.layout.item_order);
        this.uuid = uuid;
    }

    /**
     * Runs for every bind, including recycled holders, so every view whose state depends on the
     * item is written again here.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {

        // Holders are recycled, so every optional view starts hidden. Only the status switch below
        // turns views back on; otherwise a holder reused from a cancelled row would still show its
        // delete button.
        helper.setGone(R.id.btn_pay_cancle, false);
        helper.setGone(R.id.btn_pay_pay, false);
        helper.setGone(R.id.btn_sure_over, false);
        helper.setGone(R.id.btn_already_comment, false);
        helper.setGone(R.id.btn_comment, false);
        helper.setGone(R.id.btn_del, false);
        helper.setGone(R.id.tv_time, false);
        helper.setGone(R.id.tv_query, false);

        helper.setText(R.id.tv_order_num, "订单编号：" + item.getWorkNo());
        helper.setText(R.id.tv_order_name, item.getWorkName());
        helper.setText(R.id.tv_time, "有效期 : " + item.getWorkEndTime());
        helper.setText(R.id.tv_send_name, item.getSendName());
        helper.setText(R.id.tv_get_name, item.getGetName());

        // One status drives both payment lines and the button switch, so the sender and receiver
        // texts always agree with the status label.
        WorkOrderStatus status = item.getStatus();

        OrderWorkPayType sendPayType = item.getSendPayType();
        // Sender line, no-guarantee pay type: the amount is always a literal 0. Complete and
        // cancel share the returned wording; every other status gets the member-exempt wording.
        if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
            if (WorkOrderStatus.complete.equals(status)) {
                helper.setText(R.id.tv_send_pay_status,
                        "保障金已退回" + " ¥ " + 0 + " 元");
            }else if (WorkOrderStatus.cancel.equals(status)){
                helper.setText(R.id.tv_send_pay_status,
                        "保障金已退回" + " ¥ " + 0 + " 元");
            }else {
                helper.setText(R.id.tv_send_pay_status,
                        "会员免保障金" + " ¥ " + 0 + " 元");
            }
        } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
            // Guarantee pay type. Because of the cast, the fee is divided as a double: 12345
            // becomes 123.45 before AppUtils.formatFloor formats it, instead of being cut to 123.
            if (WorkOrderStatus.complete.equals(status)){
                helper.setText(R.id.tv_send_pay_status,
                        "保障金已退回" + " ¥ " + AppUtils.formatFloor((double)item.getSendTotalFee() / 100) + "元");
            }else if (WorkOrderStatus.cancel.equals(status)){
                // On cancel, an empty sender order number selects the awaiting-payment wording and
                // any other value selects the refunded wording. The parentheses around the ternary
                // make the amount follow either prefix.
                helper.setText(R.id.tv_send_pay_status,
                        (TextUtils.isEmpty(item.getSendOrderNo()) ? "待支付保障金 ¥ " : "保障金已退回" +" ¥ ") + AppUtils.formatFloor((double)item.getSendTotalFee() / 100) + "元");
            }else {
                // For statuses other than complete and cancel, the sender order number again
                // decides the wording: empty gives awaiting payment, non-empty gives paid.
                helper.setText(R.id.tv_send_pay_status,
                        (TextUtils.isEmpty(item.getSendOrderNo()) ? "待支付保障金 ¥ " : "已支付保障金 ¥ ") + AppUtils.formatFloor((double)item.getSendTotalFee() / 100) + "元");

            }

        } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
            // Project-funds pay type uses the same three-way split, with arrival wording on
            // complete and the order-number test on cancel and other statuses.
            if (WorkOrderStatus.complete.equals(status)) {
                helper.setText(R.id.tv_send_pay_status,
                        "工程款已到账 ¥ " + AppUtils.formatFloor((double)item.getSendTotalFee() / 100) + "元");
            }else if (WorkOrderStatus.cancel.equals(status)){
                helper.setText(R.id.tv_send_pay_status,
                        (TextUtils.isEmpty(item.getSendOrderNo()) ? "待支付工程款 ¥ " : "工程款已退回" +" ¥ ") + AppUtils.formatFloor((double)item.getSendTotalFee() / 100) + "元");

            }else {
                helper.setText(R.id.tv_send_pay_status,
                        (TextUtils.isEmpty(item.getSendOrderNo()) ? "待支付工程款 ¥ " : "已支付工程款 ¥ ") + AppUtils.formatFloor((double)item.getSendTotalFee() / 100) + "元");
            }
        }

        // Receiver line mirrors the sender block but reads the receiver's pay type, total fee and
        // order number, and writes to tv_get_name_pay_status.
        OrderWorkPayType getPayType = item.getGetPayType();
        if (getPayType.equals(OrderWorkPayType.noGuarantee)) {
            if (WorkOrderStatus.complete.equals(status)){
                helper.setText(R.id.tv_get_name_pay_status,
                        "保障金已退回" + " ¥ " + 0 + " 元");
            }else if (WorkOrderStatus.cancel.equals(status)){
                helper.setText(R.id.tv_get_name_pay_status,
                        "保障金已退回" + " ¥ " + 0 + " 元");
            }else {
                helper.setText(R.id.tv_get_name_pay_status,
                        "会员免保障金" + " ¥ " + 0 + " 元");
            }
        } else if (getPayType.equals(OrderWorkPayType.guarantee)) {

            if (WorkOrderStatus.complete.equals(status)){
                helper.setText(R.id.tv_get_name_pay_status,
                        "保障金已退回" + " ¥ " + AppUtils.formatFloor((double)item.getGetTotalFee() / 100) + "元");
            }else if (WorkOrderStatus.cancel.equals(status)){
                helper.setText(R.id.tv_get_name_pay_status,
                        (TextUtils.isEmpty(item.getGetOrderNo()) ? "待支付保障金 ¥ " : "保障金已退回" +" ¥ ") + AppUtils.formatFloor((double)item.getGetTotalFee() / 100) + "元");
            }else {
                helper.setText(R.id.tv_get_name_pay_status,
                        (TextUtils.isEmpty(item.getGetOrderNo()) ? "待支付保障金 ¥ " : "已支付保障金 ¥ ") + AppUtils.formatFloor((double)item.getGetTotalFee() / 100) + "元");

            }

        } else if (getPayType.equals(OrderWorkPayType.projectFunds)) {

            if (WorkOrderStatus.complete.equals(status)){
                helper.setText(R.id.tv_get_name_pay_status,
                        "工程款已到账 ¥ " + AppUtils.formatFloor((double)item.getGetTotalFee() / 100) + "元");
            }else if (WorkOrderStatus.cancel.equals(status)){
                helper.setText(R.id.tv_get_name_pay_status,
                        (TextUtils.isEmpty(item.getGetOrderNo()) ? "待支付工程款 ¥ " : "工程款已退回" +" ¥ ") + AppUtils.formatFloor((double)item.getGetTotalFee() / 100) + "元");
            }else {
                helper.setText(R.id.tv_get_name_pay_status,
                        (TextUtils.isEmpty(item.getGetOrderNo()) ? "待支付工程款 ¥ " : "已支付工程款 ¥ ") + AppUtils.formatFloor((double)item.getGetTotalFee() / 100) + "元");

            }

        }

        // Unpaid orders show the status label, the cancel button and the expiry line. The pay
        // button is made visible here, then overridden below by the viewer's own order number.
        if (WorkOrderStatus.unpaid.equals(status)) {
            helper.setText(R.id.tv_status, "待支付");
            helper.setGone(R.id.btn_pay_cancle, true);
            helper.setGone(R.id.btn_pay_pay, true);
            helper.setGone(R.id.tv_time, true);
            // Viewer is the sender: the pay button stays visible only while sendOrderNo is empty.
            // A non-empty number hides it, even though the cancel button stays.
            if (uuid.equals(item.getSendUuid())) {
                helper.setGone(R.id.btn_pay_pay, TextUtils.isEmpty(item.getSendOrderNo()));
                // Both deposit pay types share one label; only project funds gets the funds label.
                if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
                    helper.setText(R.id.btn_pay_pay, "支付保障金"); //免保证金
                } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
                    helper.setText(R.id.btn_pay_pay, "支付保障金"); //支付保证金
                } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
                    helper.setText(R.id.btn_pay_pay, "支付工程款");
                }
            } else {
                // Viewer is the receiver, or any user whose uuid differs from the sender's: the
                // same rule applies, using getOrderNo and the receiver's pay type.
                helper.setGone(R.id.btn_pay_pay, TextUtils.isEmpty(item.getGetOrderNo()));
                if (OrderWorkPayType.noGuarantee.equals(getPayType)) {
                    helper.setText(R.id.btn_pay_pay, "支付保障金");  //免保证金
                } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
                    helper.setText(R.id.btn_pay_pay, "支付保障金");
                } else if (OrderWorkPayType.projectFunds.equals(getPayType)){
                    helper.setText(R.id.btn_pay_pay, "支付工程款");
                }
            }
        } else if (WorkOrderStatus.proceed.equals(status)) {
            // In-progress orders show the confirm button and the query label. The viewer's own ok
            // flag decides the button's text and whether it is enabled.
            helper.setText(R.id.tv_status, "施工中");
            helper.setGone(R.id.btn_sure_over, true);
            helper.setGone(R.id.tv_query, true);
            if (uuid.equals(item.getSendUuid())) {
                // Flag Y means the viewer has already confirmed. Deposit types show the
                // waiting-for-other-party text, project funds shows the completed text, and the
                // button is disabled in every case.
                if (YesOrNo.Y.equals(item.getSendOk())) {
                    if (OrderWorkPayType.noGuarantee.equals(sendPayType)) {
                        helper.setText(R.id.btn_sure_over, "等待对方确认");
                    } else if (OrderWorkPayType.guarantee.equals(sendPayType)) {
                        helper.setText(R.id.btn_sure_over, "等待对方确认");
                    } else if (OrderWorkPayType.projectFunds.equals(sendPayType)) {
                        helper.setText(R.id.btn_sure_over, "已完工");
                    }

                    helper.setEnabled(R.id.btn_sure_over, false);
                } else {
                    // Not yet confirmed: the button is enabled and its click listener is
                    // registered only on this path. The common block at the end does not register
                    // btn_sure_over.
                    helper.setText(R.id.btn_sure_over, "确认完工");
                    helper.setEnabled(R.id.btn_sure_over, true);
                    helper.addOnClickListener(R.id.btn_sure_over);
                }
            } else {
                if (YesOrNo.Y.equals(item.getGetOk())) {
                    if (OrderWorkPayType.noGuarantee.equals(getPayType)){
                        helper.setText(R.id.btn_sure_over, "等待对方确认");
                    } else if (OrderWorkPayType.guarantee.equals(getPayType)) {
                        helper.setText(R.id.btn_sure_over, "等待对方确认");
                    } else if (OrderWorkPayType.projectFunds.equals(getPayType)){
                        helper.setText(R.id.btn_sure_over, "已完工");
                    }
                    helper.setEnabled(R.id.btn_sure_over, false);
                } else {
                    helper.setText(R.id.btn_sure_over, "确认完工");
                    helper.setEnabled(R.id.btn_sure_over, true);
                    helper.addOnClickListener(R.id.btn_sure_over);
                }
            }

        } else if (WorkOrderStatus.complete.equals(status)) {
            // Completed orders show exactly one of the two comment buttons: commentStatus true
            // shows the already-commented button, false shows the comment button.
            helper.setText(R.id.tv_status, "已完工");
            helper.setGone(R.id.btn_already_comment, item.isCommentStatus());
            helper.setGone(R.id.btn_comment, !item.isCommentStatus());
        } else if (WorkOrderStatus.cancel.equals(status)){
            // Cancelled orders only gain the delete button.
            helper.setText(R.id.tv_status, "已取消");
            helper.setGone(R.id.btn_del, true);
        }


        // These listeners are registered on every bind whatever the status. Views left GONE above
        // get no taps, so only the buttons this status shows can fire.
        helper.addOnClickListener(R.id.btn_pay_cancle);
        helper.addOnClickListener(R.id.btn_pay_pay);
        helper.addOnClickListener(R.id.tv_query);
        helper.addOnClickListener(R.id.btn_comment);
        helper.addOnClickListener(R.id.btn_del);
        helper.addOnClickListener(R.id.ll_item);

    }
}
