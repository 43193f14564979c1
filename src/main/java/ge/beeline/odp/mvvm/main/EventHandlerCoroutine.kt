/*
 * Handles a filtered navigation event by calling onDismiss on the fragment's view model, without
 * reading the event's fields.
 */
package ge.beeline.odp.mvvm.main

import app.eventbus.NavigationEvent

internal class EventHandlerCoroutine(
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine(event: NavigationEvent) {
        MainFragment.`access$getViewModel`(fragment).onDismiss()
    }
}
