/*
 * Receives JPush callbacks and turns their JSON extras into app-wide events or screen navigation.
 * Custom messages come through onMessage, whose extras must hold messageType and tradeType; they
 * become an unread PushMessageTypeEvent and, for some trade types, a UserAuthStatusRefreshEvent,
 * both sent through EventBusHelper. Opened notifications come through onNotifyMessageOpened, whose
 * extras must also hold tradeId; messageType and then tradeType choose an ARouter path and often a
 * tab position. The remaining callbacks only log or pass straight to the parent receiver.
 */
package com.evteren.jieyoulian.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.bean.MessageType;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.event.PushMessageTypeEvent;
import com.evteren.library_base.event.UserAuthStatusRefreshEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Logs the raw extras before any parsing, so payloads that later fail to parse still
        // appear in the log.
        KLog.e("[onMessage] " + customMessage.extra);
        try {
            // TextUtils.isEmpty is true for both null and empty extras, so such messages post no
            // event at all.
            if (!TextUtils.isEmpty(customMessage.extra)) {
                JSONObject jsonObject = new JSONObject(customMessage.extra);
                // getString throws JSONException when a key is missing, and the catch below
                // swallows it before anything is posted, so both messageType and tradeType are
                // required.
                String messageType = jsonObject.getString("messageType");
                String tradeType = jsonObject.getString("tradeType");
                PushMessageTypeEvent typeEvent = new PushMessageTypeEvent();
                // Every parsed message is flagged unread, whatever its type.
                typeEvent.setUnRead(true);
                if (TextUtils.equals("system", messageType)) {
                    typeEvent.setMessageType(MessageType.system);
                    // For these trade types a UserAuthStatusRefreshEvent is posted ahead of the
                    // type event. companyFrok is listed here but has no branch of its own in
                    // onNotifyMessageOpened, so opening its notification falls through to the
                    // message center.
                    if ("checkPersonalSuccess".equals(tradeType) ||
                            "checkPersonalError".equals(tradeType) ||
                            "checkTradenvqSuccess".equals(tradeType) ||
                            "checkTradenvqError".equals(tradeType) ||
                            "checkCompanySuccess".equals(tradeType) ||
                            "checkCompanyError".equals(tradeType) ||
                            "companyFrok".equals(tradeType)) {
                        UserAuthStatusRefreshEvent refreshEvent = new UserAuthStatusRefreshEvent();
                        EventBusHelper.post(refreshEvent);
                    }
                } else if (TextUtils.equals("group", messageType)) {
                    typeEvent.setMessageType(MessageType.group);
                }
                // A messageType other than system or group still posts the event, with its type
                // left at whatever PushMessageTypeEvent holds by default.
                EventBusHelper.post(typeEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a screen for a tapped notification, chosen by messageType and then tradeType. Publish
     * results go to MyPublishActivity tabs, and order types go to orderlistActivity positions:
     * orderUnpaidPayment 0, orderProceedPayment and orderProjectFundsAffirm both 1,
     * orderGuaranteeAffirm 2, orderRefund 3. orderRefundAccount, saveMoney and getMoney open the
     * wallet, and saveScore and goodsReturnIntegral open the same integral page.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {

        KLog.e("[onNotifyMessageOpened] " + notificationMessage.notificationExtras);
        try {
            // Null or empty extras open nothing.
            if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
                JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
                String messageType = jsonObject.getString("messageType");
                String tradeType = jsonObject.getString("tradeType");
                // tradeId is read for every type, so a payload without it throws JSONException and
                // no screen opens, even for types that never use the id.
                String tradeId = jsonObject.getString("tradeId");
                if (TextUtils.equals("system", messageType)) {
                    // The four publish families map to tab positions in order: mechanicalvehicle
                    // 0, car 1, firm 2, team 3. For example, carNotShow opens position 1.
                    if ("mechanicalvehicleCheckSuccess".equals(tradeType) ||
                            "mechanicalvehicleCheckError".equals(tradeType) ||
                            "mechanicalvehicleNotShow".equals(tradeType)) {
                        ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 0).navigation();
                    } else if ("carCheckSuccess".equals(tradeType) ||
                            "carCheckError".equals(tradeType) ||
                            "carNotShow".equals(tradeType)) {
                        ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 1).navigation();
                    } else if ("firmCheckSuccess".equals(tradeType) ||
                            "firmCheckError".equals(tradeType) ||
                            "firmNotShow".equals(tradeType)) {
                        ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 2).navigation();

                    } else if ("teamCheckSuccess".equals(tradeType) ||
                            "teamCheckError".equals(tradeType) ||
                            "teamNotShow".equals(tradeType)) {
                        ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 3).navigation();
                    } else if ("orderUnpaidPayment".equals(tradeType)) {
                        //订单支付中
                        ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 0).navigation();

                    } else if ("orderProceedPayment".equals(tradeType)) {
                        //收款中
                        ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 1).navigation();

                    } else if ("orderRefundAccount".equals(tradeType)) {
                        //退款到账
                        ARouter.getInstance().build("/mine/mywalletactivity/").navigation();

                    } else if ("orderRefund".equals(tradeType)) {
                        //已退款
                        ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 3).navigation();

                    } else if ("orderGuaranteeAffirm".equals(tradeType)) {
                        //已打款
                        ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 2).navigation();

                    } else if ("orderProjectFundsAffirm".equals(tradeType)) {
                        //已付款
                        ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 1).navigation();

                    } else if ("orderComment".equals(tradeType)) {
                        //评论
                        String uuid = SPUtil.read("userInfo", "uuid", "");
                        // When the companystate stored under userInfo is "1", the company page
                        // opens for tradeId. Any other value, including an unset one read as "",
                        // opens the person center with the stored uuid, which is "" if it was
                        // never saved.
                        if ("1".equals(SPUtil.read("userInfo", "companystate", ""))) {
                            // An empty tradeId skips navigation. A non-numeric one makes
                            // Integer.parseInt throw NumberFormatException, which is not a
                            // JSONException and so is not caught by this method.
                            if (!TextUtils.isEmpty(tradeId)) {
                                ARouter.getInstance().build("/address/CompanyActivity/").withInt("id", Integer.parseInt(tradeId)).navigation();
                            }
                        } else {
                            ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", uuid).navigation();
                        }
                    } else if ("saveScore".equals(tradeType)) {
                        //积分充值
                        ARouter.getInstance().build("/mine/Myintegralactuivity/").navigation();
                    } else if ("goodsReturnIntegral".equals(tradeType)) {
                        //积分退款
                        ARouter.getInstance().build("/mine/Myintegralactuivity/").navigation();

                    } else if ("saveMoney".equals(tradeType) || "getMoney".equals(tradeType)) {
                        //充值、提现
                        ARouter.getInstance().build("/mine/mywalletactivity/").navigation();
                    } else if ("checkPersonalSuccess".equals(tradeType) || "checkPersonalError".equals(tradeType)) {
                        //个人认证-跳转个人认证页面
                        ARouter.getInstance().build("/mine/personauth/").navigation();
                    } else if ("checkTradenvqSuccess".equals(tradeType) || "checkTradenvqError".equals(tradeType)) {
                        //交易认证-跳转交易认证页面
                        ARouter.getInstance().build("/mine/tradeauth/").navigation();
                    } else if ("checkCompanySuccess".equals(tradeType) || "checkCompanyError".equals(tradeType)) {
                        //企业认证-跳转企业认证页面
                        ARouter.getInstance().build("/mine/companyauth/").navigation();
                    } else {
                        // Any other system tradeType, including companyFrok, falls back to the
                        // message center with messageType 0.
                        ARouter.getInstance().build("/second/MessageCenterActivity/").withInt("messageType", 0).navigation();
                    }
                } else if (TextUtils.equals("group", messageType)) {
                    // Group trade types other than these four open nothing, and messageTypes other
                    // than system or group open nothing either.
                    if ("checkGroupError".equals(tradeType) || "addGroupReject".equals(tradeType)) {
                        //审核群或加群被拒绝，回到主页第三个标签
                        MainBottomSelectEvent selectEvent = new MainBottomSelectEvent();
                        // The tab-select event for position 2 is posted before the main activity
                        // is opened.
                        selectEvent.setSelectPosition(2);
                        EventBusHelper.post(selectEvent);
                        ARouter.getInstance().build("/main/mainactivity/").navigation();
                    } else if ("checkGroupSuccess".equals(tradeType) || "addGroupSuccess".equals(tradeType)) {
                        //审核群或加群成功，直接跳转群聊
                        if (!TextUtils.isEmpty(tradeId)) {
                            // groupId is passed as a long, so tradeId must parse with
                            // Long.parseLong. An empty tradeId skips navigation.
                            ARouter.getInstance().build("/interest/groupactivity/").withLong("groupId", Long.parseLong(tradeId)).navigation();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs which notification button was pressed; no other action is taken for any extra
     * value.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        KLog.e("[onMultiActionClicked] 用户点击了通知栏按钮");
        // The button's extra is read from the JPush action-extra key; a null value is logged and
        // ends the method.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            KLog.e("ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            KLog.e("[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            KLog.e("[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            KLog.e("[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            KLog.e("[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    /**
     * From here on, callbacks only log their arguments or delegate to the JPushMessageReceiver
     * defaults.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        KLog.e("[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        KLog.e("[onNotifyMessageDismiss] " + notificationMessage);

    }

    @Override
    public void onRegister(Context context, String s) {
        KLog.e("[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        KLog.e("[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        KLog.e("[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        // Calls the parent first, then logs whether notifications are on and the reported source
        // value.
        super.onNotificationSettingsCheck(context, b, i);
        KLog.e("[onNotificationSettingsCheck] isOn:" + b + ",source:" + i);

    }
}
