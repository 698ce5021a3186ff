// Stand-in for the not-served Umeng push SDK (com.umeng.message): the push service is an outside
// server and is not rebuilt. No device is registered and no message is ever pushed.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /**
     * Called as each screen starts; the real agent reports it to the push server's statistics,
     * which is not here, so nothing is sent.
     */
    public void onAppStart() {
    }
}
