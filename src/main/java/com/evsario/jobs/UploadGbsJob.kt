/*
 * Uploads the step counts of the account's current GBS period. loadAndUpload checks feature access
 * and the account state, then works out a time window from the period's start date, end date and
 * last accepted date. It loads the step records for that window, and submitSteps sends them
 * through uploadStepData as an encrypted JSON array, then enqueues UpdateLKInfoJob. The returned
 * Result tells WorkManager whether to finish, fail or retry, and enqueue schedules the job as
 * unique network-bound work.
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

import app.codes.CodeFilter
import app.codes.ServiceCode
import app.crypto.Crypto
import app.log.AppLog
import app.prefs.Preferences
import app.net.QueryBuilder

import com.evsario.data.model.AccountData
import com.evsario.net.ODPService

import gbs.GbsStepsUploader

import java.util.Calendar

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import usage.detail.StepData

/**
 * Loads the step records of the current GBS period and uploads them, encrypted, to the server.
 */
class UploadGbsJob(
  context: Context,
  workerParams: WorkerParameters,
  private val odpService: ODPService,
  private val prefs: Preferences,
  private val featuresAccess: CodeFilter,
  private val crypto: Crypto,
  private val gbsStepsUploader: GbsStepsUploader,
) : CoroutineWorker(context, workerParams) {

  override suspend fun doWork() = loadAndUpload(applicationContext)

  suspend fun loadAndUpload(
    context: Context
  ): Result = withContext(Dispatchers.IO) {
    // A disallowed feature, no stored account, no GBS data or a non-main account all end with
    // success, so WorkManager does not run the job again.
    if (!featuresAccess.isAllowed(ServiceCode.GBSGE))
      return@withContext Result.success()
    val account = AccountData.getStored()
      ?: return@withContext Result.success()
    if (account.gbs == null)
      return@withContext Result.success()
    else if (!account.isMainAccount)
      return@withContext Result.success()
    else if (!account.hasCurrentService(account.gbs.service))
      // These account problems end with failure, which WorkManager does not retry.
      return@withContext Result.failure()
    else if (account.gbs.hasInvalidSource())
      return@withContext Result.failure()
    else if (!account.gbs.rulesAccepted)
      return@withContext Result.failure()

    val gbsSyncDate = account.gbs.parseLastStepsAcceptedDate()
    val gbsStartDate = account.gbs.parseStartDate()
    // With neither a start date nor a last accepted date, the window has no lower bound.
    if (gbsStartDate.time == 0L && gbsSyncDate.time == 0L)
      return@withContext Result.failure()

    val gbsEndDate = account.gbs.parseEndDate()

    // An unset end date means the period is still open, so the window runs up to now.
    if (gbsEndDate.time == 0L)
      gbsEndDate.time = System.currentTimeMillis()

    // The window never reaches past the current time; if the last accepted date is already beyond
    // it, there is nothing left to upload.
    val endTime = min(gbsEndDate.time, System.currentTimeMillis())
    if (gbsSyncDate.time > endTime)
      return@withContext Result.success()

    // The window starts at the later of the two dates, so steps already accepted are not sent
    // again: a start on day 1 and a last acceptance on day 10 gives day 10.
    val startTime = max(gbsSyncDate.time, gbsStartDate.time)
    val endDate = Calendar.getInstance()
    endDate.timeInMillis = endTime
    // Moves the end to 23:59:59 of the same day in the default time zone, keeping its
    // milliseconds, so the whole last day is loaded: 14:30:12.345 becomes 23:59:59.345.
    endDate.set(Calendar.HOUR_OF_DAY, 23)
    endDate.set(Calendar.MINUTE, 59)
    endDate.set(Calendar.SECOND, 59)
    val finalEndTime = endDate.timeInMillis

    try {
      val steps = gbsStepsUploader.loadSteps(
        context,
        startTime,
        finalEndTime,
        account.gbs.targetStep
      )

      AppLog.debug("Loaded ${steps.size} step records")

      // Converting to a set drops records that StepData equality treats as duplicates. Upload
      // errors make WorkManager run the job again later.
      try {
        submitSteps(steps.toSet())
      }
      catch (ex: Exception) {
        AppLog.errorWithThrowable(ex, "Failed to upload GBS steps")
        return@withContext Result.retry()
      }
      Result.success()
    }
    catch (ex: Exception) {
      // Errors while loading the steps count as permanent and end in failure, unlike upload
      // errors.
      AppLog.errorWithThrowable(ex, "Failed to upload GBS steps")
      Result.failure()
    }
  }

  suspend fun uploadSteps(steps: Set<StepData>) = uploadStepData(steps)

  private suspend fun uploadStepData(gbsStepData: Set<StepData>) = withContext(Dispatchers.IO) {
    // Each record becomes an object with date and step fields; the array text is encrypted and
    // sent as the body with a JSON media type.
    val stepRecords = JSONArray()
    gbsStepData.forEach { stepData ->
      val stepJson = JSONObject()
        .put("date", stepData.date)
        .put("step", stepData.step)
      stepRecords.put(stepJson)
    }
    val json = stepRecords.toString()

    val mediaType = "application/json; charset=utf-8".toMediaType()
    AppLog.debug("gbsrequest $json")
    val encryptedData = crypto.encrypt(json)

    val requestBody = encryptedData.toRequestBody(mediaType)
    odpService.gbsUploadHistory(
      prefs.appId2,
      QueryBuilder.create()
        .withLang(prefs.selectedLanguage2)
        .withRegion(prefs.selectedRegionCode2)
        .withLogin(prefs.login2)
        .withPassword(prefs.password2),
      "A",
      requestBody
    )
  }

  private suspend fun submitSteps(steps: Set<StepData>) = withContext(Dispatchers.IO) {
    if (!steps.equals(null) || !steps.equals("")) {
      try {
        // Steps the server accepted show in the account data: it is refreshed.
        if (!uploadSteps(steps).hasCode()) UpdateLKInfoJob.enqueue(applicationContext)
      }
      catch (ex: Exception) {
        // Rethrows so that the inner catch in loadAndUpload turns the error into a retry.
        ex.printStackTrace()
        throw ex
      }
    }
  }

  companion object {

    fun enqueue(context: Context) {
      // KEEP ignores a new request while one under this class name is pending or running.
      WorkManager.getInstance(context.applicationContext).beginUniqueWork(
        UploadGbsJob::class.java.name,
        ExistingWorkPolicy.KEEP,
        OneTimeWorkRequest.Builder(UploadGbsJob::class.java)
          .setConstraints(
            Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .build()
          )
          .build()
      ).enqueue()
    }
  }
}
