package com.evteren.library_base.event;

/**
 * Asks the group screens to reload; message says what changed (e.g. "refresh_group_user").
 */
public class GroupHomeRefreshEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
