// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: a public-service account's profile as the server would describe it. No server exists,
// so none is ever found; the type is only what the app's callbacks are typed with.
package io.rong.imlib.model;

import android.net.Uri;

public class PublicServiceProfile {

    private final String targetId;
    private final String name;
    private final Uri portraitUri;

    public PublicServiceProfile(String targetId, String name, Uri portraitUri) {
        this.targetId = targetId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
