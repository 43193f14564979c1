/*
 * Collects the broker's Dismiss events and runs an EventHandlerCoroutine for each one. Because it
 * uses collectLatest, a newer event cancels an unfinished handler for the previous event.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.EventBroker
import kotlinx.coroutines.flow.collectLatest

internal class ObserveFlowCoroutine(
    private val broker: EventBroker,
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine() {
        val wrapped = FilteredFlowWrapper(broker.getEvents())
        wrapped.collectLatest { event ->
            EventHandlerCoroutine(fragment).runCoroutine(event)
        }
    }
}
