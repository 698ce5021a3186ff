// Stand-in for the not-served RongCloud push library (io.rong.push, 2.x API), an outside push service
// that can't be had here: the app's receiver of push notifications. No push channel exists, so no
// broadcast carries a notification and onReceive has nothing to hand on.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** @return true when the app shows the notification itself. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** @return true when the app handles the click itself. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** Told the device token of a third-party push channel, or the error getting it. */
    public void onThirdPartyPushState(PushType pushType, String thirdPartyToken, long errorCode) {
    }
}
