package ge.beeline.odp.mvvm.main;

import com.google.android.gms.security.ProviderInstaller;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.content.SyncStats;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class LogsSyncAdapter extends AbstractThreadedSyncAdapter {
    public LogsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override // android.content.AbstractThreadedSyncAdapter
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        SyncStats syncStats;
        if (syncResult != null) {
            syncStats = syncResult.stats;
        } else {
            syncStats = null;
        }
        try {
            // Only the repairable and not-available errors are caught; any other exception propagates out of the sync. A
            // normal return leaves the stats unchanged.
            ProviderInstaller.installIfNeeded(getContext());
        } catch (GooglePlayServicesRepairableException e) {
            // For a repairable error, the error notification is shown before the failure is counted.
            GoogleApiAvailability.getInstance().showErrorNotification(getContext(), e.getConnectionStatusCode());
            if (syncStats != null) {
                syncStats.numAuthExceptions++;
            }
        } catch (GooglePlayServicesNotAvailableException e) {
            if (syncStats != null) {
                syncStats.numAuthExceptions++;
            }
        }
    }
}
