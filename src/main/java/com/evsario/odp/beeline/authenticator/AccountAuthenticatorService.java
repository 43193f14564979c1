/*
 * Exposes an AccountAuthenticator to the system. onCreate builds it once, and because Android runs
 * onCreate before onBind, each bind returns the binder of that same authenticator.
 */
package com.evsario.odp.beeline.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountAuthenticatorService extends Service {

    private AccountAuthenticator authenticator;


    @Override
    public void onCreate() {
        super.onCreate();
        this.authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
