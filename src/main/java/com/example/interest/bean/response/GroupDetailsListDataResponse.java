/*
 * Carries a page of posts: a page count and records. Each Records entry is one post with its text,
 * images, address, date, counts, the viewer's state and its author in User. Records alone has
 * setters, and only for likeTotal, commentTotal and clickStatus, so those three can change after
 * loading while every other field stays as filled.
 */
package com.example.interest.bean.response;

import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * A page of the posts of a group (api/groupinfo/pager).
 */
public class GroupDetailsListDataResponse {

    private int pages;
    /**
     * Null if never filled; check before iterating.
     */
    private List<Records> records;

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One post. The detail screen also builds one to report new like and comment counts back to
     * the list.
     */
    public static class Records {

        /**
         * id and groupId are ints, matching the int groupInfoId and groupId that
         * GetCommentListBody takes, so they pass straight into a comment page request.
         */
        private int id;
        private int groupId;
        private String content;
        // comma-separated URLs
        private String images;
        private String addressDesc;
        private String createDate;
        /**
         * Not tied to clickStatus in code: setting one never changes the other, so toggling a like
         * must update both, for example 5 to 6 together with the status.
         */
        private int likeTotal;
        /**
         * Set through setCommentTotal without bounds, so any int, even a negative one, is stored
         * as given.
         */
        private int commentTotal;
        private YesOrNo clickStatus;
        private YesOrNo isFriend;
        /**
         * Can be null if never filled; check before reading the author's name or picture.
         */
        private User user;

        public int getId() {
            return id;
        }

        public int getGroupId() {
            return groupId;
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

        public int getLikeTotal() {
            return likeTotal;
        }

        public void setLikeTotal(int likeTotal) {
            this.likeTotal = likeTotal;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public YesOrNo getClickStatus() {
            return clickStatus;
        }

        public void setClickStatus(YesOrNo clickStatus) {
            this.clickStatus = clickStatus;
        }

        public YesOrNo getIsFriend() {
            return isFriend;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * The author.
     */
    public static class User {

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
