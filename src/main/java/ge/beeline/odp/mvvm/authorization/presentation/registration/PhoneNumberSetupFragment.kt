/*
 * Collects a phone number, prefilled from navigation arguments, stored prefs or the Google
 * Identity phone-number hint picker, and submits it to RegistrationViewModel for checking.
 * Dependencies are injected in onAttach, and the view model's factory is read from the injected
 * field, so injection must happen first. The next button, or the keyboard's Done action, calls
 * checkPhoneNumber, and the outcome arrives through errorEvent as a dialog. Pressing OK on a
 * non-fatal result saves the number and navigates by deep link to registration or verification,
 * depending on the isRegistration argument. OTP codes observed while the view exists are stored in
 * the view model's registration data.
 */
package ge.beeline.odp.mvvm.authorization.presentation.registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.R
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.evsario.components.BaseFragment
import com.evsario.components.Presenter
import com.evsario.data.ussdmenu.Error
import com.evsario.otp.extensions.observeOtp
import databinding.FragmentPhoneNumberSetupBinding
import events.OtpEvents
import extensions.gone
import extensions.visible
import ge.beeline.odp.mvvm.authorization.di.AuthorizationComponentProvider
import ge.beeline.odp.mvvm.authorization.domain.registration.RegistrationFactory
import ge.beeline.odp.mvvm.authorization.domain.registration.RegistrationViewModel
import javax.inject.Inject
import links.Deeplinks
import navigation.defaultNavOptions
import evsario.com.odp_utils.OdpUtils
import storage.Prefs
import utils.HideKeyboard

class PhoneNumberSetupFragment : BaseFragment() {

    private lateinit var binding: FragmentPhoneNumberSetupBinding
    /**
     * Navigation arguments supply isRegistration and an optional phoneNumber that takes precedence
     * over the stored one.
     */
    private val args: RegistrationDirections by navArgs()

    /**
     * The view model doubles as the presenter, so reading it here needs factory to be injected
     * already.
     */
    override fun createPresenter(): Presenter = viewModel

    private val isRegistrationFlow: Boolean by lazy { args.isRegistration }

    @Inject
    lateinit var factory: RegistrationFactory
    /**
     * factoryProducer reads the lateinit factory on first access, so touching viewModel before
     * onAttach throws UninitializedPropertyAccessException.
     */
    private val viewModel: RegistrationViewModel by viewModels(
        factoryProducer = { factory }
    )

    @Inject
    lateinit var otpEvents: OtpEvents

    @Inject
    lateinit var deeplinks: Deeplinks

    @Inject
    lateinit var prefs: Prefs


    private
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Any exception from reading the result is printed and leaves
     * the field unchanged.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        try {
            val credentialBundle = Identity.getSignInClient(requireActivity()).getPhoneNumberFromIntent(result.data)


            // The stored value is the whole hint with non-digits removed, while a hint longer than
            // 9 characters puts the last 9 digits in the field. For example, "+12345678901" is
            // stored as "12345678901" and shown as "345678901".
            prefs.putString("KEY_HE_MSISDN", OdpUtils.removeNonDigits(credentialBundle))

            // A hint of 9 characters or fewer is set exactly as returned, without removing
            // non-digits.
            if (credentialBundle.length > 9){
                binding.phoneNumber.setText(OdpUtils.removeNonDigits(credentialBundle).takeLast(9))
            } else {
                binding.phoneNumber.setText(credentialBundle)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AuthorizationComponentProvider).authorizationComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhoneNumberSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setButtonText()
        setupPhoneField()
        observeViewModel()
        setupNextButton()
        // Each OTP received from otpEvents is saved for use by later registration steps.
        observeOtp(otpEvents){ otp ->
            run {
                viewModel.registrationData.saveOtp(otp)
            }
        }
    }

    /**
     * Hiding the next button while loading keeps a second check from being started.
     */
    override fun showLoading() {
        binding.progress.visible()
        binding.next.gone()
    }

    override fun hideLoading() {
        binding.progress.gone()
        binding.next.visible()
    }

    private fun navigateNext() {
        try{
            // Reads the field's current text when OK is pressed and saves it before navigating.
            val number = binding.phoneNumber.text.toString()
            viewModel.registrationData.savePhoneNumber(number)

            // The two flows use different deep links and pass opposite boolean flags along with
            // the number.
            if (isRegistrationFlow) {
                findNavController().navigate(
                    NavDeepLinkRequest.Builder.fromUri(deeplinks.registrationUri(true, number)).build(),
                    defaultNavOptions()
                )
            } else {
                findNavController().navigate(
                    NavDeepLinkRequest.Builder.fromUri(deeplinks.verificationUri(false, number)).build(),
                    defaultNavOptions()
                )
            }

        } catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Asks Play services for a hint PendingIntent, wraps it in an IntentSenderRequest and launches
     * resultLauncher. If either step fails, the error is only printed and the field stays empty.
     */
    private fun requestPhoneHint(context: Context) {
        val signInClient = Identity.getSignInClient(context)

        val request = GetPhoneNumberHintIntentRequest.builder().build()
        signInClient.getPhoneNumberHintIntent(request)
            .addOnSuccessListener { pendingIntent ->
                try {
                    val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent).build()
                    resultLauncher.launch(intentSenderRequest)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
            }
    }

    private fun setupNextButton(){
        binding.next.setOnClickListener {
            val number = binding.phoneNumber.text.toString()
            // Empty input is ignored silently, with no error shown.
            if (number.isNotEmpty()) {
                HideKeyboard.hide(binding.phoneNumber)
                viewModel.checkPhoneNumber(number)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { result ->
            val error = result.getContentIfNotHandled() as Error? ?: return@observe

            // A non-fatal error marks the number as accepted before the dialog appears.
            if (!error.isFatal) {
                viewModel.onNumberAccepted()
                stopSmsRetriever()
            }
            AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setMessage(error.message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    if (error.isFatal) return@setPositiveButton
                    navigateNext()
                }
                .create()
                .show()
        }

    }

    private fun stopSmsRetriever(){
        context?.let {
            val client = SmsRetriever.getClient(it)
            client.startSmsRetriever()
        }
    }

    private fun setButtonText() {
        binding.subtitle.text = if (isRegistrationFlow) {
            getString(R.string.phone_setup_registration_subtitle)
        } else {
            getString(R.string.phone_setup_default_subtitle)
        }
    }

    private fun setupPhoneField() {
        // An empty value from either source opens the hint picker instead of prefilling the field.
        val phoneNumber = args.phoneNumber ?: prefs.msisdn

        if(phoneNumber.isNotEmpty()){
            // Keeps the first 9 characters, so "1234567890" shows "123456789". The hint path keeps
            // the last 9 instead.
            binding.phoneNumber.setText(phoneNumber.take(9))
        } else {
            requestPhoneHint(requireContext())
        }

        binding.phoneNumber.apply {
            setOnClickListener {
                // Clicking or focusing the field clears any error shown on it.
                setError(null)
                it.requestFocus()
            }
            setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    setError(null)
                }
            }
        }

        binding.phoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Routing Done through the next button applies the same empty check. Returning
                // true consumes the action.
                binding.next.performClick()
                HideKeyboard.hide(binding.phoneNumber)
                true
            } else {
                false
            }
        }
    }

}
