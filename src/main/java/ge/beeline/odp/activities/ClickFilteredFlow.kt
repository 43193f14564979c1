/*
 * A Flow whose collection subscribes to the source through ClickFilterCollector, so downstream
 * collectors receive only Settings events.
 */
package ge.beeline.odp.activities

import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickFilteredFlow(
    private val flow: Flow<NavigationEvent>,
) : Flow<NavigationEvent> {
    override suspend fun collect(collector: FlowCollector<NavigationEvent>) {
        flow.collect(ClickFilterCollector(collector))
    }
}
