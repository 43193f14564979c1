/*
 * Supplies the rows for the medium widget's list, one factory per widget id read from the adapter
 * intent. onDataSetChanged, run by the host before rows are requested, reloads theme, row layout,
 * colors and the accumulator and service lists filtered by the widget's shown types. getViewAt
 * lists accumulators first and then services, and each row holds only an icon and one styled text,
 * with no name or description.
 */
package com.evsario.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import common.app.util.Logger;
import common.app.util.StringUtils;

import com.evsario.model.Accumulator;
import com.evsario.model.AccountSnapshot;
import com.evsario.model.ServiceItem;
import com.evsario.util.AppUtils;
import com.evsario.util.BitmapLoader;

import ge.beeline.odp.R;

import java.util.ArrayList;
import java.util.List;

public class MediumWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// The literal key is the value of AppWidgetManager.EXTRA_APPWIDGET_ID; 0 if absent.
		int appWidgetId = intent.getIntExtra("appWidgetId", 0);
		return new MediumRemoteViewsFactory(getApplicationContext(), appWidgetId);
	}

	private static class MediumRemoteViewsFactory implements RemoteViewsFactory {

		private final List<ServiceItem> serviceItems = new ArrayList<ServiceItem>();
		private final List<Accumulator> accumulators = new ArrayList<Accumulator>();
		private final Context context;
		private int rowLayout;
		private final int appWidgetId;
		private int dividerColor;
		private int textColor;

		public MediumRemoteViewsFactory(Context context, int appWidgetId) {
			super();
			this.context = context;
			this.appWidgetId = appWidgetId;
			// Replaced in onDataSetChanged by a value that also takes the background color into
			// account.
			this.dividerColor = android.support.v4.b.a_2.c(context, R.color.widget_divider);
		}

		@Override
		public void onCreate() {
			// no op
		}

		@Override
		public void onDataSetChanged() {
			Logger.log("onDataSetChanged");
			dividerColor = android.support.v4.c.a_2.b(android.support.v4.b.a_2.c(context, R.color.widget_divider), WidgetPrefs.getBackgroundColor(appWidgetId));
			if (WidgetPrefs.isBrightTheme(appWidgetId)) {
				Logger.log("-- bright --");
				rowLayout = R.layout.widget_medium_row;
				textColor = android.support.v4.b.a_2.c(context, R.color.dark_text_color);
			} else {
				Logger.log("-- dark --");
				rowLayout = R.layout.widget_medium_row_inverted;
				textColor = android.support.v4.b.a_2.c(context, R.color.dark_text_color_inverted);
			}

			// Both lists are emptied first, so a missing snapshot results in zero rows.
			serviceItems.clear();
			accumulators.clear();
			final AccountSnapshot accountSnapshot = WidgetPrefs.getSnapshotByWidgetId(appWidgetId);
			if (accountSnapshot != null) {
				if (accountSnapshot.hasServices()) {
					for (ServiceItem serviceItem : accountSnapshot.info.services) {
						// The type filter is per widget and applies to services and accumulators
						// alike.
						if (WidgetPrefs.isTypeShown(appWidgetId, serviceItem.type)) {
							serviceItems.add(serviceItem);
						}
					}
				}
				if (accountSnapshot.hasAccumulators()) {
					for (Accumulator accumulator : accountSnapshot.accumulators) {
						if (WidgetPrefs.isTypeShown(appWidgetId, accumulator.type)) {
							accumulators.add(accumulator);
						}
					}
				}
			}
		}

		@Override
		public void onDestroy() {
			// no op
		}

		@Override
		public int getCount() {
			return getServiceItemCount() + getAccumulatorCount();
		}

		public int getServiceItemCount() {
			return serviceItems.size();
		}

		public int getAccumulatorCount() {
			return accumulators.size();
		}

		public ServiceItem getServiceItem(int position) {
			// Position counts accumulators first: with 3 accumulators, position 3 is service index
			// 0.
			return serviceItems.get(position - getAccumulatorCount());
		}

		public Accumulator getAccumulator(int position) {
			return accumulators.get(position);
		}

		@Override
		public RemoteViews getViewAt(int position) {
			Logger.logf("getViewAt %d", position);
			RemoteViews view = new RemoteViews(context.getPackageName(), rowLayout);

			// click to main screen
			final Intent intent = new Intent();
			// The empty fill-in leaves the template from MediumWidget unchanged for every row.
			view.setOnClickFillInIntent(R.id.root, intent);

			Bitmap icon = null;
			String text;

			if (position < getAccumulatorCount()) {
				Accumulator accumulator = getAccumulator(position);
				icon = BitmapLoader.loadIcon(accumulator.getIconIdByType());
				text = StringUtils.nullToEmpty(accumulator.sizeText);
				String rest = StringUtils.nullToEmpty(accumulator.restText);
				// With a size text "10 GB" and a rest text "3 GB", balance_amount gets ("3 GB",
				// "10 GB"). If the size text is empty, the rest text alone is used; if only the
				// rest text is empty, the size text stays.
				if (StringUtils.isNotEmpty(text) && StringUtils.isNotEmpty(rest)) {
					text = context.getString(R.string.balance_amount, rest, text);
				} else if (!StringUtils.isNotEmpty(text)) {
					text = rest;
				}
			} else {
				ServiceItem serviceItem = getServiceItem(position);
				icon = BitmapLoader.loadIcon(serviceItem.getIconId());
				text = StringUtils.nullToEmpty(serviceItem.text);
			}

			view.setInt(R.id.divider, "setBackgroundColor", dividerColor);
			view.setTextViewText(R.id.text, AppUtils.styleText(text, textColor, textColor));
			view.setImageViewBitmap(R.id.icon, icon);

			return view;
		}

		@Override
		public RemoteViews getLoadingView() {
			return null;
		}

		@Override
		public int getViewTypeCount() {
			// One count for each of the two row layouts, bright and inverted.
			return 2;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			// Positions serve as ids and shift when filtering changes.
			return false;
		}
	}
}
