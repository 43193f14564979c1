/*
 * Wraps a collector and passes on only TreenodeNavigate navigation events. Every other event is
 * dropped without effect.
 */
package ge.beeline.odp.activities

import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PageEventFilterCollector(
    private val collector: FlowCollector<NavigationEvent>,
) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        if (value is NavigationEvent.TreenodeNavigate) collector.emit(value)
    }
}
