/*
 * Lets the user pick an account, a transparency value and three display toggles for one
 * home-screen widget, and stores them per widget id in WidgetPrefs. onCreate reads the widget id
 * from the launching intent and restores saved values into the views. It then either lists
 * accounts or first launches AuthActivity and lists them once that returns with credentials. The
 * apply menu item writes the choices back and starts widget, theme and data updates, while the
 * home button, the back key and each failed path report RESULT_CANCELED with the same widget id.
 * Subclasses supply the widget's ComponentName and may hide the toggles.
 */
package com.evsario.widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.a.f;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import common.android.util.Strings;
import common.android.util.ViewStates;

import com.evsario.ODPApplication;
import com.evsario.activities.AuthActivity;
import com.evsario.adapters.AccountAdapter;
import com.evsario.model.Account;
import com.evsario.model.AccountData;
import com.evsario.util.AppUtils;
import com.evsario.util.LoadingIndicator;
import com.evsario.services.WidgetUpdateService;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import java.util.Arrays;
import java.util.List;

public abstract class WidgetConfigurationActivity extends f {

    /**
     * The tag stored on each toggle is also the key passed to the WidgetPrefs flag read in
     * onCreate and the flag write in saveConfiguration, so restoring and saving use the same
     * names.
     */
    private static final String SWITCH_TAG_DATA = "DATA",
            SWITCH_TAG_SMS = "SMS",
            SWITCH_TAG_SECONDS = "SECONDS";
    private static final int REQUEST_WIDGET_AUTH = 109;

    @BindView(R.id.container)
    View container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.settings)
    View settings;
    @BindView(R.id.accounts)
    Spinner accounts;
    @BindView(R.id.transparency)
    TextView transparency;
    @BindView(R.id.transparency_bar)
    SeekBar transparencyBar;
    @BindView(R.id.balance)
    View balance;
    @BindView(R.id.data_switch)
    SwitchCompat dataSwitch;
    @BindView(R.id.sms_switch)
    SwitchCompat smsSwitch;
    @BindView(R.id.seconds_switch)
    SwitchCompat secondsSwitch;
    @BindView(R.id.switches)
    View switches;
    @BindView(R.id.balance_switch)
    SwitchCompat balanceSwitch;
    /**
     * Holds only the data, SMS and seconds switches; the balance switch is left out, so it is
     * neither restored nor saved.
     */
    List<SwitchCompat> toggleSwitches;

    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent lacks the extra; it keys every
     * WidgetPrefs access and goes into every result intent.
     */
    private int appWidgetId;


    /**
     * Identifies the concrete widget provider that saveConfiguration passes to
     * BaseWidget.updateWidget.
     */
    protected abstract ComponentName getWidgetComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_configuration);

        // Views must be bound before any field below is used, otherwise they would all be null.
        Spork.bind(this);

        a(toolbar);

        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        balance.setEnabled(false);
        // the balance switch consumes all touches so the user cannot toggle it
        balanceSwitch.setOnTouchListener((view, event) -> true);
        dataSwitch.setTag(SWITCH_TAG_DATA);
        smsSwitch.setTag(SWITCH_TAG_SMS);
        secondsSwitch.setTag(SWITCH_TAG_SECONDS);
        toggleSwitches = Arrays.asList(dataSwitch,
                smsSwitch,
                secondsSwitch);

        for (SwitchCompat toggle : toggleSwitches) {
            toggle.setChecked(WidgetPrefs.getFlag(appWidgetId, (String) toggle.getTag()));
        }
        int transparency = WidgetPrefs.getInt(appWidgetId);
        // Only the progress change is posted to the bar's queue, so it runs after onCreate
        // returns, while the label on the next line shows the stored value at once.
        transparencyBar.post(() -> setTransparencyProgress(transparency));
        this.transparency.setText(String.valueOf(transparency));
        transparencyBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(final SeekBar seek,
                                          int progress,
                                          boolean fromUser) {
                // The label follows every change, whether it comes from the user or from the
                // posted setProgress.
                WidgetConfigurationActivity.this.transparency.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Without stored credentials the spinner shows a sign-in message and is filled only from
        // onActivityResult after AuthActivity returns; the extra marks the sign-in as started from
        // a widget.
        if (!ODPApplication.hasCredentials()) {
            LoadingIndicator.show(accounts, R.string.need_auth);
            startActivityForResult(AuthActivity.newAuthorizationIntent(this).putExtra("WIDGET_REQUEST", true), REQUEST_WIDGET_AUTH);
        }
        else {
            populateAccounts();
        }
    }

    void setTransparencyProgress(int progress) {
        transparencyBar.setProgress(progress);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_widget_configuration, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.widget_apply:
                saveConfiguration();
                return true;
            case android.R.id.home:
                cancelConfiguration();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void cancelConfiguration() {
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        a_();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a REQUEST_WIDGET_AUTH result that is RESULT_OK and leaves credentials stored leads
        // to the account list; every other combination cancels the configuration.
        if (requestCode == REQUEST_WIDGET_AUTH) {
            if (resultCode == Activity.RESULT_OK) {
                if (ODPApplication.hasCredentials()) {
                    populateAccounts();
                }
                else {
                    cancelConfiguration();
                }
            }
            else {
                cancelConfiguration();
            }
        }
        else {
            cancelConfiguration();
        }
    }

    /**
     * Fills the spinner from the ODPApplication account data and preselects the account saved for
     * this widget; the result intent carries the widget id in both branches.
     */
    private void populateAccounts() {
        Intent result = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        String account = WidgetPrefs.getString(appWidgetId);
        AccountData accountData = ODPApplication.getAccountData();

        if (accountData != null) {
            // An empty list gets one primary account named after the account data's name, and it
            // is saved, so the spinner has at least one entry to select.
            if (accountData.accounts.isEmpty()) {
                accountData.accounts.add(Account.newBuilder().setName(accountData.name).setPrimary(true).build());
                ODPApplication.saveAccountData();
            }
            accounts.setAdapter(new AccountAdapter(this, accountData.accounts));
            ViewStates.showContent(accounts);
            if (Strings.isNotEmpty(account)) {
                for (int i = 0; i < accountData.accounts.size(); i++) {
                    // The stored value is a display name, so each account's name goes through
                    // AppUtils.getDisplayName before comparing; a saved name matching the third
                    // entry selects index 2, and with no match the spinner keeps its initial
                    // selection.
                    if (account.equals(AppUtils.getDisplayName(accountData.accounts.get(i).name))) {
                        accounts.setSelection(i, false);
                        break;
                    }
                }
            }
            setResult(Activity.RESULT_OK, result);
        }
        else {
            setResult(Activity.RESULT_CANCELED, result);
            accounts.setAdapter(null);
            ViewStates.showEmpty(accounts);
        }
    }

    @Override
    public void onBackPressed() {
        cancelConfiguration();
    }

    @BindClick(R.id.data)
    @Keep
    void onDataClick() {
        dataSwitch.toggle();
    }

    @BindClick(R.id.sms)
    @Keep
    void onSmsClick() {
        smsSwitch.toggle();
    }

    @BindClick(R.id.seconds)
    @Keep
    void onSecondsClick() {
        secondsSwitch.toggle();
    }

    /**
     * Hidden switches are also skipped when saving, so their stored flags are kept unchanged.
     */
    protected void setSwitchesVisible(boolean visible) {
        switches.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void saveConfiguration() {
        // Null when the spinner has no adapter or no entries, as after populateAccounts finds no
        // account data; that case cancels.
        Account account = (Account) accounts.getSelectedItem();

        if (account != null) {
            String accountName = AppUtils.getDisplayName(account.name);

            WidgetPrefs.setString(appWidgetId, accountName);
            WidgetPrefs.setInt(appWidgetId, transparencyBar.getProgress());
            if (switches.getVisibility() == View.VISIBLE) {
                for (SwitchCompat toggle : toggleSwitches) {
                    WidgetPrefs.setFlag(appWidgetId, (String) toggle.getTag(), toggle.isChecked());
                }
            }
            // The preferences are written before these three update calls, so the calls are made
            // only after the new settings are stored.
            BaseWidget.updateWidget(this, getWidgetComponent(), appWidgetId, accountName);
            WidgetThemeService.startThemeUpdateForWidget(this, appWidgetId);
            WidgetUpdateService.requestUpdate(this, accountName);
            a_();
        }
        else {
            cancelConfiguration();
        }
    }
}
