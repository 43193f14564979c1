/*
 * Runs the GBS offer screen. The user must tick the agreement box before Continue works. Continue
 * then runs a chain of checks on the health source that HealthSourceProvider returns. Once that
 * source's permissions are granted, through the Health Connect contract, the setup intent result
 * or onActivityResult, checkGbsRules has GbsViewModel load the menu. On success it selects the
 * source, runs the jobs and sends navigation events. The dataSource field keeps the source from
 * the last getDataSource call, so each result callback can resume the flow with it.
 */
package com.evsario.gbs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.lifecycle.lifecycleScope
import com.evsario.components.EventResult
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Link
import com.evsario.gbs.data.source.HealthSource
import com.evsario.gbs.data.source.HealthSourceProvider
import com.evsario.gbs.data.source.HealthSourceType
import com.evsario.gbs.databinding.FragmentGbsOfferBinding
import com.evsario.gbs.domain.GbsViewModel
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.getErrorMessage
import app.ui.extensions.openUrl
import app.ui.extensions.showToastMessage
import javax.inject.Inject
import jobs.JobsRunner
import kotlinx.coroutines.launch
import app.navigation2.ContentUriProvider
import app.permissions.requestPermissions
import app.permissions.hasPermissionsForFragment
import by.kirich1409.viewbindingdelegate.viewBinding

class GbsOfferFragment : GbsOfferHiltFragment(GbsLayoutRes.fragmentGbsOffer) {
    @Inject
    lateinit var deeplinks: ContentUriProvider
    @Inject
    lateinit var stepsProvider: HealthSourceProvider
    @Inject
    lateinit var clientConfig: ClientConfigStore
    @Inject
    lateinit var eventBroker: EventBroker
    @Inject
    lateinit var jobsRunner: JobsRunner

    private val viewModel: GbsViewModel by viewModels()
    /**
     * Read from storage once, on first access, and kept for the fragment's life. A null account
     * gets the segment styling in onEnabledChanged and makes checkGbsRules return at once.
     */
    val accountData: AccountData? by lazy { AccountData.getStored() }
    private val binding: FragmentGbsOfferBinding by viewBinding { fragment: Fragment ->
        FragmentGbsOfferBinding.bind(fragment.requireView())
    }

    /**
     * Assigned in onViewCreated, and launchSetupIntent launches it, so that path needs the view to
     * have been created first.
     */
    private lateinit var requestLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the last source returned by getDataSource. The result callbacks return when it is
     * null, and onPermissionsResult passes a null package instead.
     */
    private var dataSource: HealthSource? = null
    /**
     * Only read access to step records is requested, and onPermissionsResult goes on only when
     * this whole set was granted.
     */
    private val requiredPermissions = setOf(HealthPermission.getReadPermission(StepsRecord::class))
    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts. Its
     * grants arrive in onPermissionsResult.
     */
    private val healthPermissionLauncher = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
        ::onPermissionsResult,
    )
    private val activityPermissionLauncher = requestPermissions()

    /**
     * True only when both activity recognition and fine location are held. Otherwise onViewCreated
     * requests both.
     */
    private fun hasActivityPermissions(): Boolean {
        return hasPermissionsForFragment(
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    }

    private fun dispatchOfferEvent() {
        eventBroker.send(NavigationEvent.Home)
    }

    /**
     * Chooses the next step from the permission state. Granted goes to checkGbsRules with the
     * provider's package. Health Connect asks through healthPermissionLauncher. The only other
     * type, GOOGLE_FIT, asks through the source with REQUEST_GOOGLE_FIT, so its answer comes back
     * in onActivityResult.
     */
    private fun launchOfferFlow(dataSource: HealthSource) {
        // Both guards keep a late callback from touching a detached fragment.
        if (!isAdded) return

        val activity = activity ?: return

        // The scope is tied to the view lifecycle, so the check is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            if (dataSource.arePermissionsGranted(requireContext())) {
                checkGbsRules(dataSource.getProviderPackage(requireContext()))
            } else if (dataSource.sourceType == HealthSourceType.HEALTH_CONNECT) {
                healthPermissionLauncher.launch(requiredPermissions)
            } else {
                dataSource.requestPermissions(activity, requestCodeFor(dataSource.sourceType))
            }
        }
    }

    /**
     * The set holds what the user granted. If the steps read permission is missing, a toast is
     * shown and the flow stops. With dataSource null, checkGbsRules gets a null package and uses
     * "undefined".
     */
    private fun onPermissionsResult(permissions: Set<String>) {
        if (permissions.containsAll(requiredPermissions)) {
            checkGbsRules(dataSource?.getProviderPackage(requireContext()))
        } else {
            context?.let {
                it.showToastMessage(getString(GbsStringRes.healthAppRequired))
            }
        }
    }

    /**
     * Restyles the agreement box and Continue on every tick. For accounts without the segment
     * flag, the button background switches between enabled and disabled. A null account, or one
     * with the flag, keeps the segment background and only switches the text colour.
     */
    private fun onEnabledChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binding.continueButton.setEnabled(isChecked)
        val acc = accountData
        if (acc != null && !acc.isSegmentFlagSet) {
            binding.agreeCheckbox.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), GbsColorRes.checkboxTint))
            if (!isChecked) {
                binding.continueButton.setBackgroundResource(GbsDrawableRes.buttonDisabled)
                binding.continueText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), GbsColorRes.textDisabled)))
            } else {
                binding.continueButton.setBackgroundResource(GbsDrawableRes.buttonEnabled)
                binding.continueText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), GbsColorRes.textEnabled)))
            }
        } else {
            binding.agreeCheckbox.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), GbsColorRes.checkboxTintSegment))
            binding.continueButton.setBackgroundResource(GbsDrawableRes.buttonSegment)
            if (!isChecked) {
                binding.continueText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), GbsColorRes.textDisabled)))
            } else {
                binding.continueText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), GbsColorRes.textEnabled)))
            }
        }
    }

    /**
     * The checks run in this order and the first match wins. No source or no permissions shows a
     * toast. An unavailable source offers a store dialog. A source that is not installed goes to
     * launchSetupIntent. Only a source that passes all four checks enters launchOfferFlow.
     */
    private fun onContinueClicked(view: View?) {
        // This call also refreshes the dataSource field that the result callbacks read later.
        val dataSource = getDataSource()
        when {
            dataSource == null -> showErrorMessage()
            !dataSource.hasPermissions(requireContext()) -> showErrorMessage()
            !dataSource.isAvailable(requireContext()) -> requestDataSourceSetup(dataSource)
            !dataSource.isInstalled(requireContext()) -> launchSetupIntent()
            else -> launchOfferFlow(dataSource)
        }
    }

    private fun onCancelClicked(view: View?) {
        dispatchOfferEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result of this request is not read here, and the screen carries on either way.
        if (!hasActivityPermissions()) {
            activityPermissionLauncher.launch(
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.ACCESS_FINE_LOCATION),
            )
        }
        binding.rulesLinkText.movementMethod = LinkMovementMethod.getInstance()
        binding.continueText.text = getString(GbsStringRes.continueLabel)
        binding.agreeCheckbox.setOnCheckedChangeListener ( ::onEnabledChanged )
        // Off until ticked: a FrameLayout does not read android:enabled (only TextView does).
        binding.continueButton.isEnabled = false
        binding.offerText.text = clientConfig.getString("GBS_OFFER")
        binding.continueButton.setOnClickListener ( ::onContinueClicked )
        binding.cancelButton.setOnClickListener ( ::onCancelClicked )

        // Handles the intent started by launchSetupIntent. Only an OK result that the current
        // source accepts as a permission answer restarts launchOfferFlow, which can then find the
        // permissions granted and move on.
        requestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val dataSource = dataSource ?: return@registerForActivityResult
            if (!dataSource.isPermissionResult(requireContext(), result.data)) return@registerForActivityResult

            launchOfferFlow(dataSource)
        }
    }

    /**
     * Receives the request started by dataSource.requestPermissions. Only an OK result with
     * REQUEST_GOOGLE_FIT and a known source gets past the guards, and an accepted answer re-enters
     * launchOfferFlow.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded) return
        if (resultCode != Activity.RESULT_OK) return
        val dataSource = dataSource ?: return
        // 3 is the Google Fit authorization request code, see requestCodeFor
        if (requestCode != GbsResultFragment.REQUEST_GOOGLE_FIT) return
        if (!dataSource.isPermissionResult(requireContext(), data)) return
        launchOfferFlow(dataSource)
    }

    /**
     * Loads the menu only when GBS data exists and either the rules are not accepted or the
     * account lacks the GBS service. A null answer to either check counts as false. For example,
     * rulesAccepted null with the service present returns without loading. The provider package,
     * or "undefined", is passed to loadMenu.
     */
    private fun checkGbsRules(providerPackage: String?) {
        if (accountData?.gbs == null) return
        val accountId = providerPackage ?: "undefined"
        when {
            accountData?.gbs?.rulesAccepted == false || accountData?.hasCurrentService(accountData?.gbs?.service) == false -> viewModel.loadMenu(accountId)
            else -> return
        }
        // Dropping earlier observers first stops repeated calls from stacking observers. Each
        // extra observer would run the jobs and send the navigation events again.
        viewModel.getMenuState().removeObservers(viewLifecycleOwner)
        viewModel.getMenuState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is EventResult.Success -> {
                    // On success the used source becomes the provider's selection, the jobs start,
                    // and Settings, Home and the GBS deeplink are sent in that order.
                    val activeDataSource = dataSource
                    if (activeDataSource != null) {
                        stepsProvider.select(activeDataSource.sourceType)
                    }
                    context?.let { ctx -> jobsRunner.run(ctx) }
                    eventBroker.send(NavigationEvent.Settings)
                    eventBroker.send(NavigationEvent.Home)
                    eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplink = deeplinks.getGbsUri()))
                }
                is EventResult.Failure -> {
                    // Assumes the failure event carries a Throwable, because it is cast without a
                    // check.
                    val error = state.event.peek() as Throwable
                    context?.let { ctx ->
                        ctx.showToastMessage(getErrorMessage(error, ctx))
                    }
                }
            }
        }
    }

    // Request code handed to the data source's authorization flow
    private fun requestCodeFor(type: HealthSourceType): Int {
        // Exhaustive over both source types without an else, so a new type needs a branch here.
        return when (type) {
            HealthSourceType.GOOGLE_FIT -> GbsResultFragment.REQUEST_GOOGLE_FIT
            HealthSourceType.HEALTH_CONNECT -> GbsResultFragment.REQUEST_HEALTH_CONNECT
        }
    }

    /**
     * Returns null when detached. Otherwise it asks the provider again on each call and stores the
     * answer in dataSource.
     */
    private fun getDataSource(): HealthSource? {
        val context = context ?: return null
        dataSource = stepsProvider.getSource(context)
        return dataSource
    }

    /**
     * Both dialogs share the same message and differ only in the store page that the positive
     * button opens.
     */
    private fun showGoogleFitDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            message = getString(GbsStringRes.healthAppRequired),
            isDestructiveAction = false
        )
        dialog.setPositiveListener { _ ->
            requireContext().openUrl("https://play.google.com/store/apps/details?id=com.google.android.apps.fitness")
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, "")
    }

    private fun showHealthConnectDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            message = getString(GbsStringRes.healthAppRequired),
            isDestructiveAction = false
        )
        dialog.setPositiveListener { _ ->
            requireContext().openUrl("https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata")
            dialog.dismiss()
        }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Silent when the fragment is detached.
     */
    private fun showErrorMessage() {
        context?.let {
            it.showToastMessage(getString(GbsStringRes.sourceUnavailable))
        }
    }

    private fun requestDataSourceSetup(dataSource: HealthSource) {
        when (dataSource.sourceType) {
            HealthSourceType.GOOGLE_FIT -> showGoogleFitDialog()
            HealthSourceType.HEALTH_CONNECT -> showHealthConnectDialog()
        }
    }

    /**
     * Reached from onContinueClicked when the source is not installed. A source with no permission
     * intent goes straight to launchOfferFlow. Otherwise the intent's result comes back through
     * requestLauncher.
     */
    fun launchSetupIntent() {
        val dataSource = getDataSource() ?: return
        val intent = dataSource.createPermissionIntent(requireContext())
        if (intent == null) {
            launchOfferFlow(dataSource)
        } else {
            requestLauncher.launch(intent)
        }
    }
}
