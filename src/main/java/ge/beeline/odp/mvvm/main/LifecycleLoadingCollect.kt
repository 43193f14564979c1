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
 * Listens for [NavigationEvent.Settings] events while the lifecycle owner is at least in CREATED state.
 * Triggers a fresh data load: shows the refresh spinner, asks the ViewModel to
 * reset its state and load the data again.
 */
internal suspend fun collectLoadingWhileCreated(
    lifecycleOwner: LifecycleOwner,
    eventBroker: EventBroker,
    fragment: MainFragment
) {
    // Collection restarts whenever the owner reaches CREATED again and stops when it drops below.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
            eventBroker.events()
                .filter { event -> event is NavigationEvent.Settings }
                .collectLatest {
                    val binding = fragment.binding
                    // The spinner is shown before the reset and reload run.
                    binding.simpleSwipeRefreshLayout.isRefreshing = true

                    val vm = fragment.viewModel
                    // State is cleared before the load so the load starts empty.
                    vm.resetState()
                    vm.loadData()
                }
        }
    }
}
