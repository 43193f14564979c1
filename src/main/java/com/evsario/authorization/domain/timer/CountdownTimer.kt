/*
 * Runs a one-second countdown on the given scope and publishes each remaining-seconds value
 * through stateFlow. toggle cancels a running job or launches one that collects the countdownFor
 * flow into the shared state, and sets the state to Idle if the flow throws.
 */
package com.evsario.authorization.domain.timer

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

class CountdownTimer(
    private val scope: CoroutineScope
) {
    private var job: Job? = null

    private val state = MutableStateFlow<TimerState>(TimerState.Idle)
    val stateFlow: StateFlow<TimerState> = state

    private fun countdownFor(
        seconds: Int,
        toState: (Int) -> TimerState
    ): Flow<TimerState> {
        // For 3 seconds this emits 3 at once, then 2, 1 and 0, each after a one-second delay;
        // conflate lets a slow collector skip to the newest tick.
        val ticks = (seconds - 1 downTo 0)
            .asFlow()
            .onEach { delay(1_000) }
            .onStart { emit(seconds) }
            .conflate()
        return flow { ticks.collect { emit(toState(it)) } }
    }

    // Cancels a running countdown; otherwise starts a new one from d seconds.
    fun toggle(d: Int) {
        // A finished job counts as not running, so toggling after the countdown ends starts a
        // fresh one.
        job = if (job != null && job?.isCompleted == false) {
            job?.cancel()
            null
        } else {
            scope.launch {
                countdownFor(d) { TimerState.RemainingTime(it) }
                    .catch {
                        state.emit(TimerState.Idle)
                    }
                    .collect {
                        state.emit(it)
                    }
            }
        }
    }
}
