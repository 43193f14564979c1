/*
 * Shows sync progress while the database is refreshed and opens the main screen once no sync runs
 * and no error is pending. While resumed it listens to ContentResolver sync-status changes and to
 * sync-error broadcasts, and one second after resuming checks whether any sync runs at all. The
 * syncActive flag is set by an error and cleared once a sync is seen active again; while it is
 * set, the screen neither finishes nor accepts back.
 */
package com.evsario.activities;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.evsario.ODPApplication;
import com.evsario.fragments.SyncProgressFragment;
import com.evsario.odp.beeline.sync.SyncAdapter;
import com.evsario.util.AppUtils;
import com.evsario.util.UiUtils;

import lib.core.utils.Logger;

import ge.beeline.odp.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class UpgradeDBActivity extends BaseActivity {
    /**
     * Handle from addStatusChangeListener, needed to remove the same listener in onPause.
     */
    private Object syncHandle;
    private final Runnable syncRunnable = this::checkSyncOnResume;
    private SyncStatusObserver syncObserver = this::onSyncStatusChanged;
    private boolean syncActive = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);

        g().a()
            .b(R.id.frame, new SyncProgressFragment())
            .b();
    }

    @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override protected void onResume() {
        super.onResume();

        syncHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, syncObserver);
        registerReceiver(syncReceiver, new IntentFilter(SyncAdapter.ACTION_SYNC_ERROR));
        // If no sync runs on resume, the screen closes only if there is still none one second
        // (1000 ms) later.
        if(!ODPApplication.isSyncActive()) AppUtils.mainHandler.postDelayed(syncRunnable, TimeUnit.SECONDS.toMillis(1));
    }

    void checkSyncOnResume() {
        if(!ODPApplication.isSyncActive()) showSyncState(false);
    }

    @Override protected void onPause() {
        super.onPause();

        // All three registrations from onResume are undone here; without removeCallbacks the
        // delayed check could still close the screen after it has paused.
        ContentResolver.removeStatusChangeListener(syncHandle);
        unregisterReceiver(syncReceiver);
        AppUtils.mainHandler.removeCallbacks(syncRunnable);
    }

    @Override public void onBackPressed() {
        // Back is ignored while a sync runs, and after an error until a retried sync is seen
        // running.
        if(!ODPApplication.isSyncActive() && !syncActive) super.onBackPressed();
    }

    void onSyncStatusChanged(int which) {
        // The which argument is not used; the state is read from ContentResolver for the app
        // account and the authority in R.string.content_authority.
        boolean active = ContentResolver.isSyncActive(ODPApplication.getAccount(), getResources().getString(R.string.content_authority));
        Logger.log(active);
        showSyncState(active);
    }

    public void showSyncState(boolean active) {
        // Status callbacks may arrive off the main thread, so handling is moved onto it before
        // views or activities are touched.
        runOnUiThread(() -> onSyncFinished(active));
    }

    void onSyncFinished(boolean syncInProgress) {
        // Traced: a sync ends with no error, so the screen finishes and opens home; with an error
        // pending nothing happens until the retried sync reports active, which clears the flag,
        // and its next inactive report finishes the screen.
        if(!syncInProgress && !syncActive) {
            finish();
            Intent intent = new Intent(this, ODPMainScreen.class);
            intent.setAction("com.evsario.odp.intent.SHOW_HOME");
            startActivity(intent);
            if(ODPApplication.getAccountData() == null) {
                // Without account data the same intent is started a second time with
                // SHOW_AUTHORIZATION, so two main-screen starts follow.
                intent.setAction("com.evsario.odp.intent.SHOW_AUTHORIZATION");
                startActivity(intent);
            }
        } else if(syncInProgress) syncActive = false;
    }

    private final BroadcastReceiver syncReceiver = new BroadcastReceiver() {

        @Override public void onReceive(Context context, Intent intent) {
            if(SyncAdapter.ACTION_SYNC_ERROR.equalsIgnoreCase(intent.getAction())) {
                syncActive = true;
                Exception exc = (Exception) intent.getSerializableExtra("DATA");
                int msgId = R.string.sync_error_repeat;
                if(exc != null) {
                    msgId = (exc instanceof SocketTimeoutException) ? R.string.timeout_message : (exc instanceof IOException ? R.string.connection_error_message : msgId);
                }
                UiUtils.showMessage(msgId);
                // The retry is requested 300 ms later on the main handler rather than directly in
                // onReceive.
                AppUtils.mainHandler.postDelayed(() -> ODPApplication.requestSync(), 300);
            }
        }

    };
}
