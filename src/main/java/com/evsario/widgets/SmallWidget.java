/*
 * Builds the small widget's RemoteViews: a bright or inverted layout from WidgetPrefs, with the
 * balance, update time, refresh or progress state, and refresh and recharge clicks when a session
 * and number exist. Otherwise it shows a login view whose tap opens the login flow. Unlike the
 * larger widgets it has no list rows, and a missing balance leaves the field blank instead of
 * showing error text.
 */
package com.evsario.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import common.app.util.StringUtils;

import com.evsario.activities.ODPMainScreen;
import com.evsario.model.AccountSnapshot;
import com.evsario.odp.beeline.analytics.Analytics;
import com.evsario.services.WidgetUpdateService;

import ge.beeline.odp.R;

import java.util.AbstractMap;

public class SmallWidget extends BaseWidget {

	@Override
	protected RemoteViews buildViews(Context context, AppWidgetManager manager, int appWidgetId, String number) {
        Analytics.trackScreen(new AbstractMap.SimpleImmutableEntry("/widget", "/widget/widget_s"));
        final int layout = WidgetPrefs.isBrightTheme(appWidgetId) ? R.layout.widget_small : R.layout.widget_small_inverted;
		RemoteViews views = new RemoteViews(context.getPackageName(), layout);

		bindWidget(context, views, R.id.widget, appWidgetId);
		// set background color
		final int backgroundColor = WidgetPrefs.getBackgroundColor(appWidgetId);
		applyBackgroundColor(views, R.id.widget, backgroundColor);

		// An empty or null number shows the login placeholder even with a session.
		if (isLoggedIn() && !TextUtils.isEmpty(number)) {
			views.setViewVisibility(R.id.dummy, View.GONE);
			views.setViewVisibility(R.id.data, View.VISIBLE);
			// balance
			final AccountSnapshot accountSnapshot = WidgetPrefs.getSnapshotByNumber(number);
			if (accountSnapshot != null) {
				if (accountSnapshot.hasBalance()) {
					views.setTextViewText(R.id.balance, StringUtils.nullToEmpty(accountSnapshot.info.balance.amount));
				} else {
					// A snapshot without a balance blanks the field, but its update time is still
					// shown below.
					views.setTextViewText(R.id.balance, null);
				}
				// formatTime is used here rather than formatRefreshTime.
				views.setTextViewText(R.id.refresh_time, formatTime(accountSnapshot.updateTime));
			} else {
				views.setTextViewText(R.id.balance, null);
				views.setTextViewText(R.id.refresh_time, "--:--");
			}
			// refresh button
			if (WidgetPrefs.isRefreshing(number)) {
				// INVISIBLE keeps the button's space while the progress view shows.
				views.setViewVisibility(R.id.refresh, View.INVISIBLE);
				views.setViewVisibility(R.id.progress, View.VISIBLE);
			} else {
				views.setViewVisibility(R.id.progress, View.GONE);
				views.setViewVisibility(R.id.refresh, View.VISIBLE);
			}
			views.setOnClickPendingIntent(R.id.refresh, WidgetUpdateService.createRefreshPendingIntent(context, appWidgetId));
			views.setOnClickPendingIntent(R.id.recharge, ODPMainScreen.createRechargePendingIntent(context, appWidgetId));
		} else {
			views.setViewVisibility(R.id.data, View.GONE);
			views.setViewVisibility(R.id.dummy, View.VISIBLE);
			// login
			views.setViewVisibility(R.id.login, View.VISIBLE);
			views.setTextViewText(R.id.login, context.getString(R.string.widget_login));
			views.setOnClickPendingIntent(R.id.login, ODPMainScreen.createLoginPendingIntent(context, appWidgetId));
		}

		return views;
	}

}
