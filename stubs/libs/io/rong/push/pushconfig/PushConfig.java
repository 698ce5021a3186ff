// Stand-in for the not-served RongCloud push library (io.rong.push, 2.x API), an outside push service
// that can't be had here: the push settings; the app enables no third-party channel.
package io.rong.push.pushconfig;

public class PushConfig {

    private PushConfig() {
    }

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
