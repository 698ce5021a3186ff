// Stand-in for the not-served JPush SDK (cn.jpush.android): the push service itself is an outside
// server and is not rebuilt. The registration id is a stable random id made once per install and
// kept in SharedPreferences; the alias is only stored locally. An alias result is delivered to the
// app's JPushMessageReceiver only if the manifest registers one for the JPush message action.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    /** Action under which an app registers its JPushMessageReceiver subclass. */
    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** Extras of a custom message broadcast: its id, title, text and the sender's extra JSON. */
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Extra of a broadcast that carries a notification event instead: NOTIFICATION_ARRIVED or NOTIFICATION_OPENED,
     * with the notification's id, title, text and extra JSON in the extras above. */
    public static final String EXTRA_NOTIFICATION_EVENT = "cn.jpush.android.NOTIFICATION_EVENT";
    public static final String NOTIFICATION_ARRIVED = "arrived";
    public static final String NOTIFICATION_OPENED = "opened";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "JPushInterface";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** @return this install's registration id, created on first use and never changed. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        deliverAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        deliverAliasResult(context, sequence, null);
    }

    private static void deliverAliasResult(Context context, int sequence, String alias) {
        Context app = context.getApplicationContext();
        Intent probe = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(probe, 0);
        if (receivers == null) {
            return;
        }
        for (ResolveInfo info : receivers) {
            if (info.activityInfo == null) {
                continue;
            }
            final JPushMessageReceiver receiver;
            try {
                Object o = Class.forName(info.activityInfo.name).newInstance();
                if (!(o instanceof JPushMessageReceiver)) {
                    continue;
                }
                receiver = (JPushMessageReceiver) o;
            } catch (Exception e) {
                Log.w(TAG, "cannot create receiver " + info.activityInfo.name, e);
                continue;
            }
            final JPushMessage message = new JPushMessage(alias, sequence, 0);
            new Handler(Looper.getMainLooper()).post(() -> receiver.onAliasOperatorResult(app, message));
        }
    }
}
