/*
 * Keeps one shared instance with the chat user name and the stack of screens on show, which chat
 * screens push on resume and pop on stop. The notifier reads both: it takes its context from the
 * newest screen and skips messages from the signed-in user.
 */
package com.evteren.activity.easeui;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's glue to the IM kit: the chat user signed in on this device, the screens on
 * show (the newest first) and the notifier that tells the user of a chat message.
 */
public class EaseManager {
    private static EaseManager instance;

    /**
     * Newest at index 0 and without duplicates; a screen resumed again is not moved back to the
     * front.
     */
    private final List<Activity> activities = new ArrayList<>();
    private final Notifier notifier = new Notifier();
    private String currentUserName;

    public static synchronized EaseManager getInstance() {
        if (instance == null) {
            instance = new EaseManager();
        }
        return instance;
    }

    public void setCurrentUserName(String userName) {
        currentUserName = userName;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public Notifier getNotifier() {
        return notifier;
    }

    private synchronized Context getContext() {
        // Uses the application context, so a notification does not hold the screen. Returns null
        // when no screen is on show, which makes the notifier do nothing.
        return activities.isEmpty() ? null : activities.get(0).getApplicationContext();
    }

    /**
     * Shows each chat message another user sends as a system notification.
     */
    public class Notifier {
        private static final String CHANNEL_ID = "chat";
        private static final int NOTIFICATION_ID = 1;

        public void onNewMessage(EMMessage message) {
            Context context = getContext();
            // A null currentUserName never equals the sender, so then every message is notified.
            if (context == null || message.getFrom().equals(currentUserName)) {
                return;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists changes nothing, so repeating it for each
                // message has no effect.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is fixed at 1, so each new notification replaces the one before rather than
            // stacking.
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle("新消息")
                    .setContentText(message.getFrom() + "发来一条消息")
                    .setAutoCancel(true)
                    .build());
        }
    }
}
