/*
 * Parses the file written by DownloadUpdateJob, taking its path from the "DATA" input, and decides
 * whether the chain goes on. A database error or a DbVersionException makes the job retry and
 * keeps the file. Any other error fails the job. The finally block clears stored data on a
 * non-successful parse while KEY_FIRST_LOAD is zero.
 */
package com.evsario.jobs

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.work.WorkerParameters
import com.evsario.app_logs.AppLogger
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.dao.LocStringsSource
import com.evsario.jobs_interface.GetUpdateBaseJob
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import exceptions.DbVersionException
import evsario.com.odp_utils.ParseUtils
import app.prefs.Preferences
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

class ParseUpdateJob(
        context: Context,
        workerParams: WorkerParameters,
        private val daoProvider: DaoProvider,
        private val prefs: Preferences,
        private val appLogs: AppLogger,
        private val eventBroker: EventBroker,
        private val updateParser: ConfigXmlParser
) : GetUpdateBaseJob(context, workerParams) {

    override fun doWork(): Result {
        var parsingResult: Result = Result.failure()
        var data = inputData.getString("DATA")
        // Without a path there is nothing to parse. A failure here also stops the jobs chained
        // after this one.
        if (data.isNullOrEmpty()) {
            return Result.failure()
        }
        val updateFile = File(data)


        var inputStream: BufferedInputStream? = null
        try {
            inputStream = BufferedInputStream(FileInputStream(updateFile))
            val tables = updateParser.parseConfig(inputStream!!, false)
            // parseConfig returns the names of the tables it touched; cached localized strings are
            // reset only when LOC_STRINGS was among them.
            if (tables.contains("LOC_STRINGS")) {
                LocStringsSource.reset()
            }

            val size = (updateFile.length() / 1024).toString().toInt()
            appLogs.logMessage("ParseUpdateJob $size Kb")
            parsingResult = Result.success()
        } catch (e: SQLiteException) {
            e.printStackTrace()
            setLastJobId(JobsStringIds.jobFailed)
            eventBroker.send(NavigationEvent.Refresh)
            parsingResult = Result.retry()
        } catch (e: DbVersionException) {
            e.printStackTrace()
            daoProvider.clientConfigStore().remove("SYNC_DATE")
            eventBroker.send(NavigationEvent.Refresh)
            parsingResult = Result.retry()
        } catch (e: Exception) {
            e.printStackTrace()
            setLastJobId(JobsStringIds.jobFailed)
            appLogs.logMessage("ParseUpdateJob error: $e")
            eventBroker.send(NavigationEvent.Refresh)
        } finally {
            ParseUtils.closeQuietly(inputStream)

            // This runs after success as well as after errors; a zero KEY_FIRST_LOAD clears the
            // stored data only when parsing did not succeed.
            if (prefs.getIntOrZero("KEY_FIRST_LOAD") == 0 && parsingResult != Result.success()) {
                daoProvider.clear()
            }

            try {
                // The downloaded file is removed unless the job retries, which parses it again.
                if (updateFile.exists() && parsingResult != Result.retry()) {
                    updateFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                setLastJobId(JobsStringIds.jobFailed)
            }
        }
        return parsingResult!!
    }

}
