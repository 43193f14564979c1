package com.evsario.happy.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.Result
import com.evsario.happy.data.HappyRemoteSource
import events.HappyEvent.HappyErrorEvent
import events.HappyEvent.HappyLoadedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HappyViewModel(
    private val repository: HappyRemoteSource,
    private val analytics: AnalyticsTracker2
) : ViewModel() {

    /**
     * Starts Empty; each loadPage run replaces it with Success holding the URL, or with Failure.
     */
    private val _state = MutableStateFlow<Result>(Result.Empty)
    val state = _state.asStateFlow()

    fun loadPage(baseUrl: String, tail: String) {
        viewModelScope.launch {
            try {
                val data = repository.fetch(baseUrl, tail)
                // Analytics gets only the first 100 characters of the URL.
                analytics.trackEvent(HappyLoadedEvent(
                    url = data.formattedUrl.take(100),
                    version = data.versionName,
                    txid = data.txid
                ))
                _state.value = Result.Success(data.formattedUrl)
            } catch (e: Exception) {
                // Exceptions without a message are tracked as "Unknown error" and shown with a
                // fixed fallback text.
                analytics.trackEvent(HappyErrorEvent(e.message ?: "Unknown error"))
                _state.value = Result.Failure(Exception(e.message ?: "Не удалось загрузить страницу"))
            }
        }
    }
}
