/*
 * Broadcasts navigation events to collectors through a shared flow that keeps no history for late
 * subscribers.
 */
package app.eventbus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class NavigationEventBus: EventBroker {
    private val events = MutableSharedFlow<NavigationEvent>(
        replay = 0,
        extraBufferCapacity = 32,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val eventFlow: SharedFlow<NavigationEvent> = events.asSharedFlow()

    override fun send(event: NavigationEvent) {
        // With the oldest event dropped on overflow, tryEmit does not suspend, and events sent
        // while nobody collects are lost.
        events.tryEmit(event)
    }
}
