// Stand-in for the not-served RongCloud IM lib's message bodies (io.rong.message, 2.x API), an IM
// service that can't be had here: a group notification. The app puts its own JSON instruction
// (addGroup, changeGroupName, updateGroupName, Add...) in operation.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class GroupNotificationMessage extends MessageContent {

    private String operatorUserId;
    private String operation;
    private String data;
    private String message;

    public static GroupNotificationMessage obtain(String operatorUserId, String operation, String data, String message) {
        GroupNotificationMessage notification = new GroupNotificationMessage();
        notification.operatorUserId = operatorUserId;
        notification.operation = operation;
        notification.data = data;
        notification.message = message;
        return notification;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
