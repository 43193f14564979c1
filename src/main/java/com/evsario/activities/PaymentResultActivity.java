/*
 * Shows the outcome of a payment from a Transaction passed in the launching intent. createIntent
 * wraps the transaction with Parceler under the "DATA" extra, and onCreate unwraps it, closing at
 * once when none arrives, before fillViews copies its fields into the bound text views. Back is
 * ignored, so the screen is left only through its home and close buttons.
 */
package com.evsario.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evsario.model.Transaction;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import org.parceler.Parcels;

@BindLayout(R.layout.payment_result_layout)
public class PaymentResultActivity extends BaseActivity {
    private Transaction transaction;
    @BindView
    TextView date;
    @BindView
    TextView message;
    @BindView(R.id.transaction_code)
    TextView transactionCode;
    @BindView
    TextView operator;
    @BindView(R.id.target_value)
    TextView targetValue;
    @BindView
    TextView sum;
    @BindView(R.id.payment_type)
    TextView paymentType;

    public static Intent createIntent(Context context, Transaction transaction) {
        Intent intent = new Intent(context, PaymentResultActivity.class);
        // The key "DATA" must match the one read back in onCreate, or onCreate finds no
        // transaction and closes.
        intent.putExtra("DATA", Parcels.wrap(transaction));
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);
        transaction = Parcels.unwrap(getIntent().getParcelableExtra("DATA"));
        // When no transaction arrives the screen finishes instead of calling fillViews, which
        // reads the transaction's fields.
        if (transaction == null) {
            finish();
        } else fillViews();
    }

    @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    private void fillViews() {
        date.setText(transaction.date);
        transactionCode.setText(transaction.transactionCode);
        operator.setText(transaction.service);
        // Any exception while setting the number is only printed, so the remaining fields are
        // still filled.
        try { targetValue.setText(transaction.msisdn); }
        catch(Exception exc) { exc.printStackTrace(); }

        sum.setText(transaction.amount);
        paymentType.setText(transaction.payType);
        // The message view is made visible only for a non-empty message; otherwise it keeps the
        // visibility the layout gives it.
        if(!TextUtils.isEmpty(transaction.message)) {
            message.setVisibility(View.VISIBLE);
            message.setText(transaction.message);
        }
    }

    @BindClick(R.id.go_home) @Keep void homeClick() {
        // This screen finishes before the main screen opens with the SHOW_HOME action, so it does
        // not stay below it in the back stack.
        finish();
        Intent intent = new Intent(this, ODPMainScreen.class);
        intent.setAction("com.evsario.odp.intent.SHOW_HOME");
        startActivity(intent);
    }

    @BindClick(R.id.close_button) @Keep void closeClick() { finish(); }

    /**
     * Back does nothing here; only the home and close buttons leave the screen.
     */
    @Override public void onBackPressed() {}
}
