/*
 * Reads step counts from Google Fit through the signed-in Google account and reports them through
 * the HealthSource interface. A Google sign-in must come first, either interactive through
 * createPermissionIntent or silent through initialize. Every read and the permission request look
 * up the last signed-in account, and when there is none they give 0, an empty set, false or no
 * action. Reads block on Play services tasks inside Dispatchers.IO, and any failure becomes a
 * logged empty result. readRecords builds one StepData per day, keyed by a yyyy-MM-dd date string,
 * and merges today's daily total into that set.
 */
package com.evsario.gbs.data.source

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.Tasks
import com.evsario.gbs.HealthConnectSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import usage.detail.StepData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.TimeUnit

class GoogleFitDataSource : HealthSource {

    override val sourceType = HealthSourceType.GOOGLE_FIT
    override val version = 1

    private val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail()
        .requestId()
        .build()

    /**
     * The same options are used to request access and to check it in arePermissionsGranted, so
     * both cover the same two step data types.
     */
    private val fitnessOptions = FitnessOptions
        .builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
        .build()

    override fun initialize(context: Context) {
        // The returned task is not awaited, so the result of a silent sign-in shows up only later
        // through getLastSignedInAccount.
        GoogleSignIn.getClient(context, signInOptions).silentSignIn()
    }

    /**
     * Signs the Google account out of this app, which drops its fitness grant here.
     */
    override fun disconnect(context: Context) {
        GoogleSignIn.getClient(context, signInOptions).signOut()
    }

    override fun isAvailable(context: Context): Boolean {
        return HealthConnectSupport.isAvailable(context)
    }

    override fun createPermissionIntent(context: Context): Intent? {
        if (isAvailable(context) == false) {
            return null
        }
        return GoogleSignIn.getClient(context, signInOptions).getSignInIntent()
    }

    /**
     * Always true here; arePermissionsGranted is what checks the fitness grant for the signed-in account.
     */
    override fun hasPermissions(context: Context): Boolean {
        return true
    }

    override fun isInstalled(context: Context): Boolean {
        // Installed here means a Google account is signed in to the app, not that any package is
        // present on the device.
        return GoogleSignIn.getLastSignedInAccount(context) != null
    }

    override fun getProviderPackage(context: Context): String? {
        return GoogleSignIn.getLastSignedInAccount(context)?.email
    }

    override fun isPermissionResult(context: Context, intent: Intent?): Boolean {
        if (intent == null) {
            // Without a result intent, the outcome falls back to whether an account is already
            // signed in.
            return isInstalled(context)
        }

        return try {
            // getResult throws ApiException when sign-in failed or was cancelled, which lands in
            // the catch and yields false.
            GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException::class.java)
            true
        } catch (error: Exception) {
            AppLog.errorWithThrowable(error, "Failed to handle Google Fit sign-in result")
            false
        }
    }

    override suspend fun requestPermissions(activity: Activity, requestCode: Int) {
        // With no signed-in account, no request is made and the call returns quietly.
        val account = GoogleSignIn.getLastSignedInAccount(activity) ?: return
        // The permission request opens a consent screen from the activity, so it is issued on the
        // main thread.
        withContext(Dispatchers.Main) {
            GoogleSignIn.requestPermissions(
                activity,
                requestCode,
                account,
                fitnessOptions
            )
        }
    }

    override suspend fun getStepsCount(context: Context): Int {
        if ((isInstalled(context) == false) || (isAvailable(context) == false)) {
            return 0
        }

        return withContext(Dispatchers.IO) {
            val account = GoogleSignIn.getLastSignedInAccount(context) ?: return@withContext 0
            try {
                // Tasks.await blocks the calling thread, which is why the read runs inside
                // Dispatchers.IO.
                val result = Tasks.await(
                    Fitness.getHistoryClient(context, account).readDailyTotal(DataType.AGGREGATE_STEP_COUNT_DELTA)
                )

                // Only the first data point and its first field are read, and an empty result
                // counts as 0 steps.
                result.dataPoints.firstOrNull()
                    ?.let { it.getValue(it.dataType.fields[0]) }
                    ?.asInt()
                    ?: 0
            } catch (error: Exception) {
                AppLog.errorWithThrowable(error, "Failed to load today steps")
                0
            }
        }
    }

    override suspend fun arePermissionsGranted(context: Context): Boolean {
        val account = GoogleSignIn.getLastSignedInAccount(context) ?: return false
        return GoogleSignIn.hasPermissions(account, fitnessOptions)
    }

    override suspend fun readRecords(
        context: Context,
        startMs: Long,
        endMs: Long,
        minSteps: Int
    ): Set<StepData> {
        if ((isInstalled(context) == false) || (isAvailable(context) == false)) {
            return emptySet()
        }

        return withContext(Dispatchers.IO) {
            val account = GoogleSignIn.getLastSignedInAccount(context) ?: return@withContext emptySet()
            try {
                // Aggregating into one-day buckets gives one data point per day of the range, each
                // dated by the start of its bucket.
                val request = DataReadRequest.Builder()
                    .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .setTimeRange(startMs, endMs, TimeUnit.MILLISECONDS)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .build()

                val result = Tasks.await(
                    Fitness.getHistoryClient(context, account).readData(request)
                )

                val steps = LinkedHashSet<StepData>()
                val currentTime = Calendar.getInstance()

                result.buckets.forEach { bucket ->
                    bucket.dataSets.forEach { dataSet ->
                        dataSet.dataPoints.forEach { dataPoint ->
                            if (dataPoint.dataType.fields.isEmpty().not()) {
                                val field = dataPoint.dataType.fields[0]
                                val count = dataPoint.getValue(field).asInt()
                                val timeMs = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
                                val dataTime = Calendar.getInstance()
                                dataTime.setTimeInMillis(timeMs)

                                // Today's partial bucket is kept only once it reaches the minimum
                                val shouldAdd = dataTime.isSameDay(currentTime).not() ||
                                    (count >= minSteps)
                                // For example, with minSteps 1000 a past day with 300 steps is
                                // kept, while today's bucket is added only at 1000 steps or more.
                                if (shouldAdd) {
                                    steps.add(StepData().apply {
                                        setDate(formatDate(timeMs))
                                        setStep(count)
                                    })
                                }
                            }
                        }
                    }
                }

                // Today's daily total is read separately and dated by its end time, so it falls on
                // today's date string.
                val todayResult = Tasks.await(
                    Fitness.getHistoryClient(context, account).readDailyTotal(DataType.AGGREGATE_STEP_COUNT_DELTA)
                )

                todayResult.dataPoints.forEach { dataPoint ->
                    val dataList = dataPoint.dataType.fields
                    if (dataList.isNotEmpty()) {
                        val field = dataPoint.dataType.fields[0]
                        val count = dataPoint.getValue(field).asInt()
                        val timeMs = dataPoint.getEndTime(TimeUnit.MILLISECONDS)
                        val stepData = StepData().apply {
                            setDate(formatDate(timeMs))
                            setStep(count)
                        }
                        // remove returns true when the set already held an equal entry, and
                        // removing then re-adding that entry moves it to the end of the
                        // LinkedHashSet. Otherwise today's total is added only if it reaches
                        // minSteps, the same rule the buckets follow.
                        if (steps.remove(stepData) || (count >= minSteps)) {
                            steps.add(stepData)
                        }
                    }
                }

                steps
            } catch (error: Exception) {
                AppLog.errorWithThrowable(error, "Failed to load Google Fit history steps")
                emptySet()
            }
        }
    }

    private fun formatDate(timeMs: Long): String {
        // Dates are formatted in the device's default time zone, the same one Calendar uses in
        // isSameDay, so today's date string and the today check agree.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMs))
    }

    private fun Calendar.isSameDay(other: Calendar): Boolean {
        return get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }
}
