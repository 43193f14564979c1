/*
 * Reads step counts from Health Connect, asking only for read access to StepsRecord. Each data
 * call checks isAvailable and arePermissionsGranted, gets a client only on supported devices, and
 * runs the query on Dispatchers.IO. On any exception it logs the error and returns 0 or an empty
 * set. getStepsCount totals the current local day, while readRecords totals each day in a
 * millisecond range and returns StepData dated yyyy-MM-dd. Permission is requested through the
 * Health Connect result contract, and a store page opens when no activity can handle that intent.
 */
package com.evsario.gbs.data.source

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import app.log.AppLog
import com.evsario.gbs.HealthConnectSupport
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usage.detail.StepData

class HealthConnectSource : HealthSource {

    /**
     * Version 2 places this source ahead of lower versions in the selector's descending sort.
     */
    override val version: Int = 2
    override val sourceType: HealthSourceType = HealthSourceType.HEALTH_CONNECT

    /**
     * Captured once at construction, so a later change of device time zone is not picked up by
     * this instance.
     */
    private val zone: ZoneId = ZoneId.systemDefault()
    private val permissions: Set<String> = setOf(
        HealthPermission.getReadPermission(StepsRecord::class)
    )

    val playStoreUrl: String
        get() = "https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata"

    override fun initialize(context: Context) {
        // Nothing to initialize for Health Connect
    }

    /**
     * Health Connect grants stay with Health Connect; the user withdraws them in its settings.
     */
    override fun disconnect(context: Context) {
    }

    override fun isAvailable(context: Context): Boolean =
        HealthConnectSupport.isSupported(context)

    /**
     * Returns null because permission is requested through requestPermissions instead.
     */
    override fun createPermissionIntent(context: Context): Intent? = null

    /**
     * An empty package name is reported as null.
     */
    override fun getProviderPackage(context: Context): String? =
        HealthConnectSupport.providerPackageName(context).takeIf { it.isNotEmpty() }

    override suspend fun getStepsCount(context: Context): Int {
        if (!isAvailable(context)) return 0
        if (!arePermissionsGranted(context)) return 0

        // The client is null on unsupported devices, which gives the same 0 as the checks above.
        val client = createClient(context) ?: return 0

        return withContext(Dispatchers.IO) {
            try {
                val timeRange = computeTodayRange()

                val response = client.aggregate(
                    AggregateRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            timeRange.first,
                            timeRange.second
                        )
                    )
                )
                // A missing total, meaning no records today, becomes 0, and the Long total is
                // narrowed to Int.
                response[StepsRecord.COUNT_TOTAL]?.toInt() ?: 0
            } catch (e: Exception) {
                AppLog.errorWithThrowable(e, "Failed to load Health Connect steps")
                0
            }
        }
    }

    override suspend fun readRecords(
        context: Context,
        startMillis: Long,
        endMillis: Long,
        minSteps: Int
    ): Set<StepData> {
        if (!isAvailable(context)) return emptySet()
        if (!arePermissionsGranted(context)) return emptySet()

        val client = createClient(context) ?: return emptySet()

        return withContext(Dispatchers.IO) {
            try {
                // The filter uses local date-times so that the one-day slices follow local days.
                // If startMillis falls at 10:00, the first slice starts at 10:00 and still carries
                // that day's date.
                val response = client.aggregateGroupByPeriod(
                    AggregateGroupByPeriodRequest(
                        metrics = setOf(StepsRecord.COUNT_TOTAL),
                        timeRangeFilter = TimeRangeFilter.between(
                            Instant.ofEpochMilli(startMillis).atZone(zone).toLocalDateTime(),
                            Instant.ofEpochMilli(endMillis).atZone(zone).toLocalDateTime()
                        ),
                        timeRangeSlicer = Period.ofDays(1)
                    )
                )

                val today = LocalDate.now(zone)
                val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

                response.mapNotNull { day ->
                    val steps = day.result[StepsRecord.COUNT_TOTAL]?.toInt() ?: 0
                    val localDate = day.startTime.toLocalDate()

                    // Only today's total is held to minSteps. With minSteps 100, today at 40 is
                    // omitted, while yesterday at 40 is kept.
                    if (localDate == today && steps < minSteps) {
                        return@mapNotNull null
                    }

                    StepData().apply {
                        date = localDate.format(dateFormatter)
                        step = steps
                    }
                }.toSet()
            } catch (e: Exception) {
                AppLog.errorWithThrowable(e, "Failed to load Health Connect history steps")
                emptySet()
            }
        }
    }

    /**
     * Unlike the read methods, this one does not catch exceptions from getGrantedPermissions, so
     * they reach the caller.
     */
    override suspend fun arePermissionsGranted(context: Context): Boolean {
        val client = createClient(context) ?: return false

        return withContext(Dispatchers.IO) {
            val granted = client.permissionController.getGrantedPermissions()
            // Access counts as granted only when every permission in the set has been granted.
            granted.containsAll(permissions)
        }
    }

    /**
     * Checks only device support, not actual grants, so the selector treats this source as
     * eligible on any supported device.
     */
    override fun hasPermissions(context: Context): Boolean {
        return HealthConnectSupport.isSupportedDevice()
    }

    /**
     * Uses isAvailable as the installed check, so it meets the selector's GOOGLE_FIT installed
     * test whenever it is available.
     */
    override fun isInstalled(context: Context): Boolean = isAvailable(context)

    /**
     * Ignores the intent and reports true whenever Health Connect is available.
     */
    override fun isPermissionResult(context: Context, intent: Intent?): Boolean {
        return isInstalled(context)
    }

    override suspend fun requestPermissions(activity: Activity, requestCode: Int) {
        if (!isAvailable(activity)) return

        val permissionIntent = PermissionController.createRequestPermissionResultContract()
            .createIntent(activity, permissions)

        // The activity is started on the main thread, because the caller may be on another
        // dispatcher.
        withContext(Dispatchers.Main) {
            try {
                activity.startActivityForResult(permissionIntent, requestCode)
            } catch (e: ActivityNotFoundException) {
                // When no activity can handle the permission intent, the store page is opened
                // instead, and no result is delivered for requestCode.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl))
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Spans from local midnight to the next local midnight, so on a daylight-saving change day the
     * range is 23 or 25 hours long.
     */
    private fun computeTodayRange(): Pair<Instant, Instant> {
        val today = LocalDate.now(zone)
        val start = today.atStartOfDay(zone).toInstant()
        val end = today.plusDays(1).atStartOfDay(zone).toInstant()
        return Pair(start, end)
    }

    private fun createClient(context: Context): HealthConnectClient? {
        return if (HealthConnectSupport.isSupportedDevice()) {
            // The application context is passed so the client does not hold on to a passed-in
            // Activity.
            HealthConnectClient.getOrCreate(context.applicationContext)
        } else {
            null
        }
    }
}
