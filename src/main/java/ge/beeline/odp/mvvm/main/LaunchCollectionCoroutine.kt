/*
 * Launches event collection as a child of the given scope and returns at once, so collection stops
 * when that scope is cancelled.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.EventBroker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchCollectionCoroutine(
    private val broker: EventBroker,
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine(scope: CoroutineScope) {
        scope.launch {
            FlowCollectionCoroutine(broker, fragment).runCoroutine()
        }
    }
}
