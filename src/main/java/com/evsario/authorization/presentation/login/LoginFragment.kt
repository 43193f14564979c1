/*
 * Runs the phone-and-password login screen. It fills the phone field from a stored number or from
 * the system phone-number hint, passes the typed credentials and the switch state to
 * LoginViewModel, and reacts to the view model's one-shot result and error events. On success it
 * starts the analytics session and runs jobs. It then either navigates to another auth destination
 * while KEY_FIRST_LOAD is still 0, or finishes the activity and starts the main one. On error it
 * shows a snackbar and clears both fields.
 */
package com.evsario.authorization.presentation.login

import by.kirich1409.viewbindingdelegate.viewBinding
import jobs.JobsRunner
import app.prefs.Preferences
import app.analytics.event.AppEvent
import app.codes.CodeFilter
import app.codes.ServiceCode
import app.navigation2.IntentFactory
import app.navigation3.NavAnimOptions
import app.ui.extensions.setupErrorClearing
import app.ui.extensions.showSnackbar
import app.view.SettingsView
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.app_logs.AppLogger
import com.evsario.authorization.AuthDrawableResourceIds
import com.evsario.authorization.AuthLayoutResourceIds
import com.evsario.authorization.AuthStringResourceIds
import com.evsario.authorization.AuthViewResourceIds
import com.evsario.authorization.databinding.FragmentLoginBinding
import com.evsario.authorization.domain.login.LoginViewModel
import com.evsario.authorization.presentation.registration.PhoneNumberSetupFragmentArgs
import com.evsario.components.BaseViewModel
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.vicmikhailau.maskededittext.MaskedEditText
import android.content.Context
import android.app.PendingIntent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.StringUtils
import appinfo.AppInfoProvider
import javax.inject.Inject

class LoginFragment : LoginBaseFragment(AuthLayoutResourceIds.authLayoutId4) {

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var appLogs: AppLogger

    @Inject
    lateinit var smartSurvey: SettingsView

    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var intentBuilder: IntentFactory

    @Inject
    lateinit var appInfo: AppInfoProvider

    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var featuresAccess: CodeFilter

    private val binding by viewBinding { fragment: Fragment ->
        FragmentLoginBinding.bind(fragment.requireView())
    }

    /**
     * Stored as prefs.rememberMe on the success path that opens the main screen.
     */
    private var sessionFlag = true

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Hands the base class the same view model instance that this fragment observes.
     */
    override fun getViewModel(): BaseViewModel = loginViewModel

    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. Every hint result is routed to handlePhoneHintResult.
     */
    private val phoneHintLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> handlePhoneHintResult(result) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.trackEvent(AppEvent.LoginFormViewEvent(requireContext()))

        // Debug builds append ".debug" to the formatted version string, so a caption reading
        // "Version X" becomes "Version X.debug".
        if (appInfo.isDebug) {
            binding.captionFour.text = "%s.%s".format(
                getString(
                    AuthStringResourceIds.authStringId10,
                    appInfo.versionName
                ),
                "debug"
            )
        } else {
            binding.captionFour.text =
                getString(AuthStringResourceIds.authStringId10, appInfo.versionName)
        }
        binding.switchControl.setBackgroundResource(AuthDrawableResourceIds.authDrawableId2)
        binding.switchControl.setThumbResource(AuthDrawableResourceIds.authDrawableId4)

        logAuthFormOpened()

        // performClick toggles the switch the same way a direct tap would, so the caption acts as
        // part of the control.
        binding.captionOne.setOnClickListener { binding.switchControl.performClick() }

        binding.titleText.setOnClickListener {
            // Opens phone-number setup, carrying over the normalized contents of the phone field
            // so the user need not retype it.
            findNavController().navigate(
                AuthViewResourceIds.authViewId2,
                PhoneNumberSetupFragmentArgs(
                    ParseUtils.normalizePhone(binding.phoneNumber.text.toString()),
                    false
                ).toBundle(),
                NavAnimOptions.createNavOptions()
            )
        }

        // Only the keyboard's Done action submits the form. Other actions return false so the
        // default editor handling still runs.
        binding.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            binding.confirmButton.performClick()
            true
        }

        binding.confirmButton.setOnClickListener {
            loginViewModel.login(
                phoneNumber = binding.phoneNumber.text.toString(),
                password = binding.password.text.toString(),
                rememberMe = binding.switchControl.isChecked
            )

            // The loading state is cleared only in the result and error observers, so each login
            // call relies on one of them firing.
            showLoading()
        }

        binding.password.setupErrorClearing()

        // A phone error message stays visible until the field is tapped or gains focus.
        binding.phoneNumber.apply {
            setOnClickListener {
                error = null
                requestFocus()
            }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) error = null }
        }

        binding.phoneNumber.fillPhoneNumber()

        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so a late result never touches a dead binding.
        loginViewModel.loginResult.observe(viewLifecycleOwner) { event ->
            val accountData = event.take()
            // A null from take() ends handling here, so the session start, jobs and navigation run
            // only once, for a non-null account; a redelivered result is ignored.
            if (accountData == null) return@observe
            analytics.startSession()

            jobsRunner.runJobs(requireContext())
            dismissLoading()

            // A missing key reads as 0, so a device with no stored value takes the navigation
            // branch.
            if (prefs.getInt("KEY_FIRST_LOAD", 0) == 0) {
                findNavController().navigate(
                    AuthViewResourceIds.authViewId41,
                    null,
                    NavAnimOptions.createNavOptions()
                )
            } else {
                activity?.finish()
                startActivity(intentBuilder.createMainIntent())
                prefs.rememberMe = sessionFlag
                // The survey reset runs only when the feature is allowed and the user is
                // registered. Its exceptions are printed rather than thrown, so the rest of the
                // success path still runs.
                if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY) && prefs.isRegistered) {
                    try {
                        smartSurvey.reset()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!requireActivity().isFinishing) requireActivity().recreate()
            }
        }

        // Like the result observer, a null from take() skips handling. A real message closes
        // loading and wipes both inputs for a fresh attempt.
        loginViewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            val message = event.take()
            if (message == null) return@observe
            dismissLoading()
            view.showSnackbar(message)
            binding.phoneNumber.setText(null)
            binding.password.setText(null)
        }
    }

    // Uses the stored number if present, otherwise asks the system for a phone number hint
    private fun MaskedEditText.fillPhoneNumber() {
        // Trimming with takeLast(9) keeps the final nine characters, so a 12-digit value loses its
        // first three. A value of nine characters or fewer is kept whole.
        val phoneMsisdn = prefs.getPhoneNumber2()
        if (phoneMsisdn.isNotBlank()) {
            binding.phoneNumber.setText(phoneMsisdn.takeLast(9))
        } else requestPhoneHint(context)
    }

    private fun requestPhoneHint(context: Context) {
        val request: GetPhoneNumberHintIntentRequest =
            GetPhoneNumberHintIntentRequest.builder().build()
        // The hint request is asynchronous. A failure is only printed, which leaves the phone
        // field empty.
        Identity.getSignInClient(context).getPhoneNumberHintIntent(request)
            .addOnSuccessListener { launchPhoneHint(it) }
            .addOnFailureListener { it.printStackTrace() }
    }

    private fun launchPhoneHint(it: PendingIntent) {
        try {
            // Launch failures are caught here so a missing hint flow cannot crash the login
            // screen.
            phoneHintLauncher.launch(IntentSenderRequest.Builder(it).build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If reading the number from the result throws, nothing is stored or shown.
     */
    private fun handlePhoneHintResult(it: ActivityResult) {
        try {
            val msisdn =
                Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(it.data)

            // The full number is saved before trimming, while the field gets only its last nine
            // characters, formatted by StringUtils.
            prefs.putString("KEY_HE_MSISDN", msisdn)
            binding.phoneNumber.setText(StringUtils.formatNumber(msisdn.takeLast(9)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logAuthFormOpened() {
        // Runs on every onViewCreated, so returning to this screen logs the message again.
        appLogs.logMessage("Open Auth_form")
    }
}
