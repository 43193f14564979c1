/*
 * Builds the large widget's RemoteViews for one widget id and phone number, picking a bright or
 * inverted layout from WidgetPrefs. With a session and a number, it fills the header with the
 * number label, balance, refresh time and refresh state, and wires the clicks. It also points the
 * rows list at LargeWidgetService, whose factory reads the same WidgetPrefs data for this widget
 * id. Without a session or a number, it hides the data block and shows the hint and login views
 * instead.
 */
package com.evsario.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class LargeWidget extends BaseWidget {

	@Override
	protected RemoteViews buildViews(Context context, AppWidgetManager manager, int appWidgetId, String number) {
        Analytics.trackScreen(new AbstractMap.SimpleImmutableEntry("/widget", "/widget/widget_l"));
		// The same theme check picks the row layout in LargeWidgetService's factory, so header and
		// rows match.
		final int layout = WidgetPrefs.isBrightTheme(appWidgetId) ? R.layout.widget_large : R.layout.widget_large_inverted;
		RemoteViews views = new RemoteViews(context.getPackageName(), layout);
		bindWidget(context, views, R.id.widget, appWidgetId);
		// set background color
		int backgroundColor = WidgetPrefs.getBackgroundColor(appWidgetId);
		applyBackgroundColor(views, R.id.widget, backgroundColor);

		// A null or empty number falls to the login placeholder even when a session exists.
		if (isLoggedIn() && !TextUtils.isEmpty(number)) {
			views.setViewVisibility(R.id.dummy, View.GONE);
			views.setViewVisibility(R.id.data, View.VISIBLE);

			// The divider color takes this widget's background color as an input, so it follows a
			// changed background on each rebuild.
			int dividerColor = android.support.v4.c.a_2.b(android.support.v4.b.a_2.c(context, R.color.widget_gray), WidgetPrefs.getBackgroundColor(appWidgetId));
            views.setInt(R.id.divider_top, "setBackgroundColor", dividerColor);
            views.setInt(R.id.divider_bottom, "setBackgroundColor", dividerColor);

            // number
			if (isOwnNumber(number)) {
				views.setTextViewText(R.id.my_number, context.getString(R.string.my_number));
			} else {
				setNumberText(views, R.id.my_number, number);
			}

			// balance
			AccountSnapshot accountSnapshot = WidgetPrefs.getSnapshotByNumber(number);
			// A missing snapshot and a snapshot without a balance both show the error text; only a
			// missing snapshot also shows --:-- as the time.
			if (accountSnapshot != null) {
				if (accountSnapshot.hasBalance()) {
					views.setTextViewText(R.id.balance, StringUtils.nullToEmpty(accountSnapshot.info.balance.amount));
				} else {
					views.setTextViewText(R.id.balance, context.getString(R.string.widget_error));
				}
				views.setTextViewText(R.id.refresh_time, formatRefreshTime(context, accountSnapshot.updateTime));
			} else {
				views.setTextViewText(R.id.balance, context.getString(R.string.widget_error));
				views.setTextViewText(R.id.refresh_time, "--:--");
			}

			// refresh button
			if (WidgetPrefs.isRefreshing(number)) {
				// INVISIBLE keeps the refresh button's space reserved while the progress view is
				// shown.
				views.setViewVisibility(R.id.refresh, View.INVISIBLE);
				views.setViewVisibility(R.id.progress, View.VISIBLE);
			} else {
				views.setViewVisibility(R.id.progress, View.GONE);
				views.setViewVisibility(R.id.refresh, View.VISIBLE);
			}
			views.setOnClickPendingIntent(R.id.refresh, WidgetUpdateService.createRefreshPendingIntent(context, appWidgetId));
			views.setOnClickPendingIntent(R.id.my_number, LargeWidgetConfigurationActivity.createPendingIntent(context, appWidgetId));
			views.setOnClickPendingIntent(R.id.recharge, ODPMainScreen.createRechargePendingIntent(context, appWidgetId));
			views.setTextViewText(R.id.recharge, context.getString(R.string.widget_recharge));

			// rows
			final Intent intent = new Intent(context, LargeWidgetService.class);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// Intent equality ignores extras, so the widget id is also encoded in the data URI;
			// without it, several widgets could share one cached factory and show the same rows.
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			views.setRemoteAdapter(R.id.rows, intent);
			views.setPendingIntentTemplate(R.id.rows, ODPMainScreen.createRowClickPendingIntent(context, appWidgetId));

			// Makes the host call the rows factory's onDataSetChanged, which re-reads theme,
			// colors and the filtered items.
			manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.rows);
		} else {
			views.setViewVisibility(R.id.data, View.GONE);
			views.setViewVisibility(R.id.hint, View.VISIBLE);
			views.setTextViewText(R.id.hint, context.getString(R.string.widget_hint));
			views.setViewVisibility(R.id.dummy, View.VISIBLE);
			views.setViewVisibility(R.id.login, View.VISIBLE);
			views.setTextViewText(R.id.login, context.getString(R.string.widget_login));
		}

		return views;
	}
}
