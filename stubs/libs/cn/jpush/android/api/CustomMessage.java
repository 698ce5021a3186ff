// Stand-in for the not-served JPush SDK (cn.jpush.android): a custom (pass-through) message as the
// push service hands it to JPushMessageReceiver.onMessage. No push server is rebuilt here.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String contentType;
    /** JSON text with the sender's extra fields. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
