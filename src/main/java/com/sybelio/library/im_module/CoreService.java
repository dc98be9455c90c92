/*
 * Bound Android service whose onBind returns the single IMService.Stub kept in a field, so every
 * binding client gets that same binder and calls join on it, passing a callback for the outcome.
 */
package com.sybelio.library.im_module;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

public class CoreService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    IMService.Stub binder = new IMService.Stub() {
        @Override
        public void join(String accessToken, long classID, String clientId, IMJoinCallbackInterface callbackParcelable) throws RemoteException {

        }
    };

}
