package com.evteren.mine.bean.request;

/**
 * A rating of a finished work order. levelType is "good", "middle" or "bad"; images is a
 * comma-separated list of uploaded picture URLs and stays null when none were picked.
 */
public class OrderCommentDetailsCommitRequest {
    private long workId;
    private String workNo;
    private String replyUuid;
    private String levelType;
    private String content;
    private String images;

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public void setReplyUuid(String replyUuid) {
        this.replyUuid = replyUuid;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
