/*
 * Ties Settings-event collection to the owner's lifecycle. Each time the owner reaches CREATED,
 * ClickLaunchTask starts collecting in the repeat block's scope, and that scope is cancelled when
 * the owner drops below CREATED.
 */
package ge.beeline.odp.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.eventbus.EventBroker
import kotlinx.coroutines.CoroutineScope

internal class LifecycleClickCollector(
    private val owner: LifecycleOwner,
    private val eventBroker: EventBroker,
    private val activity: MainActivity,
) {
    internal suspend fun runSuspend(scope: CoroutineScope) {
        // This call returns only once the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ClickLaunchTask(eventBroker, activity).runSuspend(this)
        }
    }
}
