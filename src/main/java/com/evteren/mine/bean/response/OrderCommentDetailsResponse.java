package com.evteren.mine.bean.response;

/**
 * The work summary shown on an order's rating screen; replyUuid is the user being rated.
 */
public class OrderCommentDetailsResponse {
    private String text;
    private String workTime;
    private String workAddress;
    private String replyUuid;

    public String getText() {
        return text;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getReplyUuid() {
        return replyUuid;
    }
}
