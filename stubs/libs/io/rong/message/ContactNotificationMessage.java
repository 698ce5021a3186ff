// Stand-in for the not-served RongCloud IM lib's message bodies (io.rong.message, 2.x API), an IM
// service that can't be had here: a contact (friendship) notification. The app puts its own
// instruction ("Delete" or a JSON text) in operation.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {

    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;

    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        ContactNotificationMessage notification = new ContactNotificationMessage();
        notification.operation = operation;
        notification.sourceUserId = sourceUserId;
        notification.targetUserId = targetUserId;
        notification.message = message;
        return notification;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }
}
