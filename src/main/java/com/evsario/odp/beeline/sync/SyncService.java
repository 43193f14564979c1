/*
 * Each bind builds a new SyncAdapter on the application context and returns its binder.
 */
package com.evsario.odp.beeline.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncAdapter(getApplicationContext(), true).getSyncAdapterBinder();
    }
}
