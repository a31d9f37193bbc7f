// Stand-in for the JPush/JCore SDK (not served): the service the app subclasses to host the push connection;
// there is no connection in the stand-in, so it does not bind.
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
