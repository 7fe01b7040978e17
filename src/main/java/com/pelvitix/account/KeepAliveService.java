/*
 * Declares a service that does no work of its own; onBind returns null, so clients cannot bind to
 * it.
 */
package com.pelvitix.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class KeepAliveService extends Service{


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
