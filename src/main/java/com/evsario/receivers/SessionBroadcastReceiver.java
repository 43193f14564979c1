/*
 * On the session-expired broadcast, first wipes the stored user data and then broadcasts a request
 * to show authorization; every other action is ignored.
 */
package com.evsario.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsario.ODPApplication;

public class SessionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if ("ge.beeline.odp.SESSION_EXPIRED".equals(action)) {
            ODPApplication.clearUserData();
            Intent showAuthI = new Intent("ge.beeline.odp.SHOW_AUTHORIZATION");
            context.sendBroadcast(showAuthI);
        }

    }

}
