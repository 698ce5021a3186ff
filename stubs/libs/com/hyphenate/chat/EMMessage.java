// Stand-in for the not-served Hyphenate (Easemob) IM SDK (com.hyphenate): a chat message. No IM
// server is here, so none is ever received.
package com.hyphenate.chat;

public class EMMessage {

    private final String from;

    EMMessage(String from) {
        this.from = from;
    }

    /** The sender's chat user name. */
    public String getFrom() {
        return from;
    }
}
