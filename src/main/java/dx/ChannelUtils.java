package dx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's distribution channel: the JZJ_CHANNEL meta-data of the application in the manifest, the
 * number StartActivity stores as the channel.
 */
public class ChannelUtils {

    /** @return the channel, or 0 when the manifest names none */
    public static int getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getInt("JZJ_CHANNEL") : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
