// Stand-in for the not-served RongCloud push library (io.rong.push, 2.x API), an outside push service
// that can't be had here: the content of one push notification.
package io.rong.push.notification;

public class PushNotificationMessage {

    private final String pushContent;
    private final String pushData;
    private final String extra;

    public PushNotificationMessage(String pushContent, String pushData, String extra) {
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.extra = extra;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getExtra() {
        return extra;
    }
}
