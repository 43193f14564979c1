/*
 * Shows download progress for a background update job, then decides where the user goes next. The
 * progress observer in onViewCreated updates the title and progress bar on each value, and at 100
 * it asks LoginViewModel to refresh and stops observing. The refresh result arrives through
 * observeUpdates: an empty list leads to a retry-or-close dialog, while a non-empty one leads to
 * openNextScreen. The fields dataLoaded and itemCount are set by handleSuccess and link the
 * refresh result to later progress events.
 */
package com.evsario.authorization.presentation.login

import jobs.JobsRunner
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import app.authorization.ToolbarLayoutBinding
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.navigation3.NavAnimOptions
import app.prefs.Preferences
import com.evsario.app_logs.AppLogger
import com.evsario.authorization.AuthStringResourceIds
import com.evsario.authorization.SetupActivity
import com.evsario.authorization.domain.login.LoginViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.jobs_interface.GetUpdateBaseJob
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import evsario.com.odp_utils.ParseUtils

/**
 * Hilt fills the lateinit fields below before onViewCreated runs, so they must not be read
 * earlier.
 */
@AndroidEntryPoint
class DownloadFragment : AuthFragment() {

    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var intentBuilder: IntentFactory

    @Inject
    lateinit var appLogs: AppLogger

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var deeplinks: ContentUriProvider

    private val authViewModel: LoginViewModel by viewModels()

    private lateinit var binding: ToolbarLayoutBinding

    /**
     * Stays false until a successful refresh arrives; the progress observer checks it before
     * navigating.
     */
    private var dataLoaded = false
    private var itemCount = 0

    fun logFinishedUpdate() {
        appLogs.logMessage("Auth_form finish GetUpdateBaseJob")
    }

    /**
     * Jobs are cancelled before being started again so that no earlier run keeps going, and then
     * the view model is asked to refresh.
     */
    private fun restartUpdate() {
        jobsRunner.cancelJobs(requireContext())
        jobsRunner.startJobs(requireContext())
        authViewModel.refresh()
    }

    // --- Observe data and handle results ---
    private fun observeUpdates() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        authViewModel.refreshResult.observe(viewLifecycleOwner) { result -> handleUpdateState(result) }
    }

    private fun handleUpdateState(state: EventResult<*>) {
        when (state) {
            is EventResult.Success<*> -> handleSuccess(state as EventResult.Success<List<Any?>>)
            is EventResult.Failure<*> -> handleError(state)
        }
    }

    private fun handleSuccess(success: EventResult.Success<List<Any?>>) {
        // The `!!` throws if a Success carries a null value.
        itemCount = success.value!!.size
        dataLoaded = true

        // With zero items, the title shows the last job's string (if lastJobId is set), and the
        // error dialog appears 2000 ms later. The `view != null` check skips the dialog if the
        // view was destroyed during the delay.
        if (itemCount == 0) {
            binding.titleText.text = GetUpdateBaseJob.lastJobId?.let { getString(it) }
            Handler(Looper.getMainLooper()).postDelayed(
                { if (view != null) showErrorDialog() },
                2000.toLong()
            )
            // Remember-me is cleared on both the failure path and the navigation path.
            prefs.setRememberMe(false)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { if (view != null) openNextScreen() },
                1000.toLong()
            )
        }
    }

    private fun handleError(error: EventResult.Failure<*>) {
        // A null result from take() leaves the title unchanged; a non-null one is cast to
        // Throwable and shown as text.
        val throwable: Throwable? = error.event.take() as Throwable?
        throwable?.let {
            binding.titleText.text = it.toString()
        }
    }

    // --- UI helpers ---
    private fun showErrorDialog() {
        // The dialog cannot be cancelled, so the user must pick OK (which finishes the activity)
        // or Retry (which restarts the update).
        AlertDialog.Builder(requireActivity())
            .setCancelable(false)
            .setPositiveButton(AuthStringResourceIds.okId) { di, _ -> closeActivityOnDismiss(di) }
            .setNegativeButton(AuthStringResourceIds.retryId) { di, _ -> retryUpdateOnDismiss(di) }
            .setMessage("Something went wrong please try again")
            .create()
            .show()
    }

    private fun closeActivityOnDismiss(di: DialogInterface) {
        di.dismiss()
        activity?.finish()
    }

    private fun retryUpdateOnDismiss(di: DialogInterface) {
        di.dismiss()
        restartUpdate()
    }

    private fun openNextScreen() {
        // The account is used only when it has offerState and the host is SetupActivity. Otherwise
        // the code falls through to opening the main screen.
        val loginResult = authViewModel.loginResult.getValue()
        if (loginResult != null) {
            val account: AccountData? = loginResult.take()
            if (account != null && account.offerState && activity is SetupActivity) {
                navigateToNext()
                prefs.setRememberMe(false)
                return
            }
        }
        // Default case
        prefs.putInt("KEY_FIRST_LOAD", 1)
        startActivity(intentBuilder.createMainIntent())
        prefs.setRememberMe(false)
        activity?.finish()
    }

    private fun isStorageLow(): Boolean {
        // 100 * 1024 * 1024 = 104,857,600 bytes, which is 100 MiB.
        val minLimit = 100 * 1024 * 1024L
        return !ParseUtils.hasEnoughFreeSpace(requireContext(), minLimit)
    }

    private fun dismissDialog(di: DialogInterface) = di.dismiss()
    private fun retryOnCancel(di: DialogInterface) {
        di.dismiss()
        restartUpdate()
    }

    private fun navigateToNext() {
            // Navigation to the public-offer deep link happens only when KEY_FIRST_LOAD is
            // non-zero.
            if (prefs.getIntOrZero("KEY_FIRST_LOAD") == 0) {
                return
            }
            val request = NavDeepLinkRequest.Builder
                .fromUri(deeplinks.getPublicOfferUri(false, prefs.getCurrentCtn()))
                .build()

            findNavController().navigate(request, NavAnimOptions.createNavOptions())

    }

    // --- Fragment lifecycle and layout ---
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleText.setText(AuthStringResourceIds.subtitleId)
        // Any running jobs are cancelled each time the view is created. Only the low-storage
        // dialog's Retry button starts them again here.
        jobsRunner.cancelJobs(requireContext())

        if (isStorageLow()) {
            AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setPositiveButton(AuthStringResourceIds.okId) { di, _ -> dismissDialog(di) }
                .setNegativeButton(AuthStringResourceIds.retryId) { di, _ -> retryOnCancel(di) }
                .setMessage(AuthStringResourceIds.lowStorageId)
                .create()
                .show()
            binding.titleText.setText(AuthStringResourceIds.lowStorageId)
        }

        // An anonymous object is used instead of a lambda so that `removeObserver(this)` can
        // detach this exact observer at 100.
        GetUpdateBaseJob.progressLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(value: Int) {
                binding.titleText.text = GetUpdateBaseJob.lastJobId?.let { getString(it) }
                binding.progressBar.progress = value.toInt()

                // This branch acts only for SetupActivity, with KEY_FIRST_LOAD at 0, after a
                // refresh has succeeded.
                if (activity is SetupActivity) {
                    if (prefs.getIntOrZero("KEY_FIRST_LOAD") == 0) {
                        if (dataLoaded) {
                            if (value == 100) {
                                navigateToNext()
                            } else {
                                logFinishedUpdate()
                            }
                        }
                    }
                }

                // Reaching 100 triggers the refresh whose result handleSuccess processes, and
                // after that no further progress values are handled.
                if (value == 100) {
                    authViewModel.refresh()
                    logFinishedUpdate()
                    GetUpdateBaseJob.progressLiveData.removeObserver(this)
                }
            }
        })

        // Registered after the progress observer, but results arrive only after the refresh runs.
        observeUpdates()
    }
}
