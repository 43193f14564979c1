/*
 * Reacts to a Settings event by having the activity's jobs runner run a job for the activity.
 */
package ge.beeline.odp.activities

import app.eventbus.NavigationEvent

internal class ClickEventHandler(
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend(item: NavigationEvent) {
        // The cast throws for any event that is not Settings.
        item as NavigationEvent.Settings
        activity.getJobsRunner().runJob(activity)
    }
}
