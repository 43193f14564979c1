package ge.beeline.odp.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.navOptions
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import extensions.hide
import extensions.show
import ge.beeline.odp.R
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    override val viewModel: MainViewModel by viewModels()

    companion object {
        const val ACTION_EMAIL_OTP = "ge.beeline.odp.extra.action.EMAIL_OTP"
        const val EXTRA_OTP = "ge.beeline.odp.extra.VALUE"
    }

    override val layout: Int = R.layout.activity_main

    override fun initialize(savedInstanceState: Bundle?): Unit = with(viewModel) {
        lifecycleScope.launchWhenStarted {
            refreshNavigation()
            checkForPopups()
            collectWhileCreated(eventBroker, this@MainActivity)
            collectWhileCreatedErrors(eventBroker, this@MainActivity)
        }
        liveToken.observe(this@MainActivity, observeToken())
        cacheManager.entry<Boolean?>(CacheKey.AppRated).asLiveData().observe(this@MainActivity, observeAppRate())
        // Logged-out users start without the navigation host container.
        if (!isLoggedIn) binding.navigationHostContainer.removeFromSuperview()
        observe(operationState) {
            when (it) {
                is MainViewModel.State.Error -> onError(it.throwable)
                is MainViewModel.State.Success -> Unit
                is MainViewModel.State.ServiceAddressesSuccess -> Unit
                is MainViewModel.State.Progress -> onProgress(it)
            }
        }
        lifecycleScope.launchWhenStarted { observeNetworkState(this@MainActivity) }
        askForInAppReviewIfNeeded()
        if (ACTION_EMAIL_OTP == intent?.action) {
            val navController =
                getNavController(R.id.navigation_host_fragment) ?: return@with
            val bundle = bundleOf()
            // For a data query "code=123" this yields "123". Only the second piece of the split is
            // kept, so "a=b=c" gives "b".
            bundle.putString(EXTRA_OTP, intent?.data?.query?.split("=")?.get(1))
            // This overwrites the string stored under EXTRA_OTP on the line above, so the
            // authentication destination receives only the boolean under that key.
            bundle.putBoolean(EXTRA_OTP, intent?.extras?.getBoolean(EXTRA_OTP) ?: false)
            navController.navigate(
                R.id.nav_authentication, bundle, navOptions {
                    // Entering and leaving run with no animation, so the switch looks immediate.
                    // Only popping back slides.
                    anim {
                        exit = R.anim.no_animation
                        enter = R.anim.no_animation
                        popExit = R.anim.slide_out_right
                        popEnter = R.anim.slide_in_left
                    }
                    // Pops the whole graph, including its start destination, so Back from
                    // authentication cannot return to screens opened before the OTP link.
                    popUpTo(navController.graph.id) {
                        inclusive = true
                    }
                }
            )
        }
    }
    private fun MainActivity.observeToken(): (MainViewModel.UserToken) -> Unit {
        return {
            // Null and empty tokens are ignored, so no network-restored listener is registered
            // before a real token arrives.
            if (it.value != null && (it.value != emptyString)) {
                addOnNetworkRestoredListener {
                    onFullNetworkActionInternal(networkManager.shouldProcessConnectedState.not()) {
                        lifecycleScope.launchWhenResumed {
                            // The flag is true only while this request is subscribed and resets on
                            // success, error or dispose. The next network-restored callback reads
                            // its negation.
                            doInternal { invoke("d3589318-f164-473d-95a0-a2997be28d58") }
                                .doOnSubscribe { networkManager.shouldProcessConnectedState = true }
                                .doFinally { networkManager.shouldProcessConnectedState = false }
                                .subscribe(
                                    { addToCompositeDisposable() }) { throwable -> throwable.serialized() }
                                .addToCompositeDisposable()
                        }
                    }
                }
            }
        }
    }

    private fun MainActivity.observeAppRate(): (Boolean?) -> Unit {
        return {
            onAppRatedPopupAllowed {
                if (isLoggedIn) onDefaultFullNetworkAction { invoke<ChangeLogPrevalenceResponse?>(null) }
                hostActionMenuProvider().runPostRateSequentialActions()
            }
        }
    }

    private fun preAppResume() {
        sharedActionsViewModel.startTimer(this)
    }

    private fun preAppPause() {
        sharedActionsViewModel.stopTimer()
    }

    private fun checkForPopups() {
        lifecycleScope.launchWhenStarted {
            hostNavController?.currentBackStackEntryFlow?.collect { backStackEntry ->
                val dest = backStackEntry.destination
                // The payment destination is never checked for orphaned popups. Destinations
                // without a label are skipped as well.
                if (dest.id == R.id.dynamic_payment_dest) return@collect
                resumeOrphanedPopupIfAny(dest.label?.toString() ?: return@collect)
            }
        }
    }

    private fun onAppRatedPopupAllowed(block: () -> Unit) {
        hostFragmentNonChildAwareOrNull()?.childFragmentManager?.onFragmentReady {
            block.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        preAppResume()
    }

    override fun onPause() {
        // Stops the timer before the superclass pause, mirroring onResume, which starts it only
        // after super.onResume().
        preAppPause()
        super.onPause()
    }

    override fun onError(throwable: Throwable): Unit = with(binding) {
        when (throwable) {
            is ServiceException -> cancel(notificationServiceException, onClose = {
                networkAvailable().whenTrue {
                    // Retries only when the network is up, and defers the retry until the activity
                    // is resumed.
                    lifecycleScope.launchWhenResumed { reInvoke(throwable) }
                }
            }, onCancel = { widgetManager.getOverlay().enableTouch() })
            is AccessTokenProvider.AuthenticationException -> onAuthenticationError(throwable)
            else -> super.onError(throwable)
        }
    }

    override fun observeSharedActions(operation: SharedActionsViewModel.Operation) =
        with(binding) {
            viewModel.doIsLoggedIn {
                when (operation) {
                    is SharedActionsViewModel.Operation.ActivityAction -> observeActionType(
                        operation.type
                    )
                    is SharedActionsViewModel.Operation.LogOut -> removeFromSuperview()
                    is SharedActionsViewModel.Operation.TwoFA -> TODO()
                }
            }
        }
    private fun MainViewModel.AuthorizationModel.observeUserAuth() {
        binding.apply {
            doIsLoggedIn {
                clearHostFragmentContainer()
                networkAvailable().ifTrue {
                    viewModel.getTwoFAStatus {
                        saveTwoFAStatus(it)
                    }
                }
            }
            showViews(userIcn)
        }
        showViews(binding.chipGroup.asViewGroup(), binding.navigationView)
        userRoutes = navRoutes
        refreshNavigation()
        // The biometric prompt is not offered when the flow was started by an OTP link.
        if (isOtpInvocation.not()) hostActionMenuProvider()?.invokeBiometric(this)
    }

    private fun MainViewModel.AuthorizationModel.onAuthenticationError(error: Throwable) {
        // Only the first 14 characters are compared against AUTHORIZATION, so longer messages with
        // the same prefix also match.
        val message = error.serialized().message?.truncate(14)
        Napier.e("AppError ---> $message")
        if (AppException.Messages.AUTHORIZATION == message) {
            popupManager.removeNavigationPopups()
            binding.root.setOnClickListener {
                // Clears the listener before restarting so that a second tap cannot trigger
                // another restart.
                binding.root.setOnClickListener(null)
                viewModel.restartApp(this@MainActivity)
            }
            observeInternal(message, operationState)
        }
    }
    private fun MainViewModel.AuthorizationModel.cancelQueryFromUI(
        withErrorMessage: PopupManager.MessageType?,
        withConfirmMessage: PopupManager.MessageType?,
        reverse: Boolean = true,
        invoke: () -> Unit
    ) {
        doIsLoggedIn {
            beforeErrorHandling()
            atomicOperationInActiveFlow(this, reverse, invoke)
        }
        // Both messages may be shown, and each one runs `invoke` when it is closed.
        managePopup(
            withErrorMessage.isNotNullOrEmpty(),
            withConfirmMessage.isNotNullOrEmpty()
        ) {
            withErrorMessage?.let {
                showErroneousMessage(
                    messageReason = it,
                    onCloseAction = invoke
                )
            }

            withConfirmMessage?.let {
                showMessage(
                    messageReason = it,
                    onCloseAction = invoke
                )
            }
        }
    }
    private fun MainViewModel.AuthorizationModel.cancelQueryFromUI(
        message: String?,
        reverse: Boolean = true,
        invoke: () -> Unit
    ) {
        doIsLoggedIn {
            beforeErrorHandling()
            atomicOperationInActiveFlow(this, reverse, invoke)
            // Unlike the overload above, this one also clears the permission data and shows no
            // popup.
            permissionViewModel.setPermissionData(emptyList())
        }
    }

    override fun setBackgroundColor() {
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            compatAddFlags()
            statusBarColor = resources.getColor(
                if (notImportantForDarkMode()) R.color.company_primary else R.color.company_splash_background,
                theme
            )
        }
    }

    // Each collector runs in its own coroutine so that neither blocks the other.
    private fun collectWhileCreated(eventBroker: EventBroker, view: MainActivity) {
        with(view) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        // collectLatest cancels a refresh still running when a newer
                        // AccountSwitched event arrives. Collection restarts whenever the
                        // lifecycle re-reaches CREATED.
                        eventBroker.events().filterIsInstance<NavigationEvent.AccountSwitched>().collectLatest {
                            refreshNavigation()
                        }
                    }

                }
            }

        }
    }

    private fun collectWhileCreatedErrors(eventBroker: EventBroker, view: MainActivity) {
        with(view) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        // A newer Retry event cancels a restart that has not finished yet.
                        eventBroker.events().filterIsInstance<NavigationEvent.Retry>().collectLatest {
                            restartApp()
                        }
                    }

                }
            }

        }
    }

    private suspend fun observeNetworkState(activity: MainActivity) {
        with(activity) {
            networkManager.networkState().collect { connected ->
                if (connected.not()) {
                    binding.networkLostView.show()
                    binding.toolbarTitle.hide()
                } else {
                    // The restore callback runs before the offline banner is hidden and the title
                    // is shown again.
                    onNetworkRestored()
                    binding.networkLostView.hide()
                    binding.toolbarTitle.show()
                }
            }
        }
    }
}
