/*
 * Launches ObserveFlowCoroutine in the given scope without waiting for it, which ties the
 * observer's lifetime to that scope.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.EventBroker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ObserveStateLaunchCoroutine(
    private val broker: EventBroker,
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine(scope: CoroutineScope) {
        scope.launch {
            ObserveFlowCoroutine(broker, fragment).runCoroutine()
        }
    }
}
