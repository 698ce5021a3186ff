package com.evteren.jieyoulian;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.evteren.addressbook.im.IMManager;
import com.evteren.library_base.base.BaseApplication;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's Application: the start work every screen relies on.
 */
public class App extends BaseApplication {

    /** Every route index class of the app and of arouter-api itself. */
    private static final String[] ROUTE_INDEXES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"};

    @Override
    public void onCreate() {
        super.onCreate();
        initRouter();
        IMManager.getInstance().init(this);
    }

    /**
     * ARouter finds its index classes by scanning the installed dex files; giving it the list up
     * front (its own cache, keyed by app version) registers them without a scan.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_INDEXES)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
