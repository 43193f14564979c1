/*
 * Collects LKInfo events from the broker and handles each one with a fresh StateEventHandler.
 */
package ge.beeline.odp.activities

import app.eventbus.EventBroker
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectTask(
    private val eventBroker: EventBroker,
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend() {
        // collectLatest cancels an account update that is still running when the next event
        // arrives.
        FilteredFlow(eventBroker.events())
            .collectLatest { item -> StateEventHandler(activity).runSuspend(item) }
    }
}
