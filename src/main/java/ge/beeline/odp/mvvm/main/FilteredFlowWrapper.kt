/*
 * Wraps a navigation-event flow so that each collection goes through a FilteringCollector, which
 * passes only Dismiss events on to the real collector.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowWrapper(
    private val upstream: Flow<NavigationEvent>,
) : Flow<NavigationEvent> {

    override suspend fun collect(collector: FlowCollector<NavigationEvent>) {
        val downstream = FilteringCollector(collector)
        upstream.collect(downstream)
    }
}
