package com.evsario.gbs

import android.content.Context
import android.os.Build
import androidx.health.connect.client.HealthConnectClient

/**
 * Whether this device and its installed apps can serve step counts through Health Connect.
 */
object HealthConnectSupport {

    private const val PLATFORM_PROVIDER_PACKAGE = "com.android.healthconnect.controller"
    private const val PROVIDER_PACKAGE = "com.google.android.apps.healthdata"

    /** Health Connect runs on Android 9 and later only. */
    fun isSupportedDevice(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** The Health Connect provider is installed and ready to answer. */
    fun isSupported(context: Context): Boolean =
        isSupportedDevice() &&
            HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE

    /** Health Connect is ready or can be had by installing or updating its provider. */
    fun isAvailable(context: Context): Boolean =
        isSupportedDevice() &&
            HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_UNAVAILABLE

    /** Package of the provider that serves the data, or "" when there is none. */
    fun providerPackageName(context: Context): String = when {
        !isSupported(context) -> ""
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> PLATFORM_PROVIDER_PACKAGE
        else -> PROVIDER_PACKAGE
    }
}
