package com.evteren.addressbook.im.notificationdata;

/**
 * Payload of a contact notification, sent as the JSON operation of a ContactNotificationMessage
 * when a friend request is accepted. type "add" marks an accepted request; extra is the uuid of the
 * user who accepted; text is the greeting that the receiving side sends back as a text message.
 */
public class AcceptResponse {

    private String content;
    private String extra;
    private String userName;
    private String userHead;
    private String type;
    private String text;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
