/*
 * Refreshes the stored account info in the background. doWork builds an authenticated query from
 * saved preferences and fetches the info synchronously; on a usable reply it saves the data,
 * records the update time and sends the data on the event broker. enqueue schedules the job as
 * unique one-time work that needs a network, and UploadGbsJob enqueues it after an upload.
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

import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences
import app.net.QueryBuilder

import com.evsario.net.ODPService

class UpdateLKInfoJob(
  context: Context,
  workerParams: WorkerParameters,
  private val odpService: ODPService,
  private val prefs: Preferences,
  private val eventBroker: EventBroker,
) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result {
    val query = QueryBuilder.create()
      .withLogin(prefs.login2)
      .withPassword(prefs.password2)
      .withRegion(prefs.selectedRegionCode2)
      .withCtn(prefs.getCurrentCtn())
    try {
      // Any exception thrown here, such as a network failure, lands in the catch below, which asks
      // WorkManager to retry.
      val result = odpService.lkinfoSync(prefs.appId2, prefs.selectedLanguage2, query).execute()
      if (result.isSuccessful) {
        val data = result.body()
        if (data != null && data.hasNoBlockingError()) {
          data.save()
          prefs.putLong("KEY_ACCOUNT_UPDATE_TIME", System.currentTimeMillis())
          eventBroker.send(NavigationEvent.LKInfo(data))
        }
      }
      // Non-2xx responses, empty bodies and blocking errors still return success, so they are not
      // retried; only exceptions cause a retry.
      return Result.success()
    }
    catch (ex: Exception) {
      ex.printStackTrace()
      return Result.retry()
    }
  }

  companion object {

    fun enqueue(ctx: Context) {
      // KEEP leaves a pending or running request in place, so repeated calls while one is queued
      // add no second request.
      WorkManager.getInstance(ctx.applicationContext)
        .beginUniqueWork(
          UpdateLKInfoJob::class.java.name,
          ExistingWorkPolicy.KEEP,
          OneTimeWorkRequest.Builder(UpdateLKInfoJob::class.java)
            .setConstraints(
              Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            )
            .build()
        )
        .enqueue()
    }
  }
}
