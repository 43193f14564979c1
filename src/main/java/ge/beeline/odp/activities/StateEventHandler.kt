/*
 * Passes an LKInfo event's account data to the activity. The cast throws for any other event.
 */
package ge.beeline.odp.activities

import app.eventbus.NavigationEvent

internal class StateEventHandler(
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend(item: NavigationEvent) {
        val lkInfo = item as NavigationEvent.LKInfo
        activity.updateAccountInfo(lkInfo.accountData)
    }
}
