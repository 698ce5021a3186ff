// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API): the sign-out calls, the
// user cache refresh and opening a conversation screen. No IM server is rebuilt and nothing ever
// connects here, so disconnect / logout have no connection to close.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    /** Latest name / avatar per user id, as the screens last reported them. */
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();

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

    /** Replaces the cached name and avatar of userInfo's user. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * Opens this app's conversation screen for targetId. The screen is found by an ACTION_VIEW
     * intent on rong://{package}/conversation/{type in lower case}?targetId=..&title=.., limited to
     * this app; when no activity of the app declares that intent filter nothing is opened.
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType,
                                  String targetId, String title) {
        if (context == null || conversationType == null || targetId == null) {
            return;
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(conversationType.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
