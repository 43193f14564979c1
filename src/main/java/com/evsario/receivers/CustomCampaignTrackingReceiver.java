/*
 * Forwards each broadcast it receives, unchanged, to a freshly created Google Analytics
 * CampaignTrackingReceiver, so the library's campaign handling runs behind this app's own
 * receiver.
 */
package com.evsario.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CustomCampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);
    }

}
