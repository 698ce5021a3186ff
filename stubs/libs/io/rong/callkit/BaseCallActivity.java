// Stand-in for the not-served RongCloud call kit (io.rong.callkit, 2.x API), an audio/video call
// service that can't be had here: the base of a call screen. No call server exists, so no call ever
// starts: the screen only says that calls are unavailable, and the call events (never fired here)
// do nothing except closing the screen when the call ends or fails.
package io.rong.callkit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

public class BaseCallActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("通话服务不可用");
        setContentView(notice);
    }

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        finish();
    }

    public void onRemoteUserRinging(String userId) {
    }

    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
    }

    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    public void onError(RongCallCommon.CallErrorCode errorCode) {
        finish();
    }

    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }

    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
    }

    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    public void onNetworkSendLost(int lossRate, int delay) {
    }

    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
    }

    public void onAudioLevelSend(String audioLevel) {
    }

    public void onAudioLevelReceive(HashMap<String, String> audioLevelMap) {
    }

    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView remoteVideo) {
    }

    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
    }
}
