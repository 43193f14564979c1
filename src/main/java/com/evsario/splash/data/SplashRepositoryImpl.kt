/*
 * Answers the splash screen's launch checks from stored preferences, sends the push token to the
 * server and prepares startup data. Most checks just read one key; isOnboardingDone also clears
 * its flag, so a set flag is reported only once. fetchStartupData stores a tree node id from the
 * database, waits two seconds, then reports whether an account exists.
 */
package com.evsario.splash.data

import app.account3.AccountStore
import com.evsario.app_logs.AppLogger
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.net.ODPService
import kotlinx.coroutines.delay
import app.prefs.Preferences
import java.util.concurrent.TimeUnit

class SplashRepositoryImpl(
    private val odpService: ODPService,
    private val treenodesDAO: TreenodeDao,
    private val prefs: Preferences,
    private val appLogs: AppLogger,
    private val accountDataProvider: AccountStore
) : SplashDataSource {

    override fun isFirstLaunch(): Boolean =
        prefs.contains(PREF_APP_ID)

    override fun hasConsent(): Boolean =
        prefs.login2.isNotEmpty() && prefs.password2.isNotEmpty()

    override fun isOnboardingDone(): Boolean {
        val value = prefs.getBoolean("KEY_FORCE_OPEN_MAIN", false)
        if (value) {
            prefs.putBoolean("KEY_FORCE_OPEN_MAIN", false)
        }
        return value
    }

    override fun isPrivacyAccepted(): Boolean =
        prefs.getInt("KEY_FIRST_LOAD", 0) == 0

    /**
     * Read and written under the same key as setLastLaunchTime; 0 means nothing was stored yet.
     */
    override fun getLastLaunchTime(): Long =
        prefs.getLong("DYNAMIC_LINK_ITEM_ID", 0L)

    override fun getLaunchVersion(): String =
        prefs.getString("firebase_dynamic_link_tail", "")

    override fun setLastLaunchTime(time: Long) =
        prefs.putLong("DYNAMIC_LINK_ITEM_ID", time)

    override fun saveLaunchVersion(tail: String) =
        prefs.putString("firebase_dynamic_link_tail", tail)

    override fun clearSession() =
        appLogs.logMessage("Open Splash_Activity")

    /**
     * The response from execute() is discarded; only an exception it throws reaches the caller.
     */
    override suspend fun fetchConfig(token: String) {
        odpService.updatePushToken(
            prefs.appId2,
            prefs.selectedLanguage2,
            prefs.selectedRegionCode2,
            token,
            prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
        ).execute()
    }

    override suspend fun fetchStartupData(): Boolean {
        prefs.putLong("PROMOTIONS_TREENODE_ID", treenodesDAO.getTreenodeIdByItemId(-157))
        // The fixed two-second pause holds the splash before the account check, suspending rather
        // than blocking the thread.
        delay(TimeUnit.SECONDS.toMillis(2))
        return accountDataProvider.hasAccount()
    }

    companion object {
        private const val PREF_APP_ID = "preferences_app_id_key"
    }
}
