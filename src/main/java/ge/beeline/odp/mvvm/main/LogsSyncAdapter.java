package ge.beeline.odp.mvvm.main;

import L1.a_2;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.content.SyncStats;
import android.os.Bundle;

import com.google.android.gms.common.i_2;
import com.google.android.gms.common.k_2;
import com.google.android.gms.common.l_2;

public final class LogsSyncAdapter extends AbstractThreadedSyncAdapter {
    public LogsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override // android.content.AbstractThreadedSyncAdapter
    public void onPerformSync(Account account, Bundle bundle, String str, ContentProviderClient contentProviderClient, SyncResult syncResult) {
        SyncStats syncStats;
        if (syncResult != null) {
            syncStats = syncResult.stats;
        } else {
            syncStats = null;
        }
        try {
            // Only l_2 and k_2 are caught; any other exception propagates out of the sync. A
            // normal return leaves the stats unchanged.
            a_2.a(getContext());
        } catch (l_2 e) {
            // For l_2, the context and e.a() go to i_2.n().p before the failure is counted.
            i_2.n().p(getContext(), e.a());
            if (syncStats != null) {
                syncStats.numAuthExceptions++;
            }
        } catch (k_2 e) {
            if (syncStats != null) {
                syncStats.numAuthExceptions++;
            }
        }
    }
}
