/*
 * Opens a new activity for the treenode carried by a TreenodeNavigate event. The cast throws for
 * any other event.
 */
package ge.beeline.odp.activities

import app.eventbus.NavigationEvent

internal class PageEventHandler(
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend(item: NavigationEvent) {
        activity.openNewActivity((item as NavigationEvent.TreenodeNavigate).treenode)
    }
}
