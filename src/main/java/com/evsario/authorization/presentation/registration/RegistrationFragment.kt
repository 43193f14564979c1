/*
 * Drives a form where the user confirms a phone number with an SMS code and sets a new password,
 * for either registration or password recovery. Every field has a text watcher that re-runs
 * isFormFilled to enable or disable the submit button, and a click then runs stricter checks
 * before calling RegistrationViewModel.resetPassword. The view model's timerFlow switches the hint
 * text between a countdown and a resend-code link. codeSent events restart SMS retrieval and the
 * timer collection. A result from results starts background jobs and replaces the activity with
 * the main screen.
 */
package com.evsario.authorization.presentation.registration

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import appinfo.AppInfoProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.authorization.R
import com.evsario.authorization.databinding.FragmentRegistrationBinding
import com.evsario.authorization.domain.registration.RegistrationViewModel
import com.evsario.authorization.domain.timer.TimerState
import com.evsario.authorization.presentation.registration.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.otp.extensions.collectOtpWhenCreated
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.event.AppEvent
import app.navigation2.IntentFactory
import jobs.JobsRunner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.AppLog
import evsario.com.odp_utils.StringUtils
import app.esim.otp.OtpEventSource
import app.prefs.Preferences
import app.ui.extensions.showToast
import app.ui.extensions.showToastMessage
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.isTextEmpty
import app.ui.extensions.setupErrorClearing
import java.util.Timer
import javax.inject.Inject

@AndroidEntryPoint
class RegistrationFragment() : BaseFragment(R.layout.fragment_registration) {
    @Inject
    lateinit var otpEvents: OtpEventSource
    @Inject
    lateinit var jobsRunner: JobsRunner
    @Inject
    lateinit var intentBuilder: IntentFactory
    @Inject
    lateinit var appInfo: AppInfoProvider
    private var timer: Timer? = null
    private var timerJob: Job? = null
    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var settings: Preferences

    /**
     * Bound through requireView(), so it may be read only between view creation and onDestroyView.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentRegistrationBinding.bind(fragment.requireView())
    }

    private val args by navArgs<RegistrationFragmentArgs>()

    private val registerMode by lazy {
        args.isRegistration
    }
    /**
     * Empty when the argument is null; setupPhoneField then falls back to the login held by the
     * view model's accountBuilder.
     */
    private val initialPhone by lazy {
        args.phoneNumber.orEmpty()
    }

    /**
     * Spins the progress icon a full turn around its own center; the inner drawable stays null if
     * the fragment has no context when this is first read.
     */
    private val progressDrawable by lazy {
        RotateDrawable().apply {
            fromDegrees = 0f
            toDegrees = 360f
            isPivotXRelative = true
            isPivotYRelative = true
            pivotX = 0.5f
            pivotY = 0.5f
            drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_progress) }
        }
    }

    /**
     * RotateDrawable maps level 0..10000 onto fromDegrees..toDegrees, so this gives one linear
     * 360-degree turn per second, repeated without end.
     */
    private val progressAnimator by lazy {
        ObjectAnimator.ofInt(progressDrawable, "level", 0, 10000).apply {
            duration = 1000
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * A result tagged with the Error class name only stops the spinner; any other tag dismisses
     * the loading state.
     */
    override fun onNegativeResult(tag: String) {
        if (tag == Error::class.java.name) {
            progressAnimator.end()
        } else {
            dismissLoading()
        }
    }

    /**
     * Mirrors onNegativeResult: the Error tag restarts the spinner, any other tag shows loading.
     */
    override fun onPositiveResult(tag: String) {
        if (tag == Error::class.java.name) {
            progressAnimator.start()
        } else {
            showLoading()
        }
    }

    private val viewModel: RegistrationViewModel by viewModels()

    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * Fields are passed as typed, with no trimming; the same resetPassword call serves both
     * registration and recovery.
     */
    private fun submitRegistration() {
        val phone = binding.phoneNumber.text.toString()
        val password = binding.newPassword.text.toString()
        val code = binding.code.text.toString()

        viewModel.resetPassword(phone, code, password)
    }

    private fun onSubmitClick(view: View) = onSubmitClicked()

    /**
     * Checks stop at the first failure: empty code, empty new password, empty repeat, then
     * mismatch, then password rules. For example, with a code entered and passwords "abc1" and
     * "abc2", only the mismatch toast appears and isValidPassword's result is ignored.
     */
    private fun onSubmitClicked() {
        val newPassword = binding.newPassword.text.toString()
        val repeatedPassword = binding.repeatPassword.text.toString()
        val isSame = newPassword == repeatedPassword
        val isPasswordValid = StringUtils.isValidPassword(newPassword)

        if (binding.code.isTextEmpty()) {
            binding.code.setBackgroundResource(R.drawable.bg_input_error)
            return
        }
        if (binding.newPassword.isTextEmpty()) {
            binding.newPassword.setBackgroundResource(R.drawable.bg_input_error)
            return
        }
        if (binding.repeatPassword.isTextEmpty()) {
            binding.repeatPassword.setBackgroundResource(R.drawable.bg_input_error)
            return
        }
        if (!isSame) {
            showPasswordMismatch()
            return
        }
        if (!isPasswordValid) {
            showPasswordError()
            return
        }

        submitRegistration()
    }

    private fun showPasswordMismatch() {
        binding.repeatPassword.requestFocus()
        binding.repeatPassword.setBackgroundResource(R.drawable.bg_input_error)
        context?.showToast(R.string.error_passwords_do_not_match)
    }

    private fun showPasswordError() {
        context?.showToast(R.string.error_invalid_password)
    }

    /**
     * Only the IME Done action is consumed and turned into a submit click; other actions return
     * false so the system handles them.
     */
    private fun onEditorAction(v: TextView, id: Int, event: KeyEvent?): Boolean {
        if (id == EditorInfo.IME_ACTION_DONE) {
            binding.submitButton.performClick()
            return true
        }
        return false
    }

    /**
     * The phone field is part of the check even though it is disabled, so an empty prefilled phone
     * keeps submit disabled.
     */
    private fun isFormFilled(): Boolean {
        if (binding.phoneNumber.isTextEmpty()) return false
        if (binding.code.isTextEmpty()) return false
        // Password fields
        if (binding.newPassword.isTextEmpty()) return false
        if (binding.repeatPassword.isTextEmpty()) return false
        return true
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer?.purge()
        super.onDestroyView()
    }

    /**
     * take() returns null once the event has been consumed, so a re-delivered value does nothing.
     * An error without a code starts SMS retrieval, logs out, and restarts the countdown; its text
     * is shown as a toast in every case.
     */
    private fun handleError(event: OnceValue<Error>) {
        val error = event.take() ?: return
        if (!error.hasCode()) {
            startSmsRetriever()
            viewModel.logout()
            binding.hintText.setOnClickListener(null)
            startTimerCollection()
        }
        context?.showToastMessage(error.text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        AppLog.debug("registerData ${registerMode}")
        AppLog.debug("registerData2 ${arguments?.getBoolean("DATA")}")
        analytics.trackEvent(AppEvent.RegistrationFormViewEvent(requireContext()))

        // reset runs before the setup steps, which read the view model's accountBuilder to prefill
        // fields.
        viewModel.reset()

        updateTitle()
        setupPhoneField()
        setupCodeField()
        setupPasswordFields()
        setupButtons()
        // Started here and restarted from handleError; each call cancels the previous collector.
        startTimerCollection()

        observeViewModel()

        // OTP collection
        collectOtpWhenCreated(otpEvents) { code ->
            setCodeText(code)
        }

        // Debug builds append ".debug" to the formatted version label.
        if (appInfo.isDebug()) {
            val version = getString(R.string.version_format, appInfo.versionName)
            binding.labelText.text = String.format("%s.%s", version, "debug")
        } else {
            binding.labelText.text = getString(R.string.version_format, appInfo.versionName)
        }
    }

    private fun setCodeText(code: String) {
        binding.code.setText(code)
    }

    private fun observeViewModel() {
        viewModel.errors.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.results.observe(viewLifecycleOwner) { onRegistered(it) }
        viewModel.codeSent.observe(viewLifecycleOwner) { handleError(it) }
    }

    /**
     * The activity is finished before the main intent is started, and NEW_TASK is added to that
     * intent. requireContext throws if the fragment is detached when the result arrives.
     */
    private fun onRegistered(event: OnceValue<AccountData>) {
        event.take() ?: return
        jobsRunner.start(requireContext())
        activity?.finish()
        startActivity(intentBuilder.createMainIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun showMessage(event: OnceValue<String>) {
        val message = event.take() ?: return
        activity?.showToastMessage(message)
    }

    /**
     * Sets only the initial enabled state; the field watchers keep it current afterwards.
     */
    private fun setupButtons() {
        binding.submitButton.isEnabled = isFormFilled()
        binding.submitButton.setOnClickListener(::onSubmitClick)
        binding.repeatPassword.setOnEditorActionListener(::onEditorAction)
    }

    private fun setupCodeField() {
        // The prefill happens before the watcher is added, so it triggers no watcher callback;
        // setupButtons computes the state later.
        binding.code.setText(viewModel.accountBuilder.confirmationCode)
        binding.code.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.submitButton.isEnabled = isFormFilled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            },
        )
        binding.code.setupErrorClearing()
    }

    /**
     * The field is disabled, so its text changes only by code; the watcher still keeps the button
     * state in sync.
     */
    private fun setupPhoneField() {
        val phone = initialPhone.ifEmpty {
            viewModel.accountBuilder.login
        }
        binding.phoneNumber.setText(phone)
        binding.phoneNumber.isEnabled = false
        binding.phoneNumber.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.submitButton.isEnabled = isFormFilled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            },
        )
    }

    private fun setupPasswordFields() {
        binding.newPassword.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.submitButton.isEnabled = isFormFilled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            },
        )
        binding.newPassword.setupErrorClearing()

        binding.repeatPassword.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    binding.submitButton.isEnabled = isFormFilled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            },
        )
        binding.repeatPassword.setupErrorClearing()
    }

    private fun updateTitle() {
        val text = if (registerMode) {
            getString(R.string.title_registration)
        } else {
            getString(R.string.title_password_recovery)
        }

        // The mode-dependent title is written into the errorText view.
        binding.errorText.setText(text)
    }

    private fun startTimerCollection() {
        // Collection is tied to the view lifecycle and runs only while it is at least STARTED; it
        // restarts from the flow on each return to STARTED. A new call replaces the running
        // collector.
        timerJob?.cancel()
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.timerFlow.collect { state ->
                    when (state) {
                        is TimerState.RemainingTime -> {
                            binding.hintText.setOnClickListener(null)
                            binding.hintText.setText(state.text)
                        }

                        TimerState.Idle -> {
                            // Resends to whatever the phone field holds at click time.
                            binding.hintText.setOnClickListener {
                                viewModel.sendCode(binding.phoneNumber.text.toString())
                            }
                            binding.hintText.setText(getString(R.string.resend_code))
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the Play services SMS Retriever API to listen for an incoming verification SMS; nothing
     * happens if the fragment has no context.
     */
    private fun startSmsRetriever() {
        context?.let {
            val client = SmsRetriever.getClient(it)
            client.startSmsRetriever()
        }
    }
}
