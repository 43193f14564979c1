/*
 * Forwards Dismiss navigation events to the wrapped collector and drops every other event type
 * without emitting anything.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
    private val collector: FlowCollector<NavigationEvent>,
) : FlowCollector<NavigationEvent> {

    override suspend fun emit(value: NavigationEvent) {
        if (value is NavigationEvent.Dismiss) {
            collector.emit(value)
        }
    }
}
