// Stand-in for the not-served JPush SDK (cn.jpush.android): the service an app subclasses so the
// push service can keep a process alive. No push server is rebuilt, so it does nothing and binds
// nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
