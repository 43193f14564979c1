package ge.beeline.odp.mvvm.main

import app.eventbus.NavigationEvent

/**
 * Handler that runs when the account is switched.
 * It asks the ViewModel to clear its current state and load the data again.
 */
internal suspend fun resetOnAccountSwitch(
    fragment: MainFragment,
    event: NavigationEvent
) {
    // The event is never read, so every call resets and reloads.
    val vm = fragment.viewModel
    vm.resetState()
    vm.loadData()
}
