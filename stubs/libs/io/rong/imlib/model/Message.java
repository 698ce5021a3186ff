// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: one message (target, type, body). The id, sender and time are filled in when the local
// in-memory store keeps it.
package io.rong.imlib.model;

public class Message {

    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private int messageId;
    private String senderUserId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    /** @return the local store's id of this message, 0 until it is stored. */
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
