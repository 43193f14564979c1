/*
 * Fetches special offers for the current account and stores them in preferences. schedule queues a
 * single unique run that needs a network connection and a battery that is not low. doWork first
 * fetches, then stores the offers, both on the IO dispatcher. It returns success whenever both
 * steps complete; an exception thrown by either step is not caught here and leaves doWork.
 */
package com.evsario.jobs

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.evsario.app_logs.AppLogger
import com.evsario.data.model.SpecialOffer
import com.evsario.net.ODPService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.Preferences
import app.net.QueryBuilder

class SyncOffersJob(
        context: Context,
        workerParams: WorkerParameters,
        private val odpService: ODPService,
        private val prefs: Preferences,
        private val appLogs: AppLogger

) : CoroutineWorker(context, workerParams) {

    companion object {
        const val ID = "com.evsario.jobs.SyncOffersJob"

        fun schedule(context: Context) {
            WorkManager.getInstance(context.applicationContext).apply {
                // REPLACE cancels a pending sync queued under ID, so only the latest request runs.
                beginUniqueWork(ID, ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequest.Builder(SyncOffersJob::class.java)
                                .setConstraints(Constraints.Builder()
                                        .setRequiredNetworkType(NetworkType.CONNECTED)
                                        .setRequiresBatteryNotLow(true)
                                        .build())
                                .build()
                ).enqueue()
            }
        }

    }

    override suspend fun doWork(): Result {
        val result = fetchOffers()
        storeOffers(result)
        return Result.success()
    }


    private suspend fun fetchOffers(): SpecialOffer.SpecialOffers {
        return withContext(Dispatchers.IO) {
            // The query carries the login, password, selected region and current CTN read from
            // preferences when the fetch runs.
            odpService.getSpecialOffers(prefs.appId2,
                    prefs.selectedLanguage2,
                    QueryBuilder.create()
                            .withLogin(prefs.login2)
                            .withPassword(prefs.password2)
                            .withRegion(prefs.selectedRegionCode2)
                            .withCtn(prefs.currentCtn)
            )
        }
    }


    private suspend fun storeOffers(offers: SpecialOffer.SpecialOffers) {
        withContext(Dispatchers.IO) {
            // The whole offers object is serialized under "SPECIAL_OFFERS" and overwrites the
            // previous value. The log line records how many offers were stored.
            prefs.putSerializable("SPECIAL_OFFERS", offers)
            appLogs.logMessage("SyncOffersJob count: ${offers.size}")
        }
    }

}
