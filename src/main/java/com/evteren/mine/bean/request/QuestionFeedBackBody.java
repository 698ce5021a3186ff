package com.evteren.mine.bean.request;

/**
 * User feedback text; photo is a comma-separated list of picture URLs, null when none.
 */
public class QuestionFeedBackBody {
    private String uuid;
    private String content;
    private String photo;

    public QuestionFeedBackBody(String uuid, String content) {
        this.uuid = uuid;
        this.content = content;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
