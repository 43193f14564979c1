/*
 * Forwards each incoming cloud message, except those sent from "google.com/iid", to
 * NotificationService, copying the message bundle into the intent extras.
 */
package com.evsario.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class GcmService extends GcmListenerService {

	public GcmService() {
	}

	@Override
	public void onMessageReceived(String from, Bundle data) {
		if (!"google.com/iid".equals(from)) {
			Intent service = new Intent(this, NotificationService.class);
			service.putExtras(data);
			startService(service);
		}
	}

}
