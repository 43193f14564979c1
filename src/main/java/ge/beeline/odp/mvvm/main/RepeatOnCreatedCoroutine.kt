/*
 * Runs LaunchCollectionCoroutine each time the owner reaches CREATED. Its collector is a child of
 * the repeatOnLifecycle scope and is cancelled with that scope. The call suspends until the owner
 * is destroyed.
 */
package ge.beeline.odp.mvvm.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.eventbus.EventBroker

internal class RepeatOnCreatedCoroutine(
    private val owner: LifecycleOwner,
    private val broker: EventBroker,
    private val fragment: MainFragment,
) {
    suspend fun runCoroutine() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LaunchCollectionCoroutine(broker, fragment).runCoroutine(this)
        }
    }
}
