/*
 * Reacts to instance ID token refreshes by fetching a new token for the configured sender and, if
 * push notifications are enabled, issuing a PushRequest through a SpiceManager that is started in
 * onCreate and shut down in onDestroy.
 */
package com.evsario.gcm;

import android.text.TextUtils;

import common.util.prefs.Preferences;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.c_2;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.requests.PushRequest;
import com.evsario.requests.RequestListener;
import com.evsario.ussdmenu.data.PushResponse;

import ge.beeline.odp.R;

import java.io.IOException;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

	public MyInstanceIDListenerService() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		spiceManager.start(this);
	}

	@Override
	public void onDestroy() {
		spiceManager.c();
		super.onDestroy();
	}

	@Override
	public void onTokenRefresh() {
		try {
			String senderId = getString(R.string.sender_id);
			// A blank sender_id resource turns token fetching off entirely.
			if (!senderId.trim().isEmpty()) {
				InstanceID instanceID = InstanceID.getInstance(getApplicationContext());
				String token = instanceID.getToken(senderId, "GCM");

				registerToken(token);
			}
		} catch (IOException e) {
			// An IOException from getToken is only printed, and registration is skipped for this
			// refresh.
			e.printStackTrace();
		}
	}

	private void registerToken(String token) {
		// The preference counts as true when unset; the token is checked here but is not passed
		// into the request.
		if (!TextUtils.isEmpty(token) && Preferences.getBoolean("KEY_PUSH_NOTIFICATIONS", true)) {
			spiceManager.execute(new PushRequest(true), new RequestListener<PushResponse>() {
				@Override
				public void onRequestFailure(SpiceException spiceException, PushResponse response) {
				}
			});
		}
	}

	private SpiceManager spiceManager = new SpiceManager(c_2.class);

}
