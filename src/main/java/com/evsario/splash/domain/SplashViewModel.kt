/*
 * Drives the splash screen: at construction it fetches a push token and hands a non-empty one to
 * the repository. handleDynamicLink turns an Intent into a URI, saves values from its ItemId
 * parameter and publishes the outcome through handledDynamicLink. The remaining members read or
 * write repository values directly.
 */
package com.evsario.splash.domain

import android.content.Intent
import android.net.UrlQuerySanitizer
import androidx.lifecycle.viewModelScope
import intent.IntentHandler
import app.log.AppLog
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.messaging_service.RequestHandler
import com.evsario.splash.data.SplashDataSource
import com.evsario.splash.domain.model.DynamicLinkData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SplashViewModel(
    private val repository: SplashDataSource,
    private val dynamicLinksManager: IntentHandler,
    private val pushTokenProvider: RequestHandler,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<Result<DynamicLinkData>>(Result.Empty)
    val handledDynamicLink = mutableState.asStateFlow()

    init {
        // Exceptions from getting or storing the token are logged here, not propagated.
        viewModelScope.launch {
            try {
                val token = pushTokenProvider.handle()
                AppLog.tagAll("NOTIFICATIONS").info("2) Token: ${if (token.isNullOrEmpty()) "empty" else "received"}")
                if (token.isNullOrEmpty().not()) storePushToken(token!!)
            } catch (t: Exception) {
                AppLog.tagAll("NOTIFICATIONS").errorWithThrowable(t, "Error getting token")
            }
        }
    }

    val isOnboarded: Boolean
        get() = repository.isOnboardingDone()

    val lastItemId: Long
        get() = repository.getLastLaunchTime()

    val savedCountry: String
        get() = repository.getLaunchVersion()

    fun setSelectedItemId(itemId: Long) {
        repository.setLastLaunchTime(itemId)
    }

    fun handleDynamicLink(intent: Intent) {
        viewModelScope.launch {
            // Fetched before the try, so the same flag reaches DynamicLinkData on both the success
            // and the failure path.
            val accountExists = withContext(Dispatchers.IO) { repository.fetchStartupData() }

            try {
                val uri = dynamicLinksManager.handleIntent(intent)
                uri?.let {
                    // Matches the name case-insensitively, so itemid and ITEMID both count, and
                    // only the first match is used.
                    UrlQuerySanitizer(uri.toString()).parameterList
                        .find { it.mParameter.compareTo("ItemId", ignoreCase = true) == 0 }
                        ?.let { lastLaunchTime ->
                            val itemId = lastLaunchTime.mValue?.toLong() ?: 0L
                            // ItemId=42 stores 42. An empty value, 0 or -1 stores nothing, and a
                            // non-numeric value makes toLong throw into the catch below.
                            if (itemId != 0L && itemId != -1L) repository.setLastLaunchTime(itemId)
                            // -169 also passes the check above, so it is stored too. The saved
                            // text is the URI up to the first "=-169".
                            if (itemId == -169L) repository.saveLaunchVersion(uri.toString().substringBefore("=-169"))
                        }

                }
                mutableState.value = Result.Success(DynamicLinkData(accountExists, uri))
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                // A failure to resolve or parse the link still publishes Success, with a null URI.
                mutableState.value = Result.Success(DynamicLinkData(accountExists, null))
            }

        }
    }

    val isPremium: Boolean
        get() = repository.hasConsent()

    val isFirstLaunch: Boolean
        get() = repository.isPrivacyAccepted()

    suspend fun storePushToken(token: String) {
        withContext(Dispatchers.IO) {
            // fetchConfig runs only when repository.isFirstLaunch() returns true.
            if (repository.isFirstLaunch().not()) return@withContext

            repository.fetchConfig(token)
        }
    }

    fun reset() {
        repository.clearSession()
    }

    companion object
}
