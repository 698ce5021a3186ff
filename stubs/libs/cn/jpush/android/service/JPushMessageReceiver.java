// Stand-in for the not-served JPush SDK (cn.jpush.android): the base receiver whose callbacks an app
// overrides. The push server is not rebuilt: alias results come from JPushInterface, and a custom
// message or a notification event arrives only as a broadcast someone playing the push service sends
// to the receiver's action: a notification that arrived or was opened (JPushInterface
// .EXTRA_NOTIFICATION_EVENT) goes to onNotifyMessageArrived / onNotifyMessageOpened, a custom message
// (EXTRA_MESSAGE / EXTRA_EXTRA) to onMessage.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_EVENT);
        if (event != null) {
            NotificationMessage notification = new NotificationMessage();
            notification.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            notification.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            notification.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            notification.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            if (JPushInterface.NOTIFICATION_OPENED.equals(event)) {
                onNotifyMessageOpened(context, notification);
            } else if (JPushInterface.NOTIFICATION_ARRIVED.equals(event)) {
                onNotifyMessageArrived(context, notification);
            }
        } else if (intent.hasExtra(JPushInterface.EXTRA_MESSAGE) || intent.hasExtra(JPushInterface.EXTRA_EXTRA)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
