/*
 * Shows today's step count against the account's step target, plus a history list, using a health
 * data source that HealthSourceProvider picks (GOOGLE_FIT or HEALTH_CONNECT). onCreate asks for
 * activity recognition and fine location. onViewCreated then either shows the UDID dialog or runs
 * refreshAccountData, which checks in order that the source exists, is installed, is available and
 * has permissions before it loads steps, builds the list and observes the view model. Permission
 * results come back through healthPermissionLauncher into onPermissionsResult, or through
 * onActivityResult keyed by request code. Both read healthSourceCurrent, which getCurrentSource
 * and refreshSourceState keep up to date.
 */
package com.evsario.gbs

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.gbs.ui.GbsDialogHelper
import app.ui.extensions.getErrorMessage
import app.ui.extensions.openUrl
import ge.beeline.odp.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.EventResult
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Link
import com.evsario.gbs.data.source.HealthSource
import com.evsario.gbs.data.source.HealthSourceProvider
import com.evsario.gbs.data.source.HealthSourceType
import com.evsario.gbs.databinding.DialogUdidBinding
import com.evsario.gbs.databinding.FragmentGbsResultBinding
import com.evsario.gbs.domain.GbsViewModel
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBroker
import javax.inject.Inject
import jobs.JobsRunner
import kotlinx.coroutines.launch
import app.log.AppLog
import app.permissions.requestPermissions
import app.permissions.hasPermissionsForFragment
import tracking.GbsAnalyticsEvent
import app.ui.extensions.showToastMessage
import app.eventbus.NavigationEvent
import usage.detail.DetalizationItem

@AndroidEntryPoint
class GbsResultFragment : GbsResultHiltFragment(R.layout.fragment_gbs_result) {

    /**
     * Scoped to this fragment; loadInitial, submitLogin and refresh all go through this one
     * instance.
     */
    private val viewModel by viewModels<GbsViewModel>()

    /**
     * Usable only while the fragment's view exists; several callbacks check isAdded or view before
     * touching it.
     */
    private val binding by viewBinding(FragmentGbsResultBinding::bind)

    /**
     * Read on first access and then cached for the fragment's lifetime, so the target and gbs
     * state never reflect later changes to the stored account.
     */
    val accountData: AccountData? by lazy { AccountData.getStored() }

    /**
     * The only Health Connect permission used: read access to StepsRecord. onPermissionsResult
     * requires the granted set to contain all of it.
     */
    private val healthPermissions = setOf(HealthPermission.getReadPermission(StepsRecord::class))

    /**
     * The source that permission results apply to. getCurrentSource overwrites it, even with null;
     * refreshSourceState sets it to Health Connect. When it is null, both result handlers do
     * nothing.
     */
    private var healthSourceCurrent: HealthSource? = null

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires; refreshAccountData launches it.
     */
    private val healthPermissionLauncher: ActivityResultLauncher<Set<String>> =
        registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
            onPermissionsResult(granted)
        }

    /**
     * Launched from onCreate when either runtime permission checked by hasActivityPermissions is
     * missing.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = requestPermissions()

    @Inject
    lateinit var eventBroker: EventBroker
    /**
     * Resolves the active source, looks sources up by type, persists the choice through select and
     * clears it through reset.
     */
    @Inject
    lateinit var stepsProvider: HealthSourceProvider
    @Inject
    lateinit var analytics: AnalyticsTracker2
    @Inject
    lateinit var jobsRunner: JobsRunner
    @Inject
    lateinit var clientConfig: ClientConfigStore

    /**
     * Binds the loading flag to the pull-to-refresh spinner, triggers loadInitial, then renders
     * history on success or shows a toast with the error message on failure.
     */
    private fun observeViewModel() {

        // Returns early when the fragment is not attached, because the observers below need the
        // view lifecycle and the binding.
        if (!isAdded) return

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.getCurrentLoadingState().observe(viewLifecycleOwner) { isLoading ->
                    binding.refresh.isRefreshing = isLoading
                }
                // Starts the initial load before the init-state observer is attached; the result
                // is rendered when that observer receives it.
                viewModel.loadInitial()
                viewModel.getInitState().observe(viewLifecycleOwner) { result ->
                    if (!isAdded) return@observe
                    when (result) {
                        is EventResult.Success -> {
                            // take() supplies the payload; when it returns null, the list is left
                            // unchanged.
                            val history = result.value.take()
                            if (history != null) {
                                // The cast succeeds only after setupRecyclerView has installed a
                                // HistoryAdapter; otherwise as? yields null and the update is
                                // skipped.
                                binding.items.adapter?.notifyDataSetChanged()
                                (binding.items.adapter as? HistoryAdapter)?.updateItems(history.items.filterIsInstance<DetalizationItem>())
                            }
                        }

                        is EventResult.Failure -> {
                            // A toast appears only when take() returns a throwable and the
                            // fragment still has a context.
                            val throwable = result.event.take()
                            if (throwable != null) {
                                context?.let { context ->
                                    context.showToastMessage(getErrorMessage(throwable, context))
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown while the observers are being registered are printed and not
                // rethrown.
                e.printStackTrace()
            }
        }
    }

    // ==================== Setup ====================

    private fun setupRecyclerView() {

        // Returns early when not attached, since requireActivity would throw.
        if (!isAdded) return

        binding.items.layoutManager = LinearLayoutManager(requireActivity())
        // Each call installs a fresh, empty adapter. Items appear only once observeViewModel
        // pushes history into it.
        binding.items.adapter = HistoryAdapter()
    }

    /**
     * onActivityResult dispatches on these codes, so they must stay distinct: GOOGLE_FIT is 3 and
     * HEALTH_CONNECT is 3 + 2 = 5.
     */
    companion object {
        const val REQUEST_GOOGLE_FIT = 3
        const val REQUEST_HEALTH_CONNECT = REQUEST_GOOGLE_FIT + 2
    }

    /**
     * The when expression must cover every HealthSourceType, so adding a type forces a request
     * code here.
     */
    private fun getRequestCode(type: HealthSourceType) = when (type) {
        HealthSourceType.GOOGLE_FIT -> REQUEST_GOOGLE_FIT
        HealthSourceType.HEALTH_CONNECT -> REQUEST_HEALTH_CONNECT
    }

    /**
     * If the source supplies a permission intent, that intent is started for a result. Otherwise
     * the grant is checked in a coroutine: if granted, steps load; if not, the source is asked to
     * request permissions with its type's code.
     */
    private fun connectSource() {
        // getCurrentSource also stores the source in healthSourceCurrent, so onActivityResult
        // handles the reply against the same source.
        val source = getCurrentSource() ?: return
        val context = requireContext()

        val permissionIntent =
            source.createPermissionIntent(context)

        if (permissionIntent == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (source.arePermissionsGranted(requireContext())) {
                    loadSteps(source)
                } else {
                    val requestCode = getRequestCode(source.sourceType)
                    source.requestPermissions(requireActivity(), requestCode)
                }
            }
            return
        }

        val requestCode = getRequestCode(source.sourceType)
        // The reply reaches onActivityResult with the code for this source type.
        startActivityForResult(permissionIntent, requestCode)
    }

    private fun runJobs() {
        // Does nothing when the fragment has no context.
        context?.let { context -> jobsRunner.run(context) }
    }

    private fun publishEvent() {
        // Sends the Dismiss navigation event for whatever listens on eventBroker.
        eventBroker.send(NavigationEvent.Dismiss)
    }

    /**
     * Runs on every resume. When Health Connect is installed and available, is not the current
     * source, and already has its permissions, it becomes the selected source and its steps load.
     * A grant made while the fragment was paused is therefore picked up on return.
     */
    private fun refreshSourceState() {
        // Stops here when the provider has no HEALTH_CONNECT source.
        val healthConnect = stepsProvider.getSourceByType(HealthSourceType.HEALTH_CONNECT) ?: return
        if (healthConnect.isInstalled(requireContext()) && healthConnect.isAvailable(requireContext())) {
            val currentSource = stepsProvider.getSource(requireContext())?.sourceType
            if (currentSource != HealthSourceType.HEALTH_CONNECT) {
                viewLifecycleOwner.lifecycleScope.launch {
                    if (healthConnect.arePermissionsGranted(requireContext())) {
                        stepsProvider.select(HealthSourceType.HEALTH_CONNECT)
                        // Updated here so later permission results and disconnects act on Health
                        // Connect.
                        healthSourceCurrent = healthConnect
                        loadSteps(healthConnect)
                    }
                }
            }
        }
    }

    /**
     * True only when both activity recognition and fine location are held.
     */
    private fun hasActivityPermissions(): Boolean {
        return hasPermissionsForFragment(
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Runs before the view exists, so the runtime permission request does not wait for the health
     * source checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasActivityPermissions()) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACTIVITY_RECOGNITION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            )
        }
    }

    /**
     * Handles the set granted through the Health Connect contract. If the set lacks the steps
     * permission, the install prompt is shown. Otherwise the source confirms the grant, becomes
     * the selected source, and the step load, list and observers follow.
     */
    private fun onPermissionsResult(permissions: Set<String>) {

        viewLifecycleOwner.lifecycleScope.launch {

            // With no current source, the result is dropped.
            val source = healthSourceCurrent ?: return@launch

            // An empty set, as well as one missing the StepsRecord read permission, fails
            // containsAll and leads to the prompt.
            if (!permissions.containsAll(healthPermissions)) {
                showPrompt()
                return@launch
            }

            if (source.arePermissionsGranted(requireContext())) {

                // The choice is persisted before loading, so later getCurrentSource calls return
                // this source.
                stepsProvider.select(source.sourceType)

                loadSteps(source)

                // The adapter is set up before observeViewModel so the history it delivers has a
                // HistoryAdapter to fill.
                setupRecyclerView()

                observeViewModel()

            } else {
                showPrompt()
            }
        }
    }

    /**
     * Reads today's count from the source, shows it as text and as a percentage of the target. An
     * IllegalStateException is logged and, for HEALTH_CONNECT only, shows the warning. Any other
     * exception is only logged.
     */
    private fun loadSteps(source: HealthSource) {

        if (!isAdded) return

        viewLifecycleOwner.lifecycleScope.launch {

            try {
                val context = context ?: return@launch

                val steps: Int = source.getStepsCount(context)

                // Checked again after the read, because the fragment may have been detached while
                // the count was fetched.
                if (!isAdded) return@launch

                binding.status.text = steps.toString()

                // For example, 4500 steps against a 10000 target shows 45.
                binding.progress.setPercent(percentOfTarget(steps))
            } catch (e: IllegalStateException) {
                AppLog.errorWithThrowable(e, "Health Connect service not available")
                if (source.sourceType == HealthSourceType.HEALTH_CONNECT) {
                    showHealthConnectWarning()
                }
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            } finally {
                // Stops the spinner on success, on failure, and after the early return when there
                // is no context.
                binding.refresh.isRefreshing = false
            }
        }
    }

    /**
     * Integer percentage of the stored target, rounded down, and not capped at 100. For example,
     * 12000 steps against 10000 gives 1200000 / 10000 = 120.
     */
    private fun percentOfTarget(today: Int): Int {

        val gbsData = accountData?.gbs
        // A missing account, missing gbs data or a zero target returns 0, which avoids division by
        // zero.
        if (gbsData != null
            && gbsData.targetStep != 0)
            return (today * 100) / gbsData.targetStep

        return 0
    }

    /**
     * Shown when the stored invalid source equals "UDID". The positive button either starts
     * connecting the source or submits a login with the source's provider package; on a successful
     * login it runs jobs and sends Dismiss. The neutral button only closes the dialog and stops
     * the spinner; the negative button gets no listener here.
     */
    private fun showUdidDialog() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogTheme)
        val dialogBinding = DialogUdidBinding.inflate(layoutInflater)

        builder.setView(dialogBinding.root)

        val dialog = builder.create()

        dialogBinding.title.setText(getString(R.string.alert_dialog_button_recheck))
        dialogBinding.description.setText(getString(R.string.alert_dialog_button_retry))

        // True only when account data exists and its gbs state is not on (gbs missing, or
        // isStateOn false or null). Missing account data gives false.
        val isNotIdentify = accountData?.let {
            it.gbs?.isStateOn != true
        } ?: false

        if (isNotIdentify) {
            dialogBinding.positive.setBackgroundResource(R.drawable.my_aletr_button_bg_round_tabbar_selected)
            dialogBinding.neutral.setBackgroundResource(R.drawable.my_aletr_button_bg_round_white)
            dialogBinding.negative.setBackgroundResource(R.drawable.my_aletr_button_bg_round_tabbar_selected)

        } else {

            dialogBinding.positive.setBackgroundResource(R.drawable.my_aletr_button_bg_round)
            dialogBinding.negative.setBackgroundResource(R.drawable.my_aletr_button_bg_round)
            dialogBinding.neutral.setBackgroundResource(R.drawable.my_alert_button_right)

        }
        dialogBinding.positive.setOnClickListener {

            if (!isAdded) return@setOnClickListener

            val context = context ?: return@setOnClickListener

            val source = getCurrentSource()

            // With no source, the dialog closes and the spinner stops.
            if (source == null) {

                binding.refresh.isRefreshing = false

                dialog.dismiss()

                return@setOnClickListener
            }

            // Without permissions, the connect flow starts and the dialog closes; the permission
            // result then arrives through onActivityResult or the source's own request.
            if (!source.hasPermissions(context)) {

                connectSource()

                binding.refresh.isRefreshing = false

                dialog.dismiss()

            } else {

                // With no provider package, the listener returns here and the dialog stays open.
                val sourceProvider = source.getProviderPackage(context) ?: return@setOnClickListener

                viewModel.submitLogin(sourceProvider)
                // The login-state observer is registered on the view lifecycle after the submit,
                // so it outlives this dialog.
                viewModel.getLoginState().observe(viewLifecycleOwner) { result ->
                    if (result is EventResult.Success) {
                        runJobs()
                        publishEvent()
                    }
                }
            }

            try {
                binding.refresh.isRefreshing = false
            } catch (e: Exception) {
                e.stackTrace
            }
            dialog.dismiss()
        }

        // Only closes the dialog and stops the spinner.
        dialogBinding.neutral.setOnClickListener {
            binding.refresh.isRefreshing = false

            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Updates the banner, colours the status, progress bar and image by gbs state, writes the
     * target into the title, then either shows the UDID dialog or refreshes. Pull-to-refresh
     * follows the same branch and also tracks the refresh in analytics.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHealthBanner()

        val isNotIdentify = accountData?.let {
            it.gbs?.isStateOn != true
        } ?: false

        if (isNotIdentify) {
            val colorAlert = ContextCompat.getColor(
                requireContext(),
                R.color.gbs_alert_text2
            )
            binding.status.setTextColor(ColorStateList.valueOf(colorAlert))
            binding.progress.setProgressBarColor(colorAlert)
            binding.image.setImageResource(R.drawable.gbs_health)
        } else {
            val colorNormal = ContextCompat.getColor(
                requireContext(),
                R.color.gbs_forward
            )
            binding.progress.setProgressBarColor(colorNormal)
            binding.status.setTextColor(ColorStateList.valueOf(colorNormal))
            binding.image.setImageResource(R.drawable.health)
        }

        // Falls back to "0" when there is no account or target.
        binding.title.text = getString(R.string.central_progress_title, accountData?.gbs?.targetStep?.toString() ?: "0")
        val myUDID = accountData?.gbs?.invalidSource?.source
        AppLog.debug("myUDID = $myUDID")

        // Kotlin's equals on a nullable String returns false for null, so a missing invalid source
        // goes to refreshAccountData.
        if (myUDID.equals("UDID")) {
            showUdidDialog()
        } else {
            refreshAccountData()
        }

        binding.refresh.setOnRefreshListener {
            val source = accountData?.gbs?.invalidSource?.source
            if (source.equals("UDID")) {
                showUdidDialog()
                return@setOnRefreshListener
            }
            // Tracked only on the non-UDID path, after the dialog branch has returned.
            analytics.trackEvent(GbsAnalyticsEvent.StepsRefresh)
            refreshAccountData()
        }

        binding.recheck.setOnClickListener {
            // The recheck button opens the source dialog, whose positive button resets the source
            // through the view model.
            showSourceDialog()

        }
    }

    /**
     * Asks the provider for the active source and caches it in healthSourceCurrent. Without a
     * context it returns null and leaves the field untouched.
     */
    private fun getCurrentSource(): HealthSource? {
        val context = getContext() ?: return null
        healthSourceCurrent = stepsProvider.getSource(context)
        return healthSourceCurrent
    }

    /**
     * Runs after onViewCreated on first display and again after every return, for example from a
     * permission screen.
     */
    override fun onResume() {
        super.onResume()

        refreshSourceState()

        updateHealthBanner()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arriving with no current source are ignored.
        val source = healthSourceCurrent ?: return
        if (requestCode == REQUEST_GOOGLE_FIT) {
            // If the source does not accept the returned data as a permission result, a dialog to
            // launch the app is shown.
            if (!source.isPermissionResult(requireContext(), data)) {
                showLaunchFitDialog()
                return
            }
            val sourceProvider = source.getProviderPackage(requireContext()) ?: return
            viewModel.submitLogin(sourceProvider)
            // On a successful login, Dismiss is sent and background jobs run.
            viewModel.getLoginState().observe(viewLifecycleOwner) { result ->
                if (result is EventResult.Success) {
                    publishEvent()
                    runJobs()
                }
            }
        } else if (requestCode == REQUEST_HEALTH_CONNECT) {
            // Mirrors refreshAccountData's final step: load steps and the list when granted,
            // otherwise show the prompt.
            viewLifecycleOwner.lifecycleScope.launch {
                if (source.arePermissionsGranted(requireContext())) {
                    loadSteps(source)
                    setupRecyclerView()
                    observeViewModel()
                } else {
                    showPrompt()
                }
            }
        }
    }

    /**
     * The positive button asks the view model to refresh. A success whose result carries code 0
     * resets the provider, disconnects the current source, shows the returned text, runs jobs and
     * sends Dismiss. Any other code is ignored. A failure shows the error message.
     */
    private fun showSourceDialog() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.MyAlertDialogTheme)
        val dialogBinding = DialogUdidBinding.inflate(layoutInflater)

        builder.setView(dialogBinding.root)

        val dialog = builder.create()

        val isNotIdentify = accountData?.let {
            it.gbs?.isStateOn != true
        } ?: false

        if (isNotIdentify) {

            dialogBinding.positive.setBackgroundResource(R.drawable.my_aletr_button_bg_round_tabbar_selected)
            dialogBinding.neutral.setBackgroundResource(R.drawable.my_aletr_button_bg_round_white)
            dialogBinding.negative.setBackgroundResource(R.drawable.my_aletr_button_bg_round_tabbar_selected)

        } else {
            dialogBinding.positive.setBackgroundResource(R.drawable.my_aletr_button_bg_round)
            dialogBinding.negative.setBackgroundResource(R.drawable.my_aletr_button_bg_round)
            dialogBinding.neutral.setBackgroundResource(R.drawable.my_alert_button_right)
        }


        dialogBinding.positive.setOnClickListener {

            if (!isAdded) return@setOnClickListener

            viewModel.refresh()
            // Observes on the parent fragment's view lifecycle; with no parent fragment, the
            // refresh still runs but nothing observes its result.
            parentFragment?.viewLifecycleOwner?.let { owner ->
                viewModel.getRefreshState().observe(owner) { result ->
                    when (result) {
                        is EventResult.Success -> {
                            val error = result.value.take()
                            // Only code 0 is treated as completed. A null result or another code
                            // leaves everything unchanged.
                            if (error != null && error.code == 0) {
                                stepsProvider.reset()
                                // Called after reset, on the source cached before reset.
                                healthSourceCurrent?.disconnect(requireContext())
                                context?.let { context ->
                                    context.showToastMessage(error.text)
                                    jobsRunner.run(context)
                                }
                                dialog.dismiss()
                                publishEvent()
                            }
                        }

                        is EventResult.Failure -> {
                            val throwable = result.event.take()
                            if (throwable != null) {
                                context?.let { context ->
                                    context.showToastMessage(getErrorMessage(throwable, context))
                                }
                            }
                        }
                    }
                }
            }
            // The dialog closes as soon as the refresh starts; it does not wait for the result.
            dialog.dismiss()
        }

        dialogBinding.neutral.setOnClickListener {

            // The binding is touched only while the view exists.
            if (view != null)
                binding.refresh.isRefreshing = false

            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * The positive button opens the store page for the fitness app; both buttons stop the spinner
     * and close the dialog.
     */
    private fun showGoogleFitDialog() {

        val message = getString(R.string.install_google_fit)
        val confirmDialog = ConfirmDialogFragment.newInstance(message, false)
        confirmDialog.setPositiveListener { dialog ->
            requireContext().openUrl("https://play.google.com/store/apps/details?id=com.google.android.apps.fitness")
            binding.refresh.isRefreshing = false
            confirmDialog.dismiss()

        }
        confirmDialog.setNegativeListener { dialog ->
            binding.refresh.isRefreshing = false
            confirmDialog.dismiss()

        }
        confirmDialog.show(childFragmentManager, "")
    }

    /**
     * Uses the same message resource as showGoogleFitDialog but opens a different store page. It
     * has no negative listener and does not stop the spinner.
     */
    private fun showPrompt() {

        val message = getString(R.string.install_google_fit)
        val confirmDialog = ConfirmDialogFragment.newInstance(message, false)
        confirmDialog.setPositiveListener { dialog ->
            requireContext().openUrl("https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata")
            confirmDialog.dismiss()
        }
        confirmDialog.show(childFragmentManager, "")
    }

    /**
     * Requires the fragment to be attached and not detached, since it writes to the binding and
     * shows a child dialog.
     */
    private fun showHealthConnectWarning() {
        if (isAdded && !isDetached) {
            binding.status.text = getString(R.string.warning_hc)
            showPrompt()
        }
    }

    /**
     * Both types are covered, so every source gets an install dialog.
     */
    private fun showInstallDialog(source: HealthSource) {
        when (source.sourceType) {
            HealthSourceType.GOOGLE_FIT -> showGoogleFitDialog()
            HealthSourceType.HEALTH_CONNECT -> showPrompt()
        }
    }

    /**
     * Only the negative button stays visible. Tapping it launches the fitness app when it can, or
     * shows the install dialog when the GOOGLE_FIT source reports it is not installed.
     */
    private fun showLaunchFitDialog() {

        val builder = AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
        val dialogBinding = DialogUdidBinding.inflate(layoutInflater)

        builder.setView(dialogBinding.root)

        val dialog = builder.create()

        val isNotIdentify = accountData?.let {
            it.gbs?.isStateOn != true
        } ?: false

        if (isNotIdentify) {
            dialogBinding.negative.setBackgroundResource(R.drawable.my_aletr_button_bg_round_tabbar_selected)
        } else {
            dialogBinding.negative.setBackgroundResource(R.drawable.my_aletr_button_bg_round)
        }

        with(dialogBinding) {
            positive.visibility = View.GONE
            neutral.visibility = View.GONE
            description.visibility = View.GONE
            title.text = getString(R.string.install_google_fit)

            negative.visibility = View.VISIBLE

            negative.setOnClickListener { view ->

                val context = context ?: return@setOnClickListener
                val packageManager = context.packageManager ?: return@setOnClickListener
                // When the package manager has no launch intent, the listener returns and the
                // dialog stays open.
                val intent = packageManager.getLaunchIntentForPackage("com.google.android.apps.fitness")
                    ?: return@setOnClickListener

                // Without a usable Google Fit account, offer to install the app instead of launching it
                if (stepsProvider.getSourceByType(HealthSourceType.GOOGLE_FIT)?.isInstalled(view.context) != true) {
                    showGoogleFitDialog()
                    dialog.dismiss()
                    return@setOnClickListener
                }

                startActivity(intent)

                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * The banner is visible only when a Health Connect source exists and is installed,
     * GbsDialogHelper says to warn, and Health Connect is not the active source. Its button opens
     * the store through GbsDialogHelper.
     */
    private fun updateHealthBanner() {
        val healthConnect = stepsProvider.getSourceByType(HealthSourceType.HEALTH_CONNECT)
        val visible = healthConnect != null &&
            healthConnect.isInstalled(requireContext()) &&
            GbsDialogHelper.shouldShowWarning(accountData, clientConfig) &&
            !GbsDialogHelper.isHealthConnectSource(requireContext(), stepsProvider)
        binding.warning.root.isVisible = visible
        // When hidden, the message and click listener are left as they were.
        if (!visible) return
        binding.warning.message.text = GbsDialogHelper.getBannerMessage(requireContext(), clientConfig)
        binding.warning.button.setOnClickListener {
            GbsDialogHelper.openPlayStore(requireContext())
        }
    }

    /**
     * Walks the source checks in order. A missing or uninstalled source shows the warning text; an
     * unavailable one shows the install dialog; one without permissions starts the connect flow.
     * Only a granted source goes on to load steps, build the list and observe the view model.
     */
    fun refreshAccountData() {
        updateHealthBanner()

        val source = getCurrentSource()
        if (source == null) {
            binding.status.text = getString(R.string.warning_hc)
            binding.refresh.isRefreshing = false
            return
        }

        if (!source.isInstalled(requireContext())) {
            binding.status.text = getString(R.string.warning_hc)
            binding.refresh.isRefreshing = false
            return
        }

        if (!source.isAvailable(requireContext())) {
            showInstallDialog(source)
            binding.refresh.isRefreshing = false
            return
        }

        if (!source.hasPermissions(requireContext())) {
            // The spinner is not stopped here; the connect flow stops it only when loadSteps runs.
            connectSource()
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            if (source.arePermissionsGranted(requireContext())) {
                loadSteps(source)
                setupRecyclerView()
                observeViewModel()
            } else if (source.sourceType == HealthSourceType.HEALTH_CONNECT) {
                // The reply arrives in onPermissionsResult through the Health Connect contract.
                healthPermissionLauncher.launch(healthPermissions)
            } else {
                // Other source types request their own permissions with their type's code.
                source.requestPermissions(requireActivity(), getRequestCode(source.sourceType))
            }
        }
    }
}
