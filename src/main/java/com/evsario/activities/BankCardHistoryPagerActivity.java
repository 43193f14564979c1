/*
 * Shows payment history items as swipeable pages, one page per payment, with tabs titled by date
 * and merchant. The items arrive as a serializable ArrayList in the "DATA" extra, and the page to
 * open first arrives as the int "DATA_2" extra, which defaults to 0. HistoryPagerAdapter binds
 * each item into a page view. It keeps views detached by destroyItem in a queue and fills those
 * again before inflating new ones. Without data, no adapter is set and the tabs stay empty.
 */
package com.evsario.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsario.model.MATSPaymentHistoryItem;
import com.evsario.utils.DateUtils;

import commons.android.utils.Views;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

@BindLayout(R.layout.fragment_payments_pager_history)
public class BankCardHistoryPagerActivity extends BaseActivity {
    @BindView
    ViewPager pager;
    @BindView
    TabLayout tabs;

    @BindView
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
        a(toolbar);
        h().b(true);
        h().a(true);
        h().a(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The caller must put an ArrayList of MATSPaymentHistoryItem under "DATA"; the cast does
        // not check the element type.
        ArrayList<MATSPaymentHistoryItem> data = (ArrayList<MATSPaymentHistoryItem>) getIntent().getSerializableExtra("DATA");
        int selectedIndex = getIntent().getIntExtra("DATA_2", 0);
        if (data != null && !data.isEmpty()) {
            pager.setAdapter(new HistoryPagerAdapter(data));
            // The tabs are linked after the adapter is set, so they can take their titles from
            // getPageTitle; the starting page is selected last.
            tabs.setupWithViewPager(pager);
            pager.setCurrentItem(selectedIndex);
        }
    }

    void onNavigationClick(View v) {
        finish();
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitle(R.string.transactions_history);
    }

    private class HistoryPagerAdapter extends PagerAdapter {
        private final List<MATSPaymentHistoryItem> items;
        /**
         * Holds the views removed by destroyItem until instantiateItem needs a view again.
         */
        private final Queue<View> recycledViews = new LinkedList<>();

        HistoryPagerAdapter(List<MATSPaymentHistoryItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, because instantiateItem returns the
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A reused view still shows the previous item, so every field below is overwritten,
            // including the visibility of the canceled label.
            View view = recycledViews.poll();
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.payment_history_pager_item, container, false);
            }

            TextView date = (TextView) Views.find(view, R.id.date);
            TextView code = (TextView) Views.find(view, R.id.transaction_code);
            TextView operator = (TextView) Views.find(view, R.id.operator);
            TextView targetNumber = (TextView) Views.find(view, R.id.target_value);
            TextView sum = (TextView) Views.find(view, R.id.sum);
            TextView paymentType = (TextView) Views.find(view, R.id.payment_type);
            TextView canceled = (TextView) Views.find(view, R.id.payment_canceled);

            MATSPaymentHistoryItem item = items.get(position);
            // The raw performedDate field is shown here, while the tab title formats the value
            // returned by getPerformedDate().
            date.setText(item.performedDate);
            code.setText(String.valueOf(item.getId()));
            operator.setText(item.getMerchantAndMerchantGroupTitle());
            targetNumber.setText(item.getTargetNumber());
            sum.setText(String.valueOf(item.getAmount()));
            paymentType.setText(item.getPaymentBankCard());
            if (item.isPaymentCanceledOrCanceling()) {
                canceled.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // between canceled and normal pages.
                canceled.setVisibility(View.INVISIBLE);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // The removed view is queued for reuse rather than discarded.
            recycledViews.add(view);
        }

        @Override
        protected void finalize() throws Throwable {
            // Drops the queued views when the adapter is finalized.
            this.recycledViews.clear();
            super.finalize();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            MATSPaymentHistoryItem item = items.get(position);
            final Date date = item.getPerformedDate();
            final String provider = item.getMerchantTitle();
            // The title joins the day, formatted as "dd.MM.yyyy", and the merchant title with a
            // slash.
            return DateUtils.format(date, "dd.MM.yyyy") + "/" + provider;
        }
    }
}
