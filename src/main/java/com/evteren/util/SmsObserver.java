package com.evteren.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while the registration screen is open: when a message arrives, the
 * verification code in the newest one (4 to 6 digits) is handed to the screen's handler as
 * MSG_FILL_CODE. Without the permission to read SMS nothing is handed on.
 */
public class SmsObserver extends ContentObserver {
    /** The message the screen fills its code field on: RegisterActivity.MSG_FILL_CODE. */
    private static final int MSG_FILL_CODE = 1;
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Context context;
    private final Handler handler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    handler.obtainMessage(MSG_FILL_CODE, matcher.group()).sendToTarget();
                }
            }
        } catch (SecurityException e) {
            LogUtils.d("SmsObserver", "no permission to read SMS");
        }
    }
}
