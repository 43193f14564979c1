/*
 * Shows one linked phone number's details (name, number, PIN, PUK, price plan) and lets the user
 * rename it, lock or unlock it, or unlink it. The shared pinPuk comes from the saved state or the
 * fragment arguments. Each action checks the network, then sends a request through executeRequest
 * with a fixed key and a listener. The listeners update pinPuk and the labels, so the screen and
 * any later saved state reflect the server's answer. After a successful unlink, the number is
 * dropped from the cached Account2, or the account is reloaded when none is cached, and the
 * settings screen is then opened.
 */
package com.evsario.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.features.FeatureToggles;
import com.evsario.activities.ODPMainScreen;
import com.evsario.api.RequestBuilder;
import com.evsario.network.AccountDataRequest;
import com.evsario.network.ApiRequest;
import com.evsario.network.BlockRequest;
import com.evsario.network.RequestListener;
import com.evsario.model.Account2;
import com.evsario.model.BlockResult;
import com.evsario.model.PinPuk;
import com.evsario.model.State;
import com.evsario.utils.AppUtils;
import com.evsario.utils.LoadingIndicator;
import com.evsario.ussdmenu.data.PushResponse;

import common.android.view.ViewUtils;
import ge.beeline.odp.R;
import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;
import org.parceler.Parcels;

public class LinkedAccountInfoFragment extends BaseFragment {

    @BindView(R.id.change_name)
    TextView changeName;

    @BindView(R.id.unbind_number)
    TextView unbindNumber;

    @BindView(R.id.lock_number)
    TextView lockNumber;

    @BindView(R.id.name)
    TextInputEditText name;

    @BindView(R.id.phone_number)
    TextView phoneNumber;

    @BindView(R.id.tarif)
    TextView tarif;

    @BindView(R.id.puk)
    TextView puk;

    @BindView(R.id.pin)
    TextView pin;

    /**
     * Data for the linked number, replaced or edited by the lock and nickname listeners. Every
     * action reads its msisdn, so it must be set before any click handler runs.
     */
    private PinPuk pinPuk;

    /**
     * The PinPuk is wrapped with Parcels under the key "DATA", which onViewCreated unwraps when
     * there is no saved copy.
     */
    public static LinkedAccountInfoFragment newInstance(PinPuk pinPuk) {
        LinkedAccountInfoFragment fragment = new LinkedAccountInfoFragment();
        Bundle data = new Bundle();
        data.putParcelable("DATA", Parcels.wrap(pinPuk));
        fragment.g(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.linked_account_info_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spork.bind(this);

        Bundle data = j();
        if (savedInstanceState != null) {
            // The saved copy takes priority over the argument because it carries changes made
            // after creation, such as a new name or lock state.
            pinPuk = (PinPuk) savedInstanceState.getSerializable("DATA_3");
        }

        if (pinPuk == null) {
            pinPuk = (PinPuk) Parcels.unwrap(data.getParcelable("DATA"));
        }

        // Locking is only offered when feature 44 is enabled
        if (!FeatureToggles.getInstance().isEnabled(44)) {
            ViewUtils.hide(lockNumber);
        } else if (pinPuk != null && pinPuk.state != null && !pinPuk.state.isActive()) {
            if (pinPuk.state.allowUnblock) {
                lockNumber.setText(R.string.unlock_number);
            } else {
                lockNumber.setText(R.string.locked);
                lockNumber.setEnabled(false);
            }
        }

        // Expects subscriber and currentPricePlan to be set whenever pinPuk is.
        if (pinPuk != null) {
            name.setText(pinPuk.subscriber.value);
            phoneNumber.setText(pinPuk.msisdn);
            pin.setText(pinPuk.pin);
            puk.setText(pinPuk.puk);
            tarif.setText(pinPuk.currentPricePlan.name);
        }
    }

    @Override
    public void x() {
        super.x();

        setScreenTitle(R.string.linked_phone_number);

        // Back presses go to closeSession, which steps back in the main activity.
        getMainActivity().setOnBackListener((int position) -> closeSession());
    }

    void closeSession() {
        getMainActivity().goBack();
    }

    @BindClick(R.id.change_name)
    @Keep
    void changeNameClick() {
        // Focusability doubles as the edit-mode flag: the first click makes the field editable and
        // shows Save, and the second locks it and sends the new name. The same flag is saved as
        // "DATA_2".
        if (!name.isFocusable()) {
            name.setFocusable(true);
            name.setFocusableInTouchMode(true);
            name.requestFocus();

            LoadingIndicator.showKeyboard(name);

            changeName.setText(R.string.save);
        } else {
            name.setFocusable(false);
            name.setFocusableInTouchMode(false);

            LoadingIndicator.hideKeyboard(name);

            changeName.setText(R.string.change);

            changeNickname();
        }
    }

    @BindClick(R.id.lock_number)
    @Keep
    void lockNumberClick() {
        // Sends a lock when the state is missing or active, otherwise an unlock.
        toggleLock(pinPuk.state == null || pinPuk.state.isActive());
    }

    @BindClick(R.id.unbind_number)
    @Keep
    void unbindNumberClick() {
        new AlertDialog.Builder(l())
                .b(R.string.are_you_sure_finish_managing)
                .a(R.string.ok_button, this::confirmUnbind)
                .b(R.string.cancel_button, null)
                .b()
                .show();
    }

    /**
     * The request is sent before the dialog is dismissed. Its result arrives in deleteListener.
     */
    void confirmUnbind(DialogInterface dialog, int which) {
        deleteLink();
        dialog.dismiss();
    }

    protected void changeNickname() {
        if (!AppUtils.isNetworkAvailable()) {
            // The retry runs the whole method again, so the network check and the empty-name check
            // repeat.
            showRetryError(a(R.string.network_is_not_available), () -> changeNickname());
            return;
        }

        String val = name.getText().toString();
        // An empty name sends nothing and only shows a prompt, even though the field is already
        // out of edit mode.
        if (!val.isEmpty()) {
            showProgress();

            // Key 100500 must match the one used in addListenerIfPending so a result that arrives
            // after recreation still reaches nicknameListener.
            executeRequest(new ApiRequest(new RequestBuilder("lk_changeNickName")
                            .add("reg", ODPApplication.getSelectedRegion())
                            .add("lang", ODPApplication.getSelectedLanguage())
                            .add("u", ODPApplication.getLogin())
                            .add("p", ODPApplication.getPassword())
                            .add("nickname", name.getText().toString())
                            .add("ctn", pinPuk.msisdn)
                            .prepare()
                            .build()), 100500, nicknameListener);
        } else {
            showMessageResource(R.string.enter_name_or_nick);
        }
    }

    protected void toggleLock(boolean lock) {
        if (!AppUtils.isNetworkAvailable()) {
            // The retry goes through applyLock and so reopens the confirmation dialog rather than
            // sending the request directly.
            showRetryError(a(R.string.network_is_not_available), () -> applyLock(lock));
            return;
        }

        new AlertDialog.Builder(l())
                .a(R.string.lock_number)
                .b(R.string.block_account_question)
                .a(true)
                .a((DialogInterface.OnCancelListener) DialogInterface::dismiss)
                .b(R.string.cancel_button, (dialog, which) -> dialog.dismiss())
                .a(R.string.approve, (dialog, which) -> confirmLock(lock, dialog, which))
                .b().show();
    }

    void applyLock(boolean lock) {
        toggleLock(lock);
    }

    void confirmLock(boolean lock, DialogInterface dialog, int which) {
        LoadingIndicator.showLoading();

        // The loading indicator shown above is hidden first thing in lockListener, whatever the
        // outcome.
        executeRequest(new BlockRequest(pinPuk.msisdn, lock), 100501, lockListener);
    }

    protected void deleteLink() {
        if (!AppUtils.isNetworkAvailable()) {
            showRetryError(a(R.string.network_is_not_available), () -> deleteLink());
            return;
        }

        // The linked number is sent as linkedLogin. Unlike the rename, no progress is shown while
        // this request runs.
        executeRequest(new ApiRequest(new RequestBuilder("lk_delAccountLink")
                        .add("lang", ODPApplication.getSelectedLanguage())
                        .add("reg", ODPApplication.getSelectedRegion())
                        .add("u", ODPApplication.getLogin())
                        .add("p", ODPApplication.getPassword())
                        .add("linkedLogin", pinPuk.msisdn)
                        .prepare()
                        .build()), 100502, deleteListener);
    }

    private final RequestListener<PushResponse> nicknameListener = new RequestListener<PushResponse>() {
        @Override
        public void onResult(SpiceException e, PushResponse data) {
            hideProgress();

            // Data is only examined when checkResult returns true. The lambda gives it a way to
            // repeat the rename.
            if (checkResult(e, () -> retry())) {
                if (data == null) {
                    showMessage(LinkedAccountInfoFragment.this.a(R.string.service_unavailable));
                } else {
                    showMessage(data.getMessage());

                    // On failure the previous name is shown again
                    if (data.isError()) {
                        // A rejected name restores the stored value. An accepted one is copied
                        // into pinPuk so later reverts and saved state use it.
                        name.setText(pinPuk.subscriber.value);
                    } else {
                        pinPuk.subscriber.value = name.getText().toString();
                    }
                }
            }
        }

        void retry() {
            changeNickname();
        }
    };

    private final RequestListener<BlockResult> lockListener = new RequestListener<BlockResult>() {
        @Override
        public void onResult(SpiceException e, BlockResult data) {
            LoadingIndicator.hideLoading();

            // The indicator is hidden before any check, so it clears on errors as well.
            boolean shouldContinue = checkResult(e, () -> retry());

            // Any exception here, such as from a null data, is reported as service unavailable.
            try {
                if (shouldContinue) {
                    PushResponse pushResponse = data.response;
                    State state = data.state;

                    if (pushResponse != null && pushResponse.isError()) {
                        showMessage(pushResponse.getMessage());
                    } else if (state != null) {
                        // An inactive state replaces pinPuk.state and applies the same label rules
                        // as onViewCreated. For example, allowUnblock false leaves a disabled
                        // "locked" label.
                        if (!state.isActive()) {
                            showMessageResource(R.string.block_account_success_message);
                            lockNumber.setText(R.string.unlock_number);
                            pinPuk.state = state;
                            if (!state.allowUnblock) {
                                lockNumber.setText(R.string.locked);
                                lockNumber.setEnabled(false);
                            }
                        } else {
                            showMessageResource(R.string.unblock_account_success_message);
                            lockNumber.setText(R.string.lock_number);
                            // The existing state object only gets its state field set to "A", so
                            // its other fields, such as allowUnblock, are kept.
                            pinPuk.state.state = "A";
                        }

                        // The broadcast goes out only when a state came back without an error
                        // response.
                        l().sendBroadcast(new Intent("ge.beeline.odp.ACTION_NEED_UPDATE"));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                showMessageResource(R.string.service_unavailable);
            }
        }

        void retry() {
            // The direction is recomputed from the current state, the same way as in
            // lockNumberClick.
            toggleLock(pinPuk.state == null || pinPuk.state.isActive());
        }
    };

    private final RequestListener<PushResponse> deleteListener = new RequestListener<PushResponse>() {
        @Override
        public void onResult(SpiceException e, PushResponse data) {
            if (checkResult(e, () -> retry())) {
                try {
                    showMessage(data.getMessage());
                    // The message is shown either way, but only a non-error response removes the
                    // link locally.
                    if (!data.isError()) {
                        removeLinkedAccount();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showMessageResource(R.string.service_unavailable);
                }
            }
        }

        void retry() {
            deleteLink();
        }
    };

    // Drops the unlinked number from the cached account, or reloads the account when none is cached
    protected void removeLinkedAccount() {
        Account2 account2 = ODPApplication.getAccountData();

        if (account2 != null) {
            // Numbers are compared after normalizePhone and ignoring case. Only the first match is
            // removed, and the break avoids walking a list whose indices just shifted.
            for (int i = 0; i < account2.linkedAccounts.size(); i++) {
                if (AppUtils.normalizePhone(account2.linkedAccounts.get(i).name)
                        .equalsIgnoreCase(AppUtils.normalizePhone(pinPuk.msisdn))) {
                    account2.linkedAccounts.remove(i);
                    break;
                }
            }

            openSettings();
        } else {
            showProgressDialog();
            // Key 100503 ties this request to accountListener. The settings screen opens only
            // after the reload succeeds.
            executeRequest(new AccountDataRequest(ODPApplication.getLogin(), ODPApplication.getPassword(), null),
                    100503, accountListener);
        }
    }

    private void openSettings() {
        Intent intent = new Intent(l(), ODPMainScreen.class);
        intent.setAction("com.evsario.odp.intent.SHOW_SETTINGS");
        a(intent);
    }

    private final RequestListener<Account2> accountListener = new RequestListener<Account2>() {
        @Override
        public void onResult(SpiceException e, Account2 data) {
            hideProgressDialog();

            if (checkResult(e, () -> retry())) {
                try {
                    // A successful reload replaces the cached account and opens settings. The
                    // retry calls removeLinkedAccount again, which first checks whether an account
                    // is now cached.
                    if (data.isSuccess()) {
                        ODPApplication.setAccountData(data);
                        openSettings();
                    } else {
                        showMessageResource(R.string.account_data_update_error);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showMessageResource(R.string.service_unavailable);
                }
            }
        }

        void retry() {
            removeLinkedAccount();
        }
    };

    @Override
    public void e(Bundle outState) {
        super.e(outState);

        // Views are bound only after onViewCreated, so nothing is saved before then. Here "DATA"
        // holds the typed name, separate from the "DATA" argument that holds the parcel.
        if (name != null) {
            outState.putString("DATA", name.getText().toString());
            outState.putBoolean("DATA_2", name.isFocusable());
            // Stored as Serializable because onViewCreated reads "DATA_3" with getSerializable.
            outState.putSerializable("DATA_3", pinPuk);
        }
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the typed text and edit mode, mirroring the two branches of
            // changeNameClick.
            name.setText(savedInstanceState.getString("DATA"));

            if (!savedInstanceState.getBoolean("DATA_2", false)) {
                name.setFocusable(false);
                name.setFocusableInTouchMode(false);

                LoadingIndicator.hideKeyboard(name);

                changeName.setText(R.string.change);
            } else {
                name.setFocusable(true);
                name.setFocusableInTouchMode(true);

                name.requestFocus();

                LoadingIndicator.showKeyboard(name);

                changeName.setText(R.string.save);
            }
        }

        // Re-attach listeners to requests that are still running
        addListenerIfPending(PushResponse.class, 100500, nicknameListener);
        // Each key and result type must match what executeRequest was given for that action, or
        // the pending result goes unhandled.
        addListenerIfPending(BlockResult.class, 100501, lockListener);
        addListenerIfPending(PushResponse.class, 100502, deleteListener);
        addListenerIfPending(Account2.class, 100503, accountListener);
    }
}
