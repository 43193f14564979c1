/*
 * Shows details of a default number: phone number, PIN, PUK and tariff, plus the owner's name
 * parts when the name is registered. Its data is a PinPuk given under "DATA"; e saves a copy that
 * is read back on recreation, and the subscriber falls back to the cached account data. Prepaid
 * users with feature 20 can confirm the name through a parameter request, or follow a link to say
 * it is not theirs. With feature 44, a button blocks or unblocks the number, and the result is
 * broadcast as ACTION_NEED_UPDATE.
 */
package com.evsario.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.db.tables.BannerTable;
import com.evsario.features.FeatureToggles;
import com.evsario.http.RequestBuilder;
import com.evsario.model.Account2;
import com.evsario.model.BlockResult;
import com.evsario.model.PinPuk;
import com.evsario.model.State;
import com.evsario.model.Subscriber;
import com.evsario.network.ApiEndpoints;
import com.evsario.requests.ApiRequest;
import com.evsario.requests.BlockRequest;
import com.evsario.requests.RequestListener;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.utils.AppUtils;
import com.evsario.utils.LoadingIndicator;

import common.android.utils.Logger;
import common.android.utils.Strings;
import common.android.utils.Views;
import ge.beeline.odp.R;
import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import org.parceler.Parcels;

public class DefaultAccountInfoFragment extends BaseFragment {
    private Account2 account;
    private Subscriber subscriber;

    @BindView(R.id.not_registered)
    View notRegistered;

    @BindView(R.id.phone_number)
    TextView phoneNumber;

    @BindView(R.id.tariff)
    TextView tariff;

    @BindView(R.id.tariff_layout)
    View tariffLayout;

    @BindView(R.id.pin)
    TextView pin;

    @BindView(R.id.puk)
    TextView puk;

    @BindView(R.id.owner_layout)
    View ownerLayout;

    @BindView(R.id.is_it_you)
    View isItYouLayout;

    @BindView(R.id.confirmed_layout)
    View confirmedLayout;

    @BindView(R.id.first_name)
    TextView firstNameField;

    @BindView(R.id.last_name)
    TextView lastNameField;

    @BindView(R.id.patronymic)
    TextView patronymicField;

    @BindView(R.id.first_name_layout)
    View firstNameLayout;

    @BindView(R.id.last_name_layout)
    View lastNameLayout;

    @BindView(R.id.patronymic_layout)
    View patronymicLayout;

    @BindView(R.id.block)
    TextView block;

    @BindView(R.id.owner_header)
    View ownerHeader;

    /**
     * Supplies the number, PIN, PUK, tariff, state and usually the subscriber. BlockStateCallback
     * changes its state, and e saves it.
     */
    private PinPuk pinPuk;

    /**
     * Wraps pinPuk with Parceler under "DATA" in the bundle passed to g; a(LayoutInflater, ...)
     * unwraps it only when no saved copy exists.
     */
    public static DefaultAccountInfoFragment newInstance(PinPuk pinPuk) {
        final Bundle b = new Bundle();
        b.putParcelable("DATA", Parcels.wrap(pinPuk));

        final DefaultAccountInfoFragment fragment = new DefaultAccountInfoFragment();
        fragment.g(b);

        return fragment;
    }

    public DefaultAccountInfoFragment() {
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    /**
     * Resolves the data before inflating. The Serializable copy saved by e wins over the original
     * argument, so a state changed by blocking survives recreation. The subscriber comes from
     * pinPuk and, only if that is null, from the cached account.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            pinPuk = (PinPuk) savedInstanceState.getSerializable("DATA");
        }

        if (null == pinPuk) {
            pinPuk = Parcels.unwrap(j().getParcelable("DATA"));
        }

        account = ODPApplication.getAccountData();
        subscriber = pinPuk.subscriber;

        if (null == subscriber) {
            if (null != account) {
                subscriber = account.subscriber;
            }
        }

        return inflater.inflate(R.layout.default_account_info_layout, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Spork.bind(this);

        // Owner details appear only for a subscriber whose name is registered; empty name parts
        // hide their rows. Otherwise the owner block and both prompts are hidden and
        // not_registered is shown.
        if (null != subscriber) {
            if (subscriber.isFIOregistered) {
                final String firstName = subscriber.firstName;
                final String lastName = subscriber.lastName;
                final String patronymicName = subscriber.patronymicName;

                if (Strings.isEmpty(firstName)) {
                    Views.hide(firstNameLayout);
                } else {
                    firstNameField.setText(firstName);
                }

                if (Strings.isEmpty(lastName)) {
                    Views.hide(lastNameLayout);
                } else {
                    lastNameField.setText(lastName);
                }

                if (Strings.isEmpty(patronymicName)) {
                    Views.hide(patronymicLayout);
                } else {
                    patronymicField.setText(patronymicName);
                }

                // The prompt or the confirmed notice is shown only with cached account data, a
                // PREPAID account type compared case-insensitively, and toggle 20 on.
                if (null != account && "PREPAID".equalsIgnoreCase(ODPApplication.getAccountType()) && FeatureToggles.getInstance().isEnabled(20)) {
                    if (subscriber.confirmed) {
                        Views.show(confirmedLayout);
                    } else {
                        Views.show(isItYouLayout);
                    }
                } else {
                    Views.hide(confirmedLayout, isItYouLayout);
                }

            } else {
                Views.hide(ownerHeader, ownerLayout, confirmedLayout, isItYouLayout);
                Views.show(notRegistered);
            }

        } else {
            Views.hide(ownerHeader, ownerLayout, confirmedLayout, isItYouLayout);
            Views.show(notRegistered);
        }

        phoneNumber.setText(pinPuk.msisdn);
        pin.setText(pinPuk.pin);
        puk.setText(pinPuk.puk);

        if (null != pinPuk.currentPricePlan) {
            tariff.setText(pinPuk.currentPricePlan.name);
        } else {
            Views.hide(tariffLayout);
        }

        // With toggle 44 on and a known state: an active number shows lock, a blocked one shows
        // unlock, and locked and disabled when unblocking is not allowed. With no state the button
        // keeps its layout text.
        if (!FeatureToggles.getInstance().isEnabled(44)) {
            Views.hide(block);
        } else if (null != pinPuk && null != pinPuk.state) {
            State state = pinPuk.state;

            if (state.isActive()) {
                block.setText(R.string.lock_number);
            } else if (!state.allowUnblock) {
                block.setText(R.string.locked);
                block.setEnabled(false);
            } else {
                block.setText(R.string.unlock_number);
            }

        }
    }

    @Override
    public void f() {
        super.f();

        if (hasMainScreen()) {
            getMainScreen().clearFunctionalBlock();
        }

        showTitle(R.string.default_account);
    }

    /**
     * Opens the link of the banner stored under id -117 and does nothing if that row is absent;
     * both "not me" buttons use it.
     */
    @Keep
    @BindClick(R.id.it_is_not_me)
    void itIsNotMe() {
        final BannerTable banner = BannerTable.findById(-117L);
        if (null != banner) {
            a(AppUtils.createLinkIntent(k(), banner.link));
        }
    }

    @Keep
    @BindClick(R.id.no_it_is_not_me)
    void noItIsNotMe() {
        itIsNotMe();
    }

    /**
     * Ids 1090 and 1091 match the ones execute receives in yesItIsMe and setAccountBlocked.
     */
    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
        addListener(PushResponse.class, 1090, new SubscribeCallback());
        addListener(BlockResult.class, 1091, new BlockStateCallback());
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putSerializable("DATA", pinPuk);
    }

    /**
     * Sends pname confirmFIO with pvalue true, along with the login details; with no network, the
     * retry calls this method again.
     */
    @Keep
    @BindClick(R.id.yes_it_is_me)
    protected void yesItIsMe() {
        if (!AppUtils.isNetworkAvailable()) {
            showErrorWithRetry(a(R.string.network_is_not_available), new Runnable() {
                @Override
                public void run() {
                    yesItIsMe();
                }
            });
            return;
        }

        String request = new RequestBuilder(ApiEndpoints.getParameterUrl())
                .add("lang", ODPApplication.getSelectedLanguage())
                .add("reg", ODPApplication.getSelectedRegion())
                .add("u", ODPApplication.getLogin())
                .add("p", ODPApplication.getPassword())
                .add("pname", "confirmFIO")
                .add("pvalue", "true")
                .build();

        LoadingIndicator.show();

        execute(new ApiRequest(request), 1090, new SubscribeCallback());
    }

    /**
     * The direction is chosen at click time: no state or an active state means block, and an
     * inactive state means unblock.
     */
    @Keep
    @BindClick(R.id.block)
    protected void changeAccountState() {
        new android.support.v7.a.e.a_2(k())
                .a(R.string.lock_number)
                .b(R.string.block_account_question)
                .a(true)
                .b(R.string.cancel_button, null)
                .a(R.string.approve, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean blocked = null == pinPuk.state || pinPuk.state.isActive();
                        setAccountBlocked(blocked);
                    }
                })
                .c();
    }

    /**
     * Sends BlockRequest for pinPuk.msisdn. With no network, the retry goes through toggleBlock,
     * which calls back here with the same flag.
     */
    protected void setAccountBlocked(final boolean blocked) {
        if (!AppUtils.isNetworkAvailable()) {
            showErrorWithRetry(a(R.string.network_is_not_available), new Runnable() {
                @Override
                public void run() {
                    toggleBlock(blocked);
                }
            });

        } else {
            LoadingIndicator.show();
            execute(new BlockRequest(pinPuk.msisdn, blocked), 1091, new BlockStateCallback());
        }
    }

    /**
     * On transport failure, the retry reopens the approval dialog rather than resending. A
     * response error is shown; a null state without an error changes nothing. Otherwise the button
     * text follows the returned state, and an update broadcast is sent.
     */
    private final class BlockStateCallback extends RequestListener<BlockResult> {
        @Override
        public void onResult(SpiceException spiceException, final BlockResult result) {
            LoadingIndicator.hide();

            if (isRequestSuccessful(spiceException, new Runnable() {
                @Override
                public void run() {
                    changeAccountState();
                }
            })) {

                final PushResponse response = result.response;
                final State state = result.state;

                if (null != response && response.isError()) {
                    showError(response.getMessage());
                } else if (null != state) {
                    if (!state.isActive()) {
                        showMessage(R.string.block_account_success_message);
                        // Replacing the state makes the next click pick the unblock direction and
                        // lets e save the new state.
                        pinPuk.state = state;

                        block.setText(R.string.unlock_number);

                        if (!state.allowUnblock) {
                            block.setText(R.string.locked);
                            block.setEnabled(false);
                        }

                    } else {
                        showMessage(R.string.unblock_account_success_message);
                        // Only the state code changes in place; allowUnblock keeps its previous
                        // value.
                        pinPuk.state.state = "A";
                        block.setText(R.string.lock_number);
                    }

                    final Intent i = new Intent("ge.beeline.odp.ACTION_NEED_UPDATE");
                    k().sendBroadcast(i);
                }
            }
        }
    }

    void toggleBlock(final boolean blockStatus) {
        setAccountBlocked(blockStatus);
    }

    /**
     * Unless the response reports an error, swaps the prompt for the confirmed notice and attaches
     * this subscriber to the cached account. The account is saved only when a subscriber exists,
     * after marking it confirmed. A transport failure retries yesItIsMe.
     */
    private final class SubscribeCallback extends RequestListener<PushResponse> {
        public SubscribeCallback() {
            Logger.debug("subscribe");
        }

        @Override
        public void onResult(SpiceException spiceException, final PushResponse response) {
            LoadingIndicator.hide();

            if (isRequestSuccessful(spiceException, new Runnable() {
                @Override
                public void run() {
                    yesItIsMe();
                }
            })) {
                if (null != response && response.isError()) {
                    showError(response.getMessage());

                } else {
                    Views.hide(isItYouLayout);
                    Views.show(confirmedLayout);

                    final Account2 account = ODPApplication.getAccountData();
                    if (null != account) {
                        account.subscriber = subscriber;

                        if (null != subscriber) {
                            subscriber.confirmed = true;
                            ODPApplication.saveAccountData();
                        }
                    }
                }
            }
        }
    }
}
