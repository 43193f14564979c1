/*
 * Waits for the initial data sync, reacting to broadcasts about connectivity and from the sync
 * adapter. When the network comes back and no sync task exists it starts one; while waiting it
 * records that a sync started; on a sync error it shows a message chosen by the error's type and
 * requests a new sync. createPendingIntent lets code outside an activity open this screen.
 */
package com.evsario.activities;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.evsario.ODPApplication;
import com.evsario.odp.beeline.sync.SyncAdapter;
import com.evsario.util.AppUtils;
import com.evsario.util.UiUtils;

import ge.beeline.odp.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class SetupActivity extends BaseRefreshActivity {
    private final BroadcastReceiver receiver = new UpdateReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(intent.getAction())) {
                if(AppUtils.isNetworkAvailable() && syncTask==null) {
                    startSync();
                }
            } else if(SyncAdapter.ACTION_SYNC_STARTED.equalsIgnoreCase(intent.getAction()) && waitingForSync) {
                syncStarted=true;
            } else if(SyncAdapter.ACTION_SYNC_ERROR.equalsIgnoreCase(intent.getAction()) && waitingForSync) {
                Exception exc = (Exception) intent.getSerializableExtra("DATA");
                int msgId = R.string.sync_error_repeat;
                if(exc != null) {
                    // SocketTimeoutException is tested first because it is a subclass of
                    // IOException; in the other order a timeout would get the generic connection
                    // message. Any other exception keeps sync_error_repeat.
                    msgId = (exc instanceof SocketTimeoutException) ? R.string.timeout_message : (exc instanceof IOException ? R.string.connection_error_message : msgId);
                }
                UiUtils.showMessage(rootView, msgId);
                ODPApplication.requestSync();
            }
        }
    };

    @Override public BroadcastReceiver getReceiver() {
        return receiver;
    }

    @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    public static PendingIntent createPendingIntent(Context context, int requestCode) {
        Intent intent = new Intent(context, SetupActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because a PendingIntent can be fired from outside an
        // activity; FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request
        // code and replaces its extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
