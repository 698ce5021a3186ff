/*
 * Pairs a Rong IM conversation type with its target id.
 */
package com.evteren.addressbook.im;

import io.rong.imlib.model.Conversation;

public class ConversationRecord {
    public Conversation.ConversationType conversationType;
    public String targetId;
}
