// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the kit's built-in input-bar module (registered at start, so an app can swap it for its
// own). It adds nothing to the stand-in's plain input bar.
package io.rong.imkit;

import android.content.Context;

public class DefaultExtensionModule implements IExtensionModule {

    public DefaultExtensionModule() {
    }

    public DefaultExtensionModule(Context context) {
    }
}
