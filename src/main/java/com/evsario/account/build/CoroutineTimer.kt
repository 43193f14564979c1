package com.evsario.account.build

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * A reusable countdown timer that emits [ResendState] updates over a given number of seconds.
 *
 * @param scope CoroutineScope used to launch the timer coroutine.
 */
class CoroutineTimer(private val scope: CoroutineScope) {
    private var _state = MutableStateFlow<ResendState>(ResendState.ResendAvailable)
    val stateFlow: StateFlow<ResendState> = _state
    private var job: Job? = null

    private fun createFlow(seconds: Int, toState: (Int) -> ResendState): Flow<ResendState> {
        // Emits seconds at once, then seconds-1 down to 0 one second apart; seconds = 3 gives 3,
        // 2, 1, 0 over three seconds.
        return (seconds - 1 downTo 0)
            .asFlow()
            .onEach { delay(1_000) }
            .onStart { emit(seconds) }
            .conflate()
            .let { upstream ->
                flow {
                    upstream.collect { secondsLeft ->
                        emit(toState(secondsLeft))
                    }
                }
            }
    }

    /**
     * Starts a countdown of [seconds] when no countdown is running;
     * otherwise cancels the running countdown job.
     */
    fun reload(seconds: Int) {
        // A completed job counts as not running, so the next call starts a fresh countdown instead
        // of cancelling.
        job = if (job != null && job?.isCompleted != true) {
            job?.cancel()
            null
        } else {
            // Upstream errors reset the state to ResendAvailable; on normal completion the last
            // value, Countdown(0), stays.
            scope.launch {
                createFlow(seconds) { ResendState.Countdown(it) }
                    .catch { _state.emit(ResendState.ResendAvailable) }
                    .collect { _state.emit(it) }
            }
        }
    }
}
