/*
 * Downloads the server update for the app into a file and schedules the chain of workers that
 * consumes it. schedule queues this job, then ParseUpdateJob, ProcessUpdateJob and
 * DownloadIconsJob as a single unique chain. WorkManager hands each worker's output data to the
 * next one as input, so the file path stored under "DATA" here becomes ParseUpdateJob's input.
 * createRequest chooses between a full and an incremental request from the stored sync date, the
 * stored languages and the first-launch flag; downloadUpdate streams the response into the file.
 */
package com.evsario.jobs

import android.content.Context
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import appinfo.AppInfoProvider
import com.evsario.app_logs.AppLogger
import com.evsario.data.db.DaoProvider
import com.evsario.jobs_interface.GetUpdateBaseJob
import com.evsario.net.ODPService
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.buffer
import okio.sink
import evsario.com.odp_utils.ParseUtils
import app.prefs.Preferences
import retrofit2.Call
import java.io.File

class DownloadUpdateJob(
        context: Context,
        workerParams: WorkerParameters,
        private val odpService: ODPService,
        private val prefs: Preferences,
        private val daoProvider: DaoProvider,
        private val appLogs: AppLogger,
        private val eventBroker: EventBroker,
        private val appInfo: AppInfoProvider
) : GetUpdateBaseJob(context, workerParams) {

    companion object {
        const val ID = "com.evsario.jobs.DownloadUpdateJob"

        /**
         * The chain always starts from this download; if a step fails, WorkManager does not run
         * the steps after it.
         */
        fun schedule(context: Context) {
            WorkManager.getInstance(context.applicationContext).apply {
                // REPLACE cancels any chain already queued under ID, so only the newest chain
                // runs.
                beginUniqueWork(ID, ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.Builder(DownloadUpdateJob::class.java)
                                .setConstraints(Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                ).then(OneTimeWorkRequest.Builder(ParseUpdateJob::class.java).build())
                        .then(OneTimeWorkRequest.Builder(ProcessUpdateJob::class.java).build())
                        .then(OneTimeWorkRequest.Builder(DownloadIconsJob::class.java)
                                .setConstraints(Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .setRequiresBatteryNotLow(true)
                                        .build())
                                .build())
                        .enqueue()


            }
        }
    }

    private val appContext: Context
        get() = applicationContext

    /**
     * All three calls are built here, but only the one returned is executed, by downloadUpdate.
     */
    private fun createRequest(syncDate: String?): Call<ResponseBody> {
        val emptySyncDate = syncDate.isNullOrBlank()
        val undefinedSyncDate = "undefined".equals(syncDate, ignoreCase = true)
        val hasBalanceData = daoProvider.languagesDao().count() > 0
        // A full update is requested when the sync date is null or blank, equals "undefined" in
        // any letter case, or languagesDao holds no rows. For example, "UNDEFINED" gives a full
        // update even when rows exist.
        val isFullUpdate = emptySyncDate || undefinedSyncDate || !hasBalanceData
        val appData = "ODP Android ${appInfo.osVersion}"

        val request = odpService.getUpdate(
                prefs.appId2,
                prefs.selectedLanguage2,
                syncDate.orEmpty(),
                appInfo.appVersion,
                appData)

        val requestCM = odpService.getUpdateCM(
                prefs.appId2,
                prefs.selectedLanguage2,
                syncDate.orEmpty(),
                appInfo.appVersion,
                appData
        )

        val requestFull = odpService.getFullUpdate(
                prefs.appId2,
                prefs.selectedLanguage2,
                appInfo.appVersion,
                appData)

        if (isFullUpdate) {
            return requestFull
        } else {
            // With a usable sync date, getUpdate is used on first launch and getUpdateCM
            // otherwise; both pass the sync date.
            return if (prefs.isFirstLaunch()) request else requestCM
        }
    }


    private val updateFile: File
        get() = File(appContext.filesDir, "get_update")


    /**
     * The result depends only on whether a non-empty update file exists after the download
     * attempt. The failure set in the catch block is replaced by retry, because that block deletes
     * the file.
     */
    private fun downloadUpdate(): Result {
        var result: Result = Result.retry()
        val updateFile = updateFile
        var body: ResponseBody? = null
        var outputStream: BufferedSink? = null

        val syncDate = daoProvider.clientConfigStore().getString("SYNC_DATE")
        val languageCode = prefs.selectedLanguage2

        // Without a selected language, no request is made and WorkManager retries later.
        if (TextUtils.isEmpty(languageCode)) {
            return Result.retry()
        }

        try {
            setLastJobId(JobsStringIds.jobDownloading)
            val call = createRequest(syncDate)
            body = call.execute().body()
            outputStream = updateFile.sink().buffer()
            // A null body writes nothing, which leaves the file empty, so the check below returns
            // retry.
            body?.source()?.also { input -> outputStream.writeAll(input) }
            outputStream.flush()
            // The size is logged in whole kilobytes using integer division, so 2,560 bytes is
            // logged as 2.
            val fileSize = (updateFile.length() / 1024).toString().toInt()
            appLogs.logMessage("DownloadUpdateJob $fileSize Kb")
        } catch (e: Exception) {
            e.printStackTrace()
            setLastJobId(JobsStringIds.jobFailed)
            result = Result.failure(Data.Builder().putString("DATA", e.toString()).build())
            appLogs.logMessage("DownloadUpdateJob error $result")
            // The partial file is deleted so that a truncated download never reaches the parser.
            updateFile.delete()
        } finally {
            // Runs on both paths, so the sink and the body are closed even after an exception.
            ParseUtils.closeQuietly(outputStream, body)
        }
        // An empty or missing file sends Refresh and asks WorkManager to run the download again.
        if (!updateFile.exists() || updateFile.length() <= 0) {
            eventBroker.send(NavigationEvent.Refresh)
            result = Result.retry()
        } else {
            // The absolute path is the output data that ParseUpdateJob reads under the same "DATA"
            // key.
            val downloadResult = Data.Builder().putString("DATA", updateFile.absolutePath)
                    .build()
            val fileSize = (updateFile.length() / 1024).toString().toInt()
            appLogs.logMessage("DownloadUpdateJob $fileSize Kb")
            setLastJobId(JobsStringIds.jobDownloaded)
            result = Result.success(downloadResult)
        }
        return result
    }



    override fun doWork(): Result {
        postProgress(0)
        return downloadUpdate()
    }
}
