package com.evteren.library_base.event;

/**
 * The guide step that just finished, named by the page it came from ("homepage", "second",
 * "interest"...).
 */
public class GuideEvent {
    private String from;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
