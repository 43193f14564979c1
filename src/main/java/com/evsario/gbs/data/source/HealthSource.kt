/*
 * Declares what a health data backend provides: availability, install and permission checks, the
 * permission request flow, step counts, step records over a time span, and disconnection.
 */
package com.evsario.gbs.data.source

import android.app.Activity
import android.content.Context
import android.content.Intent
import usage.detail.StepData

/**
 * Contract for one health data backend; each implementation reports its kind through
 * sourceType.
 */
interface HealthSource {

    val sourceType: HealthSourceType

    fun isAvailable(context: Context): Boolean

    val version: Int

    fun createPermissionIntent(context: Context): Intent?

    fun getProviderPackage(context: Context): String?

    fun initialize(context: Context)

    suspend fun getStepsCount(context: Context): Int

    /**
     * Returns a Set, so records that are equal under StepData's equality appear only once.
     */
    suspend fun readRecords(context: Context, startMillis: Long, endMillis: Long, minSteps: Int): Set<StepData>

    suspend fun arePermissionsGranted(context: Context): Boolean

    fun hasPermissions(context: Context): Boolean

    fun isInstalled(context: Context): Boolean

    fun isPermissionResult(context: Context, intent: Intent?): Boolean

    /**
     * Declared suspend, so it must be called from a coroutine.
     */
    suspend fun requestPermissions(activity: Activity, requestCode: Int)

    fun disconnect(context: Context)
}
