// Stand-in for the not-served RongCloud IM library (io.rong.imlib, 2.x API): only the conversation
// kinds the screens name.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        DISCUSSION,
        GROUP,
        CUSTOMER_SERVICE,
        APP_PUBLIC_SERVICE,
        PUBLIC_SERVICE,
        ENCRYPTED
    }
}
