// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: a group's id, name and portrait, as the app hands them to the kit's cache.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
