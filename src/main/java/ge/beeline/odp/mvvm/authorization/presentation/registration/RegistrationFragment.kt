/*
 * Drives a registration screen with a locked phone field, an SMS code field and two password
 * fields, and sends them to RegistrationViewModel.register once local checks pass. Dependencies
 * are injected in onAttach, and onViewCreated then fills and wires the fields and starts
 * observers. The submit button is enabled only while all four fields are non-blank. Resend-button
 * state arrives as a ResendState flow handled by StateCollector, while message, registration and
 * error events come back as observed view model streams. A successful registration runs the jobs
 * runner, finishes the activity and starts a new task.
 */
package ge.beeline.odp.mvvm.authorization.presentation.registration

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.data.ussdmenu.Error
import com.evsario.otp.extensions.observe
import databinding.RegistrationBinding
import events.AnalyticsEvent
import extensions.isBlank
import extensions.showKeyboard
import ge.beeline.odp.mvvm.account.build.ResendState
import ge.beeline.odp.mvvm.authorization.di.AuthorizationComponentProvider
import ge.beeline.odp.mvvm.authorization.domain.registration.RegistrationViewModel
import ge.beeline.odp.mvvm.authorization.domain.registration.RegistrationViewModelFactory
import intents.IntentBuilder
import javax.inject.Inject
import jobs.JobsRunner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Log
import evsario.com.odp_utils.Validation
import otp.OtpEventsSource
import tracking.Analytics
import ui.toast
import utils.ViewUtils
import java.util.Timer

class RegistrationFragment : BaseFragment() {
    private lateinit var binding: RegistrationBinding
    private val navArgs: RegistrationFragmentArgs by navArgs()
    private val isRegisterData: Boolean by lazy { navArgs.isRegisterData }
    /**
     * A null initialPhone becomes an empty string, so setupPhoneField falls back to the phone held
     * in the view model's current state.
     */
    private val initialPhone: String by lazy { navArgs.initialPhone ?: "" }
    private var resendTimer: Timer? = null
    /**
     * Rotates its inner drawable around its centre from 0 to 360 degrees as its level goes from 0
     * to 10000. The lazy value is built once, so if context is null on first access the inner
     * drawable stays unset for good.
     */
    private val spinnerDrawable by lazy {
        RotateDrawable().apply {
            fromDegrees = 0.0f
            toDegrees = 360.0f
            isPivotXRelative = true
            isPivotYRelative = true
            pivotX = 0.5f
            pivotY = 0.5f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_progress) }
            }
        }
    }
    /**
     * Animates the drawable's level property by name from 0 to 10000 linearly every 1000 ms and
     * repeats forever, giving one full turn per second.
     */
    private val spinnerAnimator by lazy {
        ObjectAnimator.ofInt(
            spinnerDrawable,
            "level",
            0,
            10000
        ).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    @Inject
    lateinit var factory: RegistrationViewModelFactory
    /**
     * The delegate resolves on first access, so factory must already be injected by onAttach
     * before onViewCreated reads viewModel.
     */
    private val viewModel: RegistrationViewModel by viewModels { factory }

    override fun getComponentViewModel(): BaseViewModel = viewModel
    @Inject
    lateinit var analytics: Analytics

    /**
     * The application context must implement AuthorizationComponentProvider, or this cast throws
     * when the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as AuthorizationComponentProvider)
            .component()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        resendTimer?.run {
            cancel()
            purge()
        }
        super.onDestroyView()
    }

    /**
     * The setup calls below read viewModel.currentState(), so they run after start().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("registerData $isRegisterData")
        Log.d("registerData2 ${arguments?.getBoolean("DATA")}")
        analytics.track(AnalyticsEvent.Custom("user_registration_form_view"))
        viewModel.start()
        updateTitle()
        setupPhoneField()
        setupCodeField()
        setupPasswordFields()
        setupButtons()
        launchStateCollector()
        observeViewModel()

        // Each received OTP is written into the code field, and that field's text listener then
        // re-evaluates whether submit is enabled.
        observe(otpEvents) { binding.code.setText(it) }
    }

    /**
     * Shown and hidden tags for Error start and end the spinner animation, while every other tag
     * goes through the base progress display.
     */
    override fun onTagHidden(tag: String) {
        if (tag == Error::class.java.name)
            spinnerAnimator.end()
        else
            hideProgress()
    }

    override fun onTagShown(tag: String) {
        if (tag == Error::class.java.name)
            spinnerAnimator.start()
        else
            showProgress()
    }

    /**
     * Only checks that the fields are non-blank; password equality and password rules are checked
     * in validateAndSubmit.
     */
    private val isFormValid: Boolean get() =
        !binding.phoneNumber.isBlank() && !binding.code.isBlank() && !binding.newPassword.isBlank() && !binding.repeatPassword.isBlank()

    private fun showFirstError() {
        context?.let { toast(it, R.string.password_invalid) }
    }

    private fun showPasswordMismatch() {
        binding.repeatPassword.requestFocus()
        binding.repeatPassword.setBackgroundResource(R.drawable.bg_field_error)
        context?.let { toast(it, R.string.passwords_mismatch) }
    }

    /**
     * The first failing check wins, so only one problem is reported per tap. For example, with
     * code filled and passwords "abc1" and "abc2", no field is blank, isTheSame is false, and the
     * mismatch toast is shown without reaching the password rule. The phone is not checked here;
     * it is covered by isFormValid through the button's enabled state.
     */
    private fun validateAndSubmit() {
        val pass1 = binding.newPassword.text.toString()
        val pass2 = binding.repeatPassword.text.toString()
        val isTheSame = pass1 == pass2
        val isValid = Validation.isPasswordValid(pass1)

        when {
            binding.code.isBlank() -> binding.code.setBackgroundResource(R.drawable.bg_field_error)
            binding.newPassword.isBlank() -> binding.newPassword.setBackgroundResource(R.drawable.bg_field_error)
            binding.repeatPassword.isBlank() -> binding.repeatPassword.setBackgroundResource(R.drawable.bg_field_error)
            isTheSame.not() -> showPasswordMismatch()
            isValid.not() -> showFirstError()
            else -> submitRegistration()
        }
    }

    private fun submitRegistration() {
        // The text is sent as typed, without trimming.
        viewModel.register(
            phone = binding.phoneNumber.text.toString(),
            code = binding.code.text.toString(),
            password = binding.newPassword.text.toString()
        )
    }

    private fun setupCodeField() {
        // The saved code is set before the listener is added, so restoring it does not fire the
        // listener.
        binding.code.setText(viewModel.currentState().code)
        binding.code.addTextChangedListener(
            afterTextChanged = { binding.submit.isEnabled = isFormValid }
        )
        binding.code.showKeyboard()
    }

    private fun setupButtons() {
        binding.run {
            submit.isEnabled = isFormValid
            submit.setOnClickListener { validateAndSubmit() }
            // Pressing Done on the repeat-password keyboard acts like tapping submit. Returning
            // true consumes the action, and any other action is left to default handling.
            repeatPassword.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        binding.submit.performClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.messageEvents().observe(viewLifecycleOwner) { event ->
            event.value?.let { message ->
                activity?.let { toast(it, message) }
            }
        }
        // An event with a null value is ignored. Otherwise jobs run first, the current activity
        // finishes, and the built intent starts in a new task.
        viewModel.registrationEvents().observe(viewLifecycleOwner) { event ->
            event.value ?: return@observe
            jobsRunner.run(requireContext())
            activity?.finish()
            val intent = intentBuilder.build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // For non-fatal errors the screen gets ready for a fresh code. It restarts the SMS
        // retriever, clears the error, and detaches the resend listener until a new Ready state
        // re-attaches it through another collector. Fatal errors only show the toast.
        viewModel.errorEvents().observe(viewLifecycleOwner) { event ->
            event.value?.let { error ->
                if (error.isFatal().not()) {
                    startSmsRetriever()
                    viewModel.clearError()
                    binding.resend.setOnClickListener(null)
                    launchStateCollector()
                }
                context?.let { toast(it, error.text) }
            }
        }
    }

    private fun setupPasswordFields() {
        binding.newPassword.addTextChangedListener(afterTextChanged = {
            binding.submit.isEnabled = isFormValid
        })
        binding.newPassword.showKeyboard()
        binding.repeatPassword.addTextChangedListener(afterTextChanged = {
            binding.submit.isEnabled = isFormValid
        })
        binding.repeatPassword.showKeyboard()
    }

    private fun setupPhoneField() {
        // The field is disabled, so its text changes only programmatically, and the listener still
        // keeps submit in step with it.
        val phone = initialPhone.ifEmpty { viewModel.currentState().phone }
        binding.phoneNumber.setText(phone)
        binding.phoneNumber.isEnabled = false

        binding.phoneNumber.addTextChangedListener(
            afterTextChanged = {
                binding.submit.isEnabled = isFormValid
            }
        )
    }

    private fun updateTitle() {
        // isRegisterData picks between the two titles; false or absent data gives the plain
        // registration title.
        val textId = when {
            isRegisterData -> R.string.title_register_data
            else -> R.string.title_register
        }
        binding.title.text = getString(textId)
    }

    /**
     * Maps each ResendState to the resend button. Failed shows its message and removes the click
     * handler, and Ready restores the resend label and the retry handler. The owner supplies the
     * view model and the strings, and binding comes from the outer fragment.
     */
    private inner class StateCollector(private val owner: RegistrationFragment) :
        FlowCollector<ResendState> {

        override suspend fun emit(value: ResendState) {
            emitState(state = value)
        }

        private fun emitState(state: ResendState) {
            when (state) {
                is ResendState.Failed -> binding.resend.run {
                    setOnClickListener(null)
                    text = state.message
                }
                ResendState.Ready -> binding.resend.run {
                    setOnClickListener {onRetryClick(it) }
                    text = owner.getString(R.string.resend_code)
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onRetryClick(view: View) {
            // Resends using whatever the phone field currently holds.
            owner.viewModel.resend(phone = binding.phoneNumber.text.toString())
        }
    }

    private fun launchStateCollector() {
        // repeatOnLifecycle cancels collection when the view drops below STARTED and reruns the
        // block on the next start, creating a new StateCollector each time. The whole job ends
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.emitResendState().collect(StateCollector(owner = this@RegistrationFragment))
            }
        }
    }

    private fun startSmsRetriever() {
        // Asks Play services to start listening for one incoming verification SMS, and does
        // nothing while the fragment has no context.
        context?.let { SmsRetriever.getClient(it).startSmsRetriever() }
    }

    /**
     * Supplies received OTP codes that onViewCreated writes into the code field.
     */
    @Inject
    lateinit var otpEvents: OtpEventsSource

    @Inject
    lateinit var helper: ViewUtils

    /**
     * Run with the current context just before the activity finishes after a successful
     * registration.
     */
    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var intentBuilder: IntentBuilder
}
