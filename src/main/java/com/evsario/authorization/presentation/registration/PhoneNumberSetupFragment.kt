/*
 * Runs the phone number entry screen, which sends a verification code and then moves to the next
 * step. On view creation it sets the title from args.isRegistration and prefills the field from
 * the arguments or from prefs. If both are empty, it opens the Google Identity phone number hint
 * picker, whose result is saved in prefs and placed in the field. The Next button, or the
 * keyboard's Done action, calls vm.sendCode. Each codeSent event shows a dialog whose OK button
 * navigates on by deep link when hasCode() is false. OTP events are copied into
 * vm.accountBuilder.confirmationCode while the fragment is created.
 */
package com.evsario.authorization.presentation.registration

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.evsario.authorization.R
import com.evsario.authorization.databinding.FragmentPhoneNumberSetupBinding
import app.navigation3.NavAnimOptions
import app.prefs.Preferences
import app.esim.otp.OtpEventSource
import app.navigation2.ContentUriProvider
import keyboard.KeyboardHelper
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.showToastMessage
import com.evsario.components.BaseViewModel
import com.evsario.otp.extensions.collectOtpWhenCreated
import com.evsario.authorization.domain.registration.RegistrationViewModel
import javax.inject.Inject
import kotlin.text.take
import evsario.com.odp_utils.ParseUtils
import appinfo.AppInfoProvider

open class PhoneNumberSetupFragment : PhoneNumberSetupBaseFragment(R.layout.fragment_phone_number_setup) {
    private val binding by viewBinding(FragmentPhoneNumberSetupBinding::bind)
    private val args by navArgs<PhoneNumberSetupFragmentArgs>()

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var appInfo: AppInfoProvider

    @Inject
    lateinit var otpEvents: OtpEventSource

    @Inject
    lateinit var deeplinks: ContentUriProvider

    private val isRegistrationFlow by lazy { args.isRegistration }

    private val vm by viewModels<RegistrationViewModel>()

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. Any exception while reading the result is caught and
     * only printed, so a failed read leaves the field untouched.
     */
    private val phoneHintLauncher = registerForActivityResult(StartIntentSenderForResult()) {
        try {
            val helper = Identity.getSignInClient(requireActivity())
            val intent = it.data
            val phoneNumber = helper.getPhoneNumberFromIntent(intent)
            // Prefs get the digits only; a hint longer than 9 characters puts the last 9 digits
            // in the field, and a shorter hint goes in as returned.
            val correctNumber = ParseUtils.removeNonDigits(phoneNumber)
            prefs.putString("KEY_HE_MSISDN", correctNumber)
            // Checks the raw hint's length, so formatting characters count: "+12 345 678 901" has
            // 15 characters, becomes "12345678901", and the field gets "345678901".
            if (phoneNumber.length > 9) {
                binding.maskedInput.setText(correctNumber.takeLast(9))
            } else {
                binding.maskedInput.setText(phoneNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the given string as the account builder's confirmationCode; its only caller is the
     * OTP collector set up in onViewCreated.
     */
    private fun cachePhoneNumber(it: String) {
        vm.accountBuilder.confirmationCode = it
    }

    /**
     * Asks for the hint intent asynchronously and launches it on success; on failure it only
     * prints, and the field stays empty.
     */
    private fun setupPhoneHintPicker(context: Context) {
        val request = GetPhoneNumberHintIntentRequest.builder().build()
        Identity.getSignInClient(context)
            .getPhoneNumberHintIntent(request)
            .addOnSuccessListener { result: PendingIntent -> startIntentSenderForResult(
                result,
            ) }
            .addOnFailureListener { e: Exception -> e.printStackTrace() }
    }

    /**
     * Wraps the PendingIntent for phoneHintLauncher; a launch exception is printed instead of
     * crashing the screen.
     */
    private fun startIntentSenderForResult(
        intent: PendingIntent
    ) {
        try {
            phoneHintLauncher.launch(IntentSenderRequest.Builder(intent).build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the field text as the login, then builds the deep link from the same text. In the
     * registration flow it goes to the public offer URI with true; otherwise it goes to the
     * registration URI with false. A navigation exception is printed and the screen stays.
     */
    private fun navigateNext() {
        try {
            val phoneNumber = binding.maskedInput.text.toString()
            vm.accountBuilder.login = phoneNumber

            if (isRegistrationFlow) {
                val uri = deeplinks.getPublicOfferUri(true, phoneNumber)
                val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
                val options = NavAnimOptions.createNavOptions()
                findNavController().navigate(request, options)
            } else {
                val uri = deeplinks.getRegistrationUri(false, phoneNumber)
                val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
                val options = NavAnimOptions.createNavOptions()
                findNavController().navigate(request, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupActionButton() {
        binding.next.setOnClickListener {
            val phoneNumber = binding.maskedInput.text.toString()
            // Empty input is ignored; the reply to sendCode arrives later through vm.codeSent in
            // observeState.
            if (phoneNumber.isNotEmpty()) {
                KeyboardHelper.hideKeyboard(binding.maskedInput)
                vm.sendCode(phoneNumber)
            }
        }
    }

    private fun observeState() {
        // Only a non-null payload from take() is toasted.
        vm.errors.observe(viewLifecycleOwner) { event -> event.take()?.let { activity?.showToastMessage(it) } }
        vm.codeSent.observe(viewLifecycleOwner) {
            val error = it.take()
            error?.let { e ->
                if (!e.hasCode()) {
                    vm.logout()
                    startSmsRetriever()
                }

                val alertBuilder = androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.Style_App_AlertDialog)
                    .setMessage(e.getText())
                    .setPositiveButton(R.string.ok) { _, _ ->
                        if (e.hasCode()) return@setPositiveButton
                        navigateNext()
                    }
                    .create()
                alertBuilder.show()
            }
        }
    }

    private fun setupInput() {
        // An argument number wins over prefs. take(9) keeps the first nine characters, so
        // "123456789012" shows "123456789", unlike the hint path, which keeps the last nine
        // digits.
        val phoneNumber = args.phoneNumber ?: prefs.getPhoneNumber()
        if (phoneNumber.isNotEmpty()) {
            binding.maskedInput.setText(phoneNumber.take(9))
        } else {
            // The hint picker opens only when neither source gives a number.
            setupPhoneHintPicker(requireContext())
        }
        binding.maskedInput.apply {
            setOnClickListener {
                error = null
                requestFocus()
            }

            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) error = null
            }
            // Done goes through the same click path as the Next button and returns true to consume
            // the action; other actions return false and keep their default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.next.performClick()
                    KeyboardHelper.hideKeyboard(binding.maskedInput)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun updateTitle() {
        binding.hintText.text =
            getString(if (isRegistrationFlow) R.string.enter_phone_number else R.string.enter_phone_relogin)
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private fun startSmsRetriever() {
        context?.let {
            SmsRetriever.getClient(it).startSmsRetriever()
        }
    }

    /**
     * Input setup and observers come after the title. The OTP collector is tied to the created
     * state through collectOtpWhenCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        setupInput()
        observeState()
        setupActionButton()
        collectOtpWhenCreated(otpEvents) {
            cachePhoneNumber(it)
        }
        // Debug builds append ".debug" to the formatted footer, so "footer" becomes
        // "footer.debug".
        if (appInfo.isDebug()) {
            binding.footerText.text = String.format("%s.%s", getString(R.string.footerV, appInfo.getVersionName()), "debug")
        } else {
            binding.footerText.text = getString(R.string.footerV, appInfo.getVersionName())
        }
    }

    /**
     * Gives the base fragment this screen's RegistrationViewModel.
     */
    override fun getViewModel(): BaseViewModel? = vm


    /**
     * Restores the Next button and hides the progress indicator, the reverse of onPositive.
     */
    override fun onNegative() {
        binding.progress.hide()
        binding.next.show()
    }

    override fun onPositive() {
        binding.progress.show()
        binding.next.hide()
    }
}
