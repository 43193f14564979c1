/*
 * Card view for a TableItem. setItem ignores null; otherwise it fills or hides the title, sets the
 * title background, gives the item to a TableView with 8 dp cell padding, and lets the title
 * collapse and expand that table. Child views are found once and kept in viewCache.
 */
package ge.beeline.odp.card.tableitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsario.data.model.AccountData;
import com.evsario.data.ussdmenu.TableItem;

import ids.ViewIds;

import ge.beeline.odp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;

import sg.h_2;

import ui.ShevronHelper;

import u0.f_2;

import util.ViewUtils;

public final class TableItemLayout extends LinearLayout {

        /**
         * Filled by findChildView and never cleared here.
         */
        public Map<Integer, View> viewCache = new LinkedHashMap<>();

        public TableItemLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        private void bindItem(final TableItem table) {


            Logger.log("tableview " + table.f());

            CharSequence titleText = table.f();
            // A null or blank title hides the title view.
            if(titleText == null || h_2.r(titleText)) {
                TextView tV = (TextView) findChildView(ViewIds.title);
                tV.setVisibility(GONE);
            }
            else
            {
                TextView title = (TextView) findChildView(ViewIds.title);
                ViewUtils.show(title);
                title.setText(table.f());
                title.setTypeface(f_2.f(getContext(), R.font.helvetica_medium));
            }

            // The background is set from accountData.o() even when the title has just been hidden.
            AccountData accountData = AccountData.e();
            if(accountData != null && accountData.o())
                ((TextView)findChildView(ViewIds.title)).setBackgroundResource(R.drawable.btn_border_bg_btb);
            else
                ((TextView)findChildView(ViewIds.title)).setBackgroundResource(R.drawable.btn_border_bg);

            // ViewUtils.dp converts the 8 dp cell padding before the table receives its rows.
            TableView tableView = (TableView) findChildView(ViewIds.tableView);
            tableView.setCellPadding(ViewUtils.dp(8));
            tableView.setTableItem(table);


            TextView title = (TextView) findChildView(ViewIds.title);
            // An a() of 2 stops here. The table's visibility is left as it is, and no shevron or
            // listener is attached to the title.
            if(title == null || (table.a() == 2))
                return;


            // a() of 0 starts collapsed, unless the title (its only toggle) is hidden; any other value
            // except 2 starts expanded.
            findChildView(ViewIds.tableView).setVisibility((table.a() == 0 && title.getVisibility() != GONE)?GONE:VISIBLE);

            // The shevron and the listener passed to c_2.w both act on the table view and use the
            // same up and down drawables.
            ShevronHelper.INSTANCE.attach(title, findChildView(ViewIds.tableView), R.drawable.shevron_black_up, R.drawable.shevron_black_down);

            com.appdynamics.eumagent.runtime.c_2.w(title, new ShevronHelper.ShevronListener(findChildView(ViewIds.tableView), R.drawable.shevron_black_up, R.drawable.shevron_black_down));
        }

        public final void setItem(TableItem item) {
            if(item == null)
                return;

            bindItem(item);
        }

        // Looks a child view up by id and keeps it for later lookups.
        public View findChildView(int id) {
            // Only non-null results are cached, so a missing id is searched again on each call.
            Map<Integer, View> cache = this.viewCache;
            View view = cache.get(id);
            if(view == null) {
                view = findViewById(id);
                if(view != null)
                    cache.put(id, view);
            }
            return view;
        }
}
