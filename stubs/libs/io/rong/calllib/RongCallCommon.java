// Stand-in for the not-served RongCloud call library (io.rong.calllib, 2.x API), an audio/video call
// service that can't be had here: the call enums.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, NO_RESPONSE, NETWORK_ERROR, REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP,
        REMOTE_NO_RESPONSE, REMOTE_NETWORK_ERROR
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND, NETWORK_UNAVAILABLE, UNKNOWN
    }
}
