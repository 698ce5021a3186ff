package com.evteren.library_base.event;

/**
 * Asks the "my publish" list at position (a tab index as text) to reload.
 */
public class MyPublishRefreshEvent {
    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
