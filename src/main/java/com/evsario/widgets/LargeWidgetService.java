/*
 * Supplies the rows of the large widget's list. The service reads the widget id from the adapter
 * intent and creates a factory for it. The host calls onDataSetChanged before asking for rows,
 * which reloads theme, colors and the filtered accumulator and service lists from the widget's
 * snapshot. getViewAt then renders accumulators first and services after them, each row with name,
 * styled text, an optional description and an icon.
 */
package com.evsario.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import common.app.util.StringUtils;

import com.evsario.model.Accumulator;
import com.evsario.model.AccountSnapshot;
import com.evsario.model.ServiceItem;
import com.evsario.util.AppUtils;
import com.evsario.util.BitmapLoader;

import ge.beeline.odp.R;

import java.util.ArrayList;
import java.util.List;

public class LargeWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// The key equals AppWidgetManager.EXTRA_APPWIDGET_ID; if the extra is missing, the id is
		// 0.
		int id = intent.getIntExtra("appWidgetId", 0);
		return new LargeRemoteViewsFactory(getApplicationContext(), id);
	}

	private static class LargeRemoteViewsFactory implements RemoteViewsFactory {

		private final List<ServiceItem> serviceItems = new ArrayList<ServiceItem>();
		private final List<Accumulator> accumulators = new ArrayList<Accumulator>();
		private final Context context;
		private int rowLayout;
		private final int appWidgetId;
		private int dividerColor;
		private int textColor;

		public LargeRemoteViewsFactory(Context context, int appWidgetId) {
			super();
			this.context = context;
			this.appWidgetId = appWidgetId;
			// Only an initial value; onDataSetChanged replaces it with one that also depends on
			// the background color.
			this.dividerColor = android.support.v4.b.a_2.c(context, R.color.widget_divider);
		}

		@Override
		public void onCreate() {
			// no op
		}

		@Override
		public void onDataSetChanged() {
			dividerColor = android.support.v4.c.a_2.b(android.support.v4.b.a_2.c(context, R.color.widget_divider), WidgetPrefs.getBackgroundColor(appWidgetId));
			if (WidgetPrefs.isBrightTheme(appWidgetId)) {
				rowLayout = R.layout.widget_large_row;
				textColor = android.support.v4.b.a_2.c(context, R.color.dark_text_color);
			} else {
				rowLayout = R.layout.widget_large_row_inverted;
				textColor = android.support.v4.b.a_2.c(context, R.color.dark_text_color_inverted);
			}

			// Clearing before refilling means a null snapshot yields zero rows, not stale ones.
			serviceItems.clear();
			accumulators.clear();
			final AccountSnapshot accountSnapshot = WidgetPrefs.getSnapshotByWidgetId(appWidgetId);
			if (accountSnapshot != null) {
				if (accountSnapshot.hasServices()) {
					for (ServiceItem serviceItem : accountSnapshot.info.services) {
						// Services and accumulators pass the same per-widget type filter from
						// WidgetPrefs.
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
			// Services follow the accumulators, so the position is shifted: with 2 accumulators
			// and 3 services the count is 5, and position 3 maps to service index 1.
			return serviceItems.get(position - getAccumulatorCount());
		}

		public Accumulator getAccumulator(int position) {
			return accumulators.get(position);
		}

		@Override
		public RemoteViews getViewAt(int position) {
			RemoteViews view = new RemoteViews(context.getPackageName(), rowLayout);

			// click to main screen
			final Intent intent = new Intent();
			// An empty fill-in intent adds nothing to the template set in LargeWidget, so every
			// row opens the same target.
			view.setOnClickFillInIntent(R.id.root, intent);

			String name = null;
			String text = null;
			String description = null;
			Bitmap icon = null;

			if (position < getAccumulatorCount()) {
				Accumulator accumulator = getAccumulator(position);
				icon = BitmapLoader.loadIcon(accumulator.getIconIdByType());
				name = accumulator.name;
				text = StringUtils.nullToEmpty(accumulator.sizeText);
				description = StringUtils.nullToEmpty(accumulator.restText);
				// If both texts are present, they go through balance_amount with the rest text
				// first and the size text second. If the size text is empty, the rest text is used
				// alone. If only the rest text is empty, the size text stays.
				if (StringUtils.isNotEmpty(text) && StringUtils.isNotEmpty(description)) {
					text = context.getString(R.string.balance_amount, description, text);
				} else if (!StringUtils.isNotEmpty(text)) {
					text = description;
				}
				// The description variable is reused for the category, which is what the row shows
				// under the text.
				description = StringUtils.nullToEmpty(accumulator.categoryAccumulator);
			} else {
				ServiceItem serviceItem = getServiceItem(position);
				icon = BitmapLoader.loadIcon(serviceItem.getIconId());
				name = serviceItem.name;
				text = serviceItem.text;
				// Service rows carry no description, so the check below hides that view for them.
				description = null;
			}

			view.setInt(R.id.divider, "setBackgroundColor", dividerColor);
			view.setTextViewText(R.id.name, StringUtils.nullToEmpty(name));
			view.setTextViewText(R.id.text, AppUtils.styleText(text, textColor, textColor));
			if (TextUtils.isEmpty(description)) {
				view.setViewVisibility(R.id.description, View.GONE);
			} else {
				view.setViewVisibility(R.id.description, View.VISIBLE);
				view.setTextViewText(R.id.description, description);
			}
			view.setImageViewBitmap(R.id.icon, icon);

			return view;
		}

		@Override
		public RemoteViews getLoadingView() {
			return null;
		}

		@Override
		public int getViewTypeCount() {
			// Matches the two row layouts, bright and inverted.
			return 2;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, which shift whenever the filtered lists change.
			return false;
		}
	}
}
