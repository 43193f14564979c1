/*
 * Exposes an ODP fetch as a state flow. requestOdp moves the state from Empty to Loading, then to
 * Success or Failure. The repository call runs on the IO dispatcher, while state updates happen on
 * Main.
 */
package com.evsario.onboarding.domain

import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.data.ussdmenu.ODP
import com.evsario.onboarding.data.OnboardingDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingViewModel(
    private val repository: OnboardingDataSource,
): BaseViewModel() {

    private val mutableState = MutableStateFlow<Result<ODP>>(Result.Empty)
    fun state(): StateFlow<Result<ODP>> = mutableState.asStateFlow()

    private suspend fun loadOdp(): ODP {
        return withContext(Dispatchers.IO) {
            repository.fetch()
        }
    }

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so whichever finishes last
     * sets the final state.
     */
    fun requestOdp() {
        viewModelScope.launch(Dispatchers.Main) {
            mutableState.value = Result.Loading
            try {
                // Any Exception from fetch is caught below and published as Failure rather than
                // propagating out of the coroutine.
                mutableState.value = Result.Success(loadOdp())
            } catch (e: Exception) {
                e.printStackTrace()
                mutableState.value = Result.Failure(e)
            }
        }
    }
}
