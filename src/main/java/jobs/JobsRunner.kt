package jobs

import android.content.Context
import androidx.work.WorkManager
import com.evsario.jobs.DownloadUpdateJob
import com.evsario.jobs.SyncOffersJob
import com.evsario.jobs.UpdateLKInfoJob
import com.evsario.jobs.UploadGbsJob

/**
 * Starts the background jobs the screens ask for; the jobs themselves decide whether they have
 * work to do.
 */
class JobsRunner {

    /** The config update chain: download, parse, process, icons. */
    fun startJobs(context: Context) = DownloadUpdateJob.schedule(context)

    fun startUpdateJobs(context: Context) = startJobs(context)

    /** Stops a pending or running update chain. */
    fun cancelJobs(context: Context) {
        WorkManager.getInstance(context.applicationContext).cancelUniqueWork(DownloadUpdateJob.ID)
    }

    fun cancel(context: Context) = cancelJobs(context)

    /** Refreshes the account data. */
    fun startAccountJobs(context: Context) = UpdateLKInfoJob.enqueue(context)

    /** Uploads the step history, which refreshes the account data when done. */
    fun runJobs(context: Context) = UploadGbsJob.enqueue(context)

    fun run(context: Context) = runJobs(context)

    fun runJob(context: Context) = runJobs(context)

    /** Syncs the special offers. */
    fun scheduleJobs(context: Context) = SyncOffersJob.schedule(context)

    fun start(context: Context) = scheduleJobs(context)
}
