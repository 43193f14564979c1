package ge.beeline.odp.mvvm.main

import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a flow and only forwards [NavigationEvent.AccountSwitched] events.
 * All other elements are dropped.
 */
class ErrorFlowWrapper(
    private val flow: Flow<Any?>
) : Flow<Any?> {

    /**
     * Upstream is collected in full. Other values, including null, are dropped without ending
     * collection.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect { value ->
            if (value is NavigationEvent.AccountSwitched) {
                collector.emit(value)
            }
        }
    }
}
