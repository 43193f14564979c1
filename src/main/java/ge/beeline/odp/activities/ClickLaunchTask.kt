/*
 * Starts ClickFlowTask in a new child coroutine of the given scope. runSuspend therefore returns
 * at once, while collection goes on in that scope.
 */
package ge.beeline.odp.activities

import app.eventbus.EventBroker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ClickLaunchTask(
    private val eventBroker: EventBroker,
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend(scope: CoroutineScope) {
        scope.launch {
            ClickFlowTask(eventBroker, activity).runSuspend()
        }
    }
}
