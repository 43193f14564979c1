/*
 * Holds the about text as a state flow that starts as Empty and becomes Success or Failure after
 * load. It also sends footer taps as Success(Unit) events on a shared flow. load runs the
 * repository call in viewModelScope and turns any thrown exception into Failure.
 */
package com.evsario.about.domain

import aboutdata.AboutRepository
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The about screen's title text, and the event that the footer was tapped.
 */
class AboutViewModel(private val repository: AboutRepository) : BaseViewModel() {

    private val title = MutableStateFlow<Result<String>>(Result.Empty)
    /**
     * With no replay or buffer, a tap event emitted while nothing collects is dropped.
     */
    private val deeplink = MutableSharedFlow<Result<Unit>>()

    fun titleState(): StateFlow<Result<String>> = title

    fun deeplinkState(): SharedFlow<Result<Unit>> = deeplink

    fun load() {
        viewModelScope.launch {
            // Each call to load starts a new coroutine, and the last one to finish sets the value.
            title.value = try {
                Result.Success(repository.aboutText())
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
    }

    fun onFooterClick() {
        viewModelScope.launch { deeplink.emit(Result.Success(Unit)) }
    }
}
