/*
 * Collects the broker's Dismiss events with collectLatest into an EmitEventResult, so a new event
 * cancels any still-running handling of the previous one.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.EventBroker
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectionCoroutine(
    private val broker: EventBroker,
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine() {
        val wrapped = FilteredFlowWrapper(broker.getEvents())
        wrapped.collectLatest(EmitEventResult(fragment))
    }
}
