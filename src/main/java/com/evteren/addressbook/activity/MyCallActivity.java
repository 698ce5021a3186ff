/*
 * Subclasses the RongCloud call activity base, and each overridden call, remote-user, media,
 * network and audio callback only passes its own arguments on to the base class. All behaviour
 * therefore comes from the base class.
 */
package com.evteren.addressbook.activity;

import android.view.SurfaceView;

import io.rong.callkit.BaseCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

/**
 * Every override here is a pure pass-through, so custom behaviour can go before or after any super
 * call without changing the arguments the base class receives.
 */
public class MyCallActivity extends BaseCallActivity {

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallOutgoing(callSession, localVideo);
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        // The disconnect reason goes on untouched, so any teardown in the base class runs as
        // before.
        super.onCallDisconnected(callSession, reason);
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        super.onRemoteUserRinging(userId);
    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        // The remote video surface and userType are handed on as given, so the base class places
        // the remote view itself.
        super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        super.onRemoteUserInvited(userId, mediaType);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        super.onRemoteUserLeft(userId, reason);
    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        super.onMediaTypeChanged(userId, mediaType, video);
    }

    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        super.onError(errorCode);
    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        super.onRemoteCameraDisabled(userId, disabled);
    }

    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
        super.onRemoteMicrophoneDisabled(userId, disabled);
    }

    /**
     * Loss figures are passed on untouched, with no filtering or scaling.
     */
    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
        super.onNetworkReceiveLost(userId, lossRate);
    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {
        super.onNetworkSendLost(lossRate, delay);
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
        super.onFirstRemoteVideoFrame(userId, height, width);
    }

    @Override
    public void onAudioLevelSend(String s) {
        super.onAudioLevelSend(s);
    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> audioLevelMap) {
        // The audio level map is passed on as the same object.
        super.onAudioLevelReceive(audioLevelMap);
    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView remoteVideo) {
        super.onRemoteUserPublishVideoStream(userId, streamId, tag, remoteVideo);
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
        super.onRemoteUserUnpublishVideoStream(userId, streamId, tag);
    }
}
