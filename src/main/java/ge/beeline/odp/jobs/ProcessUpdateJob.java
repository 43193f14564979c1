/*
 * Finishes an update cycle by refreshing tree nodes for the current account, reporting full
 * progress, and making sure the stored region code names a known region. It then runs the
 * post-update task and marks the update as processed in preferences, and it always returns
 * success.
 */
package ge.beeline.odp.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.evsario.data.db.tables.Regions;
import com.evsario.data.model.AccountData;

import dc.RegionsRepository;
import dc.TreenodesRepository;

import ph.AppPrefs;

import td.PostUpdateTask;

public final class ProcessUpdateJob extends GetUpdateBaseJob {

    public ProcessUpdateJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {

        AccountData accountData = AccountData.getInstance();
        // Without account data the tree-node refresh is skipped, and the rest of the job still
        // runs.
        if (accountData != null) {
            TreenodesRepository.INSTANCE.updateForAccount(accountData.getAccountId());
        }

        setProgress(100);

        // Fall back to the default region when the selected one is unknown
        String region = AppPrefs.getSelectedRegionCode();
        if (!RegionsRepository.INSTANCE.hasRegion(region)) {
            Regions defaultRegion = RegionsRepository.INSTANCE.getDefaultRegion();
            // If there is no default region either, the unknown code is left in place.
            if (defaultRegion != null) {
                String saveRegion = defaultRegion.regionCode;
                AppPrefs.setSelectedRegionCode(saveRegion);
            }
        }

        new PostUpdateTask().run();
        AppPrefs.onUpdateProcessed();

        return ListenableWorker.Result.success();
    }
}
