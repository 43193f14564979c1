/*
 * Runs the app's main screen: a navigation menu, a toolbar with an account header, and one content
 * container whose screen is swapped by menu choices, banners, deep links and intent actions.
 * onCreate wires up the views and sends a fresh launch intent through onNewIntent. onNewIntent
 * first tries handleDeepLink and otherwise dispatches on the intent action to the show helpers.
 * Most of those helpers end in replaceFragment, which pushes each screen onto the back stack of
 * R.id.main, while openFunctionalBlock routes a loaded banner by its code. onResume registers an
 * UpdateReceiver and a sync status observer that drives the refresh spinner, and onPause removes
 * both and clears the click listeners, so the two methods must stay paired. Logout, account
 * switching and the database rebuild run through dialogs, popups and broadcasts.
 */
package com.evsario.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncStatusObserver;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.adapters.AccountsAdapter;
import com.evsario.adapters.RegionsAdapter;
import com.evsario.api.RequestBuilder;
import com.evsario.db.DatabaseHelper;
import com.evsario.db.tables.AppSetting;
import com.evsario.db.tables.BannerTable;
import com.evsario.db.tables.Region;
import com.evsario.features.FeatureToggles;
import com.evsario.fragments.AboutFragment;
import com.evsario.fragments.AddAutopaymentFragment;
import com.evsario.fragments.AuthorizationFragment;
import com.evsario.fragments.VelvirenFragment;
import com.evsario.fragments.CallbackFragmentFactory;
import com.evsario.fragments.CallsAbroadFragment;
import com.evsario.fragments.ChangeHostFragment;
import com.evsario.fragments.ChangeNumberMainFragment;
import com.evsario.fragments.ChangeNumberPagerFragment;
import com.evsario.fragments.ChangePasswordFragmentFactory;
import com.evsario.fragments.ContactFragment;
import com.evsario.fragments.DefaultAccountInfoFragment;
import com.evsario.fragments.EmailDetalizationFragment;
import com.evsario.fragments.EmailSetupFragment;
import com.evsario.fragments.EmptyMenuFragment;
import com.evsario.fragments.FeedbackFragmentFactory;
import com.evsario.fragments.HomeFragment;
import com.evsario.fragments.ItemFragmentFactory;
import com.evsario.fragments.LetterNewsFragment;
import com.evsario.fragments.LinkAccountFragment;
import com.evsario.fragments.LinkRequestsFragment;
import com.evsario.fragments.LinkedAccountInfoFragment;
import com.evsario.fragments.MapFragment;
import com.evsario.fragments.MenuItemFragment;
import com.evsario.fragments.NavigationFragment;
import com.evsario.fragments.NewSearchFragment;
import com.evsario.fragments.RecoverPasswordFragment;
import com.evsario.fragments.RegionsFragment;
import com.evsario.fragments.RegistrationFragment;
import com.evsario.fragments.RoamingFragment;
import com.evsario.fragments.SearchFragment;
import com.evsario.fragments.SettingsFragment;
import com.evsario.fragments.WebContentFragment;
import com.evsario.helpers.CallBlockHelper;
import com.evsario.model.Account;
import com.evsario.model.Account2;
import com.evsario.model.ChangeNumbers;
import com.evsario.model.PinPuk;
import com.evsario.network.ApiRequest;
import com.evsario.network.PushRequest;
import com.evsario.network.RequestListener;
import com.evsario.odp.beeline.analytics.Analytics;
import com.evsario.parus.ParusClient;
import com.evsario.parus.ParusIntentHandler;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.ussdmenu.data.UssdGroup;
import com.evsario.ussdmenu.data.UssdItem;
import com.evsario.ussdmenu.data.UssdMenu;
import com.evsario.ussdmenu.data.UssdText;
import com.evsario.utils.AppUtils;
import com.evsario.utils.AsyncFileLoader;
import com.evsario.utils.LoadingIndicator;
import com.evsario.utils.UssdExecutor;

import common.base.prefs.Preferences;
import common.base.util.Logger;
import common.base.util.Strings;
import common.base.util.ViewUtils;

import org.parceler.Parcels;

import ge.beeline.odp.R;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ODPMainScreen extends BaseActivity2 {
    SwipeRefreshLayout refreshLayout;

    /**
     * Starts as a SimpleReceiver. Each onResume replaces it with the receiver from createReceiver
     * and registers that, and onPause unregisters it and sets the field to null, so it is null
     * while the activity is paused.
     */
    public BroadcastReceiver receiver = new SimpleReceiver(this);

    Toolbar toolbar;
    private View backView;
    private TextView accountNameView;
    private TextView phoneNumberView;
    private ImageView iconView;
    private TextView titleView;
    private ViewGroup accountInfoBlock;
    private ActionBarDrawerToggle drawerToggle;
    private TextView actionBarTextView;
    private Spinner regionSpinner;

    private FloatingActionButton fab;

    private TabLayout tabLayout;
    private TabLayout homeTabs;

    private AppBarLayout appBar;

    /**
     * Handle returned by ContentResolver.addStatusChangeListener in onResume.
     * unregisterStatusListener hands it back to removeStatusChangeListener and then clears it.
     */
    private Object statusChangeHandle;

    /**
     * Set by onNewIntent to the result of handleDeepLink. On a fresh start, onCreate reads it to
     * decide whether the launch is logged as coming from a URL.
     */
    private boolean deepLinkHandled;

    /**
     * Navigation fragment added once per onCreate by showMenuFragment. UpdateReceiver calls
     * refresh on it when an ACTION_UPDATE_NAVIGATION broadcast arrives.
     */
    NavigationFragment menuFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showDrawer();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Handles both kinds of menu the base class may expose: a DrawerLayout is opened at the start
     * edge, and a plain menu container is made visible. If a getter returns null, that half is
     * skipped.
     */
    private void showDrawer() {
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START);
        }
        ViewGroup menu = getMenuContainer();
        if (menu != null) {
            if (menu.getVisibility() != View.VISIBLE) {
                menu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of showDrawer. It closes the DrawerLayout and sets the menu container to GONE, and it
     * skips whichever one is absent.
     */
    private void hideDrawer() {
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        ViewGroup menu = getMenuContainer();
        if (menu != null) {
            if (menu.getVisibility() != View.GONE) {
                menu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each half flips on its own current state. The drawer follows isDrawerOpen and the container
     * follows its visibility, so the two are not checked against each other.
     */
    private void toggleDrawer() {
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        }
        ViewGroup menu = getMenuContainer();
        if (menu != null) {
            if (menu.getVisibility() == View.VISIBLE) {
                menu.setVisibility(View.GONE);
            } else {
                menu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (drawerToggle == null || !drawerToggle.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.settings: {
                    showSettingsFragment();
                }
                break;
                case R.id.about: {
                    showAbout();
                }
                break;
                case R.id.update: {
                    reload();
                }
                break;
                case R.id.search: {
                    showSearch();
                }
                break;
                case R.id.logout: {
                    confirmLogout();
                }
                break;
                case R.id.detalization: {
                    showFragment(new EmailDetalizationFragment());
                }
                break;
                case R.id.share: {
                    shareApp();
                }
                break;
                default:
                    result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.title_bar);
        toolbar.setNavigationIcon(R.drawable.ic_ab_menu);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_ab_more));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.action_bar_background, R.color.dark_text_color);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        actionBarTextView = (TextView) toolbar.findViewById(R.id.action_bar_text_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        showMenuFragment();
        super.setTitle("");
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        homeTabs = (TabLayout) findViewById(R.id.home_tabs);
        homeTabs.setVisibility(View.GONE);
        backView = findViewById(R.id.back);
        // A restored activity only takes back its tab index. A fresh start routes the launch
        // intent through onNewIntent, which also sets deepLinkHandled.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt("tab");
        } else {
            onNewIntent(getIntent());
        }
        // The toggle is created only when a DrawerLayout exists. Its drawer indicator is turned
        // off and replaced by the menu icon, so the toolbar always shows that icon.
        DrawerLayout drawer = getDrawerLayout();
        if (drawer != null) {
            drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(R.drawable.ic_ab_menu);
        }
        titleView = (TextView) findViewById(R.id.title);
        accountInfoBlock = (ViewGroup) findViewById(R.id.account_info);
        accountNameView = (TextView) accountInfoBlock.findViewById(R.id.account_name);
        phoneNumberView = (TextView) accountInfoBlock.findViewById(R.id.phone_number);
        iconView = (ImageView) accountInfoBlock.findViewById(R.id.icon);
        regionSpinner = (Spinner) findViewById(R.id.action_bar_spinner);
        loadAccountInfo();
        // Picks the launch source in the priority URL, then PUSH, then GENERAL. On a fresh start
        // the deep link was already handled in onNewIntent, so only the flag is read. After
        // restoration handleDeepLink runs here again, and it can navigate a second time. For
        // example, a restored VIEW intent with the app scheme and a known itemid is logged as
        // "URL".
        if (savedInstanceState == null ? deepLinkHandled : handleDeepLink()) {
            Analytics.logSource("URL");
        } else if (isFromPush()) {
            Analytics.logSource("PUSH");
        } else {
            Analytics.logSource("GENERAL");
        }
        checkDbUpgrade();
        // The permission callback is empty, so nothing runs after the user grants or denies.
        AppUtils.requestPermissions(this, () -> { }, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Despite the name, this loads every region asynchronously and hands the list to
     * populateRegions to fill the region spinner.
     */
    public void loadAccountInfo() {
        Region.getAll().subscribe(regions -> populateRegions(regions));
    }

    /**
     * Selects the region whose code matches the stored KEY_MAP_SELECTED_REGION, which defaults to
     * the app's selected region. The match ignores case and the first hit wins. For example,
     * stored "abc" against codes ["XYZ", "ABC"] selects index 1. With no match the spinner keeps
     * its default position.
     */
    void populateRegions(List<Region> regions) {
        BaseAdapter adapter = new RegionsAdapter(this, regions);
        regionSpinner.setAdapter(adapter);
        String code = Preferences.getString("KEY_MAP_SELECTED_REGION", ODPApplication.getSelectedRegion());
        for (int i = 0; i < adapter.getCount(); i++) {
            Region region = (Region) adapter.getItem(i);
            if (code.equalsIgnoreCase(region.code)) {
                regionSpinner.setSelection(i);
                break;
            }
        }
    }

    public FloatingActionButton getFab() {
        return fab;
    }

    /**
     * Reads the SHARE_APPLICATION_TEXT setting and shows it as an on-screen message through
     * showToast.
     */
    private void shareApp() {
        AppSetting.getByKey("SHARE_APPLICATION_TEXT").subscribe(text -> showToast(text));
    }

    void showToast(String message) {
        LoadingIndicator.showMessage(this, message);
    }

    /**
     * The previous version defaults to 1 when none is stored. The current version is read from
     * DatabaseHelper through AsyncFileLoader, and both values are passed on to queryDbUpgrade.
     */
    private void checkDbUpgrade() {
        final int prevVersion = Preferences.getInt("KEY_SQLITE_DB_PREV_VERSION", 1);
        AsyncFileLoader.load(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                subscriber.onNext(DatabaseHelper.getInstance().getVersion());
                subscriber.onCompleted();
            }
        }).subscribe(version -> queryDbUpgrade(prevVersion, version));
    }

    void queryDbUpgrade(final int prevVersion, final Integer integer) {
        // The second argument is the current database version. Note that upgradeDatabase takes the
        // two versions in the opposite order.
        AppSetting.findByKey("NEED_DB_UPGRADE").subscribe(setting -> upgradeDatabase(integer, prevVersion, setting));
    }

    /**
     * Rebuilds the database only when the NEED_DB_UPGRADE setting exists, its value is "1", and
     * the current version is above the stored one. The helper is closed before the file is deleted
     * and then initialised again. The new version is stored so the next start does not rebuild
     * again: with stored 1 and current 3, the rebuild stores 3, and 3 > 3 is false next time.
     * SYNC_DATE is removed before a sync is requested. Any exception is printed and swallowed, and
     * in that case the dialog is not shown.
     */
    void upgradeDatabase(Integer integer, int prevVersion, AppSetting dbUpgrade) {
        if (dbUpgrade != null && integer > prevVersion) {
            if ("1".equalsIgnoreCase(dbUpgrade.value)) {
                try {
                    DatabaseHelper.close();
                    this.deleteDatabase(ODPApplication.getDatabaseName());
                    DatabaseHelper.init(getApplicationContext());
                    int newDbVersion = DatabaseHelper.getInstance().getVersion();
                    Preferences.putInt("KEY_SQLITE_DB_PREV_VERSION", newDbVersion);
                    Logger.log("db new version  " + newDbVersion);
                    AppSetting.remove("SYNC_DATE");
                    ODPApplication.requestSync();
                    showUpgradeDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Spinner getRegionSpinner() {
        return regionSpinner;
    }

    public void showRegionSpinner() {
        regionSpinner.setVisibility(View.VISIBLE);
        e();
    }

    public void hideRegionSpinner() {
        regionSpinner.setVisibility(View.GONE);
        e();
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public TabLayout getHomeTabs() {
        return homeTabs;
    }

    /**
     * Reads FROM_PUSH from the current intent, which onNewIntent replaces through setIntent.
     */
    private boolean isFromPush() {
        return getIntent().getBooleanExtra("FROM_PUSH", false);
    }

    public TextView getActionBarTextView() {
        return actionBarTextView;
    }

    private void confirmLogout() {
        // The cancel button has no listener, so it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.confirm_quit_from_account)
                .setPositiveButton(R.string.ok_button, (dialogInterface, which) -> onLogoutConfirmed(dialogInterface, which))
                .setNegativeButton(R.string.cancel_button, null)
                .create();
        dialog.show();
    }

    /**
     * The login and password are read before clearUserData, because the server logout request is
     * built from them. Online, a logout request is sent and its error is only printed, so the
     * local logout goes ahead either way. Offline, the request is skipped. Both paths finish this
     * activity and launch it twice, first with SHOW_HOME and then with SHOW_AUTHORIZATION.
     */
    void onLogoutConfirmed(DialogInterface dialogInterface, int i) {
        final String login = ODPApplication.getLogin();
        final String password = ODPApplication.getPassword();
        ODPApplication.clearUserData();
        if (AppUtils.isNetworkAvailable()) {
            showProgress();
            ApiRequest request = new ApiRequest(new RequestBuilder("lk_logOut").addParam("lang", ODPApplication.getSelectedLanguage()).addParam("u", login)
                    .addParam("p", password).addParam("reg", ODPApplication.getSelectedRegion()).build());
            executeRequest(request, new RequestListener<PushResponse>() {

                @Override
                public void onResult(SpiceException error, PushResponse response) {
                    hideProgress();
                    if (error != null) {
                        error.printStackTrace();
                    }
                    finish();
                    if ("ge.example.odp".startsWith("uz.")) {
                        ParusClient.getInstance().logout();
                    }
                    Intent intent = new Intent(getApplicationContext(), ODPMainScreen.class);
                    intent.setAction("com.evsario.odp.intent.SHOW_HOME");
                    startActivity(intent);
                    intent.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
                    startActivity(intent);
                }
            });
        } else {
            finish();
            Intent intent = new Intent(getApplicationContext(), ODPMainScreen.class);
            intent.setAction("com.evsario.odp.intent.SHOW_HOME");
            startActivity(intent);
            intent.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
            startActivity(intent);
        }
    }

    @Override
    public boolean reload() {
        boolean result = false;
        if (!AppUtils.isNetworkAvailable()) {
            LoadingIndicator.showWithAction(accountInfoBlock, getString(R.string.network_is_not_available), this::reload);
        } else {
            Intent intent = new Intent("ge.beeline.odp.RELOAD_INFO");
            intent.putExtra("FORCE", true);
            sendBroadcast(intent);
            result = super.reload();
        }
        return result;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Does nothing when there is no account data. The list popup is 240dp wide and is lifted by
     * the anchor's height plus 18dp, so it sits over the header, and it is shifted 20dp to the
     * left. The adapter receives the accounts and the normalized active phone.
     */
    private void showAccountPopup(View anchor) {
        Account2 accountData = ODPApplication.getAccountData();
        if (accountData != null) {
            String phone = AppUtils.normalizePhone(accountData.number);
            ListPopupWindow popupWindow = new ListPopupWindow(this);
            popupWindow.setAnchorView(anchor);
            popupWindow.setModal(true);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.accounts_popup));
            popupWindow.setWidth(ODPApplication.dpToPx(240));
            popupWindow.setDropDownGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            popupWindow.setListSelector(ContextCompat.getDrawable(this, R.drawable.clickable_background));
            popupWindow.setVerticalOffset(-anchor.getHeight() - ODPApplication.dpToPx(18));
            popupWindow.setHorizontalOffset(-ODPApplication.dpToPx(20));
            popupWindow.setAdapter(new AccountsAdapter(this, accountData.accounts, phone));
            popupWindow.setOnItemClickListener((parent, view, position, id) -> onAccountSelected(popupWindow, parent, view, position, id));
            popupWindow.show();
        }
    }

    /**
     * Rows are counted from the end. With a count of 5, position 4 opens settings, position 3
     * opens link-account, and positions 0 to 2 switch to that account.
     */
    void onAccountSelected(ListPopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        // The last two rows are the settings and link-account entries
        if (parent.getCount() == position + 1) {
            openSettings();
        } else if (parent.getCount() == position + 2) {
            openLinkAccount();
        } else {
            Account account = (Account) parent.getItemAtPosition(position);
            switchAccount(account);
        }
    }

    /**
     * Compares the normalized phones ignoring case. If the chosen account is already loaded, only
     * a notice is shown. Otherwise the actual switch is left to whoever handles the RELOAD_INFO
     * broadcast, which carries the phone in DATA. Nothing happens when there is no account data.
     */
    private void switchAccount(Account account) {
        Account2 accountData = ODPApplication.getAccountData();
        if (accountData != null) {
            String phone = AppUtils.normalizePhone(account.name);
            String normalizedPhone = AppUtils.normalizePhone(accountData.number);
            if (normalizedPhone.equalsIgnoreCase(phone)) {
                LoadingIndicator.show(backView, R.string.this_account_is_active);
            } else {
                sendBroadcast(new Intent("ge.beeline.odp.RELOAD_INFO").putExtra("DATA", phone));
            }
        }
    }

    private void openSettings() {
        showSettingsFragment();
    }

    private void openLinkAccount() {
        showLinkAccount();
    }

    /**
     * Replaces the plain title with the account block. Without account data it shows placeholder
     * texts and a tap opens authorization. With account data, a phone without "+" gets one, so
     * "12345" is shown as "+12345". When the login matches the account phone, the name comes from
     * the HEADER_VIEW_TITLE setting. Otherwise the name is the owner name, or empty when there is
     * none. Feature toggle 50 decides whether the icon is hidden or a tap opens the account
     * switcher.
     */
    public void updateAccountHeader() {
        accountInfoBlock.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        Account2 accountData = ODPApplication.getAccountData();
        if (accountData == null) {
            iconView.setVisibility(View.GONE);
            accountNameView.setText(R.string.account_info);
            phoneNumberView.setText(R.string.need_auth);
            accountInfoBlock.setOnClickListener(v -> onAuthClick(v));
        } else {
            iconView.setVisibility(View.VISIBLE);
            String phoneNumber = accountData.getPhone();
            if (!phoneNumber.startsWith("+")) {
                phoneNumber = "+" + phoneNumber;
            }
            phoneNumberView.setText(phoneNumber);
            if (ODPApplication.getLogin().equalsIgnoreCase(AppUtils.normalizePhone(accountData.getPhone()))) {
                AppSetting.findByKey("HEADER_VIEW_TITLE").subscribe(setting -> updateAccountTitle(accountData, setting),
                        throwable -> showAccountError(throwable));
            } else {
                accountNameView.setText(accountData.ownerName != null ? accountData.ownerName.value : "");
            }
            if (!FeatureToggles.getInstance().isEnabled(50)) {
                ViewUtils.hide(findViewById(R.id.icon));
            } else {
                accountInfoBlock.setOnClickListener(v -> showAccountSwitcher(accountData, v));
            }
        }
    }

    void onAuthClick(View view) {
        showAuthorization();
    }

    void updateAccountTitle(Account2 account2, AppSetting setting) {
        // An unparsable setting value falls back to 0. Value 0 shows "my number". Value 1 shows
        // the contact name only when there is one and otherwise leaves the text as it was. Value 2
        // shows the owner name. Any other number leaves the text unchanged. For example, "x"
        // becomes 0 and shows "my number".
        int headerViewIndex = AppUtils.parseIntOrDefault(setting.value, 0);
        switch(headerViewIndex) {
            case 0:
                accountNameView.setText(R.string.my_number);
            break;
            case 1:
                if (account2.hasContact()) {
                    accountNameView.setText(account2.getContact().getName());
                }
            break;
            case 2:
                accountNameView.setText(account2.ownerName.value);
            break;
            default:
            break;
        }
    }

    /**
     * Any failure to read the setting falls back to the "my number" label.
     */
    void showAccountError(Throwable throwable) {
        accountNameView.setText(R.string.my_number);
    }

    /**
     * Tablets get the anchored list popup. Other devices get a full-width, focusable popup with
     * one row per account. A row is labelled "my number" when it is the logged-in number and shows
     * its nickname otherwise. The row of the loaded account gets full colour and the active icon,
     * and the others are dimmed. Tapping the dim background dismisses the popup. It is dropped
     * down with an offset equal to minus the anchor's height, so it starts at the anchor's top.
     */
    void showAccountSwitcher(final Account2 accountData, View anchor) {
        if (isTablet()) {
            showAccountPopup(anchor);
        } else {
            ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.switch_account_layout, null);
            ViewGroup listNumbers = (ViewGroup) root.findViewById(R.id.numbers);
            ViewGroup managementBlock = (ViewGroup) root.findViewById(R.id.account_management_block);
            Button addAccount = (Button) managementBlock.findViewById(R.id.add_account);
            TextView manageAccount = (TextView) managementBlock.findViewById(R.id.account_management);
            final PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, getPopupHeight(), true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.accounts_popup_dim)));
            for (final Account account : accountData.accounts) {
                View accountView = getLayoutInflater().inflate(R.layout.feed_user_data, root, false);
                TextView accountName = (TextView) accountView.findViewById(R.id.name);
                TextView accountNumber = (TextView) accountView.findViewById(R.id.phone);
                ImageView icon =  (ImageView) accountView.findViewById(R.id.image);
                if (ODPApplication.getLogin().equalsIgnoreCase(AppUtils.normalizePhone(account.name))) {
                    accountName.setText(R.string.my_number);
                } else {
                    accountName.setText(account.nickname);
                }
                int textColor, imageId;
                if (AppUtils.normalizePhone(Strings.normalize(accountData.number)).equalsIgnoreCase(AppUtils.normalizePhone(account.name))) {
                    textColor = ContextCompat.getColor(this, R.color.dark_text_color);
                    imageId = R.drawable.ic_smartphone;
                } else {
                    textColor = ContextCompat.getColor(this, R.color.dark_text_color_semitransparent);
                    imageId = R.drawable.ic_smartphone_disabled;
                }
                accountName.setTextColor(textColor);
                accountNumber.setTextColor(textColor);
                icon.setImageResource(imageId);
                accountNumber.setText(account.name);
                listNumbers.addView(accountView);
                accountView.setOnClickListener(v -> onAccountItemClick(popupWindow, account, v));
            }
            root.findViewById(R.id.background).setOnClickListener(v -> popupWindow.dismiss());
            addAccount.setOnClickListener(v -> onAddAccountClick(popupWindow, v));
            manageAccount.setOnClickListener(v -> onSettingsClick(popupWindow, v));
            popupWindow.setContentView(root);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setAnimationStyle(R.style.AccountsPopupAnimation);
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, -anchor.getHeight(), Gravity.TOP);
        }
    }

    void onAccountItemClick(PopupWindow popupWindow, Account account, View view) {
        popupWindow.dismiss();
        switchAccount(account);
    }

    void onAddAccountClick(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        openLinkAccount();
    }

    void onSettingsClick(PopupWindow popupWindow, View view) {
        popupWindow.dismiss();
        openSettings();
    }

    /**
     * On API 21 the height is the screen height minus the status bar, so a 1920px screen with a
     * 72px bar gives 1848. Every other version uses MATCH_PARENT.
     */
    private int getPopupHeight() {
        int height;
        // On API 21 the popup is sized explicitly to the screen minus the status bar
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            height = size.y - getStatusBarHeight();
        } else {
            height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        return height;
    }

    /**
     * Returns the top edge of the window's visible display frame as the status bar height.
     */
    public int getStatusBarHeight() {
        Rect rectangle= new Rect();
        Window window= getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight= rectangle.top;
        int contentViewTop= window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        return statusBarHeight;
    }

    /**
     * Undoes the swap made in updateAccountHeader by showing the title and hiding the account
     * block.
     */
    public void showTitle() {
        titleView.setVisibility(View.VISIBLE);
        accountInfoBlock.setVisibility(View.GONE);
    }

    /**
     * Shows the back view and stores the banner as its tag, which onTagClick reads when the view
     * is tapped. Home-as-up is turned off while the back view is shown, and an open menu is hidden
     * first.
     */
    public void showFunctionalBlock(BannerTable item) {
        if (isDrawerShown()) {
            hideDrawer();
        }
        backView.setVisibility(View.VISIBLE);
        backView.setTag(item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Same as showFunctionalBlock, but the tag is a Runnable that onTagClick runs when the back
     * view is tapped.
     */
    public void showRunnableView(Runnable item) {
        if (isDrawerShown()) {
            hideDrawer();
        }
        backView.setVisibility(View.VISIBLE);
        backView.setTag(item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void clearFunctionalBlock() {
        // The cast picks the BannerTable overload. The null tag makes a tap on the back view go
        // home.
        showFunctionalBlock((BannerTable) null);
    }

    /**
     * Hides the back view and turns home-as-up back on. syncState is then needed so the toggle
     * redraws its indicator.
     */
    public void hideFunctionalBlock() {
        if (isDrawerShown()) {
            showDrawer();
        }
        backView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        checkPushNotifications();
        int count = Preferences.getInt("KEY_APP_START_COUNT", 0);
        Preferences.putInt("KEY_APP_START_COUNT", count + 1);
        if (Preferences.getLong("KEY_RATE_APP_FIRST_ENTER_TIME", 0L) == 0L) {
            Preferences.putLong("KEY_RATE_APP_FIRST_ENTER_TIME", System.currentTimeMillis());
        }
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Push notifications default to on. The request has a 30-unit timeout and its result is
     * ignored.
     */
    private void checkPushNotifications() {
        boolean pushEnabled = Preferences.getBoolean("KEY_PUSH_NOTIFICATIONS", true);
        if (pushEnabled) {
            executeRequest(new PushRequest(true).withTimeout(30L), new RequestListener<PushResponse>() {

                @Override
                public void onResult(SpiceException e, PushResponse pushRequest) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    /**
     * The navigation fragment goes into R.id.menu without a back-stack entry, so Back never
     * removes it.
     */
    public void showMenuFragment() {
        menuFragment = new NavigationFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.menu, menuFragment).commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        boolean deepLink = deepLinkHandled = handleDeepLink();
        if (!deepLink) {
            if (isFromPush()) {
                Analytics.logSource("PUSH");
                showHome();
            }
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                if (intent.getData() != null) {
                    try {
                        // The whole data string must be a number, which is used as a menu id.
                        // Anything else is printed and ignored. VIEW intents with the app's own
                        // scheme are handled earlier by handleDeepLink when their item exists.
                        openMenuItem(Long.parseLong(intent.getData().toString()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("com.evsario.odp.intent.FUNCTIONAL_BLOCK_ACTION".equals(intent.getAction())) {
                if (intent.getData() != null) {
                    try {
                        // The data is the banner id. menu_id defaults to 0, command_block_id to 0,
                        // item_type to 2 and use_command to false. The listed block ids always
                        // open the item. Banner -103 starts the call-block helper when use_command
                        // is set. Types 2 and 3 run the banner's action, passing command_block_id
                        // only when it is positive. For example, type 3 with use_command and block
                        // id 0 calls execute(this). Any other type does nothing.
                        long menuId = Long.parseLong(intent.getData().toString());
                        long blockId = intent.getLongExtra("menu_id", 0L);
                        int commandBlockId = intent.getIntExtra("command_block_id", 0);
                        int type = intent.getIntExtra("item_type", 2);
                        boolean useCommand = intent.getBooleanExtra("use_command", false);
                        BannerTable banner = BannerTable.findById(menuId);
                        if (blockId == -105L
                                || blockId == -102L
                                || blockId == -107L
                                || blockId == -108L) {
                            openMenuItem(menuId);
                        } else if (menuId == -103L) {
                            if (useCommand) {
                                CallBlockHelper.start(this);
                            } else {
                                openMenuItem(menuId);
                            }
                        } else if (type == 2 || type == 3) {
                            if (useCommand) {
                                if (commandBlockId > 0) {
                                    banner.getAction().execute(commandBlockId, this);
                                } else {
                                    banner.getAction().execute(this);
                                }
                            } else {
                                openMenuItem(menuId);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("com.evsario.odp.intent.SHOW_AUTHORIZATION".equals(intent.getAction())) {
                showAuthorization();
            } else if ("com.evsario.odp.intent.SHOW_HOME".equals(intent.getAction())) {
                showHome();
            } else if ("com.evsario.odp.intent.SHOW_MENU".equalsIgnoreCase(intent.getAction())) {
                long id = intent.getLongExtra("menu_id", 0L);
                openMenuItem(id);
            } else if ("com.evsario.odp.intent.SHOW_CALLBACK".equals(intent.getAction())) {
                showCallback();
            } else if ("com.evsario.odp.intent.SHOW_FEEDBACK".equals(intent.getAction())) {
                showFeedback();
            } else if ("com.evsario.odp.intent.SHOW_ABOUT".equalsIgnoreCase(intent.getAction())) {
                showAbout();
            } else if ("com.evsario.odp.intent.ACTION_SHOW_VELVIREN_FRAGMENT".equalsIgnoreCase(intent.getAction())) {
                showFragment(new VelvirenFragment());
            } else if ("com.evsario.odp.intent.ACTION_SHOW_ADD_AUTOPAYMENT_FRAGMENT".equalsIgnoreCase(intent.getAction())) {
                showFragment(new AddAutopaymentFragment());
            } else if ("com.evsario.odp.intent.SHOW_MAP".equalsIgnoreCase(intent.getAction())) {
                showMapById(0L);
            } else if ("com.evsario.odp.intent.SHOW_REGISTRATION".equalsIgnoreCase(intent.getAction())) {
                showRegistration();
            } else if ("com.evsario.odp.intent.SHOW_REGIONS".equalsIgnoreCase(intent.getAction())) {
                showRegions();
            } else if ("com.evsario.odp.intent.SHOW_SEARCH".equalsIgnoreCase(intent.getAction())) {
                showSearch();
            } else if ("com.evsario.odp.intent.SHOW_CONTACT".equalsIgnoreCase(intent.getAction())) {
                showContact();
            } else if ("com.evsario.odp.intent.SHOW_PONTIS_OFFER".equalsIgnoreCase(intent.getAction())) {
                showPontisOffer();
            } else if ("com.evsario.odp.intent.SHOW_EMAIL_SETUP_FRAGMENT".equalsIgnoreCase(intent.getAction())) {
                showEmailSetup();
            } else if ("com.evsario.odp.intent.CHANGE_PASSWORD".equalsIgnoreCase(intent.getAction())) {
                showChangePassword();
            } else if ("com.evsario.odp.intent.LINK_NEW_ACCOUNT".equalsIgnoreCase(intent.getAction())) {
                showLinkAccount();
            } else if ("com.evsario.odp.intent.LINKED_ACCOUNT_INFO".equalsIgnoreCase(intent.getAction())) {
                PinPuk puk = Parcels.unwrap(getIntent().getParcelableExtra("DATA"));
                showLinkedAccount(puk);
            } else if ("com.evsario.odp.intent.DEFAULT_ACCOUNT_INFO".equalsIgnoreCase(intent.getAction())) {
                PinPuk puk = Parcels.unwrap(getIntent().getParcelableExtra("DATA"));
                showDefaultAccount(puk);
            } else if ("com.evsario.odp.intent.SHOW_EMAIL_DETALIZATION".equalsIgnoreCase(intent.getAction())) {
                showEmailDetalization();
            } else if ("com.evsario.odp.intent.ACTION_SHOW_LETTER_NEWS".equalsIgnoreCase(intent.getAction())) {
                showFragment(new LetterNewsFragment());
            } else if ("com.evsario.odp.intent.SHOW_CALLS_ABROAD".equalsIgnoreCase(intent.getAction())) {
                // DATA holds a banner id, and the default -1 opens the screen without a banner.
                long itemId = intent.getLongExtra("DATA", -1L);
                if (itemId == -1L) {
                    showFragment(new CallsAbroadFragment());
                } else {
                    BannerTable banner = BannerTable.findById(itemId);
                    showFragment(CallsAbroadFragment.newInstance(banner));
                }
            } else if ("com.evsario.odp.intent.SHOW_ROAMING".equalsIgnoreCase(intent.getAction())) {
                long itemId = intent.getLongExtra("DATA", -1L);
                if (itemId == -1L) {
                    showFragment(new RoamingFragment());
                } else {
                    BannerTable banner = BannerTable.findById(itemId);
                    showFragment(RoamingFragment.newInstance(banner));
                }
            } else if ("com.evsario.odp.intent.SHOW_RECOVER_PASSWORD".equalsIgnoreCase(intent.getAction())) {
                showRecoverPassword();
            } else if ("com.evsario.odp.intent.LINK_REQUESTS".equalsIgnoreCase(intent.getAction())) {
                showFragment(new LinkRequestsFragment());
            } else if ("com.evsario.odp.intent.ACTION_LOGOUT".equalsIgnoreCase(intent.getAction())) {
                confirmLogout();
            } else if ("com.evsario.odp.intent.SHOW_CHANGE_HOST".equalsIgnoreCase(intent.getAction())) {
                showFragment(new ChangeHostFragment());
            } else if ("com.evsario.odp.intent.SHOW_SETTINGS".equalsIgnoreCase(intent.getAction())) {
                showSettingsFragment();
            } else if ("com.evsario.odp.intent.SHOW_CHANGE_NUMBER_PAGER".equalsIgnoreCase(intent.getAction())) {
                showFragment(ChangeNumberPagerFragment.newInstance((ChangeNumbers) Parcels.unwrap(getIntent().getParcelableExtra("DATA")), getIntent().getIntExtra("DATA_2", 9)));
            } else if ("com.evsario.odp.intent.ACTION_WEB_CONTENT".equalsIgnoreCase(intent.getAction())) {
                showWebContent(getIntent().getStringExtra("DATA"));
            } else if (!new ParusIntentHandler(getSupportFragmentManager()).handle(intent)){
                showHome();
            } else {
                getTabLayout().setVisibility(View.GONE);
                getHomeTabs().setVisibility(View.GONE);
                hideFunctionalBlock();
            }
            // Closes an open drawer after any non-deep-link navigation.
            DrawerLayout drawer = getDrawerLayout();
            if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * A VIEW intent with the app scheme reads the itemid query value, looks the banner up by code,
     * shows home and then opens the banner. If no banner matches, it returns false and
     * onNewIntent's own dispatch runs. A tel intent always counts as handled, but it only logs the
     * roaming and number checks and does not navigate.
     */
    private boolean handleDeepLink() {
        boolean result = false;
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction()) && getString(R.string.scheme).equalsIgnoreCase(intent.getScheme())) {
            long id = AppUtils.parseItemId(intent.getData().getQueryParameter("itemid"));
            BannerTable banner = BannerTable.findByCode(id);
            if (banner != null) {
                showHome();
                openFunctionalBlock(banner);
                result = true;
            }
        } else if ("tel".equalsIgnoreCase(intent.getScheme())) {
            result = true;
            String phone = AppUtils.normalizePhone(intent.getData().toString());
            boolean roaming = AppUtils.isRoaming();
            boolean kzNumber = AppUtils.isKzNumber(phone);
            boolean benefit = AppUtils.isBenefitNumber(phone);
            Logger.log("isRoaming = " + roaming);
            Logger.log("isKzNumber = " + kzNumber);
            Logger.log("isBenefitNumber = " + benefit);
        }
        return result;
    }

    /**
     * Forwards the intent's DATA parcelable unchanged as the fragment's DATA argument.
     */
    private void showContact() {
        Fragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putParcelable("DATA", getIntent().getParcelableExtra("DATA"));
        fragment.setArguments(args);
        showFragment(fragment);
    }

    /**
     * Opens ItemActivity instead of a fragment and passes the PONTIS_ID extra along.
     */
    private void showPontisOffer() {
        Intent intent = new Intent(this, ItemActivity.class);
        intent.putExtra("PONTIS_ID", getIntent().getStringExtra("PONTIS_ID"));
        startActivity(intent);
    }

    private void showEmailDetalization() {
        showFragment(new EmailDetalizationFragment());
    }

    private void showLinkedAccount(PinPuk puk) {
        showFragment(LinkedAccountInfoFragment.newInstance(puk));
    }

    private void showDefaultAccount(PinPuk puk) {
        showFragment(DefaultAccountInfoFragment.newInstance(puk));
    }

    private void showLinkAccount() {
        showFragment(new LinkAccountFragment());
    }

    private void showChangePassword() {
        showFragment(ChangePasswordFragmentFactory.getInstance().create());
    }

    public void showSettingsFragment() {
        showFragment(new SettingsFragment());
    }

    /**
     * Expands the app bar first. Feature toggle 54 chooses between the two search fragments.
     */
    private void showSearch() {
        appBar.setExpanded(true, true);
        if (FeatureToggles.getInstance().isEnabled(54)) {
            showFragment(new NewSearchFragment());
        } else {
            showFragment(new SearchFragment());
        }
    }

    private void showRegions() {
        showFragment(new RegionsFragment());
    }

    final void showAuthorization() {
        showFragment(new AuthorizationFragment());
    }

    private void showEmailSetup() {
        showFragment(new EmailSetupFragment());
    }

    /**
     * The DATA string extra of the current intent becomes the fragment's DATA argument.
     * showRecoverPassword does the same.
     */
    private void showRegistration() {
        Fragment fragment = RegistrationFragment.getInstance().create();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", getIntent().getStringExtra("DATA"));
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    private void showRecoverPassword() {
        Fragment fragment = RecoverPasswordFragment.getInstance().create();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", getIntent().getStringExtra("DATA"));
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    /**
     * Expands the app bar before showing the map. SHOW_MAP passes id 0.
     */
    private void showMapById(long id) {
        appBar.setExpanded(true, true);
        showFragment(MapFragment.newInstance(id));
    }

    /**
     * Pops back to and including the "HOME" entry, then pushes a new HomeFragment under that name.
     * For example, [HOME, A, B] becomes [HOME]. If there is no HOME entry, nothing is popped and
     * HOME is pushed on top.
     */
    public void showHome() {
        homeTabs.setVisibility(View.VISIBLE);
        getSupportFragmentManager().popBackStack("HOME", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceFragment(new HomeFragment(), "HOME");
    }

    /**
     * Loads the banner by menu id asynchronously and hands it to openFunctionalBlock.
     */
    protected void openMenuItem(final long menuId) {
        BannerTable.loadById(menuId).subscribe(this::openFunctionalBlock);
    }

    /**
     * A null banner is ignored. The branch order matters: isBlock is tested after -107 and before
     * -108, so any block banner whose code comes later in the chain opens ItemFragmentFactory
     * instead of that code's screen. Banners whose action type is 2, 3 or 4 open ItemActivity.
     * Anything left over becomes a MenuItemFragment with menu_id. Code -7 is the only specific
     * code branch that does not call Analytics.logBanner.
     */
    protected void openFunctionalBlock(BannerTable banner) {
        if (banner != null) {
            if (banner.code == -1L) {
                showHome();
            } else if (banner.code == -102L) {
                openUssdMenu(banner);
                Analytics.logBanner(banner);
            } else if (banner.code == -106L) {
                showSearch();
                Analytics.logBanner(banner);
            } else if (banner.code == -6L) {
                showSettingsFragment();
                Analytics.logBanner(banner);
            } else if (banner.code == -107L) {
                showCallback();
                Analytics.logBanner(banner);
            } else if (banner.isBlock()) {
                showFragment(ItemFragmentFactory.newInstance(banner.menuId));
                Analytics.logBanner(banner);
            } else if (banner.code == -108L) {
                showFeedback();
                Analytics.logBanner(banner);
            } else if (banner.code == -123L) {
                showFragment(new ChangeNumberMainFragment());
                Analytics.logBanner(banner);
            } else if (banner.code == -7L) {
                showFragment(RoamingFragment.newInstance(banner));
            } else if (banner.code == -8L) {
                showMapById(banner.menuId);
                Analytics.logBanner(banner);
            } else if (banner.code == -301L) {
                // The item id comes from the current intent's DATA extra, which defaults to -1.
                long itemId = getIntent().getLongExtra("DATA", -1L);
                Intent intent = new Intent(this, ItemActivity.class);
                intent.setAction("com.evsario.odp.intent.ACTION_SHOW_CHARGE_CARD_FRAGMENT");
                intent.putExtra("DATA", itemId);
                startActivity(intent);
                Analytics.logBanner(banner);
            } else if (banner.code == -126L) {
                showFragment(new LetterNewsFragment());
                Analytics.logBanner(banner);
            } else if (banner.code == -121L) {
                // Relaunches this same activity class with the LOGIN action.
                Intent intent = new Intent(this, getClass());
                intent.setAction("com.evsario.odp.BEEPUL.intent.LOGIN");
                startActivity(intent);
                Analytics.logBanner(banner);
            } else if (banner.getAction() != null && (banner.getAction().type == 2 || banner.getAction().type == 3 || banner.getAction().type == 4)) {
                Intent intent = new Intent(this, ItemActivity.class);
                intent.putExtra("DATA", banner.menuId);
                intent.putExtra("DATA_EXTRA", getIntent().getIntExtra("DATA", -1));
                startActivity(intent);
            } else {
                Fragment fragment = new MenuItemFragment();
                Bundle args = new Bundle();
                args.putLong("menu_id", banner.menuId);
                fragment.setArguments(args);
                showFragment(fragment);
            }
        }
    }

    /**
     * An empty menu shows EmptyMenuFragment. A code recognised as online charging opens a web page
     * instead of being dialled. If no group contains a text item, nothing happens.
     */
    protected void openUssdMenu(BannerTable item) {
        UssdMenu menu = item.getAction().getMenu();
        if (menu.size() > 0) {
            // Only the first text item found inside a group is used
            for (int i = 0; i < menu.size(); i++) {
                UssdItem ussdGroup = menu.getItem(i);
                if (ussdGroup instanceof UssdGroup) {
                    UssdGroup group = (UssdGroup) ussdGroup;
                    for (int k = 0; k < group.size(); k++) {
                        UssdItem ussdText = group.getItem(k);
                        if (ussdText instanceof UssdText) {
                            UssdText text = (UssdText) ussdText;
                            String ussdCode = text.getText().toString();
                            Logger.log(ussdCode);
                            if (AppUtils.isOnlineCharge(ussdCode)) {
                                showFragment(WebContentFragment.newInstance(ussdCode, getString(R.string.online_charge)));
                                return;
                            }
                            UssdExecutor.execute(this, text, item);
                            return;
                        }
                    }
                }
            }
        } else {
            showFragment(new EmptyMenuFragment());
        }
    }

    protected void showWebContent(String url) {
        showFragment(WebContentFragment.newInstance(url, ""));
    }

    protected void showAbout() {
        // Uses the name "about" instead of the "HOME" name that showHome pops.
        replaceFragment(new AboutFragment(), "about");
    }

    protected void showCallback() {
        showFragment(CallbackFragmentFactory.getInstance().create());
    }

    protected void showFeedback() {
        showFragment(FeedbackFragmentFactory.getInstance().create());
    }

    private void showFragment(Fragment fragment) {
        replaceFragment(fragment, null);
    }

    /**
     * Every screen is added to the back stack, under a null name unless one is given. Fades are
     * set for entering, leaving and popping, and the new fragment replaces whatever is in
     * R.id.main.
     */
    private void replaceFragment(Fragment fragment, String name) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.addToBackStack(name);
        transaction.replace(R.id.main, fragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ensureInitialized();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ge.beeline.odp.ACTION_START_UPDATE_DB");
        filter.addAction("ge.beeline.odp.ACTION_FINISH_UPDATE_DB");
        filter.addAction("ge.beeline.odp.ACTION_UPDATE_NAVIGATION");
        filter.addAction("ge.beeline.odp.NEW_VERSION");
        filter.addAction("ge.beeline.odp.CREATE_SESSION_ALARM");
        filter.addAction("ge.beeline.odp.SHOW_AUTHORIZATION");
        filter.addAction("ge.beeline.odp.DB_UPGRADE");
        filter.addAction("ge.beeline.odp.START_LOADING");
        filter.addAction("ge.beeline.odp.END_LOADING");
        filter.addAction("com.evsario.odp.SET_TITLE");
        registerReceiver(receiver = createReceiver(), filter);

        refreshLayout.setOnRefreshListener(() -> hideRefresh());
        if (drawerToggle != null && getDrawerLayout() != null) {
            drawerToggle.setToolbarNavigationClickListener(v -> onMenuButtonClick(v));
            getDrawerLayout().addDrawerListener(drawerToggle);
        }
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        statusChangeHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, syncObserver);
        backView.setOnClickListener(v -> onTagClick(v));
    }

    /**
     * Runs on every active-sync status change and checks whether a sync is active for the app
     * account and the content authority.
     */
    final SyncStatusObserver syncObserver = new SyncStatusObserver() {

        @Override
        public void onStatusChanged(int i) {
            boolean syncActive = ContentResolver.isSyncActive(ODPApplication.getAccount(),
                    ODPApplication.getInstance().getResources().getString(R.string.content_authority));
            handleSyncState(syncActive);
        }

        // When syncing has stopped, an ACTION_FINISH_UPDATE_DB broadcast is sent, which
        // UpdateReceiver turns into hiding the progress. The spinner change is posted to the
        // refresh layout so the view is updated on the UI thread.
        private void handleSyncState(final boolean syncing) {
            if (!syncing) {
                ODPApplication.getInstance().sendBroadcast(new Intent("ge.beeline.odp.ACTION_FINISH_UPDATE_DB"));
            }
            refreshLayout.post(() -> applyRefreshing(syncing));
        }

        void applyRefreshing(boolean refreshing) {
            refreshLayout.setRefreshing(refreshing);
        }
    };

    void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    void onNavigationClick(View v) {
        toggleDrawer();
    }

    void onMenuButtonClick(View v) {
        toggleDrawer();
    }

    /**
     * A null tag shows home. A banner whose parent is itself also shows home, and any other banner
     * opens its parent's menu id. A Runnable is run. Tags of any other type are ignored.
     */
    void onTagClick(View v) {
        Object data = v.getTag();
        if (data == null) {
            showHome();
        } else if (data instanceof BannerTable) {
            BannerTable banner = (BannerTable) data;
            BannerTable parent = banner.getParent();
            if (parent == banner) {
                showHome();
            } else {
                openMenuItem(parent.menuId);
            }
        } else if (data instanceof Runnable) {
            ((Runnable) data).run();
        }
    }

    /**
     * Requests a sync only when the sync period is 0 and no sync is already running.
     */
    private void ensureInitialized() {
        if (ODPApplication.getSyncPeriod() == 0L && !ODPApplication.isSyncActive()) {
            ODPApplication.requestSync();
        }
    }

    @Override
	protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
        receiver = null;
        unregisterStatusListener();
        if (drawerToggle != null && getDrawerLayout() != null) {
            drawerToggle.setToolbarNavigationClickListener(null);
            getDrawerLayout().removeDrawerListener(drawerToggle);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setOnRefreshListener(null);
        accountInfoBlock.setOnClickListener(null);
        iconView.setOnClickListener(null);
        backView.setOnClickListener(null);
        toolbar.setNavigationOnClickListener(null);
    }

    /**
     * Does nothing without account data. Otherwise it sets an RTC_WAKEUP alarm sessionSeconds from
     * now that broadcasts SESSION_EXPIRED, so 1800 seconds fires 30 minutes later. The fixed
     * request code with FLAG_CANCEL_CURRENT replaces any earlier pending intent. The long is cast
     * to int before it is added.
     */
    final void scheduleSessionAlarm() {
        Account2 data = ODPApplication.getAccountData();
        if (data != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.SECOND, (int) data.sessionSeconds);
            int requestCode = 12345;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode,
                    new Intent("ge.beeline.odp.SESSION_EXPIRED"), PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Returns a new UpdateReceiver on each onResume.
     */
    private BroadcastReceiver createReceiver() {
        return new UpdateReceiver(this);
    }

    /* package */final void showUpgradeDialog() {
        // The dialog cannot be cancelled, so the only way out is the button, which finishes this
        // screen and starts UpgradeDBActivity.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(getString(R.string.upgrade_db_message)).setCancelable(false)
                .setPositiveButton(R.string.ok_button, (dialogInterface, which) -> onUpgradeConfirmed(dialogInterface, which)).create();
        dialog.show();
    }

    void onUpgradeConfirmed(DialogInterface dd, int xz) {
        dd.dismiss();
        finish();
        startActivity(new Intent(this, UpgradeDBActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DatabaseHelper.close();
        Analytics.stop();
    }

    public AppBarLayout getAppBar() {
        return appBar;
    }

    public static Intent createAuthIntent(Context context) {
        return new Intent(context, ODPMainScreen.class).setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
    }

    /**
     * The activities start in order, the main screen with NEW_TASK and then the authorization
     * intent on top of it.
     */
    public static PendingIntent createAuthPendingIntent(Context context, int requestCode) {
        Intent startIntent = new Intent(context, ODPMainScreen.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivities(context, requestCode,
                new Intent[]{
                        startIntent,
                        createAuthIntent(context)
                }, 0);
    }

    /**
     * If a banner with code -114 exists, the intent opens its item. Otherwise it opens the main
     * screen. Both variants carry NEW_TASK.
     */
    public static Intent createHomeIntent(Context context) {
        BannerTable item = BannerTable.findByCode(-114L);
        if (item != null) {
            return AppUtils.createItemIntent(context, item.menuId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            return new Intent(context, ODPMainScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public static PendingIntent createHomePendingIntent(Context context, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, createHomeIntent(context), 0);
    }

    public static PendingIntent createMainPendingIntent(Context context, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, new Intent(context, ODPMainScreen.class), 0);
    }

    /**
     * Must run after onResume has set the handle. The handle is cleared afterwards.
     */
    private void unregisterStatusListener() {
        ContentResolver.removeStatusChangeListener(statusChangeHandle);
        statusChangeHandle = null;
    }
}
