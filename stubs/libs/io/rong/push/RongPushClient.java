// Stand-in for the not-served RongCloud push library (io.rong.push, 2.x API), an outside push service
// that can't be had here: the configuration is kept, but no push channel is ever opened, so no
// notification arrives.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
