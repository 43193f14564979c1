/*
 * Keeps a Dismiss-event observer running while the owner is at least CREATED. repeatOnLifecycle
 * cancels the observer when the state drops below CREATED and relaunches it when the state
 * returns. The call suspends until the owner is destroyed.
 */
package ge.beeline.odp.mvvm.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.eventbus.EventBroker

internal class ObserveStateCoroutine(
    private val owner: LifecycleOwner,
    private val broker: EventBroker,
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ObserveStateLaunchCoroutine(broker, fragment).runCoroutine(this)
        }
    }
}
