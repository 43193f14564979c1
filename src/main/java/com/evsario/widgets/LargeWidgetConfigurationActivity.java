/*
 * Configuration screen for the large widget: it shows the switches and targets LargeWidget, and
 * its static helpers build the launch intent that LargeWidget attaches to the number label.
 */
package com.evsario.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LargeWidgetConfigurationActivity extends WidgetConfigurationActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwitchesVisible(true);
	}

	@Override
	protected ComponentName getWidgetComponent() {
		return new ComponentName(this, LargeWidget.class);
	}

	public static Intent createIntent(Context context, int appWidgetId) {
		// NEW_TASK is needed to start an activity from a widget click, and CLEAR_TASK drops any
		// task already there.
		return new Intent(context, LargeWidgetConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	public static PendingIntent createPendingIntent(Context context, int appWidgetId) {
		// The widget id as request code, with FLAG_UPDATE_CURRENT, keeps one pending intent per
		// widget, each carrying its own id.
		return PendingIntent.getActivity(context, appWidgetId, createIntent(context, appWidgetId), PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
