/*
 * Shows a service package offer and lets the subscriber pay for it by bank card. Setup loads a
 * banner by the id in the DATA_5 argument and fills the card from it and from the other arguments.
 * Without account data, the user is sent to authorization instead of loading the e-mail. The pay
 * button stays disabled until the offer checkbox is ticked. The first tap opens a card chooser,
 * and its result triggers the order. A FreemiumOrderRequest then routes the user to home, an error
 * message or the payment result screen.
 */
package com.evsario.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.activities.ChooseCardDialogActivity;
import com.evsario.activities.ODPMainScreen;
import com.evsario.activities.PaymentResultActivity;
import com.evsario.db.tables.AppSetting;
import com.evsario.db.tables.BannerTable;
import com.evsario.model.BankCard;
import com.evsario.model.Email;
import com.evsario.model.Transaction;
import com.evsario.requests.EmailRequest;
import com.evsario.requests.FreemiumOrderRequest;
import com.evsario.requests.ResultListener;
import com.evsario.utils.AppUtils;
import com.evsario.utils.LoadingIndicator;
import com.evsario.views.AsyncImageView;

import org.parceler.Parcels;

import ge.beeline.odp.R;
import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

/**
 * Пакет услуг (freemium)
 * data - название, data_2 - описание, data_3 - цена, data_4 - код услуги, data_5 - банер
 */
public class FreemiumFragment extends BaseFragment {

    @BindView
    AsyncImageView image;

    @BindView(R.id.card_title)
    TextView cardTitle;
    @BindView
    TextView title;
    @BindView
    TextView description;
    @BindView
    TextView amount;
    @BindView
    TextView offer;
    @BindView
    EditText email;

    @BindView(R.id.action_button)
    Button actionButton;
    @BindView(R.id.confirm_offer)
    CheckBox confirmOffer;

    /**
     * Set only from the card chooser's result. Once it is set, later taps on the pay button submit
     * directly.
     */
    BankCard card = null;

    public FreemiumFragment() {
    }

    /**
     * The argument keys must match those read in showCard, actionButtonClick and submitPayment.
     */
    public static FreemiumFragment newInstance(String title, String descr, String price, String tarifName, long bannerId) {
        FreemiumFragment newFragment = new FreemiumFragment();

        Bundle bundle = new Bundle();
        bundle.putString("DATA", title);
        bundle.putString("DATA_2", descr);
        bundle.putString("DATA_3", price);
        bundle.putString("DATA_4", tarifName);
        bundle.putLong("DATA_5", bannerId);
        newFragment.g(bundle);

        return newFragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.freemium_fragment_layout, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

        Spork.bind(this);

        BannerTable.loadById(j().getLong("DATA_5"))
                .a(banner -> banner != null)
                .a(this::showCard);
    }

    private void showCard(BannerTable banner) {

        image.displayImage(banner.getImage().url);

        cardTitle.setText(banner.getTitle());
        title.setText(j().getString("DATA"));
        description.setText(j().getString("DATA_2"));
        amount.setText(j().getString("DATA_3"));

        confirmOffer.setOnCheckedChangeListener(this::onOfferChecked);

        offer.setPaintFlags(offer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Without account data, the main screen is opened with the SHOW_AUTHORIZATION action and
        // the e-mail request is skipped.
        if (ODPApplication.getAccountData() == null) {
            showToast(R.string.need_auth);
            Intent mainIntent = new Intent(k(), ODPMainScreen.class);
            mainIntent.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
            a(mainIntent);
            return;
        } else
            requestEmail();
    }

    void onOfferChecked(CompoundButton buttonView, boolean isChecked) {
        // The pay button is enabled only while the offer checkbox is ticked.
        actionButton.setEnabled(isChecked);
    }

    @BindClick(R.id.close)
    @Keep
    void closeClick() {
        l().finish();
    }

    @BindClick(R.id.action_button)
    @Keep
    void actionButtonClick() {
        // An empty e-mail is allowed; a non-empty one must pass AppUtils.isValidEmail. With no
        // card chosen yet, the chooser opens with request code 101, which the result switch below
        // matches.
        if (!email.getText().toString().isEmpty() && !AppUtils.isValidEmail(email.getText()))
            showToast(R.string.enter_correct_email);
        else if (card == null) {
            final Intent intent = ChooseCardDialogActivity.createIntent(k(),
                    j().getString("DATA"), j().getString("DATA_3"));
            a(intent, 101);
            l().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else
            submitPayment();
    }

    final void submitPayment() {
        // The network check runs before the progress dialog, so no dialog is left open when
        // offline.
        if (!AppUtils.isNetworkAvailable()) {
            showToast(R.string.network_is_not_available);
            return;
        }

        showProgressDialog();
        // Every caller reaches this point only with a non-null card.
        performRequest(new FreemiumOrderRequest(j().getString("DATA_4"), email.getText().toString(), card.id),new ResultListener<Transaction>() {
            @Override
            public void onResult(SpiceException e, Transaction transaction) {
                hideProgressDialog();
                // A timeout is checked before handleError and treated as an order still in
                // progress: the user sees a toast and is sent home.
                if (AppUtils.isTimeout(e)) {
                    LoadingIndicator.showToast(R.string.order_is_processing);
                    openHome();
                } else if (handleError(e, () -> retry())) {
                    // A null transaction shows service unavailable. A still-processing order goes
                    // home, an error shows its message, and success opens the payment result
                    // screen.
                    if (transaction == null)
                        showToast(R.string.service_unavailable);
                    else if (transaction.isStillProcessing())
                        openHome();

                    else if (transaction.hasError())
                        showMessage(transaction.error.getMessage());

                    else {
                        final Intent intent = PaymentResultActivity.createIntent(FreemiumFragment.this.k(), transaction);
                        FreemiumFragment.this.a(intent);
                        FreemiumFragment.this.l().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }

            void retry() {
                submitPayment();
            }
        });
    }

    private void openHome() {
        final Intent intent = new Intent(k(), ODPMainScreen.class);
        intent.setAction("com.evsario.odp.intent.SHOW_HOME");
        a(intent);
    }

    protected void requestEmail() {
        showLoading();
        performRequest(new EmailRequest(), emailCallback);
    }

    private final ResultListener<Email> emailCallback = new ResultListener<Email>() {
        @Override
        public void onResult(SpiceException e, Email email) {
            hideLoading();

            // A non-empty, confirmed address is shown and locked. In every other case, including a
            // null response, the field gets a touch listener that makes it editable.
            if (email != null) {
                FreemiumFragment.this.email.setText(email.email);
                if (!TextUtils.isEmpty(email.email) && email.confirmed) {
                    FreemiumFragment.this.email.setEnabled(false);
                    return;
                }
            }
            FreemiumFragment.this.email.setOnTouchListener(this::onEmailTouch);
        }

        // Makes the field focusable and opens the keyboard. Returning false lets the touch go on
        // to the field's normal handling.
        boolean onEmailTouch(View view, MotionEvent event) {
            FreemiumFragment.this.email.setFocusable(true);
            FreemiumFragment.this.email.setFocusableInTouchMode(true);

            LoadingIndicator.showKeyboard(view);
            return false;
        }

    };

    @BindClick(R.id.offer)
    @Keep
    void offerClick() {
        // Shows the value of the FREEMIUM_OFFER setting in the approval dialog.
        AppSetting.load("FREEMIUM_OFFER").a(setting -> showApproveDialog(setting.value));
    }

    void showApproveDialog(String message) {
        new android.support.v7.a.e.a_2(k())
                .b(message)
                .a(R.string.approve, this::onApproveClicked)
                .b(R.string.cancel_button, null)
                .b()
                .show();
    }

    void onApproveClicked(DialogInterface dialog, int which) {
        // Ticking the box runs onOfferChecked, which enables the pay button.
        confirmOffer.setChecked(true);
        dialog.dismiss();
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
        case 101:
            if (resultCode == Activity.RESULT_OK) {
                // The chosen card comes from the DATA extra. When it is non-null, the payment is
                // submitted 500 ms later on AppUtils.handler.
                card = (BankCard) Parcels.unwrap(data.getParcelableExtra("DATA"));

                if (card != null)
                    AppUtils.handler.postDelayed(this::submitPayment, 500);
            }
            break;
        }
    }
}
