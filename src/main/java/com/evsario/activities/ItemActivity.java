/*
 * Shows one detail screen, chosen from the launching intent in onPostCreate. The choices are a
 * freemium or charge-card fragment for two intent actions, a pager of banners loaded on a
 * background thread, a Pontis offer with an accept flow, a geo marker or a letter news item. The
 * checks run in a fixed order and only the first match is shown. While resumed, a broadcast
 * receiver shows or dismisses the shared loading dialog. Requests sent by executeRequest go
 * through a SpiceManager started in onStart and are recorded in RequestRegistry by id, so
 * onRestoreInstanceState can hand them back to the manager.
 */
package com.evsario.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneNumberUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.adapters.ItemPagerAdapter;
import com.evsario.builders.ItemViewBuilder;
import com.evsario.builders.LetterNewsViewBuilder;
import com.evsario.db.tables.BannerTable;
import com.evsario.db.tables.GeoMarker;
import com.evsario.db.tables.Offer;
import com.evsario.dialogs.LoadingDialog;
import com.evsario.dialogs.LoadingDialogs;
import com.evsario.fragments.ChargeCardFragment;
import com.evsario.fragments.FreemiumFragment;
import com.evsario.http.ParamsBuilder;
import com.evsario.interfaces.PermissionHost;
import com.evsario.interfaces.RequestHost;
import com.evsario.model.Account2;
import com.evsario.model.OfferRow;
import com.evsario.odp.beeline.stats.StatsTracker;
import com.evsario.requests.ApiListener;
import com.evsario.requests.ApiRequest;
import com.evsario.requests.PendingRequest;
import com.evsario.requests.RequestRegistry;
import com.evsario.services.RoboService;
import com.evsario.ussdmenu.data.PushResponse;
import com.evsario.util.AppUtils;
import com.evsario.util.LoadingIndicator;
import com.evsario.views.AsyncImageView;
import com.evsario.views.MyScrollView;

import ge.beeline.odp.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Receives clicks from the close and lock views, serves as RequestHost for running requests and
 * exposing the loading dialog, and as PermissionHost for jobs that wait on a permission.
 */
public class ItemActivity extends com.github.ppamorim.dragger.c_2 implements View.OnClickListener, RequestHost,
    PermissionHost {

    private ViewPager pager;
    private ImageView lockIcon;
    private ItemPagerAdapter adapter;
    private LoadingDialog loadingDialog;

    private final SpiceManager spiceManager = new SpiceManager(RoboService.class);

    /**
     * Registered only between onResume and onPause. START_LOADING shows loadingDialog; END_LOADING
     * dismisses it only when both its q() and d() return true.
     */
    public BroadcastReceiver loadingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ge.beeline.odp.END_LOADING".equalsIgnoreCase(intent.getAction())) {
                if (loadingDialog.q() && loadingDialog.d()) {
                    loadingDialog.dismiss();
                }
            } else if ("ge.beeline.odp.START_LOADING".equalsIgnoreCase(intent.getAction())) {
                loadingDialog.show(getSupportFragmentManager());
            }
        }
    };

    /**
     * FIFO queue: each permission result takes the oldest job, whether or not the permission was
     * granted.
     */
    private Queue<Runnable> pendingActions = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are held in portrait; tablets keep free rotation.
        if (!ODPApplication.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.item_activity_layout);
        a(com.github.ppamorim.dragger.h.TOP);
        pager = (ViewPager) findViewById(R.id.pager);
        lockIcon = (ImageView) findViewById(R.id.lock);
        findViewById(R.id.close).setOnClickListener(this);
        lockIcon.setOnClickListener(this);
        // Starts with no items; showItems fills it once a banner is loaded.
        adapter = new ItemPagerAdapter(this, new ArrayList());
        // Each page view gets its scroll hook, so sliding follows that page's own scroll position.
        adapter.setOnItemViewListener(this::onItemViewCreated);
        pager.setAdapter(adapter);
        loadingDialog = (LoadingDialog) d();
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogs.create();
        }
    }

    /**
     * Null views are skipped because configureScrollListener dereferences the view.
     */
    void onItemViewCreated(View v) {
        if (v != null) {
            configureScrollListener(v);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching a touch is printed and the touch is reported as
        // unhandled instead of propagating.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Action checks come before the generic "DATA" check because the charge-card case also
        // keeps its card id in "DATA". An intent with that action and DATA=7 shows the charge
        // card, not banner 7.
        if ("com.evsario.odp.intent.ACTION_SHOW_FREEMIUM_DETAIL_FRAGMENT".equalsIgnoreCase(getIntent().getAction())) {
            final String data = getIntent().getStringExtra("DATA");
            final String data2 = getIntent().getStringExtra("DATA_2");
            final String data3 = getIntent().getStringExtra("DATA_3");
            final String data4 = getIntent().getStringExtra("DATA_4");
            final long data5 = getIntent().getLongExtra("DATA_5", 0);
            // An anonymous single-page adapter: its a returns a new FreemiumFragment built from
            // the five extras for any position, and its b returns 1.
            android.support.v4.app.t adapter = new android.support.v4.app.t(getSupportFragmentManager()) {
                @Override
                public Fragment a(int pos) {
                    return FreemiumFragment.newInstance(data, data2, data3, data4, data5);
                }

                @Override
                public int b() {
                    return 1;
                }
            };
            pager.setAdapter(adapter);
        } else if ("com.evsario.odp.intent.ACTION_SHOW_CHARGE_CARD_FRAGMENT".equalsIgnoreCase(getIntent().getAction())) {
            // Defaults to -1 when the extra is missing; the value is passed to the fragment
            // unchanged.
            final long cardId = getIntent().getLongExtra("DATA", -1);
            android.support.v4.app.t adapter = new android.support.v4.app.t(getSupportFragmentManager()) {
                @Override
                public Fragment a(int pos) {
                    ChargeCardFragment f = ChargeCardFragment.newInstance(cardId);
                    return f;
                }

                @Override
                public int b() {
                    return 1;
                }
            };
            pager.setAdapter(adapter);
        } else if (getIntent().getLongExtra("DATA", 0) > 0) {
            long bannerId = getIntent().getLongExtra("DATA", 0);
            loadItem(bannerId);
        } else if (getIntent().hasExtra("PONTIS_ID")) {
            String offerId = getIntent().getStringExtra("PONTIS_ID");
            showPontisOffer(offerId);
        } else if (getIntent().hasExtra("GEO_MARKER_ID")) {
            long geoId = getIntent().getLongExtra("GEO_MARKER_ID", -1);
            // A missing id reads as -1, and then nothing is shown.
            if (geoId >= 0)
                showGeoMarker(geoId);
        } else if (getIntent().hasExtra("LETTER_NEWS_ID")) {
            long letterId = getIntent().getLongExtra("LETTER_NEWS_ID", 0);
            showLetterNews(letterId);
        }
    }

    /**
     * Replaces the pager layout with an empty container that the builder fills; unlike
     * showGeoMarker, no scroll hook is attached.
     */
    private void showLetterNews(long id) {
        setContentView(R.layout.empty_layout);
        ViewGroup vg = (ViewGroup) findViewById(R.id.view_group);
        new LetterNewsViewBuilder().build(this, vg, ODPApplication.getLetterNews().findById(id));
    }

    private void showGeoMarker(long id) {
        setContentView(R.layout.empty_layout);
        ViewGroup vg = (ViewGroup) findViewById(R.id.view_group);
        ItemViewBuilder viewBuilder = new ItemViewBuilder();
        viewBuilder.withItem(GeoMarker.findById(id)).build(this, vg, null);
        configureScrollListener(vg);
    }

    /**
     * Extends the current banner path by this offer before anything is shown. A path ("Offers",
     * "12") and an offer with shortDescription "Bonus" and offerId "55" become ("Offers/Bonus",
     * "12/55"). That path is set on StatsTracker and later sent with the accept request.
     */
    private void showPontisOffer(String offerId) {
        Offer offer = Offer.getOfferById(offerId);
        AbstractMap.SimpleEntry<String, String> e = BannerTable.getCurrent().getPath();
        String name = e.getKey();
        String pathId = e.getValue();
        String newPathText = name + "/" + offer.shortDescription;
        String newPathId = pathId + "/" + offer.offerId;
        AbstractMap.SimpleEntry<String, String> newPath = new AbstractMap.SimpleEntry(newPathText, newPathId);
        StatsTracker.setPath(newPath);
        setContentView(R.layout.pontis_layout);
        TextView name_v = (TextView) findViewById(R.id.name);
        TextView recharge_balance_v = (TextView) findViewById(R.id.recharge_balance);
        recharge_balance_v.setText(offer.fillUpBalanceLink);
        TextView category_v = (TextView) findViewById(R.id.category_name);
        TextView low_balance_v = (TextView) findViewById(R.id.low_balance_message);
        low_balance_v.setText(offer.fillUpBalance);
        TextView description_v = (TextView) findViewById(R.id.description);
        AsyncImageView b_v = (AsyncImageView) findViewById(R.id.image);
        b_v.displayImage(ODPApplication.getInstance().getHost() + offer.bannerUrl);
        name_v.setText(offer.shortDescription);
        description_v.setText(offer.bannerText);
        category_v.setText(offer.categoryText);
        Button button = (Button) findViewById(R.id.button);
        // The accept flow needs the account balance, so when the account is not loaded the
        // activity finishes without building the rest of the screen.
        if (!offer.visibleAcceptButton) {
            button.setVisibility(View.GONE);
        } else {
            button.setTypeface(ODPApplication.mediumTypeface);
            button.setOnClickListener(v -> confirmPontisOffer(offer, newPath, button, v));
            if (!Account2.isLoaded()) {
                finish();
                return;
            }
            double balance = ODPApplication.getAccountData().info.balance.amount;
            // When the balance is below the price, for example 2.5 against 5, the accept button is
            // disabled and the low-balance message and recharge link are shown. The link leads to
            // openHome.
            if (balance < offer.price) {
                recharge_balance_v.setVisibility(View.VISIBLE);
                low_balance_v.setVisibility(View.VISIBLE);
                button.setEnabled(false);
                recharge_balance_v.setOnClickListener(this::openHome);
            }
        }
        findViewById(R.id.close).setOnClickListener(this);
        ViewGroup vg_t = (ViewGroup) findViewById(R.id.table);
        // Rows are inflated against the table for its layout params but not attached, then added
        // one per OfferRow in list order.
        for (OfferRow row :
                offer.getTableRows()) {
            View view = getLayoutInflater().inflate(R.layout.pontis_table_row, vg_t, false);
            TextView l = (TextView) view.findViewById(R.id.label);
            l.setTypeface(ODPApplication.regularTypeface);
            l.setText(row.label);
            TextView v = (TextView) view.findViewById(R.id.value);
            v.setTypeface(ODPApplication.regularTypeface);
            v.setText(row.value);
            vg_t.addView(view);
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends the request, and cancel just
     * closes the dialog.
     */
    void confirmPontisOffer(Offer offer, AbstractMap.SimpleEntry path, Button button, View v) {
        new AlertDialog.Builder(this)
            .setMessage(R.string.accept_pontis)
            .setPositiveButton(R.string.ok_button, (dialog, which) -> submitPontisOffer(offer, path, button, dialog, which))
            .setNegativeButton(R.string.cancel_button, null)
            .create()
            .show();
    }

    void submitPontisOffer(Offer offer, AbstractMap.SimpleEntry path, Button button, DialogInterface dialog, int which) {
        dialog.dismiss();
        // A fresh loading dialog, separate from the shared one driven by broadcasts.
        LoadingDialog loading = LoadingDialogs.create();
        loading.show(getSupportFragmentManager());
        ApiRequest request = new ApiRequest(new ParamsBuilder("lk_SelectOffer")
                .add("u", ODPApplication.getLogin())
                .add("p", ODPApplication.getPassword())
                .add("lang", ODPApplication.getSelectedLanguage())
                .add("reg", ODPApplication.getSelectedRegion())
                .add("categoryId", offer.categoryId)
                .add("offerType", offer.type)
                .add("code", offer.selectionCode)
                .add("PATH_ID", (String) path.getValue())
                .add("PATH_TEXT", (String) path.getKey())
                .build());
        // Sent straight through spiceManager rather than executeRequest, so it is not in
        // RequestRegistry and is not handed back after a restore. The loading dialog is dismissed
        // in every outcome. An error shows the service-unavailable text and tracks its message, a
        // response shows its text and tracks "OK", and a null response is only tracked.
        spiceManager.execute(request,
                new ApiListener<PushResponse>() {
                    @Override
                    public void onResult(SpiceException e, PushResponse response) {
                        loading.dismiss();
                        if (e != null) {
                            e.printStackTrace();
                            LoadingIndicator.showMessage(button, R.string.service_unavailable);
                            StatsTracker.trackOfferResult(offer, e.getMessage());
                        } else if (response != null) {
                            LoadingIndicator.showMessage(button, response.getText());
                            StatsTracker.trackOfferResult(offer, "OK");
                        } else {
                            StatsTracker.trackOfferResult(offer, "response=null");
                        }
                    }
                });
    }

    /**
     * Finishes this screen, then uses the view's context to start the banner intent for the banner
     * found by type -114.
     */
    void openHome(View v) {
        finish();
        v.getContext().startActivity(AppUtils.getBannerIntent(v.getContext(), BannerTable.findByType(-114L).id));
    }

    private void loadItem(long bannerId) {
        // Defaults to -1, which takes the single-banner branch in onItemLoaded.
        int bannerType = getIntent().getIntExtra("DATA_EXTRA", -1);
        // Database lookups run on a new thread; onItemLoaded posts the result back to the UI
        // thread.
        new Thread(() -> onItemLoaded(bannerId, bannerType)).start();
    }

    void onItemLoaded(long bannerId, int bannerType) {
        BannerTable column = BannerTable.findById(bannerId);
        final List<BannerTable> items = new ArrayList<>();
        int curPos = 0;
        // Type 206 shows the banner among its siblings, taken from BannerTable.findSiblings for
        // this id and the parent's sortOrder, with account data applied when loaded. The pager
        // starts at the requested banner: for sibling ids 4, 9, 12 and id 9, curPos is 1, and if
        // no id matches it stays 0.
        if (bannerType == 206) {
            items.addAll(BannerTable.findSiblings(bannerId, column.getParent().sortOrder));
            Account2 accountData = ODPApplication.getAccountData();
            if (accountData != null) {
                accountData.applyTo(items);
            }
            for (int i = 0; i < items.size(); i++) {
                BannerTable item = items.get(i);
                if (item.id == column.id) {
                    curPos = i;
                    break;
                }
            }
        } else {
            items.add(column);
        }
        // Copied to a final local for the lambda; adapter and pager are only touched on the UI
        // thread.
        final int position = curPos;
        runOnUiThread(() -> showItems(items, position));
    }

    void showItems(List items, int curPos) {
        // The adapter gets its own copy of the list, while the tracking below reads the original
        // list.
        adapter.setItems(new ArrayList(items));
        pager.setCurrentItem(curPos, false);
        // The first page is tracked here because the listener below is added after setCurrentItem;
        // its b callback tracks the banner at each position it receives.
        StatsTracker.trackBanner((BannerTable) items.get(curPos));
        pager.a(new ViewPager.i() {
            @Override
            public void b(int position) {
                StatsTracker.trackBanner((BannerTable) items.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close id has a case; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.close:
                closeDragger();
                break;
        }
    }

    public void closeDragger() {
        l().getDraggerView().j();
    }

    /**
     * The view must contain a MyScrollView with id list_scroller. Sliding is enabled only at
     * scroll position 0, both now and on every later scroll callback.
     */
    private void configureScrollListener(View vg) {
        MyScrollView sv = (MyScrollView) vg.findViewById(R.id.list_scroller);
        l().getDraggerView().setSlideEnabled(sv.getScrollY() == 0);
        sv.setOnScrollListener(this::onListScrolled);
    }

    void onListScrolled(int scrollCursorPos) {
        l().getDraggerView().setSlideEnabled(scrollCursorPos == 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the loading dialog only follows broadcasts
        // while this screen is resumed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ge.beeline.odp.START_LOADING");
        filter.addAction("ge.beeline.odp.END_LOADING");
        registerReceiver(loadingReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(loadingReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1003, a successful result with data has its first row's phone number
        // stripped of separators and broadcast, so "+995 (555) 12-34" goes out as "+9955551234".
        // The cursor goes to AppUtils.closeQuietly in finally, even if the query or read throws.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(uri, new String[]{ ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE }, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String number = PhoneNumberUtils.stripSeparators(cursor.getString(0));
                        Intent eventIntent = new Intent("ge.beeline.odp.ACTION_CONTACT_PICKED");
                        eventIntent.putExtra("DATA", number);
                        sendBroadcast(eventIntent);
                    }
                } finally {
                    AppUtils.closeQuietly(cursor);
                }
            }
        }
    }

    @Override
    public void queueAfterPermission(Runnable job) {
        pendingActions.add(job);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The oldest job is taken before the results are checked, so a denied or cancelled request
        // (empty results) drops its job instead of leaving it for the next result. The job runs
        // only when every result is granted.
        Runnable action = pendingActions.poll();
        if (grantResults.length == 0) {
            return;
        }
        for (int result :
                grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (action != null) {
            runOnUiThread(action);
        }
    }

    @Override
    public Object getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Wraps the base context with Calligraphy so its font handling applies to views inflated here.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        spiceManager.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        spiceManager.c();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void executeRequest(com.octo.android.robospice.c.g request, ApiListener listener) {
        // The pending request's id doubles as the cache key, the same key onRestoreInstanceState
        // later uses to hand the listener back. The entry leaves the registry when the listener
        // reports completion.
        PendingRequest pendingRequest = new PendingRequest(request.d(), listener);
        spiceManager.execute(request, Long.valueOf(pendingRequest.getId()), -1L, listener);
        RequestRegistry.getInstance().add(pendingRequest);
        listener.setOnComplete(() -> RequestRegistry.getInstance().remove(pendingRequest));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Each registered request is passed to spiceManager.a with its result type, id key and
        // listener, then removed, so each is handed back only once.
        Iterator<PendingRequest> iterator = RequestRegistry.getInstance().iterator();
        PendingRequest pendingRequest;
        while(iterator.hasNext()) {
            pendingRequest = iterator.next();
            spiceManager.a(pendingRequest.getResultType(), Long.valueOf(pendingRequest.getId()), pendingRequest.getListener());
            iterator.remove();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the registry so no request is handed back after the screen is left this way.
        RequestRegistry.getInstance().clear();
        spiceManager.e();
        LoadingIndicator.hide();
    }

}
