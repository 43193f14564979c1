/*
 * Exposes lottery data to the UI through two streams: a StateFlow with the stored lottery
 * parameters, and a SharedFlow of Loading, Success and Failure results for draw requests. Both
 * loaders run repository work on the IO dispatcher inside viewModelScope, so they are cancelled
 * along with the ViewModel.
 */
package com.evsario.lottery.domain

import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.lottery.data.model.Lottery
import com.evsario.lottery.data.model.LotteryResponse
import com.evsario.lottery.data.repository.LotteryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class LotteryViewModel(private val repository: LotteryRepository) : BaseViewModel() {

    // StateFlow
    private val mutableState = MutableStateFlow<Lottery?>(null)
    val lotteryState = mutableState as StateFlow<Lottery?>

    // SharedFlow
    private val eventsMutable = MutableSharedFlow<Result<LotteryResponse>>()
    /**
     * There is no replay or buffer, so events emitted while nothing collects are dropped.
     * Collectors must subscribe before fetchLottery is called.
     */
    val events: SharedFlow<Result<LotteryResponse>> = eventsMutable.asSharedFlow()

    fun fetchLottery(soc: String) {
        viewModelScope.launch {
            eventsMutable.emit(Result.Loading)
            try {
                val response = withContext(Dispatchers.IO) { repository.fetchDraw(soc) }
                eventsMutable.emit(Result.Success(response))
            } catch (e: Exception) {
                eventsMutable.emit(Result.Failure(e))
            }
        }
    }

    fun loadLotteryParameters() {
        viewModelScope.launch {
            try {
                val lottery = withContext(Dispatchers.IO) { repository.fetchResults() }
                mutableState.value = lottery
            } catch (e: Exception) {
                mutableState.value = null
                eventsMutable.emit(Result.Failure(e))
            }
        }
    }

}
