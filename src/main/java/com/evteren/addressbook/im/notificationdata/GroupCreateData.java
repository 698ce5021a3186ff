package com.evteren.addressbook.im.notificationdata;

/**
 * Payload of the group notification sent when a group is created or members are invited: content
 * is "addGroup", extra carries the text shown in the chat, the invited uuids and the group's name
 * and photo.
 */
public class GroupCreateData {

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
        /**
         * Comma-separated uuids of the invited users.
         */
        private String uuid;
        private String gName;
        private String gPhoto;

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

        public String getgName() {
            return gName;
        }

        public void setgName(String gName) {
            this.gName = gName;
        }

        public String getgPhoto() {
            return gPhoto;
        }

        public void setgPhoto(String gPhoto) {
            this.gPhoto = gPhoto;
        }
    }
}
