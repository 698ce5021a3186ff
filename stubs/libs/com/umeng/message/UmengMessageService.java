// Stand-in for the not-served Umeng push SDK (com.umeng.message): the service the push channel hands
// each message to. Nothing pushes here; an intent started for it reaches onMessage on a worker thread.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    /**
     * A pushed message; its JSON text is in the intent's "body" extra.
     */
    public abstract void onMessage(Context context, Intent intent);
}
