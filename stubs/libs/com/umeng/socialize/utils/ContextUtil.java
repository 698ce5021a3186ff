// Stand-in for the not-served Umeng share library: ContextUtil keeps the context handed over by
// the share SDK (the UMShareAPI stand-in calls setContext) and answers the app's package name.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    /** @return the app's package name, or null while no context has been set. */
    public static String getPackageName() {
        return sContext == null ? null : sContext.getPackageName();
    }
}
