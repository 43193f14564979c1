/*
 * Lists one bank card's payment history for the last 60 days, grouped under day headers, with
 * pull-to-refresh. The card id arrives as the long "DATA" extra. loadHistory shows the loading
 * state and sends a CardHistoryRequest whose result reaches historyListener. The listener hides
 * loading, checks the response through checkResponse with a retry that calls loadHistory again,
 * and then fills the RecyclerView with buildItems' mix of Date headers and payment items, or shows
 * a "no transactions" message when nothing came back. A refresh gesture runs the same loadHistory
 * path.
 */
package com.evsario.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.adapters.HistoryAdapter;
import com.evsario.model.MATSPaymentHistoryItem;
import com.evsario.model.PaymentHistoryList;
import com.evsario.requests.CardHistoryRequest;
import com.evsario.requests.ResponseListener;
import com.evsario.utils.AppUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@BindLayout(R.layout.fragment_payments_history)
public class BankCardHistoryActivity extends BaseActivity {
    @BindView
    RecyclerView recycler;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView
    Toolbar toolbar;
    @BindView(R.id.no_transactions)
    TextView noTransactions;
    /**
     * Card whose history is requested; it is 0 when the intent has no "DATA" extra.
     */
    private long cardId;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Unlike the other screens here, which return null, this one exposes the layout's refresh
        // view.
        return swipeRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
        a(toolbar);
        h().b(true);
        h().a(true);
        h().a(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        swipeRefresh.setOnRefreshListener(this::loadHistory);
        cardId = getIntent().getLongExtra("DATA", 0);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setItemAnimator(new DefaultItemAnimator());

        loadHistory();
    }

    void onNavigationClick(View v) {
        finish();
    }

    final void loadHistory() {
        showLoading();

        // The 60 passed here matches the 60 shown in the empty-state message.
        CardHistoryRequest request = new CardHistoryRequest(cardId, 60);
        executeRequest(request, historyListener);
    }

    // Inserts a date header before each day's payments
    private List<Object> buildItems(PaymentHistoryList data) {
        List<Object> items = new ArrayList<>();
        Date currentDate = null;
        // A null result still yields an empty list, so the adapter always receives a list.
        if (data == null) {
            return items;
        }
        for (MATSPaymentHistoryItem item : data) {
            // Items are grouped by day only, so the input must be ordered with equal days
            // adjacent, or a day gets a second header. Example: payments at 09:00 and 17:00 on one
            // day and one payment on the next day give [day1, p1, p2, day2, p3].
            Date date = AppUtils.truncateToDay(item.getPerformedDate());
            if (currentDate == null || currentDate.getTime() != date.getTime()) {
                currentDate = date;
                items.add(currentDate);
            }

            items.add(item);
        }
        return items;
    }

    private final ResponseListener<PaymentHistoryList> historyListener = new ResponseListener<PaymentHistoryList>() {
        @Override
        public void onResult(SpiceException spiceException, PaymentHistoryList data) {
            hideLoading();
            // The list is only rebuilt when checkResponse accepts the result; otherwise it
            // receives retry and the recycler as the anchor view.
            if (checkResponse(spiceException, this::retry, recycler)) {
                recycler.setAdapter(new HistoryAdapter(buildItems(data)));

                // The adapter is replaced even when the data is empty, so an earlier list does not
                // stay behind the empty-state message.
                if (data == null || data.isEmpty()) {
                    recycler.setVisibility(View.GONE);
                    noTransactions.setVisibility(View.VISIBLE);
                    // The day count is filled into the no_transactions_for_past_days placeholder.
                    noTransactions.setText(getString(R.string.no_transactions_for_past_days, Integer.valueOf(60)));
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    noTransactions.setVisibility(View.GONE);
                }
            }
        }

        void retry() {
            loadHistory();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set again each time the screen resumes.
        setTitle(R.string.transactions_history);
    }
}
