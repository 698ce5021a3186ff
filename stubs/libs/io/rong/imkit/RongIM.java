// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API): only the sign-out calls
// so far. No IM server is rebuilt and nothing ever connects here, so disconnect / logout have no
// connection to close.
package io.rong.imkit;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Drops the connection but keeps push delivery (nothing is connected here). */
    public void disconnect() {
    }

    /** Drops the connection and push delivery (nothing is connected here). */
    public void logout() {
    }
}
