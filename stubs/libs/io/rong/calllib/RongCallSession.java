// Stand-in for the not-served RongCloud call library (io.rong.calllib, 2.x API), an audio/video call
// service that can't be had here: one call's description. No call is ever made here.
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

public class RongCallSession {

    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;

    public RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId,
                           RongCallCommon.CallMediaType mediaType) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getCallId() {
        return callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
