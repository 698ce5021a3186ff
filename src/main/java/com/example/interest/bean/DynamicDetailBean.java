/*
 * Holds one group post from the server's reply, with the post's own fields and counts and a nested
 * author. It only exposes getters: the "Y"/"N" flags and the joined image list reach callers as
 * raw strings and are never converted here.
 */
package com.example.interest.bean;

/**
 * One group post with its author (api/groupinfo/read). isFriend and clickStatus (the viewer
 * liked it) are "Y" or "N"; images is a comma-separated list of URLs.
 */
public class DynamicDetailBean {

    private int id;
    private String content;
    private String images;
    private String addressDesc;
    private String createDate;
    private String isFriend;
    private String clickStatus;
    /**
     * int fields start at 0, so a count missing from the reply reads as 0.
     */
    private int likeTotal;
    private int commentTotal;
    /**
     * Null when the reply carries no author, so check it before reading the author's fields.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public String getClickStatus() {
        return clickStatus;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The author.
     */
    public static class UserBean {

        private String uuid;
        private String nickName;
        private String headPic;

        public String getUuid() {
            return uuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
