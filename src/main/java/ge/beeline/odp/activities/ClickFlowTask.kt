/*
 * Collects Settings events from the broker and handles each one with a fresh ClickEventHandler.
 */
package ge.beeline.odp.activities

import app.eventbus.EventBroker
import kotlinx.coroutines.flow.collectLatest

internal class ClickFlowTask(
    private val eventBroker: EventBroker,
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend() {
        // collectLatest cancels a handler that is still running when the next event arrives.
        ClickFilteredFlow(eventBroker.events())
            .collectLatest { item -> ClickEventHandler(activity).runSuspend(item) }
    }
}
