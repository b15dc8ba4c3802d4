// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService: the push service base
// class. There is no push connection here, so it is a plain Service that cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service base class declared by the app for push messages.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
