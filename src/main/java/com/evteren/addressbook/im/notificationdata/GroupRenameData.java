package com.evteren.addressbook.im.notificationdata;

/**
 * Payload of the group notification sent when the group is renamed (content "changeGroupName",
 * text = new group name, userName = who renamed it) or when a member changes the nickname in the
 * group (content "updateGroupName", text = new nickname).
 */
public class GroupRenameData {

    private String content;
    private ExtraBean extra;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public static class ExtraBean {

        private String text;
        private String uuid;
        private String userName;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
