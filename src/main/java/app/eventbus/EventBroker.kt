package app.eventbus

import kotlinx.coroutines.flow.SharedFlow

/**
 * Carries navigation events from any screen to whoever collects eventFlow.
 */
interface EventBroker {
    val eventFlow: SharedFlow<NavigationEvent>

    fun send(event: NavigationEvent)
}
