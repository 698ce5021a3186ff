// Stand-in for the not-served Umeng push SDK (com.umeng.message): message tracking reports to the
// push server, which is not here, so a tracked click is only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack sInstance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void trackMsgClick(UMessage message) {
        Log.d("UTrack", "message clicked: " + message.title);
    }
}
