/*
 * Receiver bound to an ODPMainScreen that only delegates to the base receiver; the activity holds
 * it until onResume.
 */
package com.evsario.activities;

import android.content.Context;
import android.content.Intent;

class SimpleReceiver extends BaseActivity2.BaseReceiver {

    SimpleReceiver(ODPMainScreen mainScreen) {
        mainScreen.super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
