package com.evteren.homepage.bean.response;

/**
 *选择城市后刷新列表的事件
 */
public class MessageEvent {
    /**
     * The picked area, "省-市-区"; receivers ignore it when it is one character or less.
     */
    private String message;
    private String district;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
