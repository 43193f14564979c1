/*
 * Declares what a splash screen reads and writes at startup: launch bookkeeping, consent and
 * onboarding flags, a session reset, and two fetches that must be called from a coroutine.
 */
package com.evsario.splash.data

/**
 * Only fetchStartupData and fetchConfig suspend; the other accessors return directly.
 */
interface SplashDataSource {

    suspend fun fetchStartupData(): Boolean

    fun setLastLaunchTime(timestamp: Long)

    fun getLastLaunchTime(): Long

    fun saveLaunchVersion(version: String)

    fun getLaunchVersion(): String

    fun isFirstLaunch(): Boolean

    fun isOnboardingDone(): Boolean

    fun isPrivacyAccepted(): Boolean

    fun hasConsent(): Boolean

    fun clearSession()

    suspend fun fetchConfig(key: String)
}
