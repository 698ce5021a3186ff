// Stand-in for the not-served JPush SDK (cn.jpush.android): a notification as the push service
// hands it to JPushMessageReceiver (arrived / opened / dismissed). No push server is rebuilt here.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON text with the sender's extra fields. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
