// Stand-in for the not-served RongCloud push library (io.rong.push, 2.x API), an outside push service
// that can't be had here: the app's receiver of push notifications. No push channel exists; a
// notification arrives or is clicked only as a broadcast someone playing the push service sends with
// ACTION_MESSAGE_ARRIVED / ACTION_MESSAGE_CLICKED and the string extras pushType (a PushType name,
// RONG when absent), pushContent, pushData and extra; onReceive hands it to the callback.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("pushContent"),
                intent.getStringExtra("pushData"), intent.getStringExtra("extra"));
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, pushType, message);
        }
    }

    /** @return true when the app shows the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** @return true when the app handles the click itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** Told the device token of a third-party push channel, or the error getting it. */
    public void onThirdPartyPushState(PushType pushType, String thirdPartyToken, long errorCode) {
    }
}
