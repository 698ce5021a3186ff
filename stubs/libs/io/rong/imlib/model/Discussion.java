// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: a discussion (ad-hoc chat) as the server would describe it. No server exists, so none is
// ever found; the type is only what the app's callbacks are typed with.
package io.rong.imlib.model;

public class Discussion {

    private final String id;
    private final String name;

    public Discussion(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
