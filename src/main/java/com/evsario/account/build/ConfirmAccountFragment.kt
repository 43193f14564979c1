/*
 * Runs the code-entry step of account confirmation: the user types a code and submits it with the
 * LOGIN argument, and the AuthViewModel's login and register results drive snackbars, dialogs and
 * navigation. The view binding exists only between onCreateView and onDestroyView, so every helper
 * reaches the views only while the view is alive. A coroutine collects the view model's ticks
 * while the view is started and switches the resend button between a countdown and an active
 * resend that calls register again. The tag-keyed result overrides either spin a drawable on the
 * resend button for "FIRST" or fall back to the inherited loading display.
 */
package com.evsario.account.build

import android.animation.ObjectAnimator
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.LoginFormBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.analytics2.AnalyticsEventBase
import app.ui.extensions.clearDrawables
import app.ui.extensions.setLeftDrawable
import app.ui.extensions.setupErrorClearing
import app.ui.extensions.showSnackbar
import jobs.JobsRunner
import app.esim.otp.OtpEventSource
import com.evsario.account.R
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import javax.inject.Inject
import kotlinx.coroutines.launch

class ConfirmAccountFragment : ConfirmAccountFragmentBase() {

    private var _binding: LoginFormBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var otpEvents: OtpEventSource

    @Inject
    lateinit var jobsRunner: JobsRunner

    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * Scoped to the fragment rather than its view, so it outlives view recreation; the base class
     * reaches it through getViewModel.
     */
    private val viewModel by viewModels<AuthViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, because the fragment itself can outlive its view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing stored account gets the default styling; the text colour is the same in both
        // branches.
        if (AccountData.getStored()?.isSegmentFlagSet() == true) {
            binding.inputLayout.setBackgroundResource(R.drawable.bg_input_segment)
            binding.submitButton.setBackgroundResource(R.drawable.bg_button_segment)
            binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))
        } else {
            binding.inputLayout.setBackgroundResource(R.drawable.bg_input)
            binding.submitButton.setBackgroundResource(R.drawable.bg_button)
            binding.submitButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))
        }

        launchStateCollector()
        observeViewModel()
        focusCodeField()
        bindSubmitClick()
        binding.toolbar.setTitle(R.string.confirm_account_title)
        // The toolbar icon closes the whole activity, not just this fragment.
        binding.iconImage.setOnClickListener { activity?.finish()}
    }

    private fun bindSubmitClick() {
        binding.submitButton.setOnClickListener {
            val code = binding.code.text.toString()
            // A missing LOGIN argument becomes an empty string, and that is still sent to login.
            val login = arguments?.getString("LOGIN")?:""

            when {
                // Whitespace-only input also counts as blank, so it only marks the field as an
                // error and sends nothing.
                code.isBlank() -> {
                    binding.code.setBackgroundResource(R.drawable.bg_input_error)
                }
                else -> {
                    viewModel.login(login, code)
                }
            }
        }
    }

    private fun focusCodeField() {
        val codeField = binding.code
        codeField.setupErrorClearing()
    }

    private fun observeViewModel() {
        // Both observers are tied to the view lifecycle; registerResult comes from the resend path
        // through viewModel.register.
        viewModel.registerResult.observe(viewLifecycleOwner, this::handleSendFailure)
        viewModel.loginResult.observe(viewLifecycleOwner, this::handleSendResult)
    }

    /**
     * A success from register is taken and discarded, and handling runs only when take returns a
     * value.
     */
    private fun handleSendFailure(result: EventResult<OnceValue<Error>>) {
        when (result) {
            is EventResult.Success -> result.value.take()?.let {}
            is EventResult.Failure -> result.event.take()?.let {
                // A failure with no message shows an empty snackbar.
                view?.showSnackbar(it.message ?: "")
            }
        }.let { /* compile time check for when */ }
    }

    /**
     * On success the jobs runner starts first, then a dialog whose text depends on hasCode; both
     * buttons send NavigationEvent.Settings.
     */
    private fun handleSendResult(result: EventResult<OnceValue<Error>>) {
        when (result) {
            is EventResult.Success -> result.value.take()?.let {
                jobsRunner.run(requireContext())
                if (it.hasCode())
                    AlertDialog.Builder(
                        requireContext(),
                        R.style.AlertDialogTheme
                    )
                        .setMessage(R.string.confirm_dialog_message)
                        .setPositiveButton(R.string.ok
                        ) { di, _ ->
                            di.dismiss()
                            eventBroker.send(NavigationEvent.Settings)
                        }
                        .create()
                        .show()
                else
                    AlertDialog.Builder(
                        requireContext(),
                        R.style.AlertDialogTheme
                    )
                        .setMessage(R.string.confirm_dialog_message_new_number)
                        .setPositiveButton(R.string.ok) { di, i ->
                            di.dismiss()
                            eventBroker.send(NavigationEvent.Settings)
                            // Only the path without a code closes the activity and logs
                            // add_new_number; the analytics call still runs after finish is
                            // requested.
                            activity?.finish()
                            analytics.trackEvent(AnalyticsEventBase.NamedAnalyticsEvent("add_new_number"))
                        }
                        .create()
                        .show()
            }
            is EventResult.Failure -> result.event.take()?.let {
                view?.showSnackbar(it.message ?: "")
            }
        }.let { /* compile time check for when */ }
    }

    /**
     * Countdown removes the click listener so taps do nothing while time remains, and
     * ResendAvailable restores one that registers again with NICK_NAME and LOGIN, each defaulting
     * to an empty string.
     */
    private suspend fun updateResendState(state: ResendState) {
        when (state) {
            is ResendState.Countdown -> {
                binding.sendAgain.setOnClickListener(null)
                binding.sendAgain.text = state.text
            }
            ResendState.ResendAvailable -> {
                binding.sendAgain.setOnClickListener {
                    val login = arguments?.getString("LOGIN")?:""
                    val nickname = arguments?.getString("NICK_NAME")?:""
                    viewModel.register(nickname, login)
                }
                binding.sendAgain.text = getString(R.string.send_again)
            }
        }.let { /* compile time check for when */ }
    }

    private fun launchStateCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on return, so ticks
            // never update a stopped or destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ticks.collect(::updateResendState)
            }
        }
    }

    /**
     * Built on first use; if the fragment has no context at that moment, the drawable stays empty.
     */
    private val spinnerDrawable: RotateDrawable by lazy {
        RotateDrawable().apply {
            fromDegrees = 0.0f
            toDegrees = 360.0f
            isPivotXRelative = true
            isPivotYRelative = true
            pivotX = 0.5f
            pivotY = 0.5f
            drawable = context?.let { ContextCompat.getDrawable(it, R.drawable.ic_spinner) }
        }
    }

    private val loadingAnimator: ObjectAnimator by lazy {
        // RotateDrawable maps level 0–10000 onto 0–360 degrees, so this is one full turn per 1000
        // ms, repeated until cancel.
        ObjectAnimator.ofInt(spinnerDrawable, "level", 0, 10000).apply {
            duration = 1000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * For "FIRST" the spinner is removed but the label stays null until the next ResendState sets
     * its text; other tags hide the base loading state.
     */
    protected override fun onNegativeResult(tag: String) {
        when (tag) {
            "FIRST" -> {
                binding.sendAgain.clearDrawables()
                loadingAnimator.cancel()
            }
            else -> dismissLoading()
        }
    }

    /**
     * For "FIRST" the label is replaced by the rotating spinner; other tags use the base loading
     * display.
     */
    protected override fun onPositiveResult(tag: String) {
        when (tag) {
            "FIRST" -> {
                binding.sendAgain.setLeftDrawable(spinnerDrawable)
                binding.sendAgain.text = null
                loadingAnimator.start()
            }
            else -> showLoading()
        }
    }
}
