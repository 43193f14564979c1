/*
 * Runs a phone-and-password login screen: it sends the entered credentials to LoginViewModel and
 * reacts to its one-shot success and error events. Dependencies are injected in onAttach, before
 * onViewCreated uses them to wire the inputs, prefill the phone number and observe the view model.
 * A stored phone number is used if present; otherwise the Identity phone number hint picker is
 * launched, and its result goes to preferences and the field. A successful login starts background
 * jobs, then either navigates to a first-load destination or finishes this activity and starts the
 * one built by intentBuilder.
 */
package ge.beeline.odp.mvvm.authorization.presentation.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.evsario.app_logs.AppLogs
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Event
import com.evsario.data.model.AccountData
import events.AnalyticsEvent
import extensions.setupPasswordField
import extensions.showMessage
import features.Feature
import features.FeaturesAccess
import ge.beeline.odp.databinding.FragmentLoginBinding
import ge.beeline.odp.mvvm.authorization.di.AuthorizationComponentProvider
import ge.beeline.odp.mvvm.authorization.domain.login.LoginViewModel
import ge.beeline.odp.mvvm.authorization.domain.login.LoginViewModelFactory
import ge.beeline.odp.mvvm.authorization.presentation.registration.RegistrationDirections
import intents.IntentBuilder
import javax.inject.Inject
import jobs.JobsRunner
import nav.defaultNavOptions
import evsario.com.odp_utils.clearPhoneMask
import evsario.com.odp_utils.formatPhoneNumber
import preferences.Preferences
import res.Drawables
import res.Ids
import res.Layouts
import survey.SmartSurvey
import tracking.Analytics
import viewbinding.viewBinding

class LoginFragment : BaseFragment(Layouts.fragment_login) {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentLoginBinding.bind(fragment.requireView())
    }

    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var intentBuilder: IntentBuilder

    @Inject
    lateinit var factory: LoginViewModelFactory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var featuresAccess: FeaturesAccess

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var appLogs: AppLogs

    @Inject
    lateinit var smartSurvey: SmartSurvey

    /**
     * Starts true and is not reassigned here; onLoginResult writes it to preferences on the
     * non-first-load path, separately from the switch state sent with the login call.
     */
    private var keepSignedIn = true

    private val viewModel: LoginViewModel by viewModels { factory }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created; registering later would throw when launching.
     */
    private val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            onPhoneHintResult(result)
        }

    /**
     * Injection must finish here, before onViewCreated reads the lateinit fields and the
     * viewModels factory; the cast fails with ClassCastException if the application does not
     * implement AuthorizationComponentProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AuthorizationComponentProvider)
            .provideAuthorizationComponent()
            .inject(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.logEvent(AnalyticsEvent.ScreenView("Login_form_view"))

        binding.rememberMe.setBackgroundResource(Drawables.remember_me_track)
        binding.rememberMe.setThumbResource(Drawables.remember_me_thumb)

        appLogs.log("Open Auth_form")

        binding.run {
            rememberMeLabel.setOnClickListener {
                rememberMe.performClick()
            }
            registerButton.setOnClickListener {
                openRegistration()
            }
            // Pressing Done on the keyboard reuses the login button path; returning true consumes
            // the action, while any other action returns false and keeps default handling.
            password.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginButton.performClick()
                    return@setOnEditorActionListener true
                }
                false
            }
            loginButton.setOnClickListener {
                onLoginClick()
            }
            password.setupPasswordField()
            // Clearing the error on click or on gaining focus removes a stale validation message
            // as soon as the user returns to the field.
            phoneNumber.run {
                setOnClickListener {
                    error = null
                    it.requestFocus()
                }
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) error = null
                }
            }
        }

        prefillPhoneNumber(binding.phoneNumber)

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // no callback touches a binding that no longer exists.
        viewModel.loginResult().observe(viewLifecycleOwner) {
            onLoginResult(it)
        }

        viewModel.requestError().observe(viewLifecycleOwner) { data ->
            onRequestError(view, data)
        }
    }

    override fun baseViewModel(): BaseViewModel {
        return viewModel
    }

    private fun openRegistration() {
        // The registration screen receives the phone text with its mask removed.
        findNavController().navigate(
            Ids.action_login_to_registration,
            RegistrationDirections(binding.phoneNumber.text.toString().clearPhoneMask(), false).toBundle(),
            defaultNavOptions()
        )
    }

    /**
     * The phone text is passed exactly as shown in the field, without clearPhoneMask; the progress
     * shown afterwards is hidden again by onLoginResult or onRequestError.
     */
    private fun onLoginClick() {
        viewModel.login(
            number = binding.phoneNumber.text.toString(),
            password = binding.password.text.toString(),
            keepSignedIn = binding.rememberMe.isChecked
        )
        showProgress()
    }

    private fun onLoginResult(result: Event<AccountData>) {
        // Only an unhandled event continues, so redelivery of an already handled event is ignored.
        result.getContentIfNotHandled() ?: return
        analytics.trackLoginResult()

        jobsRunner.startJobs(requireContext())

        hideProgress()

        // A missing KEY_FIRST_LOAD reads as the default 0, so a first login goes to the first-load
        // destination instead of restarting the activity.
        if (prefs.getInt("KEY_FIRST_LOAD", 0) == 0) {
            findNavController().navigate(
                Ids.first_load_destination,
                null,
                defaultNavOptions()
            )
        } else {
            // The current activity is finished before the new one is started; the keep-signed-in
            // flag and the optional survey follow, and recreate runs last.
            activity?.finish()
            startActivity(intentBuilder.build())
            prefs.setKeepSignedIn(keepSignedIn)

            //smart survey
            if (featuresAccess.isEnabled(Feature.SMART_SURVEY) && prefs.isSmartSurveyEnabled()) {
                // Survey start failures are caught and only printed, so they never stop the login
                // flow.
                try {
                    smartSurvey.start()
                } catch (exc: Exception) {
                    exc.printStackTrace()
                }
            }

            requireActivity().recreate()
        }
    }

    private fun onRequestError(view: View, result: Event<String>) {
        // A null result means the event was already handled, so nothing is shown twice; on a new
        // error both fields are cleared after the message.
        val message = result.getContentIfNotHandled() ?: return

        hideProgress()
        view.showMessage(message)
        binding.phoneNumber.setText(null)
        binding.password.setText(null)
    }

    private fun onPhoneHintResult(result: ActivityResult) {
        try {
            // getPhoneNumberFromIntent throws when the result has no number, for example if the
            // picker was dismissed; the catch leaves the field untouched in that case.
            val hintFromPicker = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)
            prefs.putString("KEY_HE_MSISDN", hintFromPicker)
            // The full hint is stored, but only the last nine characters are shown, e.g.
            // "+1234567890123" becomes "567890123" before formatting.
            binding.phoneNumber.setText(hintFromPicker.takeLast(9).formatPhoneNumber())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestPhoneHint(context: Context) {
        // Construct a request object for phone number hint.
        val request = GetPhoneNumberHintIntentRequest.builder().build()

        // Launch the phone number hint picker
        // on successful completion
        Identity.getSignInClient(context)
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener {
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(it).build()
                    // Launching can fail if the fragment is no longer in a state to start an
                    // activity, so this is wrapped in its own try.
                    intentSenderLauncher.launch(intentSenderRequest)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
            }
    }

    /**
     * The view is used only for its context; a non-blank stored number wins and skips the hint
     * picker.
     */
    private fun prefillPhoneNumber(view: View) {
        val number = prefs.getPhoneNumber()
        if (number.isNotBlank()) {
            binding.phoneNumber.setText(number.takeLast(9))
            return
        }
        requestPhoneHint(view.context)
    }
}
