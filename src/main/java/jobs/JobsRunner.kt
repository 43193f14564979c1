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

    /** The config update chain (download, parse, process, icons) and, with the config, the offers sync. */
    fun startJobs(context: Context) {
        DownloadUpdateJob.schedule(context)
        SyncOffersJob.schedule(context)
    }

    fun startUpdateJobs(context: Context) = startJobs(context)

    /**
     * Stops the jobs left from an earlier run (account refresh, step upload); the update chain that
     * the download screen watches and the offers sync started with it go on, and a new start
     * replaces them.
     */
    fun cancelJobs(context: Context) {
        WorkManager.getInstance(context.applicationContext).apply {
            cancelUniqueWork(UpdateLKInfoJob::class.java.name)
            cancelUniqueWork(UploadGbsJob::class.java.name)
        }
    }

    fun cancel(context: Context) = cancelJobs(context)

    /** Refreshes the account data. */
    fun startAccountJobs(context: Context) = UpdateLKInfoJob.enqueue(context)

    /**
     * The jobs after a sign-in, a sync or a step change: the config update chain and the step
     * upload (which refreshes the account data when done).
     */
    fun runJobs(context: Context) {
        startJobs(context)
        UploadGbsJob.enqueue(context)
    }

    fun run(context: Context) = runJobs(context)

    /** What a change of the account (NavigationEvent.Settings) asks for: its data refreshed. */
    fun runJob(context: Context) = startAccountJobs(context)

    /** Syncs the special offers. */
    fun scheduleJobs(context: Context) = SyncOffersJob.schedule(context)

    fun start(context: Context) = scheduleJobs(context)
}
