/*
 * Carries a comment to post on a group dynamic. The constructor fixes the group, dynamic and user
 * ids. Comment way, reply target, text and images stay null until their setters are called, so a
 * caller sets only what applies.
 */
package com.example.interest.requestbody;

public class CommitCommentBody {

    private int groupId;
    private int groupInfoId;//动态id
    private String uuid;
    private String commentWay;
    private String replyUuid;
    private String content;
    private String images;

    public CommitCommentBody(int groupId, int groupInfoId, String uuid) {
        this.groupId = groupId;
        this.groupInfoId = groupInfoId;
        this.uuid = uuid;
    }

    public String getCommentWay() {
        return commentWay;
    }

    public void setCommentWay(String commentWay) {
        this.commentWay = commentWay;
    }

    public String getReplyUuid() {
        return replyUuid;
    }

    public void setReplyUuid(String replyUuid) {
        this.replyUuid = replyUuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
