package ge.beeline.odp.mvvm.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Listens for [NavigationEvent.LKInfo] events while the lifecycle owner is at least in CREATED state.
 * On receipt, stops the pull-to-refresh indicator and asks the ViewModel to
 * load the data again.
 */
internal suspend fun collectEventsWhileCreated(
    lifecycleOwner: LifecycleOwner,
    eventBroker: EventBroker,
    fragment: MainFragment
) {
    // The block runs each time the owner reaches CREATED and is cancelled once it drops below.
    // This call suspends until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            eventBroker.events()
                .filter { event -> event is NavigationEvent.LKInfo }
                .collectLatest {
                    val binding = fragment.binding
                    // The spinner is stopped before the reload is requested, so this handler never
                    // shows it.
                    binding.simpleSwipeRefreshLayout.isRefreshing = false

                    val vm = fragment.viewModel
                    vm.loadData()
                }
        }
    }
}
