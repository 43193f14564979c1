/*
 * Holds process-wide state and settings behind static accessors, all reached through the singleton
 * that onCreate stores. Startup in onCreate sets up the database, preference stores, crash
 * reporting, image loading, fonts, locale, analytics and an SMS status receiver, and starts a
 * background read of a key file. Settings live either in the default SharedPreferences or in the
 * Preferences store. Account data, unpaid bills and letter news are also cached in static fields
 * that fall back to the store while null. Login state is a single sync account in AccountManager
 * tied to the app id. Most static helpers use instance as their Context, so they must not run
 * before onCreate has assigned it.
 */
package com.evsario;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.PeriodicSync;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import common.lib.util.Codec;
import common.lib.util.Strings;

import common.lib.storage.Preferences;

import com.crashlytics.android.Crashlytics;
import com.evsario.db.DatabaseHelper;
import com.evsario.db.DbHelper;
import com.evsario.db.tables.BannerTable;
import com.evsario.db.tables.Offer;
import com.evsario.injection.binder.BinderModule;
import com.evsario.model.Account2;
import com.evsario.model.BankCard;
import com.evsario.model.LetterNews;
import com.evsario.model.Subscriber2;
import com.evsario.model.UnpaidBills;
import com.evsario.odp.beeline.tracking.Analytics;
import com.evsario.odp.keys.KeyData;
import com.evsario.odp.keys.OperatorData;
import com.evsario.parus.ParusClient;
import com.evsario.util.AppUtils;
import com.evsario.util.LoadingIndicator;
import com.evsario.util.Observables;
import com.evsario.ussdmenu.data.Platform;
import com.evsario.widgets.BaseWidget;
import com.evsario.widgets.WidgetPrefs;

import ge.beeline.odp.R;

import io.fabric.sdk.android.Fabric;
import io.github.sporklibrary.Spork;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.i;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ODPApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate and used as the Context by most static helpers below.
     */
    private static ODPApplication instance;
    private static final String TAG = ODPApplication.class.getName();

    /**
     * Works out to 3,600,000 milliseconds.
     */
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);

    /**
     * Kept only in memory and never persisted, unlike the three caches below, which are written to
     * the Preferences store by their setters.
     */
    private static Subscriber2 subscriber = null;
    private static UnpaidBills unpaidBills = null;
    private static LetterNews letterNews = null;
    private static Account2 accountData = null;
    /**
     * Package-visible and null until the background read in loadFunToneKey yields operator data; a
     * later failed read leaves the previous value in place.
     */
    static OperatorData operatorData;
    /**
     * Filled from package info in onCreate; it stays empty if that lookup fails, and getUserAgent
     * then ends with a bare space.
     */
    String versionName = "";

    private static com.google.android.gms.analytics.d_2 tracker;

    public static Typeface regularTypeface, boldTypeface, italicTypeface;
    public static Typeface mediumTypeface, lightTypeface;


    public static ODPApplication getInstance() {
        return instance;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        // Set before every other step because later steps, such as getSelectedLanguage and
        // applyLocale, reach static helpers that read instance.
        instance = this;

        // On a locked database the helper is closed and initialised once more; a second lock
        // failure is not caught and leaves onCreate.
        try {
            DatabaseHelper.init(this);
        } catch (SQLiteDatabaseLockedException e) {
            DatabaseHelper.close();
            DatabaseHelper.init(this);
        }

        Spork.getBinderManager().register(new BinderModule());

        // Both stores are initialised early, so later steps and static accessors that read them
        // find them ready.
        Preferences.init(this);
        WidgetPrefs.init(this);

        Crashlytics crashlytics = new Crashlytics();
        Fabric.with(this, crashlytics);

        initImageLoader();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );

        // The language is passed to the client only when one has been chosen; with an empty
        // selection the client keeps its own default.
        if (isUzbekVariant()) {
            ParusClient.init(this);
            if (!getSelectedLanguage().isEmpty()) {
                ParusClient.getInstance().setLanguage(getSelectedLanguage());
            }
        }


        // Fonts load here and again at the end of applyLocale, three lines below.
        loadFonts();
        StartupInitializer.init(this);

        // Pushes the saved language into the base resources, so string lookups made after this
        // point use it.
        applyLocale();
        Analytics.init(this);

        // Returns at once; the key is read and parsed in a reactive chain, and operatorData is set
        // later.
        loadFunToneKey();

        // The receiver is registered on the application itself, so it keeps handling both actions
        // for as long as the process lives.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evsario.ussdmenu.SMS_DELIVERED");
        intentFilter.addAction("com.evsario.ussdmenu.SMS_SENT");
        registerReceiver(smsStatusReceiver, intentFilter);

        // Read after the other setup steps; getUserAgent appends this value.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        BannerTable.init();
    }

    /**
     * Reads AA_DB_NAME from manifest meta-data; the result is null when the package lookup fails
     * or the key is absent.
     */
    public static String getDatabaseName() {
        String dbName = null;
        try {
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            dbName = info.metaData.getString("AA_DB_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return dbName;
    }

    /**
     * The default of 1 survives only if the package lookup throws; if the meta-data lacks the key,
     * getInt returns 0.
     */
    public static int getDatabaseVersion() {
        int dbVersion = 1;
        try {
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            dbVersion = info.metaData.getInt("AA_DB_VERSION");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return dbVersion;
    }

    /**
     * Built on first call and cached afterwards; synchronized so two concurrent first callers
     * cannot each build one. Configuration uses the tracking id string resource, the package name
     * and getAppId, which may query AccountManager.
     */
    public synchronized static com.google.android.gms.analytics.d_2 getTracker() {
        if (tracker == null) {
            com.google.android.gms.analytics.a_2 analytics = com.google.android.gms.analytics.a_2.a((Context) instance);
            analytics.g().a(2);
            analytics.a(instance);
            // Five minutes, passed as 300 seconds.
            analytics.a((int) TimeUnit.MINUTES.toSeconds(5));

            tracker = analytics.a(getInstance().getString(R.string.ganalytics_tracking_id));
            tracker.c("ge.beeline.odp");
            tracker.b(getAppId());
            tracker.a(true);
        }

        return tracker;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Touches only the static field, so the value is lost when the process ends.
     */
    public static void setSubscriber(Subscriber2 subscriber) {
        ODPApplication.subscriber = subscriber;
    }

    public static Subscriber2 getSubscriber() {
        return subscriber;
    }

    /**
     * Caches the value, persists it with the current time in milliseconds, and refreshes every
     * widget. Passing null clears both cache and store, which clearUserData relies on.
     */
    public static void setAccountData(Account2 data) {
        accountData = data;
        Preferences.put("KEY_ACCOUNT_DATA", data);
        Preferences.put("KEY_ACCOUNT_UPDATE_TIME", System.currentTimeMillis());
        BaseWidget.updateAll(getInstance());
    }

    /**
     * Writes the same object to memory and to the store; null clears both.
     */
    public static void setUnpaidBills(UnpaidBills data) {
        unpaidBills = data;
        Preferences.put("KEY_UNPAID_BILLS", data);
    }


    /**
     * While the stored value is also null, every call reads the store again.
     */
    public static UnpaidBills getUnpaidBills() {

        if (unpaidBills == null)
            unpaidBills = (UnpaidBills) Preferences.getObject("KEY_UNPAID_BILLS");

        return unpaidBills;
    }

    public static void setLetterNews(LetterNews data) {
        letterNews = data;
        Preferences.put("KEY_LETTER_NEWS", data);
    }


    /**
     * Same lazy load as getUnpaidBills: a null field is refilled from the store on each call until
     * something non-null is found.
     */
    public static LetterNews getLetterNews() {

        if (letterNews == null)
            letterNews = (LetterNews) Preferences.getObject("KEY_LETTER_NEWS");

        return letterNews;
    }


    /**
     * Writes the cached object back, so in-place edits to the object returned by getAccountData
     * reach the store. The update timestamp and the widgets are left alone.
     */
    public static void saveAccountData() {
        Preferences.put("KEY_ACCOUNT_DATA", accountData);
    }


    /**
     * Widget prefs are cleared before setAccountData(null) refreshes the widgets, so they redraw
     * from empty state. Each "1=1" delete removes every row. setLogin("") stores an empty login
     * but keeps the last successful login, so getMsisdn can still return it.
     */
    public static void clearUserData() {
        clearWidgets();
        setAccountData(null);
        setSubscriber(null);

        DbHelper.delete(Offer.getTableName(), "1=1");
        DbHelper.delete(BankCard.getTableName(), "1=1");

        Preferences.remove("KEY_CTN");
        setLogin("");
        setPassword("");

    }

    public static void clearWidgets() {
        WidgetPrefs.clear();
    }

    /**
     * Example: with the stored defaults and the CM API disabled, the result is the default host,
     * then "Api/4.0/", then "GetUpdate.aspx".
     */
    public static String getUpdateUrl() {

        String url;

        if (!AppUtils.isCmApiEnabled())
            url = getInstance().getBaseUrl() + "GetUpdate.aspx";
        else
            url = getInstance().getBaseUrl() + "GetUpdateCM.aspx";

        return url;
    }

    /**
     * Lazy load from the store, as with the other cached objects; a null stored value means a
     * store read on every call.
     */
    public static Account2 getAccountData() {

        if (accountData == null) {
            accountData = (Account2) Preferences.getObject("KEY_ACCOUNT_DATA");
        }
        return accountData;
    }


    /**
     * The value is kept as an encoded string and decoded on each read. Any exception thrown while
     * reading or decoding gives an empty array instead of propagating.
     */
    public static byte[] getFeaturesAccess() {
        byte[] access;

        try {
            access = Codec.decode(Preferences.getString("KEY_FEAUTURES_ACCESS",
                    ""));

        } catch (Exception e) {
            access = new byte[0];
        }

        return access;
    }


    /**
     * Stored exactly as passed; decoding happens only in getFeaturesAccess.
     */
    public static void setFeaturesAccess(String accessData) {
        Preferences.put("KEY_FEAUTURES_ACCESS", accessData);
    }


    /**
     * getLogin falls back to getMsisdn when no login was ever stored, so a known phone number
     * alone can satisfy the login half of this check.
     */
    public static boolean hasCredentials() {

        return !TextUtils.isEmpty(ODPApplication.getLogin()) &&
                !TextUtils.isEmpty(ODPApplication.getPassword());
    }

    /**
     * Each face loads in its own try, so a missing or bad asset leaves only that field at its
     * previous value, which is null on the first run.
     */
    private void loadFonts() {

        try {
            regularTypeface =
                    Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        } catch (Throwable t) {
        }

        try {
            boldTypeface =
                    Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        } catch (Throwable t) {
        }

        try {
            italicTypeface =
                    Typeface.createFromAsset(getAssets(), "Roboto-Italic.ttf");
        } catch (Throwable t) {
        }

        try {
            mediumTypeface =
                    Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        } catch (Throwable t) {
        }

        try {
            lightTypeface =
                    Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        } catch (Throwable t) {
        }
    }

    /**
     * Set only when applyLocale overrides the locale. While null, onConfigurationChanged passes
     * the system configuration through unchanged.
     */
    private Locale locale = null;

    @Override
    public void onConfigurationChanged(Configuration config) {
        // A configuration change arrives with the device locale. Putting the chosen locale back
        // before super keeps the resources in the selected language.
        if (locale != null) {
            config.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        super.onConfigurationChanged(config);
    }


    public void applyLocale() {

        String language = getSelectedLanguage();
        Configuration config = getBaseContext().getResources().getConfiguration();


        // Example: saved "ru" on an "en" device triggers the override. A saved "" or "en" changes
        // nothing, and the locale field keeps its old value.
        if (!TextUtils.isEmpty(language) && !config.locale.getLanguage().equals(language)) {

            locale = new Locale(language);
            Locale.setDefault(locale);

            // setLocale on API 17 and above; the locale field is written directly on older
            // releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                config.setLocale(locale);
            else
                config.locale = locale;

            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }

        // Runs even when the locale did not change, so every call reloads all five typefaces.
        loadFonts();
    }

    // Reads the stored key file in the background and keeps it when it holds operator data
    public void loadFunToneKey() {
        // The emitter opens the file from the app's private files directory. A missing file is an
        // IOException, so it is printed and no bytes are emitted.
        Observables.create(new rx.d_2.a_2<byte[]>() {
            @Override
            public void a(i<? super byte[]> subscriber) {
                FileInputStream fis = null;

                try {
                    fis = instance.openFileInput("funtone.key");
                    byte[] key = org.apache.commons.io.a_2.a(fis);

                    subscriber.a_(key);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed quietly whether or not the read succeeded; closing a
                    // null stream after a failed open goes through the same helper.
                    AppUtils.closeQuietly(fis);
                    subscriber.p_();
                }

            }
        }).a(rx.f.a_2.b())
                .c((byte[] bytes) -> KeyData.parse(new ByteArrayInputStream(bytes)))
                .a((KeyData data) -> data instanceof OperatorData)
                .a(rx.a.b.a_2.a())
                .a((KeyData data) -> {
                    // Guards the cast; only values that passed the OperatorData type check reach
                    // this point.
                    if (data != null) {
                        operatorData = (OperatorData) data;
                    }
                });
    }

    /**
     * Shows a message only for RESULT_OK; any other result code for either action shows nothing.
     */
    private BroadcastReceiver smsStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compared without regard to case against the two actions registered in onCreate.
            if ("com.evsario.ussdmenu.SMS_SENT".equalsIgnoreCase(intent.getAction())) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        LoadingIndicator.showMessage(R.string.sms_sent);
                        break;
                    default:
                        break;
                }
            } else if ("com.evsario.ussdmenu.SMS_DELIVERED".equalsIgnoreCase(intent.getAction())) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        LoadingIndicator.showMessage(R.string.sms_delivered);
                        break;
                    default:
                        break;
                }
            }

        }
    };

    public static OperatorData getOperatorData() {
        return operatorData;
    }


    /**
     * Returns "" when nothing is saved; onCreate and applyLocale treat an empty string as no
     * choice made.
     */
    public static String getSelectedLanguage() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);

        return sharedPreferences.getString(
                instance.getString(R.string.preferences_selected_language_key),
                "");
    }


    /**
     * apply() updates the in-memory preferences at once even though the disk write is
     * asynchronous, so applyLocale reads the new value right away.
     */
    public static void setSelectedLanguage(String language) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(instance.getString(R.string.preferences_selected_language_key),
                language);
        editor.apply();
        instance.applyLocale();
    }

    /**
     * Kept in the Preferences store under a key taken from a string resource; "" when unset.
     */
    public static String getSelectedRegion() {
        return Preferences.getString(instance.getString(R.string.preferences_selected_region_key),
                "");
    }


    public static void setSelectedRegion(String region) {
        Preferences.put(instance.getString(R.string.preferences_selected_region_key),
                region);
    }

    public String getUserAgent() {
        return getResources().getString(R.string.user_agent) + " " + versionName;
    }

    /**
     * Plain concatenation, so the stored host must end with a slash for the path to join
     * correctly; both defaults follow that form.
     */
    public String getBaseUrl() {
        return getHost() + getPath();
    }

    public String getHost() {
        return Preferences.getString("KEY_URL_HOST", "https://api.operator.example/");
    }

    public String getPath() {
        return Preferences.getString("KEY_URL_PATH", "Api/4.0/");
    }

    /**
     * Milliseconds since the epoch, or 0 if never set.
     */
    public static long getLastOperatorUpdateTime() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        return sharedPreferences.getLong(instance.getResources().getString(R.string.preferences_last_update_operator_key), 0);
    }

    public static void setLastOperatorUpdateTime(long milliSeconds) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(instance.getResources().getString(R.string.preferences_last_update_operator_key), milliSeconds);
        editor.apply();
    }

    /**
     * A non-empty login is normalised and also saved as the last successful login, which getMsisdn
     * prefers. An empty login, as sent by clearUserData, leaves that earlier value in place.
     */
    public static void setLogin(String login) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(instance.getResources().getString(R.string.preferences_login_key), login);
        editor.apply();

        if (!AppUtils.isNullOrEmpty(login)) {
            Preferences.put("KEY_LAST_SUCCESSFULL_LOGIN",
                    AppUtils.normalizeMsisdn(login));
        }
    }

    /**
     * The getMsisdn default applies only while the key has never been written; after setLogin("")
     * this returns "".
     */
    public static String getLogin() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        return sharedPreferences.getString(instance.getResources().getString(R.string.preferences_login_key), getMsisdn());
    }

    public static void setAccountType(String accountType) {
        Preferences.put("KEY_ACCOUNT_TYPE", accountType);
    }

    public static String getAccountType() {
        return Preferences.getString("KEY_ACCOUNT_TYPE", "");
    }

    public static void setPassword(String password) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(instance.getResources().getString(R.string.preferences_password_key), password);
        editor.apply();
    }

    public static String getPassword() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        return sharedPreferences.getString(instance.getResources().getString(R.string.preferences_password_key), "");
    }

    /**
     * Stores the current time in milliseconds under its own key; the password itself is untouched.
     */
    public static void markPasswordUsed() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(instance.getResources().getString(R.string.preferences_password_key_used), System.currentTimeMillis());
        editor.apply();
    }

    public static void setOperatorUpdateTimeNow() {
        setLastOperatorUpdateTime(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Falls back to AccountManager only when no id is stored and exactly one account of the app
     * type exists. A recovered id is written back, so later calls skip the lookup.
     */
    public static String getAppId() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);
        String appId = sharedPreferences.getString(
                instance.getString(R.string.preferences_app_id_key),
                "");

        if (TextUtils.isEmpty(appId)) {
            String accountType = instance.getString(R.string.account_type);
            AccountManager accountManager = AccountManager.get(instance);
            Account[] accounts = accountManager.getAccountsByType(accountType);

            if (accounts.length == 1) {
                appId = accountManager.getUserData(accounts[0], "appid");
            }

            if (!TextUtils.isEmpty(appId)) {
                Log.d(TAG, "Using previous AppId");
                setAppId(appId);
            }
        }

        return Strings.sanitize(appId);
    }

    public static void setAppId(String appId) {
        PreferenceManager.getDefaultSharedPreferences(instance)
                .edit()
                .putString(instance.getString(R.string.preferences_app_id_key), appId)
                .apply();
    }

    /**
     * addAccountExplicitly returns false when the account already exists, and then no sync setup
     * or sync request happens. The interval is the second entry of the values array, in seconds as
     * addPeriodicSync expects. A value of 0 or less skips periodic sync, but automatic sync is
     * still enabled.
     */
    public static void addAccount(String appId) {
        if (!TextUtils.isEmpty(appId)) {
            String authority = instance.getString(R.string.content_authority);
            String accountType = instance.getString(R.string.account_type);
            Account account = new Account(appId, accountType);
            boolean accountAdded = false;

            AccountManager accountManager = AccountManager.get(instance);

            accountAdded = accountManager.addAccountExplicitly(account, null, null);

            if (accountAdded) {
                ContentResolver.setIsSyncable(account, authority, 1);
                long syncInterval = instance.getResources().getIntArray(R.array.update_interval_values)[1];
                if (syncInterval > 0) {
                    ContentResolver.addPeriodicSync(account, authority, new Bundle(), syncInterval);
                }
                ContentResolver.setSyncAutomatically(account, authority, true);
                requestSync();
            }
        }
    }

    /**
     * Has a side effect: with no app id, any lone app account is removed. The result is true only
     * when an app id exists and exactly one account is found.
     */
    public static boolean isLoggedIn() {
        boolean loggedIn = false;

        if (TextUtils.isEmpty(getAppId())) {
            removeAccount();
        } else {
            if (getAccount() != null)
                loggedIn = true;
        }

        return loggedIn;
    }

    @SuppressWarnings("deprecation")
    public static void removeAccount() {
        String accountType = instance.getString(R.string.account_type);
        AccountManager accountManager = AccountManager.get(instance);

        final Account[] accounts = accountManager.getAccountsByType(accountType);

        // There should be only one application account
        if (accounts.length == 1) {
            // Removal is asynchronous and the result callback is ignored. When there are zero or
            // several accounts, nothing is removed.
            accountManager.removeAccount(accounts[0], future -> {
                    },
                    new Handler());
        }
    }

    public static Account getAccount() {
        String accountType = instance.getString(R.string.account_type);
        AccountManager accountManager = AccountManager.get(instance);
        Account account = null;

        Account[] accounts = accountManager.getAccountsByType(accountType);

        // There should be only one application account
        if (accounts.length == 1) {
            // Null when there are no accounts of this type or more than one.
            account = accounts[0];
        }

        return account;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getClientType() {
        return "A";
    }

    public static String getSdkVersion() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The type is stored as a string and parsed here. A non-numeric stored value throws
     * NumberFormatException; when unset the result is 0.
     */
    public static int getSelectedType() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);

        return Integer.parseInt(sharedPreferences.getString(
                instance.getString(R.string.preferences_selected_type_key),
                Integer.toString(0)));
    }

    /**
     * Without a network it shows the no-connection indicator and requests nothing. It also does
     * nothing when getAccount finds no single account.
     */
    public static void requestSync() {
        if (!AppUtils.isNetworkAvailable()) {
            LoadingIndicator.showNoConnection();
            return;
        }

        Account account = getAccount();
        if (account != null) {
            Bundle bundle = new Bundle();
            // Marks the sync as expedited and manual, so it runs right away.
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account, instance.getString(R.string.content_authority), bundle);
        }
    }

    public static boolean isSyncActive() {
        Account account = getAccount();
        boolean active = false;
        if (account != null) {
            active = ContentResolver.isSyncActive(account, instance.getString(R.string.content_authority));
        }
        return active;
    }

    /**
     * Returns the period of the first registered periodic sync, in seconds, or 0 when there is no
     * account or no periodic sync.
     */
    public static long getSyncPeriod() {
        Account account = getAccount();
        long period = 0;
        if (account != null) {
            List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, instance.getString(R.string.content_authority));
            if (periodicSyncs.size() > 0) {
                period = periodicSyncs.get(0).period;
            }
        }
        return period;
    }


    /**
     * Order of preference: the last successful login, then the SIM line number, then the stored
     * KEY_HE_MSISDN. Any exception, such as a SecurityException from the telephony lookup, falls
     * back to the stored value.
     */
    public static String getMsisdn() {
        String msisdn;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) instance
                    .getSystemService(Context.TELEPHONY_SERVICE);

            if (!Preferences.getString("KEY_LAST_SUCCESSFULL_LOGIN").isEmpty())
                msisdn = Preferences.getString("KEY_LAST_SUCCESSFULL_LOGIN");
            else if (!TextUtils.isEmpty(telephonyManager.getLine1Number()))
                msisdn = telephonyManager.getLine1Number();
            else
                msisdn = Preferences.getString("KEY_HE_MSISDN", "");

        } catch (Exception e) {
            e.printStackTrace();
            msisdn = Preferences.getString("KEY_HE_MSISDN", "");
        }

        return msisdn;
    }

    /**
     * Only high, medium and extra-high densities get their own bucket. Every other density, for
     * example 480 dpi or low density, maps to "a_tvdpi".
     */
    public static String getDensityBucket() {
        DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
        String density;

        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                density = "a_hdpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "a_mdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                density = "a_xdpi";
                break;
            default:
                density = "a_tvdpi";
                break;
        }

        return density;
    }

    /**
     * Example: at density 1.5, 10 dp becomes 15.0, cast to 15. A fractional result is truncated
     * rather than rounded.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                instance.getResources().getDisplayMetrics());
    }

    public static boolean hasTelephony() {
        PackageManager pm = instance.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isTablet() {
        return instance.getResources().getBoolean(R.bool.tablet);
    }

    public static boolean isPhone() {
        return !isTablet();
    }

    public static void setPlatform(Platform platform) {
        Preferences.put(instance.getString(R.string.preferences_platform), platform);
    }

    public static Platform getPlatform() {
        return (Platform) Preferences.getObject(instance.getString(R.string.preferences_platform));
    }

    public static boolean isUzbekVariant() {
        String packageName = "ge.beeline.odp";
        return packageName.startsWith("uz.");
    }

    /**
     * Any difference in the version string, upward or downward, counts as new. With nothing
     * stored, the current version is compared against "0".
     */
    public static boolean hasNewFeatures() {
        String lastRunVersion = Preferences.getString("KEY_NEW_FEAUTURES_LAST_VERSION", "0");
        String currentVersion = AppUtils.getAppVersion();

        return !currentVersion.equalsIgnoreCase(lastRunVersion);
    }

    /**
     * Configures the image loader with a memory cache and, when a cache directory exists, a disk cache
     */
    private void initImageLoader() {
        com.b.a.b.e_2 config;

        // A null cache directory selects the branch that builds the configuration without a disk
        // cache.
        File cacheDir = com.b.a.c.e.a(getApplicationContext());

        if (cacheDir == null) {
            // The cast binds before the division, so the heap limit is cut to an int and then
            // divided by three. Example: 268,435,456 bytes gives 89,478,485.
            config = new com.b.a.b.e_2.a_2(getApplicationContext())
                    .a()
                    .a(6)
                    .a(new com.b.a.a.b.a.b_2((int) Runtime.getRuntime().maxMemory() / 3))
                    .b();
        } else {
            // Same settings as the branch above, plus a disk cache rooted at the directory found
            // earlier.
            com.b.a.a.a.a.b_2 diskCache = new com.b.a.a.a.a.b_2(cacheDir);
            config = new com.b.a.b.e_2.a_2(getApplicationContext())
                    .a()
                    .a(6)
                    .a(new com.b.a.a.b.a.b_2((int) Runtime.getRuntime().maxMemory() / 3))
                    .a(diskCache)
                    .b();
        }

        // The finished configuration is passed on once, during onCreate, before any image is
        // requested.
        com.b.a.b.d_2.a().a(config);
    }
}
