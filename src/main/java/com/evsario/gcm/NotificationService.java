/*
 * Turns a forwarded push payload into a system notification: the "ElementId" extra selects a
 * stored banner, whose target becomes the tap intent, and the "alert" extra supplies the text.
 * IntentService handles each request on its worker thread, one at a time.
 */
package com.evsario.gcm;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import common.util.text.Strings;

import com.evsario.db.tables.BannerTable;
import com.evsario.utils.AppUtils;

import ge.beeline.odp.R;

import java.util.Random;

public class NotificationService extends IntentService {

	public NotificationService() {
		super(NotificationService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		processIntent(intent);
	}

	private void processIntent(Intent intent) {
		long bannerId = AppUtils.parseElementId(intent.getStringExtra("ElementId"));
		String alert = intent.getStringExtra("alert");
		// A payload whose trimmed alert is null or empty produces no notification.
		if(!TextUtils.isEmpty(Strings.trimmed(alert)))
			showNotification(bannerId, alert);
	}

	private void showNotification(long bannerId, String alert) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
		BannerTable banner = BannerTable.getById(bannerId);
		// A push whose id matches no stored banner is dropped silently.
		if(banner==null) return;

		Intent intent = AppUtils.createIntent(this, banner.target);
		intent.putExtra("FROM_PUSH", true);
		// With request code 100 and no flags, a later intent that matches an earlier one by
		// filterEquals reuses the existing PendingIntent along with its earlier extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 100, intent, 0);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this)
						.b(-1)
						.b(true)
						.a(true)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
						.a(R.drawable.push_icon)
						.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
						.setLights(0xff0000ff, 3000, 3000)
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.b(alert)
						.c(alert)
						.a(getString(R.string.app_name))
						.a(contentIntent);

		// A random id keeps notifications from replacing each other, apart from rare collisions.
		int id = new Random().nextInt();

		notificationManager.notify(id, notificationBuilder.a());
	}

}
