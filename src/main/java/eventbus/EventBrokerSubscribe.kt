package eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Runs action for each event of type T while owner is at least CREATED; collection restarts
 * whenever the owner reaches CREATED again.
 */
inline fun <reified T : NavigationEvent> EventBroker.subscribe(owner: LifecycleOwner, crossinline action: (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            eventFlow.filterIsInstance<T>().collect { action(it) }
        }
    }
}
