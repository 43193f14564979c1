/*
 * Reads step counts from the Google Fit history client for the current account's gbs period and
 * uploads them as a JSON array through ODPService, running as a WorkManager CoroutineWorker.
 * doWork calls uploadSteps, which checks the feature flag and the gbs state, reads day buckets and
 * today's total, and merges them into a set of StepRecord. It then passes that set through
 * sendData, uploadHistory and requestGbsHistory. odpService must be injected by the init block
 * before any upload runs. The Result from uploadSteps decides whether WorkManager stops, fails or
 * retries, and enqueue schedules one run that waits for charging.
 */
package ge.beeline.odp.jobs

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.Tasks
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import crypto.Crypto
import features.Features
import ge.beeline.odp.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import net.QueryParams
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import prefs.AppPrefs
import records.StepRecord
import utils.DateUtils
import utils.Numbers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UploadGbsJob(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  @Inject
  lateinit var odpService : ODPService

  init {
    // Fills odpService from the app component; requestGbsHistory would throw on the lateinit field
    // if this injection were skipped.
    App.component().inject(this)
  }

  /**
   * Builds a YYYY-MM-DD string in the device's default time zone; the month from DateUtils gets
   * one added, so a value of 8 becomes "09" and 9 becomes "10", and day 7 becomes "07".
   */
  private fun formatDate(time : Long) : String{
    val date : Calendar = Calendar.getInstance()
    date.timeInMillis = time
    val day : Int = DateUtils.dayOfMonth(date)
    val month : Int = DateUtils.month(date)
    val year : Int = DateUtils.year(date)

    return year.toString() + "-" +
      (if(month + 1 < 10) "0" else "" ) +  (month + 1).toString() + "-" +
      (if(day < 10) "0" else "") +  day
  }

  private suspend fun sendData(steps : Set<StepRecord>, context: Context) {
    withContext(Dispatchers.IO) {
      // An empty set sends nothing, which also keeps requestGbsHistory from posting its empty
      // request string.
      if(steps.isEmpty()) {
        return@withContext
      }

      try {

        val response = uploadHistory(steps)

        if (!response.hasError()) {
          // only the companion of UpdateLKInfoJob is referenced; no work is enqueued here
          UpdateLKInfoJob
        }
      } catch (e: Exception) {
        // Upload errors are printed and passed on, so uploadSteps returns retry.
        e.printStackTrace()
        throw e
      }

    }
  }

  private suspend fun requestGbsHistory(steps : Set<StepRecord>): Error {
    return withContext ( Dispatchers.IO) {
      var response : Error
      val obj = JSONArray()
      var request = ""

      // request is rewritten on each pass, so after the loop it holds the whole array as JSON
      // text.
      for (st in steps){
        var data = JSONObject().put("date", st.date).put("step", st.step)
        obj.put(data)
        request = obj.toString()
      }

      val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
      Logger.log("gbsrequest $request")

      val query: String = QueryParams.builder()
        .add("lang", AppPrefs.getLang())
        .add("reg", AppPrefs.getRegion())
        .add("u", AppPrefs.getUser())
        .add("p", AppPrefs.getPassword())
        .toString()

      // The JSON text goes through Crypto's encoder before being wrapped as the body; the returned
      // Error is what sendData checks with hasError.
      response = odpService.gbsUploadHistory(
          AppPrefs.getAppId(),
          query,
          "A",
          RequestBody.create(mediaType, Crypto.getEncoder().encode(request))
      )

      response
    }
  }

  suspend fun uploadHistory(steps : Set<StepRecord>) : Error {
    var uploadHistory: com.evsario.data.ussdmenu.Error
    uploadHistory = requestGbsHistory(steps)

    return uploadHistory
  }

  suspend fun uploadSteps(context: Context): Result {
    return withContext(Dispatchers.IO) {
      try {
        // The checks below run in order: a missing feature, account or gbs data, or an inactive
        // account end with success, so the work stops quietly, while a disabled service, a
        // finished period, unaccepted rules or both dates at zero end with failure.
        if (!Features.getInstance().isEnabled(97)) {
          return@withContext Result.success()
        }

        val gbs = AccountData.current()
        if (null == gbs) {
          return@withContext Result.success()
        }

        if (null == gbs.gbs) {
          return@withContext Result.success()
        }

        if (!gbs.isActive()) {
          return@withContext Result.success()
        }

        if (!gbs.isServiceEnabled(gbs.gbs.service)) {
          return@withContext Result.failure()
        }
        if (gbs.gbs.isFinished) {
          return@withContext Result.failure()
        }
        if (!gbs.gbs.rulesAccepted) {
          return@withContext Result.failure()
        }
        val start = gbs.gbs.startDate()
        val end = gbs.gbs.endDate()
        if (0L == end.time && 0L == start.time) {
          return@withContext Result.failure()
        }

        val calFrom = gbs.gbs.lastSyncDate()
        // A zero last sync date is treated as now, and the min on the next line keeps a future
        // sync date from reaching past the current time.
        if (0L == calFrom.time) calFrom.time = System.currentTimeMillis()
        val millisFrom = Math.min(calFrom.time, System.currentTimeMillis())
        // Nothing is read when the period starts after that point.
        if (start.time > millisFrom) {
          return@withContext Result.success()
        }
        // The range starts at the earlier of start and end, not at the last sync time.
        val millisTo = Math.min(start.time, end.time)
        val calEnd = Calendar.getInstance()
        calEnd.timeInMillis = millisFrom
        // Moves the range end to 23:59:59 of the millisFrom day so that day's bucket is read
        // whole; milliseconds are left as they were.
        calEnd[Calendar.HOUR_OF_DAY] = 23
        calEnd[Calendar.MINUTE] = 59
        calEnd[Calendar.SECOND] = 59
        val calTo = calEnd.timeInMillis

        val readRequest = DataReadRequest.Builder()
          .aggregate(DataType.l, DataType.D)
          .setTimeRange(millisTo, calTo, TimeUnit.MILLISECONDS)
          .bucketByTime(1, TimeUnit.DAYS)
          .build()
        val googleAcct = GoogleSignIn.getLastSignedInAccount(context)
        // The !! throws when no account is signed in; the outer catch turns that into failure, not
        // retry.
        val readBucketList = Fitness.getHistoryClient(context, googleAcct!!).readData(readRequest)
        val sc = GoogleSignIn.getLastSignedInAccount(context)
        val acc = sc?.email
        Logger.log("jobAccount $acc")
        // Tasks.await blocks this IO thread until the read finishes or throws.
        val steps = Tasks.await(readBucketList)
        var lst = steps.buckets
        val distinctBucketData: MutableSet<StepRecord> = HashSet()

        for (b in lst) {
          for (dataSet in b.dataSets) {
            for (dataPoint in dataSet.dataPoints) {
              if (dataPoint.dataType.fields.isEmpty()) continue
              val stp = Numbers.parseIntOrDefault(dataPoint.getValue(dataPoint.dataType.fields[0]).toString(), 0)
              val startTime = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
              val clhp = Calendar.getInstance()
              clhp.timeInMillis = startTime
              // Weekend days under targetStep are dropped; with a target of 10000, a Saturday at
              // 8000 is skipped while a Tuesday at 8000 is kept.
              if (DateUtils.isWeekend(clhp) && stp < gbs.gbs.targetStep) continue
              val record = StepRecord()
              record.date = formatDate(startTime)
              record.step = stp
              distinctBucketData.add(record)
            }
          }
        }

        // read daily total
        val googleAcct1 = GoogleSignIn.getLastSignedInAccount(context)
        // Today's total is read separately and dated by its end time rather than its start time.
        val todayResponse = Fitness.getHistoryClient(context, googleAcct1!!).readDailyTotal(DataType.D)
        val dataPoints = Tasks.await(todayResponse).dataPoints
        for (dataPoint in dataPoints) {
          if (dataPoint.dataType.fields.isEmpty()) continue
          val stp = Numbers.parseIntOrDefault(dataPoint.getValue(dataPoint.dataType.fields[0]).toString(), 0)
          val endTime = dataPoint.getEndTime(TimeUnit.MILLISECONDS)
          val record = StepRecord()
          record.date = formatDate(endTime)
          record.step = stp
          // When remove finds an equal record, the total replaces it whatever its count; otherwise
          // a total below targetStep is dropped on any day of the week, not only on weekends.
          if (!distinctBucketData.remove(record)) {
            if(stp < gbs.gbs.targetStep){
              continue
            }
          }
          distinctBucketData.add(record)
        }
        // now distinctBucketData contains non duplicating entries

        try {
          // Only errors from the upload yield retry; anything thrown earlier reaches the outer
          // catch and yields failure.
          sendData(distinctBucketData, context)
        } catch (e: Exception) {
          return@withContext Result.retry()
        }

        return@withContext Result.success()
      } catch (e: Exception) {
        e.printStackTrace()
        return@withContext Result.failure()
      }
    }
  }

  /**
   * The worker reports the Result from uploadSteps, so WorkManager retries a failed upload.
   */
  override suspend fun doWork(): Result {
    return uploadSteps(applicationContext)
  }

  companion object {
    fun enqueue(context: Context) {
      // Each call enqueues a new one-time request, which runs only while the device is charging.
      val workRequest = OneTimeWorkRequest.Builder(UploadGbsJob::class.java)
        .setConstraints(
          Constraints
            .Builder()
            .setRequiresCharging(true)
            .build()
        )
        .build()
      WorkManager.getInstance(context.applicationContext).enqueue(workRequest)
    }
  }
}
